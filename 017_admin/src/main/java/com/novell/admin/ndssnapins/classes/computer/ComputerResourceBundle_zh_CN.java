/*
 * Provides the Simplified Chinese texts for the computer-object snap-ins: the create dialog, the
 * identification page, the file-rights page, and shared buttons and errors, plus a few layout
 * values. Callers look these up by key through ResourceBundle, and ListResourceBundle reads the
 * table from getContents on first use.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

public class ComputerResourceBundle_zh_CN extends ListResourceBundle 
{
   /**
    * Hands back the class-wide array itself, and the bundle copies its rows into a lookup map
    * once, so later changes to the array are not seen.
    */
   public Object[][] getContents()
   {
    return contents;
  }
  /**
   * Unlike the other entries, RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and DESCRIPTION_HEIGHT hold
   * Integer objects and DIALOG_FONT holds a Font, so they must be read with getObject and cast,
   * because getString on them throws ClassCastException. The Font is built once when the class
   * initialises, and every lookup returns that same instance. INVALID_OWNER_DN and
   * INVALID_SERVER_DN quote a {0} value, and the embedded \n in those and in ADD_SELF and
   * SELF_EXISTS starts their second sentence on a new line.
   */
  private static final Object[][] contents =
  {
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

    {"CRT_SNAPIN_LABEL", "计算机"},
    {"CRT_SNAPIN_TOOLTIP", "创建计算机"},
    {"CRT_SNAPIN_NAME", "创建计算机"},
    {"CRT_SNAPIN_DESC", "创建计算机"},
    {"CRT_SNAPIN_MNEMONIC", "C"},
    {"CRT_SNAPIN_RIGHTS", "不能创建对象。您必须有“添加”权限才能创建对象。"},

    // New Computer dialog.
    {"CREATE_COMPUTER_TITLE", "新计算机"},
    {"COMPUTER_NAME", "计算机名称："},
    {"CREATE_ANOTHER_COMPUTER", "创建另一计算机"},
    {"INVALID_CON_FOR_COMPUTER", "计算机对象只能创建于组织或组织单元树枝中。"},
    {"CRT_COMPUTER_FAIL", "计算机对象创建失败。"},
    {"CRT_COMPUTER_DLG_FAIL", "该应用程序不能起动“新建计算机”对话。"},
    {"CREATE_COMPUTER_HELP", "创建计算机帮助"},
    {"CREATE_NSOBJ_VETOED", "创建对象已被否决。"},
    {"CREATE_COMP_FAILED", "创建组件值失败。"},
    {"OBJ_ALREADY_EXISTS", "已存在同名对象。请用不同的名称再试一下。"},

    // Identification page.
    {"DESCRIPTION", "说明(&D)："},
    {"OTHER_NAME", "其它名字(&O)："},
    {"OWNER", "拥有者(&W)："},
    {"LOCATION", "位置(&L)："},
    {"DEPARTMENT", "部门(&E)："},
    {"ORGANIZATION", "组织(&R)："},
    {"SERIAL_NUMBER", "序列号(&S)："},
    {"SERVER", "服务器(&V)："},
    {"ID_PAGE_TAB", "一般"},
    {"ID_PAGE_MENU", "标识"},
    {"ID_PAGE_NAME", "计算机标识页"},
    {"ID_PAGE_DESCRIPTION", "显示计算机的说明和其它标识"},
    {"ADD_SELF", "您只有权添加自身用户对象。\n是否要将自身加入列表中？"},
    {"SELF_EXISTS", "您只有权添加自身用户对象。\n您的用户对象已存在于列表中。"},
    {"INVALID_OWNER_DN", "\"{0}\" 不是有效的“拥有者”项目。\n该对象不存在或不是“用户”类型。"},
    {"INVALID_SERVER_DN",   
         "\"{0}\" 不是服务器的有效项目。\n该对象或者不存在，或者不是 \"NCP 服务器\" 类型。"},

    // File rights page header names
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
    // File rights checkbox names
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
    {"RIGHTS_PAGE_NAME", "计算机权限页"},
    {"RIGHTS_PAGE_DESCRIPTION", "显示计算机的权限"},
    {"RIGHT_PANEL_WIDTH", new Integer(350)},
    {"RIGHT_PANEL_HEIGHT", new Integer(20)},
    {"DESCRIPTION_HEIGHT", new Integer(50)},
    {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
  };
}
