/*
 * Supplies the Japanese text, panel sizes and dialog font for the country identification page
 * through the standard ResourceBundle lookup, and ResourceBundle.getBundle chooses this class for
 * a Japanese locale by its _ja suffix.
 */
package com.novell.admin.ndssnapins.classes.country;

import java.awt.Font;
import java.util.ListResourceBundle;

public class CountryResourceBundle_ja extends ListResourceBundle
{
  //***********************  Constructor ********************************************

  /**
   * Constructor.
   */
  public CountryResourceBundle_ja()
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
   * Numeric entries are boxed Integers and DIALOG_FONT is a Font, so read them with getObject,
   * since getString would throw ClassCastException.
   */
  private static final Object[][] contents =
  {
      {"ID_PAGE_TAB","概要"},
      {"ID_PAGE_MENU","識別"},
      {"ID_PAGE_NAME","ｶﾝﾄﾘ識別ﾍﾟｰｼﾞ"},
      {"ID_PAGE_DESCRIPTION","ｶﾝﾄﾘの説明およびその他の識別情報について説明します。"},
      {"DESCRIPTION","説明(&D):"},
      {"DATA_NOT_SAVED","一部のﾃﾞｰﾀは正しく保存されなかった可能性があります。"},
      {"RIGHT_PANEL_WIDTH",350},
      {"RIGHT_PANEL_HEIGHT",20},
      {"DESCRIPTION_HEIGHT",50},
      {"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)}
  };
}
