/*
 * Loads the zSnapLib native library and exposes its registry and program-group enumeration, plus
 * ObjectEntry wrappers that save and read file rights data. Each wrapper opens a tree-level
 * context through ZenApp, passes the object's context name (the text after '/'), and frees the
 * context once the native returns.
 */
package com.novell.application.zenworks.nal.common.lib;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.application.zenworks.nal.common.lib.structs.FSRights;

public class zSnapLib
{
	static
	{
		System.loadLibrary("zSnapLib");
	}

	public static native Object[] nwappRegEnumKey(String szKeyPath);
	public static native Object[] nwappRegEnumKeyValues(String szKeyPath);
	public static native Object[] nwappGetProgramGroupList();
	private static native int nwappSaveFileRightsData(int iContext, String szContextName,FSRights vFSRightsList[], FSRights vRemovedFSRightsList[]);
	private static native int nwappSaveFileRightsData2(int iContext, String szName,FSRights vFSRightsList[], FSRights vRemovedFSRightsList[]);
	private static native Object[] nwappReadFileRightsData(int iContext, String szContextName);

	/**
	 * Returns the native status code unchanged; the lists of rights to keep and to remove are
	 * passed through as given.
	 */
	public static int nwappSaveFileRightsData(ObjectEntry entry, FSRights vFSRightsList[], FSRights vRemovedFSRightsList[]) throws ZenAppExceptions
	{
		int iRetVal = 0;
		int iContext = ZenApp.nwappCreateContext(ZenApp.getTreeName(entry.getFullName()), null);
		iRetVal = nwappSaveFileRightsData(iContext, ZenApp.getContextName(entry.getFullName()), vFSRightsList, vRemovedFSRightsList);
		ZenApp.nwappFreeContext(iContext);
		return iRetVal;
	}

	public static FSRights[] nwappReadFileRightsData(ObjectEntry entry) throws ZenAppExceptions
	{
		FSRights[] vRetVal = null;
		int iContext = ZenApp.nwappCreateContext(ZenApp.getTreeName(entry.getFullName()), null);
		NDSNamespace ns = (NDSNamespace)entry.getObjectType().getNamespace();

		// The native Object[] is cast to FSRights[], so it must be created with that element type
		// or a ClassCastException follows.
		vRetVal = (FSRights[])nwappReadFileRightsData(iContext, ZenApp.getContextName(entry.getFullName()));
		ZenApp.nwappFreeContext(iContext);
		return vRetVal;
	}

}
