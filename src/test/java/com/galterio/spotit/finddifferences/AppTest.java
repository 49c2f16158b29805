package com.galterio.spotit.finddifferences;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.PictureHost;

/**
 * What every test here shares. The screens run endless view animations, so frames come only as
 * the clock is moved (run), and the statics that screens share are put back before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private PictureHost host;

    @Before
    public void resetApp() {
        // With frames paused, the endless animations only advance when run moves the clock, so
        // idling the looper always returns.
        ShadowChoreographer.setPaused(true);
        // No test reaches the real hosts; the tests that need one start the stand-in (PictureHost).
        System.setProperty("image_base_url", "http://127.0.0.1:1/s_");
        System.setProperty("promotion_url", "http://127.0.0.1:1/");
        // Statics outlive a test in the same process, so each one is put back here.
        HomeActivity.isBuy = false;
        MyConstant.showNewApp = false;
        MyConstant.S_IMAGE_ID = 0;
        AdManager.promoteMain = null;
        BillingClient.clearPurchases();
        // Earlier tests' screens are never paused, so their receivers go with a fresh instance.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The home screen loads the sounds for every screen after it.
        SoundManager.initSounds(RuntimeEnvironment.getApplication());
        SoundManager.loadSounds();
    }

    /** Starts the stand-in picture and promotion host; it stops after the test. */
    PictureHost startHost() throws IOException {
        return host = PictureHost.start();
    }

    @After
    public void stopHost() {
        if (host != null) {
            host.stop();
        }
    }

    /** Lets the app run for that many milliseconds of its clock, frame by frame. */
    static void run(long millis) {
        // 16 ms steps, about one frame each. A length that is not a multiple of 16 rounds up:
        // run(100) moves the clock 112 ms in 7 steps.
        for (long t = 0; t < millis; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the app until the condition holds, giving its background threads real time too. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms real sleep, about 10 seconds, before the test fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            run(16);
        }
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup goes through create, start and resume. The 100 ms that follow let layout and the
        // first frames happen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run(100);
        return activity;
    }

    /** Starts the screen that this one asked for last, which must be of that class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent, so each started screen can be followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen started from " + from, next);
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        run(100);
    }

    static ShadowSoundPool sounds() {
        // Read straight from the private field, since SoundManager has no getter for it.
        SoundPool pool = ReflectionHelpers.getStaticField(SoundManager.class, "soundPool");
        return shadowOf(pool);
    }
}
