/*
 * Installs the PKI component on a target server as one InstallProduct step. registerSettingsPanels
 * opens PkisInst.log, which outputInformation writes to. initialize loads the message file that
 * supplies every dialog text. applySettings then reads the destination's tree, context and server
 * name, edits autoexec.ncf and products.dat, reloads the PKI module, and gathers admin credentials
 * and three referrals. It then drives a JNIWrap session that creates the PKI objects behind a
 * retry dialog, writes marker logs and the trusted root certificate, and imports that certificate
 * into keystores through console commands.
 */
package com.novell.application.install.pkis20;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ndsnt.JNDSINative;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.cobra.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallRuntimeCancelException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.security.install.pki.JNIWrap;
import com.novell.security.install.pki.OSUtil;
import com.novell.security.install.pki.intWrapper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

import novell.jclient.JCReferral;

public class PkisInstallProduct extends InstallProduct
{
	/**
	 * Fetched at the start of applySettings. Its path is saved in m_Path and set back at the end,
	 * and the non-NETWARE file writers take their FileLocation from it.
	 */
	private InstallLocationProxy	m_destFileLocation = null;
	/**
	 * Root path of the destination, used as the base for the etc/certserv, public and system
	 * folders.
	 */
	private String		m_Path         			   = "";
	/**
	 * These three are set by applySettings before any referral lookup, and getMasterReferral
	 * builds its DN from all of them.
	 */
	private String		m_serverName   			   = "";
	private String		m_serverContext			   = "";
	private String		m_treeName     			   = "";
	/**
	 * Stays null until registerSettingsPanels opens it. outputInformation checks for null, so
	 * logging before that goes only to the console.
	 */
	private DataOutputStream  m_logFile            = null;
	/**
	 * Created in initialize. ReportError and applySettings dereference it, so initialize must run
	 * before them.
	 */
	private PropertiesMsgFile msgFile;
	/**
	 * While true, the referral helpers use a server proxy instead of JNDSINative. applySettings
	 * also writes the certificate files and builds the keystore even when the OS type is not
	 * NETWARE.
	 */
	private boolean     remoteNWUpgrade = true;

	/**
	 * Filled in applySettings. A null referral means its connectToReferral call is skipped.
	 */
	private JCReferral m_MasterReferral				= null;
	private JCReferral m_LocalReferral				= null;
	private JCReferral m_TreeReferral				= null;

	private boolean    debug_msg_boxes = false;

	private MessageBox box = null;

	static final long serialVersionUID = 1482975758260998422L;

	/*
	 * Display an error.
	 */
	private void ReportError( String errorString )
	{
		// A null message is logged as a placeholder text, so the log shows the error case either
		// way.
		if ( errorString != null )
			outputInformation ( "ReportError: reporting error '" + errorString + "'." );
		else
			outputInformation ( "ReportError: <errorString is null...>" );

		MessageBox box = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(),
										msgFile.getMessage( "Error.installTitle"),
										errorString,
										3,
										0);
	}

	/**
	 * Swallows every exception, including the NullPointerException raised when
	 * registerSettingsPanels never opened the log.
	 */
	private void closeLog()
	{
		try
		{
			m_logFile.close();
		}catch(Exception e){};
	}

	/**
	 * Runs the whole install in three phases. The first gathers names, credentials and referrals,
	 * and each of its three handlers stops the install only when a required value is still
	 * missing. The second drives JNIWrap and can return early when the user cancels. The third
	 * imports RootCert.der into keystores on the server. Every early return closes the log first.
	 */
	public void applySettings()
	{
		// Stays null if the JNIWrap constructor throws. The finally block's try then absorbs the
		// NullPointerException from destroyContext.
		JNIWrap 	  pki 			= null;

		// constant for MessageBox types
		final int RETRY_CANCEL = 6;

		// constants for MessageBox buttons
		final int IDRETRY = 3;
		final int IDCANCEL = 4;

		// constants for MessageBox icon styles
		final int ERROR_MESSAGE = 2;

		FileLocation fl			= null;
		String       treeName   = "";
		String       serverContext			= "";
		String       serverDN   = "";
		// user and password start empty. An exception thrown before they are filled therefore
		// makes each handler's length test true, and the install stops. Once both are set, a
		// handler lets execution fall through into the PKI step.
		String       userDN     = "";
		String       user       = "";
		String       userContext= "";
		String       password   = "";

		try
		{
			// Index 0 selects the first destination registered for this product.
			m_destFileLocation = getDestinationLocation( 0 );
			outputInformation ( "getDestinationLocation(0) returned" );

			m_Path = m_destFileLocation.getPath();
			outputInformation ( "destFileLocation.getPath() = " + m_Path );

			// Source of the tree name, context and server name read below.
			fl = m_destFileLocation.getFileLocation();
			outputInformation ( "destFileLocation.getFileLocation() = " + fl );

			treeName = fl.getTreeName();
			outputInformation ( "treeName = " + treeName );

			serverContext = fl.getServerContext();
			outputInformation ( "serverContext = " + serverContext );
			// Strip the typed attribute names (e.g. "o=") from the context
			if ( serverContext.indexOf("=") != -1 )
			{
				// Reversing lets the value before each '=' be cut up to the next '.'. For
				// "ou=dev.o=org" the reversed text is "gro=o.ved=uo". The loop appends "gro" (0 to
				// 3), then ".ved" (5 to 9), then finds no further '.'. Reversing "gro.ved" gives
				// "dev.org".
				StringBuffer buf = new StringBuffer(serverContext);
				String revCntxt = new String(buf.reverse().toString());
				outputInformation("revCntxt = " + revCntxt);
				StringBuffer cntxt = new StringBuffer();
				int begin = 0;
				int equal = revCntxt.indexOf("=", begin);
				while (equal != -1)
				{
					outputInformation("begin = " + begin);
					outputInformation("equal = " + equal);
					cntxt.append(revCntxt.substring(begin, equal));
					outputInformation("cntxt = " + cntxt);
					begin = revCntxt.indexOf(".", equal);
					if (begin != -1)
					{
						equal = revCntxt.indexOf("=", begin);
					}
					else
					{
						equal = -1;
					}
				}
				serverContext = cntxt.reverse().toString();
			}
			outputInformation ( "serverContext = " + serverContext );

			m_serverName = fl.getServerName();
			outputInformation ( "m_serverName = " + m_serverName );

			//
			// Set serverDN
			//
            serverDN = m_serverName + "." + serverContext;
			outputInformation ( "serverDN = " + serverDN );

			//
			// Start everything up
			//

			m_serverContext = serverContext;
			// getMasterReferral reads m_serverContext and m_treeName, so both must be set before
			// the referral lookups below.
			m_treeName = treeName;

			//Turn on the pki nlm autoload
			modifyNCF( m_serverName, "PKI.NLM", "LOAD PKI.NLM" );

			//Update the products.dat database
			updateProductsDatFile();

			//load pki.nlm dependencies
			if (loadPKI() != 0)
			{
				// loadPKI returns -1 only after it has already shown the remote-load error, so the
				// install just closes the log and stops.
				closeLog();
				return;
			}

			// adminID holds the admin DN. When it is empty, the login loop below prompts for one.
			userDN = CpData.getData("adminID");

			//
			// We have to get the user name from somewhere
			//
			if (userDN == null || userDN.length() == 0)
			{
				outputInformation("userDN was null, we need to log in.");
				NSIAuthenticator n = new NSIAuthenticator();
				// Prompts up to ten times. After each prompt it rereads adminID and the password
				// stored under that DN. The loop ends as soon as a DN and a non-empty password are
				// both present.
				int i = 0;
				do
				{
					outputInformation("Login attempt = " + i);
					n.getUserWithAdminRights(null, "");
					userDN = CpData.getData("adminID");
					outputInformation("userDN = " + userDN);
					// CpData keys the password by the user DN itself.
					password = CpData.getData(userDN);

					if ( password == null || password.length() == 0 )
						outputInformation("password is null or zero length");
					else
						outputInformation("password is no longer null");

					i++;
				} while ((userDN == null || password == null || password.length() == 0) && i < 10);
				outputInformation("userDN returned from NSIAuthenticator.getUserWithAdminRights = " + userDN);
			}

			if ((userDN == null || userDN.length() == 0))
			{
				// A missing DN becomes a NullPointerException. Because user is still empty, the
				// handler below logs the state and stops the install.
				throw new NullPointerException();
			}

			//
			// If we don't have the password yet, look it up in NIS.
			//
			if ((password == null || password.length() == 0 ))
			{
				// Reached when adminID was already set, so no login prompt ran. The password is
				// read from CpData under the DN key.
				password = CpData.getData(userDN);
				if ( password == null || password.length() == 0)
				{
	 				throw new NullPointerException();
				}
			}

			outputInformation("userDN returned from NIS = " + userDN);
			//
			// The userDN may begin with a '.'; remove it if it does.
			//
			if (userDN.indexOf(".") == 0)
			{
				// For example, ".admin.dev.org" becomes "admin.dev.org".
				userDN = userDN.substring(1);

				outputInformation("'fixed' userDN = " + userDN);
			}

			//
			// We need to take the userName and the userContext to be sent to the
			// jni wrap.
			//
			int firstDot = userDN.indexOf(".");
			// "admin.dev.org" splits into user "admin" and userContext "dev.org". A DN with no dot
			// makes firstDot -1, and substring throws StringIndexOutOfBoundsException.
			user = userDN.substring(0, firstDot);
			outputInformation("user = " + user);

			userContext = userDN.substring((firstDot + 1), userDN.length());
			outputInformation("userContext = " + userContext);


			//Get the master, tree and local referrals.

	        m_MasterReferral = getMasterReferral();
	        outputInformation("m_MasterReferral = " + m_MasterReferral);

	        // Each getter logs its own failures and returns null instead of throwing.
	        m_TreeReferral = getTreeReferral();
	        outputInformation("m_TreeReferral = " + m_TreeReferral);

	       	m_LocalReferral = getLocalReferral();
	        outputInformation("m_LocalReferral = " + m_LocalReferral);


		}
		catch (NoClassDefFoundError e)
		{
			outputInformation(e.toString());

			System.out.println(e.toString());
			System.out.flush();

			// The install stops here only when one of these values is null, or the user or
			// password is empty; otherwise execution continues into the PKI step below. The two
			// handlers that follow use the same test.
			if (treeName == null || serverContext == null || m_serverName == null ||
				user == null || password == null || serverDN == null ||
				user.length() == 0 || password.length() == 0)
			{
				ReportError( msgFile.getMessage("Error.NoClassDefFoundError") );
				outputInformation ( "pkis install is not able to continue" );
				outputInformation ( "Potentially bad variables:" );
				outputInformation ( "     destFileLocation.getPath() = " + m_Path );
				outputInformation ( "     destFileLocation.getFileLocation() = " + fl );
				outputInformation ( "     treeName = " + treeName );
				outputInformation ( "     serverContext = " + serverContext );
				outputInformation ( "     m_serverName = " + m_serverName );
				outputInformation ( "     serverDN = " + serverDN );
				outputInformation ( "     treeName = " + treeName );
				outputInformation ( "     userDN = " + userDN );
				outputInformation ( "     user = " + user );
				outputInformation ( "     userContext = " + userContext );
				closeLog();
				return;
			}
		}
		catch ( NullPointerException npe )
		{
			// Unlike the other two handlers, this one logs the variables before its test, so they
			// are recorded even when execution continues.
			outputInformation ( "we got a null pointer exception in register settings panels" );
			outputInformation ( "Potentially bad variables:" );
			outputInformation ( "     destFileLocation.getPath() = " + m_Path );
			outputInformation ( "     destFileLocation.getFileLocation() = " + fl );
			outputInformation ( "     treeName = " + treeName );
			outputInformation ( "     serverContext = " + serverContext );
			outputInformation ( "     m_serverName = " + m_serverName );
			outputInformation ( "     serverDN = " + serverDN );
			outputInformation ( "     treeName = " + treeName );
			outputInformation ( "     userDN = " + userDN );
			outputInformation ( "     user = " + user );
			outputInformation ( "     userContext = " + userContext );

			npe.printStackTrace();
			System.out.println ( npe.toString() );
			System.out.flush();

			if (treeName == null || serverContext == null || m_serverName == null ||
				user == null || password == null || serverDN == null ||
				user.length() == 0 || password.length() == 0)
			{
				ReportError( msgFile.getMessage("Error.NullException") );
				outputInformation ( "pkis install is not able to continue" );
				closeLog();
				return;
			}
		}
		catch ( InstallException ie )
		{
			// loadPKI rethrows any unexpected throwable as an InstallException, which lands here.
			ie.printStackTrace();
			System.out.println ( ie.toString() );
			System.out.flush();

			if (treeName == null || serverContext == null || m_serverName == null ||
				user == null || password == null || serverDN == null ||
				user.length() == 0 || password.length() == 0)
			{

				ReportError( msgFile.getMessage("Error.InstallException") );
				outputInformation ( "pkis install is not able to continue" );
				outputInformation ( "Potentially bad variables:" );
				outputInformation ( "     destFileLocation.getPath() = " + m_Path );
				outputInformation ( "     destFileLocation.getFileLocation() = " + fl );
				outputInformation ( "     treeName = " + treeName );
				outputInformation ( "     serverContext = " + serverContext );
				outputInformation ( "     m_serverName = " + m_serverName );
				outputInformation ( "     serverDN = " + serverDN );
				outputInformation ( "     treeName = " + treeName );
				outputInformation ( "     userDN = " + userDN );
				outputInformation ( "     user = " + user );
				outputInformation ( "     userContext = " + userContext );
				closeLog();
				return;
			}
		}

		int returnStatus             = 0;
		// Out-parameter that createPKIObjects fills with a negative code. When the returned status
		// is nonzero, that code picks the retry message.
		intWrapper returnInfo = new intWrapper(0);
		if (returnInfo == null)
		{
			outputInformation("Couldn't create a new intWrapper!");
		}

		try
		{
			// Receives the stripped context and the split user name and context. After a handler
			// chose to continue, these are whatever values were reached.
			pki = new JNIWrap(treeName, m_serverName, serverContext, user, userContext, password);

			// Master, tree and local referrals are tried in that order. Each has its own try, so
			// one failed connection is logged and the others are still attempted.
			if ( m_MasterReferral != null )
			{
				try
				{
					outputInformation("m_MasterReferral.getRawReferral = " + m_MasterReferral.getRawReferral().toString());
					pki.connectToReferral( m_MasterReferral.getRawReferral(), JNIWrap.MASTER_REFERRAL);
				}
				catch ( Throwable t )
				{
					outputInformation("Failed Master Referral, " + t.toString());
				}
			}

			if ( m_TreeReferral!= null )
			{
				try
				{
					outputInformation("m_TreeReferral.getRawReferral = " + m_TreeReferral.getRawReferral().toString());
					pki.connectToReferral( m_TreeReferral.getRawReferral(), JNIWrap.TREE_REFERRAL);
				}
				catch ( Throwable t )
				{
					outputInformation("Failed Tree Referral, " + t.toString());
				}
			}

			if ( m_LocalReferral != null )
			{
				try
				{
					outputInformation("m_LocalReferral.getRawReferral = " + m_LocalReferral.getRawReferral().toString());
					pki.connectToReferral( m_LocalReferral.getRawReferral(), JNIWrap.LOCAL_REFERRAL );
				}
				catch ( Throwable t )
				{
					outputInformation("Failed Local Referral, " + t.toString());
				}
			}

			// Runs before createPKIObjects, which may depend on the CA it finds.
			pki.findOrganizationalCA();

			// Leaves the IP and DNS fields on pki unset when the server cannot supply them.
			setIPAndDNSInfo(pki);

			outputInformation("***************** pki.createPKIObjects ***************");
			boolean retry;
			// Repeats createPKIObjects while the user picks Retry. Any other answer either returns
			// (Cancel) or falls out of the loop and continues as if creation succeeded.
			do
			{
				int    response   = 0;
				retry = false;

				// Cleared on every pass so a code from an earlier attempt is never reused.
				returnInfo.setVal(0);

				returnStatus = pki.createPKIObjects(returnInfo);

				outputInformation("pki.CreateObjects returned "+Integer.toString(returnStatus));
				outputInformation("returnInfo is "+Integer.toString(returnInfo.getVal()));

				//display an error message if necessary.

				if (returnStatus != 0)
				{
					String errMsg;
					// Codes -1 to -6 each select a message, formatted with the status. For
					// example, status 12 with code -5 shows Retry.OrgCA_not_created filled with
					// "12". Any other code gets the same text as -6.
					switch (returnInfo.getVal())
					{
					case -6:
						errMsg = MessageFormat.format(msgFile.getMessage("Retry.UnknownProblem"), new String[]{Integer.toString(returnStatus)});
						break;

					case -5:
						errMsg = MessageFormat.format(msgFile.getMessage("Retry.OrgCA_not_created"), new String[]{Integer.toString(returnStatus)});
						break;

					case -4:
						errMsg = MessageFormat.format(msgFile.getMessage("Retry.Certs_not_created"), new String[]{Integer.toString(returnStatus)});
						break;

					case -3:
						if (OSUtil.getOSType() == OSUtil.NETWARE)
						{
							writeOutIPCertLog();
						}
						errMsg = MessageFormat.format(msgFile.getMessage("Retry.DNS_cert_not_created"), new String[]{Integer.toString(returnStatus)});
						break;

					case -2:
						if (OSUtil.getOSType() == OSUtil.NETWARE)
						{
							writeOutDNSCertLog();
						}
						errMsg = MessageFormat.format(msgFile.getMessage("Retry.IP_cert_not_created"), new String[]{Integer.toString(returnStatus)});
						break;

					case -1:
						errMsg = MessageFormat.format(msgFile.getMessage("Retry.SAS_not_created"), new String[]{Integer.toString(returnStatus)});
						break;

					default:
						errMsg = MessageFormat.format(msgFile.getMessage("Retry.UnknownProblem"), new String[]{Integer.toString(returnStatus)});
						break;
					}
					outputInformation("Retry prompt: " + errMsg);
					MessageBox box = new MessageBox(ToolKit.getDefaultToolKit().getCurrentFrame(),
										msgFile.getMessage("Error.installTitle"),
										errMsg,
										RETRY_CANCEL,
										ERROR_MESSAGE);

					// display blocks until a button is pressed and returns its id, compared below
					// with IDRETRY and IDCANCEL.
					response = box.display();
					box.dispose();

					if (response == IDRETRY)
					{
						outputInformation("User chose to retry.");
						retry = true;
						outputInformation("************** Retry pki.createPKIObjects *************");
					}
					else if (response == IDCANCEL)
					{
						outputInformation("User chose NOT to retry.");
						// Only code -6 aborts the whole install through Driver. The other codes
						// just end this product's step.
						if (returnInfo.getVal() == -6)
						{
							/*
							 * the Organizational CA can't be reached, abort
							 */
							outputInformation("Cannot contact the Organizational CA, must abort the install");
							Driver.getInstance().abortError( new InstallRuntimeCancelException( "Canceling the install for a fatal error" ) );
						}
						// Returning here skips the log, root-cert and keystore steps. The finally
						// block still destroys the PKI context.
						closeLog();
						return;
					}
					else
					{
						// retry stays false here, so the loop ends and the file-writing step still
						// runs.
						outputInformation("The retry box returned an invalid value!");
					}
				}
			}while (retry == true);

			outputInformation("remoteNWUpgrade    = " + remoteNWUpgrade);
			outputInformation("OSUtil.getOSType() = " + OSUtil.getOSType());
			outputInformation("OSUtil.NETWARE     = " + 1);
			outputInformation("OSUtil.WINDOWS_XX  = " + 2);
			if (OSUtil.getOSType() == OSUtil.NETWARE || remoteNWUpgrade == true)
			{
				outputInformation("Going to write out IPCert.log, DNSCert.log, and RootCert.der.");
				writeOutIPCertLog();
				writeOutDNSCertLog();
				// Writes RootCert.der into the public folder, where the keystore step below looks
				// for it.
				writeOutTrustedRootCert(pki);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.toString());
			System.out.flush();
			// The message must match this exact text, ignoring case, to get the dedicated export
			// dialog. Every other exception shows the generic PKI error with its text.
			if (e.getMessage() != null && e.getMessage().compareToIgnoreCase("Could not export the trusted root, error -601") == 0 )
			{
				ReportError( msgFile.getMessage("Error.CouldntExportTrustedRoot") );
			}
			else
			{
				ReportError( MessageFormat.format(msgFile.getMessage("Error.PKIError"), new String[]{e.toString()}));
			}
		}
		finally
		{
			try
			{
				// Runs on every exit from the try above, including the return after Cancel.
				pki.destroyContext();
			}catch(Exception e){}
		}

		outputInformation("remoteNWUpgrade    = " + remoteNWUpgrade);
		outputInformation("OSUtil.getOSType() = " + OSUtil.getOSType());
		outputInformation("OSUtil.NETWARE     = " + 1);
		outputInformation("OSUtil.WINDOWS_XX  = " + 2);
		// The catch above does not return, so the keystore step is still attempted after a PKI
		// error.
		if (OSUtil.getOSType() == OSUtil.NETWARE || remoteNWUpgrade == true)
		{
			outputInformation("Creating the java keystore");
			FileLocation s = null;
			try
			{
				outputInformation("m_Path = " + m_Path);

				// Looks in system first, then public. When neither holds RootCert.der, s stays
				// null and no console commands are sent.
				s = new FileLocation(m_Path+"/system");
				if (!s.fileExists("RootCert.der"))
				{
					outputInformation("RootCert.der did not exist.");
					s = new FileLocation(m_Path+"/public");
					if (!s.fileExists("RootCert.der"))
					{
						outputInformation("Failed to find RootCert.der in public, either.");
						s = null;
					}
				}

				if (s != null)
				{
					ServerProxy sp = ServerProxy.open(m_serverName);
					// Runs "java -version" on the server console, then pauses one second before
					// the keytool imports.
					sp.getRemoteNLMProxyHandle().executeConsoleCommand("java -version");
					Util.delay(1000);
					outputInformation("rootCertLoc.getPath = " + s.getPath());
					// Imports the same certificate into two keystore files under sys:/system. The
					// five-second pause afterwards gives the console commands time to run.
					sp.getRemoteNLMProxyHandle().executeConsoleCommand("keytool -import -v -noprompt -trustcacerts -file " + s.getPath() + "/RootCert.der -keystore sys:/system/novell.keystore -storepass novell");
					sp.getRemoteNLMProxyHandle().executeConsoleCommand("keytool -import -v -noprompt -trustcacerts -file " + s.getPath() + "/RootCert.der -keystore sys:/system/.keystore -storepass novell");
					Util.delay(5000);
					outputInformation("We have successfully create the key store.");
				}
			}
			catch (Exception e)
			{
				outputInformation("We got an exception while trying to write out the java keystore.");
				e.printStackTrace();
				outputInformation(e.toString());
			}
			finally
			{
				// Called for m_serverName even when no proxy was opened because RootCert.der was
				// not found.
				ServerProxy.close(m_serverName);
			}
		}

		outputInformation("resetting m_destFileLocation back to its original path.");
		// Puts back the path saved at the start. The non-NETWARE writers call setPath on the
		// FileLocation obtained from m_destFileLocation.
		m_destFileLocation.setPath(m_Path);
		outputInformation("PKI Install has finished.");
		closeLog();
	}

	protected void finalize()
	{
	}

	/**
	 * When Util.getOStype() returns 2 and remoteNWUpgrade is false, asks JNDSINative for the local
	 * server referral. Otherwise it opens an upgrade ServerProxy to m_serverName. Any throwable is
	 * logged and yields null, and the proxy is closed only when open returned one.
	 */
	private JCReferral getLocalReferral()
	{
		com.novell.application.install.server.upgrade.ServerProxy sp = null;
		JCReferral    referral   = null;

		if ( Util.getOStype() == 2  && !remoteNWUpgrade)
		{
			JNDSINative jndsi = new JNDSINative();
			outputInformation("Getting local referral...");
			referral = jndsi.getLocalServerReferral();
		}
		else
		{
			try
			{
				sp = com.novell.application.install.server.upgrade.ServerProxy.open(m_serverName);

				if (sp != null)
				{
					referral = sp.getLocalServerReferral();
				}
				else
				{
					outputInformation("\tUnable to get a ServerProxy object.\n");
					outputInformation("\t\tFailed to get local referral.");
				}
			}
			catch (Throwable t)
			{
				outputInformation("Exception thrown in getLocalReferral");
				outputInformation("    sp = " + sp);
				outputInformation(t.toString());
				t.printStackTrace();
			}
			finally
			{
				if ( sp != null )
				{
				    com.novell.application.install.server.upgrade.ServerProxy.close(m_serverName);
				}
			}
		}
		return referral;
	}

	/**
	 * Same local-or-proxy choice as getLocalReferral, but asks for the master replica referral of
	 * this server's dotted DN. For server FS1, context dev.org and tree T, the DN is
	 * ".FS1.dev.org.T.". It needs m_serverName, m_serverContext and m_treeName to be set first.
	 */
	private JCReferral getMasterReferral()
	{
		JCReferral									masterReferral = null;
		com.novell.application.install.server.upgrade.ServerProxy	sp = null;

		if ( Util.getOStype() == 2  && !remoteNWUpgrade)
		{
			JNDSINative jndsi = new JNDSINative();
			outputInformation("Getting master referral...");
			//Set dn to be .server.context.tree.
			String dn = new StringBuffer().append(".").append( m_serverName ).append(".").append(
				m_serverContext ).append(".").append( m_treeName ).append(".").toString();

			masterReferral = jndsi.getMasterServerReferralDotNotation(dn);
		}
		else
		{
			try
			{
				sp = com.novell.application.install.server.upgrade.ServerProxy.open(m_serverName);
				if (sp != null)
				{
					masterReferral =sp.getMasterServerReferralDotNotation(
					new StringBuffer().append(".").append( m_serverName ).append(".").append(
					m_serverContext ).append(".").append( m_treeName ).append(".").toString());
				}
				else
				{
					outputInformation("\tUnable to get a ServerProxy object.\n");
					outputInformation("\t\tFailed to get master referral.");
				}
			}
			catch (Throwable t)
			{
				outputInformation("Exception thrown in getMasterServerReferralDotNotation");
				outputInformation("    sp = " + sp);
				outputInformation(t.toString());
				t.printStackTrace();
			}
			finally
			{
				if( sp != null )
				{
				   com.novell.application.install.server.upgrade.ServerProxy.close(m_serverName);
				}
			}
		}
		return masterReferral;
	}

	/**
	 * Same pattern as getLocalReferral, returning the tree referral or null on any failure.
	 */
	private JCReferral getTreeReferral()
	{
		JCReferral									treeReferral = null;
		com.novell.application.install.server.upgrade.ServerProxy	sp = null;

		if ( Util.getOStype() == 2 && !remoteNWUpgrade)
		{
			JNDSINative jndsi = new JNDSINative();

			outputInformation("Getting tree referral...");
			treeReferral = jndsi.getTreeReferral();
		}
		else
		{
			try
			{
				sp = com.novell.application.install.server.upgrade.ServerProxy.open(m_serverName);
				if (sp != null)
				{
					treeReferral = sp.getTreeReferral();
				}
				else
				{
					outputInformation("\tUnable to get a ServerProxy object.\n");
					outputInformation("\t\tFailed to get Tree referral.");
				}
			}
			catch (Throwable t)
			{
				outputInformation("Exception thrown in getTreeReferral");
				outputInformation("    sp = " + sp);
				outputInformation(t.toString());
				t.printStackTrace();
			}
			finally
			{	if (sp != null)
				{
				    com.novell.application.install.server.upgrade.ServerProxy.close(m_serverName);
				}
			}
		}
		return treeReferral;
	}

	/**
	 * Loads the PkisMsg message file after the base initialization. It must run before any method
	 * that reads msgFile.
	 */
	public void initialize()
	{
		super.initialize();
		msgFile = new PropertiesMsgFile("PkisMsg");
	}

	/**
	 * Returns 0 on success and -1 when the remote load reports failure. When OSUtil reports
	 * NETWARE, it runs "load pki" locally and ignores IOException. Otherwise it unloads and
	 * reloads the module through a RemoteNLMProxy, waiting five seconds after each step.
	 * UnsatisfiedLinkError and SecurityException are rethrown with fixed messages, any other
	 * throwable becomes an InstallException, and the proxy is always disconnected.
	 */
	private int loadPKI()
		throws 	UnsatisfiedLinkError,
				InstallException,
				SecurityException
	{
		RemoteNLMProxy rp = null;
		int returnValue = 0;

		try
		{
			boolean pki_loaded = false;

			if (OSUtil.getOSType() == OSUtil.NETWARE)
			{
				try
				{
				   Runtime.getRuntime().exec("load pki");
				}catch(IOException e){}
			}
			else
			{
				try
				{
					rp = new RemoteNLMProxy(m_serverName);
				}
				catch (InstallException ie)
				{
					ie.printStackTrace();
					outputInformation("Unable to get a RemoteNLMProxy for server " + m_serverName);
				}
				//unload and load pki
				pki_loaded = false;
				outputInformation("Attempting remote 'UNLOAD PKI.NLM'");
				// If the RemoteNLMProxy constructor failed, rp is null here. The
				// NullPointerException then reaches the Throwable catch and leaves as an
				// InstallException.
				rp.executeConsoleCommand("UNLOAD PKI.NLM");
				Thread.sleep(5000); //sleep for 5 seconds.
				outputInformation("Attempting remote 'LOAD PKI.NLM'");
				pki_loaded = rp.executeConsoleCommand("LOAD PKI.NLM  ");
				outputInformation("pki_loaded = " + pki_loaded);
				if (pki_loaded == false)
				{
					ReportError(msgFile.getMessage("Error.CouldntLoadRemotePKI"));
					outputInformation ("pkis install is not able to continue");
					returnValue = -1;
					return returnValue;
				}
				else
				{
					Thread.sleep(5000); //sleep for 5 seconds.
				}
			}
		}
		catch (UnsatisfiedLinkError e)
		{
			throw new UnsatisfiedLinkError("Unable to load library pki");
		}
		catch (SecurityException e)
		{
			throw new SecurityException("Unable to load pki - security exception");
		}
		catch (Throwable t)
		{
			throw new InstallException("Unable to load pki");
		}
		finally
		{
			if (rp != null)
			{
				rp.disconnect();
			}
		}
		return returnValue;
	}
	/**
	 * Makes the server's autoexec.ncf contain loadNlmName. The first uncommented line with both
	 * "load" and nlmName is replaced in place, so repeated installs do not add duplicates. Without
	 * such a line, the text is inserted with "END" passed as the anchor. An InstallException is
	 * only printed, and the install continues.
	 */
	private void modifyNCF( String serverName, String nlmName, String loadNlmName )
	{

		ConfigFile cf;
		try
		{
			cf = ConfigFile.open( serverName, "sys:/system", "autoexec.ncf" );
			String[] searchTerms = new String[] {"load", nlmName};
			int idx = searchForUncommentedLine( cf, searchTerms );

			if ( idx != -1 )
			{
				cf.deleteLine( idx );
				cf.insertLine( loadNlmName, idx );
			}
			else
			{
				cf.insertLine( loadNlmName, "END" );
			}
			cf.close();
		}
		catch ( InstallException ie )
		{
			ie.printStackTrace();
		}
	}

	/**
	 * Each call writes one line to the log and flushes it, so the file stays complete if the
	 * install stops. The text also always goes to the console. A failed log write prints it to the
	 * console a second time.
	 */
	public void outputInformation (String strLogString)
	{
		if (m_logFile != null)
		{
			try
			{
				// The raw stream has no println, so add the line feed ourselves
				strLogString += "\n";
				byte [] byteByf = strLogString.getBytes();
				m_logFile.write(byteByf, 0, byteByf.length);
				m_logFile.flush();
			}
			catch (IOException io)
			{
				System.out.println(strLogString);
			}
		}
		System.out.println(strLogString);
		System.out.flush();
	}

	/**
	 * Picks the log folder by OS type: 2 uses a folder on the C drive, 1 uses sys:/etc/certserv.
	 * Any other type leaves writeLog null, and getPath throws NullPointerException. An existing
	 * PkisInst.log is deleted, so each run starts a fresh log.
	 */
	public void registerSettingsPanels(PanelManager pm)
	{
		super.registerSettingsPanels(pm);

		FileLocation writeLog = null;

		if ( Util.getOStype() == 2 )
                	writeLog = new FileLocation("c:\\Program Files\\Common Files\\Novell\\ni\\data\\");
        	else if (Util.getOStype() == 1)
            		writeLog = new FileLocation("sys:/etc/certserv");

		outputInformation("logfilePath = " + writeLog.getPath());
		try
		{
			writeLog.validate( false, true );
			writeLog.unlink( "PkisInst.log" );

			m_logFile = new DataOutputStream(writeLog.getOutputStream( "PkisInst.log" ));
			outputInformation ( "m_logFile = " + m_logFile );
		}
		catch ( InstallException ie )
		{
			outputInformation ( "failed to create/open m_logFile" );
		}
	}

	/**
	 * Returns the index of the first matching line that is not a comment, or -1. Each search
	 * starts just after the previous hit. With matches at 3 (commented) and 7, it returns 7.
	 */
	private int searchForUncommentedLine( ConfigFile cf, String[] strings )
	{
		int idx = -1;

		while ( (idx = cf.search( strings, idx+1, true )) != -1 &&
			cf.isCommentLine( idx ) )
			;	// Keep searching until uncommented line is found.

		return idx;
	}

	/**
	 * Gets the server's primary IP through ServerProxy and resolves it to a host name. Both values
	 * are set on pki only when an IP was found. Every failure is logged, leaves pki unchanged and
	 * does not propagate, and the proxy is closed in finally.
	 */
	private void setIPAndDNSInfo( JNIWrap pki )
	{
		outputInformation ( "Entering setIPAndDNSInfo." );

		if ( pki == null )
		{
			outputInformation ( "setIPAndDNSInfo called with null pki! That's wrong." );
			return;
		}

		String ip_address;
		String dns_address;

		ServerProxy sp = null;

		try
		{
			sp = ServerProxy.open( m_serverName );

			if ( sp == null )
			{
				outputInformation ( "\tUnable to get a ServerProxy object. IP and DNS information\n" );
				outputInformation ( "\t\twill have to come from SLP." );
				return;
			}

			ip_address = sp.getPrimaryIpAddress();
			if ( ip_address == null )
			{
				outputInformation ( "\tUnable to getPrimaryIpAddress. IP and DNS information\n" );
				outputInformation ( "\t\twill have to come from SLP." );
				return;
			}
			else
				outputInformation ( "\tip_address = " + ip_address );

			dns_address = sp.getHostName( ip_address );
			if ( dns_address == null )
			{
				outputInformation ( "\tUnable to getHostName from ip_address--no dns name for the address. " +
					"We'll use the ip address as the dns name." );
				dns_address = new String( ip_address );
			}

			outputInformation ( "\tdns_address = " + dns_address );

			pki.setIPAddress( ip_address );
			pki.setDNSAddress( dns_address );
		}
		catch ( InstallException ie )
		{
			outputInformation ( "\tCatching InstallException, message: " + ie.getMessage() );
			outputInformation ( "\t\t--We'll ignore this exception and try to get IP and DNS info from SLP" );
		}
		catch ( Exception e )
		{
			outputInformation ( "\tCatching Exception, message: " + e.getMessage() );
			outputInformation ( "\t\t--We'll ignore this exception and try to get IP and DNS info from SLP" );
		}
		finally
		{
			if ( sp != null )
				ServerProxy.close( m_serverName );
		}
		outputInformation ( "Exiting setIPAndDNSInfo." );

	} // End of setIPAndDNSInfo

	/**
	 * Opens the server's products database and selects or creates the PKIS entry. It writes the
	 * version and description from msgFile, then closes the database. cleanup runs whether or not
	 * open succeeded.
	 */
	private void updateProductsDatFile()
	{
		outputInformation ( "Updating products.dat" );

		NInPDB prodsDat = new NInPDB( m_serverName );
		outputInformation ( "serverName = " + m_serverName );

		if (prodsDat.open() == 0)
		{
			int rc;
			outputInformation ( "Opened products.dat" );

			// A nonzero result means no PKIS entry was loaded, so PKIS is set as the current
			// product before the update.
			rc = prodsDat.getProductInfo("PKIS");
			if ( rc != 0 )
			{
				prodsDat.setCurProductID("PKIS");
			}

			// Update the version number, description, etc.
			prodsDat.setProductVersion(msgFile.getMessage("NonTrans.pkisRevisionStr"));
			prodsDat.setProductDescription(msgFile.getMessage("ProdDat.description"));
			prodsDat.updateProductInfo ();

			//Close the database and write the products.dat file
			if (prodsDat.close() != 0)
				outputInformation ( "close failed for Products.Dat database." );
		}
		else
		{
			outputInformation ( "open failed for Products.Dat database." );
		}

		prodsDat.cleanup();

	} // End of updateProductsDatFile

	/**
	 * Writes the one-line marker file dnscert.log into etc/certserv. For NETWARE the path is
	 * prefixed with the server name on a new FileLocation; otherwise it sits under m_Path on the
	 * destination's FileLocation. validate runs before the stream is requested, and any exception
	 * propagates to applySettings.
	 */
	private void writeOutDNSCertLog()
		throws Exception
	{
		OutputStream os = null;

        String certservPath = null;
       	FileLocation fLoc = null;

       	if (OSUtil.getOSType() == OSUtil.NETWARE)
       	{
            certservPath = m_serverName + "\\sys:\\etc\\certserv";
            outputInformation ( "Creating " + certservPath );
            fLoc = new FileLocation();
       	}
       	else
       	{
            certservPath = m_Path + "/etc/certserv";
			fLoc = m_destFileLocation.getFileLocation();
       	}
		fLoc.setPath(certservPath);
		fLoc.validate(true, true);

		os = fLoc.getOutputStream("dnscert.log");

		if (os == null)
		{
			outputInformation ( "Unable to create " + certservPath + "\\dnscert.log" );
		}
		else
		{
			byte[] toWrite = new String("SSL CertificateDNS\n").getBytes();
			os.write(toWrite);
			os.close();
		}
	}

	/**
	 * Mirrors writeOutDNSCertLog, writing the marker file ipcert.log into the same folder.
	 */
	private void writeOutIPCertLog()
		throws Exception
	{
		OutputStream os = null;

		String certservPath = null;
		FileLocation fLoc = null;

		if (OSUtil.getOSType() == OSUtil.NETWARE)
       	{
			certservPath = m_serverName + "\\sys:\\etc\\certserv";
            outputInformation ( "Creating " + certservPath );
            fLoc = new FileLocation();
       	}
       	else
       	{
            certservPath = m_Path + "/etc/certserv";
			fLoc = m_destFileLocation.getFileLocation();
       	}
		fLoc.setPath(certservPath);
		fLoc.validate(true, true);

		os = fLoc.getOutputStream("ipcert.log");

		if (os == null)
		{
			outputInformation ( "Unable to create " + certservPath + "\\ipcert.log" );
		}
		else
		{
			byte[] toWrite = new String("SSL CertificateIP\n").getBytes();
			os.write(toWrite);
			os.close();
		}
	}

	/**
	 * Exports the trusted root from pki and writes it as RootCert.der in the public folder, chosen
	 * like the marker-log writers. If the stream opens but the export returned null, the file is
	 * closed and deleted so no empty RootCert.der remains for the keystore step to find.
	 */
	private void writeOutTrustedRootCert(JNIWrap pki)
		throws Exception
	{
		if (pki == null)
		{
			outputInformation ( "writeOutTrustedRootCert() called, but pki is null!!!" );
			return;
		}

		byte[] toWrite = null;

		outputInformation("About to try to get the exported trusted root...");
		// An exception here propagates to applySettings, which checks its message to choose the
		// dialog text.
		toWrite = pki.exportTrustedRoot();
		outputInformation("Just after getting exported trusted root...");

		if (toWrite == null)
		{
			outputInformation("   ...the byte array we got back is null!");
		}
		else
		{
			outputInformation("   ... the length of the byte array we got back is " + String.valueOf(toWrite.length));
		}

		OutputStream os = null;

		String publicPath = null;
		FileLocation fLoc = null;

		if (OSUtil.getOSType() == OSUtil.NETWARE)
       	{
			publicPath = m_serverName + "\\sys:\\public";
            outputInformation ( "Creating RootCert.der in: " + publicPath );
            fLoc = new FileLocation();
       	}
       	else
       	{
            publicPath = m_Path + "/public";
			fLoc = m_destFileLocation.getFileLocation();
       	}
		fLoc.setPath(publicPath);
		fLoc.validate(true, true);

		os = fLoc.getOutputStream("RootCert.der");

		if (os == null)
		{
			outputInformation("! Can't get an OutputStream for " + publicPath + "\\RootCert.der !");
		}

		if (toWrite == null)
		{
			outputInformation ( "trusted root byte array is null!" );
		}

		if (os != null && toWrite != null)
		{
			os.write(toWrite, 0, toWrite.length);
			os.close();
		}
		else if (os != null)
		{
			os.close();
			fLoc.unlink("RootCert.der");
		}
	}
}
