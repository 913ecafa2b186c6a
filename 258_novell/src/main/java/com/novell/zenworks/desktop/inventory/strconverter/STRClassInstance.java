/*
 * Carries the conversion settings for one class: its name, SQL statements, attribute and
 * association descriptions, leaf and parent-lookup flags, and a set of P1 options given as
 * strings. The P1 setters parse their text into numbers, index lists or default values. Two of
 * them change the attribute array in place, so setAttrArray must come first.
 * getAttrValArrayInstance then turns the configured attributes into fresh value objects that carry
 * those defaults, lengths and avoid flags.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import java.io.Serializable;
import java.util.StringTokenizer;

public class STRClassInstance implements Serializable {
	private String className;
	private String sqlStatement;
	private String assIdStatement=null;
	private String clearIdStatement = null;
	private STRAttributeType[] attrarray;
	private STRAssociationType[] asstarray;
	private boolean leaf=false;
	private boolean lookupparent = false;
	private int p1Section = 0;
	private int appendNulls = 0;
	private int appendZeros = 0;
	private int prependZeros = 0;
	private int prependNulls = 0;
	private boolean p1Ignore = false;
	private String[] clubSections = null;
	private boolean isValuesModified = false;
	private boolean isValuesAvoided = false;

	public boolean getP1AttribsModify () {
		return isValuesModified;
	}

	public boolean getP1AttribsAvoided () {
		return isValuesAvoided;
	}

	// entries are "index|value", separated by blanks
	public void setP1AttribsModify (String str) {
		// Each entry sets the default of the attribute at its index. The value is everything after
		// the first '|', so it may hold further '|' but no blank. For example, "2|abc 5|x" gives
		// attribute 2 the default "abc" and attribute 5 the default "x". Each index must lie
		// inside the attribute array.
		isValuesModified = true;
		StringTokenizer st = new StringTokenizer(str, " ");
		System.out.println("modval="+str+" count="+st.countTokens());
		int count = st.countTokens();
		for ( int i = 0; i < count; i++ ) {
			String x = st.nextToken();
			System.out.println(x);
			int index = Integer.parseInt(x.substring(0, x.indexOf('|')));
			String s1 = x.substring(x.indexOf('|') + 1);
			attrarray[index].setDefaultValue(s1);
			System.out.println(attrarray[index].toString());
		}
	}

	/**
	 * Takes comma-separated attribute indexes and sets the avoid flag on each. Indexes outside the
	 * array are skipped, while non-numeric text, including a blank beside a comma, makes parseInt
	 * throw. With five attributes, "0,4,9" marks 0 and 4. An empty string still sets the avoided
	 * flag.
	 */
	public void setP1AvoidAttribs (String str) {
		isValuesAvoided = true;
		StringTokenizer st = new StringTokenizer(str, ",");
		if ( st.countTokens() <= 0 )
			return;
 
		int count = st.countTokens();
		for ( int i = 0; i < count; i++ ) {
			int s1 = Integer.parseInt(st.nextToken());
			if ( s1 < 0 || s1 >= attrarray.length )
				continue;
				 
			attrarray[s1].setAvoid();
		}
	}

	/**
	 * Returns nothing; it prints each avoided attribute to standard output.
	 */
	public void getP1AttribsString () {
		for ( int i = 0; i < attrarray.length; i++ ) {
			if ( attrarray[i].getAvoid() )
			        System.out.println(attrarray[i].toString());
		}
	}

	/**
	 * Splits the text on commas, so "1,3" gives {"1","3"} and an empty string gives an empty
	 * array. Before any call, getP1Club returns null.
	 */
	public void setP1Club (String clubSec) {
		StringTokenizer st = new StringTokenizer(clubSec, ",");
		clubSections = new String[st.countTokens()];
		for ( int i = 0; i < clubSections.length; i++ )
			clubSections[i] = st.nextToken();
	}

	public String[] getP1Club () {
		return clubSections;
	}

	/**
	 * This and the other numeric P1 setters throw NumberFormatException on text that is not a
	 * plain integer.
	 */
	public void setP1Section (String section) {
		p1Section = Integer.parseInt(section);
	}

	public int getP1Section () {
		return p1Section;
	}

	public void setP1PrependNulls (String prepend) {
		prependNulls = Integer.parseInt(prepend);
	}

	public int getP1PrependNulls () {
		return prependNulls;
	}

	public void setP1AppendNulls (String append) {
		appendNulls = Integer.parseInt(append);
	}
	
	public int getP1AppendNulls () {
		return appendNulls;
	}

	public void setP1AppendZeros (String append) {
		appendZeros = Integer.parseInt(append);
	}

	public int getP1AppendZeros () {
		return appendZeros;
	}

	public void setP1PrependZeros (String prepend) {
		prependZeros = Integer.parseInt(prepend);
	}

	public int getP1PrependZeros () {
		return prependZeros;
	}

	/**
	 * Only "true", in any letter case, sets the flag; any other text clears it.
	 */
	public void setP1Ignore (String str) {
		p1Ignore = str.equalsIgnoreCase("true") ? true: false;
	}

	public boolean isP1Ignore () {
		return p1Ignore;
	}

	public String getClassName() { return className; }

	public void setClassName(String className) { this.className = className; }

	public String getSQLStatement() { return sqlStatement; }

	public void setSQLStatement(String sqlStatement) { this.sqlStatement = sqlStatement; }

	public String getAssIdStatement() { return assIdStatement; }

	public void setAssIdStatement(String assIdStatement) { this.assIdStatement = assIdStatement; }

	public String getClearIdStatement() { return clearIdStatement; }
	
	public void setClearIdStatement(String clearIdStatement) { this.clearIdStatement = clearIdStatement; }

	public STRAttributeType[] getAttrArray() { return attrarray; }

	/**
	 * Builds new value objects on every call, one per attribute type, in the same order as the
	 * attribute array.
	 */
	public STRAttributeTypeValue[] getAttrValArrayInstance() {
		STRAttributeTypeValue[] attrvalarray = new STRAttributeTypeValue[attrarray.length];

		for ( int i = 0; i < attrvalarray.length; i++ ) {
			attrvalarray[i] = new STRAttributeTypeValue(attrarray[i]);
			// Length and avoid flag are copied here because the copying constructor does not carry
			// them.
			attrvalarray[i].setLength((attrarray[i]).getLength());
			attrvalarray[i].setAvoid((attrarray[i]).getAvoid());
			
			if ( attrarray[i].getDefaultValue() != null ) {
				attrvalarray[i].setDefaultValue(attrarray[i].getDefaultValue());
				// The default also passes through setValue, so the stored value is fitted to the
				// length, while getValue keeps returning the unfitted default.
				attrvalarray[i].setValue(attrarray[i].getDefaultValue());
			}
		}
	
		return attrvalarray;
	}

	public void setAttrArray(STRAttributeType[] attrarray) { this.attrarray=attrarray; }

	public STRAssociationType[] getAssArray() { return asstarray; }

	public void setAssArray(STRAssociationType[] asstarray) { this.asstarray=asstarray; }
	
	public boolean isLeaf() { return leaf; }

	public void setLeaf(boolean leaf) { this.leaf=leaf; }

	public boolean isLookUpParent() { return lookupparent; }

	public void setLookUpParent(boolean lookupparent) { this.lookupparent=lookupparent; }

}
