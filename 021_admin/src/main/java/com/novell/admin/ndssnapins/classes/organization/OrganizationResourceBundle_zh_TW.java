package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Traditional Chinese (Taiwan) strings for the organization snap-in. ResourceBundle.getBundle
 * picks this class from its _zh_TW suffix, and any key absent here falls back to the parent
 * bundle, so keys must match the base names exactly.
 */
public class OrganizationResourceBundle_zh_TW extends ListResourceBundle
{

	/*
	**	Get the resources
	*/
	public Object[][] getContents()
	{
		// ListResourceBundle reads this array once into its lookup table on first use. A null key
		// or value throws NullPointerException, and for a repeated key the later pair wins.
		// DIALOG_FONT holds a Font, so it must be read with getObject, not getString.
		return contents;
	}

	/*
	**	Define resources
	*/
	static private final Object[][] contents =
	{

		/*
		**	Defines the label for the Cancel button and menu item
		*/
		{"CANCEL", "取消"},

		/*
		**	Defines the label for the Close button
		*/
		{"CLOSE", "關閉"},

		/*
		**	Defines the label for the Create button
		*/
		{"CREATE", "建立"},

		/*
		**	Defines the label for the Define Additional Properties button
		*/
		{"DEFINE_ADDITIONAL_P", "定義額外的內容"},

		/*
		**	Defines the label for the Help button and menu item
		*/
		{"HELP", "說明"},

		/*
		**	Defines the label for the OK button
		*/
		{"OK", "確定"},

		/*
		**	Message string for login failed title
		*/
		{"LOGIN_FAILED", "登入失敗"},

		/*
		**	Message string for Create Snapin menu item
		*/
		{"CRT_SNAPIN_LABEL", "組織"},

		/*
		**	Message string for Create Snapin tooltip
		*/
		{"CRT_SNAPIN_TOOLTIP", "建立組織"},

		/*
		**	Message string for Create Organization Snapin name
		*/
		{"CRT_SNAPIN_NAME", "建立組織"},

		/*
		**	Message string for Create Organization Snapin description
		*/
		{"CRT_SNAPIN_DESC", "建立組織"},

		/*
		**	Message string for Create Snapin mnemonic
		*/
		{"CRT_SNAPIN_MNEMONIC", "O"},

		/*
		**	Message string for no Create Rights errors.
		*/
		{"CRT_SNAPIN_RIGHTS", "無法建立物件。您必須有「新增」權限才能建立物件。"},

		/*
		**	Create Organization New Organization
		*/
		{"NEW", "新組織"},

		/*
		**	Message string for Organization Name text
		*/
		{"O_NAME", "組織名稱："},

		/*
		**	Message string for Create Another Organization
		*/
		{"CREATE_ANOTHER", "建立其他組織"},

		/*
		**	Message string for organization creation failure
		*/
		{"CRT_ORG_FAIL", "建立組織物件失敗。"},

		/*
		**	Org can only be created under [root] or country containers
		*/
		{"WRONG_CONTAINER", "無法建立物件。組織只能建立在頂端/根或國家容忍中。"},

		/*
		**	Message string for help title
		*/
		{"CREATE_ORG_HELP", "建立組織說明"},

		/*
		**	Message string for create organization title
		*/
		{"CREATE_ORG_TITLE", "新組織"},

		/*
		**	Message string for when create has been vetoed
		*/
		{"CREATE_NSOBJ_VETOED", "建立物件已被否決。"},

		/*
		**	Message string for create component failed
		*/
		{"CREATE_COMP_FAILED", "建立配件值失敗。"},

		/*
		**	Object Already Exists
		*/
		{"OBJ_ALREADY_EXISTS", "以此為名稱的物件已經存在。請輸入一個不同的名稱。"},

		/*
		**	Create Organization Dialog Font
		*/
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},

		/*
		**	Operations succeed
		*/
		{"OP_SUCCESS", "操作成功。"}
	};
}
