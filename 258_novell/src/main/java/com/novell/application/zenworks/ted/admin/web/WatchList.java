/*
 * Keeps each logged-in user's list of watched subscriber names, all stored in one properties file
 * under WEB-INF keyed by the user's full name. A static Properties table is loaded from that file
 * on first use and shared by every instance; getInstance unpacks the current user's entry into a
 * new list. Callers change the list with add, remove or removeAll, then call save to pack it back
 * into the table and rewrite the whole file.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.nps.debug.Debug;
import com.novell.nps.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

class WatchList
{
	private List data = new ArrayList();
	private String key = null;
	/**
	 * Shared by every user's instance and loaded at most once; save writes all users' entries
	 * back, not only this one.
	 */
	private static Properties properties = null;

	private WatchList(String[] data, String key)
	{
		this.key = key;
		add(data);
	}

	// Add a list of new servers to the list
	public void add(String[] servers)
	{
		if(servers == null)
		{
			return;
		}
		
		for(int i =0; i < servers.length; i++)
		{
			// Skips names already present, so the list holds no duplicates and keeps first-added
			// order.
			if(!data.contains(servers[i]))
			{
				data.add(servers[i]);
			}
		}
	}
	
	public void remove(String server)
	{
		if(server == null)
		{
			return;
		}

		data.remove(server);
	}
	
	// Remove all of the servers
	public void removeAll()
	{
		data.clear();
	}
	
	// get the values
	public String[] getValues()
	{
		return (String[])data.toArray(new String[data.size()]);
	}
	
	// factory method
	public static WatchList getInstance(PluginContext context)
	{
		// if no list, then get one
		if(properties == null)
		{
			loadFromFile(context);
		}
	
		WatchList retVal = null;
		
		try
		{
			// get the name of the logged in user
	   		ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
	        	NDSNamespace ndsNamespace = (NDSNamespace)treeOE.getNamespace();
			
			// The user's full name is the properties key; if any step of this lookup throws, the
			// list is built with a null key.
			String dn = ndsNamespace.getAuthenticatedIdentity(treeOE).getFullName();

			String list = properties.getProperty(dn);
			
			if(list != null)
			{
				retVal = new WatchList(Utils.unpack(list, context), dn);
			}
			else
			{
				retVal = new WatchList(null, dn);
			}
		}
		catch(Throwable e)
		{
			Debug.log("SDV", "Couldn't get logged in username");
			Debug.log("SDV", e);
			retVal = new WatchList(null, null);
		}
		return retVal;
	}
	
	private static synchronized void loadFromFile(PluginContext context)
	{
		// Rechecked under the class lock so two requests that both saw null do not load the file
		// twice.
		if(properties != null)
		{
			return;
		}
		
		String fileName = new File(context.getWebappHome()).getAbsolutePath() + "/WEB-INF/ZenSDVWatchList.properties";
	                
				
		File saveFile = new File(fileName);
	        if(saveFile.exists())
        	{
			try
			{
				Properties loaded = new Properties();
				BufferedInputStream in = new BufferedInputStream(
		                        		new FileInputStream(saveFile));
				try
				{
					loaded.load(in);
				}
				finally
				{
					in.close();
				}
				properties = loaded;
		        }
			catch(Throwable e)
			{
				Debug.log("SDV", e);
				// A read failure leaves an empty table rather than null, so later lookups still
				// work.
				properties = new Properties();
			}

        	}
		else
		{
			properties = new Properties();
		}
	}


	public void save(PluginContext context)
	{
		synchronized(WatchList.class)
		{
			try
			{
				String watchList = Utils.pack((String[])data.toArray(new String[data.size()]), context);
			                
				String fileName = new File(context.getWebappHome()).getAbsolutePath() + "/WEB-INF/ZenSDVWatchList.properties";
	                
				File saveFile = new File(fileName);
				
				BufferedOutputStream out = new BufferedOutputStream(
							new FileOutputStream(saveFile));		        	

				try
				{
					properties.put(key, watchList);
					properties.store(out, "ZENworks SDV WatchList");
				}
				finally
				{
					out.close();
				}
			}
			catch(Throwable e)
			{
				// Failures are only logged, so the caller goes on to redraw whether or not the
				// file was written.
				Debug.log("SDV", "Unable to save prefrences");
				Debug.log("SDV", e);
			}
		}
	}
}
