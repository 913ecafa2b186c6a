package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJExceptionResources_ja extends ListResourceBundle {

    public Object[][] getContents() {
	return contents;
    }

    static final Object[][] contents = {
	{"badReply",   "予期しない応答です"},
	{"badAddr",    "\uff74\uff70\uff7c\uff9e\uff6a\uff9d\uff84\uff71\uff84\uff9e\uff9a\uff7d\uff8c\uff6b\uff70\uff8f\uff6f\uff84が間違っています"},
	{"proxy",      "すでに接続済み - ﾌﾟﾛｷｼ以外"},
	{"illegal",    "未認可"},
	{"JSLPException",    "\uff7b\uff70\uff8b\uff9e\uff7d\uff83\uff9e\uff68\uff7d\uff76\uff8a\uff9e\uff98\uff74\uff97\uff70 : ｻｰﾊﾞｱﾄﾞﾚｽを直接入力してください "},
	{"discon",    "未接続"}
    };
}
