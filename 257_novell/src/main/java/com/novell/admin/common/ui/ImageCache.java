package com.novell.admin.common.ui;

import java.awt.Image;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps up to a given number of images by name; when full, the image used longest ago goes.
 */
public class ImageCache {

    private final Map images;

    public ImageCache(final int capacity) {
        images = new LinkedHashMap(capacity, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > capacity;
            }
        };
    }

    /**
     * The image kept under that name, or null.
     */
    public synchronized Image find(String name) {
        return (Image) images.get(name);
    }

    public synchronized void add(Image image, String name) {
        images.put(name, image);
    }
}
