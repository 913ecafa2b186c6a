package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

/**
 * JFSResourceBundle_zh_TW Chinese (Taiwan) Resource bundle for JFS applications
 */
public final class JFSResourceBundle_zh_TW extends MessageLinkResourceBundle {
    static final String HELP_DIR = "Novell_Mach1";
    @Override
    public String getUnknownErrorMessage (String errorNumber)
    {
        // This text stays in English in this bundle; for "42" it yields "Unknown meaning for error
        // number 42; Please call tech support", and a null number appends "null".
        return (new StringBuffer("Unknown meaning for error number ").append(errorNumber).append("; Please call tech support").toString());
    }
    @Override
    public String getHelpSet()
    {
        return HELP_DIR;
    }

    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so callers must not modify it.
        return contents;
    }
    /**
     * Error keys map to a String array rather than a plain string; most arrays hold the message
     * plus an empty second string, but cmtdt holds only the message, so readers must not assume a
     * second element.
     */
    private static final Object contents[][]=
    {
        // Names and descriptions for JFS components
        { "jfs1","Java \u6a94\u6848\u7cfb\u7d71\u540d\u7a31\u7a7a\u9593" },
        { "jfs2","\u4ee5 Java.io.File \u70ba\u57fa\u7684\u540d\u7a31\u7a7a\u9593\u3002" },
        { "lv1","\u672c\u5730\u5377\u518a\u540d\u7a31\u7a7a\u9593" },
        { "lv2","\u5217\u8209\u672c\u5730\u5377\u518a\u3002" },

        /* Error strings "No Such Object" */
        { "nso", new String[] { "\u627e\u4e0d\u5230\u6307\u5b9a\u7684\u7269\u4ef6\u3002", "" }},

        /* Error strings "Object Already Exists" */
        { "oae", new String[] { "\u7269\u4ef6\u5df2\u5b58\u5728\u3002", "" }},

        /* Error strings "Cannot Move Volume" */
        { "cmv", new String[] { "\u7121\u6cd5\u79fb\u52d5\u5377\u518a\u3002", "" }},

        /* Error strings "Cannot Move To File" */
        { "cmtf", new String[] { "\u7121\u6cd5\u79fb\u81f3\u6a94\u6848\u4e2d\u3002", "" }},

        /* Error strings for "Move Failed" */
        { "mf", new String[] { "\u79fb\u52d5\u5931\u6557\u3002", "" }},

        /* Error strings for "Delete Failed" */
        { "df", new String[] { "\u522a\u9664\u5931\u6557\u3002", "" }},

        /* Error strings for "Make Directory Failed" */
        { "mkf", new String[] { "\u5efa\u7acb\u76ee\u9304\u5931\u6557\u3002", "" }},

        /* Error strings for "Cannot Move To Different Type" */
        { "cmtdt", new String[] { "\u7121\u6cd5\u5c07\u6b64\u79fb\u52d5\u5230\u4e0d\u540c\u7684\u985e\u578b\u3002"}}
    };
}
