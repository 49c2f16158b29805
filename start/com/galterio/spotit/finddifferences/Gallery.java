package com.galterio.spotit.finddifferences;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gallery {
    static void run(long millis) { for (long t = 0; t < millis; t += 16) { ShadowSystemClock.advanceBy(Duration.ofMillis(16)); shadowOf(Looper.getMainLooper()).idle(); } }
    static void save(View root, String name) throws Exception {
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/gallery/" + name + ".png"); file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { picture.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    <T extends Activity> T open(Class<T> c, Intent i) throws Exception { T a = Robolectric.buildActivity(c, i).setup().get(); run(1500); save(a.getWindow().getDecorView(), c.getSimpleName()); return a; }
    <T extends Activity> T open(Class<T> c) throws Exception { return open(c, new Intent(RuntimeEnvironment.getApplication(), c)); }

    @Test public void all() throws Exception {
        ShadowChoreographer.setPaused(true);
        standin.PictureHost.start();
        HomeActivity home = open(HomeActivity.class);
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "AgeDialog");
        ImagesActivity list = open(ImagesActivity.class);
        for (int i = 0; i < 50; i++) { Thread.sleep(20); run(16); } save(list.getWindow().getDecorView(), "ImagesActivity");
        ((RecyclerView) list.findViewById(R.id.images_rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_lay).performClick();
        Intent playIntent = shadowOf(list).getNextStartedActivity();
        PlayActivity play = open(PlayActivity.class, playIntent);
        for (int i = 0; i < 50; i++) { Thread.sleep(20); run(16); }
        long now = android.os.SystemClock.uptimeMillis();
        play.imageOneLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 127*720/1080f, 253*1280/1870f, 0));
        play.imageOneLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540*720/1080f, 480*1280/1870f, 0));
        play.findViewById(R.id.iv_hint).performClick();
        run(300);
        save(play.getWindow().getDecorView(), "PlayActivity");
        play.UseGemDialog(true); run(1200);
        save(PlayActivity.gemDialog.getWindow().getDecorView(), "GemDialog");
        open(ResultActivity.class); open(SettingActivity.class); open(LevelsActivity.class);
        open(InAppBuyActivity.class); open(Quit_dialogActivity.class); open(RateActivity.class);
        com.galterio.spotit.finddifferences.utility.MyConstant.GRIDGAMELEVEL = 60;
        open(GridGameActivity.class); open(DownLodingActivity.class);
        AdManager.promoteMain = android.graphics.BitmapFactory.decodeResource(home.getResources(), R.drawable.s_3);
        HomeActivity.sharedPreference_isShowNewApp = new com.galterio.spotit.finddifferences.utility.SharedPreference("a","b");
        open(NewApp.class);
    }
}
