/*
 * Supplies the Simplified Chinese user-interface text and a few layout values for the user-object
 * creation dialog, property pages and messages, as key/value pairs. ResourceBundle.getBundle
 * selects this class by its _zh_CN suffix when the base name UserResourceBundle in this package is
 * requested for that locale. The inherited lookup then reads the pairs from getContents once and
 * answers each key from them. A key absent here is looked up in any parent bundle that getBundle
 * chains in.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * All lookup logic is inherited from ListResourceBundle, so this class contributes only the table
 * that getContents returns.
 */
public class UserResourceBundle_zh_CN extends ListResourceBundle
{

   /**
    * Kept public with no arguments because getBundle creates the bundle reflectively through a
    * no-argument constructor.
    */
   public UserResourceBundle_zh_CN()
   {
   }

   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy, so a caller that altered a row
      // would change it for every user of this bundle.
      return contents;
   }

   /**
    * Each row is {key, value}. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT hold
    * Integer values and DIALOG_FONT holds a Font, so these four must be read with getObject and
    * cast, because getString would throw ClassCastException on them. A key listed twice, such as
    * LAST_NAME, resolves to its last pair, "姓(&A)：". The letter in "(&U)" of CRT_SNAPIN_LABEL
    * matches the CRT_SNAPIN_MNEMONIC value "U". Each "\n" starts a new line in the message, and
    * the escapes in ILLEGAL_DIRECTORY_NAME yield the characters / \ : * ? " < > |.
    */
   private static final Object contents[][] = {
		  
		// Simplified Chinese translation
         
         {"CANCEL", "取消"},
         {"CLOSE", "关闭"},
         {"CREATE", "创建"},
         {"DEFINE_ADDITIONAL_P", "定义附加属性"},
         {"HELP", "帮助"},
         {"OK", "确定"},
         {"ERROR", "错误"},
         {"DATA_NOT_SAVED", "一些数据可能没有正确保存。"},
         {"DATA_ON_PAGE_MAY_NOT_BE_VALID", "页上的某些数据可能无效。"},
         {"LOGIN_FAILED", "登录失败"},
          
         {"CRT_SNAPIN_LABEL", "用户(&U)..."},
         {"CRT_SNAPIN_TOOLTIP", "新建用户"},
         {"CRT_SNAPIN_NAME", "创建用户"},
         {"CRT_SNAPIN_DESC", "创建用户"},
         {"CRT_SNAPIN_MNEMONIC", "U"},
         {"CRT_SNAPIN_RIGHTS", "不能创建对象。您必须有“添加”权限才能创建对象。"},
          
         {"CREATE_USER_TITLE", "新建用户"},
         {"LOGIN_NAME", "登录名："},
         {"LAST_NAME", "姓："},
         {"UNIQUE_ID", "唯一 ID(&I)："},
         {"USE_TEMPLATE", "使用模板(&U)："},
         {"TEMPLATE_NOT_FOUND", "输入的模板不存在。"},
         {"NOT_A_TEMPLATE", "输入的对象不是有效的模板对象。"},
         {"CREATE_HOME_DIR", "创建用户主目录(&R)："},
         {"DIRECTORY_NAME", "目录名称(&D)："},
         {"ILLEGAL_DIRECTORY_NAME", "目录不得包含以下字符：\n/ \\ : * ? \" < > |"},
         {"INVALID_CON_FOR_USER", "无法创建对象。用户对象只能在组织和组织单元树枝中创建。"},
         {"CRT_USER_FAIL", "创建用户对象失败。"},
         {"CRT_USER_DLG_FAIL", "应用程序无法启动“新建用户”对话。"},
         {"OBJ_ALREADY_EXISTS", "已存在同名对象。请用不同的名称再试一下。"},
         {"CANCEL_AUTHENTICATION", "取消“创建鉴定秘密”对话就不会为要登录的用户创建所需的鉴定秘密。是否确实要继续？"},
         {"UNABLE_TO_APPLY_TEMPLATE", "无法将选定的模板应用到新建用户对象。"},
         {"UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE", "无法将新建的用户对象添加到选定模板的“模板成员”特性中。"},
         {"UNABLE_TO_CREATE_HOME_DIRECTORY", "无法在文件系统中创建用户主目录"},
			
         {"ID_PAGE_TAB", "一般"},
         {"ID_PAGE_MENU", "标识"},
         {"ID_PAGE_NAME", "标识"},
         {"ID_PAGE_DESCRIPTION", "用户对象的标识页"},
         {"GIVEN_NAME", "名(&G)："},
         {"LAST_NAME", "姓(&A)："},
         {"FULL_NAME", "全名(&U)："},
         {"QUALIFIER", "限定符(&Q)："},
         {"MIDDLE_INITIAL", "中间名首字母(&M)："},
         {"OTHER_NAME", "其它名字(&N)："},
         {"TITLE", "职务(&I)："},
         {"LOCATION", "位置(&L)："},
         {"DEPARTMENT", "部门(&P)："},
         {"TELEPHONE", "电话(&T)："},
         {"FAX_NUMBER", "传真号码(&F)："},
         {"DESCRIPTION", "说明(&D)："},
         {"NO_LAST_NAME", "“姓”是必备特性，必须有一个值。"},
		 		 
         {"ENVIRONMENT_PAGE_TAB", "一般"},
         {"ENVIRONMENT_PAGE_MENU", "环境"},
         {"ENVIRONMENT_PAGE_NAME", "环境"},
         {"ENVIRONMENT_PAGE_DESCRIPTION", "用户对象的环境页"},
         {"LANGUAGE", "语言(&L)："},
         {"NETWORK_ADDRESS", "网络地址(&N)："},
         {"DEFAULT_SERVER", "默认服务器(&D)："},
         {"HOME_DIRECTORY", "用户主目录："},
         {"VOLUME", "卷(&V)："},
         {"PATH", "路径(&T)："},
         {"EMAIL_ADDRESS", "电子邮件地址(&E)："},
         {"INVALID_DEFAULT_SERVER", "默认服务器无效。\n请重新输入或选择一个有效的服务器对象。"},
         {"INVALID_VOLUME", "输入的卷无效。\n请重新输入或选择一个有效的卷对象。"},
         {"INVALID_VOLUME_EMPTY", "必须填充卷字段。"},
		 
         {"PASSWORD_RESTRICTIONS_PAGE_TAB", "限制"},
         {"PASSWORD_RESTRICTIONS_PAGE_MENU", "口令限制"},
         {"PASSWORD_RESTRICTIONS_PAGE_NAME", "口令限制"},
         {"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "用户对象的口令限制页"},
         {"ALLOW_CHANGE", "允许用户改变口令(&A)"},
         {"REQUIRE_PASSWORD", "要求口令(&R)"},
         {"MINIMUM_LENGTH", "口令最短长度(&M)"},
         {"FORCE_PASSWORD_CHANGES", "强制定期改变口令(&F)"},
         {"DAYS_BETWEEN_PASSWORD_CHANGES", "强制改变口令的间隔天数(&D)："},
         {"DATE_PASSWORD_EXPIRES", "口令失效的日期和时间(&E)："},
         {"REQUIRE_UNIQUE_PASSWORD", "要求唯一口令(&U)"},
         {"LIMIT_GRACE_LOGINS", "限定宽限登录次数(&L)"},
         {"GRACE_LOGINS_ALLOWED", "允许宽限登录次数(&G)："},
         {"REMAINING_GRACE_LOGINS", "剩余宽限登录次数(&N)："},
         {"CHANGE_PASSWORD", "改变口令(&H)..."},
         {"CHANGE_PASSWORD_FAILED", "试图更改口令时出错。"},
         {"INVALID_DATE_OR_TIME","输入的时间和日期无效。"},
         {"PASSWORD_MINIMUM_LENGTH_CHANGED","您改变了口令最短长度。必须先保存此最短长度，才能改变口令。"},
		 		 
         {"INTRUDER_LOCKOUT_PAGE_TAB", "限制"},
         {"INTRUDER_LOCKOUT_PAGE_MENU", "入侵者锁定"},
         {"INTRUDER_LOCKOUT_PAGE_NAME", "入侵者锁定"},
         {"INTRUDER_LOCKOUT_PAGE_DESCRIPTION", "用户对象的入侵者锁定页"},
         {"ACCOUNT_LOCKED", "已锁帐户(&A)"},
         {"LOGIN_COUNT", "错误登录计数："},
         {"RESET_TIME", "帐户重设置时间："},
         {"INTRUDER_ADDRESS", "上个入侵者地址："},
		 		 
         {"RIGHTS_PAGE_TAB", "权限"},
         {"RIGHTS_PAGE_MENU", "权限"},
         {"RIGHTS_PAGE_NAME", "权限"},
         {"RIGHTS_PAGE_DESCRIPTION", "用户对象的权限页"},
         {"VOLUMES", "卷"},
         {"FIND", "查找"},
         {"SHOW", "显示"},
         {"HIDE", "隐藏"},
         {"FILES_AND_DIR", "文件和目录"},
         {"TYPE", "类型"},
         {"VOLUME_NAME", "卷名"},
         {"FILE_OR_DIR_NAME", "文件或目录名"},
         {"RIGHTS", "权限"},
         {"SUPERVISOR", "主管"},
         {"CREATE", "创建"},
         {"FILE_SCAN", "文件扫描"},
         {"READ", "读"},
         {"ERASE", "擦除"},
         {"ACCESS_CONTROL", "访问控制"},
         {"WRITE", "写"},
         {"MODIFY", "修改"},
         {"EFFECTIVE_RIGHTS", "有效权限"},

         {"RIGHT_PANEL_WIDTH", new Integer(350)},
         {"RIGHT_PANEL_HEIGHT", new Integer(20)},
         {"DESCRIPTION_HEIGHT", new Integer(50)},
         {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		 
         {"OP_SUCCESS", "操作成功。"},      		 
         {"REMAIN_LARGER_ALLOWED", "剩余宽限登录次数不能超过允许的宽限登录次数。"},
   };
}
