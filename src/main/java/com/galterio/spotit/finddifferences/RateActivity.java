/*
 * Shows a full-screen rate-this-app prompt with Yes, Later and Never buttons. onCreate creates the
 * shared never-show preference if it doesn't exist yet, binds and localizes the buttons, and runs
 * the entrance animation. onClick saves the value 1 to that preference for Yes and Never, opens
 * this app's store page for Yes, and closes the prompt in every handled case.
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
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.SharedPreference;

public class RateActivity extends AppCompatActivity implements OnClickListener {
    LinearLayout rateDialogLayout;
    Button yesButton;
    Button laterButton;
    Button neverButton;

    /**
     * Static and created lazily in onCreate, so one instance is reused across launches of this
     * screen; onClick depends on onCreate having set it.
     */
    public static SharedPreference sharedPreference_never;

    /**
     * Replaces the button labels with strings from LocaleHelper's locale; this overrides the Yes
     * text set directly in onCreate.
     */
    private void UpdateLangugaeUI() {
        Context context = LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        Resources resources = context.getResources();

        laterButton.setText(resources.getString(R.string.later));
        yesButton.setText(resources.getString(R.string.yes));
        neverButton.setText(resources.getString(R.string.never));
    }

    /**
     * Chooses system UI flags by API level: none before Honeycomb, low profile on Honeycomb, and
     * hidden bars in immersive mode afterward.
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
     * Bounces the dialog in, then after 1700 ms pulses the Yes button once for 800 ms. The Handler
     * binds to the main thread's looper because onCreate calls this method.
     */
    public void StartAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        animation.setInterpolator(interpolator);
        rateDialogLayout.startAnimation(animation);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(RateActivity.this, R.anim.zoomin_zoomout_coloringbook);
                animation.setDuration(800);
                yesButton.startAnimation(animation);
            }
        }, 1700);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.never:
                // Never stores 1 under the never-show key. Later closes without saving, so only
                // Yes and Never change the stored value.
                sharedPreference_never.save(RateActivity.this, 1);
                finish();
                break;

            case R.id.later:
                finish();
                break;

            case R.id.yes:
                // Yes also stores 1 before leaving. finish() comes before startActivity, but the
                // store launch still goes ahead from this instance; if no store app is installed,
                // that is only logged.
                sharedPreference_never.save(RateActivity.this, 1);
                Uri uri = Uri.parse("market://details?id=com.galterio.spotit.finddifferences");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                finish();
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("", "Android Market is not installed");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_rate);


        // Created only on the first onCreate in the process; later launches reuse the static
        // instance.
        if (sharedPreference_never == null) {
            sharedPreference_never = new SharedPreference("pref_name_nevershow", "pref_key_nevershow");
        }

        Typeface typeface = Typeface
                .createFromAsset(getAssets(), "fonts/baloo_regular.ttf");

        rateDialogLayout = findViewById(R.id.rateDialog);

        yesButton = findViewById(R.id.yes);
        yesButton.setTypeface(typeface);
        yesButton.setText(R.string.yes);

        laterButton = findViewById(R.id.later);
        laterButton.setTypeface(typeface);

        neverButton = findViewById(R.id.never);
        neverButton.setTypeface(typeface);

        yesButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        neverButton.setOnClickListener(this);

        UpdateLangugaeUI();
        StartAnimation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume, so the bars stay hidden when the prompt returns to the
        // foreground.
        hideNavigation();
    }


}
