/*
 * Supplies French display text for a search-filter interface as key/value pairs.
 * ListResourceBundle calls getContents to build its key table, and callers then fetch the French
 * strings by key with getString or getObject.
 */
package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

public class FindResourceBundle_fr extends ListResourceBundle{

 /**
  * Returns the shared static array itself rather than a copy; ListResourceBundle reads it once
  * when the bundle is first queried.
  */
 public Object[][] getContents()
 {
  return contents;
 }

 /**
  * Each inner array holds a lookup key followed by its French text. Keys are case-sensitive, so
  * AllTypesKey differs from a lowercase spelling.
  */
 private static final Object[][] contents = 
 {
  {"findSnapinNameKey", "Filtre de recherche"},
  {"viewSnapinDescriptionKey", "Filtre de recherche pour l'affichage d'objets"},
  {"quickFindKey", "Standard"},
  {"advancedFindKey", "Avancé"},
  {"findInKey", "&Rechercher dans :"},
  {"findTypeKey", "Rechercher le &type :"},
  {"findSubKey", "Rechercher dans les &sous-conteneurs"},
  {"nameKey", "&Nom :"},
  {"objectTypeKey", "Type d'&objet :"},
  {"andKey", "Et"},
  {"andLowerKey", "et"},
  {"orKey", "Ou"},
  {"orLowerKey", "ou"},
  {"insertRowKey", "Insérer une ligne"},
  {"deleteRowKey", "Supprimer une ligne"},
  {"newGroupKey", "Nouveau groupe"},
  {"endGroupKey", "Fin du groupe"},
  {"endKey", "Fin"},
  {"propertiesKey", "Propriétés"},
  {"equalToKey", "Égal à"},
  {"notEqualToKey", "Différent de"},
  {"lessThanKey", "Inférieur à"},
  {"lessThanOrEqualToKey", "Inférieur ou égal à"},  
  {"greaterThanKey", "Supérieur à"},
  {"greaterThanOrEqualToKey", "Supérieur ou égal à"},
  {"somethingKey", "<quelque chose>"},
  {"summaryFormatKey", "{0} {1} {2}"},
  {"eqSignKey", "="},
  {"ntEqSignKey", "!="},
  {"lsSignKey", "<"},
  {"lsEqSignKey", "<="},
  {"gtSignKey", ">"},
  {"gtEqSignKey", ">="},
  {"sortByKey", "Trier par :"},
  {"unsortedKey", "Non triés"},
  {"sortByNameKey", "Nom"},
  {"sortByTypeKey", "Type"},
  {"sortByTypeNameKey", "Type et nom"},
  {"includeEntryKey", "Inclure les entrées où ..."},  
  {"AllTypesKey", "[Tous les types (*)]"}
 };
}
