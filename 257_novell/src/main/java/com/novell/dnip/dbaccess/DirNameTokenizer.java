package com.novell.dnip.dbaccess;

import javax.naming.CompoundName;
import javax.naming.InvalidNameException;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * This class treats a NDS tree name as a token string.
 */
public class DirNameTokenizer 
{
	/** Directory context the name belongs to.
	  */
	DirContext ctx = null;

	/** NDS directory name parser interface.
	  */
	NameParser nameParser = null;

	/** Parsed <code>CompoundName</code>.
	  */
	CompoundName compoundName = null;

	/** Number of components in the <code>CompoundName</code>.
	  */
	int numOfComponents;

	/** Constructs and initializes a <code>DirNameTokenizer</code> object
	  * with the name specified.  You can do operations on the name passed
	  * in.
	  *
	  * @param	ctx An <code>DirContext</code> object.
	  * @param	dn	Name to be tokenized.
	  */		
	public DirNameTokenizer(DirContext ctx, String dn) 
	  throws DNIPDBAccessException
	{
		this.ctx = ctx;

		// Creating the name parser.
		try {
			this.nameParser = ctx.getNameParser(dn);
		} catch (NamingException ne) {
			throw new DNIPDBAccessException(ne, dn);
		}
		// The parser must already be set, since this call relies on it.
		setNameString(dn);
	}

	/** Sets the name string to be tokenized.  This allows one
	  * <code>DirNameTokenizer</code> object to be reused for many DNs:
	  * the name parser is set up once, and only the name string is
	  * re-parsed.
	  * 
	  * @param	nameString		DN to be tokenized.
	  */
	public void setNameString(String nameString) throws DNIPDBAccessException
	{
		// If parsing fails, the previous name and count stay in place.
		try {
			// The cast requires the parser to return a CompoundName.
			this.compoundName = (CompoundName) nameParser.parse(nameString);
		} catch (NamingException ne) {
			throw new DNIPDBAccessException(ne, nameString);
		}
		// All index arithmetic in this class uses this cached count, so every change to
		// compoundName must refresh it.
		this.numOfComponents = compoundName.size();
	}


	/** Add a component (CN) to the <code>DirNameTokenizer</code> object's 
	  * internal name.
	  * 
	  * @param	cnType	Type prefix prepended to the name, or null.
	  * @param	cnName	New CN directory name.
	  */	
	public void addComponent(String cnType, String cnName) {

		String component = cnName;

		if (cnType != null) {
			// The type is joined with no separator, so it must carry its own "=": "CN=" plus
			// "Smith" gives "CN=Smith".
			component = (cnType + cnName);
		}

		try {
			compoundName.add(component);
		} catch (InvalidNameException ine) {
			// Invalid components are ignored
			return;
		}
		numOfComponents = compoundName.size();
	}
	
	/** Delete a component by a 0 based index where 0 is the right most
	  * component and numberOfComponents - 1 is the left most.
	  * 
	  * @param	n	Index of the component to delete.
	  */
	public void delComponent(int n) {

		try {
			// Index n counts from the right, so with three components n = 0 removes position 2 and
			// n = 2 removes position 0. An index outside 0..count()-1 is not caught by this
			// handler.
			compoundName.remove(numOfComponents - 1 - n);
		} catch (InvalidNameException ine) {
			// Invalid removals are ignored
			return;
		}
		numOfComponents = compoundName.size();
	}


	/** Gets the internal <code>DirNameTokenizer</code> object's name.
	  * eg. "O=Novell/CN=Smith".  This is the default representation of the
	  * object's name.
	  *
	  * @return	<code>DirNameTokenizer</code> object's name in a String.
	  */ 
	public String toString() {
		return compoundName.toString();
	}


	/** Gets the containment name made of all components left of the
	  * component at the given index, where 0 is the right most component.
	  * 
	  * @return	<code>String</code> containing the containment name.
	  */
	public String getContainer(int levels) {
			// getPrefix(k) keeps positions 0..k-1. For O=Novell/D=Utah/CN=Smith, levels 0 gives
			// getPrefix(2), which is O=Novell/D=Utah.
			return compoundName.getPrefix(numOfComponents - 1 - levels)
								.toString();
	}



	/** Gets the untyped containment name made of all components left of
	  * the component at the given index, where 0 is the right most component.
	  * For <code>/O=Novell/CN=Smith</code> the untyped form is
	  * <code>/Novell/Smith</code>.
	  * 
	  * @return	<code>String</code> containing the untyped containment name.
	  */
	public String getUntypedContainer(int levels) {
		return getUntypedName((CompoundName) compoundName
							.getPrefix(numOfComponents - 1 - levels))
							.toString();
	}


	/** Gets the component from a <code>DirNameTokenizer</code>
	  * object based on a 0 based index where 0 is the right most component and
	  * numberOfComponents - 1 is the left most; can be a CN name with CN type 
	  * or UIDs.
	  * 
	  * @return	<code>String</code> containing <code>cnName</code> with the 
	  *		type.
	  */
	public String getComponent(int whichCN) {
		return (compoundName.get(numOfComponents - 1 - whichCN));
	}


	/** Gets a component based on a 0 based index where 0 is the right most 
	  * component and numberOfComponents - 1 is the left most; the component 
	  * can be a CN (without type) or a UID.
	  * 
	  * @return	CN name of any type without type information. 
	  */
	public String getUntypedComponent(int whichCN) {
		return stripType(compoundName.get(numOfComponents - 1 - whichCN));
	}


	/** Determines the number of components.
	  * 
	  * @return	number of components in the <code>DirNameTokenizer</code>
	  *		 object.
	  */
	public int count() {
		return numOfComponents;
	}


	/** Gets the <code>String</code> representation of the internal name, 
	  * where the Type has been stripped out.  So if the internal name is
	  * <code>/O=Novell/D=Utah/CN=Smith</code>, "/Novell/Utah/Smith" would
	  * be returned.
	  *
	  * @return	String	untyped name.
	  */
	public String getUntypedName() {
		return getUntypedName(compoundName).toString();
	}


	/** Strips the "[T]=" form of the name from a String, where T represents
	  * the type. Eg. If name is <code>O=HamLab</code>, then the returned String
	  * will be <code>HamLab</code>.
	  *
	  * @return	Possibly stripped name.
	  */
	public static String stripType(String nameWithType) {

		int equalSign;
		if ((equalSign = nameWithType.indexOf('=')) == -1) {
			return nameWithType;
		} else {
			// Only the first "=" splits, so "CN=a=b" yields "a=b". Text without "=" is returned
			// unchanged.
			return nameWithType.substring(equalSign + 1);
		}
	}


	/** Strips out the type information from a NDS name.
	  *
	  *@return	NDS name without type information
	  */
	static public CompoundName getUntypedName(CompoundName compName) {
		int i, limit;
		CompoundName untypedName=null;

		limit = compName.size();
		// The clone keeps the original's name syntax. It is emptied from the end and refilled in
		// the original order. A component that cannot be added is dropped, so the result may be
		// shorter than the input.
		untypedName = (CompoundName)compName.clone();

		// Clear untyped name compound name
		for (i=(limit-1); i >= 0; i--) {
			try {
				untypedName.remove(i);
			} catch (InvalidNameException ine) {
				// Ignored
			}
		}

		for (i = 0; i < limit; i++) {
				try {
					untypedName.add(stripType(compName.get(i)));
				} catch (InvalidNameException ine) {
					// Ignored
				}
		}
		return untypedName;
	}
}
