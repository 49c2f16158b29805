/*
 * Pairs a picture id with the list of its differences. The list is kept and returned by reference,
 * so a caller that changes it changes the model's list.
 */
package com.galterio.spotit.finddifferences.model;

import java.util.ArrayList;

/**
 * One picture of imagepoints.xml with its differences.
 */
public class ImageModel {

    private int image_id;
    private ArrayList<PointData> pointData;

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public ArrayList<PointData> getPointData() {
        return pointData;
    }

    public void setPointData(ArrayList<PointData> pointData) {
        this.pointData = pointData;
    }
}
