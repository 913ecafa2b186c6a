package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
	Reads the "bind ip" lines of autoexec.ncf and enumerates the interfaces configured there.
	
	Each element of the list is an instance of the configuredInterface class holding
	the interface id, the IP address and the subnet mask of a bound interface.
	
*/
public class configInfoFromAutoexec implements Enumeration
{
	/**
	 * Cursor into cfgList for the Enumeration methods.
	 */
	protected int cfgIndex = 0;
	protected Vector cfgList = new Vector();
	private static final String cfgPath = "SYS:\\SYSTEM";
	static String bmMsgFile= "bm";
	
	
	public configInfoFromAutoexec ()
	{
		new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile,null);
		
		Vector bindIPLines = checkAutoExec();
								
		for (int i = 0; i < bindIPLines.size(); i++)
			{
				String tmp = (String)bindIPLines.elementAt(i);
				
				String id = BMUtil.getSearchText(BMUtil.getTheWord(tmp, 2), "_"); 
				String addr = BMUtil.getTheWord(tmp, 3);
				
				String ipAddr;
				String netMask;
				
				// Lines whose address word does not start with "addr" are skipped, so the list can
				// be shorter than the bind lines found.
				if (BMUtil.isTheFirstWord(addr, "addr")) {
					ipAddr = BMUtil.getTheLastWord(addr, "=");
				} else
					continue;
				
				netMask = BMUtil.getTheLastWord(BMUtil.getTheWord(tmp, 4), "=");
				
				configuredInterface cInterface = new configuredInterface (id, ipAddr, netMask);
  				cfgList.addElement(cInterface);
			}
  			
	}
	
	/**
	 * Collects the uncommented "bind ip " lines from a copy, autoexec.lat, so autoexec.ncf itself
	 * is not edited. If the copy or the open fails, the list is empty.
	 */
	private Vector checkAutoExec()
	{
		String f1 = "autoexec.lat";
		String f2 = "autoexec.ncf";
		ConfigFileEditor cfgFile = null;
		String line = null;
		int searchStart = 0;
		Vector travclist = new Vector();

		CopyEngine copy = new CopyEngine();
		FileLocation fl = new FileLocation ("sys:\\system");

		try {
			// work on a temporary copy of autoexec.ncf
			copy.copy(fl, fl, f2, f1);
		} catch (Exception e) {
			return travclist;
		}

		try {
			cfgFile = ConfigFile.open(cfgPath, f1, false);
		} catch (Exception e) {
			e.printStackTrace();
			return travclist;
		}
		
		/*
			*  From this point on whenever the function returns you will need to 
			*  call cfgFile.close() to close open file handles and release memory.
		*/
		
		
		while (searchStart != -1)
		{
			line  = null;	
			searchStart = cfgFile.search("bind ip ");
			if (searchStart != -1)
			{
				if (!cfgFile.isCommentLine(searchStart))
				{
					line = cfgFile.readLine(searchStart);
					travclist.addElement(line);
				}
				// Deleting each found line, comment or not, lets the next search reach the
				// following match. Without it the loop would find the same line forever.
				cfgFile.deleteLine(searchStart);
			}
		}	
		cfgFile.close();

		// Remove the temporary copy, its bind lines have been read.
		String deletablePath = BMUtil.makeFileDeletable(new StringBuffer().append("SYS:\\SYSTEM\\").append(f1).toString());
		File delFile = new File(deletablePath);
		delFile.delete();
		return travclist;
	}

	public boolean hasMoreElements()
	{
		return (cfgIndex < cfgList.size());
	}
	
	public configuredInterface nextInterface()
	{
		// Past the end, Vector.elementAt throws ArrayIndexOutOfBoundsException, so check
		// hasMoreElements first.
		return (configuredInterface) cfgList.elementAt(cfgIndex++);
	}
	
	public Object nextElement()
	{
		return nextInterface();
	}
}
