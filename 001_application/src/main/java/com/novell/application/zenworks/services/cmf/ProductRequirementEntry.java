package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents a <b>Product Requirement</b> entry in a CMF file.
 * Product Requirement entries check to see if the specified product exists properly on the device.
 * If a matching product is found on the managed device, the Product Requirement is valid.
 *
 */
public class ProductRequirementEntry extends RequirementEntry
{
	/** The constraint, currently {@link #NONE}, {@link #CONTAINS}, {@link #BEGINS} or {@link #MATCHES} */
	public int m_VerConstraint;

	/** The constraint, currently {@link #NONE}, {@link #CONTAINS}, {@link #BEGINS} or {@link #MATCHES} */
	public int m_DescConstraint;

	/** The name of the product to check for. */
	public String m_Product;

	/** The version of the product to check for. */
	public String m_Version;

	/** The description of the product to check for */
	public String m_Description;


	/* Attributes of the Product Requirement entry type. */

	/** Indicates the {@link #m_VerConstraint} or {@link #m_DescConstraint} of the product should not be checked for version or description in a product requirement entry. */
	public static final int NONE= -1;
	
	/** Indicates the {@link #m_VerConstraint} or {@link #m_DescConstraint} of the product should match at least part
	    of the entered version or description in a product requirement entry. */
	public static final int CONTAINS= 1;
	
	/** Indicates the {@link #m_VerConstraint} or {@link #m_DescConstraint} of the product should match part
	    of the entered version or description in a product requirement entry. */
	public static final int BEGINS= 2;
	
	/** Indicates the {@link #m_VerConstraint} or {@link #m_DescConstraint} of the product should match the 
	    entered version or description in a product requirement entry. */
	public static final int MATCHES= 3;
	
	/**
	 * Debugging method to print a ProductRequirementEntry to the specified PrintStream.
	 * @param stream the PrintStream to print the entry to.
	 */
	public void toPrintStream(PrintStream stream)
	{
		// The base fields print first, then this entry's fields in the same order that Read and
		// Write use.
		super.toPrintStream(stream);
		stream.println("Version Constraint = " + m_VerConstraint);
		stream.println("Description Constraint = " + m_DescConstraint);
		stream.println("Product = " + m_Product);
		stream.println("Version = " + m_Version);
		stream.println("Description = " + m_Description);
	}

	
	/** Loads a ProductRequirementEntry object from a CMF file. */
	public void Read(DataInputStream stream) throws java.io.IOException
	{
		// The read order must match the write order: two constraints, then product, version and
		// description.
		super.Read(stream);
		m_VerConstraint = Readnuint32(stream);
		m_DescConstraint = Readnuint32(stream);
		m_Product = ReadOctetString(stream);
		m_Version = ReadOctetString(stream);
		m_Description = ReadOctetString(stream);
	}

	/** Saves a ProductRequirementEntry object to a CMF file. */
	public void Write(DataOutputStream stream) throws java.io.IOException
	{
		// The size uses the byte length from getBytes, not the character count, so multi-byte
		// characters are counted correctly in the default charset.
		byte[] product = m_Product.getBytes();
		byte[] version = m_Version.getBytes();
		byte[] description = m_Description.getBytes();

		/* m_iSize = base + both constraints + size field + Product
		                 + size field
		                 + Version
		                 + size field
		                 + Description */
		m_iSize = CalcHeaderSize() + (12 + product.length + 4 + version.length + 4 + description.length);
		super.Write(stream);
		Writenuint32(stream, m_VerConstraint);
		Writenuint32(stream, m_DescConstraint);
		WriteOctetString(stream, product);
		WriteOctetString(stream, version);
		WriteOctetString(stream, description);
	}


	/**
	 * Verifies that the ProductRequirementEntry is valid.
	 * Calls {@link com.novell.application.zenworks.services.cmf.RequirementEntry#isValid} to verify the base attributes of the entry.
	 * Verifies that the product name of the product requirement entry is valid.
	 *
	 * @return true if the ProductRequirementEntry is valid; false otherwise.
	 */
	public boolean isValid()
	{
		// A null product throws NullPointerException here. The default constructors leave the
		// product empty, so those entries are invalid until a product is set.
		if (m_Product.equals(""))
			return false;

		return super.isValid();
	}

	/** Constructor - Initializes a ProductRequirementEntry object to a default value. */
	public ProductRequirementEntry()
	{
		// Both constraints default to CONTAINS, and every string starts empty rather than null.
		this("", "", CONTAINS, "", CONTAINS, "");
	}

	/** Constructor - Initializes the ProductRequirementEntry object with the values of the specified Entry object. */
	public ProductRequirementEntry(Entry e) throws java.io.IOException
	{
		super(e);

		// Subtype 7 is the value the constructors pass to super, so only product requirement
		// entries are accepted.
		if ( e.m_iSubType != 7 )
			throw new java.io.IOException("INVALID CMF TYPE");
	}

	/**
	 * Constructor - Initializes the ProductRequirementEntry object to the specified name.
	 * It initializes the product and version of the entry to an empty string and the constraint to contains.
	 *
	 * @param name Name of the requirement
	 */
	public ProductRequirementEntry(String name)
	{
		this(name, "", CONTAINS, "", CONTAINS, "");
	}

	/**
	 * Constructor - Initializes the ProductRequirementEntry object to the specified values. 
	 *
	 * @param name Name of the requirement.
	 * @param product The product name to check for.
	 * @param verConst The version constraint, currently {@link #NONE}, {@link #CONTAINS}, {@link #BEGINS} or {@link #MATCHES}
	 * @param version The version value to check for
	 * @param descConst The description constraint, currently {@link #NONE}, {@link #CONTAINS}, {@link #BEGINS} or {@link #MATCHES}
	 * @param description The Description value to check for
	 */
	public ProductRequirementEntry(String name, String product, int verConst, String version, int descConst, String description)
	{
		super(7, name);
		m_Product = product;
		m_VerConstraint = verConst;
		m_Version = version;
		m_DescConstraint = descConst;
		m_Description = description;
	}
}
