/*
 * Holds the Portuguese text for the remote console client, which ResourceBundle.getBundle finds
 * through the _pt suffix of the class name. The framework calls getContents, reads the pairs into
 * its own lookup and answers getString calls from them. A key missing here falls back to the
 * parent bundle.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJResources_pt extends ListResourceBundle
{
    /**
     * Returns the static array itself, not a copy, so every instance of this bundle reads the same
     * rows.
     */
    public Object[][] getContents() {

	return contents;
    }

    /**
     * Rows are key/text pairs in the same key order as the other language tables. The usage entry
     * opens and closes with a newline so that it stands on its own lines when printed. The message
     * entries that end in a colon and space expect a value to follow them. In noConMsg, isProxyMsg
     * and badProxyMsg, {0} is the address and {1} is the port.
     */
    static final Object[][] contents = {
		{ "usage" , "\nUso:\n<agente> [<porta do agente>] [-sinc] [-proxy <proxy> [<porta proxy>] [-spx|-tcp]]\n\n<agente> ........... endereço IP ou IPX ou nome de host ou nome de servidor NetWare\n<porta agente> ...... soquete TCP (2034 default) ou porta SPX (16800 default)\n-sinc ............. sincronizar com a tela ativa do servidor\n-proxy ............ usar proxy RConsoleJ\n<endereço do proxy> ... endereço IP ou nome do host do proxy RConsoleJ\n<porta do proxy> ...... soquete TCP do proxy (2035)\n-spx .............. forçar comunicação SPX ao agente\n-tcp .............. forçar comunicação TCP ao agente\n"},
		{ "error" , "Erro: "},
		{ "badSwitchMsg" , "Switch de linha de comando desconhecida : "},
		{ "badParamMsg" , "Parâmetro não esperado : "},
		{ "badAportMsg" , "Porta do agente não é numérica: "},
		{ "badPportMsg" , "Porta do proxy não é numérica: "},
		{ "badProtMsg" , "Proxy inesperado ao protocolo do agente: "},
		{ "destrMsg" , "Esta tela está destruída"},
		{ "lockMsg" , "Esta tela está bloqueada"},
		{ "discMsg" , "Desconectado"},
		{ "deniedMsg" , "Senha inválida"},
		{ "downMsg" , "falha na conexão"},
		{ "noProxyMsg" , "Endereço de Proxy não especificado"},
		{ "noAgentMsg" , "Endereço de Agente não especificado"},
		{ "noConMsg" , "não é possível conectar a: {0} porta: {1}"},
		{ "noHostMsg" , "host desconhecido: {0}"},
		{ "isProxyMsg" , "conectado a um proxy em: {0} porta: {1}"},
		{ "badProxyMsg" , "não é proxy em: {0} porta: {1}"},
		{ "exit" , "Sair"},
		{ "help" , "Ajuda"},
		{ "ipaddr" , "Endereço do Servidor"},
		{ "passwd" , "Senha"},
		{ "rservers" , "Servidores Remotos"},
		{ "connect" , "Conectar"},
		{ "expand" , "Avançado>>"},
		{ "collapse" , "<<Normal"},
		{ "rsport" , "Porta do Servidor Remoto"},
		{ "viaproxy" , "Conectar através do proxy"},
		{ "port" , "Nº da Porta"},
		{ "aprot" , "Protocolo do Agente"},
		{ "tcp" , "TCP"},
		{ "spx" , "SPX"},
		{ "any" , "Qualquer"},
		{ "constatus" , "Aguardando resposta..."},
		{ "screens" , "Telas do Servidor"},
		{ "prev" , " << "},
		{ "next" , " >> "},
		{ "sync" , "Sinc"},
		{ "activate" , "Ativar"},
		{ "disconnect" , "Desconectar"},
		{ "reload" , "Recarregar"},
		{ "ServListOKLabel" , "OK"},
		{ "ServListCancelLabel" , "Cancelar"},
		{ "ServListHelpLabel" , "Ajuda"},
		{ "ServListTitle" , "Selecionar um servidor para o console remoto"},
		{ "JSLPnoservers" , "Não foram descobertos servidores com capacidade remota"},
		{ "activeFlag" , " (activo)"},
    };
}
