// Stand-in for the web admin host's (eMFrame) task context: what a task's page is given for one
// request, a plug-in context with the user's locale.
package com.novell.emframe.dev;

import java.util.Locale;

public interface TaskContext extends PluginContext
{
    /** The locale of the user's browser. */
    public Locale getLocale();
}
