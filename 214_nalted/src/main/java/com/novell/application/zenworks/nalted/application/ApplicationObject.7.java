package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.services.AppFileMirrorTable;
import com.novell.application.zenworks.nalted.services.AppFilesInfoHashtable;
import com.novell.application.zenworks.nalted.services.FSRights;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.UndefinedValueException;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ApplicationObject extends DSObject 
{	

	private ObjectEntry tree_objectEntry = null;
	private NDSNamespace ns	= null;

 	public static String SOURCE_PATH 	= "SOURCE_PATH";
    

	private static String getSourcePathForNormalApplicationObject(ObjectEntry tree_objectEntry)
				throws ApplicationFileException, NamespaceException, SPIException, IOException, UndefinedValueException
	{
		AdminNamespace ns  = (AdminNamespace)tree_objectEntry.getNamespace();
		Enumeration e      = null;
		String source_path = null;
		DataStreamEntry de = null;
		ByteArrayOutputStream outPut = null;
		MacroDataStreamEntry macroEntry;
		Vector pathList = null;

		// Try getting the source path from the macro section
		String csHomeAttrName = "App:Macros";
		ns.getAttributeDefinition(tree_objectEntry, csHomeAttrName);			   

		// Reader for the entries of the attribute stream.
		de = new DataStreamEntry();
		DataInputStream in = null;
		ObjectAttribute homeAttr = (ObjectAttribute) ns.getDetails(tree_objectEntry).getAttribute(csHomeAttrName);
		if (homeAttr != null)
		{
			e = homeAttr.getValueComponents();
			if (e.hasMoreElements())
			{
				try 
				{
					// Only the first value of the attribute is read.
					InputStream is = ((StreamValue)e.nextElement()).getValue();
					in = new DataInputStream(is);
					DataStreamEntry.VerifyStream(in);
					outPut = new java.io.ByteArrayOutputStream();
					DataStreamEntry.StampStream(new DataOutputStream(outPut));
		        
					while (true)
					{                   
						// Seperate Out Individual Entries and handle appropriately...
						de.Read(in);
						// Every entry header must be followed by reading or skipping its body, or
						// the next Read starts mid-entry.
						switch (de.GetType())
						{
							case 10:
								macroEntry = new MacroDataStreamEntry(de);
								macroEntry.Read(in);
								// The name match ignores case. If several SOURCE_PATH macros are
								// present, the last one read wins.
								if(macroEntry.m_Name.equalsIgnoreCase(SOURCE_PATH))
								{
									// found macro
									//
									source_path = macroEntry.m_Value;
								}
								break;

							default:
								// Default algorithm is to skip over the entry...
								de.Skip(in);
								break;
						}
				   	}
				}
				catch (EOFException ioe1) 
				{
					// The end of the stream ends the reading
					// Other errors are passed to the caller
				}
				finally
				{
			  		// Clean up the resources used by input Stream.
					try { in.close(); } catch (Exception e2) {}
				}
			}					
		}

		// The copy file lists are used when there is no macro attribute, it has no value, or no
		// SOURCE_PATH macro was found.
		if ( (e == null) || (source_path == null) )
		{
			// Try getting the source path from the copy file
			// and copy always file section
			pathList = getCopyFilesAndCopyFilesAlwaysForAOTApplication(tree_objectEntry);
			if (pathList != null && pathList.size() > 0)
			{
	    		source_path = findCommonSourcePath(pathList);
			}
		}
		return source_path;
	}


	/**
	 * The list must hold at least one element, because element 0 is read unchecked; the caller
	 * checks the size first.
	 */
	private static String findCommonSourcePath(Vector pathList)
	{
		String commonPath = null;
		int len;

		len = pathList.size();
		commonPath = (String)pathList.elementAt(0);

		for(int i = 1; i < len; i++)
		{
			commonPath = getCommonPrefix(commonPath, (String)pathList.elementAt(i));
			if ( commonPath == null )
				break;
		}

		// The character prefix can stop inside a name, so it is cut back to the last backslash.
		// For "\\srv\vol\apple\x" and "\\srv\vol\app2\y" the prefix is "\\srv\vol\app", which
		// becomes "\\srv\vol".
		if ( commonPath != null )
		{
			int index = commonPath.lastIndexOf("\\");
			if ( index != -1 )
				commonPath	= commonPath.substring(0, index);	// get the directory
			else
				commonPath	= null;
		}

		return commonPath;
	}

	/**
	 * Returns null if either path is null or the first characters differ, and never an empty
	 * string.
	 */
	private static String getCommonPrefix(String path1, String path2)
	{
		int i;
		int len1;
		int len2;
		int minLen;

		String commonPath = null;

		if ( ((path1 == null )|| (path2 == null)))
			return commonPath;

		len1 = path1.length();
		len2 = path2.length();

		minLen	= (len1 < len2 ? len1 : len2);

		for (i = 0; i < minLen; i++)
		{
			if ( path1.charAt(i) != path2.charAt(i) )
				break;
		}

		if ( i != 0)
			return path1.substring(0, i);
		else
			return null;
	}

 /**
  * Entries from "App:Copy Files Always" come before those from "App:Copy Files". Only type 1
  * entries with a source file are collected. The list is empty, never null, when neither attribute
  * has entries.
  */
 public static Vector getCopyFilesAndCopyFilesAlwaysForAOTApplication ( ObjectEntry tree_objectEntry) throws SPIException, IOException
	{
		AdminNamespace  ns  = (AdminNamespace)tree_objectEntry.getNamespace();
		Vector pathList = new Vector();
		ByteArrayOutputStream outPut = null;

		// Try getting the source path from the copy files always section
		//
		String macroCSHomeAttrName = "App:Copy Files Always";
		String source_path = null;
		DataStreamEntry de = null;

		// Reader for the entries of the attribute stream.
		//
		de = new DataStreamEntry();
		DataInputStream in = null;

		ObjectAttribute macroHomeAttr = (ObjectAttribute) ns.getDetails(tree_objectEntry).getAttribute(macroCSHomeAttrName);
		if (macroHomeAttr != null)
		{
			Enumeration e = macroHomeAttr.getValueComponents();
			if (e.hasMoreElements())
			{
				InputStream is = ((StreamValue)e.nextElement()).getValue();
				in = new DataInputStream(is);

				DataStreamEntry.VerifyStream(in);
				outPut = new java.io.ByteArrayOutputStream();
				DataStreamEntry.StampStream(new DataOutputStream(outPut));
        
				try 
				{
					while (true)
					{
    
						// Separate Out Individual Entries and handle appropriately...
						de.Read(in);
						switch (de.GetType())
						{
							case 1:

								// Read the file entry and collect its source path
								FileDataStreamEntry fileEntry = new FileDataStreamEntry(de);
								fileEntry.Read(in);

								byte[] bindata = fileEntry.m_SourceFile;
								source_path     = null;
								if ( bindata != null )
								{
									// Decodes with the platform default charset.
									source_path = new String(bindata);

									// Add the source path to the Vector list
									pathList.addElement(source_path);
								}
								break;

							default:
			                     // Default algorithm is to skip over the entry...
								 de.Skip(in);
								break;
						}
				   	}
				}
				catch (EOFException eof) 
				{
						// The end of the stream ends the reading
						// Other errors are passed to the caller
				}
				finally
				{
			  		// Clean up the resources used by input Stream.
					try { in.close(); } catch (Exception e2) {}
				}
			}
		}

		// Now get the file names from the copy file section
		//
		// Try getting the source path from the copy file
		//
		String copyCSHomeAttrName = "App:Copy Files";
		DataStreamEntry copy_de = null;

		// Reader for the entries of the attribute stream.
		//
		copy_de = new DataStreamEntry();
		DataInputStream cinput = null;

		ObjectAttribute copyHomeAttr = (ObjectAttribute) ns.getDetails(tree_objectEntry).getAttribute(copyCSHomeAttrName);
		if (copyHomeAttr != null)
		{
			Enumeration e = copyHomeAttr.getValueComponents();
			if (e.hasMoreElements())
			{
				cinput = null;
				try
				{
					InputStream is = ((StreamValue)e.nextElement()).getValue();
					cinput = new DataInputStream(is);

					DataStreamEntry.VerifyStream(cinput);
					outPut = new java.io.ByteArrayOutputStream();
					DataStreamEntry.StampStream(new DataOutputStream(outPut));
        
					while (true)
					{
						// Separate Out Individual Entries and handle appropriately...
						copy_de.Read(cinput);
						switch (copy_de.GetType())
						{
							case 1:

								// Read the file entry and collect its source path
								FileDataStreamEntry fileEntry = new FileDataStreamEntry(copy_de);
								fileEntry.Read(cinput);

								byte[] bindata = fileEntry.m_SourceFile;
								source_path = null;
								if ( bindata != null )
								{
									source_path = new String(bindata);

									// Add the source path to the Vector list
									pathList.addElement(source_path);
								}
								break;

							default:
								// Default algorithm is to skip over the entry...
								copy_de.Skip(cinput);
								break;
						}
					}
				}
				
				catch (EOFException eof) 
				{
						// The end of the stream ends the reading
						// Other errors are passed to the caller
				}	
				finally
				{
			  		// Clean up the resources used by input Stream.
					try { cinput.close(); } catch (Exception e2) {}
				}
			}
		}

		return pathList;
	}


	/**
	 * Strips one leading "\\" pair and swaps the remaining backslashes for the local separator, so
	 * "\\srv\vol\app" gives "srv/vol/app" where the separator is '/'. A null path throws
	 * NullPointerException.
	 */
	public static String convertSourcePathToNWFileConvention(String path)
	{
		String filePathStr = path;
		if(filePathStr.startsWith("\\\\"))
			filePathStr = filePathStr.substring(2, filePathStr.length());

		return filePathStr.replace('\\', File.separatorChar);
	}

	public static String CreateGUID() throws UnknownHostException
	{
		InetAddress interfaceAddr = null;
		java.rmi.server.UID socketId = null;
		byte[] guid = new byte[4];	

		try
		{
			socketId = new java.rmi.server.UID();
			interfaceAddr = InetAddress.getLocalHost();
		}
		catch (UnknownHostException ehi1)
		{
			throw ehi1;
		}

		String  socketdAddrStr   = interfaceAddr.getHostAddress();
		String  uidStr    = socketId.toString();

		StringBuffer buff = new StringBuffer(uidStr);
		// Positions are found in uidStr but set in buff; this works because the replacement keeps
		// both strings the same length.
		int i = uidStr.indexOf(':');

		while(i >= 0)
		{
			buff.setCharAt(i, '-');
			i = uidStr.indexOf(':', i+1);
		}

		buff.append('-');

		int pos     = 0;
		int nextPos = socketdAddrStr.indexOf('.');

		// An address text with fewer than three dots, such as an IPv6 address, ends here with
		// UnknownHostException.
		if(nextPos < 0)
			throw (new UnknownHostException());

		Integer value = new Integer(socketdAddrStr.substring(pos, nextPos));
		buff.append(Integer.toHexString(value.intValue()));
		pos = nextPos + 1;
		nextPos = socketdAddrStr.indexOf('.', pos);

		if(nextPos < 0)
			throw (new UnknownHostException());

		value = new Integer(socketdAddrStr.substring(pos, nextPos));
		buff.append(Integer.toHexString(value.intValue()));
		pos = nextPos + 1;
		nextPos = socketdAddrStr.indexOf('.', pos);

		if(nextPos < 0)
			throw (new UnknownHostException());

		value = new Integer(socketdAddrStr.substring(pos, nextPos));
		buff.append(Integer.toHexString(value.intValue()));
		// The last part runs to the end of the address text with no dot after it.
		value = new Integer(socketdAddrStr.substring(nextPos + 1));
		buff.append(Integer.toHexString(value.intValue()));
		return buff.toString().toUpperCase();
	}

	public Syntax getAttribSyntax(String attr) throws  SPIException, NamespaceException 
	{
		Syntax retval = null;
		retval = ((AdminNamespace)ns).getAttributeDefinition(super.m_objectEntry, attr).getSyntax();
		return retval;
	}

	// Returns the named attribute from already fetched details
	public ObjectAttribute getAttribute( String attributeName, NSObject details) 
	{
		ObjectAttribute retval = null;
		retval = details.getAttribute(attributeName);
 		return (retval);
	}

	/**
	 * The definition is looked up through the parent entry. For an entry with no parent the result
	 * is null.
	 */
	public NDSObjectAttribute createNDSObjectAttribute(String attribName) throws  SPIException, NamespaceException
	{
		NDSObjectAttribute theAttrib = null;
		ObjectEntry parent = super.m_objectEntry.getParent();
		if(parent != null)
		{
			NDSAttributeDefinition tmp_attr = (NDSAttributeDefinition) ((AdminNamespace)ns).getAttributeDefinition(parent, attribName);
			theAttrib = new NDSObjectAttribute(tmp_attr);

		}

		return(theAttrib);
	}


	/************************************************************************************
     * Processes the file system rights for the application object, for each site in
    * its site list, for each alternate back link and for the site list of the last
    * alternate back link object.
    ************************************************************************************/
	private void ProcessFSRightsForSpecificFiles ( String optionalPath, 
			FSRights[] rightsToGetTransferedToSiteDownTheLine,
			FSRights[] rightsToBeSet
			)
		throws SPIException, NamespaceException
	{
		ObjectEntry theApp = ((AdminNamespace)ns).getObjectEntry(tree_objectEntry, optionalPath);

		// Process the current object....
		WorkerProcessFSRights ( theApp, optionalPath, 
									rightsToGetTransferedToSiteDownTheLine,
									rightsToBeSet);

		// The site list is the only name requested, so element 0 of the getAttributes result is
		// that attribute.
		String[] attrNames = new String[1];
		String APP_SITELIST = "App:Site List";
		attrNames[0] = APP_SITELIST;    
	
		TypedNameFacade [] siteArray = NamespaceUtils.getTypedNameValues( theApp, APP_SITELIST);
		for (int x = 0; x < siteArray.length; x++ )
		{
			// a. Go in and get the back link attr for each site
			WorkerProcessFSRights ( theApp, siteArray[x].getObject(), 
									rightsToGetTransferedToSiteDownTheLine,
									rightsToBeSet );
		}
		// Get the alternate back link list
		//
		String backLink = "App:Alt Back Link";
		String [] biDirectionalArrayStr = getStringAttributes( backLink);    
		ObjectEntry objDetails = null;		
		// After the loop objDetails holds the entry of the last alternate back link, and only that
		// entry's site list is handled below. It stays null if there are none.
		for (int y = 0; y < biDirectionalArrayStr.length; y++ )    
		{      
			WorkerProcessFSRights ( theApp, biDirectionalArrayStr[y], 
									rightsToGetTransferedToSiteDownTheLine,
									rightsToBeSet );      
			objDetails = ((AdminNamespace)ns).getObjectEntry(biDirectionalArrayStr[y]);
    }		
		if ( objDetails != null )
		{
			//get the site list attribute of the last alternate back link object
			ObjectAttribute altBackLinkObj = ((AdminNamespace)ns).getAttributes(objDetails, attrNames)[0];

			if (altBackLinkObj != null)
			{
				Enumeration e = altBackLinkObj.getValueComponents();
				if (e != null)
				{
					while(e.hasMoreElements())
					{
						WorkerProcessFSRights ( objDetails, ((StringValue)e.nextElement()).getValue(), 
                            			rightsToGetTransferedToSiteDownTheLine,
                            			rightsToBeSet );
					}
				}           
			}  
    }
	}
	

	private void WorkerProcessFSRights ( ObjectEntry theApp, 
								 		String biDireLink,
										FSRights[] rightsToGetTransferedToSiteDownTheLine,
										FSRights[] rightsToBeSet
										)
		throws NamespaceException, SPIException
  	{
            
		ObjectEntry currentFileAssoc;

		int count   = 0;
		currentFileAssoc = ((AdminNamespace)ns).getObjectEntry(biDireLink);
		String[] backLinks = NamespaceUtils.getStringValues(currentFileAssoc, "App:Back Link");

		if (backLinks != null)
		{
			for (int i = 0; i < backLinks.length; i++)
			{
				String backLink = backLinks[i];

				// Go through each of the rights to file
				//
				if (rightsToGetTransferedToSiteDownTheLine != null)
				{
					int numOfEntries2 = rightsToGetTransferedToSiteDownTheLine.length;
					for (count=0; count < numOfEntries2; count++)
					{
						// No rights are applied here
					}
				}
			}
		}
	} 

	private String GetURLFromUNCPath(String uncPath)
	{
		// Always drops the first two characters, whether or not they are backslashes.
		return uncPath.substring(2).replace('\\', File.separatorChar);
	}

	// Writes the value as four bytes, low byte first
	public void Writeint(DataOutputStream out, int value) throws IOException
	{
		byte[] buffer = new byte[4];
		buffer[0] = (byte) value;
		buffer[1] = (byte) (value >>> 8);
		buffer[2] = (byte) (value >>> 16);
		buffer[3] = (byte) (value >>> 24);
		out.write(buffer);
	}

	/**
	 * Only bit 6 (value 64) of the lowest byte of flags is tested. 0x40 gives true and 0x4000
	 * gives false.
	 */
	public boolean isUserFlagSet(long flags) throws IOException
	{
		boolean isSet = false;
		int userFlag = 64;
		byte[] flagBytes = new byte[8];
		flagBytes[0] = (byte) (int) flags;
		if ((flagBytes[0] & userFlag) == userFlag)
			isSet = true;
		return isSet;
	}

	// Writes the length of the string bytes followed by the bytes
	public void WriteString(DataOutputStream out, String value) throws IOException
	{
		byte[] bytes = value.getBytes();
		Writeint(out, bytes.length);
		if (bytes.length > 0)
			out.write(bytes);
	}

	private static String addFileEntryToSPK(
		String sourceFilePath,
		String locale,
		String targetFilePath,
		int flags,
		java.io.DataOutputStream out,
		AppFileMirrorTable fileListTable,
		Hashtable iconManagerHashtable
		,boolean isUCS
		,AppFilesInfoHashtable appFilesInfoHashtable
		)
		throws ApplicationFileException, java.io.IOException
	{
		// Same as the full overload, with its last argument set to false.
		return(addFileEntryToSPK(sourceFilePath, locale, targetFilePath, flags, out, fileListTable, iconManagerHashtable, isUCS, appFilesInfoHashtable, false));
	}
	
}
