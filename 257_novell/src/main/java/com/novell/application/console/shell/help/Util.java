package com.novell.application.console.shell.help;

import com.novell.application.console.shell.D;
import java.util.ArrayList;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 *  Utility class
 */
public final class Util {

    public static final String IMAGE_LOCATION = "IMAGE_LOCATION";
    public static final String HELP_SET_NOT_FOUND_MSG = "HELP_SET_NOT_FOUND_MSG";
    public static final String HELP_ID_NOT_FOUND_MSG = "HELP_ID_NOT_FOUND_MSG";
    public static final String HELP_SET_NOT_FOUND_TITLE = "HELP_SET_NOT_FOUND_TITLE";
    public static final String HELP_ID_NOT_FOUND_TITLE = "HELP_ID_NOT_FOUND_TITLE";
    
    
    /**
     * Stays null if the bundle fails to load in the static block, until setBundle supplies one.
     * Until then, getString and getInt throw NullPointerException.
     */
    private static ResourceBundle res = null;

    // Initialise the locale-specific bundle 
    static {
        try {
            res = ResourceBundle.getBundle(getBundleName());
        } catch (Exception e) {
        }
    }

    static public String getBundleName() {
	    return "com.novell.application.console.shell.help.resources." +
				"HelpResourceBundle";
	}
	
    // allow somebody to roll their own resource bundle
    static public void setBundle(ResourceBundle r) {
        // Replaces the bundle for every caller in the process.
        res = r;
    }

    // Get a String for the given key in the locale-specific bundle.
    static String getString(String key) {
        // A missing key throws MissingResourceException rather than returning null.
        return res.getString(key);
    }

    static int getInt(String key) {
        try {
            // The value must be an Integer. A missing key yields 0.
            Integer resInt = (Integer) res.getObject(key);
            return resInt.intValue();
        } catch (MissingResourceException e) {
            D.out("MissingResourceException trying to get resource for help, returning 0.");
        }
        return 0;
    }

    /**
     * Every element must be a String. An empty list gives an empty array.
     */
    static String[] toArray(ArrayList values) {
        int    size = values.size();
        String[]    stringArray = new String[size];
        
        for (int i = 0; i < size; i++)
            stringArray[i] = (String) values.get(i);
        return stringArray;
    }

    static String formatString(String message, String extra) {
        // Only the first "%s" is replaced, and the message must contain one or substring throws.
        // Example: "Set %s missing" with "help" gives "Set help missing".
        int index = message.indexOf("%s");
        String pre = message.substring(0, index);
        String post = message.substring(index + 2);
        String s =  pre + extra + post;
        return s;
    }

    
    /**
     *  gets a resource of type Image based on the name passed
     * @param name - The name of the image to be loaded
     * @return An Image for the named resource.
     */
    static Image getImage(String name) {
        String path = getString(IMAGE_LOCATION);
        Image img = null;

        // Append the resource name to the image location.
        path = new String(path + name);

        // The image is returned only after it has been fully prepared,
        // so loading is polled until prepareImage reports completion; on error or abort null is returned.

        ImageObserver Observer = new ImageObserver() {
            public boolean imageUpdate(Image img, int infoflags, int x, int y,
                                       int width, int height) {

                // stop receiving updates once loading failed or was aborted
                if ((infoflags & (ImageObserver.ERROR | 
                                  ImageObserver.ABORT)) > 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        try {
            Class clas = res.getClass();
            // The path is resolved relative to the bundle class's package unless it starts with
            // "/".
            URL  url = clas.getResource(path);
            img = Toolkit.getDefaultToolkit().getImage(url);
        } catch (Exception e) {
            return null;
        }

        // Passing -1 for width and height prepares the image at its natural size.
        while ((img != null) && !Toolkit.getDefaultToolkit().prepareImage(img,
							 -1, -1, Observer)) {
            int status = Toolkit.getDefaultToolkit().checkImage(img, -1, -1, null);
            if ((status & (ImageObserver.ERROR | ImageObserver.ABORT)) != 0) {
                return null;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return img;
    }

}
