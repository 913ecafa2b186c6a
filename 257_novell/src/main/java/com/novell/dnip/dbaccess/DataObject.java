package com.novell.dnip.dbaccess;

/**
 * A value of a DHCP option or of a DNS/DHCP attribute, kept in the byte form the directory stores
 * and readable from and writable to its text form.
 */
public interface DataObject
{
	/** Empties the value. */
	void initialize();

	/** Sets the value from its stored byte form. */
	void initialize(byte[] data);

	/** Sets the value from its text form. */
	void initialize(String data) throws NumberFormatException;

	/** The stored byte form. */
	byte[] getByteArray();

	String toString();
}
