package com.novell.zenworks.desktop.inventory.common;

import java.io.File;

/**
 * The role of an inventory server and the folders that follow from it. The role is a set of
 * bits: 1 workstations send scans to it, 2 intermediate (staging) server, 4 root (enterprise)
 * server receiving roll-ups, 8 top-level server with no next level, 16 has a database. The
 * roles in use are 1, 2, 3, 17, 18, 19, 20, 25 (standalone) and 29. The Storer, Sender and
 * Receiver folders lie under the scan folder: DBDir, EntPushDir and EntMergeDir.
 */
public class InventoryService
{
	public static final int WORKSTATION = 1;
	public static final int STAGING = 2;
	public static final int ENTERPRISE = 4;
	public static final int TOP_LEVEL = 8;
	public static final int DATABASE = 16;

	public static final String DBDIR = "DBDir";
	public static final String ENTPUSHDIR = "EntPushDir";
	public static final String ENTMERGEDIR = "EntMergeDir";

	private final int serverType;
	private final int role;
	private final String scanDir;
	private final String componentStatus;
	private final String dictionaryDir;

	public InventoryService(int role)
	{
		this(0, role, null, null, null);
	}

	public InventoryService(int serverType, int role, String scanDir, String componentStatus, String dictionaryDir)
	{
		this.serverType = serverType;
		this.role = role;
		this.scanDir = scanDir;
		this.componentStatus = componentStatus;
		this.dictionaryDir = dictionaryDir;
	}

	public int getRole()
	{
		return role;
	}

	public int getServerType()
	{
		return serverType;
	}

	public String getComponentStatus()
	{
		return componentStatus;
	}

	public boolean providesInventoryService()
	{
		return (role & WORKSTATION) != 0;
	}

	public boolean providesStagingService()
	{
		return (role & STAGING) != 0;
	}

	public boolean providesEnterpriseService()
	{
		return (role & ENTERPRISE) != 0;
	}

	public boolean hasDatabase()
	{
		return (role & DATABASE) != 0;
	}

	public boolean isStandAlone()
	{
		return (role & TOP_LEVEL) != 0;
	}

	public String getScanDir()
	{
		return scanDir;
	}

	public String getDBDir()
	{
		return scanDir + File.separator + DBDIR;
	}

	public String getEntPushDir()
	{
		return scanDir + File.separator + ENTPUSHDIR;
	}

	public String getEntMergeDir()
	{
		return scanDir + File.separator + ENTMERGEDIR;
	}

	public String getDictionaryDir()
	{
		return dictionaryDir;
	}
}
