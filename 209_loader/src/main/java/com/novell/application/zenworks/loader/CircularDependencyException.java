/*
 * Reports a module reached again while still resolving its own dependencies, keeping that module's
 * class name.
 */
package com.novell.application.zenworks.loader;

public class CircularDependencyException extends ZENModuleException {

	private String classname;

	public CircularDependencyException(String classname) {
		super();
		this.classname = classname;
	}

	public String getClassName() {
		return classname;
	}
}
