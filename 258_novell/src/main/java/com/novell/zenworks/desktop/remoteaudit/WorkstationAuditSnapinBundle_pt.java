/*
 * Supplies the Portuguese texts for the remote audit view, which java.util.ResourceBundle loads
 * from the _pt class suffix for a Portuguese locale. ListResourceBundle turns the table from
 * getContents into a key lookup. A key not found here is searched for in the parent bundle before
 * MissingResourceException is thrown.
 */
package com.novell.zenworks.desktop.remoteaudit;

import java.util.ListResourceBundle;

/**
 * This class contains the locale-dependent texts
 */
public class WorkstationAuditSnapinBundle_pt extends ListResourceBundle 
 {
	/**
	 * Returns the static contents array unchanged. ListResourceBundle builds its lookup map from
	 * it, so each row below becomes one key that getString and getKeys can see.
	 */
	public Object[][] getContents() 
	{
		return contents;
	}
		
    /**
     * Rows are {key, Portuguese text}, with the same keys as the other locale tables.
     * Key_String_Msg_8 is three literals joined at compile time, and its \n marks place the text
     * on three lines; Key_String_Msg_10 and Key_String_Msg_11 each hold a \n after their first
     * sentence. With the numbers set between " hs ", " min " and " seg", a duration reads, for
     * example, "1 hs 30 min 20 seg".
     */
    static final Object[][] contents = 
    {
   		/*Remote Audit*/
	    {"REMOTE_AUDIT","Auditoria Remota" },     
	    /*RemoteManagement Audit Information for*/
	    {"RMAuditLabel","Auditoria do Gerenciamento Remoto para "},	    
	    /*Total Records*/
	    {"NoOfRecords","Total de registros: "},	    
	    /*Retrieving data from the Database*/
	    {"WAITING","Obtendo dados no banco de dados..."}, 	    
	    /*Operation Time*/
	    {"StartTime","Tempo de operação"}, 	   	    
	    /*Close*/
		{"Close","&Fechar"}, 	   	    
	    /*Duration*/
		{"Duration","Duração"}, 	   	    
	    /*Console Machine*/
		{"ConsoleMachine","Máquina do Console"}, 	   	    
	    /*Console User*/
		{"ConsoleUser","Usuário do Console"}, 	   	    
	    /*Operation*/
		{"Operation","Operação"}, 	   	    
	    /*Status*/
		{"OperationStatus","Status"}, 	   	    
        
		{"Key_String_ErrorTitle", "RM Audit"},
		{"Key_String_Info", "Informações"},
		{"Key_String_Msg_1","1706: Banco de dados não configurado. Selecione Ferramentas->Inventário do ZENworks->Configurar BD."},
		{"Key_String_Msg_2", "1707: Não é possível efetuar conexão com o banco de dados. Verifique se o banco de dados está sendo executado."},
		{"Key_String_Msg_3", "1703: Não é possível recuperar informações do banco de dados."},
		{"Key_String_Msg_4", "1702: Banco de dados vazio."},
		{"Key_String_Msg_5", "1708: Inventário não instalado. A Auditoria Remota necessita da instalação do Inventário."},
		{"Key_String_Msg_6", "Informações de auditoria para "},
		{"Key_String_Msg_7", " não está presente no banco de dados."},
		{"Key_String_Msg_8", "1709: Não houve upgrade do banco de dados de Inventário para o ZENworks for Desktops 4.\n" +
						  "Migre as informações de inventário existentes de um banco de dados \n" +
						  "ZENworks for Desktops 3.x para o banco de dados ZENworks for Desktops 4."},
		{"Key_String_Msg_9", "Banco de dados em processo de upgrade. Tente mais tarde."},
		{"Key_String_Msg_10", "O banco de dados configurado não é compatível. \nVocê está tentando acessar a versão mais antiga do banco de dados do ZENworks."},
		{"Key_String_Msg_11", "O banco de dados configurado não é compatível. \nVocê está tentando acessar a versão mais recente do banco de dados do ZENworks."},
		{"Key_String_Hours", " hs "},
		{"Key_String_Minutes", " min "},
		{"Key_String_Seconds", " seg"},
		{"Key_String_Unknown", "DESCONHECIDO"},
		{"Key_String_RemoteControl", "Controle Remoto"},
		{"Key_String_RemoteView", "Tela Remota"},
		{"Key_String_FileTransfer", "Transferência de Arquivos"},
		{"Key_String_RemoteExecute", "Execução Remota"},
		{"Key_String_Diagnostics", "Diagnóstico"},
				

	    /*Successful*/
		{"Key_Successful","Com Êxito"}, 	   	    
	    /*Unsuccessful*/
		{"Key_Unsuccessful","Falha"} 	   	    
	};
}
