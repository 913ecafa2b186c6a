/*
 * Gives the time a file was last modified, turning the zero that File reports for a missing file
 * into FileNotFoundException. The constructor also records whether the JVM reports a NetWare
 * operating system.
 */
package com.novell.application.servman.services.file;

import java.io.File;
import java.io.FileNotFoundException;

public class NFileUtils {
    private String m_srcFile = null;
    private String m_srcDir = null;
    private String m_destFile = null;
    private int m_flags = 0;
    private int m_attrs = 0;
    private boolean m_bIsNetWare = false;

    /**
     * Creates a file utility object without any data within it
     */
    public NFileUtils() {
        m_bIsNetWare = System.getProperties().getProperty("os.name").startsWith("NetWare") ;
    }

  public long GetTimeStamp(String fileName) throws SecurityException, FileNotFoundException {
    long stamp = new File(fileName).lastModified();
    	
	    // File.lastModified returns 0 both for a missing file and on an I/O error, so both are
	    // reported as not found, as is a file dated exactly at the epoch.
	    if (stamp == 0) 
		   throw new FileNotFoundException("File Not Found");

    return stamp;
  }
}
