/*
 * Installer helper that edits line-based configuration files through ConfigFile editors, reads a
 * server's identity and addresses through ServerProxy, and moves servlet setups into a
 * web.xml-based web application tree. Most small editing methods follow one pattern: open an
 * editor, search for a line index, then read, write, insert or delete lines, and close. They turn
 * an InstallException into a localized error box instead of throwing it, while the larger remove
 * and upgrade methods let it propagate. The server name, IP address and host name are cached in
 * fields, so GetServerIDStr, GetIPAddressStr and GetHostStr depend on each other's earlier
 * results. Trace messages are usually written in pairs, to standard output through WebCon and to
 * the toolkit log through WebLog.
 */
package com.novell.application.install.ssh;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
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

/**
 * Instances are cheap to make: besides the caller's own, most error paths build a fresh WebUtil
 * only to show a message box.
 */
public class WebUtil {

  /**
   * Integer truth values returned by FindInFile: myTrue when the search text is found, and myFalse
   * otherwise, including when the file cannot be opened.
   */
  final int myTrue = 1;
  final int myFalse = 0;
  final int myErr = 2;
/////////////////////////////////////////////////////////////////////
// Debugging defines
  final boolean   slmDebug     = false;
  final boolean   bBugLog      = true;
  final boolean   bConLog      = true;

  /**
   * Results of the last SetPreviousFlags run. They stay false until that method succeeds once and
   * keep their older values if a later run throws.
   */
  private boolean bPrevEnterpriseExists;
  private boolean bPrevAdminExists;
  private boolean bPrevNewsExists;
  private boolean bAlreadyDone      = false;
  /**
   * Cached between calls. GetIPAddressStr and GetHostStr return the values stored here when a
   * lookup fails or IsCobra() is false, and both server-name methods overwrite theServerName.
   */
  private String IPAddressStr = new String();
  private String hostNameStr = new String();
  private String theServerName = new String();
  /**
   * Localized message lookup for every error title and text this class shows, loaded from the
   * NVXProp messages at construction.
   */
  private PropertiesMsgFile PMFile;
    
  /**
   * Each construction prints a trace line and loads the message file, so every error box raised
   * through a throwaway WebUtil also produces this trace.
   */
  WebUtil()
  {
    System.out.println("SSHUTIL>> WebUtil");  
    PMFile = new PropertiesMsgFile("NVXProp");
  }

  /**
   * Compares two NUL-terminated char arrays up to and including the first NUL of cString1 and
   * returns false at the first differing position. Both arrays need a NUL at or before the point
   * where matching stops, or indexing runs past their end. Example: "ab\0" and "ab\0zz" compare
   * equal because the loop stops at the NUL.
   */
  public boolean cStringEqual(char[] cString1, char[] cString2)
  {
    WebCon("SSHUTIL>> WebUtil.cStringEqual");  
    WebLog("SSHUTIL>> WebUtil.cStringEqual");  
    boolean bMatch = true;
    boolean bDone  = false;
    int i = 0;

    // The loop ends on a mismatch (bMatch false) or after matching the terminating NUL (bDone
    // true), so characters after the NUL are never examined.
    while ( (true ==  bMatch) && (false == bDone ) )
    {
      if (cString1[i] != cString2[i])
      {
        bDone = true;
        bMatch = false;
      }
      else
      {
        bMatch = true;
        if ( '\0' == cString1[i])
          bDone = true;
        else
          i++;
      }
    }
    return(bMatch);
  }
  
  /**
   * Builds a String from the characters before the first NUL. For {'h','i','\0','x'} the scan
   * stops at index 2 and the result is "hi". An array without a NUL makes the scan leave the array
   * bounds.
   */
  public String CString2JString(char[] cString)
  {
    WebCon("SSHUTIL>> WebUtil.CString2JString");  
    WebLog("SSHUTIL>> WebUtil.CString2JString");  
    int i = 0;
    
    while ('\0' != cString[i])
      i++;

    return( new String(cString, 0, i) );
  }
  

  public void WebUtilMessageBox(String sMsgBoxTitle, String sMsgBoxStr)
  {
  
    WebCon("SSHUTIL>> MsgBoxUtil:Display");  
    WebLog("SSHUTIL>> MsgBoxUtil:Display");  
  
    // The message text is logged before the dialog is built against the toolkit's current frame,
    // and the dismiss trace is written once the MessageBox constructor returns.
    WebLog( "NVX -> WebUtilMessageBox -> " + sMsgBoxStr );

    MessageBox mbox = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(), sMsgBoxTitle, sMsgBoxStr);
    WebCon("SSHUTIL>> MsgBoxUtil:Dismiss");
    WebLog("SSHUTIL>> MsgBoxUtil:Dismiss");
  }

  /**
   * Shows a two-choice dialog and folds its result into 0 or 1: a display() result of 3 becomes 0
   * and any other value becomes 1. The dialog is disposed before the mapping, so callers only ever
   * see the int.
   */
  public int WebUtilQuestionBox(String sMsgBoxTitle, String sMsgBoxStr)
  {
    WebCon("SSHUTIL>> WebUtilQuestionBox:Display");  
    WebLog("SSHUTIL>> WebUtilQuestionBox:Display");  
    int iMBoxRet;
    int iMBoxRetSet;

    WebLog( "NVX -> WebUtilQuestionBox -> " + sMsgBoxStr );

    MessageBox mBox = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(), sMsgBoxTitle, sMsgBoxStr, 6, 3);
    iMBoxRet = mBox.display();
    mBox.dispose();
    
    if (3 == iMBoxRet)
      iMBoxRetSet = 0;
    else
      iMBoxRetSet = 1;
    WebCon("SSHUTIL>> MsgBoxUtil:Dismiss");
    WebLog("SSHUTIL>> MsgBoxUtil:Dismiss");

    return(iMBoxRetSet);
  }

  public void promptError(JFrame parent, String sMsgBoxTitle, String sMsgBoxStr)
  {
    WebCon("SSHUTIL>> WebUtil.promptError");  
    WebLog("SSHUTIL>> WebUtil.promptError");  

    // A null parent is replaced by the toolkit's current frame before the error box is built.
    if ( null == parent)
    {
      parent = ToolKit.getDefaultToolKit().getCurrentFrame();
    }
  
    MessageBox messagebox = new MessageBox(parent,  sMsgBoxTitle, sMsgBoxStr, 3, 3);
  }

  /**
   * Returns the text after '=' on the first line containing NWConfVersion, trimmed, so "#
   * NWConfVersion = 3" yields "3". Reading has a side effect: when no such line exists, "#
   * NWConfVersion = 0" is inserted at BEGIN before the editor is closed, so the next call finds
   * it. On an InstallException an error box is shown and "0" is returned.
   */
  public String getNWConfVersion(FileLocation fLoc, String Filename)
  {
    String NWConfVersion = new String("0");
    WebCon("AP2>>NEW WebUtil.getNWConfVersion");
    WebLog("AP2>>NEW WebUtil.getNWConfVersion");
    try
    {
      ConfigFileEditor kFile = ConfigFile.open(fLoc.getLocalPath(), Filename); 
      int index = kFile.search("NWConfVersion", 0);
      if(-1 != index)
      {
        String temp = kFile.readLine(index);
        // When the line has no '=', indexOf gives -1, substring(0) keeps the whole line, and the
        // trimmed line becomes the version.
        NWConfVersion = temp.substring(temp.indexOf('=')+1).trim();
        WebCon("AP2>>getNWConfVersion NWConfversion was found to be: " + NWConfVersion);
        WebLog("AP2>>getNWConfVersion NWConfversion was found to be: " + NWConfVersion);
      }
      else
      {
        NWConfVersion = new String("0");
        WebCon("AP2>>getNWConfVersion NWConfversion was not found, setting it to 0");
        WebLog("AP2>>getNWConfVersion NWConfversion was not found, setting it to 0");
        kFile.insertLine("# NWConfVersion = 0", "BEGIN");
      }
      kFile.close();
    } 
    catch(InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
    }
    return(NWConfVersion);
  }

  /**
   * Writes the version as the comment line "# NWConfVersion = " plus newVersion. It overwrites the
   * first line containing NWConfVersion, or inserts at BEGIN if there is none, in the same form
   * getNWConfVersion parses back after '='.
   */
  public void changeNWConfVersion(FileLocation fLoc, String Filename, String newVersion)
  {
    WebCon("AP2>>NEW WebUtil.changeNWConfVersion");
    WebLog("AP2>>NEW WebUtil.changeNWConfVersion");
    try
    {
      ConfigFileEditor kFile = ConfigFile.open(fLoc.getLocalPath(), Filename); 
      int index = kFile.search("NWConfVersion", 0);
      if(-1 != index)
      {
        kFile.writeLine("# NWConfVersion = " + newVersion, index);
      }
      else
      {
        kFile.insertLine("# NWConfVersion = " + newVersion, "BEGIN");
      }
      kFile.close();
    } 
    catch(InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
    }
  }

    
  /**
   * Rewrites the first line that contains replace. The cut point is computed from replace's own
   * upper-cased text, so offset equals replace.length(), and the written line is replace followed
   * by with. Nothing before or after the match on the old line is kept. Example: line "  Port 80",
   * replace "Port ", with "8080" gives "Port 8080".
   */
  public void ReplaceToEol(FileLocation fLoc, String Filename, String replace, String with)
  {
    WebCon("SSHUTIL>> NEW WebUtil.ReplaceToEol replacing " +replace+ " with "+with);  
    WebLog("SSHUTIL>> NEW WebUtil.ReplaceToEol replacing " +replace+ " with "+with);  
    try
    {
      ConfigFileEditor kFile = ConfigFile.open(fLoc.getLocalPath(), Filename); 
      int index = kFile.search(replace, 0);
      if(-1 != index)
      {
        String buff = kFile.readLine(index);
        String upBuff;
        String upReplace = new String(replace.toUpperCase());

        upBuff = new String(replace.toUpperCase());

        int offset = upBuff.indexOf(upReplace)+upReplace.length();
        // The new line is built character by character. The first loop copies replace and the
        // second adds with; both insert at the current end position j, so they act as appends.
        StringBuffer newBuff = new StringBuffer(buff.length());
        int j = 0;
        for( j=0; j<offset; j++)
          newBuff.insert(j, replace.charAt(j));

        for(int i = 0; i<with.length(); i++,j++)
          newBuff.insert(j, with.charAt(i));

        String linestring = new String(newBuff);
        kFile.writeLine(linestring, index);
      }
       kFile.close();  
     } 
     catch(InstallException e) 
     {
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOReplaceToEol"));
    }
  }

  /**
   * Replaces every occurrence of replace, ignoring case, on each line the editor's search finds,
   * and writes each rebuilt line back in place. The search restarts one line after the last hit,
   * so a line whose new text still contains replace is not scanned again.
   */
  public void ReplaceAll(FileLocation fLoc, String Filename, String replace, String with)
  {
    WebCon("SSHUTIL>> WebUtil.ReplaceAll replacing " +replace+ " with "+with);  
    WebLog("SSHUTIL>> WebUtil.ReplaceAll replacing " +replace+ " with "+with);  
    try
    {
      int index = 0;
      int offset = 0;
  
      ConfigFileEditor kFile = ConfigFile.open(fLoc.getLocalPath(), Filename); 
      // The outer loop ends when search returns -1. Setting offset to index + 1 moves past the
      // line just rewritten.
      while(-1 != index)
      {
        index = kFile.search(replace, offset);
        offset = index + 1;
        if(-1 != index)
        {
          StringBuffer buff = new StringBuffer();
          buff = buff.append(kFile.readLine(index));
          // Matching runs on upper-cased copies while text is copied from the line as read, so
          // unmatched text keeps its case. Example: line "a/x/b/X", replace "x", with "y" has hits
          // at 2 and 6, giving "a/" "y" "/b/" "y", so the result is "a/y/b/y".
          String upBuff = new String(buff.toString().toUpperCase());
          String upReplace = new String(replace.toUpperCase());
          int x = 0;
          int i = 0; 
          StringBuffer linebuff = new StringBuffer();
          boolean done = false;
          while(false == done)
          {
            x = upBuff.indexOf(upReplace, i); 
    
            if(x == -1)
            {
              done = true;
              // The tail after the last match is copied only when one remains; a match at the very
              // end of the line leaves nothing to add.
              if(buff.length() > i)
                linebuff.append(buff.toString().substring(i, buff.length()));
            }
            else
            {
              linebuff.append(buff.toString().substring(i,x));
              linebuff.append(with);
              // i moves forward by replace.length(), which is what advances the scan, so replace
              // must contain at least one character for this loop to finish.
              i = x + replace.length();
            }
          }// while( false == done )
    
           String linestring = new String(linebuff);
           kFile.writeLine(linestring, index);
        }
      }// while(-1 != index)
      kFile.close();  
    } catch(InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("WebUtil.ErrorReplaceAllToEol")); 
    }
  }
  /**
   * Reads the first whitespace-delimited token after field on the first line containing it,
   * appends it to buf, and returns true when the field comes before any '#' on that line. Example:
   * field "file server name " on "file server name  SRV1" yields "SRV1". It returns false when the
   * field is absent, follows a '#', or the file cannot be opened; an error box is shown only in
   * the last case.
   */
  public boolean GetInfoField(FileLocation fLoc, String Filename, String field, StringBuffer buf)
  {
     boolean status = false;
     WebCon("SSHUTIL>> WebUtil.GetInfoField");  
     WebLog("SSHUTIL>> WebUtil.GetInfoField");  
     try
     {
       ConfigFileEditor kFile = ConfigFile.open(fLoc.getLocalPath(), Filename); 
       int index = kFile.search(field, 0);
       if(-1 != index)
       {
         String line = kFile.readLine(index);
         String upLine = new String(line.toUpperCase());
         String upField = new String(field.toUpperCase());
         int x = upLine.indexOf(upField);
         int y = upLine.indexOf("#");
         
         if( (-1 == y) || (x <= y ) )
         {//There is no comment or the field preceeds the comment
           // x is moved to the field's last character, which is read first. The field in the shown
           // caller ends in a space, so that character is skipped as whitespace; a field ending in
           // any other character would put that character at the start of buf.
           x += field.length() - 1;
           char val = line.charAt(x++);
           while(' ' == val || '\t' == val)
           {
             val = line.charAt(x++);
           }
           boolean done = false;
           // Token characters are copied until whitespace or the end of the line, so a '#' that
           // follows the token with no whitespace between them is copied too.
           while( false == done )
           {
             if (' '  != val &&
                 '\t' != val &&
                 '\f' != val &&
                 '\n' != val &&
                 '\r' != val )
             {
               buf.append(val);
               if(line.length() > x)
                 val = line.charAt(x++);
               else
                 done = true;
             }
            else
              done = true;
           }
           status = true;
         }// end if(-1 == y)
       }// end if (-1 != index)
       kFile.close();
     } catch( InstallException e)
     { 
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOGetInfoField"));
     }
     return(status);
  }

  public int FindInFile(FileLocation fLoc, String Filename, String toFind)
  {
    // The result is myTrue or myFalse, not a boolean. An open failure shows an error box and
    // leaves it at myFalse.
    int retVal = myFalse;
    try
    {
      ConfigFileEditor kFile = ConfigFile.open(fLoc.getLocalPath(), Filename); 
      int index = kFile.search(toFind, 0);
      if(-1 == index)// not found
      {
        retVal = myFalse;
      }
      else
      {
        retVal = myTrue;
      }
      kFile.close();
    }
    catch(InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOFindFile"));
    }
    return(retVal);
  }

  /**
   * Sets one line in the fixed file Servers.Lst under fLoc; fileString is the line content. The
   * file is created empty if absent. The first line containing searchFor is then overwritten, or
   * fileString is appended at END when searchFor is empty or not found.
   */
  public void FixServersLst(FileLocation fLoc, String fileString, String searchFor)
  {
    String Filename = "Servers.Lst";
    WebCon("SSHUTIL>> WebUtil.FixServersLst");
    WebLog("SSHUTIL>> WebUtil.FixServersLst");
    try
    {
      if(false == fLoc.fileExists(Filename))
      {
        try
        {
          // Opening and closing an output stream creates an empty file for ConfigFile.open to
          // edit. If that fails an error box is shown and the open below is still attempted.
          fLoc.getOutputStream(Filename).close();
        }
        catch( IOException e)
      	{
      		WebUtil myWebUtil = new WebUtil();
      		myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorFixServersLstAppend"));
        }
      }
      ConfigFileEditor cfile = ConfigFile.open(fLoc.getLocalPath(), Filename);
      int index = cfile.search(searchFor, 0);
      // An empty searchFor always appends instead of overwriting a line.
      if(-1 == index || 0 == searchFor.length())
      {
          cfile.insertLine(fileString,"END");
      }
      else
      {
        cfile.writeLine(fileString, index);
      }
      cfile.close(); 
    }
    catch(InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorFixServersLstSet"));
    }
  }

  /**
   * Appends lineString at END. Unlike the other handlers, this one shows its error box from this
   * instance rather than a new one.
   */
  public void AppendLineToFile(FileLocation fLoc, String Filename, String lineString)
  {
    WebCon("SSHUTIL>> WebUtil.AppendLineToFile");  
    WebLog("SSHUTIL>> WebUtil.AppendLineToFile");  
    try
    {
      ConfigFileEditor cfile = ConfigFile.open(fLoc.getLocalPath(), Filename);
      cfile.insertLine(lineString, "END"); 
      cfile.close();  
    }
    catch(InstallException e) 
    {
      WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorAppendToFileOpen"));
    }
  }
  /**
   * Each Previous* query reruns SetPreviousFlags against fLoc, so the answer reflects the latest
   * scan rather than an earlier one.
   */
  public boolean PreviousEnterprise(FileLocation fLoc)
  {
    WebCon("SSHUTIL>> WebUtil.PreviousEnterprise");  
    WebLog("SSHUTIL>> WebUtil.PreviousEnterprise");  
    this.SetPreviousFlags(fLoc);
    if(true == this.bPrevEnterpriseExists)
      return true;
    else
      return false;
  }

  public boolean PreviousCollabra(FileLocation fLoc)
  {
    WebCon("SSHUTIL>> WebUtil.PreviousCollabra");  
    WebLog("SSHUTIL>> WebUtil.PreviousCollabra");  
    this.SetPreviousFlags(fLoc);
    if(true == this.bPrevNewsExists)
      return true;
    else
      return false;
  }

  public boolean PreviousAdmin(FileLocation fLoc)
  {
    WebCon("SSHUTIL>> WebUtil.PreviousAdmin");  
    WebLog("SSHUTIL>> WebUtil.PreviousAdmin");  
    this.SetPreviousFlags(fLoc);
    if(true == this.bPrevAdminExists)
      return true;
    else
      return false;
  }

  /**
   * Probes fLoc by renaming the Novonyx entry onto its own name. When that returns true, the three
   * flags record whether NSHTTPD.NLM, ADMSERV.NLM and INND.NLM are present in the SYSTEM directory
   * under fLoc's path. A false result clears all three flags, and an exception shows an error box
   * and leaves them unchanged.
   */
  private void SetPreviousFlags(FileLocation fLoc)
  {
    WebCon("SSHUTIL>> MsgBoxUtil.SetPreviousFlags");
    WebLog("SSHUTIL>> MsgBoxUtil.SetPreviousFlags");
    try
    {
      if(true == fLoc.rename("Novonyx", "Novonyx"))
      {
        // nsFLoc is a new FileLocation built from fLoc's path, so appending SYSTEM does not change
        // the caller's fLoc.
        String nsPath = new String(fLoc.getPath());

        FileLocation nsFLoc = new FileLocation(nsPath);
        nsFLoc.append("SYSTEM");

        this.bPrevEnterpriseExists = nsFLoc.fileExists("NSHTTPD.NLM");
        this.bPrevAdminExists      = nsFLoc.fileExists("ADMSERV.NLM");
        this.bPrevNewsExists       = nsFLoc.fileExists("INND.NLM");

      }
      else
      {
        this.bPrevEnterpriseExists = false;
        this.bPrevAdminExists      = false;
        this.bPrevNewsExists       = false;
      }
      this.bAlreadyDone = true;
    } catch(InstallException e)
      {
        WebUtil myWebUtil = new WebUtil();
        myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorSetPreviousFlags"));
      }
  }

  /**
   * Reports whether target occurs on any non-comment line. Each hit on a comment line restarts the
   * search at the following line, and the loop ends at the first uncommented hit or when search
   * returns -1. Because of the casts, ncffile must actually be a ConfigFileEditor.
   */
  public boolean inNcfFile(ConfigFile ncffile, String target)
  {
    boolean ret = false;
    WebCon("SSHUTIL>> WebUtil.inNcfFile "+ target);
    WebLog("SSHUTIL>> WebUtil.inNcfFile "+ target);
    
    int off = 0;
    int x = 0;
    while(0 == off)
    {
      x = ((ConfigFileEditor)ncffile).search(target, x);
      if(-1 != x)//If anything is found, aside from a comment
      {
        if(true == ((ConfigFileEditor)ncffile).isCommentLine(x))
        {
          x++;//start next search at the following line
          continue;
        }
        else
        {//return true
          off = 1;
          ret = true;
        }
      }  
      else
      {//return false
        off = 1;
        ret = false;
      }
    }// end while
    return(ret);
  }

  /**
   * Reads the server name from the "file server name" line of AUTOEXEC.NCF in the node's SYSTEM
   * directory and stores it in theServerName. If the field is not found the name becomes
   * "webserver". If an InstallException escapes, the earlier "WebServer" value stays. The stored
   * name is also what GetServerIDStr returns later when IsCobra() is false.
   */
  public String AltGetServerIDStr(GenericNode_Interface nodeData)
  {
    this.theServerName = new String("WebServer");
    try
    {
      //  Servername is in AUTOEXEC.ncf
      String theFile    = new String("AUTOEXEC.NCF");
      String serverPath = nodeData.myGetLocationString();
      FileLocation serverFileLoc = new FileLocation(serverPath);
      serverFileLoc.append("SYSTEM");
      // The trailing space matters to GetInfoField, which starts reading at the field's last
      // character and skips it as whitespace.
      String Field      = new String("file server name ");
      StringBuffer retStuff = new StringBuffer();
      if(false == GetInfoField(serverFileLoc, theFile, Field, retStuff) )
      {
        WebUtil myWebUtil = new WebUtil();
        myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorGetServerIDStrName"));
        this.theServerName = new String("webserver");
      }
      else
      {
        this.theServerName = new String(retStuff);
      }
    } catch (InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
      myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorGetServerIDStr"));
    }
    return(this.theServerName);
  }



  /**
   * When IsCobra() is true, the name is the destination location, or "WebServer" if that is empty.
   * Otherwise the method returns whatever theServerName already holds, which is empty on a fresh
   * instance.
   */
  public String GetServerIDStr(GenericNode_Interface nodeData)
  {
    if(true == nodeData.IsCobra())
    {
      String destServer = null;    
      WebCon("SSHUTIL>> slm>> bCobra == true");
      WebLog("SSHUTIL>> slm>> bCobra == true");
      destServer = nodeData.GetTheDestLoc();
      if ( 0 == destServer.length() )
      {
        this.theServerName = new String("WebServer");
      }
      else
      {
        this.theServerName = new String(destServer);
      }
      WebCon("SSHUTIL>> destServer is set to  "+destServer);
      WebLog("SSHUTIL>> destServer is set to  "+destServer);
    }
    return(this.theServerName);
  }

  /**
   * When IsCobra() is true, opens a ServerProxy to the destination and, if isFrameBound(null, 2)
   * returns 0, takes the primary IP address. If that is null, it fetches the address list instead.
   * The proxy is closed in finally whatever happens. Failures, and nodes where IsCobra() is false,
   * return the previously cached IPAddressStr.
   */
  public String GetIPAddressStr(GenericNode_Interface nodeData)
  {
    if(true == nodeData.IsCobra())
    {
      Vector ipList;
      ServerProxy sProxy = null;
      String destServer = null;
      destServer = nodeData.GetTheDestLoc();
  	  
  	  try
      {   
        sProxy = ServerProxy.open(destServer);
        int myStat = sProxy.isFrameBound(null, 2);
        if( 0 == myStat)
        {//found it
          WebCon("SSHUTIL>> IP is bound");
          WebLog("SSHUTIL>> IP is bound");
          IPAddressStr = sProxy.getPrimaryIpAddress();
          if(null == IPAddressStr)
          {
            ipList = new Vector();
            myStat = sProxy.getIPAddresses(ipList, new Vector());
            if(0 == myStat)
            {
              WebCon("SSHUTIL>> Got some ip addresses size is "+ipList.size());
              WebLog("SSHUTIL>> Got some ip addresses size is "+ipList.size());
              // Each iteration overwrites IPAddressStr, so with addresses [a, b, c] the result is
              // c.
              for(int i = 0  ; i < ipList.size() ; i++)
              {
                WebCon("SSHUTIL>> Address "+i+" is "+(String)ipList.elementAt(i));
                WebLog("SSHUTIL>> Address "+i+" is "+(String)ipList.elementAt(i));
                IPAddressStr = new String((String)ipList.elementAt(i));
              }
            }
            else
            {
              WebCon("SSHUTIL>> Error getting ip addresses result is "+myStat);
              WebLog("SSHUTIL>> Error getting ip addresses result is "+myStat);
            }
          }
        }
        else
        {
          WebCon("SSHUTIL>> IP is not bound, result is "+myStat);
          WebLog("SSHUTIL>> IP is not bound, result is "+myStat);
        }
      }
      catch(InstallException e)
      {
        WebCon("SSHUTIL>> InstallException thrown during NetscapeServers IP Config. ");
        WebLog("SSHUTIL>> InstallException thrown during NetscapeServers IP Config. ");
      }
      finally
      {
        ServerProxy.close(destServer);
      }
    }
    return(IPAddressStr);
  }

  /**
   * When IsCobra() is true, returns the destination's primary host name, falling back to
   * GetIPAddressStr when that is null. Otherwise it returns a copy of the cached IPAddressStr.
   * When theServerName is still empty, GetIPAddressStr runs first and refreshes IPAddressStr,
   * which is the value the else branch copies.
   */
  public String GetHostStr(GenericNode_Interface nodeData)
  {
    if ( 0 == theServerName.length() )      
      IPAddressStr = this.GetIPAddressStr(nodeData);
      
    if(true == nodeData.IsCobra())
    {
      String destServer = nodeData.GetTheDestLoc();
      // The proxy is opened before the try block and closed by destination name in finally, after
      // the host-name lookup succeeds or fails.
      ServerProxy sProxy = ServerProxy.open(destServer);
      try
      {    	      
        hostNameStr = sProxy.getPrimaryHostName();
        if ( null == hostNameStr )
        {
          hostNameStr = this.GetIPAddressStr(nodeData);
        }
      }
      catch(InstallException e)
      {
        WebCon("SSHUTIL>> Couldn't set host name");
        WebLog("SSHUTIL>> Couldn't set host name");
      }
      finally
      {
        ServerProxy.close(destServer);
      }
    }
    else
    {
      hostNameStr = new String(IPAddressStr);
    }
    WebCon("SSHUTIL>> GetHostStr() returning "+hostNameStr);
    WebLog("SSHUTIL>> GetHostStr() returning "+hostNameStr);
    return(hostNameStr);
  }
  
  /**
   * Accepts decimal port strings from 10 through 65535 inclusive. "8" or "70000" shows a range
   * error box and returns false, while a non-number such as "80a" returns false with no box.
   */
  public boolean ValidPortNum(String port)
  {
    boolean bRet = true;
    
    try
    {
      Integer nfPort = new Integer(port);
      int  p  = nfPort.intValue();
      if ((p < 10)||(p > 65535))
      {
        bRet = false;
        // This local PropertiesMsgFile shadows the field; both load the same NVXProp messages.
        PropertiesMsgFile PMFile = new PropertiesMsgFile("NVXProp");
        WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("NVXGeneral.ErrorPortRange"));
      }
    }
    catch( NumberFormatException e )
    {
      bRet = false;
    }

    return(bRet);
  }

  /**
   * Only checks for at least one '.': "web.local" passes, while "localhost" fails and shows an
   * error box.
   */
  public boolean  ValidServerName(String svrName)
  {
    boolean bReturn = true;

    if ( (-1) == svrName.indexOf(".") )
    { 
      bReturn = false;
      PropertiesMsgFile PMFile = new PropertiesMsgFile("NVXProp");
      WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("NVXGeneral.ServerNameInvalid"));
    }
    return (bReturn);
  }
  
  /**
   * Only checks for an '@': "admin@host" passes, while "admin" fails and shows an error box.
   */
  public boolean  ValidEMail(String email)
  {
    boolean bReturn = true;

    if ( (-1) == email.indexOf("@") )
    {
      bReturn = false;
      PropertiesMsgFile PMFile = new PropertiesMsgFile("NVXProp");
      WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"), PMFile.getMessage("NVXGeneral.ServerEMailInvalid"));
    }
    return (bReturn);
  }

  /**
   * Returns the admin user name when IsCobra() is true and an empty string otherwise.
   * NSIAuthenticator is asked first, with empty arguments. When it gives null, the AdminID value
   * is copied through a ServerProxy from the server named by GetServerIDStr.
   */
  public String getTheUser(GenericNode_Interface nodeData)
  {
    String retUser = new String();
    if(true == nodeData.IsCobra())
    {     
      NSIAuthenticator NSIAuth = new NSIAuthenticator();
      String theUser = NSIAuth.getUserWithAdminRights("","");
      WebCon("SSHUTIL>> WebConfig.complete: user " + theUser);
      WebLog("SSHUTIL>> WebConfig.complete: user " + theUser);
      if(theUser != null)
      {
        retUser = new String(theUser);
      }
      else
      {
        String theServer = new String(GetServerIDStr(nodeData));
        ServerProxy sProxy = ServerProxy.open(theServer);
        try
        {       
          WebCon("SSHUTIL>> Get theUser");
          WebLog("SSHUTIL>> Get theUser");
          
          theUser = sProxy.copyFromCPData("AdminID");
          WebCon("SSHUTIL>> Get retUser");
          WebLog("SSHUTIL>> Get retUser");
          
          if (null == theUser)
          {
            WebCon("SSHUTIL>> null == theUser");
          }
          WebLog("SSHUTIL>> null == theUser");
          // A null AdminID reaches length() here, and the NullPointerException handler below turns
          // it into an empty user and an error box.
          if ( 0 == theUser.length() )
          {
            WebCon("SSHUTIL>> 0 == theUser.length()");
          }
          WebLog("SSHUTIL>> 0 == theUser.length()");
          
          retUser = new String( theUser );
          WebCon("SSHUTIL>> Done getting retUser");
          WebLog("SSHUTIL>> Done getting retUser");
        }
        catch(NullPointerException npe)
        {
          WebUtil myWebUtil = new WebUtil();
          retUser = new String();
          myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorCPDataNull"));
        }
        catch(InstallException e)
        {
          WebUtil myWebUtil = new WebUtil();
          myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("AdminConfig.ErrorCPData"));
        }
        // The proxy is closed after the success path and after either handler.
        ServerProxy.close(theServer);
      }
    }
    return(retUser);
  }
  

  public void WebLog(String s)
  {
    // Each entry goes to the toolkit's log file with a "______" separator line before it and a
    // newline after it.
    ToolKit.getDefaultToolKit().getLogFile().writeLogFileString(new String( "______\n" + s + "\n" ));
  }

  public void WebCon(String s)
  {
    // Console half of the paired trace output.
    System.out.println(s);
  }

  /**
   * Names the certificate to use. In etc/certserv under the node's file location, DNSCert.log is
   * preferred over ipcert.log, and the first line of whichever exists is returned. With neither
   * file, a null first line, or an InstallException, the result is "SSL CertificateIP".
   */
  public String GetDnsCert(GenericNode_Interface nodeData)
  {
    String retStr = "";
    String dnsCert = "DNSCert.log";
    String ipCert = "ipcert.log";
    String defaultCert = "SSL CertificateIP";
    boolean val = false;
    try
    {
      FileLocation certLoc = nodeData.GetFileLoc();
      certLoc.append("etc");
      certLoc.append("certserv");

      val = certLoc.fileExists(dnsCert);
      if(true == val)
      {
        retStr = new String(dnsCert);
      }
      else
      {
        val = certLoc.fileExists(ipCert);
        if(true == val)
        {
          retStr = new String(ipCert);
        }
      }
      // val is true here only if one of the two files exists, and retStr then holds that file's
      // name for the open below.
      if(true == val)
      {
        ConfigFileEditor cfile = ConfigFile.open(certLoc.getLocalPath(), retStr);
        retStr = cfile.readLine(0);
        cfile.close();
        if(null == retStr)
          retStr = new String(defaultCert);
      }
      else
      {
        retStr = new String(defaultCert);
      }
    }
    catch (InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
	  myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorGetDnsCert"));
	  retStr = new String(defaultCert);
    }
    return(retStr);
  }
  
  
  /**
   * Scans fileName byte by byte for the NUL-terminated tag "VeRsIoN#" and decodes the twelve bytes
   * after it as three little-endian 32-bit numbers. Example: the tag followed by 05 00 00 00 10 00
   * 00 00 02 00 00 00 gives {5, 16, 2}. If the tag is never seen, the result stays {0, 0, 0}; a
   * missing stream or a read failure also shows an error box.
   */
  public long[] GetNLMVersion(FileLocation fLoc, String fileName)
  {
    String sTag = new String("VeRsIoN#");
    int i0 = 0;
    int b = 0;
    boolean bFound = false;
    long[] versionBreakdown= {0,0,0};

    WebCon("SSHUTIL>> WebUtil.GetNLMVersion for " + fileName);
    WebLog("SSHUTIL>> WebUtil.GetNLMVersion for " + fileName);
    
    // String2Byte puts a zero byte after the tag, and reaching that zero (myTag[i0] == 0) is how
    // the matcher knows the whole tag has been seen.
    byte[] myTag = String2Byte(sTag);
    
    try
    {
      InputStream iS = fLoc.getInputStream(fileName);
      // A null stream is reported with the file name appended to the message, and the result stays
      // {0, 0, 0}.
      if(null == iS)
      {
        StringBuffer errMsg = new StringBuffer(PMFile.getMessage("WebUtil.ErrorFindFile"));
        errMsg.append(fileName);
        
        String errString = new String(errMsg);
        WebUtil myWebUtil = new WebUtil();
       	myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),errString);
	  }
      else
      {
        try
        {
          int c = iS.read();
          byte cB = new Integer(c).byteValue(); 
          while ( -1 != c &&
                  false == bFound)
          {
            // When the match index reaches the terminator, c already holds the byte after the tag.
            // It becomes the first version byte, so only three more are read for the first number.
            if( 0 == myTag[i0])
            {
              bFound = true;
              int[] versionBreakdownChar0 = new int[4];
              int[] versionBreakdownChar1 = new int[4];
              int[] versionBreakdownChar2 = new int[4];
              
              // the current byte is the first byte of the version
              versionBreakdownChar0[0] = c;
              b = 1;
              while ( 4 > b )
              {
                versionBreakdownChar0[b++] = iS.read();
              }
              b = 0;
              while ( 4 > b )
              {
                versionBreakdownChar1[b++] =  iS.read();
              }
              b = 0;
              while ( 4 > b )
              {
                versionBreakdownChar2[b++] =  iS.read();
              }
        // three little-endian 32-bit values
        long y0 = 0;
        long y1 = 0;
        long y2 = 0;
        // Each byte is masked to 0..255 and shifted by its position, least significant first;
        // bytes 01 02 00 00 give 1 + 2 * 256 = 513.
        y0 |= versionBreakdownChar0[0] & 0xff | (versionBreakdownChar0[1] & 0xff) << 8
            | (versionBreakdownChar0[2] & 0xff) << 16 | (versionBreakdownChar0[3] & 0xff) << 24;
        
        y1 |= versionBreakdownChar1[0] & 0xff | (versionBreakdownChar1[1] & 0xff) << 8
            | (versionBreakdownChar1[2] & 0xff) << 16 | (versionBreakdownChar1[3] & 0xff) << 24;
        
        y2 |= versionBreakdownChar2[0] & 0xff | (versionBreakdownChar2[1] & 0xff) << 8
            | (versionBreakdownChar2[2] & 0xff) << 16 | (versionBreakdownChar2[3] & 0xff) << 24;
        
        versionBreakdown[0] = y0;
        versionBreakdown[1] = y1;
        versionBreakdown[2] = y2;
      }
      else if(cB  == myTag[i0])
      { // next tag byte matched
        i0++;
      }
      else
      {
        // On a mismatch, matching restarts at 1 if this byte equals the tag's first byte, else at
        // 0. So "VV" followed by "eRsIoN#" still matches, because the second 'V' starts a new
        // attempt.
        i0 = (cB == myTag[0]) ? 1 : 0;
      }
      c = iS.read();
      // c is turned into a byte so it can be compared with the tag bytes. At end of stream c is -1
      // and the loop ends before cB is used.
      cB = new Integer(c).byteValue();  
    }
    // The stream is closed on the normal path; the IOException handler closes it too and ignores a
    // second failure.
    iS.close();
        } catch( IOException e)
        {
          try
          {
            iS.close();
          }
          catch( IOException e2)
          {
          }
          WebUtil myWebUtil = new WebUtil();
		  myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorFileFindFile"));
        }
	  }
    } catch( InstallException e)
    {
      WebUtil myWebUtil = new WebUtil();
	  myWebUtil.WebUtilMessageBox(PMFile.getMessage("NVXGeneral.ErrorTitle"),PMFile.getMessage("WebUtil.ErrorIOFindFile"));
    }
    WebCon("SSHUTIL>> WebUtil.GetNLMVersion for "+ fileName +" returning "+versionBreakdown[0]+"."+versionBreakdown[1]+"."+versionBreakdown[2]);
    WebLog("SSHUTIL>> WebUtil.GetNLMVersion for "+ fileName +" returning "+versionBreakdown[0]+"."+versionBreakdown[1]+"."+versionBreakdown[2]);
    return(versionBreakdown);
  }

  /**
   * Copies each character's low 8 bits into an array two bytes longer than the string. The byte at
   * index length is zero and serves as the terminator GetNLMVersion looks for, so "VeRsIoN#" (8
   * characters) becomes 10 bytes ending in 0, 0.
   */
  public byte[] String2Byte(String s)
  {
    int i = s.length(); 
    byte[] sB = new byte[i+2];
    sB[i] = 0;
    if(0 < i)
    {
      for(int x = 0; i > x; x++)
        sB[x] = (byte)s.charAt(x);  
    }
    return(sB);
  }

  /**
   * Removes content-manager entries from objectFileName. It deletes every line containing CM_Init,
   * the first /webpub-ui line, the first /publisher line if it also mentions content_mgr/client,
   * every line containing fn="CM_, and the whole client Object block. Any InstallException
   * propagates to the caller.
   */
  public void removeWebPublishing(FileLocation nsirobjFileLoc, String objectFileName)
          throws InstallException
  {
    String objectTag1      = new String("CM_Init");
    String objectTag2      = new String("/webpub-ui");
    String objectTag3      = new String("/publisher");
    String objectTag4      = new String("content_mgr/client");
    String objectTag5      = new String("fn=\"CM_");
    String objectTag6      = new String("<Object ppath=\"/novonyx/suitespot/plugins/content_mgr/client/bin/*.*\">");
    String objectTag7      = new String("</Object>");

    // open the object file for editing
    ConfigFileEditor nsirobjFile = ConfigFile.open(nsirobjFileLoc.getLocalPath(), objectFileName);

    // remove CM_Init directives
    int cfindex = nsirobjFile.search(objectTag1,0);
    while (cfindex != -1)
    {
      // Delete the line and try again.
      nsirobjFile.deleteLine(cfindex);
      cfindex = nsirobjFile.search(objectTag1,0);
    }

    // delete the /webpub-ui line
    cfindex = nsirobjFile.search(objectTag2,0);
    if (cfindex != -1)
    {
      nsirobjFile.deleteLine(cfindex);
    }

    // delete the /publisher line if it refers to content_mgr/client
    cfindex = nsirobjFile.search(objectTag3,0);
    if (cfindex != -1)
    {
      // The /publisher line is deleted only if content_mgr/client is on that same line, which the
      // search from cfindex returning cfindex confirms.
      if (nsirobjFile.search(objectTag4, cfindex) == cfindex)
      {
        nsirobjFile.deleteLine(cfindex);
      }
    }

    // remove CM_ directives
    cfindex = nsirobjFile.search(objectTag5,0);
    while (cfindex != -1)
    {
      // Delete the line and try again.
      nsirobjFile.deleteLine(cfindex);
      // Resuming at cfindex is enough: lines above it were already checked, and the delete slid
      // the next line into that index.
      cfindex = nsirobjFile.search(objectTag5,cfindex);
    }  
  
    // remove the content_mgr client object
    cfindex = nsirobjFile.search(objectTag6,0);
    if(cfindex != -1)
    {
      int endOfObj = nsirobjFile.search(objectTag7,cfindex) - cfindex;
      while (endOfObj >= 0)
      {
        nsirobjFile.deleteLine(cfindex);
        endOfObj = endOfObj - 1;
      }
    }
    nsirobjFile.close();
  } 

  /**
   * Same pattern for search entries: every line containing nsir goes, then the first /search-ui
   * and es-search-nametrans lines, then the search Object block through the next </Object>.
   */
  public void removeSearch(FileLocation nsirobjFileLoc, String objectFileName)
          throws InstallException
  {
    String objectTag1      = new String("nsir");
    String objectTag2      = new String("/search-ui");
    String objectTag3      = new String("es-search-nametrans");
    String objectTag4      = new String("<Object name=\"search\">");
    String objectTag5      = new String("</Object>");

    // open the object file for editing
    ConfigFileEditor nsirobjFile = ConfigFile.open(nsirobjFileLoc.getLocalPath(), objectFileName);

    // remove NSIR directives
    int cfindex = nsirobjFile.search(objectTag1,0);
    while (cfindex != -1)
    {
      // Delete the line and try again.
      nsirobjFile.deleteLine(cfindex);
      // The search restarts at 0 after each deletion, so shifted lines are not skipped.
      cfindex = nsirobjFile.search(objectTag1,0);
    }

    // delete the /search-ui line
    cfindex = nsirobjFile.search(objectTag2,0);
    if (cfindex != -1)
    {
      nsirobjFile.deleteLine(cfindex);
    }

    // delete the es-search-nametrans line
    cfindex = nsirobjFile.search(objectTag3,0);
    if (cfindex != -1)
    {
        nsirobjFile.deleteLine(cfindex);
    }

    // remove the search object.
    cfindex = nsirobjFile.search(objectTag4,0);
    if(cfindex != -1) {
      int endOfObj = nsirobjFile.search(objectTag5,cfindex) - cfindex;
      while (endOfObj >= 0)
      {
        nsirobjFile.deleteLine(cfindex);
        endOfObj = endOfObj - 1;
      }
    }
    nsirobjFile.close();
  } 

  /* Replaces the Novell Servlet Gateway configuration with Tomcat 3.3 and
     registers the given servlets and mappings in web.xml. */
  protected void upgradeSG(FileLocation upgradeFiles, FileLocation tomcatFiles, String nsFile, Properties SGAlias, Properties Servlets, Vector jars)
    throws InstallException
  {
    // The server object file nsFile under tomcatFiles is edited first: the gateway object and
    // every gateway line are removed, then Init, Object and NameTrans entries are added. The web
    // application tree under upgradeFiles is then prepared, the listed jars and class directories
    // are copied in, and web.xml gets servlet definitions from SGAlias and mappings from Servlets.
    // Servlets is changed in place and gains two fixed keys.
    String SGTag           = new String("ServletGate");
    String SGTag2          = new String("Novell Servlet Gateway");
    String SGTag3          = new String("<Object name=\"Novell Servlet Gateway\">");
    String endObjTag       = new String("</Object>");
    String jkInitTag       = new String("jk_init");
    String newPortTag      = new String("<Object name=\"Tomcat33\">");
    String defaultObjTag   = new String("<Object name=\"default\">");
    // Both locations start at upgradeFiles' path. srcDir becomes tomcat/33/webapps, where ROOT.war
    // is expected, and destDir becomes tomcat/33/webapps/ROOT, where ROOT.war is expanded.
    FileLocation srcDir    = new FileLocation(upgradeFiles.getPath());
    FileLocation destDir   = new FileLocation(upgradeFiles.getPath());
    ConfigFileEditor nsFileEd = null;
    boolean destDirExists  = false;
    boolean addTomcat      = false;
    int     endObjIndex    = -1;
    int     startObjIndex  = -1;
    CopyEngine copyEng     = new CopyEngine();
    WebCon("SSHUTIL>> Entering upgradeSG");
    WebLog("SSHUTIL>> Entering upgradeSG");

    //Open the server object file for editing
    nsFileEd = ConfigFile.open(tomcatFiles.getLocalPath(),nsFile);

    //Remove "Novell Servlet Gateway"
    startObjIndex = nsFileEd.search(SGTag3,0);
    if(startObjIndex != -1)
    {
      // Same counting as in removeWebPublishing: the closing line minus the opening line, plus
      // one, is the number of deletes at startObjIndex.
      endObjIndex = nsFileEd.search(endObjTag,startObjIndex) - startObjIndex;
      WebCon("SSHUTIL>> upgradeSG - Removing Novell Servlet Gateway");
      WebLog("SSHUTIL>> upgradeSG - Removing Novell Servlet Gateway");
      while(endObjIndex >= 0)
      {
        nsFileEd.deleteLine(startObjIndex);
        endObjIndex = endObjIndex - 1;
      }
    }
    //Remove "ServletGate"
    startObjIndex = nsFileEd.search(SGTag,0);
    while(startObjIndex != -1)
    {
      nsFileEd.deleteLine(startObjIndex);
      // Searching from 0 again after each delete keeps shifted lines from being missed.
      startObjIndex = nsFileEd.search(SGTag,0);
    }
    //Remove "Novell Servlet Gateway"
    startObjIndex = nsFileEd.search(SGTag2,0);
    while(startObjIndex != -1)
    {
      nsFileEd.deleteLine(startObjIndex);
      startObjIndex = nsFileEd.search(SGTag2,startObjIndex);
    }

    //Add "tomcat 3.3 configuration"
    WebCon("SSHUTIL>> upgradeSG - Adding in Tomcat configuration");
    WebLog("SSHUTIL>> upgradeSG - Adding in Tomcat configuration");
    srcDir.appendElement("tomcat");
    srcDir.appendElement("33");
    srcDir.appendElement("webapps");
    destDir.appendElement("tomcat");
    destDir.appendElement("33");
    destDir.appendElement("webapps");
    destDir.appendElement("ROOT");
    // Without ROOT.war nothing more is done: the object file is closed with the gateway entries
    // already removed, and web.xml is not touched.
    if(srcDir.fileExists("ROOT.war"))
    {
      addTomcat     = true;
    }
    else
    {
      WebCon("SSHUTIL>> upgradeSG - ROOT.war file not found.  Tomcat not available.");
      WebLog("SSHUTIL>> upgradeSG - ROOT.war file not found.  Tomcat not available.");
      nsFileEd.close();
      return;
    }
    // addTomcat is true whenever execution reaches this point, since the other branch returns.
    if(addTomcat)
    {
      int placeHolder;
      // add the jk_init directives just before the default object if missing
      if(nsFileEd.search(jkInitTag,0) == -1)
      {
        placeHolder = nsFileEd.search(defaultObjTag,0);
        if(placeHolder != -1)
        {
          placeHolder = placeHolder - 1;
          nsFileEd.insertLine("Init fn=\"load-modules\" funcs=\"jk_init,jk_service\" shlib=\"sys:/tomcat/33/bin/netscape/netware/nsapi_rd.nlm\"",placeHolder);
          placeHolder = placeHolder + 1;
          nsFileEd.insertLine("Init fn=\"jk_init\" worker_file=\"sys:/tomcat/33/conf/jk/nwworkers.properties\" log_level=\"error\" log_file=\"sys:/tomcat/33/logs/nsapi.log\"",placeHolder);
        }
      }
      // add the mappings we always need to the servlet mappings
      Servlets.setProperty("/servlet/*","");
      Servlets.setProperty("/*.jsp","");
      // add a Tomcat33 object if necessary
      if(nsFileEd.search(newPortTag,0) == -1)
      {
        WebCon("SSHUTIL>> upgradeSG - Adding Tomcat33 object");
        WebLog("SSHUTIL>> upgradeSG - Adding Tomcat33 object");
        nsFileEd.insertLine("","END");
        nsFileEd.insertLine("<Object name=\"Tomcat33\">","END");
        nsFileEd.insertLine("ObjectType fn=\"force-type\" type=\"text/plain\"","END");
        nsFileEd.insertLine("Service fn=\"jk_service\" worker=\"ajp13\"","END");
        nsFileEd.insertLine("</Object>","END");
      }
      // check the properties and add Tomcat mappings for any missing mappings
      Enumeration newMTemp = Servlets.keys();
      placeHolder = nsFileEd.search(defaultObjTag,0);
      if(-1 != placeHolder)
      {
        placeHolder = placeHolder + 1;
        while(newMTemp.hasMoreElements())
        {
          String mapping = (String)newMTemp.nextElement();
          WebCon("SSHUTIL>> upgradeSG - Checking for "+mapping+" mapping");
          WebLog("SSHUTIL>> upgradeSG - Checking for "+mapping+" mapping");
          if(mapping.endsWith("/"))
          {
            mapping = mapping + "*";
          }
          if(nsFileEd.search(mapping,0) == -1)
          {
            WebCon("SSHUTIL>> upgradeSG - Adding "+mapping+" mapping");
            WebLog("SSHUTIL>> upgradeSG - Adding "+mapping+" mapping");
            String newMapLine = new String("NameTrans fn=\"assign-name\" from=\""+mapping+"\" name=\"Tomcat33\"");
            nsFileEd.insertLine(newMapLine,placeHolder);
            placeHolder = placeHolder+1;
          }
        }
      }
    }


    // close the server object file
    nsFileEd.close();

    // expand ROOT.war into tomcat/33/webapps/ROOT if that directory doesn't exist
    try
    {
      // An InstallException from isContainer is treated as the ROOT directory not existing.
      destDirExists = destDir.isContainer();
    } catch (InstallException e)
    {
      WebCon("SSHUTIL>> upgradeSG - Caught InstallException so ROOT must not exist");
      WebLog("SSHUTIL>> upgradeSG - Caught InstallException so ROOT must not exist");
    }

    // ROOT.war is expanded only when webapps/ROOT is absent, so an existing ROOT tree is left as
    // it is.
    if(false == destDirExists)
    {
      destDir.validate(true, true);

      // expand the webapps/ROOT.war file contents into webapps/ROOT
      expandWarFile(srcDir,"ROOT.war",destDir);
    }

    // copy the listed jars to WEB-INF/lib and the listed directories to WEB-INF/classes
    destDir.appendElement("WEB-INF");
    // destDir now points at ROOT/WEB-INF. classDir and libDir are separate FileLocations, so
    // appending classes or lib leaves destDir as the place web.xml is opened from below.
    FileLocation classDir = new FileLocation(destDir.getLocalPath());
    FileLocation libDir   = new FileLocation(destDir.getLocalPath());
    classDir.appendElement("classes");
    libDir.appendElement("lib");
    libDir.createAllDirectories();
    for (int i=0; i<jars.size(); i++ )
    {
        String jar = (String)jars.elementAt(i);
        String name = null;
        // Each entry is normalized to forward slashes and lower case. A name containing .jar or
        // .zip is split at its last '/' into a directory and a file to copy into WEB-INF/lib;
        // anything else is a directory copied recursively into WEB-INF/classes.
        String zip = jar.replace('\\', '/').toLowerCase();
        if (zip.indexOf(".jar") != -1 ||
            zip.indexOf(".zip") != -1 )
        {
            int index = zip.lastIndexOf('/');
            name      = zip.substring(index+1);
            zip       = zip.substring(0, index);
        }
        int off;
        FileLocation loc;
        if( -1 != (off = zip.indexOf(':')) )
        {
            if ( !upgradeFiles.isLocalPath() )
            {
                String path = upgradeFiles.getLocalPath();
                int pos = path.indexOf("FileSystem/");
                if( pos != -1 )
                {
                    // 11 is the length of "FileSystem/", so pos lands on the first character of
                    // the volume part.
                    pos += 11;
                    zip = path.substring(0, pos) +
                        zip.substring(0, off) +
                        zip.substring(off+1);
                }
            }
            loc = new FileLocation(zip);
        }
        else
        {
            loc = new FileLocation(upgradeFiles.getLocalPath());
            loc.appendElement(zip);
        }
        if( null != name )
        {
            copyEng.copy(loc, libDir, name, name);
        }
        else
        {
            copyDir(loc, classDir, copyEng, true);
        }
    }

    nsFileEd = ConfigFile.open(destDir.getLocalPath(), "web.xml");
    // pos moves one line past <web-app> so definitions land inside the element, and each insert
    // advances pos so the next block follows the previous one.
    int pos = nsFileEd.search("<web-app>");
    if ( -1 != pos )
    {
        Enumeration e = SGAlias.keys();
	pos++;
        while ( e.hasMoreElements() )
        {
            String servlet   = (String)e.nextElement();
            if(servlet.endsWith(".code") )
            {
                // Keys have the form servlet.<name>.code. substring(8, length - 5) drops the
                // 8-character "servlet." prefix and the 5-character ".code" suffix, so
                // "servlet.foo.code" gives "foo", whose initArgs and preload properties are then
                // read.
                String appl  = servlet.substring(8, servlet.length()-5);
                String clazz = SGAlias.getProperty(servlet);
                String args  = SGAlias.getProperty("servlet."+appl+".initArgs");
                String load  = SGAlias.getProperty("servlet."+appl+".preload");
                String search= appl;

                // A servlet is skipped when its name appears anywhere in web.xml, even inside
                // another entry's text.
                if ( -1 == nsFileEd.search(search))
                {
                    nsFileEd.insertLine("    <!-- "+appl+" alias -->", pos++);
                    nsFileEd.insertLine("    <servlet>", pos++);
                    nsFileEd.insertLine("        <servlet-name>", pos++);
                    nsFileEd.insertLine("            "+appl, pos++);
                    nsFileEd.insertLine("        </servlet-name>", pos++);
                    nsFileEd.insertLine("        <servlet-class>", pos++);
                    nsFileEd.insertLine("            "+clazz, pos++);
                    nsFileEd.insertLine("        </servlet-class>", pos++);

                    //...parse the args and add an init param  for each arg
                    if( null != args)
                    {
                        // initArgs is a comma-separated list of name=value pairs, so "a=1,b=2"
                        // produces two init-param blocks. Every pair needs an '=', since the name
                        // is cut at its index.
                        for (StringTokenizer params= new StringTokenizer(args, ","); params.hasMoreElements();)
                        {
                            String param = (String)params.nextElement();
                            String value = param.substring(param.indexOf('=')+1);
                            String name = param.substring(0, param.indexOf('='));

                            nsFileEd.insertLine("        <init-param>", pos++);
                            nsFileEd.insertLine("            <param-name>" + name + "</param-name>", pos++);
                            nsFileEd.insertLine("            <param-value>" + value + "</param-value>", pos++ );
                            nsFileEd.insertLine("        </init-param>", pos++);
                        }
                    }
                    //if preloaded then add the load-on-startup element
                    if ( (null != load) && load.equalsIgnoreCase("true") )
                    {
                        nsFileEd.insertLine("        <load-on-startup></load-on-startup>", pos++ );
                    }

                    nsFileEd.insertLine("    </servlet>", pos++ );
                    nsFileEd.insertLine("",pos++);
                }

            }
        }
    }

    // Mappings are inserted at the line of </web-app>; each insert pushes the closing tag down, so
    // every mapping stays inside the element.
    pos = nsFileEd.search("</web-app>");
    if ( -1 != pos )
    {
        Enumeration e = Servlets.keys();
        while ( e.hasMoreElements() )
        {
            String search   = (String)e.nextElement();
            String servlet  = Servlets.getProperty(search);

            // Only entries with a non-empty servlet name are mapped, which is why the two fixed
            // entries added earlier never appear here.
            if( null != servlet && servlet.length() != 0)
            {
                if ( -1 == nsFileEd.search(search) )
                {
                    nsFileEd.insertLine("", pos++);
                    nsFileEd.insertLine("    <!-- "+search+" mapping -->", pos++);
                    nsFileEd.insertLine("    <servlet-mapping>", pos++);
                    nsFileEd.insertLine("        <servlet-name>", pos++);
                    nsFileEd.insertLine("            "+servlet, pos++);
                    nsFileEd.insertLine("        </servlet-name>", pos++);
                    nsFileEd.insertLine("        <url-pattern>", pos++);
                    nsFileEd.insertLine("            "+search, pos++);
                    nsFileEd.insertLine("        </url-pattern>", pos++);
                    nsFileEd.insertLine("    </servlet-mapping>", pos++);
                }
            }
        }
    }

    if ( null != nsFileEd )
        nsFileEd.close();

    WebCon("SSHUTIL>> Leaving upgradeSG");
    WebLog("SSHUTIL>> Leaving upgradeSG");
  }

  //Removes the NVX Admin server lines
  public void removeAdmin(FileLocation nsnotesFileLoc, String objectFileName)
    throws InstallException
  {
    //open the object file for editing
    ConfigFileEditor nsnotesFile = ConfigFile.open(nsnotesFileLoc.getLocalPath(), objectFileName);

    // remove nvxadm and administration lines
    String rmTag = new String("nvxadm");
    String admObj = new String("administration");

    // Every line containing nvxadm is removed, then every line containing administration. Each
    // search resumes at the index just deleted, where the following line now sits.
    int index = nsnotesFile.search(rmTag,0);
    while (index != -1)
    {
      nsnotesFile.deleteLine(index);
      index = nsnotesFile.search(rmTag,index);
    }
    index = nsnotesFile.search(admObj,0);
    while (index != -1)
    {
      nsnotesFile.deleteLine(index);
      index = nsnotesFile.search(admObj,index);
    }
    nsnotesFile.close();
  }

  /* BackemUp copies (or renames) a file to file_BKnnn, where nnn is one more
   *  than the highest existing backup number of that file, modulo 1000.
   *  Nothing is done if the file is not found.
   */
public void BackemUp(FileLocation backMeUp, String stringToBackup, boolean bAddDate, boolean bDoRename)
  {
    // Listed names are compared in lower case, but the suffix must be exactly "_BK" plus three
    // digits. Example: with foo.cfg_BK002 and foo.cfg_BK007 listed, realVer ends at 8 and the new
    // copy is foo.cfg_BK008.
    String targStr= stringToBackup.toLowerCase();
    int realVer   = 0;
    Enumeration fileList  = null;
    String backupVersion  = null;
    // The pattern pads the number to three digits after the literal prefix, so 8 formats as
    // "_BK008".
    NumberFormat number  = new DecimalFormat("_BK000");
    
    if ( true == bDoRename )
    {
      WebCon("SSHUTIL>> Renaming "+ backMeUp.getLocalPath()+"\\"+stringToBackup );
      WebLog("SSHUTIL>> Renaming "+ backMeUp.getLocalPath()+"\\"+stringToBackup );
    }
    else
    {
      WebCon("SSHUTIL>> Backing up "+ backMeUp.getLocalPath()+"\\"+stringToBackup );
      WebLog("SSHUTIL>> Backing up "+ backMeUp.getLocalPath()+"\\"+stringToBackup );
    }

    try 
    {
      fileList = backMeUp.list();
      
      if (false == backMeUp.fileExists(stringToBackup))
      {
        WebCon("SSHUTIL>> File " + backMeUp.getLocalPath()+"\\"+stringToBackup+" not found.");
        WebLog("SSHUTIL>> File " + backMeUp.getLocalPath()+"\\"+stringToBackup+" not found.");
        return;
      }


      String tNameAsTool = null;
      while(fileList.hasMoreElements())
      {
        tNameAsTool = (String) fileList.nextElement();
        // Names shorter than seven characters cannot hold a base name plus the six-character
        // _BKnnn suffix, so they are skipped.
        int baseFileNameLength = (tNameAsTool.length()-6);//6 is suffix length
        if ( baseFileNameLength < 1 )// too short to be an actual backup
        {
          continue;
        }
        
        String baseFileNamePart = tNameAsTool.substring(0,baseFileNameLength).toLowerCase();
	    // A target of "*" accepts every base name, so the highest backup number of any file in the
	    // directory is used.
	    if (
             ( targStr != null && targStr.equals("*") ) || //Accept all 
             ( targStr != null && 
               targStr.equals(baseFileNamePart) )    || //Accept this as it equals this
               targStr == null                       //Accept any null
           )
        {
          char buffer[] = tNameAsTool.substring(baseFileNameLength,baseFileNameLength+6).toCharArray();
          if( '_'  == buffer[0] && 
              'B' == buffer[1] &&
              'K'  == buffer[2] &&
              Character.isDigit(buffer[3]) &&
              Character.isDigit(buffer[4]) &&
              Character.isDigit(buffer[5]) )
	      	{
            int stringLength = tNameAsTool.length();
	      	  String numPart = tNameAsTool.substring(stringLength-3,stringLength);
	      	  int tempNum = Integer.parseInt(numPart);
      	   	if (tempNum + 1 > realVer)
      	   	{
      	   	  realVer = tempNum+1;
      	   	}
	      	}
        }	
      }

      // The counter wraps at 1000: a highest backup of _BK999 gives realVer 1000, and 1000 % 1000
      // formats as _BK000.
      String tempNumStr = number.format(realVer%1000);
      String tempBackupVersion = new String(stringToBackup + tempNumStr);
      backupVersion = tempBackupVersion;

      WebCon("SSHUTIL>> New backupVersion = "+backupVersion);
      WebLog("SSHUTIL>> New backupVersion = "+backupVersion);

      // With bAddDate the file's timestamp is set to the current time before it is renamed or
      // copied.
      if ( true == bAddDate )
      {
            Date aDate = new Date( System.currentTimeMillis() );
            backMeUp.setDateAndTime( stringToBackup, aDate);
      }

      // Renaming moves the file to the backup name. Otherwise the CopyEngine duplicates it in the
      // same directory and the source file stays.
      if ( true == bDoRename )
      {
        backMeUp.rename(stringToBackup, backupVersion);
      }
      else
      {
        CopyEngine copyEng = new CopyEngine();
        copyEng.copy(backMeUp, backMeUp, stringToBackup, backupVersion);
      }

      
    }catch(InstallException e)
    {
      // Any InstallException, from listing to copying, is only traced; the caller gets no signal.
      WebCon("SSHUTIL>> InstallException thrown during BackEmUp. ");
      WebLog("SSHUTIL>> InstallException thrown during BackEmUp. ");
    }
  }

  /**
   * Moves up to four servlet configurations, found as .cfg files under tomcatFiles, into the web
   * application at upgradeFiles/tomcat/4/webapps/ROOT. It copies class trees, five jars and old
   * htdocs content, then adds a servlet and a mapping to web.xml for each config, rewrites each
   * config's class path, and adds a JkMount block to httpd.conf. Nothing happens when none of the
   * four files exists.
   */
  public void upgradeGWWebAccess(FileLocation upgradeFiles,
    FileLocation tomcatFiles,
    FileLocation tomcatDestDir)
    throws InstallException
  {
    FileLocation webAccLoc     = new FileLocation(tomcatFiles.getPath());
    FileLocation webPubLoc     = new FileLocation(tomcatFiles.getPath());
    FileLocation monitorLoc    = new FileLocation(tomcatFiles.getPath());
    FileLocation rootLoc       = new FileLocation(upgradeFiles.getPath());
    // The source class and lib trees, the apache2/conf directory and both htdocs locations are
    // resolved under tomcatDestDir.
    FileLocation srcClassLoc   = new FileLocation(tomcatDestDir.getPath());
    FileLocation srcLibLoc     = new FileLocation(tomcatDestDir.getPath());
    FileLocation apacheConfLoc = new FileLocation(tomcatDestDir.getPath());
    FileLocation oldHtdocsLoc  = new FileLocation(tomcatDestDir.getPath());
    FileLocation newHtdocsLoc  = new FileLocation(tomcatDestDir.getPath());
    int lastServlet            = -1;

    webAccLoc.appendElement("Novell");
    webAccLoc.appendElement("WebAccess");
    webPubLoc.appendElement("Novell");
    webPubLoc.appendElement("WebPublisher");
    monitorLoc.appendElement("Novell");
    monitorLoc.appendElement("gwmonitor");
    apacheConfLoc.appendElement("apache2");
    apacheConfLoc.appendElement("conf");
    oldHtdocsLoc.appendElement("apache");
    oldHtdocsLoc.appendElement("htdocs");
    oldHtdocsLoc.appendElement("com");
    newHtdocsLoc.appendElement("Apache2");
    newHtdocsLoc.appendElement("htdocs");
    newHtdocsLoc.appendElement("com"); 

    boolean bWebAccess = webAccLoc.fileExists("webacc.cfg");
    boolean bSpellChk  = webAccLoc.fileExists("spellchk.cfg");
    boolean bWebPub    = webPubLoc.fileExists("webpub.cfg");
    boolean bMonitor   = monitorLoc.fileExists("gwmonitor.cfg");

    if ( bWebAccess || bSpellChk || bWebPub || bMonitor )
    {
      WebCon("GWUpgrade>> upgradeGWWebAccess - found configuration files.");
      WebLog("GWUpgrade>> upgradeGWWebAccess - found configuration files.");

      boolean bRootExists = false;
      boolean bServlets   = false;
      rootLoc.appendElement("tomcat");
      rootLoc.appendElement("4");
      rootLoc.appendElement("webapps");
      rootLoc.appendElement("ROOT");
      srcClassLoc.appendElement("java");
      srcClassLoc.appendElement("servlets");
      srcClassLoc.appendElement("com");
      try
      {
        bServlets = srcClassLoc.isContainer();
      }
      catch(InstallException e)
      {
      }

      // the old class path is replaced by the new one in the configuration files
      String oldClassPath;
      // If java/servlets/com exists under tomcatDestDir, classes and jars come from java/servlets
      // and java/lib; otherwise they come from the tomcat/33 ROOT application's WEB-INF.
      // oldClassPath is set to the matching backslash path so ReplaceAll can find it in the .cfg
      // files.
      if ( bServlets )
      {
        srcLibLoc.appendElement("java");
        srcLibLoc.appendElement("lib");
        oldClassPath = new String("sys\\java\\servlets");
      }
      else
      {
        srcClassLoc = new FileLocation(tomcatDestDir.getPath());
        srcClassLoc.appendElement("tomcat");
        srcClassLoc.appendElement("33");
        srcClassLoc.appendElement("webapps");
        srcClassLoc.appendElement("ROOT");
        srcClassLoc.appendElement("WEB-INF");
        srcClassLoc.appendElement("classes");
        srcClassLoc.appendElement("com");
        srcLibLoc.appendElement("tomcat");
        srcLibLoc.appendElement("33");
        srcLibLoc.appendElement("webapps");
        srcLibLoc.appendElement("ROOT");
        srcLibLoc.appendElement("WEB-INF");
        srcLibLoc.appendElement("lib");
        oldClassPath = new String("sys\\tomcat\\33\\webapps\\ROOT\\WEB-INF\\classes");
      }

      try
      {
        // A failed isContainer is read as the ROOT directory being absent, and it is then created.
        bRootExists = rootLoc.isContainer();
      }
      catch(InstallException e)
      {
      }
      if ( !bRootExists )
      {
        rootLoc.validate(true, true);
      }

      rootLoc.appendElement("WEB-INF");
      FileLocation destClassLoc = new FileLocation(rootLoc.getPath());
      destClassLoc.appendElement("classes");
      // classPath is captured before "com" is appended, so it names WEB-INF/classes itself; this
      // is the path later written into the configs.
      String classPath = destClassLoc.getLocalPath();
      destClassLoc.appendElement("com");
      FileLocation destLibLoc = new FileLocation(rootLoc.getPath());
      destLibLoc.appendElement("lib");

      WebCon("GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + srcClassLoc.getPath()+ " and " +destClassLoc.getPath()+".");
      WebLog("GWUpgrade>> upgradeGWWebAccess - calling copyDir with " + srcClassLoc.getPath()+ " and " +destClassLoc.getPath()+".");
      CopyEngine copyEng = new CopyEngine();
      destClassLoc.createAllDirectories();
      copyDir(srcClassLoc, destClassLoc, copyEng, true);
      destLibLoc.createAllDirectories();
      // The five jars are copied by fixed name from srcLibLoc.
      copyEng.copy(srcLibLoc, destLibLoc, "ldapfilt.jar", "ldapfilt.jar");
      copyEng.copy(srcLibLoc, destLibLoc, "ldapjdk.jar", "ldapjdk.jar");
      copyEng.copy(srcLibLoc, destLibLoc, "njgwap.jar", "njgwap.jar");
      copyEng.copy(srcLibLoc, destLibLoc, "njweb.jar", "njweb.jar");
      copyEng.copy(srcLibLoc, destLibLoc, "SpellServlet.jar", "SpellServlet.jar");

      boolean bHtdocs = false;
      try
      {
        bHtdocs = oldHtdocsLoc.isContainer();
      }
      catch(InstallException e)
      {
      }
      if ( bHtdocs )
      {
        newHtdocsLoc.createAllDirectories();
        copyDir(oldHtdocsLoc, newHtdocsLoc, copyEng, true);
      }

      ConfigFileEditor webXml = ConfigFile.open(rootLoc.getLocalPath(), "web.xml");
      int endWebApp = webXml.search("</web-app>");
      // When web.xml has no </web-app>, a minimal document with a DOCTYPE and an empty web-app
      // element is appended, so the inserts below have anchors.
      if ( endWebApp == -1 )
      {
        webXml.insertLine("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>", "END");
        webXml.insertLine("", "END");
        webXml.insertLine("<!DOCTYPE web-app", "END");
        webXml.insertLine("PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\"", "END");
        webXml.insertLine("\"http://java.sun.com/j2ee/dtd/web-app_2_3.dtd\">", "END");
        webXml.insertLine("", "END");
        webXml.insertLine("<web-app>", "END");
        webXml.insertLine("</web-app>", "END");
        endWebApp = webXml.search("</web-app>");
      }

      // new servlet definitions go after the last existing one
      for (int x = webXml.search("</servlet>"); x != -1; x = webXml.search("</servlet>", lastServlet))
      {
        lastServlet = x + 1;
      }
      if ( lastServlet == -1 )
      {
        lastServlet = endWebApp;
      }

      // Config paths use forward slashes because they are written into param-value entries.
      String webAccPath    = webAccLoc.getLocalPath().replace('\\', '/');
      boolean bWebAccLocal = webAccLoc.isLocalPath();
      String webPubPath    = webPubLoc.getLocalPath().replace('\\', '/');
      boolean bWebPubLocal = webPubLoc.isLocalPath();
      String monitorPath   = monitorLoc.getLocalPath().replace('\\', '/');
      boolean bMonitorLocal= monitorLoc.isLocalPath();
      boolean bClassLocal  = destClassLoc.isLocalPath();
      String newClassPath  = classPath.replace('/', '\\');

      // turn netware://.../FileSystem/VOL/path into VOL:/path
      if ( !bWebAccLocal && (bWebAccess || bSpellChk) && webAccPath.startsWith("netware://") )
      {
        // pos skips the 11 characters of "FileSystem/", and gup marks the slash ending the volume
        // name, which is where the colon goes.
        int pos = webAccPath.indexOf("FileSystem/");
        if ( pos != -1 )
        {
          pos += 11;
          int gup = webAccPath.indexOf('/', pos);
          webAccPath = webAccPath.substring(pos, gup) + ":" + webAccPath.substring(gup);
        }
      }
      if ( !bWebPubLocal && bWebPub && webPubPath.startsWith("netware://") )
      {
        int pos = webPubPath.indexOf("FileSystem/");
        if ( pos != -1 )
        {
          pos += 11;
          int gup = webPubPath.indexOf('/', pos);
          webPubPath = webPubPath.substring(pos, gup) + ":" + webPubPath.substring(gup);
        }
      }
      if ( !bMonitorLocal && bMonitor && monitorPath.startsWith("netware://") )
      {
        int pos = monitorPath.indexOf("FileSystem/");
        if ( pos != -1 )
        {
          pos += 11;
          int gup = monitorPath.indexOf('/', pos);
          monitorPath = monitorPath.substring(pos, gup) + ":" + monitorPath.substring(gup);
        }
      }
      // The new class path is put into oldClassPath's style, backslashes and no colon. A local
      // "SYS:\tomcat\4\..." becomes "SYS\tomcat\4\...", and a "netware:\\srv\FileSystem\SYS\..."
      // path keeps only the part after "FileSystem\".
      if ( bClassLocal )
      {
        int pos = newClassPath.indexOf(':');
        if ( pos != -1 )
        {
          newClassPath = newClassPath.substring(0, pos) + newClassPath.substring(pos + 1);
        }
      }
      else if ( newClassPath.startsWith("netware:\\\\") )
      {
        int pos = newClassPath.indexOf("FileSystem\\");
        if ( pos != -1 )
        {
          pos += 11;
          newClassPath = newClassPath.substring(pos);
        }
      }

      // Each of the four blocks takes the same steps. It adds the servlet definition at
      // lastServlet unless its class name already appears, adds the mapping before </web-app>
      // unless its URL pattern appears, then rewrites oldClassPath to newClassPath throughout that
      // .cfg file with ReplaceAll.
      if ( bWebAccess )
      {
        WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");
        WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebAccess servlet configuration.");
        if ( webXml.search("WebAccessServlet", 0) == -1 )
        {
          // Definitions are inserted at lastServlet and advance it, so a later block lands right
          // after an earlier one.
          webXml.insertLine("    <!-- WebAccessServlet -->", lastServlet++);
          webXml.insertLine("    <servlet>", lastServlet++);
          webXml.insertLine("        <servlet-name>", lastServlet++);
          webXml.insertLine("            webacc", lastServlet++);
          webXml.insertLine("        </servlet-name>", lastServlet++);
          webXml.insertLine("        <servlet-class>", lastServlet++);
          webXml.insertLine("            com.novell.webaccess.WebAccessServlet", lastServlet++);
          webXml.insertLine("        </servlet-class>", lastServlet++);
          webXml.insertLine("        <init-param>", lastServlet++);
          webXml.insertLine("            <param-name>Config</param-name>", lastServlet++);
          webXml.insertLine("            <param-value>" + webAccPath + "/webacc.cfg</param-value>", lastServlet++);
          webXml.insertLine("        </init-param>", lastServlet++);
          webXml.insertLine("        <load-on-startup></load-on-startup>", lastServlet++);
          webXml.insertLine("    </servlet>", lastServlet++);
          webXml.insertLine("", lastServlet++);
        }
        if ( webXml.search("/servlet/webacc/*") == -1 )
        {
          // The mapping position is searched fresh, because the servlet inserts above have moved
          // </web-app> down.
          int pos = webXml.search("</web-app>");
          webXml.insertLine("    <!-- WebAccessServlet -->", pos++);
          webXml.insertLine("    <servlet-mapping>", pos++);
          webXml.insertLine("        <servlet-name>", pos++);
          webXml.insertLine("            webacc", pos++);
          webXml.insertLine("        </servlet-name>", pos++);
          webXml.insertLine("        <url-pattern>", pos++);
          webXml.insertLine("            /servlet/webacc/*", pos++);
          webXml.insertLine("        </url-pattern>", pos++);
          webXml.insertLine("    </servlet-mapping>", pos++);
          webXml.insertLine("", pos++);
        }
        ReplaceAll(webAccLoc, "webacc.cfg", oldClassPath, newClassPath);
      }

      if ( bSpellChk )
      {
        WebCon("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
        WebLog("GWUpgrade>> upgradeGWWebAccess - adding SpellCheck servlet configuration.");
        if ( webXml.search("SpellServlet", 0) == -1 )
        {
          webXml.insertLine("    <!-- SpellServlet -->", lastServlet++);
          webXml.insertLine("    <servlet>", lastServlet++);
          webXml.insertLine("        <servlet-name>", lastServlet++);
          webXml.insertLine("            spellchk", lastServlet++);
          webXml.insertLine("        </servlet-name>", lastServlet++);
          webXml.insertLine("        <servlet-class>", lastServlet++);
          webXml.insertLine("            com.novell.collexion.spell.servlet.SpellServlet", lastServlet++);
          webXml.insertLine("        </servlet-class>", lastServlet++);
          webXml.insertLine("        <init-param>", lastServlet++);
          webXml.insertLine("            <param-name>Config</param-name>", lastServlet++);
          // The spelling servlet's config is read from the same directory as the first block,
          // webAccPath.
          webXml.insertLine("            <param-value>" + webAccPath + "/spellchk.cfg</param-value>", lastServlet++);
          webXml.insertLine("        </init-param>", lastServlet++);
          webXml.insertLine("        <load-on-startup></load-on-startup>", lastServlet++);
          webXml.insertLine("    </servlet>", lastServlet++);
          webXml.insertLine("", lastServlet++);
        }
        if ( webXml.search("/servlet/spellchk/*") == -1 )
        {
          int pos = webXml.search("</web-app>");
          webXml.insertLine("    <!-- SpellServlet -->", pos++);
          webXml.insertLine("    <servlet-mapping>", pos++);
          webXml.insertLine("        <servlet-name>", pos++);
          webXml.insertLine("            spellchk", pos++);
          webXml.insertLine("        </servlet-name>", pos++);
          webXml.insertLine("        <url-pattern>", pos++);
          webXml.insertLine("            /servlet/spellchk/*", pos++);
          webXml.insertLine("        </url-pattern>", pos++);
          webXml.insertLine("    </servlet-mapping>", pos++);
          webXml.insertLine("", pos++);
        }
        ReplaceAll(webAccLoc, "spellchk.cfg", oldClassPath, newClassPath);
      }

      if ( bWebPub )
      {
        WebCon("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");
        WebLog("GWUpgrade>> upgradeGWWebAccess - adding WebPublisher servlet configuration.");
        if ( webXml.search("WebPublisherServlet", 0) == -1 )
        {
          webXml.insertLine("    <!-- WebPublisherServlet -->", lastServlet++);
          webXml.insertLine("    <servlet>", lastServlet++);
          webXml.insertLine("        <servlet-name>", lastServlet++);
          webXml.insertLine("            webpub", lastServlet++);
          webXml.insertLine("        </servlet-name>", lastServlet++);
          webXml.insertLine("        <servlet-class>", lastServlet++);
          webXml.insertLine("            com.novell.webpublisher.WebPublisherServlet", lastServlet++);
          webXml.insertLine("        </servlet-class>", lastServlet++);
          webXml.insertLine("        <init-param>", lastServlet++);
          webXml.insertLine("            <param-name>Config</param-name>", lastServlet++);
          webXml.insertLine("            <param-value>" + webPubPath + "/webpub.cfg</param-value>", lastServlet++);
          webXml.insertLine("        </init-param>", lastServlet++);
          webXml.insertLine("        <load-on-startup></load-on-startup>", lastServlet++);
          webXml.insertLine("    </servlet>", lastServlet++);
          webXml.insertLine("", lastServlet++);
        }
        if ( webXml.search("/servlet/webpub/*") == -1 )
        {
          int pos = webXml.search("</web-app>");
          webXml.insertLine("    <!-- WebPublisherServlet -->", pos++);
          webXml.insertLine("    <servlet-mapping>", pos++);
          webXml.insertLine("        <servlet-name>", pos++);
          webXml.insertLine("            webpub", pos++);
          webXml.insertLine("        </servlet-name>", pos++);
          webXml.insertLine("        <url-pattern>", pos++);
          webXml.insertLine("            /servlet/webpub/*", pos++);
          webXml.insertLine("        </url-pattern>", pos++);
          webXml.insertLine("    </servlet-mapping>", pos++);
          webXml.insertLine("", pos++);
        }
        ReplaceAll(webPubLoc, "webpub.cfg", oldClassPath, newClassPath);
      }

      if ( bMonitor )
      {
        WebCon("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");
        WebLog("GWUpgrade>> upgradeGWWebAccess - adding Monitor servlet configuration.");
        if ( webXml.search("MonitorServlet", 0) == -1 )
        {
          webXml.insertLine("    <!-- MonitorServlet -->", lastServlet++);
          webXml.insertLine("    <servlet>", lastServlet++);
          webXml.insertLine("        <servlet-name>", lastServlet++);
          webXml.insertLine("            gwmonitor", lastServlet++);
          webXml.insertLine("        </servlet-name>", lastServlet++);
          webXml.insertLine("        <servlet-class>", lastServlet++);
          webXml.insertLine("            com.novell.gwmonitor.MonitorServlet", lastServlet++);
          webXml.insertLine("        </servlet-class>", lastServlet++);
          webXml.insertLine("        <init-param>", lastServlet++);
          webXml.insertLine("            <param-name>Config</param-name>", lastServlet++);
          webXml.insertLine("            <param-value>" + monitorPath + "/gwmonitor.cfg</param-value>", lastServlet++);
          webXml.insertLine("        </init-param>", lastServlet++);
          webXml.insertLine("        <load-on-startup></load-on-startup>", lastServlet++);
          webXml.insertLine("    </servlet>", lastServlet++);
          webXml.insertLine("", lastServlet++);
        }
        if ( webXml.search("/servlet/gwmonitor/*") == -1 )
        {
          int pos = webXml.search("</web-app>");
          webXml.insertLine("    <!-- MonitorServlet -->", pos++);
          webXml.insertLine("    <servlet-mapping>", pos++);
          webXml.insertLine("        <servlet-name>", pos++);
          webXml.insertLine("            gwmonitor", pos++);
          webXml.insertLine("        </servlet-name>", pos++);
          webXml.insertLine("        <url-pattern>", pos++);
          webXml.insertLine("            /servlet/gwmonitor/*", pos++);
          webXml.insertLine("        </url-pattern>", pos++);
          webXml.insertLine("    </servlet-mapping>", pos++);
          webXml.insertLine("", pos++);
        }
        ReplaceAll(monitorLoc, "gwmonitor.cfg", oldClassPath, newClassPath);
      }
      webXml.close();

      ConfigFileEditor httpdConf = ConfigFile.open(apacheConfLoc.getLocalPath(), "httpd.conf");
      if ( httpdConf.search("/servlet/*") == -1 )
      {
        httpdConf.insertLine("<IfModule mod_jk.c>", "END");
        httpdConf.insertLine("   JkMount /servlet/* ajp13", "END");
        httpdConf.insertLine("</IfModule>", "END");
      }
      httpdConf.close();
    }
  }// end upgradeGWWebAccess

  /**
   * Extracts each zip entry of srcFname into destDir, creating directories for directory entries
   * and streaming file entries through a 1 KB buffer. An IOException stops the extraction and is
   * logged with its stack trace instead of being thrown, and the zip stream is closed in finally.
   */
  public void expandWarFile(FileLocation srcZip, String srcFname, FileLocation destDir)
          throws InstallException
  {
    ZipInputStream zis = new ZipInputStream(srcZip.getInputStream(srcFname));
    ZipEntry      ze = null;
    WebCon("AP2>>expandWarFile - expanding "+ srcZip.getLocalPath()+"\\"+srcFname);
    WebLog("AP2>>expandWarFile - expanding "+ srcZip.getLocalPath()+"\\"+srcFname);

    try
    {
      while ( null != (ze = zis.getNextEntry()) )
      {
        // Entries whose names are empty, start with '/', contain ':' or have a ".." segment are
        // skipped and logged.
        if ( !isRelativeEntryName(ze.getName()) )
        {
          WebCon("AP2>>expandWarFile - skipping entry "+ze.getName());
          WebLog("AP2>>expandWarFile - skipping entry "+ze.getName());
          continue;
        }
        FileLocation dest = new FileLocation(destDir.getLocalPath());
        dest.appendElement(ze.getName());

        if ( ze.isDirectory() )
        {
          dest.validate(true,true);
        }
        else
        {
          byte[] buffer = new byte[1024];
          int len;
                
          OutputStream os = dest.getOutputStream();
          try
          {
            // read returns -1 at the end of the current entry, which ends this copy. The output
            // stream is closed in finally even if a write fails.
            while ( (len = zis.read(buffer)) >= 0 )
            {
              os.write(buffer, 0, len);
            }
          }
          finally
          {
            os.close();
          }
        }
      }
    } catch (IOException e)
    {
        StringWriter sw = new StringWriter();
        e.printStackTrace( new PrintWriter(sw, true) );
        WebCon("AP2>>IOException processing "+srcFname+"\n"+sw.toString());
        WebLog("AP2>>IOException processing "+srcFname+"\n"+sw.toString());
    } finally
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
   
  private static boolean isRelativeEntryName(String name)
  {
    if ( null == name || 0 == name.length() )
      return false;
    // Backslashes are turned into slashes first, so "a\..\b" is rejected just like "a/../b", while
    // "web/index.html" is accepted.
    String n = name.replace('\\', '/');
    if ( n.startsWith("/") || -1 != n.indexOf(':') )
      return false;
    StringTokenizer st = new StringTokenizer(n, "/");
    while ( st.hasMoreTokens() )
    {
      if ( st.nextToken().equals("..") )
        return false;
    }
    return true;
  }

public void copyDir(FileLocation src, FileLocation dest, CopyEngine eng, boolean traverse)
    throws InstallException
  {
    // Copies with overwriting on.
    copyDir(src, dest, eng, traverse, true);
  }

  /**
   * Walks src's listing. Subdirectories are entered only when traverse is true, each through new
   * FileLocation copies so src and dest stay unchanged, and files are copied under the same name.
   * A dest directory is created only when it receives a file, so empty source directories leave
   * nothing behind. With overWrite false, files already in dest are kept.
   */
  public void copyDir(FileLocation src, FileLocation dest, CopyEngine eng, boolean traverse, boolean overWrite)
    throws InstallException
  {
    Enumeration fileList = src.list();
    
    while(fileList.hasMoreElements())
    {
      String name = (String)fileList.nextElement();
      if(src.isContainer(name))
      {
        if(true == traverse)
        {
          FileLocation npSrc  = new FileLocation(src.getPath());
          FileLocation npDest = new FileLocation(dest.getPath());
          npSrc.appendElement(name);
          npDest.appendElement(name);

          copyDir(npSrc, npDest, eng, traverse, overWrite);
        }
      }
      else
      {
        dest.createAllDirectories();
        if(true == overWrite || false == dest.fileExists(name) )
          eng.copy(src, dest, name, name);
      }
    }
  }

  /**
   * Deletes the files in loc, recursing into subdirectories when traverse is true, and then
   * unlinks loc itself by passing null.
   */
  public void deleteDir(FileLocation loc, boolean traverse)
    throws InstallException
  {
    Enumeration fileList = loc.list();
    while(fileList.hasMoreElements())
    {
      String name = (String)fileList.nextElement();
      if(loc.isContainer(name))
      {
        if(true == traverse)
        {
          FileLocation npSrc  = new FileLocation(loc.getPath());
          npSrc.appendElement(name);
          deleteDir(npSrc, traverse);
        }
      }
      else
      {
        if(loc.fileExists(name))
        {
          loc.unlink(name);
        }
      }
    }
    loc.unlink(null);
    
  }
  
  /**
   * Turns a dotted name such as "admin.org" into an LDAP DN by walking its components right to
   * left over an LDAP connection to port 389 of ldapServer, or of localhost when none is given.
   * Any exception during the walk gives null.
   */
  public String createLDAPFromNDS(String dn, String ldapServer) {
    String ldapPath = null;
    InitialDirContext ctx = null;
    Hashtable env = new Hashtable();
    if ( null == ldapServer || ldapServer.length() == 0 ) {
      ldapServer = "localhost";
    }
    env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
    env.put("java.naming.provider.url", "ldap://" + ldapServer + ":389");
    try {
      ctx = new InitialDirContext(env);
      final SearchControls searchCtrls = new SearchControls();

      final String  filter    = new String("(objectclass=*)");
      ldapPath = "";
           
      String searchPath = dn;

      // A leading '.' is added so every component, including the first, has a dot before it for
      // the lastIndexOf split.
      if(!searchPath.startsWith(".",0)) {
        searchPath = "." + searchPath;
      }
        
      // Each pass takes the rightmost component and searches under the DN built so far with
      // default SearchControls, which list entries one level below the base. Example for
      // ".admin.org": the first pass searches "" for a name ending "=org", say "o=org"; the second
      // searches "o=org" for one ending "=admin", say "cn=admin", giving "cn=admin,o=org".
      do {
        final NamingEnumeration results = ctx.search( ldapPath, filter, searchCtrls );

        final int nIndex = searchPath.lastIndexOf(".");
        String findStr = searchPath.substring(nIndex + 1);
        searchPath = searchPath.substring(0, nIndex);
        // A bare component is matched as "=" plus its value, so any attribute type fits. A
        // component written with a type, such as "ou=sales", must match including that type.
        if(findStr.indexOf('=') == -1) {
          findStr = "=" + findStr.toLowerCase();
        } else {
          findStr = findStr.toLowerCase();
        }

        while(results.hasMore() ) {
          SearchResult result = (SearchResult) results.next();
          String name = new String(result.getName());
          if(!name.toLowerCase().endsWith(findStr)) {
              continue;
            }
            
            // Found names are relative to the current base, so each one is prepended with a comma
            // to extend the DN; the first match at each level is used.
            if(!ldapPath.equals("") ) {
                ldapPath = "," + ldapPath;
            }
            ldapPath = name + ldapPath;
            break;
        }
        results.close();
      } while (!searchPath.equals(""));
    } catch (Exception e) {
      e.printStackTrace();
      ldapPath = null;
    } finally {
      if (ctx != null) {
        try {
          ctx.close();
        } catch (Exception ignore) {
        }
      }
    }
    return ldapPath;
  }
    public String getServerLocalPath( FileLocation fLoc )
    {
      String temp = fLoc.getLocalPath() + "/bogusPath";
      if ( temp.startsWith("netware://") )
      {
        int pos = temp.indexOf("FileSystem/");
        if ( -1 != pos )
        {
          pos += 11;
          int gup = temp.indexOf('/', pos);
          temp = temp.substring(pos, gup) + ":" + temp.substring(gup);
        }
      }
      temp = temp.substring(0, temp.indexOf("/bogusPath"));
      return( temp );
    }

    /**
     * Removes each file x.ru that has an x.ru.utf8 beside it in fBase: subtracting 5 from the
     * length strips ".utf8", so "help.html.ru.utf8" leads to deleting "help.html.ru". Directories
     * are skipped and the .utf8 files are kept.
     */
    public void removeRuFiles(FileLocation fBase)
    throws InstallException
    {
        Enumeration flist = fBase.list();

        while ( flist.hasMoreElements() )
        {
            String elefName = (String)flist.nextElement();

            if( fBase.isContainer(elefName) )
            {
                continue;
            }
            
            if( elefName.endsWith(".ru.utf8") )
            {
                String eName = elefName.substring(0, elefName.length()-5);
                WebCon("WebUtil>> found "+elefName+".  Looking for "+ eName);
                WebLog("WebUtil>> found "+elefName+".  Looking for "+ eName);

                if( fBase.fileExists(eName))
                {
                    WebCon("WebUtil>> found "+eName+".  Removing it.");
                    WebLog("WebUtil>> found "+eName+".  Removing it.");
                    fBase.unlink(eName);
                }
            }
        }
    }

    /**
     * Removes the extension-less twin of each .en file, so "index.html.en" leads to deleting
     * "index.html" if present. Subdirectories are not entered.
     */
    public void removeEnNoExtFiles(FileLocation fBase)
    throws InstallException
    {
        Enumeration flist = fBase.list();

        while ( flist.hasMoreElements() )
        {
            String elefName = (String)flist.nextElement();
            if( fBase.isContainer(elefName) )
            {
                continue;
            }
            if( elefName.endsWith(".en") )
            {
                String eName = elefName.substring(0, elefName.length()-3);
                WebCon("WebUtil>> found "+elefName+".  Looking for "+ eName);
                WebLog("WebUtil>> found "+elefName+".  Looking for "+ eName);
                if( fBase.fileExists(eName))
                {
                    WebCon("WebUtil>> found "+eName+".  Removing it.");
                    WebLog("WebUtil>> found "+eName+".  Removing it.");
                    fBase.unlink(eName);
                }
            }
        }
    }

    /**
     * Masks to the low four bits, so any int maps to one of the sixteen upper-case hex digits.
     */
    private static char toHex(int nibble)
    {
        return hexDigit[(nibble & 0xF)];
    }   

    private static final char[] hexDigit = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
    
    public String encodeString(String input)
    {
        int index = 0;
        int length = input.length();
        StringBuffer output = new StringBuffer(length * 2);

        WebCon("WebUtil>> Encoding "+input);
        WebLog("WebUtil>> Encoding "+input);

        for (index = 0; index < length; index++) 
        {
            char ch = input.charAt(index);
            if ( (ch < 0x20) || (ch > 0x7e)) // if not printable ascii
            {
                output.append('\\');
                output.append('u');
                output.append(toHex((ch >> 12) & 0xF));  // append most sig
                output.append(toHex((ch >>  8) & 0xF));  // append next sig
                output.append(toHex((ch >>  4) & 0xF));  // append next sig
                output.append(toHex( ch        & 0xF));  // append least sig
            }
            else 
            {
                output.append(ch);
            }
        }
        WebCon("WebUtil>> Encoded = "+output.toString());
        WebLog("WebUtil>> Encoded = "+output.toString());
        return output.toString();
    }       
}
