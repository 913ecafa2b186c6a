/*
 * Limits a Swing file chooser to directories and to files whose names end in ".der" or ".DER", so
 * folders can be browsed while picking such a file.
 */
package com.novell.application.install.bordermanager;

import java.io.File;

class DERFileFilter extends javax.swing.filechooser.FileFilter {
	/**
	* Creates DERFileFilter instance
	*
	*/
	public DERFileFilter() { super(); }

	public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        String extension = f.getName();
        if ( (extension.endsWith(".der")) || (extension.endsWith(".DER")) )
            return true;
        else
            return false;
    }

	public String getDescription() { return ".der files"; }


}
