// Stand-in for the web admin host's (eMFrame) plug-in context: the servlet request, the login
// session's objects, the object history, the web application's folder and the host's settings.
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

public interface PluginContext
{
    public I18NServletRequest getHttpServletRequest();

    /** The servlet request, as getHttpServletRequest. */
    public I18NServletRequest getRequest();

    public AuthenticationBroker getAuthenticationBroker();

    /** Adds an object to the user's list of recently used objects. */
    public void addToHistory(ObjectEntry entry);

    /** Removes the object of that name from the list of recently used objects. */
    public void removeFromHistory(String name);

    /** The folder of the web application. */
    public String getWebappHome();

    /** The host's settings (no settings file ships, so they start empty). */
    public Properties geteMFrameConfigProperties();
}
