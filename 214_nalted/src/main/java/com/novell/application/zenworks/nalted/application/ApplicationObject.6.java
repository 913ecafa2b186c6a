package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.nalted.common.DistributionXMLInfo;
import com.novell.application.zenworks.nalted.common.InvalidMappedDriveException;
import com.novell.application.zenworks.nalted.services.FileInfo;
import com.novell.application.zenworks.nalted.services.FileList;
import com.novell.application.zenworks.nalted.tedagent.TEDNalSequentialGatherAgent;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.dsobject.UndefinedValueException;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.ted.util.TEDUtil;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public class ApplicationObject extends DSObject
{

	/**
	 * Compared against the zenappDistributionType attribute to choose the MSI code paths.
	 */
	public static int MSI_APP_TYPE = 0x02;

	public static int DEFAULT_APP_TYPE = 0x01;
	
	public static String SOURCE_PATH = "SOURCE_PATH";

	// Number of retries and wait time (ms) between retries for NDS operations
	public static int NDSRetries = 6;

	/**
	 * Used with NDSRetries. With 6 retries of 3000 ms each, one retry loop waits at most 18 s.
	 */
	public static int NDSWait = 3000;

	/**
	 * Two nulls are equal and a single null differs. Any exception while reading counts as a
	 * difference. Each call allocates two 1 MiB buffers.
	 */
	private static boolean sameStreamValue(StreamValue streamValue1, StreamValue streamValue2) 
	{
		if (   ((streamValue1 == null) && (streamValue2 != null))
			|| ((streamValue1 != null) && (streamValue2 == null)) )	
		{
			return false;
		}
		
		if ((streamValue1 == null) && (streamValue2 == null))
		{
			return true;
		}
		
		try 
		{
			InputStream instream1 = streamValue1.getValue();
			InputStream instream2 = streamValue2.getValue();
			byte[] b1 = new byte [1024*1024];
			byte[] b2 = new byte [1024*1024];
			int c1 = instream1.read(b1);
			int c2 = instream2.read(b2);
			while(c1 != -1 || c2 != -1) 
			{
				if ((c1 == -1 && c2 != -1) || (c1 != -1 && c2 == -1) || c1 != c2) 
				{
					return false;
				}
					
				for (int i = 0; i < b1.length; i++) 
				{
					if (b1[i] != b2[i]) 
					{
						return false;
					}
				}	
				
				c1 = instream1.read(b1);
				c2 = instream2.read(b2);
			}
		}
		catch (Exception e) 
		{
			return false;
		}
			
		return true;
	}

	private static boolean checkForMapDrive(ObjectAttribute attr)
	{
		boolean isMappedDrive = false;
		String sourcePath = getAttributePath(attr);
		// A null path is reported as not a mapped drive.
		if(sourcePath != null)
		{			
			int type = FileInfo.getFileType(sourcePath);
			// File types 1 and 4 are mapped drive types
			if(type == 1 ||
				type == 4)
				isMappedDrive = true;
		}
		return isMappedDrive;
	}

	private static String getAttributePath(ObjectAttribute attr)
	{
		String path = null;
		HexValue val = null;

		Enumeration valEnum = attr.getValueComponents();
		if(valEnum != null)
		{
			if(valEnum.hasMoreElements())
				val = (HexValue)valEnum.nextElement();

			// Takes the first value as HexValue bytes and decodes them with the platform default
			// charset. It returns null only when there is no value enumeration.
			path = new String((byte[])val.getValue());
		}
		return path;
	}
	
	private static boolean canCopy(ObjectAttribute attr, String[] noCopy)
	{
		AttributeDefinition attrDef = attr.getAttributeDefinition();		

		// Always ignore read only attributes
		if(attrDef.isReadOnly())	return false;
		if(attrDef.isHidden())		return false;
		if(attrDef.isAberrant())	return false;

		String name = attr.getName();		
				
		// Names must match exactly, including case.
		for(int i = 0; i < noCopy.length; ++i)
		{			
			if(name.equals(noCopy[i]))
				return false;
		}		

		return true;
	}

	private static String[] getCopyOnceAttributes()
	{
		return new String[] {"Object Class", "App:Contacts"};
	}
	
	private static void addFolderBacklink(ObjectEntry entry, DistributionXMLInfo distXMLInfo, String destObjName,String folderDN) throws NamespaceException, IncompatibleComponentException, SnapinVetoException, SPIException
	{
		// Reading the object is tried up to NDSRetries + 1 times, sleeping NDSWait ms between
		// tries. With 6 and 3000 that is up to 18 s before the SPIException is rethrown.
		int retry = 0;
		AdminNamespace ns = (NDSNamespace) entry.getNamespace();
		NSObject obj = null;
		while (true)
		{
			try 
			{
				obj = ns.getDetails(entry);

			}
			catch (SPIException e)
			{

				System.out.println("Trying to create application folder Object, retry number -addFolderBacklink "+  retry + " " +NDSRetries );
				if(retry <  NDSRetries )
				{
					//Wait for NDS to sync the objects
					try 
					{
						Thread.sleep(NDSWait);
					}
					catch (InterruptedException ee)
					{
						Console.OutputStackTrace(ee);
					}
					retry = retry +1;
					continue;
				}
				else
				{
					throw e;	
				}
			}
			
			ObjectAttribute[] attrs = distXMLInfo.getFolderBacklink(folderDN);

			if(attrs != null)
			{
				
				for(int i = 0; i < attrs.length; ++i)
				{
					ObjectAttribute attr = attrs[i];
					Enumeration valEnum = attr.getValueComponents();
					ValueList val = null;
					// New values go into the object's existing back link attribute. A new
					// attribute is created and added only when the object has none yet.
					ObjectAttribute bkLnk = obj.getAttribute("App:Folder Back Link");
					boolean attrExisting = false;	
					
					if (bkLnk == null)	
					{
						bkLnk = new ObjectAttribute(attr.getAttributeDefinition());
						attrExisting = false;	
					}
					else
					{
						attrExisting = true;	
					}
					
					while(valEnum.hasMoreElements())
					{
						val = (ValueList)valEnum.nextElement();

						TypedNameFacade temp = new TypedNameFacade(val);

						// Each source value is rebuilt to name destObjName while keeping its level
						// and interval.
						ValueList newVal = TypedNameFacade.createValueList(
							destObjName, temp.getLevel(), temp.getInterval());

						if(bkLnk != null)
							bkLnk.addComponent(newVal);
					}
					if(attrExisting == false)
					{
						obj.addAttribute(bkLnk);
					}
				}  //for i

				// The update uses its own retry count, with the same limit and wait as the read
				// above.
				int update_retry = 0;
				while (true)
				{
					try 
					{
						ns.update(obj);
						break;
					}
					catch (SPIException e2)
					{
						// Error -614 means the back link entry already exists, so there is nothing to update.
						if (e2 instanceof UniqueSPIException)
						{
							if ((((UniqueSPIException)e2).getErrorCode() == -614))
							{
								break;
							}
						}

						System.out.println("Trying to create application folder Object- addFolderBacklink, retry number " + update_retry + " " + NDSRetries );
						if (update_retry < NDSRetries)
						{
							try 
							{
								// Wait for NDS to sync the objects
								Thread.sleep(NDSWait);
							}
							catch (InterruptedException e1)
							{
								Console.OutputStackTrace(e1);
							}
							update_retry = update_retry +1;
						}	
						else
						{
							throw e2; 
						}
					}
				}   //while update

				// Every path that gets here leaves the outer loop. It repeats only through the
				// continue on a failed read.
				break;
			} // if (attrs != null)
			else
				break;
			
		}
		
	}

    /**
     * isSourcePathMappedDrive.
     * Checks that the source path of the application object is on a mapped drive.
     * @param ObjectEntry entry
     * @return true if the source path is a mapped drive. Otherwise throws InvalidMappedDriveException
     */

    public static boolean isSourcePathMappedDrive(ObjectEntry entry)
                                                    throws InvalidMappedDriveException,
                                                           SPIException,
                                                           NamespaceException,
                                                           IOException
    {
    	AdminNamespace ns = (AdminNamespace)entry.getNamespace();

    	// MSI objects are checked through their package, transform and patch paths. All other
    	// objects are checked through their SOURCE_PATH macro or their copy-file lists.
    	if (getApplicationObjectType(entry) != MSI_APP_TYPE)
    	{
        	return isSourcePathMappedDriveForNormalApplicationObject(entry, ns);
    	}
    	else
    	{
    		return isSourcePathMappedDriveForMSIApplicationObject(entry, ns);
    	}
    }

	/**
	 * isMappedDriveSimpleCheck.
	 * A path is taken as a mapped drive when it starts with a drive letter followed by a colon.
	 *
	 * @param path, the path to be checked
	 *
	 * @return true if the path starts with a drive letter otherwise false.
	 */
	
	public static boolean isMappedDriveSimpleCheck(String path) 
	{

		  if (getMappedDriveSimpleCheck(path) != null)
		      return true;
		  else
		      return false;
	}

    public static String getMappedDriveSimpleCheck(String path) 
    {
        if (path == null) 
        {
            return null;
        }

        if (path.length() < 2) 
        {
            return null;
        }

        // Example: "F:\apps" gives "F:", while "\\srv\vol" and "ab:" give null. Only the colon
        // position is checked, so "1:x" gives "1:".
        if (path.indexOf(":") == 1) 
        {

            return path.substring(0,2);
        }        
        
        return null;
    }	

    /**
     * isSourcePathMappedDriveForNormalApplicationObject.
     * Used by isSourcePathMappedDrive for non-MSI type application.
     *
     * @param entry
     * @param ns
     * @return true if Source Path is mapped drive
     * @throws InvalidMappedDriveException
     * @throws NamespaceException
     * @throws SPIException
     * @throws IOException
     */

    public static boolean isSourcePathMappedDriveForNormalApplicationObject(ObjectEntry entry,
                                                                               AdminNamespace ns)
                                                                               throws InvalidMappedDriveException,
                                                                                      NamespaceException,
                                                                                      SPIException,
                                                                                      IOException
    {
    	// A SOURCE_PATH macro takes precedence. When one is present, the copy-file lists are not
    	// consulted at all.
    	String sourcePath = getAppMacrosAttribute(entry, ns);
    	if (sourcePath != null)
    	{
            System.out.println("Source path = " + sourcePath);
        	
            if (!isMappedDriveSimpleCheck(sourcePath))
            {
        		throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), sourcePath, 0);
            }
            return true;
    	}


    	Vector sourceFileAndCopyFileAlwaysVector = getCopyFilesAndCopyFilesAlwaysForAOTApplication(entry);
    	if (sourceFileAndCopyFileAlwaysVector != null && sourceFileAndCopyFileAlwaysVector.size() > 0)
    	{
            String sourcePathFromCopyFileList = findCommonSourcePath(sourceFileAndCopyFileAlwaysVector);
            System.out.println("Source path = " + sourcePathFromCopyFileList);
        	
    		if (!isMappedDriveSimpleCheck(sourcePathFromCopyFileList))
        	{
    			throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), sourcePathFromCopyFileList, 0);
        	}
    		return true;
    	}
        // With neither a macro nor any copy files, there is nothing to check, so the object is
        // accepted.
        return true;
    }

    /**
     * isSourcePathMappedDriveForMSIApplicationObject.
     *
     * Used by isSourcePathMappedDrive for MSI type application.
     *
     * @param entry
     * @param ns
     * @return true if Source Path is mapped Drive
     * @throws InvalidMappedDriveException
     * @throws SPIException
     */
    
    private static boolean isSourcePathMappedDriveForMSIApplicationObject(ObjectEntry entry,
                                                                           AdminNamespace ns)
                                                                        throws InvalidMappedDriveException,
                                                                               SPIException
    {
    	// A null list means no package path was readable, which is reported as error code 1 at the
    	// end.
    	Vector sourcePathList = getSourcePathForMSIAppForMDCK(entry);
    	if (sourcePathList != null)
    	{
            int size = sourcePathList.size();
            String sourcePath= null;
            
            for (int i=0; i<size; i++)
            {
                sourcePath = (String)sourcePathList.elementAt(i);
                System.out.println("Source path = " + sourcePath);
                
                if (!isMappedDriveSimpleCheck(sourcePath))
                {
        			throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), sourcePath, 0);
                }
            }

            // Transform and patch files are read from the object details only after every package
            // path has passed.
            NSObject obj = ns.getDetails(entry);
            Vector transformFileList = getMSITransformFilesForUIChecking(obj);
            String transformFile = null;

            if (transformFileList != null)
            {
                size = transformFileList.size();
    
                for (int i=0; i<size; i++)
                {
                	transformFile = (String)transformFileList.elementAt(i);
                    System.out.println("Transform file = " + transformFile);
                	
                    // A transform or patch file passes either with a drive prefix or as a bare
                    // name with no slash or backslash.
                    if ((!isMappedDriveSimpleCheck(transformFile)) && (!isShortFileName(transformFile))){
            			throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), transformFile, 2);

                    }
                }
            }

            Vector patchFileList = getMSIPatchFilesForUIChecking(obj);
            String patchFile = null;
                
            if (patchFileList != null) 
            {
                size = patchFileList.size();
                
                for (int i=0; i<size; i++)
                {
                	patchFile = (String)patchFileList.elementAt(i);
                    System.out.println("Patch file = " + patchFile);
                	
                    if ((!isMappedDriveSimpleCheck(patchFile)) && (!isShortFileName(patchFile))){
                    	throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), patchFile, 3);
                    }
                }
            }
            return true;
    	}
    	else
    	{
    		// The last constructor argument tells the cases apart here: 0 is a bad source path, 1
    		// is no package paths, 2 is a bad transform file and 3 is a bad patch file.
    		throw new InvalidMappedDriveException(((NDSNamespace)ns).getUnrootedName(entry), null, 1);
    	}
    }
    
    private static boolean isShortFileName(String fileName)
    {
    	// Null counts as not a short name. An empty string has no separators, so it counts as one.
    	if (fileName == null)	{
    		return false;
    	}
    	
    	if (fileName.indexOf("/") != -1)
    	{
    		return false;
    	}
    	
    	if (fileName.indexOf("\\") != -1)
    	{
    		return false;
    	}
    	
    	return true;
    }

	private static Vector getSourcePathForMSIAppForMDCK(ObjectEntry entry)
	{
		String attr = "zenappPackagePaths";
		Vector result = null;
		String rv = null;

		try
		{
			String[] rvs = NamespaceUtils.getStringValues(entry, attr);

			if(rvs != null)
			{
				for(int i = 0, len = rvs.length; i < len; ++i)
				{
					rv = rvs[i];
					int index = rv.lastIndexOf('\0');
				    if (result == null)
				    {
				    	result = new Vector();
				    }
					
				    // The path starts at offset 12 and ends at the last NUL character
				    result.add(rv.substring(12, index));
				}
				// An empty value array leaves result null, and the MSI check treats that as a
				// missing path (code 1).
				return result;
			}
		}
		catch(Exception ignore)
		{}

		return result;
	}
    
    private static String getAppMacrosAttribute(ObjectEntry entry, AdminNamespace ns) throws NamespaceException, SPIException, IOException
    {
        String attrName = "App:Macros";
        String sourcePath = null;

        ns.getAttributeDefinition(entry, attrName);
        DataStreamEntry ds_entry = new DataStreamEntry();
        NSObject obj = ns.getDetails(entry);

        ObjectAttribute attr = obj.getAttribute(attrName);

        if (attr != null)
        {
            Enumeration vals = attr.getValueComponents();

            if (vals.hasMoreElements())
            {
                StreamValue strVal = (StreamValue)vals.nextElement();
                InputStream is = strVal.getValue();
                DataInputStream din = new DataInputStream(is);

            	try 
                {
                    DataStreamEntry.VerifyStream(din);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    DataStreamEntry.StampStream(new DataOutputStream(out));

                    // The loop only ends on EOFException. Other IO errors propagate after the
                    // finally block closes the stream.
                    while (true) 
                    {
                        ds_entry.Read(din);

                        switch (ds_entry.GetType()) 
                        {
                            case 10:
                                            // Macro entry
                                            MacroDataStreamEntry macro_entry = new MacroDataStreamEntry(ds_entry);
                            macro_entry.Read(din);

                                            // The name is matched ignoring case. If several
                                            // SOURCE_PATH macros exist, the last one read wins.
                                            if (macro_entry.m_Name.equalsIgnoreCase(SOURCE_PATH))
                                            {
                                                sourcePath = macro_entry.m_Value;
                                            }
                            break;
                            default:
                                            ds_entry.Skip(din);
                        }
                    }
                } 
                catch (EOFException e)
                {
                    // The end of the stream ends the loop.
                }
                finally 
          {
            try             
            {
              din.close();
            } 
            catch(Exception e) 
            {
            	// Do nothing!!
            }
                }
            }
        }
        
		return sourcePath;
    }
    
    /**
     * Gets the application source path. 
     *  
     * @param entry
     * @return The source path of the application object, or null if none is found
     * @throws ApplicationFileException
     * @throws SPIException
     * @throws NamespaceException
     * @throws IOException
     * @throws UndefinedValueException
     */
    public static String getSourcePathForApplicationObject(ObjectEntry entry) throws ApplicationFileException, 
    																				 SPIException, 
													                                 NamespaceException, 
													                                 IOException, 
													                                 UndefinedValueException
    {
        String sourcePathStr = null;
        
        // Any type other than MSI_APP_TYPE, including the default used when the attribute can't be
        // read, goes through the normal application path.
        if (getApplicationObjectType(entry) != MSI_APP_TYPE)
        {
        	sourcePathStr = getSourcePathForNormalApplicationObject(entry);
        }
        else 
        {
        	sourcePathStr = getSourcePathForMSIApplicationObject(entry);
        }
        
        // Conversion is skipped when no path was found, so null is returned unchanged.
        if (sourcePathStr != null)
        {
        	sourcePathStr = convertSourcePathToNWFileConvention(sourcePathStr);
        }
        
        return sourcePathStr;
    }
    
	/**
	 * Gets the source path for MSI application from the first package path. 	 
	 * 
	 * @param entry
	 * @return Source path for MSI application
	 * @throws ApplicationFileException
	 * @throws SPIException
	 * @throws NamespaceException
	 */
	private static String getSourcePathForMSIApplicationObject(ObjectEntry entry) throws ApplicationFileException, SPIException, NamespaceException
	{
        String pathName = "zenappPackagePaths";
        String[] sourcePathList = null;
        String sourcePath = null;
        sourcePathList = NamespaceUtils.getStringValues(entry, pathName);
        
        if (sourcePathList != null) 
        {
            for (String pathDetails : sourcePathList) 
            {
            	// Only the first package path is ever used: both branches below return, so later
            	// values are never examined. Each value is cut the same way as in
            	// getSourcePathForMSIAppForMDCK, from offset 12 up to its last NUL.
            	sourcePath = pathDetails.substring(12, pathDetails.lastIndexOf('\0'));
            	TEDUtil.devTrace("Source Path List: " +sourcePath);

            	// then check if the source path exists or not; 
            	// if not exists, try to resolve it.
            	if (!FileList.uncPathExists(TEDNalSequentialGatherAgent.SERVERNAME, sourcePath) && !FileList.uncPathExistsOnLocal(sourcePath)) 
            	{
                	try
    				{
						
                		TEDUtil.info("Try to resolve Source Path: " +sourcePath);
						
                		String resolvedPath = resolveDriveLetterForJMPC(TEDNalSequentialGatherAgent.getVariableTable(), sourcePath, TEDNalSequentialGatherAgent.SERVERNAME);

						//if the source path can be resolved,
                		//use the current sourcePath as source path for application
                		TEDUtil.info("Resolved Source Path: " +resolvedPath);
                		TEDUtil.devTrace("Use this source path for MSI application : " +sourcePath);
						return sourcePath;
    				}
    				catch (Exception e)
    				{
    					// Any failure while resolving becomes a plain ApplicationFileException,
    					// and the cause is not kept.
    					throw new ApplicationFileException();
    				}         		
            	}
            	else
            	{
            		TEDUtil.devTrace("Use this source path for MSI application : " +sourcePath);
            		return sourcePath;
            	}
            }            	
        }
		return null;
	}

	public static boolean isInstallOnlyApplicationObject(ObjectEntry entry) throws
		SPIException, NamespaceException, UndefinedValueException
	{		
		String attr = "App:Flags";
		int flag = 0x00;
		try {
			// A missing App:Flags value counts as 0, so the object is not install only. Other read
			// errors propagate.
			flag = NamespaceUtils.getIntegerValue(entry, attr);
		}
		catch (UndefinedValueException ignore) {
			flag = 0x00;
		}
		
		if ((flag & 0x80) == 0x80)
		{
			// This is install only application
			return true;
		}

		return false;
	}
	
	public static String getApplicationFilePath(ObjectEntry entry) throws
		SPIException, NamespaceException
	{		
		String attr = "App:Path";
		String path = null;

		path = NamespaceUtils.getStringValue(entry, attr);

		return path;
	}	

	private static int getApplicationObjectType(ObjectEntry entry) throws
		SPIException, NamespaceException
	{		
		String attr = "zenappDistributionType";
		int type = DEFAULT_APP_TYPE;
		try {
			// Read errors are logged and swallowed, so the declared exceptions are never thrown
			// from here. An object whose type can't be read is treated as DEFAULT_APP_TYPE.
			type = NamespaceUtils.getIntegerValue(entry, attr);
		}
		catch (SPIException e){
			Console.OutputStackTrace(e);
		}
		catch (NamespaceException e) {
			Console.OutputStackTrace(e);
		}
		catch (UndefinedValueException ignore) {
			type = DEFAULT_APP_TYPE;
		}
		
		return type;
	}	
	
}
