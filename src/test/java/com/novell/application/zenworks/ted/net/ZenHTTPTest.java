package com.novell.application.zenworks.ted.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.jupiter.api.Test;

/**
 * The small web server a node starts with -http, as a standard HTTP client reads its replies.
 */
class ZenHTTPTest
{
	@Test
	void answersAStandardClient() throws Exception
	{
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		new ZenHTTP(port);

		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
		assertEquals(200, connection.getResponseCode());
		assertEquals("No service class in URL.", new String(connection.getInputStream().readAllBytes()));
	}
}
