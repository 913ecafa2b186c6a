/*
 * Supplies the Spanish display text for the find snapin's labels, comparators, sort options and
 * filter summary as a ListResourceBundle whose static key/value table is served through
 * getContents.
 */
package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for Spanish locales by its _es suffix; any key missing
 * here is looked up in the parent bundle, if one exists.
 */
public class FindResourceBundle_es extends ListResourceBundle
{
    /**
     * Returns the shared static array itself; ListResourceBundle reads it once, on first lookup,
     * to build its key map.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row is a {key, localized value} pair, and the keys are the strings callers pass to
     * getString.
     */
    private static final Object[][] contents=
    {
        // The name, tabname and description of plugin.

    {"findSnapinNameKey","Buscar-Filtro"},
    {"viewSnapinDescriptionKey","Buscar-Filtro para ver objetos"},
    {"quickFindKey","Est\u00e1ndar"},
    {"advancedFindKey","Avanzadas"},
    {"findInKey","Buscar &en:"},
    {"findTypeKey","Busc&ar tipo:"},
    {"findSubKey","Buscar &subcontenedores"},
    {"nameKey","&Nombre:"},
    {"objectTypeKey","&Tipo de objeto:"},
    {"andKey","y"},
    {"andLowerKey","y"}, 
    {"orKey","O"},
    {"orLowerKey","o"},
    {"insertRowKey","Insertar fila"},
    {"deleteRowKey","Suprimir fila"},
    {"newGroupKey","Grupo nuevo"},
    {"endGroupKey","Grupo final"},
    {"endKey","Fin"},
    {"propertiesKey","Propiedades"},
    // Comparators
    {"equalToKey","Igual a"},
    {"notEqualToKey","No igual a"},
    {"lessThanKey","Menor que"},
    {"lessThanOrEqualToKey","Menor o igual que"},
    {"greaterThanKey","Mayor que"},
    {"greaterThanOrEqualToKey","Mayor o igual que"},
    {"somethingKey","<algo>"},
    {"summaryFormatKey","{0} {1} {2}"},   // Format:  {0}=Name of Property, {1}=Comparator, {2}=Value

    {"eqSignKey","="},
    {"ntEqSignKey","!="},
    {"lsSignKey","<"},
    {"lsEqSignKey","<="},
    {"gtSignKey",">"},
    {"gtEqSignKey",">="},
    {"sortByKey","Clasificar por:"},
    {"unsortedKey","Sin clasificar"},
    {"sortByNameKey","Nombre"},
    {"sortByTypeKey","Tipo"},
    {"sortByTypeNameKey","Tipo y nombre"},     
    {"includeEntryKey","Incluir entradas donde..."},
    {"AllTypesKey","[Todos los tipos (*)]"},
}; 
}
