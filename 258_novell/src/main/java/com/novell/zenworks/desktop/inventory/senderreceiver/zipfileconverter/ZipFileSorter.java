package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.utility.QuickSortStringsVector;

import java.io.File;
import java.util.Enumeration;

/**
* <p> This is a utility class which takes in a directory name and returns
*	 all the zip files sorted by their file names </p>
*/
public class ZipFileSorter implements Enumeration, ZipFileConversionConstants
{	
	private String[] filesForCascading = null;
	private int currentFile = 0;
	private int numberOfFiles = 0;
	private Tracer tracer = null;
	
	/**
	 * <p> Constructor </p>
	 * @param dirName - dir from which files are fetched and sorted by name
	 */
	public ZipFileSorter(String dirName) 
	{
		this(dirName, null);
	}

	/**
	 * <p> Constructor </p>
	 * @param dirName - dir from which files are fetched and sorted by name
	 */
	public ZipFileSorter(String dirName, Tracer tracer) 
	{
		this.tracer = tracer;
	
		try
		{		
			filesForCascading = 
				new File(dirName).list(new ZipFilenameFilter(dirName, tracer));
			numberOfFiles = filesForCascading.length;
			// sort them by their names
			this.sort();
		}
		catch(Exception e)
		{
			numberOfFiles = 0;
		}
	}

	/**
	 * <p> Sort the zip files </p>
	 */
	private void sort()
	{
		// the vector with only the file names
		QuickSortStringsVector fileNames = new QuickSortStringsVector();
		
		// put all the filenames into the QuickSortVector
		for(int loop = 0; loop < numberOfFiles; loop++)
		{
			fileNames.addElement(filesForCascading[loop]);
		}
		
		// now sort the strings in the QuickSortVector
		fileNames.sort();
		
		// now copy the file names into our filesForCascading;
		for(int loop = 0; loop < numberOfFiles; loop++)
		{
			filesForCascading[loop] = (String)fileNames.elementAt(loop);
		}
		
		// clean up 
		fileNames.removeAllElements();
		fileNames = null;
	}

	/**
	 * <p> Used to determine its capability of iterating </p>
	 */
	public boolean hasMoreElements()
	{
		return currentFile < numberOfFiles;
	}

	/**
	 * <p> Returns the current file name without moving on </p>
	 */
	public Object nextElement()
	{
		if(hasMoreElements())
			return(filesForCascading[currentFile]);
		else
			return(null);
	}

	/**
	 * <p> Moves on to the next file </p>
	 */
	public void closeElement() 	
	{	
		currentFile++;
	}

	/**
	 * <p> Used to reset the iterator </p>
	 */
	public void reSet()
	{
		currentFile	= 	0;
	}
	
	/**
	 * Test case
	 */
	public static void main(String s[])
	{
		ZipFileSorter zfSorter = 
			new ZipFileSorter("e:\\inventory\\zipfileconverter\\recvdir");
			
		while(zfSorter.hasMoreElements())
		{
			System.out.println("File picked for processing : " + zfSorter.nextElement());
			zfSorter.closeElement();
		}
	}
}
