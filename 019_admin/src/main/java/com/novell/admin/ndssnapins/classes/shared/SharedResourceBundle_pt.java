/*
 * Supplies the Portuguese text and a few layout numbers for the shared snap-in pages as a table of
 * key/value pairs that java.util.ResourceBundle serves to callers. ResourceBundle.getBundle picks
 * this class through its "_pt" suffix when it resolves the base name SharedResourceBundle for a
 * Portuguese locale. ListResourceBundle calls getContents the first time a key is looked up and
 * copies the pairs into a lookup map. Keys missing here are then searched in the parent bundle
 * chain. Values are either Strings or Integers, so callers must fetch each key with the accessor
 * that matches its stored type.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means this class only has to hand back the pair table. Key
 * lookup, caching, the key set and fallback to parent bundles all come from the base class. The
 * class needs its public no-argument constructor, which here is the implicit one, because
 * getBundle creates it by reflection.
 */
public class SharedResourceBundle_pt extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this method to fill its lookup map, once per bundle instance,
	 * before the first key is resolved. It returns the static array itself rather than a copy. Any
	 * change a caller makes to the rows would show up in the data the next time a bundle instance
	 * is loaded. While loading, the base class expects each row to hold exactly a key at index 0
	 * and a value at index 1. A null key or value makes that load fail with a
	 * NullPointerException.
	 */
	public Object[][] getContents ()
	{
		// No work happens here: the table is built once when the class is initialized, and each
		// call returns that same reference.
		return contents;
	}

	private static final Object[][] contents =
	{

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Common ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "ADD", "&Adicionar..." },
		{ "DELETE", "Apa&gar" },
		{ "ERROR", "Erro" },
		{ "WARNING", "Aviso" },
		{ "INFORMATION", "Informa\u00E7\u00F5es" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Account Balance Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "ACCOUNT_BALANCE_PAGE_TAB", "Restri\u00E7\u00F5es" },
		{ "ACCOUNT_BALANCE_PAGE_MENU", "Saldo da Conta" },
		{ "ACCOUNT_BALANCE_PAGE_NAME", "Saldo da Conta" },
		{ "ACCOUNT_BALANCE_PAGE_DESCRIPTION", "P\u00E1gina do Saldo da Conta do objeto Usu\u00E1rio" },
		{ "ACCOUNT_BALANCE", "&Saldo da Conta:" },
		{ "ALLOW_UNLIMITED_CREDIT", "Permitir Cr\u00E9dito &Ilimitado" },
		{ "LOW_BALANCE_LIMIT", "Limite &M\u00EDnimo de Saldo:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Membership Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "MEMBERSHIP_PAGE_TAB", "Participa\u00E7\u00F5es" },
		{ "GROUP_MEMBERSHIP_PAGE_MENU", "Participa\u00E7\u00E3o em Grupos" },
		{ "GROUP_MEMBERSHIP_PAGE_NAME", "Participa\u00E7\u00E3o em Grupos" },
		{ "GROUP_MEMBERSHIP_PAGE_DESCRIPTION", "Mostra os grupos aos quais um usu\u00E1rio ou gabarito pertencem." },
		{ "MEMBERSHIPS", "&Participa\u00E7\u00F5es:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Login Script Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "LOGIN_SCRIPT_PAGE_TAB", "Login Script" },
		{ "LOGIN_SCRIPT_PAGE_MENU", "Login Script" },
		{ "LOGIN_SCRIPT_PAGE_NAME", "Login Script" },
		{ "LOGIN_SCRIPT_PAGE_DESCRIPTION", "P\u00E1gina de Login Script do objeto Usu\u00E1rio" },
		{ "PROFILE", "&Perfil:" },
		{ "LOGIN_SCRIPT", "L&ogin Script:" },
		{ "ERROR_READING_LOGIN_SCRIPT", "Erro ao ler o login script.\nEste login script pode conter dados incorretos ou parciais." },
		{ "ERROR_WRITING_LOGIN_SCRIPT", "Erro ao gravar o login script.\nAlguns dados podem n\u00E3o ter sido gravados." },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Login Time Restrictions Page
		// ::::::::::::::::::::::::::::::::::::
		{ "LOGIN_TIME_RESTRICTIONS_PAGE_TAB", "Restri\u00E7\u00F5es" },
		{ "LOGIN_TIME_RESTRICTIONS_PAGE_MENU", "Restri\u00E7\u00F5es de Hor\u00E1rio" },
		{ "LOGIN_TIME_RESTRICTIONS_PAGE_NAME", "Restri\u00E7\u00F5es de Hor\u00E1rio de Login" },
		{ "LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION", "P\u00E1gina de Restri\u00E7\u00F5es de Hor\u00E1rio de Login do objeto Usu\u00E1rio" },
		{ "RESET", "&Reconfigurar" },
		{ "NOTE", "Nota" },
		{ "NOTE_TEXT", "As restri\u00E7\u00F5es de hor\u00E1rio n\u00E3o se ajustam a mudan\u00E7as de fusos hor\u00E1rios. Consulte a ajuda para obter maiores informa\u00E7\u00F5es." },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Group Or List Member Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "MEMBER_PAGE_TAB", "Membros" },
		{ "MEMBER_PAGE_MENU", "Membros" },
		{ "MEMBER_PAGE_NAME", "P\u00E1gina dos Membros" },
		{ "MEMBER_PAGE_DESCRIPTION", "Mostra os membros de um grupo, lista ou gabarito." },
		{ "MEMBERS", "&Membros:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Operator Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "OPERATOR_PAGE_TAB", "Operador" },
		{ "OPERATOR_PAGE_MENU", "Operador" },
		{ "OPERATOR_PAGE_NAME", "P\u00E1gina do Operador" },
		{ "OPERATOR_PAGE_DESCRIPTION", "Mostra os objetos do operador para um objeto" },
		{ "OPERATOR", "&Operadores:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Postal Address Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "POSTAL_ADDRESS_PAGE_TAB", "Geral" },
		{ "POSTAL_ADDRESS_PAGE_MENU", "Endere\u00E7o Postal" },
		{ "POSTAL_ADDRESS_PAGE_NAME", "Endere\u00E7o Postal" },
		{ "POSTAL_ADDRESS_PAGE_DESCRIPTION", "P\u00E1gina do Endere\u00E7o Postal do Objeto Usu\u00E1rio" },
		{ "STREET", "&Endere\u00E7o:" },
		{ "PO_BOX", "C&aixa Postal:" },
		{ "CITY", "&Cidade:" },
		{ "STATE", "E&stado:" },
		{ "ZIP_CODE", "CE&P:" },
		{ "MAILING_LABEL_INFO", "Informa\u00E7\u00F5es da etiqueta de endere\u00E7amento" },
		{ "COPY", "Copiar &na Etiqueta" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Print Job Configuration Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "PRINT_JOB_CONFIGURATION_PAGE_TAB", "Imprimir" },
		{ "PRINT_JOB_CONFIGURATION_PAGE_MENU", "Imprimir" },
		{ "PRINT_JOB_CONFIGURATION_PAGE_NAME", "Configura\u00E7\u00E3o de Servi\u00E7o de Impress\u00E3o" },
		{ "PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION",
				"P\u00E1gina de Configura\u00E7\u00E3o de Servi\u00E7os de Impress\u00E3o do Objeto Usu\u00E1rio" },
		{ "NEW", "Novo" },
		{ "MODIFY", "Modificar" },
		{ "DEFAULT", "Padr\u00E3o" },
		{ "PRINT_JOB_CONFIGURATIONS", "Configura\u00E7\u00F5es de servi\u00E7os de impress\u00E3o:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Security Equals Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "SECURITY_EQUALS_PAGE_MENU", "Igualdade de Seguran\u00E7a" },
		{ "SECURITY_EQUALS_PAGE_NAME", "P\u00E1gina de Igualdade de Seguran\u00E7a" },
		{ "SECURITY_EQUALS_PAGE_DESCRIPTION", "Mostra as equival\u00EAncias de seguran\u00E7a dos Objetos Usu\u00E1rio, Servidor e Gabarito" },
		{ "SECURITY_EQUAL_TO", "&Igualdade de Seguran\u00E7a:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Security Equal To Me Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "SECURITY_EQUAL_TO_ME_PAGE_TAB", "Igualdade de Seguran\u00E7a a Mim" },
		{ "SECURITY_EQUAL_TO_ME_PAGE_MENU", "Igualdade de Seguran\u00E7a a Mim" },
		{ "SECURITY_EQUAL_TO_ME_PAGE_NAME", "P\u00E1gina de Igualdade de Seguran\u00E7a a Mim" },
		{ "SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION", "Mostra todos os DNs que possuem seguran\u00E7a igual \u00E0 minha." },
		{ "SECURITY_EQUAL_TO_ME", "&Igualdade de Seguran\u00E7a a Mim:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: See Also Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "SEE_ALSO_PAGE_TAB", "Geral" },
		{ "SEE_ALSO_PAGE_MENU", "Consulte Tamb\u00E9m" },
		{ "SEE_ALSO_PAGE_NAME", "P\u00E1gina Consulte Tamb\u00E9m" },
		{ "SEE_ALSO_PAGE_DESCRIPTION", "Mostra os objetos relacionados de um objeto" },
		{ "SEE_ALSO", "&Consulte Tamb\u00E9m:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: OOU Identification Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "OOU_IDENTIFICATION_PAGE_TAB", "Geral" },
		{ "OOU_IDENTIFICATION_PAGE_MENU", "Identifica\u00E7\u00E3o" },
		{ "OOU_IDENTIFICATION_PAGE_NAME", "Identifica\u00E7\u00E3o" },
		{ "OOU_IDENTIFICATION_PAGE_DESCRIPTION", "P\u00E1gina de Identifica\u00E7\u00E3o dos Objetos Organiza\u00E7\u00E3o e Unidade Organizacional" },
		{ "OTHER_NAME", "Outro &nome:" },
		{ "LOCATION", "&Local:" },
		{ "TELEPHONE", "&Telefone:" },
		{ "FAX_NUMBER", "&Fax:" },
		{ "DESCRIPTION", "&Descri\u00E7\u00E3o:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Intruder Detection Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "INTRUDER_DETECTION_PAGE_TAB", "Geral" },
		{ "INTRUDER_DETECTION_PAGE_MENU", "Detec\u00E7\u00E3o de Intrus\u00E3o" },
		{ "INTRUDER_DETECTION_PAGE_NAME", "Detec\u00E7\u00E3o de Intrus\u00E3o" },
		{ "INTRUDER_DETECTION_PAGE_DESCRIPTION",
				"P\u00E1gina de Detec\u00E7\u00E3o de Intrus\u00E3o dos Objetos Organiza\u00E7\u00E3o e Unidade Organizacional" },
		{ "DETECT_INTRUDERS", "&Detectar Intrusos" },
		{ "INTRUDER_DETECTION_LIMITS", "Limites de detec\u00E7\u00E3o de intrusos" },
		{ "INCORRECT_LOGIN_ATTEMPTS", "&Tentativas incorretas de login" },
		{ "INTRUDER_ATTEMPT_RESET_INTERVAL", "I&ntervalo de Reinicializa\u00E7\u00E3o de Tentativas de Intrus\u00E3o:" },
		{ "INTRUDER_LOCKOUT_RESET_INTERVAL", "Intervalo de &reinicializa\u00E7\u00E3o de bloqueio de intrus\u00E3o" },
		{ "LOCK_ACCOUNT_AFTER_DETECTION", "&Bloquear conta ap\u00F3s detec\u00E7\u00E3o" },
		{ "INTRUDER_DAYS", "Dias:" },
		{ "INTRUDER_HOURS", "Horas:" },
		{ "INTRUDER_MINUTES", "Minutos:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Login Restrictions Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "LOGIN_RESTRICTIONS_PAGE_TAB", "Restri\u00E7\u00F5es" },
		{ "LOGIN_RESTRICTIONS_PAGE_MENU", "Restri\u00E7\u00F5es de Login" },
		{ "LOGIN_RESTRICTIONS_PAGE_NAME", "Restri\u00E7\u00F5es de Login" },
		{ "LOGIN_RESTRICTIONS_PAGE_DESCRIPTION", "P\u00E1gina de Restri\u00E7\u00F5es de Login do Objeto Usu\u00E1rio" },
		{ "ACCOUNT_DISABLED", "&Conta Desativada" },
		{ "ACCOUNT_HAS_EXPIRATION", "Conta com &Data de Vencimento" },
		{ "EXPIRATION_TIME", "Data e hor\u00E1rio de &vencimento:" },
		{ "LIMIT_CONNECTIONS", "&Limitar Conex\u00F5es Simult\u00E2neas" },
		{ "MAX_CONNECTIONS", "N\u00BA &M\u00E1ximo de Conex\u00F5es:" },
		{ "LAST_LOGIN", "\u00DAltimo login:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Network Address Restrictions Page
		// ::::::::::::::::::::::::::::::::::::
		{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB", "Restri\u00E7\u00F5es" },
		{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU", "Restri\u00E7\u00F5es de Endere\u00E7o" },
		{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME", "Restri\u00E7\u00F5es de Endere\u00E7o de Rede" },
		{ "NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION",
				"P\u00E1gina de Restri\u00E7\u00F5es de Endere\u00E7o do Objeto Usu\u00E1rio" },
		{ "NETWORK_ADDRESS_RESTRICTIONS", "&Restri\u00E7\u00F5es de Endere\u00E7o de Rede:" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Computer Network Address Page ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "NETWORK_ADDRESS", "&Endere\u00E7o na Rede:" },
		{ "NETWORK_ADDRESS_PAGE_TAB", "Endere\u00E7o" },
		{ "NETWORK_ADDRESS_PAGE_MENU", "Endere\u00E7o de Rede" },
		{ "NETWORK_ADDRESS_PAGE_NAME", "Endere\u00E7o de Rede" },
		{ "NETWORK_ADDRESS_PAGE_DESCRIPTION", "P\u00E1gina de Endere\u00E7o de Rede para o Objeto Computador" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Error Message Strings ::::::::::
		// ::::::::::::::::::::::::::::::::::::
		{ "INVALID_ENTRY_ERROR", "Encontrada uma entrada inv\u00E1lida. Os dados mostrados podem estar incompletos." },
		{ "CAN_ONLY_ADD_SELF", "Voc\u00EA s\u00F3 tem direitos para adicionar seu pr\u00F3prio objeto usu\u00E1rio."
				+ " Adicion\u00E1-lo \u00E0 lista?" },
		{ "SELF_EXISTS", "Voc\u00EA s\u00F3 tem direitos para adicionar seu pr\u00F3prio objeto usu\u00E1rio e ele j\u00E1"
				+ " est\u00E1 na lista." },
		{ "ADD_FAILED", "Erro inesperado.\nAlguns itens podem n\u00E3o ter sido adicionados." },
		{ "SOME_NOT_ADDED", "Alguns itens podem n\u00E3o ter sido adicionados \u00E0 lista." },
		{ "DATA_NOT_SAVED", "Alguns dados n\u00E3o foram gravados corretamente." },
		{ "CAN_ONLY_DELETE_SELF", "Voc\u00EA s\u00F3 tem direitos para apagar seu pr\u00F3prio objeto usu\u00E1rio." },
		{ "PROFILE_NOT_ADDED", "Perfil n\u00E3o adicionado." },
		{ "INVALID_PROFILE", "O objeto Perfil digitado n\u00E3o \u00E9 v\u00E1lido.\nDigite um objeto Perfil v\u00E1lido." },
		{ "INVALID_DATE_OR_TIME", "Data ou hor\u00E1rio digitado inv\u00E1lido." },
		{ "OPERATION_VETOED", "Esta opera\u00E7\u00E3o foi vetada por outro snapin.\n"
				+ "Alguns relacionamentos podem n\u00E3o ter sido configurados corretamente." },
		{ "RELATIONS_NOT_CORRECT", "Alguns relacionamentos entre objetos adicionados ou apagados e este"
				+ "\nobjeto podem n\u00E3o ter sido configurados corretamente e ter\u00E3o que ser feitos manualmente." },

		{ "READ_RIGHTS_PROFILE_SCRIPT", "Usu\u00E1rio n\u00E3o possui direito de Ler o login script do Perfil."
				+ " \u00C9 necess\u00E1rio conceder ao usu\u00E1rio o direito de Ler para executar o login script"
				+ " do Perfil. Gravar o Perfil?" },

		// ::::::::::::::::::::::::::::::::::::
		// ::::::::::: Layout data ::::::::::
		// ::::::::::::::::::::::::::::::::::::

		{ "RIGHT_PANEL_WIDTH", new Integer( 350 ) },
		{ "RIGHT_PANEL_HEIGHT", new Integer( 20 ) },
		{ "DESCRIPTION_HEIGHT", new Integer( 50 ) },
		{ "BUTTON_WIDTH", new Integer( 84 ) },
		{ "BUTTON_HEIGHT", new Integer( 24 ) },
		{ "NOTE_PANEL_WIDTH", new Integer( 450 ) },
		{ "NOTE_PANEL_HEIGHT", new Integer( 70 ) }
	};
}
