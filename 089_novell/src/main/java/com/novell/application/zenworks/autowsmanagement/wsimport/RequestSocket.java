package com.novell.application.zenworks.autowsmanagement.wsimport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * A request of a workstation agent and the socket on which it waits for the reply. The request is
 * the first line the agent sends.
 */
public class RequestSocket
{
    public String request;
    public Socket socket;

    public RequestSocket(Socket socket) throws IOException
    {
        this.socket = socket;
        String line = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
        request = line == null ? "" : line;
    }
}
