package com.novell.application.zenworks.services.webmanagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.security.ConsoleOneSigner;
import com.novell.application.zenworks.security.IPPrincipal;
import com.novell.application.zenworks.security.cert.IPCertificate;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;
import com.novell.application.zenworks.services.webmanagement.common.RWCSecurity;
import com.novell.application.zenworks.services.webmanagement.utils.JarClassLoader;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Certificate;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.Signer;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *
 * RWCServer authenticates to the directory, sets up its key pair and certificate, starts the
 *  web service and console, loads plugins and keeps a registry of HTTP services.
 *
 */
public class RWCServer {
	private RWCServer rwc;
	private RWCWebService webService;
	private Vector serviceNameVector = new Vector();
	private Vector serviceObjVector = new Vector();
	private volatile boolean isExiting = false;	
	private String treeName;
	private String objName;
	/**
	 * Default only; start replaces it with the zenrwcTimeOut attribute.
	 */
	private int timeOut = 60000;
	private NDSNamespace ns;
	private ObjectEntry oe;
	private NSObject nsObj;
	private RWCServerListMonitor rwcList;
	private KeyPair keyPair;
	private InetAddress myAddress;
	private File installDirectory;
	private Signature signingSignature;
	public static boolean LOG = false;
	public static boolean ACTIVE=true;
	public static String LOGFILE = new String();
	public Object semaphore;
  static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.common.RWCServerRes");

	/**
	 * 
	 * Data member that describes the namespace class name value.
	 */

    private static String namespaceClassName = "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl";
    private final String CANT_MAKE_SECURITY_DIR = "CANT_MAKE_SECURITY_DIR";
    private final String   INVALID_KEY = "INVALID_KEY";    
    private final String   NO_ALGORITHM = "NO_ALGORITHM";         
    private final String   INVALID_KEY_2 = "INVALID_KEY_2";
    private final String   NO_ALGORITHM_2 = "NO_ALGORITHM_2";             
    private final String   NO_KEYPAIR_FILE = "NO_KEYPAIR_FILE";
    private final String   BAD_IO = "BAD_IO";
	private final String baseDir = "rwc/images/";
    private KeyPair c1KeyPair;
    private final int IO_FAILED = 1;
    private final int CLASS_LOAD_FAILED = 2;
   
	 
	/**
   * Takes the tree name and object name from the command line and starts
   * the server with them.
   * <br><br>	
   * @param args	String array containing the tree name and object name.
   */	 
	public static void main( String[] args )
	{
		// Exit codes are 99 for bad arguments, 98 for failed authentication, 97 for no install
		// directory, 96 for an unknown local host, 95 for failed console setup and 1 for any other
		// startup error.
		if( args.length != 2 )
		{
			RWCUtils.error("Usage: RWCServer tree_name object_name");
			System.exit(99); // Bad param
		}
		String treeName = args[0];
		String objName = args[1];

		RWCServer rwc = new RWCServer( treeName, objName );
		rwc.start();

		// start returns only after shutdown, or after an early close when one of the three web
		// service checks fails.
		System.exit(0);
	}
	
	 /**
	   * Constructs the RWCServer instance for the given tree and object names.
	   * <br><br>	
	   * @param treeName	
	   * @param objName
	   */
	public RWCServer( String treeName, String objName )
	{
		this.treeName = treeName;
		this.objName = objName;
	}

	/**
   * Authenticates with the tree name and object name, reads the settings from the
   * directory, sets up the key pair, starts the web service, loads the plugins and
   * initializes the console, then blocks until shutdown.
   */	 
	 
	public void start()
	{
		try
		{
			if( RWCSecurity.authenticate( treeName, objName ) == false )
			{
				RWCUtils.error("Unable to authenticate!");
				System.exit(98); // Authentication failed
			}

			String className = namespaceClassName;
			// Created by reflection only to find the entry and read its details.
			ns = ( NDSNamespace ) Class.forName( className ).newInstance();
			oe = ( ( AdminNamespace ) ns).getObjectEntry(treeName + "/" + objName);
			nsObj = ( ( AdminNamespace ) ns).getDetails(oe);
		   // From here on ns is the namespace that owns the object's type. Both update and
		   // genIPCertificate go through it.
		   ns = ( NDSNamespace ) oe.getObjectType().getNamespace();
		   // Must run before Console.init, which reads LOG and LOGFILE.
		   getLogInfo();

			// getPort, getSSL, getActive and the list getters delegate to rwcList, so it must
			// exist before the web service starts.
			rwcList = new RWCServerListMonitor(oe);
		   timeOut = RWCUtils.readInteger((NDSObjectAttribute) nsObj.getAttribute("zenrwcTimeOut"), null);
			RWCUtils.devTrace("Timeout is: " + timeOut);

			// initKeyPair and loadPlugins both resolve their paths against this directory.
			installDirectory = RWCUtils.getInstallDirectory("rwcserver.jar");

			if( installDirectory == null )
				System.exit(97);
			RWCUtils.devTrace("Install dir is: " + installDirectory.getAbsolutePath());
			try
			{
			  // getLocalHost either returns an address or throws, and a throw exits. So
			  // getNetworkAddress already has an address when the certificate is built.
			  myAddress =	InetAddress.getLocalHost();
			}
			catch (UnknownHostException e)
			{
				RWCUtils.error("RWCServer - Unknown host");
				RWCUtils.trace(e);
				System.exit(96);
			}
			
			// Needs installDirectory and myAddress, because the certificate made here embeds the
			// address.
			initKeyPair();

			semaphore = new Object();
			// The lock is held from before the thread starts until wait releases it, so a notify
			// on semaphore from the web service cannot be missed. Without that notify, start
			// blocks here for good.
			synchronized ( semaphore ) 
			{
				webService = new RWCWebService(baseDir, treeName, this);
				webService.setName("RWCWebservice");
				webService.setDaemon(true);
				webService.start();	
				semaphore.wait();
			}
			RWCUtils.success("Loading plugins...");
			loadPlugins();
			RWCUtils.success("Plugins loaded");

   		try
   		{
   			// Stop if SSL is not installed, not configured, or the port is not free
   			if(webService.isSSL() == false)
   			{
					RWCUtils.success(g_res.getString("STR_SSL_NOT_INSTALLED1"));
					RWCUtils.success(g_res.getString("STR_SSL_NOT_INSTALLED2"));
					RWCUtils.success(g_res.getString("STR_SSL_NOT_INSTALLED3"));
	 				// Cleared before close so that shutdown skips destroy and close on this
	 				// service.
	 				webService = null;
					close();
					return;
   			}
			else if(webService.isPort() == false)
			{
				RWCUtils.success(g_res.getString("STR_SSL_NOT_INIT1"));
				RWCUtils.success(g_res.getString("STR_SSL_NOT_INIT2"));
				webService = null;
				close();
				return;
			}	  
			else if(webService.isRunning() == false)
			{
				RWCUtils.success(g_res.getString("STR_PORT_NOT_FREE"));
				webService = null;
				close();
				return;
			}
			else
			{
				// The console is set up only when all three checks pass.
				Console.init(new RWCCommands(this), objName, null, new Scheduler() );
                if(LOG){
                    Console.SetLogFile(LOGFILE,3);
                    RWCUtils.success("Using Logfile: "+LOGFILE);
                    }
                Console.SetConsolePrompt(g_res.getString("STR_PROMPT"));
                Console.SetConsoleLevel(3);
			}
         }
         catch(Exception e)
         {
              e.printStackTrace();
              System.out.println(g_res.getString("STR_CONSOLE_INIT_ERROR"));
				  System.exit(95);
         }
         // Every failure path above has already returned or exited by this point.
         Console.UnLock();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}

		// Polls once a second until shutdown sets isExiting.
		blockUntilShutdown();
	}
	
	/**
	 * Shuts down the RWCServer instance.
	 */
	public void close()
	{
		shutdown();
	}
	
	/**
	 * Returns the signature initialized for signing with the server's private key.
	 * <br><br>	
	 * @return The signing signature.	
	 */
	public Signature getSigningSignature()
	{
		return signingSignature;
	}
	
	/**
	 * Creates the security directory if needed and sets up the key pair and signing signature.
	 */
	private void initKeyPair() throws IOException, SPIException, Exception
	{
		// Create the security dir if needed
		File keyDirectory = new File(installDirectory, "security");
		RWCUtils.devTrace("Securities dir is: " + keyDirectory.getAbsolutePath());
		if (keyDirectory.exists() == false)
		{
			if ( keyDirectory.mkdir() == false)
			{
				throw new Exception( CANT_MAKE_SECURITY_DIR );
			}
		}

		// See if we have a Stored key pair
		KeyPair oldKeyPair = getOldKeyPair(keyDirectory);
		// See if we have an NDS public key
		Key ndsPublicKey = getNDSPublicKey();

		// Compare these two and generate a new keypair and certificate if needed
		if(oldKeyPair == null)
		{ // No old key pair to compare to; create a new one
			keyPair = makeNewKeyPair();
			genCertificate();
		}
		else if(ndsPublicKey == null)
		{ // Old key pair to compare to, but no NDS key; hence just set the old as the current
			keyPair = oldKeyPair;
			genCertificate();
		}
		else if(arraysAreEqual(oldKeyPair.getPublic().getEncoded(), ndsPublicKey.getEncoded()) == false)
		{ // Old key pair and NDS key, not equal.  Create a new one
			keyPair = makeNewKeyPair();
			genCertificate();
		}
		else
		{ // It is equal; just set it as the current
			keyPair = oldKeyPair;
		}

		try
		{ // Set up the signing signature
			// Must match the DSA algorithm used for the pairs in makeNewKeyPair and
			// genIPCertificate.
			signingSignature = Signature.getInstance("DSA");
			signingSignature.initSign( keyPair.getPrivate() );
		}
		catch (InvalidKeyException e)
		{
			throw new Exception( INVALID_KEY_2 );
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new Exception( NO_ALGORITHM_2 );
		}
	}

	/**
	 * Returns null when keyPair.obj is absent or unreadable as a key pair, and initKeyPair then
	 * generates a new pair. The file holds the public key object followed by the private key
	 * object.
	 */
	private KeyPair getOldKeyPair(File kd) throws IOException, SPIException, Exception
	{
		KeyPair oldKeyPair = null;			
		File keyPairDirectory = new File(kd, "keyPair.obj");
		
		if(keyPairDirectory.exists())
		{ // Read the stored key pair
			try
			{ // Try to open up the key pair
				FileInputStream oldKeypairFs = new FileInputStream(keyPairDirectory);
				try
				{
					ObjectInputStream ois = keyInputStream(oldKeypairFs);
					PublicKey publicKey = (PublicKey) ois.readObject();
					PrivateKey privateKey = (PrivateKey) ois.readObject();
					oldKeyPair = new KeyPair(publicKey, privateKey);
				}
				finally
				{
					oldKeypairFs.close();
				}
			}
			catch(ObjectStreamException e)
			{ // We have a corrupt key pair; ignore it
				// An InvalidClassException from keyInputStream is an ObjectStreamException, so
				// unexpected classes also count as corruption. Other IOExceptions, such as
				// EOFException on a truncated file, are not caught here and propagate.
				RWCUtils.error("Key Pair file is corrupt!");
				RWCUtils.trace(e);
			}
			catch (ClassNotFoundException e)
			{ // We have a corrupt key pair; ignore it
				RWCUtils.error("Key Pair file is corrupt!");
				RWCUtils.trace(e);
			}
			catch(FileNotFoundException e)
			{ // We have done something wrong; fail here
				// The file existed a moment earlier, so this covers it vanishing or being
				// unreadable.
				throw new Exception( NO_KEYPAIR_FILE ); 
			}
		}
		return oldKeyPair;
	}

	/**
	 * Any failure, including a missing attribute, yields null, and initKeyPair then treats the
	 * directory as holding no key.
	 */
	private PublicKey getNDSPublicKey()
	{
		PublicKey ndsPublicKey = null;
		try
		{ // Get the public key from NDS
			byte[] nbs_key_bytes = getPublicKey();
			if(nbs_key_bytes != null)
			{ // Convert to a key from its byte form
				ByteArrayInputStream bais = new ByteArrayInputStream(nbs_key_bytes);
				ObjectInputStream ois = keyInputStream(bais);		
				ndsPublicKey = (PublicKey) ois.readObject();
			}
		}
		catch(SPIException e)
		{ // Problem contacting NDS
			RWCUtils.error("Unable to get public key from NDS.");
			RWCUtils.trace(e);
		}
		catch(Exception e)
		{ // Any other failure reading the key
			RWCUtils.trace(e);
		}

		return ndsPublicKey;
	}

	/**
	 * Returns an object stream that only resolves key classes and the classes they are serialized with.
	 */
	private static ObjectInputStream keyInputStream(InputStream in) throws IOException
	{
		return new ObjectInputStream(in)
		{
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				Class cl = super.resolveClass(desc);
				String name = cl.getName();
				// KeyRep and its Type enum cover keys that serialize through a replacement object.
				// String and primitive arrays cover the algorithm name, the format and the encoded
				// bytes. Any other class stops deserialization before an instance of it is
				// created.
				if (Key.class.isAssignableFrom(cl)
					|| name.equals("java.security.KeyRep")
					|| name.equals("java.security.KeyRep$Type")
					|| name.equals("java.lang.Enum")
					|| cl == String.class
					|| (cl.isArray() && cl.getComponentType().isPrimitive()))
				{
					return cl;
				}
				throw new InvalidClassException(desc.getName(), "Unexpected class in key data");
			}
		};
	}

	private void genCertificate() throws Exception
	{
		try
		{
			// Store the key back to NDS
			PublicKey publicKey = keyPair.getPublic();
			ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(publicKey);
			oos.flush();
			// Must come before genIPCertificate, which reads this key back from nsObj.
			setPublicKey(baos.toByteArray());

			// Set the date
			Calendar cal = new GregorianCalendar();
			int addedYears = 10;
			// The certificate expires ten years after the moment it is generated.
			cal.add(Calendar.YEAR, addedYears);
			Date expireDate = cal.getTime();
			
			// Store a certificate
			Certificate cert = genIPCertificate(this, expireDate);
			// reset discards the serialized key, so only the certificate bytes are stored next.
			baos.reset();
			cert.encode(baos);
			baos.close();
			setCertificate(baos.toByteArray());
			// Both attribute changes stay local to nsObj until this single update sends them.
			update();
		}
		catch(KeyException e)
		{
			// genIPCertificate raises KeyException when the published key or the network address
			// is missing.
			throw new Exception( INVALID_KEY );
		}
		catch(IOException e)
		{
			throw new Exception( BAD_IO );
		}
		catch(NamespaceException e) {
             // Directory failures are only logged, and startup continues without the new values
             // saved.
             RWCUtils.error("Can't save public key to NDS.");
			RWCUtils.trace(e);
		}
		catch(SPIException e)
		{
			RWCUtils.error("Can't save public key to NDS.");
			RWCUtils.trace(e);
	 	}
		catch(ComponentCreationException e) {
             RWCUtils.error("Can't save public key to NDS.");
			RWCUtils.trace(e);
		}
		catch (SnapinVetoException e)
		{
//			ignore for now
			RWCUtils.trace(e);
		}
		catch( NoSuchAlgorithmException e )
		{
			throw new Exception( NO_ALGORITHM );
		}
		catch (Exception e)
		{
			RWCUtils.trace(e);
		}
	}

	public boolean arraysAreEqual(byte[] b1, byte[] b2)
	{
		// Compares lengths first, then bytes. A null argument throws NullPointerException.
		if(b1.length != b2.length)
		{
			return false;
		}
	
		for( int i=0; i<b1.length; i++ )
		{
			if( b1[i] != b2[i] )
			{
				return false;
			}
		}

		return true;
	}

	private KeyPair makeNewKeyPair() throws IOException, Exception
	{
		// Make the new key pair
		File keyDirectory = new File(installDirectory, "security");

		if (keyDirectory.exists() == false)
			if ( keyDirectory.mkdir() == false )
				throw new Exception( CANT_MAKE_SECURITY_DIR );

		File keyPairDirectory = new File(keyDirectory, "keyPair.obj");
		KeyPair newKeyPair = null;

		try
		{ // Create a new key pair
			KeyPairGenerator kpg;
			kpg = KeyPairGenerator.getInstance("DSA");
			kpg.initialize(1024);
			newKeyPair = kpg.generateKeyPair();

			// Save the key pair to a file
			FileOutputStream keyPairFs = new FileOutputStream(keyPairDirectory);
			ObjectOutputStream oos = new ObjectOutputStream(keyPairFs);
			// Public key first, then private key, the order getOldKeyPair reads them back.
			oos.writeObject(newKeyPair.getPublic());
			oos.writeObject(newKeyPair.getPrivate());
			keyPairFs.close();
		}
		catch (NoSuchAlgorithmException e)
		{
			RWCUtils.error("No algorithm found to generate new key.");
			RWCUtils.trace(e);
			// Continue anyway
		}

		// Return the current keypair
		return newKeyPair;
	}

	
	/**
	 * Returns an ObjectEntry instance.
	 * <br><br>	
	 * @return	The ObjectEntry instance.
	 */
	public ObjectEntry getObjectEntry()
	{
		return oe;
	}
	
	/**
	 * Returns the network address.
	 * <br><br>	
	 * @return	The network address.
	 */
	public InetAddress getNetworkAddress() throws SPIException
	{
		// Hack to get the IPAddr of this server 
		if(myAddress == null)
		{
			String myIPAddr = RWCUtils.getIPAddr(getServerName(), oe);
			if(myIPAddr != null){
				try{                
				myAddress = InetAddress.getByName(myIPAddr);
				}catch(UnknownHostException uhe){
					RWCUtils.error("Unknown Host Exception");
					RWCUtils.trace(uhe);
				}
			}
		}

		return myAddress;
	}

    
	/**
	 * Returns the public key.
	 * <br><br>	
	 * @return	The public key.
	 */
	public byte[] getPublicKey() throws SPIException
	{
		NDSObjectAttribute noa = (NDSObjectAttribute) nsObj.getAttribute("zenrwcPublicKey");
		byte[] value = null;
	
		if(noa != null)
			value = RWCUtils.readOctetString(noa, null);
	
		return value;
	}
	
	/**
	 * Sets the public key.
	 */
	public void setPublicKey(byte[] value) throws SPIException
	{
		NDSObjectAttribute noa = (NDSObjectAttribute) nsObj.getAttribute("zenrwcPublicKey");

		// A null value removes all components of an existing attribute, while a value replaces or
		// creates it. Nothing reaches the directory until update runs.
		if(value == null)
		{ 
			if(noa != null)
			{
				((ObjectAttribute) noa).removeAllComponents();
			}
			else
			{ // Do nothing
			}
		}
		else
		{
			if(noa != null)
			{
				RWCUtils.modifyOctetString(noa, value);
			}
			else
			{
            RWCUtils.createOctetString(nsObj, "zenrwcPublicKey", value, null);
			}
		}
	}

	/**
	 * Returns the certificate.
	 * <br><br>	
	 * @return	Certiificate.
	 */
	private byte[] getCertificate() throws SPIException
	{
		NDSObjectAttribute noa = (NDSObjectAttribute) nsObj.getAttribute("zenrwcCertificate");
		byte[] value = null;

		if(noa != null)
		{
			value = RWCUtils.readOctetString(noa, null);
		}

		return value;
	}
	
	/**
	 * Sets the certificate.
	 */
	private void setCertificate(byte[] value) throws SPIException, NamespaceException, ComponentCreationException
	{
		NDSObjectAttribute noa = (NDSObjectAttribute) nsObj.getAttribute("zenrwcCertificate");

		// Same rules as setPublicKey, applied to the certificate attribute.
		if(value == null)
		{
			if(noa != null)
			{ // Set the value to be null
				((ObjectAttribute) noa).removeAllComponents();
			}
			else
			{ // Do nothing
			}
		}
		else
		{
			if(noa != null)
			{ // Set the new value
				RWCUtils.modifyOctetString(noa, value);
			}
			else
			{ // Create an attribute with the new value
            RWCUtils.createOctetString(nsObj, "zenrwcCertificate", value, null);
			}
		}
	}

	/**
	 * Updates the attributes on the NetWork Directory.
	 */
	private void update() throws SPIException, SnapinVetoException 
	{
		((AdminNamespace) ns).update(nsObj);
	}

	/**
	 * Returns the server name.
	 * <br><br>	
	 * @return	The server name stored in the attributes page of NDS.
	 * If the value does not exist it return null.
	 */
	public String getServerName() throws SPIException
	{
		NDSObjectAttribute noa = (NDSObjectAttribute) nsObj.getAttribute("zenrwcServerName");
		String serverName = RWCUtils.readDN(noa, null);
		// Returns null when the attribute is absent.
		if(noa != null){
			return serverName;
		}else{
			return null;
		}
	}
	
	/**
	 * Reads the log file information from NDS.
	 * <br><br>	
	 * The Log file information denotes whether the logging is on or off and the log file location
	 *  to which the errors have to be logged.
	 */
	private void getLogInfo(){
	   
		NDSObjectAttribute noa = (NDSObjectAttribute) nsObj.getAttribute("zenrwcLogErrors");
		NDSObjectAttribute noa1 = (NDSObjectAttribute) nsObj.getAttribute("zenrwcLogFile");
	   
		// Absent attributes leave the static defaults in place: logging off and an empty file
		// name.
		if(noa != null){
			LOG = RWCUtils.readBoolean(noa, null);                   
		}                           
		if(noa1 != null){
			LOGFILE = RWCUtils.readString(noa1, null);                      
		}                            
	}
	
	/**
	 * Sleep until shutdown.
	 */
	private void blockUntilShutdown()
	{
		while ( isExiting == false)
		{
			try
			{
				Thread.currentThread().sleep( 1000 );
			}
			catch ( InterruptedException e)
			{
			}
		}
	}
	
	/**
	 * Stops the web service and releases the server list monitor.
	 */
	private synchronized void shutdown()
	{
		// Set first so that blockUntilShutdown returns even if stopping the service throws.
		isExiting = true;
		if ( webService != null )
		{
			webService.destroy();
			webService.close();
		}
		if ( rwcList != null )
		{
 			rwcList = null;
		}
	}
	
	/**
	 * Generates an IP certificate for this server's public key.
	 */
	private synchronized Certificate genIPCertificate(RWCServer rwc, Date expireDate) throws KeyException, SPIException, NoSuchAlgorithmException
	{
		    // Get the identity to sign the cert
		    ObjectEntry signingObj = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(oe);

			// Use the c1 code to get the public key
		    byte[] c1publickey = getPublicKey();

		    // Get the server address
		    InetAddress ipaddr = getNetworkAddress();
            PublicKey publickey = null;

			 // The key comes from the directory attribute, so setPublicKey must have run first. A
			 // missing key or address ends in KeyException.
			 if(c1publickey == null)
         {
						throw new KeyException("ZFSRemoteWebConsole has no public key.");
			 }
			 if(ipaddr == null)
         {
            throw new KeyException("ZFSRemoteWebConsole has no network address.");
			 }
			 Signer pc1Signer = null;

			 try
          {
             // Convert to a key from its byte form
             ByteArrayInputStream bais = new ByteArrayInputStream(c1publickey);
             ObjectInputStream ois = keyInputStream(bais);
             publickey = (PublicKey) ois.readObject();

              }
              catch(IOException ioe)
				  {
            throw new com.novell.application.zenworks.exceptions.ZenError(IO_FAILED, "com.novell.application.zenworks.ted.util.TEDSecurity");
				  }
				  catch(ClassNotFoundException cnfe)
              {
            throw new com.novell.application.zenworks.exceptions.ZenError(CLASS_LOAD_FAILED, "com.novell.application.zenworks.ted.util.TEDSecurity");
				  }
		         // Generate another local key pair
		         if(c1KeyPair == null)
				  {
               KeyPairGenerator kpg = KeyPairGenerator.getInstance("DSA");
               kpg.initialize(1024);
               c1KeyPair = kpg.generateKeyPair();
		         }
				   // Generate the certificate
                pc1Signer = new ConsoleOneSigner(signingObj);
			        pc1Signer.setKeyPair(c1KeyPair);

                // Make certificate principal
                IPPrincipal principal = new IPPrincipal(ipaddr);
                // Binds the server's public key to its IP address, expiring at expireDate.
                return new IPCertificate(principal, publickey, pc1Signer, expireDate);
	}
	
	/**
	 * Gets the listed servers from the server list monitor.
	 * <br><br>	
	 * @return	The listed servers.
	 */
	public String[][] getServersList()
	{
		return rwcList.getServers();
	}
	
	/**
	 * Gets the listed users from the server list monitor.
	 * <br><br>	
	 * @return	The listed users.
	 */
	public String[] getUserList()
	{
		return rwcList.getUsers();
	}
	
	/**
	 * Gets the active value for the RWC.
	 * <br><br>	
	 * @return	The active value from the server list monitor.
	 */
	public boolean getActive()
	{
		return rwcList.getActive();
	}
	
	/**
	 * Gets the value of the timeout attribute.
	 * <br><br>	
	 * @return	Returns the value of timeout attribute.
	 */
	public int getTimeOut()
	{
		return timeOut;
	}
	
	/**
	 * Gets the port number value for the remote web consoles.
	 * <br><br>	
	 * @return	Port number
	 */
	public int getPort()
	{
		return rwcList.getPort();
	}
	
	/**
	 * Gets the ssl attribute value.
	 * <br><br>	
	 * @return	The ssl attribute.
	 */
	public boolean getSSL()
	{
		return rwcList.getSSL();
	}
	
	/**
	 * Loads plugins that implement the HTTPServicesInterface for the RWCServer.
	 */
	private void loadPlugins()
	{
		JarClassLoader jcl = null;

		File plugins = new File(installDirectory, "plugins");
		ZipFile jareval = null;

		String[] filenames = plugins.list();
		if(filenames == null)
		{
			return;
		}
		try
		{	 			
			// The catches sit outside both loops, so the first failure ends the scan and later
			// jars are not loaded.
			for(int j = 0; j < filenames.length; j++) 
			{	 			    
				// Every .class entry in each jar is loaded, but only the matching classes are
				// instantiated, through their no-argument constructor.
				if(filenames[j].endsWith(".jar")) 
         	{					
					RWCUtils.devTrace("Found jar file: " + filenames[j]); 					

					jcl = new JarClassLoader(new File(plugins, filenames[j]).getPath());
					jareval = new ZipFile(new File(plugins, filenames[j]));
					for (Enumeration en = jareval.entries(); en.hasMoreElements(); )
					{
         	  		ZipEntry entry = (ZipEntry) en.nextElement();
            		String onefile = entry.getName();
            		if(onefile.endsWith(".class"))
						{
							RWCUtils.devTrace("Load class is: " + onefile);
							Class plugin = jcl.loadClass(onefile);
							// getInterfaces lists only interfaces the class declares directly, so
							// one inherited from a superclass is not matched.
							Class[] classes = plugin.getInterfaces();
							for(int i = 0; i < classes.length; i++)
							{
								RWCUtils.devTrace("Interface " + i + " is: " + classes[i].toString());
								if(classes[i].toString().endsWith("HTTPServicesInterface"))
								{
									HTTPServicesInterface obj = (HTTPServicesInterface)plugin.newInstance();
									obj.register(this);	
								}						
						  }
            		}
					}
					jareval.close();
	  			}
			}
		} 
		catch(java.lang.ClassNotFoundException ex) 
		{
			RWCUtils.error("RWCServer - Class not found");
			RWCUtils.trace(ex);
		}
		catch(IllegalAccessException ex)
		{
			RWCUtils.error("RWCServer - Illegal access error");
			RWCUtils.trace(ex);
		}
		catch(InstantiationException ex)
		{
			RWCUtils.error("RWCServer - Instantiation error");
			RWCUtils.trace(ex);
		}
		catch(IOException ex)
		{
			RWCUtils.error("RWCServer -IO error");	
			RWCUtils.trace(ex);
		}
		finally
		{
			if(jareval != null)
			{
				try
				{
					jareval.close();
				}
				catch(IOException ex)
				{
					RWCUtils.trace(ex);
				}
			}
		}
	}

	/**
	 * Registers a service.
	 * <br><br>	
	 * @param srvcName	The service name.
	 * @param implementer	Implementer of the HTTPServicesInterface
	 * @exception HTTPServicesException
	 */

	public void registerService(String srvcName, HTTPServicesInterface implementer) throws HTTPServicesException
	{
		// serviceNameVector and serviceObjVector are parallel, with index i of one matching index
		// i of the other. Every add and remove must touch both at the same index.
		if(!serviceNameVector.contains(srvcName))
		{
     			RWCUtils.success(g_res.getString("STR_REGISTERING_SERVICE") + srvcName);
			serviceNameVector.addElement(srvcName);
			serviceObjVector.addElement(implementer);
      			RWCUtils.success(g_res.getString("STR_REGISTERED_SERVICE"));
		}
		else
		{
			// A duplicate name is rejected and the existing registration is kept.
			throw new HTTPServicesException(g_res.getString("STR_SERVICE_ALREADY_REGISTERED"));	
		}
	}

	/**
	 * Deregisters a service.
	 * <br><br>	
	 * @param srvcName	The service name.
	 * @exception HTTPServicesException
	 */
	public void deRegisterService(String srvcName) throws HTTPServicesException
	{
		int index = serviceNameVector.indexOf(srvcName);

		if(index != -1)
		{
     			RWCUtils.success(g_res.getString("STR_DEREGISTERING_SERVICE") + srvcName);
			serviceNameVector.removeElementAt(index);
			serviceObjVector.removeElementAt(index);
      			RWCUtils.success(g_res.getString("STR_DEREGISTERED_SERVICE"));
		}
		else
		{
			throw new HTTPServicesException(g_res.getString("STR_SERVICE_NOT_REGISTERED"));		
		}
	}

	/**
	 * Gets an implementer of a specific service 
	 * <br><br>	
	 * @param srvcName	service name
	 * @return HTTPServicesInterface implementer
	 */	
	public HTTPServicesInterface getObject(String srvcName)
	{
		// Returns null for an unknown name.
		int index = serviceNameVector.indexOf(srvcName);
		if(index != -1)
		{
			return (HTTPServicesInterface) serviceObjVector.elementAt(index); 
		}
		return null;
	}	
}
