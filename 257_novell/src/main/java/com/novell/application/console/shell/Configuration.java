package com.novell.application.console.shell;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

/*****************************************************************************
 * Configuration class encapsulates configuration information that we keep
 * in the preferences object.
 *****************************************************************************/
class Configuration
{
    /**
     * Reads keys "ShellCfg.<obj>.<param>.<type>.<i>" from i = 0 up to the first missing one. A gap
     * ends the list. Example: .0 and .1 present and .2 missing gives two entries, and any .3 is
     * never read.
     */
    private static String[] getList(Object param, Object obj, String type) {
        String value = null;
        Array list = new Array();
        int i;

        // get the stored values
        for (i = 0; true; i++) {
            value = ShellPreferences.getValue(
                                        "ShellCfg." + obj + "." + param + "." +
                                        type + "." + i);
            if (value != null) {
                list.add(value);
            }
            else {
                // Number of modules is returned in i
                break;
            }
        }

        // Puts the next available item from the enumeration in the content of an array
        Enumeration e = list.elements();
        // i equals the number of values read here. The post-increment happens after the size is
        // taken, so it does not change the array length.
        String[] tab = new String[i++];
        for (int j = 0; e.hasMoreElements(); j++) {
            tab[j] = (String)e.nextElement();
        }
        list = null;
        e = null;
        value = null;
        return tab;
    }

    /**
     *****************************************************************************
     * Returns a list of enabled modules.
     *
     * @param   param The name of the parameter, such as a direct path or a snapin GUID.
     * @param   obj The object of the query, such as Shell.TYPE_DIRECTPATH, or the type, such as Shell.TYPE_DIRECTPATH.
     * @return  The list of modules that are installed and sorted properly.
     *****************************************************************************
     */
    static String[] getSnapinList(Object param, Object obj)
    {
        // "priority" keys hold the enabled list in stored order.
        return Configuration.getList(param, obj, "priority");
    }

    /**
     *****************************************************************************
     * Returns a list of disabled modules.
     *
     * @param   param The name of the parameter, such as a direct path or a snapin GUID.
     * @param   obj The object of the query, such as Shell.TYPE_DIRECTPATH, or the type, such as Shell.TYPE_DIRECTPATH.
     * @return  The list of modules that are installed, but disabled.
     *****************************************************************************
     */
    static String[] getDisabledSnapinList(Object param, Object obj)
    {
        // "disable" keys hold the disabled list.
        return Configuration.getList(param, obj, "disable");
    }


    /**
     * Removes stored entries from index 0 up to the first missing one, then writes the new list at
     * 0..n-1. An empty list leaves no entries. Stale entries beyond a gap are not removed, but
     * getList never reads past the gap anyway.
     */
    private static void setList(Object param, Object obj, String[] list, String type) {
        for (int i = 0; true; i++) {
            String name = "ShellCfg." + obj + "." + param + "." + type + "." + i;
            if (ShellPreferences.getValue(name) == null) {
                for (int j = 0; j < list.length; j++){
                    ShellPreferences.setValue("ShellCfg." + obj + "." + param + "." + type + "." + j, list[j]);
                }
                break;
            }
            else {
                ShellPreferences.removeObject(name);
            }
        }
    }

    /**
     *****************************************************************************
     * Sets the list of installed and enabled modules.
     *
     * @param   param The name of the parameter, such as a direct path or a snapin GUID.
     * @param   obj The object of the query, such as Shell.TYPE_DIRECTPATH, or the type, such as Shell.TYPE_DIRECTPATH.
     * @param   list The list of modules that are installed and enabled.
     *****************************************************************************
     */
    static void setSnapinList(Object param, Object obj, String[] list)
    {
        Configuration.setList(param, obj, list, "priority");
    }

    /**
     *****************************************************************************
     * Sets the list of installed and disabled modules.
     *
     * @param   param The name of the parameter, such as a direct path or a snapin GUID.
     * @param   obj The object of the query, such as Shell.TYPE_DIRECTPATH, or the type, such as Shell.TYPE_DIRECTPATH.
     * @param   list The list of modules that are installed, but disabled.
     *****************************************************************************
     */
    static void setDisabledSnapinList(Object param, Object obj, String[] list)
    {
        Configuration.setList(param, obj, list, "disable");
    }
}
