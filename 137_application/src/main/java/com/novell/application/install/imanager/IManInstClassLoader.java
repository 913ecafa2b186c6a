package com.novell.application.install.imanager;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader for IManager Install.
 * Loads classes from its own URLs first and falls back to the given parent loader.
**/
public class IManInstClassLoader extends URLClassLoader {
	
	private ClassLoader myParent = null;
	
/**
 * @param urls locations to load classes from
 * @param parentCL loader to fall back on when a class is not found
 */
public IManInstClassLoader(URL[] urls, ClassLoader parentCL) {
	// A null parent makes the superclass search only the bootstrap classes and then these URLs, so
	// these URLs are tried before myParent.
	super(urls,null);
	myParent = parentCL;
}

public Class loadClass(String name) throws java.lang.ClassNotFoundException {
	
	Class cl = null;
	try {
		cl = super.loadClass(name);
	} catch (Throwable th) {
		if (myParent != null)
			cl = myParent.loadClass(name);
		else {
			try {
				throw th;
			} catch (Throwable t) {
				t.printStackTrace();
				throw new ClassNotFoundException(name, t);
			}
		}
	}
	return cl;
}
}
