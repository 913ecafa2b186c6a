package com.novell.utility.nmsgbox.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for locales whose language is "pt". Keys absent here
 * resolve through the parent bundle chain, if one exists.
 */
public class NMsgBoxResourceBundle_pt extends ListResourceBundle
{

	/**
	 * Returns the shared static array itself on every call, so any change a caller makes to it is
	 * seen by every later call.
	 */
	public Object[][] getContents(){  
		return contents;  
	}  

	/**
	 * Values mix Integer, Font and String, so callers must use getObject and cast; getString on a
	 * layout or font key throws ClassCastException. ListResourceBundle throws NullPointerException
	 * on a null key or value. The Java literal ".\\/-" holds four delimiters: '.', '\', '/' and
	 * '-'. The '&' precedes the hot key letter, so "Sim &Tudo" shows "Sim Tudo" with hot key 'T'.
	 */
	private static final Object[][] contents = {
		////////////////////////////////////////////////////////////////////////////
		// Numeric values used for layout.  These values can be modified
		// to change the look of the dialogs.
		// NOTE: Padding values are changeable if the MsgBox is 
		// presented with a stretched out XY scale.  In this
		// case, the padding values can be increased to make
		// the MsgBox look more native.
		////////////////////////////////////////////////////////////////////////////
		
		  //button layout
		  {"ButtonLeftExternalPadKey", 	new Integer(5)}, //default is 5
		  {"ButtonRightExternalPadKey", 	new Integer(5)}, //default is 5
		  {"ButtonTopExternalPadKey", 	new Integer(5)}, //default is 5
		  {"ButtonBottomExternalPadKey", new Integer(5)}, //default is 5
		  {"ButtonXInternalPadKey", 		new Integer(5)}, //default is 5
		  {"ButtonYInternalPadKey", 		new Integer(2)}, //default is 2
		  {"ButtonXGapKey", 				new Integer(5)}, //default is 5
		
		  //help frame size
		  {"HelpFrameHorizSizeKey", 		new Integer(400)}, //default is 400
		  {"HelpFrameVertSizeKey", 		new Integer(400)}, //default is 400
		  
		  //Panel layout
		  {"MsgBoxInsetGapKey", 			new Integer(10)}, //default is 10
		  //Minimum character count of message above which a second
		  //line will be tried for a better width/height ratio.
		  {"MsgBoxMaxWidestCharsPerLineKey", new Integer(30)},//30 isgood
		  //maximum size of the longest title string
		  //this is used with the setting above to balance title line and
		  //button line with message line.  By default all lines buttons and
		  //titles are balanced.
		  {"MsgBoxMaxWidestCharsPerTitleKey", new Integer(48)},//48 is good
		  {"MsgBoxSpaceBetweenImageAndTextKey", new Integer(5)},//default is 5
		  {"MsgBoxSpaceBelowImageKey", 	new Integer(10)}, //default is 10
		  {"MsgBoxSpaceAboveButtonsKey", new Integer(10)}, //default is 10
		  
		  //The MsgBox maintans a cache of URL handles to web link documentation
		  //for help on error conditions.  This value tweaks the number of
		  //URLs to keep alive at one time.
		  {"NumHelpDocsToCacheKey",	new Integer(3)},
	
		////////////////////////////////////////////////////////////////////////////
		//Font Constants used for layout control.
		////////////////////////////////////////////////////////////////////////////

		//texted used for the message area
		{"MsgBoxMsgFontKey", 			new Font("SansSerif", Font.PLAIN, 12)},
		//texted used within the buttons
		{"MsgBoxButtonFontKey", 			new Font("SansSerif", Font.PLAIN, 12)},
		
		////////////////////////////////////////////////////////////////////////////
		// Button label strings when hot key chars are necessary, prepend the
		// hot key char with the '&' character.
		// i.e. Ok button with hot char 'K' comes out as O&K
		////////////////////////////////////////////////////////////////////////////
		{"okKey", 			"O&K"},
		{"yesKey", 			"&Sim"},
		{"noKey", 			"&Não"},
		{"yesAllKey", 		"Sim &Tudo"},
		{"noAllKey", 		"Não T&udo"},
		{"cancelKey", 		"&Cancelar"},
		{"closeKey", 		"&Fechar"},
		{"detailsKey", 		"&Detalhes..."},
		{"ignoreKey", 		"&Ignorar"},
		{"ignoreAllKey", 	"I&gnorar Tudo"},
		{"promptKey", 		"&Prompt"},
		
		//widest character used to compute maximum width of line
		//and overall minimum width of the dialog
		{"WidestCharacterKey", 		"4ª"},
		//word delimiter characters used to identify location
		//at which to wrap non-space-delimited lines - used for
		//load balancing and ratio of width to height within dialog
		{"WordConnectorDelimeterKey", 		".\\/-"},

		////////////////////////////////////////////////////////////////////////////
		// Error Help internal dialog text.
		////////////////////////////////////////////////////////////////////////////
		{"helpErrorKey", 			"Mensagem de Erro"},
		{"helpConnectionKey", 
			"Não foi possível acessar o site de códigos de erros da Novell. Para fazer isso é preciso ter uma conexão de Internet ativa."},
		
	};		
}
