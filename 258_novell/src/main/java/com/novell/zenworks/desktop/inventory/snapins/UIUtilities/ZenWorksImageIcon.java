package com.novell.zenworks.desktop.inventory.snapins.UIUtilities;

import java.awt.Image;
import javax.swing.ImageIcon;

/**
 * An icon whose description is read out by assistive technologies.
 */
public class ZenWorksImageIcon extends ImageIcon
{
	public ZenWorksImageIcon(Image image, String description)
	{
		super(image, description);
	}
}
