/*
 * Helper routines for an installer that upgrades web-server and servlet-container setups. They
 * edit line-based config files through ConfigFile, show dialogs, read version numbers from binary
 * modules, look up server identity through ServerProxy, copy and delete file trees, unpack web
 * archives and turn dotted directory names into LDAP names. Most editors open a ConfigFile, search
 * for a line index, then read, write, insert or delete lines before closing it. The simple helpers
 * report an InstallException in a message box and return a default, while the remove and upgrade
 * methods pass it to the caller. Instances share state: the previous-install flags, and the server
 * name, IP address and host name fields that the lookup methods write and read, so GetHostStr's
 * result depends on which lookups ran before it.
 */
package com.novell.application.install.tomcat5;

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

import javax.naming.NamingEnumeration;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JFrame;

/***********************************************************************
 *
 * WebUtil class definition
 *
 ***********************************************************************/

public class WebUtil
{

//=====================================================================
//
//  Defines
//
//=====================================================================

final int 	myTrue = 1;
/**
 * myTrue, myFalse and myErr are the int result codes returned by FindInFile and WebUtilQuestionBox
 * and used inside GetNLMVersion. myFalse (0) is also reused as a zero search start line and as the
 * zero-length test in FixServersLst.
 */
final int     myFalse = 0;
final int     myErr = 2;

final boolean slmDebug = false ;
/**
 * bBugLog and bConLog are compile-time switches read by WebLog and WebCon; both are true, so every
 * trace call goes to the install log and to standard output.
 */
final boolean bBugLog = true;
final boolean bConLog = true;

/**
 * Previous-install flags written only by SetPreviousFlags and read by PreviousEnterprise,
 * PreviousAdmin and PreviousCollabra; they start false and keep their last values if a refresh
 * fails.
 */
private boolean bPrevEnterpriseExists;
private boolean bPrevAdminExists;
private boolean bPrevNewsExists;
private boolean bAlreadyDone = false;
	
/**
 * IPAddressStr and hostNameStr hold the last results of GetIPAddressStr and GetHostStr; they start
 * empty and are returned as they are when a lookup is skipped or fails.
 */
private String IPAddressStr = new String();
private String hostNameStr = new String();

/**
 * Shared by AltGetServerIDStr, GetServerIDStr and GetHostStr: the first two set it, and GetHostStr
 * treats an empty value as the cue to refresh the IP address first.
 */
private String theServerName = new String();

/**
 * Message catalogue that supplies the localized titles and texts shown by the error dialogs in
 * this class.
 */
private PropertiesMsgFile PMFile;


/**
 * Loads the message catalogue on construction. The error paths build a fresh WebUtil just to show
 * one dialog, so each such error also prints this construction line and loads the catalogue again.
 */
WebUtil()
{
	super();	
	System.out.println("tomcat5UTIL>> WebUtil");
	PMFile = new PropertiesMsgFile("NVXProp");
}


/**
 * Compares two NUL-terminated char arrays position by position and stops at the first difference
 * or at the NUL in the first array. For {'a','b','\0'} against {'a','b','\0'} the loop reaches
 * index 2, sees equal NULs and returns true; against {'a','c','\0'} it returns false at index 1.
 * Both arrays must hold a NUL or a difference within bounds, otherwise indexing throws
 * ArrayIndexOutOfBoundsException.
 */
public boolean cStringEqual(char[] cString1, char[] cString2){

	WebCon("tomcat5UTIL>> WebUtil.cStringEqual");
	WebLog("tomcat5UTIL>> WebUtil.cStringEqual");

	int i = 0;
	boolean bMatch = true;
	boolean bDone = false;

	while ((true == bMatch) && (false == bDone)){
		if (cString1[i] != cString2[i]){
			bMatch = false;
			bDone = true;
			}
		else {
			bMatch = true;
			if ('\0' == cString1[i]){
				bDone = true;
				}
			else {
				i++;
				}
			}
		}

	return (bMatch);
	}


/**
 * Returns the characters before the first NUL, so {'w','e','b','\0','x'} gives "web". The array
 * must contain a NUL; without one the scan runs past its end and throws
 * ArrayIndexOutOfBoundsException.
 */
public String CString2JString(char[] cString){

	WebCon("tomcat5UTIL>> WebUtil.CString2JString");
	WebLog("tomcat5UTIL>> WebUtil.CString2JString");

	int cStringLenth = 0;

	while('\0' != cString[cStringLenth]) {
	        cStringLenth++;
		}

	String jString = new String(cString, 0, cStringLenth);

	return (jString);
	}


/**
 * Shows a notice owned by the installer's current frame; the message text is written to the log
 * before the dialog is created, so the log holds it whatever the dialog does.
 */
public void WebUtilMessageBox(String title, String message){

	WebCon("tomcat5UTIL>> MsgBoxUtil:Display");
	WebLog("tomcat5UTIL>> MsgBoxUtil:Display");

	WebLog("NVX -> WebUtilMessageBox -> " + message);
	new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(), title, message);

	WebCon("tomcat5UTIL>> MsgBoxUtil:Dismiss");
	WebLog("tomcat5UTIL>> MsgBoxUtil:Dismiss");
	return;
	}

/**
 * Asks a question in a dialog built with the current frame as owner and returns one of the class's
 * int codes instead of the raw reply.
 */
public int WebUtilQuestionBox(String title, String message){

	int iRet;
	
	WebCon("tomcat5UTIL>> WebUtilQuestionBox:Display");
	WebLog("tomcat5UTIL>> WebUtilQuestionBox:Display");

	WebLog("NVX -> WebUtilQuestionBox -> " + message);
	MessageBox mb = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(), title, message, 6, 3);

	// display() returns the reply and the box is disposed right away, before the reply is
	// translated.
	iRet = mb.display();
	mb.dispose();
	// A reply of 3 becomes myFalse and any other reply becomes myTrue, so callers compare against
	// myTrue or myFalse only.
	iRet = (iRet == 3)? myFalse:myTrue;

	WebCon("tomcat5UTIL>> MsgBoxUtil:Dismiss");
	WebLog("tomcat5UTIL>> MsgBoxUtil:Dismiss");
	return (iRet);
	}



/**
 * Falls back to the current frame when no parent is given; unlike WebUtilMessageBox it writes only
 * the entry trace to the log, not the message text.
 */
public void promptError(JFrame parentFrame, String title, String message) {

	WebCon("tomcat5UTIL>> WebUtil.promptError");
	WebLog("tomcat5UTIL>> WebUtil.promptError");

	if (null == parentFrame) {
		parentFrame = ToolKit.getDefaultToolKit().getCurrentFrame();
		}
	
	new MessageBox(parentFrame, title, message, 3, 3);
	
	return;
	}

/**
 * Reads the value of the first line containing NWConfVersion: everything after the first '=' with
 * blanks trimmed, so "# NWConfVersion = 3" yields "3". If no line matches, "# NWConfVersion = 0"
 * is inserted at the start of the file and "0" is returned, which gives changeNWConfVersion a line
 * to overwrite on a later call.
 */
public String getNWConfVersion(FileLocation fileLoc, String fileName) {
	int lineNumber;
	String lineStr;
	String version = "0";
	
	
	WebCon("AP2>>NEW WebUtil.getNWConfVersion");
	WebLog("AP2>>NEW WebUtil.getNWConfVersion");
	try {
		ConfigFile NWCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

		lineNumber = NWCfg.search("NWConfVersion", 0);
		if (-1 != lineNumber) {
			lineStr = NWCfg.readLine(lineNumber);
			// A matching line without '=' gives indexOf -1, so the substring starts at 0 and the
			// whole trimmed line becomes the version.
			version = lineStr.substring(lineStr.indexOf((int)'=')+1).trim();
			WebCon("AP2>>getNWConfVersion NWConfversion was found to be: " + version);
			WebLog("AP2>>getNWConfVersion NWConfversion was found to be: " + version);
			}
		else
		{
			version = "0";
			WebCon("AP2>>getNWConfVersion NWConfversion was not found, setting it to " + version);
			WebLog("AP2>>getNWConfVersion NWConfversion was not found, setting it to " + version);
			NWCfg.insertLine("# NWConfVersion = 0", "BEGIN");
			}
		NWCfg.close();
		}
	catch (InstallException e){
		// Errors are shown in a dialog from a new WebUtil and not rethrown, so the caller still
		// gets the default "0".
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
		}

	return (version);
	}


/**
 * Overwrites the first line containing NWConfVersion with "# NWConfVersion = " plus newVersion, or
 * inserts that line at the start when none exists. The commented "name = value" form is the one
 * getNWConfVersion parses. Errors show the same message as ReplaceToEol.
 */
public void changeNWConfVersion(FileLocation fileLoc, String fileName, String newVersion) {
	String newLineStr;
	int lineNumber;
	
	
	WebCon("AP2>>NEW WebUtil.changeNWConfVersion");
	WebLog("AP2>>NEW WebUtil.changeNWConfVersion");
	try {
		ConfigFile NWCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

		lineNumber = NWCfg.search("NWConfVersion", 0);
		if (-1 != lineNumber) {
			newLineStr = "# NWConfVersion = " + newVersion;
			NWCfg.writeLine(newLineStr, lineNumber);
			}
		else
		{
			NWCfg.insertLine("# NWConfVersion = " + newVersion, "BEGIN");
			}
		NWCfg.close();
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
		}

	}

/**
 * On the first line found by ConfigFile.search, keeps everything up to and including the first
 * case-insensitive occurrence of jSearchStr, appends jReplaceStr and drops the rest of the line.
 * For "Port 80 # old" with search "Port " and replacement "8080", the line becomes "Port 8080".
 * Only that first matching line changes; if nothing matches, the file is just closed.
 */
public void ReplaceToEol(FileLocation fileLoc, String fileName, String jSearchStr, String jReplaceStr) {

	WebCon("tomcat5UTIL>> NEW WebUtil.ReplaceToEol replacing " + jSearchStr + " with " + jReplaceStr);
	WebLog("tomcat5UTIL>> NEW WebUtil.ReplaceToEol replacing " + jSearchStr + " with " + jReplaceStr);

	try {
		ConfigFile rteCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

		int lineNumber = rteCfg.search(jSearchStr, 0);
		if (-1 != lineNumber) {
			String lineStr = rteCfg.readLine(lineNumber);
			
			// Convert everything to Caps before doing the compare in case it was entered in the tokenFile different
			String capLineStr = new String(lineStr.toUpperCase());
			String capjSearchStr = new String(jSearchStr.toUpperCase());
			
			int idx = capLineStr.indexOf(capjSearchStr);
			// idx now points just past the matched text; the characters of lineStr before it are
			// copied unchanged, so the key keeps its original letter case.
			idx = idx + capjSearchStr.length();

			StringBuffer replaceStrBuf = new StringBuffer(lineStr.length());
			char theChar;
			int i;
			int replaceIdx;
			
			// Build the replaceable string
			for (replaceIdx=0; replaceIdx < idx; replaceIdx++) {
				theChar = lineStr.charAt(replaceIdx);
				// Each character is inserted at the current end of the buffer, so these inserts
				// act as appends.
				replaceStrBuf.insert(replaceIdx, theChar);
				}

			for (i=0; i<jReplaceStr.length(); i++, replaceIdx++) {
				theChar = jReplaceStr.charAt(i);
				replaceStrBuf.insert(replaceIdx, theChar);
				}
				
			String replaceLine = new String(replaceStrBuf);
			rteCfg.writeLine(replaceLine, lineNumber);
			}
		rteCfg.close();
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
		}

	}



/**
 * Visits every line that ConfigFile.search finds, starting each search one line after the previous
 * hit, and in each such line replaces every case-insensitive occurrence of jSearchStr with
 * jReplaceStr. Example: "cp=sys\java\servlets;SYS\JAVA\SERVLETS\x" with search "sys\java\servlets"
 * and replacement "R" becomes "cp=R;R\x". upgradeGWWebAccess uses this to rewrite class paths
 * inside servlet config files.
 */
public void ReplaceAll(FileLocation fileLoc, String fileName, String jSearchStr, String jReplaceStr) {

	WebCon("tomcat5UTIL>> WebUtil.ReplaceAll replacing " + jSearchStr + " with " + jReplaceStr);
	WebLog("tomcat5UTIL>> WebUtil.ReplaceAll replacing " + jSearchStr + " with " + jReplaceStr);

	try {
		int lineIdx =0;
		int nextLineIdx = 0;
		
		ConfigFile raCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

		while (-1 != lineIdx) {
			lineIdx = raCfg.search(jSearchStr, nextLineIdx);
			// The next search starts on the following line, so a line whose new text still
			// contains the search string is not visited again and the loop cannot repeat forever.
			nextLineIdx = lineIdx+1;
			if (-1 != lineIdx) {
				StringBuffer StrBuf = new StringBuffer();
				String theLineStr = raCfg.readLine(lineIdx);
				// Convert everything to Caps before doing the compare in case it was entered in the tokenFile different
				String CapLineStr = new String(theLineStr.toUpperCase());
				String CapSearchStr = new String(jSearchStr.toUpperCase());

				int idx = 0;				
				int lastIdx = idx;
				int matchingLen = jSearchStr.length();
				
				int StrBufIdx = 0;
				StrBuf = new StringBuffer();
				
				boolean bDoneChanges = false;
				
				while (false == bDoneChanges) {
					// Hits are located in the upper-cased copy, but text is copied from the
					// original line, so unmatched parts keep their case.
					idx = CapLineStr.indexOf(CapSearchStr, lastIdx);


					if (-1 == idx) {
						bDoneChanges = true;
						if (theLineStr.length() > lastIdx) {
							StrBuf.append(theLineStr.substring(lastIdx, theLineStr.length()));
							}						
						}
					else {
						StrBuf.append(theLineStr.substring(lastIdx, idx));
						StrBuf.append(jReplaceStr);

						// lastIdx moves past each hit by the search string's length, so scanning
						// resumes after the replaced text and the text between hits is copied
						// verbatim.
						lastIdx=idx + matchingLen; // Make sure we start handling this line after the found section
						}
					}				
				String ReplaceLineStr = new String(StrBuf);
				
				// The rebuilt line is written back even when no occurrence was found in it; in
				// that case it equals the original.
				raCfg.writeLine(ReplaceLineStr, lineIdx);
				}
			}

		raCfg.close();
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorReplaceAllToEol"));
		}

	}


/**
 * Finds the first line containing jTagFieldStr and appends to jInfoStr the first
 * whitespace-delimited word after the tag; returns true when the tag was accepted. The tag counts
 * only if it appears before any '#' on that line. jInfoStr is appended to and never cleared, so
 * callers pass an empty buffer. Example: tag "file server name " on "file server name   FS1  # x"
 * yields "FS1".
 */
public boolean GetInfoField (FileLocation fileLoc, String fileName, String jTagFieldStr, StringBuffer jInfoStr) {

	WebCon("tomcat5UTIL>> WebUtil.GetInfoField");
	WebLog("tomcat5UTIL>> WebUtil.GetInfoField");

	char theChar;
	boolean bDone;
	
	boolean bRet=false;
	
	try {
		ConfigFile gifCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

		int lineIdx = gifCfg.search(jTagFieldStr, myFalse);
		if (-1 == lineIdx) {
			bRet = false;
			}
		else {		

			String theLineStr = gifCfg.readLine(lineIdx);

			// Convert everything to Caps before doing the compare in case it was entered in the tokenFile different
			String capTheLineStr = new String(theLineStr.toUpperCase());
			String capjTagFieldStr = new String(jTagFieldStr.toUpperCase());

			int substringIdx = capTheLineStr.indexOf(capjTagFieldStr);
			int CommentIdx = capTheLineStr.indexOf("#");
			
			if ((-1 == CommentIdx) || (substringIdx <= CommentIdx))
				{ // we found it

				// Scanning starts on the tag's last character, which the blank-skipping loop
				// passes over only if it is a space or tab; AltGetServerIDStr passes a tag ending
				// in a space for this reason.
				int i = substringIdx + (jTagFieldStr.length()-1);
				theChar = theLineStr.charAt(i);
				// If the line ends while still inside blanks, the collecting loop below stops at
				// once and the method returns true with nothing appended.
				i++;
				// Skip past any leading white space
				while ((((char)32 == theChar) || ((char)9 == theChar)) && (i < capTheLineStr.length())) {
					theChar = theLineStr.charAt(i);
					if (((char)32 == theChar) || ((char)9 == theChar)) {
						i++;
						}
					}

				// theChar is now past the leading white space; collect until the next white space or end of line
				bDone=false;
				// Collects characters until a space, tab, form feed, line feed or carriage return,
				// or until the end of the line.
				while (false == bDone){
					if (((char)32 == theChar)
							|| ((char)9 == theChar)		// Things may be separated by tabs
							|| ((char)12 == theChar)		// Things may be separated by formfeed
							|| ((char)10 == theChar)
							|| ((char)13 == theChar)) {
						bDone = true;
						}
					else {
						jInfoStr.append(theChar);
						i++;
						
						if (theLineStr.length()>i) {
							theChar = theLineStr.charAt(i);
							}
						else 
							{
							bDone = true;
							}

						}					
					}
				bRet=true;

				}
			else {
				bRet = false;
				}
			}
		
		gifCfg.close();
		}
	catch (InstallException e){
		bRet = false;
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOGetInfoField"));
		}

	return (bRet);
	}



/**
 * Returns myTrue if ConfigFile.search finds jSearchString anywhere from the first line, otherwise
 * myFalse; an open failure shows a dialog and also yields myFalse.
 */
public int FindInFile (FileLocation fileLoc, String fileName, String jSearchString) {
	int iRet = myFalse;

	try {		
		ConfigFile fifCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

		int lineIdx = fifCfg.search(jSearchString, myFalse);
		if (-1 == lineIdx) {
			iRet = myFalse;
			}
		else {		
			iRet=myTrue;
			}
			
		fifCfg.close();
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOFindFile"));
		}

	return (iRet);
	}


/**
 * Keeps the server list file in fileLoc up to date: creates it empty if missing, then replaces the
 * first line containing DelStr with AddStr, or appends AddStr at the end when DelStr is empty or
 * not found. The length test makes an empty DelStr always append, whatever the search returned.
 */
public void FixServersLst (FileLocation fileLoc, String AddStr, String DelStr) {

	String theFile = "Servers.Lst";
	OutputStream outputStrm;

	WebCon("tomcat5UTIL>> WebUtil.FixServersLst");
	WebLog("tomcat5UTIL>> WebUtil.FixServersLst");
	
	try {		
		boolean bExists = fileLoc.fileExists(theFile);
		if (false == bExists) {

			try {
				// Opening and closing an output stream creates the empty file so that
				// ConfigFile.open below has a file to open.
				outputStrm = fileLoc.getOutputStream(theFile);
				outputStrm.close();
				}
			catch (IOException IOE) {
					WebUtil myErrorBox = new WebUtil();
					myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorFixServersLstAppend"));
				}			
		
			}

		ConfigFile fslCfg = ConfigFile.open(fileLoc.getLocalPath(), theFile);

		int iLine = fslCfg.search(DelStr, myFalse);
		if ((-1 == iLine) || (myFalse == DelStr.length())){
			fslCfg.insertLine(AddStr, "END");
			}
		else {	

			fslCfg.writeLine(AddStr, iLine);
			}
			
		fslCfg.close();
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorFixServersLstSet"));
		}

	return;
	}

/**
 * Adds jAppendStr as the last line of the file; on error this instance shows the dialog instead of
 * a new WebUtil.
 */
public void AppendLineToFile(FileLocation fileLoc, String fileName, String jAppendStr) {

	WebCon("tomcat5UTIL>> WebUtil.AppendLineToFile");
	WebLog("tomcat5UTIL>> WebUtil.AppendLineToFile");

	try {		
		ConfigFile altfCfg = ConfigFile.open(fileLoc.getLocalPath(), fileName);

		altfCfg.insertLine(jAppendStr, "END"); 
		altfCfg.close();
		}
	catch (InstallException e) {
		WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorAppendToFileOpen"));
		}
	return;
	}


/**
 * Runs SetPreviousFlags again on every call and returns the refreshed enterprise-server flag.
 */
public boolean PreviousEnterprise(FileLocation fileLoc)
{
	boolean bRet;

	WebCon("tomcat5UTIL>> WebUtil.PreviousEnterprise");
	WebLog("tomcat5UTIL>> WebUtil.PreviousEnterprise");
	
	// Set the flags
	SetPreviousFlags(fileLoc);

	bRet = (bPrevEnterpriseExists)?true:false;

	return(bRet);
}
	

/**
 * Same refresh-then-read pattern, returning the news-server flag.
 */
public boolean PreviousCollabra(FileLocation fileLoc)
{
	boolean bRet;

	WebCon("tomcat5UTIL>> WebUtil.PreviousCollabra");
	WebLog("tomcat5UTIL>> WebUtil.PreviousCollabra");

	// Set the flags
	SetPreviousFlags(fileLoc);

	bRet = (bPrevNewsExists)?true:false;

	return(bRet);
}


/**
 * Same refresh-then-read pattern, returning the admin-server flag.
 */
public boolean PreviousAdmin(FileLocation fileLoc)
{
	boolean bRet;

	WebCon("tomcat5UTIL>> WebUtil.PreviousAdmin");
	WebLog("tomcat5UTIL>> WebUtil.PreviousAdmin");

	// Set the flags
	SetPreviousFlags(fileLoc);

	bRet = (bPrevAdminExists)?true:false;

	return(bRet);
}



/**
 * Renaming a directory to its own name serves as an existence test. When it reports success, each
 * flag records whether one of three module files exists in the SYSTEM directory under fileLoc;
 * otherwise all three become false. On InstallException a dialog is shown and the flags keep their
 * earlier values.
 */
private void SetPreviousFlags(FileLocation fileLoc){

	WebCon("tomcat5UTIL>> MsgBoxUtil.SetPreviousFlags");
	WebLog("tomcat5UTIL>> MsgBoxUtil.SetPreviousFlags");

	try {
		boolean bNovonyxExists = fileLoc.rename("Novonyx", "Novonyx");

		if (true == bNovonyxExists) {

			String basePath = new String(fileLoc.getPath());

			// The module files are looked up in SYSTEM under fileLoc's own path, not inside the
			// directory used for the rename test.
			FileLocation myfileLoc = new FileLocation(basePath);
			myfileLoc.append("SYSTEM");

			bPrevEnterpriseExists = myfileLoc.fileExists("NSHTTPD.NLM");
			bPrevAdminExists = myfileLoc.fileExists("ADMSERV.NLM");
			bPrevNewsExists = myfileLoc.fileExists("INND.NLM");
			}
		else
			{ 
			bPrevEnterpriseExists = false;
			bPrevAdminExists = false;
			bPrevNewsExists = false;
			}
			
		bAlreadyDone = true;
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorSetPreviousFlags"));
		}
	
	return;
	}


public boolean inNcfFile(ConfigFile ncfFileCF, String seachStr){

	boolean bRet=false;
	boolean bDone=false;

	WebCon("tomcat5UTIL>> WebUtil.inNcfFile " + seachStr);
	WebLog("tomcat5UTIL>> WebUtil.inNcfFile " + seachStr);

	int idx = ncfFileCF.search(seachStr, 0);

	while (false == bDone) {
		if (-1 == idx) {
			bRet = false;
			bDone = true;
			}
		else {
			if (true == ncfFileCF.isCommentLine(idx)) {
				idx++;
				idx = ncfFileCF.search(seachStr, idx);
				}
			else {
				bRet = true;
				bDone = true;
				}
			}
		}

	return(bRet);
	}


/**
 * Reads the server name from AUTOEXEC.NCF in the SYSTEM directory of the node's location, using
 * GetInfoField with the tag "file server name ". The result is stored in theServerName and
 * returned. If the tag is missing, a dialog is shown and "webserver" is used; if an
 * InstallException occurs, the preset "WebServer" is kept.
 */
public String AltGetServerIDStr(GenericNode_Interface myPNode) {

	String fileStr;
	String basePath;
	String tagStr;
	boolean bFound;

	theServerName = new String("WebServer");
	
	try{
		fileStr = new String("AUTOEXEC.NCF");

		basePath = myPNode.myGetLocationString();	

		FileLocation fileLoc = new FileLocation(basePath);
		fileLoc.append("SYSTEM");

		tagStr = new String("file server name ");
		StringBuffer jInfoStrBuff = new StringBuffer();
		
		bFound = GetInfoField (fileLoc, fileStr, tagStr, jInfoStrBuff);
		
		if (false==bFound){
			// We couldn't find the field, fall back to a default name
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorGetServerIDStrName"));
			theServerName = new String("webserver");
			}
		else {
			theServerName = new String(jInfoStrBuff);
			}
		}
	catch (InstallException ex) {
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorGetServerIDStr"));
		}


	return (theServerName);
	}

/**
 * theServerName is set only on the IsCobra path, from the node's destination, with "WebServer" for
 * an empty one. Otherwise the method returns whatever theServerName already holds, which is an
 * empty string until one of the setters has run.
 */
public String GetServerIDStr (GenericNode_Interface myPNode)  {
	
	if (true == myPNode.IsCobra()){
		String destServer = null;
	
		WebCon("tomcat5UTIL>> slm>> bCobra == true");
		WebLog("tomcat5UTIL>> slm>> bCobra == true");
	
		destServer = myPNode.GetTheDestLoc();

		if (0 == destServer.length()){
			theServerName = new String("WebServer");
			}
		else {
			theServerName = new String(destServer);
			}
			
		WebCon("tomcat5UTIL>> destServer is set to  " + destServer );
		WebLog("tomcat5UTIL>> destServer is set to  " + destServer );
		}

	return(theServerName);
	}


/**
 * On the IsCobra path, opens a ServerProxy to the destination; if isFrameBound(null, 2) returns 0,
 * it takes the primary IP address, and when that is null it falls back to getIPAddresses. The
 * proxy is closed in finally. The result goes into IPAddressStr, which is returned unchanged when
 * the node is not IsCobra, the check is nonzero or an InstallException is caught.
 */
public String GetIPAddressStr (GenericNode_Interface myPNode) {

	if (true == myPNode.IsCobra())	{
		String destServer = null;
	
	
		destServer = myPNode.GetTheDestLoc();
		
		// For Cobra, get the IP address for the host
		try{		
			int IP = 2;
			int result;
			ServerProxy serverProxy = ServerProxy.open(destServer);

			result = serverProxy.isFrameBound(null, 2);
			if (result == 0) {
				WebCon("tomcat5UTIL>> IP is bound");
				WebLog("tomcat5UTIL>> IP is bound");
				IPAddressStr = serverProxy.getPrimaryIpAddress();
				if (null == IPAddressStr) {
					Vector addr = new Vector();
					Vector mask = new Vector();
					result = serverProxy.getIPAddresses(addr, mask);
					if (result == 0) {
						WebCon("tomcat5UTIL>> Got some ip addresses "
								+ "size is " + addr.size());
						WebLog("tomcat5UTIL>> Got some ip addresses "
								+ "size is " + addr.size());
						for (int i = 0; i < addr.size(); i++) {
							WebCon("tomcat5UTIL>> Address " + i + " is " +
								(String)addr.elementAt(i));
							WebLog("tomcat5UTIL>> Address " + i + " is " +
								(String)addr.elementAt(i));
							// Each pass overwrites IPAddressStr, so with addresses [a, b, c] the
							// method returns c.
							IPAddressStr = new String((String)addr.elementAt(i));
							}
						}
					else {
						WebCon("tomcat5UTIL>> Error getting ip addresses result is "
							+ result);
						WebLog("tomcat5UTIL>> Error getting ip addresses result is "
							+ result);
						}
					}
				}
			else {
				WebCon("tomcat5UTIL>> IP is not bound, result is " + result);
				WebLog("tomcat5UTIL>> IP is not bound, result is " + result);
				}
			}
		catch (InstallException e){
			WebCon("tomcat5UTIL>> " + "InstallException thrown during NetscapeServers IP Config. ");
			WebLog("tomcat5UTIL>> " + "InstallException thrown during NetscapeServers IP Config. ");
			}
		finally {
			ServerProxy.close(destServer);
			}
		}

	return (IPAddressStr);
	}


/**
 * First refreshes IPAddressStr when theServerName is still empty. On the IsCobra path it asks the
 * proxy for the primary host name and falls back to GetIPAddressStr when that is null. Otherwise
 * the host string is a copy of IPAddressStr, so a non-IsCobra caller gets whatever address was
 * stored earlier. The result is kept in hostNameStr.
 */
public String GetHostStr(GenericNode_Interface myPNode)
	{
	if (0 == theServerName.length())
		{
		IPAddressStr = GetIPAddressStr(myPNode);
		}
	
	if (true == myPNode.IsCobra())
		{	

		String destServer = myPNode.GetTheDestLoc();
		ServerProxy serverProxy = ServerProxy.open(destServer);
		
		try{
			hostNameStr = serverProxy.getPrimaryHostName();
			if (null == hostNameStr)	{
				// The fallback call opens and closes its own proxy for the same destination before
				// this method's finally block closes the one opened here.
				hostNameStr = GetIPAddressStr(myPNode);
				}
			}
		catch(InstallException e){
			WebCon("tomcat5UTIL>> Couldn't set host name");
			WebLog("tomcat5UTIL>> Couldn't set host name");
			}
		finally {
			ServerProxy.close(destServer);
			}
		}
	else
		{
		hostNameStr = new String(IPAddressStr);
		}	
	
	WebCon("tomcat5UTIL>> GetHostStr() returning " + hostNameStr );
	WebLog("tomcat5UTIL>> GetHostStr() returning " + hostNameStr );
	return (hostNameStr);
	}


/**
 * Parses the text with Integer and accepts 10 through 65535: "8080" passes, while "9" or "70000"
 * fail after the port-range dialog is shown.
 */
public boolean ValidPortNum(String scratchStr){
	boolean bValid;
	int i;
	
	try {
		Integer iVal = new Integer(scratchStr);
		i = iVal.intValue();
		// Accepts 10 through 65535. Non-numeric input returns false without a message.
		if (i < 10 || i > 65535) {
	
			bValid = false;
			
			PropertiesMsgFile myPMFile = new PropertiesMsgFile("NVXProp");
			WebUtilMessageBox(myPMFile.getMessage("NVXGeneral.ErrorTitle"), myPMFile.getMessage("NVXGeneral.ErrorPortRange"));		
			}
		else {
			bValid = true;
			}
		}
	catch (NumberFormatException e) {
		bValid = false;
		}

	return (bValid);
	}

/**
 * Accepts any text containing a dot, so "host.domain" passes and "host" fails after a dialog;
 * nothing else about the name is checked.
 */
public boolean ValidServerName(String scratchStr){
	boolean bValid;
	int i;
	
	i = scratchStr.indexOf(".");
	
	if (-1 == i) {
		bValid = false;
		
		PropertiesMsgFile myPMFile = new PropertiesMsgFile("NVXProp");
		WebUtilMessageBox(myPMFile.getMessage("NVXGeneral.ErrorTitle"), myPMFile.getMessage("NVXGeneral.ServerNameInvalid"));		
		}
	else {
		bValid = true;
		}

	return (bValid);
	}

/**
 * Accepts any text containing '@', so "admin@host" passes and "admin" fails after a dialog;
 * nothing else is checked.
 */
public boolean ValidEMail(String scratchStr){
	boolean bValid;
	int i;
	
	i = scratchStr.indexOf("@");
	
	if (-1 == i) {
		bValid = false;

		PropertiesMsgFile myPMFile = new PropertiesMsgFile("NVXProp");
		WebUtilMessageBox(myPMFile.getMessage("NVXGeneral.ErrorTitle"), myPMFile.getMessage("NVXGeneral.ServerEMailInvalid"));		
		}
	else {
		bValid = true;
		}

	return (bValid);
	}

/**
 * Returns an empty string unless the node is IsCobra. On that path it first asks NSIAuthenticator
 * for a user with admin rights. Only when that returns null does it open a ServerProxy named by
 * GetServerIDStr and read the "AdminID" value with copyFromCPData. The proxy is closed after the
 * try blocks.
 */
public String getTheUser(GenericNode_Interface myPNode) {

	String retUser = new String();
	
	if (true == myPNode.IsCobra()) {
		String theServerNameStr;
		String theUser;
	
		NSIAuthenticator nsiauthenticator = new NSIAuthenticator();

		String s = nsiauthenticator.getUserWithAdminRights("",
				 "");

		WebCon("tomcat5UTIL>> WebConfig.complete: user " + s);
		WebLog("tomcat5UTIL>> WebConfig.complete: user " + s);
		if(null != s) {
			retUser = new String(s);
			}
		else {
			
			theServerNameStr = new String(GetServerIDStr(myPNode));
			
			ServerProxy myServerProxy = ServerProxy.open(theServerNameStr);
	
			try {
				try{
					WebCon("tomcat5UTIL>> Get theUser");
					WebLog("tomcat5UTIL>> Get theUser");
					theUser = myServerProxy.copyFromCPData("AdminID");
		
					WebCon("tomcat5UTIL>> Get retUser");
					WebLog("tomcat5UTIL>> Get retUser");
					if (null == theUser) {
						WebCon("tomcat5UTIL>> null == theUser");
						}
					WebLog("tomcat5UTIL>> null == theUser");
					// If copyFromCPData returned null, this length call throws
					// NullPointerException; the inner catch turns that into an empty user and an
					// error dialog.
					if (0 == theUser.length()) {
						WebCon("tomcat5UTIL>> 0 == theUser.length()");
						}
					WebLog("tomcat5UTIL>> 0 == theUser.length()");
					retUser = new String(theUser);
						WebCon("tomcat5UTIL>> Done getting retUser");
						WebLog("tomcat5UTIL>> Done getting retUser");
					}
				catch(NullPointerException npe) {
					WebUtil theBox = new WebUtil();
	
					retUser = new String();
	
					theBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("AdminConfig.ErrorCPDataNull"));
					}
				}		
			catch(InstallException e) {
				WebUtil myErrorBox = new WebUtil();
				myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("AdminConfig.ErrorCPData"));
				}
	
			ServerProxy.close(theServerNameStr);
			}
		}
	return (retUser);
	}


/**
 * Writes the text to the installer's log file, preceded by a "______" separator line and followed
 * by a newline, whenever bBugLog is set.
 */
public void WebLog(String logItStr)
	{
	if (true == bBugLog)
	{
		ToolKit tk = ToolKit.getDefaultToolKit();
		InstallLog log = tk.getLogFile();
		String outStr = new String("______\n" + logItStr + "\n");
		log.writeLogFileString(outStr);
	}

	}

/**
 * Echoes the text to standard output whenever bConLog is set.
 */
public void WebCon(String conStr)
	{
	if (true == bConLog)
		{
		System.out.println(conStr);
		}
	}


/**
 * Looks in etc/certserv under the node's file location for DNSCert.log, then ipcert.log, and
 * returns the first line of the first one present. The default "SSL CertificateIP" is returned
 * when neither exists, when that first line is null, or after an InstallException, which also
 * shows a dialog.
 */
public String GetDnsCert(GenericNode_Interface myPNode)	{

	String theFile = new String("");		// Use "SSL CertificateIP" if no file is found
	String DNSCertStr = new String("DNSCert.log");
	String IPCertStr = new String("ipcert.log");
	String Default = new String("SSL CertificateIP");
	String retStr;
	
	try {
		FileLocation theFileLoc = myPNode.GetFileLoc();
		theFileLoc.append("etc");
		theFileLoc.append("certserv");

		boolean bExists = theFileLoc.fileExists(DNSCertStr);
		if (true == bExists) {
			theFile = new String(DNSCertStr);
			}
		else {
			bExists = theFileLoc.fileExists(IPCertStr);
			if (true == bExists) {
				theFile = new String(IPCertStr);
				}
			}
		
		if (true == bExists) {
		
			ConfigFile cfj = ConfigFile.open(theFileLoc.getLocalPath(), theFile);
			
			retStr = cfj.readLine(0);
			cfj.close();
			
			// something may be wrong with the file, but we always need to return something.
			if (null == retStr)	{
				retStr = new String(Default);
				}		
			}
		else
			{
			retStr = new String(Default);
			}
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorGetDnsCert"));
		retStr = new String(Default);
		}

	return (retStr);
	}


/**
 * Scans the file byte by byte for the marker "VeRsIoN#" and reads the three 4-byte little-endian
 * integers that follow it as major, minor and revision. Returns {0, 0, 0} when the file cannot be
 * opened, the marker is absent or reading fails; failures show a dialog. Only the first marker is
 * used, because iRet becomes myTrue and ends the loop.
 */
public long[] GetNLMVersion(FileLocation fileLoc, String NLMfileName)	{

	String SearchCharsStr = new String("VeRsIoN#");

	int searchStrStart = myFalse;
	int searchStrCount;
	int iRet = myFalse;

	long[] retVersion = {0, 0, 0};
	int iChars;
	String myErrStr;
	byte[] SearchChars;

	WebCon("tomcat5UTIL>> WebUtil.GetNLMVersion for " + NLMfileName);
	WebLog("tomcat5UTIL>> WebUtil.GetNLMVersion for " + NLMfileName);

	searchStrCount = searchStrStart;
	// String2Byte pads the marker with zero bytes, so SearchChars[8] is 0; reaching that index
	// means all eight marker bytes have matched.
	SearchChars = String2Byte(SearchCharsStr);

	InputStream inputStrm;

	try {
		inputStrm = fileLoc.getInputStream(NLMfileName);

		// A null stream is reported as a missing file, with the file name appended to the message,
		// and iRet becomes myErr so the scan is skipped.
		if (null == inputStrm) {
			StringBuffer myErrStrB = new StringBuffer(PMFile.getMessage("WebUtil.ErrorFindFile"));

			myErrStrB.append(NLMfileName);
			myErrStr = new String(myErrStrB);
			iRet = myErr;
			WebUtil myErrorBox = new WebUtil();
			myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), myErrStr);
			}
		else {
			try {

				int valueRead = inputStrm.read();
				Integer IValue = new Integer(valueRead);
	
				byte myCharByte = IValue.byteValue();

				// The loop ends at end of file, where read returns -1, or once iRet is no longer
				// myFalse after the first marker hit.
				while ((-1 != valueRead) && (myFalse == iRet)) {
					// When the full match is detected, the current byte is already the one after
					// the marker, so it is stored as the first major-version byte and only three
					// more are read.
					if (0 == SearchChars[searchStrCount]) {
						iRet = myTrue;


						int[] byteMajorVersion = new int[4];
						int[] byteMinorVersion = new int[4];
						int[] byteRevision = new int[4];
	
						byteMajorVersion[0] = valueRead;

						for (int i=1; i<4; i++) {
			        	                iChars = inputStrm.read();
			        	                byteMajorVersion[i] = iChars;
			        	        	}
	
						for (int i=0; i<4; i++) {
			        	                iChars = inputStrm.read();
			        	                byteMinorVersion[i] = iChars;
			        	        	}
	
						for (int i=0; i<4; i++) {
			        	                iChars = inputStrm.read();
			        	                byteRevision[i] = iChars;
			        	        	}
	
						long lMajorVersion = 0;
						long lMinorVersion = 0;
						long lRevision = 0;						

					    	// Bytes are combined least significant first: 05 00 00 00 gives 5, and
					    	// 00 01 00 00 gives 256.
					    	lMajorVersion |= (long) (byteMajorVersion[0] & 0xFF);
					    	lMajorVersion |= (long) ((byteMajorVersion[1] & 0xFF) << 8);
					    	lMajorVersion |= (long) ((byteMajorVersion[2] & 0xFF) << 16);
					    	lMajorVersion |= (long) ((byteMajorVersion[3] & 0xFF) << 24);
						retVersion[0] = lMajorVersion;

	
					    	lMinorVersion |= (long) (byteMinorVersion[0] & 0xFF);
					    	lMinorVersion |= (long) ((byteMinorVersion[1] & 0xFF) << 8);
					    	lMinorVersion |= (long) ((byteMinorVersion[2] & 0xFF) << 16);
					    	lMinorVersion |= (long) ((byteMinorVersion[3] & 0xFF) << 24);
						retVersion[1] = lMinorVersion;
	
					    	lRevision |= (long) (byteRevision[0] & 0xFF);
					    	lRevision |= (long) ((byteRevision[1] & 0xFF) << 8);
					    	lRevision |= (long) ((byteRevision[2] & 0xFF) << 16);
					    	lRevision |= (long) ((byteRevision[3] & 0xFF) << 24);
						retVersion[2] = lRevision;

						}
					else {
						if (myCharByte == SearchChars[searchStrCount]) {
							searchStrCount++;
							}
						else {
							// On a mismatch the count restarts at 1 if the current byte equals the
							// marker's first byte, else at 0; in "VVeRsIoN#" the second 'V'
							// restarts the match at position 1 and the marker is still found.
							searchStrCount = (myCharByte == SearchChars[searchStrStart]) ? searchStrStart + 1 : searchStrStart;
							}
						}

					valueRead = inputStrm.read();
					IValue = new Integer(valueRead);
					myCharByte = IValue.byteValue();
					}
				inputStrm.close();
				}
			catch(IOException IOE){	
				WebUtil myErrorBox = new WebUtil();
				try { inputStrm.close(); } catch (IOException ce) {}
				myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorFileFindFile"));
				}		

			}
		}
	catch (InstallException e){
		WebUtil myErrorBox = new WebUtil();
		myErrorBox.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorIOFindFile"));
		}

	WebCon("tomcat5UTIL>> WebUtil.GetNLMVersion for " + NLMfileName + " returning " + retVersion[0] + "." + retVersion[1]  + "." + retVersion[2]);
	WebLog("tomcat5UTIL>> WebUtil.GetNLMVersion for " + NLMfileName + " returning " + retVersion[0] + "." + retVersion[1]  + "." + retVersion[2]);
	return (retVersion);
	}


/**
 * Copies each char's low 8 bits into a byte array two longer than the string, leaving two trailing
 * zero bytes, so "AB" gives {65, 66, 0, 0}. GetNLMVersion relies on the zero at index length as
 * its end-of-marker sentinel.
 */
public byte[] String2Byte(String JString)	{

	int len = JString.length();
	int i;
	
	byte[] szCString = new byte[len + 2];
	szCString[len] = 0;

	if (0 < len) {
		for (i=0; len > i; i++) {
			szCString[i] = (byte)JString.charAt(i);
			}
		}
	
    return szCString;
	}


/**
 * Strips content-manager and publishing entries from an object configuration file and passes any
 * InstallException to the caller. Removal order: every CM_Init line, the first /webpub-ui line,
 * the first /publisher line if it also contains content_mgr/client, every line with fn="CM_, and
 * finally the content_mgr client object block.
 */
public void removeWebPublishing(FileLocation fileLoc, String objConfFile) throws InstallException
	{
	String CM_Init = new String("CM_Init");
	String webpub_ui = new String("/webpub-ui");
	String publisher = new String("/publisher");
	String content_mgr_client = new String("content_mgr/client");
	String CMFunction = new String("fn=\"CM_");
	String Content_mgrObjStart = new String("<Object ppath=\"/novonyx/suitespot/plugins/content_mgr/client/bin/*.*\">");
	String ObjectEnd = new String("</Object>");
	int idx;
	int tmpIdx;

	ConfigFile objConfCF = ConfigFile.open(fileLoc.getLocalPath(), objConfFile);

	idx = objConfCF.search(CM_Init, 0);
	while (idx != -1)
		{
		objConfCF.deleteLine(idx);
		// Each delete shifts later lines up, so the search restarts from the top until no CM_Init
		// line remains.
		idx = objConfCF.search(CM_Init, 0);
		}

	idx = objConfCF.search(webpub_ui, 0);
	if (idx != -1)
		{
		objConfCF.deleteLine(idx);
		}

	idx = objConfCF.search(publisher, 0);
	if (idx != -1)
		{
		// Searching from idx returns idx itself only when the /publisher line also contains
		// content_mgr/client, so any other /publisher line is left in place.
		tmpIdx = objConfCF.search(content_mgr_client, idx);
		if (tmpIdx == idx)
			{
			objConfCF.deleteLine(idx);
			}
		}


	idx = objConfCF.search(CMFunction, 0);
	while (idx != -1)
		{
		objConfCF.deleteLine(idx);
		// Searching again from the deleted index works because the following line has moved up
		// into that index.
		idx = objConfCF.search(CMFunction, idx);
		}


	idx = objConfCF.search(Content_mgrObjStart, 0);
	if (idx != -1)
	{
		int objEndIdx = objConfCF.search(ObjectEnd, idx);
		// count is the distance from the block's opening line to its first closing </Object>, and
		// count + 1 deletions at the same index remove both tags and everything between them:
		// start 10 and end 14 remove 5 lines. Without a closing tag, end is -1, count is negative
		// and nothing is deleted.
		int count = objEndIdx - idx;
		while (count >= 0)
		{
			objConfCF.deleteLine(idx);
			count--;
		}		
	}

	objConfCF.close();
	}


/**
 * Removes search-service entries from an object configuration file: every line containing nsir,
 * the first /search-ui and es-search-nametrans lines, and the search object block through its
 * first </Object>. It uses the same delete-and-search-again steps as removeWebPublishing and
 * passes InstallException to the caller.
 */
public void removeSearch(FileLocation fileLoc, String objConfFile) throws InstallException
	{
	String nsir = new String("nsir");
	String search_ui = new String("/search-ui");
	String search_nametrans = new String("es-search-nametrans");
	String SearchObjStart = new String("<Object name=\"search\">");
	String ObjectEnd = new String("</Object>");
	int idx;

	ConfigFile objConfCF = ConfigFile.open(fileLoc.getLocalPath(), objConfFile);

	idx = objConfCF.search(nsir, 0);
	while (idx != -1)
	{
		objConfCF.deleteLine(idx);
		idx = objConfCF.search(nsir, 0);
	}

	idx = objConfCF.search(search_ui, 0);
	if (idx != -1)
	{
		objConfCF.deleteLine(idx);
	}

	idx = objConfCF.search(search_nametrans, 0);
	if (idx != -1)
	{
		objConfCF.deleteLine(idx);
	}

	idx = objConfCF.search(SearchObjStart, 0);
	if (idx != -1)
	{
		int objEndIdx = objConfCF.search(ObjectEnd, idx);
		int count = objEndIdx - idx;
		while (count >= 0)
		{
			objConfCF.deleteLine(idx);
			count--;
		}		
	}

	objConfCF.close();
	}



/**
 * Moves servlet-gateway setup onto the servlet container. It rewrites object.conf in webLoc,
 * expands ROOT.war into tomcat/33/webapps/ROOT under baseFileLoc, copies SGClassPath entries into
 * WEB-INF/lib or WEB-INF/classes, and adds servlet definitions and URL mappings to
 * WEB-INF/web.xml. If ROOT.war is missing, it stops after the object.conf removals.
 * SGServletsProperties uses keys servlet.<alias>.code, .initArgs and .preload; SGURLProperties
 * maps URL patterns to servlet names and is changed by this call.
 */
protected void upgradeSG(FileLocation baseFileLoc, FileLocation webLoc, String objConfFile, Properties SGServletsProperties, Properties SGURLProperties, Vector SGClassPath) throws InstallException
	{
	String ServletGate = new String("ServletGate");
	String NovellServletGateway = new String("Novell Servlet Gateway");
	String SGObjStart = new String("<Object name=\"Novell Servlet Gateway\">");
	String ObjectEnd = new String("</Object>");
	String jk_init = new String("jk_init");
	String jkMeUpScotty = new String("name=\"Tomcat33\"");
	String TomcatObject = new String("<Object name=\"Tomcat33\">");
	String defaultObject = new String("<Object name=\"default\">");
	FileLocation warBase = new FileLocation(baseFileLoc.getPath());
	FileLocation warDest = new FileLocation(baseFileLoc.getPath());
	FileLocation classDir;
	FileLocation libDir;
	boolean ROOTexists = false;
	ConfigFile webXml = null;
	ConfigFile objConfCF;
	int idx_webApp = -1;
	int tmpIdx = -1;

	WebCon("tomcat5UTIL>> Entering upgradeSG");
	WebLog("tomcat5UTIL>> Entering upgradeSG");

	// remove the old servlet gate entries from object.conf
	objConfCF = ConfigFile.open(webLoc.getLocalPath(), objConfFile);
	// The old gateway object block is removed first, then every remaining line mentioning
	// ServletGate or the gateway name, before any new entries are added.
	int idx = objConfCF.search(SGObjStart, 0);
	if (idx != -1)
	{
		int objEndIdx = objConfCF.search(ObjectEnd, idx);
		int count = objEndIdx - idx;
		WebCon("tomcat5UTIL>> upgradeSG - Removing Novell Servlet Gateway");
		WebLog("tomcat5UTIL>> upgradeSG - Removing Novell Servlet Gateway");
		while (count >= 0)
		{
			objConfCF.deleteLine(idx);
			count--;
		}		
	}

	idx = objConfCF.search(ServletGate, 0);
	while (idx != -1)
	{
		objConfCF.deleteLine(idx);
		idx = objConfCF.search(ServletGate, 0);
	}

	idx = objConfCF.search(NovellServletGateway, 0);
	while (idx != -1)
	{
		objConfCF.deleteLine(idx);
		idx = objConfCF.search(NovellServletGateway, idx);
	}

	WebCon("tomcat5UTIL>> upgradeSG - Adding in Tomcat configuration");
	WebLog("tomcat5UTIL>> upgradeSG - Adding in Tomcat configuration");
	warBase.appendElement("tomcat");
	warBase.appendElement("33");
	warBase.appendElement("webapps");
	warDest.appendElement("tomcat");
	warDest.appendElement("33");
	warDest.appendElement("webapps");
	warDest.appendElement("ROOT");

	// Make sure ROOT.war still exists in tomcat
	if (!warBase.fileExists("ROOT.war"))
	{
		WebCon("tomcat5UTIL>> upgradeSG - ROOT.war file not found.  Tomcat not available.");
		WebLog("tomcat5UTIL>> upgradeSG - ROOT.war file not found.  Tomcat not available.");
		objConfCF.close();
		return;
	}

	// Add the jk Init lines if they are missing
	idx = objConfCF.search(jk_init, 0);
	if (idx == -1)
	{
		// make sure default object exists
		idx = objConfCF.search(defaultObject, 0);
		if (idx != -1)
		{
			// The two Init lines are inserted at consecutive positions starting one line above the
			// default object's line, keeping their order; nothing is added when there is no
			// default object.
			idx = idx - 1;
			objConfCF.insertLine("Init fn=\"load-modules\" funcs=\"jk_init,jk_service\" shlib=\"sys:/tomcat/33/bin/netscape/netware/nsapi_rd.nlm\"", idx++);
			objConfCF.insertLine("Init fn=\"jk_init\" worker_file=\"sys:/tomcat/33/conf/jk/nwworkers.properties\" log_level=\"error\" log_file=\"sys:/tomcat/33/logs/nsapi.log\"", idx++);
		}
	}

	// blank out these mappings so they are not added to web.xml
	SGURLProperties.setProperty("/servlet/*", "");
	// These keys stay in the table with empty values, so the object.conf loop below still adds
	// assign-name lines for them while the web.xml mapping loop skips them. The change is made in
	// the caller's Properties object.
	SGURLProperties.setProperty("/*.jsp", "");

	int idxTomcatObject = objConfCF.search(TomcatObject, 0);
	if (idxTomcatObject == -1)
	{
		WebCon("tomcat5UTIL>> upgradeSG - Adding Tomcat33 object");
		WebLog("tomcat5UTIL>> upgradeSG - Adding Tomcat33 object");
		// An object block for the container worker is appended at the end of the file only when
		// none exists; the blank line separates it from the earlier content.
		objConfCF.insertLine("", "END");
		objConfCF.insertLine("<Object name=\"Tomcat33\">", "END");
		objConfCF.insertLine("ObjectType fn=\"force-type\" type=\"text/plain\"", "END");
		objConfCF.insertLine("Service fn=\"jk_service\" worker=\"ajp13\"", "END");
		objConfCF.insertLine("</Object>", "END");
	}

	Enumeration urlEnum = SGURLProperties.keys();
	int idxDefaultObject = objConfCF.search(defaultObject, 0);
	if(-1 != idxDefaultObject)
	{
		// Mappings are inserted just after the default object's opening line, and idxDefaultObject
		// advances so that several new lines keep enumeration order.
		idxDefaultObject++;
		while (urlEnum.hasMoreElements())
		{
			String myUrl = (String)urlEnum.nextElement();
			WebCon("tomcat5UTIL>> upgradeSG - Checking for " + myUrl + " mapping");
			WebLog("tomcat5UTIL>> upgradeSG - Checking for " + myUrl + " mapping");
			if (myUrl.endsWith("/"))
			{
				myUrl = myUrl + "*";
			}
			idx = objConfCF.search(myUrl, 0);
			if (idx == -1)
			{
				WebCon("tomcat5UTIL>> upgradeSG - Adding " + myUrl + " mapping");
				WebLog("tomcat5UTIL>> upgradeSG - Adding " + myUrl + " mapping");
				objConfCF.insertLine("NameTrans fn=\"assign-name\" from=\"" + myUrl + "\" name=\"Tomcat33\"", idxDefaultObject++);
			}
		}
	}
	// close out objConfCF, it now has all of the new object.conf entries
	objConfCF.close();

	try
	{
		// An exception from isContainer is taken to mean ROOT does not exist; the archive is then
		// expanded into a freshly created directory, while an existing ROOT is left as it is.
		ROOTexists = warDest.isContainer();
	}
	catch (InstallException ignore)
	{
		WebCon("tomcat5UTIL>> upgradeSG - Caught InstallException so ROOT must not exist");
		WebLog("tomcat5UTIL>> upgradeSG - Caught InstallException so ROOT must not exist");
	}

	// expand the ROOT.war file into tomcat/33/webapps/ROOT
	if (!ROOTexists)
	{
		warDest.validate(true, true);
		// Unzip files and expand them to destDir
		expandWarFile(warBase, "ROOT.war", warDest);
	}

	warDest.appendElement("WEB-INF");
	classDir = new FileLocation(warDest.getLocalPath());
	libDir = new FileLocation(warDest.getLocalPath());
	classDir.appendElement("classes");
	libDir.appendElement("lib");

	// make the libDir directory
	libDir.createAllDirectories();

	CopyEngine ce = new CopyEngine();

	FileLocation fromDir;
	for (int i = 0; i < SGClassPath.size(); i++)
	{
		String path = (String)SGClassPath.elementAt(i);
		String libFile = null;
		// Class-path entries are turned to forward slashes and lower case; an entry naming a .jar
		// or .zip is split into directory and file, so "sys:\java\lib\Foo.jar" gives path
		// "sys:/java/lib" and libFile "foo.jar".
		path = path.replace('\\', '/').toLowerCase();
		if (-1 != path.indexOf(".jar") || -1 != path.indexOf(".zip"))
		{
			tmpIdx = path.lastIndexOf('/');
			libFile = path.substring(tmpIdx + 1);
			path = path.substring(0, tmpIdx);
		}
		if (-1 != (tmpIdx = path.indexOf(':')))
		{
			// attach a full path to the skeleton defined by path
			if (!baseFileLoc.isLocalPath())
			{
				String localPath = baseFileLoc.getLocalPath();
				int fsIdx = localPath.indexOf("FileSystem/");
				if (fsIdx != -1)
				{
					// 11 is the length of "FileSystem/", so fsIdx points past it. For a base path
					// ".../FileSystem/SYS/x" and entry "sys:/java/lib", the rebuilt path is
					// ".../FileSystem/sys/java/lib", with the colon dropped.
					fsIdx = fsIdx + 11;
					// get the baseFileLoc /vol:/path
					// insert the /vol portion into the path string
					path = localPath.substring(0, fsIdx) + path.substring(0, tmpIdx) + path.substring(tmpIdx + 1);
				}				
			}
			fromDir = new FileLocation(path);
		}
		else
		{
			// Entries without a volume colon are taken as relative to baseFileLoc.
			fromDir = new FileLocation(baseFileLoc.getLocalPath());
			fromDir.appendElement(path);
		}
		// Archive files go into WEB-INF/lib; directory entries are copied recursively into
		// WEB-INF/classes, overwriting existing files.
		if (null != libFile)
		{
			ce.copy(fromDir, libDir, libFile, libFile);
		}
		else
		{
			copyDir(fromDir, classDir, ce, true);
		}
	}

	webXml = ConfigFile.open(warDest.getLocalPath(), "web.xml");
	// New servlet definitions are inserted right after the <web-app> line, in the order the
	// property keys enumerate.
	idx_webApp = webXml.search("<web-app>");
	if(-1 != idx_webApp)
	{
		Enumeration sgPropEnum = SGServletsProperties.keys();
		idx_webApp++;
		while (sgPropEnum.hasMoreElements())
		{
			String key = (String)sgPropEnum.nextElement();
			// 8 is the length of "servlet." and 5 of ".code", so "servlet.snoop.code" gives the
			// alias "snoop", whose .initArgs and .preload keys are then read.
			if (key.endsWith(".code"))
			{
				// It's a servlet class description
				String alias = key.substring(8, key.length() - 5);
				String className = SGServletsProperties.getProperty(key);
				String initParams = SGServletsProperties.getProperty("servlet." + alias + ".initArgs");
				String preload = SGServletsProperties.getProperty("servlet." + alias + ".preload");
				// An alias found anywhere in web.xml, even inside another word, counts as already
				// defined and is skipped.
				tmpIdx = webXml.search(alias);
				if (tmpIdx == -1)
				{
					// It's not in the xml file
					webXml.insertLine("    <!-- " + alias + " alias -->", idx_webApp++);
					webXml.insertLine("    <servlet>", idx_webApp++);
					webXml.insertLine("        <servlet-name>", idx_webApp++);
					webXml.insertLine("            " + alias, idx_webApp++);
					webXml.insertLine("        </servlet-name>", idx_webApp++);
					webXml.insertLine("        <servlet-class>", idx_webApp++);
					webXml.insertLine("            " + className, idx_webApp++);
					webXml.insertLine("        </servlet-class>", idx_webApp++);
					if (initParams != null)
					{
						// initArgs is a comma-separated list of name=value pairs, each split at
						// its first '='; "a=1,b=2" yields two init-param blocks.
						StringTokenizer paramToks = new StringTokenizer(initParams, ",");
						while (paramToks.hasMoreElements())
						{
							String name = (String)paramToks.nextElement();
							String value = name.substring(name.indexOf('=') + 1);
							name = name.substring(0, name.indexOf('='));
							webXml.insertLine("        <init-param>", idx_webApp++);
							webXml.insertLine("            <param-name>" + name + "</param-name>", idx_webApp++);
							webXml.insertLine("            <param-value>" + value + "</param-value>", idx_webApp++);
							webXml.insertLine("        </init-param>", idx_webApp++);
						}
					}
					if (preload != null)
					{
						if (preload.equalsIgnoreCase("true"))
						{
							webXml.insertLine("        <load-on-startup></load-on-startup>", idx_webApp++);
						}
					}
					webXml.insertLine("    </servlet>", idx_webApp++);
					webXml.insertLine("", idx_webApp++);
				}
			}
		}
	}

	// Mappings are inserted at the </web-app> line, so they land before the closing tag; entries
	// with empty values are skipped.
	idx_webApp = webXml.search("</web-app>");
	if(-1 != idx_webApp)
	{
		Enumeration sgPropEnum = SGURLProperties.keys();
		while (sgPropEnum.hasMoreElements())
		{
			String key = (String)sgPropEnum.nextElement();
			String value = SGURLProperties.getProperty(key);
			if (null == value || value.length() == 0)
			{
				continue;
			}
			tmpIdx = webXml.search(key);
			if (tmpIdx == -1)
			{
				// It's not in the xml file
				webXml.insertLine("", idx_webApp++);
				webXml.insertLine("    <!-- " + key + " mapping -->", idx_webApp++);
				webXml.insertLine("    <servlet-mapping>", idx_webApp++);
				webXml.insertLine("        <servlet-name>", idx_webApp++);
				webXml.insertLine("            " + value, idx_webApp++);
				webXml.insertLine("        </servlet-name>", idx_webApp++);
				webXml.insertLine("        <url-pattern>", idx_webApp++);
				webXml.insertLine("            " + key, idx_webApp++);
				webXml.insertLine("        </url-pattern>", idx_webApp++);
				webXml.insertLine("    </servlet-mapping>", idx_webApp++);
			}
		}
	}

	if (null != webXml)
	{
		webXml.close();
	}

	WebCon("tomcat5UTIL>> Leaving upgradeSG");
	WebLog("tomcat5UTIL>> Leaving upgradeSG");
	}


/**
 * Deletes every line of the NCF file containing nvxadm, then every line containing administration,
 * searching again from the deleted index each time; InstallException goes to the caller.
 */
public void removeAdmin(FileLocation fileLoc, String ncfFile) throws InstallException
	{
	int idx;
	ConfigFile ncfCF = ConfigFile.open(fileLoc.getLocalPath(), ncfFile);
	String nvxadm = new String("nvxadm");
	String administration = new String("administration");

	idx = ncfCF.search(nvxadm, 0);
	while (-1 != idx)
		{
		ncfCF.deleteLine(idx);
		idx = ncfCF.search(nvxadm, idx);
		}

	idx = ncfCF.search(administration, 0);
	while (-1 != idx)
		{
		ncfCF.deleteLine(idx);
		idx = ncfCF.search(administration, idx);
		}

	ncfCF.close();
	}

	
// flBaseDir is the directory to backup the src in
// srcFilename is the file to backup
// 
// Backups are named <srcFilename>_BK###, e.g. "upgrade2enterprise.ncf_BK001"		
public void BackemUp (FileLocation flBaseDir, String srcFilename, boolean touchSrc, boolean renameSrc) {

	String fName;
	String cmpName;
	String strVersion;
	String destFilename;
	
	char[] extension;
	int version;
	int backupVersion = 0;
	int cmpLength, len;

	String srcFileLocationStr = flBaseDir.getLocalPath();

	// srcFilename is compared in lower case with each listed name minus its last six characters,
	// so FOO.NCF_BK001 counts as a backup of foo.ncf.
	String srcFile=srcFilename.toLowerCase();
	
    // DecimalFormat "_BK000" writes the literal "_BK" followed by at least three digits, so 5
    // becomes "_BK005".
    NumberFormat format =  new DecimalFormat("_BK000");

	if (true == renameSrc) {
		WebCon("tomcat5UTIL>> Renaming " + flBaseDir.getLocalPath() + "\\" + srcFilename);
		WebLog("tomcat5UTIL>> Renaming " + flBaseDir.getLocalPath() + "\\" + srcFilename);
        }
	else {
		WebCon("tomcat5UTIL>> Backing up " + flBaseDir.getLocalPath() + "\\" + srcFilename);
		WebLog("tomcat5UTIL>> Backing up " + flBaseDir.getLocalPath() + "\\" + srcFilename);
        }
	try {

		Enumeration fList = flBaseDir.list();

		boolean bFileExists = flBaseDir.fileExists(srcFilename);
		if (false == bFileExists) {
			WebCon("tomcat5UTIL>> File " + flBaseDir.getLocalPath() + "\\" + srcFilename + " not found.");
			WebLog("tomcat5UTIL>> File " + flBaseDir.getLocalPath() + "\\" + srcFilename + " not found.");

		        return;
		        }

	        while (fList.hasMoreElements()) {

			fName = (String)fList.nextElement();
			
			// Only names longer than six characters can carry the six-character "_BKnnn" suffix;
			// shorter names are skipped.
			cmpLength = fName.length()-6;
			if (cmpLength < 1) {
	        		continue;
        			}

			cmpName = fName.substring(0, cmpLength).toLowerCase();

			if ((null == srcFile) || ("*".equals(srcFile)) || (srcFile.equals(cmpName)))
				{

				extension = fName.substring(cmpLength, (cmpLength+6)).toCharArray();
				
				// Check that the file is a backup file (matches rules from above) before looking at the number
				if (('_' == extension[0])
					&&  ('B' == extension[1])
					&&  ('K' == extension[2])
					&&  (Character.isDigit(extension[3]))
					&&  (Character.isDigit(extension[4]))
					&&  (Character.isDigit(extension[5]))
					) {
						
			        	// look at the old backup number and increment it if necessary
	
			        	len = fName.length();
	
			        	// The next version is one more than the highest suffix found. With
			        	// foo_BK000 and foo_BK004 present, backupVersion becomes 5 and the new
			        	// name is foo_BK005; with no backups it stays 0, giving _BK000.
			        	version = Integer.parseInt(fName.substring(len-3,len)) + 1;
			        	if (version > backupVersion) {
		                		// possibly a new backup version
						backupVersion = version;
						}
					}
	                }
	        }


		// The modulo brings 1000 back to 0, so after _BK999 the computed name is _BK000 again.
		strVersion = format.format(backupVersion % 1000);
		destFilename = new String(srcFilename + strVersion);
		WebCon("tomcat5UTIL>> New backupVersion = "+ destFilename);
		WebLog("tomcat5UTIL>> New backupVersion = "+ destFilename);

		// The timestamp is set on the source before it is renamed or copied.
		if (true == touchSrc) {
	        	flBaseDir.setDateAndTime(srcFilename, new Date(System.currentTimeMillis()));
			}

		// With renameSrc the file moves to the backup name and nothing remains under the old name;
		// otherwise CopyEngine copies it within the same directory. InstallExceptions here are
		// only logged.
		if (true == renameSrc) {
        		flBaseDir.rename(srcFilename, destFilename);
			}
		else {
			CopyEngine ce = new CopyEngine();

	        	ce.copy(flBaseDir, flBaseDir, srcFilename, destFilename);
			}
		}
	catch (InstallException ie) {
                WebCon("tomcat5UTIL>> InstallException thrown during BackEmUp. ");
                WebLog("tomcat5UTIL>> InstallException thrown during BackEmUp. ");
        	}

        }

/**
 * Moves the web-access, spell-check, publishing and monitor servlets onto the container under
 * tomcat/4/webapps/ROOT on tomcatVol; nothing happens unless at least one of their four config
 * files exists. It copies classes and five jars from the old location on javaVol, copies old
 * htdocs/com content to the Apache2 tree, and adds servlet definitions and mappings to web.xml. It
 * then rewrites the old class path in each config file with ReplaceAll and adds a JkMount rule to
 * apache2/conf/httpd.conf. InstallException goes to the caller.
 */
public void upgradeGWWebAccess(FileLocation tomcatVol, FileLocation gwVol, FileLocation javaVol) throws InstallException
	{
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
	
	gwWork.appendElement("Novell");
	gwWork.appendElement("WebAccess");
	webPubWork.appendElement("Novell");
	webPubWork.appendElement("WebPublisher");
	gwMon.appendElement("Novell");
	gwMon.appendElement("gwmonitor");
	apacheConfDir.appendElement("apache2");
	apacheConfDir.appendElement("conf");
	oldApacheDocsDir.appendElement("apache");
	oldApacheDocsDir.appendElement("htdocs");
	oldApacheDocsDir.appendElement("com");
	newApacheDocsDir.appendElement("Apache2");
	newApacheDocsDir.appendElement("htdocs");
	newApacheDocsDir.appendElement("com");

	// Check to ensure configuration files exist
	webacc = gwWork.fileExists("webacc.cfg");
	spellchk = gwWork.fileExists("spellchk.cfg");
	webpub = webPubWork.fileExists("webpub.cfg");
	gwmonitor = gwMon.fileExists("gwmonitor.cfg");
	if (webacc || spellchk || webpub || gwmonitor) {
		WebCon("GWUpgrade>> upgradeGWWebAccess - found configuration files.");
		WebLog("GWUpgrade>> upgradeGWWebAccess - found configuration files.");
		boolean ROOTexists = false;
		boolean srcDirExists = false;
		warDest.appendElement("tomcat");
		warDest.appendElement("4");
		warDest.appendElement("webapps");
		warDest.appendElement("ROOT");
		javaFiles.appendElement("java");
		javaFiles.appendElement("servlets");
		javaFiles.appendElement("com");

		// See if we're upgrading a new or an old Tomcat
		String oldClassesLocalPath;
		try
		{
			srcDirExists = javaFiles.isContainer();
		}
		catch (InstallException ignore) {}
		// An existing java/servlets/com tree marks the older layout; otherwise classes and jars
		// come from the tomcat/33 ROOT webapp. oldClassesLocalPath is the matching string that
		// ReplaceAll later replaces in the config files.
		if (srcDirExists)
		{
			javaLibs.appendElement("java");
			javaLibs.appendElement("lib");
			oldClassesLocalPath = new String("sys\\java\\servlets");
		}
		else
		{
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
			oldClassesLocalPath = new String("sys\\tomcat\\33\\webapps\\ROOT\\WEB-INF\\classes");
		}
		
		try
		{
			ROOTexists = warDest.isContainer();
		}
		catch (InstallException ignore) {}
		if (!ROOTexists)
		{
			// ROOT is created when absent; unlike upgradeSG, no archive is expanded here.
			warDest.validate(true, true);
		}
		
		warDest.appendElement("WEB-INF");
		FileLocation classDir = new FileLocation(warDest.getPath());
		classDir.appendElement("classes");
		// The path is captured before "com" is appended, so it names the classes directory itself.
		String ROOTclassesLocalPath = classDir.getLocalPath();
		classDir.appendElement("com");
		FileLocation libDir = new FileLocation(warDest.getPath());
		libDir.appendElement("lib");

		WebCon("GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + javaFiles.getPath() + " and " + classDir.getPath() + ".");
		WebLog("GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + javaFiles.getPath() + " and " + classDir.getPath() + ".");

		CopyEngine ce = new CopyEngine();
		
		classDir.createAllDirectories();
		copyDir(javaFiles, classDir, ce, true);

		// libDir is created before the jar copies so they have a target directory.
		libDir.createAllDirectories();
		ce.copy(javaLibs, libDir, "ldapfilt.jar", "ldapfilt.jar");
		ce.copy(javaLibs, libDir, "ldapjdk.jar", "ldapjdk.jar");
		ce.copy(javaLibs, libDir, "njgwap.jar", "njgwap.jar");
		ce.copy(javaLibs, libDir, "njweb.jar", "njweb.jar");
		ce.copy(javaLibs, libDir, "SpellServlet.jar", "SpellServlet.jar");

		srcDirExists = false;
		try
		{
			srcDirExists = oldApacheDocsDir.isContainer();
		}
		catch (InstallException ignore) {}
		if (srcDirExists)
		{	
			newApacheDocsDir.createAllDirectories();
			copyDir(oldApacheDocsDir, newApacheDocsDir, ce, true);
		}
		
		webXml = ConfigFile.open(warDest.getLocalPath(), "web.xml");
		idx_webApp = webXml.search("</web-app>");
		// When web.xml has no closing tag, a minimal document with an empty <web-app></web-app>
		// pair is appended, so the insert positions below exist.
		if (idx_webApp == -1)
		{
			// add an empty template to web.xml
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

		// The loop ends on the line after the last </servlet>, so new definitions follow existing
		// ones; with none, they go before </web-app>.
		tmpIdx = webXml.search("</servlet>");
		while (tmpIdx != -1)
		{
			idx_servlets = tmpIdx + 1;
			tmpIdx = webXml.search("</servlet>", idx_servlets);
		}
		
		if (idx_servlets == -1)
		{
			// We didn't have any servlet definitions yet, so put them before the </web-app> tag
			idx_servlets = idx_webApp;
		}

		String gwLocalPath = gwWork.getLocalPath();
		boolean gwIsLocal = gwWork.isLocalPath();
		String wpLocalPath = webPubWork.getLocalPath();
		boolean wpIsLocal = webPubWork.isLocalPath();
		String monLocalPath = gwMon.getLocalPath();
		boolean monIsLocal = gwMon.isLocalPath();
		boolean ROOTisLocal = classDir.isLocalPath();
		gwLocalPath = gwLocalPath.replace('\\', '/');
		wpLocalPath = wpLocalPath.replace('\\', '/');
		monLocalPath = monLocalPath.replace('\\', '/');
		ROOTclassesLocalPath = ROOTclassesLocalPath.replace('/', '\\');
		int cIdx;
		int fsIdx;
		int pathIdx;

		if (!gwIsLocal && (webacc || spellchk) && gwLocalPath.startsWith("netware://"))
		{
			fsIdx = gwLocalPath.indexOf("FileSystem/");
			if (fsIdx != -1)
			{
				fsIdx = fsIdx + 11;
				pathIdx = gwLocalPath.indexOf('/', fsIdx);
				// get the /vol portion
				gwLocalPath = gwLocalPath.substring(fsIdx, pathIdx) + ":" + gwLocalPath.substring(pathIdx);
			}
		}
		if (!wpIsLocal && webpub && wpLocalPath.startsWith("netware://"))
		{
			fsIdx = wpLocalPath.indexOf("FileSystem/");
			if (fsIdx != -1)
			{
				fsIdx = fsIdx + 11;
				pathIdx = wpLocalPath.indexOf('/', fsIdx);
				// get the /vol portion
				wpLocalPath = wpLocalPath.substring(fsIdx, pathIdx) + ":" + wpLocalPath.substring(pathIdx);
			}
		}
		if (!monIsLocal && gwmonitor && monLocalPath.startsWith("netware://"))
		{
			fsIdx = monLocalPath.indexOf("FileSystem/");
			if (fsIdx != -1)
			{
				fsIdx = fsIdx + 11;
				pathIdx = monLocalPath.indexOf('/', fsIdx);
				// get the /vol portion
				monLocalPath = monLocalPath.substring(fsIdx, pathIdx) + ":" + monLocalPath.substring(pathIdx);
			}
		}
		// For a local classes path the first colon is removed, so "sys:\tomcat\4\..." becomes
		// "sys\tomcat\4\..."; for a remote one, everything after "FileSystem\" is kept. This
		// string replaces oldClassesLocalPath in the config files.
		if (ROOTisLocal)
		{
			cIdx = ROOTclassesLocalPath.indexOf(':');
			if (cIdx != -1)
			{
				ROOTclassesLocalPath = ROOTclassesLocalPath.substring(0, cIdx) + ROOTclassesLocalPath.substring(cIdx + 1);
			}
		}
		else if (ROOTclassesLocalPath.startsWith("netware:\\\\"))
		{
			fsIdx = ROOTclassesLocalPath.indexOf("FileSystem\\");
			if (fsIdx != -1)
			{
				fsIdx = fsIdx + 11;
				pathIdx = ROOTclassesLocalPath.indexOf('\\', fsIdx);
				// keep the vol\path portion
				ROOTclassesLocalPath = ROOTclassesLocalPath.substring(fsIdx);
			}
		}

		if (webacc)
		{
			WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");
			WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");
			// Each servlet definition is added only if its class name is absent from web.xml, and
			// its mapping only if its URL pattern is absent. idx_servlets keeps advancing, so
			// later definitions follow earlier ones.
			tmpIdx = webXml.search("WebAccessServlet", 0);
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
				webXml.insertLine("            <param-value>" + gwLocalPath + "/webacc.cfg</param-value>", idx_servlets++);
				webXml.insertLine("        </init-param>", idx_servlets++);
				webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
				webXml.insertLine("    </servlet>", idx_servlets++);
				webXml.insertLine("", idx_servlets++);
			}
			tmpIdx = webXml.search("/servlet/webacc/*");
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
			// Replaces the old classes path in webacc.cfg with the new ROOT classes path; the
			// spell-check, publisher and monitor blocks below do the same for their own files.
			ReplaceAll(gwWork, "webacc.cfg", oldClassesLocalPath, ROOTclassesLocalPath);
		}
		if (spellchk)
		{
			WebCon("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
			WebLog("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
			tmpIdx = webXml.search("SpellServlet", 0);
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
				webXml.insertLine("            <param-value>" + gwLocalPath + "/spellchk.cfg</param-value>", idx_servlets++);
				webXml.insertLine("        </init-param>", idx_servlets++);
				webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
				webXml.insertLine("    </servlet>", idx_servlets++);
				webXml.insertLine("", idx_servlets++);
			}
			tmpIdx = webXml.search("/servlet/spellchk/*");
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
			ReplaceAll(gwWork, "spellchk.cfg", oldClassesLocalPath, ROOTclassesLocalPath);
		}
		if (webpub)
		{
			WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");
			WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");
			tmpIdx = webXml.search("WebPublisherServlet", 0);
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
				webXml.insertLine("            <param-value>" + wpLocalPath + "/webpub.cfg</param-value>", idx_servlets++);
				webXml.insertLine("        </init-param>", idx_servlets++);
				webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
				webXml.insertLine("    </servlet>", idx_servlets++);
				webXml.insertLine("", idx_servlets++);
			}
			tmpIdx = webXml.search("/servlet/webpub/*");
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
			ReplaceAll(webPubWork, "webpub.cfg", oldClassesLocalPath, ROOTclassesLocalPath);
		}
		if (gwmonitor)
		{
			WebCon("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");
			WebLog("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");
			tmpIdx = webXml.search("MonitorServlet", 0);
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
				webXml.insertLine("            <param-value>" + monLocalPath + "/gwmonitor.cfg</param-value>", idx_servlets++);
				webXml.insertLine("        </init-param>", idx_servlets++);
				webXml.insertLine("        <load-on-startup></load-on-startup>", idx_servlets++);
				webXml.insertLine("    </servlet>", idx_servlets++);
				webXml.insertLine("", idx_servlets++);
			}
			tmpIdx = webXml.search("/servlet/gwmonitor/*");
			if (tmpIdx == -1)
			{
				// It's not in the xml file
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
			ReplaceAll(gwMon, "gwmonitor.cfg", oldClassesLocalPath, ROOTclassesLocalPath);
		}
		webXml.close();

		// add the servlet mapping rule to apache2/conf/httpd.conf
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
 * Unpacks the archive entry by entry under destDir. Directory entries are created with validate,
 * file entries are streamed out through a 1 KB buffer, and entries that fail isRelativeEntryName
 * are skipped with a log line. An IOException is logged with its stack trace and not rethrown, so
 * files already written stay in place; the zip stream is closed in finally. A failure opening the
 * archive reaches the caller as InstallException.
 */
public void expandWarFile(FileLocation warBase, String warFileName, FileLocation destDir) throws InstallException
	{
    ZipInputStream zis = new ZipInputStream(warBase.getInputStream(warFileName));
    ZipEntry ze = null;
    FileLocation fl;
    WebCon("AP2>>expandWarFile - expanding " + warBase.getLocalPath() + "\\" + warFileName);
    WebLog("AP2>>expandWarFile - expanding " + warBase.getLocalPath() + "\\" + warFileName);
    try
    {
        while((ze = zis.getNextEntry()) != null)
        {
            if (!isRelativeEntryName(ze.getName()))
            {
                WebCon("AP2>>expandWarFile - skipping entry " + ze.getName());
                WebLog("AP2>>expandWarFile - skipping entry " + ze.getName());
                continue;
            }
            // Each entry path is built on a new FileLocation from destDir's local path, so destDir
            // itself is not changed.
            fl = new FileLocation(destDir.getLocalPath());
            fl.appendElement(ze.getName());
            if (ze.isDirectory())
            {
                fl.validate(true, true);
            }
            else
            {
                byte[] buffer = new byte[1024];
                int length = 0;
                OutputStream os = fl.getOutputStream();
                try
                {
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies exactly one entry; the output stream is closed even if writing fails.
                    while((length = zis.read(buffer)) >= 0)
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
    catch(IOException ioe)
    {
    	StringWriter sw = new StringWriter();
		ioe.printStackTrace(new PrintWriter(sw, true));
        WebCon("AP2>>IOException processing " + warFileName + "\n" + sw.toString());
        WebLog("AP2>>IOException processing " + warFileName + "\n" + sw.toString());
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


// an archive entry name must be relative and must not climb above the destination directory
private static boolean isRelativeEntryName(String name)
	{
	// Rejects absolute names and any name with a drive or volume colon, then any ".." segment,
	// splitting on both slash kinds. "WEB-INF/web.xml" passes, while "/x", "c:x", "..\x" and even
	// "a/../b" are refused.
	if (name.startsWith("/") || name.startsWith("\\") || name.indexOf(':') != -1)
	{
		return false;
	}
	StringTokenizer parts = new StringTokenizer(name, "/\\");
	while (parts.hasMoreTokens())
	{
		if ("..".equals(parts.nextToken()))
		{
			return false;
		}
	}
	return true;
	}


/**
 * Copies with overwrite enabled, replacing files already present in dest.
 */
public void copyDir(FileLocation src, FileLocation dest, CopyEngine ce, boolean recurse) throws InstallException
	{
	copyDir(src, dest, ce, recurse, true);
	}


/**
 * Copies files from src to dest and, when recurse is set, descends into subdirectories using new
 * FileLocation objects, so src and dest are not changed. dest is created only when a file is about
 * to be copied into it, so a source tree holding no files produces no target directory. With
 * overwrite false, files already in dest are kept.
 */
public void copyDir(FileLocation src, FileLocation dest, CopyEngine ce, boolean recurse, boolean overwrite) throws InstallException
	{
	FileLocation newSrc;
	FileLocation newDest;
	
	Enumeration dirList = src.list();
	while (dirList.hasMoreElements())
	{
		String dirEntry = (String)dirList.nextElement();
		if (src.isContainer(dirEntry))
		{
			if (recurse)
			{
				newSrc = new FileLocation(src.getPath());
				newDest = new FileLocation(dest.getPath());
				newSrc.appendElement(dirEntry);
				newDest.appendElement(dirEntry);
				copyDir(newSrc, newDest, ce, recurse, overwrite);
	        }
		}
		else
		{
			dest.createAllDirectories();
			if (overwrite || !dest.fileExists(dirEntry))
			{
				ce.copy(src, dest, dirEntry, dirEntry);
			}
		}
	}
	}

/**
 * Deletes every file in src, recursing into subdirectories when recurse is set, and finally
 * unlinks src itself. Subdirectories are removed bottom-up because each recursive call ends with
 * its own unlink(null).
 */
public void deleteDir(FileLocation src, boolean recurse) throws InstallException
	{
	FileLocation newSrc;
	
	Enumeration dirList = src.list();
	while (dirList.hasMoreElements())
	{
		String dirEntry = (String)dirList.nextElement();
		if (src.isContainer(dirEntry))
		{
			if (recurse)
			{
				newSrc = new FileLocation(src.getPath());
				newSrc.appendElement(dirEntry);
				deleteDir(newSrc, recurse);
	        }
		}
		else
		{
			if (src.fileExists(dirEntry))
			{
				src.unlink(dirEntry);
			}
		}
	}
	// unlink(null) removes the directory src points at, after its contents have been handled.
	src.unlink(null);
	}

/**
 * Turns a dotted directory name into an LDAP name by walking down from its rightmost part,
 * querying the LDAP server on host, or localhost when empty, at port 389. Each pass searches the
 * current context, takes the next part from the right and prepends the first result whose name
 * ends with it. Example: "admin.org" becomes ".admin.org"; "org" matches "o=org", then "admin"
 * matches "cn=admin" below it, giving "cn=admin,o=org". Any exception yields null.
 */
public String createLDAPFromNDS(String NDSName, String host)
	{
	InitialDirContext ctx = null;
	
    Hashtable env = new Hashtable();

    String searchContext = "";
    String searchname = "";
    String searchItem = "";

    if (host == null || host.length() == 0)
    {
    	host = "localhost";
    }

	env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
    // Only the context factory and provider URL are set; no principal or credentials are passed.
    env.put("java.naming.provider.url", "ldap://" + host + ":389");

    try
    {
		ctx = new InitialDirContext(env);

		SearchControls ctls = new SearchControls();

		// Search for all objects
		String filter = new String("(objectclass=*)");

		// look at all containers by default
		searchContext = "";
		searchname = NDSName;

		// The leading dot means lastIndexOf always finds a separator; on the final pass the
		// remaining name becomes "" and ends the loop.
		if (!searchname.startsWith("."))
		{
			searchname = "." + searchname;
		}
		
		do
		{
			// get list of containers in context
		    NamingEnumeration answer = ctx.search(searchContext, filter, ctls);

			// The rightmost remaining part is split off each pass: ".admin.org" gives "org" and
			// leaves ".admin".
			int itemBegin = searchname.lastIndexOf(".");
			searchItem = searchname.substring(itemBegin + 1);
			searchname = searchname.substring(0, itemBegin);

			// A bare part gets a leading "=", so "admin" matches only names ending in "=admin",
			// whatever the attribute type; a typed part like "ou=sales" is matched as written.
			// Both sides are compared in lower case.
			if (searchItem.indexOf('=') == -1)
			{
				searchItem = "=" + searchItem.toLowerCase();
			}
			else
			{
		    	searchItem = searchItem.toLowerCase();
			}
		
	    	while (answer.hasMore())
	    	{
	        	SearchResult sr = (SearchResult) answer.next();
	        	String fdn = new String(sr.getName());
				// If no result matches, searchContext stays the same and the next part is searched
				// for at the same level.
				if (fdn.toLowerCase().endsWith(searchItem))
				{
		        	if (!searchContext.equals(""))
		        	{
			    		searchContext = new String("," + searchContext);
		        	}
		    		searchContext = fdn + searchContext;
		    		break;
				}
	    	}
	    	answer.close();
	    }
	    while (!searchname.equals(""));
    }
    catch (Exception e)
    {
    	searchContext = null;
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

    return searchContext;
	}


public String getServerLocalPath(FileLocation src)
	{
	String retPath = src.getLocalPath() + "/bogusPath";
	
	if (retPath.startsWith("netware://"))
	{
		int fsIdx = retPath.indexOf("FileSystem/");
		if (fsIdx != -1)
		{
			fsIdx = fsIdx + 11;
			int pathIdx = retPath.indexOf('/', fsIdx);
			// get the /vol portion
			retPath = retPath.substring(fsIdx, pathIdx) + ":" + retPath.substring(pathIdx);
		}
	}
	int bogusPathIdx = retPath.indexOf("/bogusPath");
	retPath = retPath.substring(0, bogusPathIdx);

	return retPath;
	}


/**
 * For every file ending ".ru.utf8" in checkDir, deletes the sibling named without the ".utf8"
 * suffix: "index.html.ru.utf8" causes "index.html.ru" to be removed if it exists. Subdirectories
 * are not examined.
 */
public void removeRuFiles(FileLocation checkDir) throws InstallException
	{
	Enumeration fileList = checkDir.list();
	while (fileList.hasMoreElements())
	{
		String fileName = (String)fileList.nextElement();
		if (!checkDir.isContainer(fileName) && fileName.endsWith(".ru.utf8"))
		{
			String fileToRemove = fileName.substring(0, fileName.length() - 5);
			WebCon("WebUtil>> found " + fileName + ".  Looking for " + fileToRemove);
			WebLog("WebUtil>> found " + fileName + ".  Looking for " + fileToRemove);
			if (checkDir.fileExists(fileToRemove))
			{
				WebCon("WebUtil>> found " + fileToRemove + ".  Removing it.");
				WebLog("WebUtil>> found " + fileToRemove + ".  Removing it.");
				checkDir.unlink(fileToRemove);
			}
		}
	}
	}

/**
 * For every file ending ".en" in checkDir, deletes the sibling named without that suffix:
 * "page.html.en" causes "page.html" to be removed if it exists. Subdirectories are not examined.
 */
public void removeEnNoExtFiles(FileLocation checkDir) throws InstallException
	{
	Enumeration fileList = checkDir.list();
	while (fileList.hasMoreElements())
	{
		String fileName = (String)fileList.nextElement();
		if (!checkDir.isContainer(fileName) && fileName.endsWith(".en"))
		{
			String fileToRemove = fileName.substring(0, fileName.length() - 3);
			WebCon("WebUtil>> found " + fileName + ".  Looking for " + fileToRemove);
			WebLog("WebUtil>> found " + fileName + ".  Looking for " + fileToRemove);
			if (checkDir.fileExists(fileToRemove))
			{
				WebCon("WebUtil>> found " + fileToRemove + ".  Removing it.");
				WebLog("WebUtil>> found " + fileToRemove + ".  Removing it.");
				checkDir.unlink(fileToRemove);
			}
		}
	}
	}

/**
 * Maps the low four bits of nibble to an uppercase hex digit, so 10 gives 'A' and 26 also gives
 * 'A'.
 */
private static char toHex(int nibble)
{
    return hexDigit[(nibble & 0xF)];
}

/** A table of hex digits */
private static final char[] hexDigit =
{ '0', '1', '2', '3', '4', '5', '6', '7',
  '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
};

// encode the string into characters that can be written into properties files
public String encodeString(String toEncode) 
	{
	int len = toEncode.length();
	char aChar;
	// len*2 is only the starting capacity; the buffer grows when many characters need
	// six-character escapes.
	StringBuffer outBuffer = new StringBuffer(len*2);
	WebCon("WebUtil>> Encoding " + toEncode);
	WebLog("WebUtil>> Encoding " + toEncode);
	
    for (int x = 0; x < len; x++) 
    {
		aChar = toEncode.charAt(x);
		if ((aChar < 32) || (aChar > 126)) 
		{
			outBuffer.append('\\');
			outBuffer.append('u');
			outBuffer.append(toHex((aChar >> 12) & 0xF));
			outBuffer.append(toHex((aChar >> 8) & 0xF));
			outBuffer.append(toHex((aChar >> 4) & 0xF));
			outBuffer.append(toHex(aChar & 0xF));
		}
		else 
			outBuffer.append(aChar);
		}
		
    WebCon("WebUtil>> Encoded = " + outBuffer.toString());
	WebLog("WebUtil>> Encoded = " + outBuffer.toString());
	
    return outBuffer.toString();
	}

}
