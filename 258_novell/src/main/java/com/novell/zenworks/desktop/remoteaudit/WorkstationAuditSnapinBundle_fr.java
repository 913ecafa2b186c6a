/*
 * Holds the French texts for the remote audit view, which java.util.ResourceBundle finds through
 * the _fr class suffix for a French locale. ListResourceBundle takes the table from getContents
 * and serves lookups by key from it. The keys here must therefore be the same strings the caller
 * passes to getString.
 */
package com.novell.zenworks.desktop.remoteaudit;

import java.util.ListResourceBundle;

/**
 * This class contains the locale-dependent texts
 */
public class WorkstationAuditSnapinBundle_fr extends ListResourceBundle 
 {
	/**
	 * Hands ListResourceBundle the same static array on every call. The base class turns its rows
	 * into a key map on first lookup, and a repeated key would leave only one of its values in
	 * that map.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}
		
    /**
     * Rows are {key, French text}. Key_String_Msg_6 and Key_String_Msg_7 are a prefix and a
     * suffix: the first ends and the second starts with a space, so a name placed between them
     * stays set apart from the words. Key_String_Msg_9 to Key_String_Msg_11 carry no numeric code,
     * unlike Key_String_Msg_1 to Key_String_Msg_8. Msg_10 and Msg_11 break onto a second line at
     * their \n.
     */
    static final Object[][] contents = 
    {
   		/*Remote Audit*/
	    {"REMOTE_AUDIT","Audit à distance" },     
	    /*RemoteManagement Audit Information for*/
	    {"RMAuditLabel","Audit de gestion à distance pour "},	    
	    /*Total Records*/
	    {"NoOfRecords","Nombre total d'enregistrements : "},	    
	    /*Retrieving data from the Database*/
	    {"WAITING","Obtention des données de la base de données..."}, 	    
	    /*Operation Time*/
	    {"StartTime","Heure de l'opération"}, 	   	    
	    /*Close*/
		{"Close","&Fermer"}, 	   	    
	    /*Duration*/
		{"Duration","Durée"}, 	   	    
	    /*Console Machine*/
		{"ConsoleMachine","Machine console"}, 	   	    
	    /*Console User*/
		{"ConsoleUser","Utilisateur de la console"}, 	   	    
	    /*Operation*/
		{"Operation","Opération"}, 	   	    
	    /*Status*/
		{"OperationStatus","État"}, 	   	    
        
		{"Key_String_ErrorTitle", "Audit RM"},
		{"Key_String_Info", "Informations"},
		{"Key_String_Msg_1","1706 : Base de données non configurée. Sélectionnez Outils->Inventaire ZENworks->Configurer DB."},
		{"Key_String_Msg_2", "1707 : Impossible de se connecter à la base de données. Vérifiez que la base de données fonctionne."},
		{"Key_String_Msg_3", "1703 : Impossible de récupérer des informations de la base de données."},
		{"Key_String_Msg_4", "1702 : La base de données est vide."},
		{"Key_String_Msg_5", "1708 : Le composant d'inventaire n'est pas installé. L'audit à distance requiert l'installation du composant d'inventaire."},
		{"Key_String_Msg_6", "Informations sur l'audit de "},
		{"Key_String_Msg_7", " - absent de la base de données."},
		{"Key_String_Msg_8", "1709 : La base de données d'inventaire n'a pas été mise à niveau vers ZENworks for Desktops 4.\n" +
						 "Migrez les informations d'inventaire existantes de la base de données \n" +
						 "ZENworks for Desktops 3.x vers la base de données ZENworks for Desktops 4."},
		{"Key_String_Msg_9", "La base de données est en cours de mise à niveau. Réessayez ultérieurement."},
		{"Key_String_Msg_10", "La base de données configurée n'est pas compatible.\nVous essayez d'accéder à l'ancienne version de la base de données ZENworks."},
		{"Key_String_Msg_11", "La base de données configurée n'est pas compatible.\nVous essayez d'accéder à la version récente de la base de données ZENworks."},
		{"Key_String_Hours", " hrs "},
		{"Key_String_Minutes", " mins "},
		{"Key_String_Seconds", " secs"},
		{"Key_String_Unknown", "INCONNU"},
		{"Key_String_RemoteControl", "Contrôle à distance"},
		{"Key_String_RemoteView", "Affichage à distance"},
		{"Key_String_FileTransfer", "Transfert de fichiers"},
		{"Key_String_RemoteExecute", "Exécution à distance"},
		{"Key_String_Diagnostics", "Diagnostics"},
				
	    /*Successful*/
		{"Key_Successful","Réussite"}, 	   	    
	    /*Unsuccessful*/
		{"Key_Unsuccessful","Opération échouée"} 	   	    
	};
}
