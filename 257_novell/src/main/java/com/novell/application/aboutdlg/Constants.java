package com.novell.application.aboutdlg;

/**
 * Splash image names and pixel positions for the three about dialogs.
 */
public final class Constants {


    // ========================================================
    // Class Constants
    // ========================================================
    /*
    ** Names of Images used to decorate the about dialogs
    */
    public static final String ABOUT_SPLASH_IMAGE = "AboutSplash.gif";
    public static final String ABOUT_SNAPIN_SPLASH_IMAGE = "AboutSnapinSplash.gif";
    public static final String ABOUT_SNAPINS_SPLASH_IMAGE = "AboutSnapinsSplash.gif";

    /*
    ** Image resource path and support text
    */
    public static final String IMAGE_PATH = "/com/novell/application/aboutdlg/images/";
    public static final String SUPPORT_URL_TEXT = "www.vendor.example/products/console";

    /*
     * Size of the text area in the about dialog
     */
    public static final int ABOUT_HEIGHT = 116;
    public static final int ABOUT_WIDTH = 320;

    /*
     * Position of the button
     */
    public static final int ABOUT_BUTTON_LEFT = 134;
    public static final int ABOUT_BUTTON_TOP = 390;

    /*
     * Position of the text
     */
    public static final int ABOUT_TEXT_LEFT = 18;
    public static final int ABOUT_TEXT_TOP = 124;

    /*
     * Size of the text area in the about snapins dialog
     */
    public static final int ABOUT_SNAPINS_HEIGHT = 265;
    public static final int ABOUT_SNAPINS_WIDTH = 400;
    /*
     * Position of the button
     */
    public static final int ABOUT_SNAPINS_BUTTON_LEFT = 134;
    public static final int ABOUT_SNAPINS_BUTTON_TOP = 390;

    /*
     * Position of the text
    */
    public static final int ABOUT_SNAPINS_TEXT_LEFT = 18;
    public static final int ABOUT_SNAPINS_TEXT_TOP = 102;

    /*
     * Size of the text area in the about snapin dialog
     */
    public static final int ABOUT_SNAPIN_HEIGHT = 265;
    public static final int ABOUT_SNAPIN_WIDTH = 400;
    /*
     * Position of the button
     */
    public static final int ABOUT_SNAPIN_BUTTON_LEFT = 134;
    public static final int ABOUT_SNAPIN_BUTTON_TOP = 390;

    /*
     * Position of the text
     */
    public static final int ABOUT_SNAPIN_TEXT_LEFT = 18;
    public static final int ABOUT_SNAPIN_TEXT_TOP = 102;




} // end class Constants
