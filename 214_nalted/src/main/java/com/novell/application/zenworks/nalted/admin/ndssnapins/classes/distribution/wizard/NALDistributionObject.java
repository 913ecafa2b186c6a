package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The settings of an application distribution that the distribution wizard edits: the
 * applications, the target volume and directory, the selections mask and the source root
 * context. The agent's page saves them as the distribution object's attributes; this reads them
 * back.
 */
public class NALDistributionObject
{
	/** Full names of the applications, as strings. */
	public Vector applicationList = new Vector();
	public String targetVolume;
	public boolean isDefaultTargetPath = true;
	public String targetDirectoryPath;
	public int selectionMask;
	public String sourceRootContext;
	public boolean notModifySourcePath;
	public boolean notModifySPSetAlready;
	/** The distribution object the settings belong to. */
	public ObjectEntry distOE;

	public NALDistributionObject()
	{
	}

	/**
	 * The settings held by the distribution object; an attribute that is not set keeps the
	 * default.
	 */
	public static NALDistributionObject getNALDistributionObject(NSObject nsObj) throws SPIException
	{
		NALDistributionObject d = new NALDistributionObject();
		try
		{
			d.distOE = nsObj.getObjectEntry();
			for (Enumeration e = values(nsObj, "zenapptedApplicationList"); e.hasMoreElements();)
				d.applicationList.addElement(e.nextElement().toString());

			Enumeration e = values(nsObj, "zenappstedTargetVolumeList");
			if (e.hasMoreElements())
				d.targetVolume = new PathFacade((ValueList) e.nextElement()).getPath();

			e = values(nsObj, "zenappstedTargetDirectoryPath");
			if (e.hasMoreElements())
				d.targetDirectoryPath = ((StringValue) e.nextElement()).getValue();

			e = values(nsObj, "zenappstedDefaultTargetDirPath");
			if (e.hasMoreElements())
				d.isDefaultTargetPath = ((BooleanValue) e.nextElement()).getValue();

			e = values(nsObj, "zenappstedSelectionsMask");
			if (e.hasMoreElements())
				d.selectionMask = (int) ((LongValue) e.nextElement()).getValue();

			e = values(nsObj, "zenappstedSourceRootContext");
			if (e.hasMoreElements())
				d.sourceRootContext = new TypedNameFacade((ValueList) e.nextElement()).getObject();
		}
		catch (NamespaceException ex)
		{
			// A value of another syntax than the wizard writes.
			throw new SimpleSPIException(ex.toString());
		}
		return d;
	}

	private static Enumeration values(NSObject nsObj, String name)
	{
		ObjectAttribute attr = nsObj.getAttribute(name);
		return attr == null ? new Vector().elements() : attr.getValueComponents();
	}
}
