/*
 * Supplies the values for one locale, zh_CN, of a shared UI resource family: numeric paddings,
 * sizes and counts, Dimension and Font objects, image file names, and localized labels and
 * messages. ResourceBundle.getBundle picks this class for that locale by its _zh_CN suffix.
 * ListResourceBundle calls getContents on the first lookup and caches the pairs in its own table,
 * and callers then read them by key through getObject or getString.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Keys not found here are looked up in the parent bundles that ResourceBundle.getBundle chains
 * above this one, if any exist. If no bundle in the chain has the key, the lookup throws
 * MissingResourceException.
 */
public class CommonResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * Gives ListResourceBundle the whole key/value table at once. Every key must be a String and
     * no key or value may be null, otherwise loading the bundle fails with an exception on first
     * use.
     */
    public Object[][] getContents() 
    {
        // Returns the same static array on every call, not a copy, so whatever receives it must
        // leave the rows unchanged or every later load would see the change.
        return contents;
    }

    private static final Object[][] contents = {
        //
        // Numbers:
        //
        { "ButtonLeftExternalPadKey", new Integer( 5 ) }, //External X Pad aroung each button
        { "ButtonRightExternalPadKey", new Integer( 5 ) },
        { "ButtonTopExternalPadKey", new Integer( 5 ) },
        { "ButtonBottomExternalPadKey", new Integer( 5 ) },
        { "ButtonXInternalPadKey", new Integer( 0 ) }, //Internal Textpad around each button
        { "ButtonYInternalPadKey", new Integer( 3 ) },  
        { "ButtonXGapKey", new Integer( 5 ) }, //Pad between buttons
        { "HelpFrameHorizSizeKey", new Integer( 400 ) },
        { "HelpFrameVertSizeKey", new Integer( 400 ) },
        { "MsgBoxInsetGapKey", new Integer( 10 ) },// Pad between message box panel and window
        {"MsgBoxMaxWidestCharsPerLineKey", new Integer( 30 )},
        {"MsgBoxSpaceBetweenImageAndTextKey", new Integer( 10 )},
        {"MsgBoxSpaceBelowImageKey", new Integer( 20 )},
        {"MsgBoxSpaceAboveButtonsKey", new Integer( 20 )},
        { "NumHelpDocsToCacheKey", new Integer( 3 ) }, // Cache of the last 3 
                                                            //  help documents
                                                            
        //
        //Special object (not a string):
        //
        { "NListPickerDlgSizeKey", new Dimension( 300, 300 ) },
        //message fonts
        {"MsgBoxMsgFontKey",  new Font( "SansSerif", Font.PLAIN, 12 )},   
        {"MsgBoxButtonFontKey", new Font( "SansSerif", Font.PLAIN, 12 )},   
        { "NListPickerDlgFontKey", new Font( "Dialog", Font.PLAIN, 12)},

        //
        //Strings:
        //              
        { "cancelKey", "\u53d6\u6d88" },
        { "closeKey", "\u5173\u95ed" },
        { "informationKey", "\u4fe1\u606f" },
        { "detailsKey", "\u7ec6\u8282..." },
        { "helpKey", "\u5e2e\u52a9(&H)" },
        { "okKey", "\u786e\u5b9a" },
        { "yesKey", "\u662f" },
        { "noKey", "N(\u5426)" },
        { "contextKey", "\u73af\u5883\uff1a" }, //  Set Context Dlg
        { "errorTitleKey", "\u9519\u8bef" },
        { "treeKey", "\u6811\uff1a" }, // Set Context Dlg
        { "WidestCharacterKey", "W" },  // used in Message Box contruction
        {"WordConnectorDelimeterKey", ".\\/-" },  // Used in Message Box construction
        {"addKey", "\u589e\u52a0(&A)..." },
        {"removeKey", "\u53bb\u9664(&R)" },
        {"totalKey", "\u603b\u8ba1\uff1a" },//Pools  dialog
        {"usedKey", "\u5df2\u4f7f\u7528\uff1a" }, //Pools  dialog
        {"availableKey", "\u53ef\u7528\uff1a" }, //Pools  dialog    
        {"errorImage", "ErrorAnim.gif"},
        {"warnImage", "WarnAnim.gif"},
        {"infoImage", "InfoAnim.gif"},
        {"questionImage", "question.gif"},
        {"confirmImage", "ConfirmAnim.gif"},
        { "invalidTreeMsgKey", "\u8bf7\u9009\u62e9\u4e00\u68f5\u6709\u6548\u7684 NDS \u6811" },
        { "setContextCaptionKey", "\u8bbe\u7f6e\u73af\u5883" },
        { "selectTreeCaptionKey", "\u9009\u62e9\u6811" },
        { "invalidEntryKey", "\u65e0\u6548\u9879" },
        { "rangeKey", "\u6b64\u6570\u503c\u5fc5\u987b\u5904\u4e8e 1 \u548c" },
        { "invalidEntryPatternKey", "\u8f93\u5165\u7684\u8303\u56f4\u5fc5\u987b\u5728 {0} \u5230 {1} \u4e4b\u95f4\u3002" },
        { "invalidStringLengthKey", "\u5b57\u7b26\u4e32\u7684\u957f\u5ea6\u5fc5\u987b\u5728 {0} \u5230 {1} \u4e2a\u5b57\u7b26\u4e4b\u95f4\u3002" },
 
        //
        // Date, Time Constants:
        //

        {"NDateTimeDlgCaptionKey","\u9009\u62e9\u65e5\u671f\u548c\u65f6\u95f4"},
        {"NDateTimeDlgSizeKey", new Dimension(400, 400)},
        {"JanuaryKey","\u4e00\u6708"},
        {"FebruaryKey","\u4e8c\u6708"},
        {"MarchKey","\u4e09\u6708"},
        {"AprilKey","\u56db\u6708"},  
        {"MayKey","\u4e94\u6708"},
        {"JuneKey","\u516d\u6708"},
        {"JulyKey","\u4e03\u6708"},
        {"AugustKey","\u516b\u6708"},
        {"SeptemberKey","\u4e5d\u6708"},
        {"OctoberKey","\u5341\u6708"},
        {"NovemberKey","\u5341\u4e00\u6708"},
        {"DecemberKey","\u5341\u4e8c\u6708"},
        {"sundayCharKey","\u65e5"},
        {"mondayCharKey","\u4e00"},
        {"tuesdayCharKey","\u4e8c"},
        {"wednesdayCharKey","\u4e09"},
        {"thursdayCharKey","\u56db"},
        {"fridayCharKey","\u4e94"},
        {"saturdayCharKey","\u516d"},
        {"monthKey","\u6708\uff1a"},
        {"yearKey","\u5e74\uff1a"},
        {"dayKey","\u5929"},
        {"timeKey","\u65f6\u95f4"},
        {"hourUpImageKey","DoubleRightArrow.gif"},
        {"hourDownImageKey","DoubleLeftArrow.gif"},
        {"minuteUpImageKey","RightArrow.gif"},
        {"minuteDownImageKey","LeftArrow.gif"},
        {"timeFormatErrorCaptionKey","\u65f6\u95f4\u683c\u5f0f\u9519\u8bef"},
        {"timeFormatErrorMessageKey", "\u65f6\u95f4\u683c\u5f0f\u65e0\u6548\u3002\u8bf7\u4f7f\u7528\u4ee5\u4e0b\u6240\u793a\u7684\u6b63\u786e\u683c\u5f0f\u91cd\u65b0\u8f93\u5165\u3002"},
        {"timeDateFormatErrorCaptionKey","\u683c\u5f0f\u4e0d\u6b63\u786e"},
        {"timeDateFormatErrorMessageKey", "\u65e5\u671f\u6216\u65f6\u95f4\u683c\u5f0f\u65e0\u6548\u3002\u8bf7\u4f7f\u7528\u4ee5\u4e0b\u6240\u793a\u7684\u6b63\u786e\u683c\u5f0f\u91cd\u65b0\u8f93\u5165\u3002"},
                  
        // 
        //Advanced Wizard Panel Constants:
        //
        
        {"backKey", "<<\u540e\u9000"},
        {"nextKey", "\u4e0b\u4e00\u6b65>>"},
        {"finishKey", "\u5b8c\u6210"}, 
        
        //
        //Select Object Dialog Common Constants:
        //
        {"selectObjectDlgCaptionKey", "\u591a\u4e2a\u5bf9\u8c61\u7684\u5c5e\u6027"},
        {"selectObjectDlgInfoKey", "\u9009\u62e9\u4e00\u4e2a\u5bf9\u8c61\u7c7b\u4ee5\u4f5c\u4fee\u6539\u3002"},
        {"listHeaderKey","\u53ef\u7528\u7c7b(&A)\uff1a"},
        {"changesAppliedToKey","\u66f4\u6539\u5c06\u5e94\u7528\u4e8e\u4ee5\u4e0b\u5bf9\u8c61(&C)\uff1a"},
        {"totalObjectsKey","\u5bf9\u8c61\u603b\u6570\uff1a"},
        {"noMembersForMODKey","\u5fc5\u987b\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u5bf9\u8c61\u624d\u80fd\u6267\u884c\u6b64\u64cd\u4f5c\u3002"},

        //Modify Operation Progress Dialog:
        {"modProgressDlgTitleKey","\u66f4\u65b0\u5bf9\u8c61"},
        {"updatingKey","\u6b63\u5728\u66f4\u65b0\uff1a"},//with contextName        
        {"updateCountKey", "\u5728 {1} \u4e2a\u5bf9\u8c61\u4e2d\u4fee\u6539\u4e86 {0} \u4e2a\u3002"},
        { "unableToUpdateAllKey", "\u66f4\u6539\u672a\u5e94\u7528\u4e8e\u6240\u6709\u5bf9\u8c61\u3002"},
        {"changesVetoedKey", "\u53e6\u4e00\u4e2a\u54ac\u63a5\u6a21\u5757\u5426\u51b3\u4e86\u5bf9\u8be5\u5bf9\u8c61\u6240\u4f5c\u7684\u66f4\u6539\u3002"}, 
        {"errorOccurredKey","\u66f4\u65b0 {0} \u65f6\u51fa\u9519"}, //with contextName
        {"vetoOccurredKey","\u53e6\u4e00\u4e2a\u54ac\u63a5\u6a21\u5757\u5426\u51b3\u4e86\u5bf9\u5bf9\u8c61\uff1a{0} \u6240\u4f5c\u7684\u66f4\u6539\u3002"}, //with contextName
        {"unknownOccurredKey","\u66f4\u65b0 {0} \u65f6\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\u3002"},//with contextName

        { "SPIMsgKey", "\u9519\u8bef\u8baf\u606f" },
    };
}
