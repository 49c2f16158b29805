/*
 * Tests the home screen and the screens it leads to under Robolectric: its buttons, the one-time
 * age dialog, the rating prompt on every third launch, the quit screen, the outside links, and how
 * the push service's token and messages are handed on. Preferences written by one start are read
 * by the next, as in a restarted app, and AppTest resets the shared statics before each test.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeTest extends AppTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The main preference store, which holds the stored age and the launch counter.
     */
    private final SharedPreference preference = new SharedPreference("pref_name", "pref_key");
    /**
     * Records whether the rating prompt was answered: 0 after Later, 1 after Yes or Never.
     */
    private final SharedPreference never = new SharedPreference("pref_name_nevershow", "pref_key_nevershow");

    @Test
    public void buttonsOpenTheirScreens() {
        HomeActivity home = start(HomeActivity.class);
        // Each follow takes the intent started last, so every click is checked before the next
        // one.
        click(home, R.id.btn_odd_game);
        follow(home, LevelsActivity.class);
        click(home, R.id.adfree);
        follow(home, InAppBuyActivity.class);
        click(home, R.id.back);
        follow(home, Quit_dialogActivity.class);
        home.onBackPressed();
        follow(home, Quit_dialogActivity.class);
        // Play opens the picture list and finishes home, which the list starts again on Back.
        click(home, R.id.btn_play);
        follow(home, ImagesActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstLaunchAsksTheAgeOnceAndLaterLaunchesKeepIt() {
        HomeActivity home = start(HomeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View confirm = dialog.findViewById(R.id.dialogbtn_yes);
        // Confirm stays hidden until an age is picked; the adult choice stores age 3.
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        dialog.findViewById(R.id.adult).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        run(100);
        assertFalse(dialog.isShowing());
        assertEquals(3, preference.getSettingAge(home));

        // Clearing the static mimics a new process. The second start must show no new dialog and
        // read age 3 back from preferences.
        MyConstant.val_age = 0; // the app starts again in a new process
        start(HomeActivity.class);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(3, MyConstant.val_age);
    }

    @Test
    public void everyThirdLaunchAsksForARatingUntilAnswered() {
        // With the counter at 2, the next launch asks nothing, and the one after that opens
        // RateActivity.
        preference.save(context, 2);
        HomeActivity home = start(HomeActivity.class);
        assertNull(shadowOf(home).getNextStartedActivity());
        home = start(HomeActivity.class);
        RateActivity rate = follow(home, RateActivity.class);
        click(rate, R.id.later);
        assertTrue(rate.isFinishing());
        assertEquals(0, never.getValue(context));

        rate = start(RateActivity.class);
        click(rate, R.id.yes);
        // Yes opens the store page for the app's own package and marks the prompt as answered.
        assertEquals("market://details?id=com.galterio.spotit.finddifferences",
                shadowOf(rate).getNextStartedActivity().getDataString());
        assertEquals(1, never.getValue(context));

        // Once the prompt is answered, a later counter value opens no prompt.
        preference.save(context, 6);
        assertNull(shadowOf(start(HomeActivity.class)).getNextStartedActivity());
    }

    @Test
    public void rateNeverStopsTheAsking() {
        click(start(RateActivity.class), R.id.never);
        assertEquals(1, never.getValue(context));
    }

    @Test
    public void quitScreenLeavesReturnsOrShowsMoreApps() {
        Quit_dialogActivity quit = start(Quit_dialogActivity.class);
        FrameLayout ad = quit.findViewById(R.id.fl_adplaceholder);
        // The ad frame holds exactly one inflated ad view.
        assertEquals(1, ad.getChildCount());
        assertEquals("Placeholder ad", ((TextView) ad.findViewById(R.id.contentad_headline)).getText().toString());

        click(quit, R.id.btn_more);
        assertEquals("market://search?q=pub:Sample Publisher", shadowOf(quit).getNextStartedActivity().getDataString());
        click(quit, R.id.btn_yes);
        // Yes sends a HOME-category intent and finishes; No, below, only finishes.
        assertTrue(shadowOf(quit).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(quit.isFinishing());

        quit = start(Quit_dialogActivity.class);
        click(quit, R.id.btn_no);
        assertTrue(quit.isFinishing());
        assertNull(shadowOf(quit).getNextStartedActivity());
    }

    @Test
    public void linksSendViewIntentsAndStayWithoutAnAppForThem() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.moreapp);
        assertEquals("market://search?q=pub:Acme Kids", shadowOf(home).getNextStartedActivity().getDataString());
        click(home, R.id.rateus);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).peekNextStartedActivity().getAction());
        assertEquals("market://details?id=com.galterio.spotit.finddifferences",
                shadowOf(home).getNextStartedActivity().getDataString());
        click(home, R.id.facebook);
        assertEquals("https://www.facebook.com/acmekids", shadowOf(home).getNextStartedActivity().getDataString());

        // From here Robolectric throws ActivityNotFoundException for any intent that no installed
        // app handles, and the three clicks must still leave home open.
        shadowOf(context).checkActivities(true);
        click(home, R.id.moreapp);
        click(home, R.id.rateus);
        click(home, R.id.facebook);
        assertFalse(home.isFinishing());
    }

    @Test
    public void thePushServiceSubscribesHomeToGlobalAndHandsOnItsMessages() throws Exception {
        // Setup, then pause and resume; the home screen must have logged its messaging id, 36 hex
        // digits and dashes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().pause().resume().get();
        assertTrue(ShadowLog.getLogsForTag(HomeActivity.TAG).stream()
                .anyMatch(log -> log.msg.matches("FireBase Messaging [0-9a-f-]{36}")));

        // The push service finds the app's messaging service by its action, creates it and calls it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // The service is found by the messaging action within this package, the way the push
        // service finds it.
        String name = context.getPackageManager().resolveService(event, 0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.buildService(
                Class.forName(name).asSubclass(FirebaseMessagingService.class)).create().get();
        // A new token makes home subscribe to the global topic; counting the log line checks that
        // this happens exactly once.
        service.onNewToken("token");
        run(100);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .filter(log -> log.msg.equals("subscribed to topic global")).count());

        List<String> messages = new ArrayList<>();
        // Listens on the same local broadcast action that the service uses for messages.
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));
        Bundle message = new Bundle();
        // gcm.n.body is the key RemoteMessage reads as the notification body, and the service must
        // pass it on as the message extra.
        message.putString("gcm.n.body", "Ten new pictures");
        service.onMessageReceived(new RemoteMessage(message));
        run(100);
        assertEquals(Collections.singletonList("Ten new pictures"), messages);
    }
}
