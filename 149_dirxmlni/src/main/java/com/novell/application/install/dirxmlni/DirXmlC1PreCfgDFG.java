package com.novell.application.install.dirxmlni;

import com.novell.application.install.DirectoryFileGroup;

public class DirXmlC1PreCfgDFG extends DirectoryFileGroup
{
	static final long serialVersionUID = 5387524009544393887L;
   public void initialize()
   {
      super.initialize();
      System.out.println("DirXmlC1PreCfgDFG.initialize()");
		String conloc = ConsoleOneInterfaceFactory.getInstance().getConsoleOneInstallLocation();
		// Null and empty locations are treated alike: either one deselects this group so it is not
		// installed.
		if ((conloc == null) || (conloc.equals("")) ) 
		{  // if consoleONELocation not specified , then unset the DFG so that it doesnt 
			// install 
			unSetSelected();
		}	
   }


}
