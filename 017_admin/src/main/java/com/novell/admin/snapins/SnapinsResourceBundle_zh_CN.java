/*
 * Holds the zh_CN strings for the snapins package as one key/value table that
 * ResourceBundle.getBundle loads for a Chinese (China) locale. Keys with a DEL_, REN_, MOVE_ or
 * CLONE_USER_ prefix belong to the delete, rename, move and clone actions. Other keys cover
 * general button labels (YES, NO, OK, CANCEL, HELP), errors for reading or writing objects, and
 * short keys such as phl1, phs1, n1 and ts1 that are used as they stand. A key not listed here is
 * looked up in the zh bundle and then in the base bundle before MissingResourceException is
 * thrown.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * The class stays public with its implicit public no-argument constructor, because getBundle
 * creates it by reflection from the class name.
 */
public class SnapinsResourceBundle_zh_CN extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this once per instance, on the first lookup, and copies each row
	 * into a hash map. A null key or value makes that load throw NullPointerException. A repeated
	 * key keeps only its last value.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, so every instance sees the same rows.
		return contents;
	}

	static private final Object[][] contents = {
	    { "YES", "\u662f"},
	    { "NO", "\u5426"},
	    { "OK", "\u786e\u5b9a"},
	    { "CANCEL", "\u53d6\u6d88"},
	    { "HELP", "\u5e2e\u52a9(&H)"},
	    { "ERROR", "\u9519\u8bef"},
	    { "CONFIRM_MSG", "\u662f\u5426\u771f\u8981\u5220\u9664\u6b64\u5bf9\u8c61\uff1f"},
	    { "CONFIRM_MSG_PLURAL", "\u662f\u5426\u771f\u8981\u5220\u9664\u8fd9\u4e9b\u5bf9\u8c61\uff1f"},
	    { "DEL_OBJECT_TITLE", "\u5220\u9664"},
	    { "INCORRECT_RIGHTS", "\u5220\u9664\u5931\u8d25\u3002\u60a8\u5fc5\u987b\u5177\u6709\u201c\u5bf9\u8c61\u5220\u9664\u201d\u6743\u9650\u624d\u80fd\u5220\u9664\u5bf9\u8c61\u3002"},
	    { "SUBORDINATES", "\u5220\u9664\u5931\u8d25\u3002\u6811\u679d\u4ecd\u6709\u4ece\u5c5e\u5bf9\u8c61\u3002"},
	    { "OP_SUCCESS", "\u5bf9\u8c61\u5df2\u7ecf\u5220\u9664"},
	    { "LOGIN_FAILED", "\u767b\u5f55\u5931\u8d25\u3002"},
	    { "DEL_SNAPIN_LABEL", "\u5220\u9664 NDS \u5bf9\u8c61(&D)"},
	    { "DEL_SNAPIN_TOOLTIP", "\u5220\u9664\u5bf9\u8c61"},
	    { "DEL_SNAPIN_NAME", "\u5220\u9664\u5bf9\u8c61"},
	    { "DEL_SNAPIN_DESC", "\u5220\u9664\u5bf9\u8c61"},
	    { "DEL_SNAPIN_ALIAS", "\u4e0d\u652f\u6301\u5220\u9664\u522b\u540d\u5bf9\u8c61\u3002"},
	    { "DEL_SNAPIN_PARTITION", "\u8be5\u5bf9\u8c61\u662f\u5206\u533a\u7684\u6839\uff0c\u65e0\u6cd5\u5220\u9664\u3002\u5fc5\u987b\u5148\u5c06\u5206\u533a\u6839\u4e0e\u7236\u5206\u533a\u5408\u5e76\uff0c\u7136\u540e\u624d\u80fd\u5220\u9664\u6811\u679d\u3002"},
	    { "DEL_SNAPIN_SERVER", "\u662f\u5426\u5220\u9664\u4e0b\u5217\u670d\u52a1\u5668\uff1f"},
	    { "DEL_SNAPIN_NOT_COMPLETED", "\u672a\u80fd\u5220\u9664\u4e00\u4e2a\u6216\u591a\u4e2a\u9009\u5b9a\u7684\u5bf9\u8c61\u3002"},
	    { "DEL_SNAPIN_SUBORDINATES_PATTERN", "{0} \u4ecd\u6709\u4ece\u5c5e\u5bf9\u8c61\u3002\u6b64\u5bf9\u8c61\u4e0d\u80fd\u88ab\u5220\u9664\u3002"},
	    { "DEL_SNAPIN_SERVER_UP", "\u5728\u670d\u52a1\u5668\u5de5\u4f5c\u65f6\u65e0\u6cd5\u5220\u9664\u5b83\u3002"},
	    { "DEL_SNAPIN_ERROR_PATTERN", "\u5bf9\u8c61 \"{0}\" \u65e0\u6cd5\u5220\u9664\u3002\n\u662f\u5426\u7ee7\u7eed\u5c1d\u8bd5\u5e76\u5220\u9664\u9009\u5b9a\u7684\u5176\u5b83\u5bf9\u8c61\uff1f"},
	    { "DEL_DIALOG_TITLE", "\u5220\u9664\u670d\u52a1\u5668"},
	    { "DEL_DIALOG_INVALID_NAME", "\u8f93\u5165\u7684\u540d\u79f0\u65e0\u6548\u3002"},
	    { "DEL_NSOBJ_VETOED", "\u5220\u9664\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002"},
	    { "DEL_PROGRESS_TITLE", "\u5220\u9664\u8fdb\u7a0b"},
	    { "DEL_PROGRESS_UPDATING", "\u6b63\u5728\u5220\u9664\uff1a"},
	    { "DEL_PROGRESS_UPDATE_COUNT", "\u5bf9\u8c61 {1} \u7684 {0} \u88ab\u5220\u9664\u3002"},
	    { "MOVE_PROGRESS_TITLE", "\u79fb\u52a8\u8fdb\u7a0b"},
	    { "MOVE_PROGRESS_UPDATING", "\u6b63\u5728\u79fb\u52a8\uff1a"},
	    { "MOVE_PROGRESS_UPDATE_COUNT", "\u5bf9\u8c61 {1} \u7684 {0} \u88ab\u79fb\u52a8\u3002"},
	    { "REN_OBJECT_TITLE", "\u91cd\u547d\u540d"},
	    { "REN_SNAPIN_LABEL", "\u91cd\u547d\u540d(&R)..."},
	    { "REN_SNAPIN_NAME", "\u91cd\u547d\u540d\u5bf9\u8c61"},
	    { "REN_SNAPIN_DESC", "\u91cd\u547d\u540d\u5bf9\u8c61"},
	    { "REN_SNAPIN_RIGHTS", "\u91cd\u547d\u540d\u5931\u8d25\u3002\u60a8\u5fc5\u987b\u5177\u6709\u201c\u5bf9\u8c61\u91cd\u547d\u540d\u201d\u6743\u9650\u624d\u80fd\u91cd\u547d\u540d\u5bf9\u8c61\u3002"},
	    { "REN_OBJ_NAME", "\u65b0\u540d(&N)\uff1a"},
	    { "REN_OBJ_SAVE", "\u4fdd\u5b58\u65e7\u540d(&S)"},
	    { "REN_OBJ_ALIAS", "\u521b\u5efa\u522b\u540d\u6765\u66ff\u4ee3\u91cd\u547d\u540d\u7684\u6811\u679d(&C)"},
	    { "REN_OBJ_EXISTS", "\u7531\u4e8e\u5df2\u5b58\u5728\u5177\u6709\u8be5\u540d\u79f0\u7684\u5bf9\u8c61\uff0c\u56e0\u6b64\u65e0\u6cd5\u91cd\u547d\u540d\u5bf9\u8c61\u3002"},
	    { "REN_OBJ_INVALID_NAME", "\u8f93\u5165\u7684\u540d\u79f0\u65e0\u6548\u3002"},
	    { "REN_NSOBJ_VETOED", "\u91cd\u547d\u540d\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002"},
	    { "CREATE_ALIAS_VETOED", "\u521b\u5efa\u522b\u540d\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002"},
	    { "UPDATE_NSOBJ_VETOED", "\u66f4\u65b0\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002"},
	    { "MOVE_SNAPIN_TITLE", "\u79fb\u52a8"},
	    { "MOVE_SNAPIN_LABEL", "\u79fb\u52a8(&M)..."},
	    { "MOVE_SNAPIN_NAME", "\u79fb\u52a8\u5bf9\u8c61"},
	    { "MOVE_SNAPIN_DESC", "\u79fb\u52a8\u5bf9\u8c61"},
	    { "MOVE_SNAPIN_MNEMONIC", "\u79fb\u52a8(&M)"},
	    { "MOVE_SNAPIN_RIGHTS", "\u79fb\u52a8\u5931\u8d25\u3002\u60a8\u5fc5\u987b\u5177\u6709\u201c\u5bf9\u8c61\u79fb\u52a8\u201d\u6743\u9650\u624d\u80fd\u79fb\u52a8\u5bf9\u8c61\u3002"},
	    { "MOVE_SNAPIN_CONTAINER", "\u60a8\u53ea\u80fd\u79fb\u52a8\u53f6\u5bf9\u8c61\u3002"},
	    { "MOVE_OBJ_FROM", "\u6765\u81ea(&F)\uff1a"},
	    { "MOVE_OBJ_DESTINATION", "\u76ee\u6807(&D)\uff1a"},
	    { "MOVE_OBJ_ALIAS", "\u521b\u5efa\u6240\u6709\u88ab\u79fb\u52a8\u5bf9\u8c61\u7684\u522b\u540d(&C)"},
	    { "MOVE_OBJ_CONTAINER_ALIAS", "\u521b\u5efa\u6b64\u6811\u679d\u5bf9\u8c61\u7684\u522b\u540d(&C)"},
	    { "MOVE_OBJ_CANT_ALIAS", "\u56e0\u6b64\u6ca1\u6709\u4e3a\u4e00\u4e2a\u6216\u591a\u4e2a\u5bf9\u8c61\u521b\u5efa\u522b\u540d\uff0c\u56e0\u4e3a\u8fd9\u4e9b\u5bf9\u8c61\u4e0d\u80fd\u5efa\u7acb\u522b\u540d\uff0c\u3002"},
	    { "MOVE_OBJ_EXISTS_PATTERN", "\u7531\u4e8e\u76ee\u6807\u6811\u679d\u4e2d\u5df2\u5b58\u5728\u5177\u6709\u8be5\u540d\u79f0\u7684\u5bf9\u8c61\uff0c\u56e0\u6b64\u65e0\u6cd5\u79fb\u52a8\u5bf9\u8c61\u201c{0}\u201d\u3002"},
	    { "MOVE_OBJ_CONT_PATTERN", "\u76ee\u6807\u6811\u679d {0} \u4e2d\u4e0d\u80fd\u5305\u542b\u6e90\u5bf9\u8c61 {1}\uff0c\u56e0\u4e3a {2} \u7c7b\u7684\u5bf9\u8c61\u4e0d\u80fd\u5305\u542b {3} \u7c7b\u7684\u5bf9\u8c61\u3002"},
	    { "MOVE_OBJ_CONTAINER", "\u6ce8\u610f:\u53ea\u80fd\u79fb\u52a8\u5206\u533a\u7684\u6811\u679d\u5bf9\u8c61\u3002\u4f7f\u7528\u5206\u533a\u548c\u590d\u672c\u89c6\u56fe\u521b\u5efa\u4e00\u4e2a\u5206\u533a\u3002"},
	    { "MOVE_OBJ_CONTAINER_CHOICE", "\u6ce8\u610f\uff1a\u53ea\u80fd\u79fb\u52a8\u662f\u5206\u533a\u7684\u6811\u679d\u5bf9\u8c61\u3002\u4f7f\u7528\u201c\u5206\u533a\u548c\u590d\u672c\u89c6\u56fe\u201d\u521b\u5efa\u4e00\u4e2a\u5206\u533a\u3002\u662f\u5426\u7ee7\u7eed\u79fb\u52a8\uff1f"},
	    { "MOVE_OBJ_CONTAINER_CHOICE_PATTERN", "\u7531\u4e8e \"{0}\" \u8be5\u6811\u679d\u4e0d\u662f\u4e00\u4e2a\u5206\u533a\uff0c\u56e0\u6b64\u65e0\u6cd5\u79fb\u52a8\u3002\u4f7f\u7528\u201c\u5206\u533a\u548c\u590d\u672c\u89c6\u56fe\u201d\u521b\u5efa\u4e00\u4e2a\u5206\u533a\u3002\u662f\u5426\u8981\u7ee7\u7eed\uff1f"},
	    { "MOVE_NSOBJ_VETOED", "\u79fb\u52a8\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002"},
            { "CLONE_USER_NEW_NAME_LABEL", "\u7b49\u540c\u590d\u5236\u54c1\u7684\u540d\u79f0(&N)\uff1a"},
            { "CLONE_USER_CONTEXT_LABEL", "\u7b49\u540c\u590d\u5236\u54c1\u7684\u4f4d\u7f6e(&L)\uff1a"},
            { "CLONE_USER_ORG_NAME_LABEL", "\u6b63\u88ab\u7b49\u540c\u590d\u5236\u7684\u7528\u6237\uff1a"},
            { "CLONE_USER_AGAIN", "\u518d\u6b21\u7b49\u540c\u590d\u5236(&C)"},
            { "CLONE_USER_ADDITIONAL_PROPS", "\u5b9a\u4e49\u9644\u52a0\u5c5e\u6027(&A)"},
            { "CLONE_USER_CREATE_HOME_DIR","\u521b\u5efa\u7528\u6237\u4e3b\u76ee\u5f55(&H)"},
            { "CLONE_USER_HOME_DIR_PATH_LABEL", "\u8def\u5f84(&P)\uff1a"},
            { "CLONE_USER_HOME_DIR_NAME_LABEL", "\u76ee\u5f55\u540d\u79f0(&D)\uff1a"},
	    { "phl1", "\u9875\u4e3b\u673a\u6536\u542c\u5668\u54ac\u63a5\u6a21\u5757"},
	    { "phl2", "\u5728 MPEC \u4e2d\u6309\u201c\u786e\u5b9a\u201d\u6216\u201c\u53d6\u6d88\u201d\u65f6\u6e05\u9664 NSObject \u8d85\u901f\u7f13\u5b58\u7684\u670d\u52a1\u54ac\u63a5\u6a21\u5757\u3002"},
	    { "PAGE_EVENT_SNAPIN_NAME", "PageEventListenerSnapin"},
	    { "PAGE_EVENT_SNAPIN_DESCRIPTION", "\u4fa6\u542c\u9875\u6240\u4ea7\u751f\u7684\u4e8b\u4ef6\u5e76\u76f8\u5e94\u5730\u5904\u7406\u8fd9\u4e9b\u4e8b\u4ef6"},
	    { "GET_ACLS_ERROR", "不能获得选定对象的 ACL。"},
	    { "GET_DETAILS_ERROR", "不能获得选定对象的细节。\n有些页可能不可用。" },
	    { "GET_EFFECTIVE_RIGHTS_ERROR", "不能读取选定对象的有效权限。"},
	    { "GET_RIGHTS_ERROR", "不能读取您对选定对象的权限。\n有些页可能不可用。"},
	    { "UPDATE_ERROR", "在将更改写入 NDS 时出错。\n有些数据可能未写入。"},
	    { "UPDATE_VETOED", "\u53e6\u4e00\u4e2a\u54ac\u63a5\u6a21\u5757\u5df2\u5426\u51b3\u4e86\u60a8\u6240\u4f5c\u7684\u66f4\u6539\u3002\n\u4e00\u4e9b\u6216\u5168\u90e8\u4fe1\u606f\u53ef\u80fd\u5c1a\u672a\u5199\u5165 NDS\u3002"},
	    { "NO_ACL_READ_RIGHTS", "您无权限读此对象的 ACL。\n因此，继承权限页和此对象的受托者页将不显示。"},
	    { "phs1", "\u5360\u4f4d\u7b26\u670d\u52a1\u54ac\u63a5\u6a21\u5757"},
	    { "phs2", "\u521b\u5efa Novell \u540d\u5b57\u7a7a\u95f4\u7684\u9ed8\u8ba4\u5360\u4f4d\u7b26\u7684\u670d\u52a1\u54ac\u63a5\u6a21\u5757\u3002"},
	    { "n1", "网络"},
	    { "ts1", "我的服务器"},
	    { "tc1", "计算机"},
	    { "vol", "卷"},
	    {"ts2", "快捷方式"}
	};
}
