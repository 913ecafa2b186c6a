/*
 * Supplies the simplified Chinese text for the profile snap-in's buttons, messages, identification
 * page and file-rights page, plus a few layout sizes and a dialog font. ResourceBundle.getBundle
 * selects this class for the zh_CN locale by its name suffix, then reads every key/value pair from
 * getContents once when the bundle loads.
 */
package com.novell.admin.ndssnapins.classes.profile;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Lookups for keys absent here fall back to the parent bundle that getBundle links in, such as the
 * base-name bundle.
 */
public class ProfileResourceBundle_zh_CN extends ListResourceBundle {

    /**
     * Returns the shared static array itself rather than a copy, so ListResourceBundle builds its
     * lookup table straight from these pairs.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key then a value, and neither may be null. The Integer and Font entries must
     * be read with getObject, since getString would throw ClassCastException on them.
     * INVALID_OCCUPANT_DN carries a {0} placeholder that the caller must fill with an argument
     * before display.
     */
    private static final Object[][] contents = {

        // LOCALIZE THIS //
        {"CANCEL", "取消"},
        {"CLOSE", "关闭"},
        {"CREATE", "创建"},
        {"ERROR", "错误"},
        {"DEFINE_ADDITIONAL_P", "定义附加属性"},
        {"HELP", "帮助"},
        {"OK", "确定"},
        {"EDIT", "编辑"},
        {"DELETE", "删除"},
        {"ADD", "添加"},
        {"INFORMATION", "信息"},
        {"OP_SUCCESS", "操作成功。"},
        {"DATA_NOT_SAVED", "一些数据可能没有正确保存。"},
        {"LOGIN_FAILED", "登录失败"},
        
        {"CRT_SNAPIN_LABEL","简报"},
        {"CRT_SNAPIN_TOOLTIP","创建简报"},
        {"CRT_SNAPIN_NAME","创建简报"},
        {"CRT_SNAPIN_DESC","为一个简报对象创建登录底稿。"},
        {"CRT_SNAPIN_MNEMONIC","P"},
        {"CRT_SNAPIN_RIGHTS","不能创建对象。您必须有“添加”权限才能创建对象。"},

        {"CREATE_GROUP_TITLE","新建组"},
        {"GROUP_NAME", "组名："},
        {"CREATE_ANOTHER_GROUP","创建另一组"},
        {"INVALID_CON_FOR_GROUP","组对象只能在“组织”或“组织单元”树枝中创建。"},
        {"CRT_GROUP_FAIL", "组对象创建失败。"},
        {"CRT_GROUP_DLG_FAIL", "应用程序无法启动“新建组”对话框。"},
        {"CREATE_GROUP_HELP", "创建组帮助"},
        {"CREATE_NSOBJ_VETOED", "创建对象已被否决。"},
        {"CREATE_COMP_FAILED", "创建组件值失败。"},
        {"OBJ_ALREADY_EXISTS", "已存在同名对象。请用不同的名称再试一下。"},

        {"DESCRIPTION", "说明(&D)："},
        {"OTHER_NAME", "其它名字(&N)："},
        {"OCCUPANT", "占有者："},
        {"LOCATION", "位置(&L)："},
        {"DEPARTMENT", "部门(&P)："},
        {"ORGANIZATION", "组织(&O)："},
        {"TELEPHONE", "电话："},
        {"FAX", "传真号码："},
        {"ID_PAGE_TAB", "一般"},
        {"ID_PAGE_MENU", "标识"},
        {"ID_PAGE_NAME", "简报标识页"},
        {"ID_PAGE_DESCRIPTION", "显示简报的说明和其它标识"},
        {"ADD_SELF", "您只有权添加自身用户对象。\n是否要将自身加入列表中？"},
        {"SELF_EXISTS", "您只有权添加自身用户对象。\n您的用户对象已存在于列表中。"},
        {"INVALID_OCCUPANT_DN", "“{0}”不是有效的职能占有者项。\n对象不存在或不属于“职能占有者”类型。"},

        {"VOLUMES", "卷"},
        {"FIND", "查找"},
        {"SHOW", "显示"},
        {"HIDE", "隐藏"},
        {"FILES_AND_DIR", "文件和目录"},
        {"TYPE", "类型"},
        {"VOLUME_NAME", "卷名"},
        {"FILE_OR_DIR", "文件或目录名"},
        {"PATH", "路径"},
        {"RIGHTS", "权限"},
        {"SUPERVISOR", "主管"},
        {"FILE_SCAN", "文件扫描"},
        {"READ", "读"},
        {"ERASE", "擦除"},
        {"ACCESS_CONTROL", "访问控制"},
        {"WRITE", "写"},
        {"MODIFY", "修改"},
        {"EFFECTIVE_RIGHTS", "有效权限"},
        {"RIGHTS_PAGE_TAB", "文件权限"},
        {"RIGHTS_PAGE_MENU", "文件权限"},
        {"RIGHTS_PAGE_NAME", "组权限页"},
        {"RIGHTS_PAGE_DESCRIPTION", "显示组的权限"},

        // constant parameters
        {"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT", new Integer(20)},
        {"DESCRIPTION_HEIGHT", new Integer(50)},
        {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},

    };

}
