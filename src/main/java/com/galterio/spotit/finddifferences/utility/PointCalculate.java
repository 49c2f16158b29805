package com.galterio.spotit.finddifferences.utility;

/**
 * Converts a point from the reference layout into pixels for the current screen.
 */
public class PointCalculate {

    double outPointX =0.0, outPointY=0.0;

    public PointCalculate(int pointX, int pointY, double screenW, double screenH) {

        // scale a point given for the default screen size to this screen
        double relativeY = pointY / (MyConstant.DEF_SCR_HIGHT / 2.0);
        // Example: with screenW 540 and screenH 935, x 100 maps to 50 and y 200 maps to 100.
        double relativeX = pointX / MyConstant.DEF_SCR_WIDTH;

        outPointX = screenW * relativeX;
        outPointY = screenH / 2.0 * relativeY;

    }

    public Integer getOutPointX() {
        // Truncates toward zero rather than rounding.
        return (int) outPointX;
    }


    public Integer getOutPointY() {
        return (int) outPointY;
    }

}
