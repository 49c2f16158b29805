/*
 * Saves bitmaps as PNG files in the app's internal files directory and reads them back.
 * saveImageInFile writes under a file name and returns the absolute path that loadImageFromStorage
 * takes. checkifImageExists and getImageFile resolve a name against the same directory. Errors are
 * printed and swallowed, not thrown.
 */
package com.galterio.spotit.finddifferences.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageStorage {

    /**
     * True only when something with that name exists in the internal files directory, and the name
     * is taken relative to it.
     */
    public static Boolean checkifImageExists(Context context, String imagename) {

        File f = new File(context.getFilesDir(), imagename);
        Log.d("ImagesActivity", " s tring " + f);

        if (f.exists()) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Only builds the File. It neither checks for the file nor creates it.
     */
    public static File getImageFile(Context context, String imagename) {

        File f = new File(context.getFilesDir(), imagename);
        return f;

    }

    // for loading image from the internal storage by the file path

    public static Bitmap loadImageFromStorage(String path) {
        // Stays null when the file can't be opened (FileNotFoundException is an IOException) or
        // when BitmapFactory can't decode the data.
        Bitmap bitmap = null;

        try {
            File f = new File(path);
            FileInputStream fis = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String saveImageInFile(Context context, Bitmap bitmap, String fileName) {

        File f = new File(context.getFilesDir(), fileName);
        FileOutputStream fos = null;
        try {
            // Opening the stream creates the file, or truncates an existing file with the same
            // name.
            fos = new FileOutputStream(f);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // fos is still null when the FileOutputStream constructor threw.
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returned whether or not the write succeeded.
        return f.getAbsolutePath();


    }

}
