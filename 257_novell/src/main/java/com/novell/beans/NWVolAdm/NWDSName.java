package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWBeanException;

//------------------------------------------------------------------------------
// class NWDSName - a name is the structure abstraction for JNDI name params
//
//	A Name is an ordered sequence of components.
//	A compound name is one in which the components are spread out
//	over a multi-level naming system. A composite name is a sequence of
//	component names that spans multiple naming systems.
//
// For the JNDI, we are making an NDS tree a simulated naming system in
// order to be able to use this NWDSName class, so we need to a pseudo-prefix
// onto objects, for instance: NDS:<treeName>\<orgName>.<countryName>
//
//------------------------------------------------------------------------------
public class NWDSName implements Cloneable
{
	// constants used in various places
	public static final String PREFIX = "NDS:\\\\";

	//private implementation variables
	private String[]	cNameArr;
	/**
	 * Only the first compCount entries of cNameArr are components. An empty name keeps a
	 * one-element array holding "", so the array can be longer than the count.
	 */
	private int		compCount;

	//--------------------------------------------------------------------------
	// method startsWithIgnoreCase - static method to determine if string begins
	//	with prefix
	//--------------------------------------------------------------------------
	static boolean startsWithIgnoreCase(String aStr, String prefixStr)
	{
		int i=0;

		// Compares one character at a time, ignoring case. An empty prefix always matches.
		for (i = 0; i < prefixStr.length() && i < aStr.length(); i++)
		{
			if (!aStr.substring(i, i+1).equalsIgnoreCase(prefixStr.substring(i, i+1)))
			{
				return(false);
			}
		}

		// The loop also stops when aStr runs out, and a shorter aStr cannot start with the prefix.
		// So ("nd", "NDS:") gives false.
		if (i < prefixStr.length())
		{
			return(false);
		}

		return(true);
	}

	//--------------------------------------------------------------------------
	// default constructor - creates an empty name
	//--------------------------------------------------------------------------
	public NWDSName()
	{
		this.cNameArr = new String[1];
		this.cNameArr[0] = new String("");
		this.compCount = 0;
	}

	//--------------------------------------------------------------------------
	// constructor that builds string from NDS components
	//--------------------------------------------------------------------------
	public NWDSName(String treeName, String contextName)
		throws NWBeanException
	{
		// The context components are reversed and rejoined with dots, so context "OU=a.O=b"
		// becomes tree\O=b.OU=a and parses as tree, O=b, OU=a. getJNDIContextString turns that
		// back into "OU=a.O=b".
		String[] compArr = extractComponents(contextName);

		if (compArr == null || compArr.length == 0)
			initialize(NWDSName.PREFIX + treeName);
		else
		{
			String newCtxName = "";
			for (int i = compArr.length-1; i >= 0; --i)
			{
				if (i < compArr.length-1)
					newCtxName = newCtxName + ".";
				newCtxName = newCtxName + compArr[i];
			}
			initialize(NWDSName.PREFIX + treeName + "\\" + newCtxName);
		}
	}

	//--------------------------------------------------------------------------
	// constructor that takes a (already complete) name string
	//--------------------------------------------------------------------------
	public NWDSName(String componentStr)
		throws NWBeanException
	{
		initialize(componentStr);
	}

	//--------------------------------------------------------------------------
	// method initialize - parses the name string and therefore can throw the
	//	proper exceptions
	//--------------------------------------------------------------------------
	protected void initialize(String componentStr)
		throws NWBeanException
	{
		// State is reset first, so if parsing throws, the object is left as an empty name.
		this.cNameArr = new String[1];
		this.cNameArr[0] = new String("");
		this.compCount = 0;

		// Only the exact prefix (NDS: plus two backslashes, any case) is rejected here. "NDS:"
		// alone, or with one backslash, reaches the loop below and fails there instead.
		if (componentStr == null || componentStr.length() == 0)
			throw new NWBeanException("context name is null or length is zero");
		else if (componentStr.equalsIgnoreCase(this.PREFIX))
			throw new NWBeanException("tree name and/or context must be specified.");

		String tempStr = this.PREFIX;

		// Any number of backslashes after "NDS:" is skipped, including none, so NDS:tree and
		// NDS:\\tree parse the same.
		if (startsWithIgnoreCase(componentStr, "NDS:"))
		{
			// skip the backslashes that follow "NDS:"
			int i = "NDS:".length();
			// '\0' is used when nothing follows "NDS:". It is not a backslash, so the loop does
			// not run and the check below throws.
			char tempChar = (i < componentStr.length()) ? componentStr.charAt(i) : '\0';
			while ((i < componentStr.length()) && tempChar == '\\')
			{
				++i;
				if (i < componentStr.length())
					tempChar = componentStr.charAt(i);
			}
			if (i >= componentStr.length())
				throw new NWBeanException("Invalid prefix for name.");

			tempStr = componentStr.substring(i, componentStr.length());
		}
		else
			tempStr = componentStr;

		// After the prefix is removed the string is never empty, so at least one component is
		// counted.
		this.compCount = countComponents(tempStr);
		this.cNameArr = extractComponents(tempStr, this.compCount);
		if (this.cNameArr == null || this.cNameArr.length == 0)
		{
			this.cNameArr = new String[1];
			this.cNameArr[0] = tempStr;
		}
	}

	//--------------------------------------------------------------------------
	// method countComponents - returns a count of the number of components
	//	in the specified string
	//--------------------------------------------------------------------------
	protected int countComponents(String aCtxStr)
	{
		if (aCtxStr.length() == 0)
			return(0);

		int i = 0;
		int cIdx = 1;
		int cCount = 1;
		// A later backslash wins over an earlier "/" or ".", because "/" and "." are searched only
		// when no further backslash exists. So "a.b\c" counts 2 and "tree\O=b.OU=a" counts 3. A
		// match at index 0 counts as no match.
		while(cIdx > 0)
		{
			cIdx = aCtxStr.indexOf("\\", i+1);
			if (cIdx <= 0)
			{
				cIdx = aCtxStr.indexOf("/", i+1);
				if (cIdx <= 0)
					cIdx = aCtxStr.indexOf(".", i+1);
			}
			if (cIdx > 0)
				++cCount;
			i = cIdx;
		}

		return(cCount);
	}

	//--------------------------------------------------------------------------
	// method extractComponents - for when you don't know the number of
	//	components
	//--------------------------------------------------------------------------
	protected String[] extractComponents(String aCtxStr)
	{
		int compCount = countComponents(aCtxStr);
		return extractComponents(aCtxStr, compCount);
	}

	//--------------------------------------------------------------------------
	// method extractComponents
	//--------------------------------------------------------------------------
	protected String[] extractComponents(String aCtxStr, int compNum)
	{
		// A count of zero or less gives null, not an empty array, and callers check for both.
		if (compNum <= 0)
			return (String[]) null;

		String[] compArr = new String[compNum];
		int i = 0;
		int cIdx = 0;
		int cIdx2 = 1;
		// Splits with the same search order as countComponents, so "tree\O=b.OU=a" gives tree,
		// O=b, OU=a and "a.b\c" gives "a.b", "c". The text after the last separator is added after
		// the loop.
		while(cIdx2 > 0)
		{
			cIdx2 = aCtxStr.indexOf("\\", cIdx+1);
			if (cIdx2 <= 0)
			{
				cIdx2 = aCtxStr.indexOf("/", cIdx+1);
				if (cIdx2 <= 0)
					cIdx2 = aCtxStr.indexOf(".", cIdx+1);
			}
			if (cIdx2 > 0)
			{
				compArr[i++] = aCtxStr.substring(cIdx, cIdx2);
				cIdx = cIdx2+1;
			}
		}
		// must do final one at the end
		compArr[i++] = aCtxStr.substring(cIdx, aCtxStr.length());

		return(compArr);
	}

	//--------------------------------------------------------------------------
	// method clone - this overrides the implementation in Object
	//--------------------------------------------------------------------------
	public Object clone()
	{
		NWDSName aCtxName = null;
		try
		{
			// Copies by reparsing toString, so components that contain a separator split
			// differently in the copy. An empty name yields "", which initialize rejects; the
			// error is shown and null is returned.
			aCtxName = new NWDSName(toString());
		}
		catch (NWBeanException nBE)
		{
			NWVolAdm.showErrorMsg(nBE.getMessage() + "  -  " + nBE.getErrorMessage());
		}

		return aCtxName;
	}

	//--------------------------------------------------------------------------
	// method getCount
	//--------------------------------------------------------------------------
	public int getCount()
		{ return this.compCount; }

	//--------------------------------------------------------------------------
	// method isEmpty
	//--------------------------------------------------------------------------
	public boolean isEmpty()
	{
		if (this.compCount == 0)
			return true;
		else
			return false;
	}

	//--------------------------------------------------------------------------
	// method prependComponent
	//--------------------------------------------------------------------------
	public void prependComponent(String comp)
	{
		// Null or empty components are ignored. The new array of exactly compCount+1 drops any
		// extra slot, such as the "" kept by an empty name.
		if (comp != null && comp.length() > 0)
		{
			String[] tempStrArr = new String[this.compCount+1];
			tempStrArr[0] = comp;
			if (this.compCount > 0)
			{
				for (int i=1; i <= this.compCount; ++i)
					tempStrArr[i] = cNameArr[i-1];
			}
			cNameArr = tempStrArr;

			this.compCount++;
		}
	}

	//--------------------------------------------------------------------------
	// method appendComponent
	//--------------------------------------------------------------------------
	public void appendComponent(String comp)
	{
		if (comp != null && comp.length() > 0)
		{
			String[] tempStrArr = new String[this.compCount+1];
			for (int i=0; i < this.compCount; ++i)
				tempStrArr[i] = cNameArr[i];
			tempStrArr[this.compCount] = comp;
			cNameArr = tempStrArr;

			this.compCount++;
		}
	}

	//--------------------------------------------------------------------------
	// method deleteComponent
	//--------------------------------------------------------------------------
	public void deleteComponent(int posn)
	{
		// Out-of-range positions are ignored silently.
		if (posn < this.compCount && posn >= 0)
		{
			String[] tempStrArr = new String[this.compCount -1];
			int compsAdded = 0;
			for (int i=0; i < this.compCount; ++i)
			{
				if (i != posn)
					tempStrArr[compsAdded++] = cNameArr[i];
			}
			cNameArr = tempStrArr;

			this.compCount--;
		}
	}

	//--------------------------------------------------------------------------
	// method insertComponent
	//--------------------------------------------------------------------------
	public void insertComponent(int posn, String comp)
	{
		// Overwrites the component at posn, and the count does not change. Positions outside
		// 0..compCount-1 and empty strings are ignored.
		if (posn < this.compCount && posn >= 0)
      	{
			if (comp == null || comp.length() <= 0)
				return;
			this.cNameArr[posn] = comp;
		}
	}

	//--------------------------------------------------------------------------
	// method getComponent
	//--------------------------------------------------------------------------
	public String getComponent(int posn)
	{
		// An out-of-range position returns "" rather than throwing, so getTreeString on an empty
		// name gives "".
		if (posn < this.compCount && posn >= 0)
		{
			return this.cNameArr[posn];
		}
		return new String("");
	}

	//--------------------------------------------------------------------------
	// method getComponents
	//--------------------------------------------------------------------------
	public String[] getComponents()
		{ return this.cNameArr; }

	//--------------------------------------------------------------------------
	// method getPrefixedString - NDS string WITH prefix
	//--------------------------------------------------------------------------
	public String getPrefixedString()
	{
		String tempStr = new String(this.PREFIX);
		for (int i=0; i < this.compCount; ++i)
		{
			if (i > 0)
				tempStr = tempStr + "\\";
			tempStr = tempStr + this.cNameArr[i];
		}

		return tempStr;
	}

	//--------------------------------------------------------------------------
	// method getRangeJNDIString - return component range, in JNDI string format
	//--------------------------------------------------------------------------
	public String getRangeJNDIString(int startComp, int endComp)
	{
		String tempStr = new String("");
		// endComp is inclusive and clipped to the count, so on tree, O=b, OU=a the range 1..5
		// gives "O=b/OU=a".
		for (int i=startComp; i < this.compCount && i <= endComp; ++i)
		{
			if (i > startComp)
				tempStr = tempStr + "/";
			tempStr = tempStr + this.cNameArr[i];
		}

		return tempStr;
	}

	//--------------------------------------------------------------------------
	// method getTreeString - NDS tree string WITHOUT prefix
	//--------------------------------------------------------------------------
	public String getTreeString()
	{
		return getComponent(0);
	}

	//--------------------------------------------------------------------------
	// method getJNDIContextString - NDS context string WITHOUT tree and prefix,
	//	contexts in reverse order separated by periods
	//--------------------------------------------------------------------------
	public String getJNDIContextString()
	{
		String tempStr = new String("");
		// Skips the tree at index 0 and walks backwards, so tree, O=b, OU=a gives "OU=a.O=b".
		for (int i=this.compCount-1; i > 0; --i)
		{
			if (i < this.compCount-1)
				tempStr = tempStr + ".";
			tempStr = tempStr + this.cNameArr[i];
		}

		return tempStr;
	}

	//--------------------------------------------------------------------------
	// method getContextString - NDS context string in which contexts are in
	//	the order that they would appear in an NDS name, separated by periods
	//--------------------------------------------------------------------------
	public String getContextString()
	{
		String tempStr = new String("");
		// Keeps the stored order without the tree, so tree, O=b, OU=a gives "O=b.OU=a".
		for (int i=1; i < this.compCount; ++i)
		{
			if (i > 1)
				tempStr = tempStr + ".";
			tempStr = tempStr + this.cNameArr[i];
		}

		return tempStr;
	}

	//--------------------------------------------------------------------------
	// method getReverseContextString - NDS context string in which contexts are
	//	in REVERSE order from the order that they would appear in an NDS name,
	//	separated by periods
	//--------------------------------------------------------------------------
	public String getReverseContextString()
	{
		String tempStr = new String("");
		for (int i=this.compCount-1; i > 0; --i)
		{
			tempStr = tempStr + this.cNameArr[i];
			if (i > 1)
				tempStr = tempStr + ".";
		}

		return tempStr;
	}

	//--------------------------------------------------------------------------
	// method getParentContextString - reverse context string without the last
	//	component, separated by periods
	//--------------------------------------------------------------------------
	public String getParentContextString()
	{
		String tempStr = new String("");
		// Starts at compCount-2, dropping the last stored component, so tree, O=b, OU=a gives
		// "O=b".
		for (int i=this.compCount-2; i > 0; --i)
		{
			tempStr = tempStr + this.cNameArr[i];
			if (i > 1)
				tempStr = tempStr + ".";
		}

		return tempStr;
	}

	//--------------------------------------------------------------------------
	// method getFullNameString - NDS fully qualified name in the JNDI style
	//--------------------------------------------------------------------------
	public String getFullNameString()
	{
		String treeString = getTreeString();
		String contextString = getJNDIContextString();
		// With only a tree the context is empty and no "/" is added, giving "tree" rather than
		// "tree/OU=a.O=b".
		if (contextString.length() == 0)
			return treeString;
		else
      		return (treeString + "/" + contextString);
	}

	//--------------------------------------------------------------------------
	// method getJNDIString - NDS string WITHOUT prefix and using "/" separators
	//--------------------------------------------------------------------------
	public String getJNDIString()
	{
		String tempStr = new String("");
		for (int i=0; i < this.compCount; ++i)
		{
			if (i > 0)
				tempStr = tempStr + "/";
			tempStr = tempStr + this.cNameArr[i];
		}

		return tempStr;
	}

    	//--------------------------------------------------------------------------
	// method toString - NDS string WITHOUT prefix
	//--------------------------------------------------------------------------
	public String toString()
	{
		// Clone reparses this backslash-joined output, so it must stay parseable by initialize.
		String tempStr = new String("");
		for (int i=0; i < this.compCount; ++i)
		{
			if (i > 0)
				tempStr = tempStr + "\\";
			tempStr = tempStr + this.cNameArr[i];
		}

		return tempStr;
	}

}
