/*
 * Supplies the Simplified Chinese texts for the NDS common dialogs and the install wizard as a
 * ListResourceBundle, which calls getContents and indexes the pairs by key. Most values are
 * strings, but weekKey, allHoursKey and hoursKey map to String arrays, so callers must read them
 * with getStringArray or getObject rather than getString.
 */
package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

/**
 * The zh_CN suffix makes ResourceBundle.getBundle choose this class for that locale, and keys it
 * lacks fall back to the parent bundle.
 */
public class NDSCommonUIResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Returns the localized key, value pairs for this locale.
	 */
	public Object[][] getContents()
	{
		// Hands back the static table itself; allHoursKey has 24 half-hour labels (12:00 to 11:30)
		// and hoursKey six two-hour marks.
		return contents;
	}

	/**
	 * This is our message table. It stores a key, value pair for each message.
	 */
	private static final Object[][] contents =
	{
		{"okKey", "确定"},
		{"cancelKey", "取消"},
		{"helpKey", "帮助(&H)"},
		{"addKey", "添加"},
		{"removeKey", "去除"},
		{"createNetworkAddressTitleKey", "创建网络地址"},
		{"invalidAddressTitleKey", "无效的网络地址"},
		{"invalidAddressMessageKey", "网络地址不完全或不正确。"},
		{"treeKey", "树："},
		{"userKey", "用户："},
		{"gotoDlgCaptionKey", "转至"},
		{"contextKey", "对象全名(&N)："},
		{"objectNotFoundCaptionKey", "未找到对象"},
		{"objectNotFoundMsgKey", "当前树中未找到键入的对象。"},
		{"setContextDlgCaptionKey", "添加有根环境"},
		{"p1IntroKey", "此向导将帮助安装并配置附加服务。"},
		{"p2IntroKey", "选择要安装的所需产品。"},
		{"productNameKey", "产品名："},
		{"productDescriptionKey", "产品说明(&D)："},
		{"p3IntroKey", "选择要安装产品的所需 NDS 树。"},
		{"authenticatedTreesKey", "已鉴定的树(&A)："},
		{"p4IntroKey", "被安装服务的摘要。"},
		{"summaryKey", "摘要"},
		{"productsToInstallKey", "要安装的服务："},
		{"treesToInstallToKey", "要安装服务的树："},
		{"unhandledExceptionKey", "未处理的例外"},
		{"unableToInstallKey", "发生未处理的例外。\n无法安装"},
		{"nextToContinueKey", "单击“下一步”继续。"},
		{"finishKey", "单击“完成”安装选定产品。"},
		{"resetKey", "重设置(&R)"},
		{"amKey", "上午"},
		{"pmKey", "下午"},
		{"weekKey", new String[] { "Sunday", "Monday", "Tuesday", "Wednesday",
							   "Thursday", "Friday", "Saturday" }
		},
		{"allHoursKey", new String[] { "12:00", "12:30", "1:00", "1:30",
								   "2:00", "2:30", "3:00", "3:30",
								   "4:00", "4:30", "5:00", "5:30",
								   "6:00", "6:30", "7:00", "7:30",
								   "8:00", "8:30", "9:00", "9:30",
								   "10:00", "10:30", "11:00", "11:30",
								 }
		},
		{"hoursKey", new String[] { "12", "2", "4", "6", "8", "10" } },
	};
}
