/*
 * Supplies Spanish strings for the shared snap-in screens: titles and messages for editing
 * properties of multiple objects and for its object picker, plus descriptive entries for the
 * snap-in collection. Every value is a String, so getString works for each key, and lookup goes
 * through the standard ListResourceBundle handling.
 */
package com.novell.admin.common.snapins;

import java.util.ListResourceBundle;

/**
 * Chosen for Spanish locales through the _es suffix; keys missing here resolve from the parent
 * bundle.
 */
public class CommonSnapinsResourceBundle_es extends ListResourceBundle {
	/**
	 * Rows are key then value. MOD_MESSAGE embeds two line breaks inside a single value.
	 * MULTI_PROPERTIES_MNEMONIC holds one letter under its own key, beside the MULTI_PROPERTIES
	 * label.
	 */
	private static final Object[][] contents = {
	 
	/**
	 * Common image names
	 */
	{ "ERROR", 		"Error" },
	{ "INFORMATION", 		"Información" },

	/**
	 * snapin manager names
	 */
	{ "PROPERTIES",		"Propiedades" },
	{ "MULTI_PROPERTIES_MNEMONIC",		"L" },
	{ "MULTI_PROPERTIES",		"Propiedades de objetos múltiples" },
	{ "MOD_MESSAGE",	"Debido al gran número de objetos seleccionados o atributos modificados, esta operación puede llevar mucho tiempo.\n\n¿Desea continuar?" },
	{ "NO_MEMBERS_FOUND_TITLE",		"No se encontraron miembros" },
	{ "NO_MEMBERS_OF_TEMPLATE",	"La plantilla seleccionada debe tener miembros para obtener propiedades para objetos múltiples." },
	{ "NO_GROUP_MEMBERS_FOUND_TITLE",		"No se encontraron miembros de grupo" },
	{ "NO_GROUP_MEMBERS",	"El grupo seleccionado debe tener miembros para obtener las propiedades de objetos múltiples." },
	{ "NO_OBJECTS_FOUND_TITLE",		"No se halló ningún objeto." },
	{ "MUST_HAVE_CHILDREN",	"El contenedor seleccionado debe tener hijos para obtener propiedades de objetos múltiples." },
	{ "UNABLE_TO_SHOW_DETAILS",	"No es posible mostrar detalles del objeto seleccionado." },

	/**
	 * mod screen related
	 */
	{ "OBJECTS_TO_MODIFY",		"Objetos que se van a modificar" },
	{ "OBJECTS_TO_MODIFY_NAME",		"Selector del objeto MOD" },
	{ "OBJECTS_TO_MODIFY_DESCRIPTION",		"Permite añadir y suprimir de la lista de objetos para aplicar cambios a MOD" },
	{ "Snapin-Collection-Name",				"Integrable de administración NDS" },
	{ "Snapin-Collection-Description",		"Integrables para administrar y gestionar NDS" },
	{ "Snapin-Collection-Copyright",		"Copyright (c) 1997-1999 Example Vendor Ltd.  Reservados todos los derechos." },
	{ "Snapin-Collection-Vendor-Name",		"Example Vendor Ltd." },
	{ "Snapin-Collection-Vendor-Address",	"100 Sample Street, Anytown" },
	{ "Snapin-Collection-Vendor-Support-URL","www.vendor.example/products/ConsoleOne" },
	{ "Snapin-Collection-Vendor-Support-Phone",	"555-0100" }
	};
    /**
     * Returns the shared static table, which ListResourceBundle turns into its lookup map on first
     * use.
     */
    public Object[][] getContents () { 
	return contents; 
    } 
 }
