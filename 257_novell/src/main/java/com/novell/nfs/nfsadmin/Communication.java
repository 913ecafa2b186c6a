/*
 * Wraps one TCP socket with data streams for sending strings or raw bytes and reading fixed-length
 * replies. makeConnection must run first, since every other method uses the socket or streams it
 * creates.
 */
package com.novell.nfs.nfsadmin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class Communication implements ResourcesIfc
{
	private Socket theSocket;
	private DataInputStream dataIn;
	private DataOutputStream dataOut;

	public void makeConnection(InetAddress hostIP, int portNo) throws IOException
	{
		theSocket = new Socket(hostIP, portNo);		// make a connection with the default Socket Time-out: No Time-out
		// From here on, a read that gets no data for 60 seconds throws SocketTimeoutException.
		theSocket.setSoTimeout(60000);  	// changing the Socket Time-out to a finite value of 60 Seconds
		dataOut = new DataOutputStream(theSocket.getOutputStream());
		dataIn = new DataInputStream(theSocket.getInputStream());
	}

	public void closeConnection() throws IOException 
	{
		theSocket.close();
	}
	
	/**
	 * writeBytes keeps only the low eight bits of each char, so characters above 255 are altered.
	 */
	public void sendData(String sendString) throws IOException 
	{
		dataOut.writeBytes(sendString);
		dataOut.size();
		sendString.length();
		dataOut.flush(); 	//flushes the buffer stream. 
	}

	public void sendBytes(byte[] buffer ,int length) throws IOException
	{
		dataOut.write(buffer, 0, length);
		dataOut.size();
		dataOut.flush(); 	//flushes the buffer stream. 
	}


	/**
	 * Blocks until exactly length bytes arrive, and throws EOFException if the stream ends first.
	 */
	public byte[] receiveData(int length) throws IOException 
	{
		byte[] buffer = new byte[length];
		dataIn.readFully(buffer,0,length); 
		return buffer;
	}

	/**
	 * A value of zero turns the timeout off, so reads wait forever.
	 */
	public void setTimeOut(int timeOut) throws IOException
	{
		theSocket.setSoTimeout(timeOut);
	}

	public int getTimeOut() throws SocketException
	{
		return theSocket.getSoTimeout();
	}
	
	public InetAddress getLocalIPAddress()
	{
		return theSocket.getLocalAddress();
	}

	public int getLocalPortNo()
	{
		return theSocket.getLocalPort();
	}

	public void flushDataStream() throws IOException 
	{
		dataOut.flush();
	}
}
