/*
 * Supplies Japanese-locale messages keyed by short codes, a help-set name, and a fallback text for
 * unknown error numbers, all through overrides of the base bundle class.
 */
package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public final class JFSResourceBundle_ja extends MessageLinkResourceBundle {

    static final  String HELP_DIR = "Novell_Mach1";             
    /**
     * Each row pairs a key with either a single String or a String array; in the message rows, the
     * text sits in the first array element.
     */
    private static final Object[][] contents =
    {
        {"jfs1", "Javaﾌｧｲﾙｼｽﾃﾑﾈｰﾑｽﾍﾟｰｽ"},
        {"jfs2", "Java.io.ﾌｧｲﾙﾍﾞｰｽのﾈｰﾑｽﾍﾟｰｽ"},
        {"lv1", "ﾛｰｶﾙﾎﾞﾘｭｰﾑのﾈｰﾑｽﾍﾟｰｽ"},
        {"lv2", "ﾛｰｶﾙﾎﾞﾘｭｰﾑのﾘｽﾄを表示します"},

        {"nso", new String[]{"指定されたｵﾌﾞｼﾞｪｸﾄが見つかりません。","" }},
        {"oae", new String[]{"ｵﾌﾞｼﾞｪｸﾄはすでに存在します。","" }},
        {"cmv", new String[]{"ﾎﾞﾘｭｰﾑを移動できません。","" }},
        {"cmtf", new String[]{"ﾌｧｲﾙには移動できません。","" }},
        {"mf", new String[]{"移動操作が失敗しました。","" }},
        {"df", new String[]{"削除操作が失敗しました。","" }},
        {"mkf", new String[]{"ﾃﾞｨﾚｸﾄﾘの作成操作が失敗しました。","" }},
        {"cmtdt", new String[]{"異なるﾀｲﾌﾟに移動することはできません。"}},        
    };

    public JFSResourceBundle_ja() {
    }
    public String getUnknownErrorMessage(String errorNumber) {
     // The fallback text is English; for example, errorNumber "42" yields "Unknown meaning for
     // error number 42; Please call tech support".
     return "Unknown meaning for error number " + errorNumber + "; " + "Please call tech support";
    }
    public String getHelpSet() {
        return HELP_DIR;
    }
	/**
	 * Returns the shared static array itself, so every call yields the same rows.
	 */
	public Object[][] getContents() {
		 return contents;
	}
}
