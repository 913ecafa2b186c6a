package com.novell.application.install.dirxmlni;

import com.novell.application.install.DirectoryFileGroup;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.util.FileLocation;

public class CommonPreCfgDriverDFG extends DirectoryFileGroup
{
	// if the common plugins source directory does not exist,
	// unset this group so that it is not installed.

	static final long serialVersionUID = 5815172171728769089L;
	/**
	 * A null source location leaves the selection as it is; only a location whose path is not an
	 * existing directory deselects this group.
	 */
	public void initialize()
	{
		super.initialize();
		System.out.println("CommonPreCfgDriverDFG.initialize()");
		InstallLocationProxy location = getSourceLocation(false);
		if (location != null) {
			String fullPath = location.getFullPath();
			
			System.out.println("***COMMON SRC"+fullPath);
			final FileLocation dir = new FileLocation(fullPath);			
			if (!dir.isDirectory()) {
				System.out.println("commonplugins directory doesnt exist" );
				unSetSelected();
			}
		}	 			 		
	}
	
	
	
}
