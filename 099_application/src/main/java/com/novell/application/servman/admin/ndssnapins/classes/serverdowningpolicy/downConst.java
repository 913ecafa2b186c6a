/*
 * Holds package-visible string constants, among them icon file names and object type names, for
 * the classes in this package.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

class downConst
{
	// Icons
	public static final String BROWSER = "Browser.gif";

	public static final String CATEGORY = "category.gif";

	public static final String COMMAND = "srvcmnds.gif";

	public static final String WIZARD = "setparameters120x280.gif";

	/**
	 * Has the same text as NCP_SERVER, but the two are separate constants, so changing one leaves
	 * the other as it is.
	 */
	public static final String FILTER_NCP_SERVER = "NCP Server";

	/**
	 * ServerDowningUnloadPanel.readData appends this to a stored entry's object type to pick its
	 * icon, so an entry saved with type "NLM" by addStringToList reloads with "NLM.gif".
	 */
	public static final String GIF = ".gif";

	public static final String CONTAINER = "Container";

	public static final String NCP_SERVER_GROUP = "NCP Server Group";

	public static final String FILE = "File";

	public static final String DIRECTORY = "Directory";

	public static final String VOLUME = "Volume";

	public static final String SERVER = "Server";

	public static final String USER = "User";

	public static final String WORKSTATION = "Workstation";

	public static final String NCP_SERVER = "NCP Server";

	public static final String NLM = "NLM";

	public static final String EXCEED = "exceed";

	public static final String SEMAPHOR = "semaphor";

}
