package com.galterio.spotit.finddifferences;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galterio.spotit.finddifferences.utility.MyConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the current promotion off the main thread: promotion.txt under the promotion address
 * holds the code on its first line and the link on its second, and promotion.png is its picture.
 * Once all three are in, the home screen may show NewApp; a code other than the stored one shows
 * it again even if the user answered the one before. The address is the system property
 * "promotion_url", by default on the picture host.
 */
public class AdManager extends Thread {

    /**
     * The thread name, so this thread can be told apart from the app's others.
     */
    private static final String TAG = "AdManager";
    public static Bitmap promoteMain;
    public static String promoteCode;
    public static String promoteLink;

    private final HomeActivity homeActivity;
    /**
     * Read once, when the object is made, so a property set later does not reach a thread already
     * built.
     */
    private final String promotionUrl = System.getProperty("promotion_url",
            "http://www.kidspuzzles.example/wp-content/uploads/DifferenceGame/");

    /**
     * @param homeActivity the home screen that starts the reading and shows the promotion
     */
    public AdManager(HomeActivity homeActivity) {
        super(TAG);
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        try {
            // The text is fetched before the picture. A failure on either throws IOException and
            // leaves all the statics as they were.
            InputStream textStream = new URL(promotionUrl + "promotion.txt").openStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(textStream, "UTF-8"));
            String code = reader.readLine();
            String link = reader.readLine();
            reader.close();

            InputStream pictureStream = new URL(promotionUrl + "promotion.png").openStream();
            Bitmap picture = BitmapFactory.decodeStream(pictureStream);
            pictureStream.close();
            // readLine gives null when the file has fewer than two lines, and decodeStream gives
            // null for bytes that are not a picture. Either way nothing is stored.
            if (code == null || link == null || picture == null) {
                Log.w(TAG, "incomplete promotion");
                return;
            }
            // A new code is a new promotion: it is stored and the user's earlier answer cleared.
            int number = Integer.parseInt(code.trim());
            if (number != homeActivity.getPromoteCode()) {
                homeActivity.setPromoteCode(number);
                HomeActivity.sharedPreference_isShowNewApp.setDialogNoShow(false);
            }
            // showNewApp is raised only after all three values are stored, and only when the code
            // parsed.
            promoteCode = code;
            promoteLink = link;
            promoteMain = picture;
            MyConstant.showNewApp = true;
        } catch (IOException e) {
            // With no network or host, the thread just logs and ends, and nothing is stored.
            Log.w(TAG, "no promotion: " + e);
        } catch (NumberFormatException e) {
            // A first line that is not a whole number, after trimming, changes nothing.
            Log.w(TAG, "incomplete promotion");
        }
    }
}
