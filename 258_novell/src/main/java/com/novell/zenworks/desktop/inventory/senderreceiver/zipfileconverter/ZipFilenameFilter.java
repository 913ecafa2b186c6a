/*
 * Filters a directory listing down to zip files that can be opened for read-write and that pass
 * ZipFileSanityCheck; any exception along the way rejects the file.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;

class ZipFilenameFilter implements FilenameFilter,SenderReceiverConstants{

	private String zip_dir;
    private Tracer tracer;

    public ZipFilenameFilter(String zip_dir){
        this.zip_dir = zip_dir;
    }
    
    public ZipFilenameFilter(String zip_dir,Tracer tracer){
    	this.tracer = tracer;
    	this.zip_dir = zip_dir;
    }
    
    /**
    * Accepts only .zip files that can be opened for writing and pass the sanity check.
    */
    public boolean accept(File dir,String name){
    	 try{
    	     if(!name.endsWith(".zip"))
    	        return false;
    	     
             // The path is built from zip_dir, not from the dir argument supplied by the listing.
             String file = zip_dir+ File.separator + name;
             ZipFileSanityCheck zfsc = new ZipFileSanityCheck(zip_dir,name);
             RandomAccessFile rf = null;
             try{
                  // Opening in "rw" mode only probes write permission, and the handle is closed
                  // straight away below.
                  rf = new RandomAccessFile(file,"rw");
             }catch(IOException ioe){
                 rf = null;
                 tracer.out(ServerConstants.SUPPORT,"The zip file to be copied does not have the required permission "+ file); 
                 return false;
             }
             try{
             	if(rf!=null)
                    rf.close();
             }catch(IOException ioe){
             	rf = null;
             	return false;
             }
    	    	// Reached only once the write probe has succeeded; the sanity check object was
    	    	// built earlier but runs only here.
    	    	return zfsc.sanityCheck();
    	    	 
    	    }catch(Exception e){
    	 	  // An exception from the sanity check, or from anywhere else in this method, means
    	 	  // the file is not accepted.
    	 	  return false;
    	    }
    	
    }
    
}
