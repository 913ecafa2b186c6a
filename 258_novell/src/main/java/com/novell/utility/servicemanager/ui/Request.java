package com.novell.utility.servicemanager.ui;

import com.novell.utility.servicemanager.ServiceManagerServerInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * One request to the service manager named args[2], on the port it recorded; the manager must
 * run at the address args[1].
 */
class Request
{
	static String send(String verb, String[] args) throws IOException
	{
		System.setProperty("MgrName", args[2]);
		ServiceManagerServerInfo info = ServiceManagerServerInfo.restoreInfo();
		if (info.getPort() == ServiceManagerServerInfo.INVALID_PORT_NUMBER) {
			return "ERROR the service manager " + args[2] + " is not running";
		}
		try (Socket s = new Socket(args[1], info.getPort())) {
			PrintWriter out = new PrintWriter(s.getOutputStream(), true);
			out.println(verb + " " + args[0]);
			return new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
		}
	}
}
