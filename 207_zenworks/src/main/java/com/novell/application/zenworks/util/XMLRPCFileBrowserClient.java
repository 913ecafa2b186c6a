/*
 * Wraps the remote file browser service, which is reached over a signed XML-RPC client, and turns
 * its Vector replies into Java arrays. The constructor pings the server first, so a client object
 * exists only once the server has answered. Each listing method sends one directory path as the
 * only parameter. When the sort flag is set, the results are copied into a JGL DList and sorted
 * with a LessCollator. In list(), each entry's TYPE value decides whether it is a directory or a
 * file, and with sorting on, the directories come before the files.
 */
package com.novell.application.zenworks.util;

import com.objectspace.jgl.DList;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessCollator;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

public class XMLRPCFileBrowserClient {

	private String url;
	/**
	 * Fixed at construction; it applies to listFiles, listDirectories and list, but not to
	 * listRoots.
	 */
	private boolean sort;
	private SignedXmlRpcClient client;

	public XMLRPCFileBrowserClient(String url, boolean sort, boolean isSecure)
			throws MalformedURLException, XmlRpcException, IOException {
		this.url = url;
		this.sort = sort;
		client = new SignedXmlRpcClient(url, isSecure);
		// An unreachable or failing server makes the constructor throw the XmlRpcException or
		// IOException, so no half-built client is returned.
		client.execute("FileBrowserServer.ping", new Vector(1));
		System.out.println("Created and pinged XMLRPCFileBrowserClient with address = " + url);
	}

	public String[] listRoots() throws XmlRpcException, IOException {
		Vector params = new Vector(10);
		// No parameters are sent; the reply must be a Vector of Strings, or the casts below throw
		// ClassCastException.
		Vector rets = (Vector) client.execute("FileBrowserServer.listRoots", params);
		String[] roots = new String[rets.size()];
		for (int i = 0; i < rets.size(); i++) {
			roots[i] = (String) rets.elementAt(i);
		}
		return roots;
	}

	public String[] listFiles(String dirPath) throws XmlRpcException, IOException {
		Vector params = new Vector(1);
		params.addElement(dirPath);
		Vector rets = (Vector) client.execute("FileBrowserServer.listFiles", params);
		// Sorting works on JGL containers, so the Vector is copied into a DList, sorted, and then
		// copied out into the result array.
		if (sort) {
			DList fileList = new DList();
			for (int i = 0; i < rets.size(); i++) {
				fileList.add((String) rets.elementAt(i));
			}
			Sorting.sort(fileList, new LessCollator());
			String[] flist = new String[fileList.size()];
			for (int i = 0; i < fileList.size(); i++) {
				flist[i] = (String) fileList.at(i);
			}
			return flist;
		}
		String[] flist = new String[rets.size()];
		// copyInto needs an array at least as long as the Vector; this one is sized to
		// rets.size(), so it fits exactly.
		rets.copyInto(flist);
		return flist;
	}

	public String[] listDirectories(String dirPath) throws XmlRpcException, IOException {
		Vector params = new Vector(1);
		params.addElement(dirPath);
		Vector rets = (Vector) client.execute("FileBrowserServer.listDirectories", params);
		if (sort) {
			DList dirList = new DList();
			for (int i = 0; i < rets.size(); i++) {
				dirList.add((String) rets.elementAt(i));
			}
			Sorting.sort(dirList, new LessCollator());
			String[] dlist = new String[dirList.size()];
			for (int i = 0; i < dirList.size(); i++) {
				dlist[i] = (String) dirList.at(i);
			}
			return dlist;
		}
		String[] dlist = new String[rets.size()];
		rets.copyInto(dlist);
		return dlist;
	}

	public XMLRPCFile[] list(String dirPath) throws XmlRpcException, IOException {
		Vector params = new Vector(1);
		params.addElement(dirPath);
		Vector rets = (Vector) client.execute("FileBrowserServer.list", params);

		XMLRPCFile[] filelist = new XMLRPCFile[rets.size()];
		for (int i = 0; i < rets.size(); i++) {
			Hashtable hash = (Hashtable) rets.elementAt(i);
			String name = (String) hash.get("NAME");
			int objectType = ((Integer) hash.get("TYPE")).intValue();
			// TYPE 0 marks a directory and any other value marks a file; the handler sends 0 for
			// directories and 1 otherwise.
			if (objectType == 0) // file type, 0 is Dir
				filelist[i] = new XMLRPCFile(name, true);
			else
				filelist[i] = new XMLRPCFile(name, false);
		}
		// The two groups are sorted separately and then joined. For example, the reply [b.txt,
		// zdir, a.txt, adir] comes out as the directories adir, zdir followed by the files in the
		// collator's order.
		if (sort) {
			Vector dirs = new Vector(100);
			Vector files = new Vector(100);
			for (int i = 0; i < filelist.length; i++) {
				if (filelist[i].isDirectory()) {
					dirs.addElement(filelist[i]);
				} else {
					files.addElement(filelist[i]);
				}
			}
			DList dirList = new DList();
			for (int i = 0; i < dirs.size(); i++) {
				dirList.add((XMLRPCFile) dirs.elementAt(i));
			}
			Sorting.sort(dirList, new LessCollator());

			DList fileList = new DList();
			for (int i = 0; i < files.size(); i++) {
				fileList.add((XMLRPCFile) files.elementAt(i));
			}
			Sorting.sort(fileList, new LessCollator());

			// The index j continues across both copy loops, so the files land right after the last
			// directory.
			XMLRPCFile[] flist = new XMLRPCFile[dirList.size() + fileList.size()];
			XMLRPCFile file;
			int j = 0;
			for (int i = 0; i < dirList.size(); i++) {
				file = (XMLRPCFile) dirList.at(i);
				System.out.println("Adding Directory " + file.getName());
				flist[j] = file;
				j++;
			}
			for (int i = 0; i < fileList.size(); i++) {
				file = (XMLRPCFile) fileList.at(i);
				System.out.println("Adding File " + file.getName());
				flist[j] = (XMLRPCFile) fileList.at(i);
				j++;
			}
			return flist;
		}
		return filelist;
	}

	public String getRemoteFileSeparator() throws XmlRpcException, IOException {
		// This is the separator of the server's platform, which can differ from the local
		// File.separator, so callers use it to build remote paths.
		return (String) client.execute("FileBrowserServer.getRemoteFileSeparator", new Vector(1));
	}
}
