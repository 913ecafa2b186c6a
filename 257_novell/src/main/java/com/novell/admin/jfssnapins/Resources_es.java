/*
 * Supplies the Spanish menu labels, dialog titles and error messages for file and folder
 * operations such as rename, new folder, copy, move and delete, looked up by key through the
 * standard ResourceBundle machinery. ResourceBundle.getBundle picks this class for a Spanish
 * locale by its _es suffix. On the first lookup, getContents is called and the key/value pairs are
 * loaded into a lookup map; later lookups read only that map. Most values are display strings,
 * some with {0} and {1} argument slots. A few at the end are an Integer and Dimension objects for
 * a gap and for dialog and image sizes.
 */
package com.novell.admin.jfssnapins;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Declared final so no subclass can add or replace entries; the key set is fixed by the array
 * below. A key not found here is searched for in the parent bundle chain that
 * ResourceBundle.getBundle sets up. A MissingResourceException follows only if no bundle in that
 * chain has the key. Keys are matched exactly, case included, so asking for "Cancel" instead of
 * "CANCEL" finds nothing here.
 */
public final class Resources_es extends ListResourceBundle
{
	/**
	 * Returns the static array itself, so every call hands out the same rows. ListResourceBundle
	 * reads it once, on the first lookup, and puts each pair into its own map; if a key were
	 * repeated, the later row's value would be kept. That map holds the same value objects, so
	 * each Dimension is shared by every caller and should be treated as read-only, since changing
	 * one changes every later lookup of that key. Editing the array after the first lookup does
	 * not change what lookups return.
	 */
	public Object[][] getContents() {return contents;}

	/**
	 * Each row is a {key, value} pair. The key must be a String, and neither part may be null, or
	 * loading the map fails. String values can be read with getString. BORDER_GAP (an Integer of
	 * 10) and the *_SIZE rows (Dimension, width then height, e.g. 500 by 185 for the copy, move
	 * and delete dialogs) need getObject and a cast, because getString on them throws
	 * ClassCastException. IMAGE_PATH ends in a slash, so IMAGE_PATH plus "Copy.gif" gives
	 * "/com/novell/admin/jfssnapins/images/Copy.gif". The {0} and {1} slots use MessageFormat
	 * syntax: formatting TO_PATTERN with "docs" yields "A: docs".
	 */
	private static final Object[][] contents =
	{
		{"NAMING_FAILURE","Fallo de nombrado"},
		{"INVALID_PATTERN","{0} es un car\u00E1cter no v\u00E1lido.\n\nReintente la operaci\u00F3n con un nombre de archivo v\u00E1lido."},
			{"CANT_MOVE_SAME_PLACE","No puede mover un archivo al mismo lugar donde se encuentra."},

		{"NEW_FAILURE_VETO_MSG","Fall\u00F3 la creaci\u00F3n de una nueva carpeta ya que otro integrable lo est\u00E1 utilizando."},

		{"FILE_SNAPIN_LOCATION","Archivo"},
		{"NEW_SNAPIN_LOCATION","Archivo"},
		{"NEW_SNAPIN_SUB_LOCATION","Nuevo"},
		{"EDIT_SNAPIN_LOCATION","Editar"},
			{"VIEW_SNAPIN_LOCATION","Ver"},

		{"CANCEL","Cancelar"},
		{"OK","Aceptar"},
			{"HELP","Ayuda"},

		{"DISPLAY_DESC","Integrables del men\u00FA para el Contenedor de nombres de archivos Java"},
		{"EXTEND_DESC","Federa el LocalVolumesNamespace en el Contenedor de nombres del sistema Java"},
		{"DISPLAY_NAME","Integrable de muestra del sistema de archivo Java"},
		{"EXTEND_NAME","Integrable hijo extenso del sistema de archivo Java"},
		{"FILE_MENU_SNAPIN_NAME","Integrable del men\u00FA de archivo del sistema Java"},
		{"NEW_MENU_SNAPIN_NAME","Integrable del men\u00FA de archivo de carpeta nueva"},
		{"EDIT_MENU_SNAPIN_NAME","Integrable del men\u00FA de edici\u00F3n del sistema Java"},
		{"VIEW_MENU_SNAPIN_NAME","Integrable del men\u00FA Ver del sistema de archivo Java"},
		{"POPUP_MENU_SNAPIN_NAME","Integrable del men\u00FA emergente del sistema Java"},
		{"FILE_MENU_SNAPIN_DESC","Elementos del men\u00FA de archivo del sistema Java"},
		{"NEW_MENU_SNAPIN_DESC","Elementos del men\u00FA Carpeta nueva del sistema Java"},
		{"EDIT_MENU_SNAPIN_DESC","Elementos del men\u00FA Edici\u00F3n del sistema Java"},
		{"VIEW_MENU_SNAPIN_DESC","Elementos del men\u00FA Ver del sistema Java"},
		{"POPUP_MENU_SNAPIN_DESC","Elementos del men\u00FA Emergente del sistema Java"},

		{"RENAME_TITLE","Renombrado"},
		{"RENAME_LABEL","Nombre nuevo:"},
		{"STOP_OPERATION","Detener la operaci\u00F3n"},
		{"ARE_YOU_SURE_MSG","\u00BFEst\u00E1 seguro que desea detener esta operaci\u00F3n?"},
			{"RENAME_FAILURE","Fallo en el renombrado"},
			{"RENAME_FAILURE_UNKNOWN_FILE_MSG","Fall\u00F3 el renombrado por causas desconocidas.\n\nQuiz\u00E1 no tenga los derechos para cambiar el nombre de un archivo o lo est\u00E1 accediendo desde otra aplicaci\u00F3n."},
			{"RENAME_FAILURE_UNKNOWN_FOLDER_MSG","Fall\u00F3 el renombrado por causas desconocidas.\n\nQuiz\u00E1 no tenga los derechos para cambiar el nombre de un archivo o lo est\u00E1 accediendo desde otra aplicaci\u00F3n."},
			{"RENAME_FAILURE_VETO_FILE_MSG","Fall\u00F3 el renombrado porque otro integrable est\u00E1 utilizando este archivo."},
			{"RENAME_FAILURE_VETO_FOLDER_MSG","Fall\u00F3 el renombrado porque otro integrable est\u00E1 utilizando esta carpeta."},
			{"RENAME_FAILURE_ALREADY_EXISTS","Fall\u00F3 el renombrado porque ya existe un objeto con este nombre en esta ubicaci\u00F3n. (Nota: Lo nombres no hacen diferencias entre min\u00FAsculas/may\u00FAsculas)"},
		{"NAME_FAILURE","Fallo de la carpeta nueva"},
			{"NEW_FAILURE_UNKNOWN_MSG","Fall\u00F3 la creaci\u00F3n de la nueva carpeta por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos para crear una nueva carpeta."},
			{"NEW_FAILURE_ALREADY_EXISTS","Fall\u00F3 la creaci\u00F3n de una nueva carpeta porque ya existe un objeto con el mismo nombre en esta ubicaci\u00F3n. (Nota: Lo nombres no hacen diferencias entre min\u00FAsculas/may\u00FAsculas)"},
		{"CANT_MOVE_FILE","Est\u00E1 tratando de mover el archivo denominado  \"{0}\"  a una carpeta en \"{1}\"  que tiene el mismo nombre.\n\nNo se trasladar\u00E1 el archivo."},
		{"CANT_MOVE_FOLDER","Est\u00E1 tratando de mover una carpeta denominada  \"{0}\"  a un archivo en \"{1}\"  que tiene el mismo nombre.\n\nNo se trasladar\u00E1 la carpeta."},
		{"CANT_COPY_FILE","Est\u00E1 tratando de copiar el archivo denominado  \"{0}\"  a una carpeta en \"{1}\"  que tiene el mismo nombre.\n\nNo se copiar\u00E1 el archivo."},
		{"CANT_COPY_FOLDER","Est\u00E1 tratando de copiar una carpeta denominada \"{0}\"  a un archivo en \"{1}\"  que tiene el mismo nombre.\n\nNo se copiar\u00E1 esta carpeta."},
		{"CUT","Cortar"},
		{"COPY","Copiar"},
		{"PASTE","Pegar"},
		
		{"JFS_EDITMENU_SNAPIN","Integrable del men\u00FA edici\u00F3n del sistema Java"},
		{"EDIT","Editar..."},
		{"REFRESH","Renovar"},
		{"DELETE","Suprimir"},
		{"RENAME","Renombrar..."},
		{"NEW_FOLDER","Carpeta..."},
		{"POPUP_NEW_FOLDER","Nueva carpeta..."},
		{"DELETE_READONLY_QRY","Suprimir la petici\u00F3n de s\u00F3lo lectura"},
			{"READONLY_MSG_PATTERN","{0} es de s\u00F3lo lectura - no se puede suprimir."},
			{"TRANSACTIONAL_MSG_PATTERN","{0} est\u00E1 marcado como Transaccional - no se puede suprimir."},
			{"TRANSACTIONAL_RENAME_MSG_PATTERN","{0} est\u00E1 marcado como Transaccional - no se puede renombrar."},
			{"TRANSACTIONAL_MOVE_MSG_PATTERN","{0} est\u00E1 marcado como transaccional - no se puede mover."},
			{"COPYOVER_FILE_MSG_PATTERN","Ya existe un archivo denominado \"{0}\".\n\n\u00BFDesea sobrescribir este archivo?"}, 
			{"MOVEOVER_FOLDER_MSG_PATTERN","Ya existe una carpeta denominada \"{0}\".\n\n\u00BFDesea sobrescribir todos los archivos existentes que tienen el mismo nombre que los que est\u00E1 trasladando?"}, 
			{"COPYOVER_FOLDER_MSG_PATTERN","Ya existe una carpeta denominada \"{0}\".\n\n\u00BFDesea sobrescribir todos los archivos existentes que tienen el mismo nombre que los que esta copiando?"}, 
		{"DUPLICATE_FILE","Duplicar archivo"},
		{"DUPLICATE_FOLDER","Duplicar carpeta"},
		{"IMAGE_PATH","/com/novell/admin/jfssnapins/images/"}, // NLS_STRING
		{"COPYING","Copiando..."},
		{"MOVING","Trasladando..."},
		{"DELETING","Suprimiendo..."},
		{"DELETE_IMAGE","Delete.gif"}, // NLS_STRING
		{"MOVE_IMAGE","Move.gif"}, // NLS_STRING
		{"COPY_IMAGE","Copy.gif"}, // NLS_STRING
		{"TO_PATTERN","A: {0}"}, 
		{"DELETE_FROM_PATTERN","De: {0}"}, 
		{"NEW_TITLE","Nueva carpeta"},
		{"NEW_LABEL","Nueva carpeta:"},
		{"SELECTION_FAILED","Fall\u00F3 la recuperaci\u00F3n de la selecci\u00F3n"},
			{"DELETION_FAILURES","Fallos de la supresi\u00F3n"},
			{"DELETION_FAILURE","Fallo de la supresi\u00F3n"},
			{"MOVE_FAILURES","Fallos del traslado"},
			{"MOVE_FAILURE","Fallo del traslado"},
			{"COPY_FAILURES","Fallos de la copia"},
			{"COPY_FAILURE","Fallo al copiar"},

		{"FILE_MULTI_VETO_DELETE_ERR_PATTERN","{0} archivos no pudieron suprimirse porque otro integrable los est\u00E1 utilizando."},
		{"FILE_SINGLE_VETO_DELETE_ERR_PATTERN","{0} archivo no pudo suprimirse porque otro integrable lo est\u00E1 utilizando."},
		{"FILE_SOLE_VETO_DELETE_ERR_PATTERN","No se pudo suprimir este archivo porque otro integrable lo est\u00E1 utilizando."},
		{"FOLDER_MULTI_VETO_DELETE_ERR_PATTERN","{0} carpetas no se pudieron suprimir porque otro integrable las est\u00E1 utilizando."},
		{"FOLDER_SINGLE_VETO_DELETE_ERR_PATTERN","{0} carpeta no se pudo suprimir porque otro integrable la est\u00E1 utilizando."},
		{"FOLDER_SOLE_VETO_DELETE_ERR_PATTERN","No se pudo suprimir esta carpeta porque otro integrable la est\u00E1 utilizando."},

		{"FILE_MULTI_UNKNOWN_DELETE_ERR_PATTERN","{0} archivos no se pudieron suprimir por causas desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n o est\u00E1 accediendo a ellos desde otra aplicaci\u00F3n."},
		{"FILE_SINGLE_UNKNOWN_DELETE_ERR_PATTERN","{0} archivos no se pudieron suprimir por causas desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n o est\u00E1 accediendo a ellos desde otra aplicaci\u00F3n."},
		{"FILE_SOLE_UNKNOWN_DELETE_ERR_PATTERN","No se pudo suprimir el archivo por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n o est\u00E1 accediendo a ellos desde otra aplicaci\u00F3n."},
		{"FOLDER_MULTI_UNKNOWN_DELETE_ERR_PATTERN","{0} carpetas no se pudieron suprimir por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n o est\u00E1 accediendo a ellas desde otra aplicaci\u00F3n."},
		{"FOLDER_SINGLE_UNKNOWN_DELETE_ERR_PATTERN","No se pudo suprimir la carpeta {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n o est\u00E1 accediendo a ella desde otra aplicaci\u00F3n."},
		{"FOLDER_SOLE_UNKNOWN_DELETE_ERR_PATTERN","No se pudo suprimir esta carpeta por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n o est\u00E1 accediendo a ella desde otra aplicaci\u00F3n."},

		{"FILE_MULTI_VETO_MOVE_ERR_PATTERN","{0} archivos no se pudieron suprimir porque otro integrable los est\u00E1 utilizando."},
		{"FILE_SINGLE_VETO_MOVE_ERR_PATTERN","No se pudo suprimir la carpeta {0} porque otro integrable la est\u00E1 utilizando."},
		{"FILE_SOLE_VETO_MOVE_ERR_PATTERN","No se pudo mover el archivo porque otro integrable lo est\u00E1 utilizando."},
		{"FOLDER_MULTI_VETO_MOVE_ERR_PATTERN","No se pudieron suprimir las carpetas {0} porque otro integrable las est\u00E1n utilizando."},
		{"FOLDER_SINGLE_VETO_MOVE_ERR_PATTERN","No se pudo suprimir la carpeta {0} porque otro integrable la est\u00E1 utilizando."},
		{"FOLDER_SOLE_VETO_MOVE_ERR_PATTERN","No se pudo mover esta carpeta porque otro integrable la est\u00E1 utilizando."},

		{"FILE_MULTI_UNKNOWN_MOVE_ERR_PATTERN","No se pudieron mover estos archivos {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n desde el origen o de escribir en el destino o est\u00E1 accediendo a ellos desde otra aplicaci\u00F3n."},
		{"FILE_SINGLE_UNKNOWN_MOVE_ERR_PATTERN","No se pudo mover este archivo {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n desde el origen o de escribir en el destino o est\u00E1 accediendo a ellos desde otra aplicaci\u00F3n."},
		{"FILE_SOLE_UNKNOWN_MOVE_ERR_PATTERN","No se pudo mover este archivo por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n desde el origen o de escribir en el destino o est\u00E1 accediendo a ellos desde otra aplicaci\u00F3n."},
		{"FOLDER_MULTI_UNKNOWN_MOVE_ERR_PATTERN","No se pudieron mover estas carpetas {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n desde el origen o de escribir en el destino o est\u00E1 accediendo a ellas desde otra aplicaci\u00F3n."},
		{"FOLDER_SINGLE_UNKNOWN_MOVE_ERR_PATTERN","No se pudo mover esta carpeta {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n desde el origen o de escribir en el destino o est\u00E1 accediendo a ella desde otra aplicaci\u00F3n."},
		{"FOLDER_SOLE_UNKNOWN_MOVE_ERR_PATTERN","No se pudo mover esta carpeta por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de supresi\u00F3n desde el origen o de escribir en el destino o est\u00E1 accediendo a ella desde otra aplicaci\u00F3n."},

		{"FILE_MULTI_DISPLAY_MOVE_ERR_PATTERN","No se pudieron mover los archivos {0} por las razones visualizadas."},
		{"FILE_SINGLE_DISPLAY_MOVE_ERR_PATTERN","No se pudo mover el archivo {0} por las razones visualizadas."},
		{"FILE_SOLE_DISPLAY_MOVE_ERR_PATTERN","No se pudo mover este archivo por las razones visualizadas."},
		{"FOLDER_MULTI_DISPLAY_MOVE_ERR_PATTERN","No se pudieron mover las carpetas {0} por las razones visualizadas."},
		{"FOLDER_SINGLE_DISPLAY_MOVE_ERR_PATTERN","No se pudo mover la carpeta {0} por las razones visualizadas."},
		{"FOLDER_SOLE_DISPLAY_MOVE_ERR_PATTERN","No se pudo mover esta carpeta por las razones visualizadas."},

		{"FILE_MULTI_VETO_COPY_ERR_PATTERN","No se pudieron copiar los archivos {0} porque, en el momento de sobrescribirlos, los estaba utilizando otro integrable."},
		{"FILE_SINGLE_VETO_COPY_ERR_PATTERN","No se pudo copiar el archivo {0} porque, en el momento de sobrescribirlo, lo estaba utilizando otro integrable."},
		{"FILE_SOLE_VETO_COPY_ERR_PATTERN","No se pudo copiar el archivo porque, en el momento de sobrescribirlo, lo estaba utilizando otro integrable."},
		{"FOLDER_MULTI_VETO_COPY_ERR_PATTERN","No se pudo copiar la carpeta {0} porque, en el momento de sobrescribirla, la estaba utilizando otro integrable."},
		{"FOLDER_SINGLE_VETO_COPY_ERR_PATTERN","No se pudo copiar la carpeta {0} porque, en el momento de sobrescribirla, la estaba utilizando otro integrable."},
		{"FOLDER_SOLE_VETO_COPY_ERR_PATTERN","No se pudo copiar la carpeta porque, en el momento de sobrescribirla, la estaba utilizando otro integrable."},

		{"FILE_MULTI_UNKNOWN_COPY_ERR_PATTERN","No se pudieron copiar los archivos {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de escritura sobre el destino u otra aplicaci\u00F3n los est\u00E1 utilizando."},
		{"FILE_SINGLE_UNKNOWN_COPY_ERR_PATTERN","No se pudo copiar el archivo {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de escritura sobre el destino u otra aplicaci\u00F3n lo est\u00E1 utilizando."},
		{"FILE_SOLE_UNKNOWN_COPY_ERR_PATTERN","No se pudo copiar el archivo por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de escritura sobre el destino u otra aplicaci\u00F3n lo est\u00E1 utilizando."},
		{"FOLDER_MULTI_UNKNOWN_COPY_ERR_PATTERN","No se pudieron copiar estas carpetas {0} por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de escritura sobre el destino u otra aplicaci\u00F3n las est\u00E1 utilizando."},
		{"FOLDER_SINGLE_UNKNOWN_COPY_ERR_PATTERN","No se pudo copiar esta carpeta {0} por razones desoconocidas.\n\nQuiz\u00E1 no tenga derechos de escritura sobre el destino u otra aplicaci\u00F3n la est\u00E1 utilizando."},
		{"FOLDER_SOLE_UNKNOWN_COPY_ERR_PATTERN","No se pudo copiar esta carpeta por razones desconocidas.\n\nQuiz\u00E1 no tenga derechos de escritura sobre el destino u otra aplicaci\u00F3n la est\u00E1 utilizando."},

		{"FILE_MULTI_DISPLAY_COPY_ERR_PATTERN","No se pudieron copiar los archivos {0} por las razones visualizadas."},
		{"FILE_SINGLE_DISPLAY_COPY_ERR_PATTERN","No se pudo copiar el archivo {0} por la raz\u00F3n visualizada."},
		{"FILE_SOLE_DISPLAY_COPY_ERR_PATTERN","No se pudo copiar este archivo por la raz\u00F3n visualizada."},
		{"FOLDER_MULTI_DISPLAY_COPY_ERR_PATTERN","No se pudieron copiar las carpetas {0} por las razones visualizadas."},
		{"FOLDER_SINGLE_DISPLAY_COPY_ERR_PATTERN","No se pudo copiar la carpeta {0} por la raz\u00F3n visualizada."},
		{"FOLDER_SOLE_DISPLAY_COPY_ERR_PATTERN","No se pudo copiar esta carpeta por la raz\u00F3n visualizada."},

		{"CONFIRM_DELETE","\u00BFEst\u00E1 seguro de que desea suprimir este objeto?"},
		{"CONFIRM_MULTI_DELETE","\u00BFEst\u00E1 seguro de que desea suprimir estos objetos?"},

		{"BORDER_GAP",new Integer(10)},
		{"NAME_DLG_SIZE",new Dimension(350, 145)},
		{"COPY_DLG_SIZE",new Dimension(500, 185)},
		{"DELETE_DLG_SIZE",new Dimension(500, 185)},
		{"DELETE_IMAGE_SIZE",new Dimension(70, 35)},
		{"MOVE_IMAGE_SIZE",new Dimension(70, 35)},
		{"MOVE_DLG_SIZE",new Dimension(500, 185)},
		{"COPY_IMAGE_SIZE",new Dimension(70, 35)},
	};
}
