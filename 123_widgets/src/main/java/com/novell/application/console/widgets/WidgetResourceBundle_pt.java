/*
 * Supplies Portuguese values for the widget keys through the standard ResourceBundle lookup, so
 * ResourceBundle.getBundle can select it by the _pt locale suffix. Not all values are text: layout
 * gaps are Integers, dialog sizes are Dimensions and fonts are Font objects. Callers must fetch
 * those with getObject and cast them, since getString throws ClassCastException on a non-String
 * value. Keys not found here are resolved through the bundle's parent chain.
 */
package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portuguese Resource bundle.
 */
public class WidgetResourceBundle_pt extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first needs a lookup and builds its key map from the
	 * returned pairs; each call returns the same static array rather than a new one.
	 */
	public Object[][] getContents() { return contents; }
	private static final Object[][] contents = {
		// Gap parameters
		{ "ButtonLeftExternalPadKey", new Integer( 5 ) },
		{ "ButtonRightExternalPadKey", new Integer( 5 ) },
		{ "ButtonTopExternalPadKey", new Integer( 5 ) },
		{ "ButtonBottomExternalPadKey", new Integer( 5 ) },
		{ "ButtonXInternalPadKey", new Integer( 0 ) },
		{ "ButtonYInternalPadKey", new Integer( 3 ) },
		{ "ButtonXGapKey", new Integer( 5 ) },
		// Help Frame
		{ "HelpFrameHorizSizeKey", new Integer( 400 ) },
		{ "HelpFrameVertSizeKey", new Integer( 400 ) },

		// Resources for NMessageBox
		{ "MsgBoxInsetGapKey", new Integer( 10 ) },
		{ "MsgBoxMaxWidestCharsPerLineKey", new Integer( 50 ) },
		{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer( 10 ) },
		{ "MsgBoxSpaceBelowImageKey", new Integer( 20 ) },
		{ "MsgBoxSpaceAboveButtonsKey", new Integer( 20 ) },
		// Number of help documents to cache
		{ "NumHelpDocsToCacheKey", new Integer( 3 ) },

		// NListPickerDialog Default Parameters ---------------------------------
		// Default dim for the list picker dialog
		{ "NListPickerDlgSizeKey", new Dimension( 300, 300 )},
		// End NListPickerDialog Default Parameters

		// Fonts
		{ "MsgBoxMsgFontKey", new Font( "SansSerif", Font.PLAIN, 12 ) },
		{ "MsgBoxButtonFontKey", new Font( "SansSerif", Font.PLAIN, 12 ) },
		{ "NTabbedPaneNormalFontKey", new Font( "Dialog", Font.PLAIN, 11 ) },
		{ "NTabbedPaneSelectFontKey", new Font( "Dialog", Font.BOLD, 11 ) },

		// Strings
		{ "cancelKey", "Cancelar" },
		{ "closeKey", "Fechar"},
		{ "informationKey", "Informa\u00e7\u00f5es" },
		{ "detailsKey", "Detalhes..." },
		{ "helpKey", "&Ajuda" },
		{ "okKey", "OK" },
		{ "yesKey", "Sim" },
		{ "noKey", "N\u00e3o" },
		{ "contextKey", "Contexto:" },
		{ "errorTitleKey", "Erro" },
		{ "treeKey", "\u00c1rvore:" },
		{ "WidestCharacterKey", "4\u00aa"},
		{ "WordConnectorDelimeterKey", ".\\/-" },
		{ "addKey", "Adicionar" },
		{ "removeKey", "Remover" },
		{ "NTabbedPaneLoading", "Carregando, aguarde..." },
		{ "totalKey", "Total:" },
		{ "usedKey", "Usado:" },
		{ "availableKey", "Dispon\u00edvel:" },
		{ "invalidEntryKey", "Entrada inv\u00e1lida" },
		{ "rangeKey", "Este valor deve estar entre 1 e" },
		{ "invalidEntryPatternKey", "A faixa digitada deve estar entre {0} e {1}." },
		{ "invalidStringLengthKey", "A string deve ter entre {0} e {1} caracteres." },
		{ "NDateTimeDlgCaptionKey", "Selecionar Data e Hor\u00e1rio" },
		{ "NDateTimeDlgSizeKey", new Dimension( 400, 400 )},
		{ "JanuaryKey", "Janeiro" },
		{ "FebruaryKey", "Fevereiro" },
		{ "MarchKey", "Mar\u00e7o" },
		{ "AprilKey", "Abril" },
		{ "MayKey", "Maio" },
		{ "JuneKey", "Junho" },
		{ "JulyKey", "Julho" },
		{ "AugustKey", "Agosto" },
		{ "SeptemberKey", "Setembro" },
		{ "OctoberKey", "Outubro" },
		{ "NovemberKey", "Novembro" },
		{ "DecemberKey", "Dezembro" },
		{ "sundayCharKey", "D" },
		{ "mondayCharKey", "2\u00aa" },
		{ "tuesdayCharKey", "3\u00aa" },
		{ "wednesdayCharKey", "4\u00aa" },
		{ "thursdayCharKey", "5\u00aa" },
		{ "fridayCharKey", "6\u00aa" },
		{ "saturdayCharKey", "S" },
		{ "monthKey", "&M\u00eas:" },
		{ "yearKey", "An&o:" },
		{ "dayKey", "Dia" },
		{ "timeKey", "Horas" },
		{ "timeFormatErrorCaptionKey", "Erro de Formato de Hor\u00e1rio" },
		{ "timeFormatErrorMessageKey", "Formato de hor\u00e1rio inv\u00e1lido. Redigite-o no formato correto, mostrado abaixo." },
		{ "timeDateFormatErrorCaptionKey", "Formato Incorreto" },
		{ "timeDateFormatErrorMessageKey", "Formato de data ou de hor\u00e1rio inv\u00e1lido. Redigite-o no formato correto, mostrado abaixo." },
		{ "backKey", "< &Voltar" },
		{ "nextKey", "&Pr\u00f3ximo >" },
		{ "finishKey", "Terminar" }
	};
}
