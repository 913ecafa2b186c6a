/*
 * Configures the NLDAP module on the install's destination server. Tree, server and context names
 * are resolved lazily and cached in fields: each tries the install response file first, then the
 * install product's first destination location, so setInstallProduct must come before any lookup
 * that needs the fallback. The admin name comes from CpData or an NSIAuthenticator and is forced
 * to start with a dot. applySettings loads NLDAP through a ServerProxy and makes autoexec.ncf load
 * it at boot, while refreshLdap sends an NCP extension request over a context that
 * connectToLocalServer can supply. Most failures are logged to standard output and returned as
 * false or null rather than thrown.
 */
package com.novell.application.install.ldap;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.server.cobra.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.NSIAuthenticator;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCReferral;
import novell.jclient.JClient;

public class LdapConfigNetWare implements LdapConfigInterface
{
	/**
	 * Cached lookup results; null means not yet resolved, so a lookup that ends in null is simply
	 * retried on the next call.
	 */
	private String adminNameContext_ = null;
	private String treeName_ = null;
	private String serverName_ = null;
	private String serverContext_ = null;
	/**
	 * Cast to InstallNode when used; its destination location at index 0 supplies tree, server and
	 * context names missing from the response file.
	 */
	private InstallProduct ip_ = null;

	public void setInstallProduct(InstallProduct ip)
	{
		logFile("LdapConfigNetware.setInstallProduct() called...");
		ip_ = ip;
	}

	/** 
	 * This method returns true if the current objects properties are valid 
	 * and can be installed otherwise false.
	 */
	public boolean validateSelection()
	{
		logFile("LdapConfigNetware.validateSelection() called...");

		// Valid only when an admin name can be resolved, and checking it may itself run the CpData
		// or authenticator lookup and cache the result.
		if (getAdminNameContext() == null)
		{
			return false;
		}

		return true;
	} // validateSelection

	public String getTreeName()
	{
		if (treeName_ == null)
		{
			// Look in response file
			treeName_ = Driver.getInstance().getResponseFile().getString("NWI:NDS", "Tree Name");
			if (treeName_ != null)
			{
				logFile("getTreeName (from response file): " + treeName_);
			}
			else
			{
				// Ask what we've got from NetWare Install Server
				InstallLocation destLoc = getDestLocation();
				// getDestLocation yields null if its lookup throws, leaving treeName_ null so a
				// later call tries both sources again.
				treeName_ = (destLoc != null) ? destLoc.getTreeName() : null;
				logFile("getTreeName (from NIS): " + treeName_);
			}
		}

		// we already have it
		return treeName_;
	} // getTreeName

	public String getAdminName()
	{
		// Same value as getAdminNameContext, including the added leading dot.
		return getAdminNameContext();
	}

	public String getAdminNameContext()
	{
		if (adminNameContext_ == null)
		{
			// Get from the CpData object
			adminNameContext_ = CpData.getData("adminID");

			if (adminNameContext_ == null)
			{
				// Ask the NIS server to do a LoginListener validate only
				NSIAuthenticator auth = new NSIAuthenticator();
				// Both arguments are null here; the outcome is cached only if non-null, so a null
				// result means asking again next time.
				adminNameContext_ = auth.getUserWithAdminRights( null, null);

				logFile("getAdminNameContext (from NIS login): " + adminNameContext_);
			}
			else
			{
				logFile("getAdminNameContext (from CpData): " + adminNameContext_);
			}

			// Need to prepend a dot
			if (adminNameContext_ != null && adminNameContext_.indexOf('.') != 0)
			{
				adminNameContext_ = "." + adminNameContext_;
				logFile("getAdminNameContext (after adding dot): " + adminNameContext_);
			}

		}

		// we already have it
		return adminNameContext_;
	} // getAdminNameContext

	public String getServerName()
	{
		if (serverName_ == null)
		{
			// Look in response file
			serverName_ = Driver.getInstance().getResponseFile().getString("NWI:File Server", "Servername");
			if (serverName_ != null)
			{
				logFile("getServerName (from response file): " + serverName_);
			}
			else
			{
				// Ask what we've got from NetWare Install Server
				try
				{
					// Reads the index 0 destination directly rather than via getDestLocation; an
					// InstallException is printed and leaves serverName_ null.
					serverName_ = ((InstallNode)ip_).getDestinationLocation(0).getServerName();
				}
				catch (InstallException e)
				{
					e.printStackTrace();
				}
				logFile("getServerName (from NIS): " + serverName_);
			}

		}

		// we already have it
		return serverName_;
	} // getServerName

	public String getServerContext()
	{
		if (serverContext_ == null)
		{
			// Look in response file
			serverContext_ = Driver.getInstance().getResponseFile().getString("NWI:NDS", "Server Context");
			if (serverContext_ != null)
			{
				logFile("getServerContext (from response file): " + serverContext_);
			}
			else
			{
				// Ask what we've got from NetWare Install Server
				InstallLocation destLoc = getDestLocation();
				serverContext_ = (destLoc != null) ? destLoc.getServerContext() : null;
				logFile("getServerContext (from NIS): " + serverContext_);
			}
			// The prefix is applied whichever source supplied the context and is cached with it,
			// so it is added once; e.g. server FS1 and context "org" give ".CN=FS1.org".
			// getServerName may run its own lookup here.
			serverContext_ = ".CN=" + getServerName() + "." + serverContext_;
			logFile("getServerContext (after prepending): " + serverContext_);

		}

		// we already have it
		return serverContext_;
	} // getServerContext

	public String getLdapModuleName()
	{
		logFile("LdapConfigNetWare.getLdapModuleName() called...");
		return "NLDAP.NLM";
	} // getLdapModuleName

	public boolean refreshLdap(JCContext ctx)
	{
		logFile("LdapConfigNetWare.refreshLdap() called...");
		return refreshLdapWithExtNCP(ctx);
	}

	/**
	 * Looks up the extension number registered as "NLDAP" on the context's server, then sends the
	 * request; the reply buffer is never inspected, so true only means neither call threw.
	 */
	private boolean refreshLdapWithExtNCP(JCContext ctx)
	{
		logFile("LdapConfigNetWare.refreshLdapWithExtNCP() called...");

		// all-zero 4-byte request
		byte[] sendBuf = new byte[4];

		byte[] replyBuf = new byte[4];

		int extID = 0;
		try
		{
			extID = JClient.getNCPExtension(ctx, "NLDAP");
		}
		catch (Exception e)
		{
			logFile("Couldn't get LDAP NCP extension ID! Exception: " + e);
			return false;
		}

		try
		{
			// The length argument 4 matches the size of sendBuf.
			JClient.sendNCPExtension(ctx, extID, 4, sendBuf, replyBuf);
		}
		catch (Exception e)
		{
			logFile("Couldn't send LDAP NCP extension! Exception: " + e);
			return false;
		}

		return true;
	} // refreshLdapWithExtNCP

	/**
	 * Unload always runs before load, so (true, true) restarts the module; the method returns
	 * false at the first failure, and true when the requested steps complete.
	 */
	private boolean unloadLoadNLDAP(boolean unload, boolean load)
	{
		logFile("LdapConfigNetWare.UnloadLoadNLDAP(unload=" + unload + ",load=" + load + ") called...");

		ServerProxy prox = null;
		try
		{
			prox = ServerProxy.open(Driver.getInstance().getDestHostName());
		}
		catch (Exception e)
		{
			logFile("Couldn't open proxy!");
			return false;
		}

		if (unload == true)
		{
			try
			{
				// In both branches an isNLMLoaded result of 0 is treated as loaded and any other
				// value as not loaded.
				if (prox.isNLMLoaded("NLDAP") == 0)
				{
					prox.unloadNLM("NLDAP");
					Thread.sleep(1000);
					// After a one-second wait the loop polls once per second and gives up when ts1
					// reaches 20, i.e. after about 21 seconds if NLDAP stays loaded.
					int ts1 = 0;
					while (prox.isNLMLoaded("NLDAP") == 0)
					{
						logFile("ts1=" + ts1);
						if (ts1 >= 20)
						{
							logFile("Couldn't unload NLDAP!");
							return false;
						}

						Thread.sleep(1000);
						ts1++;
					}
				}
				else
				{
					logFile("NLDAP was already unloaded");
				}
			}
			catch (Exception e)
			{
				logFile("Couldn't unload NLDAP! Exception: " + e);
				return false;
			}
		} // unload

		if (load == true)
		{
			try
			{
				if (prox.isNLMLoaded("NLDAP") != 0)
				{
					prox.loadNLM("NLDAP");
					Thread.sleep(1000);
					// Same limit as the unload loop: about 21 seconds before reporting that NLDAP
					// never loaded.
					int ts2 = 0;
					while (prox.isNLMLoaded("NLDAP") != 0)
					{
						logFile("ts2=" + ts2);
						if (ts2 >= 20)
						{
							logFile("Couldn't load NLDAP!");
							return false;
						}

						Thread.sleep(1000);
						ts2++;
					}
				}
				else
				{
					logFile("NLDAP was already loaded");
				}
			}
			catch (Exception e)
			{
				logFile("Couldn't load NLDAP! Exception: " + e);
				return false;
			}
		}

		return true;
	} // unload/load NLDAP

	/**
	 * Unlike the other methods, a JCException from connect reaches the caller; the referral passed
	 * in is null whenever getLocalServerReferral logged a failure.
	 */
	public JCContext connectToLocalServer() throws JCException
	{
		logFile("LdapConfigNetWare.connectToLocalServer() called...");

		JCContext ctx = new JCContext();
		
		ctx.setBaseDN(null, "11..+=*\\");
		ctx.connect(0L, getLocalServerReferral());
		
		return ctx;
	} // connectToLocalServer

	/**
	 * Each call opens a new ServerProxy to the destination host; any exception while opening it or
	 * querying it is logged and becomes null.
	 */
	public JCReferral getLocalServerReferral()
	{
		logFile("LdapConfigNetWare.getLocalServerReferral() called...");

		ServerProxy prox;
		try
		{
			prox = ServerProxy.open(Driver.getInstance().getDestHostName());
		}
		catch (Exception e)
		{
			logFile("Couldn't open proxy! Exception: " + e);
			return null;
		}

		JCReferral ref;
		try
		{
			ref = prox.getLocalServerReferral();
		}
		catch (Exception e)
		{
			logFile("Couldn't get local server referral! Exception: " + e);
			return null;
		}

		return ref;
	} // getLocalServerReferral

	// Reads the first line of the server's dnscert.log, or null if unavailable
	public String getKeyMaterialNameValue()
	{
		logFile("LdapConfigNetWare.getKeyMaterialNameValue() called...");

		final String SERVER_ROOT_PATH = "netware://Servers";
		String serverPath = getServerName();
		String partitionVol = "sys";
		String partitionCertServerPath = "etc/certserv";
		String certFileName = "dnscert.log";
		ConfigFileEditor cfe = null;
		String value = null;
		String pathAndFile = SERVER_ROOT_PATH + "/" + serverPath + "/FileSystem/" + partitionVol + "/" + partitionCertServerPath + "/" + certFileName;
		FileLocation fl = new FileLocation(pathAndFile);

		logFile("Getting keyMaterialNameValue from " + pathAndFile);

		try
		{
			if (!fl.fileExists())
			{
				logFile("File doesn't exist");
			}
			else
			{
				cfe = ConfigFile.open(SERVER_ROOT_PATH + "/" + serverPath + "/FileSystem/" + partitionVol + "/" + partitionCertServerPath, certFileName);
				value = cfe.readLine(0); // get the first line
			}
		}
		catch (InstallException e)
		{
			// A missing file or an I/O error both leave value null.
			logFile("File I/O exception: " + e);
		}
		finally
		{
			// Runs whether or not readLine threw, so an opened editor is always closed.
			if (cfe != null)
			{
				cfe.close();
				cfe = null;
			}
		}

		return value;
	} // getKeyMaterialNameValue

	public int remove(InstallLocationProxy location)
	{
		logFile("LdapConfigNetWare.remove() called...");

		return 0;
	}

	// Load NLDAP if it isn't running and make sure it is loaded at boot
	public void applySettings()
	{
		logFile("LdapConfigNetWare.applySettings() called...");

		// Load only, with no unload first, so a running NLDAP is left alone; the boolean result is
		// ignored and the autoexec.ncf update runs even if loading failed.
		unloadLoadNLDAP(false, true);
		updateAutoexecNcf();
	}//applySettings

	/** Destination location, used to get the server and tree information.
	 *
	 * @return destination location
	 */
	private InstallLocation getDestLocation()
	{
		logFile("LdapConfigNetWare.getDestLocation() called...");

		InstallLocation tempDestLoc = null;

		//just need first one to get destination info
		try
		{
			tempDestLoc = (InstallLocation) ((InstallNode) ip_).getDestinationLocation(0);
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}

		return tempDestLoc;
	} // getDestLocation

	/**
	 * Ensure that autoexec.ncf loads NLDAP at boot time
	 */
	private void updateAutoexecNcf()
	{
		ConfigFile aXnf = null;

		logFile("LdapConfigNetWare.updateAutoexecNcf() called...");

		String path = "sys:\\system";
		String fileName = "autoexec.ncf";

		try
		{
			// A null result is turned into an InstallException so it is logged by the same catch
			// as other open failures.
			aXnf = ConfigFile.open(getServerName(), path, fileName, false);
			if (aXnf == null)
				throw new InstallException("Could not open: Server(" + getServerName() + "), Path(" + path + "), File(" + fileName + ")");

			final String START_RENEWCERT = "LOAD NLDAP.NLM";
			// The line is inserted only when search returns -1, so running this again does not add
			// a duplicate; search and close need the ConfigFileEditor cast.
			if (((ConfigFileEditor) aXnf).search(START_RENEWCERT) == -1)
			{
				logFile("Appending 'LOAD NLDAP.NLM' to AUTOEXEC.NCF");

				// Need to append this if it doesn't exist
				aXnf.insertLine(START_RENEWCERT, "END");
			}
		}
		catch (InstallException e)
		{
			logFile("LdapConfigNetWare.updateAutoexecNcf.exception: " + e);
		}
		finally
		{
			// aXnf stays null when open threw or returned null, so close is attempted only on a
			// file that was actually opened.
			if (aXnf != null)
			{
				((ConfigFileEditor) aXnf).close();
			}
		}

	} // updateAutoexecNcf

	private void logFile( String string )
	{
		// Every diagnostic in this class goes to standard output with the "LDAP CONFIG: " prefix.
		System.out.println( "LDAP CONFIG: " + string );
		
	} // logFile

} // LdapConfigNetWare
