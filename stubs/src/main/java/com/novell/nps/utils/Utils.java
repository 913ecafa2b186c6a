// Stand-in for the web portal's utilities: the template a task's result is merged into, packed
// string lists and message formatting.
package com.novell.nps.utils;

import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Vector;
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

    /** Packs strings into one (comma separated, commas and backslashes escaped with a backslash). */
    public static String pack(String[] values, PluginContext context)
    {
        StringBuffer packed = new StringBuffer();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                packed.append(',');
            packed.append(values[i].replace("\\", "\\\\").replace(",", "\\,"));
        }
        return packed.toString();
    }

    /** The strings pack packed. */
    public static String[] unpack(String packed, PluginContext context)
    {
        Vector values = new Vector();
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < packed.length(); i++)
        {
            char c = packed.charAt(i);
            if (c == '\\' && i + 1 < packed.length())
                value.append(packed.charAt(++i));
            else if (c == ',')
            {
                values.addElement(value.toString());
                value.setLength(0);
            }
            else
                value.append(c);
        }
        if (packed.length() > 0)
            values.addElement(value.toString());
        String[] a = new String[values.size()];
        values.copyInto(a);
        return a;
    }

    /** The message with its {n} placeholders filled. */
    public static String formatMessage(String pattern, Object[] arguments)
    {
        return MessageFormat.format(pattern, arguments);
    }
}
