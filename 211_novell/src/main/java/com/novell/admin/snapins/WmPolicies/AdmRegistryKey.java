/*
 * Keeps a tree of registry keys, each holding a hashtable of child keys and a hashtable of values,
 * addressed by backslash-separated paths. The policy methods record deletions as marker values
 * whose names start with "**", so a deletion is kept as data. write and read use a line-based text
 * format: K"name", then "{", then the key's values and subkeys, then "}"; each value is V"name"
 * followed by its value line. For the root key, write emits no opening brace but ends with "}",
 * and read stops at that "}" or at end of stream.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class AdmRegistryKey {

    protected static int INITIAL_SUBKEY_CAPACITY = 5;
    protected static int INITIAL_SUBVALUE_CAPACITY = 5;

    protected static String USER_ROOT_KEY = "Users";
    protected static String MACHINE_ROOT_KEY= "Computers";

    // recursively creates arbitrary subkeys of 'this'
    protected AdmRegistryKey createSubkey(StringTokenizer st) {
	// A path with no segments, such as "" or "\\", makes nextToken throw NoSuchElementException.
	// Existing segments are reused, so creating "a\\b" after "a\\c" keeps c.
	String request = st.nextToken();
	AdmRegistryKey p = (AdmRegistryKey)subkeys.get(request);
	if (p == null) {
	    p = new AdmRegistryKey(request);
	    subkeys.put(p.keyname, p);
	}
	if (st.hasMoreTokens()) {
	    p = p.createSubkey(st);
	}
	return p;
    }

    protected void deleteSubkey(StringTokenizer st) {
	String request = st.nextToken();
	// A missing segment anywhere on the path makes the call do nothing. Removing the last segment
	// drops its whole subtree.
	AdmRegistryKey p = (AdmRegistryKey)subkeys.get(request);
	if (p != null) {
	    if (st.hasMoreTokens()) {
		p.deleteSubkey(st);
	    } else {
		subkeys.remove(request);
	    }
	}
    }

    protected AdmRegistryKey getSubkey(StringTokenizer st) {
	String request = st.nextToken();
	// Returns null as soon as a segment is missing: for "a\\x\\y" with no x, y is never looked up.
	AdmRegistryKey p = (AdmRegistryKey)subkeys.get(request);
	if (p != null) {
	    if (st.hasMoreTokens()) {
		p = p.getSubkey(st);
	    }
	}
	return p;
    }

    // -----------------------------------------------------------------

    protected Hashtable subkeys;   // : AdmRegistryKey
    protected Hashtable values;          // : AdmRegistryValue
    /**
     * Defaults to false. write reads only the receiving key's own flag, so each key is filtered by
     * its own setting.
     */
    protected boolean bUserPolicy;
 
    public String keyname;

    /**
     * keyname stays null, so this form is only suitable for the root key.
     */
    public AdmRegistryKey() {
	subkeys = new Hashtable();
	values = new Hashtable();
    }
    
    public AdmRegistryKey(String keyname) {
	this.keyname = keyname;
	subkeys = new Hashtable(INITIAL_SUBKEY_CAPACITY);
	values = new Hashtable(INITIAL_SUBVALUE_CAPACITY);
    }

    public void setPolicyType(boolean bUserPolicy)
    {
	this.bUserPolicy = bUserPolicy;
    }

    public String toString() {
	return keyname;
    }

    public AdmRegistryKey createSubkey(String key) {
	// StringTokenizer merges adjacent delimiters, so "a\\\\b" addresses the same key as "a\\b".
	return createSubkey(new StringTokenizer(key, "\\", false));
    }

    public AdmRegistryKey getSubkey(String key) {
	return getSubkey(new StringTokenizer(key, "\\", false));
    }

    public void deleteSubkey(String key) {
	deleteSubkey(new StringTokenizer(key, "\\", false));
    }

    // I"I"I"I"I"I"I"      Value management methods      I"I"I"I"I"I"I"

    public void createValue(AdmRegistryValue v) {
	values.remove(v.valueName);
	// Replaces any earlier value of the same name.
	values.put(v.valueName, v);
    }

    // use policyCreateValue and policyDeleteValue to create and
    // delete values while recording the deletions as special values

    public void policyCreateValue(AdmRegistryValue v) {
	// type 3 marks a value to be deleted
	if (v.type == 3) {
	    policyDeleteValue(v);
	} else {
	    createValue(v);
	    // Storing a real value cancels any pending "**del." marker for that name.
	    deleteValue(AdmRegistryValue.DELETE_VALUE_PREFIX+v.valueName);
	}	    
    }
    
    public AdmRegistryValue getValue(String key) {
	return(AdmRegistryValue)values.get(key);
    }

    public Enumeration getAllValues() {
	return values.elements();
    }
    
    public void deleteValue(String key) {
	values.remove(key);
    }

    public void deleteValue(AdmRegistryValue v) {
	deleteValue(v.valueName);
    }
	
    public void policyDeleteValue(String key) {
	// For key "Wallpaper", this removes "Wallpaper" and stores the marker "**del.Wallpaper".
	String policyDeleteValue = AdmRegistryValue.DELETE_VALUE_PREFIX+key;
	deleteValue(key);

	// The int constructor makes a numeric value 0; only the marker's name carries meaning.
	AdmRegistryValue v = new AdmRegistryValue(policyDeleteValue, 0);
	createValue(v);
    }

    public void policyDeleteValue(AdmRegistryValue v) {
	policyDeleteValue(v.valueName);
    }

    public void deleteAllValues() {
	values.clear();
    }
    
    public void policyDeleteAllValues() {
	// Earlier "**del." markers are cleared as well, and the single "**delvals." marker replaces
	// them.
	deleteAllValues();

	AdmRegistryValue v = 
	    new AdmRegistryValue(AdmRegistryValue.DELETE_ALL_VALUES_PREFIX, 0);
	createValue(v);
    }

    // I"I"I"I"I"I"I"      Input/Output methods      I"I"I"I"I"I"I"

    public void read(BufferedReader in) throws IOException {

	// Remembers the last K line so the "{" that follows it reads into that key.
	AdmRegistryKey currentSubKey = null;
	AdmRegistryValue theNewGuy = null;
	boolean looping = true;

	while (looping) {
	    // Input is consumed one character at a time; newlines and other characters fall to default
	    // and are skipped.
	    switch(in.read()) { // 'new' chars
		case 'K':
		    // a new subkey; its contents are read when
		    // the following '{' is encountered
		    currentSubKey = new AdmRegistryKey(in.readLine());
		    // Strips the surrounding quotes: the line "\"Users\"" gives the name Users.
		    currentSubKey.keyname = currentSubKey.keyname.substring(
				1, currentSubKey.keyname.length() - 1);
		    subkeys.put(currentSubKey.keyname, currentSubKey);
		    break;
		case 'V':
		    // create and read new value
		    theNewGuy = new AdmRegistryValue();
		    theNewGuy.read(in);
		    theNewGuy.valueName = theNewGuy.valueName.substring(
				1, theNewGuy.valueName.length() - 1);
		    // add new sibling to the properties dictionary
		    values.put(theNewGuy.valueName, theNewGuy);
		    break;
		case '}':
		    // Ends this key's block and returns to the parent's loop.
		    looping = false;
		    break;
		case '{':
		    if (currentSubKey != null) {
			currentSubKey.read(in);
		    }
		    break;
		default:
		    break;
		case -1:
		    looping = false;
		    break;
	    }
	}
    }
    
    public void write(BufferedWriter out) throws IOException {

	Vector v = new Vector(5,1);
	Vector specials = new Vector(2,1);
	Vector regulars = new Vector(3,1);

	AdmRegistryValue key;
	Enumeration enumeration;
	int i;

	enumeration = values.elements();
    	while (enumeration.hasMoreElements()) {
	    v.add(enumeration.nextElement());
	}
	
	// special values are written before the regular ones
	for ( i = 0 ; i < v.size() ; i++ ) {
	    key = (AdmRegistryValue)v.elementAt(i);
	    // The "**" prefix covers both deletion markers, so they are written before the regular
	    // values.
	    if (key.valueName.startsWith("**")) {
		specials.add(key);
	    } else {
		regulars.add(key);
	    }
	}

	for ( i = 0 ; i < specials.size() ; i++ ) {
	    key = (AdmRegistryValue)specials.elementAt(i);
	    key.write(out);
	}

	for ( i = 0 ; i < regulars.size() ; i++ ) {
	    key = (AdmRegistryValue)regulars.elementAt(i);
	    key.write(out);
	}

	enumeration = subkeys.elements();
	while (enumeration.hasMoreElements()) {
	    AdmRegistryKey k = (AdmRegistryKey)enumeration.nextElement();
	    
	    // skip keys that are out of scope for this type of
	    // policy, user or machine
	    if ( (bUserPolicy && 
		  k.keyname.compareTo(MACHINE_ROOT_KEY) == 0) ||
		 (!bUserPolicy && 
		  k.keyname.compareTo(USER_ROOT_KEY) == 0)) {
		continue;
	    }

	    // The child's own write emits the matching closing "}", so each block is balanced.
	    String s = "K"+"\""+k.keyname+"\""+"\n"+"{"+"\n";
	    out.write(s, 0, s.length());
	    k.write(out);
	}
	String s = "}"+"\n";
	out.write(s, 0, s.length());
    }

    // I"I"I"I"I"I"I"      Testing methods       I"I"I"I"I"I"I"

    void debugDump() {
	Enumeration i;
	AdmRegistryKey k;
	AdmRegistryValue v;

	// Prints a different layout from write: unquoted names, CRLF line ends and a "{" per key.
	System.out.print("{\r\n");
	i = values.elements();
	while (i.hasMoreElements()) {
	    v = (AdmRegistryValue)i.nextElement();
	    v.debugDump();
	}

	i = subkeys.elements();
	while (i.hasMoreElements()) {
	    k = (AdmRegistryKey)i.nextElement();
	    System.out.print("K"+k.keyname+"\r\n");
	    k.debugDump();
	}
	System.out.print("}\r\n");
    }

    public static void main(String[] argv) {
	try {
	    FileOutputStream f = new FileOutputStream(argv[0]);
	    BufferedWriter out = new BufferedWriter (new OutputStreamWriter(f));
	    System.out.println(f);

	    AdmRegistryKey k = new AdmRegistryKey();
	    AdmRegistryKey sk1 = new AdmRegistryKey();
	    AdmRegistryKey sk2 = new AdmRegistryKey();
	    // Builds 10 subkeys, each with 10 subkeys, each holding values named "0" to "9" with
	    // numbers 0 to 9, which is 1000 values in all.
	    for (int i = 0 ; i < 10 ; i++) {
		sk1 = k.createSubkey( String.valueOf(i));
		for (int j = 0 ; j < 10 ; j++) {
		    sk2 = sk1.createSubkey( String.valueOf(j));
		    for (int l = 0 ; l < 10 ; l++) {
			sk2.createValue( 
			    new AdmRegistryValue( String.valueOf(l), l ));
		    }
		}
	    }
	    // Adds a four-level chain in one call, creating each missing level.
	    k.createSubkey("hello\\there\\nerdy\\kid");

	    System.out.println("dumping");
	    k.debugDump();
	    System.out.println("done dumping");
	    k.write(out);
	    out.flush();
	    f.close();
	    System.exit(0);
	}
	catch (FileNotFoundException ex) {
	    System.out.println("could not one of the specified files");
	}
	catch (EOFException ex) {
	    System.out.println("Reached EOF");
	}
	catch (IOException ex) {
	    System.out.println("caught IOException");
	}
	
    }
}
