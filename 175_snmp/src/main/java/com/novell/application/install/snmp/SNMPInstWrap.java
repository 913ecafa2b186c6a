/*
 * Declares two native methods that take product, version, vendor and directory strings plus three
 * byte arrays, each passed with an explicit length, and return an int.
 */
package com.novell.application.install.snmp;

public class SNMPInstWrap
{
  public SNMPInstWrap(){}

  /**
   * This class loads no library itself, so calling either method before one supplying it is loaded
   * throws UnsatisfiedLinkError.
   */
  public native int Snmp_Install(
      String prodName,
      String version,
      String vendor,
      String tarDir,
      String cfgFile,
      byte [] keyfiledata,
      int keyfiledatalen,
      byte [] certfiledata,
      int certfiledatalen,
      byte [] licdatfiledata,
      int licdatfiledatalen) ;
  public native int Snmp_Uninstall(
      String prodName,
      String version,
      String vendor,
      String tarDir,
      byte [] keyfiledata,
      int keyfiledatalen,
      byte [] certfiledata,
      int certfiledatalen,
      byte [] licdatfiledata,
      int licdatfiledatalen) ;
}
