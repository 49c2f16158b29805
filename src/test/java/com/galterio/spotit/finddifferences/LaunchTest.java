/*
 * Checks that the launcher entry is SplashScreen and that the splash shows its version text with a
 * typeface set. It also checks that the splash starts nothing at first, and that after two seconds
 * it has opened HomeActivity and is finishing.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsSplashThenOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = start(SplashScreen.class, launch);
        TextView version = splash.findViewById(R.id.version);
        assertEquals("v3.0", version.getText().toString());
        assertNotNull(version.getTypeface());
        // Nothing has been started right after creation, so the move to home depends on the time
        // advanced below, not on startup itself.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        run(2000);
        HomeActivity home = follow(splash, HomeActivity.class);
        assertEquals(true, splash.isFinishing());
        assertNotNull(home.findViewById(R.id.btn_play));
    }
}
