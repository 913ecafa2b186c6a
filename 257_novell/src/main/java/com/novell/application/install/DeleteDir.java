/*
 * Removes a directory tree depth first: the constructor lists the top folder and hands it to
 * deleteFiles. That method recurses into each subdirectory and unlinks files and emptied
 * directories, and then the constructor unlinks the top folder itself. Any InstallException from
 * listing, container checks or unlinking stops the walk and reaches the caller, so a failure
 * partway can leave part of the tree in place.
 */
package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NINativeRoutines;

import java.util.BitSet;
import java.util.Enumeration;

/** Deletes a directory together with all the files and directories in it.
*/

public class DeleteDir {

/** Deletes the given directory and everything in it.
 *
 */
	
	public DeleteDir(String dirPath) 
	throws InstallException
	{
		FileLocation folder = new FileLocation(dirPath);

		Enumeration fileList = null;
		
		try
		{
			fileList = folder.list();
		}
		catch (InstallException e)
		{
			throw e;
		}
	
		   try
		   {
			   deleteFiles(fileList, folder, folder.getLocalPath());
		   }
		   catch ( InstallException e)
		   {
			throw e;
		   }

		   try
		   {
			   // Runs only after deleteFiles returned without throwing, so the folder should be
			   // empty by now; null is passed where other calls pass an entry name.
			   folder.unlink(null);
		   }
		   catch ( InstallException e)
		   {
			throw e;
		   }
		}

   boolean deleteFiles(Enumeration fileList, FileLocation folder, String dirPath) 
   throws InstallException
   {

	boolean wasDeleted = true;

	String lastDirectory = dirPath;
	String dirToDelete = null;

	java.io.InputStream isDeleteFile = null;

	FileLocation fileLocation;

{
	while(fileList.hasMoreElements()) {
		    Object file = fileList.nextElement();

		boolean isContainer = false;

		try
		{
		isContainer = folder.isContainer( (String)file);
		}
		catch ( InstallException e)
		{
			throw e;
		}
		if (isContainer)

		{
			dirToDelete = ((String)file);
			// Child paths are joined with a backslash, e.g. dirPath C:\app and entry lib give
			// C:\app\lib.
			String dirPathSum = new StringBuffer().append(dirPath).append("\\").append((String)file).toString();

			lastDirectory = dirPath;
			
			fileLocation = new FileLocation(dirPathSum);

			System.out.println("The directory being scanned ".concat(String.valueOf(String.valueOf(dirPathSum))));

			isDeleteFile = null;

			Enumeration dir;
	
			try
	   		{
		   		dir = fileLocation.list();
	   		}
	   		catch ( InstallException e)
	   		{
                            throw e;
	   		}

			wasDeleted = deleteFiles(dir, fileLocation, dirPathSum);

				} else {
		   try
		   {

		   		System.out.println("The name of the file to be deleted is ".concat(String.valueOf(String.valueOf(folder.getLocalPath()))).concat("\\").concat(String.valueOf(String.valueOf((String)file))));

			if (folder.isContainer((String)file) == false)
			{
				makeFileDeletable(folder,(String)file);
			}
		
			   folder.unlink((String)file);

		   }

		   catch (InstallException e )
		   {

			throw e;
		   }
		}

		   // A subdirectory is unlinked from its parent only after the recursive call has emptied
		   // it; dirToDelete is then reset so later plain-file entries skip this step.
		   if (dirToDelete != null )
		   {
			   try
			   {
				folder.unlink(dirToDelete);
				dirToDelete = null;
				lastDirectory = dirPath;
			   }
			   catch ( InstallException e)
			   {
				throw e;
			   }
					   
		   }

	
	}
}

// Holds the value from the most recent subdirectory call, or true if the folder had none.
return wasDeleted;
}

private void makeFileDeletable(FileLocation folder, String fileString) {

	String fileToModify = 	new StringBuffer().append(folder.getLocalPath()).append("\\").append(fileString).toString();

	NINativeRoutines theNative = new NINativeRoutines();

	BitSet theAttributes = new BitSet();

	// Bits 1 through 4 are set, and the BitSet is passed with the backslash-joined full path to
	// the native attribute routine before the caller unlinks the file.
	theAttributes.set(3);
	theAttributes.set(4);
	theAttributes.set(1);
	theAttributes.set(2);

	theNative.setStreamAttributes(fileToModify, theAttributes);

	FileLocation fileLocation = null;

	String theFile = null;

	return;
}
}
