/*
 * Defines a zh_CN ListResourceBundle holding Integer values, two plain 12-point SansSerif fonts,
 * escaped button and help strings, a widest-character sample and a delimiter string. Font and
 * Integer entries come back from getObject as Object and need a cast, while strings can be read
 * with getString.
 */
package com.novell.utility.nmsgbox.resources;

import java.util.ListResourceBundle;

public class NMsgBoxResourceBundle_zh_CN extends ListResourceBundle
{
   /**
    * Hands back the same static array on every call; ListResourceBundle copies its rows into a
    * lookup table keyed by name, so row order does not matter.
    */
   public Object[][] getContents()
   {
     return contents;
   }


   /**
    * Blank lines only group the rows. In WordConnectorDelimeterKey the literal ".\\/-" holds four
    * characters: dot, backslash, slash and hyphen, because the doubled backslash is a single
    * escaped backslash.
    */
   private static final Object[][] contents = {
      {"ButtonLeftExternalPadKey",new Integer(5)},
      {"ButtonRightExternalPadKey",new Integer(5)},
      {"ButtonTopExternalPadKey",new Integer(5)},
      {"ButtonBottomExternalPadKey",new Integer(5)},
      {"ButtonXInternalPadKey",new Integer(5)},
      {"ButtonYInternalPadKey",new Integer(2)},
      {"ButtonXGapKey",new Integer(5)},
      {"HelpFrameHorizSizeKey",new Integer(400)},
      {"HelpFrameVertSizeKey",new Integer(400)},

      {"MsgBoxInsetGapKey",new Integer(10)},
      {"MsgBoxMaxWidestCharsPerLineKey",new Integer(30)},
      {"MsgBoxMaxWidestCharsPerTitleKey",new Integer(48)},
      {"MsgBoxSpaceBetweenImageAndTextKey",new Integer(5)},
      {"MsgBoxSpaceBelowImageKey",new Integer(10)},
      {"MsgBoxSpaceAboveButtonsKey",new Integer(10)},

      {"NumHelpDocsToCacheKey",new Integer(3)},

      {"MsgBoxMsgFontKey",new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)},
      {"MsgBoxButtonFontKey",new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)},

      {"okKey", "\u786e\u5b9a(&K)"},
      {"yesKey", "\u662f(&Y)"},
      {"noKey", "\u5426(&N)"},
      {"yesAllKey", "\u5168\u662f(&A)"},
      {"noAllKey", "\u5168\u5426(&O)"},
      {"cancelKey", "\u53d6\u6d88(&C)"},
      {"closeKey", "\u5173\u95ed(&L)"},
      {"detailsKey", "\u7ec6\u8282(&T)..."},
      {"ignoreKey", "\u5ffd\u7565(&I)"},
      {"ignoreAllKey", "\u5168\u90e8\u5ffd\u7565(&G)"},
      {"promptKey", "\u63d0\u793a(&P)"},

      {"WidestCharacterKey", "W"},

      {"WordConnectorDelimeterKey",".\\/-"},

      {"helpErrorKey",   "\u9519\u8bef\u8baf\u606f"},
      {"helpConnectionKey",   "\u65e0\u6cd5\u8fde\u63a5\u81f3 Novell \u9519\u8bef\u4ee3\u7801 web \u7ad9\u70b9\u3002\u5fc5\u987b\u5177\u6709\u6d3b\u52a8\u56e0\u7279\u7f51\u8fde\u63a5\uff0c\u624d\u80fd\u83b7\u5f97\u6709\u5173 Novell \u9519\u8bef\u4ee3\u7801\u7684\u7ec6\u8282\u3002"},
   };
}
