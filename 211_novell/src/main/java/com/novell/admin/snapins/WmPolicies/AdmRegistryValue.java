package com.novell.admin.snapins.WmPolicies;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;

/**
 * One named registry value. Type 1 is a string in sval, 2 is a number in ival, and 3 is a delete.
 * The type stays 0 after the no-argument constructor until read or setValue runs.
 */
public class AdmRegistryValue implements RegistryValue {

    protected static String DELETE_VALUE_PREFIX = "**del.";
    protected static String DELETE_ALL_VALUES_PREFIX = "**delvals.";
    protected static String ZEN_VALUE_PREFIX = "**zenpol.";

    protected int type;   //   (1 = string ||
                          //    2 = numeric ||
                          //    3 = delete)
    protected long ival;
    protected String sval;
    protected String valueName;

    // -------------------   o/s constructors  -------------------
    
    public AdmRegistryValue() {
	ival = (long) 0;
	type = 0;
    }

    public AdmRegistryValue(AdmTokenizer st) 
	throws IOException, AdmSyntaxException {
	try {
	    // property name
	    valueName = st.nextAdmToken();
	    // throw away equal symbol
	    // (rightfully assumed due to the context of this call)
	    st.nextAdmToken();

	    // determine property type and parse property value accordingly
	    String thirdToken = st.nextAdmToken();
	    if(thirdToken.toUpperCase().equals("NUMERIC")) {
		type = 2;
		String word = st.nextAdmToken();

		// NUMERIC values are parsed as long, as in the two-argument
		// constructor.
		ival = Long.parseLong(word);
	    }else if(thirdToken.toUpperCase().equals("DELETE")) {
		type = 3;
	    } else {
		type = 1;
		sval = thirdToken;
	    }

	} catch ( EOFException ex ) {
	    throw new AdmSyntaxException(st,"Unexpected EOF");
	}
    }

    public AdmRegistryValue(String valueName, AdmTokenizer st) 
	throws IOException, AdmSyntaxException {
	this.valueName = valueName;
	    
	// determine property type and parse property value accordingly
	String thirdToken = st.nextAdmToken();
	if(thirdToken.toUpperCase().equals("NUMERIC")) {
	    type = 2;
	    String word = st.nextAdmToken();
	    ival = Long.parseLong(word);
	}else if(thirdToken.toUpperCase().equals("DELETE")) {
	    type = 3;
	} else {
	    type = 1;
	    sval = thirdToken;
	}
    }
		
    public AdmRegistryValue(String valueName, int ival) {
	this.valueName = valueName;
	setValue(ival);
    }

    public AdmRegistryValue(String valueName, String sval) {
	this.valueName = valueName;
	setValue(sval);
    }

    // --------------------  o/s methods   ----------------------------
    
    public String getValueAsString() {
	if (type == 2) {
	    return Long.toString(ival);
	} else {
	    return sval;
	}
    }

    public int getValueAsInt() {
	if (type == 1) {
	    // A non-numeric string throws NumberFormatException. Types 0 and 3 return ival, which is 0
	    // unless it was set.
	    return new Integer(sval).intValue();
	} else {
	    return (int) ival;
	}
    }

    public long getValueAsLong() {
	if (type == 1) {
	    return new Long(sval).longValue();
	} else {
	    return ival;
	}
    }
    
    public int getType() {
	return type;
    }

    public String getValueName(){
	return valueName;
    }

    public void setValue(long ival) {
	this.type = 2;
	this.ival = ival;
    }

    public void setValue(String sval) {
	this.type = 1;
	this.sval = sval;
    }
	
    public void setValueName(String valueName) {
	this.valueName = valueName;
    }

    public void setType(int type) {
    }

    /**
     * Expects a name line, still quoted for the caller to strip, followed by either a quoted
     * string or a decimal number. An empty second line throws StringIndexOutOfBoundsException.
     */
    protected void read(BufferedReader in) throws IOException {
	valueName = in.readLine();
	String s = in.readLine();
	
	// we have a string if first character is "
	if (s.charAt(0) == '"') {
	    // get string contents, searching backward for the closing quote
	    type = 1;
	    sval = "";
	    int l;
	    s = s.substring(1);
	    while ((l = s.lastIndexOf('"')) == -1) {
		sval += s + "\n";
		s = in.readLine();
	    }
	    // The value ends at the last quote on the line. For example, "a"b" gives l = 3 and the
	    // value a"b, so embedded quotes survive a write and read round trip.
	    sval += s.substring(0,l); 
	} else {
	    type = 2;
	    ival = Long.parseLong(s);
	}
    }

    protected void write(BufferedWriter out) throws IOException {
	String s = 'V'+"\""+valueName+"\""+"\n";
	out.write(s, 0 , s.length());
	if (type == 1) {
	    String ss = '"'+sval+"\"";
	    // sval.length() + 2 covers the two added quotes, so the whole of ss is written.
	    out.write(ss, 0, sval.length() + 2);
	    out.write('\n');
	} else if (type == 2) {
	    String sss = Long.toString(ival);
	    out.write(sss, 0, sss.length());
	    out.write('\n');
	}
    }

    void debugDump() {
	System.out.print("V"+valueName+"\r\n");
	if (type == 1) {
	    System.out.print('"'+sval+"\"\r\n");
	} else if (type == 2) {
	    System.out.print(Long.toString(ival)+"\r\n");
	}
    }
}
