/*
 * Wraps the install library's file access behind directory-and-name calls: existence checks,
 * copies, deletion, and opening readers, writers and editable config files. delete, exists,
 * getReader and getWriter each build a FileLocation for the directory and validate it first.
 * copyIfDestIsMissing checks exists before copying through the shared CopyEngine.
 */
package com.novell.application.install.tomcat4;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class NISFileUtilities implements FileUtilitiesIF 
{

	CopyEngine ce = new CopyEngine();
	
	public boolean copyIfDestIsMissing(String srcPath, String srcFN, String destPath, String destFN) throws Exception
	{
		if(exists(destPath, destFN))
		{
			return false;
		}
		else
		{
			System.out.println("Copying " + srcFN + " to " + destFN);
			copy(srcPath, srcFN, destPath, destFN);
			return true;
		}
	}

	public void copy(String srcPath, String srcFN, String destPath, String destFN) throws Exception
	{
		// CopyEngine.copy takes the file names first and the paths second, the reverse of this
		// method's parameter order.
		ce.copy(srcFN, destFN, srcPath, destPath);
	}

	public void delete(String filePath, String fileFN) throws Exception
	{
	    FileLocation fl = new FileLocation(filePath);
	    fl.validate(true, false);
		fl.unlink(fileFN);
	}
	
	public boolean exists(String filePath, String fileFN) throws Exception
	{
	    FileLocation fl = new FileLocation (filePath);
	    fl.validate(true, false);
	    // Starts true, so an exception that doesn't mention NameNotFoundException reports the file
	    // as present and copyIfDestIsMissing skips the copy.
	    boolean exists = true;
	    try {
		    exists = fl.fileExists(fileFN); 
	    } catch (Exception e) {
	    	//fl.fileExists may throw a NameNotFoundException instead of
	    	//just returning false; treat that as a missing file.
	    	String exceptionString = e.toString();
	    	System.out.println("Got exception: " + exceptionString);
	    	if (null != exceptionString && exceptionString.indexOf("NameNotFoundException") != -1)
	    	{	    	
		    	exists = false;
	    	}
	    }
	    
	    return exists;
	}
	
	public ConfigFileInterface getConfigFile(String filePath, String fileFN) throws Exception
	{
		// This JTG_ConfigFile constructor passes createNew as false, so a missing file raises
		// InstallException.
		return (ConfigFileInterface) new JTG_ConfigFile(filePath, fileFN);
   	}

	public Reader getReader(String filePath, String fileFN) throws FileNotFoundException, Exception
	{
		FileLocation fl = new FileLocation(filePath);
	    fl.validate(true, false);
		// No charset is given, so the platform default is used.
		return (  new InputStreamReader( fl.getInputStream(fileFN) ) );
	}
	
	public Writer getWriter(String filePath, String fileFN) throws IOException, Exception
	{
		FileLocation fl = new FileLocation(filePath);
		fl.validate(true, false);
		return (new OutputStreamWriter(fl.getOutputStream(fileFN)));
	}

}
