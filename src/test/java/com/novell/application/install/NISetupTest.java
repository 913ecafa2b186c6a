/*
 * Prepares the sample profile so that both of its products can be installed, installs them
 * together from a rewritten response file, then runs NISetup's removeProduct on the first row. It
 * uses SilentInstallTest's SYS volume and its server() set-up, called directly rather than through
 * that class's @BeforeAll.
 */
package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.install.netware.NInPDB;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The installed-products dialog's Delete: the uninstall line products.dat keeps
 * runs on the stand-in server (the sample's two products installed silently
 * first) and removes that product's files, keeping the other's. Needs a display
 * (Xvfb).
 */
public class NISetupTest
{
	@Test
	void deleteRunsTheStoredUninstallLine() throws Exception
	{
		SilentInstallTest.server();
		File sys = SilentInstallTest.sys;
		// In SampleProfile, DEMOB has no destination, so it fails the profile check. Binding
		// DEMOB_DEST, at SYS:\DEMOB, gives it one and lets the silent install select it.
		Profile sp = new Profile("SYS:\\SAMPLE\\SP.DB", Profile.OPEN_READ_WRITE);
		InstallLocation dest = new InstallLocation();
		dest.setName("DEMOB_DEST");
		dest.setAbsolute();
		dest.setDestination();
		dest.setPath("DEMOB");
		dest.setInitializationSource(InstallLocation.INIT_FROM_NETWARE_SYS_VOLUME);
		sp.bindObject(dest);
		((InstallProduct) Profile.findNode(sp, "DEMOB")).setDestinationLocation(dest);
		sp.save();
		sp.close();
		// This overwrites the sample's RESPONSE.NI so that it selects both products, not DEMOA
		// alone.
		Files.writeString(new File(sys, "SAMPLE/RESPONSE.NI").toPath(),
			"[Initialization]\r\nInstallationMode=Silent\r\nSPLocation=SYS:\\SAMPLE\\SP.DB\r\n\r\n"
			+ "[Selected Nodes]\r\nNovell:SAMPLE:1.0.0=Novell:DEMOA:1.0.0,Novell:DEMOB:1.0.0\r\n");
		new Driver(new String[] { "/RF=SYS:\\SAMPLE\\RESPONSE.NI" });
		assertTrue(new NInPDB().isProductInstalled("DEMOA"));
		assertTrue(new NInPDB().isProductInstalled("DEMOB"));

		NISetup setup = new NISetup(new String[0]);
		// Row 0 is expected to be DEMOA, as the assertions below check.
		setup.selectedRow = 0;
		setup.removeProduct();
		setup.dispose();

		assertFalse(new File(sys, "DEMOA/README.TXT").exists());
		assertFalse(new NInPDB().isProductInstalled("DEMOA"));
		// DEMOB's file and its record both remain, so only the chosen product is removed.
		assertTrue(new File(sys, "DEMOB/README.TXT").isFile());
		assertTrue(new NInPDB().isProductInstalled("DEMOB"));
	}
}
