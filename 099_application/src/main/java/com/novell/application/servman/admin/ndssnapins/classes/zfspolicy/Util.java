package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/** A bunch of static class members to facilitate development. */
final class Util
{
	// *****************************************************************
	// Statics/Application-specific constants

	/** If set, messages are also shown in this label;
	 *  messages are always printed to stdout. */
	static JLabel status = null;
	/**
	 * Gates the output of debug().
	 */
	static boolean debug = false;
	static Vector editorSnapins = null;
	static Frame frame = null;
	static long startTime = 0;
	static long endTime = 0;


	// *****************************************************************
	// Shared behavior
	
	/** Shows the message in the status label, if set, and
	 *  prints it to stdout. */
	static void msg(String msg)
	{
		if (status != null)
			status.setText(msg);

		System.out.println(msg);
	}



	/** Prints the message to stdout when debugging is on. */
	static void debug(String msg)
	{
		if (debug)
			System.out.println(msg);
	}



	/** Useful when dialog needs parent frame to block/push state. */
	static Frame getFrame(Component component)
	{
		Frame frm = null;
		
		// The first Frame found is cached in a static and returned for every later component. If
		// no ancestor is a Frame, null is returned and nothing is cached.
		if (frame != null)
			return frame;

		while (component != null)
		{
			if (component instanceof Frame)
			{
				frm = (Frame)component;
				frame = frm;
				break;
			}

			component = component.getParent();
		}
		
		return frm;
	}



	/**
	  * Image helper
	  *
	  * Helper tool for obtaining images from packages.
	  *
	  *@param caller
	  *@param res
	  *@return Image
	  */
	static Image getImage(Object caller, String res)
	{
		// The name is resolved relative to the caller's class. Returns null if the resource is
		// missing or its content is not an ImageProducer, and getIcon passes that null on to
		// ImageIcon.
		msg("getImage string =" + res);

		Class clss = caller.getClass();
		URL imageURL = clss.getResource(res);
		Image img = null;

		// Enclose any attempt to create an image incase
		// there is a problem somewhere in the tree that
		// will propagate up to here...
		try
		{
			img =  Toolkit.getDefaultToolkit().createImage(
							(ImageProducer)imageURL.getContent());
		}
		
		catch (Exception e)
		{ 
			System.out.println("Exception in creating image");
		}

		return img;
	}



	/**
	  * Image helper
	  *
	  * Helper tool for obtaining images from packages.
	  *
	  * @param caller
	  * @param res
	  * @return ImageIcon
	  */
	static ImageIcon getIcon(Object caller, String res)
	{
		return new ImageIcon(getImage(caller, res));
	}



	/**
	  * String formatting helper
	  *
	  * @param key
	  * @param info
	  * @return String
	  */
	static String getFormattedString(String key, String info)
	{
		// Replaces {0} in the localized pattern with info.
		return MessageFormat.format(Res.getString(key), new String[] {info});
	}
}
