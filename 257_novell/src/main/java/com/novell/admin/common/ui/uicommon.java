package com.novell.admin.common.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Shared resources of the administration snap-ins: the common images (under
 * /com/novell/admin/common/ui/images/), the common localized strings and the background of fields
 * that can't be edited.
 */
public class uicommon {

    /**
     * Background for fields shown read-only.
     */
    public static final Color bgColor = SystemColor.control;

    private static final ImageLoader imageLoader = new ImageLoader("/com/novell/admin/common/ui/images/");

    private static final ImageCache cache = new ImageCache(100);

    private static final Hashtable iconCache = new Hashtable();

    private static ResourceBundle res = null;

    /**
     * If the bundle cannot be loaded, res stays null and getString throws until setBundle is
     * called.
     */
    static {
        try {
            res = ResourceBundle.getBundle(getBundleName());
        } catch (Exception e) {
        }
    }

    public static String getBundleName() {
        return "com.novell.admin.common.ui.CommonResourceBundle";
    }

    public static void setBundle(ResourceBundle resourceBundle) {
        res = resourceBundle;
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
     * As getImage, kept for later calls.
     */
    public static Image getCachedImage(String imageName) {
        Image image = cache.find(imageName);
        if (image == null) {
            image = getImage(imageName);
            if (image != null) cache.add(image, imageName);
        } else if (!isComplete(image)) {
            image = getImage(imageName);
        }
        return image;
    }

    private static boolean isComplete(Image image) {
        int flags = Toolkit.getDefaultToolkit().checkImage(image, -1, -1, null);
        return (flags & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS)) != 0
                && (flags & ImageObserver.ERROR) == 0;
    }

    /**
     * As getImageAsync, kept for later calls.
     */
    public static Image getCachedImageAsync(String imageName) {
        Image image = cache.find(imageName);
        if (image == null) {
            image = getImageAsync(imageName);
            if (image != null) cache.add(image, imageName);
        }
        return image;
    }

    /**
     * The image of that file name as an icon, kept for later calls; null if there is none.
     */
    public static ImageIcon getImageIcon(String imageName) {
        ImageIcon icon = (ImageIcon) iconCache.get(imageName);
        if (icon == null) {
            Image image = getCachedImage(imageName);
            if (image == null) return null;
            icon = new ImageIcon(image);
            iconCache.put(imageName, icon);
        }
        return icon;
    }

    /**
     * The Frame holding the component, or null if it is in none.
     */
    public static Frame getFrame(Component component) {
        Component c = component;
        while (c != null && !(c instanceof Frame)) c = c.getParent();
        return (Frame) c;
    }
}
