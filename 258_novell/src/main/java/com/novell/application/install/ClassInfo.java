/*
 * Describes one attribute by its name, Java type, syntax string, flag bits and an optional element
 * type, and converts flag sets to and from a long. The constructor copies the given flags. For a
 * fixed set of value types (String, the boxed numbers, Character, Boolean, StringBuffer, BitSet
 * and Date) it keeps the flags as given, which may be null. Any other type gets a non-null flag
 * set, with TRANSLATABLE marked for TranslatableString and REFERENTIAL marked otherwise.
 */
package com.novell.application.install;

import java.util.BitSet;

public class ClassInfo implements ClassInfoProxy {
	public String name;
	public Class type;
	public BitSet flags;
	public String syntax;
	public ClassInfoProxy elementType = null;
	/**
	 * Bit positions within flags, set by the constructor and kept as is by the long conversion
	 * helpers.
	 */
	public static final int REFERENTIAL = 0;
	public static final int TRANSLATABLE = 1;
	public static final int ENUMERATION = 2;
	public static final int DESCRIPTION = 3;
	public static final int INVISIBLE = 4;

	public ClassInfo(String name, Class type, String syntax, BitSet flags) {
		this(name, type, syntax, flags, null);
	}

    public ClassInfo(String name, Class type, String syntax
                                , BitSet flags, ClassInfo eltype) {
	    this.name = name;
		this.type = type;
		this.syntax = syntax;
		this.elementType = eltype;
        // Cloned so that later changes to the caller's BitSet do not change this attribute.
        if (flags != null) {
            this.flags = (BitSet)flags.clone();
        }
		if ((type.getName().equals("java.lang.String")) ||
			(type.getName().equals("java.lang.Integer")) ||
			(type.getName().equals("java.lang.Long")) ||
			(type.getName().equals("java.lang.Double")) ||
			(type.getName().equals("java.lang.Float")) ||
			(type.getName().equals("java.lang.Character")) ||
			(type.getName().equals("java.lang.Boolean")) ||
			(type.getName().equals("java.lang.StringBuffer")) ||
			(type.getName().equals("java.util.BitSet")) ||
			(type.getName().equals("java.util.Date"))) {
			// Value types keep the caller's flags unchanged, so flags stays null here when null
			// was passed.
			return;
		}
		else {
			// For every other type flags must be non-null, because one bit is set below.
			if (flags == null) {
                this.flags = new BitSet();
            }
			if (type.getName().equals
				("com.novell.application.install.TranslatableString")) {
				this.flags.set(TRANSLATABLE);
			}
			else {
			    this.flags.set(REFERENTIAL);
			}
		}
	}

	/**
	 * Bit i of the set becomes bit i of the result, and bits at 64 or above are dropped; for
	 * example {0, 2} gives 1 + 4 = 5.
	 */
	public static long convertBitSetToLong(BitSet flags) {
		long longFlags = 0;
		int i;
		long mask = 1L;
		for (i = 0; i < flags.size() && i < 64; i++) {
			if (flags.get(i)) {
				longFlags |= mask;
			}
			mask <<= 1;
		}
		return longFlags;
	}

	/**
	 * Reverses convertBitSetToLong, so 5 gives {0, 2}; a round trip is exact for any set holding
	 * only bits below 64.
	 */
	public static BitSet convertLongToBitSet(long longFlags) {
		BitSet flags = new BitSet();
		int i;
		long mask = 1L;
		for (i = 0; i < 64; i++) {
			if ((longFlags & mask) != 0) flags.set(i);
			mask <<= 1;
		}
		return flags;
	}

	public ClassInfoProxy getElementType() {
		return elementType;
	}

	/**
	 * Returns the internal BitSet itself, so a caller that changes it changes this attribute.
	 */
	public BitSet getFlags() {
		return this.flags;
	}

	public String getName() {
		return this.name;
	}

	public String getSyntax() {
		return this.syntax;
	}

	public Class getType() {
		return this.type;
	}
}
