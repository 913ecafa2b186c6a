/*
 * Stand-in for the NMAS Java API's schema extension from .sch files. The tree stand-in takes any
 * class and attribute, so there is nothing to add to its schema; each schema file must still be
 * on the server, else the extension fails.
 */
package com.novell.security.japi.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.install.util.NINativeRoutines;

import java.io.FileNotFoundException;

public class ExtendSchema
{
	public static void extendSchema(NDSNamespaceImpl namespace, ObjectEntry tree, String[] schemaFiles) throws SPIException
	{
		for (int i = 0; i < schemaFiles.length; i++)
			if (!NINativeRoutines.getLocalFile(schemaFiles[i]).isFile())
				throw new SimpleSPIException("com.novell.admin.ns.NSResourceBundle")
					.newException(new FileNotFoundException(schemaFiles[i]));
	}
}
