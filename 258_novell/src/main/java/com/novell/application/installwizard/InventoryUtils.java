/*
 * Declares, per Server, operations that append sections to a response-file StringBuffer and
 * operations that answer, by name, whether a component is installed, upgradable or current. One
 * method also appends the objects to create.
 */
package com.novell.application.installwizard;

import java.util.Hashtable;

public interface InventoryUtils
{
	public void appendProductSelectionResponseFileOutput(StringBuffer buffer, Server server);

	public void appendPathResponseFileOutput(StringBuffer g_NIUDirectory, Server server);

	public void appendDatabaseResponseFileOutput(StringBuffer g_Buffer, Server server);

	public void appendGlobalServerResponseFileOutput(StringBuffer g_Buffer, Hashtable inst_idAttributes);
	
	public void getResponseFileOutput(StringBuffer buffer, Server server);
	
	public boolean hasUpgradableComponent(Server server, String componentName);

	public boolean isComponentAlreadyInstalled(Server server, String componentName);

	public boolean hasCurrentVersion(Server server, String attribName);
	
	public void appendObjectsToCreate(StringBuffer buffer, Server server);
}
