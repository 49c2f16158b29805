/*
 * Shows the logo with a blink animation and a fixed version label. When the blink ends, it waits
 * 500 ms, opens HomeActivity and finishes itself, so pressing back from home does not return here.
 */
package com.galterio.spotit.finddifferences;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity implements Animation.AnimationListener {

    Animation blinkAnimation;
    TextView versionText;
    ImageView logoView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        logoView = findViewById(R.id.logo);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/baloo_regular.ttf");

        versionText = findViewById(R.id.version);
        versionText.setTypeface(typeFace);
        String version = "v3.0";
        versionText.setText(version);

        // The listener is attached before startAnimation, so the call to onAnimationEnd that
        // drives the move to the home screen is not missed.
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        blinkAnimation.setAnimationListener(this);
        logoView.startAnimation(blinkAnimation);
    }

    // hide nav bar
    @Override
    protected void onResume() {
        super.onResume();
        hideNavigation();
    }
    private void hideNavigation() {
        // Uses sticky immersive mode: a swipe shows the bars briefly and they hide again on their
        // own. onResume reapplies the flags whenever the activity comes back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the blink animation triggers navigation, and it is matched by identity.
        if (animation == blinkAnimation) {
            // The Handler is created here on the main thread, so the Runnable runs there 500 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent iActivity = new Intent(SplashScreen.this, HomeActivity.class);
                    startActivity(iActivity);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
