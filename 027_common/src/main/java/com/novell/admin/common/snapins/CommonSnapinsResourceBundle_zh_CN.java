package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

/**
 * Chinese (zh_CN) strings for the common snap-ins. Every value is a String, so getString works for
 * each key. The hyphenated Snapin-Collection keys must be matched exactly, hyphens and case
 * included.
 */
public class CommonSnapinsResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads these pairs once when the bundle is loaded. A null key or value
	 * makes that load fail.
	 */
	public Object[][] getContents()
	{
		// This returns the shared static array, not a copy.
		return contents;
	}
	
	// This string is the default title for an error.
	// This string is the default title for an information window.
	// The name of the Properties dialog
	// Mnemonic for "multiple properties" menu item
	// The name of the Properties dialog when invoked for multiple objects
	//---------------------------------------------------------------------
	// This string is the message suggesting that the action may take a long time
	// to complete depending on the objects being selected or the properties
	// being modified.
	//---------------------------------------------------------------------
	//---------------------------------------------------------------------
	// the following strings are specific to the multi-object properties
	// These are the title and message used if there are no members of the Template.
	// These are the title and message used if there are no members of the Group.
	// These are the title and message used if the container does not have any objects under it
	// Mod Object Selector
	// Strings for the collection description in the selection tool.
	private static final Object[][] contents =
{
    	/*ERROR*/		{"ERROR","错误"},
    	/*INFORMATION*/		{"INFORMATION","信息"},
    	/*PROPERTIES*/		{"PROPERTIES","属性"},
    	/*MULTI_PROPERTIES_MNEMONIC*/		{"MULTI_PROPERTIES_MNEMONIC","一"},
    	/*MULTI_PROPERTIES*/		{"MULTI_PROPERTIES","多个对象的属性"},

		/*
		 * MOD_MESSAGE - Prompts the user when to be careful or patient when doing actions on the
		 * multi properties dialog.
		 */
		/*MOD_MESSAGE*/		{"MOD_MESSAGE",
"由于选定的对象或修改的属性太多，此操作可能需要较长的时间。"+"\n\n"+"是否继续？"},

		/*NO_MEMBERS_FOUND_TITLE*/		{"NO_MEMBERS_FOUND_TITLE","未找到成员"},
		/*NO_MEMBERS_OF_TEMPLATE*/		{"NO_MEMBERS_OF_TEMPLATE",
"选定模板必须具有成员才能获得多个对象的属性。"},
        
        /*NO_GROUP_MEMBERS_FOUND_TITLE*/		{"NO_GROUP_MEMBERS_FOUND_TITLE","未找到组成员"},
		/*NO_GROUP_MEMBERS*/		{"NO_GROUP_MEMBERS",
"选定的组必须有成员才能得到多个对象的属性。"},
        
		/*NO_OBJECTS_FOUND_TITLE*/		{"NO_OBJECTS_FOUND_TITLE","没有找到对象"},
		/*MUST_HAVE_CHILDREN*/		{"MUST_HAVE_CHILDREN",
"选定的树枝必须具有子树枝才能获得多个对象的属性。"},
        
		/*UNABLE_TO_SHOW_DETAILS*/		{"UNABLE_TO_SHOW_DETAILS",
"不能显示选定对象的细节。"},

		/*OBJECTS_TO_MODIFY*/		{"OBJECTS_TO_MODIFY","要修改的对象"},
		/*OBJECTS_TO_MODIFY_NAME*/		{"OBJECTS_TO_MODIFY_NAME","MOD 对象选择器"},
		
		/*
		 * OBJECTS_TO_MODIFY_DESCRIPTION - Tells the user how to use the mod object selector
		 */
		/*OBJECTS_TO_MODIFY_DESCRIPTION*/		{"OBJECTS_TO_MODIFY_DESCRIPTION",
"允许在对象表中添加和删除对象以便应用 MOD 的更改"},


		/*
		 * Strings for the collection description in the selection tool.
		 */
		/*Snapin-Collection-Name*/		{"Snapin-Collection-Name","NDS 管理咬接模块"},
		/*Snapin-Collection-Description*/		{"Snapin-Collection-Description",
 "用于管理和控制 NDS 的咬接模块"},

		/*Snapin-Collection-Copyright*/		{"Snapin-Collection-Copyright","Copyright (c) 1997-1999 Example Vendor, Inc. 版权所有。"},

		/*Snapin-Collection-Vendor-Name*/		{"Snapin-Collection-Vendor-Name", "Example Vendor, Inc."},
		/*Snapin-Collection-Vendor-Address*/		{"Snapin-Collection-Vendor-Address", "100 Sample Street, Sampletown, ST  00000-0000"},

		/*Snapin-Collection-Vendor-Support-URL*/		{"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne"},

		/*Snapin-Collection-Vendor-Support-Phone*/		{"Snapin-Collection-Vendor-Support-Phone", "1-555-010-0000"}
};
}
