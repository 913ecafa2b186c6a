/*
 * Image observer that ignores each notification it gets and returns true, asking to keep receiving
 * updates for images that are still loading.
 */
package com.novell.application.zenworks.ted.agents.ftp;

import java.awt.Image;
import java.awt.image.ImageObserver;

/******************************************************************************
 * CommDummyImageObserver
 *
 *    Dummy image observer.
 *
 ******************************************************************************/
class CommDummyImageObserver implements ImageObserver
{
	/**************************************************************************
	 * imageUpdate()
	 *
	 *    ImageObserver interface implementation.  Always asks for
	 *    further updates.
	 *
	 *************************************************************************/
	public boolean imageUpdate(Image img, int infoflags, int x, int y, 
	                           int width, int height)
	{
	    // Returning true asks the image producer to keep sending updates; none of the arguments
	    // are read.
	    return true;
	}

}
