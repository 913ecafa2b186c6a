package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

public class NDSResourceBundle_zh_TW extends MessageLinkResourceBundle {
	
	/**
	 * Get the contents of this resource bundle.
	 * @return The contents is an 2 dimensional array of objects.<br>
	 * Keys map to display strings, a font, or, for messages, an array of
	 * strings holding the error message and an explanation message.
	 */
	public Object [][] getContents(){
		// Returns the shared static array, not a copy.
		return contents;
	}
	/**
	 * Get an unknown error message with the error number attached.
	 * @param errNumber ( Errornumber we does not have information for )<br>
	 */
	public String getUnknownErrorMessage(String errNumber){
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
		return "NOVELL_AUTHERRORS";
	}
	/**
	 * Keys are not in numeric order (rs14 to rs16 come before rs7), and each must appear once.
	 * Values differ in type: most are strings, df1 is a Font and spi11 a two-string message array,
	 * so callers must cast to match.
	 */
	private static final Object[][] contents =	{
		{ "s1", "IPX" },
		{ "s2", "IP" },
		{ "s3", "SDLC" },
		{ "s4", "乙太網路/記號環網路" },
		{ "s5", "OSI" },
		{ "s6", "Appletalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },
		{ "rs1", "結合" },
		{ "rs2", "鎖定" },
		{ "rs3", "移動" },
		{ "rs4", "開啟" },
		{ "rs5", "新的" },
		{ "rs6", "分割" },

		{ "rs14", "主複製本開始" },
		{ "rs15", "完成主複製本" },
		{ "rs16", "聯合的" },

		{ "rs7", "轉換進行" },
		{ "rs8", "轉換移動" },
		{ "rs9", "轉換分裂" },
		{ "rs10", "死去" },
		{ "rs11", "改變類型" },
		
		{ "rs12", "計數" },
		{ "rs13", "未知" },
		{ "rt1", "主複製本" },
		{ "rt2", "讀-寫" },
		{ "rt3", "唯讀" },
		{ "rt4", "次參考" },
		{ "rt5", "過濾讀取-寫入" },
		{ "rt6", "過濾唯讀" },
		{ "rt7", "未知" },
		{ "df1", new Font("Dialog", Font.BOLD, 12) }, 
		{"em1","此網路位置識別標籤並非預期網路位置的例證。"},
		{"em2", "找不到分割區根部。"},
		{"em3", "此容器並非分割區。"},

	{"spi11",
						new String[]{
						"建立記號已取消。",//error message
						""//explanation message
						}},
		};
}
