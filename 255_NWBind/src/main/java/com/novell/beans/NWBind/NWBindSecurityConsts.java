package com.novell.beans.NWBind;

/**
 * The security levels of bindery objects and properties (one nibble each for read/scan and
 * write/add).
 */
public interface NWBindSecurityConsts
{
}
