/*
 * Plays the spot-the-difference flow for picture 1. ImagesActivity lists 100 pictures and opens
 * PlayActivity for playable ones. PlayActivity hit-tests taps against the ten points in a
 * 1080-wide reference space, marks finds, spends hints and lives, and offers a gem dialog. After
 * all ten points are found, ResultActivity moves on to the next picture. Much of this state is
 * static on PlayActivity, MyPlayConstant and MyConstant, so the tests read those fields directly.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.MyPlayConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class SpotDifferencesTest extends AppTest {

    /** The ten points of picture 1 (imagepoints.xml), in the reference space. */
    private static final int[][] POINTS = {{127, 253}, {337, 253}, {547, 253}, {757, 253}, {967, 253},
            {127, 703}, {337, 703}, {547, 703}, {757, 703}, {967, 703}};

    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreference preference = new SharedPreference("pref_name", "pref_key");

    private ImagesActivity openList() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.btn_play);
        return follow(home, ImagesActivity.class);
    }

    /**
     * The intent carries list position 0 as S_IMAGE_ID. The pictures load after setup, so the
     * method waits until both image views have drawables before any tap is hit-tested.
     */
    private ActivityController<PlayActivity> openFirstPicture() throws InterruptedException {
        ImagesActivity list = openList();
        RecyclerView grid = list.findViewById(R.id.images_rv);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_lay).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("S_IMAGE_ID", -1));
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        final PlayActivity play = controller.get();
        await(() -> play.imageOne.getDrawable() != null && play.imageOneDiff.getDrawable() != null);
        return controller;
    }

    /** Taps the first picture at a point of the reference space. */
    private static void tap(PlayActivity play, int x, int y) {
        // Scales reference coordinates to the screen, with x over 1080 and y over 1870; float
        // division keeps the fraction. On a 720-pixel-wide screen, x 337 becomes 224.67. Only
        // ACTION_DOWN is sent, straight to imageOneLayout, and run(100) lets the work it posts
        // finish.
        int width = play.getResources().getDisplayMetrics().widthPixels;
        int height = play.getResources().getDisplayMetrics().heightPixels;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                x * width / 1080f, y * height / 1870f, 0);
        play.imageOneLayout.dispatchTouchEvent(down);
        run(100);
    }

    /**
     * Returns the resource id the drawable was created from, for comparing against heart and
     * progress images.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheHundredPicturesWithTheTenBundledPlayable() {
        ImagesActivity list = openList();
        RecyclerView grid = list.findViewById(R.id.images_rv);
        // Position 10, the eleventh picture, is not downloaded: it shows not_load and tapping it
        // starts nothing. Position 9, the tenth, hides not_load, so the first ten are playable.
        assertEquals(100, grid.getAdapter().getItemCount());
        grid.scrollToPosition(10);
        run(100);
        View downloaded = grid.findViewHolderForAdapterPosition(10).itemView;
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.not_load).getVisibility());
        downloaded.findViewById(R.id.img_lay).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        View bundled = grid.findViewHolderForAdapterPosition(9).itemView;
        assertEquals(View.INVISIBLE, bundled.findViewById(R.id.not_load).getVisibility());

        list.onBackPressed();
        follow(list, HomeActivity.class);
    }

    @Test
    public void tapsMarkFoundDifferencesOrCostALife() throws InterruptedException {
        PlayActivity play = openFirstPicture().get();
        // A hit marks both pictures and moves progress to pr_1.
        tap(play, POINTS[0][0], POINTS[0][1]);
        assertEquals(View.VISIBLE, PlayActivity.correctPointImage1.getVisibility());
        assertEquals(View.VISIBLE, PlayActivity.correctPointDiffImage1.getVisibility());
        assertEquals(R.drawable.pr_1, drawableOf(PlayActivity.progressScoreImage));

        // The test treats this point as a miss: lives drop from 3 to 2, the cross shows on both
        // pictures and the heart becomes half_heart_2. Tapping an already found point again
        // neither scores nor costs a life.
        tap(play, 540, 480);
        assertEquals(View.VISIBLE, play.wrongPointImage.getVisibility());
        assertEquals(View.VISIBLE, play.wrongPointDiffImage.getVisibility());
        assertEquals(2, PlayActivity.tapLives);
        assertEquals(R.drawable.half_heart_2, drawableOf(play.lifeImage));
        tap(play, POINTS[0][0], POINTS[0][1]);
        assertEquals(2, PlayActivity.tapLives);
        assertEquals(1, MyPlayConstant.score);
    }

    @Test
    public void hintsPointAtTheNextDifferenceThenTheGemDialogRefillsThem() throws InterruptedException {
        // One stored gem is what lets the dialog offer use-gems later.
        preference.savetGemsCount(context, 1);
        PlayActivity play = openFirstPicture().get();
        tap(play, POINTS[0][0], POINTS[0][1]);
        // With point 0 found, the hint moves to point 1. Its x is 337 * 720 / 1080 = 224 after
        // integer truncation, on a 720-wide screen. Hints drop from 1 to 0.
        click(play, R.id.iv_hint);
        assertEquals(View.VISIBLE, play.hintImage.getVisibility());
        assertEquals(POINTS[1][0] * 720 / 1080, (int) play.hintImage.getX());
        assertEquals(1, MyPlayConstant.HintCount);
        click(play, R.id.iv_hint);
        assertEquals(0, MyPlayConstant.HintCount);

        // With no hints left, the hint button opens the gem dialog instead. Using a gem closes it,
        // sets hints to 2 and uses up the gem.
        click(play, R.id.iv_hint);
        assertTrue(PlayActivity.gemDialog.isShowing());
        assertEquals(View.VISIBLE, PlayActivity.gemDialog.findViewById(R.id.iv_usegems).getVisibility());
        PlayActivity.gemDialog.findViewById(R.id.iv_usegems).performClick();
        assertFalse(PlayActivity.gemDialog.isShowing());
        assertEquals(2, MyPlayConstant.HintCount);
        assertEquals(0, preference.getGemsCount(context));
    }

    @Test
    public void withNoLivesLeftAVideoRefillsThemAndTheCrossLeaves() throws InterruptedException {
        // Media info lets the music prepare, and the player is saved now so it can be checked
        // after destroy.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<PlayActivity> controller = openFirstPicture();
        PlayActivity play = controller.get();
        MediaPlayer music = play.mainMusicPlayer;
        // Three misses use up all lives and open the gem dialog. With no gems, the use-gems button
        // is GONE.
        for (int i = 0; i < 3; i++) {
            tap(play, 540, 480);
        }
        assertTrue(PlayActivity.gemDialog.isShowing());
        assertEquals(View.GONE, PlayActivity.gemDialog.findViewById(R.id.iv_usegems).getVisibility());
        // The dialog's buttons are tapped only after 1200 ms of run time. Watching the video
        // brings lives back to 3 with a full heart, and the game goes on.
        run(1200);
        PlayActivity.gemDialog.findViewById(R.id.iv_showad).performClick();
        run(100);
        assertEquals(3, PlayActivity.tapLives);
        assertEquals(R.drawable.full_heart_2, drawableOf(play.lifeImage));
        assertFalse(play.isFinishing());

        for (int i = 0; i < 3; i++) {
            tap(play, 540, 480);
        }
        run(1200);
        // The cross finishes the game, and destroying the activity leaves the music player in the
        // END state.
        PlayActivity.gemDialog.findViewById(R.id.iv_cross).performClick();
        assertTrue(play.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void findingAllTenOpensTheResultWhichLeadsOn() throws InterruptedException {
        ActivityController<PlayActivity> controller = openFirstPicture();
        PlayActivity play = controller.get();
        // Finding all ten adds one gem, from 0 to 1, and starts ResultActivity.
        for (int[] point : POINTS) {
            tap(play, point[0], point[1]);
        }
        assertEquals(1, preference.getGemsCount(context));
        ResultActivity result = follow(play, ResultActivity.class);
        // Play moves MyConstant.S_IMAGE_ID from 0 to 1 and resets the score. On resume,
        // PlayActivity loads picture id 1 with its markers hidden.
        run(2000);
        click(result, R.id.iv_play);
        assertTrue(result.isFinishing());
        assertEquals(1, MyConstant.S_IMAGE_ID);
        assertEquals(0, MyPlayConstant.score);
        controller.pause().resume();
        assertEquals(1, PlayActivity.s_img_id);
        assertEquals(View.INVISIBLE, PlayActivity.correctPointImage1.getVisibility());

        // Replay keeps S_IMAGE_ID at 1. The list button and back both open ImagesActivity.
        result = start(ResultActivity.class);
        click(result, R.id.iv_replay);
        assertEquals(1, MyConstant.S_IMAGE_ID);
        result = start(ResultActivity.class);
        click(result, R.id.iv_imglist);
        follow(result, ImagesActivity.class);
        result = start(ResultActivity.class);
        result.onBackPressed();
        follow(result, ImagesActivity.class);
    }

    @Test
    public void nextPictureNotYetDownloadedSendsToTheList() {
        // With S_IMAGE_ID at 9, the next picture is index 10, which the list test shows is not
        // downloaded. The id stays 9, a download toast appears and the list opens instead.
        MyConstant.S_IMAGE_ID = 9;
        ResultActivity result = start(ResultActivity.class);
        run(2000);
        click(result, R.id.iv_play);
        assertEquals(9, MyConstant.S_IMAGE_ID);
        assertEquals(result.getString(R.string.download_images), ShadowToast.getTextOfLatestToast());
        follow(result, ImagesActivity.class);
    }
}
