/*
 * An AWT canvas that always reports 8 by 1 pixels as both its minimum and preferred size.
 */
package com.novell.application.install.ui;

import java.awt.Canvas;
import java.awt.Dimension;

public class Space extends Canvas {
	
	public Dimension getMinimumSize() {
		return new Dimension(8,1);
	}
	
	public Dimension getPreferredSize() {
		return new Dimension(8,1);
	}
	
}
