/*
 * Keeps play-session state as mutable public statics that any screen can read and write: lives,
 * hints, score, screen size, a level value, a count of loaded images, ten correct flags and ad
 * unit identifiers. Nothing here resets them between rounds.
 */
package com.galterio.spotit.finddifferences.utility;

public class MyPlayConstant {

    /**
     * Start values of 3 lives and 2 hints. Nothing in this class restores them once they are
     * changed.
     */
    public static int LifeCount = 3;
    public static int HintCount = 2;
    public static int score = 0;

    /**
     * Stay 0 until some screen assigns the measured size.
     */
    public static int screen_W = 0;
    public static int screen_H = 0;

    public static int OddGamLevel = 200;

    public static int imag_loaded_count = 0;

    public static boolean correct1 = false;
    public static boolean correct2 = false;
    public static boolean correct3 = false;
    public static boolean correct4 = false;
    public static boolean correct5 = false;
    public static boolean correct6 = false;
    public static boolean correct7 = false;
    public static boolean correct8 = false;
    public static boolean correct9 = false;
    public static boolean correct10 = false;

    public static String admob_app_id="ca-app-pub-0000000000000000~0000000000";
    public static String banner_ad_unit_id="ca-app-pub-0000000000000000/0000000000";
    public static String interistial_id="ca-app-pub-0000000000000000/0000000000";
    public static String native_ad_id="ca-app-pub-0000000000000000/0000000000";
    public static String reward_advideo_id_adult="ca-app-pub-0000000000000000/0000000000";
    public static String reward_advideo_id_kid="ca-app-pub-0000000000000000/0000000000";

}
