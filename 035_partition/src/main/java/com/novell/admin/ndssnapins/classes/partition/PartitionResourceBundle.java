/*
 * Supplies English display strings for the partition and replica administration screens as a
 * ListResourceBundle. It maps lookup keys to labels, menu names, dialog titles, confirmation
 * prompts, replica type and state names, progress messages and snapin collection descriptions.
 * Callers do not read the array directly: they get the bundle through a ResourceBundle lookup and
 * ask for a string by key. The ListResourceBundle base class calls getContents on the first lookup
 * to build its internal key table. Every value in the table is a String, so both getString and
 * getObject work for every key.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * The partitioning resource bundle
 */

public class PartitionResourceBundle extends ListResourceBundle
{
    /**
     * This is the single method ListResourceBundle requires. The base class calls it lazily on the
     * first key lookup, copies each pair into a hash table, and answers every later lookup from
     * that table, so changes made to the array after that load are not seen by this instance. The
     * method returns the same static array on each call rather than a fresh copy, so a caller that
     * edits the result changes what any other bundle instance built from this class will load.
     */
    public Object[][] getContents()
    {
        // Each row must be a two-element pair: a String key and a non-null value. A null key or
        // value makes the base class throw NullPointerException while it builds the table, so that
        // failure shows up at the first lookup, not when the class is loaded.
        return contents;
    }

    /**
     * Keys are matched exactly, including case and punctuation. A key that is missing here makes
     * getString throw MissingResourceException unless a parent bundle supplies it. Several keys
     * appear more than once, such as generalKey, partitionKey, serverNameKey and lastSyncKey.
     * Loading walks the rows in order and each later put replaces the earlier value, so the last
     * row wins: lastSyncKey resolves to "&Last successful sync:", not to the longer text that
     * appears earlier. Ampersands are stored as written and are not interpreted by the bundle. The
     * \n sequences are Java escapes, so those values hold real newline characters.
     */
    static private final Object[][] contents =
    {

        {"okKey",                     "OK"},
        {"cancelKey",                 "Cancel"},
        {"closeKey",                  "Close"},
        {"contextKey",                "Context:"},
        {"helpKey",                   "Help"},
        {"help",                      "&Help"},
        {"generalKey",                "General"},

        {"generalKey",                "General"},

        {"readingReplicaInfo",        "Reading Replica Information..."},

        {"createPartKey",             "Create a new partition from the following container?"},
        {"createPartTitleKey",        "Create Partition"},
        {"createPartMenuKey",         "&Create Partition..."},
        {"parentPartitionKey",        "P&arent Partition:"},
        {"creatingPartitionKey",      "Creating Partition"},



		{"NO_SUPERVISOR_RIGHTS_MSG_LABEL", "No supervisor rights"},
		{"NO_SUPERVISOR_RIGHTS_MSG", "Can't perform operation. No supervisor rights on the parent partition."},
		{"NOT_ALL_SERVERS_UP_MSG_LABEL", "Not all servers are up."},
		{"NOT_ALL_SERVERS_UP_MSG", "Can't perform operation. Not all the servers are up in the replica list."},


        {"mergePartKey",              "Merge the following partition with its parent partition?"},
        {"mergePartTitleKey",         "Merge Partition"},
        {"mergePartMenuKey",          "&Merge Partition..."},
        {"mergingPartKey",            "Merging Partition"},

        {"addReplicaKey",             "Add Replica"},
        {"addReplicaMenuKey",         "&Add Replica..."},
        {"creatingReplicaKey",        "Creating Replica"},
        {"partitionKey",              "&Partition:"},
        {"serverReadKey",             "Server Read:"},
        {"serverNameKey",             "&Server name:"},
        {"readWriteKey",              "Read/&write"},
        {"readOnlyKey",               "Read-&only"},
        {"readWriteVRKey",            "&Filtered Read/write"},
        {"readOnlyVRKey",             "F&iltered Read-only"},
        {"defineFilter",              "&Create/Edit Filter"},
        {"yesKey",                    "&Yes"},
        {"noKey",                     "&No"},
        {"serverKey:",                "&Server:"},
        {"replicaKey",                "Replica"},

        {"masterKey",                 "&Master"},
        {"changeReplicaKey",          "Change Replica Type"},
        {"changingReplicaKey",        "Changing Replica Type"},
        {"changeReplicaSnapinMenuName","Change Replica &Type..."},
        {"changeReplicaTooltip",       "Change Replica Type"},

        {"deleteReplicaKey",          "Delete Replica"},
        {"deleteReplicaMenuKey",      "&Delete Replica..."},
        {"deleteReplicaLabelKey",     "Delete the replica of the following partition on the following server?"},
        {"deletingReplicaKey",        "Deleting Replica"},
		{"warnMasterReplica",			"Cannot delete the Master Replica."},
		{"warnSubRefReplica",			"Cannot delete a Sub-Reference Replica."},

		{"informationKey",            "Information"},
		{"informationMenuKey",        "&Information..."},
        {"partInfoTitleKey",          "Partition Information"},
        {"partitionKey",              "&Partition:"},
        {"partKey",                   "Partition"},
        {"servReadKey",               "Server rea&d:"},
        {"mstrRepKey",                "&Master replica:"},
        {"repKey",                    "&Read/write, Read-only and Master replica:"},
        {"numReplicasKey",            "&Number of replicas:"},
        {"subRefKey",                 "&Subordinate references:"},
        {"lastSyncKey",               "&Last successful sync (All Processed = Yes):"},
        {"lastAttSyncKey",            "Last &attempted sync:"},
        {"replicaInfoKey",            "Replica Information"},
        {"replicaRingKey",            "Replica Ring"},
        {"serverInfoTitleKey",        "Server Information"},
        {"serverNameKey",             "&Server name:"},
        {"fullNameKey",               "&Full name:"},
        {"serverVersionKey",          "Server &version:"},
        {"ndsVersionKey",             "&NDS version:"},
        {"timeInSyncKey",             "&Time in sync:"},
        {"replicasOnServerKey",       "&Replicas on server:"},
        {"networkAddressKey",         "Network &address:"},
        {"UTCtimeNotInSync",          "Time not in sync"},

        {"serverReplicaInfoTitleKey", "Server Information"},
        {"replicaInfoTitleKey",       "Replica Information"},
        {"replicaInfoMenuKey",        "&Replica Information..."},
        {"storedKey",                 "&Stored on server:"},
        {"replicaNumberKey",          "Replica &number:"},
        {"replicaTypeKey",            "Replica &type:"},
        {"replicaStateKey",           "R&eplica state:"},
        {"lastSyncKey",               "&Last successful sync:"},
        {"referralKey",               "&Referral address:"},
        {"syncErrorKey",              "&Current sync error:"},

        {"serverKey",                 "Server"},
        {"typeKey",                   "Type"},
        {"stateKey",                  "State"},
        {"noErrorKey",                "No Error"},

        {"replStateJoinKey",          "join"},
        {"replStateLockedKey",        "locked"},
        {"replStateMoveKey",          "move"},
        {"replStateOnKey",            "on"},
        {"replStateNewKey",           "new"},
        {"replStateSplitKey",         "split"},
        {"replStateTransOnKey",       "transition on"},
        {"replStateTransMoveKey",     "transition move"},
        {"replStateTransSplitKey",    "transition split"},
        {"replStateDyingKey",         "dying"},
        {"replStateChangeKey",        "change type"},
        {"replStateCountKey",         "count"},
        {"replStateUnknownKey",       "unknown"},

        {"replTypeMaster",            "Master"},
        {"replTypeRW",                "Read-Write"},
        {"replTypeRO",                "Read-Only"},
        {"replTypeSubref",            "Sub-Reference"},
        {"replTypeUnknown",           "Unknown"},

        {"replicaViewDescriptionKey", "Shows Replicas of NDS Partitions"},
        {"replicaViewMenuNameKey",    "&Partition and Replica View"},
        {"replicaViewPopupSnapinNameKey",
                                      "Replica View Popup Snapin"},

        /* Processing message for an operation that can be cancelled. */
        {"ndsProcessingEffectKey",
                                      "NDS is processing your request.\nClosing this dialog will not affect the request.\nCanceling will attempt to abort the operation."},
        /* Processing message for an operation that cannot be cancelled. */
        {"ndsProcessingNoEffectKey",
                                      "NDS is processing you request.\nClosing this dialog will not affect the request."},
        {"unableToLaunchViewKey",     "Unable to show the Partition and Replica View."},



        {"menuSeparatorSnapinName",   "Partitioning Menu Separator Snapin"},
        {"menuSeparatorSnapinDesc",   "Add a separator to the edit menu before the partitioning menu items"},


        {"Snapin-Collection-Name",              "NDS Partition and Replication Snapins"},
        {"Snapin-Collection-Description",       "Snapins for administering and managing NDS (NDS Manager)"},
        {"Snapin-Collection-Copyright",         "Copyright (c) 1997-1999 Example Vendor, Inc.  All Rights Reserved."},
        {"Snapin-Collection-Vendor-Name",       "Example Vendor, Inc."},
        {"Snapin-Collection-Vendor-Address",    "100 Example Street, Sample City, ST  00000-0000"},
        {"Snapin-Collection-Vendor-Support-URL","www.vendor.example/products/ConsoleOne"},
        {"Snapin-Collection-Vendor-Support-Phone","1-800-555-0100"},


    };
}
