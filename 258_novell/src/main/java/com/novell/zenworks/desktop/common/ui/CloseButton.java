/*
 * Button that closes the about dialog; it always reports a preferred size of 90 by 25 pixels,
 * whatever its label.
 */
package com.novell.zenworks.desktop.common.ui;

import java.awt.Dimension;

import javax.swing.JButton;

class CloseButton extends JButton
{
    private final ZenworksAboutDialog dialog;

    CloseButton( ZenworksAboutDialog aDialog, String title )
    {
        super( title );
        dialog = aDialog;
    }

    @Override
	public Dimension getPreferredSize()
    {
        return new Dimension( 90, 25 );
    }
}
