/*
 * Supplies Traditional Chinese (Taiwan) values for the shared admin UI resources: Integer pads,
 * gaps and sizes, Dimension dialog sizes, Font objects, translated labels and messages, and GIF
 * file names for icons and arrows. Java's ResourceBundle machinery picks this class for the zh_TW
 * locale by its name suffix. It reads the key/value table once through getContents and then
 * answers lookups by key. Keys not found here fall back to a less specific bundle of the same base
 * name if one exists; otherwise the lookup throws MissingResourceException.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Lookup goes through the inherited getObject or getString. getString casts the value to String,
 * so it throws ClassCastException for the Integer, Dimension and Font entries; callers must fetch
 * those with getObject and cast to the right type.
 */
public class CommonResourceBundle_zh_TW extends ListResourceBundle {

      /**
       * ListResourceBundle calls this when it first loads its lookup table. A null key or null
       * value in any row makes that load throw NullPointerException.
       */
      public Object[][] getContents() {
        // Returns the shared static array itself, so any change to it would reach every caller of
        // this method.
        return contents;
      }

      /**
       * Each row is a {String key, value} pair, and a key must match the one callers ask for
       * exactly. The Font and Dimension objects are built once, when the class initializes. The
       * invalidEntryPatternKey, invalidStringLengthKey, updateCountKey, errorOccurredKey,
       * vetoOccurredKey and unknownOccurredKey strings hold numbered placeholders such as {0} and
       * {1} that callers fill in, so a translation must keep those tokens. Image entries are bare
       * file names, left for the calling code to resolve.
       */
      private static final Object[][] contents = {
         {"ButtonLeftExternalPadKey", new java.lang.Integer(5)},  
         {"ButtonRightExternalPadKey", new java.lang.Integer(5)},  
         {"ButtonTopExternalPadKey", new java.lang.Integer(5)},  
         {"ButtonBottomExternalPadKey", new java.lang.Integer(5)},
         {"ButtonXInternalPadKey", new java.lang.Integer(0)},
         {"ButtonYInternalPadKey", new java.lang.Integer(3)},
         {"ButtonXGapKey",new java.lang.Integer(5)},
         {"HelpFrameHorizSizeKey",new java.lang.Integer(400)},            
	 {"HelpFrameVertSizeKey",new java.lang.Integer(400)}, 			
         {"MsgBoxInsetGapKey",new java.lang.Integer(10)},
         {"MsgBoxMaxWidestCharsPerLineKey",new java.lang.Integer(30)}, 
         {"MsgBoxSpaceBetweenImageAndTextKey",new java.lang.Integer(10)},      
         {"MsgBoxSpaceBelowImageKey",new java.lang.Integer(20)},
         {"MsgBoxSpaceAboveButtonsKey",new java.lang.Integer(20)},
         {"NumHelpDocsToCacheKey", new java.lang.Integer(3)},
         
         {"NListPickerDlgSizeKey",  new Dimension(300, 300)},
         {"MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12 ) },
         {"MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12 ) },
         {"NListPickerDlgFontKey", new Font("Dialog", Font.PLAIN, 12) },
         {"cancelKey","取消"},
         {"closeKey","關閉"},
         {"informationKey","資訊"},
         {"detailsKey","細節..."},
         {"helpKey","說明(&H)"},
         {"okKey","確定"},
         {"yesKey","是"},
         {"noKey","No"},
         {"contextKey","網路位置："},

         {"errorTitleKey","錯誤"},
         {"treeKey","網路樹："},
         {"WidestCharacterKey","W"},
         {"WordConnectorDelimeterKey",".\\/-"},
         {"addKey","新增(&A)..."},
         {"removeKey","移除(&R)"},

         {"totalKey","總數："},
         {"usedKey","已使用："},
         {"availableKey","可用的空間："},  


         {"errorImage", "ErrorAnim.gif"},
         {"warnImage", "WarnAnim.gif"},
         {"infoImage", "InfoAnim.gif"},
         {"questionImage", "question.gif"},
         {"confirmImage", "ConfirmAnim.gif"},         

         {"invalidTreeMsgKey","請選擇有效的 NDS 網路樹"},         
         {"setContextCaptionKey","設定網路位置"},         
         {"selectTreeCaptionKey","選擇網路樹"},         
         {"invalidEntryKey","無效的項目"},


         {"rangeKey","這個數值必須介於 1 和"},
         {"invalidEntryPatternKey","輸入的範圍必須介於 {0} 和 {1} 之間。"},
         {"invalidStringLengthKey","字串長度必須介於 {0} 和 {1} 字元之間。"},


         {"NDateTimeDlgCaptionKey", "選擇日期和時間"},
         {"NDateTimeDlgSizeKey", new Dimension(400, 400)},

         {"JanuaryKey", "一月"},
         {"FebruaryKey", "二月"},
         {"MarchKey", "三月"},
         {"AprilKey", "4 月"},
         {"MayKey", "五月"},
         {"JuneKey", "六月"},
         {"JulyKey", "七月"},
         {"AugustKey", "8 月"},
         {"SeptemberKey", "9 月"},
         {"OctoberKey", "十月"},
         {"NovemberKey", "十一月"},
         {"DecemberKey", "十二月"},
         {"sundayCharKey", "S"},
         {"mondayCharKey", "M"},
         {"tuesdayCharKey", "T"},
         {"wednesdayCharKey", "W"},
         {"thursdayCharKey", "T"},
         {"fridayCharKey", "F"},
         {"saturdayCharKey", "S"},


         {"monthKey", "月:"},
         {"yearKey", "年:"},
         {"dayKey", "日"},


         {"timeKey", "時間"},
         {"hourUpImageKey", "DoubleRightArrow.gif"},
         {"hourDownImageKey", "DoubleLeftArrow.gif"},
         {"minuteUpImageKey", "RightArrow.gif"},
         {"minuteDownImageKey", "LeftArrow.gif"},

         {"timeFormatErrorCaptionKey", "時間格式錯誤"},
         {"timeFormatErrorMessageKey", "時間的格式無效。請使用下列所顯示的正確格式重新輸入。"},

         {"timeDateFormatErrorCaptionKey", "格式不正確"},
         {"timeDateFormatErrorMessageKey", "日期或時間的格式無效。請使用下列所顯示的正確格式重新輸入。"},


         {"backKey", "<<上一步"},
         {"nextKey", "下一步>>"},
         {"finishKey", "完成"},

         {"selectObjectDlgCaptionKey", "多個物件的內容"},
         {"selectObjectDlgInfoKey", "選擇要修改的物件類別。"},
         {"listHeaderKey",  "可用類別(&A)："},
         {"changesAppliedToKey", "所作的改變將會應用至下列的物件(&C)："},
         {"totalObjectsKey", "物件總數："},

         {"noMembersForMODKey", "您必須至少選擇一個物件，才能執行此操作。"},
		 {"modProgressDlgTitleKey", "更新物件"},
         {"updatingKey", "更新："},
         {"updateCountKey", "{0} 物件(全部 {1} 個)已經修改。"},  
         {"unableToUpdateAllKey", "所作的改變不會應用至所有的物件。"},
         {"changesVetoedKey", "另一個嵌入程式抑制了對物件所作的改變。"},
         {"errorOccurredKey", "發生錯誤於更新：{0}"},
         {"vetoOccurredKey", "另一個嵌入程式抑制了對物件所作的改變，物件：{0}"},
         {"unknownOccurredKey","發生未知的錯誤於更新：{0}"},
         
         {"SPIMsgKey","錯誤訊息"},




      };
    }
