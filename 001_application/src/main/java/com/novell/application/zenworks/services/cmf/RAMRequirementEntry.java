package com.novell.application.zenworks.services.cmf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents a <b>RAM Requirement</b> entry in a CMF file.
 * RAM Requirement entries check to see if the device has enough RAM (in megabytes) to run the executable.
 * If there is enough RAM on the managed device, the RAM Requirement is valid.
 *
 */
public class RAMRequirementEntry extends RequirementEntry
{
	/** The constraint, currently {@link #LESS_THAN} , {@link #GREATER_THAN}
	 			{@link #GREATER_THAN_EQUAL_TO} or {@link #LESS_THAN_EQUAL_TO} */
	public int m_Constraint;

	/** The amount of RAM (in megabytes) to check for on the managed device. */
	public int m_Value;


	/**
	 * Debugging method to print a RAMRequirementEntry to the specified PrintStream.
	 * @param stream the PrintStream to print the entry to.
	 */
	public void toPrintStream(PrintStream stream)
	{
		// The base fields print first, then the constraint and RAM size in stream order.
		super.toPrintStream(stream);
		stream.println("Constraint = " + m_Constraint);
		stream.println("RAM Size = " + m_Value);
	}

	/** Loads a RAMRequirementEntry object from a CMF file. */
	public void Read(DataInputStream stream) throws java.io.IOException
	{
		// The constraint is read before the value, matching Write.
		super.Read(stream);
		m_Constraint = Readnuint32(stream);
		m_Value = Readnuint32(stream);
	}

	/** Saves a RAMRequirementEntry object to a CMF file. */
	public void Write(DataOutputStream stream) throws java.io.IOException
	{

		// m_iSize = base + constraint + RAM size
		m_iSize = CalcHeaderSize() + 8;
		// The size above is the header plus two 4-byte fields (2 × 4 = 8).
		super.Write(stream);
		Writenuint32(stream, m_Constraint);
		Writenuint32(stream, m_Value);
	}

	/**
	 * Verifies that the RAMRequirementEntry is valid.
	 * Calls {@link com.novell.application.zenworks.services.cmf.RequirementEntry#isValid()} to verify the base attributes of the entry.
	 * Verifies that the amount of ram needed is valid for the conditional variable.
	 *
	 * @return true if the RAMRequirementEntry is valid; false otherwise.
	 */
	public boolean isValid()
	{
		// Constraint codes 4, 7 and 9 need a value of at least 1. Code 6 needs at least 2, and
		// code 8 needs at least 0. Any other code is passed to the base check without a value
		// test.
		switch (m_Constraint)
		{
			case 4:
			case 7:
			case 9:
				if (m_Value < 1)
					return false;
				break;
			case 6:
				if (m_Value < 2)
					return false;
				break;
			// This is the default constraint. Together with the default value of 0, it lets new
			// entries pass.
			case 8:
				if (m_Value < 0)
					return false;
		}

		return super.isValid();
	}

	/** Constructor - Initializes a RAMRequirementEntry object to a default value. */
	public RAMRequirementEntry()
	{
		this("", 8, 0);
	}

	/** Constructor - Initializes the RAMRequirementEntry object with the values of the specified Entry object. */
	public RAMRequirementEntry(Entry e) throws java.io.IOException
	{
		super(e);

		// Subtype 2 is the value the constructors pass to super, so only RAM requirement entries
		// are accepted.
		if ( e.m_iSubType != 2 )
			throw new java.io.IOException("INVALID CMF TYPE");
	}

	/**
	 * Constructor - Initializes the RAMRequirementEntry object to the specified name.
	 * It initializes the constraint to the default constraint and a default RAM
	 * value of 0.
	 *
	 * @param name Name of the requirement
	 */
	public RAMRequirementEntry(String name)
	{
		// Unlike the three-argument constructor, this sets the fields directly instead of
		// delegating.
		super(2, name);
		m_Constraint = 8;
		m_Value = 0;
	}

	/**
	 * Constructor - Initializes the RAMRequirementEntry object to the specified name and values. 
	 *
	 * @param name Name of the requirement.
	 * @param constraint The constraint - either EQUAL_TO, LESS_THAN_EQUAL_TO, GREATER_THAN_EQUAL_TO,
	 * 					LESS_THAN, or GREATER_THAN
	 * @param amount The amount of RAM (in megabytes) to check for on the managed device.
	 */
	public RAMRequirementEntry(String name, int constraint, int amount)
	{
		super(2, name);
		m_Constraint = constraint;
		// Negative amounts are stored as 0.
		m_Value = Math.max(0, amount);
	}
}
