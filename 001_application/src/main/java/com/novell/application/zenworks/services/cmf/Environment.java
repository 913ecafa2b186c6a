package com.novell.application.zenworks.services.cmf;

/**
 * Environment variable requirement of a component (ComponentReqEntry).
 */
public class Environment
{
	public int envFlags;
	public String envName;
	public String envValue;
}
