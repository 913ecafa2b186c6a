/*
 * Supplies simplified-Chinese text for naming-service error keys. Each key maps to a two-element
 * String array. It also supplies an English fallback for codes that have no entry, and an empty
 * help-set name.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class NSResourceBundle_zh_CN extends MessageLinkResourceBundle {

	/**
	 * Concatenates the code into a fixed English sentence, so code "42" yields "Unknown meaning
	 * for error number 42; ...". A null code prints as "null".
	 */
	public String getUnknownErrorMessage(String code) {
	    return "Unknown meaning for error number " + code + "; Please call a Novell support provider";
	}

	/**
	 * @return the name of the help documentation resource bundle
	 */
	public String getHelpSet()
	{
        return("");
	}

	public Object[][] getContents() {	
        // Returns the static array itself, not a copy, so every instance shares the same entries.
        return contents;
   }
    
	private static final Object[][] contents = {
		{ "spi1", new String[]{ "ConsoleOne 使用的目录服务提供商返回未知的错误。重试操作或与 Novell 支持供应商联系。", "naming_exception" } },
		{ "spi2", new String[]{ "系统无法将您鉴定到树。确保用户名、环境和口令均正确，然后重试操作。如果此操作仍不起作用，则与网络管理员联系。", "" } },
		{ "spi3", new String[]{ "注销失败。可能已关闭树中的服务器，或者可能已与树中的服务器失去联系。", "" } },
		{ "spi4", new String[]{ "系统无法修改鉴定秘密。确保用户名、环境、旧口令和新口令均正确，然后重试操作。如果此操作仍不起作用，则与网络管理员联系。", "" } },
		{ "spi5", new String[]{ "系统无法创建鉴定秘密。确保用户名、环境和口令均正确，然后重试操作。如果此操作仍不起作用，则与网络管理员联系。", "" } },
		{ "spi6", new String[]{ "发生未知的错误。重试操作或与 Novell 支持供应商联系。", "" } },

		{ "spi7", new String[]{ "已取消登录。", "" } },
		{ "spi8", new String[]{ "已取消注销。", "" } },
		{ "spi9", new String[]{ "已取消修改鉴定秘密。", "" } },
		{ "spi10", new String[]{ "已取消创建鉴定秘密。", "" } },
		
		{ "spi11", new String[]{ "找不到服务器。", "" } },
		{ "spi12", new String[]{ "未找到用户。", "" } },
		{ "spi13", new String[]{ "此对象不是一个树枝。", "" } },
		{ "spi14", new String[]{ "此类对象不存在。", "" } },

	
	};
}
