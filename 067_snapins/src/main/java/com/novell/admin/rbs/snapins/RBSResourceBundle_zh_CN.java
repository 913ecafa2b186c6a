/*
 * Supplies the zh_CN locale's values for a key/value resource table: labels, captions, dialog and
 * error messages, plus three integer size settings. ResourceBundle.getBundle picks this class by
 * its locale suffix when zh_CN text is requested, and ListResourceBundle turns the pairs from
 * getContents into its lookup table. Callers fetch entries by exact key, so every key here has to
 * match the key the calling code asks for.
 */
package com.novell.admin.rbs.snapins;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table. A key that is absent here is looked up in the
 * parent bundle, if the loading chain set one. If no bundle has the key, the lookup ends in
 * MissingResourceException.
 */
public class RBSResourceBundle_zh_CN extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to fill its key lookup, not on every getString or getObject
	 * call. Each row must be a two-element pair: element 0 is the String key and element 1 is the
	 * value returned for it.
	 */
	public Object[][] getContents()
	{
		// Returns the same static array on every call rather than building a new one, so the pairs
		// are created once, when the class is initialized.
		return contents;
	}

	private static final Object[][] contents =
	{
			{"cancelKey", "\u53D6\u6D88"},
			{"closeKey", "\u5173\u95ED"},
			{"errorCaptionKey", "\u9519\u8BEF"},
			{"helpKey", "\u5E2E\u52A9"},
			{"helpWithMnemonicKey", "\u5E2E\u52A9(&H)"},
			{"okKey", "\u786E\u5B9A"},

			{"error", "\u9519\u8BEF"},
			{"invalidOwnerDN", "\"{0}\" \u4E0D\u662F\u6709\u6548\u7684\u201C\u62E5\u6709\u8005\u201D\u9879\u76EE\u3002\n\u8BE5\u5BF9\u8C61\u4E0D\u5B58\u5728\u6216\u4E0D\u662F\u201C\u7528\u6237\u201D\u7C7B\u578B\u3002"},
			{"schemaInstalled", "\u201C\u57FA\u4E8E\u804C\u80FD\u7684\u670D\u52A1\u201D\u7EB2\u8981\u5DF2\u5B89\u88C5\u5728 {0} \u6811\u4E0A\u3002"},
			{"schemaInstalledInfo", "RBS \u4FE1\u606F"},
			{"information", "\u4FE1\u606F"},
			{"addSelf", "\u60A8\u53EA\u6709\u6743\u6DFB\u52A0\u81EA\u8EAB\u7528\u6237\u5BF9\u8C61\u3002\n\u662F\u5426\u8981\u5C06\u81EA\u8EAB\u52A0\u5165\u5217\u8868\u4E2D\uFF1F"},
			{"selfExist", "\u60A8\u53EA\u6709\u6743\u6DFB\u52A0\u81EA\u8EAB\u7528\u6237\u5BF9\u8C61\u3002\n\u60A8\u7684\u7528\u6237\u5BF9\u8C61\u5DF2\u5B58\u5728\u4E8E\u5217\u8868\u4E2D\u3002"},

			{"description", "\u8BF4\u660E(&D)\uFF1A"},
			{"entryPoint", "\u5165\u53E3\u70B9(&E):"},
			{"parameters", "\u53C2\u6570(&P)\uFF1A"},
			{"owner", "\u62E5\u6709\u8005(&O)\uFF1A"},
			{"path", "\u8DEF\u5F84\uFF1A"},
			{"type", "\u7C7B\u578B(&T)\uFF1A"},
			{"url", "URL(&U)\uFF1A"},

			{"dataNotSaved", "\u4E00\u4E9B\u6570\u636E\u53EF\u80FD\u6CA1\u6709\u6B63\u786E\u4FDD\u5B58\u3002"},
			{"tabName", "\u57FA\u4E8E\u804C\u80FD\u7684\u670D\u52A1"},

			{"menuNameRoleInfo", "\u4FE1\u606F"},
			{"snapinNameRoleInfo", "RBS \u804C\u80FD\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionRoleInfo", "\u663E\u793A\u4E00\u4E2A\u804C\u80FD\u7684\u4FE1\u606F"},

			{"menuNameJobInfo", "\u4FE1\u606F"},
			{"snapinNameJobInfo", "RBS \u4F5C\u4E1A\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionJobInfo", "\u663E\u793A\u4E00\u4E2A\u4F5C\u4E1A\u7684\u4FE1\u606F"},

			{"menuNameModuleInfo", "\u4FE1\u606F"},
			{"snapinNameModuleInfo", "RBS \u6A21\u5757\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionModuleInfo", "\u7528\u4E8E RBS \u7684\u6A21\u5757\u54AC\u63A5\u6A21\u5757"},

			{"menuNameEScopeInfo", "\u4FE1\u606F"},
			{"snapinNameEScopeInfo", "RBS \u5916\u90E8\u8303\u56F4\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionEScopeInfo", "\u7528\u4E8E RBS \u7684 RBS \u5916\u90E8\u8303\u56F4\u54AC\u63A5\u6A21\u5757"},

			{"menuNameTaskInfo", "\u4FE1\u606F"},
			{"snapinNameTaskInfo", "RBS \u4EFB\u52A1\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionTaskInfo", "\u7528\u4E8E RBS \u7684\u4EFB\u52A1\u54AC\u63A5\u6A21\u5757"},

			{"menuNameModulePathInfo", "\u8DEF\u5F84"},
			{"snapinNameModulePathInfo", "\u6A21\u5757\u8DEF\u5F84\u9875\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescModulePathInfo", "\u663E\u793A\u4E00\u4E2A\u6A21\u5757\u7684\u8DEF\u5F84\u3002"},

			{"menuNameRoleContent", "\u804C\u80FD\u5185\u5BB9"},
			{"snapinNameRoleContent", "\u804C\u80FD\u5185\u5BB9\u9875\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionRoleContent", "\u663E\u793A\u4E00\u4E2A\u804C\u80FD\u7684\u5185\u5BB9"},

			{"menuNameRoleMember", "\u804C\u80FD\u6210\u5458"},
			{"snapinNameRoleMember", "\u804C\u80FD\u6210\u5458\u9875\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionRoleMember", "\u663E\u793A\u4E00\u4E2A RBS \u804C\u80FD\u7684\u6210\u5458"},

			{"menuNameJobContent", "\u4EFB\u52A1\u8868"},
			{"snapinNameJobContent", "\u4EFB\u52A1\u8868\u9875\u54AC\u63A5\u6A21\u5757"},
			{"snapinDescriptionJobContent", "\u663E\u793A\u4E00\u4E2A\u4F5C\u4E1A\u7684\u4EFB\u52A1\u8868"},

			{"snapinNameInstall", "\u57FA\u4E8E\u804C\u80FD\u7684\u670D\u52A1"},
			{"snapinDescriptionInstall", "\u6269\u5C55\u7EB2\u8981\u5E76\u4E3A\u201C\u57FA\u4E8E\u804C\u80FD\u7684\u670D\u52A1\u201D\u5B89\u88C5\u57FA\u672C\u804C\u80FD\u548C\u4EFB\u52A1\u5BF9\u8C61\u3002"},

			{"addTasks", "\u6DFB\u52A0\u4EFB\u52A1(&T)..."},
			{"addJobs", "\u6DFB\u52A0\u4F5C\u4E1A(&J)..."},
			{"removeBtn", "\u53BB\u9664(&R)"},
			{"deleteBtn", "\u5220\u9664(&D)"},
			{"jobTask", "\u4F5C\u4E1A\u548C\u4EFB\u52A1(&A)\uFF1A"},
			{"associateObject", "\u5173\u8054\u5BF9\u8C61"},
			{"roleMember", "\u804C\u80FD\u6210\u5458"},
			{"scope", "\u8303\u56F4"},

			{"addBtn", "\u6DFB\u52A0(&A)..."},
			{"upBtn", "\u5411\u4E0A(&U)"},
			{"downBtn", "\u5411\u4E0B(&D)"},
			{"accessBtn", "\u8BBF\u95EE(&C)..."},
			{"detailsBtn", "\u7EC6\u8282(&T)..."},
			{"scopeBtn", "\u8303\u56F4(&S)..."},
			{"taskOrdering", "\u4EFB\u52A1\u6392\u5E8F"},

			{"enabled", "\u542F\u7528\u7684(&E)"},
			{"disabled", "\u5DF2\u7981\u7528(&D)"},

			{"ownedRolesMenuName", "\u62E5\u6709\u7684\u804C\u80FD"},
			{"ownedRolesSnapinName", "\u62E5\u6709\u7684\u804C\u80FD\u9875\u54AC\u63A5\u6A21\u5757"},
			{"ownedRolesSnapinDescription", "\u663E\u793A\u4E00\u4E2A\u7528\u6237\u3001\u7EC4\u3001\u7EC4\u7EC7\u6216\u7EC4\u7EC7\u5355\u5143\u6240\u62E5\u6709\u7684\u804C\u80FD"},
			{"ownedRolesListHeader", "\u62E5\u6709\u7684\u804C\u80FD(&R)\uFF1A"},

			{"roleCreatorNameKey", "\u804C\u80FD\u521B\u5EFA\u8005\u54AC\u63A5\u6A21\u5757"},
			{"roleCreatorDescriptionKey", "\u5728\u521B\u5EFA\u804C\u80FD\u65F6\u521B\u5EFA\u62E5\u6709\u8005\u5173\u7CFB\u3002"},

			{"moduleCreatorNameKey", "\u6A21\u5757\u521B\u5EFA\u8005\u54AC\u63A5\u6A21\u5757"},
			{"moduleCreatorDescriptionKey", "\u521B\u5EFA\u4E00\u4E2A\u6A21\u5757\u6811\u679D\u3002"},

			{"taskCreatorNameKey", "\u4EFB\u52A1\u521B\u5EFA\u8005\u54AC\u63A5\u6A21\u5757"},
			{"taskCreatorDescriptionKey", "\u521B\u5EFA\u4E00\u4E2A\u4EFB\u52A1\u5BF9\u8C61\u3002"},

			{"assignedRolesMenuName", "\u6307\u6D3E\u7684\u804C\u80FD"},
			{"assignedRolesSnapinName", "\u6307\u6D3E\u7684\u804C\u80FD\u9875\u54AC\u63A5\u6A21\u5757"},
			{"assignedRolesSnapinDescription", "\u663E\u793A\u6307\u6D3E\u5230\u4E00\u4E2A\u7528\u6237\u3001\u7EC4\u3001\u7EC4\u7EC7\u6216\u7EC4\u7EC7\u5355\u5143\u7684\u804C\u80FD"},

			{"associationRoleCaption", "\u5173\u8054\u804C\u80FD"},
			{"roleColumnHeader", "\u4F5C\u7528"},
			{"objectColumnHeader", "\u5BF9\u8C61"},
			{"scopeColumnHeader", "\u8303\u56F4"},
			{"inheritColumnHeader", "\u53EF\u7EE7\u627F"},
			{"contentTreeHeader", "\u4EFB\u52A1(&T)\uFF1A"},

			{"contentMembershipMenu", "\u4E0B\u5217\u7684\u6210\u5458"},
			{"contentMembershipName", "\u5185\u5BB9\u6210\u5458\u8D44\u683C\u9875"},
			{"contentMembershipDescription", "\u663E\u793A\u4F5C\u4E1A\u548C\u4EFB\u52A1\u6240\u5C5E\u7684\u804C\u80FD\u3002"},
			{"contentMembershipListCaption", "\u4F7F\u7528\u6B64\u4EFB\u52A1\u7684\u804C\u80FD\uFF1A"},

			// Error and warning messages
			{"errorReadingKey", "\u4ECE NDS \u8BFB\u6570\u636E\u65F6\u51FA\u9519\u3002\u4E00\u4E9B\u6570\u636E\u53EF\u80FD\u4E0D\u6B63\u786E\u6216\u4E0D\u5B8C\u6574\u3002"},
			{"errorWritingKey", "\u5C06\u6570\u636E\u5199\u5165 NDS \u65F6\u51FA\u9519\u3002\u4E00\u4E9B\u6570\u636E\u53EF\u80FD\u672A\u88AB\u4FDD\u5B58\u3002"},
			{"changesVetoedKey", "\u53E6\u4E00\u4E2A\u54AC\u63A5\u6A21\u5757\u5426\u51B3\u4E86\u5BF9\u6B64\u5BF9\u8C61\u6240\u4F5C\u7684\u66F4\u6539\u3002"},
			{"errorWritingOwnedRoleRelationKey", "\u521B\u5EFA\u804C\u80FD\u548C\u5BF9\u8C61\u4E4B\u95F4\u7684\u62E5\u6709\u8005\u5173\u7CFB\u65F6\u51FA\u9519\u3002\u4E00\u4E9B\u6570\u636E\u53EF\u80FD\u4E0D\u6B63\u786E\u6216\u4E0D\u5B8C\u6574\u3002"},

			{"malformedURL", "\u53D1\u751F\u7578\u5F62 URL\u3002\u5728\u89C4\u8303\u5B57\u7B26\u4E32\u4E2D\u672A\u627E\u5230\u5408\u6CD5\u534F\u8BAE\uFF0C\u6216\u8005\u4E0D\u80FD\u5BF9\u5B57\u7B26\u4E32\u8FDB\u884C\u8BED\u6CD5\u5206\u6790\u3002"},

			{"errorGetIdentity", "\u65E0\u6CD5\u83B7\u5F97\u5F53\u524D\u7528\u6237\u7684\u8EAB\u4EFD\u3002"},
			{"getPropertyrights", "\u65E0\u6CD5\u83B7\u5F97\u5BF9\u6811\u6839\u7684\u5C5E\u6027\u6743\u9650\u3002"},
			{"noSupervisorRights", "\u8981\u4FEE\u6539\u6B64\u7EB2\u8981\uFF0C\u5728\u6811 ({0}) \u6839\u5904\u5FC5\u987B\u8981\u6709\u4E3B\u7BA1\u6743\u9650\u3002"},
			{"noSupervisorCaption", "\u57FA\u4E8E\u804C\u80FD\u7684\u670D\u52A1"},

			// Exceptions
			{"INVALID_SCOPE_INDEX", "\u9047\u5230\u65E0\u6548\u7684\u8303\u56F4\u7D22\u5F15"},
			{"INVALID_RELATION", "\u9047\u5230\u65E0\u6548\u7684\u57FA\u4E8E\u804C\u80FD\u7684\u670D\u52A1\u5173\u7CFB"},
			{"ROLE_NOT_FOUND_IN_OBJECT", "\u672A\u627E\u5230\u4F5C\u4E3A\u5BF9\u8C61\u6307\u6D3E\u804C\u80FD\u7684\u671F\u671B\u804C\u80FD"},
			{"OBJECT_NOT_FOUND_IN_ROLE", "\u672A\u627E\u5230\u4F5C\u4E3A\u804C\u80FD\u6210\u5458\u7684\u671F\u671B\u5BF9\u8C61"},
			{"EFFECTIVE_TIME_NOT_FOUND", "\u5728\u201C\u57FA\u672C\u804C\u80FD\u670D\u52A1\u201D\u5173\u7CFB\u4E2D\u672A\u627E\u5230\u6709\u6548\u65F6\u95F4\u503C\u3002"},
			{"RBSExceptionFixKey", "\u6709\u5173\u7EA0\u6B63\u95EE\u9898\u7684\u8BE6\u60C5\uFF0C\u8BF7\u53C2\u89C1\u5E2E\u52A9\u3002"},

			// task validation error messages
			{"tableNotCompleteHeader", "\u8868\u683C\u9519\u8BEF"},
			{"tableNotComplete", "\u5C1A\u672A\u5B8C\u5168\u586B\u5199\u8868\u683C\u3002\u8BF7\u786E\u4FDD\u6BCF\u4E2A\u201C\u5BF9\u8C61\u201D\u5747\u6709\u4E00\u4E2A\u4E0E\u4E4B\u76F8\u5173\u8054\u7684\u201C\u8303\u56F4\u201D\u3002"},
			{"duplicateEntryHeader", "\u91CD\u590D\u9879"},
			{"duplicateEntry", "\u8868\u683C\u4E2D\u5DF2\u5B58\u5728\u6B64\u201C\u5BF9\u8C61\u201D\u548C\u201C\u8303\u56F4\u201D\u3002"},

			// Size entries. Do NOT localize the keys.
			{"rightPanelWidth", new Integer(350)},
			{"rightPanelHeight", new Integer(20)},
			{"descriptionHeight", new Integer(50)}
	};
}
