/*
 * Runs a service-pack upgrade of an Apache 2 install on the SYS: volume. doUpgrade applies the
 * httpd.conf edits gated on the NWConfVersion tag, then works through autoexec.ncf, crontab,
 * index.html and the welcome Include in that order. getNWConfVersion and changeNWConfVersion read
 * and stamp that tag, so a file that has been upgraded skips the edits for any version it already
 * has. Most failures are logged with WebLog and either skipped or made to end doUpgrade early, so
 * later steps may not run.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

public class apache2spupgrade {

	public static void main(java.lang.String[] args) 
	{
		apache2spupgrade spUpgrade = new apache2spupgrade();
		try
		{
			// Only InstallExceptions that escape doUpgrade reach this handler; most are caught and
			// logged inside it.
			spUpgrade.doUpgrade();
		}
		catch (InstallException ie)
		{
			System.out.println ("Caught exception trying to upgrade httpd.conf");
			ie.printStackTrace();
		}
	}
	
	void doUpgrade() throws InstallException
	{
		WebLog("apache2spupgrade>> doUpgrade()");
		int idx;
		ConfigFile httpdcf;
		String lineStr;
		FileLocation fileLoc = new FileLocation("SYS:");
		boolean httpdOK = false;
		try
		{
			// A failure here is only logged, so fileLoc may point to a partial path and the
			// existence check below then decides whether httpd.conf is edited at all.
			fileLoc.append ("apache2");
			fileLoc.append ("conf");
		} catch (InstallException e)
		{
			WebLog("apache2spupgrade>> could not set path to httpd_conf file to edit");	
		}
		if (fileLoc.fileExists("httpd.conf"))
		{
			// Bring httpd.conf up to NWConfVersion 27 and 28 as needed
			httpdcf = ConfigFile.open (fileLoc.getLocalPath(), "httpd.conf");
			// The version is read through a separate open of the same file; a missing tag yields
			// "0", so every upgrade block runs.
			String httpdVersionStr = getNWConfVersion (fileLoc, "httpd.conf");
			int httpdVersionInt = Integer.parseInt(httpdVersionStr);
						
			// The blocks for version 27 and 28 are independent: a file at 26 gets both and ends
			// stamped 28, while a file at 27 gets only the MaxMemFree block.
			if (httpdVersionInt < 27)
			{
				WebLog ("apache2spupgrade>> making changes for httpd.conf version 27");
				
				idx = httpdcf.search ("Alias /manual \"SYS:/APACHE2/manual\"");
				if (idx != -1)
				{
					// The regex alias serves the language subfolders de, en, fr, ja, ko and ru,
					// plus plain /manual, from the same manual directory.
					httpdcf.writeLine ("AliasMatch ^/manual(?:/(?:de|en|fr|ja|ko|ru))?(/.*)?$ \"SYS:/APACHE2/manual$1\"", idx);
				}
				else
					WebLog ("apache2spupgrade>> Didn't find Alias /manual \"SYS:/APACHE2/manual\\ line");
				
				boolean bDone = false;
				idx = httpdcf.search ("AddLanguage");
				// A search hit is accepted only when the line starts with the keyword, so a line
				// such as "#AddLanguage ..." is skipped and the search resumes one line further
				// on.
				while (false == bDone)
				{
					if (-1 != idx)
					{
						lineStr = httpdcf.readLine (idx);
						WebLog ("apache2spupgrade>> lineStr is now " + lineStr);
			
						if (lineStr.startsWith("AddLanguage"))
						{
							bDone = true;
							WebLog ("apache2spupgrade>> adding new languages");
							// The new languages go right after the first real AddLanguage line;
							// the post-increments keep eo and zh-CN in that order.
							idx = idx + 1;
							httpdcf.insertLine ("AddLanguage eo .eo", idx++);
							httpdcf.insertLine ("AddLanguage zh-CN .zh-cn", idx++);

						}
						else
						{
							idx = idx + 1;
							idx = httpdcf.search("AddLanguage", idx);
						}
					}
					else
					{
		            	bDone = true;
						WebLog ("apache2spupgrade>> AddLanguage was not found , idx is " + idx);
					}
				}
				
				idx = httpdcf.search ("AddLanguage cz .cz");
				if (idx != -1)
				{
					// Each rename below rewrites the found line in place and only logs when the
					// old form is absent.
					httpdcf.writeLine ("AddLanguage cs .cz .cs", idx);
				}
				else
					WebLog ("apache2spupgrade>> Didn't find AddLanguage cz .cz line");
				
				idx = httpdcf.search ("AddLanguage pt-br .pt-br");
				if (idx != -1)
				{
					httpdcf.writeLine ("AddLanguage pt-BR .pt-br", idx);
				}
				else
					WebLog ("apache2spupgrade>> Didn't find AddLanguage cz .cz line");
				
				
				idx = httpdcf.search ("AddLanguage sv .se");
				if (idx != -1)
				{
					httpdcf.writeLine ("AddLanguage sv .sv", idx);
				}
				else
					WebLog ("apache2spupgrade>> Didn't find AddLanguage cz .cz line");
					
				idx = httpdcf.search ("AddLanguage zh-tw .tw");
				if (idx != -1)
				{
					httpdcf.writeLine ("AddLanguage zh-TW .zh-tw", idx);
				}
				else
					WebLog ("apache2spupgrade>> Didn't find AddLanguage cz .cz line");
			
				bDone = false;
				idx = httpdcf.search ("LanguagePriority");
				while (false == bDone)
				{
					if (-1 != idx)
					{
						lineStr = httpdcf.readLine (idx);
						WebLog ("apache2spupgrade>> lineStr is now " + lineStr);
						
						if (lineStr.startsWith ("LanguagePriority"))
						{
							bDone = true;
							WebLog ("apache2spupgrade>> adding new languages");
							// An untouched default line is replaced by the full sorted list; any
							// other LanguagePriority line keeps its contents and gets the new
							// codes appended.
							if (lineStr.equals ("LanguagePriority en da nl et fr de el it ja ko no pl pt pt-br ltz ca es sv tw"))
								httpdcf.writeLine ("LanguagePriority en ca cs da de el eo es et fr he hr it ja ko ltz nl nn no pl pt pt-BR ru sv zh-CN zh-TW", idx);					
							else
								httpdcf.writeLine (lineStr.trim() + " cs eo he hr nn ru zh-CN", idx);
						}
						else
						{
							idx = idx + 1;
							idx = httpdcf.search("LanguagePriority", idx);
						}
					}
					else
					{
		            	bDone = true;
						WebLog ("apache2spupgrade>> LanguagePriority was not found , idx is " + idx);
					}
				}
				
				
				idx = httpdcf.search ("ErrorDocument 415 /error/HTTP_SERVICE_UNAVAILABLE.html.var");
				if (idx != -1)
				{
					httpdcf.writeLine ("ErrorDocument 415 /error/HTTP_UNSUPPORTED_MEDIA_TYPE.html.var", idx);
				}
				else
					WebLog ("apache2spupgrade>> Didn't find error doc 415 line");
				
				bDone = false;
				idx = httpdcf.search ("<Directory \"SYS:/APACHE2/manual\">");
				while (false == bDone)
				{
					if (-1 != idx)
					{
						lineStr = httpdcf.readLine (idx);
						WebLog ("apache2spupgrade>> lineStr is now " + lineStr);
						
						if (lineStr.startsWith ("<Directory"))
						{
							bDone = true;
							
							// idx2 marks the start of the manual Directory block, so the three
							// searches below begin there rather than at the top of the file.
							int idx2 = idx;
							
							idx = httpdcf.search ("Options Indexes FollowSymLinks MultiViews IncludesNoExec", idx2);
							if (-1 != idx)
								httpdcf.writeLine ("    Options Indexes", idx);
							else
								WebLog ("apache2spupgrade>> Didn't find options indexes line ");
							
							idx = httpdcf.search ("AddOutputFilter Includes html", idx2);
							if (-1 != idx)
								httpdcf.deleteLine (idx);
							else
								WebLog ("apache2spupgrade>> Didn't find AddOutputFilter line ");
							
							idx = httpdcf.search ("</Directory>", idx2);
							if (-1 != idx)
							{
								// Inserting begins one position before the index of the closing
								// tag, and each later line goes one position further on.
								idx = idx - 1;
								httpdcf.insertLine("    <Files *.html>", idx++);
							     	httpdcf.insertLine("        SetHandler type-map", idx++);
								httpdcf.insertLine("    </Files>", idx++);
								httpdcf.insertLine("", idx++);
								httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/de/ prefer-language=de", idx++);
							    httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/en/ prefer-language=en", idx++);
							   	httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/fr/ prefer-language=fr", idx++);
							    httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/ja/ prefer-language=ja", idx++);
							    httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/ko/ prefer-language=ko", idx++);
							    httpdcf.insertLine("    SetEnvIf Request_URI ^/manual/ru/ prefer-language=ru", idx++);
							 	httpdcf.insertLine("    RedirectMatch 301 ^/manual(?:/(de|en|fr|ja|ko|ru)){2,}(/.*)?$ /manual/$1$2", idx++);
							}
							else
								WebLog ("apache2spupgrade>> Didn't find AddOutputFilter line ");
							
						}
						else
						{
							idx = idx + 1;
							idx = httpdcf.search("<Directory \"SYS:/APACHE2/manual\">", idx);
						}
					}
					else
					{
		            	bDone = true;
						WebLog ("apache2spupgrade>> <Directory \"SYS:/APACHE2/manual\"> " +
						        "was not found, idx is " + idx);
					}
				}
				// The version 27 stamp is written only after all the version 27 edits above have
				// been attempted, whether each one found its line or not.
				changeNWConfVersion(fileLoc, "httpd.conf", "27");
			}
			/*
			 * Version 28 adds the MaxMemFree option to the
			 * httpd.conf file
			 */
			if (httpdVersionInt < 28)
			{
				WebLog("AP2WEB>> making changes for httpd.conf version 28");
				boolean bDone = false;
				// If MaxMemFree is already present as a directive nothing is added, so the block
				// can run again safely; otherwise it goes after the first MaxRequestsPerChild
				// directive, or at END when there is none.
				idx = httpdcf.search ("MaxMemFree");
				while (false == bDone)
				{
					if (-1 != idx)
					{
						lineStr = httpdcf.readLine (idx);
						WebLog ("AP2Capply>> lineStr is now " + lineStr);

						if (lineStr.startsWith ("MaxMemFree"))
						{
							bDone = true;
							WebLog ( "AP2WEB>> MaxMemFree already exists");
						}
						else
						{
							idx = idx + 1;
							idx = httpdcf.search("MaxMemFree", idx);
						}
					}
					else
					{
		            	bDone = true;
						WebLog ("AP2WEBedithttpd>> MaxMemFree was not found adding it now, idx is " + idx);
						boolean bAddNow = false;
						idx = httpdcf.search ("MaxRequestsPerChild");
					while (false == bAddNow)
						{
							if (-1 != idx)
							{
								lineStr = httpdcf.readLine (idx);
								WebLog ("AP2Capply>> lineStr is now " + lineStr);

								if (lineStr.startsWith ("MaxRequestsPerChild"))
								{
									bAddNow = true;
									idx = idx + 1;
									httpdcf.insertLine(("MaxMemFree             100"), idx);
									WebLog ("AP2WEB>> added MaxMemFree at line "+idx);
								}
								else
								{
									idx = idx +1;
									idx = httpdcf.search("MaxRequestsPerChild", idx);
								}
							}
							else
							{
								bAddNow = true;
								WebLog ("AP2WEBedithttpd>> MaxRequestsPerChild was not found " +
										"adding MaxMemFree to End of file  now, idx is " + idx);
								httpdcf.insertLine(("MaxMemFree             100"), "END");
							}
						}
					}
				}
				// The version 28 stamp is written whether MaxMemFree was already there or has just
				// been added.
				changeNWConfVersion(fileLoc, "httpd.conf", "28");

			}

			httpdcf.close();
			WebLog("apache2spupgrade>> Completed update");
		}

		 // Remove the load perl.nlm line following "# tc4admin begin" in autoexec.ncf
		 fileLoc = new FileLocation("SYS:");
		 // From this step on, a failure to set a path or edit a file returns from doUpgrade, so
		 // the steps after it are skipped.
		 try
                 {
			fileLoc = new FileLocation("SYS:");
			fileLoc.append ("System");
                 }catch (InstallException e)
                 {
			
			WebLog ("AP2>> Error Setting path to Etc/crontab.ang");
			return;
                 }

		try {
			if (fileLoc.fileExists("autoexec.ncf")) {
			ConfigFile cf = ConfigFile.open( fileLoc.getLocalPath(), "autoexec.NCF" );
			idx = cf.search( "# tc4admin begin" );
			if ( idx != -1 )
			{
				// Only the line right after the "# tc4admin begin" marker is checked, and it is
				// deleted only if it mentions load perl.nlm.
				String nextLine = cf.readLine (idx+1);
				if (nextLine.indexOf("load perl.nlm") != -1)
					cf.deleteLine (idx+1);

			}
			else
				WebLog ("SP1PostInstallCfg>> Didn't find load perl.nlm line");
			cf.close();

		}
		else
		{
			WebLog ("AP2>> didn't find autoexec.ncf");
		}
		} catch (InstallException e)
		{
			WebLog ("AP2>> Error Editing removing load perl.nlm line from autoexec.ncf");
			return;
		}

		try
                {
                        fileLoc = new FileLocation("SYS:");
			fileLoc.append ("Etc");
                 }catch (InstallException e)
                 {
                        WebLog ("AP2>> Error Setting path to Etc/crontab.ang");
                        return;
                 }
                 try
                 {
                                // crontab.ang is renamed into place only when there is no crontab,
                                // so an existing crontab is never overwritten.
                                if (!fileLoc.fileExists("crontab"))
                                {
                                        fileLoc.rename("crontab.ang", "crontab");
                                }
                                else
                                {
                                        WebLog ("AP2>> Crontab exists,  leave crontab.ang as is");
                                }
                 }
                 catch (InstallException e)
                 {
                        WebLog ("AP2>> Error Editing path to apache2/conf/daemon/startup.properties.ang");
                        return;
                 }
  
		 // Restore index.html from index_html.ang when it is missing
		
		try
                 {
                    fileLoc = new FileLocation("SYS:");
                    fileLoc.append ("apache2");
		    fileLoc.append ("htdocs");
                 }catch (InstallException e)
                 {
                        WebLog ("AP2>> Error Setting path to Etc/crontab.ang");
                        return;
                 }
                 try
                 {
                                // As with crontab, an existing index.html is left alone and
                                // index_html.ang is renamed only when index.html is missing.
                                if (!fileLoc.fileExists("index.html"))
                                {
                                        fileLoc.rename("index_html.ang", "index.html");
                                }
                                else
                                {
                                        WebLog ("AP2>> index.html exists,  leave index.html as is");
                                }
                 }
                 catch (InstallException e)
                 {
                        WebLog ("AP2>> Error renaming index.html");
                        return;
                 }

		/*
		** Point the welcome include at its new location
		*/
		try {
			fileLoc = new FileLocation("SYS:");
			fileLoc.append ("apache2");
			fileLoc.append ("conf");
			if (fileLoc.fileExists("httpd.conf"))
			{	
				WebLog ("AP2>> SP7 editing httpd.conf");
				JTG_ConfigFile httpdConfFile =new JTG_ConfigFile (fileLoc.getLocalPath(), "httpd.conf");
				// The welcome Include is repointed the same way UserInstanceSP7PostInstallCfg does
				// it, then flushed before close so the change is written to disk.
				httpdConfFile.replaceTag("Include \"SYS:/adminsrv/webapps/welcome/web-inf/welcome-apache.conf\"", "Include \"SYS:/adminsrv/welcome-novell/lib/welcome-apache.conf\"", 0, -1, false);
				httpdConfFile.flush();
				httpdConfFile.close();
				WebLog ("AP2>> SP7 done editing httpd.conf");
			}
			else
				WebLog ("AP2>> SP7 httpd.conf not found");
		}
		catch (InstallException e)
		{
			WebLog("apache2spupgrade>> could not set path to httpd_conf file to edit");
		}

	}
         	
   	/**
   	 * Returns the text after the first '=' on the first line containing NWConfVersion, trimmed: "#
   	 * NWConfVersion = 26" gives "26", and a line without '=' gives the whole trimmed line. It
   	 * returns "0" when the tag is missing, and then also writes "# NWConfVersion = 0" at the start
   	 * of the file; it returns "0" when an InstallException occurs as well.
   	 */
   	public String getNWConfVersion (FileLocation fileLoc, String fileName)
	{
		String version = "0";  // bad config default
		ConfigFile NWCfg;
		WebLog ("apache2spupgrade>> getNWConfVersion");
		try
        	{
                	NWCfg = ConfigFile.open( fileLoc.getLocalPath(), fileName );
			int lineNumber = NWCfg.search("NWConfVersion", 0);
			if (-1 != lineNumber )
			{
				String lineStr = NWCfg.readLine(lineNumber);
				version = lineStr.substring(lineStr.indexOf ('=') + 1 ).trim();
				WebLog ("apache2spupgrade>>getNWConfVersion NWConfversion was found to be: " + version);
			}
			else
			{
				version = "0";
				WebLog ("apache2spupgrade>>getNWConfVersion NWConfversion was not found, setting it to 0");
				NWCfg.insertLine("# NWConfVersion = 0", "BEGIN");
			}
			NWCfg.close();	
		}catch (InstallException e)
		{
			WebLog ("Exception finding version string");
		}
		return version;
	}
		

	/**
	 * Does the same autoexec.ncf edit as doUpgrade, removing the load perl.nlm line after the
	 * tc4admin marker, as a separate method that logs failures instead of returning early.
	 */
	public void updateAutoexec ()
	{
		FileLocation fileLoc = new FileLocation("SYS:");
                  
		try {
			fileLoc.append ("System");
			if (fileLoc.fileExists("autoexec.ncf"))
			{
				ConfigFile cf = ConfigFile.open( fileLoc.getLocalPath(), "autoexec.NCF" );
			int idx = cf.search( "# tc4admin begin" );
			if ( idx != -1 )
			{
				String nextLine = cf.readLine (idx+1);
				if (nextLine.indexOf("load perl.nlm") != -1)
					cf.deleteLine (idx+1);
			}
			else
				WebLog ("SP1PostInstallCfg>> Didn't find load perl.nlm line");
			cf.close();
			}
		}catch (InstallException e)
		{
			WebLog ("SP1PostInstallCfg>> could notedit autoexec.ncf file");
		}
	}
	/*
	 *  Counterpart to getNWConfVersion:
	 *  the version passed to the method is what is going to be the new NWConfVersion number
	 */
	public void changeNWConfVersion (FileLocation fileLoc, String fileName, String newVersion)
	{
		ConfigFile NWCfg;
		WebLog ("apache2spupgrade>> changeNWConfVersion");
		try
        	{
        		String lineStr;
                	NWCfg = ConfigFile.open( fileLoc.getLocalPath(), fileName );
			int lineNumber = NWCfg.search("NWConfVersion", 0);
			if (-1 != lineNumber )
			{
				lineStr = ("# NWConfVersion = " + newVersion);
				NWCfg.writeLine(lineStr, lineNumber);
			}
			else
			{
				NWCfg.insertLine("# NWConfVersion = " + newVersion, "BEGIN");
			}
			NWCfg.close();	
		}catch (InstallException e)
		{
			WebLog ("Exception updating version string");
		}
	}
        

	 /**
	  * All progress and failure messages go to standard output only.
	  */
	 public void WebLog (String conStr)
	{
		System.out.println (conStr);
	}
}
