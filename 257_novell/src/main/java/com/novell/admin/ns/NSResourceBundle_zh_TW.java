package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class NSResourceBundle_zh_TW extends MessageLinkResourceBundle
{
	
	/**
	 * Get the contents of this resource bundle.
	 * @return The contents is an 2 dimensional array of objects.<br>
	 * Message resource should have an error code as key and an array of strings
	 * as value.<br>
	 * There are two strings in the arrays:
	 * the error message and a second entry that is either empty or an identifier.
	 */
	public Object [][] getContents(){
		// Returns the shared static array itself, not a copy, so a change made by a caller reaches
		// every user of this bundle.
		return contents;
	}
	/**
	 * Get an unknown error message with the error number attached.
	 * @param errNumber ( Errornumber we does not have information for )<br>
	 */
	public String getUnknownErrorMessage(String errNumber){
		// This text stays English whatever the locale. For errNumber "spi99" it gives "Unknown
		// meaning for error number spi99; Please call a Novell support provider"; a null number
		// appends "null".
		return new StringBuffer("Unknown meaning for error number ")
			   .append(errNumber)
			   .append("; Please call a Novell support provider")
			.toString();
	}

	/**
	 * ID of the helpset for the messages in this bundle.
	 * @return String	
	 */
	public  String getHelpSet(){
		return "";
	}
	/**
	 * Each row pairs a key with a two-string array: the message, then an identifier or an empty
	 * string. Only spi1 carries an identifier. Keys must stay unique.
	 */
	private static final Object[][] contents =	{	
		{"spi1",
		new String[]{
		"ConsoleOne 所使用的目錄服務提供者傳回未知的錯誤。請重新嘗試作業，或與 Novell 支援供應商聯絡。",//error message
		"naming_exception"
		}},
		{"spi2",
		new String[]{
		"系統無法讓您通過網路樹的驗證。請確定使用者名稱、網路位置及密碼是否正確，然後重新嘗試作業。如果還是無法進行該作業，請與您的網路管理員聯絡。",//error message
		""//explanation message
		}},
		{"spi3",
		new String[]{
		"登出失敗。網路樹中的伺服器可能已經關機，或者與網路樹中的伺服器的連接已經中斷。",//error message
		""//explanation message
		}},
		{"spi4",
		new String[]{
		"系統無法修改驗證機密。請確定使用者名稱、網路位置、舊密碼及新密碼是否正確，然後重新嘗試作業。如果還是無法進行該作業，請與您的網路管理員聯絡。",//error message
		""//explanation message
		}},
		{"spi5",
		new String[]{
		"系統無法建立驗證機密。請確定使用者名稱、網路位置及密碼是否正確，然後重新嘗試作業。如果還是無法進行該作業，請與您的網路管理員聯絡。",//error message
		""//explanation message
		}},
		{"spi6",
		new String[]{
		"發生未知的錯誤。請重新嘗試作業，或與 Novell 支援供應商聯絡。",//error message
		""//explanation message
		}},
		{"spi7",
		new String[]{
		"登入已取消。",//error message
		""//explanation message
		}},
		{"spi8",
		new String[]{
		"登出已取消。",//error message
		""//explanation message
		}},
		{"spi9",
		new String[]{
		"已取消修改驗證機密。",//error message
		""//explanation message
		}},
		{"spi10",
		new String[]{
		"已取消建立驗證機密。",//error message
		""//explanation message
		}},
		{"spi11",
		new String[]{
		"找不到伺服器。",//error message
		""//explanation message
		}},
		{"spi12",
		new String[]{
		"找不到使用者。",//error message
		""//explanation message
		}},
		{"spi13",
		new String[]{
		"此物件不是容器。",//error message
		""//explanation message
		}},
		{"spi14",
		new String[]{
		"此物件不存在。",//error message
		""//explanation message
		}}
	};	

}
