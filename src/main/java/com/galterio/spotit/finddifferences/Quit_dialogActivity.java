/*
 * Shows a full-screen dialog that asks the player to confirm quitting, with Yes, No and More Apps
 * buttons. onCreate binds the views, applies a bundled font, sets localized labels and starts a
 * bounce animation. Unless HomeActivity.isBuy is set, it also requests a native content ad, which
 * populateContentAdView lays into a placeholder. onClick plays a tap sound when sound is on, then
 * goes to the home screen, closes the dialog, or opens the store's publisher search. onResume
 * hides the system bars again each time the dialog comes to the foreground.
 */
package com.galterio.spotit.finddifferences;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.MyPlayConstant;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.List;

public class Quit_dialogActivity extends AppCompatActivity implements OnClickListener {
    TextView quitMessage;
    Button yesButton;
    Button noButton;
    Button moreAppsButton;
    LinearLayout dialogLayout;

    /**
     * Takes the strings from a context set to the language that LocaleHelper.getLanguage returns,
     * so the labels follow that saved choice; this overwrites any text the layout gave the views.
     */
    private void UpdateLangugaeUI() {
        Context context = LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        Resources resources = context.getResources();

        quitMessage.setText(resources.getString(R.string.quit_game));
        yesButton.setText(resources.getString(R.string.yes));
        moreAppsButton.setText(resources.getString(R.string.more_apps));
        noButton.setText(resources.getString(R.string.no));
    }

    /**
     * Picks system UI flags by API level: nothing below Honeycomb, a dimmed low-profile bar on
     * Honeycomb, and hidden navigation and status bars in immersive mode from Ice Cream Sandwich
     * on.
     */
    private void hideNavigation() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Do Nothing
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Registers each asset view from the ad_content layout with the ad view, then fills the
     * headline, body, call-to-action and advertiser text. setNativeAd is called last, so the ad is
     * attached to views that are already filled.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // With an empty image list, the image view keeps whatever the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't using a logo and we don't want to show a blank image.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            // INVISIBLE rather than GONE keeps the logo's space, so the layout doesn't shift
            // between ads with and without a logo.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }

    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        animation.setInterpolator(interpolator);
        dialogLayout.startAnimation(animation);
    }

    /**
     * Wraps the base context through LocaleHelper before the activity is built, so resources the
     * activity loads itself use the chosen language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    public void loadingAdds() {

        // Initializes the ads SDK with the app id, then builds a loader for native content ads in
        // the native_ad_id unit. Both listeners are attached before build(), and loadAd starts a
        // single request.
        MobileAds.initialize(this, MyPlayConstant.admob_app_id);
        AdLoader.Builder builder = new AdLoader.Builder(this, MyPlayConstant.native_ad_id);
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                // Show the content ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateContentAdView(ad, adView);
                // Clears the placeholder first, so a later load replaces the shown ad instead of
                // stacking a second one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // The failure callback is empty: if loading fails, the placeholder stays as the layout
        // defines it and nothing is retried.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        // The tap sound plays for every click routed here, before the button is identified.
        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            SoundManager.playSound(1, 1);
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_more:
                // Opens the store app's search for the publisher's apps. If no activity handles
                // the market scheme, the error is only logged and the dialog stays open.
                Uri uri = Uri.parse("market://search?q=pub:Sample Publisher");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("", "Android Market is not installed");
                }
                break;

            case R.id.btn_yes:
                // Ends this dialog. From Jelly Bean on, it also ends the activities below it in
                // the task that share its affinity. It then opens the home screen with NEW_TASK,
                // because that intent starts the launcher outside this task.
                finish();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                break;

            case R.id.btn_no:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title removal must be requested before setContentView, or Android throws; the fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_quit_dialog);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/baloo_regular.ttf");

        dialogLayout = findViewById(R.id.quit_dialog);

        quitMessage = findViewById(R.id.txt_dia);
        quitMessage.setTypeface(typeface);

        yesButton = findViewById(R.id.btn_yes);
        yesButton.setTypeface(typeface);

        noButton = findViewById(R.id.btn_no);
        noButton.setTypeface(typeface);

        moreAppsButton = findViewById(R.id.btn_more);
        moreAppsButton.setTypeface(typeface);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        // Labels and animation run only after every view is found; the ad request is skipped when
        // HomeActivity.isBuy is true.
        UpdateLangugaeUI();
        startAnimation();
        if (!HomeActivity.isBuy)
            loadingAdds();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are set again on each resume, so the bars stay hidden when the dialog returns
        // to the foreground.
        hideNavigation();
    }


}
