/*
 * Supplies the Japanese strings for the inventory service object snap-in's panels, labels, buttons
 * and tooltip as key and value pairs. ResourceBundle.getBundle picks this class for a Japanese
 * locale with the base name InventoryServiceObject_508_bundle. ListResourceBundle then calls
 * getContents and builds its lookup table from the pairs. A key missing here is looked up in the
 * parent bundle, and getString throws MissingResourceException if no bundle in the chain has it.
 */
package com.novell.zenworks.desktop.inventory.snapins;

import java.util.ListResourceBundle;

/**
 * Must stay public with the implicit no-argument constructor because ResourceBundle.getBundle
 * creates locale bundles by reflection. The _ja suffix on the class name is what ties it to
 * Japanese.
 */
public class InventoryServiceObject_508_bundle_ja extends ListResourceBundle
{
   /**
    * Each row is a two-element array of key and Japanese string. A null key or value makes
    * ListResourceBundle throw NullPointerException, and for a repeated key the later row wins.
    * Keys must match exactly the ones the panel code asks for, or the lookup falls through to the
    * parent bundle.
    */
   private static final Object[][] m_contents = 
   {
		{ "INV_ACC_ROLE_PANEL_NAME", "［インベントリの役割］パネル" },
		{ "INV_ACC_ROLE_PANEL_DESCRIPTION",
				"このパネルでインベントリサーバの役割を設定します。" },
		{ "INV_ACC_ROLE_PANEL_ROLE_LABEL_NAME",
				"インベントリサーバの役割。" },
		{ "INV_ACC_ROLE_PANEL_ROLE_LABEL_DESCRIPTION",
				"適切な役割を選択します。" },
		{ "INV_ACC_ROLE_PANEL_ROLE_CB_NAME",
				"インベントリの役割の選択。" },
		{ "INV_ACC_ROLE_PANEL_ROLE_CB_DESCRIPTION",
				"［ルート］、［中間］、［スタンドアロン］のいずれかのサーバの役割を選択します。" },
		{ "INV_ACC_ROLE_PANEL_TIME_LABEL_NAME",
				"［スキャンデータを破棄する時刻］ラベル。" },
		{ "INV_ACC_ROLE_PANEL_TIME_LABEL_DESCRIPTION",
				"スキャンを破棄する時刻を入力します。" },
		{ "INV_ACC_ROLE_PANEL_TIME_BROWSE_ICON_DESCRIPTION",
				"［参照］アイコン。" },
		{ "INV_ACC_ROLE_PANEL_BROWSE_BUTTON_NAME",
				"［スキャンディレクトリの参照］ボタン。" },
		{ "INV_ACC_ROLE_PANEL_BROWSE_BUTTON_DESCRIPTION",
				"スキャンディレクトリを選択します。" },
		{ "INV_ACC_ROLE_PANEL_TIME_TEXTFIELD_NAME",
				"［スキャンデータを破棄する時刻］テキストフィールド。" },
		{ "INV_ACC_ROLE_PANEL_TIME_TEXTFIELD_DESCRIPTION",
				"スキャンデータを破棄する時刻を選択します。" },
		{ "INV_ACC_ROLE_PANEL_TIME_BROWSE_NAME",
				"スキャンデータを破棄する時刻の［参照］ボタン。" },
		{ "INV_ACC_ROLE_PANEL_TIME_BROWSE_DESCRIPTION",
				"スキャンデータを破棄する時刻を参照して入力します。" },
		{ "INV_ACC_ROLE_PANEL_DB_LABEL_NAME",
				"［データベースに接続済み］ラベル。" },
		{ "INV_ACC_ROLE_PANEL_DB_LABEL_DESCRIPTION",
				"チェックボックスをオンにしてデータベースを選択します。" },
		{ "INV_ACC_ROLE_PANEL_WKS_LABEL_NAME",
				"［接続されているワークステーション］ラベル" },
		{ "INV_ACC_ROLE_PANEL_WKS_LABEL_DESCRIPTION",
				"チェックボックスをオンにしてワークステーションを選択します。" },
		{ "INV_ACC_SCANDIR_PANEL_NAME", "［スキャンディレクトリパス］パネル。" },
		{ "INV_ACC_SCANDIR_PANEL_DESCRIPTION",
				"このパネルでスキャンディレクトリパスを設定します。" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_LABEL",
				"［スキャンディレクトリパス］ラベル。" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_DESCRIPTION",
				"スキャンディレクトリを選択します。" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_TF_NAME",
				"［スキャンディレクトリパス］テキストフィールド" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_TF_DESCRIPTION",
				"スキャンディレクトリを参照して選択します。" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_BROWSE_NAME",
				"［スキャンディレクトリの参照］ボタン。" },
		{ "INV_ACC_SCANDIR_PANEL_SCANDIR_PATH_BROWSE_DESCRIPTION",
				"スキャンディレクトリパスを選択してください。" },
		{ "INV_ACC_DISABLE_PANEL_NAME", "［フルスキャンの設定］パネル" },
		{ "INV_ACC_DISABLE_PANEL_DESCRIPTION",
				"このインベントリサービスオブジェクトに接続されたすべてのワークステーションのスキャンを無効にするか、強制的にフルスキャンを実行します。" },
		{ "INV_ACC_DISABLE_PANEL_DISABLE_SCAN_CHK_NAME",
				"［ワークステーションのスキャンを有効にする］チェックボックス" },
		{ "INV_ACC_DISABLE_PANEL_DISABLE_SCAN_CHK_DESCRIPTION",
				"ワークステーションのスキャンを有効にするには、このチェックボックスをオンにします。" },
		{ "INV_ACC_DISABLE_PANEL_FULL_SCAN_CHK_NAME",
				"［フルスキャンの開始］チェックボックス" },
		{ "INV_ACC_DISABLE_PANEL_FULL_SCAN_CHK_DESCRIPTION",
				"ワークステーションでフルスキャンを有効にするにはこのチェックボックスをオンにします。" },
		{ "INV_ACC_MAIN_PANEL", "メインパネル。" },
		{ "INV_ACC_MAIN_PANEL_DESCRIPTION",
				"インベントリサービスオブジェクトの設定。" },
		{ "INV_BROWSE_TOOL_TIP", "参照" }, { "POLICY_MAIN_PANEL_NAME", "メインパネル" },
		{ "POLICY_MAIN_PANEL_DESCRIPTION",
				"インベントリサービスのポリシーリンクの削除。" },
		{ "POLICY_MAIN_LABEL_NAME",
				"ロールアップポリシーへのバックリンクを変更します" },
		{ "POLICY_MAIN_LABEL_DESCRIPTION",
				"ロールアップポリシーへのバックリンクを削除します" },
		{ "POLICY_LINK_DEL_BUTTON_NAME", "［削除］ボタン" },
		{ "POLICY_LINK_DEL_BUTTON_DESCRIPTION",
				"ポリシーリンクを削除します" } };

   /**
    * Returns the shared static array itself rather than a copy, so each call yields the same rows.
    */
   protected Object[][] getContents()
   {
       return m_contents;
   }
}
