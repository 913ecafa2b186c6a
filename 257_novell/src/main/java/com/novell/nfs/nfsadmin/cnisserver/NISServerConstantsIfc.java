/*
 * Shared flag constants: two booleans and two text values, "1" and "0".
 */
package com.novell.nfs.nfsadmin.cnisserver;

public interface NISServerConstantsIfc {
	final static boolean INFO = true;
	final static boolean INSERT = false;
	final static String INS = "1";
	final static String DEL = "0"; 

}
