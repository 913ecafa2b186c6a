package com.novell.application.install;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

public class ConflictManager 
{
	// Arrays to save info temporarily
	Vector conflictVector;
	Vector conflictLocVector;
	Vector offsetVector;
	Vector conflictFlagVector;

	String typeString;

	// Dialog option
	public static final int VERSION 	= 0x01;
	public static final int OVERWRITE = 0x02;
	static final int CUSTOM	= 0x04;

	private String VERSIONSTRING;
	private String OVERWRITESTRING;
	
	private static final int FURTHER = 1;
	private static final int NOTINSTALLED = 2;
	private static final int INSTALLED = 4;

	// Return codes for action flags
	static final int NOWRITE = 1;
	static final int YESWRITE = 2;
	static final int NEVERWRITE = 4;
	static final int ALWAYSWRITE = 8;
	static final int AUTOINSTALLED = 0x10;
	static final int AUTONOTINSTALLED = 0x20;

	// Type values
	static final int PRODUCT = 1;
	static final int MODULE = 2;
	static final int FILE = 3;

	/**
	 * Opening the file in "rw" mode creates it, which is why the constructor can throw
	 * IOException.
	 */
	private File conflictFileObj = createTempFile();
	private RandomAccessFile conflictFile = new RandomAccessFile(conflictFileObj,"rw"); 
	private String lineDelimiter = System.getProperty("line.separator"); 
	private long offset ;
	private String fileSeparator = System.getProperty("file.separator"); 
	PropertiesMsgFile mf;

 
	// db header.  All temporary files have following
	// header:
	// Num of Conflicts
	// Reason
	// Custom Reason
	static final int DB_COMMON_HEAD_RECORDS = 3;

	// Product information header.
	static final int DB_PRODUCT_INFO_RECORDS = 3;

	// Product Heading header
	static final int DB_PRODUCT_HEADING_RECORDS = 6;

	// Module Information header
	static final int DB_MODULE_INFO_RECORDS = 3;;

	// Module Headinf header
	static final int DB_MODULE_HEADING_RECORDS = 6;;

	// File information header
	static final int DB_FILE_INFO_RECORDS = 4;

	// File Heading header
	static final int DB_FILE_HEADING_RECORDS = 7;

	// Additional product header
	static final int DB_REFERENCE_PRODUCT_RECORDS = 2;;

	private boolean abortFlag;
	private int overwriteOption;
	private int neverAndAlways;
	private boolean alreadyCallResolve;
	
	BeDriver beDriver;
	Thread mainThread;

	/**
	 * Constructor.
	 */

	public ConflictManager() throws IOException
	{
		offset=0;
		beDriver=beDriver.getBeDriver();
		mf = new PropertiesMsgFile();
		
		VERSIONSTRING=mf.getMessage("Conflict.version","Version");
		OVERWRITESTRING=mf.getMessage("Conflict.date","Date");

		conflictVector = new Vector(0,1);
		conflictLocVector = new Vector(0,1);
		offsetVector = new Vector(0,1);
		conflictFlagVector = new Vector(0,1);
	
		abortFlag = false;
		overwriteOption = NOWRITE;
		neverAndAlways = 0;
		alreadyCallResolve = false;
	}


	/**
	 * Accepts only non-null arguments, equal array lengths, no null elements, and conflicting
	 * nodes of the same kind as the source. The product test comes first, so a product node is
	 * matched as a product whatever its class. Empty arrays pass, but a source that is none of the
	 * three kinds does not.
	 */
	private boolean checkSourceAndDestination(InstallNode sourceNode, InstallLocation sourceLoc,
						  InstallNode[] destNodes, InstallLocation[] destLocs)
	{
		int i;
		boolean retVal = false;
		
		if ( !(sourceNode == null || destNodes == null || sourceLoc == null || destLocs == null) )
		{
			if ( destNodes.length == destLocs.length )
			{
				for ( i = 0; i < destNodes.length; i++ )
					if ( destNodes[i] == null || destLocs[i] == null )
						return retVal;

				if ( sourceNode.product() )
				{
					for ( i = 0; i < destNodes.length; i++ )
						if ( !destNodes[i].product() )
							return retVal;
					retVal = true;
				}
				else
					if ( sourceNode instanceof InstallFile )
					{
						for ( i = 0; i < destNodes.length; i++ )
							if ( !(destNodes[i] instanceof InstallFile) )
								return retVal;
						retVal = true;
					}
					else
						if ( sourceNode instanceof InstallModule )
						{
							for ( i = 0; i < destNodes.length; i++ )
								if ( !(destNodes[i] instanceof InstallModule) )
									return retVal;
							retVal = true;
						}
				
			}
		}

		return retVal;
	}
	
	
	/* Method to register a detected conflict. 
	* @param sourceNode		the node that stores the information of the installing item
	* @param sourceLoc		the destination location with which the item is to be installed.
	* @param destNodes		same as sourceNode, but stores the items in conflict.
	* @param destLocs		same as sourceLoc, but stores the destination locations of items 
	*				that are in conflict
	* @param reasonType		the recorded reason of this conflict, can be one of VERSION,
	*			  	OVERWRITE.
	* @returns true if parameters are Okay and registered successfully, false otherwise			 
	*/

	public boolean registerConflict(InstallNode sourceNode, InstallLocation sourceLoc,
					InstallNode[] destNodes, InstallLocation[] destLocs, int reasonType)
	{
		// Only VERSION or OVERWRITE are accepted here. CUSTOM comes only from the overload that
		// takes a text reason.
		if ( !(reasonType == VERSION || reasonType == OVERWRITE) )
			return false;

			boolean retVal = false;
			
		try
		{
			retVal = checkSourceAndDestination(sourceNode, sourceLoc, destNodes, destLocs);
			if ( !retVal )
				return retVal;

			String reason;
			
			if (reasonType == VERSION )
				reason = VERSIONSTRING;
			else	
				reason = OVERWRITESTRING;

			retVal = registerConflictReason(sourceNode, sourceLoc, destNodes, destLocs, reasonType, reason);
		}
		catch ( java.io.IOException e )
		{
			retVal = false;
		}

		return retVal;
	}

	/**
	 * Same as above, but stores reason as a custom text with reason code CUSTOM. reason must be
	 * non-null.
	 */
	public boolean registerConflict(InstallNode sourceNode, InstallLocation sourceLoc,
					InstallNode[] destNodes, InstallLocation[] destLocs, String reason)
	{
		boolean retVal = false;
		
		try
		{
			retVal = checkSourceAndDestination(sourceNode, sourceLoc, destNodes, destLocs);
			if ( !retVal )
				return retVal;

			String tmp = "";
			
			for ( int i = 0, length = reason.length(); i < length; i++)
				tmp += reason.charAt(i);
			reason = tmp;

			retVal = registerConflictReason(sourceNode, sourceLoc, destNodes, destLocs, CUSTOM, reason);
		}
		catch ( java.io.IOException e )
		{
			retVal = false;
		}
	
		return retVal;
	}

	/**
	* Method for resolving all detected conflicts. 
	*/
	public void resolveConflicts()
	{
		// Nothing to resolve, or a second call: only the temporary file is released.
		if ( conflictVector.size() == 0 || alreadyCallResolve )
		{
			try
			{
				finalize();
			}
			catch(java.io.IOException e){}

			if ( abortFlag )
				System.exit(0);
			return;
		}

		alreadyCallResolve = true;
		
		// Resolve all products.
		resolveConflictType(PRODUCT);

		if ( abortFlag )
		{
			try
			{
				finalize();
			}
			catch(java.io.IOException e){}
			System.exit( 0 );
			return;
		}

		// Resolve all modules.
		resolveConflictType(MODULE);

		if ( abortFlag )
		{
			try
			{
				finalize();
			}
			catch(java.io.IOException e){}
			System.exit( 0 );
			return;		
		}

		// Resolve all files.
		resolveConflictType(FILE);

		try
		{
			finalize();
		}
		catch(java.io.IOException e){}

		if ( abortFlag )
			System.exit(0);
	}

	/**
	 * Resolves every conflict of one type. A conflict is taken only once no conflicting ancestor
	 * is still unresolved, so a node's parents are decided before it. Each decision is written
	 * into conflictFlagVector, where 0 means unresolved.
	 */
	private void resolveConflictType( int type )
	{
		String tmpStr;
		Vector sortCandidates;
		sortCandidates = getCandidates(conflictVector, type);

		// Reset per type, so a never/always choice made for products does not carry over to
		// modules or files.
		neverAndAlways = 0;

		int id = 0, size, loc;
		boolean found, start = false;
		ConflictUI dialog = null;
		Thread dialogt = null;
		InstallNode node = null;
		InstallLocation location = null;
		int flag;

		if ( sortCandidates.size() > 0 )
		{

			// For getting the main thread.
			mainThread = Thread.currentThread();
			
			if (type == PRODUCT) {
				tmpStr = new String( mf.getMessage( "Conflict.Product","Product" ) );
				typeString = new String( mf.getMessage( "Conflict.product","product" ) );
			}
			else if (type == MODULE) {
				tmpStr = new String( mf.getMessage( "Conflict.Module","Module" ) );
				typeString = new String( mf.getMessage( "Conflict.module","module" ) );
			}
			else
			{
				tmpStr = new String( mf.getMessage( "Conflict.File","File" ) );
				typeString = new String( mf.getMessage( "Conflict.file","file" ) );
			}

			Object tmpSave[]=new Object[1];
			tmpSave[0]=tmpStr;
			tmpStr = new String( mf.getMessage( "Conflict.conflict","{0} Conflict",tmpSave ) );
			dialog = new ConflictUI( tmpStr, type, this );
			dialogt = new Thread( dialog );
			node = (InstallNode)conflictVector.elementAt(0);
			location = (InstallLocation)conflictLocVector.elementAt(0);
		}
		else
			return;

		while ( sortCandidates.size() > 0 && !abortFlag )
		{
			found = false;
			size = sortCandidates.size();
			for ( int i = 0; i < size && !found  ; i++ )
			{
				loc = ( ((Integer)sortCandidates.elementAt(i)).intValue() );
				node = (InstallNode)conflictVector.elementAt(loc);
                
				if( isCandidate(node) )
				{
					found = true;
					id = loc;
					sortCandidates.removeElementAt(i);
				}
			}

			// No remaining candidate has all its ancestors resolved, so the rest are left
			// undecided.
			if ( !found )
			{
				System.out.println("Internal Error in resolveConflictType " + type);
				break;
			}

			location = (InstallLocation)conflictLocVector.elementAt(id);

			flag=getActionFlag(node, location);
			if ( flag==INSTALLED && node.legacy() && type==FILE )
			{
				// a legacy file is not installed automatically; ask instead
				flag=NOWRITE;
			}

			if ( flag==NOWRITE)
			{
				// In silent mode the driver setting fixes never/always for every conflict, so no
				// dialog is shown.
				if ( beDriver.getSilentMode() )
				{
					if ( beDriver.getOverwriteNewerVersion() )
						neverAndAlways = ALWAYSWRITE;
					else
						neverAndAlways = NEVERWRITE;
				}

				if ( neverAndAlways != 0 )
				{
					if ( neverAndAlways==NEVERWRITE )
					{
						flag=NOTINSTALLED;
						conflictFlagVector.setElementAt(new Integer(NEVERWRITE),id);
					}
					else
					{
						flag=INSTALLED;
						conflictFlagVector.setElementAt(new Integer(ALWAYSWRITE),id);
					}
				}
				else
				{
					overwriteOption = NOWRITE;

					if ( setConflictInformation(type, id, node, dialog) )
					{
						// A Thread cannot be started twice, so each later conflict stops the
						// previous dialog thread and builds a new one.
						if ( start )
						{
							dialogt.stop();
							dialogt = new Thread(dialog);
						}
						else
							start = true;

						dialogt.start();
						dialog.init();
						try
						{
							// Blocks until the user closes the dialog, so getOverwriteOption reads
							// the answer for this conflict.
							dialogt.join();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						if ( !abortFlag )
						{
							overwriteOption = dialog.getOverwriteOption();
							if ( overwriteOption == NOWRITE )
							{
								flag=NOTINSTALLED;
								conflictFlagVector.setElementAt(new Integer(NOWRITE),id);
							}
							else if ( overwriteOption == OVERWRITE )
							{
								flag=INSTALLED;
								conflictFlagVector.setElementAt(new Integer(YESWRITE),id);
							}
							else if(overwriteOption == CUSTOM ) {
								neverAndAlways = NEVERWRITE;
								flag = NOTINSTALLED;
								conflictFlagVector.setElementAt(new Integer(NEVERWRITE),id);
							}
							else
							{
								neverAndAlways = ALWAYSWRITE;
								flag = INSTALLED;
								conflictFlagVector.setElementAt(new Integer(ALWAYSWRITE),id);
							}

						}
					}
					else
					{
						System.out.println("Error in reading temporary file");
						break;
					}
				}
			}
			else if (flag==INSTALLED)
			{
				conflictFlagVector.setElementAt(new Integer(AUTOINSTALLED),id);

				System.out.println("AutoInstall node "+((InstallObject)node).getName());
			}
			else
			{
				conflictFlagVector.setElementAt(new Integer(AUTONOTINSTALLED),id);

				System.out.println("AutoDeInstall node "+((InstallObject)node).getName());
			}

			// After an abort, no install flag is changed for the current node.
			if ( !abortFlag )
			{
				if ( flag==NOTINSTALLED )
				{
					try
					{
						// Exceptions are ignored and the result of install() is only logged, so a
						// failure here does not stop resolution.
						node.beUnSetInstallFlag(location);
						boolean instalSuccess = node.install(location);
						System.out.println("False should be " + instalSuccess + " " + ((InstallObject)node).getName());
					}
					catch(Exception e)
					{
					}
				}
				else if ( flag==INSTALLED )
				{
					try
					{
						node.beSetInstallFlag(location);
						boolean instalSuccess = node.install(location);
						System.out.println("True should be " + instalSuccess + " " + ((InstallObject)node).getName());
					}
					catch(Exception e){}

				}
			}
		}

		if ( start && dialog!= null )
		{
			dialog.dispose();
			dialogt.stop();
		}
	}


	/**
	 * Appends one record: node count, reason code, custom text, the source item, each conflicting
	 * item, then the sorted list of products that own the conflicting items.
	 */
	private boolean registerConflictReason(InstallNode sourceNode, InstallLocation sourceLoc,
				   	       InstallNode[] destNodes, InstallLocation[] destLocs,
					       		int reasonType, String stringReason ) throws IOException
	{
		int length = 0;
		length = destNodes.length;
	   	Hashtable conListTemp = new Hashtable();
		Hashtable sourceListTemp = new Hashtable();
		String stringTemp;
		int i;
		boolean legacyTag = false;


		// The file pointer must be moved back to the end of the last record, because
		// createInfoVector seeks and reads elsewhere between registrations.
		conflictFile.seek(offset);

		// Output All the information into the comflict file.

		// Number of nodes
		this.writeLine(String.valueOf(length));

		// Reason
		this.writeLine(String.valueOf(reasonType));

		// Custom Reason
		this.writeLine(stringReason);

		if ( sourceNode instanceof InstallFile )
		{		

			// Full path
			this.writeLine((String)getFullPathName(sourceNode, sourceLoc));
			
			// Version
			this.writeLine((String)getVersion(sourceNode));

			// Date
			this.writeLine((String)getFileDate(sourceNode));

			// Size
			this.writeLine((String)getFileSize(sourceNode));

			// Conflict File Name, Version, Date and Size

			for ( i = 0; i < length; i++ )
			{
				if ( destNodes[i].legacy() )
					legacyTag = true;
				this.getProduct(conListTemp, destNodes[i], destLocs[i], true);
				this.writeLine((String)getFullPathName(destNodes[i], destLocs[i]));

				this.writeLine((String)getVersion(destNodes[i]));

				this.writeLine((String)getFileDate(destNodes[i]));

				this.writeLine((String)getFileSize(destNodes[i]));
			}			
		}
		else if ( sourceNode instanceof InstallModule )
		{
			// Module Name
			this.writeLine(((InstallObject)sourceNode).getName());

			// Version
			this.writeLine((String)getVersion(sourceNode));

			// Path
			this.writeLine((String)sourceLoc.getfullPath());

			// Conflict Module Name, Version and Path
			for ( i = 0; i < length; i++ )
			{
				this.getProduct(conListTemp, destNodes[i], destLocs[i], true);
				this.writeLine(((InstallObject)destNodes[i]).getName());

				this.writeLine((String)getVersion(destNodes[i]));

				this.writeLine((String)destLocs[i].getfullPath());
			}

		}
		else
		{
			// Product Name
			this.writeLine(((InstallObject)sourceNode).getName());

			// Version
			this.writeLine((String)getVersion(sourceNode));

			// Path
			this.writeLine((String)sourceLoc.getfullPath());

			for ( i = 0; i < length; i++ )
			{
				this.getProduct(conListTemp, destNodes[i], destLocs[i], true);
				sourceListTemp.put(((InstallObject)destNodes[i]).getName() + '\u0000' + i, new Integer(i));
			}

			// Conflicting products are written in name order rather than argument order.
			Vector sortedProduct = sortProducts(sourceListTemp);
			for(int j=0; j < sortedProduct.size(); j++)
			{
				String tmpName = (String)sortedProduct.elementAt(j);
				i = ((Integer)sourceListTemp.get(tmpName)).intValue();
				this.writeLine(((InstallObject)destNodes[i]).getName());
				
				this.writeLine((String)getVersion(destNodes[i]));

				this.writeLine((String)destLocs[i].getfullPath());

			}
			
		}

		// Legacy files belong to an unknown product.
		if ( legacyTag && sourceNode instanceof InstallFile )
			conListTemp.put(mf.getMessage("Conflict.UnknowProductID","UNKNOWN"), mf.getMessage("Conflict.UnknowVersion","?.?.?"));
			

		// Sort the conflict list.
		Vector sortedProduct = sortProducts(conListTemp);

		// Number of Products 
		length = sortedProduct.size();
		this.writeLine(String.valueOf(length));
		
		// Products, versions
		for(i=0; i < length; i++)
		{
			stringTemp = (String)sortedProduct.elementAt(i);
			this.writeLine(stringTemp);

			stringTemp = (String)conListTemp.get(stringTemp);
			this.writeLine(stringTemp);
		}

		conflictVector.addElement(sourceNode);
		conflictLocVector.addElement(sourceLoc);
		conflictFlagVector.addElement(new Integer(0));
		// Saves the start of this record before offset moves past it. createInfoVector seeks here
		// later.
		offsetVector.addElement(new Long(offset));

		// The next record is appended after this one. Records are never rewritten.
		offset = conflictFile.length();

		return true;
	}

	void setAbortFlag()
	{
		abortFlag = true;
	}

	void setOverwriteOption(int option)
	{
		overwriteOption = option;
	}

	int getOverwriteOption()
	{
		return overwriteOption;
	}

	/**
	 * A node with no destinations, or one never registered as a conflict, counts as installed. If
	 * curLocation matches one of its destinations by full path, that location decides. Otherwise
	 * it counts as installed when installed at any of its destinations.
	 */
	private boolean isInstalled(InstallNode curNode, InstallLocation curLocation)
	{
		boolean retVal = false;
		
		boolean multiLoc = true;;
		int nodeNum;
		boolean found = false;
		int i;

		nodeNum = curNode.getDestinationLocationCnt(multiLoc);

		// No destination locations
		if ( nodeNum == 0 )
			return true;

		// Not registered as a conflict
		if (!isConflict(curNode))
			return true;
		
		InstallLocation[] curLocations = new InstallLocation[nodeNum];
		
		for ( i=0; i<nodeNum && !found; i++ )
		{
			try 
			{
				curLocations[i] = curNode.getDestinationLocation(i);

				if (curLocation.getfullPath().equals(curLocations[i].getfullPath()))
					found = true;

				if ( found )
					return curNode.install(curLocations[i]);
			} 
			catch(InstallException e) {}
		}

		// If the target location is not in curNode's related destinations location,
		// then curNode may be installed (true) if and only if that curNode has been
		// installed at any location previously
		
		for(i=0; i < nodeNum && !retVal; i++)
		{
			try
			{
				if ( curNode.install(curNode.getDestinationLocation(i)) )
					retVal = true;		
			}
			catch ( InstallException e ){}
		}
		
		return retVal;
	}

	/**
	 * Collects into productList the products above curNode with their versions. With bRecursive
	 * every ancestor product is collected. Without it, only ancestors that count as installed are
	 * followed.
	 */
	private void getProduct(Hashtable productList, InstallNode curNode, InstallLocation curLocation, boolean bRecursive)
	{
		long nodeNum;
		Vector recursivelyVector = new Vector();
		InstallNode parent;

		// Find all existing parents
		nodeNum = curNode.getParentCnt();
		for(long i=0; i < nodeNum; i++)
		{
			parent = curNode.getParent(i);
			if ( parent!= null )
				recursivelyVector.addElement(parent);
		}

		InstallNode nodeTemp;

		while ( recursivelyVector.size()  != 0 )
		{
			nodeTemp = (InstallNode)recursivelyVector.elementAt(0);
			// ignore if not installed
			if ( bRecursive || isInstalled(nodeTemp, curLocation))
			{
				if( nodeTemp.product() )
				{
					getProductForProductNode(productList, nodeTemp, curLocation, bRecursive);
				}
				else
				{
					nodeNum = nodeTemp.getParentCnt();
					for(long i=0; i < nodeNum; i++)
					{
						InstallNode curParent = nodeTemp.getParent(i);
						// Ancestors already queued are skipped, so shared ancestors are visited
						// once.
						if( curParent != null && recursivelyVector.indexOf(curParent) == -1)
							recursivelyVector.addElement(curParent);
					}
				}
			}
			recursivelyVector.removeElementAt(0);
		}
	}

	private boolean isCandidate(InstallNode curNode)
	{
		Vector pendParents = new Vector();
		long nodesNum;
		InstallNode curParent;
		
		nodesNum = curNode.getParentCnt();
		for(long j=0; j < nodesNum; j++)
		{
			curParent = curNode.getParent(j);
			if( curParent != null && pendParents.indexOf(curParent) == -1 )
				pendParents.addElement(curParent);
		}


		if ( isAnyParentConflicting(pendParents) )
			return false;

		return true;
	}


	/**
	 * A node may be registered more than once at different locations. It is resolved only when
	 * every one of its entries has a non-zero flag.
	 */
	boolean isResolved(InstallNode curNode)
	{
		boolean resolved = true;
		int prevLoc = 0;
		int loc = 0;

		while ( loc >= 0 && resolved )
		{
			loc = conflictVector.indexOf(curNode, prevLoc);
			if ( loc >= 0 && (((Integer)conflictFlagVector.elementAt(loc)).intValue() == 0) )
				resolved = false;
			prevLoc = loc +1;
		}
	
		return resolved;
	}

	/**
	 * Decides a node from its parents' decisions. OR-ing the codes (NOWRITE 1, NOTINSTALLED 2,
	 * INSTALLED 4) makes a single-valued result mean every parent agrees. Example: parents giving
	 * 4 and 4 combine to 4, so INSTALLED. 2 and 4 combine to 6, so the user is asked. A parentless
	 * node always asks.
	 */
	private int getActionFlag(InstallNode curNode, InstallLocation curLocation)
	{
		int retVal=0, parentNum;
		int i;

		parentNum = (int) curNode.getParentCnt();
		if ( parentNum == 0 )
			return NOWRITE;

		int[] parentsAction = new int[parentNum];
		InstallNode parent;

		for ( i = 0; i < parentNum; i++ )
		{
			parent = curNode.getParent(i);

			if ( isConflict(parent) )
			{
				if ( isInstalled(parent, curLocation) )
					parentsAction[i] = INSTALLED;
				else
					parentsAction[i] = NOTINSTALLED;
			}
			else
				parentsAction[i] = NOWRITE;

			retVal |= parentsAction[i];
		}

		if ( retVal==INSTALLED )
			return INSTALLED;
		else if ( retVal == NOTINSTALLED )
			return NOTINSTALLED;
		else if ( (retVal & NOTINSTALLED) == NOTINSTALLED && 
			(retVal & INSTALLED) == INSTALLED )
			return NOWRITE;

		
		// Reached only when some parent is not itself a conflict. Those parents are decided
		// recursively from their own parents, then recombined. Example: 4 | 1 = 5, and if the
		// second parent resolves to 4, the total is 4, so INSTALLED. Any mix returns NOWRITE.
		retVal = 0;
		for ( i = 0; i < parentNum; i++ )
		{
			if ( parentsAction[i] == NOWRITE )
				parentsAction[i] = getActionFlag(curNode.getParent(i), curLocation);
			retVal |= parentsAction[i];
		}

		if ( retVal == INSTALLED )
			return INSTALLED;
		else if ( retVal == NOTINSTALLED )
			return NOTINSTALLED;
		
		return NOWRITE;
	}

	boolean isConflict(InstallNode mNode)
	{
		return conflictVector.contains(mNode);
	}

	/**
	 * Locations are compared by reference, not by path.
	 */
	boolean isConflict(InstallNode mNode, InstallLocation mLoc)
	{
		int prevLoc = 0;
		int loc = 0;

		boolean retVal = false;

		int size = conflictVector.size();
		while ( loc >= 0 && !retVal )
		{
			loc = conflictVector.indexOf(mNode, prevLoc);
			if ( loc >= 0 )
			{
				if ( mLoc == (InstallLocation)conflictLocVector.elementAt(loc) )
				retVal = true;
				prevLoc = loc +1;
			}
		}

		return retVal;
	}

	/**
	 * Climbs from the given nodes through non-conflicting ancestors. It stops climbing at each
	 * conflicting one and reports true as soon as one of those is unresolved. It consumes the
	 * given vector.
	 */
	private boolean isAnyParentConflicting(Vector info)
	{
		boolean retVal = false;
		InstallNode curNode;
		InstallNode curParent;
		long pLength;
		int i;		

		while ( (info.size() !=0) & !retVal )
		{
			curNode = (InstallNode)info.elementAt(0);
			if ( !isConflict(curNode) )
			{
				pLength = curNode.getParentCnt();
				for (i=0; i < pLength; i++)
				{
					curParent = curNode.getParent(i);
					if ( curParent != null && info.indexOf(curParent) == -1 )
						info.addElement(curParent);
				}
			}
			else
			{
				if( !isResolved(curNode) )
					retVal = true;							
			}
			info.removeElementAt(0);
		}
		return retVal;
	}

	private void getProductForProductNode(Hashtable productList, InstallNode curNode, InstallLocation curLocation, boolean bRecursive)
	{
		Vector recursively = null;
		Vector toBeVerified = null;
		InstallNode parent;
		String productID;
		int pLength;
		
		if(!curNode.product())
			return;

		// Check if in destination or installed
		if( !bRecursive && !isInstalled(curNode, curLocation))
			return;

		recursively = new Vector(0,1);
		toBeVerified = new Vector(0,1);

		// Find all existing parents and have a judgement.
		pLength = (int) curNode.getParentCnt();
		for(int i=0; i < pLength; i++)
		{
			parent = curNode.getParent(i);
			if ( parent != null )
			{
				if( parent.product() )
				{
					recursively.addElement(parent);					
				}
				else
				{
					toBeVerified.addElement(parent);
				}
			}
		}

		boolean parentInstalled = false;

		if( bRecursive )
			parentInstalled=true;
		else
			parentInstalled = anyParentInstalled(toBeVerified, curLocation);
		
		if( parentInstalled )
		{
			productID = ((InstallObject)curNode).getName();
			// Add each product only once
			if( !productList.containsKey(productID))
			{
				productList.put(productID, getVersion(curNode));
			}
		}

		getParentProduct(productList, recursively, curLocation, bRecursive);
				
	}

	/**
	 * Processes info as a queue. Product parents are appended and handled in turn. A product is
	 * listed with its version once it counts as installed, unless that is already known.
	 */
	private void getParentProduct(Hashtable productList, Vector info, InstallLocation curLocation, boolean bRecursive)
	{
		boolean parentInstalled = false;
		Vector toBeVerified = null;
		InstallNode parent;
		InstallNode nodeTemp;
		int pLength;
		String productID;

		while ( info.size() > 0)
		{
			nodeTemp = (InstallNode)info.elementAt(0);
			parentInstalled = false;
			if( bRecursive || isInstalled(nodeTemp, curLocation))
				parentInstalled = true;
			if( parentInstalled )
			{
				toBeVerified = new Vector(0,1);
				pLength = (int) nodeTemp.getParentCnt();
				for(int j=0; j < pLength; j++)
				{
					parent = nodeTemp.getParent(j);
					if( parent.product() )
						info.addElement(parent);
					else
						toBeVerified.addElement(parent);
				}
				if( !bRecursive)
					parentInstalled = anyParentInstalled(toBeVerified, curLocation);

				if( parentInstalled )
				{
					productID = ((InstallObject)nodeTemp).getName();
					if( !productList.containsKey(productID))
					{
						productList.put(productID, getVersion(nodeTemp));
					}
				}
			}
			info.removeElementAt(0);
		}
	}

	/**
	 * True once a chain of nodes that count as installed reaches one with no parents. An empty
	 * vector gives false, and the vector is consumed.
	 */
	private boolean anyParentInstalled(Vector info, InstallLocation curLocation)
	{
		InstallNode curNode;
		InstallNode parent;

		boolean parentInstalled = false;
		int pLength;
		while( info.size() > 0 && !parentInstalled )
		{
			curNode = (InstallNode)info.elementAt(0);
			if( isInstalled(curNode, curLocation) )
			{
				pLength = (int)curNode.getParentCnt();

				if( pLength == 0)
					parentInstalled = true;
				else
				{
					for(int i=0; i < pLength; i++)
					{
						parent = curNode.getParent(i);
						if( parent != null )
							info.addElement(parent);
					}
				}
			}
			info.removeElementAt(0);
		}

		return parentInstalled;
	}

	/**
	 * Returns indices into conflictVector, in registration order, of the nodes of the given type.
	 */
	private Vector getCandidates(Vector totalVector, int type)
	{
		int vector_size, loc;
		Vector sortCandidates = new Vector(0,1);
		vector_size = totalVector.size();
		boolean plusIt = false;

		InstallNode node;
		for(int i=0; i< vector_size; i++)
		{
			plusIt = false;
			node = (InstallNode)totalVector.elementAt(i);
			if (type == PRODUCT && node.product() )
				plusIt = true;
			else if (type == MODULE && node instanceof InstallModule )
				plusIt = true;
			else if (type == FILE && node instanceof InstallFile )
				plusIt = true;
			
			if( plusIt )
			{
				loc = i;
				sortCandidates.addElement(new Integer(loc));
			}

		}
		return sortCandidates;
	}

	// Product Routines
	private String getVersion( InstallNode curNode )
	{
		int mawjorVersion, minorVersion, revision;
		String tmpString = "";
		mawjorVersion = ((InstallObject)curNode).getMajorVersion();
		minorVersion = ((InstallObject)curNode).getMinorVersion();
		revision = ((InstallObject)curNode).getRevision();
		tmpString += String.valueOf(((InstallObject)curNode).getMajorVersion());
		tmpString += '.' ;
		tmpString += String.valueOf(((InstallObject)curNode).getMinorVersion());
		tmpString += '.' ;
		tmpString += String.valueOf(((InstallObject)curNode).getRevision());
		return tmpString;	
	}

	// File Routines
	private String getFileDate( InstallNode curNode )
	{
		return ((InstallFile)curNode).getDate().toString();
	}

	private String getFileSize( InstallNode curNode )
	{
		return String.valueOf(((InstallFile)curNode).getFinalSize());
	}

	
	private String getFileName( InstallNode curNode )
	{
		return ((InstallFile)curNode).getDestinationFileName();
	}

	/**
	 * Example: location path "dir" and file "a.dll" give "dir" + separator + "a.dll".
	 */
	private String getFullPathName( InstallNode curNode , InstallLocation curLocation)
	{
		String tmpPath = curLocation.getFullPath();
		tmpPath += fileSeparator;
		tmpPath += ((InstallFile)curNode).getDestinationFileName();
		return tmpPath;
	}


	// Temporary file routines.
	private File createTempFile()
	{
		File theFile;
		String fileName;

		// The name is the current time in milliseconds in hexadecimal, placed in the working
		// directory with extension ".cmt". Example: 255 gives "ff.cmt".
		fileName = Long.toString(System.currentTimeMillis(), 16);

		fileName = System.getProperty("user.dir") + System.getProperty("file.separator") +
							fileName + ".cmt";
		theFile = new File(fileName);

		return theFile;
	}	

	/**
	 * writeUTF stores a two-byte length before the encoded text, so records are length-prefixed,
	 * not delimited by line breaks. An entry over 65535 encoded bytes fails with an IOException.
	 * readLine must stay the exact mirror of this.
	 */
	private void writeLine( String info ) throws IOException
	{
		System.out.println("CM write line = " + info);
		conflictFile.writeUTF( info );
	}

	private String readLine() throws IOException
	{
		String retVal;
		retVal = conflictFile.readUTF();
		System.out.println("CM read line = " + retVal);
		return retVal;
	}

	/**
	 * Closes and deletes the temporary file. The null check makes repeated calls do nothing.
	 */
	protected void finalize() throws IOException
	{
		if(conflictFile != null)
		{
			conflictFile.close();
			conflictFile = null;
			conflictFileObj.delete();
		}
	}


	Vector getNodeVector()
	{
		return conflictVector;
	}

	/**
	 * Rebuilds one conflict record from the temporary file as a flat list of strings, starting at
	 * the offset saved for conflict number. Index 0 is the node count, 1 the reason, 2 the custom
	 * reason, 3 onward the source item, then the conflicting items, the product count and
	 * name/version pairs. The get... helpers below index into this list.
	 */
	Vector createInfoVector(int type, int number) throws IOException
  	{
		Vector infoReturned = new Vector(0,1);

		int numberOfNodes, numberOfProducts;
		String getLine;
		long start = ((Long)offsetVector.elementAt(number)).longValue();
		conflictFile.seek( start );

		//@Number of Nodes
		getLine = readLine();
		try
		{
			numberOfNodes = Integer.parseInt(getLine);
		}
  		catch(NumberFormatException e)
		{
			throw new IOException("Wrong format in Number of Nodes");
		}
		infoReturned.addElement(getLine);

		// Reason and Custom Reason
		int maxLines = DB_COMMON_HEAD_RECORDS;

		// Head Information, date for File 
		// Product Name, Version and Path for Product
		// Module Name, Version and Path for Module
		if ( type == PRODUCT )
			maxLines += DB_PRODUCT_INFO_RECORDS;
		else if ( type == MODULE )
			maxLines += DB_MODULE_INFO_RECORDS;
		else
			maxLines += DB_FILE_INFO_RECORDS;


		// Runs one less than maxLines because the node count was already read. Example: for a
		// file, 3 + 4 = 7 header entries, so 6 more reads.
		for ( int i = 0; i < maxLines - 1; i++ )
		{
			getLine = readLine();
			infoReturned.addElement(getLine);
		}
		// Get Node information
		// Product: Product name, version and path
		// Module: Module name, version and path
		// File: File name, version, date and size

		maxLines = numberOfNodes;
		// Products and modules store name, version and path per conflicting node (3 lines). Files
		// store path, version, date and size (4 lines).
		if ( type == PRODUCT || type == MODULE )
			maxLines *= 3;
		else
			maxLines *= DB_FILE_INFO_RECORDS;

		for ( int i = 0; i < maxLines; i++ )
		{
			getLine = readLine();
			
			infoReturned.addElement(getLine);
		}

		// Number of products
		getLine = readLine();
		try
		{
			numberOfProducts = Integer.parseInt(getLine);
		}
		catch(NumberFormatException e)
		{
			throw new IOException("Wrong format in Number of Products");
		}
		infoReturned.addElement(getLine);

		// Products, Versions
		
		for( int i = 0; i < 2 * numberOfProducts ; i++ )
		{
			getLine = readLine();
			infoReturned.addElement(getLine);
		}
		
		return infoReturned;
	}


	// Return the list of products of the node that are to be installed
	private String getToBeInstalledProducts(int type, InstallNode curNode, InstallLocation curLocation)
	{
		Hashtable productList = new Hashtable();
		Vector sortedProduct;

		String tmpStrVersion;
		String productName;

		int length;

		getProduct(productList, curNode, curLocation, false);

		// A product's own name is dropped from its list of owning products.
		if ( type == PRODUCT )
		{
			productName = ((InstallObject)curNode).getName();
			while (productList.containsKey(productName) )
				productList.remove(productName);
		}
		
		// Sort the products
		sortedProduct = sortProducts(productList);

		length = sortedProduct.size();
		String productString = "";

		for ( int i = 0; i < length; i ++)
		{
			productName = (String)sortedProduct.elementAt(i);
			tmpStrVersion = (String)productList.get(productName);
			productString += productName;
			productString += " ";
			productString += tmpStrVersion;

			// Entries are "name version", one per line, with no trailing newline.
			if ( i + 1 != length )
				productString += "\n";
		}

		return productString;
	}


	private String getExistingProducts( int type, Vector infoVector )
	{
		int numberOfNodes, index, maxLines, version_index, productsNumber;
		String getLine;
		String tmpStrName, tmpStrVersion;
		String productString = "";

		if ( infoVector == null )
			return productString;
		
		// Number of nodes
		getLine = (String)infoVector.elementAt(0);
		try
		{
			numberOfNodes = Integer.parseInt(getLine);
		}
		catch(NumberFormatException e)
		{
			return productString;
		}

		if ( numberOfNodes == 0 )
			return productString;

		// Skips the header, the source item and every conflicting node to land on the product
		// count. Example: a product with 2 conflicting nodes gives 3 + 3 + 2 * 3 = 12.
		index = DB_COMMON_HEAD_RECORDS;
		if ( type == PRODUCT )
			index += DB_PRODUCT_INFO_RECORDS;
		else if ( type == MODULE )
			index += DB_MODULE_INFO_RECORDS;
		else
			index += DB_FILE_INFO_RECORDS;

		if ( type == PRODUCT || type == MODULE )
			maxLines = numberOfNodes * 3;
		else
			maxLines = numberOfNodes * DB_FILE_INFO_RECORDS;
			
		index += maxLines;

		getLine = (String)infoVector.elementAt(index);
		try
		{
			productsNumber = Integer.parseInt(getLine);
		}
		catch(NumberFormatException e)
		{
			return productString;
		}

		// productsNumber becomes an end bound, not a count. Example: count 2 at index 12 gives
		// version_index 13 and bound 15. index advances by two per pass, reading 13..16.
		version_index = ++index;
		productsNumber += version_index;

		// Get rid of the last comma
		int count = 0;
		tmpStrVersion = new String();
		tmpStrName = new String();
		for ( int i = version_index; i< productsNumber; i++,index++ )
		{
			getLine = (String)infoVector.elementAt(index);
			tmpStrName = getLine;

			getLine = (String)infoVector.elementAt(++index);
			tmpStrVersion = getLine;

			productString += tmpStrName;
			productString += " ";
			productString += tmpStrVersion;

			// Joins entries as "A 1.0.0, B 2.0.0", with no separator after the last.
			if ( ++count != productsNumber - version_index )
				productString += ", ";
		}

		return productString;
	}	

	/**
	 * Falls back to "??????" when there is no record or the reason code cannot be parsed.
	 */
	private String getConflictReason( int type, Vector infoVector )
	{
		String reasonStringTmp, getLine;
		
		reasonStringTmp = "??????";
		if ( infoVector != null )
		{
			getLine = (String)infoVector.elementAt(1);
			int reason = 0;

			try
			{
				reason = Integer.parseInt(getLine);
			}
			catch(NumberFormatException e)
			{
				return reasonStringTmp;
			}

			if ( reason == CUSTOM )
			{
				reasonStringTmp = mf.getMessage("Conflict.CustomReason","The installing item has customized reason as following:");
				reasonStringTmp += '\n';
				reasonStringTmp += ((String)infoVector.elementAt(2));
				reasonStringTmp += "\n";
				reasonStringTmp += mf.getMessage("Conflict.FollowingItems","The installing item has conflicts with following items:");
				reasonStringTmp += '\n';
				reasonStringTmp += getExistingVersion(type, infoVector);
			}
			else
			{
				// display file reason
				if ( type == FILE )
				{
					if ( reason == VERSION )
						reasonStringTmp = mf.getMessage("Conflict.FileLaterVersion","The existing file has a later version.");
					else
						reasonStringTmp = mf.getMessage("Conflict.FileLaterDate","The existing file has a later date.");
				}
				else
				{
					Object tmpSave[] = new Object[2];
					tmpSave[0] = typeString;
					tmpSave[1] = getConflictItemName(type, infoVector) + " " + getExistingVersion(type, infoVector);
					reasonStringTmp = mf.getMessage("Conflict.LaterVersion","The existing {0} {1} has a later version.",tmpSave);
				}
				
			}
		}
		return reasonStringTmp;
	}


	private String getConflictName(int type, Vector infoVector)
	{
		String conflictName;
		conflictName = "??????";
		
		if ( infoVector != null )
		{			
			
			conflictName = getConflictItemName(type, infoVector);

			if ( type != FILE )
				conflictName += " " + getToInstallVersion(type, infoVector);
		}

		return conflictName;
	}

	private String getConflictItemName(int type, Vector infoVector)
	{
		String conflictItemName;
		int index;

		conflictItemName = "??????";
		if ( infoVector != null )
		{
			// Index 3 is the source full path for files, or the source name for products and
			// modules.
			index = DB_COMMON_HEAD_RECORDS;

			conflictItemName = ((String)infoVector.elementAt(index++));
		}
		return conflictItemName;
	}


	private String getToInstallVersion( int type, Vector infoVector )
	{
		
		String versionStr;
		int index;

		versionStr = "????";
		if ( infoVector != null )
		{
			// Index 4 holds the source version for every type.
			index = DB_COMMON_HEAD_RECORDS + 1;
			
			versionStr = (String)infoVector.elementAt(index);
		}
		
		return versionStr;
	}

	private String getExistingVersion(int type, Vector infoVector)
	{
		String tmpStr = "";
		String nodeName, nodeVersion;
		
		if ( infoVector == null )
			return tmpStr;

		if ( type == FILE)
		{
			// 3 + 4 + 1 = 8. Entries 3..6 are the source path, version, date and size, 7 is the
			// first conflicting path, so 8 is its version.
			int index = DB_COMMON_HEAD_RECORDS + DB_FILE_INFO_RECORDS + 1;
			return (String)infoVector.elementAt(index);
		}
		else
		{
			int ifMoreThanOne;
			String getLine;
			
			//@Number of Nodes
			getLine = (String)infoVector.elementAt(0);
			try
			{
				ifMoreThanOne = Integer.parseInt(getLine);
			}
			catch(NumberFormatException e)
			{
				return tmpStr;
			}

			if ( ifMoreThanOne == 0 )
				return tmpStr;


			// Reason and Custom Reason
			int maxLines = DB_COMMON_HEAD_RECORDS;

			// Product Name, Version and Path for Product
			// Module Name, Version and Path for Module
			if ( type == PRODUCT )
				maxLines += DB_PRODUCT_INFO_RECORDS;
			else
				maxLines += DB_MODULE_INFO_RECORDS;

			// Only works for products and modules
			if( ifMoreThanOne == 1 )
			{
				// Index 6 is the first conflicting node's name and 7 its version. Each further
				// node is 3 entries later.
				nodeName = (String)infoVector.elementAt(maxLines);
				nodeVersion = (String)infoVector.elementAt(maxLines + 1);
				
				// When the single conflicting item has the same name as the source, only its
				// version is shown.
				if( nodeName.equals( ((String)infoVector.elementAt(3))))
				{ 
					return nodeVersion;
				}
				else
				{
					return nodeName + " " + nodeVersion +
						'\n';
				}
			}

			for( int i=0; i<ifMoreThanOne; i++)
			{
				nodeName = (String)infoVector.elementAt(maxLines + i * 3);
				if ( i != 0 )
					tmpStr += '\n';
				
				tmpStr += nodeName + " " + (String)infoVector.elementAt(maxLines + i * 3 + 1);
			}
				
			return tmpStr;
		}
	}



	private String getToInstallDate( int type, Vector infoVector )
	{
		
		String versionStr;
		int index;

		versionStr = "";
		if ( type != FILE )
			return versionStr;

		if ( infoVector != null )
		{
			// 3 + 4 - 2 = 5: the source file's date, after path (3) and version (4).
			index = DB_COMMON_HEAD_RECORDS + DB_FILE_INFO_RECORDS - 2;			
			
			versionStr = (String)infoVector.elementAt(index);
		}
		
		return versionStr;
	}


	private String getToInstallSize( int type, Vector infoVector )
	{
		
		String versionStr;
		int index;

		versionStr = "";
		if ( type != FILE )
			return versionStr;

		if ( infoVector != null )
		{
			// 3 + 4 - 1 = 6: the source file's size.
			index = DB_COMMON_HEAD_RECORDS + DB_FILE_INFO_RECORDS - 1;
			
			versionStr = (String)infoVector.elementAt(index);
		}
		
		return versionStr;
	}


	private String getExistingDate( int type, Vector infoVector )
	{
		
		String versionStr;
		int index;

		versionStr = "";
		if ( type != FILE )
			return versionStr;

		if ( infoVector != null )
		{
			// 3 + 4 + 2 = 9: the first conflicting file's date. Only the first conflicting file is
			// shown.
			index = DB_COMMON_HEAD_RECORDS + DB_FILE_INFO_RECORDS + 2;
			
			versionStr = (String)infoVector.elementAt(index);
		}
		
		return versionStr;
	}


	private String getExistingSize( int type, Vector infoVector )
	{
		
		String versionStr;
		int index;

		versionStr = "";
		if ( type != FILE )
			return versionStr;

		if ( infoVector != null )
		{
			// 3 + 4 + 3 = 10: the first conflicting file's size.
			index = DB_COMMON_HEAD_RECORDS + DB_FILE_INFO_RECORDS + 3;			
			
			versionStr = (String)infoVector.elementAt(index);
		}
		
		return versionStr;
	}



	/**
	 * Returns the keys sorted ascending by String.compareTo (case-sensitive) using insertion. The
	 * values are not copied.
	 */
	private Vector sortProducts(Hashtable productList)
	{
		Vector sortedProduct = new Vector(0,1);

		if(productList.size() == 0 )
			return sortedProduct;

		Enumeration tmpKeys = productList.keys();
		while(tmpKeys.hasMoreElements())
		{
			try
			{
				String tmpName = (String)tmpKeys.nextElement();

				int length = sortedProduct.size();
				boolean added = false;
				for( int k=0; k < length && !added; k++ )
				{
					if( tmpName.compareTo((String)sortedProduct.elementAt(k)) < 0 )
					{
						added = true;
						sortedProduct.insertElementAt(tmpName, k);
					}
				}
				if(!added)
					sortedProduct.addElement(tmpName);
			}
			catch(NoSuchElementException e){}
		}

		return sortedProduct;
	}

	/**
	 * Fills the dialog for conflict number from its stored record. Returns false only if the
	 * record cannot be read.
	 */
	private boolean setConflictInformation( int type, int number, InstallNode curNode, ConflictUI dialog )
	{
		boolean bSuccess = true;
		
		try
		{
			Vector infoVector = createInfoVector(type, number);

			// Name and message
			dialog.setNameAndReason(getConflictName(type, infoVector), getConflictReason(type, infoVector));

			{
					String fromProductName, toProductName;

					fromProductName = getExistingProducts( type, infoVector );

					// With no owning products recorded, the conflicting item's own name and
					// version are shown instead.
					if ( fromProductName.length() == 0 )
						fromProductName = getConflictItemName(type, infoVector) + " " + getExistingVersion(type, infoVector);

					toProductName = getToBeInstalledProducts(type, curNode, (InstallLocation)conflictLocVector.elementAt(number) );

					if ( toProductName.length() == 0 )
						toProductName = getConflictName(type, infoVector);

					dialog.setProduct( fromProductName, toProductName );

			}


			// File details only
			if ( type == FILE )
		  	{

					dialog.setVersion( getExistingVersion(type, infoVector), getToInstallVersion(type, infoVector));

					dialog.setDate( getExistingDate(type, infoVector), getToInstallDate(type, infoVector));

					dialog.setSize( getExistingSize(type, infoVector), getToInstallSize(type, infoVector));

			}

			// Check mark
			dialog.setOverwriteOption( overwriteOption );
		}
		catch( IOException exe )
		{
			bSuccess = false;
		}

		
		return bSuccess;
	}


	/**
	 * Returns 0 when the count cannot be parsed.
	 */
	int getNumOfConflictingNodes(Vector infoVector)
	{
		String getLine;
		int numberOfNodes = 0;

		//@Number of Nodes
		getLine = (String)infoVector.elementAt(0);
		try
		{
			numberOfNodes = Integer.parseInt(getLine);
		}
		catch(NumberFormatException e)
		{
		}

		return numberOfNodes;
	}
	
}
