/*
 * Supplies the Simplified Chinese text for the zh_CN locale of a resource bundle family used by
 * template and user-object property pages: page names, tabs, menus, field labels, buttons, and
 * error and confirmation messages. ResourceBundle.getBundle picks this class for a zh_CN locale,
 * and ListResourceBundle loads the key/value rows returned by getContents into its lookup table on
 * the first request. Most values are strings, but a few are string arrays or integers, so callers
 * must fetch each one with the matching getter.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * Keeps no state beyond the static table; a key missing here is looked up in the parent bundle
 * that ResourceBundle.getBundle attaches, and getObject throws MissingResourceException if no
 * bundle in that chain has it.
 */
public class TemplateResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle, which builds a map from each two-element row, taking the first
     * element as the key and the second as the value; a null key or value in any row makes that
     * load throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a copy; the lookup map is built
        // from it once per bundle instance, so changes made to the rows after that load are not
        // seen by that instance.
        return contents;
    }

    /**
     * Rows are {key, value}. Most values are String and are read with getString. The six rows
     * whose keys end in ADD_ERROR, MODIFY_ERROR or DELETE_ERROR hold a two-element String[] whose
     * second entry is empty; these need getStringArray, because getString would throw
     * ClassCastException on them. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT
     * hold Integer values (350, 20 and 50), which are read with getObject and cast. Several
     * messages embed \n, so the returned text carries a line break. ALLOW_CHANGE appears twice
     * with identical text; the later row replaces the earlier one in the map, so lookups return
     * the same string either way.
     */
    private static final Object[][] contents = {
        {"CANCEL","取消"},
        {"CLOSE","关闭"},
        {"CREATE","创建"},
        {"DEFINE_ADDITIONAL_P","定义附加属性"},
        {"HELP","帮助"},
        {"OK","确定"},
        {"ERROR","错误"},
        {"DATA_NOT_SAVED","一些数据可能没有正确保存。"},
        {"DATA_ON_PAGE_MAY_NOT_BE_VALID","页上的某些数据可能无效。"},
        {"LOGIN_FAILED","登录失败"},
        {"USE_TEMPLATE","使用模板或用户(&U)："},
        {"MUST_BE_TEMPLATE_OR_USER","输入的对象必须为模板或用户。"},
        {"OBJECT_DOESNT_EXIST","输入的对象不存在。"},
        {"TEMPLATE_CREATOR_SNAPIN_NAME","模板创建者咬接模块面板"},
        {"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION","将‘使用模板’添加至模板创建者。"},
        {"CREATE_TEMPLATE_TITLE","创建模板"},
        {"USE_TEMPLATE_VETOED", "不能将选定模板或用户应用至新对象。\n另一个咬接模块已否决更改。"},
        {"UNABLE_TO_USE_TEMPLATE_OR_USER", "不能为新创建的对象使用选定模板或用户。"},
        {"ID_PAGE_TAB","一般"},
        {"ID_PAGE_MENU","标识"},
        {"ID_PAGE_NAME","标识"},
        {"ID_PAGE_DESCRIPTION","用户对象的标识页"},
        {"GIVEN_NAME","名："},
        {"LAST_NAME","姓："},
        {"FULL_NAME","全名："},
        {"QUALIFIER","限定符："},
        {"MIDDLE_INITIAL","中间名首字母："},
        {"OTHER_NAME","其它名字(&N)："},
        {"TITLE","职务(&I)："},
        {"LOCATION","位置(&L)："},
        {"DEPARTMENT","部门(&P)："},
        {"TELEPHONE","电话(&T)："},
        {"FAX_NUMBER","传真号码(&F)："},
        {"DESCRIPTION","说明(&D)："},
        {"MEMBERS_PAGE_MENU","模板成员"},
        {"MEMBERS_PAGE_NAME","模板成员页"},
        {"MEMBERS_PAGE_DESCRIPTION", "显示用给定模板创建的所有用户对象。"},
        {"MEMBERS_LIST_HEADER","模板成员(&M)："},
        {"ENVIRONMENT_PAGE_TAB","一般"},
        {"ENVIRONMENT_PAGE_MENU","环境"},
        {"ENVIRONMENT_PAGE_NAME","环境"},
        {"ENVIRONMENT_PAGE_DESCRIPTION","用户对象的环境页"},
        {"LANGUAGE","语言(&L)："},
        {"NETWORK_ADDRESS","网络地址："},
        {"DEFAULT_SERVER","默认服务器(&D)："},
        {"HOME_DIRECTORY","用户主目录"},
        {"VOLUME","卷(&V)："},
        {"PATH","路径(&T)："},
        {"EMAIL_ADDRESS","电子邮件地址："},
        {"INVALID_DEFAULT_SERVER","默认服务器无效。\n请重新输入或选择一个有效的服务器对象。"},
        {"INVALID_VOLUME","输入的卷无效。\n请重新输入或选择一个有效的卷对象。"},
        {"INVALID_VOLUME_EMPTY","必须填充卷字段。"},
        {"PASSWORD_RESTRICTIONS_PAGE_TAB","限制"},
        {"PASSWORD_RESTRICTIONS_PAGE_MENU","口令限制"},
        {"PASSWORD_RESTRICTIONS_PAGE_NAME","口令限制"},
        {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION","用户对象的口令限制页"},
        {"ALLOW_CHANGE","允许用户改变口令(&A)"},
        {"REQUIRE_PASSWORD","要求口令(&R)"},
        {"MINIMUM_LENGTH","口令最短长度(&M)"},
        {"FORCE_PASSWORD_CHANGES","强制定期改变口令(&F)"},
        {"DAYS_BETWEEN_PASSWORD_CHANGES","强制改变口令的间隔天数(&D)："},
        {"DATE_PASSWORD_EXPIRES","口令失效的日期和时间(&E)："},
        {"REQUIRE_UNIQUE_PASSWORD","要求唯一口令(&U)"},
        {"LIMIT_GRACE_LOGINS","限定宽限登录次数(&L)"},
        {"GRACE_LOGINS_ALLOWED","允许宽限登录次数(&G)："},
        {"REMAINING_GRACE_LOGINS","剩余宽限登录："},
        {"CHANGE_PASSWORD","改变口令..."},
        {"SET_PASSWORD_AFTER_CREATE","创建后设置口令(&S)"},
        {"CHANGE_PASSWORD_FAILED","试图更改口令时出错。"},
        {"INVALID_DATE_OR_TIME","输入的时间和日期无效。"},
        {"TRUSTEES_OF_NEW_OBJECT","新对象的受托者(&T)"},
        {"TRUSTEES_PAGE_TAB","新对象的 NDS 权限"},
        {"TRUSTEES_PAGE_MENU","新对象的受托者"},
        {"TRUSTEES_PAGE_NAME","新对象的受托者"},
        {"TRUSTEES_PAGE_DESCRIPTION","显示新对象的受托者"},
        {"RIGHTS_ON_NEW_OBJECT_LABEL","位于对象："},
        {"SHOW_ONLY_USER_PROPERTIES_LABEL","只显示用户类属性(&S)"},

        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB","新对象的 NDS 权限"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU","对其它对象的权限"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME","对其它对象的权限"},
        {"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION","显示新对象的 NDS 权限指派"},
        {"NDS_OBJECTS_LABEL","NDS 对象(&N)"},
        {"ADD_OBJECT_BUTTON","添加对象(&A)"},
        {"DELETE_OBJECT_BUTTON","删除对象(&D)"},
        {"NEW_OBJECT_NAME","<新对象>"},
        {"RIGHTS_ASSIGNED_TO_OBJECTS","权限指派至："},
        {"SELECTED_OBJECTS","位于选定对象"},

        {"INHERITED_RIGHTS_PAGE_TAB","新对象的 NDS 权限"},
        {"INHERITED_RIGHTS_PAGE_MENU","继承权过滤器"},
        {"INHERITED_RIGHTS_PAGE_NAME","继承权过滤器"},
        {"INHERITED_RIGHTS_PAGE_DESCRIPTION","显示新对象继承权过滤器"},

        {"PREVENT_ORPHANING", "防止形成孤立项"},
        {"PREVENT_ORPHANING_MSG","由于没有人对新对象具有主管对象权限，因此无法执行此操作"},

        {"ALLOW_CHANGE","允许用户改变口令(&A)"},

        {"VOL_SPACE_RES_ADD_ERROR", new String[]{"无法将限制添加至该表",""}},
        {"VOL_SPACE_RES_MODIFY_ERROR", new String[]{"无法修改该表中的限制",""}},
        {"VOL_SPACE_RES_DELETE_ERROR", new String[]{"无法从该表删除限制",""}},

        {"VOL_SPACE_RES_PAGE_TAB","卷空间限制"},
        {"VOL_SPACE_RES_PAGE_MENU","卷空间限制"},
        {"VOL_SPACE_RES_PAGE_NAME","卷空间限制"},
        {"VOL_SPACE_RES_PAGE_DESCRIPTION","卷空间限制"},
        {"VOL_SPACE_RES_TABLE_NDS_NAME","卷名"},
        {"VOL_SPACE_RES_TABLE_FS_NAME","物理名"},
        {"VOL_SPACE_RES_TABLE_LIMIT","限制"},
        {"VOL_SPACE_RES_BUTTON_ADD","添加(&A)..."},
        {"VOL_SPACE_RES_BUTTON_MODIFY","修改(&M)..."},
        {"VOL_SPACE_RES_BUTTON_DELETE","删除(&D)"},
        {"VOL_SPACE_RES_DELETE_MSG","是否确实要删除此限制？"},
        {"VOL_SPACE_RES_TITLE","卷空间限制"},
        {"VOL_SPACE_RES_LIMIT_LABEL","限制 (KB)(&L)："},
        {"VOL_SPACE_RES_DUPLICATE_MSG","用于选定物理卷的限制已经存在。"},

        {"FS_RIGHTS_ADD_ERROR", new String[]{"无法将文件/文件夹添加至该表",""}},
        {"FS_RIGHTS_MODIFY_ERROR", new String[]{"无法修改该表中的文件/文件夹",""}},
        {"FS_RIGHTS_DELETE_ERROR", new String[]{"无法从该表删除文件/文件夹",""}},

        {"FS_RIGHTS_PAGE_TAB","新对象的 FS 权限"},
        {"FS_RIGHTS_PAGE_MENU","新对象的 FS 权限"},
        {"FS_RIGHTS_PAGE_NAME","新对象的 FS 权限"},
        {"FS_RIGHTS_PAGE_DESCRIPTION","新对象的 FS 权限"},
        {"FS_RIGHTS_TABLE_TYPE","类型"},
        {"FS_RIGHTS_TABLE_VOLUME","卷名"},
        {"FS_RIGHTS_TABLE_PATH","文件或文件夹名称"},
        {"FS_RIGHTS_BUTTON_ADD","添加(&A)..."},
        {"FS_RIGHTS_BUTTON_DELETE","删除(&D)"},
        {"FS_RIGHTS_BUTTON_PATH","路径(&T)..."},
        {"FS_RIGHTS_FILE_TITLE","文件和文件夹(&L)："},
        {"FS_RIGHTS_RIGHTS_TITLE","权限(&R)"},
        {"FS_RIGHTS_PATH_TITLE","全路径"},
        {"FS_RIGHTS_TITLE","新对象的 FS 权限"},
        {"FS_RIGHTS_DELETE_MSG","是否确实要删除此明确的权限？"},

        {"RIGHT_PANEL_WIDTH", new Integer(350)},
        {"RIGHT_PANEL_HEIGHT",new Integer(20)},
        {"DESCRIPTION_HEIGHT", new Integer(50)}
    };
}
