/*
 * Shows one image that fills the main work area inside a property panel titled "Product
 * Information". setImage hands a new picture to the image panel, and paint stretches that picture
 * to the work-area size read in the constructor.
 */
package com.novell.application.install;

import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class AdPanel extends PropertyPanel {

        FeImagePanel imagePanel;
	Dimension dm=null;
	int cnt=1;

    public AdPanel(){
	super("Product Information", "", "");

	ToolKit tk = new ToolKit();

	setLayout(new XmFormLayout("image.top=form.top,"+
			           "image.left=form.left" ));
	imagePanel = new FeImagePanel("");

	// The work-area size is read once here, and paint keeps using it even if the work area changes
	// later.
	dm = tk.getMainWorkArea();
	imagePanel.setSize(dm.width, dm.height);
	this.add("image", imagePanel);
    }

    public void paint( Graphics g) {

	// Draws the image panel's picture at the stored work-area size, so an image of any size is
	// scaled to fit.
	g.drawImage (imagePanel.getImage(), 0, 0, dm.width, dm.height, this);

    }

    /**
     * A null image keeps the current picture, but the driver window is still repainted and shown.
     */
    public void setImage(Image image){
	if (image != null)
	    imagePanel.setImage (image);

	// for ensure image appearing in the frame
	Driver d = Driver.getInstance();
	Component c = d.getDriverUI();
	c.repaint();
	c.setVisible(true);
    }
}
