package com.novell.application.zenworks.ted;

import com.novell.application.zenworks.rwc.TEDTaskHandler;
import com.novell.emframe.dev.EMFrameHost;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.net.ServerSocket;
import java.util.Map;
import java.util.Properties;

/**
 * What the TED console page tests share: a subscriber started in this JVM by its command, its
 * XML-RPC service on a free port, and a page of the remote web console shown through TEDTaskHandler.
 */
final class TEDConsole
{
	private TEDConsole()
	{
	}

	static int freePort() throws Exception
	{
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	/** Starts the subscriber listening on the port; a client of its XML-RPC service. */
	static SignedXmlRpcClient startSubscriber(int port) throws Exception
	{
		Receiver.main(new String[] {"-nobroker", String.valueOf(port), "-nosecurity", "-hosts", "127.0.0.1", "TEST-TREE"});
		EventProcessingThread node = (EventProcessingThread) Thread.getAllStackTraces().keySet().stream()
			.filter(t -> t instanceof Receiver).findFirst().get();
		var service = new TEDXMLRPC(node) { int port() { return port; } };
		return new SignedXmlRpcClient("http://127.0.0.1:" + service.port() + "/");
	}

	/** The page's values, as TEDTaskHandler gets them from the node. */
	static Properties show(EMFrameHost host, SignedXmlRpcClient client, Map<String, String> request)
	{
		Properties[] result = new Properties[1];
		host.runTask(new Task() {
			public boolean execute(TaskContext context, Properties resultStrings) {
				result[0] = resultStrings;
				try {
					return new TEDTaskHandler().execute(context, resultStrings, client);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}, request);
		return result[0];
	}
}
