/*
 * Walks a directory tree through a JNDI file-system context and either collects its leaves or
 * prints one level of it. Each method opens an InitialContext whose PROVIDER_URL is the directory.
 * It pairs every list() entry with the listBindings() entry at the same position and classifies
 * the bound object by the interface names its class implements. getDirectoryInfo recurses into
 * volumes and directories, while getSubDirInfo only prints. Both close their enumerations and
 * contexts through closeQuietly in a finally block, so a NamingException leaves a stack trace and
 * whatever was gathered before it.
 */
package com.novell.application.zenworks.nalted.services;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class FileList 
{
	/**
	 * Returns a flat Vector of FileInfo whose paths are built by joining with "/". For example,
	 * inputDir "srv/sys" holding directory "apps", which holds "a.exe", gives one entry
	 * "srv/sys/apps/a.exe" marked as a file. A subdirectory whose own listing yields nothing,
	 * including one whose listing fails, is recorded as a single folder entry instead.
	 */
	public static Vector getDirectoryInfo(String inputDir)
	{
		Vector result = new Vector();
		Hashtable args = new Hashtable();
		args.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
		args.put(Context.PROVIDER_URL, inputDir);
		Context initCtx = null;
		Context ctx = null;
		NamingEnumeration e = null;
		NamingEnumeration e2 = null;
		
		// Create the initial context
		try {
			initCtx = new InitialContext(args);
			
			// List the context bindings
			ctx = (Context)initCtx.lookup("");
			e = ctx.list("");
			e2 = ctx.listBindings("");
			
			while (e.hasMore()) {
				NameClassPair ncp = (NameClassPair) e.next();
				// Relies on list() and listBindings() returning entries in the same order, since
				// the name comes from one enumeration and the object from the other.
				Binding b = (Binding) e2.next();
				Class cList[] = b.getObject().getClass().getInterfaces();
				
				boolean isDir = false;
				boolean isVol = false;
				boolean isFile = false;
				// The first recognised interface decides the kind. An object implementing none of
				// the three names is left out of the result.
				for (int i = 0; i < cList.length; i++) {
					if (cList[i].getName().equals("com.novell.service.file.nw.NetwareVolume")) {
						isVol = true;
						break;
					}
					else if (cList[i].getName().equals("com.novell.service.file.nw.NetwareDirectory")) {
						isDir = true;
						break;
					}
					else if (cList[i].getName().equals("com.novell.service.file.nw.NetwareFile")) {
						isFile = true;
						break;
					}
				}
				
				if (isVol || isDir)
				{
					//Descend into the dir; an empty dir is recorded as a folder entry
					Vector innerVect = getDirectoryInfo(inputDir + "/" + ncp.getName());
					if (innerVect != null)
					{
						if (innerVect.size() == 0)
							result.addElement(new FileInfo(inputDir + "/" + ncp.getName(), false));
						else
						{
							for (int j =0; j< innerVect.size(); j++)
								result.addElement((FileInfo)innerVect.elementAt(j));
						}
					}
				}
				else if (isFile)
				{
					result.addElement(new FileInfo(inputDir + "/" + ncp.getName(), true));
				}
			}
		}
		catch (NamingException ne) {
			ne.printStackTrace();
		}
		finally {
			closeQuietly(e2);
			closeQuietly(e);
			closeQuietly(ctx);
			closeQuietly(initCtx);
		}
		
		return result;
	}
	
	public static void getSubDirInfo(String targetDirURL)
	{
		Hashtable args = new Hashtable();
		args.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
		args.put(Context.PROVIDER_URL, targetDirURL);
		Context initCtx = null;
		Context ctx = null;
		NamingEnumeration e = null;
		NamingEnumeration e2 = null;
		
		// Create the initial context
		try {
			initCtx = new InitialContext(args);
			
			// List the context bindings and show their names
			ctx = (Context)initCtx.lookup("");
			System.out.println("\nListing bindings for directory: " + targetDirURL + "\n" );
			e = ctx.list("");
			e2 = ctx.listBindings("");
			
			while (e.hasMore()) {
				NameClassPair ncp = (NameClassPair) e.next();
				Binding b = (Binding) e2.next();
				Class cList[] = b.getObject().getClass().getInterfaces();
				
				boolean isDir = false;
				boolean isVol = false;
				boolean isFile = false;
				for (int i = 0; i < cList.length; i++) {
					if (cList[i].getName().equals("com.novell.service.file.nw.NetwareVolume")) {
						isVol = true;
						break;
					}
					else if (cList[i].getName().equals("com.novell.service.file.nw.NetwareDirectory")) {
						isDir = true;
						break;
					}
					else if (cList[i].getName().equals("com.novell.service.file.nw.NetwareFile")) {
						isFile = true;
						break;
					}
				}
				
				// The prefix marks the kind: "<" is a volume, "[" a directory, no prefix a file,
				// and "{" anything else.
				if (isVol)
					System.out.println("<" + ncp.getName());
				else if (isDir)
					System.out.println("[" + ncp.getName());
				else if (isFile)
					System.out.println(ncp.getName());
				else
					System.out.println("{" + ncp.getName());
			}
		}
		catch (NamingException ne) {
			ne.printStackTrace();
		}
		finally {
			closeQuietly(e2);
			closeQuietly(e);
			closeQuietly(ctx);
			closeQuietly(initCtx);
		}
	}
	
	/**
	 * A null argument or any other type fails both instanceof tests and is ignored. Close errors
	 * are dropped so that the later closeQuietly calls in the finally block still run.
	 */
	private static void closeQuietly(Object o)
	{
		try {
			if (o instanceof NamingEnumeration)
				((NamingEnumeration)o).close();
			else if (o instanceof Context)
				((Context)o).close();
		}
		catch (NamingException ne) {
			// nothing more to release
		}
	}
	
	/**
	 * Prints one level of a fixed relative provider path.
	 */
	public static void main(String[] args)
	{
		getSubDirInfo("servman1/sys/smanager");
	}
}
