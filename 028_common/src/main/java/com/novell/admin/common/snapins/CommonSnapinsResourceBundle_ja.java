/*
 * Supplies the Japanese-locale strings for the shared snap-in code: error and information titles,
 * property-dialog captions, messages for a selected template, group or container that has no
 * members to edit, the long-running-change confirmation, and descriptive entries for the snap-in
 * collection. Every value is a String, so getString can read any key here, and missing keys fall
 * back to the parent bundle.
 */
package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

//------------------------------------------------------------------------------
// Public Classes
//------------------------------------------------------------------------------

public class CommonSnapinsResourceBundle_ja extends ListResourceBundle
{

   /**
    * Each row pairs a key with its text. MOD_MESSAGE embeds two line-break escapes, so where a
    * component honours line breaks, the closing question appears as a separate paragraph below the
    * warning.
    */
   private static final Object[][] contents =
        { { "ERROR", "ｴﾗｰ" },
			{ "INFORMATION", "情報" },
			{ "PROPERTIES", "ﾌﾟﾛﾊﾟﾃｨ" },
			{"MULTI_PROPERTIES_MNEMONIC", "M"},
			{ "MULTI_PROPERTIES", "複数のｵﾌﾞｼﾞｪｸﾄのﾌﾟﾛﾊﾟﾃｨ" },
			{"MOD_MESSAGE", "選択されたｵﾌﾞｼﾞｪｸﾄ数または変更する属性数が非常に多いため、この操作には長時間かかることがあります。\n\n続行しますか？"},
			{ "NO_MEMBERS_FOUND_TITLE", "ﾒﾝﾊﾞｰが見つかりません。" },
			{ "NO_MEMBERS_OF_TEMPLATE", "複数のｵﾌﾞｼﾞｪｸﾄのﾌﾟﾛﾊﾟﾃｨを取得するには、選択されたﾃﾝﾌﾟﾚｰﾄにﾒﾝﾊﾞが存在する必要があります。" },
			{ "NO_GROUP_MEMBERS_FOUND_TITLE", "ｸﾞﾙｰﾌﾟﾒﾝﾊﾞが見つかりません。" },
			{ "NO_GROUP_MEMBERS", "複数のｵﾌﾞｼﾞｪｸﾄのﾌﾟﾛﾊﾟﾃｨを取得するには、選択されたｸﾞﾙｰﾌﾟにﾒﾝﾊﾞがある必要があります。" },
			{ "NO_OBJECTS_FOUND_TITLE", "ｵﾌﾞｼﾞｪｸﾄはありません" },
			{ "MUST_HAVE_CHILDREN", "複数のｵﾌﾞｼﾞｪｸﾄのﾌﾟﾛﾊﾟﾃｨを取得するには、選択されたｺﾝﾃﾅに子ｵﾌﾞｼﾞｪｸﾄが存在する必要があります。" },
			{ "UNABLE_TO_SHOW_DETAILS", "選択されたｵﾌﾞｼﾞｪｸﾄの詳細を表示できません。" },
			{ "OBJECTS_TO_MODIFY", "変更するｵﾌﾞｼﾞｪｸﾄ" },
			{ "OBJECTS_TO_MODIFY_NAME", "MODｵﾌﾞｼﾞｪｸﾄｾﾚｸﾀ" },
			{ "OBJECTS_TO_MODIFY_DESCRIPTION", "MODを使用して、変更を適用するｵﾌﾞｼﾞｪｸﾄのﾘｽﾄに対して追加および削除を実行できます。" },
			{ "Snapin-Collection-Name", "NDS管理ｽﾅｯﾌﾟｲﾝ"},
			{ "Snapin-Collection-Description", "NDSの管理に使用するｽﾅｯﾌﾟｲﾝ"},
			{ "Snapin-Collection-Copyright", "Copyright (c) 1997-1999 Sample Software Vendor.  All Rights Reserved."},
			{ "Snapin-Collection-Vendor-Name", "Sample Software Vendor"},
			{ "Snapin-Collection-Vendor-Address", "100 Example Street, Sample City"},
			{ "Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne"},
			{ "Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"}
        };

    //---------------------------------------------------------------------------
    // ListResourceBundle methods - getContents
    //---------------------------------------------------------------------------

    // derived from ListResourceBundle
    public Object[][] getContents() {
	  // Hands back the static array itself, not a copy; ListResourceBundle builds its key lookup
	  // from it on first access.
	  return contents;
   }
}
