package com.novell.application.nis.admin;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its "_fr" suffix when the requested locale's
 * language is French. Keys not listed here are searched for in any parent bundle in the usual
 * locale fallback chain. Extending ListResourceBundle means the class only has to hand over the
 * key/value array; the library does the lookup, caching and key enumeration.
 */
public class NisResourceBundle_fr extends ListResourceBundle
{
    
   private static final Object[][] contents = {
         // LOCALIZE THE TRANSLATION
         // Domain page title
         {"DOMAIN_PAGE_TAB", "Domaine"},

         {"DOMAIN_PAGE_MENU", "Liste de domaines"},

         {"DOMAIN_PAGE_NAME", "Page de domaine de serveur NIS"},

         {"DOMAIN_PAGE_DESCRIPTION", "Affiche la liste des domaines " 
          +"servis par le serveur NIS s\u00E9lectionn\u00E9."},

         {"DOMAIN", "Domaine"},

         // Password Page title
         {"PASSWORD_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"PASSWORD_PAGE_MENU", "Mot de passe"},

         {"PASSWORD_PAGE_NAME", "Page de mot de passe de serveur NIS"},

         {"PASSWORD_PAGE_DESCRIPTION", "Modifie le mot de passe pour " 
          +"l'administrateur d'objet Serveur NIS"},

         {"PASSWORD", "M&ot de passe utilisateur"},

         // Snapin name and description
         {"SNAPIN_NAME", "Cr\u00E9er un serveur NIS"},

         {"SNAPIN_DESC", "Cr\u00E9e un serveur NIS"},

         {"USER_PASSWORD", "Mot de pa&sse utilisateur"},

         {"INVALID_OBJECT", "Le nom d'objet n'est pas valide."},

         {"ERROR", "Erreur"},

         // Right click popup menu Strings
         {"POPUP_NAME", "Snap-in de menu popup NDSNamespace"},

         {"POPUP_DESCRIPTION","Affiche un menu popup si vous cliquez avec "
          +"le bouton droit de la souris apr\u00E8s avoir s\u00E9lectionn\u00E9"
          +" des \u00E9l\u00E9ments dans la vue Espace de nom eDirectory."},

         {"CHANGE_PASSWORD", "Changer le mot de passe"},
        
         {"CHANGE_MASTER_POPUP_NAME", "Snap-in de menu popup NDSNamespace"},

         {"CHANGE_MASTER_POPUP_DES","Affiche un menu popup si vous cliquez "
          +"avec le bouton droit de la souris apr\u00E8s avoir s\u00E9lectionn\u00E9 "
          +"des \u00E9l\u00E9ments dans la vue Espace de nom eDirectory."},

         {"CHANGE_MASTER", "Modifier le &serveur ma\u00EEtre"},

         {"ENTER_MASTER_SERVER_NAME", "Entrer le nom de serveur ma\u00EEtre/" 
          +"adresse IP"},

         // Yppush dialog strings
         {"YP_PUSH_POPUP_NAME", "Snap-in de menu popup NDSNamespace"},

         {"YP_PUSH_POPUP_DES","Affiche un menu popup si vous cliquez avec le "
          +"bouton droit de la souris apr\u00E8s avoir s\u00E9lectionn\u00E9 "
          +"des \u00E9l\u00E9ments dans la vue Espace de nom eDirectory."},

         {"YP_PUSH", "Mettre \u00E0 &jour les serveurs esclaves (Yppush)"},

         {"YP_IP_ADDRESS", "&Nom d'h\u00F4te ou adresse IP du serveur ma\u00EE" 
          +"tre"},

         {"YP_DOMAIN", "Nom du &domaine"},

         {"YP_MAP", "Nom de l'assi&gnation"},

         {"ERROR_YP_PUSH", "Erreur : mettre \u00E0 jour les serveurs esclaves"},

         {"IOEXCEPTION", "Une erreur s'est produite lors du contact avec le "
          +"serveur.\nV\u00E9rifier que nfsadmin.nlm fonctionne sur le"
          +" serveur\n et r\u00E9p\u00E9tez l'op\u00E9ration."},

         {"INVALID_PARAMS_YP_PUSH", "Il manque un ou plusieurs param\u00E8tres."
          +"\nV\u00E9rifiez tous les champs et essayez \u00E0 nouveau"},

         {"BROWSE_BUTTON", "Parcourir"},

         {"TABLE_NAME", "Description"},

         {"FREQUENCY_HOURS", "Heures"},

         // Start or Stop YP Strings
         {"NIS_TITLE", "Service d'informations r\u00E9seau"},

         {"START_NIS_POPUP_NAME", "D\u00E9marrer les services NIS MenuName"},

         {"START_NIS_POPUP_DES", "Permet de d\u00E9marrer les services NIS."},

         {"START_NIS", "D\u00E9ma&rrer les services NIS"},

         {"START_NIS_SUCCESS", "D\u00E9marrage des services NIS r\u00E9ussi"},

         {"STOP_NIS_POPUP_NAME", "Arr\u00EAter les services NIS MenuName"},

         {"STOP_NIS_POPUP_DES", "Permet d'arr\u00EAter les services NIS."},

         {"STOP_NIS", "&Arr\u00EAter les services NIS"},

         {"START_OR_STOP_NIS_MENU_NAME", "Permet de d\u00E9marrer ou d'arr" 
          +"\u00EAter les services NIS."},

         {"START_OR_STOP_NIS_MENU_DES", "Permet de d\u00E9marrer ou d'arr"
          +"\u00EAter les services NIS."},

         {"WANT_TO_STOP", "Voulez-vous vraiment\n arr\u00EAter le serveur NIS ?"},

         // General Page Title
         {"GENERAL_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"GENERAL_PAGE_MENU", "Identification"},

         {"GENERAL_PAGE_NAME", "Page d'identification du serveur NIS"},

         {"GENERAL_PAGE_DESCRIPTION", "Affiche les informations g\u00E9n"
          +"\u00E9rales relatives \u00E0 l'objet Serveur NIS."},

         {"DEFAULT_DOMAIN", "&Domaine par d\u00E9faut"},

         {"DB_PATH", "&Chemin d'acc\u00E8s \u00E0 la base de donn\u00E9es"},

         {"INVALID_DEFAULT_DOMAIN", "Le domaine par d\u00E9faut n'est pas"
          +" valide.\nEntrez ou s\u00E9lectionnez un objet Domaine valide."},

         {"INVALID_VOLUME",  "Le volume indiqu\u00E9 n'est pas valide."
          +"\nEntrez ou s\u00E9lectionnez un objet Volume valide."},

         {"INVALID_VOLUME_EMPTY", "Le champ Volume doit \u00EAtre renseign\u00E9."},

         {"INTERDOMAIN_RESOLUTION", "&Autorise la r\u00E9solution inter" 
          +"domaines"},

         {"MAP_REFRESH_DEFAULT", "Valeur par d\u00E9faut de &rafra\u00EE" 
            +"chissement de l'assignation"},

         {"HOST_NAME", "Nom de l'h\u00F4te/adresse &IP"},

         {"LOG_FILE_PATH", "Che&min du fichier journal"},

         {"MAX_LOG_MSG", "Nombre &max. de messages dans le journal"},

         {"NIS_LOG_LEVEL", "Niveau d'erreur de fichier &journal"},

         // Client Page

         {"CLIENT_PAGE_TAB", "Client"},

         {"CLIENT_PAGE_MENU", "Acc\u00E8s client"},

         {"CLIENT_PAGE_NAME", "Page client de serveur NIS"},

         {"CLIENT_PAGE_DESCRIPTION", "Affiche les informations client d'objet" 
          +" Serveur NIS"},

         {"CLIENT_ACCESS", "&Acc\u00E8s client"},

         {"CLIENT_DOMAIN", "&Domaine client"},

         {"CLIENT_SERVER", "&Serveur client"},

         {"INVALID_SERVER", "Le serveur n'est pas valide.\nEntrez ou "+
          "s\u00E9lectionnez un objet Serveur valide"},

         {"OLD_PWD", "&Ancien mot de passe"},

         {"NEW_PWD", "&Nouveau mot de passe"},

         {"VERIFY_PWD", "&V\u00E9rifier le mot de passe"},

         {"CREATE_TITLE", "Nouveau serveur NIS"},

         {"CANCEL_AUTHENTICATION", "Si vous annulez la bo\u00EEte de dialogue "
          +"Cr\u00E9er des secrets d'authentification, les secrets d'authentification "
          +"requis pour loguer l'objet ne seront pas cr\u00E9\u00E9s. Voulez-vous "
          +"vraiment continuer ?"},

         {"DATA_NOT_SAVED", "Certaines donn\u00E9es n'ont peut-\u00EAtre pas"
          +" \u00E9t\u00E9 enregistr\u00E9es correctement."},

         // NIS Map Page 

         {"MAP_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"MAP_PAGE_MENU", "Identification"},

         {"MAP_PAGE_NAME", "Page d'identification d'assignation NIS"},

         {"MAP_PAGE_DESCRIPTION","Affiche les informations g\u00E9n\u00E9"
          +"rales sur l'objet Assignation NIS"},

         {"MAP_NAME", "&Nom de l'assignation"},

         {"MAP_MASTER", "Serveur &ma\u00EEtre de l'assignation"},

         {"MAP_MODIFY_TIME", "&Derni\u00E8re modification de l'assignation"},

         {"MAP_REFRESH_TIME", "Fr\u00E9quence de &rafra\u00EEchissement de l'"
          +"assignation"},

         {"MAP_SECURE", "Assignation &s\u00E9curis\u00E9e"},

         {"DESCRIPTION", "&Description"}, 

         // NIS Object Page 
         {"OBJECT_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"OBJECT_PAGE_MENU", "Identification"},

         {"OBJECT_PAGE_NAME", "Page d'identification d'objet NIS"},

         {"OBJECT_PAGE_DESCRIPTION", "Affiche les informations g\u00E9n" + 
          "\u00E9rales sur l'objet Objet NIS"},

         {"OBJECT_MAP_ENTRY", "&Enregistrement d'assignation"},

         {"OBJECT_MAP_NAME", "&Nom de l'assignation"},

         {"OBJECT_COMMENT", "Caract\u00E8res de co&mmentaire"},

         {"OBJECT_SEPARATOR", "S\u00E9parateur de &champs"},

         {"OBJECT_SNAPIN_NAME", "Cr\u00E9er objet NIS"},

         {"OBJECT_SNAPIN_DESC", "Permet de cr\u00E9er un objet NIS."},

         {"NO_ENTRY_NAME", "L'attribut de nom d'entr\u00E9e est obligatoire et"
           +" doit avoir une valeur."},

         {"HOURS", "H(s)"},

         // Service Page
         {"SERVICE_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"SERVICE_PAGE_MENU", "Identification"},

         {"SERVICE_PAGE_NAME", "Page d'identification de service IP NIS"},

         {"SERVICE_PAGE_DESCRIPTION", "Affiche les informations g\u00E9n\u00E9rales sur"
          +" l'objet Service IP NIS"},

         {"SERVICE_PORT", "Port de service &IP"},

         {"SERVICE_PROTOCOL", "Protocole de &service I&P"},

         {"INVALID_FIELDS", "Le port et le protocole doivent \u00EAtre indiqu\u00E9s."},

         // Protocol Page
         {"PROTOCOL_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"PROTOCOL_PAGE_MENU", "Identification"},

         {"PROTOCOL_PAGE_NAME", "Page d'identification de protocole IP NIS"},

         {"PROTOCOL_PAGE_DESCRIPTION", "Affiche les informations g\u00E9n\u00E9rales sur" +
          " l'objet Protocole IP NIS"},

         {"PROTOCOL_NUM", "Num\u00E9ro de protocole &IP"},

        // RPC Page

         {"RPC_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"RPC_PAGE_MENU", "Identification"},

         {"RPC_PAGE_NAME", "Page d'identification RPC ONC NIS"},

         {"RPC_PAGE_DESCRIPTION", "Affiche les informations g\u00E9n\u00E9rales" +
          " sur l'objet RPC ONC NIS"},

         {"RPC_NUM", "Num\u00E9ro RPC &ONC"},

         // Host Page
         {"HOST_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"HOST_PAGE_MENU", "Identification"},

         {"HOST_PAGE_NAME", "Page d'identification d'h\u00F4te IP NIS"},

         {"HOST_PAGE_DESCRIPTION","Affiche les informations g\u00E9n\u00E9rales sur l'" +
          "objet H\u00F4te IP NIS"},

         {"HOST_ADDR", "Adresse &IP"},

         {"ADD", "Aj&outer"},

         {"DELETE", "&Supprimer"},

         {"DELETE_TITLE", "Supprimer l'objet"},

         {"DELETE_TITLE_STRING", "Voulez-vous vraiment supprimer cet objet ?"},

         {"OK", "&OK"},

         {"CANCEL", "&Annuler"},      

         {"HELP", "&Aide"},    

         {"ADD_FAILED", "Une erreur inattendue s'est produite.\nCertains" +
          " \u00E9l\u00E9ments n'ont peut-\u00EAtre pas \u00E9t\u00E9 ajout\u00E9s"
          +" correctement."},

         {"IP_ADDRESS_TITLE", "Adresse r\u00E9seau"},

         {"INVALID_ADDR_TITLE", "Adresse du r\u00E9seau non valide"},

         {"INVALID_ADDR", "L'adresse r\u00E9seau est incompl\u00E8te" +
          " ou incorrecte."},

         {"IP_ADDRESS", "Adresse IP"},

         {"MAC_ADDRESS", "Adresse MAC"},

         // Device page
         {"DEVICE_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"DEVICE_PAGE_MENU", "Identification"},

         {"DEVICE_PAGE_NAME", "Page d'identification de p\u00E9riph\u00E9rique IEEE802 NIS"},

         {"DEVICE_PAGE_DESCRIPTION","Affiche les informations g\u00E9n\u00E9rales sur l'" +
          "objet P\u00E9riph\u00E9rique IEEE802 NIS"},

         {"MAC_ADDRESS_MSG", "Adresse &MAC"},


         // IPNetwork Page

         {"IPNETWORK_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"IPNETWORK_PAGE_MENU", "Identification"},

         {"IPNETWORK_PAGE_NAME", "Page d'identification de r\u00E9seau IP NIS"},

         {"IPNETWORK_PAGE_DESCRIPTION", "Affiche les informations g\u00E9n\u00E9rales sur" +
          " l'objet de r\u00E9seau IP NIS"},

         {"IPNETWORK_NUM", "Num\u00E9ro de r\u00E9seau &IP :"},

         {"IPNETWORK_MASK",  "Num\u00E9ro de masque de sous-r\u00E9seau I&P :"},

         // Boot device Page
         {"BOOT_DEVICE_PAGE_TAB", "G\u00E9n\u00E9ral"},

         {"BOOT_DEVICE_PAGE_MENU", "Identification"},

         {"BOOT_DEVICE_PAGE_NAME", "Page d'identification de p\u00E9riph\u00E9rique" +
          " de d\u00E9marrage NIS"},

         {"BOOT_DEVICE_PAGE_DESCRIPTION", "Affiche les informations g\u00E9n\u00E9rales sur" +
          " l'objet P\u00E9riph\u00E9rique de d\u00E9marrage NIS"},

         {"BOOT_FILE", "Fichier de d\u00E9marrage"},

         {"BOOT_PARAM", "&Param\u00E8tre de d\u00E9marrage"},

         {"VOLUME", "&Volume"},

         {"PATH", "&Chemin d'acc\u00E8s"},

         {"BOOT_PARAM_TITLE", "Param\u00E8tres de d\u00E9marrage"},

         {"INVALID_DATA", "Les champs Nom cl\u00E9 et Volume doivent \u00EAtre"
          +" renseign\u00E9s."},

         {"KEYNAME", "&Nom cl\u00E9"},


         // Netgroup Page
         {"NETGROUP_PAGE_TAB", "G\u00E9n\u00E9ral"},         

         // Netgroup members

         {"NETGROUP_MEMBER_PAGE_MENU", "Membres"},

         {"NETGROUP_MEMBER_PAGE_NAME", "Page des membres NIS Netgroup"},

         {"NETGROUP_MEMBER_PAGE_DESCRIPTION", "Affiche la liste des membres NIS" +
          " Netgroup"},

         {"NETGROUP_MEMBERS", "Mem&bres Netgroup"},

         // Nisgroup Triples

         {"NETGROUP_TRIPLE_PAGE_MENU", "Triples"},

         {"NETGROUP_TRIPLE_PAGE_NAME", "Page des 'triples' NIS Netgroup "},

         {"NETGROUP_TRIPLE_PAGE_DESCRIPTION", "Affiche la liste des 'triples'" + 
            " NIS Netgroup "},

         {"NETGROUP_TRIPLES", "Triples Netgroup"},

         {"HOST_LABEL", "H\u00F4&te"},

         {"USER_LABEL", "&Utilisateur"},

         {"DOMAIN_LABEL", "&Domaine"},

         {"NETGROUP_TRIPLE_TITLE", "Triple Netgroup"},

         {"INVALID_TRIPLE_DATA", "Les champs d'h\u00F4te, d'utilisateur et "+
          "de domaine doivent \u00EAtre renseign\u00E9s."},

         {"INVALID_USER_DATA", "Objet Utilisateur entr\u00E9 non valide."},

         {"INVALID_DOMAIN_DATA", "Objet Domaine entr\u00E9 non valide."},

         // Log level 

         {"NONE", "Aucun"},

         {"LOGERROR", "Erreur"},

         {"WARNING", "Avertissement"},

         {"INFORMATIONAL", "Informatif"},

         {"ALL", "Tout"},

         // Menu for Nis Server
         {"NIS_MENU_NAME", "Serveur N&IS"},

         {"NIS_MENU_SNAPIN_NAME", "NIS Server Menu Snapin"},

         {"NIS_MENU_SNAPIN_DESCRIPTION", "Ce snap-in est charg\u00E9 de " +
          "l'administration du serveur NIS"},

         {"RIGHT_PANEL_WIDTH", new Integer(350)},

         {"RIGHT_PANEL_HEIGHT", new Integer(20)},

         {"DESCRIPTION_HEIGHT", new Integer(50)},

         {"BUTTON_WIDTH", new Integer(84)},

         {"BUTTON_HEIGHT", new Integer(24)},

         {"DIALOG_FONT",  new Font("Dialogue", Font.BOLD, 12)}

         // END OF MATERIAL TO LOCALIZE
   };
   
   /**
    * ListResourceBundle calls this method, not application code. It is called lazily on the first
    * key lookup or key enumeration, and the result is used to fill the bundle's internal map.
    * After that, lookups go through the map rather than through this array.
    */
   public Object[][] getContents() 
   {
      // Hands back the shared static array itself, not a copy. Every instance of this bundle class
      // therefore sees the same pairs.
      return contents;
   }
}
