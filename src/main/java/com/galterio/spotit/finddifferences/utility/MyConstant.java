/*
 * Holds app-wide constants and mutable static flags: the 1080 by 1870 reference screen that
 * PointCalculate scales points from, music and sound on/off values with their current settings,
 * age group codes and level state.
 */
package com.galterio.spotit.finddifferences.utility;

public class MyConstant {

    public static final double DEF_SCR_HIGHT = 1870;
    public static final double DEF_SCR_WIDTH = 1080;

    public static final boolean MUSIC_OFF = false;
    public static final boolean MUSIC_ON = true;
    public static boolean MUSIC_SETTING;

    public static final boolean SOUND_OFF = false;
    public static final boolean SOUND_ON = true;
    public static boolean SOUND_SETTING;

    public static boolean getSetting = false;

    public static boolean isAdmobInterstialLoadFailed;

    public static boolean showNewApp = false;

    /**
     * SharedPreference.getSettingAge defaults to 1, which is AGE_TODDLER.
     */
    public static int val_age;
    public final static int AGE_TODDLER = 1;
    public final static int AGE_KID = 2;
    public final static int AGE_ADULT = 3;

    public static int S_IMAGE_ID = 0;

    public static int GRIDGAMELEVEL;
}
