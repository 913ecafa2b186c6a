package com.novell.application.zenworks.ted.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The list of versions that a distribution's folder depends on, as a distributor and a subscriber in
 * one process each keep it in a folder of the same name under their own working folder.
 */
class DependencyListFileTest
{
	@Test
	void eachFolderKeepsItsOwnListWhenTwoShareAName(@TempDir File dir)
	{
		File built = new File(dir, "distributor/TEST-TREE_Dist.TED.Org");
		File received = new File(dir, "subscriber/TEST-TREE_Dist.TED.Org");
		built.mkdirs();
		received.mkdirs();

		new DependencyListFile(built).setDependencyList(new String[] { "1700000000000" });

		assertEquals(0, new DependencyListFile(received).getDependencyList().length);
		assertArrayEquals(new String[] { "1700000000000" }, new DependencyListFile(built).getDependencyList());
	}
}
