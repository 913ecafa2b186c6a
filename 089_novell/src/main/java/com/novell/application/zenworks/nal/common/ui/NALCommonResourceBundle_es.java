/*
 * Spanish display text for the keys defined by the base bundle, which ResourceBundle.getBundle
 * selects for Spanish locales because of the _es suffix. Keys that are not listed, such as
 * clearKey, are resolved through the English parent bundle. Translations such as okKey as Aceptar
 * mean that button text cannot be compared against fixed English strings.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.util.ListResourceBundle;

/**
 * The _es suffix is what links this class to the Spanish language code in bundle lookup.
 */
public class NALCommonResourceBundle_es extends ListResourceBundle {

	/**
	 * Returns the static table directly; ListResourceBundle turns it into its lookup the first
	 * time a key is requested.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * The rows pair a key with its text, and a key spelled differently from the base bundle's
	 * would never be found and would fall back to English. Each & is placed on a letter of the
	 * Spanish phrase, for example before the n in Nombre. Accented letters and ñ are written
	 * literally, so the source encoding at compile time must match.
	 */
	public static final Object[][] contents = {
		{"cancelKey", "Cancelar"},
		{"closeKey", "Cerrar"},
		{"helpKey", "Ayuda"},
		{"okKey", "Aceptar"},
		{"errorKey", "Error"},
		{"valueNameKey", "&Nombre del valor:"},
		{"valueDataKey", "&Datos del valor:"},
		{"editStringCaptionKey", "Editar el valor de la cadena"},
		{"(defaultKey)", "(Por defecto)"},
		{"editMVStringCaptionKey", "Editar valor multicadena"},
		{"editBinaryCaptionKey", "Editar el valor binario"},
		{"valueDataTitleKey", "Datos del valor"},
		{"editDWORDCaptionKey", "Editar el valor DWORD"},
		{"baseKey", "Base"},
		{"hexKey", "&Hexadecimal"},
		{"decimalKey", "&Decimal"},
		{"ADD_TEXT", "Añadir texto al archivo"},
		{"DELETE_TEXT", "Borra texto del archivo"},
		{"FIND_AND_REPLACE", "Busca y reemplaza texto del archivo"},
		{"BEGINNING_FILE", "Inicio del archivo"},
		{"END_FILE", "Fin del archivo"},
		{"LINE_FILE", "Una línea en el archivo"},
		{"STRING_FILE", "Una cadena de texto en el archivo"},
		{"editTextFilesCaption", "Editar archivo de texto"},
		{"file:Key", "Archivo"},
		{"modificationKey", "&Modificación:"},
		{"addTextToKey", "&Añadir texto a:"},
		{"addWhatKey", "Aña&dir:"},
		{"deleteWhatKey", "&Suprimir:"},
		{"findWhatKey", "&Buscar:"},
		{"replaceWithKey", "&Reemplazar con:"},
		{"searchForKey", "Buscar:"},
		{"editFilesCaptionKey", "Editar los archivos"},
		{"sourceFileKey","Archivo de &origen:"},
		{"targetFileKey","Archivo de &destino:"},
		{"directoryToDeleteKey", "Suprimir &directorio"},
		{"fileToDeleteKey", "Archivo de destino a &suprimir"},
		{"editDirectoryKey", "Editar el directorio"}, 
		{"nameKey", "&Nombre" },
		{"imageChooserKey", "Selector de imágenes" },
		{"detailsKey", "Detalles" },
		{"browseKey", "Examinar..."},
		{"msiFilesKey", "Archivos del instalador de Windows (*.msi)"},
		{"mstFilesKey", "Archivos de transformación del instalador de Windows (*.mst)"},
		{"applicationTemplatesKey", "Plantillas de aplicaciones (*.aot)"},
		{"applicationTextTemplatesKey", "Plantillas de texto de aplicaciones (*.axt)"},
		{"iniFilesKey", "Archivos INI (*.ini)"},
		{"regFilesKey", "Archivos de registro (*.reg)"},
		{"allFilesKey", "Todos los archivos (*.*)"},
		{"exeFilesKey","Archivos ejecutables (*.exe)"},
		{"exeDllFilesKey","Archivos ejecutables (*.exe, *.dll)"},
		{"schFilesKey","Archivos de definición de esquemas (*.sch) "},
		{"exeDllIcoFilesKey","Archivos ejecutables (*.exe, *.dll, *.ico)"},
		{"logFilesKey","Archivos de registro (*.LOG)"},
		{"csvFilesKey", "CSV (Delimitado por comas) (*.csv)"},
		{"zmgFilesKey", "Archivos de ZEN Imaging (*.zmg)"},
		{"searchKey", "Buscar"},
		{"dlgSearchForKey", "&Buscar:"},
		{"matchCaseKey", "&Mayúsculas y minúsculas"},
	};
}
