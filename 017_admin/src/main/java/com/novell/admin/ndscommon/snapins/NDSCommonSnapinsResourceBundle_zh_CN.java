package com.novell.admin.ndscommon.snapins;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese strings for the snap-in module. Keys s20 and s21 each appear twice with
 * identical values. ListResourceBundle keeps the last entry for a repeated key, so a change to
 * either text must be made in both places. Otherwise the earlier one is silently ignored.
 */
public class NDSCommonSnapinsResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * Returns the localized key, value pairs for this locale.
	 */
	public Object[][] getContents()
	{
		// This returns the shared static array itself, not a copy. ListResourceBundle reads it
		// once into its own lookup table, so changing it later has no effect on lookups. A key
		// absent here is looked up in the parent bundle.
		return contents;
	}

	/**
	 * This is our message table. It stores a key, value pair for each message.
	 */
	private static final Object[][] contents = {
    // error and information captions
    {"s1", "错误"},
    {"s8", "信息"},

    // menu items
    {"s15", "属性(&P)..."},
    {"s28", "用户..."},
    {"s29", "组..."},
    {"s30", "组织"},
    {"s31", "组织单元..."},
    {"s32", "鉴定"},
    {"s44", "删除 NDS 对象(&D)"},
    {"s45", "重命名(&R)..."},
    {"s58", "移动(&M)..."},
    {"s33", "此对象的受托者(&T)..."},
    {"s70", "此对象的扩展名(&E)..."},
    {"s71", "多个对象的扩展名(&E)..."},
    {"s72", "对其它对象的权限(&I)..."},

    {"s34", "U"},
    {"s35", "G"},
    {"s38", "O"},
    {"s39", "Z"},
    {"s36", "A"},
    {"s43", "N"},
    {"s40", "新建"},

    // file action and access messages
    {"s2", "文件"},
    {"s3", "不能获得选定对象的 ACL。"},
    {"s4", "不能获得选定对象的细节。\n有些页可能不可用。"},
    {"s5", "不能读取选定对象的有效权限。"},
    {"s6", "不能读取您对选定对象的权限。\n有些页可能不可用。"},
    {"s17", "在将更改写入 NDS 时出错。\n有些数据可能未写入。"},
    {"s18", "另一个咬接模块已否决了您所做的更改。\n部分或全部信息可能未写入 NDS。"},
    {"s7", "您无权限读此对象的 ACL。\n因此，继承权限页和此对象的受托者页将不显示。"},

    // popup menu snapins
    {"s14", "NDSNamespace 弹出菜单咬接模块"},
    {"s13", "当选择了 NDS 名称空间视图中的项目并右击了鼠标时，显示弹出菜单。"},
    {"s20", "NDS 鉴定弹出菜单咬接模块"},
    {"s21", "NDS 名称空间的鉴定弹出菜单"},
    {"s60", "NDSNamespace 多重选择弹出菜单咬接模块"},
    {"s61", "当选择了 NDS 名称空间视图中的项目并右击了鼠标时，显示弹出菜单。"},

    // namespace display snapins
    {"s9", "NDS 名称空间咬接模块"},
    {"s10", "包含 NDS 名称空间的“显示名称”、“显示图像”和“菜单”咬接模块"},
    {"s11", "PageEventListenerSnapin"},
    {"s12", "侦听页所产生的事件并相应地处理这些事件"},
    {"s19", "文件"},

    // authentication menu items
    {"s22", "NDS 鉴定菜单项目咬接模块"},
    {"s23", "鉴定用户至 NDS 树"},

    // authentication display
    {"s20", "NDS 鉴定弹出菜单咬接模块"},
    {"s21", "NDS 名称空间的鉴定弹出菜单"},

    // status display
    {"s24", "NDS 状态条"},
    {"s25", "NDS 名称空间的状态条"},

	// goto and rooted context actions
    {"s62", "转至(&G)..."},
    {"s63", "转至对象对话框咬接模块"},
    {"s64", "允许选择在 NDS 名称空间中的有类型对象"},
    {"s67", "添加有根环境(&A)..."},
    {"s68", "AddRootedContext 对象对话框咬接模块"},
    {"s69", "允许在 NDS 名称空间中出现键入环境的根环境"},

	// multiple object properties
    {"s47", "多个对象的属性(&O)..."},
    {"s49",
	 	"将所作的更改应用至所有选定对象\n可能会花费很长的时间。\n\n是否继续？"},
    {"s50", "未找到成员"},
    {"s51",
	 	"选定模板必须具有成员才能获得多个对象的属性。"},
	{"s52", "未找到组成员"},
    {"s53",
	 	"选定的组必须有成员才能得到多个对象的属性。"},
	{"s54", "没有找到对象"},
    {"s55",
	 	"选定的树枝必须具有子树枝才能获得多个对象的属性。"},
	{"s56",
	 	"不能显示选定对象的细节。"},
	{"s57",
	 	"没有为执行“多个对象属性”的选定类类型注册的页。"},

    // install wizard
    {"installMenuKey", "安装(&N)..."},
    {"installSnapinNameKey", "安装向导"},
    {"installSnapinDescriptionKey", "将服务安装到 NDS 树的向导"},
    {"installWizardCaptionKey", "安装向导"},

    // failed logons
    {"s26", "鉴定失败"},
    {"s27", "鉴定尝试已失败。"},

	// insufficient rights to create an object
	{"s66","无法创建该对象。必须有“添加”权才能在此位置创建。"},

	// create object caption
    {"s65", "创建对象"}
};
}
