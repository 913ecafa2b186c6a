/*
 * Holds the Italian values shared by the common UI code: button padding and gaps, help-frame and
 * message-box spacing, dialog sizes and fonts, image file names, button and field labels, month
 * names and one-letter weekday names, and the messages of the date-time dialog and of multi-object
 * updates. ResourceBundle.getBundle picks this class for Italian locales by its _it suffix, and
 * callers then fetch values by key. They use getString for text, and getObject with a cast for the
 * Integer, Dimension and Font rows, since getString throws ClassCastException on those.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * holds all common UI related resources (Strings, Dimensions,...)
 */
public class CommonResourceBundle_it extends ListResourceBundle
{
	private static final Object[][] contents = {
												 {"ButtonLeftExternalPadKey", new Integer(5)},
												 {"ButtonRightExternalPadKey", new Integer(5)},
												 {"ButtonTopExternalPadKey", new Integer(5)},
												 {"ButtonBottomExternalPadKey", new Integer(5)},
												 {"ButtonXInternalPadKey", new Integer(0)},
												 {"ButtonYInternalPadKey", new Integer(3)},
												 {"ButtonXGapKey", new Integer(5)},
												 {"HelpFrameHorizSizeKey", new Integer(400)},
												 {"HelpFrameVertSizeKey", new Integer(400)},
												 {"MsgBoxInsetGapKey", new Integer(10)},
												 {"MsgBoxMaxWidestCharsPerLineKey", new Integer(30)},
												 {"MsgBoxSpaceBetweenImageAndTextKey", new Integer(10)},
												 {"MsgBoxSpaceBelowImageKey", new Integer(20)},
												 {"MsgBoxSpaceAboveButtonsKey", new Integer(20)},
												 {"NumHelpDocsToCacheKey", new Integer(3)},
												 {"NListPickerDlgSizeKey", new Dimension(300, 300)},
												 {"MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12)},
												 {"MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12)},
												 {"NListPickerDlgFontKey", new Font("Dialog", Font.PLAIN, 12)},
												 {"cancelKey", "Annulla"},
												 {"closeKey", "Chiudi"},
												 {"informationKey", "Informazioni"},
												 {"detailsKey", "Dettagli..."},
												 {"helpKey", "&Guida"},
												 {"okKey", "OK"},
												 {"yesKey", "S\u00ec"},
												 {"noKey", "No"},
												 {"contextKey", "Contesto:"},
												 {"errorTitleKey", "Errore"},
												 {"treeKey", "Albero:"},
												 {"WidestCharacterKey", "M"},
												 {"WordConnectorDelimeterKey", ".\\/-"},//chars typically used in words, like in "ab.cd", or in "gh\ij", or in "ef/jkl", or in "fd-jdfkjkjd"
												 {"addKey", "Agg&iungi..."},
												 {"removeKey", "&Rimuovi"},
												 {"totalKey", "Totale:"},
												 {"usedKey", "Usato:"},
												 {"availableKey", "Disponibili:"},
												 {"errorImage", "ErrorAnim.gif"},
												 {"warnImage", "WarnAnim.gif"},
												 {"infoImage", "InfoAnim.gif"},
												 {"questionImage", "question.gif"},
												 {"confirmImage", "ConfirmAnim.gif"},
												 {"invalidTreeMsgKey", "Selezionare un nome d'albero NDS valido"},
												 {"setContextCaptionKey", "Impostazione del contesto"},
												 {"selectTreeCaptionKey", "Selezione dell'albero"},
												 {"invalidEntryKey", "Voce non valida"},
												 {"rangeKey", "Questo valore deve essere compreso tra 1 e"},
												 {"invalidEntryPatternKey", "L''intervallo immesso deve essere compreso tra {0} e {1}."},
												 {"invalidStringLengthKey", "La lunghezza della stringa deve essere compresa tra {0} e {1} caratteri."},
												 {"NDateTimeDlgCaptionKey", "Seleziona data e orario"},
												 {"NDateTimeDlgSizeKey", new Dimension(400, 400)},
												 {"JanuaryKey", "Gennaio"},
												 {"FebruaryKey", "Febbraio"},
												 {"MarchKey", "Marzo"},
												 {"AprilKey", "Aprile"},
												 {"MayKey", "Maggio"},
												 {"JuneKey", "Giugno"},
												 {"JulyKey", "Luglio"},
												 {"AugustKey", "Agosto"},
												 {"SeptemberKey", "Settembre"},
												 {"OctoberKey", "Ottobre"},
												 {"NovemberKey", "Novembre"},
												 {"DecemberKey", "Dicembre"},
												 {"sundayCharKey", "D"},
												 {"mondayCharKey", "L"},
												 {"tuesdayCharKey", "M"},
												 {"wednesdayCharKey", "M"},
												 {"thursdayCharKey", "G"},
												 {"fridayCharKey", "V"},
												 {"saturdayCharKey", "S"},
												 {"monthKey", "Mese:"},
												 {"yearKey", "Anno:"},
												 {"dayKey", "Giorno"},
												 {"timeKey", "Ora"},
												 {"hourUpImageKey", "DoubleRightArrow.gif"},
												 {"hourDownImageKey", "DoubleLeftArrow.gif"},
												 {"minuteUpImageKey", "RightArrow.gif"},
												 {"minuteDownImageKey", "LeftArrow.gif"},
												 {"timeFormatErrorCaptionKey", "Errore formato dell'orario"},
												 {"timeFormatErrorMessageKey", "Formato dell'orario non valido. Immetterne uno nuovo usando il formato corretto riportato qui di seguito."},
												 {"timeDateFormatErrorCaptionKey", "Formato non corretto"},
												 {"timeDateFormatErrorMessageKey", "Formato della data e dell'orario non valido. Immetterne uno nuovo usando il formato corretto riportato qui di seguito."},
												 {"backKey", "<<Indietro"},
												 {"nextKey", "Avanti>>"},
												 {"finishKey", "Fine"},
												 {"selectObjectDlgCaptionKey", "Proprietà di più oggetti"},
												 {"selectObjectDlgInfoKey", "Selezionare una classe di oggetti da modificare."},
												 {"listHeaderKey", "Cl&assi disponibili:"},
												 {"changesAppliedToKey", "Applica le &modifiche ai seguenti oggetti:"},
												 {"totalObjectsKey", "Totale oggetti:"},
												 {"noMembersForMODKey", "E' necessario selezionare almeno un oggetto per eseguire questa operazione."},
												 {"modProgressDlgTitleKey", "Aggiorna oggetti"},
												 {"updatingKey", "Aggiornamento:"},
												 {"updateCountKey", "{0} di {1} oggetti modificati."},
												 {"unableToUpdateAllKey", "Le modifiche non sono state applicate a tutti gli oggetti."},
												 {"changesVetoedKey", "Le modifiche apportate agli oggetti sono state impedite da un altro snapin."},
												 {"errorOccurredKey", "Errore durante l''aggiornamento: {0}"},
												 {"vetoOccurredKey", "Un altro snapin ha impedito la modifica a: {0}"},
												 {"unknownOccurredKey", "Errore sconosciuto durante l''aggiornamento: {0}"},
												 {"SPIMsgKey", "Messaggio d'errore"}
												 };

	/**
	 * ListResourceBundle, not the callers, calls this on the first lookup and builds its key map
	 * from the returned pairs, each a String key followed by its value. No constructor is
	 * declared, so getBundle creates the bundle through the implicit public no-argument one.
	 */
	public Object[][] getContents()
	{
		// The shared static array is handed out as it is, so all instances read one table.
		return contents;
	}
}
