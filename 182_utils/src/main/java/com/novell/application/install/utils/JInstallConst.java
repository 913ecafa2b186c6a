package com.novell.application.install.utils;

/**
 * <b>JInstallConst</b> is a collection of constants used by JInstall installation classes.
 */

public interface JInstallConst {
	/*
	 ** dhostProcessName is the name of the process as it shows up in taskmanager
	 */
	public static final String dhostProcessName = "DHost.exe";

	/*
	 ** dhostFilename is the name of the actual file.
	 */
	public static final String dhostFilename = "\\dhost.exe";

	/*
	 ** DS start and restart batch files
	 */
	public static final String dhostStartFile = "\\dhostStart.bat";
	/**
	 * Names with a leading backslash are meant to be appended to a directory that has no trailing
	 * separator, such as the one getNDSInstalledLocation returns.
	 */
	public static final String dhostReStartFile = "\\dhostReStart.bat";

	public static final String dsInstallLog = "DSInstall.log";
	public static final String dsCompleteFile = "DSInstall.err";

	/*
	 ** Update directories
	 */
	public static final String NDSUpdateDir = "NDSUpdate";
	public static final String NIUpdateDir = "NIUpdate";

	/*
	 ** NDS Console EXE Filename
	 */
	public static final String NDS_CONSOLE_FILENAME = "NDSCons.exe";

	/*
	 ** NDS Service name (NT)
	 */
	public static final String NDS_SERVICE_FILENAME = "NDSServ.exe";
	/**
	 * Windows service name used to start and stop the service and as the default registry service
	 * key.
	 */
	public static final String NDS_SERVICE_STRING = "NDS Server0";
	public static final String NDS_REGISTRY_PATH_KEY = "HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet001\\Services\\NDS Server0";
	/**
	 * The same value name DSUtil reads to find the dhost directory.
	 */
	public static final String NDS_REGISTRY_PATH_VALUE = "ImagePath";

	/*
	 ** SMDR Service name (NT)
	 */
	public static final String SMDR_SERVICE_FILENAME = "w32smdr.exe";
	public static final String SMDR_SERVICE_STRING = "W32 SMDR";

	/*
	 ** Installation timeout - minutes (Windows)
	 */
	public static final int INSTALL_WAIT_MINS       = 20;
	/**
	 * These timeouts are in minutes.
	 */
	public static final int UNINSTALL_WAIT_MINS     = 8;
	public static final int SCHEMA_WAIT_MINS        = 20;
}
