package com.novell.zenworks.desktop.inventory.InvSyncService;

import com.novell.utility.trace.Tracer;
import com.novell.zenworks.desktop.inventory.common.InventoryAuthUtilities;
import com.novell.zenworks.desktop.inventory.common.ServerConstants;
import com.novell.zenworks.desktop.inventory.utility.ZenRandomAccessFile;
import com.novell.zenworks.desktop.inventory.zencommon.AttributesReturn;
import com.novell.zenworks.desktop.inventory.zencommon.SearchProperties;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.directory.SearchControls;

/**
 * This class provides various interfaces for the SyncService functionality
 */

public class SyncServiceUtils {
	/** ZENworks FD delete action string type */
	public static final int ZFD_DELETE_STR = 1;
	/** ZENworks FS delete action string type */
	public static final int ZFS_DELETE_STR = 2;
	/** This string contains the line separator, which is specific to the platform on which the inventory server is running */
	private static String lineSeparator = System.getProperty("line.separator");	// Line Separator	
	
	/**
	 * This method is used to generate a hashcode for a STR file name. The hash
	 * code is used as the key to store STR file names in the BTree. </p>
	 *
	 * @param strFileName - string for which the hashcode used by the BTree is 
	 *                      generated
     * @return - long which contains the hashcode
     */
	public static long getHashCode(String strFileName) {
    	// Uppercasing makes the hash case-insensitive, so "ab.str" and "AB.STR" hash alike.
    	strFileName = strFileName.toUpperCase();				// Make it uppercase
    	long hashcode = 0;
    	int i = 0;
    	int length = strFileName.length();
    	
    	// For performance. If length is less than 16, get all characters and compute hashcode
    	if (length < 16) {				
    		// Short names use every char. For example, "AB" gives 65, then 65*37+66 = 2471.
    		while (length > 0) {
    			hashcode =  hashcode * 37 + strFileName.charAt(i++);
    			
    			// Reduces modulo 2^32 to keep the hash within 0..0xFFFFFFFF, so formatOffset
    			// always gets 8 digits. It is a loop because one multiply-and-add can exceed the
    			// range many times over.
    			while (hashcode > 0xFFFFFFFFL) {
    				hashcode = hashcode - 0xFFFFFFFFL - 1;
    			}
    			length--;
    		}
    	} else {
	    	// Names of 16 chars or more hash only every delta-th char, which gives 8 to 12
	    	// samples. For example, length 20 gives delta 2 and reads indices 0, 2, ..., 18. Since
	    	// length drops by delta each time i rises by delta, i stays below the original length.
	    	int delta = length/8;
	    		    	
	    	while (length > 0) {
	    		hashcode = hashcode * 39 + strFileName.charAt(i);
	
	    		while (hashcode > 0xFFFFFFFFL) {
					hashcode = hashcode - 0xFFFFFFFFL - 1;
	    		}
	    		length = length - delta;
	    		i = i + delta;
	    	}    		
    	}
    	
        return hashcode;
    }

    /**
     * This method converts the decimal offset to a HEX offset and returns it
     * as a string
     */
    public static String formatOffset(long offset) {
        new String();
        String hexString = Long.toHexString(offset);
        int i = hexString.length();
        char[] fixed = "00000000".toCharArray();

        // Right-aligns the lowercase hex digits into eight zeros, so 255 gives "000000ff". Offsets
        // must be in 0..0xFFFFFFFF; a longer hex string, including any negative value, indexes
        // below zero and throws.
        for(int j = 0; j < i; j++)
            fixed[8 - (i - j)] = hexString.charAt(j);

        return new String(fixed);
    }

	/**
	 * This method extracts the DN from a full DN string
	 * @param qualifiedDN - String containing the qualifiedDN
	 * @return - String containing the DN
	 */
	public static String extractDN(String qualifiedDN) {
		// Drops the last dot-separated component: "WS1.OU.O.TREE" gives "WS1.OU.O". Input without
		// a dot throws StringIndexOutOfBoundsException.
		return qualifiedDN.substring(0, qualifiedDN.lastIndexOf("."));
	}

	/**
	 * This method extracts the container information from the fully qualified DN
	 * @param qualifiedDN - String containing the qualifiedDN
	 * @return - String containing the container
	 */
	public static String extractContainer(String qualifiedDN) {
		String dn = extractDN(qualifiedDN);
		// Then drops the first component, giving "OU.O". If the DN without the tree has no dot,
		// the whole of it is returned.
		return dn.substring (dn.indexOf (".") + 1, dn.length ());
	}

	/**
	 * This method extracts the Tree information from the fully qualified DN
	 * @param qualifiedDN - String containing the qualifiedDN
	 * @return - String containing the tree
	 */
	public static String extractTree(String qualifiedDN) {
		// Returns the last component, "TREE". Without a dot, the whole string is returned.
		return qualifiedDN.substring(qualifiedDN.lastIndexOf(".") + 1, qualifiedDN.length());
	}

	/**
	 * extracts type less data out of type-full name and returns type-less data
	 *@param Type full name (or) DN
	 *@return Returns Type-less name
	 */
	public static String ConvertType2TypeLessDN(String sTypefulDN) {
		StringTokenizer originalTokens = new StringTokenizer(sTypefulDN, ".");
		String newDN = null;

		while(originalTokens.hasMoreTokens()) {
			String originalToken = originalTokens.nextToken();
			// Keeps the text after the last '=' in each dot token, so "CN=WS1.OU=Sales" gives
			// "WS1.Sales". Tokens without '=' pass through unchanged.
			String newToken = originalToken.substring(originalToken.lastIndexOf("=") + 1, originalToken.length ());

			if (newDN == null) {
				newDN = newToken;
			} else {
				newDN = newDN + "." + newToken;
			}
		}
		// Empty or all-dot input returns null.
		return newDN;
	}

	/**
	 * @param name Container name or DN
	 * @return Returns true if input is a TypeFull DN, returns false otherwise
	 */

	 public static boolean isTypeDN(String name) {
		// Any '=' anywhere marks a typed DN; no other syntax is checked.
		if(name.indexOf('=') != -1) {
		 return true;
		}
		return false;
	}

	/**
	 * @param name Container name or DN
	 * @return Returns true if input is a TypeLess DN, returns false otherwise
	 */
	public static boolean isTypelessDN(String name) {
		return !isTypeDN(name);
	}

	/** 
	 * This method iterates through the entire vector of DNs _qualifiedForDeletion_. 
	 * Extracts the container information from it and stores it in a vector.
	 *  
	 * Returns Distinct COntainers
	 * @returns distinctContainers
	 */
	public static Vector getDistinctContainers(Vector _qualifiedForDeletion_,
			Tracer _tracer_) {
		String container;
		Vector distinctContainers = new Vector();

		for (int i = 0; i < _qualifiedForDeletion_.size(); i++) {
			String wkDN = (String) _qualifiedForDeletion_.elementAt(i);

			_tracer_.out(ServerConstants.DEVELOPER, "wkDN = " + wkDN);
			container = extractContainer(wkDN);
			_tracer_.out(ServerConstants.DEVELOPER, "Container extracted = "	+ container);

			// Matching is case-insensitive and treats typed and typeless forms of the same
			// container as one.
			if (!containsContainer(container, distinctContainers, _tracer_)) {
				_tracer_.out(ServerConstants.DEVELOPER,
						"Adding to distinctContainer Vector ");
				distinctContainers.addElement(container);
			}
		}

		if(distinctContainers.size() != 0) {
			_tracer_.out(ServerConstants.SUPPORT,
					"Got all the distinct containers");
		}
		return distinctContainers;
	}

	/**
	 * @param Container name
	 * @param distinctContainers Vector containing distinct containers
	 * @return Returns true if distinctContainers has this container, false otherwise
	 */ 

		
	private static boolean containsContainer(String container,
			Vector distinctContainers, Tracer _tracer_) {
		String elementContainer;

		_tracer_.out(ServerConstants.DEVELOPER,
				"container being looked at = " + container);

		for (int i = 0; i < distinctContainers.size(); i++) {
			elementContainer = (String) distinctContainers.elementAt(i);
			_tracer_.out(ServerConstants.DEVELOPER,
					"elementContainer =  " + elementContainer);

			// if two containers compare successfully
			if (elementContainer.equalsIgnoreCase(container)) {
				return true;
			}

			// A typed stored entry is converted only when the candidate is typeless. Two typed
			// forms must match exactly, ignoring case.
			if (isTypeDN(elementContainer)) {
				_tracer_.out(ServerConstants.DEVELOPER,
						"elementContainer is type DN");
				if (isTypelessDN(container)) {
					_tracer_.out(ServerConstants.DEVELOPER,
							"container name is a typeless DN");
					elementContainer = ConvertType2TypeLessDN(elementContainer);
					_tracer_.out(ServerConstants.DEVELOPER, "converted elementContainer to typeless DN = " + elementContainer);
				}
				else
					_tracer_.out(ServerConstants.DEVELOPER,
							"container name is a type DN");

				if (elementContainer.equalsIgnoreCase(container))
					return true;
			}
			else {
				_tracer_.out(ServerConstants.DEVELOPER,
				"elementContainer is typeless DN");
				String temp = container;
				if(isTypeDN(container)) {
					_tracer_.out(ServerConstants.DEVELOPER,
							"container name is type DN");
					
					temp = ConvertType2TypeLessDN(temp);
					_tracer_.out(ServerConstants.DEVELOPER,
							"converted container name to typeless DN temporarily temp = " + temp);
										
					if(elementContainer.equalsIgnoreCase(temp)) {
						_tracer_.out(ServerConstants.DEVELOPER,
								"modified distinctContainers vector with container value = " + container);	
						// As a side effect, the typeless entry is replaced by the typed candidate,
						// so the list keeps the typed form once both forms have been seen.
						distinctContainers.setElementAt(container, i);
						return true;
					}
				}					
				else {
					if(elementContainer.equalsIgnoreCase(container)) 
						return true;	
				}
			}
		}
		return false; // out of the loop without returning true
	}

	/**
	 * This method invokes a search to the authentication module to get the
	 * workstation data. This method calls InventoryAuthUtilities.search() <p>
	 *
	 * @param servicesDN - String containting the fully qualified DN of the 
	 *                     service.
	 * @param searchAttributes - Vector containing the list of distinct containers to 
	 *                           be serached in.
	 * @param trace2 - Tracer object to perform tracing.                          
	 * @return - On success returns a Vector containing the list of workstations,
	 *           null if the search returned an error
	 */
	public static Vector getAllWorkstationsFromNDS(String servicesDN,
			Vector searchAttributes, Tracer trace2) {
		Vector appWorkstations = new Vector();

		String baseDN = null;
		String attrs[] = new String[0];
		SearchProperties aSearchProperties = new SearchProperties();
		for(int i = 0; i < searchAttributes.size(); i++) {
			baseDN = (String) searchAttributes.elementAt(i);
			//change commas in baseDN to dots
			baseDN = baseDN.replace(',', '.');
			trace2.out(ServerConstants.DEVELOPER, "SEARCH_BASE_DN container name= " + baseDN);
			// One SearchProperties object is reused, and every key is overwritten on each pass, so
			// nothing carries over between containers.
			aSearchProperties.put("baseDN", baseDN);
			aSearchProperties.put("filter", "(Object Class=Workstation)");
			// Subtree scope with no count or time limit. The empty attribute array requests no
			// attributes, since only entry DNs are used.
			aSearchProperties.put("controls", new SearchControls (SearchControls.SUBTREE_SCOPE,0,0,attrs,true,true));
			
			Vector wrksns = InventoryAuthUtilities.search(servicesDN, aSearchProperties, trace2);			

			if(wrksns.size() == 0) {
				trace2.out(ServerConstants.DEVELOPER, "InventoryAuthUtilities.search() returned an empty Vector");
			}
			else {
				// get the return value
				AttributesReturn aAttributesReturn = (AttributesReturn) wrksns.elementAt(0);
				trace2.out(ServerConstants.SUPPORT, "AttributesReturn object return value = " + aAttributesReturn.returnValue);
				// 100: success
				if(aAttributesReturn.returnValue == 100) {
					for(int y = 0; y < wrksns.size(); y++) {// return got success
						AttributesReturn attrReturn = (AttributesReturn) wrksns.elementAt(y);
						String wkDN = attrReturn.entryDN;
						trace2.out(ServerConstants.DEVELOPER, "typed workstaton DN = " + wkDN);
						//eliminate commas in WkstnDN
						wkDN = wkDN.replace(',', '.');
						trace2.out(ServerConstants.DEVELOPER, "typed workstaton DN after removing commas if any = " + wkDN);
						appWorkstations.addElement(wkDN);
					} // end for
				}
				else {
					// 105: container not present, 104: zero values, anything else is an error
					if(aAttributesReturn.returnValue == 105) {
						trace2.out(ServerConstants.SUPPORT, "InventoryAuthUtilities.search container is not present.");
					} else if(aAttributesReturn.returnValue == 104) {
						trace2.out(ServerConstants.SUPPORT, "InventoryAuthUtilities.search returned 0 values.");
					} else {
						trace2.out(ServerConstants.SUPPORT, "InventoryAuthUtilities.search returned an ERROR.");
						// Any other code discards the workstations collected from earlier
						// containers. Callers treat null as abort, unlike an empty Vector.
						return null;
					}
				} // end else
			}
		}
		if(appWorkstations.size() != 0)
			trace2.out(ServerConstants.SUPPORT, "Number of workstations got from all containers = " + appWorkstations.size());

		return appWorkstations;
	}

	/**
	 * This method verifies the Workstation existence in the application 
	 * workstations vector. </p>
	 *
	 * @param ndsWorkstations - Vector containing the workstations from NDS
	 * @param qualifiedWorkstationDN - String containing the workstation DN
	 * @return - true if workstation exists, false otherwise
	 */
	public static boolean verifyWkStnExistence(Vector ndsWorkstations, String qualifiedWorkstationDN, Tracer trace2) {
		boolean fRet;
		// Extract the workstation DN from qualifiedWorkstationDN and verify as this is from F&I
		String wkDN = extractDN(qualifiedWorkstationDN);
		
		trace2.out(ServerConstants.DEVELOPER, "Workstation DN without Tree = " + wkDN);
				
		int index = 0;
		fRet = false;
		
		while (index < ndsWorkstations.size()) {
			String NDSdn = (String)ndsWorkstations.elementAt(index);
			
			// Only typeless input triggers conversion of the directory DN. A typed workstation DN
			// is compared as returned, ignoring case.
			if(isTypelessDN(wkDN))
				NDSdn = ConvertType2TypeLessDN(NDSdn);
			
			if (wkDN.equalsIgnoreCase(NDSdn)) {
				trace2.out(ServerConstants.DEVELOPER, "DN matched ");
				fRet = true;
				break; // break out of while loop
			}
			index++;
		}
		if(fRet)
			return true;
		else
			return false;
	}

	/**
	 * This function converts a .SCN file name to a delete .STR file name
	 *
	 * @param strFileName - String containing the SCN file name
	 * @return - Converted String containing the delete STR file name
	 */
	public static String convertDelSTRFileName(String strFileName) {
		// Swaps the extension, so "X_100.SCN" gives "X_100_001.STR". The name must contain a dot.
		String workString = strFileName.substring(0, strFileName.lastIndexOf("."));
		return (workString + "_001.STR");
	}
	
	/**
	 * This function writes a ZENworks Delete STR file object based on the parameters.
	 * 
	 * @param delSTRFile - File object to which the data needs to be written.
	 * @param qualifiedWorkstationDN - String containing the workstation DN.
	 * @param tree - String containing the tree.
	 * @param deviceType - int representing the delete type (FD or FS).
	 */	
	public static boolean createDeleteSTRFile(File delSTRFile, String qualifiedWorkstationDN, String tree, int deviceType, Tracer trace2) {
		RandomAccessFile r = null;

		try {
			// Mode "rw" creates the file if it is absent but does not truncate an existing one.
			r = new RandomAccessFile (delSTRFile, "rw");
			
		} catch (IOException ioe) {
			trace2.out(ServerConstants.DEVELOPER,
				"Coult not open the file " + delSTRFile.getPath());

			trace2.out(ServerConstants.DEVELOPER, "Exception caught " + ioe);
			return false;
		}
		
		// The hash of the bare file name, without its directory, goes into the header as 8 hex
		// digits.
		long hashCode = getHashCode(delSTRFile.getName());

		try {
			String osn = formatOffset(hashCode);
			// writeChars emits every char as two bytes, so all file pointers here are byte offsets
			// equal to twice the char count. With a one-char line separator, m is 24, lp 42 and j
			// 60; with a two-char separator they are 28, 46 and 66.
			r.setLength(0);
			r.writeChars(osn);
			// While writing to the file append line separator at the end of every line explicitly
			r.writeChars(lineSeparator);				
			
			r.writeChars("11");
			r.writeChars(lineSeparator);
			
			// Writes two 8-digit placeholders. The first, at m, is later overwritten with the file
			// length, and the second, at lp, with the offset j of the [Identification] line. Both
			// must stay exactly 8 chars so that the patches overwrite in place.
			long m = r.getFilePointer();
			r.writeChars("00000000,");
			long lp = r.getFilePointer();
			r.writeChars("00000000");
			r.writeChars(lineSeparator);
	
			long j = r.getFilePointer();
					
			r.writeChars("[Identification]," + "00000000");
			r.writeChars(lineSeparator);
			r.writeChars(qualifiedWorkstationDN);
			r.writeChars(lineSeparator);
			r.writeChars(tree);
			r.writeChars(lineSeparator);
			r.writeChars("0");
			r.writeChars(lineSeparator);
			r.writeChars("DELETE");
			r.writeChars(lineSeparator);
			r.writeChars(new Long(System.currentTimeMillis()).toString());
			r.writeChars(lineSeparator);
			r.writeChars("-1");
			r.writeChars(lineSeparator);
			r.writeChars("");
			r.writeChars(lineSeparator);
			
			// Any deviceType other than the two constants leaves this line and the next value line
			// empty.
			if (deviceType == ZFD_DELETE_STR)
				r.writeChars("1650");
			else if (deviceType == ZFS_DELETE_STR)
				r.writeChars("2650");
			r.writeChars(lineSeparator);
			
			if (deviceType == ZFD_DELETE_STR)
				r.writeChars("784");
			else if (deviceType == ZFS_DELETE_STR)
				r.writeChars("533");
			r.writeChars(lineSeparator);
			r.writeChars("");
			r.writeChars(lineSeparator);
			r.writeChars("[EOF]");
			// Patching has to come after [EOF] is written, because the total length is only known
			// then. Both seeks land back on the placeholders written earlier.
			r.seek(lp);
			osn = formatOffset(j);
			r.writeChars(osn);
			long filelength = r.length();
			r.seek(m);
	
			osn = formatOffset(filelength);
			r.writeChars(osn);

		}catch(IOException ioe) {
			trace2.out(ServerConstants.DEVELOPER, "Error writing to to file:", ioe);
			return false;
		}
		finally {
			// Runs after either return. A failing close is only traced and does not change the
			// result.
			try {
				r.close();
				trace2.out(ServerConstants.SUPPORT, "Created delete str file");
			}
			catch (IOException ioe1) {
				trace2.out(ServerConstants.SUPPORT, "Error in closing delete str file", ioe1);
			}
		}

		return true;
	}

	/** 
	 * This method copies the source file to the destination file
	 * 
	 * @param srcSCNFile - Source scn file
	 * @param desSTRFile - Destination str file
	 *
	 * @return - Returns true in case the copy is successful, false otherwise
	 */
	public static boolean copyFile(File srcSCNFile, File desSTRFile, Tracer trace2) {
		RandomAccessFile src = null;
		RandomAccessFile dest = null;
		try {
			src = new ZenRandomAccessFile(srcSCNFile, "r");
			dest = new ZenRandomAccessFile(desSTRFile, "rw");
			// The whole source is read into one buffer sized from its length, then written at the
			// start of the destination.
			byte bytes[] = new byte[(int)src.length()];
			
			src.readFully(bytes);
			dest.write(bytes);
			dest.setLength(bytes.length);
			
			src.close();
			dest.close();
		}
		catch (IOException e) {
			trace2.out(ServerConstants.SUPPORT, "IOException during copying file", e);
			closeQuietly(src);
			closeQuietly(dest);
			return false;
		}

		return true;
	}

	private static void closeQuietly(RandomAccessFile f) {
		if (f == null)
			return;
		try {
			f.close();
		}
		catch (IOException e) {
		}
	}
}
