/*
 * Simplified Chinese texts for six exception keys, held in one static table that getContents
 * returns; the _zh_CN suffix ties it to that locale.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_zh_CN extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "意外的应答"},
	{"badAddr",    "坏的代理地址格式"},
	{"proxy",      "已连接\u2015\u2015非代理人"},
	{"illegal",    "未授权"},
	{"JSLPException",    "服务发现错误：请直接输入服务器地址 "},
	{"discon",    "未连接"}
    };
}
