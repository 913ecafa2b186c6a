/*
 * Supplies the zh_CN texts, sizes and font that NCP server pages and dialogs look up by key, using
 * the standard ListResourceBundle mechanism. ResourceBundle.getBundle picks this class for a zh_CN
 * request because of its name suffix. It links the class as a child of any less specific bundles
 * of the same base name (_zh, then the base), so a key not listed here is searched in those, when
 * they exist. ListResourceBundle calls getContents once, indexes the pairs and answers each
 * getString or getObject call from that index.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The class must stay public with a public no-argument constructor, here the implicit one, because
 * getBundle creates it by reflection. Renaming it, moving it to another package or dropping the
 * _zh_CN suffix makes zh_CN lookups silently fall back to the less specific bundles. Those bundles
 * may not hold every key, and a missing key ends in MissingResourceException.
 */
public class NCPServerResourceBundle_zh_CN extends ListResourceBundle {

    /**
     * Hands back the static array itself on every call, not a copy, so any caller of this public
     * method sees the same rows that the bundle indexes. ListResourceBundle calls it only while
     * building its lookup map. That happens once per bundle instance, on the first getObject,
     * getString or getKeys.
     */
    public Object[][] getContents() {
        // While the map is built, a null key or value raises NullPointerException, and a key
        // listed twice keeps the value of its later row. Every key below is distinct and every
        // value is non-null, so each key resolves to its single listed value.
        return contents;
    }

    /**
     * Keys are case-sensitive, so the one mixed-case key, newServiceName, must be requested
     * exactly as written; the order of rows has no effect on lookup. Several texts hold \n breaks
     * and need a multi-line display. INVALID_FULLNAME_DN has a {0} slot that stays literal unless
     * passed through java.text.MessageFormat, where format(text, "CN=a") puts CN=a there. The five
     * size rows are Integers (350, 20, 50, 84, 24). DIALOG_FONT is one bold 12-point Font in the
     * logical Dialog family, built at class initialization and shared by all callers. Read these
     * with getObject and a cast.
     */
    static private final Object[][] contents = {

        // --- General Strings ---
        {"CANCEL", "\u53D6\u6D88"}, 
        {"CLOSE", "\u5173\u95ED"}, 
        {"CREATE", "\u521B\u5EFA"}, 
        {"ERROR", "\u9519\u8BEF"}, 
        {"DEFINE_ADDITIONAL_P", "\u5B9A\u4E49\u9644\u52A0\u5C5E\u6027"}, 
        {"HELP", "\u5E2E\u52A9(&H)"}, 
        {"OK", "\u786E\u5B9A"}, 
        {"EDIT", "\u7F16\u8F91"}, 
        {"DELETE", "\u5220\u9664(&D)"}, 
        {"ADD", "\u6DFB\u52A0(&A)..."}, 
        {"INFORMATION", "\u4FE1\u606F"}, 
        {"OP_SUCCESS", "\u64CD\u4F5C\u6210\u529F\u3002"}, 
        {"DATA_NOT_SAVED", "\u4E00\u4E9B\u6570\u636E\u53EF\u80FD\u6CA1\u6709\u6B63\u786E\u4FDD\u5B58\u3002"}, 
        {"LOGIN_FAILED", "\u767B\u5F55\u5931\u8D25"}, 
        // --- Miscellaneous ---
        {"SNAPIN_NAME", "\u521B\u5EFA NCPServer"}, 
        {"SNAPIN_DESC", "\u521B\u5EFA NCPServer"}, 
        {"INVALID_OBJECT", "\u65E0\u6CD5\u627E\u5230\u670D\u52A1\u5668\u3002\n\n\u8BF7\u786E\u4FDD\u60A8\u952E\u5165\u4E86\u6B63\u786E\u7684\u540D\u79F0\u800C\u4E14\u60A8\u5177\u6709\u6B63\u786E\u7684\u7F51\u7EDC\u8FDE\u63A5\u3002"}, 

        // --- Creation ---
        {"CRT_SNAPIN_LABEL", "NCP \u670D\u52A1\u5668"},
        {"CRT_SNAPIN_TOOLTIP", "\u521B\u5EFA NCPServer"},
        {"CRT_SNAPIN_NAME", "\u521B\u5EFA NCPServer"},
        {"CRT_SNAPIN_DESC", "\u521B\u5EFA\u7EC4"},
        {"CRT_SNAPIN_MNEMONIC", "G"},
        {"CRT_SNAPIN_RIGHTS", "\u4E0D\u80FD\u521B\u5EFA\u5BF9\u8C61\u3002\u60A8\u5FC5\u987B\u6709\u201C\u6DFB\u52A0\u201D\u6743\u9650\u624D\u80FD\u521B\u5EFA\u5BF9\u8C61\u3002"},
        {"CREATE_GROUP_TITLE", "\u65B0\u5EFA NCPServer"},
        {"GROUP_NAME", "NCPServer \u540D\u79F0\uFF1A"},

        {"CREATE_ANOTHER_GROUP", "\u521B\u5EFA\u5176\u5B83 NCPServer"},

        // Page and store errors
        {"INVALID_CON_FOR_GROUP", "\u4EC5\u53EF\u4EE5\u5728\u201C\u7EC4\u7EC7\u201D\u6216\u201C\u7EC4\u7EC7\u5355\u5143\u201D\u6811\u679D\u4E2D\u521B\u5EFA NCPServer \u5BF9\u8C61\u3002"},
        {"CRT_GROUP_FAIL", "\u7EC4\u5BF9\u8C61\u521B\u5EFA\u5931\u8D25\u3002"},
        {"CRT_GROUP_DLG_FAIL", "\u5E94\u7528\u7A0B\u5E8F\u65E0\u6CD5\u542F\u52A8\u65B0\u7684 NCPServer \u5BF9\u8BDD\u6846\u3002"},

        // Others errors
        {"CREATE_GROUP_HELP", "\u521B\u5EFA NCPServer \u5E2E\u52A9"},
        {"CREATE_NSOBJ_VETOED", "\u521B\u5EFA\u5BF9\u8C61\u5DF2\u88AB\u5426\u51B3\u3002"},
        {"CREATE_COMP_FAILED", "\u521B\u5EFA\u7EC4\u4EF6\u503C\u5931\u8D25\u3002"},
        {"OBJ_ALREADY_EXISTS", "\u5DF2\u5B58\u5728\u540C\u540D\u5BF9\u8C61\u3002\u8BF7\u7528\u4E0D\u540C\u7684\u540D\u79F0\u518D\u8BD5\u4E00\u4E0B\u3002"},
        // --- Identification Page ---
        {"DESCRIPTION", "\u8BF4\u660E(&D)\uFF1A"},
        {"OTHER_NAME", "\u5176\u5B83\u540D\u5B57(&O)\uFF1A"},
        {"LOCATION", "\u4F4D\u7F6E(&L)\uFF1A"},
        {"DEPARTMENT", "\u90E8\u95E8(&E)\uFF1A"},
        {"ORGANIZATION", "\u7EC4\u7EC7(&R)\uFF1A"},

        {"NETWORK_ADDRESS", "\u7F51\u7EDC\u5730\u5740(&N)\uFF1A"},

        {"STATUS", "\u72B6\u6001\uff1A"},

        {"VERSION", "\u7248\u672C\uff1A"},

        {"UP", "\u5411\u4E0A"},

        {"DOWN", "\u5411\u4E0B"},

        {"UNKNOWN", "\u672A\u77E5\u7684"},

        // Page and its contents
        {"ID_PAGE_TAB", "\u4E00\u822C"},
        {"ID_PAGE_MENU", "\u6807\u8BC6"},
        {"ID_PAGE_NAME", "NCP \u670D\u52A1\u5668\u6807\u8BC6\u9875"},
        {"ID_PAGE_DESCRIPTION", "\u663E\u793A\u7EC4\u7684\u8BF4\u660E\u548C\u5176\u5B83\u6807\u8BC6"},

        {"ADD_SELF", "\u60A8\u53EA\u6709\u6743\u6DFB\u52A0\u81EA\u8EAB\u7528\u6237\u5BF9\u8C61\u3002\n\u662F\u5426\u8981\u5C06\u81EA\u8EAB\u52A0\u5165\u5217\u8868\u4E2D\uFF1F"},
        {"SELF_EXISTS", "\u60A8\u53EA\u6709\u6743\u6DFB\u52A0\u81EA\u8EAB\u7528\u6237\u5BF9\u8C61\u3002\n\u60A8\u7684\u7528\u6237\u5BF9\u8C61\u5DF2\u5B58\u5728\u4E8E\u5217\u8868\u4E2D\u3002"},
        {"INVALID_FULLNAME_DN", "\u201C{0}\u201D\u4E0D\u662F\u201C\u5168\u540D\u201D\u7684\u6709\u6548\u9879\u3002\n\u5BF9\u8C61\u4E0D\u5B58\u5728\u6216\u8005\u7C7B\u578B\u4E0D\u5C5E\u4E8E\u201C\u7528\u6237\u201D\u7C7B\u578B\u3002"},

        // Users Page
        {"USERS_PAGE_TAB", "\u7528\u6237"},
        {"USERS_PAGE_MENU", "\u7528\u6237\u5217\u8868\t"},
        {"USERS_PAGE_NAME", "NCP \u670D\u52A1\u5668\u7528\u6237\u9875"},
        {"USERS_PAGE_DESCRIPTION", "\u663E\u793A NCP \u670D\u52A1\u5668\u7684\u7528\u6237\u5217\u8868"},
        {"USERS", "\u7528\u6237\uFF1A"},

        // Operator Page
        {"OPERATOR_PAGE_TAB", "\u64CD\u4F5C\u5458"},
        {"OPERATOR_PAGE_MENU", "\u64CD\u4F5C\u5458\u5217\u8868"},
        {"OPERATOR_PAGE_NAME", "NCP \u670D\u52A1\u5668\u64CD\u4F5C\u5458\u9875"},
        {"OPERATOR_PAGE_DESCRIPTION", "\u663E\u793A NCP \u670D\u52A1\u5668\u7684\u64CD\u4F5C\u5458\u5217\u8868"},
        {"OPERATORS", "\u64CD\u4F5C\u5458\uFF1A"},

        // Resources Page
        {"RESOURCE_PAGE_TAB", "\u8D44\u6E90"},
        {"RESOURCE_PAGE_MENU", "\u8D44\u6E90\u5217\u8868"},
        {"RESOURCE_PAGE_NAME", "NCP \u670D\u52A1\u5668\u8D44\u6E90\u9875"},
        {"RESOURCE_PAGE_DESCRIPTION", "\u663E\u793A\u4E0E NCP \u670D\u52A1\u5668\u76F8\u5173\u7684\u8D44\u6E90\u5217\u8868"},
        {"RESOURCES", "\u8D44\u6E90\uFF1A"},

        //Supported services page
        {"SUPPORTED_SERVICES_PAGE_TAB", "\u652F\u6301\u7684\u670D\u52A1"},
        {"SUPPORTED_SERVICES_PAGE_MENU", "\u652F\u6301\u7684\u670D\u52A1\u5217\u8868"},
        {"SUPPORTED_SERVICES_PAGE_NAME", "NCP \u670D\u52A1\u5668\u652F\u6301\u7684\u670D\u52A1\u9875"},
        {"SUPPORTED_SERVICES_PAGE_DESCRIPTION", "\u663E\u793A\u4E0E NCP \u670D\u52A1\u5668\u76F8\u5173\u7684\u652F\u6301\u670D\u52A1\u5217\u8868"},
        {"SUPPORTED_SERVICES", "\u652F\u6301\u7684\u670D\u52A1(&S)\uFF1A"},

        //Supported services dlg
        {"ADD_FAILED", "\u53D1\u751F\u4E86\u610F\u5916\u7684\u9519\u8BEF\u3002\n\u67D0\u4E9B\u9879\u76EE\u53EF\u80FD\u6CA1\u6709\u6210\u529F\u5730\u52A0\u5165\u3002"},
        {"SUPPORTED_SERVICES_TITLE", "\u521B\u5EFA\u652F\u6301\u7684\u670D\u52A1"},
        {"newServiceName", "\u670D\u52A1\u540D:"},

        // Error Log Page
        {"ERROR_LOG_PAGE_TAB", "\u4E00\u822C"},
        {"ERROR_LOG_PAGE_MENU", "\u9519\u8BEF\u65E5\u5FD7"},
        {"ERROR_LOG_PAGE_NAME", "NCP \u670D\u52A1\u5668\u9519\u8BEF\u65E5\u5FD7\u9875"},
        {"ERROR_LOG_PAGE_DESCRIPTION", "\u663E\u793A NCP \u670D\u52A1\u5668\u7684\u9519\u8BEF\u65E5\u5FD7\u6587\u4EF6"},
        {"ERROR_LOG", "\u9519\u8BEF\u65E5\u5FD7(&E):"},
        {"RESET", "\u6E05\u9664\u9519\u8BEF\u65E5\u5FD7(&C)"},
        {"ERROR_CAPTION", "\u9519\u8BEF\u65E5\u5FD7"},
        {"READ_EXCEPTION", "\u51FA\u73B0\u610F\u5916\u7684\u9519\u8BEF\u3002\n\u6587\u4EF6\u672A\u627E\u5230\u6216\u65E0\u6CD5\u8BFB\u53D6\u3002"},
        {"CANT_SHOW_ALL", "\u4E0D\u80FD\u663E\u793A\u9519\u8BEF\u65E5\u5FD7\u7684\u6574\u4E2A\u5185\u5BB9\u3002\n\u5C06\u90E8\u5206\u663E\u793A\u6700\u65B0\u7684\u66F4\u6539\u3002"},
        {"READING_FILE", "\u6B63\u5728\u8BFB\u6587\u4EF6..."},
        {"ERROR_SOME_MISSING", "\u5728\u8BD5\u56FE\u8BFB\u53D6\u6587\u4EF6\u65F6\u51FA\u73B0\u610F\u5916\u7684\u9519\u8BEF\u3002\n\u6587\u4EF6\u7684\u67D0\u4E9B\u5185\u5BB9\u53EF\u80FD\u65E0\u6CD5\u663E\u793A\u3002"},
        {"CANT_CLEAR_LOG", "\u51FA\u73B0\u610F\u5916\u7684\u9519\u8BEF\u3002\n\u4E0D\u80FD\u6E05\u9664\u9519\u8BEF\u65E5\u5FD7\u3002"},

    
        { "VOLUMES", "\u5377" },
        { "FIND", "\u67E5\u627E" },
        { "SHOW", "\u663E\u793A" },
        { "HIDE", "\u9690\u85CF" },
        { "FILES_AND_DIR", "\u6587\u4EF6\u548C\u76EE\u5F55" },
        { "TYPE", "\u7C7B\u578B" },
        { "VOLUME_NAME", "\u5377\u540D" },
        { "FILE_OR_DIR", "\u6587\u4EF6\u6216\u76EE\u5F55\u540D" },
        { "PATH", "\u8DEF\u5F84" },

        { "RIGHTS", "\u6743\u9650" },
        { "SUPERVISOR", "\u4E3B\u7BA1" },
        { "FILE_SCAN", "\u6587\u4EF6\u626B\u63CF" },
        { "READ", "\u8BFB" },
        { "ERASE", "\u64E6\u9664" },
        { "ACCESS_CONTROL", "\u8BBF\u95EE\u63A7\u5236" },
        { "WRITE", "\u5199" },
        { "MODIFY", "\u4FEE\u6539" },
        { "EFFECTIVE_RIGHTS", "\u6709\u6548\u6743\u9650" },

        { "RIGHTS_PAGE_TAB", "\u6587\u4EF6\u6743\u9650" },
        { "RIGHTS_PAGE_MENU", "\u6587\u4EF6\u6743\u9650" },
        { "RIGHTS_PAGE_NAME", "NCPServer \u6743\u9650\u9875" },
        { "RIGHTS_PAGE_DESCRIPTION", "\u663E\u793A\u7EC4\u7684\u6743\u9650" },

        // Sizes, positions and dimensions
        {"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT", new Integer(20)},
        {"DESCRIPTION_HEIGHT", new Integer(50)},

        {"BUTTON_WIDTH", new Integer(84)},
        {"BUTTON_HEIGHT", new Integer(24)},

        // Fonts
        {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}


    
    };
}
