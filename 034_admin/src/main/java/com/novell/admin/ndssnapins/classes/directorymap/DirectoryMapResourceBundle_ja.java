/*
 * Holds the Japanese strings, layout sizes and dialog font for the directory map snap-in, covering
 * its identification page, creation entry and volume error messages. ResourceBundle.getBundle
 * picks it for Japanese locales, and ListResourceBundle turns the contents table into its key
 * lookup.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

import java.awt.Font;
import java.util.ListResourceBundle;

public class DirectoryMapResourceBundle_ja extends ListResourceBundle
{
  //***********************  Constructor ********************************************

  /**
   * Constructor.
   */
  public DirectoryMapResourceBundle_ja()
  {
    // ResourceBundle.getBundle needs a public no-argument constructor to create the bundle
    // reflectively.
    super();
  }

  //***********************  Property  ********************************************

  /**
   * Return Object array of property.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, which ListResourceBundle reads once when it builds
    // its lookup table on first access.
    return contents;
  }
  /**
   * Each row is a key and value pair, and a null in either slot makes that first lookup fail with
   * NullPointerException.
   */
  private static final Object[][] contents =
  {
      {"ID_PAGE_TAB","概要"},
      {"ID_PAGE_MENU","識別"},
      {"ID_PAGE_NAME","ﾃﾞｨﾚｸﾄﾘﾏｯﾌﾟ識別ﾍﾟｰｼﾞ"},
      {"ID_PAGE_DESCRIPTION", "ﾃﾞｨﾚｸﾄﾘﾏｯﾌﾟの説明およびその他の識別について説明します。"},
      {"SNAPIN_NAME", "ﾃﾞｨﾚｸﾄﾘﾏｯﾌﾟの作成"},
      {"SNAPIN_DESC", "ﾃﾞｨﾚｸﾄﾘﾏｯﾌﾟを作成します。"},

      {"OTHER_NAME", "ﾆｯｸﾈｰﾑ(&N):"},
      {"PATH_TITLE", "ﾊﾟｽ"},
      {"VOLUME", "ﾎﾞﾘｭｰﾑ(&V):"},
      {"PATH", "ﾊﾟｽ(&T):"},
      {"LOCATION", "位置(&L):"},
      {"DEPARTMENT", "部署(&P):"},
      {"ORGANIZATION", "組織(&O):"},
      {"DESCRIPTION", "説明(&D):"},
      {"DATA_NOT_SAVED","一部のﾃﾞｰﾀは正しく保存されなかった可能性があります。"},
      {"DATA_NOT_READ","ﾎｽﾄｻｰﾊﾞｵﾌﾞｼﾞｪｸﾄ情報を読み込めません。"},
      {"SERVER_OBJ_NOT_FOUND","ﾎｽﾄｻｰﾊﾞｵﾌﾞｼﾞｪｸﾄが見つかりません。"},
      {"ERROR", "ｴﾗｰ"},
      {"INVALID_VOLUME","入力されたﾎﾞﾘｭｰﾑは有効ではありません。\n有効なﾎﾞﾘｭｰﾑｵﾌﾞｼﾞｪｸﾄを入力し直すか、選択してください。"},
      {"INVALID_VOLUME_EMPTY","ﾎﾞﾘｭｰﾑﾌｨｰﾙﾄﾞは必ず入力してください"},
      {"RIGHT_PANEL_WIDTH",350},
      {"RIGHT_PANEL_HEIGHT",20},
      {"DESCRIPTION_HEIGHT",50},
      {"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)}
  };
}
