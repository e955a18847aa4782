/*
 * Holds the app's ad settings as mutable static strings: the ad mode, AppLink, ad unit IDs and the
 * add_* switches that the start screen reads when it gates each action.
 */
package com.video.videoplayer2.localAd;

public class GVD_Ziontech_Const {

    /**
     * Compared ignoring case; modes other than admob, fb or qureka load no ads and leave every
     * action ungated.
     */
    public static String CHECK_AD = "admob";  //fb   qureka  //admob
    public static String AppLinkMode = "game";
    public static String AppLink = "none";




    /**
     * Hosts of the ad-config server (add.php and db.php) and of the promo app list
     * (get_localad.php).
     */
    public static String AD_CONFIG_HOST = "https://adconfig.example";
    public static String LOCAL_AD_HOST = "http://localads.example";

    public static String ADMOB_APP_ID = "";
    public static String ADMOB_NATIVE_AD = "";
    public static String ADMOB_INTER_AD = "";
    public static String ADMOB_BANNER_AD = "";

    public static String native1 = "";
    public static String native2 = "";
    public static String banner1 = "";
    public static String banner2 = "";
    public static String inter1 = "";
    public static String inter2 = "";
    public static String inter3 = "";
    public static String inter4 = "";

    /**
     * Each switch counts as enabled only when it equals "on", ignoring case. add_three gates
     * tap-to-start, add_four the random button, and add_ten the back press.
     */
    public static String add_one = "";
    public static String add_two = "";
    public static String add_three = "";
    public static String add_four = "";
    public static String add_five = "";
    public static String add_six = "";
    public static String add_seven = "";
    public static String add_eight = "";
    public static String add_nine = "";
    public static String add_ten = "";

    public static String PRIVACY_POLICY = "http:\\/\\/policy-host.example\\/2018\\/11\\/09\\/privacy.htm";

}
