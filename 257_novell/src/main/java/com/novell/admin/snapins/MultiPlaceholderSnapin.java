package com.novell.admin.snapins;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.registration.MACHRegistrator;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PlaceholderSnapin;
import com.novell.application.console.snapin.Template;

import javax.swing.Icon;

/**
 * The placeholder nodes the administration snap-ins hang under the shell's root: "The Network"
 * (the directory namespaces register under it), "The Computer" and, under that, "Volumes". One
 * class serves all three; the registration's instance data (MACHRegistrator.THE_NETWORK,
 * THE_COMPUTER or VOLUMES) says which. The unique IDs are the placeholder types the registrars
 * scope their snap-ins to.
 */
public final class MultiPlaceholderSnapin implements PlaceholderSnapin, Template
{
	private int which = MACHRegistrator.THE_NETWORK;

	public void setInstanceData(Object instanceData)
	{
		if (instanceData instanceof Integer)
		{
			which = ((Integer) instanceData).intValue();
		}
	}

	public String getUniqueID()
	{
		switch (which)
		{
			case MACHRegistrator.THE_COMPUTER:
				return "NovellTheComputer";
			case MACHRegistrator.VOLUMES:
				return "NovellVolumes";
			default:
				return "NovellTheNetwork";
		}
	}

	public String getDisplayName()
	{
		switch (which)
		{
			case MACHRegistrator.THE_COMPUTER:
				return snapins.getString("tc1");
			case MACHRegistrator.VOLUMES:
				return snapins.getString("vol");
			default:
				return snapins.getString("n1");
		}
	}

	public Icon getDisplayIcon()
	{
		switch (which)
		{
			case MACHRegistrator.THE_COMPUTER:
				return uicommon.getImageIcon("desktop.gif");
			case MACHRegistrator.VOLUMES:
				return uicommon.getImageIcon("Volume.gif");
			default:
				return uicommon.getImageIcon("EntireNetwork.gif");
		}
	}

	public String getSnapinName()
	{
		return snapins.getString("phs1");
	}

	public String getSnapinDescription()
	{
		return snapins.getString("phs2");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		return true;
	}

	public void shutdownSnapin()
	{
	}
}
