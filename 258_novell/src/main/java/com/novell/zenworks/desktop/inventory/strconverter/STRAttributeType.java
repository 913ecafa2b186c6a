/*
 * Describes one attribute by name and type, with an optional fixed length, a default value and an
 * avoid flag. setType turns any type starting with "string", in any letter case, into "String".
 * When that type carries a bracketed size, setType records it as the length, and a square-bracket
 * size also marks the attribute as trimmable. The value subclass reads the protected fields
 * directly. Equality looks only at name and the resulting type.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import java.io.Serializable;
import java.util.StringTokenizer;

public class STRAttributeType implements Serializable {
	private String name;
	private String type;
	private Integer totalLength;
	
	protected String defaultValue = null;
	protected boolean avoid = false;
	protected boolean canBeTrimmed = false;
	
	public STRAttributeType () {
	}
	
	public STRAttributeType (String name, String type) {
		this.name = name;
		setType(type);
	}

	public String toString () {
		String s = name + "," + type + "," + totalLength;
		
		if ( defaultValue != null )
			s += ",default=" + defaultValue;
			
		if ( avoid )
			s += ",avoid=" +avoid;
			
		return s;
	}
	
	public String getName () { return name; }

	public void setDefaultValue (String defaultValue) { this.defaultValue = defaultValue; }

	public void setAvoid () { this.avoid = true; }
	
	public void setAvoid (boolean flag) { this.avoid = flag; }	

	public boolean getAvoid () { return this.avoid; }

	public String getDefaultValue () { return defaultValue; }

	public void setName (String name) { this.name = name; }
	
	public String getType () { return type; }	

	/**
	 * Zero and negative lengths are ignored, so the earlier length stays; getLength reports 0 when
	 * none was ever set.
	 */
	public void setLength (int len) { if ( len > 0 ) this.totalLength = new Integer(len); }
	
	public int getLength () { return totalLength != null ? totalLength.intValue() : 0; }

	public void setType (String type) {
		this.type = type;

		if ( this.type != null && this.type.toLowerCase().startsWith("string") ) {
			
			if ( this.type.indexOf("(") != -1 || this.type.indexOf("[") != -1) {

				// The tokenizer splits on blanks and brackets, and the last token decides.
				// "String(40)" gives "String" and then "40", so the length ends as 40, while a
				// trailing non-numeric token resets it to null.
				StringTokenizer st = new StringTokenizer(this.type, " ()[]");
	
				while ( st.hasMoreTokens() ) {
					try {
						totalLength = new Integer(st.nextToken());
					} catch ( NumberFormatException nfe ) {
						totalLength = null;
					}
				}
	
				if (this.type.indexOf("[") != -1)
					this.canBeTrimmed = true;
			}
			
			this.type = "String";
		}
	}		

	public boolean equals (Object obj) {
		if ( !(obj instanceof STRAttributeType) )
			return false;

		STRAttributeType typ = (STRAttributeType) obj;
		return ( name.equals(typ.getName()) &&
			 type.equals(typ.getType()) ) ? true : false;
	}
}
