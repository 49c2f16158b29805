/*
 * Shows a settings screen with music and sound switches and previous/next arrows that cycle the
 * display language through a fixed list. onCreate binds the views, reads both saved settings into
 * the switches and runs a bounce animation on the panel. Only after that does it register the
 * listeners. Switch changes update the shared MyConstant flags and persist them through a
 * SharedPreference helper. Arrow clicks step the static languageIndex with wrap-around, pass the
 * code to LocaleHelper and reload the four labels in the new language. Every click or toggle first
 * plays sound 1 when sound is on.
 */
package com.galterio.spotit.finddifferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.Arrays;
import java.util.Locale;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Switch musicSwitch ;
    Switch soundSwitch ;
    TextView langText;
    TextView titleText ;
    TextView musicText;
    TextView soundText ;
    public SharedPreference settingSp;
    ImageView closeButton ;
    ImageView prevLangButton ;
    ImageView nextLangButton ;
    LinearLayout resultLayout ;
    /**
     * Order matters here: languageIndex points into this array, and the arrows walk it from first
     * to last and wrap at both ends.
     */
    String[] languages = { "en", "es", "pt","it","de","fr" };
    /**
     * Static, so every instance of this screen shares it. onCreate recomputes it from LocaleHelper
     * each time and falls back to 0 (the first entry) when the current language is not in the
     * list.
     */
    static int languageIndex;

    private Locale myLocale;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window changes come before setContentView, because a window feature can no longer
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/baloo_regular.ttf");
        // languages is not sorted, so look the index up linearly
        languageIndex = Arrays.asList(languages).indexOf(LocaleHelper.getLanguage(this));
        if (languageIndex < 0) {
            languageIndex = 0;
        }

        resultLayout = findViewById(R.id.result_layout);
        titleText = findViewById(R.id.textView);
        titleText.setTypeface(typeFace);
        titleText.setText(R.string.settings);

        musicText = findViewById(R.id.tv_music);
        musicText.setTypeface(typeFace);
        musicText.setText(R.string.music);

        soundText = findViewById(R.id.tv_sound);
        soundText.setTypeface(typeFace);
        soundText.setText(R.string.sound);

        musicSwitch = findViewById(R.id.switch_music);
        soundSwitch = findViewById(R.id.switch_sound);
        closeButton = findViewById(R.id.close);
        prevLangButton = findViewById(R.id.iv_prev_lang);
        nextLangButton = findViewById(R.id.iv_next_lang);

        langText = findViewById(R.id.tv_lang);
        langText.setTypeface(typeFace);
        langText.setText(R.string.lang);

        // Soundsetting value intial
        if (settingSp == null)
            settingSp = new SharedPreference("name_sound", "key_sound");


        // The switches are set before the listeners below are attached. Because of that, these
        // initial setChecked calls do not reach onCheckedChanged, which would otherwise play a
        // click and write the same values back.
        setvalueSound();
        setvalueMusic();
        StartAnimation();
        closeButton.setOnClickListener(this);
        prevLangButton.setOnClickListener(this);
        nextLangButton.setOnClickListener(this);
        musicSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
    }

    // hide nav bar
    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume because the system bars can come back while the activity is in
        // the background.
        hideNavigation();
    }
    private void hideNavigation() {
        // From API 14 the navigation and status bars are hidden and the layout extends under them.
        // On API 11 to 13 the bars are only dimmed, and earlier versions keep them as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
    private void setvalueMusic() {
        // Also copies the stored value into MyConstant.MUSIC_SETTING, so other code reading that
        // static field sees the persisted choice. Any value other than MUSIC_ON leaves the switch
        // off.
        MyConstant.MUSIC_SETTING = settingSp.getSettingMusic(SettingActivity.this);
        if (MyConstant.MUSIC_SETTING == MyConstant.MUSIC_ON) {
            musicSwitch.setChecked(true);
        } else {
            musicSwitch.setChecked(false);
        }
    }
    private void setvalueSound() {
        // Refreshes the shared MyConstant.SOUND_SETTING, which onClick and onCheckedChanged test
        // before they play a click.
        MyConstant.SOUND_SETTING = settingSp.getSettingSound(this);
        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            soundSwitch.setChecked(true);
        } else {
            soundSwitch.setChecked(false);
        }
    }
    // set text
    public void SetAllText(String lang){
        // Labels are read from the context returned by LocaleHelper.setLocale rather than from
        // this activity. The visible texts therefore change at once without recreating the screen.
        Context context = LocaleHelper.setLocale(this, lang);
        Resources resources = context.getResources();

        langText.setText(resources.getString(R.string.lang));
        titleText.setText(resources.getString(R.string.settings));
        musicText.setText(resources.getString(R.string.music));
        soundText.setText(resources.getString(R.string.sound));
    }
    // Start Animation
    public void StartAnimation() {

        // The bounce animation is loaded from resources and given a MyBounceInterpolator before it
        // runs on the result panel.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Use bounce interpolator
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
        animation.setInterpolator(interpolator);
        resultLayout.startAnimation(animation);
    }


    /**
     * Stores the new language through LocaleHelper, then reloads the labels in whatever language
     * LocaleHelper reports back.
     */
    protected void applyLanguage(String language) {
        LocaleHelper.setLocale(this, language);
        SetAllText(LocaleHelper.getLanguage(this));
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is first passed through LocaleHelper.onAttach, and the context it
        // returns becomes this activity's base. That base is in place before onCreate loads any
        // resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Writes the language code under the key Language in the private CommonPrefs file. commit
     * writes synchronously on the calling thread.
     */
    public void saveLocale(String lang){
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", lang);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        Log.d("SettingActivity","index : "+languageIndex);
        // The click sound plays before the switch on the view id, so tapping close also makes the
        // sound.
        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            SoundManager.playSound(1, 1.0F);
        }
        switch (v.getId()){
            case R.id.close :{
                finish();
                break;
            }
            case R.id.iv_next_lang : {
                // Next wraps around. With six codes, index 5 (fr) goes to 0 (en); any other index
                // grows by one.
                if(languageIndex < languages.length-1){
                    languageIndex++;
                    applyLanguage(languages[languageIndex]);
                }else{
                    languageIndex = 0;
                    applyLanguage(languages[languageIndex]);
                }
                break;
            }
            case R.id.iv_prev_lang : {
                // Previous wraps the other way. Index 0 (en) goes to 5 (fr); any other index drops
                // by one.
                if(languageIndex == 0){
                    languageIndex = languages.length-1;
                    applyLanguage(languages[languageIndex]);
                }else{
                    languageIndex--;
                    applyLanguage(languages[languageIndex]);
                }
                break;
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This check sees the sound setting from before the change. Switching sound off still
        // plays the click, while switching it on does not.
        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            SoundManager.playSound(1, 1.0F);
        }

        switch (buttonView.getId()) {
            case R.id.switch_music: {
                if (musicSwitch.isChecked()) {
                    // Each branch updates the static flag first and then persists it, so the
                    // in-memory value and the stored value match after the toggle.
                    MyConstant.MUSIC_SETTING = MyConstant.MUSIC_ON;
                    settingSp.saveSettingMusic(this, MyConstant.MUSIC_SETTING);
                }else{
                    MyConstant.MUSIC_SETTING = MyConstant.MUSIC_OFF;
                    settingSp.saveSettingMusic(this, MyConstant.MUSIC_SETTING);
                }
                break;
            }
            case R.id.switch_sound: {
                if (soundSwitch.isChecked()) {
                    MyConstant.SOUND_SETTING = MyConstant.SOUND_ON;
                    settingSp.saveSettingSound(this, MyConstant.SOUND_SETTING);
                }else{
                    MyConstant.SOUND_SETTING = MyConstant.SOUND_OFF;
                    settingSp.saveSettingSound(this, MyConstant.SOUND_SETTING);
                }
                break;
            }
        }
    }
}
