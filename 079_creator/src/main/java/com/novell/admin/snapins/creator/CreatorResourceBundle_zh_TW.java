package com.novell.admin.snapins.creator;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Traditional Chinese bundle, found by its _zh_TW name suffix. Keys must match the ones callers
 * look up exactly, spelling included. A key missing here is looked up in the parent bundle, if
 * there is one.
 */
public class CreatorResourceBundle_zh_TW extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this array when the bundle is first used and indexes it by key. If
	 * a key appears twice, the later entry wins.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Values are mixed: Strings, plus Dimension, Integer and Font entries for dialog layout. The
	 * non-String keys must be read with getObject and cast, because getString on them throws
	 * ClassCastException. Keep the {0} and {1} placeholders in translated text, since they are
	 * filled with runtime values such as an object class or an attribute value.
	 */
	private static final Object[][] contents =
	{			
		{ "AUX"							, "輔助類別..."			} ,
		
		// Additional properties selector page
		{ "ADDITIONAL_PROPERITES"	, "定義額外的內容(&E)"				} ,
		
		//button that when clicked creates another object
		{ "ANOTHER_OBJECT_FORMAT"	, "建立另一個 {0}(&C)"	} ,
		
		{ "RUN_AFTER_PROCESS"	, "執行建立後處理程序"	} ,
		
		{ "LOADING"					, "正在載入類別..."	} ,

		{ "CLASS"						, "類別(&C)："					} ,
		
		{ "OK"							, "確定"				} ,
		
		{ "CANCEL"						, "取消"				} ,
		
		{ "HELP"							, "說明(&H)"					} ,
		
		{ "CANT_CREATE"				, "無法建立"			} ,
		
		{ "CANT_CREATE_MSG"			, "不可以在此位置建立物件。"			} ,
		
		// Title for the snapin selector for new objects
		{ "NEW_OBJECT_CAPTION"	, "新物件"						} , 
		
		// Caption for the object selector, parmater is just object class
		{ "CREATE_DLG_CAPTION_FORMAT"	, "開新檔案 {0}"		} , 
				
		// Short desc for a new object action
		{ "NEW_OBJECT"	, "物件(&O)..."						} , 
		
		{ "INVALID_NAME"				, "無效的名稱"			} ,
		
		{ "INVALID_NAME_MSG"			, "\"\\\" 不是有效的名稱。"			} ,
		
		{ "NO_EDITOR"					, "無法進行物件建立程序。因為無法載入可以編輯 {0} 強制性屬性的編輯器。"			} ,
		
		// Static Snapin
		
		// Snapin Group Name
		{ "MENU_SNAPIN_NAME"	, "建立物件的功能表嵌入程式"			} ,
		
		// Snapin Group Desc
		{ "MENU_SNAPIN_DESC"	, "用於建立物件的功能表"			} ,
		
		// Snapin PopUp Name
		{ "POPUP_SNAPIN_NAME"	, "用於物件建立的立現式功能表嵌入程式"} ,
		
		// Snapin PopUp Desc
		{ "POPUP_SNAPIN_DESC"	, "用於建立物件的立現式功能表。"	} ,
		
		// Snapin Dynamic Name
		{ "DYNAMIC_SNAPIN_NAME"	, "物件建立者動態嵌入程式"			} ,
		
		{ "NO_SNAPINS"			, "沒有建立者嵌入程式"				} ,
		
		{ "NO_SNAPINS_MSG"			, "沒有嵌入程式來建立此類型的物件。如果您繼續使用一般物件建立者來建立物件，所建立的物件可能無法使用。要繼續建立物件嗎？"				} ,
		
		{ "SNAPIN_ERROR"				, "建立嵌入程式錯誤"	} ,
		
		{ "POST_CREATION_ERROR_MSG"			, "成功地建立物件，但是無法正確設定該物件，因為「{0}」嵌入程式的建立後處理程序失敗。"				} ,
		
		{ "INIT_ERROR_MSG"			, "將不會使用「{0}」嵌入程式，因為無法啟始該程式。"				} ,
		
		// Snapin Dynamic desc
		{ "DYNAMIC_SNAPIN_DESC"	, "在 AdminNamespace 中建立任何物件。"} ,
		
		// Snapin Toolbar Name
		{ "OBJECT_TB_SNAPIN_NAME"	, "物件建立工具列嵌入程式"			} ,
		{ "OBJECT_CREATE_SNAPIN_DESC"	, "在任何 AdminNamespace 中建立物件"		} ,
		
		// Snapin Dynamic desc on the snapin selector page
		{ "SNAPIN_DESC"	, "只要您具有適當的權限，此嵌入程式允許您建立您所要的任何類型物件。"} ,

		// DLG title for object creation snapin selector
		{ "CREATE_OBJECT"	, "建立物件的位置："						} ,
		
		{ "CREATION_FAILURE", "建立失敗"						} ,

		// A veto failure
		{ "CREATION_FAILURE_VETO"	, "建立失敗，因為另一個嵌入程式不允許建立。"} ,

		// Unknown Failure
		{ "CREATION_FAILURE_UNKNOWN"	, "因未知的原因致使建立失敗。"} ,
		
		// Select a snapin title
		{ "SELECT_SNAPIN"	, "選擇以下的其中一種方法："} ,
		
		// Default snapin label
		{ "DEFAULT"	, "Novell 標準建立對話方塊"} ,

		// this is the title for the snapin selector dlg
		{ "SELECT_SNAPIN_TITLE"	, "選擇建立方法"						} ,
		
		// This is the header field after the name of the object class
		{ "OBJECT_TYPE"	, "類型："									} ,
		
		// this in the header field for the description of the object class
		{ "DESC"	, "描述"					} ,
		
		// this is tip text for wizard button
		{ "NEW_OBJECT_TIP"	, "新物件"				} ,
		
		// this is title text for Dialog
		{ "OBJECT_TITLE"	, "新物件"								} ,
		
		{ "NAMING_ATTR_LABEL"		, "命名方法(&A)："			} ,
		{ "NAME_CAPTION"			, "名稱(&N)："				} ,
		{ "NEW"	, "開新檔案(&N)"	} ,
		{ "ATTRIBUTE_CREATION_FAILURE"	, "無法建立數值為 {1} 的 {0} 屬性。\n\n請檢查該數值，然後再試一次。"	} ,
		{ "NO_CREATE_RIGHTS"	, "無法建立物件。您必須具有在此位置建立的新增權限。"	} ,
		{ "WIDEST_CHAR"	, "W"	} ,
		{ "AUX_ADD_FAILED_MSG_LABEL"	, "物件的新增作業失敗"	} ,
		{ "AUX_ADD_FAILED_MSG"			, "物件 {1} 的輔助類別 {0} 已存在"} ,
		
		{ "OBJECT_CHOICE_DLG_SIZE"			, new Dimension( 400, 267	) 	},	
		{ "OBJECT_CHOICE_DLG_BIG_SIZE"		, new Dimension( 400, 297	) 	},	
		{ "OBJECT_CHOICE_DLG_SMALL_SIZE"	, new Dimension( 400, 167	) 	},	
		{ "CREATION_DLG_SIZE"				, new Dimension( 200, 267	) 	},
		{ "DLG_BUF_HEIGHT"					, ( new Integer( 50 ) )			},
		{ "DLG_MIN_WIDTH"					, ( new Integer( 350 ) )		},
		{ "DLG_MIN_HEIGHT"					, ( new Integer( 150 ) )		},
		{ "DLG_MAX_CONTENT_WIDTH"			, ( new Integer( 650 ) )		},
		{ "DLG_MAX_CONTENT_HEIGHT"			, ( new Integer( 500 ) )		},
		{ "SELECT_DLG_SIZE"					, new Dimension( 400, 200 ) 	},
		{ "OBJECT_CHOICE_LINE_SIZE"			, ( new Integer( 40 ) )			},
		{ "LIST_PICKER_FONT"	, new Font("Dialog", Font.PLAIN, 12)	} ,
		{ "LOADING_FONT", new Font("Sans Serif", Font.BOLD, 18) },
	};
}
