/*
 * Reports a module that could not be loaded, such as a class that cannot be found, created or
 * cast, with its class name and optional cause.
 */
package com.novell.application.zenworks.loader;

public class InvalidModuleException extends ZENModuleException {

	private String classname;

	public InvalidModuleException(Throwable cause, String classname) {
		super(cause);
		this.classname = classname;
	}

	public InvalidModuleException(String classname) {
		super();
		this.classname = classname;
	}

	public String getClassName() {
		return classname;
	}
}
