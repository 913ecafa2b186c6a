/*
 * Installer helpers, mostly line edits of server configuration files done through ConfigFile
 * (open, search, read, write, insert, delete, close), plus dialog prompts, input checks, server
 * queries through ServerProxy, a byte scan of an NLM file for an embedded version, backup naming,
 * WAR expansion, recursive copy and delete, and an LDAP name lookup. Nearly every method logs its
 * entry to both the console (WebCon) and the install log (WebLog) before working. Most file
 * methods catch InstallException themselves and report it by building a fresh WebUtil whose
 * message box reads its text from the NVXProp catalogue. The remove*, upgrade* and directory
 * methods instead let InstallException reach the caller. The bPrev* flags and the cached server
 * name, IP address and host name strings are shared between calls on one instance, so the order of
 * calls affects what the getters return.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JFrame;

public class WebUtil
 {
	/**
	 * Result codes returned by FindInFile and used inside GetNLMVersion. The GetNLMVersion loop
	 * compares iRet with the literal 0, so myFalse has to stay 0 for that loop to keep scanning
	 * until the marker is found.
	 */
	final int myTrue = 1;
	final int myFalse = 0;
	final int myErr = 2;
	final boolean slmDebug = false;
	final boolean bBugLog = true;
	final boolean bConLog = true;
	
	/**
	 * Filled in by SetPreviousFlags and read back by PreviousEnterprise, PreviousCollabra and
	 * PreviousAdmin. They start false and are overwritten on each successful scan. If the scan
	 * throws, they keep whatever values an earlier scan left.
	 */
	private  boolean bPrevEnterpriseExists;
	private boolean  bPrevAdminExists;
	private boolean  bPrevNewsExists;
	private boolean bAlreadyDone = false;

	/**
	 * Cached results shared by GetServerIDStr, AltGetServerIDStr, GetIPAddressStr and GetHostStr.
	 * They start as empty strings, so GetHostStr sees a zero-length server name until one of the
	 * server-name methods has run on this instance.
	 */
	private String    IPAddressStr = new String();
	private String    hostNameStr = new String();
	private String    theServerName = new String();

	/**
	 * Message catalogue loaded by the constructor. Every dialog in this class looks up its title
	 * and text here by key, such as NVXGeneral.ErrorTitle.
	 */
	private PropertiesMsgFile PMFile;

	/**
	 * Package-private constructor. Error handlers throughout the class create extra instances only
	 * to show a message box, and each one loads its own catalogue and prints this banner.
	 */
	WebUtil()
		{
		System.out.println("AP2>>WebUtil");
        WebUtil.this.PMFile = new PropertiesMsgFile("NVXProp");
		}


	/**
	 * Compares two NUL-terminated char arrays position by position. It returns false at the first
	 * differing position, and true once both arrays hold '\0' at the same index. Anything after
	 * the terminator is ignored. Example: {'a','b','\0'} and {'a','c','\0'} differ at index 1 and
	 * give false, while {'a','\0','x'} and {'a','\0','y'} give true.
	 */
	public  boolean cStringEqual(char[] cString1, char[] cString2)
		{
		WebCon("AP2>>WebUtil.cStringEqual");
		WebLog("AP2>>WebUtil.cStringEqual");
		int i = 0;
		boolean bMatch = true;
		boolean bDone = false;

		// The loop ends either on a mismatch or just after a matching terminator, since a match
		// only advances i while the shared character is not '\0'.
		while(true == bMatch && false == bDone)
			{
			if(cString1[i] != cString2[i])
				{
				bMatch = false;
				bDone = true;
				}
			else
				{
				bMatch = true;
				if('\0' == cString1[i])
					{
					bDone = true;
					}
				else
					{
					i++;
					}
				}
			}
		return(bMatch);
		}


	/**
	 * Counts characters up to the first '\0' and builds a String from that prefix. Example:
	 * {'h','i','\0','x'} becomes "hi".
	 */
	public  String CString2JString(char[] cString)
		{
		WebCon("AP2>>WebUtil.CString2JString");
		WebLog("AP2>>WebUtil.CString2JString");
		int cStringLenth = 0;
		while('\0' != cString[cStringLenth])
			{
			cStringLenth++;
			}
		String jString = new String(cString, 0, cStringLenth);
		return(jString);
		}


	/**
	 * Shows an informational box over the toolkit's current frame using the three-argument
	 * MessageBox constructor. The "Dismiss" log lines are written only after that constructor
	 * returns.
	 */
	public  void WebUtilMessageBox(String title, String message)
		{
		WebCon("AP2>>MsgBoxUtil:Display");
		WebLog("AP2>>MsgBoxUtil:Display");
		WebLog("NVX -> WebUtilMessageBox -> " + message);
		MessageBox MsgB = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(),
										title,
										message);
		WebCon("AP2>>MsgBoxUtil:Dismiss");
		WebLog("AP2>>MsgBoxUtil:Dismiss");
    }

    /**
     * Asks a question and reduces the answer to 0 or 1. A display() result of 3 becomes 0 and any
     * other result becomes 1. The 6 and 3 arguments are passed to MessageBox exactly as written
     * here.
     */
    public  int WebUtilQuestionBox(String title, String message)
    {
		WebCon("AP2>>WebUtilQuestionBox:Display");
		WebLog("AP2>>WebUtilQuestionBox:Display");
		WebLog("NVX -> WebUtilQuestionBox -> " + message);
        MessageBox mb = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(), title, message,
                                       6, 3);
        int iRet = mb.display();
        // The dialog is disposed right after its result is read and before the result is remapped,
        // so its window does not outlive this call.
        mb.dispose();

        if (iRet == 3)
        {
        	iRet = 0;
        }
        else
        {
        	iRet = 1;
        }
		WebCon("AP2>>MsgBoxUtil:Dismiss");
		WebLog("AP2>>MsgBoxUtil:Dismiss");
        
        return(iRet);
    }

	/**
	 * A null parentFrame falls back to the toolkit's current frame. The box is only constructed
	 * here; no result is read and nothing is disposed.
	 */
	public  void promptError(JFrame parentFrame, String title, String message)
		{
		WebCon("AP2>>WebUtil.promptError");
		WebLog("AP2>>WebUtil.promptError");
		if(parentFrame == null)
			{
			parentFrame = ToolKit.getDefaultToolKit().getCurrentFrame();
			}
		new MessageBox(parentFrame, title, message, 3, 3);
	}

	/**
	 * Returns the text after the first '=' on the first line containing "NWConfVersion", trimmed.
	 * Example: "# NWConfVersion = 3" gives "3". When no such line exists, "# NWConfVersion = 0" is
	 * inserted at BEGIN and "0" is returned, so a later changeNWConfVersion finds and overwrites
	 * that line. An InstallException shows a dialog and also yields "0".
	 */
	public  String getNWConfVersion(FileLocation fileLoc, String fileName)
		{
		String version = "0";
		WebCon("AP2>>NEW WebUtil.getNWConfVersion");
		WebLog("AP2>>NEW WebUtil.getNWConfVersion");

		try
			{
			ConfigFile NWCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);
			int lineNumber = NWCfg.search("NWConfVersion", 0);
			if(-1 != lineNumber)
				{
				String lineStr = NWCfg.readLine(lineNumber);
				// If the line has no '=', indexOf gives -1, substring(0) keeps the whole line, and
				// the trimmed line itself becomes the version.
				version = lineStr.substring(lineStr.indexOf('=') + 1).trim();
				WebCon("AP2>>getNWConfVersion NWConfversion was found to be: "+version);
				WebLog("AP2>>getNWConfVersion NWConfversion was found to be: "+version);
				}
			else
				{
				version = "0";
				WebCon("AP2>>getNWConfVersion NWConfversion was not found, setting it to 0");
				WebLog("AP2>>getNWConfVersion NWConfversion was not found, setting it to 0");
				NWCfg.insertLine("# NWConfVersion = 0", "BEGIN");
				}
			NWCfg.close();
			}
		catch (InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
			}

		return(version);
		}


	/**
	 * Writes "# NWConfVersion = <newVersion>" over the whole first line containing the marker,
	 * which drops any other text on that line. If no such line exists, it inserts that text at
	 * BEGIN instead. This is the same line format getNWConfVersion parses.
	 */
	public  void changeNWConfVersion(FileLocation fileLoc, String fileName, String newVersion)
		{
		WebCon("AP2>>NEW WebUtil.changeNWConfVersion");
		WebLog("AP2>>NEW WebUtil.changeNWConfVersion");
		String version = newVersion;

		try
			{
			ConfigFile NWCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

			int lineNumber = NWCfg.search("NWConfVersion", 0);
			if(-1 != lineNumber)
				{
				String newLineStr = new StringBuffer("# NWConfVersion = ").append(version).toString();
				NWCfg.writeLine(newLineStr, lineNumber);
				}
			else
				{
				NWCfg.insertLine("# NWConfVersion = " + version, "BEGIN");
				}
			NWCfg.close();
			}
		catch (InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
			}
		}

	/**
	 * Finds the first line that ConfigFile.search matches and keeps that line up to the end of the
	 * first case-insensitive occurrence of jSearchStr. Everything after it is replaced with
	 * jReplaceStr. Example: the line "Port 80 # web", searched with "Port " and replaced with
	 * "8080", becomes "Port 8080". Only that first matching line is changed.
	 */
	public  void ReplaceToEol(FileLocation fileLoc, String fileName, String jSearchStr, String jReplaceStr)
		{
		WebCon("AP2>>NEW WebUtil.ReplaceToEol replacing " + jSearchStr + " with " + jReplaceStr);
		WebLog("AP2>>NEW WebUtil.ReplaceToEol replacing " + jSearchStr + " with " + jReplaceStr);
		try
			{
			ConfigFile rteCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);
			int lineNumber = rteCfg.search(jSearchStr, 0);
			if(-1 != lineNumber)
				{
				String lineStr = rteCfg.readLine(lineNumber);
				String capLineStr = new String(lineStr.toUpperCase());
				String capjSearchStr = new String(jSearchStr.toUpperCase());

				// The position is found on upper-cased copies so the case of the search text does
				// not matter. idx then points just past the match in the original line.
				int idx = capLineStr.indexOf(capjSearchStr);
				idx += capjSearchStr.length();

				StringBuffer replaceStrBuf = new StringBuffer(lineStr.length());
				int i, replaceIdx;
				// The first loop copies the kept prefix of the original line. Both loops insert at
				// the buffer's current end, which makes each insert act as an append.
				for(replaceIdx = 0; replaceIdx < idx; ++replaceIdx)
					{
					char theChar = lineStr.charAt(replaceIdx);
					replaceStrBuf.insert(replaceIdx, theChar);
					}

				for(i = 0; i < jReplaceStr.length(); ++i)
					{
					char theChar = jReplaceStr.charAt(i);
					replaceStrBuf.insert(replaceIdx, theChar);
					++replaceIdx;
					}
				String replaceLine = new String(replaceStrBuf);
				rteCfg.writeLine(replaceLine, lineNumber);
				}
			rteCfg.close();
			}
		catch (InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
			}
		}


	/**
	 * Rewrites every line reported by ConfigFile.search, replacing each case-insensitive
	 * occurrence of jSearchStr with jReplaceStr while keeping the original case of all other text.
	 * Example: "c:\Old\x;c:\old\y", searched with "c:\old" and replaced with "sys:\new", becomes
	 * "sys:\new\x;sys:\new\y". The upgradeGWWebAccess method relies on this to swap class paths
	 * inside .cfg files.
	 */
	public  void ReplaceAll(FileLocation fileLoc, String fileName, String jSearchStr, String jReplaceStr)
		{
		WebCon("AP2>>WebUtil.ReplaceAll replacing " + jSearchStr + " with " + jReplaceStr);
		WebLog("AP2>>WebUtil.ReplaceAll replacing " + jSearchStr + " with " + jReplaceStr);

		try
			{
			int lineIdx = 0, nextLineIdx = 0;
			ConfigFile raCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);
			while(-1 != lineIdx)
				{
				lineIdx = raCfg.search(jSearchStr, nextLineIdx);
				// The next search starts on the following line, so each line is rewritten once
				// even when the replacement text itself contains jSearchStr.
				nextLineIdx = lineIdx + 1;
				if(-1 != lineIdx)
					{
					StringBuffer StrBuf = new StringBuffer();
					String theLineStr = raCfg.readLine(lineIdx);

					String CapLineStr = new String(theLineStr.toUpperCase());
					String CapSearchStr = new String(jSearchStr.toUpperCase());

					int idx = 0;
					int lastIdx = idx;
					int StrBufIdx = 0;
					StrBuf = new StringBuffer();

					boolean bDoneChanges = false;
					while(false == bDoneChanges)
						{
						// Matching runs on the upper-cased copies, and the indexes found there are
						// used to slice the original-case theLineStr.
						idx  = CapLineStr.indexOf(CapSearchStr, lastIdx);

						if(-1 == idx)
							{
							bDoneChanges = true;
							// Text after the last match is copied only if any remains. A match
							// that ends exactly at the end of the line adds no tail.
							if(theLineStr.length() > lastIdx)
								{
								StrBuf.append(theLineStr.substring(lastIdx, theLineStr.length()));
								}
							}
						else
							{
							StrBuf.append(theLineStr.substring(lastIdx, idx));
							StrBuf.append(jReplaceStr);
							// lastIdx moves past the matched text, so each occurrence is replaced
							// once and inserted replacement text is never scanned again.
							lastIdx = idx + jSearchStr.length();
							}
						}

					String ReplaceLineStr = new String(StrBuf);
					raCfg.writeLine(ReplaceLineStr, lineIdx);
					}
				}
			raCfg.close();
			}
		catch (InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorReplaceAllToEol"));
			}
		}

	/**
	 * Extracts the word that follows jTagFieldStr on the first line containing it, appends it to
	 * jInfoStr and returns true. It returns false when the tag is missing or when the tag starts
	 * after a '#' on that line. The word is appended, not assigned, so callers should pass an
	 * empty buffer. Example: tag "file server name " on the line "file server name FS1" appends
	 * "FS1".
	 */
	public  boolean GetInfoField(FileLocation fileLoc, String fileName, String jTagFieldStr, StringBuffer jInfoStr)
		{
		WebCon("AP2>>WebUtil.GetInfoField");
		WebLog("AP2>>WebUtil.GetInfoField");

		boolean bRet = false;
		try
			{
			ConfigFile gifCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

			int lineIdx =  gifCfg.search(jTagFieldStr, 0);

			if(-1 == lineIdx)
				{
				bRet = false;
				}
			else
				{
				String theLineStr = gifCfg.readLine(lineIdx);

				String capTheLineStr = new String(theLineStr.toUpperCase());
				String capjTagFieldStr = new String(jTagFieldStr.toUpperCase());

				int subStringIdx = capTheLineStr.indexOf(capjTagFieldStr);
				// Only the first '#' on the line is considered, so a tag that starts at or before
				// it counts as active text.
				int CommentIdx = capTheLineStr.indexOf("#");

				if(-1 == CommentIdx || subStringIdx <= CommentIdx)
					{
					// i begins on the tag's last character. With a tag that ends in a space, as
					// AltGetServerIDStr passes, that character is a blank, and the loop below
					// steps over it and any further spaces or tabs.
					int i = subStringIdx + (jTagFieldStr.length() - 1);

					char theChar = theLineStr.charAt(i);
					i++;
					// skip the whitespace after the tag
					while(' ' == theChar || '\t' == theChar)
						{
						theChar = theLineStr.charAt(i);
						if(' ' == theChar || '\t' == theChar)
							{
							i++;
							}
						}

					// Copying stops at the first space, tab, form feed, CR or LF, or at the end of
					// the line, so only one whitespace-delimited word is returned.
					boolean bDone = false;
					while(false == bDone)
						{
						if(' ' == theChar || '\t' == theChar || '\f' == theChar || '\n' == theChar || '\r' == theChar)
							{
							bDone = true;
							}
						else
							{
							jInfoStr.append(theChar);
							i++;
							if(theLineStr.length() > i)
								{
								theChar = theLineStr.charAt(i);
								}
							else
								{
								bDone = true;
								}
							}
						}
					bRet = true;
					}
				else
					{
					bRet = false;
					}
				}
			gifCfg.close();
			}
		catch (InstallException e)
			{
			bRet = false;
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOGetInfoField"));
			}
		return(bRet);
		}


	/**
	 * Returns myTrue (1) when any line of the file contains jSearchString, and myFalse (0)
	 * otherwise. After an InstallException it shows a dialog and still returns myFalse, never
	 * myErr.
	 */
	public  int FindInFile(FileLocation fileLoc, String fileName, String jSearchString)
		{
		int iRet = myFalse;

		try
			{
			ConfigFile fifCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

			int lineIdx =  fifCfg.search(jSearchString, 0);
			if(-1 == lineIdx)
				{
				iRet =  myFalse;
				}
			else
				{
				iRet =  myTrue;
				}
			fifCfg.close();
			}
		catch (InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOFindFile"));
			}
		return(iRet);
		}


	/**
	 * Edits "Servers.Lst" in fileLoc. The file is first created empty if it is missing. Then the
	 * first line containing DelStr is overwritten with AddStr, or AddStr is inserted at END when
	 * DelStr is empty or not found.
	 */
	public  void FixServersLst(FileLocation fileLoc, String AddStr, String DelStr)
		{
		String theFile = "Servers.Lst";

		WebCon("AP2>>WebUtil.FixServersLst");
		WebLog("AP2>>WebUtil.FixServersLst");

		try
			{
			// A missing file is created by opening and closing an output stream. A failure there
			// shows a dialog, but the method still goes on to open the file with ConfigFile.
			boolean bExists = fileLoc.fileExists(theFile);

			if(false == bExists)
				{
				try
					{
					OutputStream outputStrm = fileLoc.getOutputStream(theFile);
					outputStrm.close();
					}
				catch (IOException IOE)
					{
					WebUtil myErrorBox = new WebUtil();
					myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorFixServersLstAppend"));
					}
				}

			ConfigFile fslCfg = ConfigFile.open(fileLoc.getLocalPath(), theFile);

			// The length check makes an empty DelStr always mean append, whatever search returns
			// for an empty string.
			int iLine = fslCfg.search(DelStr, 0);
			if(-1 != iLine && 0 != DelStr.length())
				{
				fslCfg.writeLine(AddStr, iLine);
				}
			else
				{
				fslCfg.insertLine(AddStr, "END");
				}
			fslCfg.close();
			}
		catch (InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorFixServersLstSet"));
			}
		}


	/**
	 * Inserts jAppendStr as a new line at END. Unlike most handlers here, the error dialog is
	 * shown through this instance rather than a new one.
	 */
	public  void AppendLineToFile(FileLocation fileLoc, String fileName, String jAppendStr)
		{
		WebCon("AP2>>WebUtil.AppendLineToFile");
		WebLog("AP2>>WebUtil.AppendLineToFile");

		try
			{
			ConfigFile altfCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

			altfCfg.insertLine(jAppendStr, "END");
			altfCfg.close();
			}
		catch ( InstallException e)
			{
			WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorAppendToFileOpen"));
			}
		}

	/**
	 * Each call rescans the disk through SetPreviousFlags instead of reusing an earlier result,
	 * then reports the enterprise flag.
	 */
	public  boolean PreviousEnterprise(FileLocation fileLoc)
		{
		WebCon("AP2>>WebUtil.PreviousEnterprise");
		WebLog("AP2>>WebUtil.PreviousEnterprise");
		boolean bRet;

		SetPreviousFlags(fileLoc);

		if(true == WebUtil.this.bPrevEnterpriseExists)
			{
			bRet = true;
			}
		else
			{
			bRet = false;
			}
		return(bRet);
		}


	/**
	 * Rescans and reports the flag set from the INND.NLM check.
	 */
	public  boolean PreviousCollabra(FileLocation fileLoc)
		{
		WebCon("AP2>>WebUtil.PreviousCollabra");
		WebLog("AP2>>WebUtil.PreviousCollabra");
		boolean bRet;

		SetPreviousFlags(fileLoc);

		if(true == WebUtil.this.bPrevNewsExists)
			{
			bRet = true;
			}
		else
			{
			bRet = false;
			}
		return(bRet);
		}

	/**
	 * Rescans and reports the flag set from the ADMSERV.NLM check.
	 */
	public  boolean PreviousAdmin(FileLocation fileLoc)
		{
		WebCon("AP2>>WebUtil.PreviousAdmin");
		WebLog("AP2>>WebUtil.PreviousAdmin");

		boolean bRet;

		SetPreviousFlags(fileLoc);

		if(true == WebUtil.this.bPrevAdminExists)
			{
			bRet = true;
			}
		else
			{
			bRet = false;
			}
		return(bRet);
		}


	/**
	 * Sets the three bPrev* flags from the presence of NSHTTPD.NLM, ADMSERV.NLM and INND.NLM in
	 * the SYSTEM subdirectory of fileLoc. If the Novonyx check is false, all three flags are
	 * cleared.
	 */
	private void SetPreviousFlags(FileLocation fileLoc)
		{
		WebCon("AP2>>MsgBoxUtil.SetPreviousFlags");
		WebLog("AP2>>MsgBoxUtil.SetPreviousFlags");

		try
			{
			// Renaming "Novonyx" to itself leaves the name unchanged. Its boolean result is what
			// decides whether the SYSTEM files are examined.
			boolean bNovonyxExists = fileLoc.rename("Novonyx", "Novonyx");

			if(true == bNovonyxExists)
				{
				// A new FileLocation is built from the base path so that appending "SYSTEM" does
				// not change the caller's fileLoc.
				String basePath = fileLoc.getPath();
				FileLocation myfileLoc = new FileLocation(basePath);
				myfileLoc.append("SYSTEM");

				WebUtil.this.bPrevEnterpriseExists = myfileLoc.fileExists("NSHTTPD.NLM");
				WebUtil.this.bPrevAdminExists = myfileLoc.fileExists("ADMSERV.NLM");
				WebUtil.this.bPrevNewsExists = myfileLoc.fileExists("INND.NLM");
				}
			else
				{
				WebUtil.this.bPrevEnterpriseExists = false;
				WebUtil.this.bPrevAdminExists = false;
				WebUtil.this.bPrevNewsExists = false;
				}
			bAlreadyDone = true;
			}
		catch ( InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorSetPreviousFlags"));
			}
	    }

	/**
	 * Returns true only if some match of seachStr lies on a line that isCommentLine reports as not
	 * a comment. Each commented hit restarts the search on the next line. The caller owns
	 * ncfFileCF; it is neither opened nor closed here.
	 */
	public boolean inNcfFile(ConfigFile ncfFileCF, String seachStr)
		{
		boolean bRet = false;
		boolean bDone = false;

		WebCon("AP2>>WebUtil.inNcfFile " + seachStr);
		WebLog("AP2>>WebUtil.inNcfFile " + seachStr);


		int idx = ncfFileCF.search(seachStr, 0);
		while(false == bDone)
			{
			if(-1 == idx)
				{
				bRet = false;
				bDone = true;
				}
			else
				{
				if(true == ncfFileCF.isCommentLine(idx))
					{
					idx++;
					idx = ncfFileCF.search(seachStr, idx);
					}
				else
					{
					bRet = true;
					bDone = true;
					}
				}
			}
		return(bRet);
		}


	/**
	 * Reads the server name from SYSTEM/AUTOEXEC.NCF under the node's location, taking the word
	 * after "file server name ". The result is cached in theServerName. If the tag is not found, a
	 * dialog is shown and "webserver" is used. If an InstallException comes first, the preset
	 * "WebServer" stays.
	 */
	public String AltGetServerIDStr(GenericNode_Interface myPNode)
		{
		theServerName = new String("WebServer");
		try
			{
			String fileStr = new String("AUTOEXEC.NCF");

			String basePath = myPNode.myGetLocationString();
			FileLocation fileLoc = new FileLocation(basePath);
			fileLoc.append("SYSTEM");

			// The trailing space matters: GetInfoField starts on the tag's last character, and a
			// blank there is skipped before the name is copied.
			String tagStr = new String("file server name ");

			StringBuffer jInfoStrBuff = new StringBuffer();
			boolean bFound = GetInfoField(fileLoc, fileStr, tagStr, jInfoStrBuff);
			if(false == bFound)
				{
				WebUtil myErrorBox = new WebUtil();
				myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorGetServerIDStrName"));
				theServerName = new String("webserver");
				}
			else
				{
				theServerName = new String(jInfoStrBuff);
				}
			}
		catch( InstallException ex)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorGetServerIDStr"));
			}
		return(theServerName);
		}


	/**
	 * Refreshes theServerName only when IsCobra() is true, using the destination from
	 * GetTheDestLoc or "WebServer" when that is empty. Otherwise it returns the cached value,
	 * which is "" on a fresh instance.
	 */
	public String GetServerIDStr(GenericNode_Interface myPNode)
	{
	if(true == myPNode.IsCobra())
		{
		String destServer = null;
		WebCon("AP2>>slm>> bCobra == true");
		WebLog("AP2>>slm>> bCobra == true");

		destServer = myPNode.GetTheDestLoc();
		if(0 == destServer.length())
			{
			theServerName = new String("WebServer");
			}
		else
			{
			theServerName = new String(destServer);
			}

		WebCon("AP2>>destServer is set to  " + destServer);
		WebLog("AP2>>destServer is set to  " + destServer);
		}
	return theServerName;
	}

	/**
	 * When IsCobra() is true, asks the destination server for its address. If isFrameBound reports
	 * 0, the primary IP address is taken. If that is null, the full address list is read and its
	 * last entry is kept. Any failure leaves IPAddressStr at its earlier value, which starts
	 * empty. Non-Cobra nodes just get the cached value.
	 */
	public String GetIPAddressStr(GenericNode_Interface myPNode)
		{
		if(true == myPNode.IsCobra())
			{
			String destServer = null;

			destServer = myPNode.GetTheDestLoc();

			try
				{
				// The value 2 is passed to isFrameBound as it stands, with a null first argument.
				int IP = 2;

				ServerProxy serverProxy = ServerProxy.open(destServer);
				int result = serverProxy.isFrameBound(null, IP);

				if(result == 0)
					{
					WebCon("AP2>>IP is bound");
					WebLog("AP2>>IP is bound");
					IPAddressStr = serverProxy.getPrimaryIpAddress();

					if(null == IPAddressStr)
						{
						// Grab the ip address.
						Vector addr = new Vector();
						Vector mask = new Vector();
						result = serverProxy.getIPAddresses(addr, mask);

						if(result == 0)
							{
							WebCon("AP2>>Got some ip addresses size is " + addr.size());
							WebLog("AP2>>Got some ip addresses size is " + addr.size());

							// Each pass overwrites IPAddressStr, so with two addresses in the
							// vector the second one is what is kept.
							for (int i = 0; i < addr.size(); i++)
								{
								WebCon("AP2>>Address " + i + " is " + (String) addr.elementAt(i));
								WebLog("AP2>>Address " + i + " is " + (String) addr.elementAt(i));
								IPAddressStr = new String((String) addr.elementAt(i));
								}
							}
						else
							{
							WebCon("AP2>>Error getting ip addresses result is " + result);
							WebLog("AP2>>Error getting ip addresses result is " + result);
							}
						}
					}
				else
					{
					WebCon("AP2>>IP is not bound, result is " + result);
					WebLog("AP2>>IP is not bound, result is " + result);
					}

				}
			catch (InstallException e)
				{
				WebCon("AP2>>InstallException thrown during NetscapeServers IP Config. ");
			WebLog("AP2>>InstallException thrown during NetscapeServers IP Config. ");
				}
			finally
				{
				// The proxy for destServer is closed on every path out of the try, including after
				// an InstallException.
				ServerProxy.close(destServer);
				}
			}//if IsCobra 
		return(IPAddressStr); 
		}

	/**
	 * Builds the host name for the node. If no server name is cached yet, IPAddressStr is
	 * refreshed first. Cobra nodes take the server's primary host name and fall back to
	 * GetIPAddressStr when it is null. Other nodes copy IPAddressStr. The result is cached in
	 * hostNameStr and returned.
	 */
	public String GetHostStr(GenericNode_Interface myPNode)
		{
		if(0 == theServerName.length())
			{
			IPAddressStr = GetIPAddressStr(myPNode);
			}

		if(true == myPNode.IsCobra())
			{
			String destServer = myPNode.GetTheDestLoc();
			ServerProxy serverProxy = ServerProxy.open(destServer);

			try
				{
				hostNameStr = serverProxy.getPrimaryHostName();
				if(null == hostNameStr)
					{
					hostNameStr = GetIPAddressStr(myPNode);
					}
				}
			catch (InstallException e)
				{
				WebCon("AP2>>Couldn't set host name");
				WebLog("AP2>>Couldn't set host name");
				}
			finally
				{
				ServerProxy.close(destServer);
				}
			}
		else
			{
			// For non-Cobra nodes the host string is a copy of whatever IPAddressStr holds at this
			// point.
			hostNameStr = new String(IPAddressStr);
			}
		WebCon("AP2>>GetHostStr() returning " + hostNameStr);
		WebLog("AP2>>GetHostStr() returning " + hostNameStr);
		return hostNameStr;
		}


	/**
	 * Accepts only a decimal integer from 10 to 65535 inclusive. Example: "8080" is true, "5" is
	 * false and shows the range dialog, and "abc" is false with no dialog, because
	 * NumberFormatException is caught silently.
	 */
	public  boolean ValidPortNum(String scratchStr)
		{
		boolean bValid;

		try
			{
			Integer iVal = new Integer(scratchStr);
			int i = iVal.intValue();

			if(i < 10 || i > 65535)
				{
				bValid = false;
				PropertiesMsgFile myPMFile = new PropertiesMsgFile("NVXProp");
				WebUtilMessageBox(myPMFile.getMessage("NVXGeneral.ErrorTitle"), myPMFile.getMessage("NVXGeneral.ErrorPortRange"));
				}
			else
				{
				bValid = true;
				}
			}
		catch(NumberFormatException e)
			{
			bValid = false;
			}
		return(bValid);
		}

	/**
	 * The only rule is that the name contains a '.'. Example: "www" is rejected with a dialog,
	 * while "a.b" and even "." pass.
	 */
	public  boolean ValidServerName(String scratchStr)
	    {
		int i = scratchStr.indexOf(".");

		boolean bValid;
		if(-1 == i)
			{
			bValid = false;
			PropertiesMsgFile myPMFile = new PropertiesMsgFile("NVXProp");
			WebUtilMessageBox(myPMFile.getMessage("NVXGeneral.ErrorTitle"), myPMFile.getMessage("NVXGeneral.ServerNameInvalid"));
			}
		else
			{
			bValid = true;
			}
		return(bValid);
		}

	/**
	 * The only rule is that the address contains an '@'. Example: "admin" is rejected with a
	 * dialog, and "a@b" passes.
	 */
	public  boolean ValidEMail(String scratchStr)
		{
		int i = scratchStr.indexOf("@");
		boolean bValid;
		if(-1 == i)
			{
			bValid = false;
			PropertiesMsgFile myPMFile = new PropertiesMsgFile("NVXProp");
			WebUtilMessageBox(myPMFile.getMessage("NVXGeneral.ErrorTitle"), myPMFile.getMessage("NVXGeneral.ServerEMailInvalid"));
			}
		else
			{
			bValid = true;
			}
		return(bValid);
		}

	/**
	 * Returns the admin user name for Cobra nodes and "" for all others. It first asks
	 * NSIAuthenticator, passing two empty strings. If that returns null, it reads "AdminID" from
	 * the server's CP data through a ServerProxy opened on the name given by GetServerIDStr. Any
	 * failure yields "" after a dialog.
	 */
	public String getTheUser(GenericNode_Interface myPNode)
		{
		String retUser = new String();
		if(true == myPNode.IsCobra())
			{
			NSIAuthenticator nsiauthenticator = new NSIAuthenticator();
			String s = nsiauthenticator.getUserWithAdminRights("", "");
			WebCon("AP2>>WebConfig.complete: user " + s);
			WebLog("AP2>>WebConfig.complete: user " + s);
			if(null != s)
				{
				retUser = new String(s);
				}
			else
				{
				String theServerNameStr = new String(GetServerIDStr(myPNode));

				ServerProxy myServerProxy = ServerProxy.open(theServerNameStr);
				try
					{
					try
						{
						WebCon("AP2>>Get theUser");
						WebLog("AP2>>Get theUser");
						String theUser = myServerProxy.copyFromCPData("AdminID");
						WebCon("AP2>>Get retUser");
						WebLog("AP2>>Get retUser");
						if(null == theUser) { WebCon("AP2>>null == theUser"); }
						WebLog("AP2>>null == theUser");
						// The null test just above only logs, so a null AdminID reaches length()
						// here. The resulting NullPointerException is caught below, which sets an
						// empty user and shows the CP-data-null dialog.
						if(0 == theUser.length()) { WebCon("AP2>>0 == theUser.length()"); }
						WebLog("AP2>>0 == theUser.length()");
						retUser = new String(theUser);
						WebCon("AP2>>Done getting retUser");
						WebLog("AP2>>Done getting retUser");
						}
					catch(NullPointerException npe)
						{
						WebUtil theBox = new WebUtil();
						retUser = new String();
						theBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("AdminConfig.ErrorCPDataNull"));
						}
					}
				catch(InstallException e)
					{
					WebUtil myErrorBox = new WebUtil();
					myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("AdminConfig.ErrorCPData"));
					}
				// The proxy is closed after both handlers, so it is released whether the read
				// succeeded, returned null or threw InstallException.
				ServerProxy.close(theServerNameStr);
				} // else
			} // if
		
		return retUser;
		}//getTheUser


	//Begin Utility functions
	public void WebLog(String logItStr)
		{
		// Appends each message to the toolkit's install log, framed by a "______" line and a
		// trailing newline. Because every method logs its entry here, the log records the order in
		// which calls were made.
		ToolKit tk = ToolKit.getDefaultToolKit();
		InstallLog log = tk.getLogFile();

		String outStr = new String("______\n" + logItStr + "\n");
		log.writeLogFileString(outStr);
		}

	/**
	 * Console twin of WebLog; the two are always called in pairs.
	 */
	public void WebCon(String conStr)
		{
		System.out.println(conStr);
		}

	/**
	 * Returns the first line of etc/certserv/DNSCert.log, or of ipcert.log when the first file is
	 * absent, under the node's file location. "SSL CertificateIP" is returned when neither file
	 * exists, when the first line is null, or after an InstallException.
	 */
	public String GetDnsCert(GenericNode_Interface myPNode)
    	{
    	String theFile = "";
    	String DNSCertStr = "DNSCert.log";
    	String IPCertStr = "ipcert.log";
    	String Default = "SSL CertificateIP";
    	String retStr;
		try
			{
			FileLocation theFileLoc = myPNode.GetFileLoc();
			theFileLoc.append("etc");
			theFileLoc.append("certserv");
	
			boolean bExists = theFileLoc.fileExists(DNSCertStr);
			if(true == bExists)
				{
				theFile = new String(DNSCertStr);
				}
			else
				{
				bExists = theFileLoc.fileExists(IPCertStr);
				if(true == bExists)
					{
					theFile = new String(IPCertStr);
					}
				}
	
			// bExists holds the result of the last check made, so it is true when either log file
			// was found, and theFile names that file.
			if(true == bExists)
				{
				ConfigFile cfj = ConfigFile.open(theFileLoc.getLocalPath(), theFile);
				retStr = cfj.readLine(0);
				cfj.close();
				if(null == retStr)
					{
					retStr = new String(Default);
					}
				}
			else
				{
				retStr = new String(Default);
				}
			}
		catch(InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorGetDnsCert"));
	    	retStr = new String(Default);
			}
    	return(retStr);
    	}
          
    /**
     * Scans the named file byte by byte for the ASCII marker "VeRsIoN#". It then reads the next
     * twelve bytes as three 4-byte little-endian values: major, minor and revision. The result is
     * always a three-element array, left as {0,0,0} when the file can't be opened, the marker
     * never appears, or an error occurs.
     */
    public long[] GetNLMVersion(FileLocation fileLoc, String NLMfileName)
    	{
    	String SearchCharsStr = "VeRsIoN#";
    	int searchStrStart = 0;
    	int iRet = myFalse;
    	long[] retVersion = new long[] {0,0,0};
    	WebCon("AP2>>WebUtil.GetNLMVersion for " + NLMfileName);
    	WebLog("AP2>>WebUtil.GetNLMVersion for " + NLMfileName);

    	// searchStrCount counts how many marker bytes have matched so far. It indexes the
    	// zero-terminated array from String2Byte, so reaching the terminator means the whole
    	// marker has been seen.
    	int searchStrCount = searchStrStart;
    	byte[] SearchChars = String2Byte(SearchCharsStr);

		try
			{
			InputStream inputStrm = fileLoc.getInputStream(NLMfileName);
			if(null == inputStrm)
				{
				StringBuffer myErrStrB = new StringBuffer(PMFile.getMessage("WebUtil.ErrorFindFile"));
				myErrStrB.append(NLMfileName);
				String myErrStr = new String(myErrStrB);
				iRet = myErr;
				WebUtil myErrorBox = new WebUtil();
				myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), myErrStr);
				}
			else
				{
				try
					{
					// byteValue narrows the read int to a signed byte so it can be compared with
					// the byte array entries. The loop condition stops at -1 before that
					// end-of-stream value is compared.
					int valueRead = inputStrm.read();
					Integer IValue = new Integer(valueRead);
					byte myCharByte = IValue.byteValue();
					// The scan stops once the version has been read (iRet is no longer myFalse) or
					// when read() returns -1 at end of stream.
					while((-1 != valueRead) && (0 == iRet))
						{
						// After "VeRsIoN#" matches, searchStrCount is 8 and SearchChars[8] is the
						// 0 terminator. That test happens on the next loop pass, when valueRead
						// already holds the first byte after the marker.
						if(0x00 == SearchChars[searchStrCount])
							{
							iRet = myTrue;
							int[] byteMajorVersion = new int[4];
							int[] byteMinorVersion = new int[4];
							int[] byteRevision = new int[4];

							// The byte already read becomes byte 0 of the major value, which is
							// why the first loop reads only three more bytes and the other two
							// fields read four each.
							byteMajorVersion[0] = valueRead;
							for(int i = 1; 4 > i; ++i)
								{
								int iChars = inputStrm.read();
								byteMajorVersion[i] = iChars;
								}

							for(int i = 0; 4 > i; ++i)
								{
								int iChars = inputStrm.read();
								byteMinorVersion[i] = iChars;
								}

							for(int i = 0; 4 > i; ++i)
								{
								int iChars = inputStrm.read();
								byteRevision[i] = iChars;
								}

							long lMajorVersion = 0x00000000;
							long lMinorVersion = 0x00000000;
							long lRevision = 0x00000000;

							// Little-endian assembly: bytes 05 00 00 00 give 5, and bytes 01 02 00
							// 00 give 0x0201, which is 513. Masking with 0xFF keeps each byte
							// unsigned before it is shifted.
							lMajorVersion |= (long)((byteMajorVersion[0] & 0x000000FF));
							lMajorVersion |= (long)((byteMajorVersion[1] & 0x000000FF) << 8);
							lMajorVersion |= (long)((byteMajorVersion[2] & 0x000000FF) << 16);
							lMajorVersion |= (long)((byteMajorVersion[3] & 0x000000FF) << 24);
							retVersion[0] = lMajorVersion;

							lMinorVersion |= (long)((byteMinorVersion[0] & 0x000000FF));
							lMinorVersion |= (long)((byteMinorVersion[1] & 0x000000FF) << 8);
							lMinorVersion |= (long)((byteMinorVersion[2] & 0x000000FF) << 16);
							lMinorVersion |= (long)((byteMinorVersion[3] & 0x000000FF) << 24);
							retVersion[1] = lMinorVersion;

							lRevision |= (long)((byteRevision[0] & 0x000000FF));
							lRevision |= (long)((byteRevision[1] & 0x000000FF) << 8);
							lRevision |= (long)((byteRevision[2] & 0x000000FF) << 16);
							lRevision |= (long)((byteRevision[3] & 0x000000FF) << 24);
							retVersion[2] = lRevision;
							}
						else
							{
							// A byte that continues the match advances the count. Otherwise the
							// existing comment's restart rule applies.
							if(myCharByte == SearchChars[searchStrCount])
								{
								++searchStrCount;
								}
							else
								{
								// A mismatch restarts the match, counting this byte when it is the first marker byte.
								searchStrCount = (myCharByte == SearchChars[searchStrStart]) ? searchStrStart + 1 : searchStrStart;
								}
							}
						valueRead = inputStrm.read();
						IValue = new Integer(valueRead);
						myCharByte = IValue.byteValue();
						}

					inputStrm.close();
					}
				catch (IOException IOE)
					{
					WebUtil myErrorBox = new WebUtil();
					try { inputStrm.close(); } catch (IOException ce) {}
					myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorFileFindFile"));
					}
				}
			}
		catch (InstallException e)
			{
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOFindFile"));
			}
    	WebCon("AP2>>WebUtil.GetNLMVersion for " + NLMfileName + " returning " + retVersion[0] + "." + retVersion[1] + "." + retVersion[2]);
    	WebLog("AP2>>WebUtil.GetNLMVersion for " + NLMfileName + " returning " + retVersion[0] + "." + retVersion[1] + "." + retVersion[2]);
    	return(retVersion);
    	}	


	/**
	 * Copies each character's low 8 bits into a byte array two longer than the string. Position
	 * len holds a 0 terminator, and position len+1 stays 0 as Java initialises arrays. Example:
	 * "VeRsIoN#" becomes ten bytes whose last two are 0.
	 */
	public byte[] String2Byte(String JString)
    	{
		int i;
		int len = JString.length();
		byte[] szCString = new byte[len + 2];
		szCString[len] = 0x00;
		if(0 < len)
			{
			for(i = 0; len > i; i++)
				{
				szCString[i] = (byte)JString.charAt(i);
				}
			}
		return(szCString);
		}

    /**
    * Remove web publishing from the given objects.conf file
    *
    * @param fileLoc fileLocation of directory for file.
    * @param objConfFile name of file to remove web publishing stuff.
    * @exception InstallException signals file not found.
    */
    public void removeWebPublishing(FileLocation fileLoc, String objConfFile)
    	throws InstallException {
    	// Removes the content-manager setup from an obj conf file. It deletes every line
    	// containing CM_Init, the first /webpub-ui line, the first /publisher line only when that
    	// same line also names content_mgr/client, every fn="CM_ line, and the whole content_mgr
    	// object block. Exceptions from ConfigFile reach the caller.
    	String CM_Init = new String("CM_Init");
    	String webpub_ui = new String("/webpub-ui");
    	String publisher = new String("/publisher");
    	String content_mgr_client = new String("content_mgr/client");
    	String CMFunction = new String("fn=\"CM_");
    	String Content_mgrObjStart = new String("<Object ppath=\"/novonyx/suitespot/plugins/content_mgr/client/bin/*.*\">");
    	String ObjectEnd = new String("</Object>");

    	ConfigFile objConfCF = ConfigFile.open(fileLoc.getLocalPath(), objConfFile);

    	// Remove CM_Init lines
    	int idx = objConfCF.search(CM_Init, 0);
    	// After a delete, the next line moves up into idx. Restarting the search at 0 still finds
    	// every match, only rescanning lines already checked.
    	while (idx != -1) {
    	   objConfCF.deleteLine(idx);

    	   idx = objConfCF.search(CM_Init, 0);
    	}

    	//  Remove /webpub-ui line
    	idx = objConfCF.search(webpub_ui, 0);
    	if (idx != -1) {
    	   objConfCF.deleteLine(idx);
    	}

    	// Remove Publisher line (only if the same line holds content_mgr/client)
    	idx = objConfCF.search(publisher, 0);
    	if (idx != -1) {
    	   // The search restarted from idx lands on idx itself only when the same line holds both
    	   // strings, which is the case this step deletes.
    	   int tmpIdx = objConfCF.search(content_mgr_client, idx);
    	   if (tmpIdx == idx) {
    		  objConfCF.deleteLine(idx);
    	   }
    	}

    	// Remove fn="CM_* lines
    	idx = objConfCF.search(CMFunction, 0);
    	// This loop resumes at idx instead of 0, because the line that followed the deleted one
    	// now sits at idx.
    	while (idx != -1) {
    	   objConfCF.deleteLine(idx);

    	   idx = objConfCF.search(CMFunction, idx);
    	}

    	// Remove the CM object block
    	idx = objConfCF.search(Content_mgrObjStart, 0);
    	if (idx != -1) {
    	   int objEndIdx = objConfCF.search(ObjectEnd, idx);
    	   int count = objEndIdx - idx;
    	   for (; count >= 0; count--) {
    		  objConfCF.deleteLine(idx);
    	   }
    	}

    	objConfCF.close();
    }


    /**
    * Remove search configuration
    *
    * @param fileLoc fileLocation of directory for file.
    * @param objConfFile name of file to remove search stuff. 
    * @exception InstallException signals file not found.
    */
    public void removeSearch(FileLocation fileLoc, String objConfFile)
    	throws InstallException {
    	// Removes search configuration from an obj conf file. It deletes every line containing
    	// "nsir", the first "/search-ui" line, the first "es-search-nametrans" line, and the whole
    	// <Object name="search"> block. Exceptions reach the caller.
    	String nsir = new String("nsir");
    	String search_ui = new String("/search-ui");
    	String search_nametrans = new String("es-search-nametrans");
    	String SearchObjStart = new String("<Object name=\"search\">");
    	String ObjectEnd = new String("</Object>");

    	ConfigFile objConfCF = ConfigFile.open(fileLoc.getLocalPath(), objConfFile);

    	// Remove nsir lines
    	int idx = objConfCF.search(nsir, 0);
    	while (idx != -1) {
    	   objConfCF.deleteLine(idx);

    	   idx = objConfCF.search(nsir, 0);
    	}

    	//  Remove /search-ui line
    	idx = objConfCF.search(search_ui, 0);
    	if (idx != -1) {
    	   objConfCF.deleteLine(idx);
    	}

    	//  Remove es-search-nametrans line
    	idx = objConfCF.search(search_nametrans, 0);
    	if (idx != -1) {
    	   objConfCF.deleteLine(idx);
    	}

    	// Remove the search object block
    	idx = objConfCF.search(SearchObjStart, 0);
    	// As in removeWebPublishing, the block from this start tag through the next "</Object>" is
    	// removed by deleting repeatedly at one index.
    	if (idx != -1) {
    	   int objEndIdx = objConfCF.search(ObjectEnd, idx);
    	   int count = objEndIdx - idx;
    	   for (; count >= 0; count--) {
    		  objConfCF.deleteLine(idx);
    	   }
    	}

    	objConfCF.close();
    }

    /**
     * Moves servlet setup from the gateway entries in the obj conf under webLoc to the "Tomcat33"
     * worker, then updates ROOT/WEB-INF/web.xml under baseFileLoc/tomcat/33/webapps. The steps are
     * strictly ordered: gateway blocks and lines are removed first, the method returns early when
     * ROOT.war is missing, Init lines, the worker object and NameTrans mappings are added, the obj
     * conf is closed, ROOT is expanded if needed, class path entries are copied, and servlet and
     * mapping blocks are added to web.xml. SGURLProperties is changed in place.
     */
    protected void upgradeSG(FileLocation baseFileLoc,
                            FileLocation webLoc,
                            String objConfFile,
                            Properties SGServletsProperties,
                            Properties SGURLProperties,
                            Vector SGClassPath)
    			throws InstallException {
        String ServletGate = new String("ServletGate");
        String NovellServletGateway = new String("Novell Servlet Gateway");
        String SGObjStart = new String("<Object name=\"Novell Servlet Gateway\">");
        String ObjectEnd = new String("</Object>");
        String jk_init = new String("jk_init");
        String worker_file = new String("name=\"Tomcat33\"");
        String TomcatObject = new String("<Object name=\"Tomcat33\">");
        String defaultObject = new String("<Object name=\"default\">");
    	// Two independent FileLocations are made from the same base path, because appendElement
    	// changes the object it is called on.
    	FileLocation warBase = new FileLocation(baseFileLoc.getPath());
    	FileLocation warDest = new FileLocation(baseFileLoc.getPath());
    	boolean ROOTexists = false;
    	int idx_webApp = -1;
    	int tmpIdx = -1;
    	ConfigFile webXml = null;
    	CopyEngine ce = new CopyEngine();

    	WebCon("AP2>>Entering upgradeSG");
    	WebLog("AP2>>Entering upgradeSG");

    	// All obj conf edits happen on this one open file, and it is closed before any web.xml
    	// work starts.
    	ConfigFile objConfCF = ConfigFile.open(webLoc.getLocalPath(), objConfFile);

        // remove the Novell Servlet Gateway object block
        int idx = objConfCF.search(SGObjStart, 0);
        if (idx != -1) {
    	   int objEndIdx = objConfCF.search(ObjectEnd, idx);
    	   int count = objEndIdx - idx;
           WebCon("AP2>>upgradeSG - Removing Novell Servlet Gateway");
           WebLog("AP2>>upgradeSG - Removing Novell Servlet Gateway");
    	   for (; count >= 0; count--) {
    		  objConfCF.deleteLine(idx);
    	   }
    	}

        // Remove the ServletGate lines
        idx = objConfCF.search(ServletGate, 0);
        while (idx != -1) {
           objConfCF.deleteLine(idx);
    
           idx = objConfCF.search(ServletGate, 0);
        }

        // Remove the Novell Servlet Gateway lines
        idx = objConfCF.search(NovellServletGateway, 0);
        while (idx != -1) {
           objConfCF.deleteLine(idx);
    
           idx = objConfCF.search(NovellServletGateway, idx);
        }

        // add the Tomcat lines
        WebCon("AP2>>upgradeSG - Adding in Tomcat configuration");
        WebLog("AP2>>upgradeSG - Adding in Tomcat configuration");
    	warBase.appendElement("tomcat");
    	warBase.appendElement("33");
    	warBase.appendElement("webapps");
    	warDest.appendElement("tomcat");
    	warDest.appendElement("33");
    	warDest.appendElement("webapps");
    	warDest.appendElement("ROOT");

    	// Validate ROOT.war exists
    	if (!warBase.fileExists("ROOT.war")) {
            // An early return here still keeps the gateway removals already made, since the file
            // is closed and not discarded.
            WebCon("AP2>>upgradeSG - ROOT.war file not found.  Tomcat not available.");
            WebLog("AP2>>upgradeSG - ROOT.war file not found.  Tomcat not available.");
            objConfCF.close();
    		return;
    	}

		// The Init lines are added only when no line mentions jk_init, so rerunning the upgrade
		// does not add them twice.
		idx = objConfCF.search(jk_init, 0);
		if (idx == -1) {
    		// add jk_init and Init lines
    	    idx = objConfCF.search(defaultObject, 0);
    		if (idx != -1) {
    			--idx; // walk back one to add ahead of the default object
    			// The post-increment gives the jk_init line the index just after the load-modules
    			// line, so the two Init lines stay in this order.
    			objConfCF.insertLine("Init fn=\"load-modules\" funcs=\"jk_init,jk_service\" shlib=\"sys:/tomcat/33/bin/netscape/netware/nsapi_rd.nlm\"", idx++);
    			objConfCF.insertLine("Init fn=\"jk_init\" worker_file=\"sys:/tomcat/33/conf/jk/nwworkers.properties\" log_level=\"error\" log_file=\"sys:/tomcat/33/logs/nsapi.log\"", idx++);
    		}
		}

    	// Setup custom default servlet mappings
    	SGURLProperties.setProperty("/servlet/*", "");
    	SGURLProperties.setProperty("/*.jsp", "");

        // add new Tomcat worker
    	int idxTomcatObject = objConfCF.search(TomcatObject, 0);
    	// The worker object is appended at END, after a blank separator line, and only when no
    	// "<Object name="Tomcat33">" line exists yet.
    	if (idxTomcatObject == -1) {
            WebCon("AP2>>upgradeSG - Adding Tomcat33 object");
            WebLog("AP2>>upgradeSG - Adding Tomcat33 object");
    		objConfCF.insertLine("", "END");
    		objConfCF.insertLine("<Object name=\"Tomcat33\">", "END");
    		objConfCF.insertLine("ObjectType fn=\"force-type\" type=\"text/plain\"", "END");
    		objConfCF.insertLine("Service fn=\"jk_service\" worker=\"ajp13\"", "END");
    		objConfCF.insertLine("</Object>", "END");
    	}

    	// Place custom default servlet mappings
    	Enumeration urlEnum = SGURLProperties.keys();
    	int idxDefaultObject = objConfCF.search(defaultObject, 0);
    	if (-1 != idxDefaultObject) {
            // New NameTrans lines go right after the default object's opening line. Each insert
            // advances the index, keeping them in enumeration order.
            idxDefaultObject += 1;
    		while (urlEnum.hasMoreElements()) {
    			String myUrl = (String)urlEnum.nextElement();
                WebCon("AP2>>upgradeSG - Checking for "+myUrl+" mapping");
                WebLog("AP2>>upgradeSG - Checking for "+myUrl+" mapping");
    			if (myUrl.endsWith("/")) {
    				myUrl += "*";
    			}
    			idx = objConfCF.search(myUrl, 0);
    			if (idx == -1) {
                    WebCon("AP2>>upgradeSG - Adding "+myUrl+" mapping");
                    WebLog("AP2>>upgradeSG - Adding "+myUrl+" mapping");
    				objConfCF.insertLine ("NameTrans fn=\"assign-name\" from=\""+myUrl+
    					"\" name=\"Tomcat33\"", idxDefaultObject++);
    			}
    		}
    	}

    	objConfCF.close();

    	// Check to see if ROOT has already been expanded
    	try {
    		// isContainer throwing is treated the same as ROOT being absent, and expansion
    		// follows.
    		ROOTexists = warDest.isContainer();
    	} catch (InstallException ignore) {
            WebCon("AP2>>upgradeSG - Caught InstallException so ROOT must not exist");
            WebLog("AP2>>upgradeSG - Caught InstallException so ROOT must not exist");
    	}

    	// Expand ROOT.war if ROOT doesn't exist
    	if (!ROOTexists) {
    		// The destination is validated with both flags set before expansion writes into it.
    		warDest.validate(true, true);
    		expandWarFile(warBase, "ROOT.war", warDest);
    	}

    	// Copy ServletClassPath jars to ROOT\WEB-INF\lib and directories to ROOT\WEB-INF\classes
    	warDest.appendElement("WEB-INF");

    	// classDir and libDir are separate objects built from WEB-INF's local path. libDir is
    	// created up front so jar copies have a target. classDir is left for copyDir to create.
    	FileLocation classDir = new FileLocation(warDest.getLocalPath());
    	FileLocation libDir = new FileLocation(warDest.getLocalPath());
    	classDir.appendElement("classes");
    	libDir.appendElement("lib");
    	libDir.createAllDirectories();

    	for (int i = 0; i < SGClassPath.size(); i++) {
    		String path = ((String)SGClassPath.elementAt(i));
    		String libFile = null;
    		// Entries are normalised to forward slashes and lower case before parsing, so
    		// "C:\Java\Lib\Foo.jar" is handled as "c:/java/lib/foo.jar".
    		path = path.replace('\\', '/').toLowerCase();

    		// If we have a jar then let's find the root directory of that jar
    		if (-1 != path.indexOf(".jar") || -1 != path.indexOf(".zip")) {
    			// A .jar or .zip entry is split at its last '/' into directory and file name.
    			// Example: "c:/java/lib/foo.jar" gives path "c:/java/lib" and libFile "foo.jar".
    			tmpIdx = path.lastIndexOf('/');
    			libFile = path.substring(tmpIdx+1);
    			path = path.substring(0, tmpIdx);
    		}

    		FileLocation fromDir;
    		// Use the full path as specified only if indicated by using a ':' which should always be a volume name
    		if (-1 != (tmpIdx = path.indexOf(':'))) {
    			// A local base means the colon path is used directly. A remote base needs the
    			// volume path rewritten under the base's "FileSystem/" prefix.
    			if (baseFileLoc.isLocalPath()) {
    				fromDir = new FileLocation(path);
    			} else {
    				String localPath = baseFileLoc.getLocalPath();
    				int fsIdx = localPath.indexOf ("FileSystem/");
    				if (fsIdx != -1) {
    					fsIdx += 11;
    					// 11 is the length of "FileSystem/". Example: base "x/FileSystem/SYS" with
    					// path "sys:/java/lib" becomes "x/FileSystem/sys/java/lib", with the colon
    					// dropped.
    					path = localPath.substring(0,fsIdx) + path.substring(0,tmpIdx) + path.substring(tmpIdx+1);
    				}
                    fromDir = new FileLocation(path);
    			}
    		} else {
                // An entry without a colon is resolved relative to the base location's local path.
                fromDir = new FileLocation(baseFileLoc.getLocalPath());
                fromDir.appendElement(path);
    		}

    		// Copy a jar to the tomcat lib dir, otherwise copy the directory to the classes dir
    		if (null != libFile) {
    			// Archives go to WEB-INF/lib under their own name. Directory entries are copied
    			// recursively into WEB-INF/classes, overwriting existing files.
    			ce.copy(fromDir, libDir, libFile, libFile);
    		} else {
    			copyDir(fromDir, classDir, ce, true);
    		}
    	}

    	// Add in servlet aliases unless they have already been added in
    	webXml = ConfigFile.open(warDest.getLocalPath(), "web.xml");
    	idx_webApp = webXml.search("<web-app>");
    	if (-1 != idx_webApp) {
    		Enumeration sgPropEnum = SGServletsProperties.keys();
    		++idx_webApp;
    		while (sgPropEnum.hasMoreElements()) {
    			String key = (String)sgPropEnum.nextElement();
    			if (key.endsWith(".code")) {
    				// For a key "servlet.<alias>.code", substring(8, length-5) removes "servlet."
    				// (8 chars) and ".code" (5 chars). Example: "servlet.snoop.code" gives alias
    				// "snoop", and its options come from "servlet.snoop.initArgs" and
    				// "servlet.snoop.preload".
    				String alias = key.substring(8, key.length()-5);
    				String className = SGServletsProperties.getProperty(key);
    				String initParams = SGServletsProperties.getProperty("servlet."+alias+".initArgs");
    				String preload = SGServletsProperties.getProperty("servlet."+alias+".preload");
    				// A block is skipped whenever the alias text appears anywhere in web.xml, not
    				// only as a servlet name.
    				tmpIdx = webXml.search(alias);
    				if (tmpIdx == -1) {
    					webXml.insertLine("    <!-- "+alias+" alias -->", idx_webApp++);
    					webXml.insertLine("    <servlet>", idx_webApp++);
    					webXml.insertLine("        <servlet-name>", idx_webApp++);
    					webXml.insertLine("            "+alias, idx_webApp++);
    					webXml.insertLine("        </servlet-name>", idx_webApp++);
    					webXml.insertLine("        <servlet-class>", idx_webApp++);
    					webXml.insertLine("            "+className, idx_webApp++);
    					webXml.insertLine("        </servlet-class>", idx_webApp++);

    					// add any init-params
    					if (initParams != null) {
    						// initArgs is a comma-separated list, and each token is split at its
    						// first '='. Example: "a=1,b=2" gives init-params a=1 and b=2.
    						StringTokenizer paramToks = new StringTokenizer(initParams, ",");
    						while (paramToks.hasMoreElements()) {
    							String name = (String)paramToks.nextElement();
    							String value = name.substring(name.indexOf('=')+1);
    							name = name.substring(0,name.indexOf('='));
    							webXml.insertLine("        <init-param>", idx_webApp++);
    							webXml.insertLine("            <param-name>"+name+"</param-name>", idx_webApp++);
    							webXml.insertLine("            <param-value>"+value+"</param-value>", idx_webApp++);
    							webXml.insertLine("        </init-param>", idx_webApp++);
    						}
    					}

    					// if preload is set to true
    					if (preload != null && preload.equalsIgnoreCase("true")) {
    						webXml.insertLine("        <load-on-startup></load-on-startup>", idx_webApp++);
    					}

    					webXml.insertLine("    </servlet>", idx_webApp++);
    					webXml.insertLine("", idx_webApp++);
    				}
    			}
    		}
    	}

    	// Add in servlet URL mapping unless they have already been added in
    	idx_webApp = webXml.search("</web-app>");
    	if (-1 != idx_webApp) {
    		Enumeration sgPropEnum = SGURLProperties.keys();
    		while (sgPropEnum.hasMoreElements()) {
    			String key = (String)sgPropEnum.nextElement();
    			String value = SGURLProperties.getProperty(key);
    			// Only keys with a non-empty servlet name get a mapping, which leaves out the two
    			// wildcard entries added earlier with empty values.
    			if (null != value && value.length() != 0) {
    				tmpIdx = webXml.search(key);
    				if (tmpIdx == -1) {
    					webXml.insertLine("", idx_webApp++);
    					webXml.insertLine("    <!-- "+key+" mapping -->", idx_webApp++);
    					webXml.insertLine("    <servlet-mapping>", idx_webApp++);
    					webXml.insertLine("        <servlet-name>", idx_webApp++);
    					webXml.insertLine("            "+value, idx_webApp++);
    					webXml.insertLine("        </servlet-name>", idx_webApp++);
    					webXml.insertLine("        <url-pattern>", idx_webApp++);
    					webXml.insertLine("            "+key, idx_webApp++);
    					webXml.insertLine("        </url-pattern>", idx_webApp++);
    					webXml.insertLine("    </servlet-mapping>", idx_webApp++);
    				}
    			}
    		}
    	}
    	if (null != webXml) {
    		webXml.close();
    	}

    	WebCon("AP2>>Leaving upgradeSG");
    	WebLog("AP2>>Leaving upgradeSG");
    }


    /**
    * Remove Administration stuff from an ncf file
    *
    * @param fileLoc fileLocation of directory for ncf file.
    * @param ncfFile name of ncf file to remove 'nvxadm' and 'administration' lines. 
    * @exception InstallException signals file not found.
    */
    public void removeAdmin(FileLocation fileLoc, String ncfFile)
        throws InstallException {
        // Deletes every line containing "nvxadm", then every line containing "administration".
        // Each search resumes at the deleted line's index, where the next line now sits.
        // Exceptions reach the caller.
        ConfigFile ncfCF = ConfigFile.open(fileLoc.getLocalPath(), ncfFile);
        String nvxadm = new String("nvxadm");
        String administration = new String("administration");

        // Remove nvxadm lines
        int idx = ncfCF.search(nvxadm, 0);
        while (-1 != idx) {
            ncfCF.deleteLine(idx);
            idx = ncfCF.search(nvxadm, idx);
        }

        // Remove administration lines
        idx = ncfCF.search(administration, 0);
        while (-1 != idx) {
            ncfCF.deleteLine(idx);
            idx = ncfCF.search(administration, idx);
        }

        ncfCF.close();
    }

	/**
	 * Saves srcFilename under the next free suffix "_BKnnn", either by renaming it (renameSrc) or
	 * by copying it. touchSrc first stamps the source with the current time. A missing source is
	 * only logged. InstallException is logged and not rethrown.
	 */
	public void BackemUp(FileLocation flBaseDir, String srcFilename, boolean touchSrc, boolean renameSrc)
	{
		String theDir = flBaseDir.getLocalPath();
		
		String srcFile = srcFilename.toLowerCase();
		int backupVersion = 0;
		NumberFormat format = new DecimalFormat("_BK000");
		
		if (renameSrc)
		{
	   		WebCon("AP2>>Renaming "+flBaseDir.getLocalPath()+"\\"+srcFilename);
	    	WebLog("AP2>>Renaming "+flBaseDir.getLocalPath()+"\\"+srcFilename);
		}
		else
		{
			WebCon("AP2>>Backing up "+flBaseDir.getLocalPath()+"\\"+srcFilename);
			WebLog("AP2>>Backing up "+flBaseDir.getLocalPath()+"\\"+srcFilename);
		}
		
		try
		{
			// The directory listing is taken before the existence check, and it is used only after
			// that check passes.
			Enumeration fList = flBaseDir.list();
			if (!flBaseDir.fileExists(srcFilename))
			{
				WebCon("AP2>>File "+flBaseDir.getLocalPath()+"\\"+srcFilename+" not found.");
				WebLog("AP2>>File "+flBaseDir.getLocalPath()+"\\"+srcFilename+" not found.");
				return;
			}

			// Iterate through all the files and see what the highest backup version is.
			while (fList.hasMoreElements())
			{
				String fName = (String)fList.nextElement();
				// The suffix is six characters long: "_BK" plus three digits. Names of six
				// characters or fewer can't carry a suffix and a base name, so they are skipped.
				int cmpLength = fName.length() - 6;

				// If file name to short to have back up extension then continue.
				if (cmpLength < 1) continue;
	    		
				String cmpName = fName.substring(0,cmpLength).toLowerCase();
				// Skip files whose base name doesn't match the source file.
				if ( (srcFile != null) && !srcFile.equals("*") && !srcFile.equals(cmpName) )
				    continue;

				char[] extension = fName.substring(cmpLength,cmpLength+6).toCharArray();
				// The "_BK" letters must be upper case, while the base-name comparison above
				// ignores case. A base of "*" accepts backups of any file.
				if (extension[0] == '_' &&
					extension[1] == 'B' &&
					extension[2] == 'K' &&
					Character.isDigit(extension[3]) &&
					Character.isDigit(extension[4]) &&
					Character.isDigit(extension[5]))
				{
					int len = fName.length();
					// The next version is one more than the highest found. Example:
					// httpd.conf_BK000 and httpd.conf_BK004 give 5. With no backups at all it
					// stays 0.
					int version = Integer.parseInt(fName.substring(len-3,len)) + 1;
					if (version > backupVersion)
						backupVersion = version;
				}

			}

			// DecimalFormat "_BK000" writes a literal "_BK" and three zero-padded digits, so 5
			// becomes "_BK005". The modulo wraps 1000 back to "_BK000".
			String strVersion = format.format(backupVersion % 1000);
			String destFilename = new String(srcFilename + strVersion);

			WebCon("AP2>>New backupVersion = " + destFilename);
			WebLog("AP2>>New backupVersion = " + destFilename);

			if (touchSrc)
				flBaseDir.setDateAndTime(srcFilename, new Date(System.currentTimeMillis()));
		    
		    if (renameSrc)
		    	flBaseDir.rename(srcFilename, destFilename);
		    else
		    {
				CopyEngine ce = new CopyEngine();
			    ce.copy(flBaseDir, flBaseDir, srcFilename, destFilename);
		    }

		}
		catch (InstallException ie)
		{
	    	WebCon("AP2>>InstallException thrown during BackEmUp. ");
	    	WebLog("AP2>>InstallException thrown during BackEmUp. ");
		}
	}

    /**
     * Runs only when webacc.cfg, spellchk.cfg, webpub.cfg or gwmonitor.cfg exists in its directory
     * under gwVol. It then copies the servlet classes and five jars into
     * tomcat/4/webapps/ROOT/WEB-INF on tomcatVol, copies apache/htdocs/com to Apache2/htdocs/com,
     * and adds servlet and mapping blocks to web.xml for each .cfg found. It rewrites the old
     * class path inside those .cfg files and adds a JkMount block to httpd.conf. Exceptions reach
     * the caller.
     */
    public void upgradeGWWebAccess(FileLocation tomcatVol,
    								FileLocation gwVol,
    								FileLocation javaVol)
    			throws InstallException {
    	// Every target gets its own FileLocation built from a volume path, because appendElement
    	// changes the object in place.
    	FileLocation gwWork = new FileLocation(gwVol.getPath());
    	FileLocation webPubWork = new FileLocation(gwVol.getPath());
    	FileLocation gwMon = new FileLocation(gwVol.getPath());
    	FileLocation warDest = new FileLocation(tomcatVol.getPath());
    	FileLocation javaFiles = new FileLocation(javaVol.getPath());
    	FileLocation javaLibs = new FileLocation(javaVol.getPath());
    	FileLocation apacheConfDir = new FileLocation(javaVol.getPath());
    	FileLocation oldApacheDocsDir = new FileLocation(javaVol.getPath());
    	FileLocation newApacheDocsDir = new FileLocation(javaVol.getPath());
    	ConfigFile webXml = null;
    	ConfigFile httpdConf = null;
    	boolean webacc = false;
    	boolean spellchk = false;
    	boolean webpub = false;
    	boolean gwmonitor = false;
    	int idx_webApp = -1;
    	int idx_servlets = -1;
    	int tmpIdx = -1;
    	
    	gwWork.appendElement ("Novell");
    	gwWork.appendElement ("WebAccess");

    	webPubWork.appendElement ("Novell");
    	webPubWork.appendElement ("WebPublisher");

    	gwMon.appendElement ("Novell");
    	gwMon.appendElement ("gwmonitor");
    	
    	apacheConfDir.appendElement("apache2");
    	apacheConfDir.appendElement("conf");
    	
    	oldApacheDocsDir.appendElement("apache");
    	oldApacheDocsDir.appendElement("htdocs");
    	oldApacheDocsDir.appendElement("com");
    	
    	newApacheDocsDir.appendElement("Apache2");
    	newApacheDocsDir.appendElement("htdocs");
    	newApacheDocsDir.appendElement("com");
    	
    	// These four flags decide both whether any work is done and which servlet blocks and .cfg
    	// rewrites follow.
    	webacc = gwWork.fileExists ("webacc.cfg");
    	spellchk = gwWork.fileExists ("spellchk.cfg");
    	webpub = webPubWork.fileExists ("webpub.cfg");
    	gwmonitor = gwMon.fileExists ("gwmonitor.cfg");
    	
    	if (webacc || spellchk || webpub || gwmonitor)
    	{
        	WebCon("GWUpgrade>> upgradeGWWebAccess - found configuration files.");
        	WebLog("GWUpgrade>> upgradeGWWebAccess - found configuration files.");
        	String oldClassesLocalPath;
        	String ROOTclassesLocalPath;
            boolean ROOTexists = false;
            boolean srcDirExists = false;
            
            // set up Tomcat location
        	warDest.appendElement("tomcat");
        	warDest.appendElement("4");
        	warDest.appendElement("webapps");
        	warDest.appendElement("ROOT");
        	
        	// If java\servlets\com exists on the java volume, the WebAccess
        	// classes and libraries are taken from java\servlets and java\lib.
        	javaFiles.appendElement("java");
        	javaFiles.appendElement("servlets");
        	javaFiles.appendElement("com");
        	try
        	{
        		srcDirExists = javaFiles.isContainer();
        	}
        	catch (InstallException ignore)
        	{}
        	if (srcDirExists)
        	{
        		javaLibs.appendElement("java");
        		javaLibs.appendElement("lib");
        		// This string is the text that ReplaceAll later searches for in each .cfg file and
        		// swaps for the new classes path. It therefore has to match how those files spell
        		// the old location, although ReplaceAll ignores case.
        		oldClassesLocalPath = new String("sys\\java\\servlets");
        	}
        	else
        	{
        		// otherwise take them from tomcat\33\webapps\ROOT\WEB-INF.
        		javaFiles = new FileLocation(javaVol.getPath());
        		javaFiles.appendElement("tomcat");
        		javaFiles.appendElement("33");
        		javaFiles.appendElement("webapps");
        		javaFiles.appendElement("ROOT");
        		javaFiles.appendElement("WEB-INF");
        		javaFiles.appendElement("classes");
        		javaFiles.appendElement("com");
        		
            	javaLibs.appendElement("tomcat");
            	javaLibs.appendElement("33");
            	javaLibs.appendElement("webapps");
            	javaLibs.appendElement("ROOT");
            	javaLibs.appendElement("WEB-INF");
            	javaLibs.appendElement("lib");
            	// Same role as the servlets path above, for installs whose classes live under the
            	// older ROOT web application.
            	oldClassesLocalPath = new String("sys\\tomcat\\33\\webapps\\ROOT\\WEB-INF\\classes");
        	}
        	
        	// Create the ROOT directory if it doesn't exist
        	try
        	{
        		ROOTexists = warDest.isContainer();
        	}
        	catch (InstallException ignore)
        	{}
        	if (!ROOTexists)
        	{
        		warDest.validate(true, true);
        	}
        	// From here warDest names WEB-INF, the directory holding web.xml and the classes and
        	// lib targets.
        	warDest.appendElement("WEB-INF");
        	
        	// set up dir location for gw classes
        	FileLocation classDir = new FileLocation(warDest.getPath());
        	classDir.appendElement("classes");
        	// The local path is captured before "com" is appended, so it names the classes
        	// directory. That is the value written into the .cfg files.
        	ROOTclassesLocalPath = classDir.getLocalPath();
        	classDir.appendElement("com");
        	
        	// set up the libDir
        	FileLocation libDir = new FileLocation(warDest.getPath());
        	libDir.appendElement("lib");
        	
        	// copy the WebAccess classes    		
    		WebCon("GWUpgrade>> upgradeGWWebAccess - calling copyDir with "+javaFiles.getPath()+" and "+classDir.getPath()+".");
        	WebLog("GWUpgrade>> upgradeGWWebAccess - calling copyDir with "+javaFiles.getPath()+" and "+classDir.getPath()+".");
			// Classes are copied recursively with overwrite. Each jar is copied by its fixed name
			// from javaLibs into WEB-INF/lib.
			CopyEngine ce = new CopyEngine();
			classDir.createAllDirectories();
    		copyDir(javaFiles, classDir, ce, true);			
			libDir.createAllDirectories();
    		ce.copy(javaLibs, libDir, "ldapfilt.jar", "ldapfilt.jar");
    		ce.copy(javaLibs, libDir, "ldapjdk.jar", "ldapjdk.jar");
    		ce.copy(javaLibs, libDir, "njgwap.jar", "njgwap.jar");
    		ce.copy(javaLibs, libDir, "njweb.jar", "njweb.jar");
    		ce.copy(javaLibs, libDir, "SpellServlet.jar", "SpellServlet.jar");
    		
    		// copy apache\htdocs\com to Apache2\htdocs\com
    		srcDirExists = false;
    		try
        	{
        		srcDirExists = oldApacheDocsDir.isContainer();
        	}
        	catch (InstallException ignore)
        	{}        		
    		if (srcDirExists)
    		{
    			newApacheDocsDir.createAllDirectories();
    			copyDir(oldApacheDocsDir, newApacheDocsDir, ce, true);
    		}

    		// open the web.xml of ROOT
    		webXml = ConfigFile.open(warDest.getLocalPath(), "web.xml");
    		// With no "</web-app>" line, a minimal web-app document is appended at END. The search
    		// is then repeated so idx_webApp points at the new closing tag.
    		idx_webApp = webXml.search("</web-app>");
    		if (idx_webApp == -1)
    		{
    			// there is no </web-app> in web.xml, so lets fill in the basics
    			webXml.insertLine("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>", "END");
    			webXml.insertLine("", "END");
    			webXml.insertLine("<!DOCTYPE web-app", "END");
    			webXml.insertLine("PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\"", "END");
    			webXml.insertLine("\"http://java.sun.com/j2ee/dtd/web-app_2_3.dtd\">", "END");
    			webXml.insertLine("", "END");
    			webXml.insertLine("<web-app>", "END");
    			webXml.insertLine("</web-app>", "END");
    			idx_webApp = webXml.search("</web-app>");
    		}

    		// find the last </servlet> and add our servlets after it
    		tmpIdx = webXml.search("</servlet>");
    		// The loop ends holding the line after the last "</servlet>", so new servlet blocks
    		// follow the existing ones.
    		while (tmpIdx != -1)
    		{
    			idx_servlets = tmpIdx+1;
    			tmpIdx = webXml.search("</servlet>", idx_servlets);
    		}
    		// With no existing servlet, new servlet blocks go directly before "</web-app>".
    		if (idx_servlets == -1)
    		{
    			// couldn't find a servlet, so put it in right before the end
    			idx_servlets = idx_webApp;
    		}

    		String gwLocalPath = gwWork.getLocalPath();
    		boolean gwIsLocal = gwWork.isLocalPath();
    		String wpLocalPath = webPubWork.getLocalPath();
    		boolean wpIsLocal = webPubWork.isLocalPath();
    		String monLocalPath = gwMon.getLocalPath();
    		boolean monIsLocal = gwMon.isLocalPath();
    		boolean ROOTisLocal = classDir.isLocalPath();
    		int fsIdx, pathIdx;
    		// The .cfg locations are written with forward slashes into the init-param values of
    		// web.xml.
    		gwLocalPath = gwLocalPath.replace ('\\', '/');
    		wpLocalPath = wpLocalPath.replace ('\\', '/');
    		monLocalPath = monLocalPath.replace ('\\', '/');
    		// The new classes path uses backslashes, matching the old path strings it replaces
    		// inside the .cfg files.
    		ROOTclassesLocalPath = ROOTclassesLocalPath.replace ('/', '\\');
    		
    		if (!gwIsLocal && (webacc || spellchk))
    		{
    			if (gwLocalPath.startsWith ("netware://"))
				{
    				fsIdx = gwLocalPath.indexOf ("FileSystem/");
    				if (fsIdx != -1)
    				{
    					fsIdx += 11;
        				pathIdx = gwLocalPath.indexOf ('/', fsIdx);
        				gwLocalPath = gwLocalPath.substring(fsIdx,pathIdx) + ":" + gwLocalPath.substring(pathIdx);
    				}
				}
    		}
    		
    		if (!wpIsLocal && webpub)
    		{
    			if (wpLocalPath.startsWith ("netware://"))
				{
    				fsIdx = wpLocalPath.indexOf ("FileSystem/");
    				if (fsIdx != -1)
    				{
    					fsIdx += 11;
        				pathIdx = wpLocalPath.indexOf ('/', fsIdx);
        				wpLocalPath = wpLocalPath.substring(fsIdx,pathIdx) + ":" + wpLocalPath.substring(pathIdx);
    				}
				}
    		}

    		if (!monIsLocal && gwmonitor)
    		{
    			if (monLocalPath.startsWith ("netware://"))
				{
    				fsIdx = monLocalPath.indexOf ("FileSystem/");
    				if (fsIdx != -1)
    				{
    					fsIdx += 11;
        				pathIdx = monLocalPath.indexOf ('/', fsIdx);
        				monLocalPath = monLocalPath.substring(fsIdx,pathIdx) + ":" + monLocalPath.substring(pathIdx);
    				}
				}
    		}

    		if (ROOTisLocal)
    		{
    			// remove the first ':' from the path
    			int cIdx = ROOTclassesLocalPath.indexOf (':');
    			// A local classes path loses only its first colon. Example:
    			// "sys:\tomcat\4\webapps\ROOT\WEB-INF\classes" becomes "sys\tomcat\4\...", the
    			// same shape as the old "sys\java\servlets".
    			if (cIdx != -1)
    			{
    				ROOTclassesLocalPath = ROOTclassesLocalPath.substring(0,cIdx) + ROOTclassesLocalPath.substring(cIdx+1);
    			}
    		}
    		else
			{
				// A remote backslash form keeps only the part after "FileSystem\". Example:
				// "netware:\\host\FileSystem\sys\tomcat\..." becomes "sys\tomcat\...".
				if (ROOTclassesLocalPath.startsWith("netware:\\\\"))
				{
	    			fsIdx = ROOTclassesLocalPath.indexOf ("FileSystem\\");
	    			if (fsIdx != -1)
					{
						fsIdx += 11;
						pathIdx = ROOTclassesLocalPath.indexOf ('\\', fsIdx);
						ROOTclassesLocalPath = ROOTclassesLocalPath.substring(fsIdx);
					}
				}
			}

    		if (webacc)
    		{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");

	        	// add in servlet alias unless it has already been added in
	    		tmpIdx = webXml.search("WebAccessServlet", 0);
	    		// Each servlet block is added only when its class name is absent, and it goes at
	    		// idx_servlets, which keeps advancing. Blocks for later .cfg files therefore
	    		// follow earlier ones.
	    		if (tmpIdx == -1)
	    		{
	    			webXml.insertLine("    <!-- WebAccessServlet -->", idx_servlets++);
	    			webXml.insertLine("    <servlet>", idx_servlets++);
	    			webXml.insertLine("        <servlet-name>", idx_servlets++);
	    			webXml.insertLine("            webacc", idx_servlets++);
	    			webXml.insertLine("        </servlet-name>", idx_servlets++);
	    			webXml.insertLine("        <servlet-class>", idx_servlets++);
	    			webXml.insertLine("            com.novell.webaccess.WebAccessServlet", idx_servlets++);
	    			webXml.insertLine("        </servlet-class>", idx_servlets++);
	    			webXml.insertLine("        <init-param>", idx_servlets++);
	    			webXml.insertLine("            <param-name>Config</param-name>", idx_servlets++);
	    			webXml.insertLine("            <param-value>"+gwLocalPath+"/webacc.cfg</param-value>", idx_servlets++);
	    			webXml.insertLine("        </init-param>", idx_servlets++);
	    			webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
	    			webXml.insertLine("    </servlet>", idx_servlets++);
	    			webXml.insertLine("", idx_servlets++);
	    		}

	        	// add in servlet URL mapping unless it has already been added in
	    		tmpIdx = webXml.search("/servlet/webacc/*");
	    		if (tmpIdx == -1)
	    		{
	    			// The closing tag is searched for again because servlet blocks inserted above
	    			// have shifted its line number.
	    			idx_webApp = webXml.search("</web-app>");
	    			webXml.insertLine("    <!-- WebAccessServlet -->", idx_webApp++);
	    			webXml.insertLine("    <servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("        <servlet-name>", idx_webApp++);
	    			webXml.insertLine("            webacc", idx_webApp++);
	    			webXml.insertLine("        </servlet-name>", idx_webApp++);
	    			webXml.insertLine("        <url-pattern>", idx_webApp++);
	    			webXml.insertLine("            /servlet/webacc/*", idx_webApp++);
	    			webXml.insertLine("        </url-pattern>", idx_webApp++);
	    			webXml.insertLine("    </servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("", idx_webApp++);
	    		}
	    		// The webacc.cfg file is then pointed at the new classes directory by replacing
	    		// every occurrence of the old path.
	    		ReplaceAll(gwWork,"webacc.cfg",oldClassesLocalPath,ROOTclassesLocalPath);
    		}
    		
    		if (spellchk)
    		{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
				
	        	// add in servlet alias unless it has already been added in
	    		tmpIdx = webXml.search("SpellServlet", 0);
	    		if (tmpIdx == -1)
	    		{
	    			webXml.insertLine("    <!-- SpellServlet -->", idx_servlets++);
	    			webXml.insertLine("    <servlet>", idx_servlets++);
	    			webXml.insertLine("        <servlet-name>", idx_servlets++);
	    			webXml.insertLine("            spellchk", idx_servlets++);
	    			webXml.insertLine("        </servlet-name>", idx_servlets++);
	    			webXml.insertLine("        <servlet-class>", idx_servlets++);
	    			webXml.insertLine("            com.novell.collexion.spell.servlet.SpellServlet", idx_servlets++);
	    			webXml.insertLine("        </servlet-class>", idx_servlets++);
	    			webXml.insertLine("        <init-param>", idx_servlets++);
	    			webXml.insertLine("            <param-name>Config</param-name>", idx_servlets++);
	    			webXml.insertLine("            <param-value>"+gwLocalPath+"/spellchk.cfg</param-value>", idx_servlets++);
	    			webXml.insertLine("        </init-param>", idx_servlets++);
	    			webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
	    			webXml.insertLine("    </servlet>", idx_servlets++);
	    			webXml.insertLine("", idx_servlets++);
	    		}

	        	// add in servlet URL mapping unless it has already been added in
	    		tmpIdx = webXml.search("/servlet/spellchk/*");
	    		if (tmpIdx == -1)
	    		{
	    			idx_webApp = webXml.search("</web-app>");
	    			webXml.insertLine("    <!-- SpellServlet -->", idx_webApp++);
	    			webXml.insertLine("    <servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("        <servlet-name>", idx_webApp++);
	    			webXml.insertLine("            spellchk", idx_webApp++);
	    			webXml.insertLine("        </servlet-name>", idx_webApp++);
	    			webXml.insertLine("        <url-pattern>", idx_webApp++);
	    			webXml.insertLine("            /servlet/spellchk/*", idx_webApp++);
	    			webXml.insertLine("        </url-pattern>", idx_webApp++);
	    			webXml.insertLine("    </servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("", idx_webApp++);
	    		}
	    		ReplaceAll(gwWork,"spellchk.cfg",oldClassesLocalPath,ROOTclassesLocalPath);
    		}
    		
    		if (webpub)
    		{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");

	        	// add in servlet alias unless it has already been added in
	    		tmpIdx = webXml.search("WebPublisherServlet", 0);
	    		if (tmpIdx == -1)
	    		{
	    			webXml.insertLine("    <!-- WebPublisherServlet -->", idx_servlets++);
	    			webXml.insertLine("    <servlet>", idx_servlets++);
	    			webXml.insertLine("        <servlet-name>", idx_servlets++);
	    			webXml.insertLine("            webpub", idx_servlets++);
	    			webXml.insertLine("        </servlet-name>", idx_servlets++);
	    			webXml.insertLine("        <servlet-class>", idx_servlets++);
	    			webXml.insertLine("            com.novell.webpublisher.WebPublisherServlet", idx_servlets++);
	    			webXml.insertLine("        </servlet-class>", idx_servlets++);
	    			webXml.insertLine("        <init-param>", idx_servlets++);
	    			webXml.insertLine("            <param-name>Config</param-name>", idx_servlets++);
	    			webXml.insertLine("            <param-value>"+wpLocalPath+"/webpub.cfg</param-value>", idx_servlets++);
	    			webXml.insertLine("        </init-param>", idx_servlets++);
	    			webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
	    			webXml.insertLine("    </servlet>", idx_servlets++);
	    			webXml.insertLine("", idx_servlets++);
	    		}

	        	// add in servlet URL mapping unless it has already been added in
	    		tmpIdx = webXml.search("/servlet/webpub/*");
	    		if (tmpIdx == -1)
	    		{
	    			idx_webApp = webXml.search("</web-app>");
	    			webXml.insertLine("    <!-- WebPublisherServlet -->", idx_webApp++);
	    			webXml.insertLine("    <servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("        <servlet-name>", idx_webApp++);
	    			webXml.insertLine("            webpub", idx_webApp++);
	    			webXml.insertLine("        </servlet-name>", idx_webApp++);
	    			webXml.insertLine("        <url-pattern>", idx_webApp++);
	    			webXml.insertLine("            /servlet/webpub/*", idx_webApp++);
	    			webXml.insertLine("        </url-pattern>", idx_webApp++);
	    			webXml.insertLine("    </servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("", idx_webApp++);
	    		}
	    		ReplaceAll(webPubWork,"webpub.cfg",oldClassesLocalPath,ROOTclassesLocalPath);
    		}
    		
    		if (gwmonitor)
    		{
				WebCon("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");
				WebLog("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");

	        	// add in servlet alias unless it has already been added in
	    		tmpIdx = webXml.search("MonitorServlet", 0);
	    		if (tmpIdx == -1)
	    		{
	    			webXml.insertLine("    <!-- MonitorServlet -->", idx_servlets++);
	    			webXml.insertLine("    <servlet>", idx_servlets++);
	    			webXml.insertLine("        <servlet-name>", idx_servlets++);
	    			webXml.insertLine("            gwmonitor", idx_servlets++);
	    			webXml.insertLine("        </servlet-name>", idx_servlets++);
	    			webXml.insertLine("        <servlet-class>", idx_servlets++);
	    			webXml.insertLine("            com.novell.gwmonitor.MonitorServlet", idx_servlets++);
	    			webXml.insertLine("        </servlet-class>", idx_servlets++);
	    			webXml.insertLine("        <init-param>", idx_servlets++);
	    			webXml.insertLine("            <param-name>Config</param-name>", idx_servlets++);
	    			webXml.insertLine("            <param-value>"+monLocalPath+"/gwmonitor.cfg</param-value>", idx_servlets++);
	    			webXml.insertLine("        </init-param>", idx_servlets++);
	    			webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
	    			webXml.insertLine("    </servlet>", idx_servlets++);
	    			webXml.insertLine("", idx_servlets++);
	    		}

	        	// add in servlet URL mapping unless it has already been added in
	    		tmpIdx = webXml.search("/servlet/gwmonitor/*");
	    		if (tmpIdx == -1)
	    		{
	    			idx_webApp = webXml.search("</web-app>");
	    			webXml.insertLine("    <!-- MonitorServlet -->", idx_webApp++);
	    			webXml.insertLine("    <servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("        <servlet-name>", idx_webApp++);
	    			webXml.insertLine("            gwmonitor", idx_webApp++);
	    			webXml.insertLine("        </servlet-name>", idx_webApp++);
	    			webXml.insertLine("        <url-pattern>", idx_webApp++);
	    			webXml.insertLine("            /servlet/gwmonitor/*", idx_webApp++);
	    			webXml.insertLine("        </url-pattern>", idx_webApp++);
	    			webXml.insertLine("    </servlet-mapping>", idx_webApp++);
	    			webXml.insertLine("", idx_webApp++);
	    		}
	    		ReplaceAll(gwMon,"gwmonitor.cfg",oldClassesLocalPath,ROOTclassesLocalPath);
    		}
    		
    		webXml.close();
    		
    		// now update apache2\conf\httpd.conf for new servlet mapping
    		httpdConf = ConfigFile.open(apacheConfDir.getLocalPath(), "httpd.conf");
    		tmpIdx = httpdConf.search("/servlet/*");
    		if (tmpIdx == -1)
    		{
    			httpdConf.insertLine("<IfModule mod_jk.c>", "END");
    			httpdConf.insertLine("   JkMount /servlet/* ajp13", "END");
    			httpdConf.insertLine("</IfModule>", "END");
    		}
    		httpdConf.close();
    	}
    }

    /**
     * Unpacks a WAR (zip) from warBase into destDir, entry by entry. Directories are created, and
     * files are streamed out in 1 KB chunks. An IOException stops the expansion and is logged with
     * its stack trace, but it is not rethrown. Opening the archive happens before the try, so an
     * InstallException from it reaches the caller.
     */
    public void expandWarFile(FileLocation warBase,
	    String warFileName,
	    FileLocation destDir) throws InstallException
    {
        ZipInputStream zis;
        ZipEntry ze = null;

        zis = new ZipInputStream(warBase.getInputStream (warFileName));

        WebCon("AP2>>expandWarFile - expanding "+warBase.getLocalPath()+"\\"+warFileName);
        WebLog("AP2>>expandWarFile - expanding "+warBase.getLocalPath()+"\\"+warFileName);
    	try
			{
				while ((ze = zis.getNextEntry()) != null)
				{
					// Entries whose names could land outside destDir are skipped, so every file
					// written stays under the destination.
					if (!isEntryWithinDir(ze.getName()))
					{
						WebCon("AP2>>expandWarFile - skipping entry "+ze.getName());
						WebLog("AP2>>expandWarFile - skipping entry "+ze.getName());
						continue;
					}
					FileLocation fl = new FileLocation(destDir.getLocalPath());
					OutputStream os;
					byte[] buffer = new byte[1024];
					int length = 0;

					// The entry name, including any subdirectories, is appended to a fresh copy of
					// destDir, so each entry starts from the same root.
					fl.appendElement(ze.getName());
					if (ze.isDirectory())
					{
						fl.validate(true, true);
					}
					else
					{
						os = fl.getOutputStream();
						try
						{
							// Reading stops when the current entry is exhausted and read returns
							// -1. The output stream is closed even if a write fails.
							while ( (length = zis.read(buffer)) >= 0)
							{
								os.write(buffer, 0, length);
							}
						}
						finally
						{
							os.close();
						}
					}
				}
			}
			catch (IOException ioe)
			{
				// The stack trace is captured into a string so it can go to both the console and
				// the install log.
				StringWriter sw = new StringWriter();
				ioe.printStackTrace(new PrintWriter(sw, true));
				WebCon("AP2>>IOException processing "+warFileName+"\n" + sw.toString());
				WebLog("AP2>>IOException processing "+warFileName+"\n" + sw.toString());
			}
			finally
			{
				try
				{
					zis.close();
				}
				catch (IOException ignore)
				{
				}
			}
    }

    /**
     * Rejects entry names that are absolute (a leading '/' or '\'), that contain ':', or that have
     * a ".." segment when split on both separators. Example: "WEB-INF/web.xml" passes, while
     * "../x", "a\..\b" and "c:/x" are rejected.
     */
    private static boolean isEntryWithinDir(String entryName)
    {
        if (entryName.startsWith("/") || entryName.startsWith("\\") || entryName.indexOf(':') != -1)
        {
            return false;
        }
        // Splitting on both '/' and '\' catches ".." however the archive writes its separators.
        StringTokenizer segments = new StringTokenizer(entryName, "/\\");
        while (segments.hasMoreTokens())
        {
            if ("..".equals(segments.nextToken()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Convenience overload that always overwrites existing destination files.
     */
    public void copyDir (FileLocation src, FileLocation dest, CopyEngine ce, boolean recurse)
        throws InstallException
    {
    	// call copyDir with overWrite set to true        
    	copyDir(src, dest, ce, recurse, true);        
    }
    /**
     * Copies the files of src into dest and, when recurse is set, repeats this for each
     * subdirectory into the same-named subdirectory of dest. Without recurse, subdirectories are
     * skipped. When overwrite is false, files that already exist at the destination are left
     * untouched.
     */
    public void copyDir (FileLocation src, FileLocation dest, CopyEngine ce, boolean recurse, boolean overwrite)
        throws InstallException
    {
        Enumeration dirList = src.list();

        while (dirList.hasMoreElements())
        {
            String dirEntry = (String)dirList.nextElement();

            // Each recursion builds new FileLocations, so src and dest keep naming the same
            // directories for the rest of this loop.
            if (src.isContainer(dirEntry))
            {
                if (recurse)
                {
                    FileLocation newSrc = new FileLocation(src.getPath());
                    FileLocation newDest = new FileLocation(dest.getPath());
                    newSrc.appendElement(dirEntry);
                    newDest.appendElement(dirEntry);
                    copyDir(newSrc, newDest, ce, recurse, overwrite);
                }
            }
            else
            {
                // The destination directory is created only when there is a file to copy, so a
                // source without files creates nothing at dest.
                dest.createAllDirectories();
                // if overwrite is set to false and the destination file exists do not overwrite it.                
                if (!overwrite && dest.fileExists(dirEntry)) continue;
                ce.copy(src, dest, dirEntry, dirEntry);
            }
        }
    }

    /**
     * Deletes the files in src, first descending into subdirectories when recurse is set, and then
     * removes src itself. Children are therefore handled before their parent.
     */
    public void deleteDir (FileLocation src, boolean recurse)
        throws InstallException
    {
        Enumeration dirList = src.list();

        while (dirList.hasMoreElements())
        {
            String dirEntry = (String)dirList.nextElement();

            if (src.isContainer(dirEntry))
            {
                if (recurse)
                {
                    FileLocation newSrc = new FileLocation(src.getPath());
                    newSrc.appendElement(dirEntry);
                    deleteDir(newSrc, recurse);
                }
            }
            else
            {
                if (src.fileExists (dirEntry))
                {
                    src.unlink(dirEntry);
                }
            }
        }
        // Passing null to unlink targets the directory src names rather than an entry inside it.
        src.unlink(null);
    }

    /**
     * Turns a dotted name such as ".admin.org" into an LDAP DN by matching components from right
     * to left. Each round lists entries under the DN built so far and takes the first name ending
     * in "=<component>", compared in lower case, prepending it to the DN. Example: the first round
     * finds "o=org" under "", the second finds "cn=admin" under "o=org", and the result is
     * "cn=admin,o=org". Any exception returns null.
     */
    public String createLDAPFromNDS(String NDSName, String host)
    {
        InitialDirContext ctx=null;
        Hashtable  env = new Hashtable();

        // A null or empty host falls back to "localhost". The port is always 389.
        if ((host == null) || (host.length() == 0))
        {
            host = "localhost";
        }

        // The JNDI LDAP provider is selected explicitly. Default SearchControls give a one-level
        // search, so each round sees only direct children of searchContext.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + host + ":389");
        try
        {
            ctx=new InitialDirContext(env);
            SearchControls  ctls = new SearchControls();
            String          filter = new String("(objectclass=*)");
            String          searchContext = "";
            String          searchName = NDSName;

            // Make sure the NDSName starts with a dot.
            if (!searchName.startsWith(".")) searchName = "." + searchName;

            do
            {
                // The search is issued before the next component is cut off, using the DN matched
                // in the previous round as its base.
                NamingEnumeration answer=ctx.search(searchContext,filter,ctls);

                // The leading dot guarantees a '.' for the last component at index 0, which leaves
                // searchName empty and ends the loop. A component that matches no entry adds
                // nothing to the DN.
                int itemBegin = searchName.lastIndexOf(".");
                String searchItem = searchName.substring(itemBegin + 1);
                searchName = searchName.substring(0, itemBegin);

                // If "=" is not in the item, match on its value only.
                if (searchItem.indexOf('=') == -1)
                    searchItem = "=" + searchItem.toLowerCase();
                else
                    searchItem = searchItem.toLowerCase();

                // Find a partial match of searchItem to one of the entries.
                while (answer.hasMore()) {

                    SearchResult sr = (SearchResult) answer.next();
                    String fdn = new String(sr.getName());

                    // When a component already contains '=', as in "O=org", it is matched whole.
                    // Otherwise only "=value" is matched, so any attribute name is accepted.
                    if (fdn.toLowerCase().endsWith(searchItem))
                    {
                        if (!searchContext.equals(""))
                            searchContext = "," + searchContext;
                        searchContext = fdn + searchContext;
                        break;
                    }
                }
                answer.close();
            } while (!searchName.equals(""));
            // The DN is returned only after every component has been processed, and the context is
            // closed in the finally block.
            return searchContext;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (ctx != null)
            {
                try
                {
                    ctx.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        // Reached only after an exception, which has already been printed.
        return null;
    }

	public String getServerLocalPath(FileLocation src)
	{
		// The "/bogusPath" sentinel ensures a '/' follows the volume name even when the path ends
		// there, so indexOf finds a split point. It is stripped off again below.
		String retPath = src.getLocalPath() + "/bogusPath";
		if (retPath.startsWith ("netware://"))
		{
			int fsIdx = retPath.indexOf ("FileSystem/");
			if (fsIdx != -1)
			{
				fsIdx += 11;
				int pathIdx = retPath.indexOf ('/', fsIdx);
				retPath = retPath.substring(fsIdx,pathIdx) + ":" + retPath.substring(pathIdx);
			}
		}
		// Cutting at the sentinel leaves the converted prefix. Example: "SYS:/bogusPath" becomes
		// "SYS:".
		int bogusPathIdx = retPath.indexOf ("/bogusPath");
		retPath = retPath.substring(0,bogusPathIdx);
		
		return(retPath);
	}
	
	/**
	 * For each file in checkDir ending in ".ru.utf8", deletes the file of the same name without
	 * ".utf8", if present. Only this directory is checked; subdirectories are not entered.
	 * Example: "index.ru.utf8" removes "index.ru".
	 */
	public void removeRuFiles(FileLocation checkDir) throws InstallException
	{
		Enumeration fileList = checkDir.list();
		
		while (fileList.hasMoreElements())
		{
			String fileName = (String)fileList.nextElement();
			if (!checkDir.isContainer(fileName) && fileName.endsWith(".ru.utf8"))
			{
				// Removing five characters drops exactly ".utf8" and keeps the ".ru" part.
				String fileToRemove = fileName.substring(0,fileName.length()-5);
				WebCon("WebUtil>> found "+fileName+".  Looking for "+fileToRemove);
				WebLog("WebUtil>> found "+fileName+".  Looking for "+fileToRemove);						
				if (checkDir.fileExists(fileToRemove))
				{
					WebCon("WebUtil>> found "+fileToRemove+".  Removing it.");
					WebLog("WebUtil>> found "+fileToRemove+".  Removing it.");						
					checkDir.unlink(fileToRemove);
				}
			}
		}
	}

	/**
	 * For each file in checkDir ending in ".en", deletes the same-named file without that suffix,
	 * if present. Example: "index.html.en" removes "index.html". Subdirectories are not entered.
	 */
	public void removeEnNoExtFiles(FileLocation checkDir) throws InstallException
	{
		Enumeration fileList = checkDir.list();
		
		while (fileList.hasMoreElements())
		{
			String fileName = (String)fileList.nextElement();
			if (!checkDir.isContainer(fileName) && fileName.endsWith(".en"))
			{
				// Removing three characters drops exactly ".en".
				String fileToRemove = fileName.substring(0,fileName.length()-3);
				WebCon("WebUtil>> found "+fileName+".  Looking for "+fileToRemove);
				WebLog("WebUtil>> found "+fileName+".  Looking for "+fileToRemove);						
				if (checkDir.fileExists(fileToRemove))
				{
					WebCon("WebUtil>> found "+fileToRemove+".  Removing it.");
					WebLog("WebUtil>> found "+fileToRemove+".  Removing it.");						
					checkDir.unlink(fileToRemove);
				}
			}
		}
	}
	
	/**
	 * Maps the low four bits of nibble to an upper-case hex digit. Example: 10 gives 'A', and 0x1F
	 * gives 'F' after masking.
	 */
	private static char toHex(int nibble)
	{
		return hexDigit[(nibble & 0xF)];
	}

	/**
	 * Lookup table indexed by a value from 0 to 15.
	 */
	private final static char[] hexDigit =
	{
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	public String encodeString(String toEncode)
	{
		int         len = toEncode.length();
		int         x;
		StringBuffer   outBuffer = new StringBuffer(len*2);

		WebCon("WebUtil>> Encoding "+toEncode);
		WebLog("WebUtil>> Encoding "+toEncode);						

        for (x = 0; x < len; x++)
        {
            char aChar = toEncode.charAt(x);

            // The bounds are inclusive, so a space (32) and '~' (126) pass through unchanged.
            if ((aChar >= 32) && (aChar <= 126))
            {
                outBuffer.append(aChar);
            }
            else
            {
                outBuffer.append('\\');
                outBuffer.append('u');
                // The four shifts take the nibbles from most to least significant. Example: 0x20AC
                // becomes "20AC".
                outBuffer.append(toHex((aChar >> 12) & 0xF));
                outBuffer.append(toHex((aChar >>  8) & 0xF));
                outBuffer.append(toHex((aChar >>  4) & 0xF));
                outBuffer.append(toHex( aChar        & 0xF));
            }
        }
		WebCon("WebUtil>> Encoded = "+outBuffer.toString());
		WebLog("WebUtil>> Encoded = "+outBuffer.toString());
        return(outBuffer.toString());
	}
}
