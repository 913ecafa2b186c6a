/*
 * Checked exception that NISServer throws, carrying a message describing a failed request.
 */
package com.novell.nfs.nfsadmin.cnisserver;

public class NISServerException extends Exception {

	
	public NISServerException() { super(); }
	
	public NISServerException(String message) { super(message); }
		
}
