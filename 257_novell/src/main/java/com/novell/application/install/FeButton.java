/*
 * Gives AWT buttons the driver's font, or 10-point Dialog when there is no driver, and a fixed 28
 * px height with a width based on the label.
 */
package com.novell.application.install;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

public class FeButton extends Button
{
	Font font;
	int len;
	public FeButton(String label)
	{
		super(label);
		Driver dv = Driver.getInstance();
		if(dv != null)
		{
			font = dv.getFont();
		}
		else
		{
			font = new Font("Dialog", java.awt.Font.PLAIN, 10);
		}
		setFont(font);
		FontMetrics fm = getFontMetrics(font);
		// The width is measured once, here. Labels up to 80 px wide get 94 px; wider labels get
		// their width plus 10, so a 120 px label gives 130.
		len = fm.stringWidth(label);
		// we want a basic width of 94
		if(len > 80)
		{
			len += 10; // just slide the ends out a bit.
		}
		else
		{
			len = 94;
		}
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(len, 28);
	}
	
	public Dimension getMinimumSize()
	{
		return new Dimension(len, 28);
	}

}
