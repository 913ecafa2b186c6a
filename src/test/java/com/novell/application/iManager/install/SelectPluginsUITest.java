/*
 * Writes a module descriptor and package files into a temporary site folder, points ModuleGet at
 * it, and clears its cache so the descriptor is read fresh. The selection UI then fetches the list
 * and downloads what is checked. Of the three modules, fw is marked selected but never offered,
 * dhcp is selected and dns is not, so only dhcp is downloaded.
 */
package com.novell.application.iManager.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.emframe.fw.util.ModuleGet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plug-in selection from a module descriptor: the modules marked selected start checked (fw and
 * base are never offered) and getSelected downloads exactly those into the destination. (Needs Xvfb.)
 */
class SelectPluginsUITest
{
	@TempDir
	Path dir;

	@Test
	void netModeDownloadsPreselectedModules() throws Exception
	{
		Path site = Files.createDirectories(dir.resolve("site"));
		// Each module lists its version, description and selected flag. Packages sit in the site
		// folder as id.npm and are saved in the destination as id_version.npm, for example
		// dhcp_1.1.npm.
		Files.writeString(site.resolve("modules.properties"),
			"modules=fw,dhcp,dns\n"
			+ "fw.version=2.5\nfw.selected=true\n"
			+ "dhcp.version=1.1\ndhcp.description=DHCP management\ndhcp.selected=true\n"
			+ "dns.version=1.0\ndns.description=DNS management\n");
		Files.writeString(site.resolve("dhcp.npm"), "dhcp package");
		Files.writeString(site.resolve("dns.npm"), "dns package");
		File dest = dir.resolve("packages").toFile();
		ModuleGet.setDescriptorUrl(site.resolve("modules.properties").toUri().toString());
		// ModuleGet keeps static state, so the cache is cleared after the new descriptor URL is
		// set.
		ModuleGet.clearCache();

		SelectPluginsUI ui = new SelectPluginsUI(dest.getPath(), "2.5", "en");
		ui.getNetPlugins();
		Vector chosen = ui.getSelectedModuleInfos();
		// Only dhcp: fw is dropped despite fw.selected=true, and dns is not selected.
		assertEquals(1, chosen.size());

		assertTrue(ui.getSelected());
		assertEquals("dhcp package", Files.readString(new File(dest, "dhcp_1.1.npm").toPath()));
		assertFalse(new File(dest, "dns_1.0.npm").exists());
		assertFalse(new File(dest, "fw_2.5.npm").exists());
		ui.dispose();
	}
}
