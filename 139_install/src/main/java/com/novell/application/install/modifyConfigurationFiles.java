/*
 * Edits server configuration for XTier access during install and uninstall: modifyAutoexecNCF
 * strips, and may add back, startup lines in system/autoexec.ncf, and modifyApacheConfFile strips,
 * and may append again, an Include of the XTier configuration in the Apache httpd.conf. Both
 * methods find their files under a root that is SYS: in uninstall mode and the first destination
 * of the root product node otherwise. Line removal goes through removeLines, which compares lines
 * after dropping spaces and tabs and upper-casing them, while the Apache edit streams through
 * copyFile twice by way of an httpd.conf.old backup. Both modify methods catch and print every
 * exception.
 */
package com.novell.application.install;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.ToolKit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

//----------------------------------------------------------------------------
public class modifyConfigurationFiles
{
	
	//----------------------------------------------------------------------------
	public void modifyAutoexecNCF(boolean addThese)
	{
		System.out.println("iStorage::modifyAutoexecNCF entry");
		try
		{
			ConfigFile configF;

			String rootdir = new String();
			ToolKit tk = ToolKit.getDefaultToolKit();

			// ======================================================================================
			// get SYS directory	
			if( tk.getInstallationMode() == "Uninstall")
			{
				rootdir = new String("SYS:");
			}
			else
			{
				rootdir = tk.getRootProductNode().getDestinationLocation(0).getPath();
			}
			FileLocation fl = null;
			String filename = "autoexec.ncf";
            String filepath = rootdir + "/system";
            fl = new FileLocation(filepath);
            fl.validate(true,true);
			configF = null;

			// A missing autoexec.ncf is only reported, and no lines are written.
			if(fl.fileExists(filename) == true)
			{
				// remove old lines from autoexec, then optionally add them again
				configF = ConfigFile.open(filepath,filename,false);	
				// Old lines are removed first so that repeated runs do not duplicate them;
				// matching ignores case, spaces and tabs, so 'load  ncpl' is removed as well. LOAD
				// NOVCRYPT is only removed and is never added back.
				if(configF != null)
				{
					// remove active old lines
					removeLines(configF,"#ACCESS TO XTIER SOFTWARE",true,true);
					removeLines(configF,"SEARCH ADD SYS:\\XTIER",true,true);
					removeLines(configF,"LOAD NCPL",true,true);
					removeLines(configF,"LOAD NOVCRYPT",true,true);
					if(addThese)
					{
						// When an AP2WEBUP line exists, the block goes before it; otherwise it is
						// appended at the end.
						int AP2WEBUPline = configF.search("AP2WEBUP");
						if(AP2WEBUPline == -1)
						{
							configF.insertLine(" ","END");
							configF.insertLine("#ACCESS TO XTIER SOFTWARE","END");
							configF.insertLine("SEARCH ADD SYS:\\XTIER","END");
							configF.insertLine("LOAD NCPL", "END");
						}
						else
						{
							// Each line is inserted at the same index, AP2WEBUPline, so the lines
							// are given in reverse of the END branch's order, each new insert
							// going in above the previous one.
							configF.insertLine(" ",AP2WEBUPline);
							configF.insertLine("LOAD NCPL",AP2WEBUPline);
							configF.insertLine("SEARCH ADD SYS:\\XTIER",AP2WEBUPline);
							configF.insertLine("#ACCESS TO XTIER SOFTWARE",AP2WEBUPline);
						}
					}
					configF.close();
				}
			}
			else
			{
				System.out.println("iStorage:modifyConfigurationFiles:modifyAutoexecNCF:did NOT find config file.");
			}
		}
		catch(Exception xx)
		{
			System.out.println((new StringBuffer()).append("iStorage:modifyAutoexecNCF:exception: ").append(xx).toString());
		}
		System.out.println("iStorage::modifyAutoexecNCF exit");
	}
	/************************************************************
	* Copies InputFile to OutputFile, dropping any existing XTier
	* include lines, and appends them at the end if addInclude is set.
	*/
	public boolean copyFile(InputStream InputFile, OutputStream OutputFile, boolean addInclude) throws IOException 
	{

		// A null stream returns false before anything is read or closed, so in that case the
		// caller still owns the other stream.
		if (OutputFile==null || InputFile==null)
			return false;
	
		PrintWriter pw = new PrintWriter(OutputFile);
		BufferedReader br = new BufferedReader(new InputStreamReader(InputFile));
	
	
		String s = br.readLine();
		while (s != null) 
		{
			// Both XTier lines are dropped wherever they appear, compared ignoring case, so
			// re-running with addInclude set leaves exactly one pair, at the end.
			if(s.equalsIgnoreCase("Include sys:/netstorage/xsrv.conf") == false &&
				s.equalsIgnoreCase("# Include XTier configuration file") == false) 
				pw.println(s);
			s = br.readLine();   
		}
		// Now add Include command to httpd.conf
		if(addInclude)
		{
			pw.println("# Include XTier configuration file");
			pw.println("Include sys:/netstorage/xsrv.conf");
		}
			
		// On the normal path both streams are closed here; the null assignments affect only the
		// local parameters. PrintWriter does not throw on write errors, so checkError is what
		// reports them.
		pw.flush();
		pw.close();
		OutputFile.close();
		OutputFile = null;
	
		InputFile.close();
		InputFile = null;
	
		return !pw.checkError();

	}
	//----------------------------------------------------------------------------
	public void modifyApacheConfFile(boolean addInclude)
	{
		OutputStream newConfFile = null;
		InputStream oldConfFile = null;
	
		System.out.println("iStorage::modifyApacheConfFile entry");
		try
		{
	
	    	ToolKit tk = ToolKit.getDefaultToolKit();
    		String rootdir = new String();

	    	if( tk.getInstallationMode() == "Uninstall")
			{
				rootdir = new String("SYS:");
			}
			else
			{
				rootdir = tk.getRootProductNode().getDestinationLocation(0).getPath();
	    	}

			// back up httpd.conf to httpd.conf.old, then rewrite httpd.conf from the backup

			FileLocation fl = null;
			String filepath = rootdir + "/APACHE2\\CONF";
     		fl = new FileLocation(filepath);
            fl.validate(true,true);    
            
			if(fl.fileExists("httpd.conf") == true)
			{

				// Step one copies httpd.conf unchanged to httpd.conf.old; a null stream makes
				// copyFile return false, which stops the rewrite.
				oldConfFile = fl.getInputStream("httpd.conf");	
				if(oldConfFile==null)
					System.out.println("iStorage:: Unable to create input stream httpd.conf");

				if(oldConfFile != null) 
				{
					newConfFile = fl.getOutputStream("httpd.conf.old");
					if(newConfFile==null)
					{
						System.out.println("iStorage:: Unable to create output stream httpd.conf.old");
						oldConfFile.close();
					}
				}

				boolean backedUp = copyFile(oldConfFile, newConfFile, false);
				if(backedUp)
					System.out.println("iStorage::copied httpd.conf to httpd.conf.old as a backup");
				else
					System.out.println("iStorage::failed to copy httpd.conf to httpd.conf.old as a backup!");
		
				oldConfFile = null;
				// Step two rebuilds httpd.conf from the backup only after a successful backup, so
				// a failed copy leaves the original file untouched.
				if(backedUp && fl.fileExists("httpd.conf.old"))
				{
					System.out.println("iStorage:: httpd.conf.old exists as it should");
					oldConfFile = fl.getInputStream("httpd.conf.old");
					if(oldConfFile==null)
						System.out.println("iStorage:: Unable to create input stream for httpd.conf.old");
				}
				else
				{
					System.out.println("iStorage:: error:httpd.conf.old not found!");
				}

				if(oldConfFile != null)
				{
					if(copyFile(oldConfFile, fl.getOutputStream("httpd.conf"), addInclude))
					{
						System.out.println("iStorage::successfully created new httpd.conf with appended NetStorage data");
						// The backup is deleted only after a successful rewrite; otherwise
						// httpd.conf.old is left in place.
						fl.delete("httpd.conf.old");
					}
					else
						System.out.println("iStorage::error - attempt to create new httpd.conf from backup file:httpd.conf.old failed!");
				}
				oldConfFile = null;
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
			System.out.println((new StringBuffer()).append("iStorage: Error modifying Apache Conf File ").append(e).toString());
		}
		System.out.println("iStorage::modifyApacheConfFile exit");
	}
	
	//----------------------------------------------------------------------------
	private boolean removeLines(ConfigFile cfg, String textToFind, boolean signal_toUpper, boolean signal_removeWhiteSpace)
	{
		// Exact matching only: with start_matching false, a line is removed only when it equals
		// the text after both are normalised.
		return removeLines(cfg, textToFind, signal_toUpper, signal_removeWhiteSpace, false);
	}
	
	//----------------------------------------------------------------------------
	private boolean removeLines(ConfigFile cfg, String textToFind, boolean signal_toUpper, boolean signal_removeWhiteSpace,
		boolean start_matching)
	{
		String line = null;
		boolean linefound = false;
	
		int idx = 0;
		if(signal_removeWhiteSpace == true)
			textToFind = removeWhiteSpace(textToFind);
	
		if(signal_toUpper == true)
			textToFind = textToFind.toUpperCase();
	
		// idx advances only when nothing was deleted, because a deletion moves the next line into
		// idx; the loop stops when readLine returns null.
		while ((line=cfg.readLine(idx)) != null) 
		{
			if(signal_removeWhiteSpace == true)
				line = removeWhiteSpace(line);
	
			if(signal_toUpper == true)
				line = line.toUpperCase();
	
			// Example: the target 'SEARCH ADD SYS:\\XTIER' normalises to 'SEARCHADDSYS:\\XTIER',
			// and a file line 'search add sys:\\xtier' normalises to the same text and is deleted.
			// With both signal_toUpper and start_matching false, no line can match.
			if ((start_matching == true && line.startsWith(textToFind)) ||
				(signal_toUpper == true && line.equals(textToFind))) 
			{
				cfg.deleteLine(idx);
				linefound = true;
			}
			else
			{
				idx++;
			}
		}
		return linefound;
	}
	
	//----------------------------------------------------------------------------
	private String removeWhiteSpace(String str)
	{
		// Drops only spaces and tabs; other whitespace, such as carriage returns, is kept.
		StringBuffer strBuf = new StringBuffer();
		char c;
		for (int i = 0; i < str.length(); i++) {
			c = str.charAt(i);
			if (' ' != c && '\t'!= c) 
				strBuf.append(c);
		}
	
		return strBuf.toString();
	}
	
	}  // End of Class modifyConfigurationFiles
