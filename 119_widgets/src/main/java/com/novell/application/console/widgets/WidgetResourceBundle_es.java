/*
 * Supplies the Spanish values for the widget library's resource bundle: button and message-box
 * padding sizes, dialog dimensions, fonts, label text, validation messages, and the month, weekday
 * and wizard-navigation names. Lookups go through the standard ResourceBundle mechanism, which
 * chooses this class for Spanish locales by its _es suffix and reads its single static table.
 */
package com.novell.application.console.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Non-string values such as the Integer, Dimension and Font entries must be read with getObject
 * and cast, because ResourceBundle.getString throws ClassCastException on them.
 */
public class WidgetResourceBundle_es extends ListResourceBundle {
	/**
	 * Returns the shared static table itself rather than a copy. ListResourceBundle loads it into
	 * its lookup map on first use and then caches that map.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a key and value pair. A key missing here is looked up in the parent bundle, if
	 * one exists. The {0} and {1} placeholders follow java.text.MessageFormat syntax.
	 * WordConnectorDelimeterKey holds four characters: period, backslash, slash and hyphen.
	 */
	private static final Object[][] contents = { { "ButtonLeftExternalPadKey", new Integer(5) }, { "ButtonRightExternalPadKey", new Integer(5) }, { "ButtonTopExternalPadKey", new Integer(5) }, { "ButtonBottomExternalPadKey", new Integer(5) }, { "ButtonXInternalPadKey", new Integer(0) }, { "ButtonYInternalPadKey", new Integer(3) }, { "ButtonXGapKey", new Integer(5) }, { "HelpFrameHorizSizeKey", new Integer(400) }, { "HelpFrameVertSizeKey", new Integer(400) }, { "MsgBoxInsetGapKey", new Integer(10) }, { "MsgBoxMaxWidestCharsPerLineKey", new Integer(50) }, { "MsgBoxSpaceBetweenImageAndTextKey", new Integer(10) }, { "MsgBoxSpaceBelowImageKey", new Integer(20) }, { "MsgBoxSpaceAboveButtonsKey", new Integer(20) }, { "NumHelpDocsToCacheKey", new Integer(3) }, { "NListPickerDlgSizeKey", new Dimension(300, 300) }, { "MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12) }, { "MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12) }, { "NTabbedPaneNormalFontKey", new Font("Dialog", Font.PLAIN, 11) }, { "NTabbedPaneSelectFontKey", new Font("Dialog", Font.BOLD, 11) },
			{ "cancelKey", "Cancelar" }, { "closeKey", "Cerrar" }, { "informationKey", "Información" }, { "detailsKey", "Detalles..." }, { "helpKey", "Ay&uda" }, { "okKey", "Aceptar" }, { "yesKey", "Sí" }, { "noKey", "No" }, { "contextKey", "Contexto:" }, { "errorTitleKey", "Error" }, { "treeKey", "Árbol:" }, { "WidestCharacterKey", "M" }, { "WordConnectorDelimeterKey", ".\\/-" }, { "addKey", "Añadir" }, { "removeKey", "Eliminar" }, { "NTabbedPaneLoading", "Cargando. Espere, por favor..." }, { "totalKey", "Total:" }, { "usedKey", "Usado:" }, { "availableKey", "Disponible:" },
			{ "invalidEntryKey", "Entrada no válida" }, { "rangeKey", "Este valor debe estar entre 1 y" }, { "invalidEntryPatternKey", "El rango introducido debe ser entre {0} y {1}." }, { "invalidStringLengthKey", "La cadena debe tener entre {0} y {1} caracteres de longitud." },
			// NDateTimeDialog
			{ "NDateTimeDlgCaptionKey", "Seleccionar la fecha y la hora" }, { "NDateTimeDlgSizeKey", new Dimension(400, 400) }, { "JanuaryKey", "enero" }, { "FebruaryKey", "febrero" }, { "MarchKey", "marzo" }, { "AprilKey", "abril" }, { "MayKey", "mayo" }, { "JuneKey", "junio" }, { "JulyKey", "julio" }, { "AugustKey", "agosto" }, { "SeptemberKey", "septiembre" }, { "OctoberKey", "octubre" }, { "NovemberKey", "noviembre" }, { "DecemberKey", "diciembre" }, { "sundayCharKey", "D" }, { "mondayCharKey", "L" }, { "tuesdayCharKey", "M" }, { "wednesdayCharKey", "X" }, { "thursdayCharKey", "J" }, { "fridayCharKey", "V" }, { "saturdayCharKey", "S" }, { "monthKey", "Me&s:" }, { "yearKey", "Añ&o:" }, { "dayKey", "Día" }, { "timeKey", "Hora" }, { "timeFormatErrorCaptionKey", "Error en el formato horario" }, { "timeFormatErrorMessageKey", "Formato horario no válido. Reintrodúzcalo usando el formato correcto tal como se muestra a continuación." }, { "timeDateFormatErrorCaptionKey", "Formato incorrecto" }, { "timeDateFormatErrorMessageKey", "Formato de fecha y hora no válido. Reintrodúzcalos en el formato correcto tal como aparecen a continuación." },
          // Wizard
          {"backKey", "< &Atrás"}, {"nextKey", "Siguie&nte >"}, {"finishKey", "Finalizar"} };
}
