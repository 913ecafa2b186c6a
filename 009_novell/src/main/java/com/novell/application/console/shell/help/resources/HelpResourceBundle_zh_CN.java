package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 *
 * Simplified Chinese resources for the console help system.
 * <p>
 */
public final class HelpResourceBundle_zh_CN extends ListResourceBundle 
{

    /**
     * IMAGE_LOCATION starts and ends with a slash. The {0} and {1} placeholders are filled by
     * position, so the help ID goes first even though the set comes first.
     */
    private static final Object[][] contents =
	{
		 {"IMAGE_LOCATION"				, "/com/novell/application/console/shell/"
											+ "help/images/" }
		,{"HELP_SET_NOT_FOUND_TITLE"    , "未找到帮助集" }
		,{"HELP_ID_NOT_FOUND_TITLE"     , "未找到帮助 ID" }
        ,{"HELP_SET_NOT_FOUND_MSG"      , "在类路径中未找到帮助集 {0}" }
        ,{"HELP_ID_NOT_FOUND_MSG"       , "在帮助集 {1} 中未找到帮助 ID {0}" }
    };

    /**
     * Retrieve the localized help data
     *
     * @return the help data
     */
    public Object[][] getContents()
	{
        return contents;
    }

}
