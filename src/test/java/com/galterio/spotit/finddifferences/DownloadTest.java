/*
 * Tests the picture list together with the download screen under Robolectric. Pictures 11 to 100
 * are fetched from the local host that startHost runs, saved through ImageStorage, and become
 * playable once the list resumes. Other tests cover a partly saved picture, a file that cannot be
 * created, a failed connection, a missing network and the close button.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.spotit.finddifferences.utility.ImageStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs Bitmap creation, saving and decoding on real native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest extends AppTest {

    /**
     * Scrolls first because RecyclerView binds holders only near the screen, and
     * findViewHolderForAdapterPosition returns null for a position that is not laid out.
     */
    private static View item(ImagesActivity list, int position) {
        RecyclerView grid = list.findViewById(R.id.images_rv);
        grid.scrollToPosition(position);
        run(100);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * True only when both files of each of the 90 downloaded pictures, s_11 to s_100, are saved.
     */
    private static boolean allDownloaded(Context context) {
        for (int n = 11; n <= 100; n++) {
            if (!ImageStorage.checkifImageExists(context, "s_" + n + ".png")
                    || !ImageStorage.checkifImageExists(context, "s_" + n + "_d.png")) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void missingPicturesAreDownloadedAndThenPlay() throws Exception {
        startHost();
        ActivityController<ImagesActivity> controller = Robolectric.buildActivity(ImagesActivity.class).setup();
        ImagesActivity list = controller.get();
        // Position 10 is the first downloaded picture, s_11; tapping its not-loaded mark must open
        // the download screen.
        item(list, 10).findViewById(R.id.not_load).performClick();
        final DownLodingActivity download = follow(list, DownLodingActivity.class);
        // The download runs on background threads, so await gives them real time until the screen
        // finishes.
        await(download::isFinishing);
        assertTrue(allDownloaded(download));

        // Pausing and resuming rebuilds the list, which now finds the files of s_11.
        controller.pause().resume();
        View picture = item(list, 10);
        assertEquals(View.INVISIBLE, picture.findViewById(R.id.not_load).getVisibility());
        picture.findViewById(R.id.img_lay).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The play screen gets the index, 10, while the file names and the model's id use index +
        // 1, which is 11.
        assertEquals(10, intent.getIntExtra("S_IMAGE_ID", -1));
        final PlayActivity play = start(PlayActivity.class, intent);
        await(() -> play.imageOne.getDrawable() != null && play.imageOneDiff.getDrawable() != null);
        assertEquals("s_11.png", PlayActivity.s_img);
        assertEquals("s_11_d.png", PlayActivity.s_img_d);
        assertEquals(11, play.imageModels.get(10).getImage_id());
        assertEquals(play.imageModels.get(10).getPointData(), play.pointDataList);
    }

    @Test
    public void withThreePicturesMissingTheScreenClosesOnceTheirSixFilesAreIn() throws Exception {
        startHost();
        Context context = RuntimeEnvironment.getApplication();
        Bitmap saved = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Saves every picture except 40, 41 and 42, so only six files are left to fetch.
        for (int n = 11; n <= 100; n++) {
            if (n < 40 || n > 42) {
                ImageStorage.saveImageInFile(context, saved, "s_" + n + ".png");
                ImageStorage.saveImageInFile(context, saved, "s_" + n + "_d.png");
            }
        }
        long opened = SystemClock.uptimeMillis();
        final DownLodingActivity download = start(DownLodingActivity.class);
        await(download::isFinishing);
        assertTrue(allDownloaded(download));
        // The bound is 3 × 1500 = 4500 ms of app clock, which only run and await move forward.
        assertTrue("closed by its timer", SystemClock.uptimeMillis() - opened < 3 * 1500);
    }

    @Test
    public void aPictureWithOnlyOneOfItsTwoFilesStillNeedsDownloading() {
        ImagesActivity list = start(ImagesActivity.class);
        ImageStorage.saveImageInFile(list, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "s_11.png");
        // A fresh list runs onResume again; with s_11_d.png absent, the picture must still show
        // its not-loaded mark.
        list = start(ImagesActivity.class);
        assertEquals(View.VISIBLE, item(list, 10).findViewById(R.id.not_load).getVisibility());
    }

    @Test
    public void aFileThatCannotBeOpenedIsNotSaved() {
        Context context = RuntimeEnvironment.getApplication();
        // The name points into a folder that does not exist, so the file cannot be opened and
        // nothing may be left under that name.
        ImageStorage.saveImageInFile(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "none/s_11.png");
        assertFalse(ImageStorage.checkifImageExists(context, "none/s_11.png"));
    }

    @Test
    public void aFailedDownloadClosesTheScreen() throws InterruptedException {
        // No host is started, so the address set in resetApp refuses the connection, and the
        // screen must close with nothing saved.
        final DownLodingActivity download = start(DownLodingActivity.class);
        await(download::isFinishing);
        assertFalse(ImageStorage.checkifImageExists(download, "s_11.png"));
    }

    @Test
    public void withoutNetworkTheListOpensNothing() {
        ImagesActivity list = start(ImagesActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap must start nothing and show the noInternet toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        item(list, 10).findViewById(R.id.not_load).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeLeavesTheDownloadScreen() {
        DownLodingActivity download = start(DownLodingActivity.class);
        click(download, R.id.iv_cross);
        assertTrue(download.isFinishing());
    }
}
