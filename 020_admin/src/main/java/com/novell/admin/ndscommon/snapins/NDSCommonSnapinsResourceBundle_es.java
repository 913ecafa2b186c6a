/*
 * Supplies the Spanish text for the NDS common snap-ins as one fixed table of key and text pairs,
 * served through the standard ListResourceBundle lookup. Java's ResourceBundle loading picks this
 * class by its _es suffix when a Spanish locale is requested. It calls getContents and answers
 * getString for keys such as s1 or installMenuKey from that table. The short keys are grouped by
 * comment into rights, menu, status bar, dialog and error texts, and their order in the array has
 * no bearing on lookup.
 */
package com.novell.admin.ndscommon.snapins;

import java.util.ListResourceBundle;

/**
 * Keeps no state besides the static table. ListResourceBundle builds its key map from getContents
 * on the first lookup and reuses it afterwards. A key that is absent here falls through to the
 * bundle's parent in the ResourceBundle chain, such as the base bundle of the same family, if one
 * is found.
 */
public class NDSCommonSnapinsResourceBundle_es extends ListResourceBundle {
   /**
    * Hands ListResourceBundle the pairs it indexes. Each inner array must have exactly two
    * elements, a String key first and its text second, because the bundle reads the key as a
    * String at position 0 and the value at position 1. Keys s20 and s21 each appear twice with the
    * same text, so whichever entry the map keeps, a lookup returns the same string. Keys s2 and
    * s19 are distinct keys that happen to share one text.
    */
   public Object[][] getContents() {
      // Returns the static array itself rather than a copy, so every call sees the same table.
      // Accented letters are written as Unicode escapes, which the Java compiler turns into the
      // real characters when the class is compiled, so a lookup returns the accented Spanish word.
      // Line breaks inside the longer messages come from newline escapes in the text, and the
      // ampersands in menu labels stay part of the returned string for whatever displays it.
      return contents;
   }
   // LOCALIZE THE FOLLOWING
   static final private Object[][] contents = {
                                              // RIGHTS SNAPIN
      { "s1", "Error" },
      { "s8", "Informaci\u00f3n" },
      { "s15", "&Propiedades..." },
      { "s28", "Usuario..." },
      { "s29", "Grupo..." },
      { "s30", "Organizaci\u00f3n" },
      { "s31", "Unidad administrati&va..." },
      { "s32", "Autenticar" },
      { "s44", "Suprimir ob&jeto NDS" },
      { "s45", "Ren&ombrar..." },
      { "s58", "&Mover..." },
      { "s33", "&Trustees de este objeto..." },
     { "s70", "Extensiones de este o&bjeto..." },
     { "s71", "E&xtensiones de m\u00faltiples objetos..." },
   { "s72", "&Derechos sobre otros objetos..." },
      { "s34", "U" },
      { "s35", "G" },
      { "s38", "O" },
      { "s39", "Z" },
      { "s36", "C" },
      { "s43", "N" },
      { "s40", "Nuevo" },
                                              // NDSErrorRightsResourceBundle
      { "s2", "Archivo" },
      { "s3", "No puede obtener las ACL del objeto seleccionado." },
      { "s4", "No puede obtener los detalles del objeto seleccionado.\nQuiz\u00E1s no se disponga de algunas p\u00E1ginas." },
      { "s5", "No se pueden leer los derechos efectivos del objeto seleccionado." },
      { "s6", "No se pueden leer sus derechos sobre el objeto seleccionado.\nQuiz\u00E1s no se dispongan de algunas p\u00E1ginas." },
      { "s17", "Error al escribir los cambios en NDS.\nQuiz\u00E1s algunos datos no se escribieron." },
      { "s18", "Algunos integrables vetaron los cambios realizados.\nQuiz\u00E1 no se escribi\u00F3 parte o toda la informaci\u00F3n en NDS." },
      {
         "s7",
         "No tiene derechos de lectura de los ACL de este objeto.\nPor lo que se mostrar\u00E1n las p\u00E1ginas de derechos heredados y las de Trustees de este objeto." },
                                              // SNAPIN
      { "s14", "Integrable del men\u00FA Contenedor de nombres NDS" },
      {
         "s13",
         "Muestra un men\u00FA emergente cuando se seleccionan los elementos del contenedor de nombres NDS y al hacer clic en el bot\u00F3n derecho del rat\u00F3n." },
      { "s20", "M\u00F3dulo integrable del men\u00FA emergente Autenticaci\u00F3n NDS" },
      { "s21", "Men\u00FA emergente Autenticaci\u00F3n del Espacio de nombres NDS" },
      { "s60", "Integrable del men\u00FA emergente Selecci\u00F3n m\u00FAltiple de Espacio de nombres NDS" },
      {
         "s61",
         "Muestra un men\u00FA emergente cuando se seleccionan los elementos del contenedor de nombres NDS y al hacer clic en el bot\u00F3n derecho del rat\u00F3n." },
      { "s9", "Integrables del Contenedor de nombres NDS" },
      {
         "s10",
         "Contiene los integrables del nombre, imagen y men\u00FA del v\u00EDdeo para el contenedor de nombres NDS." },
      { "s11", "PageEventListenerSnapin" },
      { "s12", "Recepciona por p\u00E1ginas los elementos generados y los gestiona apropiadamente" },
                                              // NDSMenuLocalizableResourceBundle
      { "s19", "Archivo" },
      { "s22", "Integrable del men\u00FA de la autenticaci\u00F3n NDS" },
      { "s23", "Autenticar al usuario a los \u00E1rboles NDS" },
   { "s20", "M\u00F3dulo integrable del men\u00FA emergente Autenticaci\u00F3n NDS" },
    { "s21", "Men\u00FA emergente Autenticaci\u00F3n del Espacio de nombres NDS" },
                                              // NDSStatusMessageLocalizableResourceBundle
      { "s24", "Barra de estado NDS" },
      { "s25", "Barra de estado para el contenedor de nombres NDS" },
                                              // NDSContextMenu Snapin
      { "s62", "&Ir a..." },
      { "s63", "Integrable del recuadro de di\u00E1logo Ir a objeto" },
      { "s64", "Permite la selecci\u00F3n de un objeto escrito en el Espacio de nombres NDS" },
     // AddRootedPage Snapin
     { "s67", "&A\u00F1adir contexto con ra\u00EDz..." },
     { "s68", "Integrable Di\u00E1logo de objeto AddRootedContext" },
    { "s69", "Permite vincular el contexto de un contexto escrito en el Espacio de nombres de NDS" },
 { "s47", "Propiedades de o&bjetos m\u00FAltiples..." },
                                              // Common error messages
   { "s49", "Aplicar los cambios que ha hecho a todos los objetos\nseleccionados puede llevar mucho tiempo.\n\n\u00BFDesea continuar?" },
   { "s50", "No se encontraron miembros" },
   { "s51", "La plantilla seleccionada debe tener miembros para obtener propiedades para objetos m\u00FAltiples." },
    { "s52", "No se encontraron miembros de grupo" },
   { "s53", "El grupo seleccionado debe tener miembros para obtener las propiedades de objetos m\u00FAltiples." },
   { "s54", "No se hall\u00F3 ning\u00FAn objeto." },
    { "s55", "El contenedor seleccionado debe tener hijos para obtener propiedades de objetos m\u00FAltiples." },
    { "s56", "No es posible mostrar detalles del objeto seleccionado." },
     { "s57", "No hay p\u00E1ginas registradas del tipo de clase seleccionada que ejecute Propiedades de objetos m\u00FAltiples." },
   {"installMenuKey", "Ins&talar..."},
   {"installSnapinNameKey", "Instalar asistente"},
   {"installSnapinDescriptionKey", "Asistente para instalar servicios en \u00C1rboles NDS"},
  {"installWizardCaptionKey", "Asistente de instalaci\u00F3n"},

 {"s26", "Fall\u00F3 la autenticaci\u00F3n"},
 {"s27", "Fall\u00F3 el intento de autenticarse."},
     { "s66", "No se pudo crear un objeto. Debe a\u00F1adir derechos para crear en este lugar." },
     { "s65", "Crear un objeto" }
  };
}
