package com.novell.application.zenworks.nal.common.ui;

import com.novell.admin.common.ui.ImageLoader;

import java.awt.Image;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Shared resources of the application launcher snap-ins: the common images (under
 * /com/novell/application/zenworks/nal/common/ui/images/) and the common localized strings.
 */
public class NALCommonUI {

    private static final ImageLoader imageLoader =
        new ImageLoader("/com/novell/application/zenworks/nal/common/ui/images/");

    private static final Hashtable iconCache = new Hashtable();

    private static ResourceBundle res = null;

    static {
        try {
            res = ResourceBundle.getBundle("com.novell.application.zenworks.nal.common.ui.NALCommonResourceBundle");
        } catch (Exception e) {
        }
    }

    public static String getString(String key) {
        return res.getString(key);
    }

    /**
     * The image of that file name, loaded completely; null if there is none.
     */
    public static Image getImage(String imageName) {
        return imageLoader.get(imageName);
    }

    /**
     * The image of that file name, which loads while it is shown; null if there is none.
     */
    public static Image getImageAsync(String imageName) {
        return imageLoader.getAsync(imageName);
    }

    /**
     * The image of that file name as an icon, kept for later calls; null if there is none.
     */
    public static ImageIcon getImageIcon(String imageName) {
        ImageIcon icon = (ImageIcon) iconCache.get(imageName);
        if (icon == null) {
            Image image = getImage(imageName);
            if (image == null) return null;
            icon = new ImageIcon(image);
            iconCache.put(imageName, icon);
        }
        return icon;
    }
}
