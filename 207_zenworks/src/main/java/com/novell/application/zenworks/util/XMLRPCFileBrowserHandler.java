/*
 * Serves the file browser calls on the host, under the service name that the client uses as the
 * prefix of each method it calls. The constructor registers the names of the callable methods with
 * XMLWorker. Each listing method reads a local directory through java.io.File and returns a
 * Vector: bare names for listDirectories and listFiles, or name/type Hashtables for list.
 * Unreadable paths give an empty result instead of an error.
 */
package com.novell.application.zenworks.util;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.utils.XMLWorker;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

public class XMLRPCFileBrowserHandler extends XMLWorker {

	/**
	 * This must equal the "FileBrowserServer" prefix in the client's execute calls, or those calls
	 * will not reach this handler.
	 */
	private final String serviceName = "FileBrowserServer";

	public XMLRPCFileBrowserHandler() throws Exception {
		// These names are the methods callers can invoke; a public method left out of this array
		// is not reachable through the service.
		super.init(new String[] { "listRoots", "listDirectories", "listFiles", "list", "ping",
				"getRemoteFileSeparator" }, null);
		Console.Output("XMLRPC File Browser Handler up", 6);
	}

	protected String getServiceName() {
		return serviceName;
	}

	public Vector listRoots() {
		Console.Output("listRoots called", 6);
		File[] roots = File.listRoots();
		Vector drives = new Vector(roots.length);
		for (int i = 0; i < roots.length; i++) {
			String root = roots[i].toString();
			// On NetWare, roots of three characters or fewer, such as "X:\", are dropped. On other
			// systems, only roots starting with A: or B: are dropped.
			if (System.getProperty("os.name").equalsIgnoreCase("Netware")) {
				// a DOS partition root is a bare drive like 'X:\'
				if (root.length() > 3) {
					Console.Output("--- adding Root drive = " + root, 6);
					drives.addElement(root);
				} else {
					Console.Output("Throwing out DOS partition on Netware.  Root Drive = " + root, 6);
				}
			} else if (!root.startsWith("A:") && !root.startsWith("B:")) {
				Console.Output("--- adding Root drive = " + root, 6);
				drives.addElement(root);
			} else {
				Console.Output("Throwing out floppy drive.  Root Drive = " + root, 6);
			}
		}
		return drives;
	}

	public Vector listDirectories(String dir) {
		Console.Output("listDirectories called for " + dir, 6);
		File tempFile = new File(dir);
		File[] files = tempFile.listFiles();
		// File.listFiles returns null when the path is not a directory or cannot be read; that
		// case becomes an empty Vector, so the caller sees no entries instead of a fault.
		if (files == null) {
			files = new File[0];
		}
		Vector rets = new Vector(files.length);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				Console.Output("--- Adding directory " + files[i].getName(), 6);
				rets.addElement(files[i].getName());
			}
		}
		return rets;
	}

	public Vector listFiles(String dir) {
		Console.Output("listFiles called for " + dir, 6);
		File tempFile = new File(dir);
		File[] files = tempFile.listFiles();
		if (files == null) {
			files = new File[0];
		}
		Vector rets = new Vector(files.length);
		for (int i = 0; i < files.length; i++) {
			// Anything that is not a directory, including entries that do not exist by the time of
			// the check, is reported as a file.
			if (!files[i].isDirectory()) {
				Console.Output("--- Adding file " + files[i].getName(), 6);
				rets.addElement(files[i].getName());
			}
		}
		return rets;
	}

	public Vector list(String dir) {
		Console.Output("list called for " + dir, 6);
		File tempFile = new File(dir);
		File[] files = tempFile.listFiles();
		if (files == null) {
			files = new File[0];
		}
		Vector rets = new Vector(files.length);
		for (int i = 0; i < files.length; i++) {
			// Each entry holds NAME and TYPE, with TYPE 0 for a directory and 1 otherwise; the
			// client's list() reads exactly these two keys.
			Hashtable hash = new Hashtable(2);
			hash.put("NAME", files[i].getName());
			if (files[i].isDirectory()) {
				Console.Output("--- Adding Directory " + files[i].getName(), 6);
				hash.put("TYPE", new Integer(0));
			} else {
				Console.Output("--- Adding File " + files[i].getName(), 6);
				hash.put("TYPE", new Integer(1));
			}
			rets.addElement(hash);
		}
		return rets;
	}

	public String ping() {
		Console.Output("XMLRPC File Browser was pinged successfully", 6);
		// The client ignores this value; only the success of the call matters.
		return "Working";
	}

	public String getRemoteFileSeparator() {
		// This separator comes from this JVM's platform, which is the remote side from the
		// client's point of view.
		return java.io.File.separator;
	}

}
