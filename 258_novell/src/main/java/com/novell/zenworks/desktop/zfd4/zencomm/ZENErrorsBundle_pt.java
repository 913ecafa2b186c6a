/*
 * Portuguese versions of the same error messages, keyed by the same "Key_String_..." names as the
 * French bundle in this package. ResourceBundle.getBundle selects this class when the requested
 * locale's language is Portuguese, matching on the "_pt" suffix of the class name. On the first
 * key lookup, ListResourceBundle pulls the table through getContents into a private map, and
 * answers each later request from that map. Keys missing here are looked for in the parent bundle.
 */
package com.novell.zenworks.desktop.zfd4.zencomm;

import java.util.ListResourceBundle;

/**
 * All behaviour comes from ListResourceBundle, and this subclass only contributes data. Adding a
 * message means adding the same key to every language bundle of this base name. Otherwise a
 * Portuguese user would get the parent bundle's text, or a MissingResourceException if no bundle
 * in the chain has that key.
 */
public class ZENErrorsBundle_pt extends ListResourceBundle {

    /**
     * The superclass invokes this lazily, once per loaded bundle instance, when the first
     * handleGetObject call needs the lookup table. Every row it returns must be a two-element
     * pair, with a String key first and a non-null value second. A null in either slot raises
     * NullPointerException during that first load.
     */
    public Object[][] getContents() {
		// Returns the static array by reference, so every call sees the same rows. Edits made to
		// it after the superclass has built its map do not change what an already loaded bundle
		// returns.
		return contents;
	}

	/**
	 * Each inner array is one key and message pair. Only the key matters for lookup, so rows can
	 * be regrouped or reordered freely. A repeated key would silently replace the earlier row,
	 * since the pairs go into a hash map in array order. Most messages start with a number
	 * followed by a colon, which appears to the user as part of the text. The two "Nenhum Erro."
	 * rows and the two permission rows carry no such prefix. An embedded "\n" is returned as a
	 * literal line break within the message string.
	 */
	static final Object[][] contents = {
        
        {"Key_String_NO_ZEN_ERROR",				"Nenhum Erro."},
        {"Key_String_NO_SECURITY_ERROR",			    "Nenhum Erro."},

	{"Key_String_INTERNAL_ERROR",				    "1891: Se o erro persistir, entre em contato com a Novell Technical Services e especifique esse código de erro."},
	{"Key_String_INSUFFICIENT_MEMORY",			    "1892: Memória insuficiente. Libere alguns recursos e tente novamente."},
	{"Key_String_ADDRESS_RESOLUTION_ERROR",			"1897: Não é possível resolver o endereço da estação de trabalho. Verifique o endereço e tente novamente."},
	{"Key_String_STREAM_SOCKET_ERROR",			    "1898: Não é possível conectar-se ao Agente de Gerenciamento Remoto."},
	{"Key_String_SOCKET_ERROR",				        "1899: A conexão com o Agente de Gerenciamento Remoto foi encerrada."},
	{"Key_String_ESTABLISH_CONNECTION_ERROR",		"1900: Não é possível conectar-se ao Agente de Gerenciamento Remoto.\nVerifique se o Agente está sendo executado na estação de trabalho gerenciada\ne se é compatível com este Console de Gerenciamento Remoto."},

	{"Key_String_UNSATISFIED_LINK_ERROR",			"1881: Uma versão inconsistente do arquivo zencutil.dll foi detectada. Reinstale os snap-ins de Gerenciamento Remoto do ZENworks."},
	{"Key_String_UNSATISFIED_LINK_ZENCUTIL_ERROR",	"1882: Não é possível localizar o arquivo zencutil.dll no caminho."},
	{"Key_String_UNSATISFIED_LINK_NDSACCESS_ERROR",	"1883: Não é possível localizar o arquivo ndsaccess.dll no caminho."},

	{"Key_String_AUTHENTICATION_MODE_UNAVAILABLE_ERROR",
										        "1801: Este modo de autenticação atualmente não está disponível na máquina de destino."},
	{"Key_String_RM_OPERATION_UNAVAILABLE_ERROR",
										        "1802: Esta operação no momento não está disponível na máquina de destino."},
	{"Key_String_INVALID_AUTHENTICATION_TYPE_ERROR", 
										        "1803: Se o erro persistir, entre em contato com a Novell Technical Services e especifique esse código de erro."},
	{"Key_String_UNICODE_CONVERSION_ERROR",			"1804: Se o erro persistir, entre em contato com a Novell Technical Services e especifique esse código de erro."},
	{"Key_String_RM_OPERATION_BUSY",			    "1805: Esta operação no momento está sendo executada na máquina de destino e não estará disponível."},
	{"Key_String_INCOMPATIBLE_AGENT_ERROR", 		"1806: Esta operação não é suportada pelo Agente de Gerenciamento Remoto executado na máquina de destino."},

	{"Key_String_ERR_PASSWORD_NOT_SET",			    "1451: A operação é negada porque não está definida uma senha na máquina de destino."},
	{"Key_String_ERR_PASSWORD_SALT_VALUE_NOT_SET",	"1452: A senha está corrompida na máquina de destino. Redefina a senha e tente novamente."},
	{"Key_String_SESSION_INITIATION_PACKET_ERROR",	"1453: Se o erro persistir, entre em contato com a Novell Technical Services e especifique esse código de erro."},
	{"Key_String_MATCH_PASSWORD_PACKET_ERROR",		"1454: Se o erro persistir, entre em contato com a Novell Technical Services e especifique esse código de erro."},
	{"Key_String_PASSWORD_MISMATCH",			    "1455: A senha especificada está incorreta. Digite a senha correta e tente novamente."},

	{"Key_String_ERR_NDS_SERVER_UNREACHABLE",   	"1456: O Agente de Gerenciamento Remoto não pode ler as informações do servidor eDirectory.\nVerifique se o objeto da estação de trabalho é válido e se o servidor de Camada Intermediária está ativo."},
	{"Key_String_WS_UNREGISTERED_ERROR",			"1457: A estação de trabalho de destino não está registrada."},
	{"Key_String_NOT_WS_OBJECT",			    	"1458: O Agente de Gerenciamento Remoto não pode localizar o objeto de estação de trabalho\ncorrespondente a seu DN no eDirectory."},
	{"Key_String_NOT_NDS_OBJECT",			    	"1459: O Agente de Gerenciamento Remoto não pode localizar o objeto de estação de trabalho\ncorrespondente a seu DN no eDirectory."},
	
    {"Key_String_ERR_NO_PERMISSION_GRANT",              "O usuário negou a permissão para iniciar a operação."},
    {"Key_String_ERR_PERMISSION_TIMEOUT",               "Esgotado tempo de espera da solicitação para conceder permissão. Tente novamente mais tarde."},
    		
	{"Key_String_ERR_NDS_VERIFY_ADDRESSINFO", 		"1461: O Agente de Gerenciamento Remoto não pode verificar as informações de endereço.\nA opção para conexões no NAT deve ser habilitada na(s) página(s) de propriedades."},
	{"Key_String_ERR_NDS_VERIFY_DNINFO",			"1462: O Agente de Gerenciamento Remoto não pode verificar as informações constantes do eDirectory."},
	{"Key_String_ERR_NDS_VERIFY_PORTINFO", 			"1463: O Agente de Gerenciamento Remoto não pode verificar as informações de endereço.\nA opção para conexões no NAT deve ser habilitada na(s) página(s) de propriedades."},
	{"Key_String_WRITE_PERMISSION_DENIED", 			"1476: Você não tem os direitos para executar a operação."},
	{"Key_String_NDS_WRITE_FAILED",				    "1477: Não é possível gravar no eDirectory.\nVerifique se você tem os direitos para executar a operação."},
	{"Key_String_NO_SERVER_ADDRESS_ERROR",  		"1478: Não é possível ler o endereço IP do servidor que executa o eDirectory.\nVerifique se o servidor tem um endereço IP válido."},
	{"Key_String_CONTACT_NDS_FAILED",			    "1479: Não é possível entrar em contato com o servidor que executa o eDirectory. Verifique se o servidor está ativo.\nSe o erro persistir, entre em contato com a Novell Technical Services e especifique o código de erros."},
	{"Key_String_TREENAME_NULL_ERROR",			    "1480: Não é possível obter o nome da árvore da estação de trabalho."},
	{"Key_String_WHOAMI_ERROR",					    "1481: Não é possível obter o DN do Operador Remoto que efetuou login no eDirectory."},
	{"Key_String_WS_NOT_FOUND",					    "1482: Não é possível localizar o objeto da estação de trabalho no eDirectory."},
	{"Key_String_WS_ADDRESS_READ_FAILED",			"1483: Não é possível ler o endereço IP do objeto de estação de trabalho.\nVerifique se você tem os direitos na estação de trabalho de destino."},
	{"Key_String_IP_ADDRESS_READ_FAILED",			"1484: Não é possível ler o endereço IP do objeto de estação de trabalho.\nVerifique se a estação de trabalho foi explorada."},
	{"Key_String_MAC_ADDRESS_READ_FAILED",			"1485: Não é possível ler o endereço MAC do objeto de estação de trabalho.\nVerifique se a estação de trabalho foi explorada e se você tem os direitos na estação de trabalho de destino."},
	{"Key_String_SUBNET_ADDRESS_READ_FAILED",		"1486: Não é possível ler a máscara de subrede do objeto de estação de trabalho.\nVerifique se a estação de trabalho foi explorada e se você tem os direitos na estação de trabalho de destino."},
	{"Key_String_OBSOLETE_WS_OBJECT",			    "1487: Você está tentando iniciar a operação de um objeto de estação de trabalho obsoleto ou inválido. Verifique se o objeto de estação de trabalho é válido."},
	{"Key_String_OBSOLETE_WS_TREE",				    "1488: A estação de trabalho não é mais importada para a árvore de onde você está tentando iniciar a operação. A sessão de Gerenciamento Remoto não pode prosseguir."},
	{"Key_String_WS_NOT_IMPORTED_DS_AUTH_ERROR",	"1489: A estação de trabalho não é importada para a árvore. O modo de diretório da autenticação não está disponível."},
	{"Key_String_UNEXPECTED_REPLY_ERROR",			"1490: O Console de Gerenciamento Remoto recebeu uma resposta inesperada do Agente de Gerenciamento Remoto. A sessão de Gerenciamento Remoto não pode prosseguir."},
	{"Key_String_INVALID_ERROR_CODE",				"1500: Se o erro persistir, entre em contato com a Novell Technical Services e especifique esse código de erro."}

	};

}
