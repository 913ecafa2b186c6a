package com.novell.application.install.util;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * Implementation of MediaPrompter which uses the UI components of the Novell Installer.
 *
 */
public class DiskPrompter implements MediaPrompter {
	/**
	 * Shared by every DiskPrompter instance, created on the first cancel and never cleared, so a
	 * cancelled media description stays cancelled for the rest of the run.
	 */
	private static Hashtable canceledMediaList;

		
	PropertiesMsgFile messages;

	JFrame frame;
	ToolKit toolKit = new ToolKit();

	/**
	 * The default constructor.
	 * <p>
	 * When this constructor is used, the parent container of the displayed message is determined 
	 * by the context that prompt is executed in.  If prompt is executed during a driver install, the 
	 * container is the driver install UI.  If outside of that then a new top level container is used
	 */
	public DiskPrompter() {
		this(null);
	}
	
	/**
	 * The constructor which allows specification of the container which system level 
	 * messages are to be displayed inside of.
	 * @param frame specifies the parent container of dialog messages spawned 
	 * by this object.
	 */
	public DiskPrompter(JFrame frame) {
		super();
		this.frame = frame;
		messages = new PropertiesMsgFile();
	}
	

	/**
	 * This call actually spawns the dialog requesting that the user input the required
	 * media into the drive and press OK or CANCEL.
	 * <p>
	 * It will throw an InstallCancelException if the user presses the cancellation button
	 * or if the same media has already been cancelled before.
	 * @param browseableMedia is an object which can be passed to a implementation specific
	 * helper function that is associated with the driver 
	 */
	public void prompt(Browsable browseableMedia) throws InstallCancelException {
		// Throws at once, without a dialog, if this media description was cancelled before;
		// otherwise resolves a parent frame, shows the dialog and records a cancel.
		boolean cancel;
		
		String mediaDescription = browseableMedia.getMediaDescription();
		
		if( (canceledMediaList != null) && (canceledMediaList.get(mediaDescription) != null ) )
			throw new InstallCancelException("InstallLocation.prompt:Media prompter cancelled.");
		
		// The parent frame is chosen in this order: the constructor argument, then the driver
		// install UI, then a new centred JFrame. The choice is stored in the field, so later
		// prompts reuse it.
		if (frame == null) {
			frame = toolKit.getDriverUI();
			if (frame == null){
				frame = new JFrame();
				Rectangle rect = frame.getBounds();
				Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
				// Centres by the frame's current bounds, e.g. a 1024x768 screen and a 200x100
				// frame give (412, 334).
				frame.setLocation((d.width-rect.width)/2,(d.height-rect.height)/2);				
			}
		}
		MediaDialog m = new MediaDialog(messages.getMessage("MediaDialog.diskRequired"), frame, browseableMedia);
		cancel = m.getCancel();
		if (cancel) {
			if(canceledMediaList == null )
				canceledMediaList = new Hashtable();
			
			// Key and value are both the description; only the key's presence is checked above.
			canceledMediaList.put(mediaDescription,(Object)mediaDescription);
			throw new InstallCancelException("InstallLocation.prompt:Media prompter cancelled.");
		}

	} //prompt
}
