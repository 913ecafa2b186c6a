package com.novell.application.console.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Shared resources of the widget library: its localized resource bundle, its images and the
 * background of fields that can't be edited.
 */
public class widgets {

    /**
     * Background for fields shown read-only.
     */
    public static final Color bgColor = SystemColor.control;

    private static final NImageLoader imageLoader =
        new NImageLoader("/com/novell/application/console/widgets/images/", widgets.class);

    private static ResourceBundle res = null;

    /**
     * If the bundle cannot be loaded, res stays null and getString/getInt throw until setBundle is
     * called.
     */
    static {
        try {
            res = ResourceBundle.getBundle(getBundleName());
        } catch (Exception e) {
        }
    }

    public static String getBundleName() {
        return "com.novell.application.console.widgets.WidgetResourceBundle";
    }

    public static void setBundle(ResourceBundle resourceBundle) {
        res = resourceBundle;
    }

    public static String getString(String key) {
        return res.getString(key);
    }

    /**
     * The bundle value must be an Integer; anything else throws ClassCastException.
     */
    public static int getInt(String key) {
        return ((Integer) res.getObject(key)).intValue();
    }

    /**
     * The bundle's font of that key, or null where the bundle has none.
     */
    public static Font getFont(String key) {
        try {
            Object font = res.getObject(key);
            return font instanceof Font ? (Font) font : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The widget image of that file name, loaded completely; null if there is none.
     */
    public static Image getImage(String imageName) {
        return imageLoader.get(imageName);
    }

    /**
     * The widget image of that file name as an icon; null if there is none.
     */
    public static ImageIcon getImageIcon(String imageName) {
        Image image = getImage(imageName);
        return image == null ? null : new ImageIcon(image);
    }

    /**
     * The JFrame holding the component, or null if it is in none.
     */
    public static JFrame getFrame(Component component) {
        Component c = component;
        while (c != null && !(c instanceof JFrame)) c = c.getParent();
        return (JFrame) c;
    }
}
