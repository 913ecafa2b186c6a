/*
 * Supplies values for directory keys: transport protocol names under s, Chinese replica states and
 * types under rs and rt, a dialog font, and Chinese error messages under em and spi11. It also
 * gives an English fallback for unknown codes and a fixed help-set name.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

public class NDSResourceBundle_zh_CN extends MessageLinkResourceBundle {

	public String getUnknownErrorMessage(String code) {
	    return "Unknown meaning for error number " + code + "; Please call a Novell support provider";
	}

	/**
	 * @return the name of the help documentation resource bundle
	 */
	public String getHelpSet()
	{
        return("NOVELL_AUTHERRORS");
	}

	public Object[][] getContents() {	
        return contents;
   }



	/**
	 * The values have mixed types: Strings, a Font built once when the class loads (Dialog, bold,
	 * 12 point), and a two-element String array for spi11. A caller must cast each value to the
	 * type its key holds.
	 */
	private static final Object[][] contents = {
		{ "s1", "IPX" },
		{ "s2", "IP" },
		{ "s3", "SDLC" },
		{ "s4", "Ethernet/Tokenring" },
		{ "s5", "OSI" },
		{ "s6", "Appletalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },

		{ "rs1", "连接" },
		{ "rs2", "锁定的" },
		{ "rs3", "移动" },
		{ "rs4", "在" },
		{ "rs5", "新建" },
		{ "rs6", "分开" },
		{ "rs14", "主复本开始" },
		{ "rs15", "主复本完成" },
		{ "rs16", "联合的" },
		{ "rs7", "转换位于" },
		{ "rs8", "转换移动" },
		{ "rs9", "转换分裂" },
		{ "rs10", "正在崩溃" },
		{ "rs11", "改变类型" },
		{ "rs12", "计数" },
		{ "rs13", "未知的" },
	
		{ "rt1", "主机" },
		{ "rt2", "读-写" },
		{ "rt3", "只读" },
		{ "rt4", "从属参照" },
		{ "rt5", "过滤读-写" },
		{ "rt6", "过滤仅读" },
		{ "rt7", "未知的" },
				
		{ "df1", new Font("Dialog", Font.BOLD, 12) },
		
		{ "em1", "环境柄不是预期的环境的一个实例。" },
		{ "em2", "找不到分区根。" },
		{ "em3", "此树枝不是一个分区。" },

		{ "spi11", new String[]{ "已取消创建令牌。", "" } },
	};
}
