package com.novell.admin.common.ui;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JLabel;

/**
 * Loads images from the class path, from a folder given to each loader, e.g.
 * "/com/novell/admin/fssnapins/images/".
 */
public class ImageLoader {

    private static final MediaTracker tracker = new MediaTracker(new JLabel());

    private final String location;

    /**
     * @param location the folder, ending in "/", that the image names are taken relative to
     */
    public ImageLoader(String location) {
        this.location = location;
    }

    /**
     * The image, loaded completely; null if the folder has no such image or it can't be read.
     */
    public Image get(String imageName) {
        Image image = getAsync(imageName);
        if (image == null) return null;
        synchronized (tracker) {
            tracker.addImage(image, 0);
            try {
                tracker.waitForID(0);
            } catch (InterruptedException e) {
            }
            boolean failed = tracker.isErrorID(0);
            tracker.removeImage(image, 0);
            return failed ? null : image;
        }
    }

    /**
     * The image, which loads while it is being shown; null if the folder has no such image.
     */
    public Image getAsync(String imageName) {
        URL url = ImageLoader.class.getResource(location + imageName);
        return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    }
}
