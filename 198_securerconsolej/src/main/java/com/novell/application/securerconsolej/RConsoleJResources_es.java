/*
 * Gives the Spanish wording of the console's interface: the usage text for the command-line
 * syntax, error and status messages, menu items with their descriptions, dialog labels for
 * choosing a server, and the names of connection options and protocols. ResourceBundle.getBundle
 * returns this bundle for Spanish locales, and each text is found by its key. In entries whose
 * text contains {0} and {1}, {0} reads as the host and {1} as the port, while noHostMsg takes only
 * {0}. The three oldAgentMsg keys make up one message that reads in sequence.
 */
package com.novell.application.securerconsolej;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it only supplies data. Lookup, key enumeration and the
 * MissingResourceException for a key found in no bundle come from the base classes, so adding a
 * text means adding a row to contents.
 */
public class RConsoleJResources_es extends ListResourceBundle
{
    /**
     * Returns the same static array on every call. The base class reads it on the first lookup and
     * keeps its own table, so later edits to the array would not show up.
     */
    public Object[][] getContents() { return contents; }
    
    /**
     * Each row is a key and then its text, both non-null, or the first lookup throws
     * NullPointerException; a key listed twice keeps its last text. A key written in a row is
     * looked up exactly, including case, as in Select_A_Server and PlaceHolder. The trailing
     * spaces after many commas lie outside the strings and change nothing. The usage text is
     * several constants joined with + and folded into one string at compile time, and its ports
     * 2034, 16800 and 2035 are wording only. Spacing inside values is kept as written, such as the
     * leading space of activeFlag and the two spaces in status.
     */
    static final Object[][] contents =
    {     
	{ "usage", 
	"\nUso:\n<agente> [<puerto agente>] [-sync] [-proxy <alterno> [<puerto alterno>] [-spx|-tcp]]\n\n"
	+ "<agente> ........... direcci\u00f3n IP o IPX o nombre de host o de servidor NetWare\n"
	+ "<puerto agente> ...... z\u00f3calo TCP (por defecto 2034) o puerto SPX (por defecto 16800)\n"
	+ "-sync ............. sincronizar con la pantalla activa del servidor\n"
	+ "-proxy ............ utilizar alterno (proxy) de RConsoleJ\n"
	+ "<direcci\u00f3n del alterno> ... direcci\u00f3n IP o nombre de host del alterno (proxy) de RConsoleJ\n"
	+ "<puerto del alterno> ...... z\u00f3calo TCP del alterno (proxy) (2035)\n"
	+ "-spx .............. forzar comunicaci\u00f3n SPX con el agente\n"
	+ "-tcp .............. forzar comunicaci\u00f3n TCP con el agente\n" }, 
        { "error", "Error: " }, 
        { "badSwitchMsg", "Conmutador de l\u00ednea de comandos desconocido:" }, 
        { "badParamMsg",  "Par\u00e1metro inesperado :" }, 
        { "badAportMsg", "El puerto del agente no es num\u00e9rico:" }, 
        { "badPportMsg", "El puerto del alterno (proxy) no es num\u00e9rico:" }, 
        { "badProtMsg",  "Alterno (proxy) no esperado para el protocolo del agente:" }, 
        { "destrMsg",    "Est\u00e1 pantalla est\u00e1 destruida" }, 
        { "lockMsg",     "Esta pantalla est\u00e1 bloqueada" }, 
        { "discMsg",     "Desconectado" }, 
        { "deniedMsg",   "Contrase\u00f1a no v\u00e1lida" }, 
	{ "badParam", "Se ha pasado un par\u00e1metro no v\u00e1lido" }, 
        { "unauthorizeLogin", "Usuario no autorizado..."}, 
        { "downMsg", "fallo en la conexi\u00f3n" }, 
        { "noProxyMsg", "No se ha especificado la direcci\u00f3n del alterno (proxy)" }, 
        { "noAgentMsg", "No se ha especificado la direcci\u00f3n del agente" }, 
        { "noConMsg", "no se puede conectar con: {0} puerto: {1}" }, 
        { "noHostMsg", "host desconocido: {0}"}, 
        { "isProxyMsg", "conectado a un alterno (proxy) en: {0} puerto: {1}" }, 
        { "badProxyMsg", "no es un alterno (proxy) en: {0} puerto: {1}" }, 
        { "exit", "Salir" }, 
        { "exitDescription", "Salir de Remote Console Java" }, 
        { "help", "Ayuda" }, 
        { "helpDescription", "Lanzar Ayuda de Remote Console Java" }, 
        { "ipaddr", "Servidor" }, 
        { "passwd", "Contrase\u00f1a" }, 
        { "rservers", "Servidores remotos" }, 
        { "connect", "Conectar" }, 
        { "connectDescription", "Conectar al servidor" }, 
        { "expand", "Avanzado>>" }, 
        { "collapse", "<<Est\u00e1ndar" }, 
        { "rsport", "N\u00famero de puerto del servidor remoto" }, 
        { "viaproxy", "Conectar v\u00eda servidor alterno (proxy)" }, 
        { "port", "N\u00ba de puerto" }, 
        { "aprot", "Protocolo del agente" }, 
        { "tcp", "TCP" }, 
        { "spx", "SPX" }, 
        { "any", "Cualquiera" }, 
        { "constatus", "A la espera de respuesta..." }, 
        { "screens", "Pantallas del servidor" }, 
        { "prev", "Pantalla previa" }, 
        { "next", "Pantalla siguiente" }, 
        { "sync", "Sincronizar" }, 
        { "activate", "Activar" }, 
        { "disconnect", "Desconectar" }, 
        { "reload", "Volver a cargar" }, 
        { "direct", "Conectar directamente" }, 
        { "proxy", "Conectar por medio del alterno (proxy)" }, 
        { "connOpt", "Opciones de conexi\u00f3n" }, 
        { "rserverHdr", "Servidor remoto" }, 
        { "prxysvrHdr", "Servidor alterno (proxy)" }, 
        { "proxyRemoteServers", "Servidores alternos (proxy) remotos" }, 
        { "status", "Estado  :" }, 
        { "secure", "IP con seguridad" }, 
        { "unsecure", "IP sin seguridad" }, 
        { "nds", "Contrase\u00f1a de NDS" }, 
        { "agent", "Contrase\u00f1a del agente" }, 
        { "oldAgent", "No es posible conectarse a una versi\u00f3n anterior de Rconsole Agent" }, 
        { "oldAgentMsg1", "La versi\u00f3n del servidor NetWare de destino ejecuta una versi\u00f3n anterior de" }, 
        { "oldAgentMsg2", "RConsole Agent (v1.00). Realice la actualizaci\u00f3n a" }, 
        { "oldAgentMsg3", "ManageWise RConsoleJ Agent v2.0 ." }, 
        { "oldAgentError", "No se ha establecido ninguna conexi\u00f3n." }, 
        { "warning", "Advertencia de RConsoleJ" }, 
        { "bufferinput", "Entrada de buffer" }, 
        { "sendbuffer", "Enviar" }, 
        { "sendBufferTip", "Enviar el buffer" }, 
        { "ServListOKLabel", "Aceptar" }, 
        { "ServListCancelLabel", "Cancelar" }, 
        { "ServListHelpLabel", "Ayuda" }, 
        { "ServListTitle", "Seleccionar un servidor para la consola remota" }, 
        { "remoteList", "Lista de servidores remotos" }, 
        { "secureList", "Lista de servidores remotos" }, 
        { "prxyList", "Lista de servidores alternos (proxy)" }, 
        { "JSLPnoRmservers", "No existen servidores con capacidad remota" }, 
        { "JSLPnoPxservers", "No existen servidores con capacidad de alterno (proxy)" }, 
        { "activeFlag", " (activo)" }, 
        { "explore", "Explorador" }, 
        { "connectionProtocols", "Protocolos de conexi\u00f3n" }, 
        { "connectionMethods", "M\u00e9todos de conexi\u00f3n" }, 
        { "serverAddress", "Direcci\u00f3n del servidor:" }, 
        { "agentPassword", "Contrase\u00f1a del agente" }, 
        { "portNumber", "N\u00ba de puerto" }, 
        { "listOfScreens", "Lista de pantallas" }, 
        { "syncScreen", "Sincronizar pantalla" }, 
        { "activateScreen", "Activar pantalla" }, 
        { "bufferedInputDescription","Texto de entrada del buffer" }, 
        { "Select_A_Server", "Seleccionar un servidor" }, 
        {"PlaceHolder",      "   "}
    };
}
