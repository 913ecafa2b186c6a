/*
 * Supplies the gateway console's display strings as a list resource bundle. getContents returns a
 * key/value table that ResourceBundle searches by key. Code loads the bundle by its fully
 * qualified class name and calls getString with these keys. A key renamed here must be renamed at
 * every lookup, or getString throws MissingResourceException for it. Besides label and button
 * text, the table holds flag values, image file names and error text.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import java.util.ListResourceBundle;

/**
 * List Resource Bundle class for NFS Gateway  Console -Contains all the resources
 */
public class NFSGWResources extends ListResourceBundle
{

	/**
	 * Each row is a key and a string value, so getString can read any entry. Several keys appear
	 * more than once with equal values. When ListResourceBundle builds its lookup map, a later row
	 * replaces an earlier one, so lookups return the same text. The memory dialog reads "Minimum",
	 * "Maximum" and "InUse" for its labels. The save-to-log dialog reads "Constant-1" and
	 * "Constant-0" as the overwrite flag, so changing those values changes what is sent to
	 * saveMemoryUtilization. The "Range:" values are display text only; this class enforces none
	 * of the bounds they describe.
	 */
	static private final Object[][] contents ={{"NFSAdmin","NFSAdmin"},
                                        	   {"NFSGateWay","NFSGateWay"},
                                   		   {"DefaultVol","Default Config."},
                                      	   {"DisplayVol","Show Volumes"},
                                       	   {"AddVol","Add Volume"},
                                       	   {"Statistics","Statistics"},
                                       	   {"Memory Utilize","Memory Utilization"},
                                       	   {"ReqAllVol","NFS requests"},
                                       	   {"LockStatus","Lock Status"},
                                       	   {"LockByVol","By Volume"},
                                       	   {"LockByConn","By Connection"},
                                       	   {"CacheOptions","Options"},
                                       	   {"AllVolCons","<<All Volumes>>"},
                                       	   {"VolCons","GWVolumes"},
                              		       {"NFSMenuItemName","NFS MenuItem Name"},
                                       	   {"NFSToolbarItemDescription","NFS ToolBar Description"},
                                       	   {"NFSMenuItemDescription","NFS Menu Description"},
                                           {"RhostName","Remote Host Name:"},
                                           {"Rpath","Remote Path:"},
                                           {"GWVolName","GateWay Volume Name:"},
                                           {"MountStat","Mount Status:"},
                                           {"RPCcnt","RPC Retry Count:"},
                                           {"RPCtimeout","RPC Packet Timeout:"},
                                           {"NFSpckt","NFS Packet Transfer Size:"},
                                           {"NFSfilelock","Enable Remote NFSServer File Locking:"},
                                           {"UID","UNIX UID Used For Mounting:"},
                                           {"GID","UNIX GID Used For Mounting:"},
                                           {"Accesscntl","Access Control Mode:"},
                                           {"NDSrights","Rights Of NDS Objects Mapped to UNIX group world:"},
                                           {"NWVolshadow","Netware Volume on which Shadow Files are Created:"},
                                           {"Mntstart","Mount Volume on Start Up:"},
                                           {"MntRO","Mount Volume Read only:"},
                                           {"WriteTh","Enable Write Through:"},
                                           {"WriteThspace","Enable Write Through When Remote Space falls below:"},
                                           {"NoBlocks","No Of Blocks Initially Allocated for Volume(Each 256KBytes):"},
                                           {"CR","Create"},
                                           {"ER","Erase"},
                                           {"FS","File Scan"},
                                           {"MO","Modify"},
                                           {"RO","Read"},
                                           {"WR","Write"},
                                           {"AC","Access Control"},
                                           {"SV","Supervisory"},
                                           {"Mode1","NetWareMode"},
                                           {"Mode2","GateWay Mode#1"},
                                           {"Mode3","GateWay Mode#2"},
                                           {"Mode4","NFS Mode"},
                                           {"Title","Trustee Rights"},
                                           {"addvol","Add Volume"},
                                           {"VolumeConfig","Volume Configuration"},
                                           {"ok","OK"},
                                           {"cancel","Cancel"},
                                           {"AddVolTitle","AddVolumeDialog"},
                                           {"MountVolume","Mount the Volume"},
                                           {"hosts","AvailableHosts"},
                                           {"hostpaths","AvailablePaths"},
                                           {"cons1","Selected Path"},
                                           {"DefTitle","Default Settings"},
                                           
                                           {"insert","Insert"},
                                           
                                           {"HostInfo","Host Information"},
                                           {"hostspaths","Available Hosts/Paths"},
                                           
                                           {"addhost","Add Host to Availble Hosts"},
                                           
                                           {"remove","Remove"},
                                           {"help","Help"},
                                           {"EventName","Event Name"},
                                           {"NoOfCalls","Number of Calls"},
                                           {"NoOfTimeouts","Number of Timeouts"},
                                           {"ReadAttr","Read Attributes"},
                                           {"SetAttr","Set Attributes"},
                                           {"LookUp","Look Up"},
                                           {"ReadLnk","Read Link"},
                                           {"Read","Read"},
                                           {"Write","Write"},
                                           {"Create","Create File"},
                                           {"Delete","Delete File"},
                                           {"ReName","Rename"},
                                           {"Link","Link"},
                                           {"SymLink","Symbolic Link"},
                                           {"CreateDir","Create Directory"},
                                           {"DeleteDir","Delete Directory"},
                                           {"ReadDir","Read Directory"},
                                           {"FileSys","File System Status"},
                                           {"Save","Save"},
                                           {"SaveClntReq","Save ClientRequests on Server"},
                                           {"Clear","Clear"},
                                           {"ClearClntReq","Clear the file that stores ClientRequests"},
                                           {"ClntReqTitle","Client Requests For the Volume"},
                                           {"SaveToLog","Save to LogFile"},
                                           {"OverWriteLog","OverWrite the Logfile"},
                                           {"CacheProcess","NO. of Cache Processes:"},
                                           {"CacheBuffers","Life Time of Cache Buffers:"},
                                           {"DirComparision","Directory Comparision Frequency:"},
                                           {"CacheMinSize","Minimum Size of Cache:"},
                                           {"CacheMaxSize","Maximum Size of Cache:"},
                                           {"Minimum","Minimum:"},
										   //This is "Minimum:" in Memory Utilization Dialog Box
                                           {"Maximum","Maximum:"},
										   //This is "Maximum:" in Memory Utilization Dialog Box
                                           {"InUse","In Use:"},
										   //This is "In Use:" in Memory Utilization Dialog Box
                                           {"MemoryUtilize","Memory Utilization"},
                                           {"DeleteLock","Delete"},
                                           {"LockInformation","Lock Information"},
                                           {"DeleteLockFile","Delete Lock File"},
                                           {"LockStatus","Lock Status"},
                                           {"LockRange","Lock Range"},
                                           {"LockRange","Lock Range"},
                                           {"Close","Close"},
                                           {"LocksByConnection","Locks By Connection"},
                                           {"FileName","File Name"},
                                           {"FileType","File Type"},
                                           {"FileLength","File Length"},
                                           {"DetailedVolumeStatus","Detailed Volume Status"},
                                           {"VolumeStatus","Volume Status"},
                                           {"VolumeName","Volume Name"},
                                           {"RemoteServerStatus","Remote NFS Server Status"},
                                           {"RemoteLockManagerStatus","Remote LockManager Status"},
                                           {"RemotePath","RemotePath"},
                                           {"TotalDiskSpace","Total Disk Space"},
                                           {"AvailableDiskSpace","Availbale Disk Space"},
                                           {"TotalDirectoryEntries","Total Directory Entries"},
                                           {"AvailableDirectoryEntries","Available Directory Entries"},
                                           {"Yes","Yes"},
                                           {"No","No"},
                                           {"Range:0","Default:0 & NoBody:-2"},
                                           {"Range:0-10","Default:5 & Range:0-10"},
                                           {"Range:1-120","Default:2 & Range:1-120"},
                                           {"Range:512-8192","Default:8192 & Range:512-8192"},
                                           {"Range:0-1024","Default:500 & Range:1-1024"},
                                           {"Range:1-256","Default:1 & Range:1-256"},
                                           {"Range:1-20","Default:10 & Range:1-20"},
                                           {"Range:1-600","Default:10 & Range:1-600"},
                                           {"Range:0-600","Default:300 & Range:0-600"},
                                           {"Range:256-1024","Default:512 & Range:256-1024"},
                                           {"Range:1024-8192","Default:1024 & Range:1024-8192"},
                                           {"AddVolumeError","Please Enter Valid Values for RemoteHost\nRemotePath\nGateWayVolumeName"},
                                           {"volumes","volumes"},
                                           {"volume","volume"},
                                           {"VolumesView","Volumes List View"},
                                           {"Properties","Properties"},
                                           {"Mount","Mount"},
                                           {"UnMount","UnMount"},
                                           {"ClientRequests","Client Requests"},
                                           {"LockInfo","Lock Information"},
                                           {"DetStatus","Detailed Status"},
                                           {"DeleteVol","Delete"},
                                           {"GWViewSnapin","GateWay View Snapin"},
                                           {"GWViewSnapinDes","GateWay View Snapin Description"},
                                           {"Constant-1","1"},
                                           {"Constant-0","0"},
                                           {"Constant-2","2"},
                                           {"Constant-3","3"},
                                           {"Constant-4","4"},
                                           {"Volume.gif","Volume.gif"},
                                           {"NFSServer.gif","NFSServer.gif"},
                                           {"NFSAdmin","NFSAdmin"},
                                           {"GWVolumes","GWVolumes"},
                                           {"Conn.No","Connection No."},
                                           {"Conn.Name","Connection Name"},
                                           {"NFSGateway-Setting Parameters","NFSGateway Options"},
                                           {"ArrayIndex-Exception","ArrayIndex-Exception"},
										   {"DuplicateVolume","Duplicate Volume names are not allowed"}
                                       };


				//content is returned
				public Object[][] getContents()
				{
					// ListResourceBundle calls this when it first needs a key and builds its
					// lookup map from the rows. The static array itself is returned rather than a
					// copy, so a caller that modified it would change the shared table.
					return contents;
				}




} // End NFSGWResources
