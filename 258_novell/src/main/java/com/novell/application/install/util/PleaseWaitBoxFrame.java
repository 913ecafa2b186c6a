package com.novell.application.install.util;

import com.novell.application.install.Driver;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Toolkit;

/**
 * This class takes a String in its constructor that it uses as
 * the title for a "Please Wait..." window.  It is brought up
 * on the screen automatically.  The user can cancel the window
 * by calling the <code>dispose()</code> method.
 */
public class PleaseWaitBoxFrame extends java.awt.Frame {
	public static final String PLEASE_WAIT_IMAGE = "pw.gif";

	MultiLineLabel intro;
	private FeImagePanel img;
	private int minTimeToSleep = 2000;

	/**
	 * Constructs the standard "Please Wait..." window.
	 * @param	frame_title The title of the window.
	 * @param	intro_title The message to display.
	 */
 	public PleaseWaitBoxFrame( String frame_title, String intro_title ) {
		super( frame_title );

		setBackground( SystemColor.control );
		setForeground( SystemColor.controlText );
		setLayout( new BorderLayout( 20, 20 ) );
		intro = new MultiLineLabel( intro_title, 0, 0 );
		// With no driver instance the label keeps its default font.
		if ( Driver.getInstance() != null )
		{
			intro.setFont(Driver.getInstance().getFont());
		}
		
		intro.setSize( 250, 60 );

		img = new FeImagePanel( PLEASE_WAIT_IMAGE );
		img.setXinset(10);
		img.setYinset(10);
		img.setBackground( SystemColor.control );

		add( "West", img );
		add( "Center", intro );
		pack();
		Dimension d = getSize();
		// Measured with this frame's font; the width becomes at least title plus 90, so a
		// 200-pixel title gives 290.
		int frame_title_width = getFontMetrics(getFont()).stringWidth(frame_title);
		if (d.width < frame_title_width + 90) {
			d.width = frame_title_width + 90;
		}

		// Adds the image's 10-pixel inset to the height.
		setSize( d.width, d.height + img.yinset ); // pad it for clean look

		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		d = getSize();
		setLocation( (screen.width-d.width)/2, (screen.height-d.height)/2 );

		// The window appears as soon as it is constructed.
		setVisible(true);
	}

 	public void show() {
		// Only this window's cursor changes; there is no parent here.
		this.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
		super.show();
	}

 	public void hide() {
		this.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		super.hide();
	}

	public void dispose() {
		try {
			// Blocks the caller for minTimeToSleep ms, 2000 by default; an interrupt cuts the wait
			// short but disposal still happens.
			Thread.sleep( minTimeToSleep );
		} catch (InterruptedException ie) {
			System.out.println("PleaseWaitBox was interrupted!");
		}

		this.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		super.dispose();
	}

	public void setMinTimeToSleep(int time) {
		minTimeToSleep = time;
	}
}
