package com.novell.application.console.widgets;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

/**
	This class is used to load images used by the widgets. The image location is given to each instance.
	It supports synchronous and asynchronous image load functions.
 *
 */
public class NImageLoader {

	/**
	 * The path is joined to the file name with no separator added, so it should end with one, e.g.
	 * "images/" + "a.gif".
	 */
	private final String imageLocationString;
	
	private Class classReference;
	
	/**
	 * Class constructor, 
	 * @param path a string of the path to load the images
	 * @param c a Class reference to the class using the image. e.g. NCalendarDialog.class 
	 */
	public NImageLoader(String path, Class c) {
		imageLocationString = path;
		classReference = c;
	}
	
	/**
	 * Hide default constructor
	 */
	private NImageLoader() {
		// Unused instance. classReference stays null here.
		imageLocationString = null;
	}
	
	/**
	 * Asynchronously retrieve image
	 * @param imagefilename filename of image relative to the image location
	 * @return an Image object that will be filled in as it loads.
	 */
	public Image getAsync(String imagefilename) {
		return getImpl(imagefilename, false);
	}

	/**
	 * Synchronously retrieve image
	 * @param imagefilename filename of image relative to the image location
	 * @return an Image object that will be completely loaded before being returned.
	 */
	public Image get(String imagefilename) {
		return getImpl(imagefilename, true);
	}

	/**
	 * Retrieval call
	 * @param imagefilename filename of image relative to the image location
	 * @param wait TRUE to wait for full load FALSE to asynchronously load
	 * @return Image object, or null if it could not be located
	 */
	private Image getImpl(String imagefilename, boolean wait) {
		
		// Replace any ':' in the name with '_'
		String fname = imagefilename.replace(':', '_');
		
		//Prepend this location
		String locfilename = new String(
			imageLocationString + fname);
		
		//Locate 
		Image img;
		try {
			// The name is resolved by Class.getResource, relative to the class's package unless it
			// starts with "/". Any exception gives null.
			URL url = classReference.getResource(locfilename);
			img = Toolkit.getDefaultToolkit().getImage(url);
		} catch (Exception e) {
			return null;
		}
		
		// Wait until the image has been fully prepared
		if (wait) {
			//Simple image observer
			ImageObserver io = new ImageObserver() {
				// Returning false stops further updates once loading failed or was aborted.
				public boolean imageUpdate(Image loadedimg, int flags, int x, int y, int iw, int ih) {
					//Stop receiving updates once loading failed or was aborted
					if ((flags & (ERROR | ABORT)) > 0) {
						return false;
					}
					return true;
				}
			};
			//Poll until the image is ready
			while (img != null && !Toolkit.getDefaultToolkit().prepareImage(img, -1, -1, io)) {
				// Polls every 15 ms on the calling thread. An interrupt is swallowed and polling
				// continues.
				try { Thread.sleep(15); } catch (InterruptedException e){}
			}
		}
		return img;
	}

}
