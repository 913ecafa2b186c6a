package com.novell.application.zenworks.nal.common.lib;

import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.RegKeyEntry;
import com.novell.application.zenworks.nal.common.lib.aot.RegValueEntry;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

/***
 * An abstract class that defines the readRegFile, writeRegFile and callback functions,
 * provided by zSnapLib, which are implemented by the class extending this class.
 *
 * An implementation of this class must implement callbackFunc
 *
**/
public abstract class RegConversionFuncs
{
	/**
	 * Return values for callbackFunc and registry type codes.
	 */
	public static final int CALLBACK_CONTINUE = 0;
	/**
	 * Return values for callbackFunc.
	 */
	public static final int CALLBACK_HALT = 1;
	public static final int REG_TYPE_3 = 3;
	public static final int REG_TYPE_4 = 4;

	/**
	 * Parses the .reg file and returns the path of the aot file it wrote.
	 */
	private native String parseRegFile(java.lang.Object progressForm, String regFilePath) throws IOException;

	/**
	 * Set before parsing starts, so callbackFunc implementations can read the total size while
	 * parsing runs. For a missing file it is 0.
	 */
	protected long regFileSize = 0;
	private String aotFileName = "";
	
    public abstract int callbackFunc(Object ImageWindow,String cszFileName, int iRegSize);
    
    /**
    * This static constructor loads the shared library zSnapLib
    * and is called when the class is loaded by the JVM, the first time.
    */
    static
    {    	
    	 try 
    	 {
    		 System.loadLibrary("zsnaplib");
		 }
    	 catch (UnsatisfiedLinkError e) 
		 {
			 System.out.println("Unable to load zSnapLib");
		 }
    }
   
    
    /**
     * This method takes the registry file path, parses the file and converts its contents
     * to an aot file, returning a DataInputStream to this aot file
     */ 
    public DataInputStream readRegFile(Object progressForm, String regFilePath) throws IOException
    {
    	File regFile = new File(regFilePath);
    	regFileSize = regFile.length();
    	// The returned stream reads the generated aot file. The caller owns the stream and must
    	// close it.
    	aotFileName = parseRegFile(progressForm, regFilePath);
    	System.out.println("...........aot file: " + aotFileName);
    	DataInputStream dataInStream = null;
    	FileInputStream dummyFileStream = new FileInputStream(aotFileName);
		dataInStream = new DataInputStream(dummyFileStream);
    	return dataInStream;
    }
    /**
     * this method writes the data (parsed regFile) to the registry file path
     */
    private static native void writeToRegFile(String regFilePath, Vector parsedRegData) throws IOException;
    
    /**
     * this method writes the parsed aot data contained in the byte str to the registry file path
     */
	public static void writeToRegFile(String regFilePath, byte[] byteStr) throws IOException
    {	    	
    	ByteArrayInputStream byteInStream = new ByteArrayInputStream(byteStr);
    	DataInputStream dataInStream = new DataInputStream(byteInStream);    		
    	// Starts with room for 500 entries and grows by 50 at a time.
    	Vector parsedRegData = new Vector(500,50);
    	// One header object is reused for every entry. Each Read overwrites it before the type is
    	// checked.
    	Entry nextEntry = new Entry();
    	try 
    	{
    		Entry.VerifyStream(dataInStream);
    		// For a byte array stream, available() is exactly the number of unread bytes, so the
    		// loop stops at the end of byteStr.
    		while (dataInStream.available() > 0) 
    		{
    			nextEntry.Read(dataInStream);
    			// 6 = registry key entry, 5 = registry value entry
    			if (nextEntry.GetType() == 6) 
    			{
    				// The typed entry is built from the header just read and then reads its own
    				// body. Entries of any other type are skipped so that the next header starts
    				// in the right place.
    				RegKeyEntry curRegKey = new RegKeyEntry(nextEntry);
    				curRegKey.Read(dataInStream);
    				parsedRegData.addElement(curRegKey);
    			}
    			else if (nextEntry.GetType() == 5) 
    			{
    				RegValueEntry curRegValue = new RegValueEntry(nextEntry);
    				curRegValue.Read(dataInStream);
    				parsedRegData.addElement(curRegValue);
    			}
    			else 
    			{
    				nextEntry.Skip(dataInStream);
    		    }
    		}
    		dataInStream.close();
			byteInStream.close();				
    		
    		// Passing a Vector selects the native overload. This runs only if the whole buffer was
    		// parsed without an IOException; otherwise nothing is written.
    		writeToRegFile(regFilePath, parsedRegData);
    	}
		catch (IOException e) 
		{
			throw new IOException("Unable to write registry file " + regFilePath, e);
		}		
	
    }
}
