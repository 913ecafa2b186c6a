/*
 * A directory file group that unselects itself during initialize when
 * DirXmlPluginsProduct.isIManagerInstalled returns false; that call also sets the product's static
 * extractNPM flag.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.DirectoryFileGroup;

public class DirXmlPreCfgDFG extends DirectoryFileGroup
{
	static final long		serialVersionUID	= -5598809955626619262L;

    public static String preCfgInstallPath  = null;

	public void initialize()
    {
		super.initialize();
		System.out.println("DirXmlPreCfgDFG.initialize()");
        
        if ( DirXmlPluginsProduct.isIManagerInstalled() == false) {
            System.out.println(
            "iManager is not installed, Dont copy the preconfigured xml files to DirXml.Drivers");
            unSetSelected();
        }
    }
}
