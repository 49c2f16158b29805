/*
 * Shop screen where the player buys gem packs or the ad-free product, or watches a rewarded video
 * for one free gem. Each pack row maps to a product id. startPurchage looks that id up in the
 * BillingManager's detail list and hands it to the purchase flow. The rewarded video is loaded in
 * onCreate and again after every close, and onRewarded adds a gem to the total kept by
 * SharedPreference, then redraws the counter. A separate "SCORE" preference with key "BUY" records
 * the ad-free purchase, and onCreate copies it into the static HomeActivity.isBuy.
 */
package com.galterio.spotit.finddifferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.MyPlayConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.Arrays;
import java.util.List;

public class InAppBuyActivity extends AppCompatActivity implements RewardedVideoAdListener, View.OnClickListener {
    private static final String TAG = "InAppBuyActivity";
    ImageView backButton,rewardAdButton;
    LinearLayout gems10Layout,gems50Layout,gems100Layout,adFreeLayout;
    TextView jemsCountText,price10Text,price50Text,price100Text,priceAdFreeText;
    SharedPreferences scorePreferences;
    private BillingManager billingManager;
    SharedPreference sharedPreference;
    RewardedVideoAd rewardedVideoAd;
    Resources resources;
    Typeface typeface;
    /**
     * Ids of the four purchasable products, the same strings onClick passes to startPurchage.
     */
    List<String> skuList = Arrays.asList("full_version","gems10","gems50","gems100");

    /**
     * Initializes the ads SDK, registers this activity as the listener and requests a video from
     * the adult or kid unit depending on MyConstant.val_age; onRewardedVideoAdClosed calls it
     * again so isLoaded turns true for the next tap.
     */
    private void LoadAdVideo(){
        MobileAds.initialize(this, MyPlayConstant.admob_app_id);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        if (MyConstant.val_age == MyConstant.AGE_ADULT){
            rewardedVideoAd.loadAd(MyPlayConstant.reward_advideo_id_adult, new AdRequest.Builder()
                    .build());
        }else{
            rewardedVideoAd.loadAd(MyPlayConstant.reward_advideo_id_kid, new AdRequest.Builder()
                    .build());
        }
    }
    /**
     * Called at startup and after each reward so the shown number matches the stored total.
     */
    private void UpdateTxtJemsCount(){
        int JemsCount = sharedPreference.getGemsCount(InAppBuyActivity.this);
        jemsCountText.setText(String.valueOf(JemsCount));
    }
    /**
     * Reapplied from onResume because non-sticky immersive mode drops these flags once the user
     * swipes the bars back, so returning to the screen should hide them again.
     */
    private void hideNavigation(){
        View decorView = getWindow().getDecorView();
// Hide both the navigation bar and the status bar.
// SYSTEM_UI_FLAG_FULLSCREEN is only available on Android 4.1 and higher, but as
// a general rule, you should design your app to hide the status bar whenever you
// hide the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }
    /**
     * Uses the typeface loaded in onCreate, so it must run after that line; all six clickable
     * views are routed to onClick.
     */
    private void initIds() {
        backButton = findViewById(R.id.iv_back);
        RecyclerView iteRv = findViewById(R.id.items_rv);
        rewardAdButton = findViewById(R.id.btn_reward_ad);
        jemsCountText = findViewById(R.id.tv_jems_count);
        jemsCountText.setTypeface(typeface);

        gems10Layout = findViewById(R.id.gems10);
        gems50Layout = findViewById(R.id.gems50);
        gems100Layout = findViewById(R.id.gems100);
        adFreeLayout = findViewById(R.id.adfree);

        price10Text = findViewById(R.id.txt_price10);
        price10Text.setTypeface(typeface);
        price50Text = findViewById(R.id.txt_price50);
        price50Text.setTypeface(typeface);
        price100Text = findViewById(R.id.txt_price100);
        price100Text.setTypeface(typeface);
        priceAdFreeText = findViewById(R.id.txt_priceAdfree);
        priceAdFreeText.setTypeface(typeface);

        backButton.setOnClickListener(this);
        gems10Layout.setOnClickListener(this);
        gems50Layout.setOnClickListener(this);
        gems100Layout.setOnClickListener(this);
        adFreeLayout.setOnClickListener(this);
        rewardAdButton.setOnClickListener(this);
    }
    /**
     * getActiveNetworkInfo returns null when no network is active, so both the null test and
     * isConnected must pass to return true.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private void setupBillingManager() {
        billingManager = new BillingManager(InAppBuyActivity.this);
    }

    /**
     * Plays the video only when online and loaded; otherwise a localized toast says that no video
     * is ready or that there is no internet.
     */
    private void showVdo(){
        if (isNetworkAvailable()){
            if (rewardedVideoAd.isLoaded()){
                rewardedVideoAd.show();
            }
            else
                Toast.makeText(InAppBuyActivity.this, ""+resources.getString(R.string.no_video), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(InAppBuyActivity.this, ""+resources.getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the detail list held by BillingManager for the first entry whose SKU equals id and
     * starts its purchase flow; if nothing matches, the tap does nothing and shows no message.
     */
    private void startPurchage(String id)
    {
        if (isNetworkAvailable()) {
            for (SkuDetails singleKskuDetails : billingManager.mskuDetailsList) {
                if (singleKskuDetails.getSku().equals(id)) {
                    billingManager.initiatePurchageFlow(singleKskuDetails);
                    break;
                }
            }
        }else{
            Toast.makeText(InAppBuyActivity.this, resources.getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Adds to the stored total without touching the counter text, e.g. 7 stored plus 10 gives 17;
     * onRewarded follows it with UpdateTxtJemsCount.
     */
    public void UpdateGemsOnPurchase(int gemsCount)
    {
        int JemsCount = sharedPreference.getGemsCount(InAppBuyActivity.this);
        sharedPreference.savetGemsCount(InAppBuyActivity.this, JemsCount+gemsCount);
    }

    /**
     * 0, the default when "BUY" was never written, means not bought; setBuyChoise stores 1.
     */
    public int getBuyChoise(){
        scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        return scorePreferences.getInt("BUY",0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every tap plays click sound 1 when sound is on, before dispatching on the view id.
        if(MyConstant.SOUND_SETTING == MyConstant.SOUND_ON)
            SoundManager.playSound(1, 1.0f);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reward_ad:
                showVdo();
                break;
            case R.id.gems10:
                startPurchage("gems10");
                break;
            case R.id.gems50:
                startPurchage("gems50");
                break;
            case R.id.gems100:
                startPurchage("gems100");
                break;
            case R.id.adfree:
                startPurchage("full_version");
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //No status bar code
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature above must come before setContentView, or Android throws.
        setContentView(R.layout.activity_in_app_buy);
        typeface = Typeface.createFromAsset(getAssets(),"fonts/baloo_regular.ttf");

        LoadAdVideo();//load Reward Vdo

        // Resources for the saved language; every toast string on this screen is read from this
        // object.
        String lang = LocaleHelper.getLanguage(this);
        Context context = LocaleHelper.setLocale(this, lang);
        resources = context.getResources();
        initIds();//init Ids
        setupBillingManager();//set Billing
        // Created here, before the sound setting and gem total are read from it.
        if (sharedPreference == null)
            sharedPreference = new SharedPreference("pref_name","pref_key");
        MyConstant.SOUND_SETTING = sharedPreference.getSettingSound(this);//set sound on/off
        // Any stored value above 0 sets the static HomeActivity.isBuy, which LevelsActivity reads
        // to skip its ads.
        if(getBuyChoise()>0)  HomeActivity.isBuy=true;
        UpdateTxtJemsCount();

        Animation scaleAnimation = AnimationUtils.loadAnimation(InAppBuyActivity.this,R.anim.zoom_in_out);
        rewardAdButton.startAnimation(scaleAnimation);
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded video instance bound to this activity.
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideNavigation();
    }
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Plays sound 4, then reloads so a new video is ready for the next tap.
        if(MyConstant.SOUND_SETTING == MyConstant.SOUND_ON)
            SoundManager.playSound(4, 1.0f);
        LoadAdVideo();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Grants exactly one gem for any positive amount, e.g. an amount of 5 still adds 1, then
        // refreshes the counter.
        if (rewardItem.getAmount() > 0) {
            Toast.makeText(InAppBuyActivity.this, ""+resources.getString(R.string.congrats), Toast.LENGTH_SHORT).show();
            UpdateGemsOnPurchase(1);
            UpdateTxtJemsCount();
        }
    }
    /**
     * apply updates the in-memory preference at once and writes to disk in the background, so a
     * getBuyChoise right after already returns 1.
     */
    public void setBuyChoise(){
        scorePreferences = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = scorePreferences.edit();
        editor.putInt("BUY", 1);
        editor.apply();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
