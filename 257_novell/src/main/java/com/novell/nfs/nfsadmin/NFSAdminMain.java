/*
 * Holds program-wide state as public static fields. These are a login flag, an integer for the NIS
 * server, one shared AdministeredServer instance, and the relative paths of the help pages.
 */
package com.novell.nfs.nfsadmin;

public class NFSAdminMain implements ResourcesIfc {
	
	/**
	 * Static and mutable, so every part of the program reads and writes the same value; it starts
	 * false.
	 */
	public static  boolean loginflag = false;
	public static int nisserver;
	/**
	 * Created once when the class loads; the popup menu's Logout action passes this same instance
	 * to the logout call, so all callers work on one server object.
	 */
	public static AdministeredServer ad = new AdministeredServer();
	/**
	 * Each help path starts with a backslash separator and names no directory, so it only forms a
	 * full path when joined to a base location.
	 */
	public static String HelpManageUsers = "\\User_Manage.html";
	public static String HelpAddUser = "\\User_Add.html";
	public static String HelpDeleteUser = "\\User_Delete.html";
	public static String HelpUserInfo = "\\User_Info.html";
	public static String HelpManageGroups = "\\Group_Manage.html";
	public static String HelpAddGroup = "\\Group_Add.html";
	public static String HelpDeleteGroup = "\\Group_Delete.html";
	public static String HelpGroupInfo = "\\Group_Info.html";
	public static String HelpGWAddVolume = "\\NFSGATE_Add_vol.html";
	public static String HelpGWDefaultVolume = "\\NFSGATE_Default_vol.html";
	public static String HelpGWVolumeConfig = "\\NFSGATE_Vol_Conf.html";
	public static String HelpGWParameters = "\\NFSGATE_Parameters.html";
	public static String HelpGWClntReq = "\\NFSGATE_Req.html";
	public static String HelpGWSaveLog = "\\NFSGATE_Save_Log.html";
	public static String HelpGWMemory = "\\NFSGATE_Memory.html";
	public static String HelpGWLockInfoVol = "\\NFSGATE_Lock_Vol.html";
	public static String HelpGWLockInfoConn = "\\NFSGATE_Lock_Conn.html";
	public static String HelpGWHostsPaths = "\\NFSGATE_Hosts_Paths.html";
	public static String HelpGWVolumeStatus = "\\NFSGATE_Vol_Status.html";
	public static String HelpNISClientAccess = "\\NIS_Client_Access.html";
	public static String HelpDNSAccess = "\\NIS_DNS_Client_Access.html";
	public static String HelpCreateNDS = "\\Edit_Create_NDS.html";
	public static String HelpServerParam = "\\edit_servprof_param.html";
}
