/*
 * Holds three strings for one SASL method: its name, its config location and its description; each
 * setter stores a copy, and each getter returns null until its setter runs.
 */
package com.novell.application.install.bordermanager;

class SASLMethodInfo
{
	String methodName;
	String methodConfigLoc;
	String descriptionLoc;

	public void setMethodName(String methodsName)
	{
		methodName = new String(methodsName);
	}

	public void setMethodConfigLoc(String configLoc)
	{
		methodConfigLoc = new String(configLoc);
	}

	public void setDescriptionLoc(String descLoc)
	{
		descriptionLoc = new String(descLoc);
	}

	public String getMethodName()
	{
		return methodName;
	}

	public String getMethodConfigLoc()
	{
		return methodConfigLoc;
	}

	public String getDescriptionLoc()
	{
		return descriptionLoc;
	}

}
