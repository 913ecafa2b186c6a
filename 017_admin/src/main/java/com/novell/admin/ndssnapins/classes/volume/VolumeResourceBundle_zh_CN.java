package com.novell.admin.ndssnapins.classes.volume;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Loaded by ResourceBundle.getBundle for the zh_CN locale because of its class name suffix. Keys
 * missing here fall back to the parent bundle.
 */
public class VolumeResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * getBundle creates this class reflectively, so the constructor must stay public and take no
     * arguments.
     */
    public       VolumeResourceBundle_zh_CN()
   {
       super();
   }

   /**
    * The Integer and Font values must be read with getObject, because getString fails casting them
    * to String.
    */
   public Object[][] getContents() { return contents; }

   //**************************************
   // Localized key/value pairs
   //**************************************
   private static final Object contents[][] =
   {
      {"ID_PAGE_TAB" , "一般"},
      {"ID_PAGE_MENU" ,"标识" },
      {"ID_PAGE_NAME" ,"卷标识页"},
      {"ID_PAGE_DESCRIPTION" ,"显示卷的说明和其它标识"},      
      {"SNAPIN_NAME" ,"创建卷"},
      {"SNAPIN_DESC" ,"创建卷"},
      {"HOST_SERVER" ,"主机服务器(&T)："},
      {"NO_VOLUME" , "必须指定物理卷。"},
      {"NO_SERVER" , "必须指定服务器和物理卷。"},
      {"PHS_VOLUME" ,"物理卷(&P)："},
      {"VERSION" ,"版本(&V)："},
      {"INVALID_OBJECT" , "服务器名无效。"},
      {"HOST_VOLUME" ,"主卷(&U)："},
      {"OTHER_NAME" ,"其它名字(&O)："},
      {"LOCATION" ,"位置(&L)："},
      {"DEPARTMENT" ,"部门(&D)："},
      {"ORGANIZATION" ,"组织(&R)："},
      {"DESCRIPTION" , "说明(&S)："},
      {"DATA_NOT_SAVED" , "一些数据可能没有正确保存。"},
      {"DATA_NOT_READ" , "无法读取主机服务器对象信息。"},
      {"SERVER_OBJ_NOT_FOUND" , "无法找到主机服务器对象。"},
      {"ERROR" , "错误"},
   // the width of right panel of the ID_PAGE ,
      {"RIGHT_PANEL_WIDTH" , new Integer(350)},
   // the height of right panel of the ID_PAGE ,
      {"RIGHT_PANEL_HEIGHT" , new Integer(20)},
   // the height of the description ,
      {"DESCRIPTION_HEIGHT" , new Integer(50) },
   // the default Font object for this panel
      {"DIALOG_FONT" , new Font("Dialog" , Font.BOLD , 12) }
   };
}
