/*
 * Icon-only button showing Browse.gif, fixed at 22 by 22 pixels, with "Browse" as its accessible
 * name and description.
 */
package com.novell.application.installwizard;

import com.novell.admin.common.ui.uicommon;

import java.awt.Dimension;

import javax.swing.JButton;

public class BrowseButton extends JButton 
{
	public BrowseButton()
	{
		super( uicommon.getImageIcon( "Browse.gif" ) );
		getAccessibleContext().setAccessibleName("Browse");
		getAccessibleContext().setAccessibleDescription("Browse");
	} //end constructor	
	
	/**
	 * Preferred and minimum sizes are both fixed so layouts keep the icon button square.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension( 22, 22 );
	} //end getPreferredSize 	
	public Dimension getMinimumSize()
	{
		return new Dimension( 22, 22 );
	} //end getMinimumSize
}
