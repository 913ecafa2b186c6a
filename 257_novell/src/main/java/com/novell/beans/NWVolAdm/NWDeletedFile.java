/*
 * Wraps one deleted-file record from a server scan together with the directory handle, iteration
 * handle, volume number and directory base captured when that record was read. recover and purge
 * hand those same values and the record's name back through CallsService to restore or permanently
 * remove the entry. The handles are stored by value, so each object keeps identifying its own
 * record after the scan moves on. toString and hex turn the record into a readable multi-line
 * dump.
 */
package com.novell.beans.NWVolAdm;

import com.novell.service.file.nw.calls.DeletedFileInfoImpl;
import com.novell.service.jncp.NSIException;
import com.novell.service.session.SessionException;
import com.novell.service.session.xplat.CallsService;

/**
 * NWDeletedFile holds the information about an individual salvageable entry in a
 * volume.  Holds all the salvageable information, and also the
 * iterators needed for the file.
 *
 */

class NWDeletedFile
{
	/**
	 * Name space constants.  These are the namespaces that a deleted file
	 * can be in.
	 */
	public static final int NAMESPACE_DOS = 0;
	public static final int NAMESPACE_MAC = 1;
	public static final int NAMESPACE_NFS = 2;
	public static final int NAMESPACE_FTAM = 3;
	public static final int NAMESPACE_LONG = 4;

	/**
	 * Record filled by the scan; its name is both the key the server matches and the name used
	 * when restoring.
	 */
	DeletedFileInfoImpl info;
	CallsService svc;
	/**
	 * Iteration value copied right after the scan call that produced this record, not the
	 * scanner's live array.
	 */
	int iterHandle;
	int dirHandle;
	int volNum;
	int dirBase;

        public static String hex(int i) { return hex(i,8); }

        /**
         * Pads the upper-case hex digits with leading zeros up to len, then prefixes "0x":
         * hex(255, 4) gives "0x00FF". Longer values are never cut, so hex(-1, 2) gives
         * "0xFFFFFFFF".
         */
        public static String hex(int i, int len) {
                StringBuffer buf = new StringBuffer
                        ( Integer.toHexString(i).toUpperCase() );
                        while (buf.length()<len)
                                buf.insert(0,'0');
                        buf.insert(0,"0x");
                        return buf.toString();
    	}


	/**
	 * Only stores the values; nothing is sent to the server until recover or purge.
	 */
	public NWDeletedFile(DeletedFileInfoImpl anInfo, CallsService aSvc,
			int anIterHandle, int aDirHandle, int aVolNum, int aDirBase) {
		info = anInfo;
		svc = aSvc;
		iterHandle = anIterHandle;
		dirHandle = aDirHandle;
		volNum = aVolNum;
		dirBase = aDirBase;
	}

	String getName() {
		return info.name;
	}

	public String recover() throws Exception {
		String newFileName = info.name;
		int ccode=0;
		try {
			// The stored name is passed as both the old and the new name, so a successful restore
			// keeps the original name and that name is returned.
			svc.recoverDeletedFile( dirHandle, iterHandle, volNum,
				dirBase, info.name, newFileName);
		}
		catch( SessionException e1 )
		{
		    NWVolAdm.showErrorMsg( e1.toString() );
		    // Both failure kinds show a message and become a plain Exception, so callers never
		    // receive a name on failure.
		    throw new Exception( "recoverDeletedFile failed: "+ e1.toString() );
		}
		catch( NSIException e2 )
		{
		    ccode = e2.getCCode();
		    NWVolAdm.showErrorMsg( e2.toString() );
		    // The message carries the server's completion code in decimal.
		    throw new Exception( "recoverDeletedFile failed: "+
			String.valueOf( e2.getCCode() ) );
		}
		return newFileName;
	}

	// Purge this file.  This will be called by NWDeletedEntries
	public boolean purge() {
		// Returns false when the session call fails or the server reports an error code.
		int ccode=0;
		// Unlike recover, failures are reported only through the false result; an NSIException
		// shows no message.
		try {
			svc.purgeDeletedFile(dirHandle, iterHandle, volNum,
				dirBase, info.name);
		}
		catch (SessionException e1) {
		    	NWVolAdm.showErrorMsg(e1.toString());
		    	return false;
		}
		catch( NSIException e2 )
		{
		    ccode = e2.getCCode();
		    return false;
		}
		return true;
	}

 	/**
 	 * Maps the codes 0 to 4 to their constant names; any other value gives "NAMESPACE_UNKNOWN".
 	 */
 	protected String nameSpaceAsString(int aNameSpace)
	{
		switch (aNameSpace)
		{
		case NAMESPACE_DOS:
			return "NAMESPACE_DOS";
		case NAMESPACE_MAC:
			return "NAMESPACE_MAC";
		case NAMESPACE_NFS:
			return "NAMESPACE_NFS";
		case NAMESPACE_FTAM:
			return "NAMESPACE_FTAM";
		case NAMESPACE_LONG:
			return "NAMESPACE_LONG";
		default:
			return "NAMESPACE_UNKNOWN";
		}
	}

	/**
	 * Each field goes on its own line starting with a newline; most values are 8-digit hex,
	 * uniqueID and flags 2 digits, the rights mask and lastAccessDate 4, while volNum and fileSize
	 * stay decimal.
	 */
	public String toString()
	{
		String retStr = "";
		retStr += "\n name:       '"+ info.name +"'";
		retStr += "\n iterHandle:  "+  hex(iterHandle);
		retStr += "\n volNum:      "+  volNum;
		retStr += "\n dirBase:     "+  hex(dirBase);
		retStr += "\n info.parent:     "+ hex(info.parent);
		retStr += "\n info.attributes: "+ hex(info.attributes);
		retStr += "\n info.uniqueID:   "+ hex(info.uniqueID,2);
		retStr += "\n info.flags:      "+ hex(info.flags,2);
		retStr += "\n info.nameSpace:  "+ nameSpaceAsString(info.nameSpace);
		retStr += "\n info.creationDateAndTime: "+hex(info.creationDateAndTime);
		retStr += "\n info.ownerID:    "+ hex(info.ownerID);
		retStr += "\n info.lastArchiveDateAndTime: "+
						hex(info.lastArchiveDateAndTime);
		retStr += "\n info.lastArchiverID: "+ hex(info.lastArchiverID);
		retStr += "\n info.updateDateAndTime: "+ hex(info.updateDateAndTime);
		retStr += "\n info.updatorID:  "+ hex(info.updatorID);
		retStr += "\n info.fileSize:   "+ info.fileSize;
		retStr += "\n info.inheritedRightsMask: "+hex(info.inheritedRightsMask,4);
		retStr += "\n info.lastAccessDate: "+ hex(info.lastAccessDate,4);
		retStr += "\n info.deletedTime: "+ hex(info.deletedTime);
		retStr += "\n info.deletedDateAndTime: "+ hex(info.deletedDateAndTime);
		retStr += "\n info.deletorID:  "+ hex(info.deletorID);
		return retStr;
	}
}
