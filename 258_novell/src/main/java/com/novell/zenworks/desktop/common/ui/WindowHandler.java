/*
 * Window listener that moves keyboard focus to the dialog's close button each time the dialog
 * window becomes active.
 */
package com.novell.zenworks.desktop.common.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowHandler extends WindowAdapter
{
    private final ZenworksAboutDialog dialog;

    WindowHandler( ZenworksAboutDialog aDialog )
    {
        dialog = aDialog;
    }

    @Override
    public void windowActivated(WindowEvent e)
    {
        dialog.okButton.requestFocus();
    }
}
