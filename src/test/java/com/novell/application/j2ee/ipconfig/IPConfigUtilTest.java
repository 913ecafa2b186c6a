/*
 * Runs the utility's main with -conf, -xml and -jbrokermq file paths followed by a direction flag.
 * -pull builds the XML from the two property files, and -push reads the edited XML and rewrites
 * the files. Results are compared as lines, or as ISO-8859-1 bytes where exact bytes matter.
 */
package com.novell.application.j2ee.ipconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The application server's port configuration: -pull lists the ports of its conf file and of
 * jBrokerMQ in the IP configuration XML, and -push writes a port changed there back into the
 * conf file, in the order the ports are listed.
 */
class IPConfigUtilTest
{
	/**
	 * JUnit gives each test a new folder, so both tests can use the same file names.
	 */
	@TempDir
	Path dir;

	@Test
	void pullListsPortsAndPushWritesChangedPortBack() throws Exception
	{
		Path conf = dir.resolve("httpd.props"), xml = dir.resolve("appconf.xml"), msgsvc = dir.resolve("msgsvc.properties");
		// The two port keys differ in letter case and in spaces around '=', with an unrelated line
		// between them; the final assertion expects all three lines back as written except the
		// changed value.
		Files.writeString(conf, "Http-Server.com.sssw.srv.port_rt = 80\r\nother=1\r\nhttp-server.com.sssw.srv.port_admin=81\r\n");
		Files.writeString(msgsvc, "msgsvc.port=3507\r\n");
		String[] files = { "-conf", conf.toString(), "-xml", xml.toString(), "-jbrokermq", msgsvc.toString() };

		IPConfigUtil.main(args(files, "-pull"));

		String x = Files.readString(xml);
		assertTrue(x.indexOf("<Portnum>80</Portnum>") < x.indexOf("<Portnum>81</Portnum>")
			&& x.indexOf("<Portnum>81</Portnum>") < x.indexOf("<Portnum>3507</Portnum>"), x);
		assertTrue(x.contains("<SubcomponentDescription>Http-Admin</SubcomponentDescription>"), x);

		Files.writeString(xml, x.replace("<Portnum>81</Portnum>", "<Portnum>8081</Portnum>"));
		IPConfigUtil.main(args(files, "-push"));

		assertEquals(List.of("Http-Server.com.sssw.srv.port_rt = 80", "other=1", "http-server.com.sssw.srv.port_admin=8081"),
			Files.readAllLines(conf));
		assertEquals(List.of("msgsvc.port=3507"), Files.readAllLines(msgsvc));
	}

	@Test
	void pushKeepsOtherBytesAndTheLineOfAnEmptiedPort() throws Exception
	{
		Path conf = dir.resolve("httpd.props"), xml = dir.resolve("appconf.xml"), msgsvc = dir.resolve("msgsvc.properties");
		// The header holds non-ASCII characters stored as ISO-8859-1 bytes, so the byte comparison
		// at the end checks that push keeps them unchanged.
		String head = "# Serveur d'applications \u00e9t\u00e9\r\nHttp-Server.com.sssw.srv.port_rt = 80\r\n";
		Files.write(conf, (head + "http-server.com.sssw.srv.port_admin=81\r\n").getBytes("ISO-8859-1"));
		Files.writeString(msgsvc, "msgsvc.port=3507\r\n");
		String[] files = { "-conf", conf.toString(), "-xml", xml.toString(), "-jbrokermq", msgsvc.toString() };
		IPConfigUtil.main(args(files, "-pull"));
		String x = Files.readString(xml);
		// Port 80 is emptied and 81 changed; the expected file keeps the port 80 line as it was
		// and changes only the admin port to 8081.
		Files.writeString(xml, x.replace("<Portnum>80</Portnum>", "<Portnum></Portnum>").replace("<Portnum>81</Portnum>", "<Portnum>8081</Portnum>"));

		IPConfigUtil.main(args(files, "-push"));

		assertEquals(head + "http-server.com.sssw.srv.port_admin=8081\r\n", new String(Files.readAllBytes(conf), "ISO-8859-1"));
	}

	/**
	 * Copies files into an array one longer and puts the direction flag last, leaving files
	 * unchanged for the next call.
	 */
	private static String[] args(String[] files, String direction)
	{
		String[] a = java.util.Arrays.copyOf(files, files.length + 1);
		a[files.length] = direction;
		return a;
	}
}
