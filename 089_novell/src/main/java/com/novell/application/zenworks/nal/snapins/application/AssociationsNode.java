package com.novell.application.zenworks.nal.snapins.application;

/**
 * A row of an associations table: an application (or, on an application's own page, the object
 * it is associated with), where it shows (force run, launcher, start menu, desktop, system tray,
 * quick launch, force cache), whether it can run disconnected, whether it is associated with a
 * user (ID_NA) or a workstation (ID_WS), and the two stored numbers of the association.
 */
public class AssociationsNode
{
	public static final int ID_NA = 0;
	public static final int ID_WS = 1;

	private String name;
	private String objType;
	private boolean forceRun;
	private boolean appLauncher;
	private boolean startMenu;
	private boolean desktop;
	private boolean systemTray;
	private boolean startBar;
	private boolean forceCache;
	private boolean disconnectable;
	private int assocType;
	private int value1;
	private int value2;

	public AssociationsNode(String name, String objType, boolean forceRun, boolean appLauncher,
		boolean startMenu, boolean desktop, boolean systemTray, boolean startBar, boolean forceCache,
		int assocType, int value1, int value2)
	{
		this.name = name;
		this.objType = objType;
		this.forceRun = forceRun;
		this.appLauncher = appLauncher;
		this.startMenu = startMenu;
		this.desktop = desktop;
		this.systemTray = systemTray;
		this.startBar = startBar;
		this.forceCache = forceCache;
		this.assocType = assocType;
		this.value1 = value1;
		this.value2 = value2;
	}

	public String getName() { return name; }

	public String getObjType() { return objType; }

	public int getAssocType() { return assocType; }

	public int getValue1() { return value1; }

	public int getValue2() { return value2; }

	public boolean isForceRun() { return forceRun; }

	public void setForceRun(boolean b) { forceRun = b; }

	public boolean isAppLauncher() { return appLauncher; }

	public void setAppLauncher(boolean b) { appLauncher = b; }

	public boolean isStartMenu() { return startMenu; }

	public void setStartMenu(boolean b) { startMenu = b; }

	public boolean isDesktop() { return desktop; }

	public void setDesktop(boolean b) { desktop = b; }

	public boolean isSystemTray() { return systemTray; }

	public void setSystemTray(boolean b) { systemTray = b; }

	public boolean isStartBar() { return startBar; }

	public void setStartBar(boolean b) { startBar = b; }

	public boolean isForceCache() { return forceCache; }

	public void setForceCache(boolean b) { forceCache = b; }

	public boolean isDisconnectable() { return disconnectable; }

	public void setDisconnectable(boolean b) { disconnectable = b; }

	public String toString() { return name; }
}
