package com.novell.zenworks.common.inventory.cbtservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.zenworks.common.inventory.cbtservice.client.CascadingBaseTimeClientImpl;
import com.novell.zenworks.common.inventory.cbtservice.common.CBTTransferException;
import com.novell.zenworks.common.inventory.cbtservice.server.CBTServiceController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * A lower server's client asks the cascading base time service, on loopback, for the
 * base time it was started with; a service that is not there gives a transfer error.
 */
class CascadingBaseTimeTest
{
	static Properties client(int port)
	{
		Properties props = new Properties();
		props.setProperty("url", "http://127.0.0.1:" + port + "/");
		props.setProperty("serviceName", "zenInvCascadeBaseTimeService");
		return props;
	}

	@Test
	void clientGetsTheBaseTimeOfTheService() throws Exception
	{
		File root = Files.createTempDirectory("cbt").toFile();
		// the service's web server reads its settings beside the jar of the XML-RPC extensions
		Files.writeString(new File(root, "zws.properties").toPath(), "XMLSecurityDir=" + root.getPath() + "\n");
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(root, ZWSConfig.JAR_FILE).getPath());
		int port;
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		Properties props = new Properties();
		props.put("servicename", "zenInvCascadeBaseTimeService");
		props.put("basetime", "1700000000000");
		props.put("portnumber", String.valueOf(port));
		CBTServiceController service = new CBTServiceController();
		service.initialize(props);
		try {
			CascadingBaseTimeClientImpl client = new CascadingBaseTimeClientImpl(client(port));
			assertEquals(new Date(1700000000000L), client.getCascadingBaseTime());
			client.shutdown();
		} finally {
			service.shutdown();
		}
		int none;
		try (ServerSocket s = new ServerSocket(0)) { none = s.getLocalPort(); }
		assertThrows(CBTTransferException.class, () -> new CascadingBaseTimeClientImpl(client(none)).getCascadingBaseTime());
	}
}
