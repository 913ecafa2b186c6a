/*
 * Pairs an attribute type with a concrete string value and fits that value to the attribute's
 * length when it is set. getValue returns the default value whenever one exists, and otherwise the
 * fitted value.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

public class STRAttributeTypeValue extends STRAttributeType {
	private String val;
	/**
	 * One buffer, held statically and shared by all instances, is cleared and refilled on each
	 * padding call.
	 */
	private static StringBuffer padstring = null;

	/**
	 * Only name, type and the trimming flag are copied. The source type is already "String", so
	 * setType reads no length again, and callers must call setLength before setValue.
	 */
	public STRAttributeTypeValue (STRAttributeType typ) {
		super(typ.getName(), typ.getType());
		this.canBeTrimmed = typ.canBeTrimmed;
		val = null;
	}

	public STRAttributeTypeValue () { }

	public STRAttributeTypeValue (String name, String type, String val) {
		super(name, type);
		this.val = val;
	}

	public STRAttributeTypeValue (STRAttributeType typ, String val) {
		this(typ);
		this.val = val;
	}

	public void setValue (String val) {
		/*
		 * If a valid value is provided, then perform for character type.
		 * If length of the attribute (string) if positive then it is a
		 * character type.
		 */
		
		int len = getLength();

		if ( val != null && len > 0 ) 
			if(canBeTrimmed) {
				// Trimmable values lose surrounding blanks and are cut to len but never padded:
				// with len 5, "  ab  " is stored as "ab".
				this.val = val.trim();
				if(this.val.length() > len) 
					this.val = this.val.substring(0, len);
			} 
			else {
				// Other values are padded with blanks or cut to exactly len characters: with len
				// 5, "ab" becomes "ab   " and "abcdefg" becomes "abcde".
				int i;

				if ( padstring == null )
					padstring = new StringBuffer();
				else padstring.setLength(0);
	
				padstring.append(val);

				// pad with blanks or cut to the attribute length
				if ( len > val.length() ) {
					for ( i = 0; i < (len - val.length()); i++ )
						padstring.append(' ');
				} else padstring.setLength(len);
	
				this.val = padstring.toString();
			}
		else this.val = val;
	}

	public String getValue () { 
		return ( defaultValue == null ) ? val : defaultValue;
	}

	public boolean equals (Object obj) {
		if ( obj instanceof STRAttributeTypeValue) {
			STRAttributeTypeValue ab = (STRAttributeTypeValue) obj;
			// Compares this object's own stored value with the other's getValue, which returns the
			// other's default when it has one.
			if(super.equals(obj)) {
				if (val!=null)
					return val.equals(ab.getValue());
				else if (val==null)
					if (ab.getValue()!=null) return false; 
					else return true;
				else return false;
			}
		}
		return false;
	}

	public String toString () {
		StringBuffer strings=new StringBuffer();
		strings.append("Name: "+getName());
		strings.append(" Type: "+getType());
		strings.append(" Value: "+getValue());
		return strings.toString();
	}
		
}
