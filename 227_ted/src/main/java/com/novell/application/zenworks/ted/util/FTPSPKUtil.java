package com.novell.application.zenworks.ted.util;

import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.ftp.FTPUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Adds files of an FTP server to a distribution's software package: each file is fetched into a
 * folder beside the new distribution file and a FileExEntry pointing at that copy is written.
 * The names, dates and sizes fetched are listed in the file list (ftpfiles.lst) beside it. Files
 * are always fetched again: the previous distribution (oldFile) is not read.
 */
public class FTPSPKUtil
{
	private File newFile;
	private String agentName = "FTP";
	private PrintWriter fileList;

	public FTPSPKUtil(File oldFile, File newFile)
	{
		this.newFile = newFile;
	}

	public void setAgentName(String agentName)
	{
		this.agentName = agentName;
	}

	/**
	 * Adds the remote file remoteName as the numbered entry position of group, to be extracted
	 * to target (a '%' in the file name part of target is escaped as "%%").
	 */
	public void addFileEntryToSPK(String remoteName, String target, String group, FTPUtil ftp,
			int position, DataOutputStream outStream) throws AgentException
	{
		try
		{
			String fileName = remoteName.substring(remoteName.lastIndexOf('/') + 1);
			File local = new File(new File(newFile.getParentFile(), agentName + "FTP"), position + File.separator + fileName);
			local.getParentFile().mkdirs();
			int slash = remoteName.lastIndexOf('/');
			ftp.changeDir(slash <= 0 ? "/" : remoteName.substring(0, slash));
			if (!ftp.get(fileName, new FileOutputStream(local), 0))
				throw new IOException("cannot get " + remoteName);
			long date = ftp.getLastModifiedTime(remoteName);
			int cut = Math.max(target.lastIndexOf('/'), target.lastIndexOf(File.separatorChar)) + 1;
			FileExEntry entry = new FileExEntry(fileName, target.substring(0, cut) + target.substring(cut).replaceAll("%", "%%"),
				local.getPath(), group, 1, 1, 0);
			entry.m_LastModTime = date == -1 ? local.lastModified() : date;
			entry.Write(outStream);
			if (fileList == null)
				fileList = new PrintWriter(new FileWriter(new File(newFile.getParentFile(), "ftpfiles.lst")));
			fileList.println(remoteName + "\t" + entry.m_LastModTime + "\t" + local.length());
		}
		catch (IOException e)
		{
			throw new AgentException(false, e, "ERROR - creating distribution file.  (" + e.getMessage() + ")");
		}
	}

	/**
	 * Adds every file below the remote folder dir (relative names keep their folders below target)
	 * and returns how many entries were written, starting at position.
	 */
	public int addDirectoryToSPK(String dir, String relative, String target, String group, boolean symbolicLinks,
			FTPUtil ftp, int position, DataOutputStream outStream) throws AgentException
	{
		Hashtable tree = new Hashtable();
		String base = dir.endsWith("/") ? dir : dir + "/";
		try
		{
			if (!ftp.changeDir(base))
				throw new IOException("Directory :" + base + " is no longer valid");
			String[] listing = ftp.getListing();
			if (listing != null)
				ftp.buildTreeList(base, listing, tree, symbolicLinks);
		}
		catch (Exception e)
		{
			throw new AgentException(false, null, "ERROR - creating distribution file. (" + e.getMessage() + ")");
		}
		int count = 0;
		for (Enumeration names = tree.keys(); names.hasMoreElements(); )
		{
			String name = (String)names.nextElement();
			if (name.endsWith("/"))
				continue;
			String path = relative + name.substring(base.length());
			addFileEntryToSPK(name, target + File.separator + path.replace('/', File.separatorChar), group, ftp,
				position + count, outStream);
			count++;
		}
		return count;
	}

	/** Closes the file list of this distribution. */
	public void fileListClose()
	{
		if (fileList != null)
			fileList.close();
		fileList = null;
	}
}
