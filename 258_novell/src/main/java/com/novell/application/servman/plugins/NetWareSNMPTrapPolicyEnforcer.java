package com.novell.application.servman.plugins;

import com.novell.application.servman.services.nativemodule.NativeSNMP;
import com.novell.application.servman.services.nativemodule.NativeSNMPException;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.console.Console;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps the trap targets in Sys:\Etc\traptarg.cfg in step with the trap target policy.
 */
public class NetWareSNMPTrapPolicyEnforcer extends SNMPTrapPolicyEnforcer 
{
	static final String FILE_PATH = "Sys:\\Etc\\";
	static final String TRAPTARG_FILE = "traptarg.cfg";
	static final String START_OF_IP_SECTION = "Protocol UDP";
	static final String END_OF_ADDRESS_DELIM = " #";
	static final String POLICY_COMMENT = " #Added by the policy enforcer"; 
	static final String FOUR_SPACES = "    ";
	static final String END_OF_LINE_MARKER = "\r";
	static final byte[] NEW_LINE_MARKER = new byte[] { 0x0a }; // "\n"
	static final String DELETE_REQUEST = "#DeL";
	static String tempTrapTargFilename = "traptarg.tmp";
	
  NetWareSNMPTrapPolicyEnforcer ( )
  {
    super();

    // tell the parent class what kind of OS we are and give it the
    // enforcer that goes with it
    IMPLEMENTED_OS = "NetWare";
    // Called only after IMPLEMENTED_OS is set, so the parent class sees the NetWare value.
    assignPolicyClass();
  }

	boolean SNMPAgentInstalled() {
		return true;
	}

	void removeDeletedTrapTargets() {
		// not implemented
	}

	/**
	 * trapTargPolicy is consumed here. Addresses already in the file are removed from it, so only
	 * new ones are written. Policy-added lines that no longer match are marked for deletion in
	 * place. If anything is new, a temp file is built and renamed over the original. Exceptions
	 * are held until both files are closed and a partial temp file is removed, then rethrown.
	 */
	void addNewTrapTargets() 
		throws Exception
	{
		// filenames
		File onDiskTempFile = null;
		File onDiskTrapTargFile = null;

		// keep track of any error
		Exception outerException = null;
		// files (temp and permanent)
		RandomAccessFile tempionDisk = null;
		RandomAccessFile ontionDisk = null;
		try {
			// A temporary vector to hold the policies already found in the traptarg file.
			Vector trapTargOnDisk = new Vector(maxNetworkAddresses, 1);
			
			// Open the file for reading to see what we have.
			ontionDisk = new RandomAccessFile(FILE_PATH + TRAPTARG_FILE, "rw");
			// Parse the file to see which policy addresses are already there.
			// We start at the beginning of the file where the enforcer comments
			// should exist
			long preReadFilePointer;
			String aTrapString;
			do {
				// the pointer position is kept so the line just read can be overwritten.
				preReadFilePointer = ontionDisk.getFilePointer();
				// preReadFilePointer marks the start of this line, so the line can be overwritten
				// after it has been read.
				aTrapString = ontionDisk.readLine();
				// If this, then it was probably added by us (unless a user added that string)
				if (aTrapString != null && aTrapString.indexOf(POLICY_COMMENT) != -1) 
				{
					// We just want the address - we are stricter about where comment matched
					if (aTrapString.startsWith(FOUR_SPACES))
					{
						// get subtring for address in the line.
						aTrapString = aTrapString.substring(FOUR_SPACES.length()); 
						StringTokenizer toker = new StringTokenizer(aTrapString, END_OF_ADDRESS_DELIM, false);
						aTrapString = toker.nextToken();
						// Compare each policy address to the address read from the file
						Enumeration anEnum = trapTargPolicy.elements();
						NetworkAddress matchingPol = null;
						while (anEnum.hasMoreElements())
						{
							NetworkAddress aPol = (NetworkAddress) anEnum.nextElement();
							if (aPol.equals(aTrapString))
							{
								matchingPol = aPol;
								break;
							}
						}
						// A match?
						if (matchingPol != null) 
						{
							// go ahead and remove it - it is already there.
							trapTargPolicy.removeElement(matchingPol);
						} 
						else
						{
							// This line (the one Policy added) was not found in the policy, so it must have changed.
							// Write over the beginning of the line with a invalid entry marker so it can be quickly
							// removed later.  
							// Remember, the file pointers is now at the start of the next line.
							long postReadFilePointer = ontionDisk.getFilePointer();
							ontionDisk.seek(preReadFilePointer);
							// The four-character marker replaces the four leading spaces exactly.
							// It is written without a line end, so no later byte moves and the
							// file length stays the same.
							write8bitStringWithLineFeed(ontionDisk, DELETE_REQUEST);
							// Returns to the start of the next line so the read loop carries on
							// where it was.
							ontionDisk.seek(postReadFilePointer);
							trapTargetsChanged = true;
						}
					}
				}
			}
			// While there is something to read there might be more to parse.
			while (aTrapString != null);
			
			// If we have addresses left in the vector, it was either not in the 
			// file (it should be) or the policy was changed that it put it in.
			Enumeration leftOverPolicies = trapTargPolicy.elements();
			// At this point the vector holds only policy addresses that have no line in the file.
			if (leftOverPolicies.hasMoreElements() == true)
			{
				// Something new for the file - it must have the line
				// 'Protocol UDP', in front of which the new entries are placed.
				trapTargetsChanged = true;
				// Now, we need to create a temporary file containing the correct data.
				tempionDisk = new RandomAccessFile(FILE_PATH + tempTrapTargFilename, "rw");
				tempionDisk.setLength(0);
				// Copy the old file from its beginning.
				ontionDisk.seek(0);
				NetworkAddress aPol;
				while (true) {
					aTrapString = ontionDisk.readLine();
					// The file is expected to contain a line starting with START_OF_IP_SECTION.
					// Lines are copied unchanged until it is reached, and new entries are inserted
					// there. A file without it fails the enforcement.
					if (aTrapString == null)
						throw new IOException(FILE_PATH + TRAPTARG_FILE + " has no " + START_OF_IP_SECTION + " line");
					if (aTrapString.startsWith(START_OF_IP_SECTION) == true) 
					{
						// Write the non-IP addresses before the UDP section.
						do {
							// The do-while takes an element before testing, which is safe because
							// the check above found at least one.
							aPol = (NetworkAddress) leftOverPolicies.nextElement();
							
							if (aPol.isIP() == false)
							{							
								// Non-IP addresses go in front of the UDP line. IP addresses are
								// appended after the rest of the file.
								write8bitStringWithLineFeed(tempionDisk, FOUR_SPACES + aPol.toString() + POLICY_COMMENT + END_OF_LINE_MARKER);
							}
						}
						while (leftOverPolicies.hasMoreElements());
						
						// Write the data about the "UDP" section control.
						write8bitStringWithLineFeed(tempionDisk, aTrapString); // = "Protocol UDP"
						
						// Copy the rest of the old file
						while (true) 
						{
							aTrapString = ontionDisk.readLine();
							if (aTrapString == null) break;
							write8bitStringWithLineFeed(tempionDisk, aTrapString);
						}
						// A fresh enumeration is needed because leftOverPolicies has been used up
						// by the loop above.
						Enumeration allPolicies = trapTargPolicy.elements();
						// Now append the IP addresses	
						while (allPolicies.hasMoreElements())
						{
							aPol = (NetworkAddress) allPolicies.nextElement();
							// Write as IPV4
							if (aPol.isIP() == true)
							{								
								// The line already ends in \r, so write8bitStringWithLineFeed adds
								// only \n.
								write8bitStringWithLineFeed(tempionDisk, FOUR_SPACES + aPol.toString() + POLICY_COMMENT + END_OF_LINE_MARKER );
							}
						}
						break;
					}
					// not before the section, just write it out as is.
					write8bitStringWithLineFeed(tempionDisk, aTrapString);
				}
			}
			if (trapTargetsChanged == true)
			{
				// Both files are closed before the delete and rename, so neither is held open when
				// it is replaced.
				ontionDisk.close();
				ontionDisk = null;
				boolean tempFileWritten = (tempionDisk != null);
				if (tempionDisk != null)
				{
					tempionDisk.close();
					tempionDisk = null;
				}
				// If only delete markers were written, this call created no temp file, so the
				// marked original stays in place.
				onDiskTempFile = new File(FILE_PATH, tempTrapTargFilename);
				// put the file into place
				if (tempFileWritten && onDiskTempFile.length() > 0)
				{
					onDiskTrapTargFile = new File(FILE_PATH, TRAPTARG_FILE);
					onDiskTrapTargFile.delete();				
					onDiskTempFile.renameTo(onDiskTrapTargFile);
				}
			}
		}
		catch (Exception anE)
		{
			// Kept rather than thrown here so the finally block can close both files first.
			outerException = anE;
		} 		
		finally	
		{
			if (ontionDisk != null)
			{
				try {
					ontionDisk.close();
				}
				catch (IOException eio2) {
					// close failures are ignored
				}
			}
			if (tempionDisk != null)
			{
				try {
					tempionDisk.close();
				}
				catch (IOException eio2) {
					// close failures are ignored
				}
				// Still open only when the copy failed, so the partial temp file goes.
				new File(FILE_PATH + tempTrapTargFilename).delete();
			}
		}

		if (outerException != null)
		{
			throw outerException;
		}
	}

	/**
	 * Writes the bytes of the string followed by a line end, unless the
	 * string is the delete marker.
	 */
	private void write8bitStringWithLineFeed(RandomAccessFile aRAF, String aString) 
			throws IOException 
	{
		// String.getBytes uses the platform default charset.
		aRAF.write(aString.getBytes());
		// The marker gets no line end so that it overwrites bytes in place.
		if (aString.equalsIgnoreCase(DELETE_REQUEST) == false)
		{
			// The string already ends with \r, only the \n is missing.
			if (aString.endsWith(END_OF_LINE_MARKER))
			{
				aRAF.write(NEW_LINE_MARKER);
			}
			// We need to add the \r\n 
			else
			{
				aRAF.write(0x0d);
				aRAF.write(0x0a);
			}
		}
	}	
		
	/**
	 * Any NativeSNMPException becomes a plain Exception carrying the same message. Error number -1
	 * also prints a console notice first.
	 */
	void restartSNMPAgent() 
		throws Exception
	{
		try
		{
			NativeSNMP.ProcessTrapTarg();
		}
		catch ( NativeSNMPException se )
		{
			if ( se.getErrorNum() == -1 )
				Console.Output(res.getString("TRAP_TARGET_NOT_UPDATED"), 3000, null);
			throw new Exception(se.getMessage());
		}
	}
}
