package com.novell.application.servman.admin.ssp.classes.common;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Encapsulates the standard file chooser.
 */
public class NFileChooser extends JFileChooser
{

	public NFileChooser( String initialDirectory )
	{
		super();
		// The UI is installed first because the file view is taken from that UI.
		setUI( NFileChooserUI.createUI( this ) );
		setFileView( getUI().getFileView( this ) );
		setCurrentDirectory( new File( initialDirectory ) );
	}

}
