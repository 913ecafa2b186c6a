/*
 * Supplies Japanese display text for the console's toolbar buttons, default view, menus and
 * result-modifier sort dialog through the standard ListResourceBundle mechanism.
 * ResourceBundle.getBundle selects this class for a Japanese locale by its _ja suffix and
 * instantiates it. The first key lookup then calls getContents to fill the bundle's internal map.
 * Any key not listed here is searched for in the parent bundle chain, so this table only has to
 * hold the keys it translates.
 */
package com.novell.application.console.consolesnapins.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with its implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates the instance by reflection and fails if it cannot.
 */
public final class ConsoleResourceBundle_ja extends ListResourceBundle
{

   	/**
   	 * Each row is a {key, value} pair that ListResourceBundle copies into a hash map, so a
   	 * repeated key would keep only its later value. Keys must be non-null Strings and values
   	 * non-null, or the first lookup throws. Values are returned exactly as written, including
   	 * leading spaces such as in the SortTabKey entry. Toolbar entries come in groups of three
   	 * (name, description, tooltip), and callers fetch each member of a group by its own key. The
   	 * trailing comma after the last row is legal in a Java array initializer.
   	 */
   	private static final Object[][] contents =
	{
		{ "GlobalPropertiesNameKey",			"ﾃﾞﾌｫﾙﾄﾌﾟﾛﾊﾟﾃｨ"	},
		{ "GlobalPropertiesDescriptionKey",		"環境設定をﾌﾟﾛﾊﾟﾃｨﾌｧｲﾙに保存します"							},

		/**
		 * Std Toolbar resources
		 */
		{ "ExitButtonNameKey",			"終了"										},
		{ "ExitButtonDescriptionKey",	"ConsoleOne終了"							},
		{ "ExitButtonTooltipKey",		"ConsoleOne終了"									},

		{ "SetAsRootButtonNameKey",			"[Root]として設定"					},
		{ "SetAsRootButtonDescriptionKey",	"現在の選択をﾂﾘｰの[Root]として設定します。"			},
		{ "SetAsRootButtonTooltipKey",		"[Root]として設定"					},

		{ "ShowMyWorldButtonNameKey",			"My Worldを表示"				},
		{ "ShowMyWorldButtonDescriptionKey",	"My Worldをﾂﾘｰの[Root]として設定します。"			},
		{ "ShowMyWorldButtonTooltipKey",		"My Worldを表示"				},

		{ "TableOfContentsButtonNameKey",		"ﾍﾙﾌﾟ内容"				},
		{ "TableOfContentsButtonDescriptionKey","ﾍﾙﾌﾟの目次を表示"				},
		{ "TableOfContentsButtonTooltipKey",	"ﾍﾙﾌﾟ内容"						},

		{ "RefreshButtonNameKey",				"更新"							},
		{ "RefreshButtonDescriptionKey",		"ConsoleOneをﾘﾌﾚｯｼｭ"			},
		{ "RefreshButtonTooltipKey",			"更新"							},

		{ "StopButtonNameKey",					"中止"							},
		{ "StopButtonDescriptionKey",			"現在の動作を中止します"	},
		{ "StopButtonTooltipKey",				"中止"							},

		{ "FindButtonNameKey",					"検索"							},
		{ "FindButtonDescriptionKey",			"ﾈｰﾑｽﾍﾟｰｽｵﾌﾞｼﾞｪｸﾄの検索"				},
		{ "FindButtonTooltipKey",				"検索"				},


		/**
		 * Std default view resources
		 */
		{ "DefaultViewNameKey",			"ｺﾝｿｰﾙ表示(&C)"										},
		{ "DefaultViewDescriptionKey",	"ﾈｰﾑｽﾍﾟｰｽ用のﾃﾞﾌｫﾙﾄのｱｲｺﾝと名前を提供します"			},

		/**
		 * Menus
		 */
		{ "OptionsMenuItemKey",				"ｵﾌﾟｼｮﾝ(&O)..."								},
		{ "ConfiguratorMenuName",			"設定ﾒﾆｭｰ"										},
		{ "ConfiguratorMenuDescription",	"設定ﾒﾆｭｰｽﾅｯﾌﾟｲﾝ"							},
		{ "MainMenuNameKey",				"ｺﾝｿｰﾙﾒﾆｭｰ"  										},
		{ "MainMenuDescriptionKey",			"ｺﾝｿｰﾙﾒﾆｭｰｽﾅｯﾌﾟｲﾝ"								},
		{ "FileMenuKey",					"ﾌｧｲﾙ(&F)"											},
		{ "NewMenuKey",						"新規(&N)"											},
		{ "ActionsMenuKey",					"ｱｸｼｮﾝ(&A)"										},
		{ "PropertiesMenuItemKey",			"ﾌﾟﾛﾊﾟﾃｨ(&P)..."		  								},
		{ "PreferencesMenuItemKey",			"初期設定(&R)"										},
		{ "ExitMenuItemKey",				"終了(&X)"											},
		{ "EditMenuKey",					"編集(&E)"											},
		{ "ViewMenuKey",					"表示(&V)"											},
		{ "SetAsRootMenuItemKey",			"[Root]として設定(&O)"								},
		{ "GoUpOneLevelMenuItemKey",		"上のﾂﾘｰ(&G)"										},
		{ "ShowMyWorldMenuItemKey",			"My Worldを表示(&H)"								},
		{ "FilterMenuItemKey",				"ﾌｨﾙﾀ(&F)..."	  										},
		{ "EditFindMenuItemKey",			"検索(&F)..."										},
		{ "RefreshMenuItemKey",				"更新(&R)"											},
		{ "ShowDescriptionBarMenuItemKey",	"ﾋﾞｭｰﾀｲﾄﾙを表示(&T)"									},
		{ "ToolsMenuKey",					"ﾂｰﾙ(&T)"											},
		{ "HelpMenuKey",					"ﾍﾙﾌﾟ(&H)" 											},
		{ "ContentsMenuItemKey",			"目次(&C)" 										},
		{ "TroubleshootingMenuItemKey",		"ﾄﾗﾌﾞﾙｼｭｰﾃｨﾝｸﾞ(&T)" 									},
		{ "IndexMenuItemKey",				"索引(&I)" 										},
		{ "SynchronizeMenuItemKey",			"ﾍﾙﾌﾟの同期化(&S)..."							},
		{ "AboutShellMenuItemKey",			"ﾊﾞｰｼﾞｮﾝ情報(&A)..."						},
		{ "AboutSnapinsMenuItemKey",		"ｽﾅｯﾌﾟｲﾝ情報(&B)..."							},
		{ "NovellOnTheWebMenuKey",			"Novell on the Web(&N)" 					},
		{ "ProductDocumentationMenuItemKey","製品ﾏﾆｭｱﾙ(&P)" 						},
		{ "SupportMenuItemKey",				"ｻﾎﾟｰﾄ(&S)" 								},
		{ "NovellHomeMenuItemKey",			"Novellﾎｰﾑﾍﾟｰｼﾞ(&H)" 						},


		/**
		 * Std default result modifier resources
		 */
		{ "DefaultResultModifierNameKey",			"ﾃﾞﾌｫﾙﾄのResultModifier"	},
		{ "DefaultResultModifierDescriptionKey",	"ﾃﾞﾌｫﾙﾄのResultModifierｽﾅｯﾌﾟｲﾝ"		},
		{ "NameTypeTabKey",							"名前およびﾀｲﾌﾟ"		},
		{ "NameStaticKey",							"名前:"				},
		{ "TypeStaticKey",							"ﾀｲﾌﾟ:"				},
		{ "SortTabKey",								"  ｿｰﾄ"				},
		{ "SortByKey",								"ｿｰﾄ条件"				},
		{ "UnsortedKey",							"なし"				},
		{ "SortByNameKey",							"名前"				},
		{ "SortByTypeKey",							"ﾀｲﾌﾟ"				},
		{ "SortByTypeNameKey",						"ﾀｲﾌﾟおよび名前"							},
		{ "SortInKey",								"ｿｰﾄ順"				},
		{ "SortInAscendKey",						"昇順"				},
		{ "SortInDecendKey",						"降順"				},
		{ "DefaultResultModifierAllTypesKey",		"[すべてのﾀｲﾌﾟ(*)]"		},
		{ "TypeDownLabelKey",						"ｼﾞｬﾝﾌﾟ:"	},
		{"Last" , "最後"},
	};

   	/**
   	 * ListResourceBundle calls this when building its lookup map, normally once per bundle
   	 * instance, rather than on every getString call.
   	 */
   	public Object[][] getContents()
	{
		// Hands back the single static array shared by every instance of this bundle.
		return contents;
	}

}
