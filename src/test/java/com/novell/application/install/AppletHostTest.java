package com.novell.application.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The browser-hosted install in the host of examples/applet (started as its main, as the README
 * starts it) on a copy of the sample server folder, the sample profile in SYS:\NI\DATA where the
 * applet mode looks for it: walked as InteractiveInstallTest walks the wizard, it installs Demo
 * Product A alone, and on the welcome page the road map shows its rows. Needs a display (Xvfb).
 */
class AppletHostTest
{
	@Test
	void appletsInstallTheTickedProduct(@TempDir Path tmp) throws Exception
	{
		Path sample = Path.of(ModuleProfile.class.getResource("sample").toURI());
		try (Stream<Path> files = Files.walk(sample.resolve("NWSERVER")))
		{
			for (Path f : (Iterable<Path>)files::iterator)
				Files.copy(f, tmp.resolve(sample.relativize(f).toString()));
		}
		File sys = tmp.resolve("NWSERVER/SYS").toFile();
		Files.copy(new File(sys, "SAMPLE/SP.DB").toPath(), new File(sys, "NI/DATA/SP.DB").toPath());
		System.setProperty("netware.root", tmp.toString());
		System.setProperty("ni.os.name", "NetWare");

		Path host = Files.createDirectory(tmp.resolve("host"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", host.toString(),
			"-cp", "target/classes", "examples/applet/AppletHost.java"));
		new URLClassLoader(new URL[] { host.toUri().toURL() }, getClass().getClassLoader()).loadClass("AppletHost")
			.getMethod("main", String[].class).invoke(null, (Object)new String[0]);

		List<String> pages = ModuleProfile.walk(() -> Driver.getInstance().getMainHallwayState() != Driver.END_STATE,
			10, p -> {
				WizardBrowser b = (WizardBrowser)Driver.getInstance().getWizard();
				List<String> rows = IntStream.range(0, b.tree.getRowCount()).mapToObj(i -> b.tree.getTreeData(
					(DefaultMutableTreeNode)b.tree.getPathForRow(i).getLastPathComponent()).getName()).collect(Collectors.toList());
				assertTrue(p != b.w || rows.containsAll(List.of("Interview", "Install", "Configure")), rows.toString());
				InteractiveInstallTest.untickB(p);
			});
		InteractiveInstallTest.installedA(pages, sys);
	}
}
