/*
 * Static lookup table that maps a component ID to the subcomponent rows shown under it. Each row
 * is {child ID, display label, column 3 flag, column 4 flag}, and both flags hold the TRUE or
 * FALSE string. Some child IDs, such as SERVER_MANAGEMENT_SERVICES, are map keys themselves. A
 * caller can therefore call getSubComponents again with a row's ID and walk the tree down one
 * level at a time.
 */
package com.novell.application.installwizard.ui;

import java.util.HashMap;

/*
 * Class to manage component subcomponents
 */
public class ComponentTree {

	/**
	 * Identifing strings
	 */
	public static final String SERVER_DS					= "SERVER_DS";
	public static final String SERVER_NO_DS					= "SERVER_NO_DS";
	public static final String WORKSTATION					= "WORKSTATION";
	public static final String SERVER_DS_NO_DEFAULT			= "SERVER_DS_NO_DEFAULT";
	public static final String SERVER_NO_DS_NO_DEFAULT		= "SERVER_NO_DS_NO_DEFAULT";
	public static final String WORKSTATION_NO_DEFAULT 		= "WORKSTATION_NO_DEFAULT";

	/**
	 * Flags are kept as strings rather than booleans so that each row fits in one String[].
	 * Columns 3 and 4 of every row hold one of these two values.
	 */
	public static final String TRUE							= "true";
	public static final String FALSE						= "false";

	public static final String SERVER_MANAGEMENT_SERVICES_NO_DEFAULT ="SMS_NO_DEFAULT";
	public static final String SERVER_MANAGEMENT_SERVICES	= "SMS";
	public static final String PDS 							= "PDS";
	public static final String INVENTORY_AGENT 				= "INV_AGENT";
	public static final String REMOTE_MANAGEMENT 			= "REMOTE_MANAGEMENT";

	public static final String ADDITIONAL_OPTIONS 			= "Options";
	public static final String DISTRIBUTOR 					= "PD_COMPS_DIST";
	public static final String	PDS_DATABASE 				= "PDS_DATABASE";
	public static final String	INVENTORY_DATABASE 			= "INV_DATABASE";
	public static final String	INVENTORY_SERVER 			= "INV_SERVER";
	public static final String	INVENTORY_PROXY 			= "INV_PROXY";
	public static final String	C1_SNAPINS 					= "C1_SNAPINS";

	public static final String ADDITIONAL_NO_DS_OPTIONS			= "Options_No_DS";
	public static final String ADDITIONAL_UPGRADE 				= "Options_Upgrade";
	public static final String ADDITIONAL_UPGRADE_NO_DS			= "Options_Upgrade_No_DS";

	/**
	 * Keyed by component ID, valued by the String[][] rows for that ID. It is filled only by the
	 * static block below, which makes 12 entries.
	 */
	private static HashMap m_components = new HashMap();
	private static HashMap m_info = new HashMap();

	static {
	
	
	// The SERVER_MANAGEMENT_SERVICES and ADDITIONAL_OPTIONS IDs in these rows are keys of their
	// own. For example, getSubComponents(SERVER_DS) returns these two rows, and getSubComponents
	// on the first row's ID returns the three rows put at 62.
	String[][] s_SERVER_DS = {
	{SERVER_MANAGEMENT_SERVICES, "ZENworks Policy-Enabled Management Services", FALSE, FALSE},
	{ADDITIONAL_OPTIONS, "Additional Options", FALSE, FALSE}};
	m_components.put(SERVER_DS, s_SERVER_DS);

	// Unlike SERVER_DS, this table points at the NO_DEFAULT management list and at the upgrade
	// options list.
	String[][] s_SERVER_DS_NO_DEFAULT = {
	{SERVER_MANAGEMENT_SERVICES_NO_DEFAULT, "ZENworks Policy-Enabled Management Services", FALSE, FALSE},
	{ADDITIONAL_UPGRADE, "Additional Options", FALSE, FALSE}};
	m_components.put(SERVER_DS_NO_DEFAULT, s_SERVER_DS_NO_DEFAULT);
	
	// Every row here has TRUE in column 3. The NO_DEFAULT table at 64 lists the same three
	// children and labels with FALSE instead.
	String[][] s_SERVER_MANAGEMENT_SERVICES = {
	{PDS, "Policy and Distribution Server", TRUE, FALSE},
	{INVENTORY_AGENT, "Inventory Agents", TRUE, FALSE},
	{REMOTE_MANAGEMENT, "Remote Management", TRUE, FALSE}};
	m_components.put(SERVER_MANAGEMENT_SERVICES, s_SERVER_MANAGEMENT_SERVICES);

	String[][] s_SERVER_MANAGEMENT_SERVICES_NO_DEFAULT = {
	{PDS, "Policy and Distribution Server", FALSE, FALSE},
	{INVENTORY_AGENT, "Inventory Agents", FALSE, FALSE},
	{REMOTE_MANAGEMENT, "Remote Management", FALSE, FALSE}};
	m_components.put(SERVER_MANAGEMENT_SERVICES_NO_DEFAULT, s_SERVER_MANAGEMENT_SERVICES_NO_DEFAULT);

	String[][] s_ADDITIONAL_OPTIONS = {
	{DISTRIBUTOR, "Distributor", FALSE, FALSE},
	{PDS_DATABASE, "Server Management Database", FALSE, FALSE},
	{INVENTORY_DATABASE, "Inventory Database", FALSE, FALSE},
	{INVENTORY_SERVER, "Inventory Server", FALSE, FALSE},
	{INVENTORY_PROXY, "Inventory Proxy Server", FALSE, FALSE},
	{C1_SNAPINS, "ConsoleOne Snapins", FALSE, FALSE}};
	m_components.put(ADDITIONAL_OPTIONS, s_ADDITIONAL_OPTIONS);

	// Same as ADDITIONAL_OPTIONS except that the PDS_DATABASE row is left out.
	String[][] s_ADDITIONAL_UPGRADE = {
	{DISTRIBUTOR, "Distributor", FALSE, FALSE},
	{INVENTORY_DATABASE, "Inventory Database", FALSE, FALSE},
	{INVENTORY_SERVER, "Inventory Server", FALSE, FALSE},
	{INVENTORY_PROXY, "Inventory Proxy Server", FALSE, FALSE},
	{C1_SNAPINS, "ConsoleOne Snapins", FALSE, FALSE}};
	m_components.put(ADDITIONAL_UPGRADE, s_ADDITIONAL_UPGRADE);

	String[][] s_SERVER_NO_DS = {
	{SERVER_MANAGEMENT_SERVICES, "ZENworks Policy Enabled Management Services", FALSE, FALSE},
	{ADDITIONAL_NO_DS_OPTIONS, "Additional Options", FALSE, FALSE}};
	m_components.put(SERVER_NO_DS, s_SERVER_NO_DS);

	String[][] s_SERVER_NO_DS_NO_DEFAULT = {
	{SERVER_MANAGEMENT_SERVICES_NO_DEFAULT, "ZENworks Policy Enabled Management Services", FALSE, FALSE},
	{ADDITIONAL_UPGRADE_NO_DS, "Additional Options", FALSE, FALSE}};
	m_components.put(SERVER_NO_DS_NO_DEFAULT, s_SERVER_NO_DS_NO_DEFAULT);

	// Same as ADDITIONAL_OPTIONS except that the INVENTORY_SERVER row is left out.
	String[][] s_ADDITIONAL_NO_DS_OPTIONS = {
	{DISTRIBUTOR, "Distributor", FALSE, FALSE},
	{PDS_DATABASE, "Server Management Database", FALSE, FALSE},
	{INVENTORY_DATABASE, "Inventory Database", FALSE, FALSE},
	{INVENTORY_PROXY, "Inventory Proxy Server", FALSE, FALSE},
	{C1_SNAPINS, "ConsoleOne Snapins", FALSE, FALSE}};
	m_components.put(ADDITIONAL_NO_DS_OPTIONS, s_ADDITIONAL_NO_DS_OPTIONS);

	// Has neither PDS_DATABASE nor INVENTORY_SERVER, combining the upgrade cut with the no-DS cut.
	String[][] s_ADDITIONAL_UPGRADE_NO_DS = {
	{DISTRIBUTOR, "Distributor", FALSE, FALSE},
	{INVENTORY_DATABASE, "Inventory Database", FALSE, FALSE},
	{INVENTORY_PROXY, "Inventory Proxy Server", FALSE, FALSE},
	{C1_SNAPINS, "ConsoleOne Snapins", FALSE, FALSE}};
	m_components.put(ADDITIONAL_UPGRADE_NO_DS, s_ADDITIONAL_UPGRADE_NO_DS);

	// These are the only rows with TRUE in column 4. The NO_DEFAULT variant at 116 differs only in
	// column 3.
	String[][] s_WORKSTATION = {
	{C1_SNAPINS, "ConsoleOne Snapins", TRUE, TRUE}};
	m_components.put(WORKSTATION, s_WORKSTATION);

	String[][] s_WORKSTATION_NO_DEFAULT = {
	{C1_SNAPINS, "ConsoleOne Snapins", FALSE, TRUE}};
	m_components.put(WORKSTATION_NO_DEFAULT, s_WORKSTATION_NO_DEFAULT);

	}
	/**
	 * Returns the stored array itself rather than a copy, so a caller that edits a row changes it
	 * for every later call. Leaf IDs such as PDS have no entry and give null, as does a null ID.
	 */
	public static String[][] getSubComponents(String componentID) {
		Object oComponent = m_components.get(componentID);

		if (oComponent == null)
			return null;

		return (String[][])oComponent;
	}

	public static String[] getComponentInfo(String componentID) {
		Object oInfo = m_info.get(componentID);

		if (oInfo == null)
			return null;

		return (String[])oInfo;
	}

}
