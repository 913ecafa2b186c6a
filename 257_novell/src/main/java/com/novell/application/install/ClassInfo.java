/*
 * Describes one attribute by name, Java type, syntax text, flag bits and element type. Any type
 * outside the ten plain value classes is marked referential, or translatable for
 * TranslatableString. Two static helpers map the low 64 bits of a BitSet to and from a long.
 */
package com.novell.application.install;

import java.util.BitSet;

public class ClassInfo {
	public static final int REFERENTIAL = 0;
	public static final int TRANSLATABLE = 1;
	public static final int ENUMERATION = 2;
	public static final int DESCRIPTION = 3;
	public String name;
	public Class type;
	public BitSet flags;
	public String syntax;
	public ClassInfo elementType;

	/**
	 * The flags are cloned, so later changes to the caller's BitSet are not seen; for the ten
	 * listed value types, null flags stay null, and a null type throws.
	 */
	public ClassInfo(String name, Class type, String syntax, BitSet flags,
			ClassInfo elementType) {
		this.name = name;
		this.type = type;
		this.syntax = syntax;
		this.elementType = elementType;
		if (flags != null)
			this.flags = (BitSet)flags.clone();

		if (!type.getName().equals("java.lang.String") &&
			!type.getName().equals("java.lang.Integer") &&
			!type.getName().equals("java.lang.Long") &&
			!type.getName().equals("java.lang.Double") &&
			!type.getName().equals("java.lang.Float") &&
			!type.getName().equals("java.lang.Character") &&
			!type.getName().equals("java.lang.Boolean") &&
			!type.getName().equals("java.lang.StringBuffer") &&
			!type.getName().equals("java.util.BitSet") &&
			!type.getName().equals("java.util.Date")) {
			if (flags == null)
				this.flags = new BitSet();
			if (type.getName().equals(
				"com.novell.application.install.TranslatableString"))
				this.flags.set(TRANSLATABLE);
			else
				this.flags.set(REFERENTIAL);
		}
	}

	public ClassInfo(String name, Class type, String syntax, BitSet flags) {
		this(name, type, syntax, flags, null);
	}

	/**
	 * Bit i adds 2 to the power i; bits {0, 3} give 9, and bits at 64 or above are dropped.
	 */
	static public long convertBitSetToLong(BitSet bits) {
		long value = 0;
		long field = 1;
		for (int i = 0; i < bits.size() && i < 64; i++) 
		{
			if (bits.get(i))
				value |= field;
			field <<= 1;
		};
		return value;
	}

	/**
	 * An input of 5 gives bits {0, 2}; any negative value sets bit 63.
	 */
	static public BitSet convertLongToBitSet(long field) {
		BitSet bits = new BitSet();
		long mask = 1;
		for (int i = 0; i < 64; i++) 
		{
			if ((mask & field) != 0)
				bits.set(i);
			mask <<= 1;
		};
		return bits;
	}
}
