package com.novell.nfs.nfsadmin;

/**
 * Public class PermanentSocketException : Indicates a failure to perform an operation
 * through the communication class.
 */
public class PermanentSocketException extends NFSAdminException 
{
	public PermanentSocketException() {}

	public PermanentSocketException(String errMesg) {
		super(errMesg);
	}
}
