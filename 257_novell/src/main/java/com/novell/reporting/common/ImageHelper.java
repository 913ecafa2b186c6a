package com.novell.reporting.common;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * The viewer's images, from com/novell/reporting/common/images, loaded once and kept.
 */
public final class ImageHelper
{
	private static final String IMAGE_DIR = "images/";
	private static final Hashtable cache = new Hashtable();

	private ImageHelper()
	{
	}

	/** The image named name; it loads in the background (null when there is no such image). */
	public static Image getCachedImageAsync(String name)
	{
		Image image = (Image) cache.get(name);
		if (image == null)
		{
			URL url = ImageHelper.class.getResource(IMAGE_DIR + name);
			if (url == null)
				return null;
			image = Toolkit.getDefaultToolkit().getImage(url);
			cache.put(name, image);
		}
		return image;
	}

	/** The image named name, loaded (null when there is no such image). */
	public static ImageIcon getImageIcon(String name)
	{
		Image image = getCachedImageAsync(name);
		return image == null ? null : new ImageIcon(image);
	}
}
