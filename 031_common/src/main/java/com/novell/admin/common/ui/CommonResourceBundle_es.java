/*
 * Supplies Spanish labels, prompts, image file names and layout metrics for the common dialogs:
 * buttons, message boxes, the date-and-time picker, the wizard for selecting multiple objects and
 * its progress dialog. Strings, Integers, Dimensions and Fonts share one static table, so numeric
 * and geometric entries must be read with getObject and cast. Several texts are patterns with
 * numbered placeholders in java.text.MessageFormat form. The image entries are bare file names,
 * not loaded images.
 */
package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class for Spanish locales by its _es suffix; a key not
 * listed here falls back to the parent bundle.
 */
public class CommonResourceBundle_es extends ListResourceBundle {
	/**
	 * Each row is key then value and is copied into a map on the first lookup, so a duplicated key
	 * keeps the later value and a null raises NullPointerException. Tuesday is M and Wednesday is
	 * X, which keeps all seven day letters distinct. The updateCountKey pattern takes two
	 * arguments: 3 and 10 give "Se ha modificado 3 de 10 objetos." rangeKey ends in a space and
	 * has no placeholder, unlike invalidEntryPatternKey. WordConnectorDelimeterKey holds four
	 * characters, because the doubled backslash in the source is a single backslash.
	 */
	private static final Object[][] contents = {
		// LOCALIZE THIS
		// Locale-dependent value objects
		{ "ButtonLeftExternalPadKey", new Integer(5) },
		{ "ButtonRightExternalPadKey", new Integer(5) },
		{ "ButtonTopExternalPadKey", new Integer(5) },
		{ "ButtonBottomExternalPadKey" ,new Integer(5) },
		{ "ButtonXInternalPadKey", new Integer(0) },
		{ "ButtonYInternalPadKey", new Integer(3) },
		{ "ButtonXGapKey", new Integer(5) },
		{ "HelpFrameHorizSizeKey", new Integer(400) },
		{ "HelpFrameVertSizeKey", new Integer(400) },
		{ "MsgBoxInsetGapKey", new Integer(10) },
		{ "MsgBoxMaxWidestCharsPerLineKey", new Integer(30) },
		{ "MsgBoxSpaceBetweenImageAndTextKey", new Integer(10) },
		{ "MsgBoxSpaceBelowImageKey", new Integer(20) },
		{ "MsgBoxSpaceAboveButtonsKey", new Integer(20) },
		{ "NumHelpDocsToCacheKey", new Integer(3) },
		{ "NListPickerDlgSizeKey", new Dimension(300,300) },
		{ "MsgBoxMsgFontKey" , new Font ( "SansSerif", Font.PLAIN, 12) },
		{ "MsgBoxButtonFontKey",  new Font ( "SansSerif", Font.PLAIN, 12)},
		{ "NListPickerDlgFontKey", new Font( "Dialog", Font.PLAIN, 12) },

		// Key values
		/**
		* DefaultButtonTable button names
		*/
		{ "cancelKey", "Cancelar" },
		{ "closeKey", "Cerrar" },
    	{ "informationKey", "Información" },
		{ "detailsKey", "Detalles..." },
    	{ "helpKey", "Ay&uda" },
    	{ "okKey", "Aceptar" }, 
		{ "yesKey", "Sí" },
		{ "noKey", "No" }, 
		{ "contextKey", "Contexto:" },
		{ "errorTitleKey", "Error" },
		{ "treeKey", "Arbol:" },
    	{ "WidestCharacterKey", "W" },
	{ "WordConnectorDelimeterKey", ".\\/-" },
	{ "addKey", "&Añadir..." }, 
	{ "removeKey", "&Eliminar" },
	{ "totalKey", "Total:" }, 
	{ "usedKey", "Usado" },
	{ "availableKey", "Disponible:" }, 
	{ "errorImage", "ErrorAnim.gif" },
	{ "warnImage", "WarnAnim.gif" },
    { "infoImage", "InfoAnim.gif" },
    { "questionImage", "question.gif" },
	{ "confirmImage", "ConfirmAnim.gif" },

	{ "invalidTreeMsgKey", "Seleccione un árbol NDS válido" },
	{ "setContextCaptionKey", "Definir contexto" },
	{ "selectTreeCaptionKey", "Seleccionar árbol" },
	{ "invalidEntryKey", "Entrada no válida" },
	{ "rangeKey", "Este valor debe estar entre 1 y " },
	{ "invalidEntryPatternKey", "El rango introducido debe ser entre {0} y {1}." },
	{ "invalidStringLengthKey", "La cadena debe tener entre {0} y {1} caracteres de longitud." },

	/**
	* DefaultNDateTimeDlg button names
	*/
        { "NDateTimeDlgCaptionKey", "Seleccionar la fecha y la hora" },
	{ "NDateTimeDlgSizeKey", new Dimension(400,400) },
        { "JanuaryKey", "enero" },
        { "FebruaryKey", "febrero" },
        { "MarchKey", "marzo" },
        { "AprilKey", "abril" },
        { "MayKey", "mayo" },
        { "JuneKey", "junio" },
        { "JulyKey", "julio" },
        { "AugustKey", "agosto" },
        { "SeptemberKey", "septiembre" },
        { "OctoberKey", "octubre" },
        { "NovemberKey", "noviembre" },
        { "DecemberKey", "diciembre" },
        { "sundayCharKey", "D" },
        { "mondayCharKey", "L" },
        { "tuesdayCharKey", "M" },
        { "wednesdayCharKey", "X" },
        { "thursdayCharKey", "J" },
        { "fridayCharKey", "V" },
        { "saturdayCharKey", "S" },
        { "monthKey", "Mes:" },
        { "yearKey", "Año:" },
        { "dayKey", "Día" },
        { "timeKey", "Hora:" },
        { "hourUpImageKey", "DoubleRightArrow.gif" },
        { "hourDownImageKey", "DoubleLeftArrow.gif" },
        { "minuteUpImageKey", "RightArrow.gif" },
        { "minuteDownImageKey", "LeftArrow.gif" },

	/**
	* DefaultNDateTimeDlg prompts
	*/
        { "timeFormatErrorCaptionKey", "Error en el formato horario" },  
        { "timeFormatErrorMessageKey", 
         "Formato horario no válido. Reintrodúzcalo usando el formato correcto tal como se muestra a continuación." },  
        { "timeDateFormatErrorCaptionKey", "Formato incorrecto" },  
        { "timeDateFormatErrorMessageKey", 
         "Formato de fecha y hora no válido. Reintrodúzcalos en el formato correcto tal como aparecen a continuación." },  

	/**
	* SelectObjectsDlg button names
	*/
        { "backKey", "<<Atrás" },
        { "nextKey", "Siguiente>>" },
        { "finishKey", "Finalizar" },
        { "selectObjectDlgCaptionKey",  "Propiedades de objetos múltiples"},
        { "selectObjectDlgInfoKey", "Seleccione la clase de objeto que se va a modificar."},
        { "listHeaderKey", "Clases &disponibles:" },
        { "changesAppliedToKey", "Los &cambios se aplicarán a los siguientes objetos:" },
        { "totalObjectsKey", "Total de objetos:" },
        { "noMembersForMODKey", "Debe tener seleccionado al menos un objeto para ejecutar esta operación." },

	/**
	* modProgressDlg Captions
	*/
        { "modProgressDlgTitleKey", "Actualizar objetos" },
        { "updatingKey", "Actualizando:" },
        { "updateCountKey", "Se ha modificado {0} de {1} objetos." },
        { "unableToUpdateAllKey", "Los cambios no se aplicaron a todos los objetos." },
		// SPI key
        { "changesVetoedKey", "Otro integrable ha prohibido los cambios a los objetos." },
        { "errorOccurredKey", "Error al actualizar: {0}" },
        { "vetoOccurredKey", "Otro integrable ha prohibido el cambio a: : {0}" },
        { "unknownOccurredKey", "Error desconocido al actualizar: : {0}" },
		// SPI key
		{ "SPIMsgKey", "Mensaje de error" },
	};
    /**
     * ListResourceBundle calls this to build its lookup. The same static array is returned each
     * time, so every caller of getObject shares the Font and Dimension values rather than getting
     * a new one per request.
     */
    public Object[][] getContents () { 
	return contents; 
    } 
 }
