/*
 * Holds one row of list data: an address, name and mask, an integer usage value, public/private
 * and proxy/filter flags, an optional ConfigInfo link and a vector. Each constructor fills a
 * different subset of fields and resets the rest to defaults, so callers pick the one matching the
 * data they have. The getters and setters then read or replace single fields, while proxy, filter
 * and ipVector have no accessors and are reached directly as public fields.
 */
package com.novell.application.install.bordermanager;

import java.util.Vector;

/**
 * BuildList -- this class defines the structure of a row of the
 *              ListControl object.
 */
class BuildList
{

  /**
   * The initializers give name, address and mask a non-null empty string, and any constructor that
   * does not assign one of them leaves that value in place.
   */
  public String address = new String();
  public String name = new String();
  public String mask = new String();
  public int usedAsValue;
  public boolean publicIp;
  public boolean privateIp;
  /**
   * Package-private and null except when the name/address/public/private constructor supplies a
   * ConfigInfo.
   */
  ConfigInfo cInfo;
  public boolean proxy;
  public boolean filter;
  /**
   * Every constructor creates a new empty Vector, so rows never share one.
   */
  public Vector ipVector;


  public BuildList()
  {

      address = "";
      mask = "";
      name = "";
      usedAsValue = 0;
      publicIp = false;
      privateIp = false;
      filter = false;
      proxy = false;
      cInfo = null;
      ipVector = new Vector();
  }

  /**
   * Does not assign name, which keeps its initializer value.
   */
  public BuildList(String address, String mask, int usedAsValue,
                   boolean publicIp, boolean privateIp) {

      this.address = address;
      this.mask = mask;
      this.usedAsValue = usedAsValue;
      this.publicIp = publicIp;
      this.privateIp = privateIp;
      this.proxy = false;
      this.filter = false;
      this.cInfo = null;
      this.ipVector = new Vector();
  }

  /**
   * The only constructor that stores a ConfigInfo; mask keeps its initializer value and
   * usedAsValue starts at 0.
   */
  public BuildList(String name, String address, boolean publicIp,
                   boolean privateIp, ConfigInfo cInfo) {

      this.address     = address;
      this.name        = name;
      this.usedAsValue = 0;
      this.publicIp    = publicIp;
      this.privateIp   = privateIp;
      this.proxy       = false;
      this.filter      = false;
      this.cInfo       = cInfo;
      this.ipVector    = new Vector();
  }

  public BuildList(String name, String address, String mask) {

      this.address     = address;
      this.mask        = mask;
      this.usedAsValue = 0;
      this.name        = name;
      this.publicIp    = false;
      this.privateIp   = false;
      this.proxy       = false;
      this.filter      = false;
      this.cInfo       = null;
      this.ipVector    = new Vector();
  }

  public String getName() {

      return name;
  }

  public String getAddress() {

      return address;
  }

  public int getUsedAs() {

      return usedAsValue;
  }

  public String getMask() {

      return mask;
  }

  public boolean getPublic() {

      return publicIp;
  }

  public boolean getPrivate() {

      return privateIp;
  }

  public ConfigInfo getCInfo() {

      return cInfo;
  }

  public void setName(String name) {
      this.name = name;
  }

  public void setAddress(String address) {
      this.address = address;
  }

  public void setUsedAs(int usedAsValue) {
      this.usedAsValue = usedAsValue;
  }

  public void setMask(String mask) {
      this.mask = mask;
  }

  public void setPrivate(boolean privateIp) {

      this.privateIp = privateIp;
  }

  public void setPublic(boolean publicIp) {

      this.publicIp = publicIp;
  }
}
