/*
 * Deletes a directory tree through FileLocation, with all the work done in the constructor: it
 * lists the directory, removes its contents recursively, then unlinks the directory itself. Each
 * step catches InstallException, so a failed listing, delete or unlink lets the remaining steps
 * run and the constructor reports nothing.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NINativeRoutines;

import java.util.BitSet;
import java.util.Enumeration;

public class DeleteDirectory {
    
    public DeleteDirectory(String path) throws InstallException{
    FileLocation dir = new FileLocation(path);
    Enumeration list = null;
    try {
	    	list = dir.list(); 
	    } catch (InstallException ie) {	    	
	    }    
	try {
			boolean done = deleteFiles(list, dir,dir.getLocalPath());
	    } catch (InstallException ie) {
	    }
	    try {
	    dir.unlink(null);
	    } catch (InstallException ie) {
	    }  
    }
    boolean deleteFiles(Enumeration list, FileLocation dir, String ks) throws InstallException{
	    Enumeration list2 = list;
	    FileLocation dir2 = dir;
	    String tempfile2del = null;
	    String str = ks;
	    	// A null list, left by a failed listing, deletes nothing. A subdirectory is emptied by
	    	// recursion using a path built from ks and a backslash, then unlinked once its
	    	// contents are gone.
	    	while (list2 != null && list2.hasMoreElements()) {
	    	    Object o = list2.nextElement();
	    	    boolean is_c = false;
	    	    try {
	    	    	is_c = dir2.isContainer((String)o);
	    	    } catch (InstallException ie) {
	    	    }
	    	    if (is_c)
	    	    {
	    	    	tempfile2del = (String)o;
	    	    	String tempstr2 =  str + "\\" + (String)o;
	    	    	FileLocation tempb2 = new FileLocation(tempstr2);
	    	    	Enumeration e = null;
				    try {
				    	e = tempb2.list();
				    } catch (InstallException ie) {
				    }
				    deleteFiles(e,tempb2, tempstr2);
	    	    }
	    	    else
	    	    {
	    	    	// A file gets its stream attributes set before it is unlinked; an
	    	    	// InstallException from isContainer here goes to the caller.
	    	    	if (dir2.isContainer((String)o) == false) {
		    		   	makeFileDeletable(dir2, (String)o);
		    	    } 
		    	    try {
		    	    	dir2.unlink((String)o);
		    	    } catch (InstallException ie) {
		    	    }
	    	    }
	    	    if (tempfile2del != null) {
	    	    	try {
	    	    		dir2.unlink(tempfile2del);
	    	    	} catch (InstallException ie) {
	    	    	}
	    	    	tempfile2del = null;
	    	    	str = ks;
	    	    }   
			}
		return true;
	}
    
    
    /****
	*	description: 
	*	this just makes a file deletable by setting its stream attributes.
	*
	*/
	private void makeFileDeletable(FileLocation path, String fileName) {

		String localpath = path.getLocalPath();
		
		// The full path joins the directory's local path and the name with a backslash.
		String filePath = localpath+"\\"+fileName;

		NINativeRoutines ninr = new NINativeRoutines ();
		BitSet bitSet = new BitSet();
   		bitSet.set(3);
    		bitSet.set(4);
		bitSet.set(1);
		bitSet.set(2);

		ninr.setStreamAttributes(filePath, bitSet);
		
		bitSet = null;

		ninr = null;
		filePath = null;
		localpath = null;
		
	}
}
