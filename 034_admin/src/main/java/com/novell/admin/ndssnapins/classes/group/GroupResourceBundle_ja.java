/*
 * Provides the Japanese text for the group snap-in: shared button and message strings, the
 * create-group dialog, the identification page, and the file rights page with its rights names,
 * plus layout sizes and a font. ResourceBundle.getBundle selects it for Japanese locales.
 * ListResourceBundle builds its key table from getContents on first lookup, so every key here must
 * be distinct, or the later row replaces the earlier one.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

public class GroupResourceBundle_ja extends ListResourceBundle
{
  //***********************  Constructor ********************************************

  /**
   * Constructor.
   */
  public GroupResourceBundle_ja()
  {
    super();
  }

  //***********************  Property  ********************************************

  /**
   * Return Object array of property.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Rows are key and value pairs matched case-sensitively, so renaming a key breaks any lookup
   * that still uses the old name, which then throws MissingResourceException.
   */
  private static final Object[][] contents =
  {
      //Group property name pair
      {"CANCEL", "ｷｬﾝｾﾙ"},
      {"CLOSE", "閉じる"},
      {"CREATE", "作成"},
      {"ERROR", "ｴﾗｰ"},
      {"DEFINE_ADDITIONAL_P","作成後に詳細を設定"},
      {"HELP", "ﾍﾙﾌﾟ"},
      {"OK", "OK"},
      {"EDIT", "編集"},
      {"DELETE", "削除"},
      {"ADD","追加"},
      {"INFORMATION","情報"},
      {"OP_SUCCESS","操作は成功しました"},
      {"DATA_NOT_SAVED","一部のﾃﾞｰﾀは正しく保存されなかった可能性があります。"},
      {"LOGIN_FAILED", "ﾛｸﾞｲﾝに失敗しました"},
      {"CRT_SNAPIN_LABEL", "ｸﾞﾙｰﾌﾟ(&G)..."},
      {"CRT_SNAPIN_TOOLTIP", "新規ｸﾞﾙｰﾌﾟ"},
      {"CRT_SNAPIN_NAME", "ｸﾞﾙｰﾌﾟの作成"},
      {"CRT_SNAPIN_DESC", "ｸﾞﾙｰﾌﾟを作成します"},
      {"CRT_SNAPIN_MNEMONIC","G"},
      {"CRT_SNAPIN_RIGHTS", "ﾕｰｻﾞを作成できません。"+"ｵﾌﾞｼﾞｪｸﾄを作成するには追加権が必要です。"},
      {"CREATE_GROUP_TITLE", "新規ｸﾞﾙｰﾌﾟ"},
      {"GROUP_NAME","ｸﾞﾙｰﾌﾟ名:"},
      {"CREATE_ANOTHER_GROUP","別のｸﾞﾙｰﾌﾟを作成"},
      {"INVALID_CON_FOR_GROUP", "ｸﾞﾙｰﾌﾟｵﾌﾞｼﾞｪｸﾄは、組織または部署ｺﾝﾃﾅにのみ作成できます。"},
      {"CRT_GROUP_FAIL", "ｸﾞﾙｰﾌﾟｵﾌﾞｼﾞｪｸﾄを作成できませんでした。"},
      {"CRT_GROUP_DLG_FAIL","［新規ｸﾞﾙｰﾌﾟ］ﾀﾞｲｱﾛｸﾞを開けません。"},
      {"CREATE_GROUP_HELP", "新規ｸﾞﾙｰﾌﾟﾍﾙﾌﾟ"},
      {"CREATE_NSOBJ_VETOED","ｵﾌﾞｼﾞｪｸﾄの作成が拒否されました。"},
      {"CREATE_COMP_FAILED","ｺﾝﾎﾟｰﾈﾝﾄ値を作成できませんでした。"},
      {"OBJ_ALREADY_EXISTS","同じ名前のｵﾌﾞｼﾞｪｸﾄがすでに存在しています。別の名前を入力してください。"},
      {"DESCRIPTION", "説明(&D):"},
      {"OTHER_NAME", "ﾆｯｸﾈｰﾑ(&N):"},
      {"OWNER", "所有者(&W):"},
      {"LOCATION", "位置(&L):"},
      {"DEPARTMENT", "部署(&P):"},
      {"ORGANIZATION", "組織(&O):"},
      {"ID_PAGE_TAB", "概要"},
      {"ID_PAGE_MENU", "識別"},
      {"ID_PAGE_NAME", "ｸﾞﾙｰﾌﾟ識別ﾍﾟｰｼﾞ"},
      {"ID_PAGE_DESCRIPTION", "ｸﾞﾙｰﾌﾟの説明およびその他の情報を表示します"},
      {"ADD_SELF", "自分自身のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄを追加する権利しかありません。\n自分自身をﾘｽﾄに追加しますか?"},
      {"SELF_EXISTS","自分自身のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄを追加する権利しかありません。\n"+ "自分のﾕｰｻﾞｵﾌﾞｼﾞｪｸﾄはすでにﾘｽﾄに含まれています。"},
      {"INVALID_OWNER_DN","「{0}」は所有者として有効な項目ではありません。\nｵﾌﾞｼﾞｪｸﾄが存在しないか、ﾀｲﾌﾟが「ﾕｰｻﾞ」ではありません。"},
      {"VOLUMES", "ﾎﾞﾘｭｰﾑ"},
      {"FIND", "検索"},
      {"SHOW", "表示"},
      {"HIDE", "隠す"},
      {"FILES_AND_DIR", "ﾌｧｲﾙとﾃﾞｨﾚｸﾄﾘ"},
      {"TYPE", "ﾀｲﾌﾟ"},
      {"VOLUME_NAME", "ﾎﾞﾘｭｰﾑ名"},
      {"FILE_OR_DIR", "ﾌｧｲﾙ名またはﾃﾞｨﾚｸﾄﾘ名"},
      {"PATH", "ﾊﾟｽ"},
      {"RIGHTS", "権利"},
      {"SUPERVISOR", "ｽｰﾊﾟﾊﾞｲｻﾞ"},
      {"FILE_SCAN", "ﾌｧｲﾙｽｷｬﾝ"},
      {"READ", "読み込み"},
      {"ERASE", "削除"},
      {"ACCESS_CONTROL", "ｱｸｾｽ制御"},
      {"WRITE", "書き込み"},
      {"MODIFY", "変更"},
      {"EFFECTIVE_RIGHTS", "有効な権利"},

      {"RIGHTS_PAGE_TAB", "ﾌｧｲﾙ権利"},
      {"RIGHTS_PAGE_MENU", "ﾌｧｲﾙ権利"},
      {"RIGHTS_PAGE_NAME", "ｸﾞﾙｰﾌﾟ権利ﾍﾟｰｼﾞ"},
      {"RIGHTS_PAGE_DESCRIPTION", "ｸﾞﾙｰﾌﾟの権利を表示します"},

      {"RIGHT_PANEL_WIDTH",350},
      {"RIGHT_PANEL_HEIGHT",20},
      {"DESCRIPTION_HEIGHT",50},
      {"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)}

  };
}
