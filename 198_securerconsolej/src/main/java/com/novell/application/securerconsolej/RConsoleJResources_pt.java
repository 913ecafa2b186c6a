/*
 * Supplies the Portuguese user-interface strings of the console client as key-to-text pairs for
 * java.util.ResourceBundle, which selects the class by its _pt suffix for Portuguese locales. The
 * pairs are read once through getContents and then served from the bundle's cached map. Texts with
 * {0} and {1} are MessageFormat patterns taking a host and a port; the other entries are labels,
 * messages and the command-line usage text.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

/**
 * A class which holds strings for localization in Portuguese.
 */
public class RConsoleJResources_pt extends ListResourceBundle {

	/**
	 * Gives ListResourceBundle the shared static array, not a copy; the bundle reads it once on
	 * first lookup and caches the pairs, so later edits to the array have no effect.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a {key, value} pair; a null key or value makes loading throw
	 * NullPointerException, and a repeated key lets the later row win. Accented letters here are
	 * literal characters, not Unicode escapes, so the compiled text is right only when javac reads
	 * the file in the encoding it was saved in. If a port reaches a pattern as an Integer rather
	 * than a String, MessageFormat formats it as a number with grouping, so noConMsg with
	 * {1}=16800 shows "16.800" under a Portuguese locale instead of "16800".
	 */
	static final Object[][] contents =
	{
		{
			"usage",
			"\nUso:\n" +
			"<agente> [<porta do agente>] [-sync] [-proxy <proxy> [<porta do proxy>] [-spx|-tcp]]\n\n" +
			"<agente> ........... Endereço IP ou IPX ou nome de host ou nome do servidor NetWare\n" +
			"<porta do agente> ...... Soquete TCP (padrão: 2034) ou porta SPX (padrão: 16800)\n" +
			"-sync ............. Sincronizar com a tela ativa do servidor\n" +
			"-proxy ............ Usar proxy RConsoleJ\n" +
			"<endereço do proxy> ... Endereço IP ou nome de host do proxy RConsoleJ\n" +
			"<porta do proxy> ...... Soquete TCP do proxy (2035)\n" +
			"-spx .............. Forçar comunicação SPX com o agente\n" +
			"-tcp .............. Forçar comunicação TCP com o agente\n"
		},
		{ "error", "Erro: " },
		{ "badSwitchMsg", "Switch de linha de comando desconhecido:" },
		{ "badParamMsg", "Parâmetro inesperado:" },
		{ "badAportMsg", "Porta do agente não numérica:" },
		{ "badPportMsg", "Porta do proxy não numérica:" },
		{ "badProtMsg", "Proxy inesperado para o protocolo do agente:" },
		{ "destrMsg", "Esta tela está destruída" },
		{ "lockMsg", "Esta tela está bloqueada" },
		{ "discMsg", "Desconectado" },
		{ "deniedMsg", "Senha inválida" },
		{ "badParam", "Parâmetro inválido transmitido" },
		{ "unauthorizeLogin", "Usuário não autorizado..." },
		{ "downMsg", "falha na conexão" },
		{ "noProxyMsg", "Endereço de Proxy não especificado" },
		{ "noAgentMsg", "Endereço do Agente não especificado" },
		{ "noConMsg", "não é possível conectar a: {0} porta: {1}" },
		{ "noHostMsg", "host desconhecido: {0}" },
		{ "isProxyMsg", "conectado a um proxy em: {0} porta: {1}" },
		{ "badProxyMsg", "não há proxy em: {0} porta: {1}" },

		{ "exit", "Sair" },
		{ "exitDescription", "Sair do Remote Console Java" },
		{ "help", "Ajuda" },
		{ "helpDescription", "Iniciar a Ajuda do Remote Console Java" },
		{ "ipaddr", "Servidor" },
		{ "passwd", "Senha" },
		{ "rservers", "Servidores Remotos" },
		{ "connect", "Conectar" },
		{ "connectDescription", "Conectar ao Servidor" },
		{ "expand", "Avançado>>" },
		{ "collapse", "<<Padrão" },
		{ "rsport", "No. da Porta do Servidor Remoto" },
		{ "viaproxy", "Conectar através do proxy" },
		{ "port", "Número da porta" },
		{ "aprot", "Protocolo do Agente" },
		{ "tcp", "TCP" },
		{ "spx", "SPX" },
		{ "any", "Qualquer" },
		{ "constatus", "Aguardando resposta..." },
		{ "screens", "Telas do Servidor" },
		{ "prev", "Tela anterior" },
		{ "next", "Próxima Tela" },
		{ "sync", "Sincronizar" },
		{ "activate", "Ativar" },
		{ "disconnect", "Desconectar" },
		{ "reload", "Recarregar" },
		{ "direct", "Conectar Diretamente" },
		{ "proxy", "Conectar via Proxy" },
		{ "connOpt", "Opções de Conexão" },
		{ "rserverHdr", "Servidor Remoto" }, //for remote servers
		{ "prxysvrHdr", "Servidor Proxy" }, //for proxy servers
		{ "proxyRemoteServers", "Servidores Proxy Remotos" },
		{ "status", "Status:" },
		{ "secure", "IP Seguro" },
		{ "unsecure", "IP Não-seguro" },
		{ "nds", "Senha do NDS" },
		{ "agent", "Senha do Agente" },
		{ "oldAgent", "Não é possível conectar-se ao agente anterior do Rconsole" },
		{ "oldAgentMsg1", "O servidor NetWare de destino está desatualizado" },
		{ "oldAgentMsg2", "RConsole  Agent  v1.00. Faça o upgrade para" },
		{ "oldAgentMsg3", "ManageWise RConsoleJ Agent v2.0." },
		{ "oldAgentError", "Conexão não estabelecida." },
		{ "warning", "Aviso do RConsoleJ" },
		{ "bufferinput", "Entrada do Buffer" },
		{ "sendbuffer", "Enviar" },
		{ "sendBufferTip", "Enviar o Buffer" },
		{ "ServListOKLabel", "OK" },
		{ "ServListCancelLabel", "Cancelar" },
		{ "ServListHelpLabel", "Ajuda" },
		{ "ServListTitle", "Selecionar um servidor para o console remoto" },
		{ "remoteList", "Lista de Servidores Remotos" },
		{ "secureList", "Lista de Servidores Remotos" },
		{ "prxyList", "Lista de Servidores Proxy" },
		{ "JSLPnoRmservers", "Não foram descobertos servidores com capacidade remota" },
		{ "JSLPnoPxservers", "Nenhum servidor com recurso de proxy descoberto" },
		{ "activeFlag", " (ativo)" },
		{ "explore", "Explorador" },
		{ "connectionProtocols", "Protocolos de Conexão" },
		{ "connectionMethods", "Métodos de Conexão" },
		{ "serverAddress", "Endereço do Servidor" },
		{ "agentPassword", "Senha do Agente" },
		{ "portNumber", "Número da porta"},
		{ "listOfScreens", "Lista de Telas"},
		{ "syncScreen", "Sincronizar Tela"},
		{ "activateScreen", "Ativar Tela"},
		{ "bufferedInputDescription", "Texto de Entrada do Buffer"},
		{ "Select_A_Server", "Selecionar um Servidor"},
		{ "PlaceHolder", "   "}
	};
}
