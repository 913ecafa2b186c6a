package com.novell.beans.NWVolAdm;

import com.novell.beans.util.NWBeanException;

/**
 * Holds a file-system name as a prefix plus an array of components. Text after one of the four
 * prefixes, or after a leading backslash, is split on separators. toString joins the components
 * again with backslashes after the prefix.
 */
public class NWFSName
{
    // Specify the prefix for the intended filesystem
    public static final String FILE_PREFIX = "FILE:\\\\";
    public static final String NDS_PREFIX = "NDS:\\\\";
    public static final String UNC_PREFIX = "UNC:\\\\";
    public static final String NWCOMPAT_PREFIX = "NWCOMPAT:\\\\";

    // The prefix we use
    private String thePrefix = FILE_PREFIX;

    // NameArray -- store the components for this name.
    private String cNameArr[];

    // Count of the number of components.
    private int compCount;

    public NWFSName ()
    {
	cNameArr = new String[1];
	cNameArr[0] = new String("");
	
	compCount = 0;
    }
    
    // Constructor
    public NWFSName (String componentStr)
    {
	// A parse failure is printed and shown but not thrown. initialize has already reset the
	// components, so the object is left with getCount() 0.
	try {
	    initialize (componentStr);
	} // try
	catch (NWBeanException e) {
	    e.printStackTrace();
            NWVolAdm.showErrorMsg("NWBeanException in NWFSName: "+e);
	}
    } // NWFSName (String)

    /**
     * startsWithIgnoreCase --
     *      Check to see if the given string starts with the given
     *      prefix, but ignore char case.
     **/
    protected boolean startsWithIgnoreCase (String aStr, String prefixStr)
    {
	int i;

        for (i = 0; (i < prefixStr.length()) && (i < aStr.length()) ; i++) {
            if (!(aStr.substring(i,i+1).equalsIgnoreCase(prefixStr.substring(i,i+1)))) {
                return false;
            }
        } // for

	// If the string ran out before the whole prefix was matched, it is a miss, even though every
	// compared character agreed.
	if (i < prefixStr.length()) {
	    return false;
	}

        return true;
    } // startsWithIgnoreCase ()

    // initialize -- parse the prefix and split the rest into components.
    protected void	initialize (String componentStr)
	throws NWBeanException
    {
	// Reset first so a failed parse never keeps components from an earlier name. thePrefix is not
	// reset here.
	cNameArr = new String[1];
	cNameArr[0] = new String("");
	
	compCount = 0;
	
        if ((componentStr == null) || (componentStr.length() == 0)) {
            throw new NWBeanException ("context name is null or length is zero");
        }

	// Only a bare prefix with its two backslashes and nothing after it is rejected here. Case is
	// ignored.
	if (componentStr.equalsIgnoreCase(FILE_PREFIX)) {
            throw new NWBeanException ("volume name and/or path must be specified.");
	}

	if (componentStr.equalsIgnoreCase(NDS_PREFIX)) {
            throw new NWBeanException ("volume name and/or path must be specified.");
	}

	if (componentStr.equalsIgnoreCase(UNC_PREFIX)) {
            throw new NWBeanException ("volume name and/or path must be specified.");
	}

	if (componentStr.equalsIgnoreCase(NWCOMPAT_PREFIX)) {
            throw new NWBeanException ("volume name and/or path must be specified.");
	}

	String tempStr = FILE_PREFIX;
	int i = 0;

	// Each prefix is matched with its colon only; the backslashes after it are skipped below. A
	// leading backslash is taken as UNC. With none of these, thePrefix keeps its current value
	// (FILE_PREFIX for a new object) and the whole string becomes the components.
	if (startsWithIgnoreCase(componentStr, "FILE:")) {
	    i = "FILE:".length();
	    thePrefix = FILE_PREFIX;
	}
	else if (startsWithIgnoreCase(componentStr, "NDS:")) {
	    i = "NDS:".length();
	    thePrefix = NDS_PREFIX;
	}
	else if (startsWithIgnoreCase(componentStr, "UNC:")) {
	    i = "UNC:".length();
	    thePrefix = UNC_PREFIX;
	}
	else if (startsWithIgnoreCase(componentStr, "NWCOMPAT:")) {
	    i = "NWCOMPAT:".length();
	    thePrefix = NWCOMPAT_PREFIX;
	}
	else if (startsWithIgnoreCase(componentStr, "\\")) {
	    i = 1;
	    thePrefix = UNC_PREFIX;
	}

	// Skip every backslash after the prefix, so "NDS:\\vol\dir" leaves "vol\dir". Forward slashes
	// are not skipped.
	if (i > 0) {
	    char tempChar = (i < componentStr.length()) ? componentStr.charAt (i) : ' ';
	    for ( ; (i < componentStr.length()) && (tempChar == '\\') ; i++, tempChar = (i < componentStr.length()) ? componentStr.charAt (i) : ' ') {
		// Nothing to do in here, except to let the for() loop advance i.
	    } // for ()
	    if (i >= componentStr.length()) {
		throw new NWBeanException ("Invalid prefix for name.");
	    }
            tempStr = componentStr.substring(i, componentStr.length());
	}
	else {
	    tempStr = componentStr;
	}
	// The array is sized from this count, so extractComponents must split on the same separators
	// that countComponents counted.
	compCount = countComponents (tempStr);
	
	cNameArr = extractComponents (tempStr, compCount);

	// Keeps cNameArr non-null. compCount still holds the counted value.
	if ((cNameArr == null) || (cNameArr.length == 0)) {
	    cNameArr = new String[1];
	    cNameArr[0] = tempStr;
	}
    } // initialize ()

    /**
     * countComponents --
     *      Count the components separated by backslashes or slashes.
     **/
    protected int countComponents (String aCtxStr)
    {
        // Backslashes are searched first. A forward slash counts only where no backslash lies
        // after it, so "a/b\c" counts 2. The first search starts at index 1. Example:
        // "vol\dir\file.txt" has separators at 3 and 7, giving 3.
        if (aCtxStr.length() == 0) {
            return 0;
        }
        int cCount = 1;
        int cIdx = 1;

        while (cIdx > 0) {
            int tempIdx = (cCount == 1) ? cIdx : cIdx + 1;
            cIdx = aCtxStr.indexOf("\\", tempIdx);
	    // Allow forward slashes too.
            if (cIdx <= 0) {
                cIdx = aCtxStr.indexOf("/", tempIdx);
            }
            if (cIdx > 0) {
                cCount++;
            } // if (cIdx)
        } // while ()
        return cCount;
    } // countComponents ()
    
    protected String[] extractComponents (String aCtxStr)
    {
	int compCount = countComponents (aCtxStr); 
	return extractComponents (aCtxStr, compCount);
    } // extractComponents ()

    protected String[] extractComponents (String aCtxStr, int compNum)
    {
	// Returns null for a count of 0; initialize then falls back to a one-entry array.
	if (compNum <= 0) {
	    return null;
	}
	String compArr[] = new String[compNum];

	int currIdx = 0;
	int nextIdx = 1;
	int compsExtracted  = 0;

	while (nextIdx > 0) {
	    // Same search order as countComponents: backslash first, slash only when no backslash
	    // follows. A separator at index 0 never splits. "vol\dir\file.txt" yields vol, dir,
	    // file.txt.
	    nextIdx = aCtxStr.indexOf("\\", Math.max(currIdx, 1));
	    if (nextIdx <= 0) {
		nextIdx = aCtxStr.indexOf("/", Math.max(currIdx, 1));
	    }
	    if (nextIdx > 0) {
		compArr[compsExtracted++] = aCtxStr.substring (currIdx, nextIdx);
		currIdx = nextIdx + 1;
	    } // if (nextIdx > 0)
	} // while ()
	compArr[compsExtracted++] = aCtxStr.substring (currIdx, aCtxStr.length());
	    
	return compArr;
    } // extractComponents ()

    //---- Property methods--------------------
    public Object	clone ()
    {
	// A name with components is parsed again from toString(), so the copy gets its own array and
	// keeps the prefix; an empty name is copied with its prefix.
	if (compCount == 0) {
	    NWFSName emptyName = new NWFSName();
	    emptyName.thePrefix = thePrefix;
	    return (Object) emptyName;
	}
	return (Object) new NWFSName(toString());
    } // clone()

    public int		getCount () { return compCount; }

    public boolean	isEmpty ()
    {
	if (compCount == 0) {
	    return true;
	}
	return false;
    } // isEmpty ()
	    
    //---- Methods on name components --------------------
    public void		prependComponent (String comp)
    {
	// Null or empty components are ignored and the count stays the same.
	if ((comp == null) || (comp.length() <= 0)) {
	    return;
	}

	// Always builds a new array of getCount()+1 entries, so the extra slot held by an empty name
	// is dropped.
	String tempStrArr[] = new String[compCount + 1];
	tempStrArr[0] = comp;

	if (compCount > 0) {
	    for (int i = 1; i <= compCount; i++) {
		tempStrArr[i] = cNameArr[i-1];
	    } // for ()
	}
	cNameArr = tempStrArr;
	compCount++;
    } // prependComponent ()

    public void		appendComponent (String comp)
    {
	if ((comp == null) || (comp.length() <= 0)) {
	    return;
	}

	String tempStrArr[] = new String[compCount + 1];
	
	for (int i = 0; i < compCount; i++) {
	    tempStrArr[i] = cNameArr[i];
	} // for ()
	
	tempStrArr[compCount] = comp;
	cNameArr = tempStrArr;
	
	compCount++;
    } // appendComponent ()

    public void		deleteComponent (int posn)
    {
	// Out-of-range positions are ignored silently.
	if ((posn >= compCount) || (posn < 0)) {
	    // Do nothing
	    return;
	}

	String tempStrArr[] = new String[compCount - 1];

	int compsAdded = 0;
	for (int i = 0; i < compCount; i++) {
	    if (i != posn) {
		tempStrArr[compsAdded++] = cNameArr[i];
	    } // if (i)
	} // for ()

	cNameArr = tempStrArr;
	compCount--;
	
    } // deleteComponent ()

    // insertComponent -- replaces the component at posn.
    public void		insertComponent (int posn, String comp)
    {
	// Replaces in place. It never grows the name, and the position must already exist.
	if ((posn >= compCount) || (posn < 0)) {
	    return;
	}

	if ((comp == null) || (comp.length() <=0)) {
	    return;
	}
	
	cNameArr[posn] = comp;
    } // insertComponent ()

    public String	getComponent (int posn)
    {
	// Out-of-range positions yield "" rather than an exception.
	if ((posn >= compCount) || (posn < 0)) {
	    // Return an empty string;
	    return new String("");
	}
	return cNameArr[posn];
    } // getComponent ()

    public String[]	getComponents ()
    {
	// Returns the live array, not a copy, so writes through it change this name. An empty name
	// still holds one empty string, so the length can exceed getCount().
	return cNameArr;
    } // getComponents ()

    public String	getRangeString (int startComp, int endComp)
    {
	String tempStr = new String("");

	// endComp is inclusive and clipped to getCount(). With vol, dir, file.txt, getRangeString(1,
	// 5) gives "dir\file.txt".
	for (int i = startComp; (i < compCount) && (i <= endComp); i++) {
	    if (i > startComp) {
		tempStr = tempStr + "\\";
	    }
	    tempStr = tempStr + cNameArr[i];
	} // for

	return tempStr;
    } // getRangeString ()

    public String     getJNDIRangeString (int startComp, int endComp)
    {
	String tempStr = new String("");

	for (int i = startComp; (i < compCount) && (i <= endComp); i++) {
	    if (i > startComp) {
		tempStr = tempStr + "/";
	    }
	    tempStr = tempStr + cNameArr[i];
	} // for

	return tempStr;
    } // getJNDIRangeString ()

    public String	getPrefixedString ()
    {
	// The prefix already ends in two backslashes: UNC with server and vol gives
	// "UNC:\\server\vol".
	String tempStr = new String(thePrefix);

	for (int i = 0; i < compCount; i++) {
	    if (i > 0) {
		tempStr = tempStr + "\\";
	    }
	    tempStr = tempStr + cNameArr[i];
	} // for ()
	
	return tempStr;
    } // getPrefixedString()

   /**
    * getJNDIFilePath - returns the whole path of the file w/o prefix.
    *                      ex: path/to/file.txt
    * 
     **/
    public String getJNDIFilePath()
    {
	if (getCount() == 0)
	    return "";
	return getJNDIRangeString(0, getCount()-1);   
    }


   /**
    * getFilePath - returns the whole path of the file w/o prefix.
    *                      ex: path\to\file.txt
    * 
     **/
    public String getFilePath()
    {
	if (getCount() == 0)
	    return "";
	return getRangeString(0, getCount()-1);   
    }

   /**
    * getParentFullName - returns the full path of the parent file or 
    *                     directory.  If there is no parent, return "".
    *                     ex: A:\path\to
    *
     **/
    public String getParentFullName()
    {
	// Drops the last component and adds no prefix. With vol, dir, file.txt this gives "vol\dir".
	if (getCount() < 2)
	    return "";
	return getRangeString(0, getCount()-2);   
    }

    public String       toString ()
    {
	return getPrefixedString ();
    } // toString()
    
} // class NWFSName
