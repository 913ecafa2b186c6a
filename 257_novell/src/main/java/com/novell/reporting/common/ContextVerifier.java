package com.novell.reporting.common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

import java.util.Enumeration;

/**
 * Checks that a Report Catalog reporting on the directory ("NDS Reporting" data source) reports
 * on the tree the catalog object is in: its Report Context, set when it was created, names that
 * tree ("NDS:\\TREE").
 */
public final class ContextVerifier
{
	private static final String REPORT_DATA_SRC_ATTRIB_NAME = "Report Data Source";
	private static final String REPORT_CONTEXT_ATTRIB_NAME = "Report Context";
	private static final String NDS_DATA_SRC = "NDS Reporting";

	private ContextVerifier()
	{
	}

	/** True when the catalog may run here; else the user is shown the context it names. */
	public static boolean catVerContextWithOE(Shell shell, ObjectEntry catalogEntry)
	{
		try
		{
			NDSNamespace ns = (NDSNamespace) catalogEntry.getObjectType().getNamespace();
			NSObject catalog = ns.getDetails(catalogEntry);
			if (!NDS_DATA_SRC.equals(firstValue(catalog, REPORT_DATA_SRC_ATTRIB_NAME)))
				return true;
			String context = firstValue(catalog, REPORT_CONTEXT_ATTRIB_NAME);
			if (("NDS:\\\\" + catalogEntry.getRoot().getName()).equalsIgnoreCase(context))
				return true;
			new NMsgBox(shell.getShellFrame(), Common.getString("dataConnectionErrorTitleKey"), String.valueOf(context), 3).setVisible(true);
			return false;
		}
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(shell, e).setVisible(true);
			return false;
		}
	}

	private static String firstValue(NSObject object, String attrName)
	{
		ObjectAttribute attr = object.getAttribute(attrName);
		if (attr == null)
			return null;
		Enumeration values = attr.getValueComponents();
		return values.hasMoreElements() ? values.nextElement().toString() : null;
	}
}
