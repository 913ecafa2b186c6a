// Stand-in for the web portal's utilities: the template a task's result is merged into.
package com.novell.nps.utils;

import com.novell.emframe.dev.TaskContext;

import java.util.Map;
import java.util.WeakHashMap;

public class Utils
{
    private static final Map mergeTemplates = new WeakHashMap();

    /** Sets the template the request's result is shown with (e.g. "dev.GenErr"). */
    public static void setMergeTemplate(TaskContext context, String template)
    {
        synchronized (mergeTemplates)
        {
            mergeTemplates.put(context, template);
        }
    }

    /** The template set for the request, or null for the task's own. */
    public static String getMergeTemplate(TaskContext context)
    {
        synchronized (mergeTemplates)
        {
            return (String) mergeTemplates.get(context);
        }
    }
}
