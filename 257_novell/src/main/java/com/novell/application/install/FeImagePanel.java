package com.novell.application.install;

import com.novell.application.install.images.ZipImage;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * A panel (bean) to display an image in a panel.
 * Takes a filename as an argument and loads the image through ZipImage.
 *
 * Properties of this class:
 * <table>
 * <tr><th>Property (Type)</th><th>Purpose</th><th>Default</th></tr>
 * <tr><td><code>xinset</code> (int)</td><td>The horizontal start position of the image</td><td>0</td></tr>
 * <tr><td><code>yinset</code> (int)</td><td>The vertical start position of the image</td><td>0</td></tr>
 * <tr><td><code>width</code> (int)</td><td>The width of the image</td><td>40</td></tr>
 * <tr><td><code>height</code> (int)</td><td>The height of the image</td><td>40</td></tr>
 * </table>
 */

public class FeImagePanel extends Panel
{

	private ZipImage zipimg;
	/**
	 * im is the last image fully drawn; newim is the one waiting to replace it.
	 */
	private Image im, newim;
	int height, width, xinset, yinset;
	public static final int DEFAULT_WIDTH = 40;
	public static final int DEFAULT_HEIGHT = 40;
	public static final int DEFAULT_XINSET = 0;
	public static final int DEFAULT_YINSET = 0;
	/* Constructor for class */
	public FeImagePanel(String imageName)
	{
		zipimg = new ZipImage();
		newim = im = zipimg.getImage(imageName);
		init();
	}

	public FeImagePanel(Image img)
	{
		im = img;
		newim = im;
		init();
	}

	private void init()
	{
		width = DEFAULT_WIDTH;
		height = DEFAULT_HEIGHT;
		yinset = DEFAULT_YINSET;
		xinset = DEFAULT_XINSET;
		setVisible(true);
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public void setXinset(int value)
	{
		xinset = value;
	}

	public void setYinset(int value)
	{
		yinset = value;
	}

	/**
	 * Fetches the named image and forces a repaint.
	 * @param imName Name of the image to display.
	 */
	public void setImage(String imName)
	{
		// An empty name is ignored and the current image stays.
		if(imName.length() > 0)
		{
			if(zipimg == null)
			{
				zipimg = new ZipImage();
			}
			newim = zipimg.getImage(imName);
			repaint();
		}
	}

	/**
	 * Displays the given image if it is not null.
	 * @param img The image to display.
	 */
	public void setImage(Image img)
	{
		if(img != null)
		{
			newim = img;
			repaint();
		}
	}

	public Image getImage()
	{
		return im;
	}

	public Dimension getPreferredSize()
	{
		// Size includes the insets; by default it is 40x40 at 0,0.
		return new Dimension(width + xinset, height + yinset);
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(width + xinset, height + yinset);
	}

	/**
	 * Paints directly without the background clear that the default update does.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{

		boolean didIt = false;
		if(newim != null)
		{
			// drawImage returns false while the image is still loading; the old image is then
			// drawn and newim stays pending until it draws completely, so getImage lags behind
			// setImage.
			didIt = g.drawImage(newim, xinset, yinset, width, height, this);
		}
		if(!didIt)
		{
			if(im != null)
			{
				g.drawImage(im, xinset, yinset, width, height, this);
			}
		}
		else
		{
			im = newim;
		}
	}

}
