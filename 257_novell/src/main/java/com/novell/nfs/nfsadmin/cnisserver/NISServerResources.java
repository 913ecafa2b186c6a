/*
 * Supplies the English text for the NIS server menu and dialogs as a ListResourceBundle, so that
 * QueryNISServer and RegenerationDialog can look strings up by key through
 * ResourceBundle.getBundle. Each entry pairs a key with its display text, and the
 * ListResourceBundle superclass does the lookup from the array that getContents returns.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import java.util.ListResourceBundle;

public class NISServerResources extends ListResourceBundle
{
    /**
     * Each row is a pair of key and text. Keys match only when spelled exactly, spaces and slashes
     * included, so "Not Found" and "Enable/DisableDomains" must be requested in that form.
     * RegenerationDialog compares a field's text with the "Not Found" value, so that value must
     * equal whatever text is put in that field. The "Confirmation" text ends in a newline so that
     * text appended after it starts on a new line.
     */
    private static final Object[][] contents = 
	{
	    {"NFSAdmin", "NFSAdmin"},
	    {"SnapinName", "NIS Server Menu Snapin"},
	    {"SnapinDescription", "This snapin is responsible for NIS Server menu and all its menuitems" },
	    {"NISServer", "NIS"},
	    {"NIS Server", "NIS Server"},
	    {"Initialize", "Initialize NIS"},
	    {"MasterDatabases", "Master Databases"},
	    {"EditMaps", "Edit Maps"},
	    {"SaveMaps", "Save Maps"},
	    {"PropagateMaps", "Propagate Maps"},
	    {"Replicas", "Replica Domains"},
	    {"Enable/DisableDomains", "Enable Domains"},
	    {"Query", "Query NIS Server"},
	    {"InitMaps", "Initialize Master Maps"},
	    {"MapName", "Map Name"},
	    {"MapInfo", "Map Information"},
	    {"NewMap", "New Map"},
	    {"MasterServer", "Master Server"},
	    {"TextFile", "Text File Name"},
	    {"ModificationDate", "Modification Date"},
	    {"Action", "Action"},
	    {"CreateMap", "Create Map from Text File"},
	    {"SaveMap", "Save  Map to Text File"},
	    {"DoNothing", "None"},
	    {"Add", "Add"},
	    {"Remove", "Remove"},
	    {"Info", "Info"},
	    {"OK", "OK"},
	    {"Cancel", "Cancel"},
	    {"Close", "Close"},
	    {"Help", "Help"},
	    {"DomainMaps", "Maps in the Master Domain"},
	    {"LocalDomainMaps", "Local Domain Maps"},
	    {"Confirmation", "Are you sure you want to \n"},
	    {"Confirm", "confirm"},
	    {"ServerToQuery", "Server to Query"},
	    {"QueryDomain", "Domain"},
	    {"Key", "Key"},
	    {"MapList", "Maps"},
	    {"MapContents", "Contents of Map"},
	    {"ReinitializeNIS", "Reinitialize NIS Service"},
	    {"LocalNIS", "Local NIS"},
	    {"RemoteNIS", "Remote NIS"},
	    {"ReplicaDomains", "Replica Domains"},
	    {"Enable", "<< Enable"},
	    {"Disable", "Disable >>"},
	    {"EnabledDomains", "Enabled Domains"},
	    {"DisabledDomains", "Disabled Domains"},
	    {"Domain", "Domain"},
	    {"RegenerateFrom", "RegenerateFrom"},
	    {"Regenerate", "Regenerate"},
	    {"HostName", "HostName"},
	    {"Not Found", "Not Found"},
	    {"NISSettings", "NIS Settings"},
	    {"NISDomain", "NIS Domain"},
	    {"Generate the DataBase", "Generate the DataBase"},
	    {"Regenerate NIS Maps","Regenerate NIS Maps"},
	    {"RPCFailed", "RPC Failed"},
	    {"InvalidDomain", "InvalidDomain"},
	    {"InvalidIPAddress", "InvalidIPAddress"},
	    {"InsufficientRights", "InsufficientRights"},
	    {"ServiceAbsent", "ServiceAbsent"},
	    {"InvalidMapFile", "InvalidMapFile"},
	    {"InvalidParameters", "InvalidParameters"},
	    {"SerializationFailed", "SerializationFailed"},
	    {"DatabaseOpenFailure", "DatabaseOpenFailure"},
	    {"DatabaseWriteFailure", "DatabaseWriteFailure"},
	    {"GeneralFailure", "GeneralFailure"},
	    {"MemeoryFailure", "MemeoryFailure"},
	    {"ConnectionFailure", "Cannot connect to the specified server.\nIt is invalid or currently down."},
	    {"DomainNameToAddressFailure", "Cannot translate master name to an address"},
	    {"NoMatch", "NoMatch"},
	    {"NotAMasterServer", "NotAMasterServer"},
	    {"UnknownError", "Unknown Error"},
	};

    /**
     * ListResourceBundle calls this to build its key table. It returns the shared static array
     * itself, not a copy.
     */
    public Object[][] getContents()
    {
	return contents;
    }
}
