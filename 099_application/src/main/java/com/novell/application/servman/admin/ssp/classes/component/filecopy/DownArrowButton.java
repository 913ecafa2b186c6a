/*
 * A JButton showing the given icon that reports 20 by 20 pixels as both its preferred and minimum
 * size, so the down-arrow control stays small and square in any layout.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

//=====================================================================================
// DownArrowButton
//
class DownArrowButton extends JButton
{		
	
	public Dimension getPreferredSize()
	{
		return new Dimension( 20, 20 );
	}
	
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
	
	//constructor
	DownArrowButton( ImageIcon icon )
	{
		super( icon );
	}
			
} // end DownArrowButton
