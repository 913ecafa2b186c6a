package com.novell.application.servman.plugins;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Holds one trap-target address as text, plus whether it is IP or IPX. Instances come only from
 * getAllByName.
 */
public class NetworkAddress {
	private static final String SPECIFIED_IP = "SNMP:/IP/";
	private static final String SPECIFIED_IPX = "SNMP:/IPX/";
	private static final String DEFAULT_IP = "SNMP://";

	private String address;
	private boolean IP;

	private NetworkAddress() {}

	private static NetworkAddress[] createIPAddresses(String address) throws UnknownHostException {
		InetAddress[] allAddresses = InetAddress.getAllByName(address);
		NetworkAddress[] networkAddresses = new NetworkAddress[allAddresses.length];

		for (int i = 0; i < allAddresses.length; i++) {
			networkAddresses[i] = new NetworkAddress();
			networkAddresses[i].address = allAddresses[i].getHostAddress();
			networkAddresses[i].IP = true;
		}
		return networkAddresses;
	}

	private static NetworkAddress[] createIPXAddresses(String address) {
		NetworkAddress[] networkAddress = new NetworkAddress[1];

		networkAddress[0] = new NetworkAddress();
		networkAddress[0].address = new String(address);
		networkAddress[0].IP = false;

		return networkAddress;
	}

	public static NetworkAddress[] getAllByName(String address) throws UnknownHostException {
		NetworkAddress[] networkAddresses = null;


		if (address.indexOf(DEFAULT_IP) == 0) {
			networkAddresses =
				createIPAddresses(address.substring(DEFAULT_IP.length()));
		} else if (address.indexOf(SPECIFIED_IP) == 0) {//IP address was specified
			networkAddresses =
				createIPAddresses(address.substring(SPECIFIED_IP.length()));
		} else if (address.indexOf(SPECIFIED_IPX) == 0) { //IPX address was specified
			networkAddresses =
				createIPXAddresses(address.substring(SPECIFIED_IPX.length()));
		} else {//if no protocol was specified
			//if no ':' that means this address doesn't have a network number
			//so we know that it is an IP address (IPX addresses have a
			//network number)
			if (address.indexOf(":") == -1) {
				networkAddresses = createIPAddresses(address);
			} else {
				//this is an ipx address
				networkAddresses = createIPXAddresses(address);
			}
		}
		return networkAddresses;
	}
	/**
	 * Compares with a plain string, ignoring case. This overloads Object.equals rather than
	 * overriding it, so Vector.removeElement does not use it.
	 */
	public boolean equals(String address) {
		//return whether or not objects address equals parameter address
		boolean result = false;
		if (this.address.equalsIgnoreCase(address)) {
			result = true;
		}
		return result;
	}
	public boolean isIP() {
		return IP;
	}
	public String toString() {
		return address;
	}
}
