/*
 * Holds one object's attribute values for a class described by an STRClassInstance, links it to
 * child and forward object instances, and renders it as newline-separated text. getString and
 * getClubAttributes both start with an operation letter and a blank line, then write attribute
 * values between the class's P1 prepend and append padding lines. getString ends with a link line
 * built from the first child's p1Offset. The static buffers are shared by every instance and
 * cleared at the start of each call that uses them, and each call returns its own String.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import java.util.Vector;

public class STRObjectInstance {

	private String className;
    /**
     * -1 marks an unset operation, which getOperationChar renders as "N".
     */
    private int operation = -1;
    private long oid;
	private long offset;
	private long p1Offset;
	private STRAttributeTypeValue[] attrarray;
	private Vector associationTypeVect;
	private Vector oiVect;
	private Vector forwardoiVect;
	private STRClassInstance ci;
	//to set linkoffset of class	
	private long linkOffset;
	/**
	 * Stays -1 until it is set directly or copied from the first child by setP1LinkOffset().
	 */
	private long p1LinkOffset = -1;
	private static String eol = "\n";
	private static StringBuffer tempBuf = new StringBuffer();
	private static StringBuffer zeroPadBuf = new StringBuffer();
	private static StringBuffer attributeBuf = new StringBuffer();

	public STRObjectInstance(STRClassInstance ci) {
		this.ci = ci;
		linkOffset = -1;
	}

	/**
	 * Creates one value per attribute type of ci, in the same order.
	 */
	public STRObjectInstance(STRClassInstance ci, boolean clone) {
		this.ci = ci;
		linkOffset = -1;
		STRAttributeType[] sourceAttr = ci.getAttrArray();
		this.attrarray = new STRAttributeTypeValue[sourceAttr.length];
		for (int i = 0; i < sourceAttr.length; i++) {
			this.attrarray[i] = new STRAttributeTypeValue(sourceAttr[i]);
		}
	}
	
	/**
	 * Pairs values[i] with the class's attribute type i, so values needs at least as many entries
	 * as ci.getAttrArray().
	 */
	public STRObjectInstance(STRClassInstance ci, boolean clone, String[] values) {
		this.ci = ci;
		linkOffset = -1;
		STRAttributeType[] sourceAttr = ci.getAttrArray();
		this.attrarray = new STRAttributeTypeValue[sourceAttr.length];
		for (int i = 0; i < sourceAttr.length; i++) {
			String vl = values[i];
			STRAttributeTypeValue attrAt = new STRAttributeTypeValue(sourceAttr[i], vl);
			this.attrarray[i] = attrAt;
		}
	}

	public void setP1LinkOffset(long offset) {
		p1LinkOffset = offset;
	}

	/**
	 * Copies the p1Offset of the first instance added through addObjectInstance; with that list
	 * empty, the current value is kept.
	 */
	public void setP1LinkOffset() {
		if (!oiVect.isEmpty()) {
			STRObjectInstance oi = (STRObjectInstance) oiVect.firstElement();
			p1LinkOffset = oi.p1Offset;
		}
	}

	public long getP1LinkOffset() {
		return p1LinkOffset;
	}

	public void setP1Offset(long offset) {
		p1Offset = offset;
	}

	public long getP1Offset() {
		return p1Offset;
	}

	public void setLinkOffset(long offset) {
		linkOffset = offset;
	}

	public long getLinkOffset() {
		return linkOffset;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	public STRClassInstance getClassInstance() {
		return ci;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public long getOID() {
		return oid;
	}

	public void setOID(long oid) {
		this.oid = oid;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public STRAttributeTypeValue[] getAttrArray() {
		return attrarray;
	}

	public void setAttrArray(STRAttributeTypeValue[] attarray) {
		attrarray = attarray;
	}

	public void addAssociationType(STRAssociationType associationType) {
		if (associationTypeVect == null) {
			associationTypeVect = new Vector();
		}
		associationTypeVect.addElement(associationType);
	}

	public Vector getAssociationType() {
		return associationTypeVect;
	}

	public void addObjectInstance(STRObjectInstance oi) {
		if (oiVect == null) {
			oiVect = new Vector();
		}
		oiVect.addElement(oi);
	}

	public Vector getObjectInstance() {
		return oiVect;
	}

	public void addForwardObjectInstance(STRObjectInstance oi) {
		if (forwardoiVect == null) {
			forwardoiVect = new Vector();
		}
		forwardoiVect.addElement(oi);
	}

	public Vector getForwardObjectInstanceVector() {
		return forwardoiVect;
	}

	/**
	 * Equal when each value in this object's array equals the one at the same index in o's array;
	 * anything that is not an STRObjectInstance is unequal.
	 */
	public boolean equals(Object o) {
		if (o instanceof STRObjectInstance) {
			STRObjectInstance roi = (STRObjectInstance) o;
			// assuming attarray and roi.attarray are of same length
			int size = attrarray.length;
			for (int i = 0; i < size; i++) {
				if (!(attrarray[i].equals(roi.getAttrArray()[i]))) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * Maps 1 to "A" and 2 to "D"; 0, the unset -1 and any other value give "N".
	 */
	public String getOperationChar() {
		String operationChar = null;
		switch (operation) {
		case 0:
			operationChar = "N";
			break;
		case 1:
			operationChar = "A";
			break;
		case 2:
			operationChar = "D";
			break;
		default:
			operationChar = "N";
		}
		return operationChar;
	}

	/**
	 * Left-pads with '0' to eight characters, so "1a2" becomes "000001a2"; strings of eight or
	 * more characters come back unchanged.
	 */
	public static String zeroPad(String hexString) {
		zeroPadBuf.setLength(0);
		int extras = 8 - hexString.length();
		for (int i = 0; i < extras; i++) {
			zeroPadBuf.append('0');
		}
		zeroPadBuf.append(hexString);
		return zeroPadBuf.toString();
	}

	public String formatP1LinkOffset() {
		return zeroPad(Long.toHexString(p1LinkOffset));
	}

	public String formatP1Offset() {
		return zeroPad(Long.toHexString(p1Offset));
	}

	/**
	 * Each non-avoided value, untrimmed and followed by a newline, in attribute order.
	 */
	public String getAttributeValuesString() {
		attributeBuf.setLength(0);
		for (int i = 0; i < attrarray.length; i++) {
			if (!attrarray[i].getAvoid()) {
				attributeBuf.append(attrarray[i].getValue()).append(eol);
			}
		}
		return attributeBuf.toString();
	}

	/**
	 * Returns this object when its own class name matches name ignoring case, otherwise the first
	 * forward instance whose class instance has that name, or null.
	 */
	public STRObjectInstance findForward(String name) {
		if (className.equalsIgnoreCase(name)) {
			return this;
		}
		if (forwardoiVect != null) {
			for (int i = 0; i < forwardoiVect.size(); i++) {
				STRObjectInstance fwdoi = (STRObjectInstance) forwardoiVect
						.elementAt(i);
				if ((fwdoi.getClassInstance()).getClassName()
						.equalsIgnoreCase(name)) {
					return fwdoi;
				}

			}
		} else {
			return null;
		}
		return null;
	}

	public boolean isExtended() {
		return ci.getP1Club() != null;
	}

	/**
	 * For each class name in the club list, writes the matching forward instance's values with the
	 * class's padding lines around them; returns null as soon as one name has no match.
	 */
	public String getClubAttributes() {
		StringBuffer buf = new StringBuffer();
		String[] p1Club = ci.getP1Club();
		buf.append(getOperationChar()).append(eol);
		buf.append(eol);
		for (int i = 0; i < p1Club.length; i++) {
			STRObjectInstance fwdoi = findForward(p1Club[i]);
			if (fwdoi == null) {
				return null;
			}
			if (ci.getP1PrependZeros() > 0) {
				for (int j = 0; j < ci.getP1PrependZeros(); j++) {
					buf.append("0").append(eol);
				}
			}
			if (ci.getP1PrependNulls() > 0) {
				for (int j = 0; j < ci.getP1PrependNulls(); j++) {
					buf.append("").append(eol);
				}

			}
			buf.append(fwdoi.getAttributeValuesString());
			if (ci.getP1AppendNulls() > 0) {
				for (int j = 0; j < ci.getP1AppendNulls(); j++) {
					buf.append(eol);
				}

			}

		}
		return buf.toString();
	}

	/**
	 * Example: operation 1, one P1 prepend zero, one attribute " x ", no other padding and
	 * linkOffset -1 give "A\n\n0\nx\n" with no link line.
	 */
	public String getString(boolean trim) {

		tempBuf.setLength(0);
		tempBuf.append(getOperationChar()).append(eol);
		tempBuf.append(eol);
		for (int i = 0; i < attrarray.length; i++) {
			// Avoided attributes produce no lines, not even their padding.
			if(!attrarray[i].getAvoid())
			{
				if (ci.getP1PrependZeros() > 0) {
					for (int j = 0; j < ci.getP1PrependZeros(); j++) {
						tempBuf.append("0").append(eol);
					}
				}
				if (ci.getP1PrependNulls() > 0) {
					for (int j = 0; j < ci.getP1PrependNulls(); j++) {
						tempBuf.append("").append(eol);
					}
				}
				if( attrarray[i]!=null && attrarray[i].getValue()!=null ){						
					tempBuf.append(attrarray[i].getValue().trim());		
				}				
				tempBuf.append(eol);
			}
		}
		// For the Zenworks.InventoryScanner class, a single "1" line replaces the append-null
		// lines.
		if (ci.getP1AppendNulls() > 0) {
			if (ci.getClassName().equalsIgnoreCase(
					"Zenworks.InventoryScanner") == false) {
				for (int i = 0; i < ci.getP1AppendNulls(); i++) {
					tempBuf.append(eol);
				}
			} else {
				tempBuf.append("1").append(eol);
			}
		}
		// A zero linkOffset or a nonzero P1 append-zeros count writes "00000000"; a positive
		// linkOffset writes the first child's p1Offset as eight-digit hex; a negative one, such as
		// the initial -1, writes nothing.
		if (linkOffset == 0 || (ci.getP1AppendZeros() != 0)) {
			tempBuf.append("00000000").append(eol);
		} else if ((linkOffset > 0)) {
			setP1LinkOffset();
			tempBuf.append(formatP1LinkOffset()).append(eol);
		}

		return tempBuf.toString();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Class:" + className);
		buf.append(" Operation:" + getOperationString());
		buf.append(" Offset:" + offset);
		buf.append(" linkoffset:" + linkOffset);
		buf.append("\n[");
		for (int i = 0; i < attrarray.length; i++) {

			if (attrarray[i] != null) {
				buf.append(attrarray[i].toString() + " ");
			}
		}
		buf.append("]");
		return buf.toString();

	}

	/**
	 * Longer labels used by toString; unlike getOperationChar, it names 3 as "Deleted" and any
	 * other unlisted value as "Default".
	 */
	private String getOperationString() {
		String string = null;
		switch (operation) {
		case 0:
			string = "NO_OP";
			break;
		case 1:
			string = "Add";
			break;
		case 2:
			string = "Delete";
			break;
		case 3:
			string = "Deleted";
			break;
		default:
			string = "Default";
		}
		return string;
	}
}
