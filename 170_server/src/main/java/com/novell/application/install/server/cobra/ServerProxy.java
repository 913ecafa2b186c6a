/*
 * Gives installer code remote access to a server by sending numbered commands to an instprox.nlm
 * helper through a RemoteNLMProxy and decoding the replies. Instances are shared per server name
 * through a static, reference-counted registry that open fills and close, closeAll or a failed
 * open drains. Each command method encodes its arguments in the current characterEncoding, makes
 * sure a connection exists through remoteProxySetupWithWait, sends through
 * sendProxyCommandWithWait, throws when sysCode is nonzero and then returns providerCode or parses
 * the reply. Some commands first copy further helper files into SYS:\system, which tear-down
 * unlinks again. Host-name editing reads the whole host file, changes its lines and writes all of
 * it back.
 */
package com.novell.application.install.server.cobra;

import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.UpgradeLib;
import com.novell.application.install.util.AuthenticationSession;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.NISByteArrayInputStream;
import com.novell.application.install.util.NISByteArrayOutputStream;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.RemoteResponse;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import novell.jclient.JCReferral;

/**
 * This class provides remote access to server shared data and capabilities.
 *
 */
public class ServerProxy
{
  /**
   * Registry of open proxies shared by every caller in the process; open adds at most one entry
   * per server name, compared ignoring case, and close, closeAll and a failed open remove entries
   * again.
   */
  static Vector serverList = new Vector();
  /**
   * Name the proxy was opened with; it keys the registry, prefixes every SYS:\system path built in
   * this class and is what toString returns.
   */
  String serverName;
  /**
   * Number of open calls not yet matched by close. When close brings it back to zero the
   * connection is torn down and the entry dropped. remoteProxySetup raises it from zero to one, so
   * a proxy that connects always counts at least one user.
   */
  int useCount;
  boolean serverScanned = false;
  Vector ipInfoList = new Vector();
  boolean isValidServerVersion = false;
  boolean isValidServer = false;
  int majorVersion;
  int minorVersion;
  int revision;

  /**
   * Each flag records that the matching helper file was copied into SYS:\system by this proxy; the
   * copy methods return at once while it is set, and remoteProxyTearDown unlinks the file and
   * clears the flag.
   */
  boolean nwi_copied;
  boolean ccs_copied;
  boolean nwids_copied;
  boolean dhcp_copied;
  /**
   * Set while a please-wait dialog is running a setup or a command, so that a call made from
   * inside that dialog's action, such as the reconnect in sendProxyCommand, runs directly instead
   * of opening a second dialog.
   */
  boolean waiting = false;

  /**
   * Set by getUpdatePath when the probed upgrade class can be loaded; makeUpdatePath appends a
   * subdirectory to the update path only while it is set.
   */
  boolean running30 = false;

  /**
   * Fallback charset used until the server reports its DOS code page, and again whenever the
   * reported page has no Java charset.
   */
  String defaultCharacterEncoding = new String( "Cp437");
  /**
   * Filled once by getUpdatePath and returned from then on.
   */
  String updatePath;
  /**
   * Charset used for every string written into a request and read from a reply. remoteProxySetup
   * replaces it right after connecting, so strings are only sent in Cp437 before that point or
   * when the server's page is unsupported.
   */
  String characterEncoding = defaultCharacterEncoding;

  /**
   * May be null. When set, remoteProxySetup first validates the server's SYS:\system location with
   * a LoginPrompter built on it; open replaces it when a stale connection has to be rebuilt.
   */
  AuthenticationSession aSession;
  ToolKit tk;

  /**
   * Cached source path and its separator; a separator of zero means it has not been worked out
   * yet, and both are filled lazily by getSourcePath and getSourcePathSeparator.
   */
  String sourcePath;
  char sourcePathSeparator;

  public static final int DHCP_IPADDR = 0;
  public static final int DHCP_NETMASK = 1;
  public static final int DHCP_ROUTER = 2;
  public static final int DHCP_DNS1 = 3;
  public static final int DHCP_DNS2 = 4;
  public static final int DHCP_DNS3 = 5;
  public static final int DHCP_DOMAIN = 6;

  /**
   * Connection to the helper on the server; null means not connected. Setup creates it, while
   * disconnect, a failed ping or a failed send set it back to null so that the next command
   * reconnects.
   */
  private RemoteNLMProxy rnp;

  /**
   * Command numbers sent as is at the head of every request; the remote helper chooses the
   * operation by this number, so a value cannot change here without the same change on the remote
   * side. PRINT_HELLO serves as the liveness ping.
   */
  private final int PRINT_HELLO = 1;
  private final int IS_SFT3 = 2;
  private final int IS_NLM_LOADED = 3;
  private final int GET_SERVER_VERSION = 4;
  private final int GET_NLM_VERSION = 5;
  private final int GET_SYS_SIZE = 6;
  private final int GET_LOCAL_DRIVE_SIZE = 7;
  private final int RETURN_OS_LANGUAGE_ID = 8;
  private final int DOWN_SERVER_ON_LOGOUT = 9;
  private final int GET_TOTAL_SERVER_RAM = 10;
  private final int GET_SERVER_DRIVE = 11;
  private final int GET_SERVER_DIRECTORY = 12;
  private final int LOAD_NLM = 13;
  private final int UNLOAD_NLM = 14;
  private final int GET_DETS_INFO = 15;
  private final int GET_DOS_CODE_PAGE = 16;
  private final int HAS_DS_MASTER_ROOT_REP = 17;
  private final int START_UPGRADE = 18;
  private final int COPY_TO_CPDATA = 19;
  private final int COPY_PASSWORD_TO_CPDATA = 20;
  private final int CPDATA_DEL_SAVE_FILE = 21;
  private final int LOAD_NLM_WITH_PASSWORD = 22;
  private final int BIND_IP = 23;
  private final int UNBIND_IP = 24;
  private final int IS_FRAME_BOUND = 25;
  private final int GET_FILE_SERVER_NAME = 26;
  private final int ADD_LOGICAL_BOARD = 27;
  private final int ADD_PROTOCOL_COMMAND = 28;
  private final int ADD_BIND = 29;
  private final int GET_BIND = 30;
  private final int SET_PROTOCOL_STATUS = 31;
  private final int ADD_BIND_WITH_COMMENT = 32;
  private final int GET_NEXT_PROTOCOL_COMMAND = 33;
  private final int GET_IP_ADDRESSES = 34;
  private final int CPDATA_SAVE = 35;
  private final int CPDATA_RESTORE = 36;
  private final int COPY_FROM_CPDATA = 37;
  private final int GET_HOST_NAME = 38;
  private final int SET_HOST_NAME = 39;
  private final int GET_PRODUCT_VERSION = 40;
  private final int EXTEND_SCHEMA = 41;
  private final int QUEUE_SCHEMA = 42;
  private final int RETURN_PROGRESS_STATUS = 43;
  private final int EXECUTE_NDS_DATABASE_MIGRATION = 44;
  private final int CHECK_NICI_STATUS = 45;
  private final int DHCP_REQUEST = 46;
  private final int DHCP_RELEASE = 47;
  private final int RELOAD_IP_CONFIG_FILES = 48;
  private final int DELETE_PROTOCOL = 70;
  private final int GET_REFERRAL_LOCAL = 72;
  private final int GET_REFERRAL_MASTER = 73;

  /**
   * Message catalogue for this class, read through getMessage for texts such as the
   * ServerProxy.AccessingServer dialog message.
   */
  static PropertiesMsgFile pm = new PropertiesMsgFile( "ServerProxy");

  /**
   * Private, so instances come only from open, which keeps the registry at one proxy per server
   * name. No connection is made here; open sets it up straight after registering the proxy.
   */
  private ServerProxy( String sName, AuthenticationSession as)
  {
    serverName = sName;
    aSession = as;
    tk = ToolKit.getDefaultToolKit();
  }

  /**
   * Sends the schema name and file path, each null written as an empty string, after making sure
   * nwi.nlm and nwids.nlm are on the server. A nonzero sysCode throws, while providerCode is
   * returned whatever its value, so the caller has to check it.
   */
  public int ExtendSchema( String schemaName, String schemaFilePath) throws InstallException
  {
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);
    	
      if( schemaName == null)
        baos.putString( "");
      else
        baos.putString( schemaName);

      if( schemaFilePath == null)
          baos.putString( "");
        else
          baos.putString( schemaFilePath);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      // Encoding failures and buffer overruns while building the request both become
      // InstallException, so callers deal with a single checked exception type.
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      // Both helper files have to be in place before the command is sent; a failed copy throws and
      // nothing reaches the server.
      if( !copy_nwi_file())
        throw new InstallException( "Error copying/loading NWI.NLM file:");

      if( !copy_nwids_file())
        throw new InstallException( "Error copying/loading NWIDS.NLM");


      // The length passed is both string lengths plus four, with a null string counting as zero; a
      // 5-character name and a 10-character path give 19.
      RemoteResponse response = sendProxyCommandWithWait( EXTEND_SCHEMA, paramData,
          ((schemaName == null ? 0 : schemaName.length()) + (schemaFilePath == null ? 0 : schemaFilePath.length()) + 4));

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "ExtendSchema sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      if( response.providerCode != 0)
        return response.providerCode;

      return 0;
    }

    // Reached only when no connection could be set up.
    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Unlike ExtendSchema it copies no helper files and turns a nonzero providerCode into an
   * exception, so a normal return means the command reported success.
   */
  public void SchemaFileQueue( String schemaFilePath) throws InstallException
  {
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( schemaFilePath == null)
          baos.putString( "");
        else
          baos.putString( schemaFilePath);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      // Length hint is the path length plus four, so a 12-character path passes 16 and a null path
      // passes 4.
      RemoteResponse response = sendProxyCommandWithWait( QUEUE_SCHEMA, paramData, ((schemaFilePath == null ? 0 : schemaFilePath.length()) + 4));

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "bindIP sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      if( response.providerCode != 0)
        throw new InstallException( "Error provider command failed: " + response.providerCode);

      return;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }
  /**
   * adds an entry to the netware configuration file
   * @param logicalBoardName
   * @param existingName
   * @param bindOptions
   * @return error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int addBind( String logicalBoardName, String existingName, String bindOptions)
              throws InstallException
  {
    byte[] paramData;

    try
    {
      // Arguments are written in this fixed order with null as an empty string, so the remote side
      // always receives exactly three strings at the same positions.
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( logicalBoardName == null)
        baos.putString( "");
      else
        baos.putString( logicalBoardName);

      if( existingName == null)
        baos.putString( "");
      else
        baos.putString( existingName);

      if( bindOptions == null)
        baos.putString( "");
      else
        baos.putString( bindOptions);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      // A length hint of zero is passed because only the codes are used; the reply body is never
      // read.
      RemoteResponse response = sendProxyCommandWithWait( ADD_BIND, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "addBind sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      // providerCode is returned as the error code without inspection; only sysCode raises an
      // exception here.
      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * adds bind entry to netware configuration file
   * @param logicalBoardName
   * @param existingName
   * @param bindOptions
   * @param comment
   * @return Error Code
   * @exception com.novell.application.install.util.InstallException
   */
  public int addBindWithComment( String logicalBoardName, String existingName, String bindOptions, String comment)
              throws InstallException
  {
    byte[] paramData;

    try
    {
      // Same layout as addBind with the comment appended as a fourth string, and it goes out under
      // ADD_BIND_WITH_COMMENT, a separate command number, rather than ADD_BIND.
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( logicalBoardName == null)
        baos.putString( "");
      else
        baos.putString( logicalBoardName);

      if( existingName == null)
        baos.putString( "");
      else
        baos.putString( existingName);

      if( bindOptions == null)
        baos.putString( "");
      else
        baos.putString( bindOptions);

      if( comment == null)
        baos.putString( "");
      else
        baos.putString( comment);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( ADD_BIND_WITH_COMMENT, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "addBindWithComment sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * adds logical board entry to the netware configuration file
   * @param boardName
   * @param driverName
   * @param boardOptions
   * @return error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int addLogicalBoard( String boardName, String driverName, String boardOptions)
              throws InstallException
  {
    byte[] paramData;

    try
    {
      // Board name, driver name and options in that order; a null becomes an empty string so later
      // fields never shift position.
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( boardName == null)
      {
        baos.putString( "");
      }
      else
      {
        baos.putString( boardName);
      }

      if( driverName == null)
      {
      
        baos.putString( "");
      }
      else
      {
        baos.putString( driverName);
      }

      if( boardOptions == null)
      {
        baos.putString( "");
      }
      else
      {
        baos.putString( boardOptions);
      }

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( ADD_LOGICAL_BOARD, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "addLogicalBoard sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      // The provider code is handed back to the caller untouched.
      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * adds command entry to netware configuration file
   * @param protocolName
   * @param substitutionName
   * @param comment
   * @return error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int addProtocolCommand( String protocolName, String substitutionName, String comment)
              throws InstallException
  {
    byte[] paramData;

    try
    {
      // Protocol name, substitution name and comment in that order, each null as an empty string;
      // the same three fields open the GET_NEXT_PROTOCOL_COMMAND request.
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( protocolName == null)
        baos.putString( "");
      else
        baos.putString( protocolName);

      if( substitutionName == null)
      {
        baos.putString( "");
      }
      else
      {
        baos.putString( substitutionName);
      }

      if( comment == null)
      {
        baos.putString( "");
      }
      else
      {
        baos.putString( comment);
      }

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( ADD_PROTOCOL_COMMAND, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "addProtocolCommand sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * attaches server to a particular network
   * @param port
   * @param network
   * @param bmask
   * @param routers
   * @param delay
   * @return data returned by the server
   * @exception com.novell.application.install.util.InstallException
   */
  public String bindIP( String port, String network, String bmask, String routers, int delay)
              throws InstallException
  {
    String retval=null;

    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( port == null)
        baos.putString( "");
      else
        baos.putString( port);

      if( network == null)
        baos.putString( "");
      else
        baos.putString( network);

      if( bmask == null)
        baos.putString( "");
      else
        baos.putString( bmask);

      if( routers == null)
        baos.putString( "");
      else
        baos.putString( routers);

      // The delay follows the four strings as an int and is also used for the length hint.
      baos.putInt( delay);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {

      // nwi.nlm has to be on the server before this command; a failed copy throws before anything
      // is sent, and a successful one is not repeated for this proxy.
      if( !copy_nwi_file())
        throw new InstallException( "Error copying/loading NWI.NLM file:");

      // The length hint is the delay plus four, so a delay of 10 passes 14.
      RemoteResponse response = sendProxyCommandWithWait( BIND_IP, paramData, (delay+4));

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "bindIP sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      // A string is read only when the reply has data and providerCode is zero; any other outcome
      // throws with the provider code, so a normal return always carries the decoded string.
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval = bais.getString();
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Maps a code page number to a Java charset name: 37 becomes Cp037, 932 and 897 become SJIS, 936
   * GBK, 950 Big5, 934 Cp949, and any other number n becomes Cp followed by n, so 850 becomes
   * Cp850. The string overload then checks the name.
   */
  public void changeCharacterEncoding( int wcp)
  {
    String cp;

    switch ( wcp ) 
    {
      case 37:
          cp = new String( "Cp037");
          break;
      case 932:
          cp = new String( "SJIS");
          break;
      case 897:
          cp = new String( "SJIS");
          break;
      case 936:
          cp = new String( "GBK");
          break;
      case 950:
          cp = new String( "Big5");
          break;
      case 934:
          cp = new String( "Cp949");
          break;
      default:
          cp = new String( "Cp" + wcp);
 	    }
      changeCharacterEncoding( cp);
  }

  /**
   * Accepts the name only if the JVM can encode a test string with it; an unsupported name resets
   * the encoding to Cp437 instead of keeping whatever was set before.
   */
  public void changeCharacterEncoding( String cp)
  {
    String teststring = new String( "Test String");

    try
    {
      teststring.getBytes( cp);
      characterEncoding = cp;
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      System.out.println( "Error output encoding: " + pwdbad);
      characterEncoding = defaultCharacterEncoding;
    }
  }

  /**
   * Copies ccscheck.nlm to the server first, at most once per proxy, then returns providerCode as
   * the status; a copy failure throws before the command is sent.
   */
  public int checkNiciStatus() throws InstallException		
  {
    if( remoteProxySetupWithWait())
    {
      if( !copy_ccs_file())
        throw new InstallException( "Error copying/loading CCSCHECK.NLM file:");

      RemoteResponse response = sendProxyCommandWithWait( CHECK_NICI_STATUS, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "checkNiciStatus sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Matches the name ignoring case; null or unknown names do nothing. A count already at zero
   * stays at zero, so closing such a proxy tears it down at once.
   */
  public static void close( String name)
  {
    ServerProxy sp;

    if( name == null)
    {
      return;
    }

    for( int i = 0; i < serverList.size(); i++)
    {
      sp = (ServerProxy) serverList.elementAt( i);
      if( sp.serverName.equalsIgnoreCase( name))
      {
        if( sp.useCount > 0)
        {
          sp.useCount--;
        }
        System.out.println( "ServerProxy.close Server: " + sp.serverName + "  Count: " + sp.useCount);
        // Tear-down disconnects and unlinks copied helper files before the entry leaves the
        // registry, so a later open for this name builds a fresh proxy.
        if( sp.useCount == 0)
        {
          System.out.println( "ServerProxy.TearDown Server: " + sp.serverName);
          sp.remoteProxyTearDown();
          serverList.removeElement( sp);
          return;
        }
      }
    }
  }

  /**
   * Tears down every registered proxy whatever its count and empties the registry. A caller still
   * holding a proxy reconnects on its next command, because rnp is null and each command runs
   * setup, but that proxy is no longer registered.
   */
  static public void closeAll()
  {
    ServerProxy sp;

    if( serverList.size() > 0)
    {
      for( int i = 0; i < serverList.size(); i++)
      {
        sp = (ServerProxy) serverList.elementAt( i);
        sp.remoteProxyTearDown();
        sp.useCount = 0;
      }

      serverList.removeAllElements();
    }
  }

  private String compareHostNames( String name, Vector nameList)
  {
    String retString = null;
    boolean foundNameV = false;
    String checkName;

    if( name == null || nameList == null)
    {
      return null;
    }

    for( int j = 0; j < nameList.size(); j++)
    {
      checkName = (String) nameList.elementAt( j);
      if( name.equalsIgnoreCase( checkName))
      {
        foundNameV = true;
      }
      else
      {
        retString = checkName;
      }
    }

    if( foundNameV == true && retString != null)
    {
      return retString;
    }

    return null;
  }

  /**
   * Get data that is stored in the server till a particular keyname
   * @param keyName
   * @return String of server data at from keyname
   * @exception com.novell.application.install.util.InstallException
   */
  public String copyFromCPData( String keyName) throws InstallException
  {
    // Default maximum passed on to the two-argument form.
    int maxLengthV = 256;

    return( copyFromCPData( keyName, maxLengthV));
  }

  /**
   * Get data that is stored in the server till a particular keyname
   * @param keyName
   * @param  maxLengthV Maximum length of the data retrieved
   * @return String of server data at from keyname
   * @exception com.novell.application.install.util.InstallException
   */
  public String copyFromCPData( String keyName, int maxLengthV) throws InstallException
  {
    String retval=null;
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      // A null key or a zero maximum is rejected; this InstallException is not one of the types
      // caught below, so it leaves the method as thrown.
      if( keyName == null || maxLengthV == 0)
      {
        throw new InstallException( "Error input parameter missing: ");
      }

      baos.putString( keyName);
      baos.putInt( maxLengthV);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      // Length hint is the maximum plus four, 260 with the default of 256.
      RemoteResponse response = sendProxyCommandWithWait( COPY_FROM_CPDATA, paramData, (maxLengthV+4));

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "copyFromCPData sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      // providerCode is only logged here; when the reply has no data the method returns null
      // instead of throwing.
      if( response.response != null)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval = bais.getString();
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * copy password string to cpdata. Combines upgradeConvert5 and upgradeConvert6
   * @param keyName
   * @param valueName
   * @return returns the error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int copyPasswordToCPData( String keyName, String valueName) throws InstallException
  {
    return( copyToCPData( keyName, valueName, true));
  }

  /**
   * copy the string to cpData
   * @param keyName
   * @param valueName
   * @return returns the error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int copyToCPData( String keyName, String valueName) throws InstallException
  {
    return( copyToCPData( keyName, valueName, false));
  }

  /**
   * copy data into CPData
   * @param keyName
   * @param valueName
   * @param copy_password
   * @return error code
   * @exception com.novell.application.install.util.InstallException
   */
  private int copyToCPData( String keyName, String valueName, boolean copy_password)
              throws InstallException
  {
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( keyName == null)
        baos.putString( "");
      else
      {
        baos.putString( keyName);
      }

      // A null value is sent as an empty string, and the password conversion also receives that
      // empty string.
      if( valueName == null)
      {
        valueName = new String( "");
      }

      // For passwords the value passes through upgradeConvert5 together with the key and then
      // upgradeConvert6 before it is written. The conversion gets keyName as passed, even when
      // null, while the payload carries an empty key in that case.
      if( copy_password)
      {
        UpgradeLib ulib = new UpgradeLib();

        valueName = ulib.upgradeConvert6( ulib.upgradeConvert5( keyName, valueName));

        baos.putString( valueName);
      }
      else
      {
        baos.putString( valueName);
      }

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = null;

      // The two forms use different command numbers; the payload layout is the same for both.
      if( copy_password)
      {
        response = sendProxyCommandWithWait( COPY_PASSWORD_TO_CPDATA, paramData, 0);
      }
      else
      {
        response = sendProxyCommandWithWait( COPY_TO_CPDATA, paramData, 0);
      }

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "copyToCPData sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Copies ccscheck.nlm into the server's SYS:\system at most once per proxy: first from the
   * update path's install directory, then from the source path's install directory. It returns
   * false when both copies report a nonzero result or an InstallException occurs, leaving the flag
   * clear so a later call tries again.
   */
  boolean copy_ccs_file()
  {
    CopyEngine ce2;

    if( ccs_copied == true)
    {
      return true;
    }
    
    try
    {
      ce2 = new CopyEngine();
      // fall back to the source media when the update copy fails
      if( ce2.copy( "ccscheck.nlm", makeUpdatePath( "install"), serverName + "\\SYS:\\system") != 0)
      {
        if( ce2.copy( "ccscheck.nlm", getSourcePath() + getSourcePathSeparator() + "install", serverName + "\\SYS:\\system") != 0)
          return false;
        System.out.println( "Finished Copying ccscheck.nlm");
      }
      else
        System.out.println( "Finished Copying ccscheck.nlm update");
    }

    catch( InstallException e)
    {
      System.out.println( "Error copying ccscheck.nlm");
      e.printStackTrace();
      return false;
    }

    // Set only after a copy succeeded; remoteProxyTearDown relies on it to know which file to
    // unlink.
    ccs_copied = true;
    return true;
  }

  /**
   * Same update-then-source order as the other copy methods, for dhcputil.nlm from the install
   * directories; dhcpRequest and dhcpRelease call it before sending.
   */
  boolean copy_dhcp_file()
  {
    CopyEngine ce2;

    if( dhcp_copied == true)
    {
      return true;
    }
    
    try
    {
      ce2 = new CopyEngine();
      if( ce2.copy( "dhcputil.nlm", makeUpdatePath( "install"), serverName + "\\SYS:\\system") != 0)
      {
        if( ce2.copy( "dhcputil.nlm", getSourcePath() + getSourcePathSeparator() + "install", serverName + "\\SYS:\\system") != 0)
          return false;
        System.out.println( "Finished Copying dhcputil.nlm");
      }
      else
        System.out.println( "Finished Copying dhcputil.nlm update");
    }

    catch( InstallException e)
    {
      System.out.println( "Error copying dhcputil.nlm");
      e.printStackTrace();
      return false;
    }

    dhcp_copied = true;
    return true;
  }

  /**
   * Copies nwi.nlm from the startup directories rather than install, update path first; bindIP,
   * unBindIP, isFrameBound and ExtendSchema call it before sending.
   */
  boolean copy_nwi_file()
  {
    CopyEngine ce2;

    if( nwi_copied == true)
    {
      return true;
    }
    
    try
    {
      ce2 = new CopyEngine();
      // With running30 clear, makeUpdatePath ignores the subdirectory, so the update copy reads
      // from C:\NWUPDATE itself.
      if( ce2.copy( "nwi.nlm", makeUpdatePath( "startup"), serverName + "\\SYS:\\system") != 0)
      {
        if( ce2.copy( "nwi.nlm", getSourcePath() + getSourcePathSeparator() + "startup", serverName + "\\SYS:\\system") != 0)
          return false;
        System.out.println( "Finished Copying nwi.nlm");
      }
      else
        System.out.println( "Finished Copying nwi.nlm update");
    }

    catch( InstallException e)
    {
      System.out.println( "Error copying nwi.nlm");
      e.printStackTrace();
      return false;
    }

    nwi_copied = true;
    return true;
  }

  /**
   * Copies nwids.nlm from the startup directories, update path first and then source path;
   * ExtendSchema is the caller.
   */
  boolean copy_nwids_file()
  {
    CopyEngine ce2;

    if( nwids_copied == true)
    {
      return true;
    }
    
    try
    {
      ce2 = new CopyEngine();
      if( ce2.copy( "nwids.nlm", makeUpdatePath( "startup"), serverName + "\\SYS:\\system") != 0)
      {
        if( ce2.copy( "nwids.nlm", getSourcePath() + getSourcePathSeparator() + "startup", serverName + "\\SYS:\\system") != 0)
          return false;
        System.out.println( "Finished Copying nwids.nlm");
      }
      else
        System.out.println( "Finished Copying nwids.nlm update");
    }

    catch( InstallException e)
    {
      System.out.println( "Error copying nwids.nlm");
      e.printStackTrace();
      return false;
    }

    nwids_copied = true;
    return true;
  }
  /**
   * delete CP data in save file
   * @return error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int deleteCPDataSaveFile() throws InstallException
  {
    if( remoteProxySetupWithWait())
    {
      // Sends through sendProxyCommand directly, so no please-wait dialog covers the command
      // itself, although the setup step may show one.
      RemoteResponse response = sendProxyCommand( CPDATA_DEL_SAVE_FILE, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "deleteCPDataSaveFile sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Sends the protocol name as DELETE_PROTOCOL and returns providerCode; a null name throws before
   * any connection is attempted.
   */
  public int deleteProtocol( String protocol) throws InstallException				 
  {
    int retval = 0;
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( protocol == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( protocol);
      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    // When already connected the setup call, and its dialog, is skipped by short-circuit
    // evaluation; otherwise setup runs as usual.
    if( rnp != null || remoteProxySetupWithWait())
    {

      RemoteResponse response = sendProxyCommandWithWait( DELETE_PROTOCOL, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      System.out.println( "setHostName providerCode= " + response.providerCode);

      retval = response.providerCode;
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return( retval);
  }

  public int dhcpRelease( String ipAddress) throws InstallException
  {
    byte[] paramData;

    System.out.println( "start dhcpRelease");

    try
    {
      // Only the address is sent, with null as an empty string; dhcputil.nlm is copied before the
      // command goes out.
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( ipAddress == null)
        baos.putString( "");
      else
        baos.putString( ipAddress);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      if( !copy_dhcp_file())
        throw new InstallException( "Error copying/loading DHCPUTIL.NLM file:");

      RemoteResponse response = sendProxyCommandWithWait( DHCP_RELEASE, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "dhcpRelease sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Sends the address, frame delay and attempt count, with a length hint of 252, and decodes
   * eleven strings into a DhcpResults. Unlike most commands it does not check sysCode;
   * providerCode and the presence of reply data alone decide between success and an exception.
   */
  public DhcpResults dhcpRequest( String ipAddress, int frame_delay, int attempts) throws InstallException
  {
    byte[] paramData;
    DhcpResults retval = new DhcpResults();

    System.out.println( "start dhcpRequest");

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( ipAddress == null)
        baos.putString( "");
      else
        baos.putString( ipAddress);

      baos.putInt( frame_delay);
      baos.putInt( attempts);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( rnp != null || remoteProxySetupWithWait())
    {
      if( !copy_dhcp_file())
        throw new InstallException( "Error copying/loading DHCPUTIL.NLM file:");

      RemoteResponse response = sendProxyCommandWithWait( DHCP_REQUEST, paramData, 252);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "dhcpRequest providerCode= " + response.providerCode);

      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          // Strings are read one after another: address, mask, router, three DNS addresses,
          // domain, three DA addresses and scope list. Reordering these reads would shift every
          // field that follows.
          retval.ipAddress = bais.getString();
          retval.netMask = bais.getString();
          retval.router = bais.getString();
          retval.dnsAddress1 = bais.getString();
          retval.dnsAddress2 = bais.getString();
          retval.dnsAddress3 = bais.getString();
          retval.domain = bais.getString();
          retval.daAddress1 = bais.getString();
          retval.daAddress2 = bais.getString();
          retval.daAddress3 = bais.getString();
          retval.scopeList = bais.getString();
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
      }
      else
        throw new InstallException( "No data returned: " + response.providerCode);
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  // how to close a single + how to close a bunch
  public void disconnect()
  {
    // Closes the connection only; copied helper files and the registry entry stay, and the next
    // command reconnects because rnp is null.
    if( rnp != null)
      rnp.disconnect();
    rnp = null;
  }

  /**
   * Disconnects every registered proxy but keeps the entries, their counts and their copied-file
   * flags, unlike closeAll.
   */
  static public void disconnectAll()
  {
    ServerProxy sp;

    if( serverList.size() > 0)
    {
      for( int i = 0; i < serverList.size(); i++)
      {
        sp = (ServerProxy) serverList.elementAt( i);
        sp.disconnect();
      }
    }
  }

  /**
   * Looks up both texts by key in this class's message file and opens a MessageBox on the current
   * frame; in a silent install it returns without showing anything.
   */
  void displayErrorMessage( String errorMessId, String errorTitleId)
  {
    MessageBox msgBox;
    String string1;
    String string2;
    JFrame frame;
    
    if( tk.isSilentInstall())
    {
      return;
    }

    string1 = getMessage( errorMessId);
    string2 = getMessage( errorTitleId);
    frame = tk.getPanelManager().getCurrentFrame();

    msgBox = new MessageBox( frame, string1, string2, 3, 3);
  }

  /**
   * Closes every registered proxy, not only this one; open registers the first proxy it creates as
   * the Driver's cleanup object.
   */
  public void do_cleanup()
  {
    closeAll();
  }

  /**
   * Takes no arguments and treats a nonzero providerCode as failure, so a normal return means the
   * command reported success.
   */
  public void downServerOnLogout() throws InstallException
  {
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( DOWN_SERVER_ON_LOGOUT, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "downServerOnLogout sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      if( response.providerCode != 0)
        throw new InstallException( "Error provider command failed: " + response.providerCode);

      return;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Two proxies are equal when both names are non-null and match ignoring case; a null name on
   * either side is never equal.
   */
  public boolean equals( Object obj)
  {
    if( !(obj instanceof ServerProxy))
      return false;

    ServerProxy sp = (ServerProxy) obj;
    if( sp.serverName == null || serverName == null) 
    {
      return false;
    }
    else
    {
      return sp.serverName.equalsIgnoreCase( serverName);
    }
  }

  /**
   * Splits the whole host file into lines, one element per non-empty line; a reply without text
   * yields an empty vector rather than null.
   */
  public Vector getAllHostNames() throws InstallException
  {
    String hostNames;
    Vector sV;

    if( (hostNames = getHostNameFile()) == null)
    {
      sV = new Vector();
    }
    else
    {
      sV = parseHostNames( hostNames);
    }

    return sV;
  }

  /**
   * Get the bind information at the specified level
   * @param boardName
   * @param existingName
   * @param bindOptions
   * @param level
   * @return bind information
   * @exception com.novell.application.install.util.InstallException
   */
  public String getBind( String boardName, String existingName, String bindOptions, int level)
              throws InstallException
  {
    String retval=null;

    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( boardName == null)
        baos.putString( "");
      else
        baos.putString( boardName);

      if( existingName == null)
        baos.putString( "");
      else
        baos.putString( existingName);

      if( bindOptions == null)
        baos.putString( "");
      else
        baos.putString( bindOptions);

      // The level follows the three strings as an int.
      baos.putInt( level);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      // A fixed length hint of 256 is passed, and the result text is read only on providerCode
      // zero with reply data; any other outcome throws.
      RemoteResponse response = sendProxyCommandWithWait( GET_BIND, paramData, 256);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getBind sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval = bais.getString();
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Local working directory from the native routines, written only to the log during setup.
   */
  private String getCurrentWorkingDirectory()
  {
    NINativeRoutines nd = new NINativeRoutines();

    return nd.getCurrentDirectory();
  }

  /**
   * Get the DOS codepage of the server
   * @return DOS code page as an int
   * @exception com.novell.application.install.util.InstallException
   */
  public int getDOSCodePage() throws InstallException
  {
    // The code page comes back as providerCode itself. remoteProxySetup calls this right after
    // connecting; the nested setup call here returns at once because rnp is already set.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_DOS_CODE_PAGE, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getDOSCodePage sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Get the DETS information of the server
   * @return two ints returned by the server
   * @exception com.novell.application.install.util.InstallException
   */
  public int[] getDetsInfo() throws InstallException
  {
    // Two ints read in order from a reply with a length hint of 12; missing data or a nonzero
    // providerCode throws.
    int[] retval = new int[2];

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_DETS_INFO, null, 12);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getDetsInfo sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval[0] = bais.getInt();
          retval[1] = bais.getInt();
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Get the File Server Name
   * @return File Server Name
   * @exception com.novell.application.install.util.InstallException
   */
  public String getFileServerName() throws InstallException
  {
    // Reads one string from the reply with a 256 length hint; the name comes from the server's
    // answer, not from serverName.
    String retval=null;

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_FILE_SERVER_NAME, null, 256);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getFileServerName sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval = bais.getString();
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Returns the raw host file text as one string, or null when the reply had no data.
   */
  public String getHostName() throws InstallException
  {
    return( getHostNameFile());
  }

  public String getHostName( String ipAddressV) throws InstallException
  {
    String hostName;
    String nodeName = null;
    Vector hostNameV;
    Vector hostNameListV;

    hostNameListV = getAllHostNames();

    if( hostNameListV != null)
    {
      for( int i = 0; i < hostNameListV.size(); i++)
      {
        hostName = (String) hostNameListV.elementAt( i);
        hostNameV = parseHostNames( hostName, true);
        if( (nodeName = compareHostNames( ipAddressV, hostNameV)) != null)
        {
          break;
        }
        nodeName = null;
      }

      return nodeName;
    }

    return null;
  }

  /**
   * Fetches the host file as one string with a 256 length hint. A nonzero providerCode throws,
   * while a zero code with no data returns null, which getAllHostNames treats as an empty file.
   */
  private String getHostNameFile() throws InstallException
  {
    String retval=null;

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_HOST_NAME, null, 256);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getHostName sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval = bais.getString();
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else if( response.providerCode != 0)
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Get the IP address for interface
   * @param allAddresses
   * @param allNetMasks
   * @return Error Code
   * @exception com.novell.application.install.util.InstallException
   */
  public int getIPAddresses( Vector allAddresses, Vector allNetMasks) throws InstallException
  {
    int ip1, ip2, ip3, ip4;
    int skipping;

    // Fills the given vectors from the reply and returns providerCode, which is not checked before
    // the reply is parsed.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_IP_ADDRESSES, null, 256);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getIPAddress sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          // entries alternate between an address and its net mask
          skipping = 0;

          while( bais.available() >= 4)
          {
            // Masking with 0xFF turns a negative byte into the range 0 to 255, so a byte of -1
            // prints as 255.
            ip1 = bais.getByte() & 0xFF;	/* convert to unsigned */
            ip2 = bais.getByte() & 0xFF;
            ip3 = bais.getByte() & 0xFF;
            ip4 = bais.getByte() & 0xFF;
 
            if( skipping == 0)
            {
              // A null vector skips storing, but the alternation still advances, so passing null
              // for one kind never misaligns the other.
              if( allAddresses != null)
              {
                allAddresses.addElement( new String( (ip1 + "." + ip2 + "." + ip3 + "." +ip4)));
                 System.out.println("getIPAddresses Address= " + (String)allAddresses.lastElement());
              }
            }
            else
            {
              if( allNetMasks != null)
              {
                allNetMasks.addElement( new String( (ip1 + "." + ip2 + "." + ip3 + "." +ip4)));
                 System.out.println("getIPAddresses Mask= " + (String)allNetMasks.lastElement());
              }
            }

            if( skipping == 0)
            {
              skipping = 1;
            }
            else
            {
              skipping = 0;
            }
          }
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }

      return response.providerCode;
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  public String getIpAddress( String keyName) throws InstallException
  {
    return( getHostName( keyName));
  }

  /**
   * Get the local drive size
   * @param driveLetter
   * @return Free space and total space, in this order, in the local drive
   * @exception com.novell.application.install.util.InstallException
   */
  public int[] getLocalDriveSize( byte driveLetter) throws InstallException
  {
    int[] retval = new int[2];

    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      // The drive letter is sent as a single byte; since no string is written, only the
      // out-of-bounds case needs handling.
      baos.putByte( driveLetter);

      paramData = baos.toByteArray();
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      // Two ints are read in order from a reply with a length hint of 12; a nonzero providerCode
      // or an empty reply throws.
      RemoteResponse response = sendProxyCommandWithWait( GET_LOCAL_DRIVE_SIZE, paramData, 12);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getLocalDriverSize sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval[0] = bais.getInt();
          retval[1] = bais.getInt();
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * get LDAP referral information from local server.
   * @return LDAP referral information from local server.
   */
  public JCReferral getLocalServerReferral()
  {
    // Asks with a 1024 buffer and doubles it while the reply carries no referral: 1024, 2048 and
    // so on up to 32768, then 65536 is capped to 65527, giving at most seven requests. Any
    // InstallException ends the search with null.
    int size = 1024;
    final int EDIRMAXMSG = 65527;

    while( true)
    {
      try
      {
        byte referralBytes[] = getLocalServerReferralRemote( size);

        if( referralBytes != null)
        {
          JCReferral result = new JCReferral();

          result.setReferral( referralBytes);

          return( result);
        }

        // Once the capped size has been tried without a result the search stops with null.
        if( size >= EDIRMAXMSG)
        {
          return null;
        }

        size = size << 1;
        if( size > EDIRMAXMSG)
          size = EDIRMAXMSG;
      }
      catch( InstallException e)
      {
        return( null);
      }
    }
  }

  private byte[] getLocalServerReferralRemote( int bufLength) throws InstallException
  {
    byte referralBytes[] = null;
    byte[] paramData;
    String displayID;
    
    displayID = new String( "[getLocalServerReferralRemote] ");

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);
      
      // The request carries bufLength minus four, 1020 for 1024, while the full bufLength goes out
      // as the length hint.
      baos.putInt( bufLength - 4);

      paramData = baos.toByteArray();
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    // Skips the setup call when already connected, as deleteProtocol does.
    if( rnp != null || remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_REFERRAL_LOCAL, paramData, bufLength);

      // sysCode is not checked here; a null response, providerCode and reply data are what decide
      // the outcome.
      if( response == null)
        throw new InstallException( displayID + "Error issuing remote proxy command");

      NISByteArrayInputStream bais;
      
      System.out.println( displayID + "providerCode= " + response.providerCode);

      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          bais =
              new NISByteArrayInputStream( characterEncoding, response.response);

          // The number of referral bytes that follow. Zero or less
          // leaves the result null, which the caller answers with a larger buffer.
          int referralLength = bais.getInt();
          if( referralLength > 0)
          {
            referralBytes = new byte[referralLength];
            // Copies the announced number of bytes one at a time; if reading runs past the data
            // and raises ArrayIndexOutOfBoundsException, it becomes an InstallException, which the
            // caller answers with null.
            for( int i = 0; i < referralLength; i++)
            {
              referralBytes[i] = bais.getByte();
            }

          }
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( displayID + "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( displayID + "Error issuing remote proxy command");
    return referralBytes;
  }

  /**
   * Get LDAP referral information from master server replica. serverName MUST be in DotNotation.
   * serverName CAN NOT be in slash notation.
   * @param serverName server name in dot notation
   * @return LDAP referral information from master server.
   */
  public JCReferral getMasterServerReferralDotNotation( String serverName)
  {
    int size = 1024;
    final int EDIRMAXMSG = 65527;

    // a name without a dot after its first character is not in dot notation
    int loc = serverName.indexOf( ".", 1);
    if( loc == -1)
    {
      System.out.println( "getMasterServerReferral() called with wrong serverName format. (" +
                          serverName + ").");
      return null;
    }
    // Keeps the text from that dot on, dot included: for a.b.c the value sent is .b.c. The
    // parameter hides the serverName field, so the proxy's own name plays no part here, and a null
    // argument fails at indexOf.
    loc = serverName.indexOf( ".", 1);
    serverName = serverName.substring( loc, serverName.length());

    // Same doubling search as getLocalServerReferral, from 1024 up to 65527, ending with null on
    // any InstallException.
    while( true)
    {
      try
      {
        byte referralBytes[] =
            getMasterServerReferralDotNotationRemote( serverName, size);

        if( referralBytes != null)
        {
          JCReferral result = new JCReferral();

          result.setReferral( referralBytes);

          return( result);
        }

        if( size >= EDIRMAXMSG)
        {
          return null;
        }

        size = size << 1;
        if( size > EDIRMAXMSG)
          size = EDIRMAXMSG;
      }
      catch( InstallException e)
      {
        return( null);
      }
    }
  }

  private byte[] getMasterServerReferralDotNotationRemote( String serverNameDotNotation,
                                 int bufLength)
                     throws InstallException
  {
    byte referralBytes[] = null;
    byte[] paramData;
    String displayID;

    displayID = new String( "[getMasterServerReferralDotNotationRemote] ");
    System.out.println( displayID + "Resolving to: " + serverNameDotNotation);

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);
      
      // Buffer size minus four, then the dotted name; the layout differs from the local request
      // only by the added string.
      baos.putInt( bufLength - 4);
      baos.putString( serverNameDotNotation);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( rnp != null || remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_REFERRAL_MASTER, paramData, bufLength);

      if( response == null)
        throw new InstallException( displayID + "Error issuing remote proxy command");

      System.out.println( displayID + "providerCode= " + response.providerCode);

      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          // A count of zero or less leaves the result null, which makes the caller retry with a
          // larger buffer.
          int referralLength = bais.getInt();

          if( referralLength > 0)
          {
            referralBytes = new byte[referralLength];
            for( int i = 0; i < referralLength; i++)
            {
              referralBytes[i] = bais.getByte();
            }
          }
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( displayID + "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( displayID + "Error issuing remote proxy command");
    return referralBytes;
  }

  /**
   * Looks the key up in the ServerProxy message file; the second form passes param along for
   * substitution.
   */
  static String getMessage( String key)
  {
    return( pm.getMessage( key));
  }

  static String getMessage( String key, Object param[])
  {
    return( pm.getMessage( key, param));
  }

  /**
   * Checks the version of NLM
   * @param nlmName
   * @return array for int for the version of NLM
   * @exception com.novell.application.install.util.InstallException
   */
  public int[] getNLMVersion( String nlmName) throws InstallException
  {
    // Three ints read in order from a reply with a length hint of 12; the name is required and a
    // null name throws before connecting.
    int[] retval = new int[3];

    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( nlmName == null)
      {
        throw new InstallException( "Error input parameter missing");
      }
      baos.putString( nlmName);
      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_NLM_VERSION, paramData, 12);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getNLMVersion sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval[0] = bais.getInt();
          retval[1] = bais.getInt();
          retval[2] = bais.getInt();
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  public String getNextProtocolCommand( String protocolName, String substitutionName, String comment, int index) throws InstallException
  {
    String retval=null;

    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( protocolName == null)
      {
        baos.putString( "");
      }
      else
      {
        baos.putString( protocolName);
      }

      if( substitutionName == null)
      {
        baos.putString( "");
      }
      else
      {
        baos.putString( substitutionName);
      }

      if( comment == null)
      {
        baos.putString( "");
      }
      else
      {
        baos.putString( comment);
      }

      // The index follows the three strings as an int.
      baos.putInt( index);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      // Length hint is the index plus four, so index 0 passes 4 and index 3 passes 7.
      RemoteResponse response = sendProxyCommandWithWait( GET_NEXT_PROTOCOL_COMMAND, paramData, (index + 4));

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getNextProtocolCommand sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      // providerCode is only logged; when the reply has no data the method returns null instead of
      // throwing.
      if( response.response != null)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval = bais.getString();
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return( retval);
  }

  /**
   * Get the Language preference of the server.
   * @return returns the language preferences
   * @exception com.novell.application.install.util.InstallException
   */
  public int getOSLanguageID() throws InstallException
  {
    // The language id is providerCode itself; no reply body is read.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( RETURN_OS_LANGUAGE_ID, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getOSLanguageID sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Get the primary host name
   * @return Hostname
   * @exception com.novell.application.install.util.InstallException
   */
  public String getPrimaryHostName() throws InstallException
  {
    Vector hostNameLV;
    Vector hostNameV;

    hostNameLV = getAllHostNames();

    if( hostNameLV != null && hostNameLV.size() != 0)
    {
      hostNameV = parseHostNames( (String) hostNameLV.elementAt( 0), true);

      if( hostNameV.size() > 1)
      {
        return (String) hostNameV.elementAt( 1);
      }
    }

    return null;
  }

  /**
   * Gets the primary IP address of the server
   * @return IP address
   * @exception com.novell.application.install.util.InstallException
   */
  public String getPrimaryIpAddress() throws InstallException
  {
    Vector hostNameLV;
    Vector hostNameV;

    hostNameLV = getAllHostNames();

    if( hostNameLV != null && hostNameLV.size() != 0)
    {
      hostNameV = parseHostNames( (String) hostNameLV.elementAt( 0), true);

      if( hostNameV.size() != 0)
      {
        return (String) hostNameV.elementAt( 0);
      }
    }
    else
    {
      Vector addresses = new Vector();

      // Masks go into a throwaway vector; only the addresses are used.
      getIPAddresses( addresses, new Vector());

      if( addresses.size() >= 1)
      {
        return (String) addresses.elementAt( 0);
      }
    }

    return null;
  }

  public int[] getProductVersion() throws InstallException
  {
    // Four ints read in order from a reply with a length hint of 16; a nonzero providerCode or an
    // empty reply throws.
    int[] retval = new int[4];

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_PRODUCT_VERSION, null, 16);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getProductVersion sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval[0] = bais.getInt();
          retval[1] = bais.getInt();
          retval[2] = bais.getInt();
          retval[3] = bais.getInt();
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Gets the remote nlm proxy
   * @return RemoteNlmProxy
   */
  public RemoteNLMProxy getRemoteNLMProxyHandle()
  {
    // The setup result is ignored, so the handle returned is null when no connection could be
    // made.
    remoteProxySetupWithWait();
    return( rnp);
  }

  /**
   * Gets the directory path in the server passed as parameter
   * @param driveLetter
   * @return Directory path in the server
   * @exception com.novell.application.install.util.InstallException
   */
  public String getServerDirectory( byte driveLetter) throws InstallException
  {
    // Sends the drive letter as a single byte and reads one string back with a 256 length hint.
    byte[] paramData;
    String retval = null;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      baos.putByte( driveLetter);

      paramData = baos.toByteArray();
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_SERVER_DIRECTORY, paramData, 256);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getServerDirectory sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval = bais.getString();
        }
        catch( UnsupportedEncodingException pwdbad)
        {
          pwdbad.printStackTrace();
          throw new InstallException( "Error output encoding: " + pwdbad);
        }
        catch ( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Get the drive on which the server is running
   * @return drive letter
   * @exception com.novell.application.install.util.InstallException
   */
  public int getServerDrive() throws InstallException
  {
    // The drive comes back as providerCode; nothing is decoded from the reply.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_SERVER_DRIVE, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getServerDrive sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * checks the netware server version
   * @return integer that represents the server version
   * @exception com.novell.application.install.util.InstallException
   */
  public int[] getServerVersion() throws InstallException
  {
    // Three ints read in order with a length hint of 12; a nonzero providerCode or an empty reply
    // throws.
    int retval[] = new int[3];

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_SERVER_VERSION, null, 12);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getServerVersion sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval[0] = bais.getInt();
          retval[1] = bais.getInt();
          retval[2] = bais.getInt();
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * @return source path taken from the toolkit, cached after the first call
   */
  String getSourcePath()
  {
    // A null from the toolkit is not cached, so the toolkit is asked again on the next call.
    if( sourcePath == null)
    {
      sourcePath = tk.getSourcePath();
    }
    return( sourcePath);
  }

  char getSourcePathSeparator()
  {
    if( sourcePathSeparator == 0)
    {
      // Called for its effect of filling sourcePath.
      getSourcePath();

      try
      {
        // Don't expect sourcePath to be null unless it is in remove
        if( sourcePath == null)
        {
          System.out.println( "ServerProxy.SourcePathSeparator:sourcePath is null must be a remove");
          sourcePathSeparator = '\\';
          return sourcePathSeparator;
        }

        FileLocation fl = new FileLocation( sourcePath);
        sourcePathSeparator = fl.getPathSeparator();
      }
      catch( InstallException ie)
      {
        System.out.println( "ServerProxy SourcePathSeparator error");
        if( sourcePath.indexOf( "file://") != -1 || sourcePath.indexOf( "File://") != -1)
          sourcePathSeparator = '\\';
        else
          sourcePathSeparator = '/';

      }
      System.out.println( "ServerProxy SourcePathSeparator is " + sourcePathSeparator);
    }

    return sourcePathSeparator;
  }

  /**
   * Get the free space and total space on SYS volume
   * return free space and total space, in this order, in the sys volume
   * @return Free space and total space, in this order,in sys volume
   * @exception com.novell.application.install.util.InstallException
   */
  public int[] getSysSize() throws InstallException
  {
    // Two ints read in order with a length hint of 12; a nonzero providerCode or an empty reply
    // throws.
    int retval[] = new int[2];

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_SYS_SIZE, null, 12);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getSysSize sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);
      
      if( response.response != null && response.providerCode == 0)
      {
        try
        {
          NISByteArrayInputStream bais =
                      new NISByteArrayInputStream( characterEncoding, response.response);

          retval[0] = bais.getInt();
          retval[1] = bais.getInt();
        }
        catch( ArrayIndexOutOfBoundsException ce)
        {
          ce.printStackTrace();
          throw new InstallException( "Error out of bounds: " + ce );
        }
      }
      else
      {
        throw new InstallException( "No data returned: " + response.providerCode);
      }
    }

    else

      throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");

    return retval;
  }

  /**
   * Get the total server RAM
   * @return Server RAM
   * @exception com.novell.application.install.util.InstallException
   */
  public int getTotalServerRam() throws InstallException
  {
    // The amount is providerCode itself, so it is limited to the range of an int.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( GET_TOTAL_SERVER_RAM, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "getTotalServerRam sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * get LDAP referral information for the tree
   * @return LDAP referral information for the tree
   * */
  public JCReferral getTreeReferral()
  {
    JCReferral result=null;
    
    //PENDING - read and return the LDAP referral bytes
    return result;
  }
  
  /**
   * On the first call sets updatePath to C:\NWUPDATE and, in the same step, sets running30 when
   * the named upgrade class loads; any exception from the probe is ignored and leaves running30
   * clear. Later calls return the cached path without probing again.
   */
  String getUpdatePath()
  {
    Class c=null;

    if( updatePath == null)
    {
      try
      {
        c = Class.forName( "com.novell.application.install.server.upgrade.ServerProxy");
      }
      catch(Exception cnfe) {}

      updatePath = new String( "C:\\NWUPDATE");

      if( c != null)
      {
        running30 = true;
      }

      System.out.println( "ServerProxy.getUpdatePath: running30 = " +
                          running30);
    }
    return updatePath;
  }

  /**
   * Check existence of DS master root replica
   * @return provider code of the check
   * @exception com.novell.application.install.util.InstallException
   */
  public int hadDSMasterRootRep() throws InstallException
  {
    // Returns providerCode unchanged as the answer of the check.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( HAS_DS_MASTER_ROOT_REP, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "hadDSMasterRootRep sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Find if the given frame is bound
   * @param name
   * @param frame
   * @return bind ID
   * @exception com.novell.application.install.util.InstallException
   */
  public int isFrameBound( String name, int frame) throws InstallException
  {
    // Sends the name and the frame number as an int, after nwi.nlm has been copied; providerCode
    // is returned.
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( name == null)
        baos.putString( "");
      else
        baos.putString( name);

      baos.putInt( frame);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      if( !copy_nwi_file())
        throw new InstallException( "Error copying/loading NWI.NLM file:");

      RemoteResponse response = sendProxyCommandWithWait( IS_FRAME_BOUND, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "isFrameBound sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * checks if nlm is loaded
   * @param nlmName
   * @return int
   * @exception com.novell.application.install.util.InstallException
   */
  public int isNLMLoaded( String nlmName) throws InstallException
  {
    // A null name throws before any connection is made; the answer is providerCode.
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( nlmName == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( nlmName);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( IS_NLM_LOADED, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "isNLMLoaded sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * To check if SFT III is installed and running
   * @return provider code of the check
   * @exception com.novell.application.install.util.InstallException
   */
  public int isSFT3() throws InstallException
  {
    // Takes no parameters and returns providerCode as the answer.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( IS_SFT3, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "isSFT3 sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * loads nlm in the server
   * @param nlmName
   * @return int
   * @exception com.novell.application.install.util.InstallException
   */
  public int loadNLM( String nlmName) throws InstallException
  {
    // Sends only the name; a null name throws before connecting, and providerCode is returned as
    // is.
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( nlmName == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( nlmName);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( LOAD_NLM, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "loadNLM sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * loads nlm in the server with a password.
   * @param nlmName
   * @param pwd
   * @return int
   * @exception com.novell.application.install.util.InstallException
   */
  public int loadNLMWithPassword( String nlmName, String pwd) throws InstallException
  {
    // Both values are required; the password string follows the name as given, without the
    // conversion that copyPasswordToCPData applies.
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( nlmName == null || pwd == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( nlmName);
      baos.putString( pwd);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( LOAD_NLM_WITH_PASSWORD, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "loadNLMWithPassword sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Appends a backslash and append to the update path only when running30 is set and append is
   * non-empty, so install gives C:\NWUPDATE\install; otherwise the bare update path is returned.
   * getUpdatePath runs first because it is what sets running30.
   */
  String makeUpdatePath( String append)
  {
    String fp = null;
    fp = getUpdatePath();

    if( running30 == true && append != null && append.compareTo( "") != 0)
    {
      fp = fp.concat( "\\").concat( append);
    }

    return( fp);
  }

  /**
   * Opens without a session, so no login validation runs during setup.
   */
  public static ServerProxy open( String name)
  {
    return( open( name, null));
  }

  /**
   * Returns the shared proxy for name, creating and registering it when needed, and raises its
   * count; returns null when no connection can be made.
   */
  public static ServerProxy open( String name, AuthenticationSession as)
  {
    ServerProxy sp = null;

    if( name == null)
    {
      return null;
    }

    int i=0;

    for( i = 0; i < serverList.size(); i++)
    {
      sp = (ServerProxy) serverList.elementAt( i);
      // server names are matched case-insensitively
      if( sp.serverName.equalsIgnoreCase( name))
      {
        sp.useCount++;
        System.out.println( "ServerProxy.open Server: " + sp.serverName + "  Count: " + sp.useCount);

        // A live connection is reused at once. Otherwise the dead handle is dropped and the
        // session replaced by as, even when as is null, before setup runs after the loop.
        if( sp.pingNIsp())
        {
          return sp;
        }

        sp.rnp = null;
        sp.aSession = as;                  // old aSession could be bad
        break;
      }
    }

    // The loop ends with i equal to the size only when no entry matched.
    if( i >= serverList.size())
    {
      sp = new ServerProxy( name, as);
      serverList.addElement( sp);

      // To cleanup remote NLMs we have to hook into the driver
      if( serverList.size() <= 1)
      {
        // Only add first serverProxy as cleanup
        Driver.getInstance().setCleanUp( sp);
      }

      sp.useCount++;
      System.out.println( "ServerProxy.open Server: " + sp.serverName + "  Count: " + sp.useCount);
    }

    // Setup runs both for a new proxy and for a reused one whose connection failed the ping.
    if( sp.remoteProxySetupWithWait())
    {
      return sp;
    }

    // On failure this open's count is undone; an entry left at zero is removed, while one still
    // used by other callers stays registered.
    if( sp.useCount > 0)
    {
      sp.useCount--;
    }

    if( sp.useCount == 0)
    {
      serverList.removeElement( sp);
    }


    return null;
  }

  /**
   * Line mode: each non-empty line of the host file becomes one element.
   */
  private Vector parseHostNames( String hostNames)
  {
    return( parseHostNames( hostNames, false));
  }

  /**
   * Splits on newlines, or with useSpace on the default whitespace set of StringTokenizer; empty
   * tokens never appear. Null input gives an empty vector.
   */
  private Vector parseHostNames( String hostNames, boolean useSpace)
  {
    Vector sV;
    StringTokenizer st;
    sV = new Vector();
    if( hostNames == null)
    {
      return new Vector();
    }

    if( useSpace != true)
    {
      st = new StringTokenizer( hostNames, "\n");
    }
    else
    {
      st = new StringTokenizer( hostNames);
    }

    try
    {
      while( st.hasMoreTokens())
      {
        if( sV == null)
        {
          sV = new Vector();
        }

        sV.addElement( st.nextToken());
      }
    }
    catch( NoSuchElementException ex)
    {
      System.out.println( ex);
      sV = new Vector();
    }

    return sV;
  }

  /**
   * Sends PRINT_HELLO and reports true only when both sysCode and providerCode are zero; no
   * connection, or any exception during the send, gives false.
   */
  private boolean pingNIsp()
  {
    if( rnp == null)
    {
      return false;
    }

    RemoteResponse response=null;
    boolean retcode;

    try
    {
      response = rnp.sendCommand( PRINT_HELLO, null, 0);
    }
    catch( Exception ex)
    {
      System.out.println( "RemoteNLMProxy.pingInstprox:Exception during send: " + ex);
      return false;
    }

    if( response.sysCode == 0 &&
            response.providerCode == 0)
      retcode = true;
    else
      retcode = false;

    System.out.println( "Retcode from PING instprox is: " + retcode);
    return( retcode);
  }

  /**
   * reloads netware IP configuration files
   * @return error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int reloadIPConfigFiles() throws InstallException		
  {
    // Takes no parameters and returns providerCode.
    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( RELOAD_IP_CONFIG_FILES, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "checkNiciStatus sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  final boolean remoteProxySetup()
  {
    FileLocation fl;

    // Already connected: nothing to do, and nested setup calls made while connecting end here.
    if( rnp != null)
    {
      return true;
    }

    rnp = null;

    // Guarantees a count of at least one for a proxy that is being used, even one reached without
    // open.
    if( useCount == 0)
    {
      useCount++;
    }

    try
    {
      // With a session the server's SYS:\system location is validated first, which may prompt for
      // a login through LoginPrompter; without one this step is skipped.
      if( aSession != null)
      {
        fl = new FileLocation( serverName + "\\SYS:\\system",
                               new LoginPrompter( aSession), 
                               new DiskPrompter());
        fl.validate( false, false);
        System.out.println( "Finished Validate.");
      }

      System.out.println( "Current: " + getCurrentWorkingDirectory());
      System.out.println( "Server Name is " + serverName);
      fl = new FileLocation( makeUpdatePath( "install"), null, null);
      // instprox.nlm is taken from the update path when it exists there, otherwise from the source
      // install directory, and RemoteNLMProxy is given that directory.
      if( fl.fileExists( "instprox.nlm"))
      {
        rnp = new RemoteNLMProxy( serverName, "instprox", "instprox.nlm", makeUpdatePath( "install"));
        System.out.println( "Finished Copying Instprox.nlm update");
      }
      else
      {
        rnp = new RemoteNLMProxy( serverName, "instprox", "instprox.nlm",
                                        getSourcePath() + getSourcePathSeparator() + "install");
        System.out.println( "Finished Copying Instprox.nlm");
        System.out.println( "SourcePath is " + getSourcePath());
      }

      // One retry after a 15 second delay; a second failure drops the handle and reports false.
      if( pingNIsp() == false)
      {
        System.out.println( "No ping response from INSTPROX. Waiting 15 seconds to try again...");
        Util.delay( 15000);
        if( pingNIsp() == false)
        {
          System.out.println( "RemoteNLMProxy.connect:Could not communicate with instprox.nlm");
          rnp = null;
          return false;
        }
      }

      // The encoding has to be set before commands that send or read strings; the code page
      // request itself carries no parameters, so it works under the default Cp437.
      int codepage = getDOSCodePage();
      changeCharacterEncoding( codepage);
      System.out.println( "DOSCodePage= " + codepage + "  characterEncoding= " + characterEncoding);

      System.out.println( "Remote Access Complete");
      return true;
    }
    catch( InstallException ex)
    {
      // Any InstallException, from validation, proxy creation or the code page query, leaves the
      // proxy unconnected and setup reports false.
      System.out.println( "NSIException issuing remote proxy: (remoteProxySetup)");
      ex.printStackTrace();
    }

    rnp = null;
    return false;
  }

  /**
   * Runs remoteProxySetup inside a please-wait dialog for the outermost call and directly for
   * nested ones, with waiting telling the two apart.
   */
  private boolean remoteProxySetupWithWait()
  {
    try
    {
      if( waiting == false)
      {
        waiting = true;

        class MyPleaseWait extends PleaseWaitAction
        {
          boolean retVal;

          public void action()
          {
            retVal = remoteProxySetup();
          }
        }
        MyPleaseWait mpw = new MyPleaseWait();
        mpw.display( getMessage( "ServerProxy.AccessingServer"));

        waiting = false;

        // The result is read from retVal after display returns.
        return mpw.retVal;
      }

      // A nested call, such as the reconnect in sendProxyCommand running inside a dialog action,
      // sets up directly.
      return remoteProxySetup();
    }
    catch( final InterruptedException ie)
    {
      // Interruption and checked exceptions become false; runtime exceptions are rethrown
      // unchanged.
      return false;
    }
    catch( final RuntimeException re)
    {
      throw re;
    }
    catch( final Exception e)
    {
      return false;
    }
  }

  /**
   * Disconnects and then unlinks each helper file this proxy copied into SYS:\system, clearing a
   * flag only when its unlink succeeds; a failure is logged and the flag stays set. It does
   * nothing when not connected, so files copied before a disconnect stay in place.
   */
  private void remoteProxyTearDown()
  {
    FileLocation fl;

    if( rnp == null)
    {
      return;
    }

    disconnect();

    if( nwi_copied == true)
    {
      try
      {
        System.out.println( "ServerProxy unlinking " + serverName + "\\SYS:\\system\\nwi.nlm");
        // A fresh FileLocation without prompters is validated for each file before the unlink.
        fl = new FileLocation( serverName + "\\SYS:\\system", null, null);
        fl.validate( false, false);
        fl.unlink( "nwi.nlm");

        nwi_copied = false;
      }

      catch( InstallException ne)
      {
        System.out.println( "NSIException unlinking files");
      }
    }

    if( nwids_copied == true)
    {
      try
      {
        System.out.println( "ServerProxy unlinking " + serverName + "\\SYS:\\system\\nwids.nlm");
        fl = new FileLocation( serverName + "\\SYS:\\system", null, null);
        fl.validate( false, false);
        fl.unlink( "nwids.nlm");

        nwids_copied = false;
      }

      catch( InstallException ne)
      {
        System.out.println( "NSIException unlinking files");
      }
    }

    if( ccs_copied == true)
    {
      try
      {
        System.out.println( "ServerProxy unlinking " + serverName + "\\SYS:\\system\\ccscheck.nlm");
        fl = new FileLocation( serverName + "\\SYS:\\system", null, null);
        fl.validate( false, false);
        fl.unlink( "ccscheck.nlm");

        ccs_copied = false;
      }

      catch( InstallException ne)
      {
        System.out.println( "NSIException unlinking files");
      }
    }

    if( dhcp_copied == true)
    {
      try
      {
        System.out.println( "ServerProxy unlinking " + serverName + "\\SYS:\\system\\dhcputil.nlm");
        fl = new FileLocation( serverName + "\\SYS:\\system", null, null);
        fl.validate( false, false);
        fl.unlink( "dhcputil.nlm");

        dhcp_copied = false;
      }

      catch( InstallException ne)
      {
        System.out.println( "NSIException unlinking files");
      }
    }
  }

  /**
   * Writes an empty host file.
   */
  public int removeAllHostEntries() throws InstallException
  {
    return( setHostNameFile( ""));
  }

  public int removeHostEntry( String ipAddressV, String name) throws InstallException
  {
    boolean foundEntry=false;
    Vector sV;
    String hostNameV;
    Vector hostNameLV;

    hostNameLV = getAllHostNames();

    if( hostNameLV != null)
    {

      for( int i = 0; i < hostNameLV.size(); i++)
      {
        hostNameV = (String) hostNameLV.elementAt( i);
        sV = parseHostNames( hostNameV, true);
        if( compareHostNames( ipAddressV, sV) != null &&
                compareHostNames( name, sV) != null)
        {
          hostNameLV.removeElementAt( i);
          foundEntry = true;
          break;
        }
      }

      if( foundEntry == true)
      {
        return( setHostNameFile( hostNameLV));
      }

      return -1;
    }

    return -1;
  }

  public int restoreCPData() throws InstallException
  {
    if( remoteProxySetupWithWait())
    {
      // Sent without the please-wait dialog, like deleteCPDataSaveFile and saveCPData.
      RemoteResponse response = sendProxyCommand( CPDATA_RESTORE, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "restoreCPData sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }
  
  public int saveCPData() throws InstallException
  {
    if( remoteProxySetupWithWait())
    {
      // Sent without the please-wait dialog, like deleteCPDataSaveFile and restoreCPData.
      RemoteResponse response = sendProxyCommand( CPDATA_SAVE, null, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "saveCPData sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Sends one command on the current connection; returns null when not connected, and also when a
   * reconnect or the resend fails.
   */
  RemoteResponse sendProxyCommand( int command, byte[] paramData, int length)
  {
    RemoteResponse response=null;

    if( rnp == null)
    {
      System.out.println( "remoteProxySetup has not been executed.");
      return response;
    }

    try
    {
      response = rnp.sendCommand( command, paramData, length);
    }
    catch( InstallException ex)
    {
      // reconnect once and retry the command
      try
      {
        // On a send failure the connection is dropped and rebuilt once, then the same command and
        // payload are sent again.
        rnp = null;

        if( remoteProxySetupWithWait())
        {
          response = rnp.sendCommand( command, paramData, length);
        }
        else
        {
          System.out.println( "remoteProxySetup retry failed.");
          return null;
        }
      }
      catch( InstallException ex1)
      {
        System.out.println( "NSIException issuing remote proxy (sendProxyCommand)");
        return null;
      }
    }

    return response;
  }

  /**
   * The outermost call shows the ServerProxy.AccessingServer dialog and runs the send as its
   * action; a call made while waiting is set sends directly. The arguments reach the action
   * through fields of the local class.
   */
  RemoteResponse sendProxyCommandWithWait( int command, byte[] paramData, int length)
  {
    try
    {
      if( waiting == false)
      {
        waiting = true;

        class MyPleaseWait extends PleaseWaitAction
        {
          int command;
          byte[] paramData;
          int length;
          RemoteResponse retVal;

          public void action()
          {
            retVal = sendProxyCommand( command, paramData, length);
          }
        }

        MyPleaseWait mpw = new MyPleaseWait();
        mpw.command = command;
        mpw.paramData = paramData;
        mpw.length = length;
        mpw.display( getMessage( "ServerProxy.AccessingServer"));

        waiting = false;
        return mpw.retVal;
      }

      return sendProxyCommand( command, paramData, length);
    }
    catch( final InterruptedException ie)
    {
      // Interruption or a checked exception yields null, which the callers here turn into an
      // InstallException; runtime exceptions pass through.
      return null;
    }
    catch( final RuntimeException re)
    {
      throw re;
    }
    catch( final Exception e)
    {
      return null;
    }
  }

  public int setHostEntry( String name, String ipAddressV, boolean isPrimary) throws InstallException
  {
    Vector sV;
    String hostName;
    Vector hostNameLV;

    hostNameLV = getAllHostNames();

    if( hostNameLV != null)
    {
      for( int i = 0; i < hostNameLV.size(); i++)
      {
        hostName = (String) hostNameLV.elementAt( i);
        sV = parseHostNames( hostName, true);
        if( compareHostNames( name, sV) != null)
        {
          hostNameLV.removeElementAt( i);
          break;
        }
      }
    }
    else
    {
      hostNameLV = new Vector();
    }

    if( isPrimary == true)
    {
      hostNameLV.insertElementAt( new String( (name + " " + ipAddressV)), 0);
    }
    else
    {
      hostNameLV.addElement( new String( (name + " " + ipAddressV)));
    }

    return( setHostNameFile( hostNameLV));
  }

  /**
   * Replaces the whole host file with the given text; null throws.
   */
  public int setHostName( String hostNames) throws InstallException
  {
    return( setHostNameFile( hostNames));
  }

  private int setHostNameFile( String hostNames) throws InstallException
  {
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( hostNames == null)
      {
        // A null text throws, while an empty string is allowed and clears the file.
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( hostNames);
      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( SET_HOST_NAME, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "setHostName sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Joins the lines, each followed by a newline, so lines a and b give a, newline, b, newline; a
   * null or empty vector writes an empty file.
   */
  private int setHostNameFile( Vector hostNameLV) throws InstallException
  {
    String hostName = new String( "");
    String hostNameV;
    
    if( hostNameLV != null)
    {
      for( int i = 0; i < hostNameLV.size(); i++)
      {
        hostNameV = (String) hostNameLV.elementAt( i);
        hostName = hostName.concat( hostNameV).concat( "\n");
      }

    }

    return( setHostNameFile( hostName));
  }

  /**
   * Sets the status of the protocol
   * @param boardName
   * @param protocolName
   * @param count
   * @return error code
   * @exception com.novell.application.install.util.InstallException
   */
  public int setProtocolStatus( String boardName, String protocolName, int count)
              throws InstallException
  {
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( boardName == null)
        baos.putString( "");
      else
        baos.putString( boardName);

      if( protocolName == null)
        baos.putString( "");
      else
        baos.putString( protocolName);

      // The count follows the two strings as an int.
      baos.putInt( count);
      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( SET_PROTOCOL_STATUS, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "setProtocolStatus sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * starts the upgrades
   * @param mediaPath
   * @param nwDirectory
   * @param newArgs
   * @return int
   * @exception com.novell.application.install.util.InstallException
   */
  public int startUpgrade( String mediaPath, String nwDirectory,
                           String newArgs) throws InstallException
  {
    // All three strings are required and written in the order media path, directory, arguments;
    // the first null one throws before connecting.
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( mediaPath == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( mediaPath);

      if( nwDirectory == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( nwDirectory);

      if( newArgs == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( newArgs);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( START_UPGRADE, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "startUpgrade sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  public String toString()
  {
    return serverName;
  }

  /**
   * detaches from network
   * @param network
   * @return int
   * @exception com.novell.application.install.util.InstallException
   */
  public int unBindIP( String network) throws InstallException
  {
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( network == null)
        baos.putString( "");
      else
        baos.putString( network);

      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    // Copies nwi.nlm first, as bindIP does; only the network string is sent and providerCode is
    // returned.
    if( remoteProxySetupWithWait())
    {
      if( !copy_nwi_file())
        throw new InstallException( "Error copying/loading NWI.NLM file:");

      RemoteResponse response = sendProxyCommandWithWait( UNBIND_IP, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "unBindIP sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Unloads the NLM
   * @param nlmName
   * @return int
   * @exception com.novell.application.install.util.InstallException
   */
  public int unloadNLM( String nlmName) throws InstallException
  {
    // Counterpart of loadNLM under UNLOAD_NLM; a null name throws before connecting.
    byte[] paramData;

    try
    {
      NISByteArrayOutputStream baos = new NISByteArrayOutputStream( characterEncoding);

      if( nlmName == null)
      {
        throw new InstallException( "Error input parameter missing");
      }

      baos.putString( nlmName);
      paramData = baos.toByteArray();
    }
    catch( UnsupportedEncodingException pwdbad)
    {
      pwdbad.printStackTrace();
      throw new InstallException( "Error output encoding: " + pwdbad);
    }
    catch ( ArrayIndexOutOfBoundsException ce)
    {
      ce.printStackTrace();
      throw new InstallException( "Error out of bounds: " + ce );
    }

    if( remoteProxySetupWithWait())
    {
      RemoteResponse response = sendProxyCommandWithWait( UNLOAD_NLM, paramData, 0);

      if( response == null)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): null");

      System.out.println( "unloadNLM sysCode= " + response.sysCode + " providerCode= " + response.providerCode);

      if( response.sysCode != 0)
        throw new InstallException( "Error issuing remote proxy (sendProxyCommand): " + response.sysCode);

      return response.providerCode;
    }

    throw new InstallException( "Error issuing remote proxy (sendProxyCommand): 0");
  }

  /**
   * Holder that dhcpRequest fills in field order; as an inner class it can only be created through
   * a ServerProxy instance.
   */
  public class DhcpResults
  {
    public String ipAddress;
    public String netMask;
    public String router;
    public String dnsAddress1;
    public String dnsAddress2;
    public String dnsAddress3;
    public String domain;
    public String daAddress1;
    public String daAddress2;
    public String daAddress3;
    public String scopeList;
  }
}
