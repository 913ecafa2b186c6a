package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

/**
 * Loaded by ResourceBundle.getBundle for Italian locales because of the _it suffix. A key missing
 * here is looked up in the parent bundle for the same base name.
 */
public class FindResourceBundle_it extends ListResourceBundle 
{
   /**
    * getBundle creates the bundle reflectively, so this public no-argument constructor must stay.
    */
   public FindResourceBundle_it()
   {
      super();
   }

   /**
    * Returns the shared static array itself rather than a copy, so changing an entry changes it
    * for every user of this class.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * The contents consists of an array of arrays of length 2. The first 
    * element of the inner array is a key used to retrieve data for a 
    * particular text string in a Locale. The second element of the inner array 
    * is the data for that item of text.
    */
   static final private Object[][] contents = {

   /* Find Snapin */
   {"findSnapinNameKey", "Trova-Filtro"},
   {"viewSnapinDescriptionKey", "Trova-Filtro per la visualizzazione degli oggetti"},

   /* tab name */
   {"quickFindKey", "Standard"},
   {"advancedFindKey", "Avanzata"},

   /* column name */
   {"findInKey", "Trova &in:"},

   /* quick find */
   {"findTypeKey", "Tipo di &ricerca:"},
   {"findSubKey", "&Ricerca nei sottocontainer"},
   {"nameKey", "&Nome:"},
   {"objectTypeKey", "Tipo di &oggetto:"},

   /* advanced find */
   {"andKey", "And"},
   {"andLowerKey", "and"},
   {"orKey", "Or"},
   {"orLowerKey", "or"},

   /* shortcuts */
   {"insertRowKey", "Inserisci riga"},
   {"deleteRowKey", "Cancella riga"},
   {"newGroupKey", "Nuovo gruppo"},
   {"endGroupKey", "Fine gruppo"},
   {"endKey", "Fine"},
   {"propertiesKey", "Propriet\u00E0"},

   /* combo's */
   {"equalToKey", "Equivalente a"},
   {"notEqualToKey", "Non equivalente a"},
   {"lessThanKey", "Minore di"},
   {"lessThanOrEqualToKey", "Minore o uguale a"},
   {"greaterThanKey", "Maggiore di"},
   {"greaterThanOrEqualToKey", "Maggiore o uguale a"},
   {"somethingKey", "<qualcosa>"},

   /* summary box */
   {"summaryFormatKey", "{0} {1} {2}"},
   {"eqSignKey", "="},
   {"ntEqSignKey", "!="},
   {"lsSignKey", "<"},
   {"lsEqSignKey", "<="},
   {"gtSignKey", ">"},
   {"gtEqSignKey", ">="},

   /* Sorting */
   {"sortByKey", "Ordina in base a:"},
   {"unsortedKey", "Non ordinato"},
   {"sortByNameKey", "Nome"},
   {"sortByTypeKey", "Tipo"},
   {"sortByTypeNameKey", "Tipo e nome"},
   
   /* View Snapin */
   {"includeEntryKey", "Includi voci dove..."},
   {"AllTypesKey", "[Tutti i tipi (*)]"}
  };
}
