/*
 * Supplies the Simplified Chinese (zh_CN) texts used when creating an organization object. The
 * ResourceBundle loader picks this class by the _zh_CN suffix on its base name when that locale is
 * requested. ListResourceBundle then indexes the key/value pairs returned by getContents, and any
 * key missing here is looked up in the parent bundle.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationResourceBundle_zh_CN extends ListResourceBundle
{	
	/**
	 * Returns the shared static array itself, so every instance serves the same pairs.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is a key followed by its value. DIALOG_FONT holds a Font rather than a String, so
	 * it must be read with getObject, because getString would throw ClassCastException.
	 */
	private static final Object[][] contents=
	{
		{ "CANCEL", "取消" },
		{ "CLOSE", "关闭" },
		{ "CREATE", "创建" },
		{ "DEFINE_ADDITIONAL_P", "定义附加属性" },
		{ "HELP", "帮助" },
		{ "OK", "确定" },
		{ "LOGIN_FAILED", "登录失败"},

		{ "CRT_SNAPIN_LABEL", "组织" },
		{ "CRT_SNAPIN_TOOLTIP", "创建组织" },
		{ "CRT_SNAPIN_NAME", "创建组织" },
		{ "CRT_SNAPIN_DESC", "创建组织" },
		{ "CRT_SNAPIN_MNEMONIC", "O" },
		{ "CRT_SNAPIN_RIGHTS", "不能创建对象。您必须有“添加”权限才能创建对象。" },

		{ "NEW", "新建组织" },
		{ "O_NAME", " 组织名：" },
		{ "CREATE_ANOTHER", "创建另一组织" },
		{ "CRT_ORG_FAIL","创建组织对象失败。" },
		{ "WRONG_CONTAINER","不能创建对象。只能在“根”或“国家”树枝中创建“组织”。" },
		{ "CREATE_ORG_HELP", "创建组织帮助" },
		{ "CREATE_ORG_TITLE", "新建组织" },
		{ "CREATE_NSOBJ_VETOED", "创建对象已被否决。" },
		{ "CREATE_COMP_FAILED", "创建组件值失败。" },
		{ "OBJ_ALREADY_EXISTS","已存在同名对象。请用不同的名称再试一下。" },
		{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) },
		{ "OP_SUCCESS", "操作成功。" }
	};
}
