package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Traditional Chinese (Taiwan) strings for the organizational unit snap-in.
 * ResourceBundle.getBundle matches the _zh_TW suffix and falls back to the parent bundle for keys
 * missing here.
 */
public class OrganizationUnitResourceBundle_zh_TW extends ListResourceBundle
{

	/*
	**	Get the resources
	*/
	public Object[][] getContents()
	{
		// Returns the static array that ListResourceBundle loads once into its lookup table. Keys
		// are matched exactly, and a null key or value throws NullPointerException. DIALOG_FONT is
		// a Font, so it must be read with getObject.
		return contents;
	}

	/*
	**	Define resources
	*/
	static private final Object[][] contents =
	{

		/*
		***	defines the label for the Cancel button and menu item
		*/
		{"CANCEL", "取消"},

		/*
		**	defines the label for the Close button
		*/
		{"CLOSE", "關閉"},

		/*
		**	defines the label for the Create button
		*/
		{"CREATE", "建立"},

		/*
		**	defines the label for the Define Additional Properties button
		*/
		{"DEFINE_ADDITIONAL_P", "定義額外的內容"},

		/*
		**	defines the label for the Help button and menu item
		*/
		{"HELP", "說明"},

		/*
		**	defines the label for the OK button
		*/
		{"OK", "確定"},

		/*
		**	message string for login failed title
		*/
		{"LOGIN_FAILED", "登入失敗"},

		/*
		**	message string for create snapin menu item
		*/
		{"CRT_SNAPIN_LABEL", "組織單位(&Z)..."},

		/*
		**	message string for create snapin tooltip
		*/
		{"CRT_SNAPIN_TOOLTIP", "新組織單位"},

		/*
		**	message string for create OU Snapin name
		*/
		{"CRT_SNAPIN_NAME", "建立 OU"},

		/*
		**	message string for create OU Snapin description
		*/
		{"CRT_SNAPIN_DESC", "建立組織單位"},

		/*
		**	message string for create snapin mnemonic
		*/
		{"CRT_SNAPIN_MNEMONIC", "z"},

		/*
		**	message string for No Create Rights errors.
		*/
		{"CRT_SNAPIN_RIGHTS", "無法建立物件。您必須有「新增」權限才能建立物件。"},

		/*
		**	message string for the new OU label
		*/
		{"NEW_OU", "新組織單位"},

		/*
		***	Message string for OU Name text
		*/
		{"OU_NAME", "組織單位名稱："},

		/*
		***	Message string for Create Another OU
		*/
		{"CREATE_ANOTHER_OU", "建立其他組織單位"},

		/*
		**	message string for OU creation failure
		*/
		{"CRT_OU_FAIL", "建立組織單位物件失敗。"},

		/*
		***	container can only be org or other ou....
		*/
		{"WRONG_OU_CONTAINER", "組織單位只能建立在組織或組織單位容器中。"},

		/*
		***	message string for OU help title
		*/
		{"CREATE_OU_HELP", "新組織單位說明"},

		/*
		***	message string for create OU title
		*/
		{"CREATE_OU_TITLE", "新組織單位"},

		/*
		***	message string for when create has been vetoed
		*/
		{"CREATE_NSOBJ_VETOED", "物件之建立被否決。"},

		/*
		***	object already exists
		*/
		{"OBJ_ALREADY_EXISTS", "以此為名稱的物件已經存在。請輸入一個不同的名稱。"},

		/*
		***	Dialog font
		*/
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},

		/*
		***	Operations succeed
		*/
		{"OP_SUCCESS", "操作成功。"}
	};
}
