/*
 * Traditional Chinese texts for six exception keys, held in one static table that getContents
 * returns; the _zh_TW suffix ties it to that locale.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_zh_TW extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "非預期的回應"},
	{"badAddr",    "代辦程式位址格式錯誤"},
	{"proxy",      "已經連接 - 不是代理"},
	{"illegal",    "沒有被授權"},
	{"JSLPException",    "「服務發現錯誤」：請直接輸入伺服器位址 "},
	{"discon",    "未連接"}
    };
}
