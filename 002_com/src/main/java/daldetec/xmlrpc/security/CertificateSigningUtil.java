package daldetec.xmlrpc.security;

import com.novell.application.zenworks.services.utils.ZWSConfig;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import daldetec.xmlrpc.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Vector;

public class CertificateSigningUtil
{

	public static final int NO_ERROR=0;
	public static final int CONN_REFUSED_ERR=1;
	public static final int CONN_TIMED_OUT_ERR=2;
	public static final int IO_ERROR=3;
	public static final int COULD_NOT_GET_CSR=4;
	public static final int COULD_NOT_GET_XMLRPC_CERT=5;
	public static final int COULD_NOT_GET_CS_CERT=6;
	public static final int CERTS_ALREADY_EXIST=7;
	public static final int CERTS_DO_NOT_MATCH=8;
	public static final int CERT_FORMAT_ERROR=9;
	
	private static final String CONN_REFUSED="Connection refused: no further information";
	private static final String CONN_TIMED_OUT="Operation timed out: no further information";
	private static final String SEC_DIR="lib" + System.getProperty("file.separator") + "security";
	private static final String CS_FILE=SEC_DIR + System.getProperty("file.separator") + "cacerts";
	
	private InetAddress csAddress=null;
	private int csPort=80;

	private boolean ssl=false;
	private InetAddress localAddress=null;
	private String username=new String();
	private char[] password;

	//keystore used to trust the CS when connecting over SSL
	private String keystorePath=new String();
	private char[] keystorePassword;

	private int errorCode=0;

	public CertificateSigningUtil(InetAddress address, int p, boolean useSsl, String user, char[] pw) throws UnknownHostException
	{
		this(address, p, useSsl, user, pw, null, null);
	}
 
	public CertificateSigningUtil(String host, int p, boolean useSsl, String user, char[] pw) throws UnknownHostException
	{
		this(InetAddress.getByName(host), p, useSsl, user, pw, null, null);
	}
	
	public CertificateSigningUtil(InetAddress address, int p, boolean useSsl, String user, char[] pw, char[] kpw) throws UnknownHostException
	{
		this(address, p, useSsl, user, pw, null, kpw);
	}
 
	public CertificateSigningUtil(String host, int p, boolean useSsl, String user, char[] pw, char[] kpw) throws UnknownHostException
	{
		this(InetAddress.getByName(host), p, useSsl, user, pw, null, kpw);
	}
	
	
	public CertificateSigningUtil(String host, int p, boolean useSsl, String user, char[] pw, String kp, char[] kpw) throws UnknownHostException
	{
		this(InetAddress.getByName(host), p, useSsl, user, pw, kp, kpw);
	}
 
	public CertificateSigningUtil(InetAddress address, int p, boolean useSsl, String user, char[] pw, String kp, char[] kpw) throws UnknownHostException
	{
		csAddress=address;
		csPort=p;
		ssl=useSsl;
		username=user;
		password=pw;
		keystorePath=kp;
		keystorePassword=kpw;

		localAddress=InetAddress.getLocalHost();
		if(ssl)
		{
			System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
		}
		XMLRPCProvider.install();
	}

	private byte[] getCSR(String host)
	{
		setErrorCode(NO_ERROR);
		try {
			URL url=new URL("http", host, Integer.parseInt(ZWSConfig.getZWSPort()), "/XMLRPCServlet/servlet/XMLRPCServlet");
			SignedXmlRpcClient cl=new SignedXmlRpcClient(url);
			Vector csr_args=new Vector();
			byte[] csr=(byte[])cl.execute("XMLRPCServlet.getCSR", csr_args);
			return csr;
		}
		catch(Exception e)
		{
			if(CONN_REFUSED.equals(e.getMessage()))
			{
				setErrorCode(CONN_REFUSED_ERR);
			}
			else if(CONN_TIMED_OUT.equals(e.getMessage()))
			{
				setErrorCode(CONN_TIMED_OUT_ERR);
			}
			else
			{
				setErrorCode(COULD_NOT_GET_CSR);
			}

		}
		return(null);
	}


	public int getErrorCode()
	{
		return errorCode;
	}

	private XMLCertificate makeCert(byte[] cert)
	{
		XMLCertificate c=null;
		try {
			CertificateFactory cf=CertificateFactory.getInstance("XMLRPC");
			ByteArrayInputStream bis=new ByteArrayInputStream(cert);
			c=(XMLCertificate)cf.generateCertificate(bis);
		}
		catch(CertificateException e)
		{
			e.printStackTrace();
			setErrorCode(CERT_FORMAT_ERROR);
		}

		return(c);
	}

	private void setErrorCode(int ec)
	{
		errorCode=ec;
	}

	private static byte[] readPacket(DataInputStream in, int size) throws IOException
	{
		if(size<0)
			throw new IOException("Invalid packet size: "+size);
		ByteArrayOutputStream out=new ByteArrayOutputStream(Math.min(size, 8192));
		byte[] buf=new byte[Math.min(size, 8192)];
		int remaining=size;
		while(remaining>0)
		{
			int n=in.read(buf, 0, Math.min(buf.length, remaining));
			if(n<0)
				throw new EOFException();
			out.write(buf, 0, n);
			remaining-=n;
		}
		return out.toByteArray();
	}

	private static void loadKeyStore(KeyStore ks, File f, char[] pw) throws Exception
	{
		FileInputStream fis=new FileInputStream(f);
		try {
			ks.load(fis, pw);
		}
		finally
		{
			fis.close();
		}
	}

	private static void closeSocket(Socket s)
	{
		if(s!=null)
		{
			try {
				s.close();
			}
			catch(IOException e)
			{
			}
		}
	}

	public void setPassword(char[] pwd)
	{
		password=pwd;
	}

	public void setUsername(String user)
	{
		username=user;
	}

	public boolean signCertificate(String host) throws UnknownHostException
	{
		return signCertificate(InetAddress.getByName(host));
	}

	public boolean signCertificate(InetAddress cs)
	{
		Socket s=null;
		BufferedInputStream bis=null;
		BufferedReader br=null;
		DataOutputStream os=null;
		DataInputStream in=null;
		int numLines=0;
		byte[] xmlrpceecert=null;
		byte[] cscert=null;
		boolean addOK=true;
		int packetSize=0;
		int bytes=0;
		XMLCertificate c=null;
		errorCode=NO_ERROR;

		byte[] csr=getCSR(cs.getHostAddress());

		if(csr==null)
			return(false);
		try {
		try { 
			//open a connection
			if(ssl)
			{
				//using block to limit KeyStore lifetime.
				//The KeyStore is only needed to initialize the SSLContext
				{
					//to make this more flexible we're using TrustManagers
					KeyStore ks=KeyStore.getInstance("JKS");

					//if a keystore is not specified in the constructor, use lib/security/cacerts
					if(keystorePath!=null)
					{
						loadKeyStore(ks, new File(keystorePath), keystorePassword);
					}
					else
					{
						loadKeyStore(ks, new File(System.getProperty("java.home"), CS_FILE), keystorePassword);
					}
					TrustManagerFactory tm=TrustManagerFactory.getInstance("SunX509");
					tm.init(ks);
					SSLContext ctx=SSLContext.getInstance("TLS");
					ctx.init(null, tm.getTrustManagers(), null);
					s=ctx.getSocketFactory().createSocket(csAddress,csPort);
				}
			}
			else
			{
				s=new Socket(csAddress, csPort);
			}
			bis=new BufferedInputStream(s.getInputStream());
			os=new DataOutputStream(s.getOutputStream());
		}
		catch(Exception e)
		{
			setErrorCode(IO_ERROR);
			return(false);
		}		

		//Now that we have a nice clean connection, lets post the data.
		String authenticate=null;
		String encodedText=null;
		try {

			authenticate=new String("POST /ZenCSServlet/servlet/ZenCSServlet HTTP/1.0\r\n");
			authenticate=authenticate+"User-Agent: daldetec XML-RPC 1.0\r\n";
			authenticate=authenticate+"Host: "+localAddress.getHostAddress()+"\r\n";
			authenticate=authenticate+"Content-Type: text/xml\r\n";
			String authString=new String(username+":"+(new String(password)));
			byte[] authEnc=authString.getBytes();
			byte[] encoded=Base64.encode(authEnc);
			encodedText=new String(encoded);

			authenticate=authenticate+"Authorization: Basic "+encodedText+"\r\n";
			authenticate=authenticate+"\r\n";

			os.write(authenticate.getBytes());
			os.writeInt(csr.length);
			os.write(csr);
			os.flush();
		}
		catch(Exception e) 
		{
			setErrorCode(IO_ERROR);
			return(false);
		}

		//The header lines are counted so the binary body can be read from the same stream after the header.
		try {
			String header=new String();
			String line=new String();

			//mark the head of the stream
			bis.mark(1024);
			br=new BufferedReader(new InputStreamReader(bis));
			//scan in the header
			do {
								
				line=br.readLine();
				if(line==null)
					throw new EOFException();
				if(line.length()>0)
				{		
					numLines+=line.length();
					numLines+=2; //for CR-LF
				}		
			} while(line.length()>0);
			numLines+=2; //for last CR-LF
						
			//return to the marked position, skipping the headers.
			bis.reset();
			bis.skip(numLines);
			in=new DataInputStream(bis);
			
			//read the xml_rpc certificate
			//first, read the size of the cert
			packetSize=in.readInt();
			
			//errors are communicated by sending back the size as -1
			if(packetSize==-1)
			{
				setErrorCode(COULD_NOT_GET_XMLRPC_CERT);
				return(false);
			}
			xmlrpceecert=readPacket(in, packetSize);
		}
		catch(IOException e)
		{
			setErrorCode(IO_ERROR);
			return(false);
		}
		
		//read the cs certificate
		try { 
			//read the size of the cert in
			//then read the certificate itself in.
		
			packetSize=in.readInt();
			if(packetSize==-1)
			{
				setErrorCode(COULD_NOT_GET_CS_CERT);
				return(false);
			}

			cscert=readPacket(in, packetSize);

		}
		catch(IOException e) 
		{
			setErrorCode(IO_ERROR);
			return(false);
		}

		if(!storeCert(cs.getHostAddress(), "CSCERT", cscert))
		{
			addOK=false;
			setErrorCode(CERTS_ALREADY_EXIST); //not necessarily the actual cause of the failure
		}
		if(!storeCert(cs.getHostAddress(), "XMLCERT", xmlrpceecert))
		{
			addOK=false;
			setErrorCode(CERTS_ALREADY_EXIST); //not necessarily the actual cause of the failure
		}
		if(!validateCerts(cs.getHostAddress(), cscert, xmlrpceecert))
		{
			addOK=false;
			setErrorCode(CERTS_DO_NOT_MATCH);
		}
		return(addOK);
		}
		finally
		{
			closeSocket(s);
		}
	}

	public boolean signLocalCertificate()
	{
		SecurityEngine eng=null;
		Socket s=null;					
		BufferedInputStream bis=null;
		BufferedReader br=null;
		DataOutputStream os=null;	
		DataInputStream in=null;
		int numLines=0;
		byte[] xmlrpceecert=null;
		byte[] cscert=null;
		boolean addOK=true;
		int packetSize=0;
		int bytes=0;
		XMLCertificate c=null;
		byte[] csr;
		errorCode=NO_ERROR;

		try {
			eng=SecurityEngine.getInstance(new File(System.getProperty("XMLSecurityDir")));
			csr=eng.getCSR().getEncoded();
		}
		catch(Exception e) 
		{
			setErrorCode(COULD_NOT_GET_CSR);
			return(false);
		}

		if(csr==null)
			return(false);

		try {
		try { 
			//open a connection
			if(ssl)
			{
				//using block to limit KeyStore lifetime.
				//The KeyStore is only needed to initialize the SSLContext
				{
					//to make this more flexible we're using TrustManagers
					KeyStore ks=KeyStore.getInstance("JKS");

					//if a keystore is not specified in the constructor, use lib/security/cacerts
					if(keystorePath!=null)
					{
						loadKeyStore(ks, new File(keystorePath), keystorePassword);
					}
					else
					{
						loadKeyStore(ks, new File(System.getProperty("java.home"), CS_FILE), keystorePassword);
					}
					TrustManagerFactory tm=TrustManagerFactory.getInstance("SunX509");
					tm.init(ks);
					SSLContext ctx=SSLContext.getInstance("TLS");
					ctx.init(null, tm.getTrustManagers(), null);
					s=ctx.getSocketFactory().createSocket(csAddress,csPort);
				}
			}
			else
			{
				s=new Socket(csAddress, csPort);
			}
			bis=new BufferedInputStream(s.getInputStream());
			os=new DataOutputStream(s.getOutputStream());
		}
		catch(Exception e)
		{
			setErrorCode(IO_ERROR);
			return(false);
		}		

		//Now that we have a nice clean connection, lets post the data.
		String authenticate=null;
		String encodedText=null;
		try {

			authenticate=new String("POST /ZenCSServlet/servlet/ZenCSServlet HTTP/1.0\r\n");
			authenticate=authenticate+"User-Agent: daldetec XML-RPC 1.0\r\n";
			authenticate=authenticate+"Host: "+localAddress.getHostAddress()+"\r\n";
			authenticate=authenticate+"Content-Type: text/xml\r\n";
			String authString=new String(username+":"+(new String(password)));
			byte[] authEnc=authString.getBytes();
			byte[] encoded=Base64.encode(authEnc);
			encodedText=new String(encoded);

			authenticate=authenticate+"Authorization: Basic "+encodedText+"\r\n";
			authenticate=authenticate+"\r\n";

			os.write(authenticate.getBytes());
			os.writeInt(csr.length);
			os.write(csr);
			os.flush();
		}
		catch(Exception e) 
		{
			setErrorCode(IO_ERROR);
			return(false);
		}

		//The header lines are counted so the binary body can be read from the same stream after the header.
		try {
			String header=new String();
			String line=new String();

			//mark the head of the stream
			bis.mark(1024);
			br=new BufferedReader(new InputStreamReader(bis));
			//scan in the header
			do {
								
				line=br.readLine();
				if(line==null)
					throw new EOFException();
				if(line.length()>0)
				{		
					numLines+=line.length();
					numLines+=2; //for CR-LF
				}		
			} while(line.length()>0);
			numLines+=2; //for last CR-LF
						
			//return to the marked position, skipping the headers.
			bis.reset();
			bis.skip(numLines);
			in=new DataInputStream(bis);
			
			//read the xml_rpc certificate
			//first, read the size of the cert
			packetSize=in.readInt();
			
			//errors are communicated by sending back the size as -1
			if(packetSize==-1)
			{
				setErrorCode(COULD_NOT_GET_XMLRPC_CERT);
				return(false);
			}
			xmlrpceecert=readPacket(in, packetSize);
		}
		catch(IOException e)
		{
			setErrorCode(IO_ERROR);
			return(false);
		}
		
		//read the cs certificate
		try { 
			//read the size of the cert in
			//then read the certificate itself in.
		
			packetSize=in.readInt();
			if(packetSize==-1)
			{
				setErrorCode(COULD_NOT_GET_CS_CERT);
				return(false);
			}

			cscert=readPacket(in, packetSize);
		}
		catch(IOException e) 
		{
			setErrorCode(IO_ERROR);
			return(false);
		}

		try {
      eng.storeCSCert(makeCert(cscert));
    }
    catch(Exception e) 
		{
			setErrorCode(CERTS_ALREADY_EXIST); //not necessarily the actual cause of the failure
    }  	
    
 		try {
      eng.storeCert(makeCert(xmlrpceecert));
    } 
    catch(Exception e) 
		{
			setErrorCode(CERTS_ALREADY_EXIST); //not necessarily the actual cause of the failure
    }  	
    
		if(!eng.validateCert(makeCert(cscert)))
		{
			setErrorCode(CERTS_DO_NOT_MATCH);
			return(false);
		}
		
		if(!eng.validateCert(makeCert(xmlrpceecert)))
		{
			setErrorCode(CERTS_DO_NOT_MATCH);
			return(false);
		}
		return(true);
		}
		finally
		{
			closeSocket(s);
		}
	}
	
	private boolean storeCert(String host, String file, byte[] cert)
	{
		try {
			URL url=new URL("http", host, Integer.parseInt(ZWSConfig.getZWSPort()), "/XMLRPCServlet/servlet/XMLRPCServlet");
			SignedXmlRpcClient cl=new SignedXmlRpcClient(url);
			Vector args=new Vector();
			args.addElement(cert);
			args.addElement(file);
			cl.execute("XMLRPCServlet.storeCert", args);
			return(true);
		}
		catch(Exception e)
		{
			setErrorCode(CERTS_ALREADY_EXIST);
		}

		return(false);
	}

	public boolean useCSServletCerts(String host)
	{
		try {
			URL url=new URL("http", host, Integer.parseInt(ZWSConfig.getZWSPort()), "/XMLRPCServlet/servlet/XMLRPCServlet");
			SignedXmlRpcClient cl=new SignedXmlRpcClient(url);
			Vector args=new Vector();
			String javaHome=getCSServletJavaHome();
			if(getErrorCode()!=NO_ERROR)
				return(false);
			args.addElement(javaHome);
			cl.execute("XMLRPCServlet.useCSServletCerts", args);
			return(true);
		}
		catch(Exception e)
		{
			setErrorCode(CERTS_ALREADY_EXIST);
		}

		return(false);
	}

	private boolean validateCerts(String host, byte[] cscert, byte[] xmlcert)
	{
		try {
			URL url=new URL("http", host, Integer.parseInt(ZWSConfig.getZWSPort()), "/XMLRPCServlet/servlet/XMLRPCServlet");
			SignedXmlRpcClient cl=new SignedXmlRpcClient(url);
			Vector args=new Vector();
			args.addElement(cscert);
			args.addElement(xmlcert);
			return ( (Boolean)cl.execute("XMLRPCServlet.validateCerts", args)).booleanValue();
		}
		catch(Exception e)
		{
			setErrorCode(CERTS_DO_NOT_MATCH);
		}

		return(false);
	}

	public String getCSServletJavaHome()
	{
		int bytes=0;	
		BufferedInputStream bis=null;
		BufferedReader br=null;
		DataOutputStream os=null;
		DataInputStream in;
		Socket s=null;
		byte[] csjh=null;
		int numLines=0;
		int packetSize=1;
		String au=null;
		String pwd=null;
		String encodedText=null;

		errorCode=NO_ERROR;

		try {
		try { 
			//open a connection
			if(ssl)
			{
				//using block to limit KeyStore lifetime.
				//The KeyStore is only needed to initialize the SSLContext
				{
					//to make this more flexible we're using TrustManagers
					KeyStore ks=KeyStore.getInstance("JKS");

					//if a keystore is not specified in the constructor, use lib/security/cacerts
					if(keystorePath!=null)
					{
						loadKeyStore(ks, new File(keystorePath), keystorePassword);
					}
					else
					{
						loadKeyStore(ks, new File(System.getProperty("java.home"), CS_FILE), keystorePassword);
					}
					TrustManagerFactory tm=TrustManagerFactory.getInstance("SunX509");
					tm.init(ks);
					SSLContext ctx=SSLContext.getInstance("TLS");
					ctx.init(null, tm.getTrustManagers(), null);
					s=ctx.getSocketFactory().createSocket(csAddress,csPort);
				}
			}
			else
			{
				s=new Socket(csAddress, csPort);
			}
			bis=new BufferedInputStream(s.getInputStream());
			os=new DataOutputStream(s.getOutputStream());
		}
		catch(Exception e)
		{
			setErrorCode(IO_ERROR);
			return(new String("Error"));
		}

		//send it off to the server
		try {
			au=new String("POST /ZenCSServlet/servlet/ZenCSServlet HTTP/1.0\r\n");
			au=au+"User-Agent: daldetec XML-RPC 1.0\r\n";
			au=au+"Host: "+localAddress.getHostAddress()+"\r\n";
			au=au+"Content-Type: text/xml\r\n";
			pwd=new String(username+":"+new String(password));
			encodedText=new String(Base64.encode(pwd.getBytes()));

			au=au+"Authorization: Basic "+encodedText+"\r\n";
			au=au+"\r\n";

			os.write(au.getBytes());
			os.writeInt(1);
			os.flush();
		}
		catch(Exception e)
		{
			setErrorCode(IO_ERROR);
			return(new String("Error"));
		}

		//read the response
		try {
			String line;
			String header=new String();
			
			//create the mark
			bis.mark(1024);
			br=new BufferedReader(new InputStreamReader(bis));
			do {
				line=br.readLine();
				if(line==null)
					throw new EOFException();
				if(line.length()>0)
				{		
					numLines+=line.length();
					numLines+=2; //for CR-LF
				}		
			} while(line.length()>0);
			numLines+=2; //for last CR-LF

			//waste the header
			bis.reset();
			bis.skip(numLines);
			//read the path
			//first, get the size
			in=new DataInputStream(bis);
			packetSize=in.readInt();
			
			if(packetSize==-1)
			{
				setErrorCode(COULD_NOT_GET_XMLRPC_CERT);
				return(new String("Error"));
			}
			csjh=readPacket(in, packetSize);
		}
		catch(IOException e)
		{
			setErrorCode(IO_ERROR);
			return(new String("Error"));
		}		
		return( new String(csjh) );
		}
		finally
		{
			closeSocket(s);
		}
	}

}
