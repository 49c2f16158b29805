/*
 * Fills a container with an adaptive banner as wide as the screen, using the adult or kid unit
 * picked from MyConstant.val_age.
 */
package com.galterio.spotit.finddifferences;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galterio.spotit.finddifferences.utility.MyConstant;

public class MyAdView {
    private Activity mActivity;

    public MyAdView(Activity act){
        mActivity=act;
    }

    /**
     * Converts the display width from pixels to dp, the unit the adaptive size takes; e.g. 1080 px
     * at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize(){

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(mActivity, adWidth);
    }

    public void SetAD(FrameLayout ad_container){
        AdView adView = new AdView(mActivity);
        if(MyConstant.val_age == MyConstant.AGE_ADULT)
            adView.setAdUnitId(mActivity.getResources().getString(R.string.banner_ad_unit_id_adult) /* Admob unit id */);
        else
            adView.setAdUnitId(mActivity.getResources().getString(R.string.banner_ad_unit_id_kid) /* Admob unit id */);
        // Clearing first keeps repeated calls from stacking banners in one container.
        ad_container.removeAllViews();
        ad_container.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // The size is set before loadAd, since an AdView needs a size before it can load.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }
}
