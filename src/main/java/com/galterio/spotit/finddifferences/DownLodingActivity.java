/*
 * Full-screen screen that downloads the missing puzzle pictures, numbers 11 to 100, each as a
 * plain and an "_d" image. onCreate scans storage, queues two Volley image requests per missing
 * number, saves each bitmap under its "s_" name and updates a count. The screen closes when every
 * requested file is saved, on any download error, on the close button or back, or after a timer of
 * 1.5 seconds per missing number, whichever comes first. onDestroy cancels outstanding requests by
 * tag.
 */
package com.galterio.spotit.finddifferences;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.galterio.spotit.finddifferences.utility.ImageStorage;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SoundManager;
import com.galterio.spotit.finddifferences.utility.VolleyManager;

import java.util.ArrayList;

public class DownLodingActivity extends AppCompatActivity{

    private static final String TAG = "DownLodingActivity";
    ImageView loadingImage,closeImage;
    private TextView img_load_count;
    /**
     * Numbers whose plain or "_d" picture is not yet in storage; its size sets both the completion
     * target and the timeout.
     */
    private ArrayList<Integer> load_imgs_list;
    /**
     * Counts saved files of both kinds; reaching twice the list size closes the screen.
     */
    private int loaded_files;
    /**
     * Counts saved plain pictures only, for the on-screen total.
     */
    private int loaded_images;

    private final String CANCELABLE_REQUEST_TAG = "volleyImageRequest";
    /**
     * Set on each plain-picture request so onDestroy can cancel them as a group.
     */
    private final String CANCELABLE_IMAGEPOINT_REQUEST_TAG = "volleyImagePointRequest";
    private final String CANCELABLE_REQUEST_TAG2 = "volleyImageRequest2";
    /**
     * Set on each "_d" request and cancelled the same way.
     */
    private final String CANCELABLE_IMAGEPOINT_REQUEST_TAG2 = "volleyImagePointRequest2";
    // The picture host's address is the system property "image_base_url".
    private final String image_base_url = System.getProperty("image_base_url",
            "http://www.kidspuzzles.example/wp-content/uploads/DifferenceGame/s_");


    /**
     * Picks the strongest hiding the API level allows: immersive full screen with hidden
     * navigation from Ice Cream Sandwich on, dimmed system bars on Honeycomb, nothing below.
     */
    private void hideNavigation() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if(sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if(sdk >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
    /**
     * Appends each number from 11 to 100 inclusive whose plain or "_d" file is absent, so a
     * half-present pair is fetched again in full. With all 90 pairs present the list stays empty.
     * The list is never cleared here, so one call per fresh list.
     */
    public void CheckAllImageDownloaded(){
        for (int i=11;i<=100;i++){
            if (!ImageStorage.checkifImageExists(this,"s_"+i+".png") || !ImageStorage.checkifImageExists(this,"s_"+i+"_d.png") ){
                //Save image in Array list that need to be added in download
                load_imgs_list.add(i);
            }
        }
    }
    /**
     * On API 23 and up, asks the user with request code 1 when not yet granted and returns false
     * at once; the answer arrives later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");
                return true;
            } else {

                Log.v(TAG,"Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_down_loding);


        //set font
        Typeface custom_font_baloo_regular = Typeface.createFromAsset(getAssets(), "fonts/baloo_regular.ttf");

        //assign object id
        loadingImage = findViewById(R.id.pgr_loading);
        closeImage = findViewById(R.id.iv_cross);

        //Assign Text View Object
        img_load_count = findViewById(R.id.img_load_count);

        //set all text font
        img_load_count.setTypeface(custom_font_baloo_regular);


        final AnimationDrawable loadingAnimation;

        loadingImage.setBackgroundResource(R.drawable.loadin_anim_img);
        // The cast holds only if the background resource is a frame animation.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();

        //Image Loading
        load_imgs_list = new ArrayList<Integer>();
        CheckAllImageDownloaded();

        //Loading Images
        if (load_imgs_list!=null){
            for(int i=0;i<load_imgs_list.size();i++){
                // Each call queues two requests, so n missing numbers mean 2n downloads through
                // the queue.
                loadImage(load_imgs_list.get(i),image_base_url);
            }
        }
        //call when image is close or finish
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
                    SoundManager.playSound(1,1.0F);
                }

                // Stops the frame animation before closing; requests still in flight are cancelled
                // in onDestroy.
                loadingAnimation.stop();
                finish();

            }
        });

        // Caps the wait at 1.5 s per missing number, e.g. 10 missing gives 15000 ms; with nothing
        // missing the delay is 0 and the screen closes right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();
            }
        },load_imgs_list.size()*1500);
    }
    // Closes once every missing image and its "_d" twin are saved.
    private void fileSaved(){
        if(++loaded_files == load_imgs_list.size()*2){
            finish();
        }
    }
    /**
     * Builds both addresses from baseUrl plus the number, e.g. index 12 gives baseUrl + "12.png"
     * and baseUrl + "12_d.png". It queues one request for each, and each response is saved under
     * the matching "s_" file name.
     */
    public void loadImage(final int index, String baseUrl){

        final String url_with_file = baseUrl + index + ".png";
        final String url_with_file_point = baseUrl + index + "_d.png";

        //request image one
        RequestQueue image_queue_one = VolleyManager.getInstance(this).getRequestQ();
        // Max width and height of 0 decode the bitmap at full size; RGB_565 keeps no alpha
        // channel.
        Request<Bitmap> image_one_request = new ImageRequest(url_with_file,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {

                        // A null bitmap is neither saved nor counted.
                        if (response != null){
                            ImageStorage.saveImageInFile(DownLodingActivity.this,response,"s_"+index+".png");
                            Log.d(TAG, "load " + index);

                            // Shows how many of the hundred pictures are in, whatever order the
                            // responses arrive in.
                            img_load_count.setText((100-load_imgs_list.size()+ ++loaded_images)+" / 100"); //count image

                            // Called only after the file is written, so the screen cannot close
                            // before this save.
                            fileSaved();
                        }

                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();

                // Any failed download closes the whole screen; files already saved stay on disk,
                // and CheckAllImageDownloaded lists only the rest the next time this screen opens.
                if(error != null) {
                    finish();
                }

            }
        });
        // Lets onDestroy drop this request if it has not been delivered.
        image_one_request.setTag(CANCELABLE_IMAGEPOINT_REQUEST_TAG);
        image_queue_one.add(image_one_request); //image 1

        //request image_point one
        RequestQueue image_queue_two = VolleyManager.getInstance(this).getRequestQ();
        Request<Bitmap> image_one_request_point = new ImageRequest(url_with_file_point,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {

                        if (response != null) {
                            // Counts toward the same completion total as the plain picture but not
                            // toward the on-screen figure.
                            ImageStorage.saveImageInFile(DownLodingActivity.this, response, "s_" + index + "_d.png");
                            fileSaved();
                        }

                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();

                if(error != null) {
                    finish();
                }

            }
        });
        image_one_request_point.setTag(CANCELABLE_IMAGEPOINT_REQUEST_TAG2);
        image_queue_two.add(image_one_request_point); //image 1 point
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, as the system can clear these flags while the screen is away.
        hideNavigation();
    }
    @Override
    protected void onDestroy() {
        // Requests still queued would save files for a screen that is gone.
        RequestQueue queue = VolleyManager.getInstance(this).getRequestQ();
        // Cancelled before super.onDestroy so no queued response is delivered to the destroyed
        // screen.
        queue.cancelAll(CANCELABLE_IMAGEPOINT_REQUEST_TAG);
        queue.cancelAll(CANCELABLE_IMAGEPOINT_REQUEST_TAG2);
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // results are empty when the permission request was interrupted
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            // Only logs the grant; nothing else here waits on it.
            Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
