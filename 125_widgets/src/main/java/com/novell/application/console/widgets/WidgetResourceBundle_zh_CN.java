package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

public class WidgetResourceBundle_zh_CN extends ListResourceBundle
{ 
    /**
    * Returns the contents for this resource bundle.
    * 
    * @return  the contents for this resource bundle.
    */
    public Object[][] getContents( ){ return contents; }

    /* ========================================
    *
    *   Constants
    */
    private static final Object[][] contents = 
    {
			/** Border layout external pad (left and right edges of dlg) */
			{ "ButtonLeftExternalPadKey", new Integer(5) },
			{ "ButtonRightExternalPadKey", new Integer(5) },
			/** Border layout external pad (top and bottom edges of dlg) */
			{ "ButtonTopExternalPadKey",  new Integer(5) },
			{ "ButtonBottomExternalPadKey",  new Integer(5) },
			/** Border layout internal pad (X and Y borders of button) */
			{ "ButtonXInternalPadKey",  new Integer(0) },
			{ "ButtonYInternalPadKey",  new Integer(3) },
			/** Border layout internal pad (between buttons) */
			{ "ButtonXGapKey", new Integer(5) }, 
			/** Tree help panel default frame horiz size */
			{ "HelpFrameHorizSizeKey", new Integer(400) }, 
			/** Tree help panel default frame vert size */
			{ "HelpFrameVertSizeKey", new Integer(400) }, 
			/** Margins from inside of dialog to window edge */
			{ "MsgBoxInsetGapKey", new Integer(10) }, 
			/** Text message box maximum number of characters in a single line */
			{ "MsgBoxMaxWidestCharsPerLineKey", new Integer(50) }, 
			/** Message box pad between right edge of image and message */
			{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer(10) }, 
			/** Message box pad below the image */
			{ "MsgBoxSpaceBelowImageKey", new Integer(20) }, 
			/** Message box pad between bottom of message panel and button panel */
			{ "MsgBoxSpaceAboveButtonsKey", new Integer(20) }, 
			/** Number of previously visited help documents to cache */
			{ "NumHelpDocsToCacheKey", new Integer(3) }, 

			{ "NListPickerDlgSizeKey", new Dimension(300, 300) }, 

			/** Font for message dialog text */
			{ "MsgBoxMsgFontKey",new Font("SansSerif",Font.PLAIN,12) }, 
			/** Font for message dialog buttons */
			{ "MsgBoxButtonFontKey",new Font("SansSerif",Font.PLAIN,12) }, 
    
			{ "NTabbedPaneNormalFontKey",new Font("Dialog",Font.PLAIN,11) }, 
			{ "NTabbedPaneSelectFontKey",new Font("Dialog",Font.BOLD,11) }, 

			/** Cancel button. */
			{ "cancelKey", "\u53d6\u6d88" }, 
			/** Close button. */
			{ "closeKey", "\u5173\u95ed" }, 
			/** Information. */
			{ "informationKey", "\u4fe1\u606f" }, 
			/** Details button. */
			{ "detailsKey", "\u7ec6\u8282..." }, 
			/** Help button.     */
			{ "helpKey", "\u5e2e\u52a9(&H)" }, 
			/** OK button.       */
			{ "okKey", "\u786e\u5b9a" }, 
			/** Yes button.      */
			{ "yesKey", "\u662f" }, 
			/** No button.       */
			{ "noKey", "\u5426" }, 
			/** Context label.    */
			{ "contextKey", "\u73af\u5883\uff1a" }, 
			/** Error title.     */
			{ "errorTitleKey", "\u9519\u8bef" }, 
			/** Tree label.     */
			{ "treeKey", "\u6811\uff1a" }, 
			/** The widest character of a given font. Used when computing reasonable dlg size. */
			{ "WidestCharacterKey", "W" }, 
			/** Characters that connect words and are treated as part of a single word. */
			{ "WordConnectorDelimeterKey", ".\\/-" }, 
			/** "Add" button. */
			{ "addKey", "\u6dfb\u52a0" }, 
			/** "Remove" button. */
			{ "removeKey", "\u53bb\u9664" }, 
			/** "Loading..." */
			{ "NTabbedPaneLoading", "\u6b63\u5728\u88c5\u8f7d\uff0c\u8bf7\u7a0d\u5019..." }, 
			/** "Total:" */
			{ "totalKey", "\u603b\u8ba1\uff1a" }, 
			/** "Used:" */
			{ "usedKey", "\u5df2\u4f7f\u7528\uff1a" }, 
			/** "Available:" */
			{ "availableKey", "\u53ef\u7528\uff1a" }, 

			/** Invalid entry: short title of dialog */
			{ "invalidEntryKey", "\u65e0\u6548\u9879" },
			/** Invalid entry:Number must be in range */
			{ "rangeKey", "\u6b64\u6570\u503c\u5fc5\u987b\u5904\u4e8e 1 \u548c" },
			/** Invalid entry:Input must be in range */
			{ "invalidEntryPatternKey", "\u8f93\u5165\u7684\u8303\u56f4\u5fc5\u987b\u5728 {0} \u5230 {1} \u4e4b\u95f4\u3002" },
			/** Invalid string length:Input string length incorrect */
			{ "invalidStringLengthKey", "\u5b57\u7b26\u4e32\u7684\u957f\u5ea6\u5fc5\u987b\u5728 {0} \u5230 {1} \u4e2a\u5b57\u7b26\u4e4b\u95f4\u3002" },


			/** Caption displayed at the top of the date and time dialog box */
			{"NDateTimeDlgCaptionKey","\u9009\u62e9\u65e5\u671f\u548c\u65f6\u95f4"},
			/** Size of the date and time dialog box */
			{"NDateTimeDlgSizeKey",new Dimension(400,400)},

			{"JanuaryKey","1 \u6708"},
			{"FebruaryKey","2 \u6708"},
			{"MarchKey","3 \u6708"},
			{"AprilKey","4 \u6708"},
			{"MayKey","5 \u6708"},
			{"JuneKey","6 \u6708"},
			{"JulyKey","7 \u6708"},
			{"AugustKey","8 \u6708"},
			{"SeptemberKey","9 \u6708"},
			{"OctoberKey","10 \u6708"},
			{"NovemberKey","11 \u6708"},
			{"DecemberKey","12 \u6708"},

			{"sundayCharKey", "\u65e5"},
			{"mondayCharKey", "\u4e00"},
			{"tuesdayCharKey", "\u4e8c"},
			{"wednesdayCharKey", "\u4e09"},
			{"thursdayCharKey", "\u56db"},
			{"fridayCharKey", "\u4e94"},
			{"saturdayCharKey", "\u516d"},

			/** Month and year label keys */
			{"monthKey","\u6708(&M)\uff1a"},
			{"yearKey", "\u5e74(&Y)\uff1a"},

			/** Field Labels */
			{ "dayKey", "\u661f\u671f" },
			{ "timeKey", "\u65f6\u95f4" },

			/** Invalid time format: short title of dialog */
			{ "timeFormatErrorCaptionKey", "\u65f6\u95f4\u683c\u5f0f\u9519\u8bef" },
			/** Invalid time format: The time format is invalid. Please re-enter using the correct format as shown below.*/
			{ "timeFormatErrorMessageKey", "\u65f6\u95f4\u683c\u5f0f\u65e0\u6548\u3002\u8bf7\u4f7f\u7528\u4ee5\u4e0b\u6240\u793a\u7684\u6b63\u786e\u683c\u5f0f\u91cd\u65b0\u8f93\u5165\u3002" },
			/** Invalid date/time format: short title of dialog */
			{ "timeDateFormatErrorCaptionKey", "\u683c\u5f0f\u4e0d\u6b63\u786e" },
			/** Invalid date/time format: The date or time format is invalid. Please re-enter using the correct format as shown below.*/
			{ "timeDateFormatErrorMessageKey", "\u65e5\u671f\u6216\u65f6\u95f4\u683c\u5f0f\u65e0\u6548\u3002\u8bf7\u4f7f\u7528\u4ee5\u4e0b\u6240\u793a\u7684\u6b63\u786e\u683c\u5f0f\u91cd\u65b0\u8f93\u5165\u3002" },

			/** Wizard keys */
			{ "backKey", "< \u540e\u9000(&B)" },
			{ "nextKey", "\u4e0b\u4e00\u6b65(&N) >" },
			{ "finishKey", "\u5b8c\u6210" },
    };
}
