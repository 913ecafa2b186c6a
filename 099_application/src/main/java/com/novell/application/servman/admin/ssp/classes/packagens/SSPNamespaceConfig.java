/*
 * Keeps the list of software package files known to the namespace, plus a map from each package
 * file to its compiled package file. Every path is converted to its canonical form before it is
 * stored or looked up, so two spellings of the same file match. Custom serialization writes the
 * Vector and then the Hashtable, and readObject must read them back in that same order.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class SSPNamespaceConfig implements Serializable
{
	/**
	 * Entries are canonical paths. addItem does not check for duplicates, so adding the same file
	 * twice stores it twice, and removeElement then removes only the first copy.
	 */
	private Vector m_softwarePackages; //we store full path name of packages
	private Hashtable spk_cpkPairs;

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
				m_softwarePackages = (Vector)in.readObject();
				spk_cpkPairs = (Hashtable)in.readObject();
		}
		private void writeObject(ObjectOutputStream out) throws IOException
		{
				out.writeObject(m_softwarePackages);
				out.writeObject(spk_cpkPairs);
				out.flush();
	}

	public SSPNamespaceConfig()
	{
		super();
		m_softwarePackages = new Vector();
		spk_cpkPairs = new Hashtable();
	}

	public String[] getPackages()
	{
		String[] m_array = new String[m_softwarePackages.size()];

		for (int m_i = 0; m_i < m_softwarePackages.size(); m_i++)
		{
			m_array[m_i] = (String)m_softwarePackages.elementAt(m_i);
		}
		return m_array;
	}

	/**
	 * Returns the live Vector itself, so a caller's changes to it change this configuration.
	 */
	public Vector getVector()
	{
		return m_softwarePackages;
	}
	public void addItem(Object item)
	{	
		//canonicalize the file name
		 String canonicalFileName = getCaseExactFileName((String) item);
		 if (canonicalFileName!= null)
			 m_softwarePackages.addElement(canonicalFileName);
	}
	
	/**
	 * getCanonicalPath resolves a relative name against the working directory and removes "." and
	 * ".." segments. Any failure, including a null name, yields null, and every caller skips its
	 * update or lookup when it gets null.
	 */
	private String getCaseExactFileName(String fileName){
		try{
			File itemFile = new File(fileName);
			if (itemFile != null)
				return itemFile.getCanonicalPath();
			else
				return null;
		}catch (Exception e){
			/**THis can't normally happen. A null value is returned if happens */
			return null;
		}
	}
	
	public void removeItem(Object item)
	{				
			//canonicalize the file name
			 String canonicalFileName = getCaseExactFileName((String) item);
			 if (canonicalFileName!= null){
				 // Removing a package also drops its compiled-file pairing, so no stale entry is
				 // left in the map.
				 m_softwarePackages.removeElement(canonicalFileName);
				 try{
					spk_cpkPairs.remove(canonicalFileName);
				 }catch (Exception e){
					 //no op
				 }
			 }
	}
	public void addCompiledItem(String spkFileName, String cpkFileName){
		 String spkCanonicalName = getCaseExactFileName(spkFileName);
		 String cpkCanonicalName = getCaseExactFileName(cpkFileName);
		 
		 if ((spkCanonicalName != null) && (cpkCanonicalName!= null)){
			 try{
					// A second call with the same package file overwrites its earlier compiled
					// file name.
					spk_cpkPairs.put(spkCanonicalName, cpkCanonicalName);
				 }catch (Exception e){
					 //no op
				 }
		 }
		 
	}
	public String getCompiledPackageFileName(String spkFileName){
		 String spkCanonicalName = getCaseExactFileName(spkFileName);
		 // Returns null both when the package file has no pairing and when its path cannot be
		 // canonicalized.
		 if (spkCanonicalName != null)
			return (String) spk_cpkPairs.get(spkCanonicalName);
		else
			return null;
	}
}
