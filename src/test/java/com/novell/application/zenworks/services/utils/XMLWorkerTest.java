package com.novell.application.zenworks.services.utils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.util.XMLRPCFileBrowserHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An XML-RPC worker (the remote file browser) on its own web server on loopback: a call of one
 * of its methods is answered.
 */
class XMLWorkerTest
{
	@Test
	void workerAnswersACallOfItsMethod(@TempDir File dir) throws Exception
	{
		// the web server's settings are read beside the jar of the XML-RPC extensions
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir.getPath() + "\n");
		System.setProperty("java.class.path", System.getProperty("java.class.path")
			+ File.pathSeparator + new File(dir, ZWSConfig.JAR_FILE).getPath());
		new File(dir, "shared").mkdir();

		XMLRPCFileBrowserHandler worker = new XMLRPCFileBrowserHandler();
		try
		{
			XmlRpcClient client = new XmlRpcClient("http://127.0.0.1:" + worker.port + "/");
			Vector params = new Vector();
			params.addElement(dir.getPath());
			Vector folders = (Vector) client.execute("FileBrowserServer.listDirectories", params);
			assertTrue(folders.toString().contains("shared"), folders.toString());
		}
		finally
		{
			worker.shutdown();
		}
	}
}
