package com.novell.beans.NWBind;

import com.novell.beans.util.NWBeanErrorHandler;
import com.novell.beans.util.NWBeanException;
import com.novell.beans.util.NWCIStringVector;
import com.novell.beans.util.NWContextWrapper;
import com.novell.beans.util.NWNamingException;
import com.novell.beans.util.SortableString;
import com.novell.service.bindery.BinderyObjectDirContext;
import com.novell.service.file.nw.DirectoryEntryInformation;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.jncp.NSIException;
import com.novell.service.server.ServerVersions;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.xplat.CallsService;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;

/**
The NWBind Java Bean is a wrapper on the JNDI NetWare and Bindery providers. It gives access to
the entries, layouts and pictures of a NetWare server's Bindery, and can back up and restore the
Bindery database files of a NetWare 3.x server.<p>

The bean supports two kinds of listeners: <p>

<ul>
<li>PropertyChangeListener</li>
<li>NWBindChangeListener</li>
</ul>

A NWBindChangeListener is notified when: <p>

<ul>
<li>An entry is added</li>
<li>An entry is deleted</li>
<li>The views must be refreshed after a new full name has been set</li>
</ul>
**/

public class NWBind implements Serializable {


/**
The prefix of a NetWare compatible (Bindery) full name.  See setFullName().
**/

	public static final java.lang.String PREFIX = "NWCOMPAT:\\\\";

/**
The package name to add to a short class name to form a full class name for Class.forName().
**/

	public static final java.lang.String NWBEAN_PACKAGE_PREFIX = "com.novell.beans.NWBind.";

	// non-public static fields
	static final String		JNDI_DSCTX_PREFIX			= "com.novell.service.nds.";
	static final String		JNDI_NWCTX_PREFIX			= "com.novell.service.nw.";
	/**
	 * The standard JNDI key for the initial context factory class.
	 */
	static final String		JNDI_INITCTX_PROP			= "java.naming.factory.initial";
	static final String		JNDI_SERVICEHOST_PROP		= "jndi.service.host";

	static final String		NWROOT_CONTEXTNAME			= "com.novell.service.nw.NetWareInitialContextFactory";
	static final String		NWTREES_CONTEXTNAME			= "com.novell.service.nw.NetWareTreesContext";
	static final String		DSROOT_CONTEXTNAME			= "com.novell.service.nds.NDSInitialContextFactory";
	static final String		DSTREE_LAYOUTNAME			= "com.novell.service.nds.NDSDirContext";

	static final String		TREES_IMAGE_CLASS			= NWTREES_CONTEXTNAME;
	static final String		TREE_IMAGE_CLASS			= DSTREE_LAYOUTNAME;

	static final String		BINDERY_CONTEXTNAME				= "Bindery";
	static final String		BINDERY_VERSION_ERR				= "This operation is not valid for a NetWare 4.0 version or higher: " +
															"only NetWare 3.x servers can perform this task.";
	static final String		BINDERY_COPY_ERR				= "Unable to copy the Bindery database files." +
															" Make sure that they are not open by another application," +
															" and that the source or destination path is a valid directory" +
															" that you have read/write access to.";

	/**
	 * Bit values combined with |. NORMAL is 0, so passing it alone clears every attribute.
	 */
	static final int FILE_ATTRIBUTE_NORMAL	= 0x0;
	static final int FILE_ATTRIBUTE_READONLY= 0x1;
	static final int FILE_ATTRIBUTE_HIDDEN	= 0x2;
	static final int FILE_ATTRIBUTE_SYSTEM	= 0x4;
	static final int FILE_ATTRIBUTE_ARCHIVE	= 0x20;

	// static fields
	static NWBeanErrorHandler errorHandler = null;
	/**
	 * Static, so setErrorMode() on one bean changes error display for all of them.
	 */
	static boolean errorMode = false;

	// instance fields
	private transient Context initialNWCtx;
	private transient Context serversCtx;
	private transient Context serverCtx;
	private transient DirContext binderyCtx;	
	private transient DirContext theCtx;
	private NWContextName theFullName;

	// methods
	static void showErrorMsg( String msg )
	{
		// Messages are dropped unless error mode is on and a handler exists. Both fields are
		// static, so the setting is shared by every NWBind instance.
		if (errorMode && errorHandler != null)
		{
			errorHandler.showErrorMsg(msg);
			return;
		}
	}

	/**
	Returns a new instance of the bean with the indicated class name, or null if the
	instantiation cannot be performed.
	@param beanName  The name of the bean class. 
	**/

	protected static Object instantiateBean(String beanName)
	{
		Object   bean = null;
		Class    classObject = null;

		try
		{
			// Any failure is reported and turned into a null result. newInstance() also needs an
			// accessible no-argument constructor.
			classObject = Class.forName(beanName);
		}
		catch (Exception e)
		{
			showErrorMsg("Exception from Class.forName " + beanName + ".");
			return null;
		}

		try	
		{
			bean = classObject.newInstance();
		}
		catch (InstantiationException e)
		{
			showErrorMsg("InstantiationException for " + beanName + ".");
			return null;
		}
		catch (IllegalAccessException e)
		{
			showErrorMsg("IllegalAccessException for " + beanName + ".");
			return null;
		}

		return bean;
	}

	private String filters = "";
	private transient Vector listeners;

	private transient PropertyChangeSupport changes;

	private transient NWContextWrapper schemaWrp;
	private transient NWContextWrapper classesWrp;
	private transient NWContextWrapper fieldTypesWrp;

	private transient NWCIStringVector layoutNameVector;
	private transient Vector layoutVector;

	private transient NWCIStringVector fieldTypeNameVector;
	private transient Vector fieldTypeVector;

	private transient NWPictures pictures;

	private transient Vector serverVector;

	protected transient Vector entryVector;
	protected transient NWCIStringVector entryNameVector;
	protected transient Vector entryCtxVector;
	protected transient boolean reloadEntries = true;

/**
Constructor. Sets up JNDI and the NWPictures object.
**/

	public NWBind()
	{
		initializeJNDI();
		pictures = new NWPictures(NWPictures.existingPictures);
	}

	protected void initializeJNDI()
	{
		Properties props = new Properties();
		props.put(JNDI_INITCTX_PROP, NWROOT_CONTEXTNAME);

		try
		{
			initialNWCtx = new InitialContext(props);
		}
		catch (NamingException e)
		{
			// NWNamingException is thrown without being declared, so a missing initial context
			// makes the constructor fail with an unchecked exception.
			throw new NWNamingException("Error getting initial context for JNDI", e);
		}
		serversCtx = new NWContextWrapper(initialNWCtx).lookupSubString("Servers");
	}

/**
Looks up the server and Bindery contexts for the current full name and loads the Bean's schema from the Bindery context.
**/

	// initialize() assumes that the Servers context and the full name have already been set.
	void initialize() throws NWBeanException
	{
		if (theFullName == null)
			throw new NWBeanException("theFullName == null in initialize");

		// Order matters: lookupBinderyCtx() reads the serverCtx field assigned here.
		serverCtx = lookupServerCtx(getServerName());
		if (serverCtx == null)
			throw new NWBeanException("serverCtx == null in initialize");

		binderyCtx = lookupBinderyCtx();
		if (binderyCtx == null)
			throw new NWBeanException("binderyCtx == null in initialize");

		schemaWrp = loadSchemaAtContext(binderyCtx);
		// Forces the next getEntries() to rebuild its collection for the new server.
		reloadEntries = true;
	}

	protected NWContextWrapper loadSchemaAtContext(DirContext aCtx) throws NWBeanException
	{
		DirContext aSchemaCtx = null;

		try
		{
			aSchemaCtx = aCtx.getSchema("");
		}
		catch (NamingException e)
		{
			throw new NWBeanException("Unable to find the schema Context for: " + aCtx.toString());
		}

		// Drops the cached layout and field type lists so that getLayouts() refills them from this
		// schema. This method also replaces classesWrp and fieldTypesWrp as a side effect; only
		// the schema wrapper is returned for the caller to store.
		layoutNameVector = null;
		layoutVector = null;
		fieldTypeNameVector = null;
		fieldTypeVector = null;

		NWContextWrapper aSchemaWrp = new NWContextWrapper(aSchemaCtx);

		DirContext classesCtx = (DirContext)aSchemaWrp.lookupSubString("SC=Classes");
		DirContext fieldTypesCtx = (DirContext)aSchemaWrp.lookupSubString("SC=Attributes");

		classesWrp = new NWContextWrapper(classesCtx);
		fieldTypesWrp = new NWContextWrapper(fieldTypesCtx);

		return aSchemaWrp;
	}

	protected Context lookupServerCtx(String serverName)
	{
		if (serversCtx == null)
		{
			showErrorMsg("serversCtx == null in lookupServerCtx");
			return null;
		}

		try
		{
			Context aServerCtx = (Context) serversCtx.lookup(serverName);
			return aServerCtx;
		}
		catch (NamingException e)
		{
			showErrorMsg(e.toString());
			return null;
		}
	}

	protected DirContext lookupBinderyCtx()
	{
 		if (serverCtx == null)
		{
			showErrorMsg("serverCtx == null in lookupBinderyCtx");
			return null;
		}

		try
		{
			DirContext aBinderyCtx = (DirContext) serverCtx.lookup(BINDERY_CONTEXTNAME);
			return aBinderyCtx;
		}
		catch (NamingException e)
		{
			showErrorMsg(e.toString());
			return null;
		}
	}

	void childAdded(NWBindChangeEvent evt)
	{
		// The event source must be an NWEntry, or the cast throws ClassCastException.
		fireEntryAdded((NWEntry)evt.getSource(), evt.getObjectName());
	}

	void childRemoved(NWBindChangeEvent evt)
	{
		fireEntryDeleted((NWEntry)evt.getSource(), evt.getObjectName());
	}

	private void fireEntryAdded(NWEntry parentEntry, String entryName)
	{
		if (listeners == null || listeners.size() <= 0)
			return; // no listeners in the list

		NWBindChangeEvent evt = new NWBindChangeEvent(parentEntry, entryName);
		Vector listenerObjects;

		// Listeners get a snapshot. Adds or removes made during dispatch, including by a listener
		// itself, take effect from the next event.
		synchronized (this) {
			// copy to avoid interference with listener adds/removes
			listenerObjects = (Vector) listeners.clone();
		}

		for (int i=0; i < listenerObjects.size(); i++) {
			NWBindChangeListener l = (NWBindChangeListener) listenerObjects.elementAt(i);
			l.entryAdded(evt);
		}
	}

	private void fireEntryDeleted(NWEntry parentEntry, String entryName)
	{
		if (listeners == null || listeners.size() <= 0)
			return; // no listeners in the list

		NWBindChangeEvent evt = new NWBindChangeEvent(parentEntry, entryName);
		Vector listenerObjects;

		synchronized (this) {
			// copy to avoid interference with listener adds/removes
			listenerObjects = (Vector) listeners.clone();
		}

		for (int i=0; i < listenerObjects.size(); i++) {
			NWBindChangeListener l = (NWBindChangeListener) listenerObjects.elementAt(i);
			l.entryDeleted(evt);
		}
	}

	protected void fireRefreshViews(String newName)
	{
		if (listeners == null || listeners.size() <= 0)
			return; // no listeners in the list

		NWBindChangeEvent evt = new NWBindChangeEvent(this, newName);
		Vector listenerObjects;

		synchronized (this) {
			// copy to avoid interference with listener adds/removes
			listenerObjects = (Vector) listeners.clone();
		}

		for (int i=0; i < listenerObjects.size(); i++) {
			NWBindChangeListener l = (NWBindChangeListener) listenerObjects.elementAt(i);
			l.refreshViews(evt);
		}
	}

	DirContext getLayoutsContext()
	{
		if (classesWrp == null)
			return null;
		return (DirContext)classesWrp.getContext();
	}

	DirContext getSchemaContext()
	{
		if (schemaWrp == null)
			return null;
		return (DirContext)schemaWrp.getContext();
	}

	String getServerName()
	{
		if (theFullName == null)
			return "";
		// Component 0 of the full name is the server. An empty string means no full name has been
		// set.
		return theFullName.getComponent(0);
	}

/**
Opens a session to the given server and returns its CallsService. The backup and restore methods use this service to close and reopen the Bindery.
**/

	public CallsService initSvcSession( String server ) throws Exception
	{
		SessionEnv sEnv = new SessionEnv();
		// The value names the two session factories, separated by a colon.
		sEnv.put( "com.novell.service.session.spi.InitialSessionFactory",
			"com.novell.service.session.nds.NDSInitialSessionFactory:" +
			"com.novell.service.session.bindery.BinderyInitialSessionFactory" );
		SessionManager sm = SessionManagerFactory.getSessionManager( sEnv );
		Session session = ((Session)sm).getSessionTop(server);
		// Failures from the session manager or the lookup propagate as Exception; backup() and
		// restore() wrap them in NWBeanException.
		CallsService svc = (CallsService)session.getService( "com.novell.service.session.xplat.CallsService.4461766964" );
		return svc;
	}

	boolean CopyAFile( Context aVolCtx, String srcPath, String desPath )
	{
		boolean	bReturn;

		// Clears the attributes of an existing destination, such as a copy restored as hidden and
		// system, before it is overwritten. When the destination does not exist yet, this only
		// reports an error and the copy goes on.
		setFileAttributes(aVolCtx, desPath, FILE_ATTRIBUTE_NORMAL);

		java.io.FileInputStream fis = null;
		java.io.FileOutputStream fos = null;
		try
		{
			File srcFile = new File(srcPath);
			fis = new java.io.FileInputStream(srcFile);
			fos =
				new java.io.FileOutputStream(new java.io.File(desPath));
			byte dataBuf[] = new byte[4096];
			int bytesRead = 0;
			int bytesToRead = 4096;
			long totalBytesRead = 0;
			long fileLen = srcFile.length();

			// Reads are capped at the bytes still expected. For a 10000-byte file the reads are
			// 4096, 4096 and 1808, then the loop breaks at 0 remaining. A 0-byte file makes the
			// first read ask for 0 bytes, so the loop never runs and an empty destination is
			// created.
			if (fileLen < 4096)
				bytesToRead = (int) fileLen;

			while ((bytesRead=fis.read(dataBuf, 0, bytesToRead)) > 0)
			{
				fos.write(dataBuf, 0, bytesRead);
				totalBytesRead = totalBytesRead + bytesRead;
				bytesToRead = 4096;
				if (fileLen - totalBytesRead < 4096)
				{
					bytesToRead = (int)(fileLen - totalBytesRead);
					if (bytesToRead <= 0)
						break;
				}
			}

			fis.close();
			fos.close();
			// Only an IOException yields false. A short source still counts as success once read
			// returns 0 or less.
			bReturn = true;
		}
		catch (IOException e)
		{
			showErrorMsg("Exceptions while writing to destination file: " + desPath);
			showErrorMsg(e.toString());
			bReturn = false;
			try { if (fis != null) fis.close(); } catch (IOException ce) {}
			try { if (fos != null) fos.close(); } catch (IOException ce) {}
		}

		return bReturn;
	}

	ServerVersions getServerVersion()
	{
		if (serverCtx == null)
		{
			showErrorMsg("serverCtx == null");
			return null;
		}

		NWContextWrapper serverWrap = new NWContextWrapper(serverCtx);
		Attribute srvrVersionAttr;

		try
		{
			srvrVersionAttr = serverWrap.getAttr("ServerVersions");
			if (srvrVersionAttr == null)
			{
				showErrorMsg( "Unable to find attribute: ServerVersions" );
				return null;
			}
		
			ServerVersions srvrVersions =
					(ServerVersions) srvrVersionAttr.get();
			if (srvrVersions == null)
			{
				showErrorMsg("Unable to get ServerVersions attribute value.");
				return null;
			}

			return srvrVersions;
		}
		catch (NamingException e)
		{
			showErrorMsg(e.toString());
			return null;
		}
	}

	Context getVolumeCtx(String fullFilePath)
	{
		Context volCtx;
		// StringTokenizer skips empty tokens, so the leading "\\" of a UNC path adds nothing.
		// "\\SRV\SYS\SYSTEM\" gives SRV as server and SYS as volume; later tokens only build
		// filePath, which this method does not use.
		StringTokenizer st = new StringTokenizer(fullFilePath, "\\");

		// at least a server name and volume name
		if (st.countTokens() < 2)
		{
			showErrorMsg("Server and/or Volume is not found in getVolumeCtx.");
			return null;
		}

		String serverName = "", volumeName = "", filePath = "";

		while (st.hasMoreTokens())
		{
			if (serverName.length() == 0) serverName = st.nextToken();
			else if (volumeName.length() == 0) volumeName = st.nextToken();
			else
			{
				if (filePath.length() > 0) filePath = filePath + "/";
				filePath = filePath + st.nextToken();
			}
		}

		volCtx = NWContextWrapper.setInitialFSContextToVolume(serverName,
																volumeName);

		if (volCtx == null)
		{
			showErrorMsg("Volume context is null in getVolumeCtx.");
			return null;
		}

		return volCtx;
	}

	void setFileAttributes(Context volCtx, String fullFilePath, int attributeMask)
	{
		// "\\SRV\SYS\SYSTEM\NET$OBJ.SYS" gives filePath "SYSTEM/NET$OBJ.SYS", which is looked up
		// relative to volCtx. The server and volume tokens are parsed only to skip them.
		StringTokenizer st = new StringTokenizer(fullFilePath, "\\");

		// atleast a server name, volume name and path
		if (st.countTokens() < 3)
		{
			showErrorMsg("Server, Volume and Path are not set in setFileAttributes.");
			return;
		}

		String serverName = "";
		String volumeName = "";
		String filePath = "";

		while (st.hasMoreTokens())
		{
			if (serverName.length() == 0) serverName = st.nextToken();
			else if (volumeName.length() == 0) volumeName = st.nextToken();
			else
			{
				if (filePath.length() > 0) filePath = filePath + "/";
				filePath = filePath + st.nextToken();
			}
		}

		// Every failure below is only reported through showErrorMsg; callers never learn whether
		// the attributes changed.
		Context fileCtx = null;

		try
		{
			fileCtx = NWContextWrapper.lookupContext(volCtx, filePath);
		}
		catch (NWBeanException e)
		{
			showErrorMsg("NWBeanException in setFileAttributes: " + e.toString());
			return;
		}

		if (fileCtx == null)
		{
			showErrorMsg("File context is null in setFileAttributes.");
			return;
		}
		else if (!(fileCtx instanceof NetwareFile))
		{
			showErrorMsg("File context is invalid in setFileAttributes.");
			return;
		}
		
		NetwareFile nwFile = (NetwareFile)fileCtx;
		DirectoryEntryInformation dirInfo = nwFile.getDirectoryEntryInformation();

		if (dirInfo == null)
		{
			showErrorMsg("Unable to retrieve directory entry info. in setFileAttributes.");
			return;
		}
		dirInfo.setAttributes(attributeMask);
		// modify mask 2: only the attributes are changed
		dirInfo.setModifyMask(2);
		try
		{
			nwFile.setDirectoryEntryInformation(dirInfo, 2);
		}
		catch (NSIException e)
		{
			showErrorMsg("NSIException in setFileAttributes: " + e.toString());
		}
	}

	NWContextName parseNDSFullName(String aDSFullName) throws NWFullNameException
	{
		int idx;

		if (aDSFullName == null || aDSFullName.length() == 0)
		{
			String msgStr = "DS name is not set in parseNDSFullName: ";
			showErrorMsg(msgStr);
			throw new NWFullNameException(msgStr);
		}

		// The server name is the text after the last backslash, so "NDS:\\TREE\O=Org\SRV" becomes
		// "NWCOMPAT:\\SRV". A name ending in a backslash yields an empty server name.
		idx = aDSFullName.lastIndexOf("\\");
		if (idx < 0)
		{
			String msgStr = "DS name is not valid in parseNDSFullName: ";
			showErrorMsg(msgStr);
			throw new NWFullNameException(msgStr);
		}

		String aServerName = aDSFullName.substring(idx + 1);

		return new NWContextName(PREFIX + aServerName);
	}

/**
Sets the full name of the context to open in the name space based on aFullName. A name starting with "NDS:" is converted to a "NWCOMPAT:\\" name for the server named by its last component.
@param aFullName  The full name for the Bean.
@throws NWBeanException An NWBeanException is thrown if the name is invalid or the contexts for it cannot be initialized.
**/

	public void setFullName(String aFullName) throws NWBeanException
	{
		// theFullName is replaced before initialize() runs. If initialize() throws, getFullName()
		// already returns the new name while the contexts hold whatever was set before the
		// failure. Listeners hear of the change only after initialize() succeeds.
		if (NWContextName.startsWithIgnoreCase(aFullName, "NDS:"))
			theFullName = parseNDSFullName(aFullName);
		else
			theFullName = new NWContextName(aFullName);

		initialize();
		fireRefreshViews(theFullName.getPrefixedString());
	}

/**
Returns a String containing the full name of the current context, if the context set by a previous invocation of setFullName was valid.
@return A String containing the full name of the current context
**/

	public String getFullName()
	{
		if (theFullName != null)
			return theFullName.getPrefixedString();
		return "";
	}

/**
Returns an Enumeration of the server names found in the Servers context.
@return The Enumeration with the server names.
**/

	public Enumeration getServers()
	{
		if (serversCtx == null)
		{
			showErrorMsg("serversCtx == null in getServers");
			return new Vector().elements();
		}

		// The server list is built once and cached; servers that appear later are not listed until
		// a new bean is created.
		if (serverVector == null)
		{
			Vector servers = new Vector();

			Enumeration serverEnum = (new NWContextWrapper(serversCtx)).getChildren();
			while (serverEnum.hasMoreElements())
			{
				SortableString ss = (SortableString) serverEnum.nextElement();
				servers.addElement(ss.getKeyStr());
			}
			serverVector = servers;
		}

		return serverVector.elements();
	}

/**
Returns an NWLayoutDescriptions collection object that contains the layouts for the directory.
@return An NWLayoutDescriptions object containing the layout descriptions for the directory.
**/

	public NWLayoutDescriptions getLayouts()
	{
		NWLayoutDescriptions layouts = null;

		if (layoutNameVector == null)
		{
			layoutNameVector = new NWCIStringVector();
			layoutVector = new Vector();
			// The true flag marks the shared vectors as new and empty so the collection fills
			// them. Later calls share the filled vectors until loadSchemaAtContext() clears them.
			layouts = new NWLayoutDescriptions(this, layoutNameVector, layoutVector, true);
		}
		else
		{
			layouts = new NWLayoutDescriptions(this, layoutNameVector, layoutVector, false);
		}

		return layouts;
	}

/**
Returns an NWEntries collection object that contains the entries for the directory.
@return An NWEntries object that contains the entries for the directory.
**/

	public NWEntries getEntries()
	{
		if (entryNameVector == null)
		{
			entryNameVector = new NWCIStringVector();
			entryVector = new Vector();
			entryCtxVector = new Vector();
			reloadEntries = true;
		}

		NWEntries entries = null;
		if (reloadEntries)
		{
			// The long constructor with reloadEntries set makes the collection refill the shared
			// vectors. Later calls reuse those vectors until initialize() or a fresh vector set
			// sets the flag again.
			entries = new NWEntries(this, getServerName(), binderyCtx, entryNameVector, entryVector, entryCtxVector, filters, reloadEntries);
			reloadEntries = false;
		}
		else
			entries = new NWEntries(this, getServerName(), binderyCtx, entryNameVector, entryVector, entryCtxVector, filters);
		return entries;
	}

/**
Returns the filters that are passed to the NWEntries collection returned by getEntries().

@see		setFilters(java.lang.String)
**/

	public String getFilters()
	{
		return filters;
	}

/**
Sets the filters that are passed to the NWEntries collection returned by getEntries().

@see		getFilters()
@param	newValue	The new filters.
**/

	public void setFilters(String newValue)
	{
		filters = newValue;
	}

/**
Returns an NWPictures collection object to obtain the icon images for objects in the NWBind bean object.
@return An NWPictures object for the icons of the bean object.
**/

	public NWPictures getPictures()
	{
		// A new NWPictures is built on every call; the pictures field is not returned.
		return new NWPictures(NWPictures.existingPictures);
	}

/**
Enables or disables the display of error messages.  By default, this value is set to false, which means that error messages do not display by default.
@param mode  Enables or disables the display of error messages.
**/

	public void setErrorMode( boolean mode )
	{
		// Turning the mode off discards the handler along with any stream given to
		// setErrorStream(). Turning it back on creates a new handler, so the stream must be set
		// again.
		errorMode = mode;
		if (errorMode)
			errorHandler = new NWBeanErrorHandler(this);
		else
			errorHandler = null;
	}

/**
Returns a boolean value indicating whether error messages are displayed or not.
@return  true or false, where true means that error messages will display.
**/

	public boolean getErrorMode()
	{
		return errorMode;
	}

/**
Sets the output stream for error messages. If there is no error handler (error mode is off), the method returns immediately.
@param outStream  The stream to write error messages to.
**/

	public void setErrorStream(OutputStream outStream)
	{
		if (errorHandler == null)
			return;
		errorHandler.setErrorStream(outStream);
	}

/**
Returns the output stream of the error handler, or null if there is no error handler.
@return the OutputStream attribute of the ErrorHandler object
**/

	public OutputStream getErrorStream()
	{
		if (errorHandler == null)
			return null;
		return errorHandler.getErrorStream();
	}

/**
Backs up the Bindery database files on a specified NetWare 3.x server to a specified destination on the network.
@param destinationPath  The path for backing up the directory on the service.
@throws NWBeanException An NWBeanException is thrown if some problem occurs while trying to backup the Bindery.</P>
**/

	public void backup( String destinationPath ) throws NWBeanException
	{
		CallsService svc = null;
		try
		{
			svc = initSvcSession( getServerName() );
		}
		catch( Exception e )
		{
			showErrorMsg( e.toString() );
			throw new NWBeanException( e.toString() );
		}
		String desDir = destinationPath;
		// Makes sure the directory ends in a backslash so file names can be appended directly. An
		// empty destinationPath makes charAt(-1) throw StringIndexOutOfBoundsException.
		if (desDir.charAt(desDir.length() - 1) != '\\')
			desDir = desDir + "\\";

		ServerVersions srvrVersions = getServerVersion();
		if (srvrVersions == null)
		{
			showErrorMsg("Unable to retrieve the ServerVersions object.");
			throw new NWBeanException("Unable to retrieve the ServerVersions object.");
		}

		Context volCtx = getVolumeCtx(desDir);
		if (volCtx == null)
		{
			showErrorMsg("Unable to retrieve the volume context.");
			throw new NWBeanException("Unable to retrieve the volume context.");
		}

		try {
			if (srvrVersions.getMajorVersion() >= 4)
			{
				showErrorMsg("Server version = " + srvrVersions.getMajorVersion() + ":"
															+ srvrVersions.getMinorVersion() + ":"
															+ srvrVersions.getRevision());
				showErrorMsg(BINDERY_VERSION_ERR);
				throw new NWBeanException(BINDERY_VERSION_ERR);
			}

			// The Bindery is closed only after the version check, so a server at major version 4
			// or higher is refused before its Bindery is ever touched. From here on, every failure
			// path reopens it before throwing, so the server is not left with a closed Bindery.
			svc.closeBindery();

			String srcDir = "\\\\" + getServerName() + "\\SYS\\SYSTEM\\";
			String srcPath = "", desPath = "";

			// Versions 4 and up were rejected above, so this branch covers only major versions
			// below 3. Those use the two-file set; version 3 uses the three-file set.
			if (srvrVersions.getMajorVersion() < 3)
			{
				srcPath = srcDir + "NET$BIND.SYS";
				desPath = desDir + "NET$BIND.SYS";
				if (!CopyAFile(volCtx, srcPath, desPath))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, FILE_ATTRIBUTE_NORMAL);

				srcPath = srcDir + "NET$BVAL.SYS";
				desPath = desDir + "NET$BVAL.SYS";
				if (!CopyAFile(volCtx, srcPath, desPath))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, FILE_ATTRIBUTE_NORMAL);

			}
			else
			{
				srcPath = srcDir + "NET$OBJ.SYS";
				desPath = desDir + "NET$OBJ.SYS";
				if (!CopyAFile(volCtx, srcPath, desPath))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, FILE_ATTRIBUTE_NORMAL);

				srcPath = srcDir + "NET$PROP.SYS";
				desPath = desDir + "NET$PROP.SYS";
				if (!CopyAFile(volCtx, srcPath, desPath))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, FILE_ATTRIBUTE_NORMAL);

				srcPath = srcDir + "NET$VAL.SYS";
				desPath = desDir + "NET$VAL.SYS";
				if (!CopyAFile(volCtx, srcPath, desPath))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, FILE_ATTRIBUTE_NORMAL);
			}

			svc.openBindery();
		}
		catch (SessionException e)
		{
			showErrorMsg(e.toString());
			throw new NWBeanException(e.toString());
		}
	}

/**
Restores the NetWare 3.x bindery database files from a specified source on the network to a specific NetWare 3.x service.
@param sourcePath  The path where the restore database files reside.
@throws NWBeanException An NWBeanException is thrown if some problem occurs while trying to restore the directory.</P>
**/

	public void restore(String sourcePath) throws NWBeanException
	{
		CallsService svc = null;
		try
		{
			svc = initSvcSession(getServerName());
		}
		catch (Exception e)
		{
			showErrorMsg(e.toString());
			throw new NWBeanException(e.toString());
		}

		String srcDir = sourcePath;
		// Same trailing-backslash rule as backup(); an empty sourcePath throws
		// StringIndexOutOfBoundsException here.
		if (srcDir.charAt(srcDir.length() - 1) != '\\')
			srcDir = srcDir + "\\";

		ServerVersions srvrVersions = getServerVersion();
		if (srvrVersions == null)
		{
			showErrorMsg("Unable to retrieve the ServerVersions object.");
			throw new NWBeanException("Unable to retrieve the ServerVersions object.");
		}

		// Restore always writes into SYS\SYSTEM on the server named by the current full name.
		String desDir = "\\\\" + getServerName() + "\\SYS\\SYSTEM\\";
		Context volCtx = getVolumeCtx(desDir);
		if (volCtx == null)
		{
			showErrorMsg("Unable to retrieve the volume context.");
			throw new NWBeanException("Unable to retrieve the volume context.");
		}
		try
		{
			if (srvrVersions.getMajorVersion() >= 4)
			{
				showErrorMsg("Server version = " + srvrVersions.getMajorVersion() + ":"
															+ srvrVersions.getMinorVersion() + ":"
															+ srvrVersions.getRevision());
				showErrorMsg(BINDERY_VERSION_ERR);
				throw new NWBeanException(BINDERY_VERSION_ERR);
			}

			// Same order as in backup(): the version check has already run, and every copy failure
			// reopens the Bindery before it throws.
			svc.closeBindery();

			String srcPath = "", desPath = "";

			if (srvrVersions.getMajorVersion() < 3)
			{
				srcPath = srcDir + "NET$BIND.SYS";
				desPath = desDir + "NET$BIND.SYS";
				if (!CopyAFile( volCtx, srcPath, desPath ))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				// FILE_ATTRIBUTE_NORMAL is 0, so this mask is 0x2|0x4|0x20 = 0x26 (hidden, system
				// and archive). Backup instead clears all attributes on its copies.
				setFileAttributes(volCtx, desPath, (FILE_ATTRIBUTE_NORMAL|FILE_ATTRIBUTE_HIDDEN|FILE_ATTRIBUTE_SYSTEM|FILE_ATTRIBUTE_ARCHIVE));

				srcPath = srcDir + "NET$BVAL.SYS";
				desPath = desDir + "NET$BVAL.SYS";
				if (!CopyAFile( volCtx, srcPath, desPath ))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, (FILE_ATTRIBUTE_NORMAL|FILE_ATTRIBUTE_HIDDEN|FILE_ATTRIBUTE_SYSTEM|FILE_ATTRIBUTE_ARCHIVE));
			}
			else
			{
				srcPath = srcDir + "NET$OBJ.SYS";
				desPath = desDir + "NET$OBJ.SYS";
				if (!CopyAFile( volCtx, srcPath, desPath ))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, (FILE_ATTRIBUTE_NORMAL|FILE_ATTRIBUTE_HIDDEN|FILE_ATTRIBUTE_SYSTEM|FILE_ATTRIBUTE_ARCHIVE));

				srcPath = srcDir + "NET$PROP.SYS";
				desPath = desDir + "NET$PROP.SYS";
				if (!CopyAFile( volCtx, srcPath, desPath ))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, (FILE_ATTRIBUTE_NORMAL|FILE_ATTRIBUTE_HIDDEN|FILE_ATTRIBUTE_SYSTEM|FILE_ATTRIBUTE_ARCHIVE));

				srcPath = srcDir + "NET$VAL.SYS";
				desPath = desDir + "NET$VAL.SYS";
				if (!CopyAFile( volCtx, srcPath, desPath ))
				{
					svc.openBindery();
					showErrorMsg(BINDERY_COPY_ERR);
					throw new NWBeanException(BINDERY_COPY_ERR);
				}
				setFileAttributes(volCtx, desPath, (FILE_ATTRIBUTE_NORMAL|FILE_ATTRIBUTE_HIDDEN|FILE_ATTRIBUTE_SYSTEM|FILE_ATTRIBUTE_ARCHIVE));
			}

			svc.openBindery();
		}
		catch (SessionException e)
		{
			showErrorMsg(e.toString());
			throw new NWBeanException(e.toString());
		}
	}

/**
Returns the NWEntry for the named object in the current NWBind context.  The bean returns a null result if the named object cannot be found.
@param aFullName  String identifying the name of the NWBind object.  
@return The NWEntry for the named object.
**/

	public NWEntry findEntry(String aFullName)
	{
		NWContextName ctxFullName = null;

		if (NWContextName.startsWithIgnoreCase(aFullName, "NDS:"))
		{
			showErrorMsg("Cannot resolve NDS names in findEntry.");
			return null;
		}

		try
		{
			ctxFullName = new NWContextName(aFullName);
		}
		catch (NWFullNameException e)
		{
			showErrorMsg("NWFullNameException: " + e.toString() + ", in findEntry.");
			return null;
		}

		// Needs at least a server component and an entry component; the last component becomes the
		// entry's short name.
		if (ctxFullName.getCount() < 2)
		{
			showErrorMsg("FullName is invalid in findEntry.");
			return null;
		}

		String aServerName = ctxFullName.getServerString();
		Context aBinderyCtx = null;

		// Reuses this bean's Bindery context only when the entry is on the current server. Any
		// other server is resolved through Servers/<server>/Bindery; null is returned if that
		// fails.
		if (aServerName.equalsIgnoreCase(getServerName()) && binderyCtx != null)
			aBinderyCtx = binderyCtx;
		else
		{
			 aBinderyCtx = (new NWContextWrapper(serversCtx)).lookupSubString(aServerName + "/" + BINDERY_CONTEXTNAME);
			if (aBinderyCtx == null)
				return null;
		}

		String ctxString = ctxFullName.getJNDIString();
		// Drops the first JNDI component, the server, leaving the name relative to the Bindery
		// context. With no "/", indexOf gives -1 and the whole string is kept.
		String ctxName = ctxString.substring(ctxString.indexOf("/") + 1);
		Context entryCtx = (new NWContextWrapper(aBinderyCtx)).lookupSubString(ctxName);

		if (entryCtx == null)
			return null;

		String layoutName = "";
		if (entryCtx instanceof BinderyObjectDirContext)
			layoutName = NWLayoutDescription.resolveLayoutName( (BinderyObjectDirContext) entryCtx );
		else
		{
			showErrorMsg("Invalid context: " + entryCtx.toString() + ", in findEntry.");
			return null;
		}

		if (layoutName.length() == 0)
		{
			showErrorMsg("Unable to resolve layout name in findEntry.");
			return null;
		}

		NWLayoutDescription layout = getLayouts().getElement(layoutName);
		if (layout == null)
		{
			showErrorMsg("Unable to find layout in findEntry.");
			return null;
		}

		String entryShortName = ctxFullName.getComponent(ctxFullName.getCount() -1);
		NWEntry anEntry = new NWEntry(this, entryShortName, layout);
		anEntry.fullName = ctxFullName;
		anEntry.resetContext(entryCtx);
		return anEntry;
	}

/**
Adds a listener to the listeners vector.
@param l  The listener to add to the listeners vector.  Adds a new listener for the event source to notify.

@see		com.novell.beans.NWBind.NWBindChangeListener
**/

	public void addNWBindChangeListener(NWBindChangeListener l)
	{
		if (listeners == null)
			listeners = new Vector();
		// Duplicates, as judged by equals(), are ignored, so a listener is notified once per
		// event.
		if (listeners.indexOf(l) >= 0)
			return; // already added
		listeners.addElement(l);
	}

/**
Removes a listener from the listeners vector.
@param l  The listener to remove from the listeners vector.  Removes an existing listener of events for the event source to notify.

@see		com.novell.beans.NWBind.NWBindChangeListener
**/

	public void removeNWBindChangeListener(NWBindChangeListener l)
	{
		if (listeners == null)
			return;
		listeners.removeElement(l);
	}

/**
Adds a PropertyChangeListener to the listener list.
@param l  The PropertyChangeListener to be added

@see		java.beans.PropertyChangeListener
**/

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		if (changes == null)
			changes = new PropertyChangeSupport(this);
		changes.addPropertyChangeListener(l);
	}

/**
Removes a PropertyChangeListener from the listener list.
@param l  The PropertyChangeListener to be removed

@see		java.beans.PropertyChangeListener
**/

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		if (changes == null)
			return;
		changes.removePropertyChangeListener(l);
	}

	/**
	 * Format tag checked by readObject(); it must change together with writeObject().
	 */
	private static int NWBindVersion = 1;

	/**
	 * Only the version and the prefixed full name are written; an empty string is written when no
	 * name is set. All contexts and caches are transient and are rebuilt by readObject().
	 */
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(NWBindVersion);

		if (theFullName != null)
			s.writeObject(theFullName.getPrefixedString());
		else
			s.writeObject("");
	}

	private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException
	{
		// Any stream written with a different NWBindVersion is rejected, so the version must
		// change whenever writeObject() changes its format.
		if (s.readInt() != NWBindVersion)
			throw new IOException("NWBind.readObject: version mismatch");

		// initializeJNDI() must run before setFullName(), because initialize() looks up the server
		// in serversCtx.
		initializeJNDI();
		pictures = new NWPictures(NWPictures.existingPictures);

		String aCtxName = (String) s.readObject();
		try
		{
			setFullName(aCtxName);
		}
		catch (NWBeanException e)
		{
			// A name that cannot be restored is only reported; deserialization still succeeds.
			showErrorMsg("Unable to setFullName for: " + aCtxName);
		}
	}
}
