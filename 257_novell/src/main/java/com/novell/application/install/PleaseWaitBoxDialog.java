package com.novell.application.install;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Toolkit;

/**
 * This class takes a String in its constructor that it uses as
 * the title for a "Please Wait..." dialog box.  The dialog box is
 * correctly applied to the parent AWT window.  It is brought up
 * on the screen automatically.  The user can cancel the dialog box
 * by calling the <code>dispose()</code> method.
 */
class PleaseWaitBoxDialog extends java.awt.Dialog {
	public static final String PLEASE_WAIT_IMAGE = "pw.gif";

	MultiLineLabel intro;
	private FeImagePanel img;
	private int minTimeToSleep = 2000;
	Frame parent;

	/**
	 * Constructs the standard "Please Wait..." dialog box.
	 * @param	parent The parent AWT window.
	 */
 	public PleaseWaitBoxDialog( Frame parent, String frame_title, String intro_title ) {
		// Non-modal, so the constructor returns while the box stays up.
		super( parent, false );

		this.parent = parent;

		setTitle( frame_title );
		int frame_title_width = getFontMetrics(getFont()).stringWidth(frame_title);

		// Title width plus a fifth; for example, a 200-pixel title gives 240.
		int dialogPreferredWidth = frame_title_width + frame_title_width/5;

		setBackground( SystemColor.control );
		setForeground( SystemColor.controlText );
		setLayout( new BorderLayout( 20, 20 ) );
		intro = new MultiLineLabel( intro_title, 0, 0 );
		intro.setSize( 250, 60 );

		img = new FeImagePanel( PLEASE_WAIT_IMAGE );
		img.setXinset(10);
		img.setYinset(10);
		img.setBackground( SystemColor.control );

		add( "West", img );
		add( "Center", intro );
		pack();

		// If the required size for the dialog is less than the preferred size, set the
		// required size accordingly.
		Dimension d = getSize();
		// Widens the packed size to fit the title plus 60; the 240 above needs at least 300.
		if (d.width < dialogPreferredWidth + 60) {
			d.width = dialogPreferredWidth + 60;
		}

		// Adds the image's 10-pixel inset to the packed height.
		setSize( d.width, d.height + img.yinset ); // pad it for clean look

		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		d = getSize();
		// Centres on the screen; a 300-wide box on a 1024-wide screen sits at x = 362.
		setLocation( (screen.width-d.width)/2, (screen.height-d.height)/2 );

		setVisible(true);
		show();
	}

 	public void show() {
		// The wait cursor is set on the parent as well; hide and dispose set it back.
		parent.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
		this.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
		super.show();
	}

 	public void hide() {
		parent.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		this.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		super.hide();
	}

	public synchronized void dispose() {
		try {
			// Keeps the box up for at least minTimeToSleep ms after dispose is called; an
			// interrupt cuts the wait short but disposal still happens.
			Thread.sleep( minTimeToSleep );
		} catch (InterruptedException ie) {
			System.out.println("PleaseWaitBox was interrupted!");
		}

		// Restores the parent cursor that show set to wait.
		parent.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		this.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		super.dispose();
	}

	public void setMinTimeToSleep(int time) {
		minTimeToSleep = time;
	}
}
