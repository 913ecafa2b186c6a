package com.novell.application.console.shell.help.resources;

import java.util.ListResourceBundle;

/**
 * This class is used to store help specific strings that are
 * localized.
 */
public final class HelpResourceBundle_ja extends ListResourceBundle
{
	/**
	 * The trailing slash on IMAGE_LOCATION lets an image file name be appended directly. In the
	 * messages, {0} and {1} are positional slots: a translation may move them but must keep their
	 * indexes.
	 */
	private final static Object[][] contents =
	{
		/** This is the location for images to be located */
		{ "IMAGE_LOCATION", "/com/novell/application/console/shell/help/images/" },
		/** COMMON STRINGS */
		{ "HELP_SET_NOT_FOUND_TITLE", "\uFF8D\uFF99\uFF8C\uFF9F\u8A2D\u5B9A\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093" },
		{ "HELP_ID_NOT_FOUND_TITLE",  "Help ID\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093" },
		{ "HELP_SET_NOT_FOUND_MSG",   "\uFF8D\uFF99\uFF8C\uFF9F\u8A2D\u5B9A: {0} \u304C\uFF78\uFF97\uFF7D\uFF8A\uFF9F\uFF7D\u306B\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F"},
		{ "HELP_ID_NOT_FOUND_MSG",    "\uFF8D\uFF99\uFF8C\uFF9FID: {0}\u304C\uFF8D\uFF99\uFF8C\uFF9F\u8A2D\u5B9A: {1}\u306B\u3042\u308A\u307E\u305B\u3093" },
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
