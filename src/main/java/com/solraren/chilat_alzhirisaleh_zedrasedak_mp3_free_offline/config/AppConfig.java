/*
 * Holds compile-time constants: store and privacy links, ad unit and placement ids, an analytics
 * id, and feature flags. SplashActivity reads LINK_ABOUT, LINK_PRIVACY, ADS_ADMOB_MAIN_INTER_KEY
 * and USE_PUB. Because these are static final strings and primitives, they are inlined into the
 * classes that use them, so changing one needs those classes rebuilt.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.config;

public class AppConfig {

    public static final String LINK_OTHER_APPS = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    public static final String LINK_ABOUT = "https://play.google.com/store/apps/details?id=com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline";
    public static final String LINK_PRIVACY = "http://privacy-policy.example";
    public static final String ADS_ADMOB_MAIN_BANNER_KEY = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_MAIN_INTER_KEY = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ADS_FACEBOOK_MAIN_NATIF_KEY = "";
    public static final String ADS_FACEBOOK_MAIN_INTER_KEY = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";


    public static final String GOOGLE_ANALYTICS_TRACKER_ID =  "YOUR_ANALYTICS_TRACKER_ID";
    public static final boolean SHOW_TITLE_PISTE = true;
    public static final int REPEAT_ADS_INTERSTITIEL = 5;
    public static final int NUMBER_COLUMN = 1;
    /**
     * When false, the first start tap in SplashActivity skips loading the interstitial.
     */
    public static final boolean USE_PUB = true;
    public static final boolean USE_RINGTONES = true;
}
