/*
 * Supplies the Italian strings and dialog font for creating an Organization object, served by key
 * through ListResourceBundle lookups. getBundle selects this class for Italian locales.
 */
package com.novell.admin.ndssnapins.classes.organization;

import java.awt.Font;
import java.util.ListResourceBundle;

public class OrganizationResourceBundle_it extends ListResourceBundle
{
   /**
    * Hands ListResourceBundle the shared static table, which it copies into a map on the first
    * lookup. A null key or value raises NullPointerException there, and a repeated key keeps only
    * its later value.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Every value is a String except DIALOG_FONT, a bold 12-point Dialog Font built at class
    * initialization. It must be read with getObject, because getString would throw
    * ClassCastException for it.
    */
   private static final Object[][] contents =
   {
      {"CANCEL","Annulla"},
      {"CLOSE","Chiudi"},
      {"CREATE","Creazione"},
      {"DEFINE_ADDITIONAL_P","Definisci proprietà aggiuntive"},
      {"HELP","Guida"},
      {"OK","OK"},
      {"LOGIN_FAILED","Login non riuscito."},
      {"CRT_SNAPIN_LABEL","Organizzazione"},
      {"CRT_SNAPIN_TOOLTIP","Crea un'organizzazione"},
      {"CRT_SNAPIN_NAME","Crea un'organizzazione"},
      {"CRT_SNAPIN_DESC","Crea l'organizzazione"},
      {"CRT_SNAPIN_MNEMONIC","O"},
      {"CRT_SNAPIN_RIGHTS","Impossibile creare l'oggetto. Per creare l'oggetto occorre avere i diritti di aggiunta."},
      {"NEW","Organizzazione nuova"},
      {"O_NAME","Nome dell'organizzazione:"},
      {"CREATE_ANOTHER","Crea un'altra organizzazione"},
      // error messages
      {"CRT_ORG_FAIL","Creazione dell'oggetto Organizzazione non riuscita."},
      {"WRONG_CONTAINER","Impossibile creare l'oggetto. Si può creare un'organizzazione solo alla radice o nei container Nazione."},
      // help
      {"CREATE_ORG_HELP","Crea la Guida dell'organizzazione"},
      {"CREATE_ORG_TITLE","Organizzazione nuova"},
      {"CREATE_NSOBJ_VETOED","La creazione dell'oggetto è stata impedita."},
      // a failure for a component dn object returned
      {"CREATE_COMP_FAILED","Creazione non riuscita del valore del componente."},
      // an object is found to already exist with this name
      {"OBJ_ALREADY_EXISTS","Un oggetto con quel nome esiste già. Provare un nome differente."},
      {"DIALOG_FONT",new Font("Dialog",Font.BOLD,12)},
      {"OP_SUCCESS","Operazione riuscita."}
   };
}
