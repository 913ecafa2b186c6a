package com.novell.application.servman.services.registry;

import java.util.Enumeration;

//-----------------------------------------------------------------------------
// API to support for register key
// A registry key is either a key, containing references to multiple subkeys,
// or a value, containing a single data item. Registry values have an associated type,
// but Java values do not (so the familar subclass inheritance hierarchy does not apply).
// 
// The registry API has 2 policy choices
//  1) Supports typed access
//	2) is translucent (native or not native)
//
// Note that the sublayer is allowed to reimplement any of these methods 
// according to the weaker rules.
public interface RegistryKey
{

  // -------------------------------------
  // Enumerate Keys and Subkeys
  // -------------------------------------
  
  public Enumeration list() throws RegistryException;

  // -----------------------------------------------------
  // -----------------------------------------------------
  // Key navigation and operations
  // -----------------------------------------------------
  // -----------------------------------------------------
  public RegistryKey lookup(String name) throws RegistryException; 
  /**
   * RegEntryProcessor passes its iAccessFlags as this access mask.
   */
  public RegistryKey lookup(String name, int KEY_ALL_ACCESS) throws RegistryException; 

  // -----------------------------------------------------
  // Create Subkey
  // -----------------------------------------------------
  public RegistryKey create(String name, int secOptions) throws RegistryException;
  /**
   * RegEntryProcessor uses this form when applying key entries, passing its options and access
   * flags. It uses the two-argument form before writing values.
   */
  public RegistryKey create(String name, int secOptions, int KEY_ALL_ACCESS ) throws RegistryException;

  // -----------------------------------------------------
  // Delete Subkey
  // -----------------------------------------------------
  public void delete(String name) throws RegistryException;
  
  // -----------------------------------------------------
  // -----------------------------------------------------
  // Key properties
  // -----------------------------------------------------
  // -----------------------------------------------------
  public Information getKeyInfo() throws RegistryException;

  // -----------------------------------------------------
  // -----------------------------------------------------
  // Value enumeration
  // -----------------------------------------------------
  // -----------------------------------------------------
  public Enumeration values() throws RegistryException;
  public Enumeration valueNames() throws RegistryException;

  // -----------------------------------------------------
  // -----------------------------------------------------
  // Value retrieval operations
  // -----------------------------------------------------
  // -----------------------------------------------------
  public Enumeration values(String[] names) throws RegistryException;
  /**
   * Returns the type code, name and data together as a Value.
   */
  public Value getValue(String name) throws RegistryException;
  
  // Retrieves typed data, no conversion takes place if type does not match
  public String getDefaultValue() throws RegistryException;
  public String getStringValue(String name) throws RegistryException;
  public int getIntValue(String name) throws RegistryException;
  /**
   * RegEntryProcessor treats a null result as the value being absent and compares the returned
   * bytes one by one.
   */
  public byte[] getBinaryValue(String name) throws RegistryException;

  // -----------------------------------------------------
  // -----------------------------------------------------
  // Value store operations
  // -----------------------------------------------------
  // -----------------------------------------------------
  public void setValue(Value value) throws RegistryException;
  
  // Stores typed data, no conversion takes place if type does not match
  public void setDefaultValue(String data) throws RegistryException;
  public void setStringValue(String name, String data) throws RegistryException;
  public void setIntValue(String name, int data) throws RegistryException;
  public void setBinaryValue(String name, byte[] data) throws RegistryException;
  
  /**
   * RegEntryProcessor never calls this for "(Default)"; it overwrites that value with a
   * placeholder instead.
   */
  public void deleteValue(String name) throws RegistryException;

  // -----------------------------------------------------
  // Load and Save items
  // -----------------------------------------------------

  public void load (String fileName) throws RegistryException;
  public void save (String fileName, int dwBufLen) throws RegistryException;

  // -----------------------------------------------------
  // Close key handle
  // -----------------------------------------------------

  public void close() throws RegistryException;

}
