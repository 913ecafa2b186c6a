/*
 * Finds an image by name in several places and waits until it has loaded before handing it back.
 * getImage(Class, name) tries a class-relative resource, then a data directory one level up, then
 * the working directory. The other entry points read a given directory or an install or file
 * location, trying a local path before a URL. Each loader strips separators from the name, builds
 * a file name or URL, and passes a found image to trackImage, which blocks on a MediaTracker and
 * records in the shared trackerError field whether loading failed. The loader then returns null on
 * error, and problems are logged through an install log when the driver supplies one, else to the
 * console.
 */
package com.novell.application.install;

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
 * Extends Component because the MediaTracker built in the constructor is created for this
 * instance.
 */
public class ImageLocator extends Component
{
	/**
	 * When FeDriver.getFeDriver returns null, log stays null and every writeLog call falls back to
	 * the console. messageFile has to exist before any writeLog call, since writeLog reads it
	 * without a null check.
	 */
	public ImageLocator()
	{
		tracker = new MediaTracker(this);
		driver = FeDriver.getFeDriver();
		if (driver != null) {
			log = driver.getLogFile();
		}
		if (messageFile == null)
			messageFile = new PropertiesMsgFile();
	}

	/**
	 * The directory is stripped of leading and trailing separators, so "/images/" is stored as
	 * images; resources are then looked up as images/name relative to the requesting class.
	 */
	public void setImageJarDir(String dir)
	{
		imageDir = stripString(dir);
	}

	
	public String getImageJarDir()
	{
		return imageDir;
	}

	public void setLogFileVerbosity(int verbosity)
	{
		logFileVerbosity = verbosity;
	}

	public Image getImage(String path, String name)
	{
		return getImageFromPath(path, name);
	}

	/**
	 * Uses the runtime class of this locator, so a relative resource name resolves inside that
	 * class's package.
	 */
	public Image getImage(String name)
	{
		return getImage(getClass(), name);
	}

	public Image getImage(Object owner, String name)
	{
		return getImage(owner.getClass(), name);
	}

	/**
	 * The first non-null result wins: class resource, then the data directory, then the working
	 * directory; null means all three failed or the image did not load.
	 */
	public Image getImage(Class clazz, String name)
	{
		Image image = null;
		if(image == null)
			image = getImageFromResource(clazz, name);
		if(image == null)
			image = getImageFromDataDir(name);
		if(image == null)
			image = getImageFromCWD(name);
		return image;
	}

	public Image getImage(InstallLocation installLocation, String name)
	{
		return getImageFromLocation(installLocation, name);
	}

	public Image getImage(FileLocation fileLocation, String name)
	{
		return getImageFromLocation(fileLocation, name);
	}

	/**
	 * With "/" as separator, name "/logo.gif" becomes ../data/logo.gif. A file that does not exist
	 * gives null without touching trackerError.
	 */
	public Image getImageFromDataDir(String name)
	{
		Object image = null;
		String stripped = stripString(name);
		String fileName = (new StringBuffer(String.valueOf(dataDir))).append(pathSep).append(stripped).toString();
		File file = new File(fileName);
		if(file.exists())
			image = toolkit.getImage(fileName);
		if(image != null)
			trackImage(((Image) (image)));
		return trackerError ? null : ((Image) (image));
	}

	/**
	 * Stripping removes a leading separator, so "/logo.gif" is looked up as logo.gif in the
	 * working directory rather than at the file-system root.
	 */
	public Image getImageFromCWD(String name)
	{
		Object image = null;
		String stripped = stripString(name);
		String fileName = stripped;
		File file = new File(fileName);
		if(file.exists())
			image = toolkit.getImage(fileName);
		if(image != null)
			trackImage(((Image) (image)));
		return trackerError ? null : ((Image) (image));
	}

	/**
	 * Only the name is stripped; the path is used as given, and a trailing separator on it
	 * produces a doubled separator in the file name.
	 */
	public Image getImageFromPath(String path, String name)
	{
		Object image = null;
		String stripped = stripString(name);
		String fileName = (new StringBuffer(String.valueOf(path))).append(pathSep).append(stripped).toString();
		File file = new File(fileName);
		if(file.exists())
			image = toolkit.getImage(fileName);
		if(image != null)
			trackImage(((Image) (image)));
		return trackerError ? null : ((Image) (image));
	}

	/**
	 * Returns null when getContent throws or yields null, logging which case occurred. It does not
	 * wait for loading; getImageFromResource and the location loader track the result afterward.
	 */
	public Image getImageFromURL(URL url)
	{
		Object image = null;
		try
		{
			// getContent opens the connection and reads the resource, so an unreachable or
			// unreadable URL ends in the catch blocks and null is returned.
			// An image's content is a producer that holds the open connection, so the image is
			// made from it; other content is closed.
			Object content = url.getContent();
			if(content instanceof InputStream)
				((InputStream) content).close();
			if(content instanceof ImageProducer)
				image = toolkit.createImage((ImageProducer) content);
			else if(content != null)
				image = toolkit.getImage(url);
			else
				writeLog(0, "ImageLocator.NullContent", new Object[] {
				url.getFile(), url
			});
		}
		catch(IOException ioexception)
		{
			writeLog(0, "ImageLocator.UnknownFormat", new Object[] {
			url.getFile(), url
			});
			writeLog(0, ioexception);
		}
		catch(Exception exception)
		{
			writeLog(0, "ImageLocator.ResourceException", new Object[] {
			url.getFile(), url
			});
			writeLog(0, exception);
		}
		return ((Image) (image));
	}

	/**
	 * For name logo.gif and the default imageDir it first asks for images/logo.gif relative to the
	 * class's package, then for plain logo.gif. Both names have leading separators removed, so the
	 * lookup is never absolute.
	 */
	public Image getImageFromResource(Class clazz, String name)
	{
		Object image = null;
		String stripped = stripString(name);
		String resourceName = (new StringBuffer(String.valueOf(imageDir))).append(urlSep).append(stripped).toString();
		URL url = null;
		try
		{
			url = clazz.getResource(resourceName);
			if(url == null)
				url = clazz.getResource(stripped);
			if(url != null)
				image = getImageFromURL(url);
		}
		catch(Exception exception)
		{
			writeLog(0, "ImageLocator.ResourceException", new Object[] {
			stripped, url
			});
			writeLog(0, exception);
		}
		if(image != null)
			trackImage(((Image) (image)));
		return trackerError ? null : ((Image) (image));
	}

	/**
	 * The location's full path is tried as a local directory first, and its FileLocation as a URL
	 * base second. Any exception from either getter ends the lookup with null.
	 */
	public Image getImageFromLocation(InstallLocation installLocation, String name)
	{
		if(installLocation == null)
		{
			writeLog(0, "ImageLocator.BadLocation");
			return null;
		}
		String fullPath = null;
		FileLocation fileLocation = null;
		try
		{
			fileLocation = installLocation.getFileLocation();
			fullPath = installLocation.getFullPath();
		}
		catch(Exception exception)
		{
			writeLog(0, "ImageLocator.BadLocation");
			return null;
		}
		return getImageFromLocation(fileLocation, fullPath, name);
	}

	public Image getImageFromLocation(FileLocation fileLocation, String name)
	{
		return getImageFromLocation(fileLocation, null, name);
	}

	/**
	 * A null path skips the local attempt. A local hit returns at once because getImageFromPath
	 * has already tracked it.
	 */
	private Image getImageFromLocation(FileLocation fileLocation, String path, String name)
	{
		Object image = null;
		String stripped = stripString(name);
		Image pathImage = path == null ? null : getImageFromPath(path, stripped);
		if(pathImage != null)
			return pathImage;
		Object url = null;
		String locationPath = null;
		String urlString = null;
		try
		{
			// initialize must run before getPath; a null fileLocation also throws here and ends as
			// BadLocation with null.
			fileLocation.initialize();
			locationPath = fileLocation.getPath();
			urlString = (new StringBuffer(String.valueOf(locationPath))).append(urlSep).append(stripped).toString();
		}
		catch(Exception exception)
		{
			writeLog(0, "ImageLocator.BadLocation");
			return null;
		}
		try
		{
			// The location path plus "/" plus the name must form an absolute URL; otherwise the
			// constructor throws, the error is logged, and null is returned.
			url = new URL(urlString);
			if(url != null)
				image = getImageFromURL(((URL) (url)));
		}
		catch(MalformedURLException malformedurlexception)
		{
			writeLog(0, "ImageLocator.MalformedURLException", new Object[] {
			stripped, urlString
			});
			writeLog(0, malformedurlexception);
		}
		catch(Exception exception1)
		{
			writeLog(0, "ImageLocator.ResourceException", new Object[] {
			stripped, url
			});
			writeLog(0, exception1);
		}
		if(image != null)
			trackImage(((Image) (image)));
		return trackerError ? null : ((Image) (image));
	}

	/**
	 * trackerError is instance state that the calling loader reads right after this returns, so
	 * two lookups must not overlap on one locator. On interruption it keeps the false set at the
	 * start, so the caller returns the image even though loading may not have ended.
	 */
	private void trackImage(Image image)
	{
		try
		{
			// Every image uses ID 0 and is removed again after the wait. This blocks the calling
			// thread until loading ends.
			trackerError = false;
			tracker.addImage(image, 0);
			tracker.waitForID(0);
			trackerError = tracker.isErrorID(0);
			tracker.removeImage(image, 0);
			if(trackerError)
			{
				writeLog(0, "ImageLocator.MediaTrackerError");
				image = null;
			}
		}
		catch(InterruptedException interruptedexception)
		{
			writeLog(0, "ImageLocator.InterruptedException", new Object[] {
			image
			});
			writeLog(0, interruptedexception);
			tracker.removeImage(image, 0);
		}
	}

	// Removes leading and trailing path and URL separators; a flag, once cleared, stays cleared
	private String stripString(String s)
	{
		// A null input is logged and treated as the empty string, which then names no file.
		if(s == null)
		{
			writeLog(0, "ImageLocator.StringIsNull");
			return "";
		}
		boolean leadingPathSep = true;
		boolean leadingUrlSep = true;
		boolean trailingPathSep = true;
		boolean trailingUrlSep = true;
		// Each removal drops one character, so it relies on separators one character long. With
		// "/" for both, "/images/" loses its leading and trailing "/" in the first pass, and the
		// second pass finds nothing, ending with images.
		do
		{
			if(s.startsWith(pathSep))
				s = s.substring(1);
			else
				leadingPathSep = false;
			if(s.startsWith(urlSep))
				s = s.substring(1);
			else
				leadingUrlSep = false;
			if(s.endsWith(pathSep))
				s = s.substring(0, s.length() - 1);
			else
				trailingPathSep = false;
			if(s.endsWith(urlSep))
			{
				s = s.substring(0, s.length() - 1);
				continue;
			}
			trailingUrlSep = false;
		} while(leadingPathSep || leadingUrlSep || trailingPathSep || trailingUrlSep);

		return s;
	}

	/**
	 * Without a log, the stack trace goes to standard error regardless of verbosity; with one, it
	 * is rendered to text and written at the given level. A null throwable writes nothing.
	 */
	private void writeLog(int level, Throwable throwable)
	{
		if(log == null && throwable != null)
		{
			throwable.printStackTrace();
			return;
		}
		if(throwable != null)
		{
			StringWriter stringwriter = new StringWriter();
			PrintWriter printwriter = new PrintWriter(stringwriter);
			throwable.printStackTrace(printwriter);
			printwriter.flush();
			log.writeLogFile(this, logFileVerbosity, level, stringwriter.toString());
		}
	}

	private void writeLog(int level, String key)
	{
		writeLog(level, key, null);
	}

	/**
	 * The key is looked up in the message file, and args fill its placeholders. Without a log the
	 * message is printed only when verbosity is above 3, so at the default of 1 nothing appears.
	 */
	private void writeLog(int level, String key, Object args[])
	{
		String message = null;
		if(args == null)
			message = messageFile.getMessage(key);
		else
			message = messageFile.getMessage(key, args);
		if(log == null)
		{
			if(logFileVerbosity > 3)
				System.out.println(message);
		} else
		{
			log.writeLogFile(this, logFileVerbosity, level, message);
		}
	}

	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private MediaTracker tracker;
	private boolean trackerError;
	private String imageDir = "images";
	private FeDriver driver;
	private PropertiesMsgFile messageFile;
	private InstallLog log;
	private int logFileVerbosity = 1;
	/**
	 * Must stay above dataDir: field initializers run in textual order, and if this were still
	 * null, dataDir would become ..nulldata.
	 */
	private String pathSep = Util.getFileSeparator();
	private String urlSep = "/";
	private String dataDir = new StringBuffer("..").append(pathSep).append("data").toString();
}
