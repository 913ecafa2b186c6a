/*
 * Applet that shows a button panel supplied by a DriverApplet on the same page. init looks through
 * the applet context for an applet whose getAppletInfo returns "DriverApplet" and asks it for a
 * panel built for this applet. If no panel has been obtained, it adds a placeholder label instead.
 * setPanel lets the driver swap in new contents later.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonApplet extends Applet implements DriverAppletInterface {

	JPanel panel = null;
	DriverApplet driver;
	JButton b;
	JButton b2;

	public void destroy() {
	}

	public String getAppletInfo() {
		return "ButtonApplet";
	}

	public void init() {

		setBackground(Color.white);

		this.setLayout(new BorderLayout());

		MultiLineLabel label = new MultiLineLabel("Buttons will appear here");

		Applet applet;
		// Find the driver
		for (Enumeration e = getAppletContext().getApplets(); e.hasMoreElements();) {
            	 	applet = (Applet)e.nextElement();
        	 	if (applet != null){
        	     	     	if ("DriverApplet".equals(applet.getAppletInfo())){
				     	driver = (DriverApplet)applet;

					panel = driver.getButtonPanel(this);
					if (panel != null) {
						add("Center", panel);
					}
        			}
				// The placeholder is added after each applet is checked while panel is still null,
				// so the result depends on the order in which the context lists the applets.
				if (panel == null)
					add("Center", label);
        	 	}
		}
	}


	public void repaintPanel()
	{
		repaint();
	}

	public void setPanel( JPanel newPanel ) {

		// The old contents are removed first, then validate lays out the new child before the
		// repaint.
		removeAll();
		add("Center", newPanel);
		invalidate();
		validate();
		repaint();
	}

	public synchronized void start() {
		super.start();
	}

	public synchronized void stop() {
		super.stop();
	}
}
