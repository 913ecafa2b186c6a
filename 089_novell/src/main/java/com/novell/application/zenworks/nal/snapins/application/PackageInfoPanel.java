package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.lib.zenapppackage.ZenAppPackage;

/**
 * The package page's panel of an Application object, which reads the object's install package for
 * the other pages of the book.
 */
public final class PackageInfoPanel
{
	/**
	 * The package the page read: none, as the package page shows no panel and reads no package here
	 * (see PackageInfoSnapin).
	 */
	public static ZenAppPackage getZenAppPackage()
	{
		return null;
	}
}
