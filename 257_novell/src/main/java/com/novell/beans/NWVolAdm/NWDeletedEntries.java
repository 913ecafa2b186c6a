package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWCIStringVector;
import com.novell.beans.util.NWCollectionEvent;
import com.novell.service.file.nw.calls.DeletedFileInfoImpl;
import com.novell.service.jncp.NSIException;
import com.novell.service.jncp.ServerException;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.xplat.CallsService;

import java.util.Vector;

/**
 * NWDeletedEntries reads the list of salvageable files in a volume or folder.
 * It is handed its parent in the constructor, and uses its path and serverName
 * to read the list of deleted files.  It lists NWDeletedFiles one by one, and
 * salvages or purges them by name.
 *
 */


class NWDeletedEntries extends NWEntries {
	/**
	 * Name space constants.  These are the namespaces that a deleted file
	 * can be in.
	 */
	public static final int NAMESPACE_DOS = 0;
	public static final int NAMESPACE_MAC = 1;
	public static final int NAMESPACE_NFS = 2;
	public static final int NAMESPACE_FTAM = 3;
	public static final int NAMESPACE_LONG = 4;

	protected String serverName = "";
	protected String path = "";
	protected CallsService svc;

	protected int[] dirHandle = new int[1];
	protected int[] iterHandle = new int[1];
	protected int[] volNum = new int[1];
	protected int[] dirBase = new int[1];

	/**
	 * Builds the path as "VOL:" for a volume or "VOL:/dir/sub" for a folder, opens a session on
	 * the parent's server, allocates a temporary directory handle and then scans it. Every failure
	 * is rethrown as a plain Exception with a short message. The handle stays allocated until
	 * dispose is called.
	 */
	NWDeletedEntries(NWEntry anEntry) throws Exception {
		parentEntry = anEntry;
		serverName = anEntry.getVolAdm().getServerName();
		if (parentEntry.isVolume()) {
			path = parentEntry.getVolAdm().getShortName()+":";
		}
		else {
		    	String filePath = new NWFSName(parentEntry.getFullName()).getJNDIFilePath();
			path =  parentEntry.getVolAdm().getShortName()+":/" + filePath;
		}

		try {
			initSvcSession(serverName);
		}
		catch (Exception e) {
			NWVolAdm.showErrorMsg(e.toString());
			throw new Exception("initSvcSession failed.");
		}

		try {
			svc.allocTempNSDirHandle(0, path, 4, 4, dirHandle);
		}
		catch (ServerException e1) {
			// Completion code 0x899c is reported as "Invalid path."; any other server code gets
			// the generic message.
			if ( ((NSIException)e1).getCCode() == 0x899c)
				throw new Exception("Invalid path.");
			else
				throw new Exception("allocTempNSDirHandle failed.");
		}
		catch (Exception e2) {
		    	NWVolAdm.showErrorMsg(e2.toString());
			throw new Exception("allocTempNSDirHandle failed.");
		}

		loadVectors();
	}

	/**
	 * Rebuilds vector and nameVector together, so index i in both refers to the same deleted file.
	 * Any exception ends the scan and keeps the entries already read.
	 */
	protected void loadVectors() {
		vector = new Vector();
		nameVector = new NWCIStringVector();
		// The service writes the next position back into this one-element array. Each
		// NWDeletedFile keeps the handle as it stood after its own call, because recover and purge
		// pass it back.
		iterHandle[0] = -1;
		int ccode = 0;
		boolean continueScanning = true;
		while (continueScanning) {
			try {
				// A fresh info object is needed on every pass because each NWDeletedFile keeps a
				// reference to it.
				DeletedFileInfoImpl info = new DeletedFileInfoImpl();
				svc.scanForDeletedFiles(dirHandle[0], iterHandle, volNum, dirBase, info);
				NWDeletedFile nwDF = new NWDeletedFile(info, svc,
						iterHandle[0], dirHandle[0], volNum[0],
						dirBase[0]);
				vector.addElement(nwDF);
				nameVector.addElement(info.name);
			}
			catch (SessionException e) {
				continueScanning = false;
			}
			catch (NSIException e1) {
				ccode = e1.getCCode();
				continueScanning =  false;
			}
			// End of the deleted file list
			if (ccode == 0x89FF) {
				ccode = 0;
				continueScanning =  false;
			}
		}
	}

	/**
	 * InitSvcSession gets the session and a svc handle from JNCP.
	 *
	 * @param server - the server on which to get session
	 * @exception Exception - Can be SessionException, or other Exception
	 */

	void initSvcSession(String server) throws Exception {
		SessionEnv sEnv = new SessionEnv();
		sEnv.put( "com.novell.service.session.spi.InitialSessionFactory",
		   "com.novell.service.session.nds.NDSInitialSessionFactory:"+
		   "com.novell.service.session.bindery.BinderyInitialSessionFactory" );
		SessionManager sm = SessionManagerFactory.getSessionManager(sEnv);

		// need to have session for the initalized server instead of default session.
		Session session = sm.getSessionTop(server);

		svc =  (CallsService) session.getService("com.novell.service.session.xplat.CallsService.4461766964");
     	}

	/**
	 * Releases the handle allocated in the constructor. A failure is shown to the user, not
	 * thrown.
	 */
	public void dispose() {
		if (dirHandle != null) {
			try {
				svc.deallocateDirectoryHandle(dirHandle[0]);
			}
			catch (Exception e) {
			    	NWVolAdm.showErrorMsg(e.toString());
			}
		}
	}



	String salvageElement(String fileName) throws Exception {
		int index = nameVector.indexOfString(fileName);
		if (index == -1)
			return "";
		NWDeletedFile aDeletedFile =
			(NWDeletedFile)vector.elementAt(index);
		if (aDeletedFile != null)
			return salvageElement(aDeletedFile);
		else
			return "";
	}

	/**
	 * An empty name means nothing was recovered, so listeners are told nothing. On success the
	 * file still stays in vector and nameVector; only the event reports it gone.
	 */
	String salvageElement(NWDeletedFile aDeletedFile) throws Exception {
		String oldName = aDeletedFile.getName();
		String newName = aDeletedFile.recover();
		// Only fire if recover succeeded
		if (newName.length() > 0)
			fireElementRemoved(new NWCollectionEvent(this, oldName));
		return newName;
	}

	/**
	 * The removal event is fired here and not in purgeElement(NWDeletedFile), so calling that
	 * overload directly notifies no listener.
	 */
	boolean purgeElement(String fileName) {

		int index = nameVector.indexOfString(fileName);
		if (index == -1)
			return false;
		NWDeletedFile aDeletedFile =
			(NWDeletedFile)vector.elementAt(index);
		if (aDeletedFile != null) {
			boolean retVal = purgeElement(aDeletedFile);
			if (retVal)
				fireElementRemoved(new NWCollectionEvent(this, fileName));
			return retVal;
		}
		else
			return false;
	}

	boolean purgeElement(NWDeletedFile aDeletedFile) {
		return aDeletedFile.purge();
	}


	void addSalvagedEntry(NWEntry anEntry) {
		// Deleted entries do not keep track of salvaged files
	}

	/**
	 * Returns the NWDeletedFile objects as stored, without resolving them through a naming
	 * context, and null past the end.
	 */
	public Object nextElement()
	{
		int count = vector.size();
		if (count == 0)
			return null;
		if (current >= count ) {
			return null;
		}
		else
			return vector.elementAt(current++);
	}

	/**
	 * Past the end, this wraps a null NWDeletedFile.
	 */
	public NWEntry next() {
		NWDeletedFile nwDF = (NWDeletedFile)nextElement();
		return new NWEntry(parentEntry, nwDF);
	}

	public NWEntry getElement(String key) {
		int index = nameVector.indexOfString(key);
		if (index == -1)
			return null;
		NWDeletedFile nwDF = (NWDeletedFile)vector.elementAt(index);
		return new NWEntry(parentEntry, nwDF);
	}

	/**
	 * This goes through a name lookup, so when two deleted files share a name it returns the first
	 * one, which may not be the entry at index.
	 */
	public NWEntry getElement(int index) {
		NWDeletedFile nwDF = (NWDeletedFile)vector.elementAt(index);
		return getElement(nwDF.getName());
	}

	/**
	 * This collection is read-only: every add and remove reports false.
	 */
	public boolean addElement(String name, int type) {
		return false;
	}

	public boolean addElement(String name) {
		return false;
	}

	public boolean addElement(NWEntry entry) {
		return false;
	}

	public boolean removeElement(NWEntry entry) {
		return false;
	}

	public boolean removeElement(String name) {
		return false;
	}

	public boolean removeElement(int index) {
		return false;
	}
}
