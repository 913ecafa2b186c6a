package com.novell.application.servman.services.nativemodule;

/**
 * Date of a loaded module, filled in by Services.GetNLMDate.
 */
public class ModuleInfo
{
	public int Year;
	public int Month;
	public int Day;
}
