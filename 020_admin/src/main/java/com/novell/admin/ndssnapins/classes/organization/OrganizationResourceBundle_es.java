/*
 * Holds the Spanish strings for creating an Organization object, such as labels, tooltip, mnemonic
 * and error messages, plus a bold dialog font, in a table that ResourceBundle queries by key. A
 * key absent here falls through to the parent bundle in ResourceBundle's usual lookup chain, if
 * one exists.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The _es suffix lets ResourceBundle.getBundle choose this class for Spanish locales of the
 * OrganizationResourceBundle base name.
 */
public class OrganizationResourceBundle_es extends ListResourceBundle 
{	
	public Object[][] getContents() 
    {
		return contents;
	}
		
	/**
	 * All values are Strings except DIALOG_FONT, a Font that must be fetched with getObject; the
	 * trailing comma after the last row adds no entry.
	 */
	static private final Object[][] contents = 
	{
		{"CANCEL","Cancelar"},
		{"CLOSE","Cerrar"},
		{"CREATE","Creación"},
		{"DEFINE_ADDITIONAL_P","Definir propiedades adicionales"},
		{"HELP","Ayuda"},
		{"OK","Aceptar"},
		{"LOGIN_FAILED","Falló la entrada"},

		{"CRT_SNAPIN_LABEL","Organización"},
		{"CRT_SNAPIN_TOOLTIP","Crear objeto Organización"},
		{"CRT_SNAPIN_NAME","Crear objeto Organización"},
		{"CRT_SNAPIN_DESC","Crea la organización"},
		{"CRT_SNAPIN_MNEMONIC","O"},
		{"CRT_SNAPIN_RIGHTS","No se puede crear el objeto. Debe contar con derechos para crear un objeto."},

		{"NEW","Organización nueva"},
		{"O_NAME","Organización:"},
		{"CREATE_ANOTHER","Crear otra organización"},
		{"CRT_ORG_FAIL","Falló la creación del objeto organización."},
		{"WRONG_CONTAINER","No se pudo crear el objeto. Solamente se puede crear una Organización en un contenedor Superior/Raíz o País."},
		{"CREATE_ORG_HELP","Crear la ayuda de la Organización"},
		{"CREATE_ORG_TITLE", "Organización nueva"},
		{"CREATE_NSOBJ_VETOED", "Se vetó la creación del objeto."}, //$NON-NLS-1$ //$NON-NLS-2$
		{"CREATE_COMP_FAILED", "Falló la creación del valor del componente."}, //$NON-NLS-1$ //$NON-NLS-2$
		{"OBJ_ALREADY_EXISTS", "Ya existe un objeto con ese nombre. Pruebe otro nombre."}, //$NON-NLS-1$ //$NON-NLS-2$
		{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
		{"OP_SUCCESS","Operación satisfactoria."},
	};
}
