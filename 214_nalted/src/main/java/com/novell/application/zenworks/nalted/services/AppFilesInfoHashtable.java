package com.novell.application.zenworks.nalted.services;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The AppFilesInfo of every application of a distribution, by application DN.
 */
public class AppFilesInfoHashtable
{
	private Hashtable infos = new Hashtable();

	/**
	 * @param appFilesInfos application DN to AppFilesInfo, of the applications of one package
	 * @param packageFile the package on this node
	 * @param clientPath the package's path on the subscriber
	 */
	public void addNewAppFilesInfo(Hashtable appFilesInfos, String packageFile, String clientPath)
	{
		for (Enumeration e = appFilesInfos.keys(); e.hasMoreElements();)
		{
			Object dn = e.nextElement();
			infos.put(dn, appFilesInfos.get(dn));
		}
	}

	public Enumeration keys()
	{
		return infos.keys();
	}

	public AppFilesInfo get(String applicationDN)
	{
		return (AppFilesInfo)infos.get(applicationDN);
	}

	/**
	 * The source to use for a file that an application of an earlier package of this distribution
	 * already carries. Each package is extracted on its own, so every package carries its files
	 * and the file is its own source: null.
	 */
	public String getDuplicatedFileExEntry(String fileKey)
	{
		return null;
	}
}
