/*
 * Level-select screen: shows a five-column grid of numbered levels, where each level up to the
 * highest saved level can be tapped and later ones are drawn locked. A tap hides the grid behind a
 * progress bar, records the level and calls openGameAfterAd. That method shows an interstitial
 * first when online, not bought and one is loaded, and the ad's close callback then starts the
 * game and requests the next ad. When the game starts directly or the ad fails to load, the grid
 * is shown again. onResume rebinds the grid and the gem counter so progress made in the game
 * appears on return.
 */
package com.galterio.spotit.finddifferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.MyPlayConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.ArrayList;

public class LevelsActivity extends AppCompatActivity {
    /**
     * Null when HomeActivity.isBuy was true in onCreate, since createInterstitial then builds
     * nothing; onCreate loads it only when non-null.
     */
    private InterstitialAd interstitialAd;
    ImageView backButton;
    RecyclerView levelsRecyclerView;
    ArrayList<Integer> levelNumbers;
    LevelsAdapter levelsAdapter;
    SharedPreference sharedPreference;
    ProgressBar progressBar;
    TextView jemsCountText;
    Typeface typeface;
    private boolean isAd;
    Intent gameIntent;

    /**
     * Built only when not bought; closing the ad starts GridGameActivity, loads the next ad and
     * restores the grid, while a failed load only restores the grid.
     */
    private void createInterstitial()
    {
        if (!HomeActivity.isBuy) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(MyPlayConstant.interistial_id);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    loadInterAd();
                    startActivity(new Intent(getApplicationContext(), GridGameActivity.class));
                    levelsRecyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    levelsRecyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
    /**
     * Hides the bars immersively on API 14 and later; on API 11 to 13 it only dims them with
     * low-profile mode.
     */
    private void hideNavigation(){
        View decorView = getWindow().getDecorView();
// Hide both the navigation bar and the status bar.
// SYSTEM_UI_FLAG_FULLSCREEN is only available on Android 4.1 and higher, but as
// a general rule, you should design your app to hide the status bar whenever you
// hide the navigation bar.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Called once after creation and again from onAdClosed, so an ad is ready for the next level
     * tap.
     */
    private void loadInterAd(){
        if(!HomeActivity.isBuy){
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }
    /**
     * The passed intent is replaced by a fresh GridGameActivity intent, also kept in gameIntent.
     * Offline, after purchase, or with no ad loaded yet, the game starts at once and the grid is
     * restored; otherwise the ad is shown and onAdClosed starts the game.
     */
    private void openGameAfterAd(Intent intent){
        gameIntent = intent=new Intent(getApplicationContext(), GridGameActivity.class);
        if (isNetworkAvailable()&&!HomeActivity.isBuy) {
            if (interstitialAd.isLoaded()) {
                isAd = true;
                interstitialAd.show();
            } else {
                startActivity(intent);
                levelsRecyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            startActivity(intent);
            levelsRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * The default handling finishes this screen, and HomeActivity is then started explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //NO status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_levels);
        typeface = Typeface.createFromAsset(getAssets(),"fonts/baloo_regular.ttf");
        levelsRecyclerView = findViewById(R.id.levels_rv);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        backButton = findViewById(R.id.iv_back);
        jemsCountText = findViewById(R.id.tv_jems_count);
        jemsCountText.setTypeface(typeface);

        levelNumbers = new ArrayList<>();
        // Levels run from 1 to MyPlayConstant.OddGamLevel inclusive; a limit of 20 would fill four
        // rows of the five-column grid.
        for (int i = 1; i<=MyPlayConstant.OddGamLevel; i++){
            levelNumbers.add(i);
        }
        if (sharedPreference == null)
            sharedPreference = new SharedPreference("pref_name","pref_key");
        MyConstant.SOUND_SETTING = sharedPreference.getSettingSound(this);//get Sound on/off
        levelsRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        levelsAdapter = new LevelsAdapter();
        levelsRecyclerView.setAdapter(levelsAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyConstant.SOUND_SETTING == MyConstant.SOUND_ON)
                    SoundManager.playSound(1, 1.0f);
                onBackPressed();
            }
        });
        Admob.createAd(this);
        createInterstitial();
        // Non-null only when not bought, matching the check in createInterstitial.
        if(interstitialAd!=null)
            loadInterAd();
    }
    @SuppressLint({"NewApi", "ResourceType"})
    @Override
    protected void onResume() {
        super.onResume();
        hideNavigation();
        // Rebinds every tile so levels unlocked while playing show as open, then rereads the gem
        // total.
        levelsAdapter.notifyDataSetChanged();
        int JemsCount = sharedPreference.getGemsCount(this);
        jemsCountText.setText(String.valueOf(JemsCount));
    }
    public class LevelsAdapter extends RecyclerView.Adapter<LevelsAdapter.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        //Returns boolean if Current level was completed or not
        private boolean CheckLevelComplete(int levelNumber) {
            // With 3 saved, levels 1 to 3 are open and 4 is locked.
            return levelNumber <= sharedPreference.getOddGameLevel(getApplicationContext());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.levels_list_item,null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            holder.levelText.setText(String.valueOf(levelNumbers.get(position)));
            holder.levelText.setTypeface(typeface);

            // Only open levels get a click listener, so locked tiles ignore taps.
            if (CheckLevelComplete(levelNumbers.get(position))) {
                holder.levelFrame.setBackgroundResource(R.drawable.lvl_unlock);
                holder.levelText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color));
                holder.levelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(MyConstant.SOUND_SETTING == MyConstant.SOUND_ON)
                            SoundManager.playSound(1, 1.0f);
                        if(levelNumbers.get(position)<=MyPlayConstant.OddGamLevel) {
                            // The grid stays hidden behind the progress bar until the direct start
                            // or the ad callbacks restore it.
                            levelsRecyclerView.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(getApplicationContext(), GridGameActivity.class);
                            openGameAfterAd(intent);
                            // Stores the chosen level in the static MyConstant.GRIDGAMELEVEL.
                            MyConstant.GRIDGAMELEVEL = levelNumbers.get(position);
                        }
                    }
                });
            } else {
                // Locked tiles get the lock frame and green text, and no listener.
                holder.levelFrame.setBackgroundResource(R.drawable.lvl_lock);
                holder.levelText.setTextColor(getApplicationContext().getResources().getColor(R.color.green));
            }
        }

        @Override
        public int getItemCount() {
            return levelNumbers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView levelText;
            FrameLayout levelFrame;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                levelText = itemView.findViewById(R.id.txt_lvl);
                levelFrame = itemView.findViewById(R.id.frm_lvl);
            }
        }
    }
}
