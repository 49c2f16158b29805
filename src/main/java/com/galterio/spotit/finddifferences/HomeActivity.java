/*
 * Runs the game's home screen. onCreate builds the menu and routes its buttons to onClick, copies
 * the sound, music and age settings from preferences into MyConstant statics, counts launches to
 * decide when to open the rating screen, and shows a one-time age picker. onResume and onPause
 * work as a pair: one starts the looping background music and registers a local broadcast receiver
 * for messaging events, the other pauses the music and unregisters the receiver. A menu click
 * either opens another activity, finishing this one for the two game modes, or follows a store,
 * web or Facebook link. A small "SCORE" preferences file keeps a purchase flag and a promote code
 * through matching get and set methods.
 */
package com.galterio.spotit.finddifferences;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galterio.spotit.finddifferences.util.NotificationUtils;
import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.MyMediaPlayer;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.Locale;

public class HomeActivity extends AppCompatActivity
        implements View.OnClickListener {

    public static final String TAG = "HomeActivity";
    /**
     * Built by seReciverForPushNotification during intialize, registered in onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver registrationReceiver;
    /**
     * Static, so its value is shared by every HomeActivity instance in the process. It becomes
     * true when the stored "BUY" value is above zero, and no shown code sets it back to false.
     */
    public static Boolean isBuy = false;
    /**
     * Set by showRateAppDialog and never cleared on this instance. Once it is set,
     * checkMoreAppshow skips the new-app screen for the rest of this activity's life.
     */
    public boolean isRateDialogeShow = false;
    public Boolean isProblem = false;
    /**
     * Reassigned by every get and set method for "BUY" and "CODE", so it always points at the
     * "SCORE" preferences file.
     */
    SharedPreferences scorePreferences;
    /**
     * Static and created lazily in onCreate, so one instance serves every later activity instance
     * in the process. checkMoreAppshow reads its opt-out flag.
     */
    public static SharedPreference sharedPreference_isShowNewApp;
    /**
     * Also static and lazily created. When its stored value is non-zero, the periodic rating
     * prompt is suppressed in onCreate.
     */
    public static SharedPreference sharedPreference_never;
    private Locale myLocale;
    private ImageView backButton;
    private ImageView moreAppButton;
    private ImageView playButton;
    private ImageView facebookButton;
    private ImageView rateUsButton;
    private ImageView settingsButton;
    private ImageView shareButton;
    private Intent intent;
    private ImageView oddGameButton;
    private Animation zoomInOutAnimation;
    private Animation oddButtonAnim;
    private Animation buttonAnimUp;
    private Animation buttonAnimDown;
    MediaPlayer musicPlayer;
    /**
     * Derived afresh from MyConstant.MUSIC_SETTING on each startMainMusic call, so a changed music
     * setting takes effect on the next resume.
     */
    boolean musicDisabled;
    MyMediaPlayer soundPlayer;
    SharedPreference settingPreference;
    protected ImageView adFreeButton;

    /**
     * Shows the age picker only while the first-time flag is still true. The dialog cannot be
     * cancelled, and its confirm button stays invisible until an age is chosen. Confirming saves
     * the age and clears the flag, so the dialog never appears on later launches.
     */
    private void ShowDialog_first_time() {
        final Button yes;
        final TextView link;
        final RadioGroup rg;
        final CheckBox toddler, kid, adult;

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/baloo_regular.ttf");
        if (settingPreference.getSettingFirstTime(this)) {
            final Dialog dialog = new Dialog(this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.first_time_dialog);


            TextView title = dialog.findViewById(R.id.title);
            title.setTypeface(typeface);

            TextView desc = dialog.findViewById(R.id.desc);
            desc.setTypeface(typeface);
            link = dialog.findViewById(R.id.link);
            link.setTypeface(typeface);
            final TextView link1 = dialog.findViewById(R.id.link1);
            link1.setTypeface(typeface);
            TextView desc1 = dialog.findViewById(R.id.desc1);
            desc1.setTypeface(typeface);
            TextView age_title = dialog.findViewById(R.id.age_title);
            age_title.setTypeface(typeface);
            age_title.startAnimation(AnimationUtils.loadAnimation(HomeActivity.this, R.anim.zoom_in_out));

            rg = dialog.findViewById(R.id.age);
            toddler = dialog.findViewById(R.id.toddler);
            toddler.setTypeface(typeface);
            kid = dialog.findViewById(R.id.kid);
            kid.setTypeface(typeface);
            adult = dialog.findViewById(R.id.adult);
            adult.setTypeface(typeface);
            yes = dialog.findViewById(R.id.dialogbtn_yes);
            yes.setTypeface(typeface);
            yes.setVisibility(View.INVISIBLE);

            // Clears at most one box before the listeners are attached, so the picker opens with
            // the first checked box in toddler, kid, adult order left unchecked.
            if (toddler.isChecked()) {
                toddler.setChecked(false);
            } else if (kid.isChecked()) {
                kid.setChecked(false);
            } else {
                adult.setChecked(false);
            }
            // Each of the three listeners enforces single choice by hand: it checks its own box,
            // unchecks the other two, records the matching age constant and reveals the confirm
            // button.
            toddler.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    soundPlayer.playSound(R.raw.button_click);
                    toddler.setChecked(true);
                    kid.setChecked(false);
                    adult.setChecked(false);
                    MyConstant.val_age = MyConstant.AGE_TODDLER;
                    if (yes.getVisibility() == View.INVISIBLE) {
                        yes.setVisibility(View.VISIBLE);
                    }
                }
            });
            kid.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    soundPlayer.playSound(R.raw.button_click);
                    kid.setChecked(true);
                    adult.setChecked(false);
                    toddler.setChecked(false);
                    MyConstant.val_age = MyConstant.AGE_KID;
                    if (yes.getVisibility() == View.INVISIBLE) {
                        yes.setVisibility(View.VISIBLE);
                    }
                }
            });
            adult.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    soundPlayer.playSound(R.raw.button_click);
                    adult.setChecked(true);
                    kid.setChecked(false);
                    toddler.setChecked(false);
                    MyConstant.val_age = MyConstant.AGE_ADULT;
                    if (yes.getVisibility() == View.INVISIBLE) {
                        yes.setVisibility(View.VISIBLE);
                    }
                }
            });
            link1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://acmekids.example/privacy-policy/"));
                    startActivity(browserIntent);
                }
            });

            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    soundPlayer.playSound(R.raw.button_click);

                    // Guards the confirm button: with no box checked it only toasts and plays a
                    // click. Otherwise it dismisses the dialog before persisting the age chosen in
                    // the listeners.
                    if ((!toddler.isChecked()) && (!kid.isChecked()) && (!adult.isChecked())) {

                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Please select age!!", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        soundPlayer.playSound(R.raw.button_click);
                    } else {
                        dialog.dismiss();
                        settingPreference.saveSettingAge(HomeActivity.this, MyConstant.val_age);
                        // Clearing this flag is what stops ShowDialog_first_time from showing the
                        // dialog again.
                        settingPreference.saveSettingFirstTime(HomeActivity.this, false);

                    }

                }
            });
            dialog.show();
        }
    }

    /**
     * Applies the language that LocaleHelper reports as stored. The resources returned by the
     * chain are not kept.
     */
    private void UpdateLangugaeUI() {

        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this)).getResources();

    }

    /**
     * Opens the NewApp screen only when all five gates pass, in order: network is connected, no
     * rating screen was requested on this instance, MyConstant.showNewApp is on, the user has not
     * opted out, and AdManager.promoteMain is non-null. For example, a launch that triggered the
     * rating prompt in onCreate skips this screen in the onResume that follows.
     */
    private void checkMoreAppshow() {
        if (isNetworkAvailable()) {
            System.err.println("checkMoreAppshow1");

            if (!isRateDialogeShow) {
                System.err.println("checkMoreAppshow2");

                if (MyConstant.showNewApp) {
                    System.err.println("checkMoreAppshow3");

                    if (!sharedPreference_isShowNewApp.getDialogNoShow()) {
                        System.err.println("checkMoreAppshow4"+AdManager.promoteMain);

                        if (AdManager.promoteMain != null) {
                            System.err.println("checkMoreAppshow5");

                            intent = new Intent(HomeActivity.this, NewApp.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses flags by SDK level. At ICE_CREAM_SANDWICH and above it requests immersive fullscreen
     * with the navigation bar hidden. At HONEYCOMB up to that level it only dims the system bars
     * with low profile. Older levels are left unchanged.
     */
    private void hideNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Creates the looping track's player. Any exception is swallowed, so afterwards musicPlayer
     * may still be usable or may be null, and the music methods check for null before use.
     */
    private void instializeMusic() {
        try {
            musicPlayer = MediaPlayer.create(this, R.raw.music);
            musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicPlayer.prepare();

        } catch (Exception e) {

        }
    }

    /**
     * Builds the messaging receiver, which is not yet registered, restores the purchase flag from
     * "SCORE", then starts AdManager with this activity.
     */
    private void intialize() {
        seReciverForPushNotification();
        if (getBuyChoise() > 0) {
            isBuy = true;
        }
        new AdManager(this).start();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports true only when an active network exists and is connected. With no active network
        // this returns false rather than throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Probes the package manager. A NameNotFoundException means the package is not installed and
     * yields false; any successful lookup yields true.
     */
    public static boolean isPackageExisted(Context context, String targetPackage) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Without the Facebook app installed, opens the web page in a browser. With it installed,
     * opens the page through the app's URI. Any exception, including a missing handler, is
     * swallowed, so the click then does nothing.
     */
    private void openFacebookURl() {
        try {
            if (!isPackageExisted(this, "com.facebook.katana")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/acmekids"));
                startActivity(browserIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/000000000000000"));
                startActivity(intent);
            }
        } catch (Exception e) {

        }

    }

    private void seReciverForPushNotification() {
        // Only creates the receiver. It handles "registrationComplete" by subscribing to the
        // "global" topic, and reads the "message" extra of "pushNotification" without using it.
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    // FCM successfully registered
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };
    }

    /**
     * Requests the instance ID asynchronously. On failure it logs a warning and stops; on success
     * it logs the token, which is not stored anywhere.
     */
    private void setUpMessagingService() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        // Log the token
                        String msg = "FireBase Messaging " + token;
                        Log.d(TAG, msg);
                    }
                });
    }

    /**
     * Sets the flag before launching RateActivity, so the checkMoreAppshow call in the onResume
     * that follows will not stack the new-app screen on top. The voice prompt plays only when
     * sound is on.
     */
    private void showRateAppDialog() {
        System.out.println("intValue:: " + "showRateAppDialog");
        isRateDialogeShow = true;
        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            soundPlayer.playSound(R.raw.please);
        }
        Intent intent = new Intent(HomeActivity.this, RateActivity.class);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before any resources are loaded, so every
        // layout and string in this activity uses the stored language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Mode 0 is MODE_PRIVATE. A missing "BUY" key returns 0, which intialize treats as not bought;
     * setBuyChoise writes 1.
     */
    public int getBuyChoise() {
        scorePreferences = getSharedPreferences("SCORE", 0);
        return scorePreferences.getInt("BUY", 0);
    }

    /**
     * Reads the same "SCORE" file as getBuyChoise. A missing "CODE" key returns 0.
     */
    public int getPromoteCode() {
        scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return scorePreferences.getInt("CODE", 0);
    }

    @Override
    public void onBackPressed() {
        // The Back key does not finish this activity. It opens the quit confirmation screen,
        // exactly like the on-screen back button.
        startActivity(new Intent(this, Quit_dialogActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The click sound plays before dispatch, so it sounds for every view routed here,
        // including unmatched ids.
        if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            SoundManager.playSound(1, 1);
        }

        switch (v.getId()) {
            case R.id.btn_play:
                // Both game modes finish the home screen before starting the next activity, so
                // Back from the game does not return to this instance.
                finish();
                startActivity(new Intent(this, ImagesActivity.class));
                break;
            case R.id.back:
                startActivity(new Intent(this, Quit_dialogActivity.class));
                break;
            case R.id.btn_odd_game:
                finish();
                startActivity(new Intent(this, LevelsActivity.class));
                break;

            case R.id.adfree:
                startActivity(new Intent(this, InAppBuyActivity.class));
                break;
            // Opens the store search for the publisher. Without a store app,
            // ActivityNotFoundException is caught and only logged.
            case R.id.moreapp:
                Uri uri = Uri.parse("market://search?q=pub:"
                        + "Acme Kids");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);

                } catch (ActivityNotFoundException ex) {
                    Log.w("", "Android Market is not installed");

                }

                break;
            // Opens this app's own store listing, with the same logging fallback when no store app
            // can handle the link.
            case R.id.rateus:
                Uri uriapp = Uri.parse("market://details?id="
                        + "com.galterio.spotit.finddifferences");
                Intent intentapp = new Intent(Intent.ACTION_VIEW, uriapp);
                try {
                    startActivity(intentapp);
                } catch (ActivityNotFoundException ex) {
                    Log.w("", "Android Market is not installed");

                }

                break;

            case R.id.facebook:
                openFacebookURl();


                break;

            case R.id.settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which the platform enforces
        // by throwing. The fullscreen flag is set at the same point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        // On a new instance musicPlayer is still null here, so this call does nothing. Playback
        // actually starts with the startMainMusic call in onResume, after instializeMusic has run.
        startMainMusic();
        playButton = findViewById(R.id.btn_play);
        oddGameButton = findViewById(R.id.btn_odd_game);

        backButton = findViewById(R.id.back);
        facebookButton = findViewById(R.id.facebook);
        adFreeButton = findViewById(R.id.adfree);
        moreAppButton = findViewById(R.id.moreapp);
        rateUsButton = findViewById(R.id.rateus);

        settingsButton = findViewById(R.id.settings);

        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        adFreeButton.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);

        rateUsButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        oddGameButton.setOnClickListener(this);
        zoomInOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out);

        playButton.startAnimation(zoomInOutAnimation);

        buttonAnimUp = AnimationUtils.loadAnimation(this, R.anim.ood_up);
        buttonAnimDown = AnimationUtils.loadAnimation(this, R.anim.odd_down);
        oddGameButton.startAnimation(buttonAnimUp);

        // The two listeners restart each other's animation when it ends, so the odd-game button
        // bobs up and down for as long as the activity lives.
        buttonAnimUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                oddGameButton.startAnimation(buttonAnimDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        buttonAnimDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                oddGameButton.startAnimation(buttonAnimUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        intialize();

        // settingPreference must exist before the setting reads below, before
        // ShowDialog_first_time and before any onClick that depends on loaded settings.
        if (settingPreference == null) {
            settingPreference = new SharedPreference("pref_name", "pref_key");
        }
        if (sharedPreference_never == null) {
            sharedPreference_never = new SharedPreference("pref_name_nevershow", "pref_key_nevershow");
        }
        if (sharedPreference_isShowNewApp == null) {
            sharedPreference_isShowNewApp = new SharedPreference("pref_name_isshownewapp", "pref_key_isshownewapp");
        }
        // soundPlayer is used by the age dialog, by the rating prompt and by onDestroy, so it must
        // be created before ShowDialog_first_time and showRateAppDialog run.
        soundPlayer = new MyMediaPlayer(this);

        // Sound, music and age settings are copied into shared statics here; onClick,
        // startMainMusic and the ads read those statics, not the preferences.
        MyConstant.SOUND_SETTING = settingPreference.getSettingSound(this);
        MyConstant.MUSIC_SETTING = settingPreference.getSettingMusic(this);
        MyConstant.val_age = settingPreference.getSettingAge(this);

        // The SoundManager sounds are set up here, before any button click can call
        // SoundManager.playSound in onClick.
        SoundManager.getInstance();
        SoundManager.initSounds(this);
        SoundManager.loadSounds();

        instializeMusic();


        // the check below uses the launch count read before it was incremented
        int intValue = settingPreference.getValue(this);
        settingPreference.save(this, intValue + 1);

        if (sharedPreference_never.getValue(this) == 0) {
            // Example: stored counts of 3, 6 and 9 open the rating screen, while 1, 2, 4 and 5 do
            // not. A count of 0 is excluded even though 0 % 3 is 0.
            if (intValue % 3 == 0 && intValue != 0) {
                showRateAppDialog();
            }
        }

        setUpMessagingService();
        ShowDialog_first_time();
        // Runs last, after the settings and statics above are loaded.
        Admob.createAd(this);
    }

    /**
     * Stops the sound player and releases musicPlayer, which onPause only pauses.
     */
    @Override
    protected void onDestroy() {
        soundPlayer.StopMp();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing, rather than stopping, keeps the playback position, so startMainMusic resumes
        // the track where it left off.
        pauseMainMusic();
        // Balances the registrations made in onResume, so the receiver stays registered only while
        // the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startMainMusic();
        // Runs on every resume, but only the checks inside checkMoreAppshow decide whether NewApp
        // opens.
        checkMoreAppshow();
        // The same receiver is registered for each action; onPause unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("pushNotification"));
        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
        // Reapplied on each resume, after the receiver setup.
        hideNavigation();

    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the superclass behaviour.
        super.onStart();
    }

    /**
     * Does nothing when creation failed and musicPlayer is null, or when playback is already
     * paused.
     */
    public void pauseMainMusic() {
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
        }
    }

    /**
     * Marks the app as bought by writing 1 to "BUY". The write is asynchronous, and isBuy itself
     * changes only on the next intialize.
     */
    public void setBuyChoise() {

        scorePreferences = getSharedPreferences("SCORE", 0);
        SharedPreferences.Editor scoreEditor = scorePreferences.edit();
        scoreEditor.putInt("BUY", 1);
        scoreEditor.apply();
    }

    /**
     * Stores the given code under "CODE" in "SCORE", applied asynchronously. getPromoteCode reads
     * it back, with 0 as the default.
     */
    public void setPromoteCode(int promote_code) {

        scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor scoreEditor = scorePreferences.edit();
        scoreEditor.putInt("CODE", promote_code);
        scoreEditor.apply();
    }

    /**
     * Starts or resumes looping playback only when a player exists, it is not already playing, and
     * the music setting equals MUSIC_ON. Any other setting value leaves the music silent.
     */
    public void startMainMusic() {
        musicDisabled = (MyConstant.MUSIC_SETTING != MyConstant.MUSIC_ON);

        if (musicPlayer != null) {
            if (!musicPlayer.isPlaying()) {
                if (!musicDisabled) {
                    musicPlayer.setLooping(true);
                    musicPlayer.start();
                }

            }
        }
    }
}
