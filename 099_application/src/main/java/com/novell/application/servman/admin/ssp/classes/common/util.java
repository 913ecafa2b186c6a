/*
 * Loads GIF icons from the common images folder, finds a component's enclosing JFrame, shows
 * titled error boxes, and tells whether a software package file is compiled. The name-based icon
 * lookup goes through two static caches: an icon table keyed by file name, backed by an image
 * cache that substitutes the Root.gif image for names the loader cannot find. The compiled check
 * keeps static state for the most recent package path only, so alternating between paths re-reads
 * the file each time.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.admin.common.ui.ImageCache;
import com.novell.admin.common.ui.ImageLoader;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class util
{
	private static final ImageLoader imageLoader = new ImageLoader("/com/novell/application/servman/admin/ssp/classes/common/images/");

	private static final ImageCache cache = new ImageCache(40);
	/**
	 * Maps "<name>.gif" to the ImageIcon built for it, so repeated requests for one name return
	 * the same icon instance.
	 */
	private static final Hashtable imageIconCache = new Hashtable(40);
	
	/**
	 * Path whose result is held in m_packageCompiled; it starts empty, so the first call with any
	 * non-empty path reads the file.
	 */
	private static String m_packageName = "";
	private static boolean m_packageCompiled = true;


	/**
	 * Resolves the image relative to parent's class and caches nothing, so each call builds a new
	 * icon; a missing resource is logged and yields null.
	 */
	public static ImageIcon getImageIcon(Object parent, String resource)
	{
		ImageIcon result = null;
		Image im = null;
		
		String imageName = "/com/novell/application/servman/admin/ssp/classes/common/images/" + resource + ".gif";
		URL url = parent.getClass().getResource(imageName);
		
		if(url != null)
		{
			im = (Toolkit.getDefaultToolkit()).getImage(url);
			result = new ImageIcon(im);
		}
		else
		{
			System.err.println("Could not load image " + imageName);
		}
		
		return result;
	}

	
	/**
	 * Appends ".gif" and checks the icon table before asking getCachedImage, so getImageIcon("X")
	 * loads X.gif once and later calls reuse the stored icon.
	 */
	public static ImageIcon getImageIcon(String imageName)
	{
		ImageIcon iicon = null;
		String imageFullName = imageName + ".gif";
		
		iicon = (ImageIcon) imageIconCache.get(imageFullName);
		if(iicon == null)
		{
			iicon = new ImageIcon(getCachedImage(imageFullName));
			imageIconCache.put(imageFullName, iicon);
		}
		return iicon;
	}

	
	private static Image getCachedImage(String name)
	{
		Image image = cache.find(name);

		if (image == null)
		{
			// A name the loader cannot find is not added to the cache, so each miss asks the
			// loader again; the Root.gif image, when available, is returned in its place.
			if ((image = imageLoader.get(name)) != null)
			{
				cache.add(image, name);
			}
			else
			{
				// put the root object in the cache
				if ((image = cache.find("Root.gif")) == null)
				{
					if ((image = imageLoader.get("Root.gif")) != null)
					{
						cache.add(image, "Root.gif");
					}
				}
			}
		}

		return image;
	}

	
	/**
	 * Walks up getParent() starting from c itself and returns the first JFrame, or null when the
	 * chain ends without one.
	 */
	public static JFrame getFrame(Component c)
	{
		JFrame frame = null;
		Component cp = c;
		
		while (cp != null)
		{
			if (cp instanceof JFrame)
			{
				frame = (JFrame) cp;
				break;
			}
			cp = cp.getParent();
		}
		return frame;
	}

	
	public static boolean isPackageCompiled(String packagePath)
	{
		// Only a path different from the last one reopens the package; calls for A, A, B, A read
		// the file three times.
		if(!m_packageName.equals(packagePath))
		{
			m_packageCompiled = false;
			SoftwarePackageFile spf;
			try
			{		
				spf = new SoftwarePackageFile(packagePath);
		
				DataInputStream is = null;
				Entry e = null;
		
				IdentificationEntry entry = null;
				is = spf.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
				if (is != null)
				{
					try
					{
					e = new Entry();
				
					Entry.VerifyStream(is);
					e.Read(is);
				
					if (e.GetType() == 1029)
					{
						entry = new IdentificationEntry(e);
						entry.Read(is);
					}
					}
					catch (IOException readError)
					{
						// Closes the stream and commits, even if closing fails, before rethrowing,
						// so the outer catch still records the package as compiled.
						try
						{
							spf.CloseInputStream(is);
						}
						finally
						{
							spf.Commit();
						}
						throw readError;
					}
		
					spf.CloseInputStream(is);
				}
				spf.Commit();
				e = null;

				if(entry == null || (entry.m_Flags & 1) != 0)
				{
					// a missing identification entry counts as compiled;
					// otherwise bit 0 of the flags marks a compiled package
					m_packageCompiled = true;
				}	
			}
			catch(IOException ioe)
			{
				// on error no warning is shown; the package is treated as compiled
				m_packageCompiled = true;
			}					
			
			// Stored after both success and failure, so the true result of a failed read is also
			// reused for later calls with this path.
			m_packageName = packagePath;
		}
		
		return m_packageCompiled;
	}
	

	public static void displayError(Component parent, String errorMsg, String erroTitle)
	{
		// A null or empty title suppresses the box, so the message is dropped without notice.
		if (erroTitle != null && !erroTitle.equals(""))
		{
			NMsgBox msgError;

			msgError = new NMsgBox(parent, errorMsg, erroTitle, 3);
			msgError.setVisible(true);
		}
	}


}  // End of util
