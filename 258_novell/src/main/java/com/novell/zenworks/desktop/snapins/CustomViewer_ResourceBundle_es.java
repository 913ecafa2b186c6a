/*
 * Supplies Spanish text for user interface string keys as a ListResourceBundle, so ResourceBundle
 * lookups under the es locale resolve each key to its paired value in the table below.
 */
package com.novell.zenworks.desktop.snapins;

import java.util.ListResourceBundle;

/**
 * The _es suffix on the class name is what ResourceBundle's locale search matches, and keys not
 * found here fall back to any parent bundle with the same base name.
 */
public class CustomViewer_ResourceBundle_es extends ListResourceBundle {
	/**
	 * Each row is a key followed by its value; values keep their ampersands and embedded newlines
	 * as written, and accented letters appear as Unicode escapes.
	 */
	static final private Object m_contents[][] = new Object[][] {

		/** Custom Viewer snapin resources start  **/

		{"HELP", "Ay&uda"}, 
		{"CLOSE", "&Cerrar"}, 
		{"NEXT", "Siguie&nte"}, 
		{"PREVIOUS", "&Anterior"}, 
		{"SORT", "Or&denar..."}, 
		{"EXPORT", "&Exportar..."}, 
		{"QUERY_RESULTS_DLG_TITLE", "Resultados de la consulta"},

		{"CV_QRESULTS_NODATA_MSG", "No hay datos en esta vista"},

		{"OK", "Aceptar"}, 
		{"CANCEL", "Cancelar"}, 
		{"DBDOWN_MSG", "No es posible conectar con la base de datos"},

		{"SORT_DIALOG_TITLE", "Ordenar datos"}, 
		{"NONE", "(ninguno)"}, 
		{"ASCENDING_BUTTON_1", "&Ascendente"}, 
		{"DESCENDING_BUTTON_1", "&Descendente"}, 
		{"ASCENDING_BUTTON_2", "As&cendente"}, 
		{"DESCENDING_BUTTON_2", "Desc&endente"}, 
		{"ASCENDING_BUTTON_3", "Asce&ndente"}, 
		{"DESCENDING_BUTTON_3", "Descenden&te"}, 
		{"PANEL_HEADER1", "Ordenar por:"}, 
		{"PANEL_HEADER2", "A continuaci\u00f3n por"},
		{"COMBO_BOX_LABEL1", "&Columna"}, 
		{"COMBO_BOX_LABEL2", "C&olumna"}, 
		{"COMBO_BOX_LABEL3", "Col&umna"}, 
		{"WRONG_SELECTION", "Selecci\u00f3n no v\u00e1lida. Compruebe los\nnombres de las columnas que ha elegido"}, 

		{"EXPORT_DIALOG_TITLE", "Exportar resultados"}, 
		{"EXPORT_DIALOG_XML_TYPE_DESC", "Archivo XML (.xml)"},

		{"CV_EXP_STOP", "&Detener"},
		{"CV_CANCEL_EXP_MESSAGE", "Operaci\u00f3n de la vista de exportaci\u00f3n en curso..."}, //$NON-NLS-1$
		{"CV_EXP_CANCELLING_MSG", "Cancelando exportaci\u00f3n..."}, //$NON-NLS-1$
		{"CV_EXP_COMPLETED_MSG", "Exportaci\u00f3n realizada"}, //$NON-NLS-1$
		{"CV_EXP_FILE_EXIST_MSG", "Ya existe el archivo. \u00bfDesea\nreemplazar la consulta existente?"}, //$NON-NLS-1$
		{"CV_EXP_FILE_NOT_XML_MSG", "El archivo no tiene una extensi\u00f3n\nv\u00e1lida para la exportaci\u00f3n"} //$NON-NLS-1$

	};

	/**  Custom Viewer snapin resources end  **/

	protected Object[][] getContents() {
		// Returns the shared array itself; ListResourceBundle reads these rows to build its key
		// lookup, so each row must stay a String key and its value.
		return m_contents;
	}
}
