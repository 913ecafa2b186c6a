/*
 * Sends NIS administration requests over the shared NFSAdminMain.ad.comm connection and turns the
 * replies into fields, strings or one-column tables. Each public method builds a Packet whose
 * payload is mostly its arguments, each followed by a newline, and calls sendAndReceivePacket. It
 * then checks errorID: zero means the reply text in data is parsed, and anything else goes to
 * errorHandler, which always throws a NISServerException with a message from the resource bundle.
 * getQueryData and getMapInfo keep their results in public fields instead of returning them, so
 * callers read those fields after the call. Every request uses 15 as its first Packet byte and a
 * different second byte for each operation.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import javax.swing.JOptionPane;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class NISServer implements ErrorCodesIfc, OperationTypesIfc, ResourcesIfc {

	// -----------------------------------------------------------------
	// CONSTANTS
	// -----------------------------------------------------------------	

	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";
	/**
	 * Loaded once per instance. The keys read in errorHandler and replicaDomainInfo must exist in
	 * this bundle, or getString throws MissingResourceException.
	 */
	ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE);
	/**
	 * Text flag values: every request argument in this class travels as text.
	 */
	public static final String MASTER_SERVER_REQUIRED = "1";
	public static final String MASTER_SERVER_NOT_REQUIRED = "0";

	// -----------------------------------------------------------------
	// MEMBERS
	// -----------------------------------------------------------------	

	public String queryHost;
	/**
	 * Set by getQueryData from the second reply line.
	 */
	public String queryDomain;
	/**
	 * masterServer, timeString and textFile hold the three lines of the last successful getMapInfo
	 * reply and are null before it.
	 */
	public String masterServer;
	public String timeString;
	public String textFile;

	/**
	 * Command to save the contents of all NIS databases to text files.
	 * 
	 * @exception ServerProfileException
	 */
	public void saveMapsToTextFiles()
	  throws ServerProfileException,
		     PermanentSocketException, 
		     NFSAdminException,
		     NISServerException {
		
		// getNISData is called on the shared server profile before its NISDomain field is read,
		// both for the lookup below and for the packet payload.
		NFSAdminMain.ad.serProfile.getNISData();  
		NISInitialization nisInit = new NISInitialization();
		// Any return value of this lookup is not used here; if it throws, the save request below
		// is never sent.
		nisInit.getNISServerforDomain(NFSAdminMain.ad.serProfile.NISDomain);
	
		// The payload is just the domain plus a newline, for example "corp\n".
		Packet saveMaps = new Packet((byte) 15, (byte) 10, (NFSAdminMain.ad.serProfile.NISDomain+"\n"));
		saveMaps.sendAndReceivePacket(NFSAdminMain.ad.comm);
		// errorHandler always throws, so a nonzero errorID ends the method with a
		// NISServerException.
		if (saveMaps.errorID != 0)
		  errorHandler(saveMaps.errorID);
	}

	/**
	 * Command to remove a map.
	 * 
	 * @param map
	 * 
	 * @exception PermanentSocketException
	 * @exception NISServerException
	 */
	public void deleteMap(String domain, String map)
	  throws PermanentSocketException, 
	         NISServerException {
	
		// Two-line payload, domain then map, for example "corp\npasswd\n".
		Packet deleteMap = new Packet((byte) 15, (byte) 13, (domain+"\n"+map+"\n"));
		deleteMap.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (deleteMap.errorID != 0)
		  errorHandler(deleteMap.errorID);
	}

	
	/**
	 * Command to get master server information for a table.
	 * 
	 * @param map
	 *            The name of the map, eg., "passwd"
	 * 
	 * @exception PermanentSocketException 
	 * @exception NISServerException
	 * 
	 */
	public void getMapInfo(String domain, String map) 
	  throws PermanentSocketException,
	         NISServerException {
	
		Packet mapInfo = new Packet((byte) 15, (byte) 15, (domain+"\n"+map+"\n"));
		mapInfo.sendAndReceivePacket(NFSAdminMain.ad.comm);
	
		if (mapInfo.errorID == 0) {
		    System.out.println(mapInfo.data);
		    // The reply needs at least three non-empty lines, in order: master server, time
		    // string, text file. StringTokenizer skips empty lines, and too few tokens throw
		    // NoSuchElementException, which can leave masterServer updated while the later fields
		    // keep their old values.
		    StringTokenizer stok = new StringTokenizer(mapInfo.data, "\n");
		    masterServer = stok.nextToken();
		    timeString = stok.nextToken();
		    textFile = stok.nextToken();
		} else
		  errorHandler(mapInfo.errorID);  	
	}

	
	/**
	 * Command to update the content of the YPServers table.
	 * 
	 * @param mServerIP
	 *            The IP address of the master server.
	 * 
	 * @param moreServers
	 * @param makeTables
	 * 
	 * @exception PermanentSocketException
	 * @exception NISServerException
	 *  
	 */
	public void updateYPServersMap(String domain, 
	                               String mServerIP,
	                               String moreServers, 
	                               String makeTables)
	  throws PermanentSocketException, 
	         NISServerException {
	
		// Four lines in a fixed order: domain, master IP, moreServers, makeTables.
		Packet update = new Packet((byte) 15, (byte) 14, (domain+"\n"+mServerIP
		    + "\n" + moreServers + "\n" + makeTables + "\n"));
		
		update.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (update.errorID != 0)
		  errorHandler(update.errorID);
	}

	
	/**
	 * Command to update the content of a general table.
	 * 
	 * @exception PermanentSocketException
	 * @exception NISServerException
	 *  
	 */
	public void updateGenMap(String domain, 
	                         String mServerIP,
	                         String moreServers,
	                         String makeTables)
	  throws PermanentSocketException, 
	         NISServerException {
		
		// Same four-line layout as updateYPServersMap; only the operation byte differs (16 instead
		// of 14).
		Packet genMap = new Packet((byte) 15, (byte) 16, (domain+"\n"+mServerIP
	          + "\n" + moreServers + "\n" + makeTables + "\n"));
		genMap.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (genMap.errorID != 0)
		  errorHandler(genMap.errorID);
	}

	
	/**
	 * Get the information about NIS Domains from NISDaemon
	 * 
	 * @return the domain list.
	 * 
	 * @exception PermanentSocketException
	 * @exception NISServerException
	 *  
	 */
	public String[][] getDomainList(String enabled, String type)
	  throws PermanentSocketException, 
	         NISServerException {
	
		int size = 1;
		// Only the two options are joined here; the closing newline is added when the packet is
		// built, giving "enabled\ntype\n".
		String options = enabled+"\n"+type;
		
		String domains[][] = null;
		Packet pkt = new Packet((byte) 15, (byte) 1, (options+"\n"));
    	pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID == 0) {
		    // Tabs and newlines both split tokens, so a reply line with tab-separated fields
		    // yields one row per field, not one per line.
		    StringTokenizer stok = new StringTokenizer(pkt.data, "\t\n");
		    
		    // skip the first two tokens of the reply
		    if (enabled.equals("1")) {
		  	  // This runs only when enabled is exactly "1". A null enabled throws
		  	  // NullPointerException at the equals call, and a reply with fewer than two tokens
		  	  // throws NoSuchElementException.
		  	  stok.nextToken();
		  	  stok.nextToken();
		    }
		    
		    // countTokens counts what remains after any skip. For example, the reply
		    // "x\ty\nd1\nd2" with enabled "1" gives a count of 2 and the rows {"d1"} and {"d2"}.
		    int count = stok.countTokens();
		    int i;
		    domains = new String[count][size];
		    for(i = 0; i < count; i++) {
				domains[i][0] = stok.nextToken();
			}

		} else
		  errorHandler(pkt.errorID);

		// The error branch always throws, so a returned array is never null; a reply with no
		// tokens left gives zero rows.
		return domains;
	}

	/**
	 * Enables or disables a domain.
	 */
	public void toggleDomain(String domain, String enabled)
	  throws PermanentSocketException,
         NISServerException {
		
		// Payload is the domain, then the enabled flag as text.
		Packet pkt = new Packet((byte) 15, (byte) 9, (domain+"\n"+enabled+"\n"));
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID != 0)
		  errorHandler(pkt.errorID);
	}
	
	/**
	 * Deletes a replica domain.
	 */
	public void deleteReplicaDomain(String domain)
	  throws PermanentSocketException,
         NISServerException {
		
		Packet pkt = new Packet((byte) 15, (byte) 2, (domain+"\n"));
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID != 0)
		  errorHandler(pkt.errorID);
	}

	/**
	 * Returns the information for a replica domain.
	 */
	public String replicaDomainInfo(String domain)
	  throws PermanentSocketException,
         NISServerException {
		
		String replDomain = null;
		
		Packet pkt = new Packet((byte) 15, (byte) 3, (domain+"\n"));
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID == 0) {	    
		    StringTokenizer st = new StringTokenizer (pkt.data,"\n");
			// Only the first non-empty reply line is returned; any further lines are ignored.
			replDomain = st.nextToken();
		} else if (pkt.errorID == 62) {
			// Error 62 is handled here instead of in errorHandler. A dialog is shown over the
			// console frame and a localized placeholder is returned, so the caller gets a string
			// rather than an exception. This needs NISServerMenu.shell to have been set by
			// initSnapin.
			JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(), resources.getString("DomainNameToAddressFailure"), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			replDomain = resources.getString("Not Found");
		} else
		  errorHandler(pkt.errorID);
	
		return replDomain;
	}

	/**
	 * Manages a replica domain.
	 */
	public void manageReplicaDomain(String domain, 
	                                String mName, 
	                                String mDomain)
	  throws PermanentSocketException,
         NISServerException {
		
		// Three-line payload: domain, mName, mDomain.
		Packet pkt = new Packet((byte) 15, (byte) 4, (domain+"\n"+mName+"\n"+mDomain+"\n"));
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID != 0)
		  errorHandler(pkt.errorID);
	}

	
	/**
	 * Query NIS host name and default domain.
	 * 
	 * @exception PermanentSocketException
	 * @exception NISServerException
	 *  
	 */
	public void getQueryData()
	  throws PermanentSocketException,
    	     NISServerException {
		// Sends an empty payload. The reply needs at least two lines, host then domain; otherwise
		// nextToken throws NoSuchElementException, possibly after queryHost is already set.
		Packet pkt = new Packet((byte) 15, (byte) 5, "");
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID == 0) {
		    System.out.println(pkt.data);		
		    StringTokenizer stok = new StringTokenizer(pkt.data, "\n");
		    queryHost = stok.nextToken();
		    queryDomain = stok.nextToken();
		} else
		  errorHandler(pkt.errorID);
	}
	
	/**
	 * Get the list of maps.
	 * 
	 * @return the map list.
	 * 
	 * @exception PermanentSocketException
	 * @exception NISServerException
	 *  
	 */
	public String[][] getMapList(String domain, String fileType)
	  throws PermanentSocketException, 
	         NISServerException {

		String maps[][] = null;
		Packet pkt = new Packet((byte) 15, (byte) 8, (domain+"\n"+fileType+"\n"));
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID == 0) {
		    System.out.println(pkt.data);
		    // One row per non-empty reply line, since blank lines are dropped by StringTokenizer;
		    // an empty reply yields a zero-length array.
		    StringTokenizer stok = new StringTokenizer(pkt.data, "\n");
		    int count = stok.countTokens();
		    int i;
		    int size = 1;
		    maps = new String[count][size];
		    for(i = 0; i < count; i++) {
				maps[i][0] = stok.nextToken();
			}
		} else
		  errorHandler(pkt.errorID);

		return maps;			
	}

	/**
	 * Query NIS server to search the key from query host.
	 * 
	 * @param searchKey
	 * 
	 * @return the matching entries.
	 * 
	 * @exception PermanentSocketException
	 * @exception NISServerException
	 *  
	 */
	public String[][] query(String queryHost, 
	                        String map, 
	                        String searchKey)
	  throws PermanentSocketException, 
	         NISServerException {

		String entity[][] = null;
		// Three-line request using operation byte 7; the four-argument overload adds searchValue
		// and uses 6. The queryHost parameter hides the field of the same name, so that field is
		// neither read nor changed here.
		Packet pkt = new Packet((byte) 15, (byte) 7, (queryHost+"\n"+map+"\n"+searchKey+"\n"));
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID == 0) {
		    System.out.println(pkt.data);
		    StringTokenizer stok = new StringTokenizer(pkt.data, "\n");
		    int count = stok.countTokens();
		    int i;
		    int size = 1;
		    entity = new String[count][size];
		    for(i = 0; i < count; i++) {
				entity[i][0] = stok.nextToken();
			}
		} else
		  errorHandler(pkt.errorID);
		
		return entity;	
	}
	
	/**
	 * Query NIS server to search the key and value pairs from query host.
	 * 
	 * @param searchKey
	 *  
	 */
	public String[][] query(String queryHost, 
	                        String map, 
	                        String searchKey, 
	                        String searchValue)
	  throws PermanentSocketException,
	         NISServerException {

		String entity[][] = null;
		// Same reply parsing as the three-argument query: one single-column row per non-empty
		// line.
		Packet pkt = new Packet((byte) 15, (byte) 6, (queryHost+"\n"+map+"\n"+searchKey+"\n"+searchValue+"\n"));
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);

		if (pkt.errorID == 0) {
	
		    System.out.println(pkt.data);		
		    StringTokenizer stok = new StringTokenizer(pkt.data, "\n");
		    int count = stok.countTokens();
		    int i;
		    int size = 1;
		    entity = new String[count][size];
			for(i = 0; i < count; i++) {
				entity[i][0] = stok.nextToken();
			}
		} else
		  errorHandler(pkt.errorID);

		return entity;	
	}


	/**
	 * Sends an empty payload and returns only the first non-empty reply line; a reply with no
	 * tokens throws NoSuchElementException.
	 */
	public String getMasterDomain()
	  throws PermanentSocketException, 
	         NISServerException {

		String master = null;
		Packet pkt = new Packet((byte) 15, (byte) 11, "");
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
		if (pkt.errorID == 0) {
		    System.out.println(pkt.data);
		    StringTokenizer stok = new StringTokenizer(pkt.data, "\n");
		    
		    master = stok.nextToken();
		} else
		  errorHandler(pkt.errorID);
	
		return master;
	}


	/**
	 * Sends master as the whole payload with no newline appended; NISServerMenu passes it the
	 * value returned by getMasterDomain.
	 */
	public void propagateMaps(String master)
	  throws PermanentSocketException, 
	         NISServerException {
        
		Packet pkt = new Packet((byte) 15, (byte) 12, master );
		pkt.sendAndReceivePacket(NFSAdminMain.ad.comm);
	
		if (pkt.errorID != 0)
		  errorHandler(pkt.errorID);
	}


	/**
	 * Generates a NISServerException based on the given error code.
	 * 
	 */
	private void errorHandler(byte errorCode) 
	  throws NISServerException {
		// Every case, including default, throws, so callers never continue past a nonzero errorID.
		// Codes not listed map to UnknownError; for example, errorID 23 throws with the
		// InvalidParameters message. Each message is read from the bundle at throw time.
		switch (errorCode) {

			case 21:
				throw new NISServerException(resources.getString("RPCFailed"));

			case 22:
				throw new NISServerException(resources.getString("SerializationFailed"));
			
			case 23:
				throw new NISServerException(resources.getString("InvalidParameters"));
			
			case 24:
				throw new NISServerException(resources.getString("DatabaseOpenFailure"));
			
			case 25:
				throw new NISServerException(resources.getString("DatabaseWriteFailure"));
			
			case 26:
				throw new NISServerException(resources.getString("GeneralFailure"));
			
			case 27:
				throw new NISServerException(resources.getString("MemeoryFailure"));
			
			case 51:
				throw new NISServerException(resources.getString("InvalidDomain"));
			
			case 52:
				throw new NISServerException(resources.getString("InvalidIPAddress"));
			
			case 53:
				throw new NISServerException(resources.getString("InsufficientRights"));
			
			case 58:
				throw new NISServerException(resources.getString("ServiceAbsent"));
			
			case 59:
				throw new NISServerException(resources.getString("ConnectionFailure"));
			
			case 60:
				throw new NISServerException(resources.getString("InvalidMapFile"));
			
			case 61:
				throw new NISServerException(resources.getString("NoMatch"));
			
			case 62:
				throw new NISServerException(resources.getString("DomainNameToAddressFailure"));
			
			case 63:
				throw new NISServerException(resources.getString("NotAMasterServer"));

			default:
				throw new NISServerException(resources.getString("UnknownError"));
		}
	}

}
