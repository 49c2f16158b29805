package com.galterio.spotit.finddifferences;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.PictureHost;

/**
 * Starts the app as it runs here, under Robolectric (not a test; see README): with the stand-in
 * hosts up it launches the manifest's launcher activity, lets the splash finish, reaches the home
 * screen, writes a picture of each screen under target/screens/, and hands the app's messaging
 * service a token as the push service would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        PictureHost host = PictureHost.start();
        // Frames then wait for the clock, so only run() below moves the screens on.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity; open() would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        run(32);
        save(splash);

        Intent next = null;
        // Polls in 100 ms steps until the splash starts another screen; if it never does, this
        // never ends.
        while (next == null) {
            run(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity home = open(next);
        run(1000);
        save(home);

        // Plays the push service: it creates the app's messaging service and gives it the token.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Null, and so a NullPointerException, when the manifest declares no service for this
        // action.
        String service = context.getPackageManager().resolveService(event, 0).serviceInfo.name;
        // getResult() throws unless the token task has already completed.
        Robolectric.buildService(Class.forName(service).asSubclass(FirebaseMessagingService.class)).create().get()
                .onNewToken(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        run(100);
        host.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the app run for that many milliseconds, frame by frame. */
    private static void run(long millis) {
        // Whole 16 ms steps, rounded up: run(100) moves the clock 112 ms in 7 frames.
        for (long t = 0; t < millis; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        // Throws if the window has not been laid out, since a 0 by 0 bitmap is refused.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Named by class, so a second screen of the same class overwrites the first picture.
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screen.getClass().getSimpleName() + " -> " + file);
    }
}
