package com.novell.application.install.images;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Util;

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
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds the file containing an image
 * based on installation, server, local and class resource locations.
 */
public class ImageLocator extends Component
{
    /**
     * Verbosity is passed with every log entry. With no install log, string messages reach the
     * console only when it is above 3.
     */
    private int logFileVerbosity = 1;
    private Driver driver = null;
    private PropertiesMsgFile mf = null;
    private InstallLog log = null;
    private Toolkit t = Toolkit.getDefaultToolkit();
    private MediaTracker tracker = null;
    private String imageDir = "images";
    private String pathSep = Util.getFileSeparator();
    private String urlSep = "/";
    /**
     * Relative to the working directory. With a backslash separator, a name logo.gif is looked up
     * as ..\data\logo.gif.
     */
    private String dataDir = ".." + pathSep + "data";

    /**
     * Create an ImageLocator object.
     */
    public ImageLocator()
    {
	// MediaTracker needs a Component to observe the images, and this class is one, so it serves as
	// its own tracker target.
	tracker = new MediaTracker(this);
	// The driver may be absent. Then log stays null and every writeLog call falls back to the
	// console.
	driver = Driver.getInstance();
	if (driver != null)
	{
	    log = driver.getLogFile();
	}
	if (mf == null)
	{
	    mf = new PropertiesMsgFile();
	}
    }

    /**
     * Return the image specified in the imgName parameter.
     * The image is located by evaluating the provided location.
     *
     *@param location A  location to be used in locating the image.
     *@param imgName The name of the file containing the image.
     *@return The image retrieved.
     */
    public Image getImage(InstallLocation location, String imgName)
    {
	return getImageFromLocation(location, imgName);
    }

    /**
     * Return the image specified in the imgName parameter.
     * The image is located by evaluating the provided location.
     *
     *@param location A  location to be used in locating the image.
     *@param imgName The name of the file containing the image.
     *@return The image retrieved.
     */
    public Image getImage(FileLocation location, String imgName)
    {
	return getImageFromLocation(location, imgName);
    }

    /**
     * Returns the image specified in the imgName parameter.
     * The image is located by evaluating the ClassName parameter as a resource,
     * then the data directory and the current working directory.
     *
     *@param ClassName The class with resources identified to include the image in the executable.
     *@param imgName The name of the file containing the image.
     *@return The image retrieved.
     */
    public Image getImage(Class ClassName, String imgName)
    {
	// Sources are tried in a fixed order: class resource, data directory, then working directory.
	// The first non-null image wins and later sources are not consulted.
	Image image = null;

	if (image == null)
	{
	    image = getImageFromResource(ClassName, imgName);
	}

	if (image == null)
	{
	    image = getImageFromDataDir(imgName);
	}

	if (image == null)
	{
	    image = getImageFromCWD(imgName);
	}

	return image;
    }

    /**
     * Return the image specified in the imgName parameter.
     * The image is located by searching a resource specfied by the ClassName,
     * then the data directory and the current working directory.
     *
     *@param className The object with resources identified to include the image.
     *@param imgName The name of the image to retrieve.
     *@return The image retrieved.
     */
    public Image getImage(Object className, String imgName)
    {
	// The object must not be null. Its runtime class, not the declared type, decides which package
	// the resources are resolved against.
	return getImage(className.getClass(), imgName);
    }

    /**
     * Return the image specified in the imgName parameter.  The image returned
     * is loaded as a resource in this ImageLocator instance,
     * then the data directory and the current working directory.
     *
     *@param imgName The name of the image to retrieve.
     *@return The image retrieved.
     */
    public Image getImage(String imgName)
    {
	// Resources resolve against the runtime class of this locator, so a subclass in another
	// package looks in that package.
	return getImage(this.getClass(), imgName);
    }

    /**
     * @name getImage
     * Retrieves the image from the file referenced by the path and fileName variables.
     * @param path The absolute or relative path to the file containing the image.
     * @param fileName The name of the file containing the image.
     * @return The image retrieved.
     */
    public Image getImage(String path, String fileName)
    {
	return getImageFromPath(path, fileName);
    }

    /**
     * @name getImageFromCWD
     * Retrieves the image from the file referenced by the imgName variable.
     * @param imgName The name of the file containing the image.
     * @return The image retrieved.
     */
    public Image getImageFromCWD(String imgName)
    {
	Image image = null;
	String fileName = stripString(imgName);
	File file = null;

	// Only an existing file is handed to the Toolkit. A missing file yields null rather than an
	// image that fails later.
	if ((new File(fileName)).exists())
	{
	    image = t.getImage(fileName);
	}

	if (image != null)
	{
	    image = trackImage(image);
	}

	return image;
    }

    /**
     * @name getImageFromDataDir
     * Retrieves the image from the file referenced by the imgName variable.
     * @param imgName The name of the file containing the image.
     * @return The image retrieved.
     */
    public Image getImageFromDataDir(String imgName)
    {
	Image image = null;
	String fileName = stripString(imgName);
	// The name is stripped first, so a leading separator in imgName cannot double the separator
	// here.
	String path = dataDir + pathSep + fileName;
	File file = null;

	if ((new File(path)).exists())
	{
	    image = t.getImage(path);
	}

	if (image != null)
	{
	    image = trackImage(image);
	}

	return image;
    }

    /**
     * @name getImageFromLocation
     * Finds the image first under the full path of the location and, if not
     * there, at the URL of its file location.
     * @param location The location to be used in locating the image.
     * @param imgName The name of the image to be retrieved.
     * @return The image retrieved.
     */
    public Image getImageFromLocation(InstallLocation location, String imgName)
    {
        if (location == null)
	{
	    writeLog(0, "ImageLocator.BadLocation");
	    return null;
        }
	Image image = null;
	String path = null;
	FileLocation fLocation = null;
	try
	{
	    // Either call may throw. Any failure is logged as a bad location and ends the search with
	    // null instead of propagating.
	    fLocation = location.getFileLocation();
	    path = location.getFullPath();
	}
	catch (Exception localError)
	{
	    writeLog(0, "ImageLocator.BadLocation");
	    return null;
	}
	return getImageFromLocation(fLocation, path, imgName);
    }

    /**
     * @name getImageFromLocation
     * Finds the image at the URL formed from the path of the file location
     * and the imgName parameter.
     * @param fLocation The location to be used in locating the image.
     * @param imgName The name of the image to be retrieved.
     * @return The image retrieved.
     */
    public Image getImageFromLocation(FileLocation fLocation, String imgName)
    {
       return getImageFromLocation(fLocation, null, imgName);
    }

    /**
     * @name getImageFromLocation
     * Finds the image first under the given path and, if not there, at the URL
     * formed from the path of the file location and the imgName parameter.
     * @param fLocation The location to be used in locating the image.
     * @param path A  path to be used in locating the image.
     * @param imgName The name of the image to be retrieved.
     * @return The image retrieved.
     */
    private Image getImageFromLocation(FileLocation fLocation, String path, String imgName)
    {
	Image image = null;
	String fileName = stripString(imgName);
	URL url = null;
	String s1 = null;

	/*
	 * check the 'path' for the file
	 */
	image = (path == null) ? null : getImageFromPath(path, fileName);
	if (image != null)
	{
	    return image;
	}

	/*
	 *  check a server location for the file
	 */
	
	try
	{
	    // initialize runs before getPath. A null fLocation fails here with an exception that is
	    // caught, so the result is null.
	    fLocation.initialize();
	    String path2 = fLocation.getPath();
	    // The URL separator is used because s1 is parsed as a URL. A path p and file a.gif give
	    // p/a.gif.
	    s1 = path2 + urlSep + fileName;
	}
	catch (Exception localError1)
	{
	    writeLog(0, "ImageLocator.BadLocation");
	    return null;
	}

	try
	{
	    url = new URL(s1);
	    if (url != null)
	    {
		image = getImageFromURL(url);
	    }
	}
	catch (MalformedURLException e)
	{
	    writeLog(0, "ImageLocator.MalformedURLException",
		     new Object[]{fileName, s1});
	    writeLog(0, e);
	    image = null;
	}
	catch (Exception e)
	{
	    writeLog(0, "ImageLocator.ResourceException",
		     new Object[]{fileName, url});
	    writeLog(0, e);
	    image = null;
	}

	if (image != null)
	{
	    image = trackImage(image);
	}

	return image;
    }

    /**
     * @name getImageFromPath
     * Loads the image from a file relative to the 'path' parameter.
     *
     * @param path Path to the file containing the image.
     * @param imgName The name of the file containing the image.
     * @return The image retrieved.
     */
    public Image getImageFromPath(String path, String imgName)
    {
	Image image = null;
	String fileName = stripString(imgName);

	// Only the file name is stripped. Path is used as given, so a path ending in a separator
	// yields a doubled separator.
	String s1 = path + pathSep + fileName;
	File file = null;

	if ((new File(s1)).exists())
	{
	    image = t.getImage(s1);
	}

	if (image != null)
	{
	    image = trackImage(image);
	}

	return image;
    }

    /**
     * @name getImageFromResource
     * Retrieves the image from a resource relative to the 'className' parameter.
     *
     * @param className The class with resources identified to include the image.
     * @param imgName The name of the file containing the image.
     * @return The image retrieved.
     */
    public Image getImageFromResource(Class className, String imgName)
    {
	Image image = null;
	String fileName = stripString(imgName);

	// Both the directory and the file name are free of leading separators, so Class.getResource
	// resolves them relative to the class's package. For a class in package com.a and x.gif, it
	// tries com/a/images/x.gif, then com/a/x.gif.
	String resourceName = imageDir + urlSep + fileName;
	URL url = null;
	try
	{
	    url = className.getResource(resourceName);
	    
	    if (url == null)
	    {
		url = className.getResource(fileName);
	    }

	    if (url != null)
	    {
		image = getImageFromURL(url);
	    }
	}
	catch (Exception e)
	{
	    writeLog(0, "ImageLocator.ResourceException",
		     new Object[]{fileName, url});
	    writeLog(0, e);
	    image = null;
	}

	if (image != null)
	{
	    image = trackImage(image);
	}

	return image;
    }

    /**
     * @name getImageFromURL
     * Reads the content at a URL as an image.
     *
     * @param url A fully formed URL to the image location.
     * @return The image retrieved.
     */
    public Image getImageFromURL(URL url)
    {
	Image image = null;
	try
	{
	    // An image's content is a producer that holds the open connection, so the image is made
	    // from it. Other content is closed and the image is created by the Toolkit from the URL.
	    // An IOException here is reported as an unknown format.
	    Object content = url.getContent();
	    if (content instanceof InputStream)
	    {
		((InputStream) content).close();
	    }
	    if (content instanceof ImageProducer)
	    {
		image = t.createImage((ImageProducer) content);
	    }
	    else if (content != null)
	    {
		image = t.getImage(url);
	    }
	    else
	    {
		writeLog(0, "ImageLocator.NullContent",
			 new Object[]{url.getFile(),url});
	    }
	}
	catch (IOException e)
	{
	    writeLog(0, "ImageLocator.UnknownFormat",
		     new Object[]{url.getFile(),url});
	    writeLog(0, e);
	    image = null;
	}
	catch (Exception e)
	{
	    writeLog(0, "ImageLocator.ResourceException",
		     new Object[]{url.getFile(),url});
	    writeLog(0, e);
	    image = null;
	}
	return image;
    }


    /**
     * Gets the default resource directory for images to be used by 
     * getImage(ClassName, imgName).
     *
     * @return  The directory as a String.
     */
    public String getImageJarDir()
	{
	return imageDir;
	}
	
    /**
     * Modifies the default resource directory for images used by 
     * getImage(ClassName, imgName).  Leading and trailing separators are removed.
     *
     * @param directory The directory as a string.
     * @see ImageLocator#getImage(Class, String)
     */
    public void setImageJarDir(String directory)
	{
	// Stripped so the directory joins with the file name through exactly one URL separator in
	// getImageFromResource.
	imageDir = stripString(directory);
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
     * @name stripString
     * Strip any leading or trailing separator from the input string.
     */
    private String stripString(String uri)
    {
	// A null name is logged and treated as empty, so callers build paths ending in the separator
	// instead of failing.
	if (uri == null)
	{
	    writeLog(0, "ImageLocator.StringIsNull");
	    return "";
	}

	// each flag stays set until its check fails once
	boolean leadingPathSep = true;
	boolean leadingUrlSep = true;
	boolean trailingPathSep = true;
	boolean trailingUrlSep = true;
	String string = uri;
	do
	{
	    if (string.startsWith(pathSep))
	    {
		string = string.substring(1);
	    }
	    else
	    {
		leadingPathSep = false;
	    }

	    if (string.startsWith(urlSep))
	    {
		string = string.substring(1);
	    }
	    else
	    {
		leadingUrlSep = false;
	    }

	    if (string.endsWith(pathSep))
	    {
		string = string.substring(0, string.length() - 1);
	    }
	    else
	    {
		trailingPathSep = false;
	    }

	    if (string.endsWith(urlSep))
	    {
		string = string.substring(0, string.length() - 1);
	    }
	    else 
	    {
		trailingUrlSep = false;
	    }
	}
	while (leadingPathSep || leadingUrlSep || trailingPathSep || trailingUrlSep);
	return string;
    }
        
    /**
     * @name trackImage
     * Waits until the image is loaded by the media tracker and logs
     * any load error.
     * @param image The image to be tracked.
     * @return The image, or null when it failed to load.
     */
    private Image trackImage(Image image)
    {
	Image loaded = image;
	try
	{
	    // Each image is removed from the tracker once loaded, so ID 0 only ever covers this one.
	    tracker.addImage(image, 0);
	    tracker.waitForID(0);
	    if (tracker.isErrorID(0))
	    {
		// Can't load image, set image to null
		writeLog(0, "ImageLocator.MediaTrackerError");
		image = null;
	    }
	}
	catch (InterruptedException e)
	{
	    writeLog(0, "ImageLocator.InterruptedException",
		     new Object[]{image});
	    writeLog(0, e);
	    image = null;
	}
	tracker.removeImage(loaded, 0);
	return image;
    }

    /**
     * @name writeLog
     * Write an entry to a log file with the specified level.
     * @param level The level to assign to the entry.
     * @param tag The String tag.
     */
    private void writeLog(int level, String tag)
    {
	writeLog(level, tag, null);
    }

    /**
     * @name writeLog
     * Write an entry to a log file associated with the Driver.
     * @param level The level to assign to the entry.
     * @param tag The String tag.
     * @param values[] The values to be used in formatting the message (if it contains
     * replaceable values).
     * @see Driver
     */
    private void writeLog(int level, String tag, Object values[])
    {
	String msg = null;
	if (values == null)
	{
	    msg = mf.getMessage(tag);
	}
	else
	{
	    msg = mf.getMessage(tag, values);
	}
	// Without an install log, messages are dropped unless the verbosity is above 3.
	if (log == null) // write an error msg to the console
	{
	    if (logFileVerbosity > 3)
	    {
		System.out.println(msg);
	    }
	}
	else
	{
	    log.writeLogFile(this, logFileVerbosity, level, msg);
	}
    }

    /**
     * @name writeLog
     * Write an entry to a log file associated with the Driver.
     * @param level The level to assign to the entry.
     * @param e The object to be processed for a logging entry.
     * @see Driver
     */
    private void writeLog(int level, Throwable e)
    {
	// Stack traces go to the console whenever there is no log, regardless of verbosity.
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
