package com.novell.application.install.bordermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.InstallProduct;
import com.novell.application.install.ModuleProfile;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The firewall product's volume page on the stand-in server: a traditional volume is offered for
 * caching whatever text the message file gives its type. (Needs Xvfb.)
 */
class CreateVolumeTest
{
	@Test
	void traditionalVolumeCanBeMarkedForCaching() throws Exception
	{
		File sys = ModuleProfile.server();
		ModuleProfile.build(sys, new InstallProduct(), "BMX", "", null);
		ModuleProfile.install();
		BMTest node = new BMTest();
		node.volVector = new Vector<>(List.of("VOL1%traditional"));
		CreateVolume page = new CreateVolume(node, "", "", "", "createvolume0");

		assertEquals(Boolean.TRUE, page.myModel.getValueAt(0, 2));
		assertTrue(page.myModel.isCellEditable(0, 2));
	}
}
