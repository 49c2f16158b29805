/*
 * Checks InAppBuyActivity and where ads appear. Every product shows 0.99 USD, and a purchase
 * completes only after BillingClient.approveNextPurchase, with one approval covering one purchase.
 * Gems go to SharedPreference, while ad-free goes to SCORE/BUY and HomeActivity.isBuy, after which
 * the quit, play, levels and result screens skip their ads. A rewarded video adds one gem, and
 * without ad-free the play and result screens load their banner and interstitials.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galterio.spotit.finddifferences.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ShopAndAdsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreference preference = new SharedPreference("pref_name", "pref_key");

    private static String text(InAppBuyActivity shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void shopShowsPricesAndOnlyAnApprovedPurchaseAddsGems() {
        // The starting count of 3 is what the shop must show, and it stays 3 while no purchase is
        // approved.
        preference.savetGemsCount(context, 3);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.adfree);
        InAppBuyActivity shop = follow(home, InAppBuyActivity.class);
        assertEquals("3", text(shop, R.id.tv_jems_count));
        for (int id : new int[] {R.id.txt_price10, R.id.txt_price50, R.id.txt_price100, R.id.txt_priceAdfree}) {
            assertEquals("0.99 USD", text(shop, id));
        }

        // Without approval, neither the 50-gem nor the ad-free click changes anything.
        click(shop, R.id.gems50);
        click(shop, R.id.adfree);
        assertEquals(3, preference.getGemsCount(context));
        // The single approval is used by the 50-gem purchase, so 3 becomes 53. The 10-gem click
        // that follows is not approved and adds nothing.
        BillingClient.approveNextPurchase();
        click(shop, R.id.gems50);
        assertEquals(53, preference.getGemsCount(context));
        click(shop, R.id.gems10);
        assertEquals(53, preference.getGemsCount(context));

        // A reopened shop reads 53 and still offers the gem and ad-free buttons. BUY stays 0
        // because only gems were bought.
        shop = start(InAppBuyActivity.class);
        assertEquals("53", text(shop, R.id.tv_jems_count));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.gems50).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.adfree).getVisibility());
        assertEquals(0, context.getSharedPreferences("SCORE", 0).getInt("BUY", 0));
    }

    @Test
    public void adFreeStaysBoughtAndStopsEveryAdOnceHomeOpensAgain() {
        InAppBuyActivity shop = start(InAppBuyActivity.class);
        BillingClient.approveNextPurchase();
        // An approved ad-free purchase stores BUY as 1 and hides its button.
        click(shop, R.id.adfree);
        assertEquals(1, context.getSharedPreferences("SCORE", 0).getInt("BUY", 0));
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.adfree).getVisibility());

        shop.finish();
        // Even after SCORE is wiped, a new shop sets BUY to 1 again and hides the button, so
        // ownership is restored from billing, not only from preferences.
        context.getSharedPreferences("SCORE", 0).edit().clear().commit();
        shop = start(InAppBuyActivity.class);
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.adfree).getVisibility());
        assertEquals(1, context.getSharedPreferences("SCORE", 0).getInt("BUY", 0));

        // Starting home sets isBuy back to true from the stored purchase, and every ad check below
        // relies on that.
        HomeActivity.isBuy = false;
        start(HomeActivity.class);
        assertTrue(HomeActivity.isBuy);
        // With ad-free active, the quit dialog's native ad area stays empty, the play banner is
        // GONE, levels creates no interstitial and the result interstitial is never loaded.
        FrameLayout nativeAd = start(Quit_dialogActivity.class).findViewById(R.id.fl_adplaceholder);
        assertEquals(0, nativeAd.getChildCount());
        assertEquals(View.GONE, start(PlayActivity.class, playIntent()).findViewById(R.id.adViewTop).getVisibility());
        LevelsActivity levels = start(LevelsActivity.class);
        assertNull(ReflectionHelpers.getField(levels, "interstitialAd"));
        ResultActivity result = start(ResultActivity.class);
        assertFalse(((InterstitialAd) ReflectionHelpers.getField(result, "mInterstitialAd")).isLoaded());
    }

    @Test
    public void watchingTheShopVideoAddsOneGem() {
        // Starting from no stored gems, one video gives exactly one gem, shown in the counter and
        // confirmed by the congrats toast.
        InAppBuyActivity shop = start(InAppBuyActivity.class);
        click(shop, R.id.btn_reward_ad);
        assertEquals(1, preference.getGemsCount(context));
        assertEquals("1", text(shop, R.id.tv_jems_count));
        assertEquals(shop.getString(R.string.congrats), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameShowsItsBannerAndTheResultItsInterstitial() {
        // A banner child with a height above 0 means the AdView was placed and laid out.
        PlayActivity play = start(PlayActivity.class, playIntent());
        FrameLayout banner = play.findViewById(R.id.adViewTop);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(0).getHeight() > 0);
        // createAd_Controlled loads the static interstitial, and run(100) lets the load finish
        // before the check.
        Admob.createAd_Controlled(play);
        run(100);
        assertTrue(((InterstitialAd) ReflectionHelpers.getStaticField(Admob.class, "mInterstitialAd_controlled")).isLoaded());

        ResultActivity result = start(ResultActivity.class);
        InterstitialAd interstitial = ReflectionHelpers.getField(result, "mInterstitialAd");
        assertTrue(interstitial.isLoaded());
        // The result screen is given two seconds before play is tapped. Afterwards the
        // interstitial is no longer loaded, so it was used up by the tap.
        run(2000);
        click(result, R.id.iv_play);
        assertFalse(interstitial.isLoaded());
    }

    /**
     * Builds the intent PlayActivity expects by tapping the first picture of a real list. The null
     * check fails the test early if that tap starts nothing.
     */
    private Intent playIntent() {
        ImagesActivity list = start(ImagesActivity.class);
        ((RecyclerView) list.findViewById(R.id.images_rv))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_lay).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
