/*
 * Covers three steps of the dictionary consumer. mergeFiles combines a downloaded archive with the
 * local one. setPolicyAttributes reads the server address from an update policy held in a
 * filesystem-backed directory. transferFiles downloads a file from a FileServiceController running
 * on loopback. Each test gets its own temporary folder, but all of them use the service instance
 * that getServiceInstance returns, and the system properties they set stay in effect for the rest
 * of the JVM.
 */
package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.utils.XMLWorker;
import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.utility.trace.Tracer;
import com.novell.zenworks.common.inventory.ifs.server.FileServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A downloaded dictionary archive is merged with the local dictionary into a new
 * archive, which keeps the entries of both; the consumer takes the server it downloads from out
 * of its update policy in the directory and downloads the dictionary files from that server's
 * dictionary provider.
 */
class DictMergeTest
{
	/**
	 * Creates or overwrites the archive with a single UTF-8 entry; closing the stream in
	 * try-with-resources finishes the zip. Files named ".gz" get the same zip format.
	 */
	static void zip(File archive, String entry, String xml) throws Exception
	{
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
			out.putNextEntry(new ZipEntry(entry));
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	void downloadedDictionaryTakesInTheLocalEntries(@TempDir Path dir) throws Exception
	{
		// dest holds the local dictionary and temp holds the downloaded one; both archives share
		// the name general.zip.
		File dest = dir.resolve("dict").toFile(), temp = dir.resolve("temp").toFile();
		dest.mkdirs();
		temp.mkdirs();
		zip(new File(temp, "general.zip"), "general.xml", "<dictionary><product name=\"A\"/></dictionary>");
		zip(new File(dest, "general.zip"), "general.xml", "<dictionary><product name=\"B\"/></dictionary>");
		// The local dictionary is present both archived and unpacked.
		Files.writeString(new File(dest, "general.xml").toPath(), "<dictionary><product name=\"B\"/></dictionary>");

		DictConsumerService.DictDownloadThread thread = new DictConsumerService.DictDownloadThread(
			DictConsumerService.getServiceInstance(Tracer.getTracer("Z_DictTest", "dictionary test", Tracer.BACKGROUND)), null);
		// The loader and storer settings are keyed by the archive name.
		thread.consumerProperties = new Properties();
		thread.consumerProperties.setProperty("loaderprops.general.zip", "/DatabaseProperties.properties");
		thread.consumerProperties.setProperty("storerprops.general.zip", "/DatabaseProperties.properties");

		// The merged archive is written into temp with "_temp" added to its name, and the returned
		// list names only that new file.
		ArrayList merged = thread.mergeFiles(dest.getPath(), temp.getPath(), new ArrayList(List.of("general.zip")));
		assertEquals(List.of("general.zip_temp"), merged);

		// The merged archive is unpacked into the test folder so its XML can be inspected.
		new GUnZip(new File(temp, "general.zip_temp").getPath(), true, null).unZipAllFiles(dir.toString(), true);
		String xml = Files.readString(dir.resolve("general.xml"));
		// Product A comes from the download and product B from the local copy; the XML itself
		// serves as the failure message.
		assertTrue(xml.contains("\"A\"") && xml.contains("\"B\""), xml);
	}

	@Test
	void updatePolicyNamesTheServerToDownloadFrom(@TempDir Path dir) throws Exception
	{
		// The directory layer then reads objects from folders under the test folder, one folder
		// per lower-cased DN, each with an object.properties file.
		System.setProperty("DirectoryProtocol", "Filesystem");
		System.setProperty("DirectoryRoot", dir.toString());
		// "update.org" is the lower-cased form of the "Update.Org" DN passed below.
		File policy = dir.resolve("update.org").toFile();
		policy.mkdirs();
		Files.writeString(new File(policy, "object.properties").toPath(), "zeninvUseRollupConfiguration=false\n"
			+ "zeninvInventoryServerIPAddress=address:9:127.0.0.2:8080\nzeninvSchedule=octets:9;60\n");
		DictConsumerService service = DictConsumerService.getServiceInstance(Tracer.getTracer("Z_DictTest", "dictionary test", Tracer.BACKGROUND));
		// The shared service gets a fresh UpdateScheduler before the policy is read.
		service.scheduler = new UpdateScheduler(service.new UpdateCallBack(), service.tracer);
		Properties client = new Properties();
		// The values read from the policy are written into the Properties passed in.
		new DictConsumerService.DictDownloadThread(service, null).setPolicyAttributes("Update.Org", client);
		assertEquals("127.0.0.2", client.getProperty("serverAddress"));
	}

	@Test
	void consumerDownloadsTheProvidersDictionary(@TempDir Path dir) throws Exception
	{
		File provided = dir.resolve("provided").toFile(), temp = dir.resolve("temp").toFile();
		provided.mkdirs();
		temp.mkdirs();
		File archive = new File(provided, "generaldictionary.xml.gz");
		// The download is compared byte for byte, so the archive's format does not matter here.
		zip(archive, "generaldictionary.xml", "<dictionary><product name=\"A\"/></dictionary>");
		// the provider's file service reads its web server settings beside the jar of the XML-RPC extensions
		Files.writeString(dir.resolve("zws.properties"), "XMLSecurityDir=" + dir + "\n");
		// This class path change stays in place for every later test in the same JVM.
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + dir.resolve(ZWSConfig.JAR_FILE));
		Properties server = new Properties();
		server.setProperty("rootdirectory", provided.getPath());
		server.setProperty("servicename", DictConsumerConstants.SERVICE_NAME);
		FileServiceController provider = new FileServiceController();
		provider.initialize(server);
		try {
			// the provider's own web server (the master servlet hears of it only 30 s after its start)
			Field fileService = FileServiceController.class.getDeclaredField("fileService");
			fileService.setAccessible(true);
			Field port = XMLWorker.class.getDeclaredField("port");
			port.setAccessible(true);
			int workerPort = port.getInt(fileService.get(provider));
			DictConsumerService service = DictConsumerService.getServiceInstance(Tracer.getTracer("Z_DictTest", "dictionary test", Tracer.BACKGROUND));
			// Overriding getFileClientProperties points the download at the worker's port, with
			// the test folder as the credentials location.
			DictConsumerService.DictDownloadThread thread = new DictConsumerService.DictDownloadThread(service, null) {
				protected Properties getFileClientProperties()
				{
					Properties client = new Properties();
					client.setProperty("url", "http://127.0.0.1:" + workerPort + "/");
					client.setProperty("serviceName", DictConsumerConstants.SERVICE_NAME);
					client.setProperty("credentials", dir.toString());
					return client;
				}
			};
			thread.consumerProperties = new Properties();
			// Retries are held to one and the first back-off wait kept short, so a failing
			// download ends quickly.
			thread.consumerProperties.setProperty("NumRetries", "1");
			thread.consumerProperties.setProperty("BackoffInitWaitTime", "1");
			// The file must land in temp under its original name with unchanged bytes.
			assertTrue(thread.transferFiles(temp.getPath(), new ArrayList(List.of(archive.getName()))));
			assertArrayEquals(Files.readAllBytes(archive.toPath()), Files.readAllBytes(new File(temp, archive.getName()).toPath()));
		} finally {
			// Shutting down in finally frees the provider's web server even when an assertion
			// fails.
			provider.shutdown();
		}
	}
}
