/*
 * Supplies the Spanish texts and dialog sizes for the NDS rights snap-ins: trustee lists,
 * effective and inherited rights pages, property rights, and the search for rights to other
 * objects. ResourceBundle.getBundle chooses this class for a Spanish locale by its _es suffix. The
 * framework calls getContents, turns the key/value pairs into a lookup table on first use, and
 * answers getString or getObject from that table. A key absent here is looked up in the parent
 * bundle for the base name instead. Most values are Strings, but three entries hold Dimension
 * objects, so those must be read with getObject and cast, since getString on them throws
 * ClassCastException.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Keys are matched as exact, case-sensitive strings, so EffectiveRightsKey and effectiveRightsKey
 * would be different entries. Renaming a key here without changing its callers makes the lookup
 * fall through to the parent bundle, or end in MissingResourceException if no bundle has it.
 */
public class RightsResourceBundle_es extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle rather than by snap-in code, it hands back the whole table.
	 * Each row is read with the key at index 0 and the value at index 1. A null key or value in
	 * any row would make that first lookup throw NullPointerException.
	 */
	public Object[][] getContents()
	{
		// The same static array is returned on every call, so the lookup table each bundle
		// instance builds from it once sees one fixed set of pairs.
		return contents;
	}

	/**
	 * Rows cover shared buttons, snap-in names, rights names, tab and menu names, trustee and
	 * property dialogs, then the rights-to-other-objects search. Ampersands in labels are stored
	 * as-is. In trusteesPanelLabelKey and rightsToObjectKey, {0} and {1} are argument slots; with
	 * User and Admin filled in, rightsToObjectKey reads "User: Admin es un trustee de lo
	 * siguiente:". snapinNameKey appears twice with the same text, and the later row replaces the
	 * earlier one in the lookup table, so the result is unchanged. The Dimension rows give width
	 * and height, from 400 by 400 up to 450 by 450.
	 */
	private static final Object[][] contents = new Object[][]
	{
		{"okKey", "Aceptar"},
		{"cancelKey", "Cancelar"},
		{"closeKey", "&Cerrar"},
		{"contextKey", "Contexto:"},
		{"helpKey", "Ay&uda"},
		{"fileMenuKey", "Archivo"},
		{"trusteesMenuSanpinNameKey",    "Integrable del menú de Trustees"},
		{"trusteesMenuSnapinDescKey",    "Integrable del menú de Trustees"},
		{"trusteesPageSnapinNameKey",    "Integrable de la página de Trustees"},
		{"trusteesPageSnapinDescKey",    "Integrable de la página de Trustees"},
		{"effectiveRightsPageSnapinNameKey","Integrable de la página de derechos efectivos"},
		{"effectiveRightsPageSnapinDescKey","Integrable de la página de derechos efectivos"},
		{"inheritedRightsPageSnapinNameKey","Integrable de página de derechos heredados"},
		{"inheritedRightsPageSnapinDescKey","Integrable de página de derechos heredados"},
		{"rightsToPageSnapinNameKey",   "Integrable de los derechos de página"},
		{"rightsToPageSnapinDescKey",   "Integrable de los derechos de página"},
		{"rightsToMenuSnapinNameKey",       "Integrable de los derechos de menú"},
		{"rightsToMenuSnapinDescKey",       "Integrable de los derechos de menú"},
		{"addKey",							"Añadir"},
		{"clearKey",						"Borrar"},
		{"supervisorKey",			"Supervisión"},
		{"deleteKey",					"Suprimir"},
		{"browseKey",				"Examinar"},
		{"renameKey",				"Renombrado"},
		{"createKey",				"Creación"},
		{"rightsToKey",			"Derechos:"},
		{"compareKey",				"Comparación"},
		{"readKey",					"Lectura"},
		{"writeKey",				"Escritura"},
		{"addSelfKey",				"Autoadición"},
		{"inheritableKey",			"&Heredable"},
		{"onObjectKey",				"En el objeto:"},

		{"masterTabNameKey",				"Derechos NDS"},
		{"trusteesMenuKey",				"Trustees de este objeto"},
		{"trusteesMenuSnapinMnemonicKey",	"T"},
		{"rightsToMenuKey",			"Asignaciones de Trustees"},
		{"effectiveRightsTabKey",	"Derechos efectivos"},
		{"effectiveRightsMenuKey",	"Derechos efectivos"},
		{"inheritedRightsTabKey",	"Filtros de derechos heredados"},
		{"inheritedRightsMenuKey",	"Filtros de derechos heredados"},

		{"assignedRightsButtonKey",	"&Derechos asignados..."},
		{"effectiveRightsButtonKey","D&erechos efectivos..."},
		{"addTrusteeButtonKey",			"&Añadir Trustee..."},
		{"deleteTrusteeButtonKey",			"&Suprimir Trustee..."},
		{"effectiveRightsToKey",	"Derechos efectivos en:"},
		{"forTrusteeLabelKey",			"&Para el Trustee:"},
		{"inheritedObjectRightsLabelKey",	"Derechos heredados para el objeto:"},
		{"objectTrusteesItemKey",		"Trustees de este objeto..."},

		{"deleteTrusteeKey",	"Suprimir Trustee"},
		{"deleteTrusteeAssignmentKey",	"Suprimir la asignación de Trustee:"},
		{"deleteTrusteeAssignmentsKey",	"¿Suprimir las asignaciones de Trustee seleccionadas?"},

		{"accessDeniedKey",	"Acceso denegado"},
		{"accessDeniedMsgKey",	"No tiene derechos de lectura de la lista de Trustee del objeto."},
		{"updateRightsKey",	"Actualización de derechos"},
		{"updateRightsVetoedKey",	"Otro integrable vetó su intento de actualizar los derechos."},
		{"setACLKey",	"Configurar ACLK"},
		{"setACLFailedKey",	"Falló el intento de configurar un ACL debido a un error inesperado."},

		{"preventOrphaningKey",	"Prevenir la orfandad"},
		{"preventOrphaningFromMsgKey",	"No puede realizar esta operación porque nadie tendrá los derechos de supervisor sobre este objeto."},

		{"trusteesPanelLabelKey",	"Los siguientes son &Trustees asignados de: {0}"},
		{"multipleObjectsLabelKey",	"Asignar los siguientes &Trustees a objetos múltiples:"},

		{"propertyRightsKey",	"Los derechos están asignados a las siguientes &propiedades:"},
		{"aclRightsToPropertyKey",	"Derechos a la propiedad"},
		{"addPropertyKey",	"&Añadir propiedad..."},
		{"deletePropertyKey",	"&Suprimir propiedad"},
		{"addPropertyTitleKey",	"Añadir propiedad"},
		{"duplicatePropertyMsgKey",	"Ya existen propiedades heredadas y no heredadas de este tipo en la lista"},
		{"duplicateINHPropertyMsgKey",	"Ya existe una propiedad de este tipo en la lista"},
		{"duplicatePropertyKey",	"Duplicar propiedad"},
		{"aclINHPropertyRightsKey",	"Los derechos están filtrados en las siguientes &propiedades:"},
		{"addFilterKey",	"&Añadir el filtro"},
		{"deleteFilterKey",	"&Suprimir filtro"},

		{"duplicateTrusteeMsgKey",	"Este objeto ya es un Trustee:"},
		{"duplicateTrusteeKey",	"Duplicar Trustee"},
		{"rightsAssignedToMultipleTrusteeKey",	"Derechos asignados a los objetos seleccionados"},
		{"rightsAssignedToTrusteeKey",	"Derechos asignados a:"},
		{"showOnlySpecificPropertiesKey",	"&Mostrar propiedades de esta clase de objeto"},
		{"propertyKey",	"Propie&dad"},
		{"KEY_NEW_TRUSTEES",		"Nuevos Trustees"},
		{"rightsKey",		"Derechos"},
		{"EffectiveRightsKey",		"Derechos:"},
		{"EffectiveRightsPropertyKey", "Propie&dad:"},
		{"KEY_ADD_PROP_DLG_SIZE",	new Dimension(400,400)},
		{"KEY_EFF_RIGHTS_DLG_SIZE", new Dimension(420,420)},
		{"KEY_ASSIGN_RIGHTS_DLG_SIZE", new Dimension(450,450)},

		{"snapinLabelKey", "&Derechos a otros objetos..."},
		{"snapinNameKey","Derechos a otros objetos"},
		{"snapinDescriptionKey","Comprueba los objetos sobre los que tienen derecho los objetos seleccionados."},
		{"searchTitleNameKey","Buscando derechos a los otros objetos..."},
		{"titleNameKey","Derechos a otros objetos"},
		{"noBrowseRightsKey", "El usuario debe tener derecho de Examinación."},
		{"snapinTabNameKey",		"Derechos NDS"},
		{"snapinNameKey",		"Derechos a otros objetos"},
		{"snapinDescKey",		"Este es el integrable Derechos a otros objetos"},
		{"snapinMenuNameKey",	"Derechos a otros objetos"},
		{"objectsScanKey",		"Objetos explorados:"},
		{"objectsFoundKey",		"Objetos encontrados:"},
		{"processCloseCancelKey", "NDS está buscando los objetos sobre los que tienen derecho este objeto. Para detener la búsqueda, haga clic en Cerrar. Para abortar la búsqueda, haga clic en Cancelar."},
		{"okButtonKey",			"Aceptar"},
		{"closeButtonKey",		"Cerrar"},
		{"cancelButtonKey",		"Cancelar"},
		{"helpButtonKey",		"Ay&uda"},
		{"addObjectKey",		"&Añadir objeto..."},
		{"deleteObjectKey",		"&Suprimir objeto..."},
		{"searchSubTreeKey",	"&Buscar en todo el subárbol"},
		{"selectedObjectKey",	"&Objeto seleccionado:"},
		{"searchDialogTitleKey","Buscar derechos a otros objetos"},
		{"listNotCompleteKey",	"Debido a un error en la búsqueda, es posible que la lista no este completa.  ¿Desea continuar?"},
		{"rightsToObjectKey",	"{0}: {1} es un trustee de lo siguiente:"},
		{"beginSearchKey", 		"&Empezar a buscar en el contexto:"},
	};
}
