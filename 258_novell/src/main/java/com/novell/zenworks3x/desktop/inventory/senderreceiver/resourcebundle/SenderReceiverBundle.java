/*
 * Maps message codes to English text for the TCP receiver's start and stop events, using the
 * standard ResourceBundle lookup.
 */
package com.novell.zenworks3x.desktop.inventory.senderreceiver.resourcebundle;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * It provides a list of codes {reference keys}, and meaning ful messages 
 *
 */
public class SenderReceiverBundle extends ListResourceBundle
{
	
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * Each row pairs a lookup key with its message text.
	 */
	static final Object contents[][] =
	{
		{"TCPRECEIVER_STARTED","TCP Receiver Service Started"},
		{"TCPRECEIVER_STOPPED","TCP Receiver Service Stopped"},
		
	};
	
	public static void main(String args[])
	{
		// The fully qualified class name serves as the base name that getBundle resolves to this
		// class.
		ResourceBundle bundle=ResourceBundle.getBundle(SenderReceiverBundle.class.getCanonicalName());
		System.out.println(bundle.getString("TCPRECEIVER_STARTED"));
	}

}
