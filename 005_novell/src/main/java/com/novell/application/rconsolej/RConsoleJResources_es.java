/*
 * Spanish user interface and command-line texts for the remote console client. getContents returns
 * one static table of key-text pairs. ResourceBundle.getBundle selects this class for Spanish
 * locales by its _es suffix, and callers then fetch each text by key. The table holds the usage
 * help, error prefixes and messages, some with {0} and {1} slots for a host and a port. It also
 * holds labels for the connect form, the screen browser and the server list dialog.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; key lookup, getKeys and
 * the fallback to a parent bundle for keys absent here come from the base class.
 */
public class RConsoleJResources_es extends ListResourceBundle {

    /**
     * Returns the shared static array itself on every call rather than building a new one.
     */
    public Object[][] getContents() {
	return contents;
    }

    /**
     * A key that is missing or misspelled here is looked up in the parent chain, and getString
     * throws MissingResourceException if no bundle has it. The usage entry is joined at compile
     * time from lines that each end in a newline, and the port numbers it shows are display text
     * only. Prefixes such as error and badSwitchMsg end in a space so the offending argument can
     * follow, and activeFlag starts with one so it can be appended to a server name.
     */
    static final Object[][] contents = {
	{"usage",        "\nUso:\n" +
	    "<agente> [<puerto agente>] [-sincr.] [-proxy <delegado> [<puerto delegado>] [-spx|-tcp]]\n" +
	    "\n" +
	    "<agente> ........... Dirección IP o IPX o el nombre host o el del servidor NetWare\n" +
	    "<puerto agente> ...... Zócalo TCP (por defecto 2034) o el puerto SPX  (por defecto 16800)\n"  +
	    "-sincr. ............. Se sincroniza con la ventana activa del servidor\n" +
	    "-proxy ............ Use el delegado RConsoleJ\n" +
	    "<dirección del delegado> ... La dirección IP o el nombre host del delegado RConsoleJ\n" +
	    "<puerto delegado> ...... Zócalo TCP del delegado (2035)\n" +
	    "-spx .............. Fuerza la comunicación SPX del agente\n" +
	    "-tcp .............. Fuerza la comunicación TCP del agente\n"},
	{"error",        "Error: "},
        {"badSwitchMsg",  "Conmutador desconocido de línea de comando: "},
	{"badParamMsg",  "Parámetro no esperado : "},
        {"badAportMsg",   "El puerto agente no es numérico: "},
	{"badPportMsg",   "El puerto delegado no es numérico: "},
	{"badProtMsg",   "Delegado no esperado del protocolo agente: "},
        {"destrMsg",     "Está pantalla está destruida"},
        {"lockMsg",      "Esta pantalla está bloqueada"},
        {"discMsg",      "Desconectado"},
	{"deniedMsg",    "Contraseña incorrecta"},
	{"downMsg",      "Falló la conexión"},
	{"noProxyMsg",   "No se especificó la dirección del delegado"},
        {"noAgentMsg",   "No se especificó la dirección del agente"},
	{"noConMsg",     "No se puede conectar con: {0} puerto: {1}"},
	{"noHostMsg",    "Host desconocido: {0}"},
	{"isProxyMsg",   "conectado a un delegado en: {0} puerto: {1}"},
	{"badProxyMsg",  "no es un delegado en: {0} puerto: {1}"},
        
	{"exit",         "Salir"},
	{"help",         "Ayuda"},
	{"ipaddr",       "Dirección del servidor"},
	{"passwd",       "Contraseña"},
	{"rservers",     "Servidores remotos"},
	{"connect",      "Conectar"},
	{"expand",       "Avanzada>>"},
	{"collapse",     "<<Estándar"},
	{"rsport",       "Nº de puerto"},
	{"viaproxy",     "Se conecta vía servidor alterno"},
	{"port",         "Nº de puerto"},
	{"aprot",        "Protocolo agente"},
	{"tcp",          "TCP"},
	{"spx",          "SPX"},
	{"any",          "Cualquiera"},
	{"constatus",    "A la espera de respuesta..."},
        {"screens",      "Pantallas del servidor"},
	{"prev",         " << "},
	{"next",         " >> "},
        {"sync",         "Sincr."},
	{"activate",     "Activar"},
        {"disconnect",   "Desconectar"},
        {"reload",        "Recargar"},
        {"ServListOKLabel","Aceptar"},
        {"ServListCancelLabel","Cancelar"},
        {"ServListHelpLabel","Ayuda"},
        {"ServListTitle","Activar la consola remota en un servidor"},
        {"JSLPnoservers","No existen servidores con capacidad remota"},
        {"activeFlag"," (activo)"}
    };
}
