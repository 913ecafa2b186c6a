// Stand-in for the web admin host's (eMFrame) plug-in context: a task context that also gives
// the servlet request.
package com.novell.emframe.dev;

import javax.servlet.http.HttpServletRequest;

public interface PluginContext extends TaskContext
{
    public HttpServletRequest getHttpServletRequest();
}
