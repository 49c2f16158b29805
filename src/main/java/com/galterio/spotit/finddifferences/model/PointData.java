package com.galterio.spotit.finddifferences.model;

/**
 * One difference: its centre and the size of its box, in the reference space of the picture.
 */
public class PointData {

    /**
     * All fields are final, so a difference never changes once read.
     */
    private final int point_id;
    /**
     * value_x and value_y are the centre of the difference.
     */
    private final int value_x;
    private final int value_y;
    /**
     * cimg_w and cimg_h are the box width and height, in the same space as the centre.
     */
    private final int cimg_w;
    private final int cimg_h;

    public PointData(int point_id, int value_x, int value_y, int cimg_w, int cimg_h) {
        this.point_id = point_id;
        this.value_x = value_x;
        this.value_y = value_y;
        this.cimg_w = cimg_w;
        this.cimg_h = cimg_h;
    }

    public int getPoint_id() {
        return point_id;
    }

    public int getValue_x() {
        return value_x;
    }

    public int getValue_y() {
        return value_y;
    }

    public int getCimg_w() {
        return cimg_w;
    }

    public int getCimg_h() {
        return cimg_h;
    }
}
