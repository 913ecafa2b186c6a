package com.novell.zenworks3x.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.utility.CheckPoint;

import java.io.IOException;
import java.net.ServerSocket;

class TestServiceSender {
	/**
	 * Entry Function for testing.
	 * 
	 * It will create a new ServerSocket. Here after, It will create Blocking ServiceSender threads
	 * as the Senders connect to it.
	 */
	public static void main(String[] argv) {
		ServerSocket receiver = null;

		try {
			receiver = new ServerSocket(65432);
			System.out.println("Receiver Binds");
		} catch (IOException e) {
			System.out.println("Unable to bind");
			return;
		}

		while (true) {
			try {
				CheckPoint controlHandle = new CheckPoint();
				ServiceSender sender = new ServiceSender(receiver, controlHandle);
				sender.start();
			} catch (SenderReceiverException e) {
				System.out.println(e.getErrorNumber() + " : " + e);
			}
		}
	}
}
