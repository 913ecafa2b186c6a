/*
 * Holds an IP address and a DNS name for one host, set through the two-argument constructor or the
 * setters; toString returns only the IP address, and the no-argument constructor leaves both null.
 */
package com.novell.application.installwizard;

public class HostAddress {
    private String ipAddress;
    private String dnsName;

    public HostAddress() {
    }
    
    public HostAddress(String ip, String dns) {
        ipAddress = ip;
        dnsName = dns;
    }

    public String toString() {
	return ipAddress;
    }
    
    public String getIPAddress() {
        return ipAddress;
    }

    public void setIPAddress(String host) {
        ipAddress = host;
    }
    
    public String getDNSName() {
        return dnsName;
    }

    public void setDNSName(String host) {
        dnsName = host;
    }
}
