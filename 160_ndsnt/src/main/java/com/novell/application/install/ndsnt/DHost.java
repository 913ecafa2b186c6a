/*
 * Shared constants for the directory service install: process and file names, Windows service
 * names, wait limits in minutes, and length limits for tree names and passwords.
 */
package com.novell.application.install.ndsnt;

public interface DHost
{
   public static final String processName = "DHost.exe";

   /**
    * These three names begin with a backslash so they can be appended straight onto a directory
    * path.
    */
   public static final String dhostFilename     = "\\dhost.exe";
   public static final String dhostStartFile    = "\\dhostStart.bat";
   public static final String dhostReStartFile  = "\\dhostReStart.bat";
   public static final String dsInstallLog      = "DSInstall.log";
   public static final String dsCompleteFile    = "DSInstall.err";
   public static final String NDSUpdateDir      = "NDSUpdate";
   public static final String NIUpdateDir       = "NIUpdate";

   public static final String NDS_CONSOLE_FILENAME     = "NDSCons.exe";
   public static final String NDS_SERVICE_FILENAME     = "NDSServ.exe";
   public static final String NDS_SERVICE_STRING       = "NDS Server0";

   public static final String SMDR_SERVICE_FILENAME    = "w32smdr.exe";
   public static final String SMDR_SERVICE_STRING      = "W32 SMDR";

   public static final String SLP_SERVICE_FILENAME    = "slpd.exe";
   public static final String SLP_SERVICE_STRING      = "slpd";
   public static final String SLP_PROCESS_NAME        = "slpd.exe";

   /**
    * Minute counts suited to the minutes argument of DSInfo's wait methods; the install and schema
    * waits allow 20 minutes, and uninstall allows 8.
    */
   public static final int INSTALL_WAIT_MINS = 20;
   public static final int UNINSTALL_WAIT_MINS = 8;
   public static final int SCHEMA_WAIT_MINS = 20;

   public static final int MAX_TREE_LENGTH = 32;
   public static final int MAX_PASSWORD_LENGTH = 128;
}
