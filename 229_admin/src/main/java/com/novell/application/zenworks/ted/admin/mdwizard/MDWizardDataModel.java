/*
 * Holds the wizard's choices for all pages: the operation type (export by default), the file path,
 * the channel, the distribution and the receivers. It also defines the page numbers and the byte
 * widths of the header fields in the exported file.
 */
package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

public class MDWizardDataModel 
{
	public static final int INTRO_PAGE = 1;
	public static final int CHANNEL_PAGE = 2;
	public static final int SAVE_PATH_PAGE = 3;
	public static final int RECEIVER_PAGE = 4;
	public static final int OPEN_PATH_PAGE = 5;
	public static final int SUMMARY_PAGE = 6;
	
	public static final int TYPE_EXPORT = 0;
	public static final int TYPE_IMPORT = 1;
	
	/**
	 * Header field widths in bytes. The channel and distribution names each take 512 bytes and the
	 * version takes 128, so 1152 bytes come before the file body.
	 */
	public static final int MAX_DN_SIZE = 512;
	public static final int VERSION_SIZE = 128;
	
	private int type = TYPE_EXPORT;
	
	/**
	 * The file being written on export, or the file being read on import.
	 */
	private String path;
	/**
	 * MDSummaryPage casts each element to MDReceiverTreeNode.
	 */
	private Vector receivers;
	private ObjectEntry channel;
	private ObjectEntry distribution;
	
	public int getType()
	{
		return type;
	}
	
	public void setType(int t)
	{
		type = t;
	}
	
	public String getPath()
	{
		return path;
	}
	
	public void setPath(String s)
	{
		path = s;
	}
	
	public Vector getReceivers()
	{
		return receivers;
	}

	public void setReceivers(Vector r)
	{
		receivers = r;
	}

	public ObjectEntry getChannel()
	{
		return channel;
	}
	
	public void setChannel(ObjectEntry ch)
	{
		channel = ch;
	}
	
	public ObjectEntry getDistribution()
	{
		return distribution;
	}
	
	public void setDistribution(ObjectEntry dist)
	{
		distribution = dist;
	}
}
