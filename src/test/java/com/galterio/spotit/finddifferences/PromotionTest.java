/*
 * Checks the new-app promotion. AdManager.run reads a promotion from PictureHost and sets
 * MyConstant.showNewApp, AdManager.promoteCode and AdManager.promoteMain. When HomeActivity
 * resumes, it opens NewApp, and the Yes, Never and Cancel buttons decide through
 * HomeActivity.sharedPreference_isShowNewApp whether it appears again. A promotion with a
 * different numeric code shows again even after a Never.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galterio.spotit.finddifferences.utility.MyConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;

import standin.PictureHost;

/**
 * Native graphics make decoded bitmaps hold real pixels, which the getPixel check below needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionTest extends AppTest {

    /** Opens home, waits for the promotion and comes back to home; returns what that opened. */
    private static NewApp promotionOnReturn() throws InterruptedException {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> MyConstant.showNewApp);
        shadowOf(home.get()).clearNextStartedActivities();
        home.pause().resume();
        return shadowOf(home.get()).peekNextStartedActivity() == null ? null : follow(home.get(), NewApp.class);
    }

    @Test
    public void promotionShowsOnReturnAndYesOpensItsLinkForGood() throws Exception {
        startHost();
        NewApp promotion = promotionOnReturn();
        assertEquals(PictureHost.PROMOTION_CODE, AdManager.promoteCode);
        ImageView picture = promotion.findViewById(R.id.imageView);
        assertSame(AdManager.promoteMain, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        click(promotion, R.id.btnYes);
        assertTrue(promotion.isFinishing());
        assertEquals(PictureHost.PROMOTION_LINK, shadowOf(promotion).getNextStartedActivity().getDataString());
        // Yes also sets the do-not-show flag, so the next return shows nothing.
        assertTrue(HomeActivity.sharedPreference_isShowNewApp.getDialogNoShow());
        assertNull(promotionOnReturn());
    }

    @Test
    public void aNewPromotionShowsAfterTheEarlierOneWasAnswered() throws Exception {
        PictureHost host = startHost();
        click(promotionOnReturn(), R.id.btnNever);
        assertNull(promotionOnReturn());

        // A new code with a new link and picture shows again even though the earlier promotion was
        // refused with Never. The code is stored under SCORE/CODE, and 0xFF0000FF is opaque blue,
        // matching Color.BLUE.
        host.promote("8", "market://details?id=com.example.other", Color.BLUE);
        NewApp promotion = promotionOnReturn();
        Bitmap picture = ((BitmapDrawable) ((ImageView) promotion.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(0xFF0000FF, picture.getPixel(0, 0));
        assertEquals(8, promotion.getSharedPreferences("SCORE", 0).getInt("CODE", 0));
        click(promotion, R.id.btnYes);
        assertEquals("market://details?id=com.example.other", shadowOf(promotion).getNextStartedActivity().getDataString());
        assertNull(promotionOnReturn());
    }

    @Test
    public void aPromotionWhoseCodeIsNoNumberIsNotShown() throws Exception {
        // A code that is not a number leaves showNewApp false, so home would open nothing.
        startHost().promote("soon", "market://details?id=com.example.other", Color.BLUE);
        // run is called directly on the test thread, so its effects can be checked as soon as it
        // returns.
        new AdManager(null).run();
        assertFalse(MyConstant.showNewApp);
    }

    @Test
    public void noPromotionWithoutItsHost() {
        // Without startHost no promotion can be read, so both the flag and the picture stay unset.
        new AdManager(null).run();
        assertFalse(MyConstant.showNewApp);
        assertNull(AdManager.promoteMain);
    }

    @Test
    public void neverStopsThePromotionAndCancelLetsItComeAgain() throws Exception {
        startHost();
        NewApp promotion = promotionOnReturn();
        // Cancel closes the screen without setting the flag, so the next return shows the
        // promotion again. Never sets the flag and stops it.
        click(promotion, R.id.btnCancel);
        assertTrue(promotion.isFinishing());
        assertFalse(HomeActivity.sharedPreference_isShowNewApp.getDialogNoShow());

        promotion = promotionOnReturn();
        click(promotion, R.id.btnNever);
        assertTrue(promotion.isFinishing());
        assertTrue(HomeActivity.sharedPreference_isShowNewApp.getDialogNoShow());
        assertNull(promotionOnReturn());
    }
}
