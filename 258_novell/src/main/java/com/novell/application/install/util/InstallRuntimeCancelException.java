/*
 * Unchecked cancellation exception; each constructor passes nothing, a wrapped exception or a
 * message straight to the superclass.
 */
package com.novell.application.install.util;

public class InstallRuntimeCancelException extends InstallRuntimeException {

	Exception e;

	//Default constructor
	public InstallRuntimeCancelException(){
		super();
	}
	public InstallRuntimeCancelException(Exception e){
		super(e);
	}

	public InstallRuntimeCancelException(String s){
		super(s);
	}

}
