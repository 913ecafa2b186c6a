/*
 * Gives Japanese text for the property dialog's labels, its OK, Close, Cancel, Apply and Help
 * buttons, and its unsaved-change and no-help messages, looked up by key through
 * ListResourceBundle.
 */
package com.novell.utility.mpec.resources;

import java.util.ListResourceBundle;

public class MPECResourceBundle_ja extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Unlike the other two bundles, this table is an instance field, so each bundle object holds
	 * its own array.
	 */
	private final Object[][] contents = {
	 // LOCALIZE THIS
         {"PropertiesKey","ﾌﾟﾛﾊﾟﾃｨ:"},
         {"UnsavedChangeTitle","保存されない変更"},
         {"UnsavedChangeKey","変更内容は保存されません。ｷｬﾝｾﾙしていいですか?"},
         {"NoHelpTitle","ﾍﾙﾌﾟなし"},
         {"NoHelpMessage","このﾌﾟﾛﾊﾟﾃｨﾍﾟｰｼﾞではﾍﾙﾌﾟを利用できません。"},
         {"OptionsKey","ｵﾌﾟｼｮﾝ"},
         {"OKKey","OK"},
         {"CloseKey","閉じる"},
         {"CancelKey","ｷｬﾝｾﾙ"},
         {"ApplyKey","適用"},
         {"HelpKey","ﾍﾙﾌﾟ"},
	};

}
