/*
 * Holds Traditional Chinese help-system strings as a ListResourceBundle. The two MSG entries are
 * MessageFormat patterns, and in the ID message {1} appears before {0}, yet {0} still takes the
 * first argument.
 */
package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

public final class HelpResourceBundle_zh_TW extends ListResourceBundle {
	public Object[][] getContents(){ return contents; }

	private static final Object[][] contents = {
		{ "IMAGE_LOCATION", "/com/novell/application/console/shell/help/images/" },
		{ "HELP_SET_NOT_FOUND_TITLE", "未找到說明設定" },
		{ "HELP_ID_NOT_FOUND_TITLE", "未找到說明 ID" },
		{ "HELP_SET_NOT_FOUND_MSG", "說明設定：未在類別路徑中找到 {0}" },
		{ "HELP_ID_NOT_FOUND_MSG", "說明 ID：未在說明設定：{1} 中找到 {0}" }
	};
}
