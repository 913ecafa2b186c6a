package com.novell.application.install.ui;

import com.novell.application.install.images.ZipImage;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * FeImagePanel is a panel customized to displaying images. When an instance of
 * this class is constructed, you must either pass the Image directly to the
 * constructor or pass the image name, in which case the image is loaded with
 * ZipImage.
 * 
 * The panel switches to BorderLayout with 3,3 pixels gaps, the constant
 * DEFAULT_BORDER.
 * 
 */
public class FeImagePanel extends JPanel {
	private JLabel label = null;
	private Image labelimg = null;
	private ZipImage zipimg = null;
	public int height;
	public int width;
	public int xinset;
	public int yinset;

	/**************
	 * Constants *
	 **************/
	public static final int DEFAULT_BORDER = 3;

	/****************
	 * Constructors *
	 ****************/
	public FeImagePanel(Image absoluteImage) {
		init(absoluteImage);
	}

	/**
	 * This method loads the image that this class needs with ZipImage and then
	 * invokes the constructor taking an image.
	 * 
	 * @param imageName
	 *            This is the name of the image to display on the panel.
	 */
	public FeImagePanel(String imageName) {
		// The image is loaded by name through ZipImage and then follows the same path as a
		// directly given image.
		this(new ZipImage().getImage(imageName));
	}

	public Image getImage() {
		return labelimg;
	}

	private void init(Image source) {
		// Create components
		zipimg = new ZipImage();
		label = new JLabel();
		labelimg = source;

		// show the image if it exists
		setImage(labelimg);

		// Components are 3 pixels apart (DEFAULT_BORDER) both ways; the label fills the centre.
		setLayout(new BorderLayout(DEFAULT_BORDER, DEFAULT_BORDER));
		this.add(label, BorderLayout.CENTER);
		this.setVisible(true);
	}

	public void setHeight(int h) {
	}

	public void setImage(Image image) {
		// A null image leaves the current image and icon unchanged.
		if (image != null) {
			labelimg = image;
			if (labelimg != null) {
				label.setIcon(new ImageIcon(labelimg));
			}
		}
	}

	public void setImage(String imageName) {
		// An empty name is ignored. When ZipImage returns null, labelimg becomes null but the
		// label keeps its earlier icon.
		if (imageName.length() > 0) {
			this.labelimg = zipimg.getImage(imageName);
			if (labelimg != null) {
				label.setIcon(new ImageIcon(labelimg));
			}
		}
	}

	public void setWidth(int w) {
	}

	public void setXinset(int i) {
	}

	public void setYinset(int i) {
	}
}
