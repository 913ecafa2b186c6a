/*
 * Supplies the English display strings for the NFS server admin screens as a Java resource bundle,
 * keyed by text that callers pass to ResourceBundle.getString. Most keys equal their value, but
 * several map to different wording, for example "NFS Server" to "NFSServer" and "Server
 * Utilization" to "NFS Server Utilization(%)". Callers load the bundle by its fully qualified
 * class name, as SNMPThresholds does, and look up keys such as "OK", "Cancel", "Help" and
 * "NFSAdmin". Lookups go through the ListResourceBundle machinery, which reads the table from
 * getContents.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import java.util.ListResourceBundle;

public class NFSServerResources extends ListResourceBundle
{
	/**
	 * Each row is {key, value}, where the key is a String and the value is the displayed text. A
	 * lookup must match the key exactly, including embedded "\n" characters and spaces. For
	 * example, "Default: 3\nRange: 1 - 150" only matches a caller string with the same newline.
	 * Calling getString on a key that is absent throws MissingResourceException rather than
	 * returning null.
	 */
	private static final Object[][] contents = 
	{
			{"NFSAdmin","NFSAdmin"},
			{"SnapinName","NFS Server Menu Snapin"},
			{"SnapinDescription","This snapin is responsible for NFS Server menu and all its menuitems"},
			{"NFS Server","NFSServer"},
			{"Export Volumes","Export Volumes"},
			{"Statistics","Statistics"},
			{"Utilization","Utilization"},
			{"NFS Client Requests","NFS Requests"},
			{"Lock Status","Lock Status"},
			{"By Client","By Client"},
			{"By FileName","By FileName"},
			{"Clients tracked by Status Monitor","Monitored clients"},
			{"Mount Status","Mount Status"},
			{"Options","Options"},
			{"Set Parameters","NFSServer Options"},
			{"SNMP Thresholds","SNMP Thresholds"},
			{"Number of NFS Threads","Number of NFS Threads"},
			{"Default: 3\nRange: 1 - 150","Default: 3\nRange: 1 - 150"},				
			{"Number of Open File Cache","Number of Open File Cache"},
			{"Default: 512\nRange: 32 - 1024","Default: 512\nRange: 32 - 1024"},
			{"Open File Aging Interval","Open File Aging Interval"},
			{"Default: 1\nRange: 0 - 2000","Default: 1\nRange: 0 - 2000"},
			{"Number of Request Cache Entries","Number of Request Cache Entries"},
			{"Default: 256\nRange: 64 - 512","Default: 256\nRange: 64 - 512"},
			{"Enable Cache Write Through","Enable Cache Write Through"},
			{"TransportMode","Transport Mode"},
			{"UDPAndTCP","UDP and TCP"},
			{"UDPOnly","UDP Only"},
			{"TCPOnly","TCP Only"},
			{"Default: NO","Default: NO"},
			{"NO","NO"},
			{"YES","YES"},
			{"Lock Manager Grace Period","Lock Manager Grace Period"},
			{"Default: 45\nRange: 10 - 60","Default: 45\nRange: 10 - 60"},
			{"RestartService","Parameters are changed successfully.\n The NFS Server must be restarted before the\n parameter changes take effect.Goto StartStopServices menu\nand stop NFS Server and restart it."},
			{"OK","OK"},
			{"Cancel","Cancel"},
			{"Remove","Remove"},		
			{"Add","Add"},
			{"Info","Info"},
			{"Help","Help"},
			{"Exported Directories","Exported Directories"},
			{"ExportOptions","Export Options"},
			{"None","None"},
			{"Remove >>","Remove >>"},
			{"<< Add","<< Add"},
			{"Path","Path"},
			{"Trusted Hosts","Trusted Hosts"},
			{"Leave it empty to allow access to all hosts and hostgroups","Leave it empty to allow access to all hosts and hostgroups"},
			{"Hosts with Root Access","Hosts with Root Access"},
			{"Root Hosts","Root Hosts"},
			{"Hosts and Hostgroups whose root user has Admin rights to the exported path","Hosts and Hostgroups whose root user has Admin rights to the exported path"},
			{"Hosts with Read-Write Access","Hosts with Read-Write Access"},
			{"Read-Write Hosts","Read-Write Hosts"},
			{"Hosts and Hostgroups whose users have read-write rights to the exported path","Hosts and Hostgroups whose users have read-write rights to the exported path"},
			{"Read-Only Access","Read-Only Access"},
			{"Anonymous Access","Anonymous Access"},
			{"Access Control Mode","Access Control Mode"},
			{"NetWare Mode","NetWare Mode"},
			{"NetWare-NFS Mode","NetWare-NFS Mode"},
			{"NFS-NetWare Mode","NFS-NetWare Mode"},
			{"NFS Mode","NFS Mode"},
			{"Independent Mode","Independent Mode"},
			{"Host/HostGroup","Host/HostGroup"},
			{"Type","Type"},
			{"Host Name","Host Name"},
			{"Host","Host"},
			{"WebEnabled","Web Enabled"},
			{"HOST","HOST"},
			{"HOST GROUP","HOST GROUP"},			
			{"Client","Client"},
			{"PathName","PathName"},
			{"Close","Close"},
			{"Event Name","Event Name"},
			{"No.of Calls","No.of Calls"},
			{"%ofCalls","%ofCalls"},
			{"Seconds/Call","Seconds/Call"},
			{"Total Seconds","Total Seconds"},
			{"Reset","Reset"},
			{"Reset Statistics","Reset Statistics"},
			{"Save","Save"},
			{"Save Statistics","Save Statistics"},
			{"CPU","CPU"},
			{"Disk","Disk"},
			{"Network","Network"},
			{"Idle","Idle"},
			{"Server Utilization","NFS Server Utilization(%)"},	
			{"Data Processed","Data Processed"},
			{"Total Bytes","Total Bytes"},
			{"Speed","Speed(KB/Sec)"},
			{"DataSent","Data Sent to Clients"},
			{"DataRead","Data Read from Disk"},
			{"Refresh","Refresh"},
			{"Refresh Statistics","Refresh Statistics"},
			{"SNMP Event","SNMP Event"},
			{"Threshold(%)","Threshold(%)"},
			{"Level","Level"},
			{"Alert if Open File Cache Utilization Exceeds","Alert if Open File Cache Utilization Exceeds"},
			{"Alert if Request Cache Utilization Exceeds","Alert if Request Cache Utilization Exceeds"},
			{"Alert if UDP Receive Queue Cache Utilization Exceeds","Alert if UDP Receive Queue Cache Utilization Exceeds"},
			{"LocksByClient","Locks By Client Names"},
			{"FileName","File Name"},
			{"Server","Server"},
			{"Status","Status"},
			{"Type","Type"},
			{"Length","Length"},
			{"ClientName","Client Name"},
			{"LocksByFile","Locks By File Name"},			
			{"MonitoredClients","Monitored Clients"},
			{"ConfirmRemove","Are you sure you want to remove Exported Directory"},
			
			{"WrongNumberOfTokens","WrongNumberOfTokens"},
			{"UnknownError","UnknownError"},
			{"RPCFailed","RPC Failed"},
			{"SerializationFailure","SerializationFailure"},
			{"InvalidParameter","Invalid Parameter"},
			{"DatabaseOpenFailure","DatabaseOpenFailure"},
			{"DatabaseWriteFailure","DatabaseWriteFailure"},
			{"GeneralFailure","GeneralFailure"},
			{"MemoryFailure","MemoryFailure"},
			{"NamespaceError","Namespace Error"},
			{"Check The Ranges Shown in ToolTips","Check The Ranges Shown in ToolTips"},
			{"Path already exists","Duplicate paths or parent/children of\n already exported paths cannot be exported"},			
			{"DisallowedPath","DisallowedPath"},
			{"ServiceAbsent","ServiceAbsent"}
	};
	
	/**
	 * ResourceBundle.getBundle instantiates bundle classes reflectively through a public
	 * no-argument constructor, so removing or hiding this constructor would stop the bundle from
	 * loading.
	 */
	public NFSServerResources()
	{
		super();
	}
	/**
	 * ListResourceBundle calls this to build its key lookup and returns the same static array on
	 * each call. Edits to the table therefore belong in contents, not here.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
