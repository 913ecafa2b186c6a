/*
 * Supplies the Traditional Chinese (Taiwan) text for the partition and replica management snap-in
 * as a ListResourceBundle. ResourceBundle.getBundle picks this class when the requested locale is
 * zh_TW, matching the base name plus the _zh_TW suffix. It then answers getString or getObject
 * lookups by key from the table that getContents returns. That table holds menu labels, dialog
 * titles and prompts, replica type and state names, warning messages and snap-in collection
 * metadata, each pairing a String key with a String value. The only state is one static array, so
 * every instance of the bundle reads the same entries.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by name alone, so the base name and the _zh_TW suffix must stay
 * exactly as written or the lookup silently falls back to a less specific locale. getBundle also
 * creates the class reflectively, which relies on the implicit public no-argument constructor;
 * adding a constructor that takes arguments without keeping a public no-argument one would stop
 * the bundle from loading.
 */
public class PartitionResourceBundle_zh_TW extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this method itself, the first time a key is looked up on a bundle
    * instance, and copies the rows into its own key map. After that, lookups are served from that
    * map rather than from this array. A key not listed here is searched for in the parent bundle
    * that getBundle chains behind this one. If no bundle in the chain has the key, getString
    * throws MissingResourceException.
    */
   public Object[][] getContents()
   {
		 // Hands back the shared static array itself rather than a copy. The bundle reads it once
		 // when it builds its lookup map, so it is not rebuilt on each call.
		 return contents;
	}
   private static final Object[][] contents = 
   {
   {"okKey", "\u78ba\u5b9a"},
   {"cancelKey", "\u53d6\u6d88"},
   {"closeKey", "\u95dc\u9589"},
   {"contextKey", "\u7db2\u8def\u4f4d\u7f6e\uff1a"},
   {"helpKey", "\u8aaa\u660e"},
   {"help", "\u8aaa\u660e(&H)"},
   {"generalKey", "\u4e00\u822c"},
   {"generalKey", "\u4e00\u822c"},
   {"readingReplicaInfo", "\u6b63\u5728\u8b80\u53d6\u8907\u88fd\u672c\u8cc7\u8a0a..."},
   {"createPartKey", "\u5f9e\u4e0b\u5217\u7684\u5bb9\u5668\u5efa\u7acb\u65b0\u7684\u5206\u5272\u5340\u55ce\uff1f"},
   {"createPartTitleKey", "\u5efa\u7acb\u5206\u5272\u5340"},
   {"createPartMenuKey", "\u5efa\u7acb\u5206\u5272\u5340(&C)..."}, 
   {"parentPartitionKey", "\u7236\u5206\u5272\u5340(&A)\uff1a"}, 
   {"creatingPartitionKey", "\u6b63\u5728\u5efa\u7acb\u5206\u5272\u5340"},
   {"NO_SUPERVISOR_RIGHTS_MSG_LABEL", "\u6c92\u6709\u76e3\u7763\u8005\u6b0a\u9650"},
   {"NO_SUPERVISOR_RIGHTS_MSG", "\u7121\u6cd5\u57f7\u884c\u4f5c\u696d\u3002\u5c0d\u7236\u5206\u5272\u5340\u6c92\u6709\u76e3\u7763\u8005\u6b0a\u9650\u3002"},
   {"NOT_ALL_SERVERS_UP_MSG_LABEL", "\u4e26\u975e\u6240\u6709\u7684\u4f3a\u670d\u5668\u90fd\u5df2\u555f\u52d5\u3002"},
   {"NOT_ALL_SERVERS_UP_MSG", "\u7121\u6cd5\u57f7\u884c\u4f5c\u696d\u3002\u4e26\u975e\u8907\u88fd\u672c\u6e05\u55ae\u4e2d\u7684\u6240\u6709\u4f3a\u670d\u5668\u90fd\u5df2\u555f\u52d5\u3002"},
   {"mergePartKey", "\u8981\u5c07\u4e0b\u5217\u7684\u5206\u5272\u5340\u8207\u5176\u7236\u5206\u5272\u5340\u5408\u4f75\u55ce?"},
   {"mergePartTitleKey", "\u5408\u4f75\u5206\u5272\u5340"},
   {"mergePartMenuKey", "\u5408\u4f75\u5206\u5272\u5340(&M)..."},
   {"mergingPartKey", "\u5408\u4f75\u5206\u5272\u5340"},
   {"addReplicaKey", "\u65b0\u589e\u8907\u88fd\u672c"},
   {"addReplicaMenuKey", "\u65b0\u589e\u8907\u88fd\u672c(&A)"},
   {"creatingReplicaKey", "\u6b63\u5728\u5efa\u7acb\u8907\u88fd\u672c"},
   {"partitionKey", "\u5206\u5272\u5340(&P)\uff1a"},
   {"serverReadKey", "\u4f3a\u670d\u5668\u8b80\u53d6\uff1a"},
   {"serverNameKey", "\u4f3a\u670d\u5668\u540d\u7a31(&S)\uff1a"},
   {"readWriteKey", "\u8b80/\u5beb(&W)"},
   {"readOnlyKey", "\u552f\u8b80(&O)"},
   {"readWriteVRKey", "\u7d93\u904e\u6ffe\u7684\u8b80/\u5beb(&F)"},
   {"readOnlyVRKey", "\u7d93\u904e\u6ffe\u7684\u552f\u8b80(&I)"},
   {"defineFilter", "\u5efa\u7acb/\u7de8\u8f2f\u904e\u6ffe\u5668(&C)"},
   {"yesKey", "\u662f(&Y)"},
   {"noKey", "\u5426(&N)"},
   {"serverKey:", "\u4f3a\u670d\u5668(&S)\uff1a"},
   {"replicaKey", "\u8907\u88fd\u672c"},
   {"masterKey", "\u4e3b\u8907\u88fd\u672c(&M)"},
   {"changeReplicaKey", "\u6539\u8b8a\u8907\u88fd\u672c\u985e\u578b"},
   {"changingReplicaKey", "\u6539\u8b8a\u8907\u88fd\u672c\u985e\u578b"},
   {"changeReplicaSnapinMenuName", "\u6539\u8b8a\u8907\u88fd\u672c\u985e\u578b(&T)..."},
   {"changeReplicaTooltip", "\u6539\u8b8a\u8907\u88fd\u672c\u985e\u578b"},
   {"deleteReplicaKey", "\u522a\u9664\u8907\u88fd\u672c"},
   {"deleteReplicaMenuKey", "\u522a\u9664\u8907\u88fd\u672c(&D)..."},
   {"deleteReplicaLabelKey", "\u8981\u5728\u4e0b\u5217\u4f3a\u670d\u5668\u4e2d\u522a\u9664\u5176\u5206\u5272\u5340\u8907\u88fd\u672c\u55ce?"},
   {"deletingReplicaKey", "\u522a\u9664\u8907\u88fd\u672c"},
   {"warnMasterReplica", "\u7121\u6cd5\u522a\u9664\u4e3b\u8907\u88fd\u672c\u3002"},
   {"warnSubRefReplica", "\u7121\u6cd5\u522a\u9664\u6b21\u53c3\u8003\u8907\u88fd\u672c\u3002"},
   {"informationKey", "\u8cc7\u8a0a"},
   {"informationMenuKey", "\u8cc7\u8a0a(&I)..."},
   {"partInfoTitleKey", "\u5206\u5272\u5340\u8cc7\u8a0a"},
   {"partitionKey", "\u5206\u5272\u5340(&P)\uff1a"},
   {"partKey", "\u5206\u5272\u5340"},
   {"servReadKey", "\u4f3a\u670d\u5668\u8b80\u53d6(&D):"},
   {"mstrRepKey", "\u4e3b\u8907\u88fd\u672c(&M)\uff1a"},
   {"repKey", "\u8b80/\u5beb\u3001\u552f\u8b80\u53ca\u4e3b\u8907\u88fd\u672c(&R)\uff1a"},
   {"numReplicasKey", "\u8907\u88fd\u672c\u6578\u76ee(&N)\uff1a"},
   {"subRefKey", "\u6b21\u53c3\u8003(&S)\uff1a"},
   {"lastSyncKey", "\u4e0a\u6b21\u6210\u529f\u7684\u540c\u6b65\uff08\u5df2\u5168\u90e8\u8655\u7406 = \u662f\uff09(&L)\uff1a"},
   {"lastAttSyncKey", "\u4e0a\u6b21\u5617\u8a66\u7684\u540c\u6b65(&A)\uff1a"},
   {"replicaInfoKey", "\u8907\u88fd\u672c\u8cc7\u8a0a"},
   {"replicaRingKey", "\u8907\u88fd\u672c\u74b0"},
   {"serverInfoTitleKey", "\u4f3a\u670d\u5668\u8cc7\u8a0a"},
   {"serverNameKey", "\u4f3a\u670d\u5668\u540d\u7a31(&S)\uff1a"},
   {"fullNameKey", "\u5168\u540d(&F)\uff1a"},
   {"serverVersionKey", "\u4f3a\u670d\u5668\u7248\u672c(&V)\uff1a"},
   {"ndsVersionKey", "NDS \u7248\u672c(&N)\uff1a"},
   {"timeInSyncKey", "\u540c\u6b65\u6642\u9593(&T)\uff1a"},
   {"replicasOnServerKey", "\u4f3a\u670d\u5668\u4e0a\u7684\u8907\u88fd\u672c(&R)\uff1a"},
   {"networkAddressKey", "\u7db2\u8def\u4f4d\u5740(&A)\uff1a"},
   {"UTCtimeNotInSync", "\u975e\u540c\u6b65\u6642\u9593"},
   {"serverReplicaInfoTitleKey", "\u4f3a\u670d\u5668\u8cc7\u8a0a"},
   {"replicaInfoTitleKey", "\u8907\u88fd\u672c\u8cc7\u8a0a"},
   {"replicaInfoMenuKey", "\u8907\u88fd\u672c\u8cc7\u8a0a(&R)..."},   
   {"storedKey", "\u5132\u5b58\u5728\u4f3a\u670d\u5668\u4e0a(&S)\uff1a"},
   {"replicaNumberKey", "\u8907\u88fd\u672c\u7de8\u865f(&N)\uff1a "},
   {"replicaTypeKey", "\u8907\u88fd\u672c\u985e\u578b(&T)\uff1a"},
   {"replicaStateKey", "\u8907\u88fd\u672c\u72c0\u614b(&E)\uff1a"},
   {"lastSyncKey", "\u4e0a\u6b21\u6210\u529f\u7684\u540c\u6b65(&L)\uff1a"},
   {"referralKey", "\u53c3\u8003\u4f4d\u5740(&R)\uff1a"},
   {"syncErrorKey", "\u73fe\u6709\u7684\u540c\u6b65\u932f\u8aa4(&C)\uff1a"},  
   {"serverKey", "\u4f3a\u670d\u5668"},
   {"typeKey", "\u985e\u578b"},
   {"stateKey", "\u72c0\u614b"},
   {"noErrorKey", "\u6c92\u6709\u932f\u8aa4"},
   {"replStateJoinKey", "\u7d50\u5408"},  
   {"replStateLockedKey", "\u9396\u5b9a"},  
   {"replStateMoveKey", "\u79fb\u52d5"},
   {"replStateOnKey", "on"},  
   {"replStateNewKey", "\u65b0\u7684"},
   {"replStateSplitKey", "\u5206\u5272"},
   {"replStateTransOnKey", "\u8f49\u63db\u9032\u884c"},
   {"replStateTransMoveKey", "\u8f49\u63db\u79fb\u52d5"},  
   {"replStateTransSplitKey", "\u8f49\u63db\u5206\u88c2"},
   {"replStateDyingKey", "\u6b7b\u53bb"},
   {"replStateChangeKey", "\u6539\u8b8a\u985e\u578b"},
   {"replStateCountKey", "\u8a08\u6578"},
   {"replStateUnknownKey", "\u672a\u77e5"},
   {"replTypeMaster", "\u4e3b\u8907\u88fd\u672c"},
   {"replTypeRW", "\u8b80-\u5beb"},
   {"replTypeRO", "\u552f\u8b80"},
   {"replTypeSubref", "\u6b21\u53c3\u8003"},
   {"replTypeUnknown", "\u672a\u77e5"},
   {"replicaViewDescriptionKey", "\u986f\u793a NDS \u5206\u5272\u5340\u7684\u8907\u88fd\u672c"},
   {"replicaViewMenuNameKey", "\u5206\u5272\u5340\u8207\u8907\u88fd\u672c\u6aa2\u8996\u7a97(&P)"},
   {"replicaViewPopupSnapinNameKey", "\u8907\u88fd\u672c\u6aa2\u8996\u7a97\u7acb\u73fe\u5f0f\u5d4c\u5165\u7a0b\u5f0f"},
   {"ndsProcessingEffectKey", "NDS \u6b63\u5728\u8655\u7406\u60a8\u7684\u7533\u8acb\u3002\n\u95dc\u9589\u6b64\u5c0d\u8a71\u65b9\u584a\u4e0d\u6703\u5f71\u97ff\u7533\u8acb\u3002\n\u53d6\u6d88\u6b64\u5c0d\u8a71\u65b9\u584a\u6703\u5617\u8a66\u4e2d\u6b62\u4f5c\u696d\u3002"},
   {"ndsProcessingNoEffectKey", "NDS \u6b63\u5728\u8655\u7406\u60a8\u7684\u7533\u8acb\u3002\n\u95dc\u9589\u6b64\u5c0d\u8a71\u65b9\u584a\u4e0d\u6703\u5f71\u97ff\u7533\u8acb\u3002"},
   {"unableToLaunchViewKey", "\u7121\u6cd5\u986f\u793a\u5206\u5272\u5340\u8207\u8907\u88fd\u672c\u6aa2\u8996\u7a97\u3002"},
   {"menuSeparatorSnapinName", "\u5206\u5272\u5340\u88fd\u4f5c\u529f\u80fd\u8868\u5206\u9694\u7b26\u5d4c\u5165\u7a0b\u5f0f"},
   {"menuSeparatorSnapinDesc", "\u5728\u5206\u5272\u5340\u88fd\u4f5c\u529f\u80fd\u8868\u9805\u76ee\u4e4b\u524d\u7684\u7de8\u8f2f\u529f\u80fd\u8868\u65b0\u589e\u5206\u9694\u7b26"},
   {"Snapin-Collection-Name","NDS \u5206\u5272\u5340\u8207\u8907\u5beb\u5d4c\u5165\u7a0b\u5f0f"},
   {"Snapin-Collection-Description","\u7528\u65bc\u7ba1\u7406 NDS \u7684\u5d4c\u5165\u7a0b\u5f0f\uff08NDS \u7ba1\u7406\u54e1\uff09"},
   {"Snapin-Collection-Copyright","\u7248\u6b0a (c) 1997-1999 Example Vendor Corp. \u7248\u6b0a\u6240\u6709\u3002"},
   {"Snapin-Collection-Vendor-Name","Example Vendor Corp."},
   {"Snapin-Collection-Vendor-Address","100 Example Street, Example City, EX  00000-0000"},
   {"Snapin-Collection-Vendor-Support-URL","www.vendor.example/products/ConsoleOne"},
   {"Snapin-Collection-Vendor-Support-Phone","1-800-555-0100"},
	};
}
