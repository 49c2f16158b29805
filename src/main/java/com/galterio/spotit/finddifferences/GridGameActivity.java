/*
 * Plays one odd-one-out level. It lays side × side picture cells into the grid, shows a different
 * drawable in one cell chosen at random, and tags each cell with its index. A click on that cell
 * plays the found sound, saves the next level as unlocked if it is above the stored one, and
 * closes. A wrong cell only plays the miss sound, and Back closes without saving.
 */
package com.galterio.spotit.finddifferences;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.Random;

/**
 * Odd-one-out level MyConstant.GRIDGAMELEVEL: a square grid of alike pictures with one odd one,
 * the side growing by one every 25 levels. Finding the odd one unlocks the next level and returns
 * to the levels.
 */
public class GridGameActivity extends AppCompatActivity implements View.OnClickListener {

    GridLayout grid;
    ImageView backButton;
    /**
     * Index of the odd cell, in 0 .. side² − 1; it is compared with the tag of the clicked cell.
     */
    int oddPosition;
    SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grid_game);
        sharedPreference = new SharedPreference("pref_name", "pref_key");

        TextView levelText = findViewById(R.id.txt_lvl);
        levelText.setText(String.valueOf(MyConstant.GRIDGAMELEVEL));
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        // Integer division makes the side grow every 25 levels: level 1 or 25 gives 2 (4 cells),
        // level 26 gives 3, and level 51 gives 4.
        int side = 2 + (MyConstant.GRIDGAMELEVEL - 1) / 25;
        // One cell's width of the screen is left spare; for example, a screen 1080 px wide with
        // side 3 gives cells of 270 px.
        int cellSize = getResources().getDisplayMetrics().widthPixels / (side + 1);
        oddPosition = new Random().nextInt(side * side);
        grid = findViewById(R.id.grid);
        grid.setColumnCount(side);
        for (int i = 0; i < side * side; i++) {
            ImageView cell = new ImageView(this);
            cell.setImageResource(i == oddPosition ? R.drawable.odd_other : R.drawable.odd_same);
            cell.setTag(i);
            cell.setOnClickListener(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellSize;
            params.height = cellSize;
            grid.addView(cell, params);
        }

        // The back button pulses, with a pause between pulses.
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        pulse.setAnimationListener(new DelayedAnimationListener(this, backButton, pulse, 1500));
        backButton.startAnimation(pulse);
    }

    @Override
    public void onClick(View v) {
        // The cells are the only views given an int tag here, so the back button must be handled
        // before the tag is unboxed below.
        if (v == backButton) {
            if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON)
                SoundManager.playSound(1, 1.0f);
            finish();
        } else if ((int) v.getTag() == oddPosition) {
            if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON)
                SoundManager.playSound(4, 1.0f);
            // This only ever raises the stored level: replaying level 4 with 10 already stored
            // leaves 10, since 5 is not above 10.
            if (MyConstant.GRIDGAMELEVEL + 1 > sharedPreference.getOddGameLevel(this)) {
                sharedPreference.saveOddGameLevel(this, MyConstant.GRIDGAMELEVEL + 1);
            }
            finish();
        } else if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
            SoundManager.playSound(5, 1.0f);
        }
    }
}
