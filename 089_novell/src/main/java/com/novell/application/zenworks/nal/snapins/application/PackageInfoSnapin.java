package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.zenworks.common.admin.util.CAttribReader;

/**
 * The package information of an Application object. When a property book opens on an object it
 * records the object's distribution type (attribute zenappDistributionType, 2 for an MSI package,
 * 0 when the attribute is absent), which the other pages of the book read to choose their form.
 * It shows no page of its own: the package panel reads the MSI package, which is not here.
 */
public final class PackageInfoSnapin extends AdminPageSnapin
{
	private static int distributionType = 0;

	public static int getDistributionType()
	{
		return distributionType;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		distributionType = 0;
		if (!super.initSnapin(info) || isMOD())
			return false;
		NDSObjectAttribute attr = (NDSObjectAttribute) nsObj.getAttribute("zenappDistributionType");
		if (attr != null)
			distributionType = CAttribReader.readINTEGER(attr, null);
		return false;
	}
}
