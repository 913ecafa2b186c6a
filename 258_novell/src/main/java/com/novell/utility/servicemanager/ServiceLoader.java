package com.novell.utility.servicemanager;

import com.novell.utility.servicemanager.ServiceManagerPackage.ServiceManagerException;
import com.novell.utility.trace.Tracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The service manager: starts the services listed in the property file named by the system
 * property "MgrPropName" (a resource on the class path) and then serves start and stop
 * requests of the Start and Stop tools on a loopback port, which it records with
 * ServiceManagerServerInfo under the manager name (system property "MgrName").
 *
 * The property file lists the services in start order: Service.1.Name, Service.1.Class and
 * optionally Service.1.Args (blank separated), then Service.2.*, and so on. Each class has a
 * static start(ServiceStatusChangeListener or ServiceDataAccessor, String[]) method that returns
 * its ManageableService.
 *
 * Requests are one line: "START name", "STOP name" or "STOP *"; the reply is one line,
 * "OK name state" or "ERROR message".
 */
public class ServiceLoader
{
	private static Tracer tracer = Tracer.getTracer("Z_ServiceManager", "Service Manager", Tracer.BACKGROUND);

	/** A configured service and its state. */
	static class Entry implements ServiceDataAccessor
	{
		final String name;
		final String className;
		final String[] args;
		ManageableService service;
		volatile int state = 0;

		Entry(String name, String className, String[] args)
		{
			this.name = name;
			this.className = className;
			this.args = args;
		}

		public void setState(int state)
		{
			this.state = state;
			tracer.out(Tracer.DEBUG10, name + " state " + state);
		}
	}

	private final Vector entries = new Vector();

	public static void main(String[] args) throws Exception
	{
		ServiceLoader loader = new ServiceLoader();
		loader.load(System.getProperty("MgrPropName"));
		loader.startAll();
		loader.serve();
	}

	void load(String propertyName) throws IOException, ServiceManagerException
	{
		if (propertyName == null) {
			throw new ServiceManagerException("No service property file (MgrPropName)");
		}
		InputStream in = ServiceLoader.class.getClassLoader().getResourceAsStream(propertyName);
		if (in == null) {
			throw new ServiceManagerException("Service property file " + propertyName + " not found");
		}
		Properties p = new Properties();
		try {
			p.load(in);
		} finally {
			in.close();
		}
		for (int i = 1; p.getProperty("Service." + i + ".Class") != null; i++) {
			String prefix = "Service." + i + ".";
			StringTokenizer st = new StringTokenizer(p.getProperty(prefix + "Args", ""));
			String[] a = new String[st.countTokens()];
			for (int j = 0; j < a.length; j++) {
				a[j] = st.nextToken();
			}
			entries.addElement(new Entry(p.getProperty(prefix + "Name", p.getProperty(prefix + "Class")),
				p.getProperty(prefix + "Class").trim(), a));
		}
	}

	void startAll()
	{
		for (int i = 0; i < entries.size(); i++) {
			start((Entry) entries.elementAt(i));
		}
	}

	synchronized String start(Entry e)
	{
		if (e.service != null && e.state != 0) {
			return "OK " + e.name + " " + e.state;
		}
		try {
			Class c = Class.forName(e.className);
			Method m = null;
			Method[] methods = c.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals("start") && methods[i].getParameterTypes().length == 2
					&& methods[i].getParameterTypes()[0].isAssignableFrom(Entry.class)) {
					m = methods[i];
				}
			}
			if (m == null) {
				throw new NoSuchMethodException(e.className + ".start");
			}
			System.out.println("Starting " + e.name);
			e.service = (ManageableService) m.invoke(null, new Object[] {e, e.args.clone()});
			return "OK " + e.name + " " + e.state;
		} catch (Exception ex) {
			Throwable t = ex.getCause() != null ? ex.getCause() : ex;
			tracer.out(Tracer.DEBUG1, "Could not start " + e.name, t);
			e.setState(0);
			return "ERROR " + e.name + ": " + t;
		}
	}

	synchronized String stop(Entry e)
	{
		if (e.service != null && e.state != 0) {
			System.out.println("Stopping " + e.name);
			e.service.stop(e);
		}
		return "OK " + e.name + " " + e.state;
	}

	private Entry find(String name)
	{
		for (int i = 0; i < entries.size(); i++) {
			Entry e = (Entry) entries.elementAt(i);
			if (e.name.equalsIgnoreCase(name)) {
				return e;
			}
		}
		return null;
	}

	String handle(String request)
	{
		if (request == null) {
			return "ERROR empty request";
		}
		int blank = request.indexOf(' ');
		String verb = blank < 0 ? request : request.substring(0, blank);
		String name = blank < 0 ? "" : request.substring(blank + 1).trim();
		if (verb.equalsIgnoreCase("STOP") && name.equals("*")) {
			StringBuffer sb = new StringBuffer("OK");
			for (int i = entries.size() - 1; i >= 0; i--) {
				Entry e = (Entry) entries.elementAt(i);
				stop(e);
				sb.append(' ').append(e.name.replace(' ', '_')).append('=').append(e.state);
			}
			return sb.toString();
		}
		Entry e = find(name);
		if (e == null) {
			return "ERROR no service " + name;
		}
		if (verb.equalsIgnoreCase("START")) {
			return start(e);
		}
		if (verb.equalsIgnoreCase("STOP")) {
			return stop(e);
		}
		return "ERROR unknown request " + verb;
	}

	/** Serves the Start and Stop tools on a loopback port. */
	void serve() throws IOException, ServiceManagerException
	{
		ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		new ServiceManagerServerInfo(server.getLocalPort(), server.getInetAddress().getHostAddress()).recordInfo();
		tracer.out(Tracer.DEBUG1, "Service manager listening on port " + server.getLocalPort());
		while (true) {
			try (Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				out.println(handle(in.readLine()));
			} catch (IOException ioe) {
				tracer.out(Tracer.DEBUG1, "Request failed", ioe);
			}
		}
	}
}
