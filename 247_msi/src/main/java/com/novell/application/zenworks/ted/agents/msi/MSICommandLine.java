package com.novell.application.zenworks.ted.agents.msi;

import com.novell.application.zenworks.ted.util.CommandLine;
import com.novell.application.zenworks.ted.util.CommandLineParser;
import com.novell.application.zenworks.ted.util.IndexedList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the options of one MSI command line. m_paramList keeps them in output order: index 0 is
 * the action switch and index 1 is the package name.
 */
public class MSICommandLine extends CommandLine
{
	/**
	 * Parses both strings with MSIParseRule and compares them key by key. Identical strings return
	 * true at once. When chkTransformsAndName is false, the transforms and package name values are
	 * not compared, but both lines must still contain the same keys.
	 */
	public static boolean areEqual(String o1,String o2, boolean chkTransformsAndName)
	{
		if ( o1.equals(o2) )
			return true;

		// the objects were not the same, so it is ok to continue
		MSICommandLine cl1 = new MSICommandLine();
		MSICommandLine cl2 = new MSICommandLine();

		CommandLineParser clp = new CommandLineParser( new MSIParseRule() );
		clp.parse( o1, cl1 );
		clp.parse( o2, cl2 );

		Iterator keys = cl1.getParameterKeys();
		Object key;

		while ( keys.hasNext() )
		{
			key = keys.next();
			String o1Val = cl1.getParameter( key ).toString();
			if ( cl2.hasParameter( key ) )
			{
				String o2Val = cl2.getParameter( key ).toString();
				// Matched keys are removed from cl2 so that the check after the loop finds only
				// keys that o2 has and o1 lacks.
				cl2.removeParameter( key );
				if ( (key.equals(MSIParseRule.MSI_PARAM_TRANSFORMS) || key.equals(MSIParseRule.MSI_PARAM_PACKAGE_NAME) ) && !chkTransformsAndName)
				{
					// do nothing... these are the paramaters we do not need validating
				}
				else if ( !o1Val.equals(o2Val) )
					return false;
			}
			else
				return false;
		}

		// if there are any keys left in cl2, it is also not equal
		if ( cl2.getParameterKeys().hasNext() )
			return false;

		// we have exhausted
		return true;
	}
	
	private IndexedList m_paramList = new IndexedList();
	private IndexedList m_infoList = new IndexedList();

	/**
	 * Also true for repair letters held only in m_infoList, although getParameter reads only
	 * m_paramList.
	 */
	public boolean hasParameter( Object key )
	{
		return m_paramList.containsKey( key )
				|| m_infoList.containsKey( key );
	}
	
	//this will always return non-null
	public String getPackageName()
	{
	   String packName = (String)m_paramList.get(MSIParseRule.MSI_PARAM_PACKAGE_NAME);
	   if ( packName == null )
		   packName = "";
	   
	   return packName;
	}
	
	public Object getParameter( Object key )
	{
		return m_paramList.get( key );
	}
	
	public void removeParameter( Object key )
	{
		m_paramList.remove( key );
		m_infoList.remove( key );
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		for(Object val: m_paramList)
		{
			sb.append( val.toString() );
			sb.append( " " );
		}
		
		return sb.toString();
	}
	
	/**
	 * Here key is the raw token and value is the parse rule key. An action switch gets the current
	 * package name as its second token, which matches the count of 2 from getNumOptions. For
	 * example, "/i" with package "a.msi" gives ["/i", "a.msi"].
	 */
	public void addParameter( Object key, Object value )
	{
		ArrayList params = new ArrayList();
		params.add( key );
		
		if ( value.equals( MSIParseRule.MSI_PARAM_INSTALL)
				|| value.equals(MSIParseRule.MSI_PARAM_REPAIR)
				|| value.equals(MSIParseRule.MSI_PARAM_UNINSTALL)
				|| value.equals(MSIParseRule.MSI_PARAM_PATCH)
				|| value.equals(MSIParseRule.MSI_PARAM_ADMINISTRATIVE))
			params.add( getPackageName() );
		
		addParameter( params, value );
	}
	
	public void addParameter( List paramList, Object key )
	{
		MSIParseRule rule = new MSIParseRule();
		
		// if it isn't the correct # of params, store the raw parameter string
		// and be sure the info isn't added
		if ( paramList.size() != rule.getNumOptions((String)key)
				&& rule.getNumOptions((String)key) != -1 ) 
		{
			m_paramList.add(makeParamString(paramList), key);
			return;
		}
		
		// Every action key has a count of 2, so paramList.get(1) exists here. Slots 0 and 1 are
		// what getUserDefinedParameters and getNonUserDefinedParameters depend on.
		if ( key.equals( MSIParseRule.MSI_PARAM_INSTALL )
				|| key.equals( MSIParseRule.MSI_PARAM_UNINSTALL )
				|| key.equals( MSIParseRule.MSI_PARAM_REPAIR )
				|| key.equals( MSIParseRule.MSI_PARAM_PATCH )
				|| key.equals( MSIParseRule.MSI_PARAM_ADMINISTRATIVE ) )
		{
			// there can only be one of these at a time, so make sure
			// it is the only one left
			m_paramList.remove( MSIParseRule.MSI_PARAM_PATCH );
			m_paramList.remove( MSIParseRule.MSI_PARAM_INSTALL );
			m_paramList.remove( MSIParseRule.MSI_PARAM_UNINSTALL );
			m_paramList.remove( MSIParseRule.MSI_PARAM_REPAIR );
			// The old name is removed too, so inserting at index 1 does not leave two NAME
			// entries.
			m_paramList.remove( MSIParseRule.MSI_PARAM_PACKAGE_NAME );
			m_paramList.remove( MSIParseRule.MSI_PARAM_ADMINISTRATIVE );
			
			// now add this in and the package name
			m_paramList.add(0, paramList.get(0), key );
			m_paramList.add(1, paramList.get(1), MSIParseRule.MSI_PARAM_PACKAGE_NAME);
		}
		else if ( key.equals( MSIParseRule.MSI_INFO_CHECKSUM )
				|| key.equals( MSIParseRule.MSI_INFO_COMP_REG )
				|| key.equals( MSIParseRule.MSI_INFO_DIFFERENT_VERSION )
				|| key.equals( MSIParseRule.MSI_INFO_EQUAL_OLDER_VERSION )
				|| key.equals( MSIParseRule.MSI_INFO_FORCEALL )
				|| key.equals( MSIParseRule.MSI_INFO_MISSING_FILE )
				|| key.equals( MSIParseRule.MSI_INFO_OLDER_VERSION )
				|| key.equals( MSIParseRule.MSI_INFO_RECACHE )
				|| key.equals( MSIParseRule.MSI_INFO_SHORTCUTS)
				|| key.equals( MSIParseRule.MSI_INFO_USER_REG) )
		{
			// they want to add the same parameter to the -f list, so do that
			String oldStuff = (String)m_paramList.get(MSIParseRule.MSI_PARAM_REPAIR);
			if ( oldStuff == null || oldStuff.equals( "" ) )
				oldStuff = "/f";
			
			String newStuff = oldStuff + makeParamString(paramList);
			
			m_paramList.remove(MSIParseRule.MSI_PARAM_REPAIR);
			m_paramList.remove(MSIParseRule.MSI_PARAM_INSTALL);
			m_paramList.remove(MSIParseRule.MSI_PARAM_UNINSTALL);
			m_paramList.remove(MSIParseRule.MSI_PARAM_PATCH);
			m_paramList.remove(MSIParseRule.MSI_PARAM_ADMINISTRATIVE);
			m_paramList.add( 0, newStuff, MSIParseRule.MSI_PARAM_REPAIR); // have to put it first and remove the previous
                        														// thats okay, since it is the list of /f params
			
			// and also tell it what was added...
			m_infoList.add(makeParamString(paramList), key);
		}
		else if ( key.toString().toLowerCase().indexOf(".msi") != -1 || key.toString().toLowerCase().indexOf(".msp") != -1  ) 
		{
			// make sure we do have a package name, and if not
			// add in the file name as the package name
			if ( getPackageName() == null || getPackageName().equals("") )
				m_paramList.add(key, MSIParseRule.MSI_PARAM_PACKAGE_NAME);
		}
		else if ( key.equals(MSIParseRule.MSI_PARAM_PACKAGE_NAME ) )
		{
			m_paramList.remove(MSIParseRule.MSI_PARAM_PACKAGE_NAME);
			// The package name always sits at index 1, with forward slashes turned into
			// backslashes.
			m_paramList.add(1, makeParamString(paramList).replace('/','\\'), key);
		}
		else
		{
			// don't know what it is, so remove it and then add it back in to get it on the end
			m_paramList.remove(key);
		
			// just make sure this gets in
			m_paramList.add( makeParamString(paramList), key );
		}
		
		// Each character after the "/f" prefix of the first token is stored lowercased in
		// m_infoList as both key and value. For example, "/fOmu" gives "o", "m" and "u".
		if (  key.equals( MSIParseRule.MSI_PARAM_REPAIR ) )
		{
			// parse the -f value and populate the infoList
			String par = (String)paramList.get(0);
			par = par.substring(2);
			int charCount = 0;
			for(charCount = 0; charCount<par.length()-1; charCount++)
			{
				String infoVal = par.substring(charCount,charCount+1);
				m_infoList.add( infoVal.toLowerCase(), infoVal.toLowerCase() );
			}
			String infoVal = par.substring(charCount);
			m_infoList.add( infoVal.toLowerCase(), infoVal.toLowerCase() );
		}
	}
	
	/**
	 * Returns the entries after index 1, each followed by a space. The quiet and transforms
	 * entries are skipped because getNonUserDefinedParameters returns them.
	 */
	public String getUserDefinedParameters()
	{
		StringBuffer sb = new StringBuffer();

		Iterator keys = m_paramList.getKeys();
		while(keys.hasNext())
		{
			Object key = keys.next();
			int index = m_paramList.indexOfKey( key );
			if ( index != 0 && index != 1 && index != -1 )  // don't count the package name, install, etc....
			{
				if ( !key.equals( MSIParseRule.MSI_PARAM_QUIET ) && !key.equals(MSIParseRule.MSI_PARAM_TRANSFORMS) )
					sb.append(m_paramList.get(index) + " ");
			}
		}
		
		return sb.toString();
	}
	
	public String getNonUserDefinedParameters()
	{
		StringBuffer sb = new StringBuffer();
		
		Iterator keys = m_paramList.getKeys();
		// With fewer than two entries there is no action and package pair to emit.
		if ( m_paramList.size() < 2 )
			return "";

		// else contains a /i , or /p etc....
		
		// add the /i and the package name on
		sb.append(m_paramList.get(0).toString() + " ");
		sb.append(m_paramList.get(1).toString() + " ");
		
		if ( m_paramList.containsKey( MSIParseRule.MSI_PARAM_QUIET ) )
			sb.append(m_paramList.get(MSIParseRule.MSI_PARAM_QUIET) + " ");
		
		if ( m_paramList.containsKey(MSIParseRule.MSI_PARAM_TRANSFORMS) )
			sb.append( m_paramList.get(MSIParseRule.MSI_PARAM_TRANSFORMS) );
		
		return sb.toString();
	}
	
	/**
	 * Builds one entry such as TRANSFORMS="a.mst;b.mst". An empty list leaves any existing
	 * transforms entry unchanged.
	 */
	public void setTransforms(TransformList newList)
	{
		Iterator iter = newList.iterator();
		StringBuffer paramStr = new StringBuffer( "TRANSFORMS=\"" );
		boolean isFirst = true;
		while ( iter.hasNext() )
		{
			if ( !isFirst )
				paramStr.append(";");

			paramStr.append(iter.next());
			isFirst = false;
		}
		paramStr.append("\"");

		if ( !isFirst )
		{
			// just replace it with the new string
			m_paramList.remove( MSIParseRule.MSI_PARAM_TRANSFORMS );
			m_paramList.add( paramStr.toString(), MSIParseRule.MSI_PARAM_TRANSFORMS);
		}

	}
	Iterator getParameterKeys()
	{
		return m_paramList.getKeys();
	}
	
	/**
	 * Joins tokens with single spaces, so ["/i", "a.msi"] becomes "/i a.msi". The list must not be
	 * empty, because deleteCharAt(-1) throws.
	 */
	private String makeParamString( List paramList )
	{
		StringBuffer sb = new StringBuffer();
		Iterator iter = paramList.iterator();
		while ( iter.hasNext() )
		{
			sb.append( (String)iter.next() );
			sb.append( " " );
		}
		
		sb.deleteCharAt(sb.length()-1);
		
		return sb.toString();
	}
}
