/*
 * Provides the Spanish texts used by the general administration snap-ins. These cover
 * confirmations and errors for deleting, renaming and moving directory objects, progress titles
 * and counts, clone-user labels, errors about reading ACLs and rights, and the names of service
 * snap-ins. ListResourceBundle reads the table from getContents on the first lookup and serves
 * getString calls from it. Keys missing here fall back to the parent bundle. Several texts are
 * patterns with numbered slots, and some contain \n, which becomes a real line break, so the
 * stored message holds two lines.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * The administration snapins' general resource strings, e.g. for deletions.
 */
public class SnapinsResourceBundle_es extends ListResourceBundle
{
    /**
     * Invoked by ListResourceBundle, not by snap-in code directly. Returning the static table
     * means every instance of this bundle shares one set of pairs. All values here are Strings, so
     * getString works for every key.
     */
    public Object[][] getContents()
    {
        // Each row must be a two-element array with the key first. A row with a null key or null
        // value would make the first lookup fail with NullPointerException, and a repeated key
        // would let the later row win.
        return contents;
    }

    /**
     * With {0} and {1} filled as 3 and 10, DEL_PROGRESS_UPDATE_COUNT reads "Se han suprimido los
     * objetos 3 de 10. " with its trailing space, and MOVE_PROGRESS_UPDATE_COUNT reads "Se han
     * movido 3 de 10 objetos.". MOVE_OBJ_CONT_PATTERN takes four arguments, {0} to {3}: the
     * destination, the source, and their two classes. The escaped \" in DEL_SNAPIN_ERROR_PATTERN
     * and MOVE_OBJ_EXISTS_PATTERN puts literal double quotes around the object name. Short keys
     * such as phl1, phs1, n1, ts1 and tc1 must match callers exactly.
     */
    private static final Object[][] contents = new Object[][]
    {
		{"YES","Sí"},
		{"NO","No"},
		{"OK","Aceptar"},
		{"CANCEL","Cancelar"},
		{"HELP","Ay&uda"},
		{"ERROR","Error"},
		{"CONFIRM_MSG","¿Realmente desea suprimir el objeto?"},
		{"CONFIRM_MSG_PLURAL","¿Realmente desea suprimir los objetos?"},
		{"DEL_OBJECT_TITLE","Suprimir"},
		{"INCORRECT_RIGHTS","Falló la supresión. Debe tener los derechos de supresión de objeto para poder suprimirlo."},
		{"SUBORDINATES","Falló la supresión. El contenedor aún tiene subordinados."},
		{"OP_SUCCESS","Se suprimió el objeto."},
		{"LOGIN_FAILED","Falló la entrada."},

		{"DEL_SNAPIN_LABEL","Suprimir ob&jeto NDS"},
		{"DEL_SNAPIN_TOOLTIP","Suprimir el objeto"},
		{"DEL_SNAPIN_NAME","Suprimir el objeto"},
		{"DEL_SNAPIN_DESC","Suprime objetos"},
		{"DEL_SNAPIN_ALIAS","No se soporta la supresión de objetos alias."},
		{"DEL_SNAPIN_PARTITION","No se pudo cancelar el objeto porque es la raíz de una partición. La partición raíz debe fusionarse con la partición padre antes que se pueda cancelar el contenedor."},
		{"DEL_SNAPIN_SERVER","¿Suprimir el siguiente servidor?"},
		{"DEL_SNAPIN_NOT_COMPLETED","No se pudo suprimir uno o más de los objetos seleccionados."},
		{"DEL_SNAPIN_SUBORDINATES_PATTERN","{0} aún tiene subordinados. No pudo suprimirse el objeto."},
		{"DEL_SNAPIN_SERVER_UP","No es posible suprimir el siguiente mientras esté activo."},
		{"DEL_SNAPIN_ERROR_PATTERN","No es posible suprimir el objeto \"{0}\".\n¿Desea continuar intentándolo y suprimir los otros objetos seleccionados?"},
		{"DEL_DIALOG_TITLE","Suprimir servidor"},
		{"DEL_DIALOG_INVALID_NAME","Se introdujo un nombre no válido."},
		{"DEL_NSOBJ_VETOED","Se ha prohibido la supresión del objeto."},

        { "DEL_PROGRESS_TITLE", "Supresión en progreso" },
		{"DEL_PROGRESS_UPDATING","Supresión:"},
        { "DEL_PROGRESS_UPDATE_COUNT", "Se han suprimido los objetos {0} de {1}. " },

		{"MOVE_PROGRESS_TITLE","Progreso de mover"},
		{"MOVE_PROGRESS_UPDATING","Trasladando:"},
		{"MOVE_PROGRESS_UPDATE_COUNT","Se han movido {0} de {1} objetos."},
		{"REN_OBJECT_TITLE","Renombrar"},
		{"REN_SNAPIN_LABEL","Ren&ombrar..."},
		{"REN_SNAPIN_NAME","Renombrar objeto"},
		{"REN_SNAPIN_DESC","Renombrar objetos"},
		{"REN_SNAPIN_RIGHTS","Fallo al renombrar. Debe tener derechos de renombrado de objetos para poder renombrar el objeto."},
		{"REN_OBJ_NAME","Nom&bre nuevo"},
		{"REN_OBJ_SAVE","&Guardar nombre antiguo"},
		{"REN_OBJ_ALIAS","&Crear alias en lugar del contenedor renombrado"},
		{"REN_OBJ_EXISTS","No es posible renombrar el objeto porque ya existe un objeto con ese nombre."},
		{"REN_OBJ_INVALID_NAME","Se introdujo un nombre no válido."},
		{"REN_NSOBJ_VETOED","Se ha prohibido el cambio de nombre del objeto."},
		{"CREATE_ALIAS_VETOED","Se ha prohibido la creación del objeto alias."},
		{"UPDATE_NSOBJ_VETOED","Se ha prohibido la actualización del objeto."},

		{"MOVE_SNAPIN_TITLE","Mover"},
		{"MOVE_SNAPIN_LABEL","&Mover..."},
		{"MOVE_SNAPIN_NAME","Mover el objeto"},
		{"MOVE_SNAPIN_DESC","Mover objetos"},
		{"MOVE_SNAPIN_MNEMONIC","&Mover"},
		{"MOVE_SNAPIN_RIGHTS","Fallo al mover. Debe tener derechos para mover objetos a fin de poder mover el objeto."},
		{"MOVE_SNAPIN_CONTAINER","Sólo puede mover objetos hoja."},
		{"MOVE_OBJ_FROM","&Desde:"},
		{"MOVE_OBJ_DESTINATION","D&estino:"},
		{"MOVE_OBJ_ALIAS","&Crear un alias para todos los objetos que se van a mover"},
		{"MOVE_OBJ_CONTAINER_ALIAS","&Crear un alias para este objeto contenedor"},
		{"MOVE_OBJ_CANT_ALIAS","No se ha creado un alias para uno o más objetos porque no pueden tener alias."},
		{"MOVE_OBJ_EXISTS_PATTERN","No es posible mover el objeto \"{0}\" porque ya existe un objeto con ese nombre en el contenedor de destino."},
		{"MOVE_OBJ_CONT_PATTERN","El contenedor de destino, {0}, no puede contener el objeto de origen, {1}, debido a que los objetos de clase {2} no pueden contener objetos de clase {3}."},
		{"MOVE_OBJ_CONTAINER","Nota: sólo puede mover objetos contenedor que están en particiones. Use Ver réplicas y particiones para crear una partición."},
		{"MOVE_OBJ_CONTAINER_CHOICE","Nota: sólo puede mover objetos contenedor que están en particiones. Use Ver réplicas y particiones para crear una partición. ¿Desea continuar?"},
		{"MOVE_OBJ_CONTAINER_CHOICE_PATTERN","No fue posible mover el contenedor \"{0}\" porque no es una partición. Use Ver réplicas y particiones para crear una partición. ¿Desea continuar?"},
		{"MOVE_NSOBJ_VETOED","Se ha prohibido el movimiento del objeto."},

		{"CLONE_USER_NEW_NAME_LABEL","&Nombre del clon:"},
		{"CLONE_USER_CONTEXT_LABEL","&Ubicación del clon:"},
		{"CLONE_USER_ORG_NAME_LABEL","Usuario que se va a clonar:"},
		{"CLONE_USER_AGAIN","&Clonar de nuevo"},
		{"CLONE_USER_ADDITIONAL_PROPS","Definir propiedades &adicionales"},
		{"CLONE_USER_CREATE_HOME_DIR","Crear &directorio personal"},
		{"CLONE_USER_HOME_DIR_PATH_LABEL","&Vía:"},
		{"CLONE_USER_HOME_DIR_NAME_LABEL","No&mbre del directorio:"},

        {"phl1","Integrable de la página Host Listener"}, 
        {"phl2","Integrable de servicio que vacía el caché de NSObject cuando se pulsa Aceptar o Cancelar sobre MPEC."},
		{"PAGE_EVENT_SNAPIN_NAME", "PageEventListenerSnapin"},
        {"PAGE_EVENT_SNAPIN_DESCRIPTION", "Recepciona por páginas los elementos generados y los gestiona apropiadamente"},
		
		{"GET_ACLS_ERROR","No puede obtener las ACL del objeto seleccionado."},
		{"GET_DETAILS_ERROR","No puede obtener los detalles del objeto seleccionado.\nQuizás no se disponga de algunas páginas."},
		{"GET_EFFECTIVE_RIGHTS_ERROR","No se pueden leer los derechos efectivos del objeto seleccionado."},
		{"GET_RIGHTS_ERROR","No se pueden leer sus derechos sobre el objeto seleccionado.\nQuizás no se dispongan de algunas páginas."},
		{"UPDATE_ERROR","Error al escribir los cambios en NDS.\nQuizás algunos datos no se escribieron."},
		{"UPDATE_VETOED","Otro integrable ha prohibido los cambios que ha realizado.\nQuizá no se escribió parte o toda la información en NDS."},
		{"NO_ACL_READ_RIGHTS","No tiene derechos de lectura de los ACL de este objeto.\nPor lo que se mostrarán las páginas de derechos heredados y las de Trustees de este objeto."},

        {"phs1","Integrable de servicio de espacio reservado"}, 
        {"phs2","Integrable de servicio que crea espacios reservados para el Espacio de nombres Novell."},
        {"n1","La red"},
        {"ts1","Mi servidor"},
		{"tc1","El computador"},
		{"vol","Volúmenes"},
		{"ts2","Accesos directos"},
    };
}
