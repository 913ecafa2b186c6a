/*
 * Pairs a configuredInterface with a proxyAddr_t, and every interface getter and setter forwards
 * directly to the wrapped configuredInterface.
 */
package com.novell.application.install.bordermanager;

public class ConfigInfo {

 protected configuredInterface ci;
 protected proxyAddr_t pAddr_t;

 /**
  * This constructor and the proxyAddr_t-only one leave ci null, and the interface accessors below
  * dereference ci without a check, so they throw NullPointerException on such objects.
  */
 protected ConfigInfo() {}

 protected ConfigInfo(configuredInterface cInterface) {

    ci = cInterface;
    pAddr_t = null;
 }

 protected ConfigInfo(configuredInterface cInterface,
                            proxyAddr_t proxyAddr_t) {

    ci      = cInterface;
    pAddr_t = proxyAddr_t;

 }

 protected ConfigInfo(proxyAddr_t proxyAddr_t) {

     ci      = null;
     pAddr_t = proxyAddr_t;
 }

 public String getInterfaceName() {

     return ci.getName();
 }

 public String getInterfaceAddr() {

     return ci.getIPAddr();
 }

 public String getSecondaryIPAddr() {

     return ci.getSecIPAddr();
 }

 public String getInterfaceMask() {

     return ci.getIPMask();
 }

 public void setInterfaceAddr(String addr) {

     ci.setIPAddr(addr);
 }

 public void setInterfaceMask(String addr) {

     ci.setIPMask(addr);
 }

 public void setSecondaryIPAddr(String addr) {

     ci.setSecIPAddr(addr);
 }

}
