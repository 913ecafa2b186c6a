package com.novell.application.zenworks.util;

import com.novell.application.zenworks.services.security.ZenKeystoreUtils;
import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.application.zenworks.ui.XmlRpcCADlg;
import com.novell.application.zenworks.ui.ZENUIRes;
import com.novell.utility.nmsgbox.NMsgBox;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import daldetec.xmlrpc.security.CertificateSigningUtil;
import daldetec.xmlrpc.security.SecurityEngine;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>This class handles the mundane secure xmlrpc details for a client.</p>
 */
public class XMLRPCSecurityUtil
{
	public static final int NO_CERT = -1;
	public static final int ZWS_ERROR = -2;
	public static final String RESOLVE_CERTIFICATES = "resolveCerts";
	
// private members:
	
	private static final String KEYSTORE_DIR = System.getProperty("java.home") + File.separator + "lib" + File.separator + "security" + File.separator + "ZfSCertAuth";
	private static final String KEYSTORE_PATH = KEYSTORE_DIR + File.separator + "cacerts";
	private static final String KEYSTORE_PASSWORD = "zfsca";
	
	private Component parent = null;
	private String addr = null;
	private boolean isSecure = false;
	private int port = -1;
	private SecurityState secState = null;
	
// cons:

	/**
	 * <p>Constructor with a parent Component, which is used to display a dialog asking for cert resolution.  Usually used
	 * with an xml client.  Can pass null for the parent Component if you wont get the dialog.</p>
	 */
	public XMLRPCSecurityUtil(Component parent, String addr)
	{
		this.parent = parent;
		this.addr = addr;
	}
			
// public:
	
	/**
	 * <p>Prepare for an xmlrpc call. <b>Will put up a dialog if a valid cert can't be found.</b></p> 
	 * @return the port number to use.  Returns NO_CERT if they cancelled out of dialog.</p>
	 */
	public int prepareForCall()
	{
		return prepareForCall(true);
	}

	/**
	 * <p>Prepare for an xmlrpc call. <b>Will put up a dialog if a valid cert can't be found.</b></p>
	 *
	 * @param showDialog if true, then will show an error dialog when the remote ZWS cannot be reached.
	 * @return the port number to use.  Returns NO_CERT if they cancelled out of dialog.</p> 
	 */
	public int prepareForCall(boolean showDialog)
	{
		// get remote security and port from zws
		try
		{
			isSecure = ZWSConfig.getRemoteSecurityState(addr);
			port = ZWSConfig.getRemotePort(addr);
		}
		catch (Exception e)
		{
         System.out.println("** Failed getting remote XMLRPC security state and port.  ZWS is down on remote host " + addr);
			
			if ((parent != null) && (showDialog == true))
			{
				ShowNMsgBox dialog = new ShowNMsgBox(parent, ZENUIRes.getString("errorKey"), ZENUIRes.getString("remoteZFSDown"), 3);
				dialog.run();
				
				while (dialog.isDone() == false)
				{
					try
					{
						Thread.sleep(2000);
					}
					catch (Exception f)	{}
				}
			}
			
			return ZWS_ERROR;
		}
		
		if (isSecure == true)
		{
			System.out.println("XMLRPC has been Secured, looking for valid certs");
			
			// secure call, need cert
			if (haveValidCerts() == false)
			{
				// need to get cert
				
				if (parent != null)
				{
					System.out.println("Dont have valid XMLRPC Certs!");
					
					int result = 0;
					XmlRpcCADlg caDlg = new XmlRpcCADlg(parent);
					
					do
					{
						result = caDlg.launch();
						
						if (result == -1)
						{
							System.out.println("User pressed cancel or an error occurred, cant continue with XMLRPC call");
							return NO_CERT;
						}
						else
						{
							// try to get the cert
							boolean success = mintCertificate(caDlg.getCAAddress(), caDlg.getCAPort(), caDlg.getCAUserName(), caDlg.getCAUserPassword(), caDlg.useSSL(), caDlg.getKeystorePath(), caDlg.getKeystorePassword());
							
							if (success == false)
							{
								NMsgBox msg = new NMsgBox(parent, ZENUIRes.getString("errorKey"), ZENUIRes.getString("unableToCreateXmlRpcCert"), 3);
								msg.show();
							}
							else
							{
								break;
							}
						}
					} while (true);
				}
				else
				{
					return NO_CERT;
				}
			}
			else
			{
				System.out.println("Have Valid XMLRPC Cert!");
			}
		}
		else
		{
			System.out.println("XMLRPC is NOT Secure, returning port " + port);
		}
		
		return port;
	}
	
	/**
	 * <p>Find out if we have valid certificates on *this* server.</p>
	 * @return true if has valid certificates.
	 */
	public boolean haveValidCerts()
	{
		String fs = System.getProperty("file.separator");
		String securityDir = System.getProperty("java.home") + fs + "lib" + fs + "security" + fs + "ZfSCA";
		File f1 = new File(securityDir, ".keystore");
		String homeDir = System.getProperty("java.home");
		File f2 = new File(homeDir, ".keystore");
		
		if (parent == null)
		{
			// CLI App, assume ZfSCA directory
			System.err.println("Trying " + securityDir);
			
			if (f1.exists() == true)
			{
				setSecurityDir(securityDir);
				return true;
			}
			
			System.err.println("Trying " + homeDir);
			
			if (f2.exists() == true)
			{
				setSecurityDir(homeDir);
				return true;
			}

			// Didn't have cerificates, set the security dir so we can
			// create them later.
			setSecurityDir(securityDir);
		}
		else
		{
			// GUI App, check the keystore in java.home
			try
			{
				SecurityEngine engine = null;
				
				setSecurityDir();
				engine = SecurityEngine.getInstance(f2);
				engine.getCER();
				return true;
			}
			catch (IOException e1) 
			{
				System.out.println("** Got IOException attempting to verify certificates **");
				e1.printStackTrace();
			} 
			catch (GeneralSecurityException e1) 
			{
				System.out.println("** Do NOT have necessary certificates ** ");
			}
		}

		System.out.println("No Valid XMLRPC Certs found!");

		return false;
	}
	
	/**
	 * <p>Create and sign a certificate by contacting the Certificate Authority.</p>
	 *
	 * @param caAddress			The address where the Certificate Authority is running.
	 * @param caPort			The port to connect on.
	 * @param userName			The username of the Certificate Authority admin.
	 * @param userPassword		The password of the Certificate Authority admin.
	 * @param useSsl			Whether to use SSL or not.
	 * @return					The status of the signing process.
	 */
	public boolean mintCertificate(String caAddress, int caPort, String userName, String userPassword, boolean useSsl)
	{
		return mintCertificate(caAddress, caPort, userName, userPassword, useSsl, null, null);
	}

	/**
	 * <p>Create and sign a certificate by contacting the Certificate Authority.</p>
	 *
	 * @param caAddress			The address where the Certificate Authority is running.
	 * @param caPort			The port to connect on.
	 * @param userName			The username of the Certificate Authority admin.
	 * @param userPassword		The password of the Certificate Authority admin.
	 * @param useSsl			Whether to use SSL or not.
	 * @param keystorePath		Path to store local keystore in
	 * @param keystorePassword	Password to use for local keystore
	 * @return					The status of the signing process.
	 */
	public boolean mintCertificate(String caAddress, int caPort, String userName, String userPassword, boolean useSsl, 
	                                                           String keystorePath, char[] keystorePassword)
	{
		boolean result = false;
		System.out.println("** Contacting the ZENworks Certificate signer at " + caAddress + " to sign local certificate **");

		try
		{
			CertificateSigningUtil signUtil = new CertificateSigningUtil(caAddress, caPort, useSsl, userName, userPassword.toCharArray(), keystorePath, keystorePassword);
			result = signUtil.signLocalCertificate();
		}
		catch (UnknownHostException e)
		{
			System.out.println("** Call to signLocalCertificate failed **");
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * <p>Create and sign a certificate by contacting the Certificate Authority.</p>
	 *
	 * @param		request		The request holding the Certificate Authority form values.
	 * @return		The status of the signing process.
	 */
	public boolean mintCertificate(HttpServletRequest request)
	{
      String addr = request.getParameter("addrTF");
      int port;
      try { port = Integer.parseInt(request.getParameter("portTF")); } catch (NumberFormatException e) { return false; }
      String userName = request.getParameter("userNameTF");
      String userPassword = request.getParameter("userPasswordTF");
      boolean useSsl = false;
      
      if (request.getParameter("sslCB") != null)
      {
         useSsl = true;
      }
      		
		/*
		 * Use the java.home security dir when the Certificate Authority is not on this host.
		 */
		
		try
		{
			String local_address = InetAddress.getLocalHost().getHostAddress();
			String CS_address = InetAddress.getByName(addr).getHostAddress();
			
			System.err.println("Local address is: " + local_address);
			System.err.println("CS address is: " + CS_address);
			
			if (CS_address.compareTo(local_address) != 0)
			{
	   		setSecurityDir();
			}
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			return false;
		}
		
		return mintCertificate(addr, port, userName, userPassword, useSsl);
	}
	
	public SecurityState authenticateToCA(String host, String port, String username, String password, boolean useSsl)
	{
		SecurityState obj = new SecurityState();
		obj.host = host;
		obj.port = port;
		obj.username = username;
		obj.password = password;
		obj.ssl = useSsl;
		
      String authString = "&NPUser=" + urlEncode(username) + "&NPPassword=" + urlEncode(password);
      String proto = "http";
      
      if (useSsl == true)
      {
      	proto = "https";
      }
      
      String urlString = proto + "://" + host + ":" + port + "/nps/servlet/portalservice?NPService=zfsca.ca" + authString;
		HttpURLConnection uc = null;
		
      try
      {
         URL url = new URL(urlString);
         uc = (HttpURLConnection)url.openConnection();
         
			if (uc instanceof HttpsURLConnection)
			{
				HttpsURLConnection suc	= (HttpsURLConnection)uc;
				SSLSocketFactory sf = getSSLSocketFactory();
				
				if (sf == null)
				{
					obj.state = SecurityState.SSL_ERROR;
					return obj;
				}

				HttpsURLConnection.setDefaultSSLSocketFactory(sf);
				suc.setSSLSocketFactory(sf);
			}

			uc.setDoInput(true);
			uc.setDoOutput(true);
			uc.setUseCaches(false);
			uc.setRequestMethod("GET");
			uc.setRequestProperty("User-Agent", "daldetec XML-RPC 1.0");
			uc.setRequestProperty("Host", InetAddress.getLocalHost().getHostAddress());
			uc.connect();

			BufferedReader br = new BufferedReader(
				new InputStreamReader(uc.getInputStream()));
			
			String line;
			try { line = br.readLine(); } finally { br.close(); }
			int code = uc.getResponseCode();
			String message = uc.getResponseMessage();

			if (code != HttpURLConnection.HTTP_OK)
			{
				obj.state = SecurityState.ERROR;
				obj.errorMessage = message;
				return obj;
			}

			if (line == null || !line.equals("ZENworks Server Management Certificate Authority")) 
			{
				obj.state = SecurityState.BAD_CREDENTIALS;
				return obj;
         }
		}
		catch (SSLException e)
		{
			// if we get an SSLException then we want to get the server certificate
			// and prompt the user to verify it
			try
			{
				// create ZenKeystoreUtils wrapper
				ZenKeystoreUtils keystoreUtils = new ZenKeystoreUtils(KEYSTORE_PATH, KEYSTORE_PASSWORD.toCharArray());
				
				// get a cert from the server
				X509Certificate certs[] = ZenKeystoreUtils.getSSLCert(InetAddress.getByName(host), Integer.parseInt(port));
				
				// set appropriate values in the object we return
				obj.state = SecurityState.NO_CERTIFICATE;
				obj.certificates = certs;
				obj.keystoreUtils = keystoreUtils;
				return obj;
			} 
			catch (Exception ex)
			{
				// something bad happened, send back the error message
				obj.state = SecurityState.ERROR;
				obj.errorMessage = ex.getMessage();
				return obj;
			}
      }
      catch (FileNotFoundException e)
      {
      	// service not found
      	obj.state = SecurityState.BAD_CONNECTION;
      	obj.errorMessage = e.getMessage();
      	return obj;
      }
      catch (UnknownHostException e)
      {
      	// bad host
      	obj.state = SecurityState.BAD_CONNECTION;
      	obj.errorMessage = e.getMessage();
      	return obj;
      }
      catch (ConnectException e)
      {
      	// port is wrong for host
      	obj.state = SecurityState.BAD_CONNECTION;
      	obj.errorMessage = e.getMessage();
      	return obj;
      }
      catch (Exception e)
      {
      	// some error occurred
      	obj.state = SecurityState.ERROR;
      	obj.errorMessage = e.getMessage();
      	return obj;
      }
      finally
      {
      	if (uc != null)
      	{
      		uc.disconnect();
      	}
      }
      
      obj.state = SecurityState.OKAY;
      return obj;
	}
	
	/*
	 * called to get a factory for SSL connections
	 */
	private SSLSocketFactory getSSLSocketFactory()
	{
		try
		{
			// load or create the local CA keystore
			
			KeyStore ks = KeyStore.getInstance("JKS");
			File f = new File(KEYSTORE_PATH);
			
			if (f.exists())
			{
				FileInputStream fis = new FileInputStream(f);
				try { ks.load(fis, KEYSTORE_PASSWORD.toCharArray()); } finally { fis.close(); }
			}
			else
			{
				// create the directory the cert will be placed in
				new File(KEYSTORE_DIR).mkdirs();

				// create the keystore
				ks.load(null, KEYSTORE_PASSWORD.toCharArray());

				// save it out
				FileOutputStream fos = new FileOutputStream(f);
				ks.store(fos, KEYSTORE_PASSWORD.toCharArray());
				fos.close();
			}

			TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
			tmf.init(ks);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
			kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			
			SSLSocketFactory sf = context.getSocketFactory();
			
			return sf;
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public boolean isSecure()
	{
		return isSecure;
	}
	
// private:
	
	private void setSecurityDir(String securityDir)
	{
		System.err.println("Setting security dir to: " + securityDir);
		System.setProperty("XMLSecurityDir", securityDir);
	}
	
	private void setSecurityDir()
	{
		String securityDir = System.getProperty("java.home");
		setSecurityDir(securityDir);
	}

	private static String urlEncode(String s)
	{
		if (s == null)
		{
			return s;
		}
		try
		{
			return URLEncoder.encode(s, "UTF-8");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			return s;
		}
	}

	public CertResolutionResult handleWebCertResolution(HttpServletRequest request, Properties stateProps)
	{
	   CertResolutionResult result = new CertResolutionResult();
	   
      String cancel = request.getParameter("cancel");
      
      if ((cancel != null) && (cancel.equalsIgnoreCase("true")))
      {
         result.status = 3;
         return result;
      }
      
      boolean wizard = false;
      String isPropertyBook = (String)stateProps.get("isPropertyBook");
      
      if ((isPropertyBook != null) && (isPropertyBook.equalsIgnoreCase("true")))
      {
         wizard = true;
      }
      
      String addr = request.getParameter("addrTF");
      String port = request.getParameter("portTF");
      String userName = request.getParameter("userNameTF");
      String userPassword = request.getParameter("userPasswordTF");
      boolean useSsl = false;
      
      if (request.getParameter("sslCB") != null)
      {
         useSsl = true;
      }
      
      String accept = request.getParameter("accept");
      
      if ((accept != null) && (accept.equalsIgnoreCase("true")) && (secState != null))
      {
         // try and write the certificates to disk
         try
         {
            secState.saveCertificates();
         }
         catch (Exception e)
         {
            e.printStackTrace();
            result.status = 2;
            result.message = e.getMessage();
            return result;
         }
         
         // set the values stored off in secState into our variables
         addr = secState.host;
         port = secState.port;
         userName = secState.username;
         userPassword = secState.password;
         useSsl = secState.ssl;
      }
      else if ((accept != null) && (accept.equalsIgnoreCase("false")))
      {
         result.status = 1;
         result.template = getCertResolutionTemplate(request, stateProps, true);
         return result;
      }
      
      int iport = 0;
      try { iport = Integer.parseInt(port); } catch (NumberFormatException e) { System.out.println("NumberFormatException: port=" + port); result.status = 1; result.template = getCertResolutionTemplate(request, stateProps, true); return result; }
      
      // get the certificate stuff
      secState = authenticateToCA(addr, port, userName, userPassword, useSsl);
         
      if (secState.state == SecurityState.OKAY)
      {
         /*
          * Use the java.home security dir when the Certificate Authority is not on this host.
          */
         
         try
         {
            String local_address = InetAddress.getLocalHost().getHostAddress();
            String CS_address = InetAddress.getByName(addr).getHostAddress();
            
            if (CS_address.compareTo(local_address) != 0)
            {
               setSecurityDir();
            }
         }
         catch (UnknownHostException e)
         {
            e.printStackTrace();
            result.status = 2;
            result.message = e.getMessage();
            return result;
         }
         
         if (mintCertificate(addr, iport, userName, userPassword, useSsl) == false)
         {
            result.status = 1;
            result.template = getCertResolutionTemplate(request, stateProps, true);
            return result;
         }

         result.status = 0;
         return result;
      }
      else if (secState.state == SecurityState.NO_CERTIFICATE)
      {
         if (wizard == false)
         {
            // change the nextState var so that the user comes back after handling the certs
            stateProps.put("nextState", RESOLVE_CERTIFICATES);
         }
         
         // need to report values to props for subsequent retrieval
         try
         {
            stateProps.put("certificateText", secState.getCertificateText());
         }
         catch (Exception e)
         {
            e.printStackTrace();
            result.status = 2;
            result.message = e.getMessage();
            return result;
         }
         
         result.status = 1;
         
         if (wizard == true)
         {
            result.template = "VerifyCert";
         }
         else
         {
            result.template = "zfs.VerifyCert";
         }
         
         return result;
      }
      else
      {
         // if some error occurred
         String errKey = null;
         
         if (secState.state == SecurityState.BAD_CONNECTION)
         {
            // connection problem
            errKey = "TED.STR.errorCABadConnection";
         }
         else if (secState.state == SecurityState.BAD_CREDENTIALS)
         {
            //bad credentials
            errKey = "TED.STR.errorCABadCredentials";
         }
         else if (secState.state == SecurityState.SSL_ERROR)
         {
            errKey = "TED.STR.errorCASSL";
         }
         
         if (errKey != null)
         {
            stateProps.put("errKey", errKey);
         }
         
         if (secState.errorMessage != null)
         {
            stateProps.put("errMsg", secState.errorMessage);
         }
         
         result.status = 1;
         result.template = getCertResolutionTemplate(request, stateProps, true);
         return result;
      }
	}
	
	public String getCertResolutionTemplate(HttpServletRequest request, Properties stateProps, boolean showCertError)
	{
      boolean wizard = false;
      String isPropertyBook = (String)stateProps.get("isPropertyBook");
      
      if ((isPropertyBook != null) && (isPropertyBook.equalsIgnoreCase("true")))
      {
         wizard = true;
      }
      
      if (showCertError == true)
      {
         stateProps.put("CERT_ERROR", "true");
         
         if (request.getParameter("addrTF") != null)
         {
            stateProps.put("addr", request.getParameter("addrTF"));
            stateProps.put("port", request.getParameter("portTF"));
            stateProps.put("userName", request.getParameter("userNameTF"));
            stateProps.put("userPassword", request.getParameter("userPasswordTF"));
            
            if (request.getParameter("sslCB") != null)
            {
               stateProps.put("ssl", "checked");
            }
         }
         else if (secState != null)
         {
            stateProps.put("addr", secState.host);
            stateProps.put("port", secState.port);
            stateProps.put("userName", secState.username);
            stateProps.put("userPassword", secState.password);
            
            if (secState.ssl == true)
            {
               stateProps.put("ssl", "checked");
            }
         }
      }

      if (wizard == true)
      {
         return "XmlRpcCAInfo";
      }
      else
      {
         stateProps.put("nextState", RESOLVE_CERTIFICATES);
         return "zfs.XmlRpcCAInfo";
      }
	}
	
	/*
	 * shows a message box and records when it has been closed
	 */
	class ShowNMsgBox implements Runnable
	{
		private Component parent = null;
		private String title = null;
		private String message = null;
		private int type = 1;
		private boolean isDone = false;
		
		public ShowNMsgBox(Component parent, String title, String message, int type)
		{
			this.parent = parent;
			this.title = title;
			this.message = message;
			this.type = type;
		}
		
		public void run()
		{
			isDone = false;
			NMsgBox msg = new NMsgBox(parent, title, message, type);
			msg.show();
			isDone = true;
		}
		
		public boolean isDone()
		{
			return isDone;
		}
	}
}
