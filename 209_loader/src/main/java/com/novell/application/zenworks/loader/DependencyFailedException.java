/*
 * Reports that a module could not start because a module it depends on failed. ZENLoader leaves
 * either name null, depending on where it throws this.
 */
package com.novell.application.zenworks.loader;

public class DependencyFailedException extends ZENModuleException {

	private String className;
	private String dependencyName;

	public DependencyFailedException(String className, String dependencyName) {
		super();
		this.className = className;
		this.dependencyName = dependencyName;
	}
	public String getDependencyName() {
		return dependencyName;
	}

	public String getClassName() {
		return className;
	}
}
