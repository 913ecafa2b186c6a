package com.novell.application.zenworks.services.cmf;

/**
 * Registry value requirement of a component (ComponentReqEntry).
 */
public class Registry
{
	public int regFlags;
	public String regKey;
	public String regName;
	public String regValue;
}
