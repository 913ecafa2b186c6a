// Stand-in for the web admin host's (eMFrame) task: one action of a plug-in, run for a request;
// it fills the result strings its page template shows.
package com.novell.emframe.dev;

import java.util.Properties;

public abstract class Task
{
    /**
     * @param context the request's context
     * @param resultStrings values for the template
     * @return false when the request ended in an error; its page (e.g. dev.GenErr) shows the message
     */
    public abstract boolean execute(TaskContext context, Properties resultStrings);

    private String moduleStylesheet;

    /** Sets the page (stylesheet) the task's result is shown with. */
    public void setModuleStylesheet(String stylesheet)
    {
        moduleStylesheet = stylesheet;
    }

    public String getModuleStylesheet()
    {
        return moduleStylesheet;
    }
}
