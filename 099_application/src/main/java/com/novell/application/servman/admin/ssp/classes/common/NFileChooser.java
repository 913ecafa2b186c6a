/*
 * Swing file chooser that installs a custom UI and its file view, then opens at a given directory.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * Encapsulates the standard file chooser.
 */
public class NFileChooser extends JFileChooser
{

	public NFileChooser( String initialDirectory )
	{
		super();
		setUI( NFileChooserUI.createUI( this ) );
		setFileView( getUI().getFileView( this ) );
		setCurrentDirectory( new File( initialDirectory ) );
	}

	/**
	 * A chooser that browses only the given view.
	 */
	public NFileChooser( String initialDirectory, FileSystemView view )
	{
		// The base setup runs first. Then the file system view is replaced, and the start
		// directory is resolved again through that view.
		this( initialDirectory );
		setFileSystemView( view );
		setCurrentDirectory( view.createFileObject( initialDirectory ) );
	}

}
