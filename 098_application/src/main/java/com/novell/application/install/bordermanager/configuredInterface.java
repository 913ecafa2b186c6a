/*
 * Holds one network interface's name, primary address, mask and optional secondary address as
 * strings, with getters, and setters for everything but the name. Initializing the class also
 * loads the native library "bcapijv" through its static block, so first use fails with
 * UnsatisfiedLinkError if that library cannot be found.
 */
package com.novell.application.install.bordermanager;

public class configuredInterface {
        private String name;
        private String ipAddr;
        private String ipMask;
        private String secAddr;
        
        static {
		   //load the native library
		   System.loadLibrary("bcapijv");
		}
	
	public configuredInterface(String name, String ipAddr, String ipMask) {
                this.name = name;
                this.ipAddr = ipAddr;
                this.ipMask = ipMask;
                // The secondary address stays null until setSecIPAddr is called, so callers of
                // getSecIPAddr must handle null.
                secAddr = null;
        };
        
        public String getName() {
                return name;
        }
        
        public String getIPAddr() {
                return ipAddr;
        }
        
        public String getIPMask() {
                return ipMask;
        }
        
        public void setIPAddr(String addr) {
                ipAddr = addr;
        }
        
        public void setSecIPAddr(String addr) {
                secAddr = addr;
        }
        
        public String getSecIPAddr() {
                return secAddr;
        }
        
        public void setIPMask(String addr) {
                ipMask = addr;
        }
        
        public String toString()
        {
            // The secondary address is not part of this text.
            return "name = " + name + " ; " + "ipMask = " + ipMask + " ; " + "ipAddr = " + ipAddr;
        }
        
}
