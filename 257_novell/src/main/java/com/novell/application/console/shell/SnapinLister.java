package com.novell.application.console.shell;

/**
 * Finds snapin collections (jars, zips and folders) and the registration items of their
 * registrars, and the class loader that loads them.
 */
interface SnapinLister
{
	SnapinCollectionInfo[] getSnapinCollections();

	ClassLoader getClassLoader();
}
