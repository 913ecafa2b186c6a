/*
 * Supplies the Simplified Chinese texts and layout values for the object-creation snap-in as a
 * ListResourceBundle, which looks each one up by its string key. Messages with placeholders such
 * as {0} and {1} rely on the caller to fill them in. Besides strings, the table holds dialog
 * sizes, pixel limits and fonts, so every key must exist in each locale's bundle with the same
 * value type.
 */
package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _zh_CN suffix when the requested locale is
 * Simplified Chinese for China.
 */
public class CreatorResourceBundle_zh_CN
	extends ListResourceBundle
{
	/**
	 * Public no-argument constructor, because ResourceBundle.getBundle creates class-based bundles
	 * reflectively.
	 */
	public CreatorResourceBundle_zh_CN() 
	{
	}
	/**
	 * Hands back the shared static table, which ListResourceBundle reads into its key lookup. A
	 * null key or value there makes that load throw NullPointerException.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
   
	/**
	 * Each row is a key and its value. Non-string entries must be read with getObject and cast to
	 * Dimension, Integer or Font.
	 */
	private static final Object[][] contents ={
	    {"AUX", "辅助类..."},
		{"ADDITIONAL_PROPERITES", "定义附加属性(&D)"},
		{"ANOTHER_OBJECT_FORMAT", "创建另一个 {0}(&C)"},
		{"RUN_AFTER_PROCESS", "运行创建后进程"},
		{"LOADING", "正在装载类..."},
		{"CLASS", "类(&C)："},
		{"OK", "确定"},
		{"CANCEL", "取消"},
		{"HELP", "帮助(&H)"},
		{"CANT_CREATE","不能创建"},
		{"CANT_CREATE_MSG", "无法在该位置创建任何对象。"},
		{"NEW_OBJECT_CAPTION", "新对象"},
		{"CREATE_DLG_CAPTION_FORMAT", "新建 {0}"},
		{"NEW_OBJECT", "对象(&O)..."},
		{"INVALID_NAME", "无效名"},
		{"INVALID_NAME_MSG", "“\\”不是有效的名称。"},
		{"NO_EDITOR", "由于未能装载 \"{0}\" 必备特性的编辑器，无法继续创建对象。"},
		{"MENU_SNAPIN_NAME", "对象创建的菜单咬接模块"},
		{"MENU_SNAPIN_DESC", "创建对象的菜单"},
		{"POPUP_SNAPIN_NAME", "“对象创建”的弹出菜单咬接模块"},
		{"POPUP_SNAPIN_DESC", "创建对象的弹出菜单。"},
		{"DYNAMIC_SNAPIN_NAME", "对象创建者动态咬接模块"},
		{"NO_SNAPINS", "无创建者咬接模块"},
		{"NO_SNAPINS_MSG", "没有创建此类型对象的咬接模块。如果继续操作并使用一般对象创建者，则创建的对象可能不能用。是否继续创建对象？"},
		{"SNAPIN_ERROR", "创建咬接模块错误"},
		{"POST_CREATION_ERROR_MSG", "由于“{0}”咬接模块在创建后进程中失败，因此对象虽已成功创建，但是可能未正确设置。"},
		{"INIT_ERROR_MSG", "由于“{0}”咬接模块未能初始化，因此将不会使用。"},
		{"DYNAMIC_SNAPIN_DESC", "在 AdminNamespace 中创建任意对象。"},
		{"OBJECT_TB_SNAPIN_NAME", "对象创建工具栏咬接模块"},
		{"OBJECT_CREATE_SNAPIN_DESC", "在任意 AdminNamespace 中创建对象"},
		{"SNAPIN_DESC", "如果您有权限，此咬接模块将允许您创建任意所需类型的对象。"},

		{"CREATE_OBJECT", "创建对象的位置："},
		{"CREATION_FAILURE", "创建失败"},
		{"CREATION_FAILURE_VETO", "由于另一个咬接模块不允许创建对象，因此创建失败。"},
		{"CREATION_FAILURE_UNKNOWN", "由于未知原因，创建失败。"},
		{"SELECT_SNAPIN", "选择以下一种方法："},
		{"DEFAULT", "Novell 标准创建对话框"},
		{"SELECT_SNAPIN_TITLE", "选择创建方法"},
		{"OBJECT_TYPE", "类型："},
		{"DESC", "说明"},
		{"NEW_OBJECT_TIP", "新对象"},
		{"OBJECT_TITLE", "新对象"},
		{"NAMING_ATTR_LABEL", "命名方式(&A)："},
		{"NAME_CAPTION", "名称(&N)："},
		{"NEW", "新建(&N)"},
		{"ATTRIBUTE_CREATION_FAILURE", "无法创建值为“{1}”的 {0} 特性。\n\n请检查该值并再试一次。"},
		{"NO_CREATE_RIGHTS", "不能创建对象。您必须具有添加权限才能在此位置创建对象。"},
		{"WIDEST_CHAR", "W"},
		{"AUX_ADD_FAILED_MSG_LABEL", "添加对象失败"},
		{"AUX_ADD_FAILED_MSG", "用于对象 {1} 的辅助类 {0} 已经存在"},

		{"OBJECT_CHOICE_DLG_SIZE", new Dimension(400, 267) },
		{"OBJECT_CHOICE_DLG_BIG_SIZE", new Dimension(400, 297) },
		{"OBJECT_CHOICE_DLG_SMALL_SIZE", new Dimension(400, 167) },
		{"CREATION_DLG_SIZE", new Dimension(200, 267) },
		{"DLG_BUF_HEIGHT", new Integer(50) },
		{"DLG_MIN_WIDTH", new Integer(350) },
		{"DLG_MIN_HEIGHT", new Integer(150) },
		{"DLG_MAX_CONTENT_WIDTH", new Integer(650) },
		{"DLG_MAX_CONTENT_HEIGHT", new Integer(500) },
		{"SELECT_DLG_SIZE", new Dimension(400, 200) },
		{"OBJECT_CHOICE_LINE_SIZE", new Integer(40) },
		{"LIST_PICKER_FONT", new Font("Dialog", Font.PLAIN, 12)},
		{"LOADING_FONT", new Font("Sans Serif", Font.BOLD, 18) }
    };
}
