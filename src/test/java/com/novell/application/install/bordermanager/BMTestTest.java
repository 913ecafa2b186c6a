/*
 * Installs the BMX product with a response file that holds only the IP-DATA sections 0 and 2.
 * BMTest is then given three interfaces, and the middle one, WAN1, is unnumbered and has no
 * section of its own. Building proxy addresses from that response file must still read LAN2 after
 * the gap.
 */
package com.novell.application.install.bordermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The firewall product's IP settings on the stand-in server: the interfaces saved in the response
 * file become its proxy addresses and filters. (Needs Xvfb.)
 */
class BMTestTest
{
	@Test
	void interfacesAfterAnUnnumberedOneAreRead() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "BMX", "",
			"[IP-DATA:0]\r\nInterfaceName=LAN0\r\nIPAddress=10.0.0.1\r\nIPMask=255.0.0.0\r\nUsedAs=16\r\nPublic=true\r\nPrivate=false\r\n\r\n"
			+ "[IP-DATA:2]\r\nInterfaceName=LAN2\r\nIPAddress=192.168.1.1\r\nIPMask=255.255.255.0\r\nUsedAs=16\r\nPublic=true\r\nPrivate=false\r\n");
		ModuleProfile.install();
		// interfaceV is static, so it is set directly on the class. Each BuildList carries an
		// interface's name, address and mask in that order.
		BMTest.interfaceV = new Vector<>(List.of(new BuildList("LAN0", "10.0.0.1", "255.0.0.0"),
			new BuildList("WAN1", "Unnumbered", ""), new BuildList("LAN2", "192.168.1.1", "255.255.255.0")));
		BMTest node = new BMTest();

		// Uses the response file that Driver holds after the install above.
		node.buildProxyAddr_t(Driver.getInstance().getResponseFile(), null);

		// The two numbered interfaces, LAN0 and LAN2, are expected to give one proxy address and
		// one filter each.
		assertEquals(2, node.proxyAddrV.size());
		assertEquals(2, node.filterV.size());
	}
}
