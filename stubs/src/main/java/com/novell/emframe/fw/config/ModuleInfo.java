// Stand-in for the web admin host's (eMFrame) module descriptor entry: one plug-in module
// offered for download, as read by ModuleGet from the descriptor.
package com.novell.emframe.fw.config;

import java.util.Properties;

public class ModuleInfo
{
    private final String id;
    private final Properties descriptor;

    public ModuleInfo(String id, Properties descriptor)
    {
        this.id = id;
        this.descriptor = descriptor;
    }

    public String getModuleID()
    {
        return id;
    }

    public String getModuleVersion()
    {
        return descriptor.getProperty(id + ".version", "");
    }

    /** The description in the language given (id.description.LANG), else the default one. */
    public String getDescription(String language)
    {
        String text = language == null ? null : descriptor.getProperty(id + ".description." + language);
        return text != null ? text : descriptor.getProperty(id + ".description", id);
    }

    /** The package's location, relative to the descriptor. */
    public String getPackage()
    {
        return descriptor.getProperty(id + ".package", id + ".npm");
    }

    public boolean isSelected()
    {
        return "true".equalsIgnoreCase(descriptor.getProperty(id + ".selected"));
    }

    /** The package's file name in the download folder: id_version.npm. */
    public String getFileName()
    {
        return id + "_" + getModuleVersion() + ".npm";
    }
}
