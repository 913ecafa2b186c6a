/*
 * Supplies the Japanese text for the remote console client as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _ja suffix when the Japanese locale is
 * requested, then calls getContents to read the key/text pairs. Any key not listed here resolves
 * through the parent bundle chain.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class  RConsoleJResources_ja extends ListResourceBundle
{
    /**
     * Hands back the shared static table itself rather than a copy. ListResourceBundle reads it on
     * first lookup and builds its own key lookup from it.
     */
    public Object[][] getContents() {

	return contents;
    }

    /**
     * Each row is a key and its text, using the same keys as the other language bundles. The {0}
     * and {1} slots keep their numbering even where the Japanese wording puts the port label after
     * the host.
     */
    static final Object[][] contents = {
		{ "usage" , "\n使用法:\n<agent> [<agent port>] [-sync] [-proxy <proxy> [<proxy port>] [-spx|-tcp]]\n\n<agent> ........... IP/IPXｱﾄﾞﾚｽ, ﾎｽﾄ名, またはNetWareｻｰﾊﾞ名\n<agent port> ...... TCPｿｹｯﾄ(ﾃﾞﾌｫﾙﾄ2034)またはSPXﾎﾟｰﾄ(ﾃﾞﾌｫﾙﾄ16800)\n-sync ............. ｻｰﾊﾞのｱｸﾃｨﾌﾞｽｸﾘｰﾝと同期させる\n-proxy ............ RConsoleJﾌﾟﾛｷｼを使用する\n<proxy address> ... RConsoleJﾌﾟﾛｷｼのIPｱﾄﾞﾚｽまたはﾎｽﾄ名\n<proxy port> ...... ﾌﾟﾛｷｼのTCPｿｹｯﾄ(2035)\n-spx .............. SPX通信をｴｰｼﾞｪﾝﾄに強制させる\n-tcp .............. TCP通信をｴｰｼﾞｪﾝﾄに強制させる\n"},
		{ "error" , "ｴﾗｰ: "},
		{ "badSwitchMsg" , " ｺﾏﾝﾄﾞﾗｲﾝｵﾌﾟｼｮﾝが不明です:"},
		{ "badParamMsg" , "予期しないﾊﾟﾗﾒｰﾀ : "},
		{ "badAportMsg" , "ｴｰｼﾞｪﾝﾄのﾎﾟｰﾄが数値ではありません: "},
		{ "badPportMsg" , "ﾌﾟﾛｷｼのﾎﾟｰﾄが数値ではありません:  "},
		{ "badProtMsg" , "予期しないｴｰｼﾞｪﾝﾄﾌﾟﾛﾄｺﾙへのﾌﾟﾛｷｼ: "},
		{ "destrMsg" , "この画面は壊れています"},
		{ "lockMsg" , "この画面はﾛｯｸされています"},
		{ "discMsg" , "接続解除済"},
		{ "deniedMsg" , "ﾊﾟｽﾜｰﾄﾞが無効です"},
		{ "downMsg" , "接続できませんでした"},
		{ "noProxyMsg" , "ﾌﾟﾛｷｼｱﾄﾞﾚｽが指定されていません"},
		{ "noAgentMsg" , "ｴｰｼﾞｪﾝﾄｱﾄﾞﾚｽが指定されていません"},
		{ "noConMsg" , "{0} ﾎﾟｰﾄ {1} に接続できません"},
		{ "noHostMsg" , "不明なﾎｽﾄ: {0}"},
		{ "isProxyMsg" , "{0} ﾎﾟｰﾄ {1} でﾌﾟﾛｷｼに接続しました"},
		{ "badProxyMsg" , "{0} ﾎﾟｰﾄ {1} のﾌﾟﾛｷｼではありません"},
		{ "exit" , "終了"},
		{ "help" , "ﾍﾙﾌﾟ"},
		{ "ipaddr" , "ｻｰﾊﾞｱﾄﾞﾚｽ"},
		{ "passwd" , "ﾊﾟｽﾜｰﾄﾞ"},
		{ "rservers" , "ﾘﾓｰﾄｻｰﾊﾞ"},
		{ "connect" , "接続"},
		{ "expand" , "詳細>>"},
		{ "collapse" , "<<標準"},
		{ "rsport" , "ﾘﾓｰﾄｻｰﾊﾞのﾎﾟｰﾄ番号"},
		{ "viaproxy" , "ﾌﾟﾛｷｼ経由で接続"},
		{ "port" , "ﾎﾟｰﾄ番号"},
		{ "aprot" , "ｴｰｼﾞｪﾝﾄﾌﾟﾛﾄｺﾙ"},
		{ "tcp" , "TCP"},
		{ "spx" , "SPX"},
		{ "any" , "任意"},
		{ "constatus" , "応答待ち..."},
		{ "screens" , "ｻｰﾊﾞ画面"},
		{ "prev" , " << "},
		{ "next" , " >> "},
		{ "sync" , "同期"},
		{ "activate" , "起動"},
		{ "disconnect" , "接続解除"},
		{ "reload" , "再ﾛｰﾄﾞ"},
		{ "ServListOKLabel" , "OK"},
		{ "ServListCancelLabel" , "ｷｬﾝｾﾙ"},
		{ "ServListHelpLabel" , "ﾍﾙﾌﾟ"},
		{ "ServListTitle" , "ﾘﾓｰﾄｺﾝｿｰﾙで表示するｻｰﾊﾞを選択"},
		{ "JSLPnoservers" , "ﾘﾓｰﾄ機能を実行しているｻｰﾊﾞが見つかりません"},
		{ "activeFlag" , " (ｱｸﾃｨﾌﾞ)"},
    };
}
