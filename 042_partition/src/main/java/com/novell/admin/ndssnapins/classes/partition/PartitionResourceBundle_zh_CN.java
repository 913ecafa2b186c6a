/*
 * Supplies the zh_CN locale's key-to-text table for the partition and replica screens through
 * Java's ListResourceBundle mechanism. ResourceBundle.getBundle chooses this class when the
 * requested base name is PartitionResourceBundle in this package and the locale is zh_CN, because
 * the class name carries that locale suffix. The bundle machinery calls getContents once to obtain
 * the pair array, then answers getString and getObject by exact key match. The only state is the
 * static array, built once when the class is initialised and shared by every instance.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * A key missing here falls through to a parent bundle if getBundle found a less specific one, such
 * as one for zh or for the bare base name; with no parent holding it, getString throws
 * MissingResourceException. Keys are case-sensitive and matched character for character, so the
 * entry whose key ends in a colon, just before replicaKey, is a different key from the plain
 * serverKey further down and is found only by a caller that passes the colon as well.
 */
public class PartitionResourceBundle_zh_CN extends ListResourceBundle {
    /**
     * ListResourceBundle calls this lazily, on the first lookup, and copies every pair into a hash
     * map that serves all later lookups, so the array is read once per bundle instance. The method
     * returns the static array itself rather than a copy. Writing into the array after that first
     * lookup would not change what this bundle answers, while writing before it would. Every key
     * must be a non-null String and every value non-null, or building the map throws and the
     * lookup fails.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each inner array is one pair: element zero is the lookup key and element one the text
     * returned for it, written as Unicode escapes, which keeps the source file ASCII. Four keys
     * appear twice: generalKey, partitionKey, serverNameKey and lastSyncKey. The pairs go into the
     * map in array order, so a later pair replaces an earlier one with the same key; for
     * lastSyncKey the second value, the one after replicaStateKey, is what callers receive. Some
     * values contain newline escapes and span several lines when displayed. The last group of keys
     * shares the Snapin-Collection- prefix.
     */
    private static final Object[][] contents = {

            {

                    "okKey", "\u786E\u5B9A"}, {

                    "cancelKey", "\u53D6\u6D88"}, {

                    "closeKey", "\u5173\u95ED"}, {

                    "contextKey", "\u73AF\u5883\uFF1A"}, {

                    "helpKey", "\u5E2E\u52A9"}, {

                    "help", "\u5E2E\u52A9(&H)"}, {

                    "generalKey", "\u4E00\u822C"}, {

                    "generalKey", "\u4E00\u822C"}, {

                    "readingReplicaInfo", "\u6B63\u5728\u8BFB\u590D\u672C\u4FE1\u606F..."}, {

                    "createPartKey", "\u662F\u5426\u4ECE\u4EE5\u4E0B\u6811\u679D\u521B\u5EFA\u65B0\u5206\u533A\uFF1F"}, {

                    "createPartTitleKey", "\u521B\u5EFA\u5206\u533A"}, {

                    "createPartMenuKey", "\u521B\u5EFA\u5206\u533A(&C)"}, {

                    "parentPartitionKey", "\u7236\u5206\u533A(&A)\uFF1A"}, {

                    "creatingPartitionKey", "\u6B63\u5728\u521B\u5EFA\u5206\u533A"}, {

                    "NO_SUPERVISOR_RIGHTS_MSG_LABEL", "\u6CA1\u6709\u4E3B\u7BA1\u6743\u9650"}, {

                    "NO_SUPERVISOR_RIGHTS_MSG", "\u65E0\u6CD5\u6267\u884C\u64CD\u4F5C\u3002\u7236\u5206\u533A\u4E0A\u6CA1\u6709\u4E3B\u7BA1\u6743\u9650\u3002"}, {

                    "NOT_ALL_SERVERS_UP_MSG_LABEL", "\u5E76\u4E0D\u662F\u6240\u6709\u670D\u52A1\u5668\u90FD\u5DF2\u5F00\u673A\u3002"}, {

                    "NOT_ALL_SERVERS_UP_MSG", "\u65E0\u6CD5\u6267\u884C\u64CD\u4F5C\u3002\u5E76\u4E0D\u662F\u590D\u672C\u5217\u8868\u4E2D\u7684\u6240\u6709\u670D\u52A1\u5668\u90FD\u5DF2\u5F00\u673A\u3002"}, {

                    "mergePartKey", "\u662F\u5426\u5408\u5E76\u4E0B\u5217\u5206\u533A\u548C\u5176\u7236\u5206\u533A\uFF1F"}, {

                    "mergePartTitleKey", "\u5408\u5E76\u5206\u533A"}, {

                    "mergePartMenuKey", "\u5408\u5E76\u5206\u533A(&M)..."}, {

                    "mergingPartKey", "\u6B63\u5728\u5408\u5E76\u5206\u533A"}, {

                    "addReplicaKey", "\u6DFB\u52A0\u590D\u672C"}, {

                    "addReplicaMenuKey", "\u6DFB\u52A0\u590D\u672C(&A)..."}, {

                    "creatingReplicaKey", "\u6B63\u5728\u521B\u5EFA\u590D\u672C"}, {

                    "partitionKey", "\u5206\u533A(&P)\uFF1A"}, {

                    "serverReadKey", "\u5DF2\u8BFB\u7684\u670D\u52A1\u5668\uFF1A"}, {

                    "serverNameKey", "\u670D\u52A1\u5668\u540D(&S)\uFF1A"}, {

                    "readWriteKey", "\u8BFB/\u5199(&W)"}, {

                    "readOnlyKey", "\u53EA\u8BFB(&O)"}, {

                    "readWriteVRKey", "\u5DF2\u8FC7\u6EE4\u7684\u8BFB/\u5199(&F)"}, {

                    "readOnlyVRKey", "\u5DF2\u8FC7\u6EE4\u7684\u53EA\u8BFB(&I)"}, {

                    "defineFilter", "\u521B\u5EFA/\u7F16\u8F91\u8FC7\u6EE4\u5668(&C)"}, {

                    "yesKey", "\u662F(&Y)"}, {

                    "noKey", "\u5426(&N)"}, {

                    "serverKey:", "\u670D\u52A1\u5668(&S)\uFF1A"}, {

                    "replicaKey", "\u590D\u672C"}, {

                    "masterKey", "\u4E3B\u673A(&M)"}, {

                    "changeReplicaKey", "\u6539\u53D8\u590D\u672C\u7C7B\u578B"}, {

                    "changingReplicaKey", "\u6B63\u5728\u6539\u53D8\u590D\u672C\u7C7B\u578B"}, {

                    "changeReplicaSnapinMenuName", "\u6539\u53D8\u590D\u672C\u7C7B\u578B(&T)..."}, {

                    "changeReplicaTooltip", "\u6539\u53D8\u590D\u672C\u7C7B\u578B"}, {

                    "deleteReplicaKey", "\u5220\u9664\u590D\u672C"}, {

                    "deleteReplicaMenuKey", "\u5220\u9664\u590D\u672C(&D)"}, {

                    "deleteReplicaLabelKey", "\u662F\u5426\u5728\u4EE5\u4E0B\u670D\u52A1\u5668\u4E0A\u5220\u9664\u4EE5\u4E0B\u5206\u533A\u7684\u590D\u672C\uFF1F"}, {

                    "deletingReplicaKey", "\u6B63\u5728\u5220\u9664\u590D\u672C"}, {

                    "warnMasterReplica", "\u65E0\u6CD5\u5220\u9664\u4E3B\u590D\u672C\u3002"}, {

                    "warnSubRefReplica", "\u65E0\u6CD5\u5220\u9664\u4ECE\u5C5E\u53C2\u7167\u590D\u672C\u3002"}, {

                    "informationKey", "\u4FE1\u606F"}, {

                    "informationMenuKey", "\u4FE1\u606F(&I)..."}, {

                    "partInfoTitleKey", "\u5206\u533A\u4FE1\u606F"}, {

                    "partitionKey", "\u5206\u533A(&P)\uFF1A"}, {

                    "partKey", "\u5206\u533A"}, {

                    "servReadKey", "\u5DF2\u8BFB\u7684\u670D\u52A1\u5668(&D)\uFF1A"}, {

                    "mstrRepKey", "\u4E3B\u590D\u672C(&M)\uFF1A"}, {

                    "repKey", "\u8BFB/\u5199\u3001\u53EA\u8BFB\u548C\u4E3B\u590D\u672C(&R)\uFF1A"}, {

                    "numReplicasKey", "\u590D\u672C\u6570(&N)\uFF1A"}, {

                    "subRefKey", "\u4ECE\u5C5E\u53C2\u7167(&S)\uFF1A"}, {

                    "lastSyncKey", "\u4E0A\u6B21\u6210\u529F\u540C\u6B65(&L)\uFF08\u6240\u6709\u7684\u5904\u7406\u5747\u6210\u529F\uFF09\uFF1A"}, {

                    "lastAttSyncKey", "\u4E0A\u6B21\u5C1D\u8BD5\u540C\u6B65(&A)\uFF1A"}, {

                    "replicaInfoKey", "\u590D\u672C\u4FE1\u606F"}, {

                    "replicaRingKey", "\u590D\u672C\u73AF"}, {

                    "serverInfoTitleKey", "\u670D\u52A1\u5668"}, {

                    "serverNameKey", "\u670D\u52A1\u5668\u540D(&S)\uFF1A"}, {

                    "fullNameKey", "\u5168\u540D(&F)\uFF1A"}, {

                    "serverVersionKey", "\u670D\u52A1\u5668\u7248\u672C(&V)\uFF1A"}, {

                    "ndsVersionKey", "NDS \u7248\u672C(&N)\uFF1A"}, {

                    "timeInSyncKey", "\u540C\u6B65\u65F6\u95F4(&T)\uFF1A"}, {

                    "replicasOnServerKey", "\u670D\u52A1\u5668\u4E0A\u7684\u590D\u672C(&R)\uFF1A"}, {

                    "networkAddressKey", "\u7F51\u7EDC\u5730\u5740(&A)\uFF1A"}, {

                    "UTCtimeNotInSync", "\u4E0D\u540C\u6B65\u65F6\u95F4"}, {

                    "serverReplicaInfoTitleKey", "\u670D\u52A1\u5668"}, {

                    "replicaInfoTitleKey", "\u590D\u672C\u4FE1\u606F"}, {

                    "replicaInfoMenuKey", "\u590D\u672C\u4FE1\u606F(&R)..."}, {

                    "storedKey", "\u50A8\u5B58\u4E8E\u670D\u52A1\u5668(&S)\uFF1A"}, {

                    "replicaNumberKey", "\u590D\u672C\u53F7(&N)\uFF1A  "}, {

                    "replicaTypeKey", "\u590D\u672C\u7C7B\u578B(&T)\uFF1A"}, {

                    "replicaStateKey", "\u590D\u672C\u72B6\u6001(&E)\uFF1A"}, {

                    "lastSyncKey", "\u4E0A\u6B21\u6210\u529F\u540C\u6B65(&L):"}, {

                    "referralKey", "\u53C2\u7167\u5730\u5740(&R)\uFF1A"}, {

                    "syncErrorKey", "\u5F53\u524D\u540C\u6B65\u9519\u8BEF(&C)\uFF1A"}, {

                    "serverKey", "\u670D\u52A1\u5668"}, {

                    "typeKey", "\u7C7B\u578B"}, {

                    "stateKey", "\u72B6\u6001"}, {

                    "noErrorKey", "\u6CA1\u6709\u9519\u8BEF"}, {

                    "replStateJoinKey", "\u8FDE\u63A5"}, {

                    "replStateLockedKey", "\u9501\u5B9A\u7684"}, {

                    "replStateMoveKey", "\u79FB\u52A8"}, {

                    "replStateOnKey", "\u4F4D\u4E8E"}, {

                    "replStateNewKey", "\u65B0\u5EFA"}, {

                    "replStateSplitKey", "\u5206\u5F00"}, {

                    "replStateTransOnKey", "\u8F6C\u6362\u4F4D\u4E8E"}, {

                    "replStateTransMoveKey", "\u8F6C\u6362\u79FB\u52A8"}, {

                    "replStateTransSplitKey", "\u8F6C\u6362\u5206\u88C2"}, {

                    "replStateDyingKey", "\u6B63\u5728\u5D29\u6E83"}, {

                    "replStateChangeKey", "\u6539\u53D8\u7C7B\u578B"}, {

                    "replStateCountKey", "\u8BA1\u6570"}, {

                    "replStateUnknownKey", "\u672A\u77E5\u7684"}, {

                    "replTypeMaster", "\u4E3B"}, {

                    "replTypeRW", "\u8BFB-\u5199"}, {

                    "replTypeRO", "\u53EA\u8BFB"}, {

                    "replTypeSubref", "\u4ECE\u5C5E\u53C2\u7167"}, {

                    "replTypeUnknown", "\u672A\u77E5\u7684"}, {

                    "replicaViewDescriptionKey", "\u663E\u793A NDS \u5206\u533A\u590D\u672C"}, {

                    "replicaViewMenuNameKey", "\u5206\u533A\u548C\u590D\u672C\u89C6\u56FE(&P)"}, {

                    "replicaViewPopupSnapinNameKey", "\u590D\u672C\u89C6\u56FE\u5F39\u51FA\u54AC\u63A5\u6A21\u5757"}, {

                    "ndsProcessingEffectKey", "NDS \u6B63\u5728\u5904\u7406\u8BF7\u6C42\u3002\n\u5173\u95ED\u6B64\u5BF9\u8BDD\u6846\u4E0D\u4F1A\u5F71\u54CD\u8BF7\u6C42\u3002\n\u53D6\u6D88\u5C06\u5C1D\u8BD5\u4E2D\u6B62\u64CD\u4F5C\u3002"}, {

                    "ndsProcessingNoEffectKey", "NDS \u6B63\u5728\u5904\u7406\u8BF7\u6C42\u3002\n\u5173\u95ED\u6B64\u5BF9\u8BDD\u6846\u4E0D\u4F1A\u5F71\u54CD\u8BF7\u6C42\u3002"}, {

                    "unableToLaunchViewKey", "\u65E0\u6CD5\u663E\u793A\u5206\u533A\u548C\u590D\u672C\u89C6\u56FE\u3002"}, {

                    "menuSeparatorSnapinName", "\u5206\u533A\u83DC\u5355\u5206\u9694\u7B26\u54AC\u63A5\u6A21\u5757"}, {

                    "menuSeparatorSnapinDesc", "\u5BF9\u83DC\u5355\u9879\u76EE\u8FDB\u884C\u5206\u533A\u524D\uFF0C\u5148\u5C06\u5206\u9694\u7B26\u6DFB\u52A0\u5230\u7F16\u8F91\u83DC\u5355"}, {

                    "Snapin-Collection-Name", "NDS \u5206\u533A\u548C\u590D\u5236\u54AC\u63A5\u6A21\u5757"}, {

                    "Snapin-Collection-Description", "\u7528\u4E8E\u7BA1\u7406\u548C\u63A7\u5236 NDS \u7684\u54AC\u63A5\u6A21\u5757\uFF08NDS \u7BA1\u7406\u5668\uFF09"}, {

                    "Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Example Vendor. \u7248\u6743\u6240\u6709\u3002"}, {

                    "Snapin-Collection-Vendor-Name", "Example Vendor"}, {

                    "Snapin-Collection-Vendor-Address", "100 Example Street, Example City"}, {

                    "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne"}, {

                    "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"}};

}
