package com.galterio.spotit.finddifferences.utility;

/**
 * Converts a point from the reference layout into pixels for the current screen.
 */
public class PointCalculate {

    double outPointX =0.0, outPointY=0.0;

    public PointCalculate(int screenW, int screenH, double pointX, double pointY) {

        // scale a point given for the default screen size to this screen
        double SideHight = screenH / (MyConstant.DEF_SCR_HIGHT / 2.0);
        // Example: with screenW 540 and screenH 935, x 100 maps to 50 and y 200 maps to 50.
        double SideWidth = screenW / MyConstant.DEF_SCR_WIDTH;

        outPointX = pointX * SideWidth;
        outPointY = pointY / 2.0 * SideHight;

    }

    public Integer getOutPointX() {
        // Truncates toward zero rather than rounding.
        return (int) outPointX;
    }


    public Integer getOutPointY() {
        return (int) outPointY;
    }

}
