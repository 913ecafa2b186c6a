/*
 * Provides Spanish labels for the shared NDS dialogs: common buttons, the network address and Go
 * To dialogs, the rooted-context dialog, the four install wizard pages and the schedule tab. The
 * table reaches ListResourceBundle through getContents, and ResourceBundle selects this class by
 * its _es suffix for Spanish locales. Most values are Strings, but the schedule entries weekKey,
 * allHoursKey and hoursKey hold String arrays. Those three must therefore be read with getObject
 * or getStringArray, because getString on them fails with a ClassCastException.
 */
package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so every lookup runs through the key map that class builds once from
 * getContents. Keys not found here go on to any parent bundle in the chain.
 */
public class NDSCommonUIResourceBundle_es extends ListResourceBundle {
    /**
     * Each pair is a String key and a value. In weekKey the seven day names start with Sunday, so
     * index 0 is Domingo and index 6 is Sábado. allHoursKey lists 24 half-hour labels over twelve
     * hours: index i stands for hour i/2, with 0 shown as 12, and minute (i%2)*30. For i = 3 that
     * gives hour 1 and minute 30, so the label is 1:30. hoursKey has six labels two hours apart,
     * matching allHoursKey indexes 0, 4, 8, 12, 16 and 20. None of these labels carries A.M. or
     * P.M.; those come from the separate amKey and pmKey entries.
     */
    public Object[][] getContents() {
        // Returns the shared static array directly, so its nested String arrays are the same
        // objects on every call. Every lookup of the schedule keys therefore hands back those same
        // array instances rather than fresh copies.
        return contents;
    }

    // LOCALIZE THE FOLLOWING
    static final private Object[][] contents = {
                                               { "okKey", "Aceptar" },
                                               { "cancelKey", "Cancelar" },
                                               { "helpKey", "Ay&uda" },
                                               { "addKey", "A\u00F1adir" },
                                               { "removeKey", "Eliminar" },
                                               // NetworkAddressDlg Error
                                               // Messages
                                               { "createNetworkAddressTitleKey", "Crear una direcci\u00F3n de red" },
                                               { "invalidAddressTitleKey", "Direcci\u00F3n de red no v\u00E1lida" },
                                               {
                                                   "invalidAddressMessageKey",
                                                   "La direcci\u00F3n de red no est\u00E1 completa o no es correcta." },
                                               // GotoDlg
                                               { "treeKey", "\u00C1rbol:" },
                                               { "userKey", "Usuario:" },
                                               { "gotoDlgCaptionKey", "Ir a" },
                                               { "contextKey", "Nombre completo del ob&jeto:" },
                                               { "objectNotFoundCaptionKey", "No se encontr\u00F3 el objeto" },
                                               {
                                                   "objectNotFoundMsgKey",
                                                   "El objeto escrito no se encuentra en el \u00E1rbol actual." },
                                               // AddRootedContextDlg
                                               { "setContextDlgCaptionKey", "A\u00F1adir contexto con ra\u00EDz" },

                                               // InstallWizard - page 1
                                               {
                                                   "p1IntroKey",
                                                   "Este asistente le ayudar\u00E1 en la instalaci\u00F3n y configuraci\u00F3n de servicios adicionales." },
                                               // InstallWizard - page 2
                                               {
                                                   "p2IntroKey",
                                                   "Seleccione los productos que desea instalar." },
                                               { "productNameKey", "&Producto:" },
                                               { "productDescriptionKey", "&Descripci\u00F3n de producto:" },
                                               // InstallWizard - page 3
                                               {
                                                   "p3IntroKey",
                                                   "Seleccione los \u00E1rboles NDS que desea instalar." },
                                               { "authenticatedTreesKey", "\u00C1rboles &autenticados:" },
                                               // InstallWizard - page 4
                                               {
                                                   "p4IntroKey",
                                                   "Resumen de los servicios que se van a instalar." },
                                               { "summaryKey", "&Resumen" },
                                               { "productsToInstallKey", "Servicios que se van a instalar:" },
                                               { "treesToInstallToKey", "\u00C1rboles donde instalar los servicios:" },
                                               { "unhandledExceptionKey", "Excepci\u00F3n no manejada" },
                                               {
                                                   "unableToInstallKey",
                                                   "Se ha producido una excepci\u00F3n no controlada.\nNo es posible instalar" },
                                               {
                                                   "nextToContinueKey",
                                                   "Haga clic en Siguiente para continuar." },
                                               {
                                                   "finishKey",
                                                   "Haga clic para finalizar la instalaci\u00F3n de los productos seleccionados." },
                                               { "resetKey", "&Restaurar" },
          // ScheduleTab                                        
        { "amKey", "A.M." },
        { "pmKey", "P.M." },
        { "weekKey", new String[] {"Domingo", "Lunes", "Martes", "Mi\u00E9rcoles", "Jueves", "Viernes", "S\u00E1bado"} },
        { "allHoursKey", new String[] {"12:00", "12:30", "1:00", "1:30", "2:00", "2:30", "3:00", "3:30", "4:00", "4:30", "5:00", "5:30", "6:00", "6:30", "7:00", "7:30", "8:00", "8:30", "9:00", "9:30", "10:00", "10:30", "11:00", "11:30"} },
        { "hoursKey", new String[] {"12", "2", "4", "6", "8", "10"} } };

}
