/*
 * Shows the hundred pictures in a two-column list and builds one SavedImageData per index each
 * time the screen resumes. The first ten come from bundled drawables looked up by name. The rest
 * are the downloaded files, each recorded by name only when that file exists, so the list can tell
 * which pictures still need downloading. Back, by button or key, closes this screen and starts the
 * home screen again.
 */
package com.galterio.spotit.finddifferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galterio.spotit.finddifferences.adapter.SavedImageAdapter;
import com.galterio.spotit.finddifferences.model.SavedImageData;
import com.galterio.spotit.finddifferences.utility.ImageStorage;
import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.util.ArrayList;

/**
 * The list of the hundred pictures. Pictures 0 to 9 are bundled drawables s_1 .. s_10 with their
 * s_N_d twins; the others are the files s_N.png and s_N_d.png (N = index + 1) that
 * DownLodingActivity saves.
 */
public class ImagesActivity extends AppCompatActivity {

    RecyclerView imagesRecyclerView;
    /**
     * Rebuilt in onResume, with one entry per index from 0 to 99.
     */
    ArrayList<SavedImageData> savedImageList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_images);

        imagesRecyclerView = findViewById(R.id.images_rv);
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON)
                    SoundManager.playSound(1, 1.0f);
                // Goes through onBackPressed so that the button also restarts the home screen.
                onBackPressed();
            }
        });
    }

    /**
     * The list is built again on every return, so pictures downloaded meanwhile become playable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        savedImageList = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            savedImageList.add(getImageData(i));
        }
        // A new adapter is set each time, so the entries reflect the files present at this moment.
        imagesRecyclerView.setAdapter(new SavedImageAdapter(this, savedImageList));
    }

    private SavedImageData getImageData(int index) {
        // Names count from 1: index 0 gives s_1 and index 10 gives s_11.
        String name = "s_" + (index + 1);
        if (index < 10) {
            // getIdentifier returns 0 when no drawable has that name. The id goes in both as text
            // and as the frame to show.
            int image = getResources().getIdentifier(name, "drawable", getPackageName());
            int imageDiff = getResources().getIdentifier(name + "_d", "drawable", getPackageName());
            return new SavedImageData(index, String.valueOf(image), String.valueOf(imageDiff), image);
        }
        // A missing file leaves an empty name, so a picture with only one of its two files still
        // counts as not downloaded.
        String image = ImageStorage.checkifImageExists(this, name + ".png") ? name + ".png" : "";
        String imageDiff = ImageStorage.checkifImageExists(this, name + "_d.png") ? name + "_d.png" : "";
        // The frame is whatever ImageStorage.getImageFile gives for s_N.png, asked whether or not
        // the file exists yet.
        return new SavedImageData(index, image, imageDiff, ImageStorage.getImageFile(this, name + ".png"));
    }

    /**
     * Home finished itself when it opened this list, so Back starts a new one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, HomeActivity.class));
    }
}
