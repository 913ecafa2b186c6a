package com.novell.application.zenworks.services.spf;

import com.novell.application.servman.services.util.CPKFileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
	This class supports reading and writing software packages.

*/

public class SoftwarePackageFile
{
	
	/**
		This constructor creates a SoftwarePackageFile object for reading or 
		writing.
		
		@param file A File instance associated with a software package file
		
		@exception ZipException
		@exception IOException
	*/

	public SoftwarePackageFile(File file) throws IOException, ZipException
	{
		m_file = file;
		Init();
	}
	
	/**
		This constructor creates a SoftwarePackageFile object for reading or 
		writing.
		
		@param path The name of a software package file
		
		@exception ZipException
		@exception IOException
	*/

	public SoftwarePackageFile(String path) throws IOException, ZipException
	{
		this(new File(path));
	}
	
	
	
	
	/**
	This constructor creates a SoftwarePackageFile object for reading or 
	writing.
	
	@param newPath The name of a software package file
	@param compilePath The name of the file the committed package is written to
	
	@exception ZipException
	@exception IOException
*/
public SoftwarePackageFile(String newPath, String compilePath) throws IOException, ZipException
{
	this(new File(newPath));
	m_compileFile = new File(compilePath);

}




	/**
		This method currently does nothing.

		@exception ZipException
		@exception IOException
	*/

	public void CloseAll() throws IOException, ZipException
	{
		return;
	}
	
	/**
		This method creates a new component with the specified name and adds it
		to the current software package file. The specified component name must 
		be unique within this software package file.
		
		<p>The specified component name should not be 
		"com.novell.application.zenworks.services.spf.SoftwarePackageFile".
				
		@param componentName The name of the component to add
		@param displayName The display name of the component to add
		@returns true if the component was created. false otherwise.
		
		@exception ZipException
		@exception IOException
	*/

	public boolean CreateComponent(String componentName, String displayName) throws IOException, ZipException
	{
        if (!ContainsComponent(m_workComponents, componentName, null) &&
                !ContainsComponent(m_components, componentName, null) &&
                !CheckDisplayName(m_workComponents, displayName) &&
                !CheckDisplayName(m_components, displayName)) {
            ComponentInfo info;
            int order = 0;

            try {
                info = (ComponentInfo)getOrderedComponentInfoVector().lastElement();
                order = info.order + 1;
            }
            catch (NoSuchElementException ex) {
                // don't do anything
            }

            info = new ComponentInfo(componentName, displayName, order);
            m_workComponents.addElement(info);
            CreateComponentEntry(componentName, null);
        }
        else {
		    return false;
        }

		return true;
	}
	
	/**
		This method adds a file entry to the specified component, creating the
		component if it does not exist yet. The fileName must be unique within
		the component for the given sequence number but it may be the same name
		as fileNames in other components.
		
		@param componentName The component name
		@param seqNumber  New Sequence number for the file
		@param fileName Name of the file
		@returns true if the entry was created. false if it already exists.
		
		@exception ZipException
		@exception IOException
	*/

	public boolean CreateComponent(String componentName, int seqNumber, String fileName) throws IOException, ZipException
	{
		String entryName = MakeEntryName(componentName, seqNumber, fileName);
		boolean newComponentName = false;
		
		if (ContainsComponent(m_workComponents, componentName, null) ||
						ContainsComponent(m_components, componentName, null))
		{
			if (ContainsComponent(m_workComponents, componentName, entryName) ||
							ContainsComponent(m_components, componentName, entryName))
			{
				
				return false;
			}
		}
		else
			newComponentName = true;

		ComponentInfo info = null;
		if (newComponentName)
		{
			info = new ComponentInfo(componentName);
			if (info == null)
				throw new IOException("No Component");
			m_workComponents.addElement(info);
		}
		else
		{
			int i = IndexOf(m_workComponents, componentName);
			
			if (i >= 0)
			{
				info = m_workComponents.elementAt(i);
				// the component entry already exists, only the file entry is written
				componentName = null;
			}
			else
			{
				i = IndexOf(m_components, componentName);
				if (i >= 0)
				{
					ComponentInfo origInfo = m_components.elementAt(i);
					info = new ComponentInfo(origInfo.componentName, origInfo.displayName, origInfo.order);
					m_workComponents.addElement(info);
				}
			}
			if (info == null)
				throw new IOException("No Component");
		}

		ComponentInfo childInfo = new ComponentInfo(entryName);
		info.children.addElement(childInfo);
		CreateComponentEntry(componentName, entryName);
		
		return true;
	}
	
	/**
		This method deletes a component in the current software package file.
		
		@param componentName The name of the component to delete
		
		@exception ZipException
		@exception IOException
	*/

	public void DeleteComponent(String componentName) throws IOException, ZipException
	{

		int i;
		boolean fromOriginal = false;
		ComponentInfo info = null;
		i = IndexOf(m_components, componentName);
		if (i >= 0)
		{
			info = (ComponentInfo) (m_components.elementAt(i));
			m_components.removeElementAt(i);
			fromOriginal = true;
			m_isModified = true;
		}
		
		i = IndexOf(m_workComponents, componentName);
		if (i >= 0)
		{
			ComponentInfo workcompInfo = (ComponentInfo) (m_workComponents.elementAt(i));
			m_workComponents.removeElementAt(i);
			String[] delStrings = new String[workcompInfo.children.size() + 1];
			int k;
			for (k = 0; k < workcompInfo.children.size(); k++)
			{
				delStrings[k] = workcompInfo.children.elementAt(k).toString();
			}
			delStrings[k] = componentName;
			DeleteFromWorkFile(delStrings);
		}
		else if (fromOriginal)
		{
			if (!m_workFile.exists())
			{
				m_ostream = new FileOutputStream(m_workFile);
				m_zipOut = new ZipOutputStream(m_ostream);
			
			
				String[] delStrings = new String[info.children.size() + 1];
				int k;
				for (k = 0; k < info.children.size(); k++)
				{
					delStrings[k] = info.children.elementAt(k).toString();
				}
				delStrings[k] = componentName;
				
				CopyFile(m_file, m_zipOut, delStrings, true);
				m_workComponents = DuplicateComponent(m_components);
				
			}
		}
	}
	
	/**
		This method removes a component entry 
		from this software package file.
		
		@param componentName The name of the component
		@param sequenceNumber The Sequence number for the file
		@param fileName Name of the file
		
		
		@exception ZipException
		@exception IOException
	*/

	public void DeleteComponentEntry(String componentName, int sequenceNumber, String fileName) throws IOException, ZipException
	{
		
		String entryName = MakeEntryName(componentName, sequenceNumber, fileName);

		if (ContainsComponent(m_workComponents, componentName, entryName))
		{
			int i = IndexOf(m_workComponents, componentName);
			if (i >= 0)
			{
				ComponentInfo info = (ComponentInfo) (m_workComponents.elementAt(i));
				i = IndexOfVector(info.children, entryName);
				if (i >= 0)
				{
					info.children.removeElementAt(i);
				}
				DeleteFromWorkFile(new String[] {entryName});
			}
		}
		if (ContainsComponent(m_components, componentName, entryName))
		{
			int i = IndexOf(m_components, componentName);
			if (i >= 0)
			{
				ComponentInfo info = (ComponentInfo) (m_components.elementAt(i));
				i = IndexOfVector(info.children, entryName);
				if (i >= 0)
				{
					m_isModified = true;
					info.children.removeElementAt(i);
				}
			}
		}

	}
	
	/**
		This method returns an input stream for reading the data from the
		specified component.
		
		@param componentName The name of the component
		@param order The sequence number of the file in the component
		@param fileName The name of the file in the component
		
		@return DataInputStream A data input stream for reading from the 
			                          extracted file
		
		
		@exception ZipException
		@exception IOException
	*/

	public DataInputStream GetInputStream(String componentName, int order, String fileName) throws IOException, ZipException
	{
		String entryName = MakeEntryName(componentName, order, fileName);
		return GetInputStream(entryName);
	}
	/**
	This method returns an input stream for reading the data from the
	specified entry.
	
	@param entryName The name of the entry in the component
	
	@return DataInputStream A data input stream for reading from the entry
	
	
	@exception ZipException
	@exception IOException
*/

	public DataInputStream GetInputStream(String entryName) throws IOException, ZipException
	{
		if (CPKFileUtil.isCombinedCPKEntryName(entryName))
			return CPKFileUtil.getInputStream(entryName);

		String componentName = getNameFromEntry(entryName);
		if (ContainsComponent(m_workComponents, componentName, entryName))
		{
			return FindEntry(m_workFile.getCanonicalPath(), entryName);
		}
		else if (ContainsComponent(m_components, componentName, entryName))
		{	
			ZipEntry entry = m_zipFile.getEntry(entryName);
			if (entry != null)
				return new DataInputStream(m_zipFile.getInputStream(entry));
		}	
		
		return null;
	}
	/**
	This method returns the dateTimeStamp from an entry in a zip file
	
	@param componentName The name of the component
	@param order The sequence number of the file in the component
	@param fileName The name of the file in the component
	
	@return long A date time stamp for the file
	
	
	@exception ZipException
	@exception IOException
*/
	public long GetTime(String componentName, int order, String fileName) throws IOException, ZipException
	{
		String entryName = MakeEntryName(componentName, order, fileName);
		return GetTime(entryName);
	}
	/**
	This method returns the dateTimeStamp from an entry in a zip file
	
	@param entryName The name of the entry in the component
	
	@return long A date time stamp for the file
	
	
	@exception ZipException
	@exception IOException
*/

	public long GetTime(String entryName) throws IOException, ZipException
	{
		
		
		long lDateTime = 0;
		String componentName = getNameFromEntry(entryName);
		if (ContainsComponent(m_workComponents, componentName, entryName))
		{
			lDateTime = FindEntryTime(m_workFile.getCanonicalPath(), entryName);
			
		}
		else if (ContainsComponent(m_components, componentName, entryName))
		{	
			ZipEntry entry = m_zipFile.getEntry(entryName);
			if (entry != null)
			
				lDateTime = entry.getTime();
		}	
		
		return lDateTime;
	}
	/**
		This method closes the input stream for a component's file.
		
		@param inputStream An DataInputStream instance associated with an open
		                         file from a component.
		@exception ZipException
		@exception IOException
	*/

	public void CloseInputStream(DataInputStream inputStream) throws IOException, ZipException
	{
		inputStream.close();
		inputStream = null;
		
		if (m_istream != null)
		{
			m_istream.close();
			m_istream = null;
		}
		if (m_zipIn != null)
		{
			m_zipIn.close();
			m_zipIn = null;
		}

	}

	/**
		This method returns an output stream for writing the data to the
		specified component.
		
		@param componentName The name of the component
		@param seqNumber Sequence Number of the file in the component
		@param fileName Name of the file in the component
		@param lDateTime Time stamp for the entry, or 0 to keep the default
		@returns DataOutputStream A data output stream for writing to the 
			                          compressed file
		
		
		@exception ZipException
		@exception IOException
	*/

	public DataOutputStream GetOutputStream(String componentName, int seqNumber, String fileName, long lDateTime) throws IOException, ZipException
	{
		String entryName = MakeEntryName(componentName, seqNumber,fileName);
		return GetOutputStream(entryName,lDateTime);
	}
	/**
	This method returns an output stream for writing the data to the specified entry.
	
	
	
	
	@param entryName Name of the entry in the component
	@param lDateTime Time stamp for the entry, or 0 to keep the default
	@return DataOutputStream A data output stream for writing to the compressed file
	
	
	@exception ZipException
	@exception IOException
*/

	public DataOutputStream GetOutputStream(String entryName, long lDateTime) throws IOException, ZipException
	{

		
		String componentName = getNameFromEntry(entryName);
		if (ContainsComponent(m_workComponents, componentName, entryName))
		{
			// We have to copy the work file to a new work file
			// except for the component we are writing to 
			
			// close the outputs
			if (m_zipOut != null)
			{
				m_zipOut.flush();
				m_zipOut.close();
				m_zipOut = null;
				m_ostream.flush();
				m_ostream.close();
				m_ostream = null;
			}

			String newWorkFileName = CreateNewWorkFileName();
			File newFile = new File(newWorkFileName);
			FileOutputStream os = new FileOutputStream(newFile);
			ZipOutputStream zos = new ZipOutputStream(os);
			CopyFile(m_workFile, zos, new String[] { entryName }, true );
			m_zipOut = zos;
			m_ostream = os;
			m_workFile.delete();
			m_workFile = newFile;
		}
		else
		{
			ComponentInfo compInfo = null;
			if (!ContainsComponent(m_workComponents, componentName, null))
			{
				ComponentInfo origInfo = getComponentInfo(componentName);
				if (origInfo != null)
				{
					compInfo = new ComponentInfo(origInfo.componentName, origInfo.displayName, origInfo.order);
				}
				else
				{
					compInfo = new ComponentInfo(componentName);
				}
				m_workComponents.addElement(compInfo);
				CreateComponentEntry(componentName, null);
			}
			else
			{
				int i = IndexOfVector(m_workComponents.components, componentName);
				if (i >= 0)
					compInfo = m_workComponents.elementAt(i);
			}
			if (compInfo == null)
				return null;

			ComponentInfo infoChild = new ComponentInfo(entryName);
			compInfo.addChild(infoChild);
		}
		return GetOuputStream(entryName,lDateTime);
	}


	/**
		This method closes the output stream to the current component's file.
		
		@exception ZipException
		@exception IOException
		
	*/

	public void CloseOutputStream() throws IOException, ZipException
	{
		
		if (m_zipOut != null)
		{
			m_zipOut.closeEntry();
			m_zipOut.flush();
		}
	}
	
	

	/**
		This method evaluates the added or deleted components to create a 
		new software package file.
				
		@exception ZipException
		@exception IOException
		
	*/

	public void Commit() throws IOException, ZipException
	{

		// If there was no original file or nothing has been added and
		// no components have been deleted,
		// then we don't need to continue except to finish up work file
		if (m_zipFile != null)
		{
			if ( (m_zipOut != null) || m_isModified )
			{
				if (m_zipOut == null)
				{
					String workFileName = m_workFile.getCanonicalPath();
					m_ostream = new FileOutputStream(workFileName, true);
					m_zipOut = new ZipOutputStream(m_ostream);
				}
					
				String list[] = GetIntersection(m_components, m_workComponents);

				m_zipFile.close();
				m_zipFile = null;
				
				CopyFile(m_file, m_zipOut, list, false);
			}
		}


		// Create and Write the component Vector out to the
		// Work file.
		
		if (m_zipOut != null)
		{

// combine old and new components
			Components allComponents = MergeComponents(m_workComponents, m_components);
			

			ZipEntry entry = new ZipEntry("SPK Component Info");
			m_zipOut.putNextEntry(entry);
			
			ObjectOutputStream oOut = new ObjectOutputStream(m_zipOut);

			oOut.writeObject(allComponents);
			oOut.flush();
			m_zipOut.closeEntry();
			m_zipOut.flush();
			m_zipOut.close();
			m_zipOut = null;
			m_ostream.flush();
			m_ostream.close();
			m_ostream = null;

			try
			{
				
				oOut.close();
			}
			catch (IOException e)
			{
			}

		}

		if (m_zipFile != null)
		{
			m_zipFile.close();
			m_zipFile = null;
		}
	
		if (m_workFile.exists())
		{
			if (m_compileFile == null)
			{
				m_file.delete();
				m_workFile.renameTo(m_file);
			}
			else
			{
				if (m_compileFile.exists())
					m_compileFile.delete();

				m_workFile.renameTo(m_compileFile);
			}
		}
		else if (m_compileFile != null)
		{		
			//  nothing was written, so copy the original package
			//  into the compile path
			DataOutputStream os = new DataOutputStream(new FileOutputStream(m_compileFile));
			try
			{
	        DataInputStream is = new DataInputStream(new FileInputStream(m_file));
			try
			{
			int bytes = 1;
	        byte data[] = new byte[4096];	       

	        while (bytes > 0)
	        {
				try
				{
		            bytes = is.read(data, 0, 4096);
					if ( bytes > 0)
						os.write( data, 0, bytes );
				//   We tried to read.  There is nothing left.
				}
				catch (EOFException e)
				{
					System.out.println("We tried to read from SPK Component Info" +
											" and there was nothing in it!!!!!");
					break;
				}
	        }
			os.flush();
			}
			finally
			{
				is.close();
			}
			}
			finally
			{
				os.close();
			}
		}

		return;	
	}

	/**
		This reset method allows the package to be read again apart from and
		changes that may have been made.
		@exception ZipException
		@exception IOException
		
	*/

	public void Reset() throws IOException, ZipException
	{
		CloseStreams();
		Init();
	}

	// Closes the open package and work file, as Reset and Cancel need.
	private void CloseStreams() throws IOException
	{
		if (m_zipFile != null)
		{
			m_zipFile.close();
			m_zipFile = null;
		}
		if (m_zipOut != null)
		{
			m_zipOut.flush();
			m_zipOut.close();
			m_zipOut = null;
			m_ostream.flush();
			m_ostream.close();
			m_ostream = null;
		}
	}
	/**
	This method Gets the Components from an SPK and copies them to the
	SPK object's workfile. ReturnCode will be true only
	in the case that nothing was actualy copied.
	@param javaFile The SPK file to copy the components from
	@return boolean Describes the success of the operation
	
	@exception ZipException
	@exception IOException
	
*/

public boolean CopyComponentsFromSPKFile(File javaFile) throws ZipException, IOException
{
	String listEmpty [] = { };
	boolean	returnCode = false;
	if (m_zipOut == null)
	{
		m_ostream = new FileOutputStream(m_workFile);
		m_zipOut = new ZipOutputStream(m_ostream);		
		
	}		
	returnCode = CopyFile(javaFile,m_zipOut, listEmpty, true);
	return returnCode;
}


	
	/**
		This method cancels all outstanding operations.
		@exception ZipException
		@exception IOException
		
	*/

	public void Cancel() throws IOException, ZipException
	{
		CloseStreams();
		if (m_workFile != null)
		{
			if (m_workFile.exists())
				m_workFile.delete();
		}
		Reset();
	}
	
	
	
	/**
		This method returns the list of components in this software package file.
		
		@returns An array of strings containing the components names in this
		software package file
	*/

	public String[] Components()
	{
		Vector list = new Vector();
		
		Enumeration enumWork = m_workComponents.elements();
		while (enumWork.hasMoreElements())
		{
			String component = (enumWork.nextElement()).toString();
			if (component.equals(SoftwarePackageFile.PACKAGE))
				continue;
			
			list.addElement(component);
		}
		
		if (m_components != null)
		{
			Enumeration enumComponents = m_components.elements();
			while(enumComponents.hasMoreElements())
			{
				String component = (enumComponents.nextElement()).toString();
				if (component.equals(SoftwarePackageFile.PACKAGE))
					continue;
				
				if (IndexOf(m_workComponents, component) != -1)
					continue;
				
				list.addElement(component);
			}
		}
		
		String componentList[] = new String[list.size()];
		list.copyInto(componentList);
		return componentList;
	}

	/**
		This method returns the list of components in this software package file
		in the order by which they should be deployed.
		
		@returns An array of strings containing the components names in this
		software package file
	*/

	public String[] ComponentsInOrder()
	{
		Vector componentInfoVector = getOrderedComponentInfoVector();
		Vector componentVector = new Vector(componentInfoVector.size());
		Enumeration e = componentInfoVector.elements();
		while (e.hasMoreElements())
		{
			componentVector.addElement(((ComponentInfo)e.nextElement()).componentName);
		}
		
		String componentList[] = new String[componentVector.size()];
		componentVector.copyInto(componentList);
		return componentList;
	}

    private Vector getComponentInfoVector()
    {
        Vector list = new Vector();
        
        Enumeration enumWork = m_workComponents.elements();
        while (enumWork.hasMoreElements())
        {
            ComponentInfo component = (ComponentInfo)enumWork.nextElement();
            if (component.componentName.equals(SoftwarePackageFile.PACKAGE))
                continue;
            
            list.addElement(component);
        }
        
        if (m_components != null)
        {
            Enumeration enumComponents = m_components.elements();
            while(enumComponents.hasMoreElements())
            {
                ComponentInfo component = (ComponentInfo)enumComponents.nextElement();
                if (component.componentName.equals(SoftwarePackageFile.PACKAGE))
                    continue;
                
                if (IndexOf(m_workComponents, component.componentName) != -1)
                    continue;
                
                list.addElement(component);
            }
        }
        
        return list;
    }

    private Vector getOrderedComponentInfoVector()
    {
        Vector unorderedVector = getComponentInfoVector();
        
        // sort the vector by order
        Vector orderedVector = new Vector(unorderedVector.size());
        for (int vectorCapacityIndex = 0; vectorCapacityIndex < orderedVector.capacity(); vectorCapacityIndex++) {
            ComponentInfo lowestOrderComponentInfo = (ComponentInfo)unorderedVector.elementAt(0);
            for (int vectorIndex = 1; vectorIndex < unorderedVector.size(); vectorIndex++) {
                ComponentInfo currentOrderComponentInfo = (ComponentInfo)unorderedVector.elementAt(vectorIndex);
                if (currentOrderComponentInfo.order < lowestOrderComponentInfo.order) {
                    lowestOrderComponentInfo = currentOrderComponentInfo;
                }
            }
            orderedVector.addElement(lowestOrderComponentInfo);
            unorderedVector.removeElement(lowestOrderComponentInfo);
        }

        return orderedVector;
    }

    private ComponentInfo getComponentInfo(String componentName)
    {
        ComponentInfo componentInfo = null;

        Vector unorderedVector = getComponentInfoVector();
        Enumeration e = unorderedVector.elements();
        while (e.hasMoreElements()) {
            ComponentInfo currentComponentInfo = (ComponentInfo)e.nextElement();
            if (componentName.equals(currentComponentInfo.componentName)) {
                componentInfo = currentComponentInfo;
                break;
            }
        }

        return componentInfo;
    }

    public String createUniqueComponentID()
    {
        String basicName = "component";
        String results = basicName;
        
        String existingComponents[] = Components();
        for (int mustGetNewName = existingComponents.length;;mustGetNewName--)
        {
            boolean foundName = false;
            for (int i = existingComponents.length - 1;; i--)
            {
                if (i < 0)
                    break;
                if (!existingComponents[i].equals(basicName + Integer.toString(mustGetNewName)))
                    continue;
                foundName = true;
                break;
            }
            
            if (!foundName)
            {
                results = basicName + Integer.toString(mustGetNewName);
                break;
            }
        }
        
        return results;
    }
    
    public boolean isComponentNameValid(String componentID, String componentName)
    {
        if (!componentID.equals(SoftwarePackageFile.PACKAGE) &&
                !componentName.equals(SoftwarePackageFile.PACKAGE)) {
            Enumeration e = getComponentInfoVector().elements();
            while (e.hasMoreElements()) {
                ComponentInfo componentInfo = (ComponentInfo)e.nextElement();
                
                if (componentName.equals(componentInfo.displayName) &&
                        !componentID.equals(componentInfo.componentName))
                    return false;
            }
        }
        else 
            return false;
    
        return true;
    }

    public String getComponentName(String componentID)
    {
        String componentName = "";

        ComponentInfo componentInfo = getComponentInfo(componentID);
        if (componentInfo != null)
            componentName = componentInfo.displayName;

        return componentName;
    }

    public void setComponentName(String componentID, String componentName)
    {
        if (isComponentNameValid(componentID, componentName)) {
            ComponentInfo componentInfo = getComponentInfo(componentID);
            if (componentInfo != null) {
                if (!componentInfo.componentName.equals(componentName)) {
                    componentInfo.displayName = componentName;
                    m_isModified = true;
                }
            }
        }
    }

    public int getComponentOrder(String componentID)
    {
        int componentOrder = -1;

        String orderedComponentNames[] = ComponentsInOrder();
        for (int index = 0; index < orderedComponentNames.length; index++) {
            String componentName = orderedComponentNames[index];

            if (componentID.equals(componentName)) {
                componentOrder = index;
                break;
            }
        }

        return componentOrder;
    }

    public void setComponentOrder(String componentID, int offset)
    {
        // get the ordered vector of componentInfos
        Vector orderedComponentInfoVector = getOrderedComponentInfoVector();

        // get the componentInfo for componentID
        ComponentInfo componentInfo = getComponentInfo(componentID);

        // find the index of it in the existing vector
        int oldIndex = orderedComponentInfoVector.indexOf(componentInfo);

        // is the new index valid?
        int newIndex = Math.max(0, Math.min(orderedComponentInfoVector.size() - 1, oldIndex + offset));

        // If it is and it won't do nothing, do the operation
        if ((oldIndex != -1) && (oldIndex != newIndex)) {
            // delete the componentID componentInfo and insert it at the new location
            orderedComponentInfoVector.removeElementAt(oldIndex);
            orderedComponentInfoVector.insertElementAt(componentInfo, newIndex);

            // reset the order values
            Enumeration e = orderedComponentInfoVector.elements();
            for (int order = 0; e.hasMoreElements(); order++) {
                componentInfo = (ComponentInfo)e.nextElement();
                componentInfo.order = order;
            }

            // flag the componentInfo as modified
            m_isModified = true;
        }
    }

    public final static String PACKAGE = 
											"com.novell.application.zenworks."+
											"services.spf.SoftwarePackageFile";
	public final static String ENTRY = "CMF";

    private static boolean s_isV2 = false;
    private Components	m_components = null;
    private Components	m_workComponents = null;
    
	private boolean	m_isModified = false;

	private File		m_file = null;
	private File		m_workFile = null;
	private ZipFile		m_zipFile = null;
	
	private File		m_compileFile = null;  
	
	private String		m_path = null;

	private ZipInputStream m_zipIn = null;
	private InputStream	m_istream = null;

	private ZipOutputStream	m_zipOut = null;
	private OutputStream m_ostream = null;

	private final String FILE_NAME = "sp";
	private final String FILE_EXT = ".spk";
	private final int ORIGINAL_FILE = 0;
	private final int WORK_FILE = 1;

	private void Init() throws IOException, ZipException
	{
		m_workComponents = new Components();
		m_path = m_file.getParent();
		if (m_path != null)
		{
			/* 
			 * if the last character of the path is not the system file
			 * separator then append it
			 */
			
			if( !m_path.endsWith(System.getProperty("file.separator","\\")) )
			{
				m_path = m_path + System.getProperty("file.separator","\\");
			}

			int i = 1;
			
			m_workFile = new File(m_path + FILE_NAME + i + FILE_EXT);
			
			m_workFile = new File(CreateNewWorkFileName());
			
			if (m_file.exists())
			{
				m_zipFile = new ZipFile(m_file);

				m_components = GetComponents(m_zipFile);

			}
			else
				m_components = new Components();
			if (m_workFile.exists())
				m_workFile.delete();
		}
		else
			throw new IOException("Invalid file name");
	}



	
	private Components GetComponents(ZipFile zipFile) throws IOException
	{
		Components result = new Components();
	  	ZipEntry entry = zipFile.getEntry("SPK Component Info");
	  	try
	  	{
		  	if (entry != null)
		  	{
			  	InputStream iStream = zipFile.getInputStream(entry);
			  	if (iStream != null)
			  	{
				  	DataInputStream stream = new DataInputStream(iStream);
			  		ObjectInputStream oIn = new ObjectInputStream(stream);
			  		result = (Components) oIn.readObject();
			  		oIn.close();
			  		stream.close();
			  		iStream.close();
				}
			}
		}

		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new IOException(cnfe.toString());
		}

	  return result;

	}

	private boolean ContainsComponent(Components components, String component, String entryName)
	{
		int i = IndexOf(components, component);
		if (i >= 0)
		{
			if (entryName == null)
				return true;

			if (IndexOfVector(components.elementAt(i).children, entryName) >= 0)
			{
				return true;
			}
		}

		return false;
	}

	/*
	*		This method creates a component entry in the work file
	*/
	private void CreateComponentEntry(String component, String entryName) throws ZipException, IOException
	{
		ZipEntry entry = null;

		if (m_zipOut == null)
		{

			String workFileName = m_workFile.getCanonicalPath();
			m_ostream = new FileOutputStream(workFileName, true);
			m_zipOut = new ZipOutputStream(m_ostream);
		}
		if (component != null)
		{
			entry = new ZipEntry(component);
			if (!component.equals(SoftwarePackageFile.PACKAGE))
			{
				byte[] extra = new byte[1];
				extra[0] = 1;
				entry.setExtra(extra);
			}
			
			m_zipOut.putNextEntry(entry);
			m_zipOut.closeEntry();
		}
		if (entryName != null)
		{
			entry = new ZipEntry(entryName);
			m_zipOut.putNextEntry(entry);
			m_zipOut.closeEntry();
		}
		m_zipOut.flush();

	}
	
	private boolean CheckDisplayName(Components comps, String displayName)
	{
        if (comps != null)
        {
            Vector componentVec = comps.components;
            for (int compIndex = 0; compIndex < componentVec.size(); compIndex++)
            {
                if (displayName.equals(((ComponentInfo)componentVec.elementAt(compIndex)).displayName))
                    return true;
            }
        }
 
        return false;
    }
	
	private String CreateNewWorkFileName()
	{
		String numVal = m_workFile.getName();/*m_path + FILE_NAME + ?? + FILE_EXT*/
		int	numInt = 0;
		String numStr = numVal.substring(numVal.indexOf(FILE_NAME) +2,
				numVal.indexOf('.'));
		numInt = (new Integer(numStr)).intValue();
		numInt++;
		String newWorkName = null;
		while(true)
		{
			newWorkName = new String(m_path + FILE_NAME + numInt + FILE_EXT);
			File newFile = new File(newWorkName);
			if (newFile.exists())
				numInt++;
			else
				break;
		}
		return newWorkName;
	}

	private DataOutputStream GetOuputStream(String entryName, long lDateTime) throws ZipException, IOException
	{
		if (m_zipOut == null)
		{

			m_ostream = new FileOutputStream(m_workFile.getCanonicalPath(), true);
			m_zipOut = new ZipOutputStream(m_ostream);
		}

		DataOutputStream  dataO = new DataOutputStream(m_zipOut);
		ZipEntry	entry = new ZipEntry(entryName);
		if (lDateTime != 0)
			entry.setTime(lDateTime);
		
		m_zipOut.putNextEntry(entry);

		return dataO;
	}

	private int IndexOf(Components components, String component)
	{

		int i = -1;
		if (components != null)
		{
			Vector componentVec = components.components;

			for (i = 0; i < componentVec.size(); i++)
			{
				if (component.equals((((ComponentInfo) (componentVec.elementAt(i))).componentName)))
					return i;
			}
		}
		return -1;
	}

	private int IndexOfVector(Vector vec, String value)
	{
		int i = -1;

		for (i = 0; i < vec.size(); i++)
		{
			if (value.equals((((ComponentInfo) (vec.elementAt(i))).componentName)))
				return i;
		}
		return -1;
	}
	
	boolean IsInFile(int wf, String entry) throws ZipException, IOException
	{
		boolean rc = false;
		ZipFile zipFile = null;
		
		if (wf == WORK_FILE)
		{
			if (m_workFile.exists())
			{
				zipFile = new ZipFile(m_workFile);
				if (zipFile.getEntry(entry) != null)
					rc = true;
				zipFile.close();
				zipFile = null;
			}
		}
		else if (wf == ORIGINAL_FILE)
		{
			if (m_zipFile.getEntry(entry) != null)
				rc = true;
		}
		
		return rc;

	}	

	/**
	 * Chooses the form of the values that entries keep in two forms (see BaseStrEntry) for the
	 * packages of this program.
	 */
	public static void setIsV2(boolean isV2)
	{
		s_isV2 = isV2;
	}

	public boolean isVersion2()
	{
		return s_isV2;
	}

	/**
	 * The uncompressed size of an entry of the package as opened, or -1 when it has none.
	 */
	public long GetComponentEntrySize(String entryName)
	{
		ZipEntry entry = m_zipFile == null ? null : m_zipFile.getEntry(entryName);
		return entry == null ? -1 : entry.getSize();
	}

	/**
	 * Copies the entries that another package holds for a component and sequence number into
	 * this one.
	 */
	public void CopySPKFile(File spkFile, String componentName, int seqNumber) throws IOException, ZipException
	{
		String prefix = MakeEntryName(componentName, seqNumber, "");
		ZipFile zip = new ZipFile(spkFile);
		try
		{
			for (Enumeration e = zip.entries(); e.hasMoreElements();)
			{
				ZipEntry entry = (ZipEntry)e.nextElement();
				if (!entry.getName().startsWith(prefix))
					continue;
				InputStream in = zip.getInputStream(entry);
				DataOutputStream out = GetOutputStream(entry.getName(), entry.getTime());
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				in.close();
				CloseOutputStream();
			}
		}
		finally
		{
			zip.close();
		}
	}

	public static String MakeEntryName(String componentName, int sequenceNumber, String fileName)
	{
		String entryName =	componentName + "\\" +
				sequenceNumber + "\\" +
				fileName;
		return entryName;
	}
	
	public static String getNameFromEntry(String entryName)
	{
		String componentName = "";
		if (entryName != null)
		{
				componentName =  entryName.substring(0, entryName.indexOf("\\"));
		}
		return componentName;	
	}


	private String[] GetIntersection(Components components1, Components components2)
	{
		Vector list = new Vector();
		
		Enumeration compEnum = components1.elements();
		while(compEnum.hasMoreElements())
		{
			ComponentInfo info = (ComponentInfo) compEnum.nextElement();
			String component = info.componentName;
			int index = IndexOf(components2, component);
			if ( index == -1)
			{
				list.addElement(component);
				Enumeration files = info.children.elements();
				while (files.hasMoreElements())
				{
					list.addElement((files.nextElement()).toString());
				}
			}
			else /* get list of children */
			{
				ComponentInfo workInfo = components2.elementAt(index);
				String [] childList = GetIntersectionVector(info.children, workInfo.children);
				for (int j = 0; j < childList.length; j++)
				{
					list.addElement(childList[j]);
				}
			}
		}
		
		String result[] = new String[list.size()];
		list.copyInto(result);
		return result;
		
	}

	private String[] GetIntersectionVector(Vector vec1, Vector vec2)
	{
		Vector list = new Vector();
		
		Enumeration compEnum = vec1.elements();
		while(compEnum.hasMoreElements())
		{
			String item = compEnum.nextElement().toString();
			if (IndexOfVector(vec2, item) == -1)
				list.addElement(item);
		}
		
		String result[] = new String[list.size()];
		list.copyInto(result);
		return result;
	}

	private Components MergeComponents(Components components1, Components components2)
	{
		// The first argument contains a list of components and children
		// that we wish merged with the original (2nd)
		Components result = new Components();

		result.components = (Vector) components1.components.clone();

		Enumeration compEnum = components2.elements();
		while(compEnum.hasMoreElements())
		{
			ComponentInfo info = (ComponentInfo) compEnum.nextElement();

			int index = IndexOfVector(result.components, info.componentName);
			if ( index < 0 )
			{
				result.addElement(info);
			}
			else /* get list of children */
			{
				ComponentInfo resultInfo = result.elementAt(index);
				String [] childList = GetIntersectionVector(info.children, resultInfo.children);
				for (int j = 0; j < childList.length; j++)
				{
					
					int index2 = IndexOfVector(info.children, childList[j]);
					if (index2 >= 0)
					{
						resultInfo.addChild((ComponentInfo) info.children.elementAt(index2));
					}
				}
			}
		}

		return result;
	}

	/*
	*	Copies the entries of cmpFile into zipOut. When include is true the
	*	listed entries are skipped, otherwise only the listed entries are
	*	copied. Returns true when nothing was copied.
	*/
	private boolean CopyFile(File cmpFile, ZipOutputStream zipOut, String [] list, boolean include)
							throws ZipException, IOException
	{
		boolean rc = true;
		ZipFile cmpFileZip = new ZipFile(cmpFile);
		
		Enumeration all = cmpFileZip.entries();
		while (all.hasMoreElements())
		{
			ZipEntry entry;
			String name = all.nextElement().toString();
			if (name.equals("SPK Component Info"))
				continue;
			int i;
			for (i = 0; i < list.length; i++)
			{
				if (name.equals(list[i]))
					break;
			}

			if (i < list.length && include == true)
				continue;
			if (i >= list.length && include == false)
				continue;
			
			entry = cmpFileZip.getEntry(name);
			ZipEntry outEntry = new ZipEntry(name);
			if (entry != null)
			{
				outEntry.setTime(entry.getTime());
				outEntry.setExtra(entry.getExtra());
			}
			zipOut.putNextEntry(outEntry);
			rc = false;

			if (entry == null)
				continue;
			
            DataInputStream in = new DataInputStream(cmpFileZip.getInputStream(entry));
	     	int bytes = 1;
		    int MAX_BUF = 4096;
	        byte data[] = new byte[MAX_BUF];	    	
	        while (bytes > 0)
	        {
				try
				{										
	       	       bytes = in.read(data, 0, MAX_BUF);
	       	       if (bytes > 0)
	       	       	zipOut.write( data, 0, bytes );
				}
	       	       //   We tried to read.  There is nothing left.
				catch (EOFException e)
				{
					System.out.println("We tried to read from " + name + 
											" and there was nothing in it!!!!!");
					break;
				}
            }
	        
			zipOut.closeEntry();
			zipOut.flush();
			in.close();
		}
		
		cmpFileZip.close();
		return rc;
	}
	
	private DataInputStream FindEntry(String fileName, String entry) throws ZipException, IOException
	{
		DataInputStream decs = null;
		m_istream = new FileInputStream(fileName);

		m_zipIn = new ZipInputStream(m_istream);
		ZipEntry next = m_zipIn.getNextEntry();

		while (next != null)
		{
			if (next != null)
			{
				if ((next.getName()).equals(entry))
				{
					decs = new DataInputStream(m_zipIn);
					return decs;
				}
			}
			next = m_zipIn.getNextEntry();
		}
		return null;
	}
	/*
	*	This method returns a java date/time stamp for a zip entry
	*/
	private long FindEntryTime(String fileName, String entry) throws ZipException, IOException
	{
		long returnCode = 0;
		m_istream = new FileInputStream(fileName);


		m_zipIn = new ZipInputStream(m_istream);

		ZipEntry next = m_zipIn.getNextEntry();

		while (next != null)
		{
			if (next != null)
			{
				if ((next.getName()).equals(entry))
					returnCode = next.getTime();
			}
			next = m_zipIn.getNextEntry();
		}
		m_zipIn.close();
		m_istream.close();
		return returnCode;
	}

	private void DeleteFromWorkFile(String [] list) throws ZipException, IOException
	{

		// Create a new work file from the old work file except for deleted component
		String newName = CreateNewWorkFileName();
		File newFile = new File(newName);
		OutputStream os = new FileOutputStream(newFile);
		ZipOutputStream zos = new ZipOutputStream(os);

		// close the outputs
		if (m_zipOut != null)
		{
			m_zipOut.flush();
			m_zipOut.close();
			m_zipOut = null;
			m_ostream.flush();
			m_ostream.close();
			m_ostream = null;
		}

		if (CopyFile(m_workFile, zos, list, true))
		{
			zos.putNextEntry(new ZipEntry("Stupid"));
			zos.closeEntry();
			zos.flush();
			zos.close();
			zos = null;
			os.flush();
			os.close();
			os = null;
			newFile.delete();
			m_workFile.delete();
			m_workFile = new File(CreateNewWorkFileName());
		}
		else
		{
			m_ostream = os;
			m_zipOut = zos;
			m_workFile.delete();
			m_workFile = newFile;			
		}

	}
    
    private Components DuplicateComponent(Components source)
    {
        Components results = null;
        ObjectOutputStream oo = null;
        ObjectInputStream oi = null;
        ByteArrayOutputStream ba = null;
        InputStream in = null;
        
        try {
            ba = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(ba);
            oo.writeObject(source);
            oo.flush();
            in = new ByteArrayInputStream(ba.toByteArray());
            oi = new ObjectInputStream(in);
            
            results = (Components)oi.readObject();
            
            oi.close();
            ba.close();
            in.close();
            oo.close();
        }
        catch (java.lang.ClassNotFoundException cnfe) {
            results = new Components();
        }
        catch (java.io.IOException ioe) {
            results = new Components();
        }
        return results;
    }
}
