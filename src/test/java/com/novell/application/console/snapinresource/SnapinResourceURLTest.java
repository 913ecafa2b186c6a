/*
 * Writes a jar with one image entry, adds it to a snapin class loader and installs that loader as
 * the JVM's URL stream handler factory. The entry is then read through a URL from getResource and
 * through a URL written by hand. setURLStreamHandlerFactory may be called only once per JVM.
 */
package com.novell.application.console.snapinresource;

import static org.junit.jupiter.api.Assertions.*;

import com.novell.application.console.shell.SnapinClassLoader;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.jar.*;
import org.junit.jupiter.api.Test;

/** A resource inside a snap-in jar is reached through a snapinresource: URL. */
class SnapinResourceURLTest
{
	@Test
	void snapinJarResourceOpensThroughItsUrl() throws Exception
	{
		Path jar = Files.createTempDirectory("snapin").resolve("pages.jar");
		// Ten bytes opening with the GIF89a signature; each stream read back must equal them
		// exactly.
		byte[] gif = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0 };
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)))
		{
			out.putNextEntry(new JarEntry("pages/images/user.gif"));
			out.write(gif);
		}
		SnapinClassLoader loader = new SnapinClassLoader();
		loader.addSnapinPathFile(jar.toString());
		URL.setURLStreamHandlerFactory(loader);

		URL url = loader.getResource("pages/images/user.gif");
		assertEquals("snapinresource", url.getProtocol());
		assertEquals("image/gif", url.openConnection().getContentType());
		try (InputStream in = url.openStream())
		{
			assertArrayEquals(gif, in.readAllBytes());
		}
		try (InputStream in = new URL("snapinresource:/pages/images/user.gif").openStream())
		{
			assertArrayEquals(gif, in.readAllBytes());
		}
		assertNull(loader.getResource("pages/images/none.gif"));
		// A resource with an unrecognised extension fails with IOException when opened.
		assertThrows(IOException.class, () -> new URL("snapinresource:pages/readme.unknownext").openStream());
	}
}
