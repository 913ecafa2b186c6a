/*
 * Supplies the English display text for the Objects menu snap-in and its host, user, group and
 * mapping dialogs as a fixed key-to-string table served through Java's ResourceBundle lookup. The
 * table models in this package load it by its full class name and call getString with keys such as
 * "Unix User" and "NetWare User" to label their column headers. Lookups go only one way, from key
 * to text, and nothing here is computed or changed at run time.
 */
package com.novell.nfs.nfsadmin.bobjects;

import java.util.ListResourceBundle;

/**
 * As the base class with no locale suffix, it is the bundle ResourceBundle.getBundle falls back to
 * when no class or properties file for the requested locale exists under the same base name.
 */
public class ObjectsResources extends ListResourceBundle {
    /**
     * Each row is a {key, text} pair. Keys are case-sensitive, so "OK" and "ok", or "Cancel" and
     * "cancel", are separate entries that happen to hold the same text. Several keys occur more
     * than once, such as "Properties", "ReNameOld", "AddUser", "Delete", "Help" and "AddGroup".
     * ListResourceBundle puts the rows into its lookup map in order, so the last row wins:
     * getString("AddGroup") yields "Add Unix Group", not "Add Group". Asking for a key that is
     * absent here and in any parent bundle makes getString throw MissingResourceException.
     * Trailing spaces and colons in values are part of the text the caller shows.
     */
    private static final Object[][] contents = {
		{"NFSAdmin","NFSAdmin"},
		{"SnapinName","Objects Menu Snapin"},
		{"SnapinDescription","This snapin is responsible for Objects menu and all its menuitems"},
		{"Confirm","Are you sure you want to Remove the Host"},
		{"Objects","Objects"},
		{"Users","Users"},
		{"Groups","Groups"},
		{"Hosts","Hosts"},
		{"Host Groups","Host Groups"},
		{"Hosts Information","Hosts Information"},
		{"LocalDomainHosts","Hosts in the Local Domain"},
		{"Add","Add"},
		{"AddHost","Add Host"},
		{"AddHostGroup","AddHostGroup"},
		{"AddDomain","AddDomain"},
		{"DomainName","DomainName"},
		{"AddAddress","AddAddress"},
		{"Address","Address"},
		{"Remove","Remove"},
		{"RemoveHost","Remove Host from the local domain"},
		{"RemoveHostGroup","RemoveHostGroup"},
		{"GroupInfo","Group Information"},
		{"OK","OK"},
		{"Cancel","Cancel"},
		{"HostName","Host Name"},
		{"HostGroupName","HostGroupName"},
		{"Element","Element"},
		{"Type","Type"},
		{"IPAddress","Primary IP Address "},
		{"PhyAddress","Primary Physical Address"},
		{"Aliases","Aliases"},
		{"OtherIPAddresses","Other IP Addresses"},
		{"MachineType","Machine Type "},
		{"OS","Operating System "},
		{"NDSObject","NDS Object "},
		{"NDSObjects","Available NDS Objects"},
		{"Info","Info"},
		{"Not Assigned","Not Assigned"},
		{"Help","Help"},
		{"AvailableHosts","Available Hosts"},
		{"AvailableHostGroups","AvailableHostGroups"},

		//UserTabs
		
		{"NetWare User","NetWare User Name:" },
		{"Unix User","UNIX User Name:" },
		{"Unix MemberShip","User MemberShip:" },
		{"UID","UID:" },
		{"Map","Map" },
		{"NFilter","Name Filter:" },
		{"MappedUsers","Mapped Users" },
		{"MappedGroups","Mapped Groups" },
		{"Filter","Filter" },
		{"ActionPane","Action Pane" },
		{"AFilter","Apply Filter" },
		{"TMapUser","Map NW User & Unix User" },
		{"TUnMapUser","Unmap the Selected Mapped User" },
		{"TMapGroup","Map NW Group & Unix Group"},
		{"TDelUser","Delete the Seleted User"},
		{"TDelGroup","Delete the Seleted Group"},
		{"TAddUser","Add Unix User"},
		{"TAddGroup","Add Unix Group"},
		{"TCancel","Disposes the Dialog "},
		{"TFilter","Apply the Filter"},
		{"NetWare Name","By NetWare Name"},
		{"Unix Name","By Unix Name"},
		{"AllEntries","AllEntries" },
		{"ByUID","ByUID" },
		{"NetWareFilter","NetWare Name Filter" },
		{"UnixFilter","Unix Name Filter" },
		{"UID Filter","UID Filter" },
		{"Llimit","Lower Limit" },
		{"Ulimit","Upper Limit" },
		{"AddUser","Add"},
		{"DeleteUser","Delete"},
		{"RenameUser","Rename"},
		{"UsersTitle","Managing Users"},
		{"Properties","Properties"},
		{"SortNWUsers","Sort By NetWareUserName"},
		{"SortUnixUsers","Sort By UnixUserName"},
		{"ReNameOld","Old Name"},
		{"ReNameNew","New Name"},
		{"ReNameNW","NetWare"},
		{"ReNameUnix","Unix"},
		{"ReNameTitle","ReName User"},
		{"UnMap","UnMap"},	
		
		//GroupTabs
		{"NetWare Group","NetWare Group Name:" },
		{"Unix Group","UNIX Group Name:" },
		{"ByGID","ByGID" },
		{"GID Filter","GID Filter" },
		{"GID","GID:" },
		{"AddGroup","Add Group"},
		{"DeleteGroup","Delete Group"},
		{"RenameGroup","Rename Group"},
		{"GroupsTitle","Managing Groups"},
		{"Properties","Properties"},
		{"SortNWGroups","Sort By NetWareGroupName"},
		{"SortUnixGroups","Sort By UnixGroupName"},
		{"ReNameOld","Old Name"},
		{"ReNameNew","New Name"},
		{"ReNameNW","NetWare"},
		{"ReNameUnix","Unix"},
		{"ReNameGroup","ReName Group"},
		
		//UserDialogs
		
		{"UserUID","User UID:"},
		{"UserGID","User GID:"},
		{"AddUser","Add"},
		{"NameError","Please Enter Valid Name"},
		{"UIDError","Please Enter UID\n Range:-4 to 2147483647"},
		{"GIDError","Please Enter GID\n Range:-4 to 2147483647"},
		{"UIDExists","The UID is already assigned to another Unix User"},
		{"UserExists","The Unix User is already Exists"},
		
		//GroupDialog
		{"GroupID","Group ID:"},
		{"AddGroup","Add Unix Group"},
		{"GIDExists","The GID is already assigned to another Unix Group"},
		{"GroupExists","The Unix Group is already Exists"},
		
		//MappedTables
		{"Delete","Delete"},
		{"DeleteUser","Delete"},
		{"NWUser","NetWare User"},
		{"UnixUser","Unix User"},
		{"Mapping","Mapping"},
		{"All","All"},
		{"Delete","Delete"},
		{"DeleteGroup","Delete Group"},
		{"NWGroup","NetWare Group"},
		{"UnixGroup","Unix Group"},
		
		//Users Information
		{"UserInfo","User Information"},
		{"NWUserInfo","NetWare User Information"},
		{"UnixUserInfo","Unix User Information"},
		{ "UserName","User Name"},
		{ "GroupName","Primary Group Name"},
		{ "DetInfo","Detailed Information" },
		{ "GroupMembers","Group MemberShip" },
		{ "RealName","Real Name" },
		{ "PassWord","PassWord" },
		
		{ "RealName","Real Name" },
		{ "HomeDir","Home Directory:" },
		{ "DefShell","Default Shell:" },
		{ "ChPassWord","Change PassWord" },
		{ "OldPasswd","Enter Old Password:"},
		{ "NewPasswd","Enter New Password:" },
		{ "ReTypePasswd","ReType New Password:" },
		
		{ "PasswordBlankError","Password must not be Blank"},
		
		{ "InsertUserinGroup","Insert Users"},
		{ "Insert","Insert"},
		{ "InsertNW","Insert NetWare User"},
		{ "InsertUnix","Insert Unix User"},
		{ "InsertBoth","Insert Both User"},
		{ "DeleteNW","Delete NetWare User"},
		{ "DeleteUnix","Delete Unix User"},
		{ "DeleteBoth","Delete Both Users"},
		{ "DeleteUserinGroup","Delete Users"},
		{ "AvailableUr","Available Users"},
		{ "InsertUr","Users In Group"},
		{ "AddUr","Adding User to Group"},
		{ "EditUsers","Edit Users"},
		{ "NWonly","NWOnly"},
		{ "Unixonly","UnixOnly"},
		{ "Both","Both"},
		{ "UserMemberShip","User MemberShip"},
		{ "NWUsers","NetWare Users"},
		{ "UnixUsers","Unix Users"},
		{"Help","Help"},

		{ "ok", "OK"},
		{ "cancel", "Cancel"},
		{ "Close", "Close"},
		{"UnknownError", "Unknown Error"}

	};

    /**
     * ListResourceBundle calls this when a key is first looked up and builds its cached map from
     * the result, so changes made to the array after that first lookup are not seen by getString.
     * The static array itself is handed out, not a copy.
     */
    public Object[][] getContents() {
	return contents;
    }
}
