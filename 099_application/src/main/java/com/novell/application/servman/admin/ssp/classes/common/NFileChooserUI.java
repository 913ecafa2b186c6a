package com.novell.application.servman.admin.ssp.classes.common;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * The look of NFileChooser: the standard file chooser UI, whose file view NFileChooser takes.
 */
public class NFileChooserUI extends MetalFileChooserUI
{
	public NFileChooserUI( JFileChooser chooser )
	{
		super( chooser );
	}

	public static ComponentUI createUI( JComponent c )
	{
		return new NFileChooserUI( (JFileChooser) c );
	}
}
