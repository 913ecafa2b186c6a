package com.novell.application.install.images;

import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallLog;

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

public class ZipImage extends Component
{
    private int               logFileVerbosity;
    // log objects
    private FeDriver           driver;
    private InstallLog         log;
    private Toolkit            toolkit;
    
    public ZipImage()
    {
	logFileVerbosity   = 1; 
	toolkit   = Toolkit.getDefaultToolkit();
	
	driver = FeDriver.getFeDriver();
	if ( driver != null )
 	    log       = driver.getLogFile();
    }

    /**
     * Field initialisers run before the constructor body, so the tracker exists by the time
     * getImage is called.
     */
    private MediaTracker tracker = new MediaTracker( this );


    public Image getImage( String imageName )
    { 
	// Resolves the name against this class, so a relative name is looked up in the images package.
	return getImage( this.getClass(), imageName );
    }

    public Image getImage( Object obj, String imageName )
    { 
	return getImage( obj.getClass(), imageName );
    }

    /**
     * Lookup order is the class resource, then ..\data, then the current directory. An IOException
     * from getContent skips the file fallbacks and returns null.
     */
    public Image getImage( Class clazz, String imageName )
    { 
	Image      image  = null;
	URL        imageURL = null;

	
	try
	{	 	    
	    imageURL = clazz.getResource( imageName );

	    if ( imageURL != null )
	    {
		// make sure the resource has content
		Object content = imageURL.getContent();
		// An image's content is a producer that holds the open connection, so the image is
		// made from it; other content is closed.
		if ( content instanceof InputStream )
		    ((InputStream) content).close();
		if ( content != null )
		{
		    image = ( content instanceof ImageProducer ) ? toolkit.createImage( (ImageProducer) content )
			: toolkit.getImage( imageURL );
		    if ( image != null )
			trackImage( image );
		}
		else
		{
		    writeLog( 0, "Image " + imageName +" content is null" ); 
		    image = null;
		}
	    }
	    
	    if ( image == null )
	    {
		// Try loading the picture in the installation directory
                if ( (new File("..\\data\\" + imageName)).exists() )
                    image  = toolkit.getImage( "..\\data\\" + imageName );

                // try in the current directory
                else if ( (new File(imageName)).exists() )
                    image = toolkit.getImage( imageName );
                
                else
 		{
 		    writeLog( 0, "Image " + imageName 
 			      +" not found in jar file, ..\\data, nor current directory" ); 
		    image = null;
 		}

		if ( image != null )
		    trackImage( image );
	    }
	}

	catch ( InterruptedException ie )
	{
	    writeLog( 0, "Could not load image: " + imageName );
	    writeLog( 0, ie );
	}
	catch ( IOException io )
	{
	    writeLog( 0, "Content of " + imageName + " is not a known Image format." );
            if (imageURL != null)
                writeLog(0, imageURL.toString());
	    writeLog( 0, io );
	    image = null;
	}
	catch ( Exception ex )
	{
	    writeLog( 0, "Image " + imageName +" not found." ); 
            if (imageURL != null)
                writeLog(0, imageURL.toString());
	    writeLog( 0, ex );
	    image = null;
	}
	return( image );
    }

    private void trackImage( Image image ) throws InterruptedException
    {
	// Every image shares ID 0 and is removed after its wait, so the error check covers this image
	// only.
	tracker.addImage( image, 0 );
	tracker.waitForID( 0 );	
	boolean failed = tracker.isErrorID( 0 );
	tracker.removeImage( image, 0 );
	if ( failed ) 
	{
	    writeLog( 0, "MediaTracker Error loading image.  Image is null." );
	    image = null;
	}   
    }

    /**
     * sets the file writing verbosity level.
     * @param logFileVerbosity  the log verbosity level
     */
    public void setLogFileVerbosity( int logFileVerbosity )
    { 
	this.logFileVerbosity = logFileVerbosity;
    }

    /**
     * Write the stack trace of a throwable to the log, or to the error stream if there is no log.
     * @param messageVerbosity the message verbosity level
     * @param e the throwable to write
     */
    public void writeLog( int messageVerbosity, Throwable e ) 
    {
	// A null throwable writes nothing. Without a log, the stack trace goes to the error stream.
	if ( log != null || e==null )
	{
	    if ( e != null )
	    {  
		StringWriter stackWriter = new StringWriter();
		PrintWriter tmpWriter = new PrintWriter( stackWriter );
		e.printStackTrace( tmpWriter );	
		tmpWriter.flush();  
		log.writeLogFile( this, logFileVerbosity, messageVerbosity, stackWriter.toString() );
	    }
	}
	else
	    e.printStackTrace();
    }

    /**
     * Write to a log stream.  Without a log, writes to the standard out stream
     * when the verbosity is above 3.
     * @param messageVerbosity the message verbosity level
     * @param msg A string message to write
     */
    public void writeLog( int messageVerbosity, String msg ) 
    {
	// Without a log, the message verbosity is ignored. At the default level of 1, nothing is
	// printed.
	if ( log == null )
	{
	    if ( logFileVerbosity > 3 )
		System.out.println( msg );
	}
	else
	    log.writeLogFile( this, logFileVerbosity, messageVerbosity, msg );
    }    
}
