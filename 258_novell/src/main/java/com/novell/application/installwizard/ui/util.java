package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.installwizard.Server;

import java.awt.Component;
import java.awt.Dialog;
import javax.swing.ImageIcon;

/**
 * Icons and window lookups shared by the wizard's trees and lists.
 */
public class util
{
    public static final ImageIcon m_serverIcon = uicommon.getImageIcon("NCP Server.gif");
    public static final ImageIcon m_wsIcon = uicommon.getImageIcon("Unknown WS.gif");
    public static final ImageIcon m_mappeDriveIcon = uicommon.getImageIcon("Volume.gif");
    public static final ImageIcon m_unknownIcon = uicommon.getImageIcon("UnknownType.gif");

    /**
     * The icon of a machine type (the Server OS type constants): servers, workstations and
     * mapped drives; anything else gets the unknown-type icon.
     */
    public static ImageIcon getIcon(int type)
    {
        switch (type) {
        case Server.WINDOWS_2000_WS:
        case Server.WINDOWS_NT_WS:
        case Server.WINDOWS_XP_WS:
        case Server.WINDOWS_WS_OTHER:
            return m_wsIcon;
        case Server.MAPPED_DRIVE:
            return m_mappeDriveIcon;
        default:
            if ((type >= Server.NETWARE_START && type <= Server.WINDOWS_END) || type == Server.UNIX_SERVER)
                return m_serverIcon;
            return m_unknownIcon;
        }
    }

    /** The dialog that holds the component, or null when it is not inside one. */
    public static Dialog getParentDialog(Component c)
    {
        while (c != null && !(c instanceof Dialog))
            c = c.getParent();
        return (Dialog)c;
    }
}
