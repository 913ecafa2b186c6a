/*
 * Each test builds the sample profile at SYS:\SAMPLE\SP.DB under a fresh temporary folder, used as
 * the server root through netware.root with ni.os.name set to NetWare. It opens the profile
 * read-write and closes it at the end of the test.
 */
package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Containers of the sample profile, on a stand-in server (its SYS volume a temporary folder).
 */
public class InstallContainerTest
{
	Profile sp;

	@BeforeEach
	void profile() throws Exception
	{
		Path root = Files.createTempDirectory("nwserver");
		System.setProperty("netware.root", root.toString());
		System.setProperty("ni.os.name", "NetWare");
		// SYS:\SAMPLE resolves to NWSERVER/SYS/SAMPLE under the root, and the folder must exist
		// before the profile is built.
		new File(root.toFile(), "NWSERVER/SYS/SAMPLE").mkdirs();
		SampleProfile.build("SYS:\\SAMPLE\\SP.DB");
		sp = new Profile("SYS:\\SAMPLE\\SP.DB", Profile.OPEN_READ_WRITE);
	}

	@Test
	void serialCopyLeavesTheOriginalChildren() throws Exception
	{
		InstallContainer bundle = (InstallContainer) Profile.findNode(sp, "SAMPLE");
		InstallContainer copy = (InstallContainer) bundle.serialClone();

		assertEquals(2, bundle.getChildCnt());
		// Both original and clone report 2 children after cloning.
		assertEquals(2, copy.getChildCnt());
		sp.close();
	}

	@Test
	void diskSpaceCountsTheNodeOnce() throws Exception
	{
		InstallProduct a = (InstallProduct) Profile.findNode(sp, "DEMOA");
		a.setFinalSize(1000);

		// A final size of 1000 gives a cumulative size of 1000, so the node's own size is counted
		// once.
		assertEquals(1000, a.getCumulativeDiskSpace());
		sp.close();
	}
}
