/*
 * Provides the Simplified Chinese texts for creating an organizational unit. The ResourceBundle
 * loader selects this class for the zh_CN locale by its name suffix. ListResourceBundle indexes
 * the pairs that getContents returns, and unmatched keys fall back to the parent bundle.
 */
package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationUnitResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Returns the static array directly, so all instances share one set of pairs.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Rows are key/value pairs. DIALOG_FONT is a Font object, so it is read with getObject rather
	 * than getString.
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

		{ "CRT_SNAPIN_LABEL", "组织单元(&Z)..." },
		{ "CRT_SNAPIN_TOOLTIP", "新组织单元" },
		{ "CRT_SNAPIN_NAME", "创建 OU" },
		{ "CRT_SNAPIN_DESC", "创建组织单元" },
		{ "CRT_SNAPIN_MNEMONIC", "z" },
		{ "CRT_SNAPIN_RIGHTS", "不能创建对象。您必须有“添加”权限才能创建对象。" },

		{ "NEW_OU", "新组织单元" },
		{ "OU_NAME", "组织单元名称：" },
		{ "CREATE_ANOTHER_OU", "创建另一组织单元" },
		{ "CRT_OU_FAIL","创建组织单元对象失败。" },
		{ "WRONG_OU_CONTAINER","只能在组织或组织单元树枝之下创建组织单元。" },
		{ "CREATE_OU_HELP", "新组织单元帮助" },
		{ "CREATE_OU_TITLE", "新组织单元" },
		{ "CREATE_NSOBJ_VETOED", "创建对象已被否决。" },
		{ "OBJ_ALREADY_EXISTS","已存在同名对象。请用不同的名称再试一下。" },
		{ "DIALOG_FONT", new Font("Dialog", Font.BOLD, 12) },
		{ "OP_SUCCESS", "操作成功。" }
	};
}
