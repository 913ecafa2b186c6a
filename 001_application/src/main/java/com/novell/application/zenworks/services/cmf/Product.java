package com.novell.application.zenworks.services.cmf;

/**
 * Installed product requirement of a component (ComponentReqEntry).
 */
public class Product
{
	public int prodFlags;
	public String prodEntryName;
	public String prodEntryValue;
}
