package com.novell.application.install.images;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.ToolKit;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.Hashtable;

/** 
 * Find an image either in the installation jar, a resource file path or the current
 * working directory.  The image is retrieved and kept in memory; the image is loaded using
 * the Toolkit object.
 */
public class ZipImage extends Component
{
    private int logFileVerbosity = 1;
    private InstallLog log = null;
    private Toolkit t = Toolkit.getDefaultToolkit();
    private MediaTracker tracker = null;
    private String imgName = null;
    /**
     * The cache is static, so it is shared by every ZipImage. It is keyed by image name alone, so
     * the same name requested through different classes returns whichever image was cached first.
     */
    private static Hashtable hash = new Hashtable();

    /**
     * Create an ZipImage object.
     */
    public ZipImage()
    {
	tracker = new MediaTracker(this);
	// The log may be null, in which case writeLog falls back to the console.
	log = new ToolKit().getLogFile();
    }

    /**
     * Find the image in the cache, as a resource of the given class, in the
     * ..\data directory or in the current working directory.
     *
     * @param cls The object containing image resource. 
     * @param imgName The name of the file containing the image.
     * @return The image obtained.
     */
    public Image getImage(Class cls, String imgName)
    {
	Image image = null; 
	URL url = null;

	// imgName must not be null, since Hashtable rejects null keys. A cached image returns before
	// any resource or file lookup.
	if ((image = (Image) hash.get(imgName)) != null)
	{
	    return image;
	}

	// Must be set before trackImage runs, because trackImage caches the loaded image under this
	// field.
	this.imgName = imgName;
	try
	{
	    // The name is not stripped. A leading "/" makes it absolute from the classpath root.
	    // Otherwise it is relative to the package of cls.
	    if ((url = cls.getResource(imgName)) != null)
	    {
		Object contents = null;
		if ((contents = url.getContent()) != null)
		{
		    // An image's content is a producer that holds the open connection, so the image is
		    // made from it; other content is closed.
		    if (contents instanceof InputStream)
		    {
			((InputStream) contents).close();
		    }
		    image = (contents instanceof ImageProducer) ? t.createImage((ImageProducer) contents)
			: t.getImage(url);
		    if (image != null)
		    {
			trackImage(image);
		    }
		}
		else
		{
		    writeLog(0, "Image " + imgName + " content is null");
		    image = null;
		}
	    }
	    if (image == null)
	    {
		// Check in the data directory, then in the current directory
		if ((new File("..\\data\\" + imgName)).exists())
		{
		    image = t.getImage("..\\data\\" + imgName);
		}
		else if ((new File(imgName)).exists())
		{
		    image = t.getImage(imgName);
		}
		else
		{
		    writeLog(0, "Image " + imgName + " not found in jar file, ..\\data, nor current directory");
		    image = null;
		}
		if (image != null)
		{
		    trackImage(image);
		}
	    }
	}
	catch (InterruptedException e)
	{
	   writeLog(0, "Could not load image: " + imgName);
	   writeLog(0, e);

	}
	catch (IOException e)
	{
	    writeLog(0, "Content of " + imgName + " is not a known Image format.");
	    if (url != null)
	    {
		writeLog(0, url.toString());
	    }
	    writeLog(0, e);
	    image = null;
	}
	catch (Exception e)
	{
	    writeLog(0, "Image " + imgName + " not found.");
	    if (url != null)
	    {
		writeLog(0, url.toString());
	    }
	    writeLog(0, e);
	    image = null;
	}
	return image;
    }

    /**
     * Find the image from a resource of the class of the specified object, 
     * the ..\data directory or the current working directory.
     *
     * @param obj The object containing image resource. 
     * @param imgName The name of the file containing the image.
     * @return The image obtained.
     */
    public Image getImage(Object obj, String imgName)
    {
	return getImage(obj.getClass(), imgName);
    }

    /**
     * Find the image from a resource of the ZipImage class, the ..\data 
     * directory or the current working directory.
     *
     * @param imgName The name of the file containing the image.
     * @return The image obtained.
     */
    public Image getImage(String imgName)
    {
	return getImage(this.getClass(), imgName);
    }

    /**
     * Set the level of detail that the class exports to the logging facility.  If no 
     * log file is available, a value greater than 3 prints the entries to the console.
     *
     * @param lfv The desired logging level.
     */
    public void setLogFileVerbosity(int lfv)
    {
	logFileVerbosity = lfv;
    }

    /**
     * If the image is found, load it into memory
     * and save in the static hashTable.
     * If not, image is null.
     */
    private void trackImage(Image image)
	throws InterruptedException
    {
	// All images share tracker ID 0; each is removed after its wait, so the wait covers only this image.
	tracker.addImage(image, 0);
	tracker.waitForID(0);
	boolean failed = tracker.isErrorID(0);
	tracker.removeImage(image, 0);
	if (failed)
	{
	    // Can't load image, set image to null
	    writeLog(0, "MediaTracker Error loading image.  Image is null.");

	    // Clearing the local here is what keeps an image that failed to load out of the cache.
	    image = null;
	}

	if (image != null)
	{
	    hash.put(imgName, image);
	}
    }

    /**
     * Write an entry to the install log file, or to the console if there is none.
     * @param level The level to assign to the entry.
     * @param str The String entry.
     */
    public void writeLog(int level, String str)
    {
	if (log == null) // write an error msg to the console
	{
	    if (logFileVerbosity > 3)
	    {
		System.out.println(str);
	    }
	}
	else
	{
	    log.writeLogFile(this, logFileVerbosity, 
						 level, str);
	}
    }

    /**
     * Write an entry to the install log file, or to the console if there is none.
     * @param level The level to assign to the entry.
     * @param e The object to be processed for a logging entry.
     */
    public void writeLog(int level, Throwable e)
    {
	if (log == null && e != null) // write an error msg to the console
	{
	    e.printStackTrace();
	}
	else if (e != null)
	{
	    StringWriter sw = new StringWriter();
	    PrintWriter out = new PrintWriter(sw);
	    e.printStackTrace(out);
	    out.flush();
	    log.writeLogFile(this, logFileVerbosity, 
						 level, sw.toString());
	}
    }
}
