/*
 * Holds the zh_TW strings for the auxiliary-class extension snap-ins and dialogs, keyed by names
 * such as OK, ADD_EXTENSION and MULTI_DLG_ADD_FAILED_MSG. All behaviour is inherited:
 * ListResourceBundle calls getContents, turns the rows into a lookup map, and answers getString
 * and getObject from that map. Every value in the table is a String, so getString works for each
 * key.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the zh_TW locale by its name suffix. A key not
 * found here is looked up in any parent bundle in the locale chain, and a MissingResourceException
 * is raised only when no bundle in the chain has it.
 */
public class AuxClassResourceBundle_zh_TW extends ListResourceBundle
{

    /**
     * Returns the static array itself, not a copy. ListResourceBundle reads it once, on the first
     * lookup, to build its key map, so later changes to the array would not reach lookups.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row is a {key, value} pair. Keys must be non-null Strings and values non-null, or
     * building the lookup map throws. If a key were listed twice, the later row would replace the
     * earlier one in the map. Some values carry numbered slots filled at run time.
     * MULTI_DLG_ADD_FAILED_MSG and MULTI_DLG_DELETE_FAILED_MSG use {0} and {1}.
     * MULTI_DLG_ADD_FAILED_MSG_LABEL, MULTI_DLG_NO_OBJECTS_MSG and MULTI_EXTEND_NO_RIGHTS_MSG use
     * only {0}. The formatter must be given at least that many arguments, or the slots stay
     * unfilled. Markers like (&H) are stored as literal text inside the values.
     */
    static final private Object[][] contents =
    {
        /* Buttons */
        {"OK", "\u78BA\u5B9A"},
        {"CANCEL", "\u53D6\u6D88"},
        {"HELP", "\u8AAA\u660E(&H)"},

        /* Common Labels */
        {"EXTEND_SNAPIN_TITLE", "\u5EF6\u4F38\u7269\u4EF6"},
        {"EXTEND_SNAPIN_LABEL", "\u6B64\u7269\u4EF6\u7684\u5EF6\u4F38(&E)... "},
        {"EXTEND_SNAPIN_NAME", "\u5EF6\u4F38\u7269\u4EF6"},
        {"EXTEND_SNAPIN_DESC", "\u5EF6\u4F38\u7269\u4EF6"},
        {"EXTEND_SNAPIN_MNEMONIC", "\u5EF6\u4F38\u7269\u4EF6(&E)"},
        {"EXTEND_SNAPIN_TAB", "\u5EF6\u4F38"},

        {"MULTI_EXTEND_SNAPIN_TITLE", "\u5EF6\u4F38\u7269\u4EF6"},
        {"MULTI_EXTEND_SNAPIN_LABEL", "\u591A\u500B\u7269\u4EF6\u7684\u5EF6\u4F38(&E)..."},
        {"MULTI_EXTEND_SNAPIN_NAME", "\u5EF6\u4F38\u7269\u4EF6"},
        {"MULTI_EXTEND_SNAPIN_DESC", "\u5EF6\u4F38\u7269\u4EF6"},
        {"MULTI_EXTEND_SNAPIN_MNEMONIC", "\u5EF6\u4F38\u7269\u4EF6(&E)"},
        {"MULTI_EXTENSIONS_LIST_LABEL", "\u516C\u7528\u8F14\u52A9\u985E\u5225\u5EF6\u4F38(&C)\uFF1A"},
        {"MULTI_DLG_LABEL", "\u591A\u500B\u7269\u4EF6\u7684\u5EF6\u4F38"},
        {"DYNAMIC_SNAPIN_NAME", "\u8F14\u52A9\u985E\u5225\u52D5\u614B\u5D4C\u5165\u7A0B\u5F0F"},
        {"DYNAMIC_SNAPIN_DESC", "\u7528\u65BC\u5EFA\u7ACB\u52D5\u614B\u8F14\u52A9\u985E\u5225\u9801"},

        /* Common Messages */
        {"EXTEND_SNAPIN_RIGHTS", "\u5EF6\u4F38\u7269\u4EF6\u5931\u6557\u3002\u60A8\u5FC5\u9808\u5177\u6709\u7269\u4EF6\u5BEB\u5165\u6B0A\u9650\u624D\u53EF\u4EE5\u5EF6\u4F38\u7269\u4EF6\u3002"},

        // Dialog Labels and Messages
        {"MULTI_EXTEND_SNAPIN_RIGHTS", "\u5EF6\u4F38\u7269\u4EF6\u5931\u6557\u3002\u60A8\u5FC5\u9808\u5177\u6709\u7269\u4EF6\u5BEB\u5165\u6B0A\u9650\u624D\u53EF\u4EE5\u5EF6\u4F38\u7269\u4EF6\u3002"},
        {"ADD_EXTENSION", "\u65B0\u589E\u5EF6\u4F38(&A)..."},
        {"DELETE_EXTENSION", "\u79FB\u9664\u5EF6\u4F38(&R)..."},
        {"MODIFY_EXTENSION", "\u4FEE\u6539\u5EF6\u4F38(&M)..."},
        {"VIEW_EXTENSION", "\u6AA2\u8996\u5EF6\u4F38(&V)..."},
        {"CURRENT_EXTENSIONS_LIST_LABEL", "\u76EE\u524D\u7684\u8F14\u52A9\u985E\u5225\u5EF6\u4F38(&C)\uFF1A"},
        {"NEW_EXTENSIONS_LIST_LABEL", "\u53EF\u7528\u7684\u8F14\u52A9\u985E\u5225\u5EF6\u4F38(&V)\uFF1A"},
        {"SNAPIN_DLG_LABEL", "\u6B64\u7269\u4EF6\u7684\u5EF6\u4F38"},
        {"CURRENT_DLG_LABEL", "\u6B64\u7269\u4EF6\u7684\u5EF6\u4F38"},
        {"CURRENT_DLG_GENERIC_MSG_LABEL", "\u4E00\u822C\u7DE8\u8F2F"},
        {"CURRENT_DLG_GENERIC_MSG", "\u6C92\u6709\u6B64\u8F14\u52A9\u985E\u5225\u7684\u81EA\u5B9A\u5167\u5BB9\u9801\uFF0C\u56E0\u6B64\u5C07\u4F7F\u7528\u4E00\u822C\u7DE8\u8F2F\u5668\u5C07\u6578\u503C\u65B0\u589E\u81F3\u5F37\u5236\u5167\u5BB9\u3002"},
        {"CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "\u6C92\u6709\u8F14\u52A9\u985E\u5225\u7684\u81EA\u5B9A\u5167\u5BB9\u9801"},
        {"CURRENT_DLG_NO_SNAPIN_MSG", "\u6C92\u6709\u6B64\u8F14\u52A9\u985E\u5225\u7684\u81EA\u5B9A\u5167\u5BB9\u9801\u3002\u4F7F\u7528\u7269\u4EF6\u300C\u5176\u4ED6\u300D\u5167\u5BB9\u9801\u4F86\u7DE8\u8F2F\u985E\u5225\u5167\u5BB9\u3002"},
        {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "\u79FB\u9664\u8F14\u52A9\u985E\u5225"},
        {"CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "\u60A8\u78BA\u5B9A\u8981\u79FB\u9664\u6B64\u8F14\u52A9\u985E\u5225\u5EF6\u4F38\u55CE\uFF1F"},

        {"NEW_DLG_LABEL", "\u65B0\u589E\u5EF6\u4F38"},

        /* Close Label */
        {"CLOSE", "\u95DC\u9589"},

        /* Dialog Error Messages */
        {"MULTI_DLG_ADD_FAILED_MSG_LABEL", "\u7269\u4EF6 {0} \u7684\u65B0\u589E\u4F5C\u696D\u5931\u6557"},
        {"MULTI_DLG_ADD_FAILED_MSG", "\u7121\u6CD5\u5C07\u8F14\u52A9\u985E\u5225 {0} \u65B0\u589E\u81F3\u7269\u4EF6 {1}"},
        {"MULTI_DLG_DELETE_FAILED_MSG_LABEL", "\u7269\u4EF6\u7684\u79FB\u9664\u4F5C\u696D\u5931\u6557"},
        {"MULTI_DLG_DELETE_FAILED_MSG", "\u7121\u6CD5\u5C07\u8F14\u52A9\u985E\u5225 {0} \u5F9E\u7269\u4EF6 {1} \u79FB\u9664"},
        {"MULTI_DLG_NO_OBJECTS_MSG_LABEL", "\u7121\u6CD5\u65B0\u589E"},
        {"MULTI_DLG_NO_OBJECTS_MSG", "\u6240\u6709\u9078\u5B9A\u7269\u4EF6\u5747\u5B58\u5728\u8F14\u52A9\u985E\u5225 {0} "},
        {"DELETE_AUX_CLASS_VETOED", "\u5176\u4ED6\u8655\u7406\u7A0B\u5E8F\u5DF2\u5426\u6C7A\u79FB\u9664\u8F14\u52A9\u985E\u5225\u4F5C\u696D"},
        {"MULTI_EXTEND_NO_RIGHTS_LABEL", "\u6C92\u6709\u6B0A\u9650"},
        {"MULTI_EXTEND_NO_RIGHTS_MSG", "\u6C92\u6709\u5EF6\u4F38\u7269\u4EF6 {0} \u7684\u6B0A\u9650"}


    };
}
