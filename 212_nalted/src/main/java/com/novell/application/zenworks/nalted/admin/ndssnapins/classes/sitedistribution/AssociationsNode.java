/*
 * Holds one association row: an object name and type, seven on/off flags, the container type and
 * two original-position numbers, all read and written through plain getters and setters. A node
 * built with the no-argument constructor has only appLauncher set, with containerType ID_NA and
 * both original positions 0.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

class AssociationsNode {

	public AssociationsNode() {
	}
	
	/**
	 * The originalIndex argument is stored in the originalInterval field, which
	 * getOriginalInterval returns.
	 */
	public AssociationsNode(String name, String objType, boolean forceRun, boolean appLauncher, 
							boolean startMenu, boolean desktop, boolean systemTray,	
							boolean startBar, boolean forceCache, int containerType,
							int originalLevel, int originalIndex) {
		this.name = name;
		this.objType = objType;
		this.forceRun = forceRun;
		this.appLauncher = appLauncher;
		this.startMenu = startMenu;
		this.desktop = desktop;
		this.systemTray = systemTray;
		this.startBar = startBar;
		this.forceCache = forceCache;
		
		this.containerType = containerType;
		this.originalLevel = originalLevel;
		this.originalInterval = originalIndex;
	}

	public void setName(String newName) {
		name = newName;
	}
	
	public String getName() {
		return name;
	}
	
	public void setObjType(String newObjType) {
		objType = newObjType;
	}

	public String getObjType() {
		return objType;
	}

	public void setForceRun(boolean b) {
		forceRun = b;
	}
	
	public boolean isForceRun() {
		return forceRun;
	}

	public void setAppLauncher(boolean b) {
		appLauncher = b;
	}
	
	public boolean isAppLauncher() {
		return appLauncher;
	}

	public void setStartMenu(boolean b) {
		startMenu = b;
	}
	
	public boolean isStartMenu() {
		return startMenu;
	}

	public void setDesktop(boolean b) {
		desktop = b;
	}
	
	public boolean isDesktop() {
		return desktop;
	}

	public void setSystemTray(boolean b) {
		systemTray = b;
	}
	
	public boolean isSystemTray() {
		return systemTray;
	}
	
	public void setStartBar(boolean b) {
		startBar = b;
	}
	
	public boolean isStartBar() {
		return startBar;
	}

	public void setForceCache(boolean b) {
		forceCache = b;
	}
	
	public boolean isForceCache() {
		return forceCache;
	}
	
	public void setContainerType(int contType) {
		containerType = contType;
	}

	public int getContainerType() {
		return containerType;
	}

	public void setOriginalLevel(int oLevel) {
		originalLevel = oLevel;
	}

	public int getOriginalLevel() {
		return originalLevel;
	}

	public void setOriginalInterval(int oInterval) {
		originalInterval = oInterval;
	}

	public int getOriginalInterval() {
		return originalInterval;
	}

	private String name = "";
	private String objType = "";
	private boolean forceRun = false;
	/**
	 * App Launcher is the only flag on by default, matching the page's default flags of 1.
	 */
	private boolean appLauncher = true;
	private boolean startMenu = false;
	private boolean desktop = false;
	private boolean systemTray = false;
	private boolean startBar = false;
	private boolean forceCache = false;
	
	// user or workstation (valid only if this is a container)
	private int containerType = AssociationsNode.ID_NA;
	
	private int originalLevel = 0;				// 0 = no original level
	private int originalInterval = 0;	// 0 = no original index
	
	// container types
	public static int ID_NA = -1;
	/**
	 * Row types: -1 for a non-container, 0 for a container applied to users, 1 for one applied to
	 * workstations.
	 */
	public static int ID_USER = 0;
	public static int ID_WS = 1;
}
