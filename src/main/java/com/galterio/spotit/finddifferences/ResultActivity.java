/*
 * Shows the level-complete screen and lets the player open the image list, replay the level or
 * play the next one. onCreate loads an interstitial unless HomeActivity.isBuy is set and starts a
 * rotating ray. After 1.2 s it reveals the result panel with a sound and a bounce. Clicks reset
 * the play state that PlayActivity and MyPlayConstant keep in static fields, may advance
 * MyConstant.S_IMAGE_ID through LoadNextImage, and always finish this activity.
 */
package com.galterio.spotit.finddifferences;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galterio.spotit.finddifferences.utility.ImageStorage;
import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.MyPlayConstant;
import com.galterio.spotit.finddifferences.utility.SoundManager;

public class ResultActivity extends AppCompatActivity implements OnClickListener {

    ImageView imageListView, playView, replayView, diamondRayView;
    LinearLayout buttonLayout, resultLayout;
    String downloadImagesMessage = "";
    public static final String TAG = "ResultActivity";
    /**
     * Created in every onCreate but only asked to load when the game isn't purchased. If it never
     * loads, isLoaded stays false and the Play click just logs.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Advances the shared image index. While the next index is below 10, it advances with no
     * checks. From there on, the step needs both s_(id+2).png and s_(id+2)_d.png in ImageStorage.
     * Example: id 9 gives 10 ≥ 10, so s_11.png and s_11_d.png must exist; otherwise a download
     * toast appears and the image list opens with the index unchanged.
     */
    private void LoadNextImage() {

        if (MyConstant.S_IMAGE_ID + 1 >= 10) {
            if(ImageStorage.checkifImageExists(ResultActivity.this,"s_"+(MyConstant.S_IMAGE_ID + 2)+".png")&&ImageStorage.checkifImageExists(ResultActivity.this,"s_"+(MyConstant.S_IMAGE_ID + 2)+"_d.png")){
                MyConstant.S_IMAGE_ID++;
                if(!HomeActivity.isBuy){
                    // For non-buyers, once the index passes 69 the home screen opens; otherwise
                    // the hint count resets to 2. Example: id 69 becomes 70 and starts
                    // HomeActivity.
                    if(MyConstant.S_IMAGE_ID>69)
                    {
                        Intent intent=new Intent(ResultActivity.this,HomeActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        MyPlayConstant.HintCount=2;
                    }

                }
            }else{
                Toast.makeText(this, downloadImagesMessage, Toast.LENGTH_SHORT).show();
                Intent i =new Intent(ResultActivity.this, ImagesActivity.class);
                startActivity(i);
            }

        } else {
            MyConstant.S_IMAGE_ID++;
        }

    }

    /**
     * Hides the ten pairs of found-difference markers in PlayActivity and sets its progress image
     * back to the first frame. It also clears the ten found flags and restores score 0, two hints
     * and three lives. Any exception is caught and ignored, and the statements after the one that
     * threw are skipped.
     */
    private void ResetView() {
        try {
            PlayActivity.correctPointImage1.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage1.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage2.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage2.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage3.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage3.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage4.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage4.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage5.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage5.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage6.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage6.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage7.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage7.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage8.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage8.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage9.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage9.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointImage10.setVisibility(View.INVISIBLE);
            PlayActivity.correctPointDiffImage10.setVisibility(View.INVISIBLE);
            PlayActivity.progressScoreImage.setImageResource(PlayActivity.progressImages[0]);

            MyPlayConstant.correct1 = false;
            MyPlayConstant.correct2 = false;
            MyPlayConstant.correct3 = false;
            MyPlayConstant.correct4 = false;
            MyPlayConstant.correct5 = false;
            MyPlayConstant.correct6 = false;
            MyPlayConstant.correct7 = false;
            MyPlayConstant.correct8 = false;
            MyPlayConstant.correct9 = false;
            MyPlayConstant.correct10 = false;

            MyPlayConstant.score = 0;
            MyPlayConstant.HintCount = 2;
            PlayActivity.tapLives=3;

        } catch (Exception e) {

        }

    }

    /**
     * Only caches the localized download message for LoadNextImage's toast; onCreate runs it
     * before any click can happen.
     */
    private void UpdateLangugaeUI() {
        Context context = LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        Resources resources = context.getResources();

        downloadImagesMessage = resources.getString(R.string.download_images);

    }

    /**
     * System UI flags by API level: none before Honeycomb, low profile on Honeycomb, and immersive
     * hidden bars later.
     */
    private void hideNavigation() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Do Nothing
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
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
     * Bounces the result panel in and pulses the Play button for 800 ms, 1700 ms later. Because it
     * runs from the delayed reveal in onCreate, the pulse starts about 1200 + 1700 = 2900 ms after
     * the screen opens.
     */
    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        animation.setInterpolator(interpolator);
        resultLayout.startAnimation(animation);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(ResultActivity.this, R.anim.zoomin_zoomout_coloringbook);
                animation.setDuration(800);
                playView.startAnimation(animation);
            }
        }, 1700);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * The default back handling finishes this screen; the image list is then opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(ResultActivity.this, ImagesActivity.class);
        startActivity(i);

    }

    @Override
    public void onClick(View v) {
        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            SoundManager.playSound(1, 1);
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_imglist:
                intent = new Intent(ResultActivity.this, ImagesActivity.class);
                startActivity(intent);
                break;

            // Replay clears the play state and leaves S_IMAGE_ID as it is, so the same index is
            // current after this screen finishes.
            case R.id.iv_replay:
                ResetView();
                MyConstant.S_IMAGE_ID = MyConstant.S_IMAGE_ID;

                break;

            case R.id.iv_play:
                ResetView();
                // The ad is shown only if it has already loaded; the level advances either way.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // Indexes up to 98 move on through LoadNextImage; at 99, since 99 + 1 = 100, the
                // image list opens instead.
                if ((MyConstant.S_IMAGE_ID + 1) < 100) {
                    LoadNextImage();
                } else {
                    intent = new Intent(ResultActivity.this, ImagesActivity.class);
                    startActivity(intent);
                }

                break;

            default:
                break;
        }

        // Every click, including unmatched ids, ends this screen after its case runs.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_result);

        // The ad unit is always set; the load request is made only for non-buyers.
        mInterstitialAd = new InterstitialAd(this.getApplicationContext());
        mInterstitialAd.setAdUnitId(MyPlayConstant.interistial_id);
        if (!HomeActivity.isBuy)
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        imageListView = findViewById(R.id.iv_imglist);
        playView = findViewById(R.id.iv_play);
        replayView = findViewById(R.id.iv_replay);
        buttonLayout = findViewById(R.id.btn_lay);
        diamondRayView = findViewById(R.id.iv_dimond_ray);
        resultLayout = findViewById(R.id.result_layout);

        imageListView.setOnClickListener(this);
        playView.setOnClickListener(this);
        replayView.setOnClickListener(this);
        Animation diamondRay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_rotate);
        diamondRayView.startAnimation(diamondRay);

        UpdateLangugaeUI();

        Handler handler = new Handler();

        // After 1200 ms, the panel and buttons become visible, sound 6 plays if sound is on, and
        // the bounce begins.
        handler.postDelayed(new Runnable() {
            public void run() {
                resultLayout.setVisibility(View.VISIBLE);
                if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
                    SoundManager.playSound(6, 1);
                }

                buttonLayout.setVisibility(View.VISIBLE);
                startAnimation();

            }
        }, 1200);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume, so the bars stay hidden when this screen returns to the
        // foreground.
        hideNavigation();
    }


}
