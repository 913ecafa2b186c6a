package com.novell.application.servman.services.util;

import com.novell.application.zenworks.services.cmf.DiskRequirementEntry;
import com.novell.application.zenworks.services.cmf.FileRequirementEntry;
import com.novell.application.zenworks.services.cmf.OSRequirementEntry;
import com.novell.application.zenworks.services.cmf.ProductRequirementEntry;
import com.novell.application.zenworks.services.cmf.RAMRequirementEntry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
import com.novell.application.zenworks.services.cmf.RequirementEntry;
import com.novell.application.zenworks.services.cmf.SetParamRequirementEntry;

import java.util.Vector;

/**
 * Collects requirement entries in seven lists by kind, dropping an entry when its list already
 * holds one that CompareTwoCPKs.sameEntries reports as the same.
 */
public class RequirementEntries
{
	/**
	 * These values pick the list in addRequirmentEntry; any other value is ignored there.
	 */
	public final static int REQUIREMENT_TYPE_OS = 0;
	public final static int REQUIREMENT_TYPE_RAM = 1;
	public final static int REQUIREMENT_TYPE_DISK = 2;
	public final static int REQUIREMENT_TYPE_PARAM = 3;
	public final static int REQUIREMENT_TYPE_REGISTRY = 4;
	public final static int REQUIREMENT_TYPE_FILE = 5;
	public final static int REQUIREMENT_TYPE_PRODUCT = 6;
	
	/**
	 * Each list stays null until its first entry is added, so a non-null list always holds at
	 * least one entry.
	 */
	private Vector osEntries = null;
	private Vector ramEntries = null;
	private Vector diskEntries = null;
	private Vector paramEntries = null;
	private Vector registryEntries = null;
	private Vector fileEntries = null;
	private Vector productEntries = null;
	
	public RequirementEntries()
	{
	
	} // RequirementEntries
	
	/**
	 * The typed add methods only choose the list; an entry that matches one already held is
	 * dropped without any signal to the caller.
	 */
	public void addOSRequirementEntry(OSRequirementEntry entry)
	{
		addRequirmentEntry(entry, REQUIREMENT_TYPE_OS);
	} // addOSRequirementEntry
	
	public void addRAMRequirementEntry(RAMRequirementEntry entry)
	{
		addRequirmentEntry(entry, REQUIREMENT_TYPE_RAM);
	} // addRAMRequirementEntry
	
	public void addDiskRequirementEntry(DiskRequirementEntry entry)
	{
		addRequirmentEntry(entry, REQUIREMENT_TYPE_DISK);
	} // addDiskRequirementEntry
	
	public void addParamRequirementEntry(SetParamRequirementEntry entry)
	{
		addRequirmentEntry(entry, REQUIREMENT_TYPE_PARAM);
	} // addParamRequirementEntry
	
	public void addRegistryRequirementEntry(RegistryRequirementEntry entry)
	{
		addRequirmentEntry(entry, REQUIREMENT_TYPE_REGISTRY);
	} // addRegistryRequirementEntry
	
	public void addFileRequirementEntry(FileRequirementEntry entry)
	{
		addRequirmentEntry(entry, REQUIREMENT_TYPE_FILE);
	} // addFileRequirementEntry
	
	public void addProductRequirementEntry(ProductRequirementEntry entry)
	{
		addRequirmentEntry(entry, REQUIREMENT_TYPE_PRODUCT);
	} // addProductRequirementEntry
	
	/**
	 * The getters return the stored list itself, or null when no entry of that kind was ever
	 * added, so callers must check for null.
	 */
	public Vector getOSRequirementEntries()
	{
		return(osEntries);
	} // getOSRequirementEntries
	
	public Vector getRAMRequirementEntries()
	{
		return(ramEntries);
	} // getRAMRequirementEntries
	
	public Vector getDiskRequirementEntries()
	{
		return(diskEntries);
	} // getDiskRequirementEntries
	
	public Vector getParamRequirementEntries()
	{
		return(paramEntries);
	} // getParamRequirementEntries
	
	public Vector getRegistryRequirementEntries()
	{
		return(registryEntries);
	} // getRegistryRequirementEntries
	
	public Vector getFileRequirementEntries()
	{
		return(fileEntries);
	} // getFileRequirementEntries

	public Vector getProductRequirementEntries()
	{
		return(productEntries);
	} // getProductRequirementEntries
	
	/**
	 * Two null objects are equal and a null against a non-null is not; otherwise all seven lists
	 * must match, checked in a fixed order and stopping at the first that differs.
	 */
	public static boolean sameRequirements(
		RequirementEntries a, RequirementEntries b)
	{
		boolean bRet = false;
		
		if (a == null && b == null)
		{
			bRet = true;
		} else if (a == null && b != null)
		{
			bRet = false;
		} else if (a != null && b == null)
		{
			bRet = false;
		} else
		{
			Vector aVec = null;
			Vector bVec = null;
	
			aVec = a.getOSRequirementEntries();
			bVec = b.getOSRequirementEntries();
			if (sameRequirements(aVec, bVec) == false)
			{
				// bRet is still false at this point, so this returns false.
				return(bRet);
			} // if the vectors don't compare
			
			aVec = a.getRAMRequirementEntries();
			bVec = b.getRAMRequirementEntries();
			if (sameRequirements(aVec, bVec) == false)
			{
				return(bRet);
			} // if the vectors don't compare
			
			aVec = a.getDiskRequirementEntries();
			bVec = b.getDiskRequirementEntries();
			if (sameRequirements(aVec, bVec) == false)
			{
				return(bRet);
			} // if the vectors don't compare
			
			aVec = a.getParamRequirementEntries();
			bVec = b.getParamRequirementEntries();
			if (sameRequirements(aVec, bVec) == false)
			{
				return(bRet);
			} // if the vectors don't compare
			
			aVec = a.getRegistryRequirementEntries();
			bVec = b.getRegistryRequirementEntries();
			if (sameRequirements(aVec, bVec) == false)
			{
				return(bRet);
			} // if the vectors don't compare
	
			aVec = a.getFileRequirementEntries();
			bVec = b.getFileRequirementEntries();
			if (sameRequirements(aVec, bVec) == false)
			{
				return(bRet);
			} // if the vectors don't compare
	
			aVec = a.getProductRequirementEntries();
			bVec = b.getProductRequirementEntries();
			if (sameRequirements(aVec, bVec) == false)
			{
				return(bRet);
			} // if the vectors don't compare
	
			// Reached only when every one of the seven lists matched.
			bRet = true;
		} // if we need to compare requirements
		
		return(bRet);
	} // sameRequirements
	
// Private methods
	
	private void addRequirmentEntry(RequirementEntry entry, int requirementType)
	{
		// Every case follows the same pattern: create the list on first use, otherwise scan it for
		// a same entry and return without adding if one is found.
		switch (requirementType)
		{
			case REQUIREMENT_TYPE_OS:
			{
				if (osEntries == null)
				{
					osEntries = new Vector();
				} else
				{
					boolean bFound = false;
					OSRequirementEntry osEntry = null;
					int size = osEntries.size();
					for (int iii = 0; iii < size; iii++)
					{
						osEntry = (OSRequirementEntry)osEntries.elementAt(iii);
						// The duplicate scan is linear, so adding n entries of one kind costs
						// about n*n/2 comparisons.
						if (CompareTwoCPKs.sameEntries(osEntry, entry) == true)
						{
							bFound = true;
							break;
						} // if we have a same entry
					} // for each entry
					if (bFound == true)
					{
						return;
					} // if we found a same entry
				} // if we have other entries
				
				osEntries.addElement(entry);
				
				break;
			} // os
			
			case REQUIREMENT_TYPE_RAM:
			{
				if (ramEntries == null)
				{
					ramEntries = new Vector();
				} else
				{
					boolean bFound = false;
					RAMRequirementEntry ramEntry = null;
					int size = ramEntries.size();
					for (int iii = 0; iii < size; iii++)
					{
						ramEntry = 
							(RAMRequirementEntry)ramEntries.elementAt(iii);
						if (CompareTwoCPKs.sameEntries(ramEntry, entry) == true)
						{
							bFound = true;
							break;
						} // if we have a same entry
					} // for each entry
					if (bFound == true)
					{
						return;
					} // if we found a same entry
				} // if we have other entries
				
				ramEntries.addElement(entry);
				
				break;
			} // ram
			
			case REQUIREMENT_TYPE_DISK:
			{
				if (diskEntries == null)
				{
					diskEntries = new Vector();
				} else
				{
					boolean bFound = false;
					DiskRequirementEntry diskEntry = null;
					int size = diskEntries.size();
					for (int iii = 0; iii < size; iii++)
					{
						diskEntry = 
							(DiskRequirementEntry)diskEntries.elementAt(iii);
						if (CompareTwoCPKs.sameEntries(diskEntry, entry) ==
							true)
						{
							bFound = true;
							break;
						} // if we have a same entry
					} // for each entry
					if (bFound == true)
					{
						return;
					} // if we found a same entry
				} // if we have other entries
				
				diskEntries.addElement(entry);
				
				break;
			} // disk
			
			case REQUIREMENT_TYPE_PARAM:
			{
				if (paramEntries == null)
				{
					paramEntries = new Vector();
				} else
				{
					boolean bFound = false;
					SetParamRequirementEntry paramEntry = null;
					int size = paramEntries.size();
					for (int iii = 0; iii < size; iii++)
					{
						paramEntry = 
							(SetParamRequirementEntry)
								paramEntries.elementAt(iii);
						if (CompareTwoCPKs.sameEntries(paramEntry, entry) == 
							true)
						{
							bFound = true;
							break;
						} // if we have a same entry
					} // for each entry
					if (bFound == true)
					{
						return;
					} // if we found a same entry
				} // if we have other entries
				
				paramEntries.addElement(entry);
				
				break;
			} // param
			
			case REQUIREMENT_TYPE_REGISTRY:
			{
				if (registryEntries == null)
				{
					registryEntries = new Vector();
				} else
				{
					boolean bFound = false;
					RegistryRequirementEntry registryEntry = null;
					int size = registryEntries.size();
					for (int iii = 0; iii < size; iii++)
					{
						registryEntry = 
							(RegistryRequirementEntry)
								registryEntries.elementAt(iii);
						if (CompareTwoCPKs.sameEntries(registryEntry, entry) == 
							true)
						{
							bFound = true;
							break;
						} // if we have a same entry
					} // for each entry
					if (bFound == true)
					{
						return;
					} // if we found a same entry
				} // if we have other entries
				
				registryEntries.addElement(entry);
				
				break;
			} // registry
			
			case REQUIREMENT_TYPE_FILE:
			{
				if (fileEntries == null)
				{
					fileEntries = new Vector();
				} else
				{
					boolean bFound = false;
					FileRequirementEntry fileEntry = null;
					int size = fileEntries.size();
					for (int iii = 0; iii < size; iii++)
					{
						fileEntry = 
							(FileRequirementEntry)
								fileEntries.elementAt(iii);
						if (CompareTwoCPKs.sameEntries(fileEntry, entry) == 
							true)
						{
							bFound = true;
							break;
						} // if we have a same entry
					} // for each entry
					if (bFound == true)
					{
						return;
					} // if we found a same entry
				} // if we have other entries
				
				fileEntries.addElement(entry);
				
				break;
			} // file
			
			case REQUIREMENT_TYPE_PRODUCT:
			{
				if (productEntries == null)
				{
					productEntries = new Vector();
				} else
				{
					boolean bFound = false;
					ProductRequirementEntry productEntry = null;
					int size = productEntries.size();
					for (int iii = 0; iii < size; iii++)
					{
						productEntry = 
							(ProductRequirementEntry)
								productEntries.elementAt(iii);
						if (CompareTwoCPKs.sameEntries(productEntry, entry) == 
							true)
						{
							bFound = true;
							break;
						} // if we have a same entry
					} // for each entry
					if (bFound == true)
					{
						return;
					} // if we found a same entry
				} // if we have other entries
				
				productEntries.addElement(entry);
				
				break;
			} // product
			
			// An unknown type adds nothing and raises no error.
			default:
			{
				break;
			} // default
		} // switch on type of requirement
		
	} // addRequirmentEntry
	
	/**
	 * Two null lists match and a null list never matches a non-null one. Order is ignored, so [x,
	 * y] matches [y, x].
	 */
	private static boolean sameRequirements(Vector a, Vector b)
	{
		boolean bRet = false;
		
		if (a == null && b == null)
		{
			bRet = true;
			return(bRet);
		} // if we need to compare vectors
		
		if (a != null && b == null)
		{
			bRet = false;
			return(bRet);
		} else if (a == null && b != null)
		{
			bRet = false;
			return(bRet);
		} // else if we need to compare vectors
		
		// Lists of different sizes can never match, so this skips the element scan.
		if (a.size() != b.size())
		{
			bRet = false;
			return(bRet);
		} // if the requirements don't match
		
		int bSize = b.size();
		RequirementEntry ea = null;
		RequirementEntry eb = null;
		int aSize = a.size();
		// Each entry of a must have a same entry somewhere in b, found by a full scan of b.
		for (int iii = 0; iii < aSize; iii++)
		{
			// Reset for each entry so a match found for an earlier entry does not carry over.
			bRet = false;
			ea = (RequirementEntry)a.elementAt(iii);
			
			for (int jjj = 0; jjj < bSize; jjj++)
			{
				eb = (RequirementEntry)b.elementAt(jjj);
				if (CompareTwoCPKs.sameEntries(ea, eb) == true)
				{
					bRet = true;
					break;
				} // if we have a same entry
			} // for each requirement in the list
			
			if (bRet == false)
			{
				return(bRet);
			} // if we didn't find a match
		} // for each requirement in the list
	
		// Reached only when every entry of a found a match in b.
		return(true);
	} // sameRequirements
	
} // RequirementEntries
