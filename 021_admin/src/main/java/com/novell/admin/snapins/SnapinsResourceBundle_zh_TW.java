/*
 * Maps fixed string keys to zh_TW display text, grouped by key prefixes such as DEL_, REN_, MOVE_,
 * CLONE_USER_ and GET_, plus several short snap-in keys at the end. ResourceBundle.getBundle picks
 * this class for the zh_TW locale by its name suffix. ListResourceBundle then calls getContents
 * once and indexes the rows into a map, so each later getString is a plain key lookup. A key not
 * listed here is resolved through the parent bundle chain if one exists; otherwise getString
 * throws MissingResourceException. All text is written as Unicode escapes, so the source stays
 * pure ASCII.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * Zh Version of the Locale Specific Strings 
 */
public class SnapinsResourceBundle_zh_TW extends ListResourceBundle
{

    /**
     * ListResourceBundle reads this table once, while building its lookup map. Each row must be a
     * two-element array of a String key and a non-null value. A non-String key fails the load with
     * ClassCastException, and a null key or value fails it with NullPointerException.
     */
    public Object[][] getContents()
    {
        // The array is static, so every instance of this bundle returns the same single table.
        return contents;
    }

    /**
     * Several keys hold identical text but are separate rows, so editing one does not change the
     * others: CONFIRM_MSG and CONFIRM_MSG_PLURAL; DEL_SNAPIN_TOOLTIP, DEL_SNAPIN_NAME and
     * DEL_SNAPIN_DESC; the NAME and DESC pairs for REN_ and MOVE_; DEL_DIALOG_INVALID_NAME and
     * REN_OBJ_INVALID_NAME. Values with {n} slots are patterns. With MessageFormat,
     * DEL_PROGRESS_UPDATE_COUNT formatted with 3 and 10 puts 3 at {0} and 10 at {1}, while
     * MOVE_OBJ_CONT_PATTERN needs four arguments, {0} through {3}. Entries with \n, such as
     * UPDATE_ERROR, carry a line break inside the string.
     */
    private static final Object contents[][] = {
        {
            "YES", "\u662F"
        }, {
            "NO", "\u5426"
        }, {
            "OK", "\u78BA\u5B9A"
        }, {
            "CANCEL", "\u53D6\u6D88"
        }, {
            "HELP", "\u8AAA\u660E(&H)"
        }, {
            "ERROR", "\u932F\u8AA4"
        }, {
            "CONFIRM_MSG", "\u60A8\u771F\u7684\u8981\u522A\u9664\u7269\u4EF6\u55CE?"
        }, {
            "CONFIRM_MSG_PLURAL", "\u60A8\u771F\u7684\u8981\u522A\u9664\u7269\u4EF6\u55CE?"
        }, {
            "DEL_OBJECT_TITLE", "\u522A\u9664"
        }, {
            "INCORRECT_RIGHTS", "\u522A\u9664\u5931\u6557\u3002\u60A8\u5FC5\u9808\u5177\u6709\u300C\u7269\u4EF6\u522A\u9664\u300D\u6B0A\u9650\u624D\u80FD\u522A\u9664\u7269\u4EF6\u3002"
        }, {
            "SUBORDINATES", "\u522A\u9664\u5931\u6557\u3002\u5BB9\u5668\u4ECD\u7136\u5177\u6709\u6B21\u7269\u4EF6\u3002"
        }, {
            "OP_SUCCESS", "\u7269\u4EF6\u5DF2\u7D93\u522A\u9664"
        }, {
            "LOGIN_FAILED", "\u767B\u5165\u5931\u6557\u3002"
        }, {
            "DEL_SNAPIN_LABEL", "\u522A\u9664 NDS \u7269\u4EF6(&D)"
        }, {
            "DEL_SNAPIN_TOOLTIP", "\u522A\u9664\u7269\u4EF6"
        }, {
            "DEL_SNAPIN_NAME", "\u522A\u9664\u7269\u4EF6"
        }, {
            "DEL_SNAPIN_DESC", "\u522A\u9664\u7269\u4EF6"
        }, {
            "DEL_SNAPIN_ALIAS", "\u4E0D\u652F\u63F4\u522A\u9664\u5225\u540D\u7269\u4EF6\u3002"
        }, {
            "DEL_SNAPIN_PARTITION", "\u7269\u4EF6\u7121\u6CD5\u522A\u9664\uFF0C\u56E0\u70BA\u5B83\u662F\u5206\u5272\u5340\u7684\u6839\u90E8\u3002\u5206\u5272\u5340\u6839\u90E8\u5FC5\u9808\u5728\u5BB9\u5668\u522A\u9664\u4E4B\u524D\u8207\u7236\u4EE3\u5206\u5272\u5340\u5408\u4F75\u3002"
        }, {
            "DEL_SNAPIN_SERVER", "\u8981\u522A\u9664\u4E0B\u5217\u7684\u4F3A\u670D\u5668\u55CE?"
        }, {
            "DEL_SNAPIN_NOT_COMPLETED", "\u4E00\u6216\u591A\u500B\u9078\u5B9A\u7684\u6A94\u6848\u7121\u6CD5\u522A\u9664\u3002"
        }, {
            "DEL_SNAPIN_SUBORDINATES_PATTERN", "{0} \u4E4B\u4E0B\u9084\u6709\u6B21\u7269\u4EF6\u3002\u9019\u500B\u7269\u4EF6\u7121\u6CD5\u522A\u9664\u3002"
        }, {
            "DEL_SNAPIN_SERVER_UP", "\u7576\u4F3A\u670D\u5668\u4ECD\u5728\u958B\u6A5F\u72C0\u614B\u6642\u7121\u6CD5\u522A\u9664\u5B83\u3002"
        }, {
            "DEL_SNAPIN_ERROR_PATTERN", "\u7121\u6CD5\u522A\u9664\u7269\u4EF6 \"{0}\"\u3002\n\u8981\u7E7C\u7E8C\u5617\u8A66\u4E26\u522A\u9664\u5269\u9918\u7684\u9078\u5B9A\u7269\u4EF6\u55CE\uFF1F"
        }, {
            "DEL_DIALOG_TITLE", "\u522A\u9664\u4F3A\u670D\u5668"
        }, {
            "DEL_DIALOG_INVALID_NAME", "\u8F38\u5165\u7684\u540D\u7A31\u4E0D\u6B63\u78BA\u3002"
        }, {
            "DEL_NSOBJ_VETOED", "\u522A\u9664\u7269\u4EF6\u7684\u4F5C\u696D\u88AB\u5426\u6C7A\u3002"
        }, {
            "DEL_PROGRESS_TITLE", "\u522A\u9664\u9032\u5EA6"
        }, {
            "DEL_PROGRESS_UPDATING", "\u522A\u9664\u4E2D\uFF1A"
        }, {
            "DEL_PROGRESS_UPDATE_COUNT", "\u5DF2\u522A\u9664 {0} \u500B\u7269\u4EF6\uFF08\u5171 {1} \u500B\uFF09\u3002"
        }, {
            "MOVE_PROGRESS_TITLE", "\u79FB\u52D5\u9032\u5EA6"
        }, {
            "MOVE_PROGRESS_UPDATING", "\u79FB\u52D5\u4E2D\uFF1A"
        }, {
            "MOVE_PROGRESS_UPDATE_COUNT", "\u79FB\u52D5\u4E86 {0} \u500B\u7269\u4EF6\uFF08\u5171 {1} \u500B\uFF09\u3002"
        }, {
            "REN_OBJECT_TITLE", "\u91CD\u65B0\u547D\u540D"
        }, {
            "REN_SNAPIN_LABEL", "\u91CD\u65B0\u547D\u540D(&R)..."
        }, {
            "REN_SNAPIN_NAME", "\u91CD\u65B0\u547D\u540D\u7269\u4EF6"
        }, {
            "REN_SNAPIN_DESC", "\u91CD\u65B0\u547D\u540D\u7269\u4EF6"
        }, {
            "REN_SNAPIN_RIGHTS", "\u91CD\u65B0\u547D\u540D\u5931\u6557\u3002\u60A8\u5FC5\u9808\u5177\u6709\u7269\u4EF6\u91CD\u65B0\u547D\u540D\u6B0A\u9650\u624D\u53EF\u4EE5\u91CD\u65B0\u547D\u540D\u7269\u4EF6\u3002"
        }, {
            "REN_OBJ_NAME", "\u65B0\u540D\u7A31(&N)\uFF1A"
        }, {
            "REN_OBJ_SAVE", "\u5132\u5B58\u820A\u540D\u7A31(&S)"
        }, {
            "REN_OBJ_ALIAS", "\u5EFA\u7ACB\u5225\u540D\u53D6\u4EE3\u91CD\u65B0\u547D\u540D\u7684\u5BB9\u5668(&C)"
        }, {
            "REN_OBJ_EXISTS", "\u7121\u6CD5\u91CD\u65B0\u547D\u540D\u7269\u4EF6\uFF0C\u56E0\u70BA\u5DF2\u5B58\u5728\u4F7F\u7528\u76F8\u540C\u540D\u7A31\u7684\u7269\u4EF6\u3002"
        }, {
            "REN_OBJ_INVALID_NAME", "\u8F38\u5165\u7684\u540D\u7A31\u4E0D\u6B63\u78BA\u3002"
        }, {
            "REN_NSOBJ_VETOED", "\u91CD\u65B0\u547D\u540D\u7269\u4EF6\u7684\u4F5C\u696D\u88AB\u5426\u6C7A\u3002"
        }, {
            "CREATE_ALIAS_VETOED", "\u5EFA\u7ACB\u5225\u540D\u7269\u4EF6\u7684\u4F5C\u696D\u88AB\u5426\u6C7A\u3002"
        }, {
            "UPDATE_NSOBJ_VETOED", "\u66F4\u65B0\u7269\u4EF6\u7684\u4F5C\u696D\u88AB\u5426\u6C7A\u3002"
        }, {
            "MOVE_SNAPIN_TITLE", "\u79FB\u52D5"
        }, {
            "MOVE_SNAPIN_LABEL", "\u79FB\u52D5(&M)..."
        }, {
            "MOVE_SNAPIN_NAME", "\u79FB\u52D5\u7269\u4EF6"
        }, {
            "MOVE_SNAPIN_DESC", "\u79FB\u52D5\u7269\u4EF6"
        }, {
            "MOVE_SNAPIN_MNEMONIC", "\u79FB\u52D5(&M)"
        }, {
            "MOVE_SNAPIN_RIGHTS", "\u79FB\u52D5\u5931\u6557\u3002\u60A8\u5FC5\u9808\u5177\u6709\u7269\u4EF6\u79FB\u52D5\u6B0A\u9650\u624D\u53EF\u4EE5\u79FB\u52D5\u7269\u4EF6\u3002"
        }, {
            "MOVE_SNAPIN_CONTAINER", "\u60A8\u50C5\u80FD\u79FB\u52D5\u8449\u7269\u4EF6\u3002"
        }, {
            "MOVE_OBJ_FROM", "\u5F9E(&F)\uFF1A"
        }, {
            "MOVE_OBJ_DESTINATION", "\u76EE\u7684\u5730(&D)\uFF1A"
        }, {
            "MOVE_OBJ_ALIAS", "\u70BA\u8981\u79FB\u52D5\u7684\u6240\u6709\u7269\u4EF6\u5EFA\u7ACB\u5225\u540D(&C)"
        }, {
            "MOVE_OBJ_CONTAINER_ALIAS", "\u70BA\u9019\u500B\u5BB9\u5668\u7269\u4EF6\u5EFA\u7ACB\u5225\u540D(&C)"
        }, {
            "MOVE_OBJ_CANT_ALIAS", "\u672A\u5EFA\u7ACB\u4E00\u500B\u6216\u591A\u500B\u7269\u4EF6\u7684\u5225\u540D\uFF0C\u56E0\u70BA\u5B83\u5011\u4E0D\u53EF\u4EE5\u5177\u6709\u5225\u540D\u3002"
        }, {
            "MOVE_OBJ_EXISTS_PATTERN", "\u7121\u6CD5\u79FB\u52D5\u7269\u4EF6 {0}\uFF0C\u56E0\u70BA\u76EE\u7684\u5BB9\u5668\u4E2D\u5DF2\u5B58\u5728\u4F7F\u7528\u76F8\u540C\u540D\u7A31\u7684\u7269\u4EF6\u3002"
        }, {
            "MOVE_OBJ_CONT_PATTERN", "\u76EE\u7684\u5BB9\u5668 {0} \u7121\u6CD5\u5305\u542B\u4F86\u6E90\u7269\u4EF6 {1}\uFF0C\u56E0\u70BA {2} \u985E\u5225\u7269\u4EF6\u7121\u6CD5\u5305\u542B {3} \u985E\u5225\u7269\u4EF6\u3002"
        }, {
            "MOVE_OBJ_CONTAINER", "\u9644\u8A3B\uFF1A\u60A8\u53EA\u80FD\u79FB\u52D5\u5206\u5272\u5340\u5BB9\u5668\u7269\u4EF6\u3002\u4F7F\u7528\u5206\u5272\u5340\u8207\u8907\u88FD\u672C\u6AA2\u8996\u7A97\u4F86\u5EFA\u7ACB\u5206\u5272\u5340\u3002"
        }, {
            "MOVE_OBJ_CONTAINER_CHOICE", "\u9644\u8A3B\uFF1A\u60A8\u53EA\u80FD\u79FB\u52D5\u5206\u5272\u5340\u5BB9\u5668\u7269\u4EF6\u3002\u4F7F\u7528\u5206\u5272\u5340\u8207\u8907\u88FD\u672C\u6AA2\u8996\u7A97\u4F86\u5EFA\u7ACB\u5206\u5272\u5340\u3002\u8981\u7E7C\u7E8C\u79FB\u52D5\u55CE\uFF1F"
        }, {
            "MOVE_OBJ_CONTAINER_CHOICE_PATTERN", "\u7121\u6CD5\u79FB\u52D5\u5BB9\u5668 \"{0}\"\uFF0C\u56E0\u70BA\u5B83\u4E0D\u662F\u5206\u5272\u5340\u3002\u4F7F\u7528\u5206\u5272\u5340\u8207\u8907\u88FD\u672C\u6AA2\u8996\u7A97\u4F86\u5EFA\u7ACB\u5206\u5272\u5340\u3002\u60A8\u8981\u7E7C\u7E8C\u55CE\uFF1F"
        }, {
            "MOVE_NSOBJ_VETOED", "\u79FB\u52D5\u7269\u4EF6\u7684\u4F5C\u696D\u88AB\u5426\u6C7A\u3002"
        }, {
            "CLONE_USER_NEW_NAME_LABEL", "\u540C\u4EF6\u8907\u88FD\u7684\u540D\u7A31(&N)\uFF1A"
        }, {
            "CLONE_USER_CONTEXT_LABEL", "\u540C\u4EF6\u8907\u88FD\u7684\u4F4D\u7F6E(&L)\uFF1A"
        }, {
            "CLONE_USER_ORG_NAME_LABEL", "\u88AB\u540C\u4EF6\u8907\u88FD\u7684\u4F7F\u7528\u8005\uFF1A"
        }, {
            "CLONE_USER_AGAIN", "\u518D\u6B21\u540C\u4EF6\u8907\u88FD(&C)"
        }, {
            "CLONE_USER_ADDITIONAL_PROPS", "\u5B9A\u7FA9\u984D\u5916\u7684\u5167\u5BB9(&A)"
        }, {
            "CLONE_USER_CREATE_HOME_DIR", "\u5EFA\u7ACB\u4E3B\u76EE\u9304(&H)\uFF1A"
        }, {
            "CLONE_USER_HOME_DIR_PATH_LABEL", "\u8DEF\u5F91(&P)\uFF1A"
        }, {
            "CLONE_USER_HOME_DIR_NAME_LABEL", "\u76EE\u9304\u540D\u7A31(&D)\uFF1A"
        }, {
            "phl1", "Page Host Listener Snapin"
        }, {
            "phl2", "\u670D\u52D9\u5D4C\u5165\u7A0B\u5F0F\u5728 MPEC \u4E2D\u6309\u300C\u78BA\u5B9A\u300D\u6216\u300C\u53D6\u6D88\u300D\u6642\u5C07\u885D\u6D17 NSObject \u5FEB\u53D6\u3002"
        }, {
            "PAGE_EVENT_SNAPIN_NAME", "PageEventListenerSnapin"
        }, {
            "PAGE_EVENT_SNAPIN_DESCRIPTION", "\u50BE\u807D\u7531\u9801\u7522\u751F\u7684\u4E8B\u4EF6\u4E26\u5C0D\u5176\u9032\u884C\u9069\u7576\u7684\u8655\u7406"
        }, {
            "GET_ACLS_ERROR", "\u7121\u6CD5\u7372\u5F97\u6240\u9078\u7269\u4EF6\u7684 ACL\u3002"
        }, {
            "GET_DETAILS_ERROR", "\u7121\u6CD5\u7372\u5F97\u6240\u9078\u7269\u4EF6\u4E4B\u7D30\u7BC0\u3002\n\u67D0\u4E9B\u9801\u53EF\u80FD\u7121\u6CD5\u4F7F\u7528\u3002"
        }, {
            "GET_EFFECTIVE_RIGHTS_ERROR", "\u7121\u6CD5\u8B80\u53D6\u6240\u9078\u7269\u4EF6\u7684\u6709\u6548\u6B0A\u9650\u3002"
        }, {
            "GET_RIGHTS_ERROR", "\u7121\u6CD5\u8B80\u53D6\u60A8\u5C0D\u6240\u9078\u7269\u4EF6\u7684\u6B0A\u9650\u3002\n\u67D0\u4E9B\u9801\u53EF\u80FD\u7121\u6CD5\u4F7F\u7528\u3002"
        }, {
            "UPDATE_ERROR", "\u5C07\u8B8A\u66F4\u5BEB\u5165 NDS \u6642\u767C\u751F\u932F\u8AA4\u3002\n\u67D0\u4E9B\u8CC7\u6599\u53EF\u4EE5\u672A\u5BEB\u5165\u3002"
        }, {
            "UPDATE_VETOED", "\u53E6\u4E00\u500B\u5D4C\u5165\u7A0B\u5F0F\u5DF2\u5426\u6C7A\u60A8\u6240\u505A\u7684\u8B8A\u66F4\u3002\n\u67D0\u4E9B\u6216\u6240\u6709\u7684\u8CC7\u8A0A\u53EF\u80FD\u5C1A\u672A\u5BEB\u5165 NDS\u3002"
        }, {
            "NO_ACL_READ_RIGHTS", "\u60A8\u7121\u6B0A\u8B80\u53D6\u6B64\u7269\u4EF6\u4E0A\u7684 ACL\u3002\n\u56E0\u6B64\uFF0C\u627F\u8972\u6B0A\u9650\u9801\u548C\u7269\u4EF6\u9801\u7684\u8A17\u7BA1\u8005\u5C07\u4E0D\u6703\u986F\u793A\u3002"
        }, {
            "phs1", "\u4F54\u4F4D\u7B26\u670D\u52D9\u5D4C\u5165\u7A0B\u5F0F"
        }, {
            "phs2", "\u670D\u52D9\u5D4C\u5165\u7A0B\u5F0F\u5EFA\u7ACB Novell \u540D\u7A31\u7A7A\u9593\u7684\u9810\u8A2D\u4F54\u4F4D\u7B26\u3002"
        }, {
            "n1", "\u7DB2\u8DEF"
        }, {
            "ts1", "\u6211\u7684\u4F3A\u670D\u5668"
        }, {
            "tc1", "\u96FB\u8166"
        }, {
            "vol", "\u5377\u518A"
        }, {
            "ts2", "\u6377\u5F91"
        }
    };
}
