package com.novell.application.zenworks.services.cmf;

import com.novell.application.servman.services.nativemodule.OSVersion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Represents an <b>OS Requirement</b> entry in a CMF file.
 * OS Requirement entries check the version of the operating system to determine if the OS is valid.
 *
 */
public class OSRequirementEntry extends RequirementEntry
{
	/** The OS to check for, currently either {@link #NETWARE} or {@link #WINDOWS} */
	public int m_OS;

	/** The constraint, currently either {@link com.novell.application.zenworks.services.cmf.RequirementEntry#GREATER_THAN_EQUAL_TO}
	 			or {@link com.novell.application.zenworks.services.cmf.RequirementEntry#LESS_THAN_EQUAL_TO}
	 			or {@link com.novell.application.zenworks.services.cmf.RequirementEntry#EQUAL_TO}*/
	public int m_Constraint;

	/** The major OS version to check */
	public int m_Major;

	/** The minor OS version to check */
	public int m_Minor;

	/** The OS revision level to check */
	public int m_Revision;

	/* Attributes of the OS Requirement entry type */

	/** Indicates a NetWare OS OS Requirement entry */
	public static final int NETWARE= 1;

	/** Indicates a Windows OS OS Requirement entry */
	public static final int WINDOWS= 2;

	/**
	 * Debugging method to print an OSRequirementEntry to the specified PrintStream.
	 * @param stream the PrintStream to print the entry to.
	 */
	public void toPrintStream(PrintStream stream)
	{
		// The base fields print first, then this entry's fields in the same order that Read and
		// Write use.
		super.toPrintStream(stream);
		stream.println("OS = " + m_OS);
		stream.println("Constraint = " + m_Constraint);
		stream.println("Major Version = " + m_Major);
		stream.println("Minor Version = " + m_Minor);
		stream.println("Revision = " + m_Revision);
	}

	/**
	 * Converts the numeric OSRequirementEntry major, minor and revision values into a corresponding string value.
	 * The string has the form major.minor with a two-digit minor version, followed by the
	 * revision as a letter starting at 'a' when a revision is set.
	 *
	 * @return Properly formated OS version match conditions.
	 */
	public String getVersion()
	{
		// An entry with a major version of 0 or less yields an empty string. For example, major 5,
		// minor 1 and revision 2 give "5.01b".
		StringBuffer buffer = new StringBuffer();
		if ( m_Major > 0 )
		{
			buffer.append(m_Major);

			// The constructor clamps the minor version to 0 or more, but Read and setOSVersion
			// store any value, so this test is still needed.
			if ( m_Minor >= 0 )
			{
				buffer.append('.');

				// The minor version is padded to two digits so that setVersion can read it back
				// from characters 3 and 4.
				if ( m_Minor < 10 )
					buffer.append('0');

				buffer.append(m_Minor);

				if ( m_Revision > 0 )
				{
					// Revision 1 maps to 'a' and revision 2 to 'b'. Revision 0 adds no letter.
					int r = 'a' + m_Revision - 1;
					buffer.append((char)r);
				}
			}
		}

		return buffer.toString();
	}
	
	/**
	 * Returns the information from the OSRequirementEntry as an OSVersion object.
	 * @return The Windows or Netware Version information.
	 */
	public OSVersion getOSVersion()
	{
		// A new OSVersion is built on every call. Changing it does not change this entry unless it
		// is passed back through setOSVersion.
		OSVersion o = new OSVersion();
		o.MajorVersion = m_Major;
		o.MinorVersion = m_Minor;
		o.Revision = m_Revision;
		return o;
	}

	/**
	 * Sets the OS version values of the OSRequirementEntry from the given formatted string.
	 * The 1st character is the major version, the 3rd and 4th characters are the two digit
	 * minor version and the 5th character is the revision as a letter starting at 'a'.
	 * A missing minor version or revision is set to 0. Non-numeric version parts are ignored.
	 *
	 * @param version The version value in the format returned by {@link #getVersion()}.
	 */
	public void setVersion(String version)
	{
		// Fields are set in order. If parsing throws NumberFormatException, the fields set before
		// the bad part keep their new values and the later ones keep their old values. A null
		// string throws NullPointerException.
		try
		{
			// Only the first character is read as the major version, so only single-digit majors
			// round-trip through getVersion. An empty string leaves the major version unchanged.
			if ( version.length() > 0 )
				m_Major = Integer.parseInt(version.substring(0,1));

			if ( version.length() > 3 )
				m_Minor = Integer.parseInt(version.substring(2,4));
			else
				m_Minor = 0;

			// The letter is turned back into a number, so "5.01b" gives revision 2. Any character
			// is accepted here, so a non-letter can produce a zero or negative revision.
			if ( version.length() > 4 )
				m_Revision = version.charAt(4) - 'a' + 1;
			else
				m_Revision = 0;
		}
		catch (NumberFormatException nfe)
		{}

	}
	
	/**
	 * Sets the OS version values of the OSRequirementEntry from the given OSVersion object
	 * @param osv The updated OSVersion object.
	 */
	public void setOSVersion(OSVersion osv)
	{
		// Unlike the six-argument constructor, this does not clamp negative values.
		m_Major = osv.MajorVersion;
		m_Minor = osv.MinorVersion;
		m_Revision = osv.Revision;
	}
	
	/**
	 * Sets the OS version values of the OSRequirementEntry from the given values
	 * @param major The major version number.
	 * @param minor The minor version number.
	 * @param revision The revision (or service pack) value.
	 */
	public void setOSVersion(int major, int minor, int revision)
	{
		m_Major = major;
		m_Minor = minor;
		m_Revision = revision;
	}

	/** Loads an OSRequirementEntry object from a CMF file. */
	public void Read(DataInputStream stream) throws java.io.IOException
	{
		// Fields must be read in exactly the order Write writes them.
		super.Read(stream);
		m_OS = Readnuint32(stream);
		m_Constraint = Readnuint32(stream);
		m_Major = Readnuint32(stream);
		m_Minor = Readnuint32(stream);
		m_Revision = Readnuint32(stream);
	}

	/** Saves an OSRequirementEntry object to a CMF file. */
	public void Write(DataOutputStream stream) throws java.io.IOException
	{
		// The size is the header plus five 4-byte fields (5 × 4 = 20). It is set before
		// super.Write runs.
		m_iSize = CalcHeaderSize() + 20;
		super.Write(stream);
		Writenuint32(stream, m_OS);
		Writenuint32(stream, m_Constraint);
		Writenuint32(stream, m_Major);
		Writenuint32(stream, m_Minor);
		Writenuint32(stream, m_Revision);
	}

	/**
	 * Verifies that the OSRequirementEntry is valid.
	 * Calls {@link com.novell.application.zenworks.services.cmf.RequirementEntry#isValid} to verify the base attributes of the entry.
	 * Unless the constraint is 1, a major version number of 0 is not valid.
	 *
	 * @return true if the OSRequirementEntry is valid; false otherwise.
	 */
	public boolean isValid()
	{
		// Only constraint 1 allows a major version of 0. This lets the default entry (constraint
		// 1, major 0) pass this check.
		if (m_Constraint != 1 && m_Major == 0)
			return false;

		return super.isValid();
	}

	/** Constructor - Initializes an OSRequirementEntry object to a default value. */
	public OSRequirementEntry()
	{
		this("", NETWARE, 1, 0, 0, 0);
	}

	/** Constructor - Initializes the OSRequirementEntry object with the values of the specified Entry object. */
	public OSRequirementEntry(Entry e) throws java.io.IOException
	{
		super(e);

		// Subtype 1 is the value the constructors pass to super, so only OS requirement entries
		// are accepted.
		if ( e.m_iSubType != 1 )
			throw new java.io.IOException("INVALID CMF TYPE");
	}

	/**
	 * Constructor - Initializes an OSRequirementEntry to the specified name.
	 * It initializes the OS of the entry to {@link #NETWARE} and all version, minor version
	 * and revision values to 0.
	 *
	 * @param name Name of the requirement
	 */
	public OSRequirementEntry(String name)
	{
		this(name, NETWARE, 1, 0, 0, 0);
	}
	
	/**
	 * Constructor - Initializes an OSRequirementEntry.
	 * @param name The name of the requirement
	 * @param os OS to check against; either <code>NETWARE</code> or <code>WINDOWS</code>
	 * @param constraint The constraint; either <code>GREATER_THAN_EQUAL_TO</code>, <code>LESS_THAN_EQUAL_TO</code>
							or <code>EQUAL_TO</code>
	 * @param major Major version
	 * @param minor Minor version
	 * @param revision Revision level
	 */
	public OSRequirementEntry(String name, int os, int constraint, int major, int minor, int revision)
	{
		super(1, name);

		m_OS = os;
		m_Constraint = constraint;
		// Negative version parts are stored as 0.
		m_Major = Math.max(0, major);
		m_Minor = Math.max(0, minor);
		m_Revision = Math.max(0, revision);
	}
}
