/*
 * Applies trustee rights from a stream of entries, but only when the OS name starts with NETWARE.
 * processEntries reads entry headers until the stream ends and handles only type 1060 entries. For
 * each such entry it resolves the target path through the package variables, builds a
 * server/parent context and calls TrusteesManager in the mode that the entry's flag selects. The
 * static certDir is set at the start of processEntries, and getPrivateDir and getPassword depend
 * on it, so they must run after it is set.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.TrusteeEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.trusteesmanager.TrusteesManager;
import com.novell.application.zenworks.util.ZENUtil;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class TrusteesProcessor
{
  private Hashtable packageVariables;
  
  private DataInputStream inStream;
  
  private static final String CERT_DIR = "security";
  
  private static final String PRIVATE_DIR = "private";
  
  private static final String SUB_PASSWORD_FILE = "SUB_PASSWORD.TXT";
  
  private static final String DEFAULT_PASSWORD = "subscriber_password";
  
  private static File certDir = null;
  
  public static void processEntries(String tedISs, Hashtable vars, DataInputStream inStream, RollbackHandler rollBack, boolean DebugOn, boolean pkgFile, String username, String fullDN)
    throws Exception, PartialProcessingException
  {
    String osName = System.getProperty("os.name");
    // certDir is static and is reassigned on every call, so the password lookup below always uses
    // the current install.dir.ted value.
    certDir = new File(System.getProperty("install.dir.ted"), "security");
    // On any other OS the stream is never read and the method returns at once.
    if (osName.toUpperCase().startsWith("NETWARE"))
    {
      Entry entry = new Entry();
      TrusteeEntry trusteesEntry = new TrusteeEntry();
      try
      {
        Entry.VerifyStream(inStream);
        // entries are read until the end of the stream is reached
        while (true)
        {
          entry.ReadHeader(inStream);
          switch (entry.GetType())
          {
          // Only type 1060 entries are parsed; every other type is passed over with Skip, which
          // keeps the stream positioned at the next header.
          case 1060: 
            trusteesEntry.Read(inStream, pkgFile);
            int numTrustees = trusteesEntry.m_trustees.length;
            // Each pass resolves the same target and hands over the whole trustee array, so with n
            // trustees the chosen call runs n times; with none it never runs.
            for (int ii = 0; ii < numTrustees; ii++)
            {
              String resolvedTarget = ZENUtil.fixUpPathTyposBasedUponOS(new String(
                Facilitator.ResolveVariables(trusteesEntry.m_targetPath, vars)));
              String userServer = Services.GetServerName();
              // The context is the server name, a slash, then the target's parent as
              // TrusteesManager parses it.
              StringBuffer context = new StringBuffer(userServer);
              context.append('/');
              context.append(TrusteesManager.GetParseParent(resolvedTarget));
              // The file is reread on each pass; a null result means there is no password file,
              // and the fixed default is used instead.
              String password = getPassword();
              TrusteesManager tm = null;
              if (password != null) {
                tm = new TrusteesManager(username, fullDN, password);
              } else {
                tm = new TrusteesManager(username, fullDN, "subscriber_password");
              }
              try {
              // Flags 1 to 3 are passed unchanged to the static SetTrustees, flag 4 uses the
              // credentialed instance, and any other value is only logged.
              switch (trusteesEntry.m_isSetTrusteesOn)
              {
              case 1: 
                TrusteesManager.SetTrustees(context.toString(), 
                  TrusteesManager.GetParseFileDirVol(resolvedTarget), 
                  trusteesEntry.m_trustees, 1);
                break;
              case 2: 
                TrusteesManager.SetTrustees(context.toString(), 
                  TrusteesManager.GetParseFileDirVol(resolvedTarget), 
                  trusteesEntry.m_trustees, 2);
                break;
              case 3: 
                TrusteesManager.SetTrustees(context.toString(), 
                  TrusteesManager.GetParseFileDirVol(resolvedTarget), 
                  trusteesEntry.m_trustees, 3);
                break;
              case 4: 
                tm.SetSynchronizedTrustees(context.toString(), 
                  TrusteesManager.GetParseFileDirVol(resolvedTarget), 
                  trusteesEntry.m_trustees);
                break;
              default: 
                Console.Output("Invalid Trustee Flag", 1);
              }
              } finally {
              // Clearing in finally releases the connection even when setting the trustees throws.
              tm.ClearConnection();
              }
            }
            break;
          default: 
            entry.Skip(inStream);
          }
        }
      }
      catch (EOFException eof) {}catch (IOException ioe)
      {
        throw ioe;
      }
    }
  }
  
  private static File getPrivateDir()
  {
    return new File(certDir, "private");
  }
  
  private static String getPassword()
    throws IOException
  {
    byte[] passBuf = null;
    
    File passFile = new File(getPrivateDir(), "SUB_PASSWORD.TXT");
    if (passFile.exists())
    {
      FileInputStream fis = null;
      try
      {
        // The buffer is sized to the file length and decoded whole with the default charset, so a
        // trailing newline becomes part of the password.
        passBuf = new byte[(int)passFile.length()];
        fis = new FileInputStream(passFile);
        fis.read(passBuf);
        return new String(passBuf);
      }
      finally
      {
        if (fis != null) {
          fis.close();
        }
      }
    }
    return null;
  }
}
