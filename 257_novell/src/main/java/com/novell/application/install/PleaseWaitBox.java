package com.novell.application.install;

import java.awt.Frame;

/**
 * This class takes a String in its constructor that it uses as
 * the message for a "Please Wait..." box.  If a parent frame is
 * given, a dialog is used; otherwise a frame is used.  It is brought up
 * on the screen automatically.  The box can be removed
 * by calling the <code>dispose()</code> method.
 */
public class PleaseWaitBox extends java.awt.Frame  {
	public static final String PLEASE_WAIT_IMAGE = "pw.gif";

	private static final int DLG_WIDTH = 300;
	private static final int DLG_HEIGHT = 130;

	private int pwbWidth = 250;
	private int pwbHeight = 100;

	MultiLineLabel intro;
	private FeImagePanel img;
	/**
	 * This frame itself is never shown; all work goes to pwFrame or pwDialog.
	 */
	private int minTimeToSleep = 2000;
	Frame parent;
	PleaseWaitBoxFrame pwFrame;
	PleaseWaitBoxDialog pwDialog;

	/**
	 * Constructs the standard "Please Wait..." window.
	 * @param	message The message to display.
	 */
 	public PleaseWaitBox( String message ) {
		this( "Please Wait...", message );
	}

	/**
	 * Constructs a "Please Wait..." window.
	 * @param	frame_title title of the PleaseWaitBox.
	 * @param	message The message to display.
	 */
	public PleaseWaitBox( String frame_title, String message ) {
		this( null, frame_title, message );
	}

	/**
	 * Constructor for PleaseWaitBox
	 *
	 * @param frame	The parent frame, or null to use a standalone frame
	 * @param frame_title	Title of the frame
	 * @param message	The message to display
	 */
 	public PleaseWaitBox( Frame frame, String frame_title, String message ) {
		this.parent = frame;
		// The choice is fixed here: every later call goes to pwFrame when parent is null,
		// otherwise to pwDialog.
		if( this.parent == null)
			pwFrame = new PleaseWaitBoxFrame( frame_title, message );
		else
			pwDialog = new PleaseWaitBoxDialog( this.parent, frame_title, message );
	}


	/**
	* Disposes the pleasewaitbox
	*
	*/
	public void dispose() {
		// Blocks the caller for the delegate's minimum time, 2000 ms by default, before the box
		// closes.
		if( parent == null)
			pwFrame.dispose();
		else
			pwDialog.dispose();
	}

	/**
	* Gives the time to sleep
	*
	* @param	time to sleep
	*/
	public void setMinTimeToSleep(int time) {
		// The delay is read only in dispose, so setting it any time before then still counts.
		if( parent == null)
			pwFrame.setMinTimeToSleep(time);
		else
			pwDialog.setMinTimeToSleep(time);
	}

 	/**
 	 * Hides only the delegate window, not this frame.
 	 */
 	public void hide() {
		if( parent == null)
			pwFrame.hide();
		else
			pwDialog.hide();
	}

 	public void show() {
		if( parent == null)
			pwFrame.show();
		else
			pwDialog.show();
	}

}
