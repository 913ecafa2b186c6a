/*
 * Exposes loader state to XML-RPC callers. initialize hands the single exported method name,
 * getModules, to the inherited init, and getModules builds an XML listing of modules from the
 * loader's module info. Because shouldRun returns false, the loader initializes this module but
 * never calls run, so run and stop have nothing to do.
 */
package com.novell.application.zenworks.loader;

import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.IOException;

/**
 * <code>ZENLoaderXMLRPC</code> is a <a
 * href="http://www.xmlrpc.org">XML-RPC</a> interface for accessing information
 * about the loader. This child extends from <code>XMLWorker</code> in the
 * webserver service.
 */
public class ZENLoaderXMLRPC extends XMLWorker implements ZENModule {

	private static final String serviceName = "ZENLoaderXMLRPC";
	private static final String[] exportedMethods = { "getModules" };

	protected String getServiceName() {
		return serviceName;
	}

	public String getName() {
		return "ZENLoader Admin";
	}

	public void initialize(ZENModuleConfiguration config)
			throws InitializationException {
		try {
			// An IOException from init is wrapped so that the module thread marks this module as
			// failed to initialize.
			init(exportedMethods, null);
		} catch (IOException e) {
			throw new InitializationException("Unable to initialize the "
					+ "XMLWorker.", e);
		}
	}

	public String[] getDependencies() {
		return new String[] { "com.novell.application.zenworks.services.webserver.ZenWebServer" };
	}

	public boolean shouldRun() {
		return false;
	}

	public boolean shutdownOnDependencyExit() {
		return true;
	}

	public void run() {

	}

	public void stop() {

	}

	public String getModules() {
		String response = "<modules>";
		ZENLoader loader = ZENLoader.getInstance();

		ZENModuleInfo[] moduleInfo = loader.getModuleInfo();
		if (moduleInfo != null) {
			for (int i = 0; i < moduleInfo.length; i++) {
				ZENModule m = loader.getModule(moduleInfo[i].getClassName());
				// Only modules that run get an entry, so this module, whose shouldRun is false,
				// never lists itself.
				if (m.shouldRun()) {
					response += "<module>";
					response += "<name>" + moduleInfo[i].getName() + "</name>";
					response += "<status>" + moduleInfo[i].getStatus()
							+ "</status>";
					String str = moduleInfo[i].getStatusMessage();
					// A null or empty message leaves out the message element, giving for example
					// <module><name>A</name><status>6</status></module>.
					if (str != null && str.length() > 0) {
						response += "<message>" + str + "</message>";
					}
					response += "</module>";
				}
			}
		}

		response += "</modules>";
		return response;
	}
}
