package com.novell.admin.ndscommon.snapins;

import java.util.ResourceBundle;

/**
 * This class provides access to the NDSCommonSnapins resource bundles
 */
class NDSCommonSnapins
{

	/**
	 * The name of the package and resource bundle.
	 * Used to uniquely identify the resource bundle
	 */
	public static final String NAME = new String("com.novell.admin.ndscommon.snapins.NDSCommonSnapins");

	/**
	 * The resource bundle holding the strings for these snapins
	 */
	static final ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ndscommon.snapins" +
															   ".NDSCommonSnapinsResourceBundle");
	/**
	 * ResourceBundle.getString throws MissingResourceException for an unknown key, and
	 * ClassCastException when the value is not a String.
	 */
	static String getString(String key){return res.getString(key);}
	/**
	 * Returns the bundle value of any type, and throws MissingResourceException for an unknown
	 * key.
	 */
	static Object getObject(String key){return res.getObject(key);}

	/** General Error */
	public static final String ERROR = "s1";

	/** Menu: File */
	public static final String FILE_MENU = "s2";

	/**
	 * The constants below are bundle keys, not display text. The snapins in this package pass the
	 * literal keys, e.g. "s32" or "s44", so renumbering a key means updating those literals as
	 * well.
	 */
	public static final String GET_ACLS_ERROR = "s3";
	public static final String GET_DETAILS_ERROR = "s4";
	public static final String GET_EFFECTIVE_RIGHTS_ERROR = "s5";
	public static final String GET_RIGHTS_ERROR = "s6";
	public static final String NO_ACL_READ_RIGHTS = "s7";

	/** Information message, used by dialogs */
	public static final String INFORMATION = "s8";

	public static final String NAMESPACE_SNAPINS_NAME = "s9";
	public static final String NAMESPACE_SNAPINS_DESCRIPTION = "s10";
	public static final String PAGE_EVENT_SNAPIN_NAME = "s11";
	public static final String PAGE_EVENT_SNAPIN_DESCRIPTION = "s12";
	public static final String POPUP_DESCRIPTION = "s13";
	public static final String POPUP_NAME = "s14";

	/** Popup menu item: Properties */
	public static final String PROPERTIES = "s15";

	/** Popup menu item: Properties, Mnemonic */
	public static final String PROPERTIES_MNEMONIC = "s16";

	/** Generic error message for updates */
	public static final String UPDATE_ERROR = "s17";

	/** Updating vetoed */
	public static final String UPDATE_VETOED = "s18";

	/** Location of 'Authenticate' menu item */
	public static final String AUTHENTICATE_MENU_LOCATION = "s19";

	/** Popup name for 'Authenticate' menu item */
	public static final String AUTHENTICATE_POPUP_NAME = "s20";

	/** Popup description for 'Authenticate' menu item */
	public static final String AUTHENTICATE_POPUP_DESCRIPTION = "s21";

	/** Menu name for 'Authenticate' menu item */
	public static final String AUTHENTICATE_NAME = "s22";

	/** Menu description for 'Authenticate' menu item */
	public static final String AUTHENTICATE_DESCRIPTION = "s23";

	/** Namespace snapin name. Displayed in error dialog box */
	public static final String STATUS_BAR_NAME = "s24";

	/** Namespace snapin description */
	public static final String STATUS_BAR_DESCRIPTION = "s25";

	/** Authentication failed */
	public static final String AUTHENTICATE_FAIL_TITLE = "s26";

	/** Authentication failed text */
	public static final String AUTHENTICATE_FAIL_TEXT = "s27";

	/** User label (singular) */
	public static final String USER = "s28";

	/** Group label (singular) */
	public static final String GROUP = "s29";

	/** Organization label (singular) */
	public static final String ORGANIZATION = "s30";

	/** Organizational unit label (singular) */
	public static final String ORGANIZATIONUNIT = "s31";

	/** The Authenticate frase for use in menus */
	public static final String AUTHENTICATE = "s32";

	/** 'Trustees' label */
	public static final String TRUSTEES = "s33";

	/** User mnemonic */
	public static final String USER_MNEMONIC = "s34";

	/** Group mnemonic */
	public static final String GROUP_MNEMONIC = "s35";

	/** Authenticate mnemonic */
	public static final String AUTHENTICATE_MNEMONIC = "s36";

	/** Trustees mnemonic */
	public static final String TRUSTEES_MNEMONIC = "s37";

	/** Organization mnemonic */
	public static final String ORGANIZATION_MNEMONIC = "s38";

	/** Organizational unit mnemonic */
	public static final String ORGANIZATIONUNIT_MNEMONIC = "s39";

	/** Menu: New */
	public static final String NEW_MENU = "s40";

	/**
	 * Keys in this block without a javadoc still have to match the entries in
	 * NDSCommonSnapinsResourceBundle.
	 */
	public static final String DELETE_MNEMONIC = "s41";
	public static final String RENAME_MNEMONIC = "s42";
	public static final String NEW_MNEMONIC = "s43";

	/** Delete label */
	public static final String DELETE = "s44";

	/** Rename label */
	public static final String RENAME = "s45";

	public static final String MULTI_PROPERTIES_MNEMONIC = "s46";
	public static final String MULTI_PROPERTIES = "s47";

	public static final String MOD_MESSAGE = "s49";

	public static final String NO_MEMBERS_FOUND_TITLE = "s50";
	public static final String NO_MEMBERS_OF_TEMPLATE= "s51";

	public static final String NO_GROUP_MEMBERS_FOUND_TITLE = "s52";
	public static final String NO_GROUP_MEMBERS = "s53";

	public static final String NO_OBJECTS_FOUND_TITLE = "s54";
	public static final String MUST_HAVE_CHILDREN = "s55";
	public static final String UNABLE_TO_SHOW_DETAILS = "s56";
	public static final String NO_MODPAGES = "s57";

	public static final String MOVE = "s58";
	public static final String MOVE_MNEMONIC = "s59";

	/**
	 * Read by the multi-select popup as "s14" and "s13" for its name and description, not through
	 * these two keys.
	 */
	public static final String MULTI_SELECT_POPUP_NAME = "s60";
	public static final String MULTI_SELECT_POPUP_DESCRIPTION = "s61";

	/**
	 * Read by GotoMenuSnapin as "s62" for the Edit menu item text, "s63" for the snapin name and
	 * "s64" for its description.
	 */
	public static final String GOTO_MENU_NAME = "s62";
	public static final String GOTO_NAME = "s63";
	public static final String GOTO_DESCRIPTION = "s64";

	public static final String CREATE_OBJECT_TITLE = "s65";
	public static final String NO_CREATE_RIGHTS = "s66";

	public static final String SET_CONTEXT_MENU_NAME = "s67";
	public static final String SET_CONTEXT_NAME = "s68";
	public static final String SET_CONTEXT_DESCRIPTION = "s69";

	public static final String EXTENSIONS = "s70";
	public static final String MULTI_EXTENSIONS = "s71";
	public static final String RIGHTS_OTHER = "s72";

}
