package com.galterio.spotit.finddifferences.model;

import java.io.Serializable;

/**
 * One picture of the list. s_image and s_image_d are drawable ids as text for the bundled
 * pictures and file names for the downloaded ones, empty while a file is missing. s_frame_image
 * is what the list shows: a drawable id or a file.
 */
public class SavedImageData implements Serializable {

    /**
     * The list index from 0 to 99, not the file number. Index 10 is s_11.
     */
    private final int image_id;
    private final String s_image;
    private final String s_image_d;
    /**
     * Serializable covers both an Integer drawable id and a file. Every field must stay
     * serializable for the whole object to be.
     */
    private final Serializable s_frame_image;

    public SavedImageData(int image_id, String s_image, String s_image_d, Serializable s_frame_image) {
        this.image_id = image_id;
        this.s_image = s_image;
        this.s_image_d = s_image_d;
        this.s_frame_image = s_frame_image;
    }

    public int getImage_id() {
        return image_id;
    }

    public String getS_image() {
        return s_image;
    }

    public String getS_image_d() {
        return s_image_d;
    }

    public Serializable getS_frame_image() {
        return s_frame_image;
    }
}
