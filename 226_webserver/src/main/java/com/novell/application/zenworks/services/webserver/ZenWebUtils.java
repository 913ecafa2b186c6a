/*
 * Exposes the web server's restart as a named service: the constructor keeps the server and starts
 * a daemon thread whose run passes the exported method names to the inherited init, and
 * restartWebServer forwards to the server.
 */
package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.IOException;

public class ZenWebUtils extends XMLWorker implements Runnable {
	private static final String[] exportedMethods = {
		"restartWebServer"
	};
	private ZenWebServer ws = null;
	
	public ZenWebUtils(ZenWebServer ws) throws Exception {
		super(0L);
		this.ws = ws; 

		Thread t = new Thread(this);
		t.setName("Zen Web Utility");
		// Being a daemon, this thread does not keep the JVM running.
		t.setDaemon(true);
		t.start();		
	}
	
	public boolean restartWebServer() {
		return ws.restartWebServer();
	}
	
	public String getServiceName() {
		return "ZenWebServer";
	}
	
	public void run() {
		try {
			init(exportedMethods, null);			
		} catch (IOException ioe) {
			System.err.println("Zen Web Utility: failed to register service " + getServiceName());
			ioe.printStackTrace();
		}
	}
}
