/*
 * Checks and applies Windows registry requirements described by key, value and requirement entry
 * objects, working through NativeRegistryKey. Paths written as \\ROOT\sub\key are split into a
 * root name, which is mapped to a predefined hive handle, and a subkey path. The search methods
 * report whether a key exists, whether a value exists, or whether stored data matches expected
 * bytes, and turn a RegistryException into false. The process methods create or delete keys, and
 * set, reset or delete values, according to the entry's flags. The access flags and options given
 * at construction feed key creation and the comparison and value-writing paths, and iDefineKey is
 * set by the requirement search before the data comparison reads it.
 */
package com.novell.application.servman.services.registry;

import com.novell.application.servman.services.SystemOS;
import com.novell.application.zenworks.services.cmf.RegKeyEntry;
import com.novell.application.zenworks.services.cmf.RegValueEntry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;

import java.util.StringTokenizer;
import java.util.Vector;

public class RegEntryProcessor
{
	int hKey;
	/**
	 * Access mask passed when keys are opened for comparison or value writes and when keys are
	 * created.
	 */
	int iAccessFlags;
	/**
	 * Options passed to NativeRegistryKey.create when a key is created.
	 */
	int iOptions;
	int m_EntryType;
	int m_Constraint;
	int m_DataType;
	String m_Key;
	String m_Value;
	int m_Data;
	/**
	 * Hive handle; starts at HKEY_LOCAL_MACHINE and is replaced by each
	 * RegSearchEntry(RegistryRequirementEntry) call with the root parsed from the entry's key.
	 */
	int iDefineKey;
	boolean open = true;
	
	public RegEntryProcessor(int _hKey, int _iAccessFlags, int _iOptions)
	{
		hKey = _hKey; 
    	iAccessFlags = _iAccessFlags; 
    	m_EntryType = 0;
    	m_Constraint = 0;
    	m_DataType = 0;
    	m_Data = 0;
    	iDefineKey = 0x80000002; // HKEY_LOCAL_MACHINE
    	iOptions = _iOptions;
	}
	
	protected void finalize() throws Exception
	{
	}

	/**
	 * Opens the hive held in iDefineKey and looks up pcName beneath it; a missing or inaccessible
	 * key surfaces as a RegistryException to the caller.
	 */
	private void RegComparesKey(int iHive, String pcName)
		throws RegistryException
	{
		NativeRegistryKey regKey = null;
		regKey = new NativeRegistryKey(iDefineKey, iAccessFlags);
		regKey.lookup(pcName, iAccessFlags);
	}
	
	/**
	 * Opens the entry's subkey under iHive and compares the named value's raw bytes with the
	 * expected data; an open or read failure yields false.
	 */
	private boolean RegComparesData(int iHive, RegistryRequirementEntry registryrequiremententry1)
	{
		boolean flag = false;
		NativeRegistryKey regKey = null;
		String pcRegKey = registryrequiremententry1.m_Key;
		String pszRoot = GetRootKeyString(pcRegKey);
		String pcSubKey = GetKeyStringAfterRoot(pcRegKey);
		
		try 
		{
		
			switch (registryrequiremententry1.m_DataType)
			{
				// Expected bytes are compared as text, ignoring case, against the stored bytes cut
				// at the first zero, so stored 'A','b',0 matches expected "aB".
				case 2: // '\002'
					regKey = new NativeRegistryKey(iHive, pcSubKey, iAccessFlags);
					flag = (new String(registryrequiremententry1.m_Data)).equalsIgnoreCase(myMakeString(regKey.getBinaryValue(registryrequiremententry1.m_Name)));
					break;
		
				case 9: // '\t'
					regKey = new NativeRegistryKey(iHive, pcSubKey, iAccessFlags);
					// Rewrites the entry's own data array in place, so expected "x\ny" becomes
					// x,0,y before the exact byte comparison.
					replaceEndOfLineWithZero(registryrequiremententry1.m_Data);
					flag = isTwoBinaryArraysEqual(registryrequiremententry1.m_Data, regKey.getBinaryValue(registryrequiremententry1.m_Name));
					break;

				default:
					regKey = new NativeRegistryKey(iHive, pcSubKey, iAccessFlags);
					flag = isTwoBinaryArraysEqual(registryrequiremententry1.m_Data, regKey.getBinaryValue(registryrequiremententry1.m_Name));
					break;
			}
		}
		catch (RegistryException e)
		{
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Collects chars up to the first zero byte, so bytes 'a','b',0,'c' give "ab". Without a zero
	 * byte, collection stops at the end of the array.
	 */
	private static String myMakeString ( byte [] inByte )
	{
		String retString = new String();
		String tempStr = new String(inByte);
		
		
		for(int i=0; i<inByte.length ;i++)
		{
			if(inByte[i] == 0)
				break;
			Byte tempByte = new Byte(inByte[i]);
			retString = retString.concat(String.valueOf(tempStr.charAt(i)));
		}
		
		return retString;
	}
	
	private void replaceEndOfLineWithZero(byte[] data)
	{
		if (data != null)
		{
			for (int i=0; i<data.length; i++)
			{
				if (data[i] == '\n')
				{ 
					data[i] = 0;
				}
			}
		}
	}
	
	/**
	 * Two nulls count as equal and exactly one null as unequal; otherwise the lengths and every
	 * byte must match, so {1,2} and {1,2,0} differ.
	 */
	private boolean isTwoBinaryArraysEqual(byte[] b1, byte[] b2)
	{
		if (b1 == null && b2 == null) return true;
		else if (b1 == null && b2 != null) return false;
		else if (b1 != null && b2 == null) return false;
		else if (b1.length != b2.length) return false;
		
		for (int i=0; i<b1.length; i++)
		{
			if (b1[i] != b2[i]) return false;
		}
		return true;
	}
	
	/**
	 * Writes the entry's data under pcValName using the setter chosen by m_iSubType; subtypes 7,
	 * 8, 10, 11, 12 and any unlisted one throw "Not a valid type".
	 */
	private void RegSetValue(NativeRegistryKey regKey, RegValueEntry regvalueentry, String pcValName)
		throws RegistryException
	{
		boolean flag = false;
	
		switch (regvalueentry.m_iSubType)
		{
			case 3: // '\003'
				regKey.setIntValue(pcValName, regvalueentry.getDataInt());
				break;
			case 4: // '\004'
				regKey.setDefaultValue(regvalueentry.getDataString());
				break;
	
			case 9: // '\t'
	  			String as[] = (String[])null;
				// decompose_string
				try 
				{
					as = decomposeString(regvalueentry.getDataString());
				}
				catch (Exception e)
				{
					throw new RegistryException();
				}
				
	  			// A failure to split the text, or an empty result, becomes a RegistryException so
	  			// that nothing is written.
	  			if(as == null)
	  				throw new RegistryException();
					regKey.setMultiStringValue(pcValName, as, 7);
				break;
	
			case 7: // '\007'
			case 8: // '\b'
			case 10: // '\n'
			case 11: // '\013'
			case 12: // '\f'
				flag = true;
				break;
	
			case 2: // '\002'
				// Empty text is replaced by a single space, and the entry itself is changed
				// through setData.
				if (regvalueentry.getDataString().length() == 0)
					regvalueentry.setData(" ");
				regKey.setStringValue(pcValName, regvalueentry.getDataString(), 1);
				break;
	
			case 6: // '\006'
				regKey.setStringValue ( pcValName, regvalueentry.getDataString(), 2 );
				break;
	
			case 1: // '\001'
				regKey.setBinaryValue(pcValName, regvalueentry.m_Data);
				break;
	
			default:
				flag = true;
				break;
		}
		
		if (flag) 
			throw new RegistryException("Not a valid type");
	}
	
	/**
	 * Splits on newlines when the text contains any, and otherwise on
	 * RegConst.MULTI_STRING_DELIM_NULL_CHAR. StringTokenizer drops empty pieces, so "a\n\nb" gives
	 * {"a","b"}, and input made only of delimiters throws.
	 */
	private static String[] decomposeString(String pcInputString)
		throws Exception
	{
		String pcDelim = "\n";
		String pcNULL = RegConst.MULTI_STRING_DELIM_NULL_CHAR;
		boolean flag = false;
		if(pcInputString.indexOf("\n") != -1)
			flag = true;
		String pcDelimThatWasFound = null;
		if(flag)
			pcDelimThatWasFound = pcDelim;
		else
			pcDelimThatWasFound = pcNULL;
		if(pcInputString == null || pcDelimThatWasFound == null)
			throw new Exception();
		Vector vec = new Vector();
		StringTokenizer stringTokenizer;
		for(stringTokenizer = new StringTokenizer(pcInputString, pcDelimThatWasFound); stringTokenizer.hasMoreTokens();)
			vec.addElement(stringTokenizer.nextToken());
	
		int iNumTokens;
		
		if((iNumTokens = vec.size()) > 0)
		{
			String strMultiSz[] = new String[iNumTokens];
			for(int j = 0; j < iNumTokens; j++)
			{
				strMultiSz[j] = (String)vec.elementAt(j);
			}
	
			return strMultiSz;
		}
		else
		{
			throw new Exception();
		}
	}
	
	/**
	 * Opens the value's key with the entry's own flags as access. A "(Default)" name counts as
	 * present unless it reads back as RegConst.DEFAULT_EMPTY_STRING; any other name counts as
	 * present when a binary read returns non-null.
	 */
	public boolean RegSearchEntry(RegValueEntry regvalueentry)
	{
		boolean flag = false;
		NativeRegistryKey regKey = null;
		String tempKey = regvalueentry.m_Key;
		String pszRoot = GetRootKeyString(tempKey);
		String keyString = GetKeyStringAfterRoot(tempKey);
	    try { 
		    regKey = new NativeRegistryKey(GetRootKeyFromString(pszRoot), keyString, regvalueentry.m_Flags);
		    if(regvalueentry.m_Name.equalsIgnoreCase("(Default)"))
			{
	       		// It's going to be a string
	       		try
	       		{
	       			String defaultValue = regKey.getDefaultValue();
	       			if (defaultValue.equalsIgnoreCase(RegConst.DEFAULT_EMPTY_STRING))
	       				flag = false;
	       			else
	       				flag = true;
	       		}
	       		catch (RegistryException e)
	       		{
	       			// Key Doesn't exist
	       			flag = false;
	       		}
			}
			else
			{
	       		// Could be anything
	       		// But lets try to get the value as a binary
	       		{
					byte[] bData = regKey.getBinaryValue(regvalueentry.m_Name);
					if (bData != null) flag = true;
					else flag = false;
	    		}
			}
	    }
	    catch (RegistryException e)
	    {
	       	flag = false;
	    } 
	    return flag;
	}
	
	/**
	 * Reports only whether the named key can be opened with the entry's flags.
	 */
	public boolean RegSearchEntry(RegKeyEntry regkeyentry)
	{
		boolean flag = false;
		NativeRegistryKey regKey = null;
		String pcRegKey = regkeyentry.m_Name;
		String pszRoot = GetRootKeyString(pcRegKey);
		String keyStr = GetKeyStringAfterRoot(pcRegKey);
		try
		{
			regKey = new NativeRegistryKey(GetRootKeyFromString(pszRoot), keyStr, regkeyentry.m_Flags);
			flag = true;
	    }
	    catch (RegistryException e)
	    {
	       	flag = false;
	    }
	    return flag;
	}
	public boolean RegSearchEntry(RegistryRequirementEntry registryrequiremententry1)
	{
		boolean flag = false;
		// Stores the root first, because the data comparison below reads iDefineKey as its hive.
		iDefineKey = GetRootKeyFromString(GetRootKeyString(registryrequiremententry1.m_Key));
		
		// Entry type 1 tests that the key exists, 2 that the value exists, and 3 that the data
		// matches; any other type returns false.
		switch (registryrequiremententry1.m_EntryType)
		{
			case 1: // '\001'
				RegKeyEntry regkeyentry = new RegKeyEntry(registryrequiremententry1.m_Key, 1);
				flag = RegSearchEntry(regkeyentry);
				break;
			case 2: // '\002'
		    	RegValueEntry regvalueentry = new RegValueEntry(mapRequirmentSubTypeToRegValueSubType(registryrequiremententry1.m_DataType), 
		    			                                        registryrequiremententry1.m_Key, registryrequiremententry1.m_Name, 
		    			                                        1);
		    	flag = RegSearchEntry(regvalueentry);
		    	break;
			case 3: // '\003'
				flag = RegComparesData(iDefineKey, registryrequiremententry1);
				break;
	    }
	
		return flag;
	}
	
	/**
	 * Subtypes 1, 2, 3, 6 and 9 keep their number; every other subtype, including 0, becomes 1.
	 */
	public static int mapRequirmentSubTypeToRegValueSubType(int requirementType)
	{
		int regValueType = 1;
		switch(requirementType)
		{
			case 1:
				regValueType = 1;
				break;
			case 2:
				regValueType = 2;
				break;
			case 3:
				regValueType = 3;
				break;
			case 6:
				regValueType = 6;
				break;
			case 9:
				regValueType = 9;
				break;
			default:
				regValueType = 1;
				break;
		}
		
		return regValueType;
	}

	/**
	 * Flags 1 to 3 create the subkey and flag 4 deletes it; other flags do nothing and return
	 * true. A failure to open the hive is thrown, because it happens before the try, whereas
	 * create or delete failures return false.
	 */
	public boolean RegProcessEntry(RegKeyEntry regkeyentry)
	    throws RegistryException
	{
		boolean flag = true;
		int iHive = 0x80000002; // HKEY_LOCAL_MACHINE
		String pcRegKey = regkeyentry.m_Name;
		String pszRoot = GetRootKeyString(pcRegKey);
		String pcSubKey = GetKeyStringAfterRoot(pcRegKey);
		iHive = GetRootKeyFromString(pszRoot);
		    
		NativeRegistryKey regKey = new NativeRegistryKey(iHive , 0);
		try
		{
		    switch(regkeyentry.m_Flags) {
		    case 1: // '\001'
		    case 2: // '\002'
		    case 3: // '\003'
		    	regKey.create(pcSubKey, iOptions, iAccessFlags);
		        break;
	
		    case 4: // '\004'
		    	regKey.delete(pcSubKey);
		        break;
	
		    default:
		        break;
	
		    }
		}
		catch (RegistryException ep)
		{
			flag = false;
		}
		
		return flag;
	}
	
	public boolean RegProcessEntry(RegValueEntry regvalueentry)
	    throws RegistryException
	{
		boolean flag = true;
		NativeRegistryKey regKey1 = null;
		int iHive = 0x80000002; // HKEY_LOCAL_MACHINE
		String pcRegKey = regvalueentry.m_Key;
		String pszRoot = GetRootKeyString(pcRegKey);
		String pcSubKey = GetKeyStringAfterRoot(pcRegKey);
		String pcValue;
	    if(pcSubKey.length() > 0)
	    	pcValue = pcSubKey + "\\" + regvalueentry.m_Name;
	    else
	    	pcValue = regvalueentry.m_Name;
	    	// Runs on both paths above, not only when the subkey is empty.
	    	iHive = GetRootKeyFromString(pszRoot);
		NativeRegistryKey regKey = new NativeRegistryKey(iHive, iAccessFlags);
		try {
		
		    switch(regvalueentry.m_Flags) {
		    case 1: // '\001'
		    case 2: // '\002'
		        // Flags 1 and 2 create the subkey, or open it if it already exists, before
		        // writing; with no subkey the value is written directly under the hive.
		        if(!pcSubKey.equals(""))
		        {
		        	regKey1 = (NativeRegistryKey)regKey.create(pcSubKey, iOptions);
		        	RegSetValue(regKey1, regvalueentry, regvalueentry.m_Name);
		        } else
		        {
		        	RegSetValue(regKey, regvalueentry, regvalueentry.m_Name);
		        }
		        break;
	
		    // Flag 3 writes into an existing subkey only, so a missing key ends in false.
		    case 3: // '\003'
		        if(!pcSubKey.equals(""))
		            regKey1 = new NativeRegistryKey(iHive,pcSubKey, iAccessFlags);
		        else
		            regKey1 = regKey;
		        RegSetValue(regKey1, regvalueentry, regvalueentry.m_Name);
		        break;
	
		    case 4: // '\004'
		        if(!pcSubKey.equals(""))
		            regKey1 = new NativeRegistryKey(iHive,pcSubKey, iAccessFlags);
		        else 
		            regKey1 = regKey;
		        // The default value is reset rather than deleted: the entry's data is replaced by
		        // the bytes of RegConst.DEFAULT_EMPTY_STRING and written through the entry's
		        // subtype.
		        if(regvalueentry.m_Name.equalsIgnoreCase("(Default)"))
		        {
		            byte bString[] = new String(RegConst.DEFAULT_EMPTY_STRING).getBytes();
		            regvalueentry.m_Data = new byte[bString.length];
		            System.arraycopy(bString, 0, regvalueentry.m_Data, 0, bString.length);
		            RegSetValue(regKey1, regvalueentry, regvalueentry.m_Name);
		        }
		        else
		        {
		            regKey1.deleteValue(regvalueentry.m_Name);
		        }
		        break;
		    }
		}
		catch (RegistryException ep)
		{
			flag = false;
		}
		
		return flag;
	}

	/**
	 * Matches the root name ignoring case; an empty or unrecognised name falls back to
	 * HKEY_LOCAL_MACHINE.
	 */
	public static int GetRootKeyFromString(String pszRoot)
	{
		int iRootKey = 0x80000002; // HKEY_LOCAL_MACHINE
		if (pszRoot.equalsIgnoreCase("HKEY_LOCAL_MACHINE"))
			iRootKey = 0x80000002;
		else if (pszRoot.equalsIgnoreCase("HKEY_DYN_DATA"))
			iRootKey = 0x80000006;
		else if (pszRoot.equalsIgnoreCase("HKEY_PERFORMANCE_DATA"))
			iRootKey = 0x80000004;
		else if (pszRoot.equalsIgnoreCase("HKEY_CURRENT_USER"))
			iRootKey = 0x80000001;
		else if (pszRoot.equalsIgnoreCase("HKEY_CLASSES_ROOT"))
			iRootKey = 0x80000000;
		else if (pszRoot.equalsIgnoreCase("HKEY_USERS"))
			iRootKey = 0x80000003;
		else if (pszRoot.equalsIgnoreCase("HKEY_CURRENT_CONFIG"))
			iRootKey = 0x80000005;
	
		return iRootKey;
	}
	
	/**
	 * With a double backslash, the text between it and the next single backslash is returned, so
	 * \\HKEY_USERS\S\T gives "HKEY_USERS". Without one, the result depends on SystemOS.getOSID():
	 * "hkey_local_machine" when it returns 1, and "" otherwise.
	 */
	public static String GetRootKeyString(String path)
	{
		final String szSlash = "\\\\";
		
		int marker1 = path.indexOf(szSlash);
	
		if (marker1 == -1)
		{
			if (SystemOS.getOSID() == 1)
				return "hkey_local_machine";
			else
				return "";
		}
	
		int marker2 = path.indexOf("\\", marker1+2);
		if(marker2 != -1)
			return path.substring(marker1+2, marker2);
		else
			return path.substring(marker1+2, path.length());
	}
	
	/**
	 * For \\HKEY_USERS\S\T this returns "S\T", and for \\HKEY_USERS it returns "". A path without
	 * a double backslash is returned whole, minus one leading backslash if it has one.
	 */
	public static String GetKeyStringAfterRoot(String path)
	{
		final String szSlash = "\\\\";
	
		int marker1 = path.indexOf(szSlash);
	
		if (marker1 == -1)
		{
			if (path.indexOf('\\') == 0)
			{
				return path.substring(1, path.length());
			}
			else
			{
				return path;
			}
		}
	
		int marker2 = path.indexOf("\\", marker1+2);
		if(marker2 != -1)
			return path.substring(marker2+1, path.length());
		else
			return "";
	}
	
	/**
	 * Translates the entry's subtype into a second numbering, for example 1→3, 2→1 and 3→4;
	 * subtype 4 and any unlisted one give 11.
	 */
	public static int GetRegValueSubTypeFromCMF(RegValueEntry aValueEntry)
	{
		int iCMFSubType = 11;
		switch(aValueEntry.m_iSubType)
		{	case 1:
				iCMFSubType = 3;
				break;
			case 2:
				iCMFSubType = 1;
				break;
			case 3:
				iCMFSubType = 4;
				break;
			case 5:
				iCMFSubType = 0;
				break;
			case 6:
				iCMFSubType = 2;
				break;
			case 7:
				iCMFSubType = 5;
				break;
			case 8:
				iCMFSubType = 6;
				break;
			case 9:
				iCMFSubType = 7;
				break;
			case 10:
				iCMFSubType = 8;
				break;
			case 11:
				iCMFSubType = 9;
				break;
			case 12:
				iCMFSubType = 10;
				break;
			default:
				iCMFSubType = 11;
				break;
		}
		return iCMFSubType;
	}
}
