/*
 * Serves one broker connection on its own thread. Run reads a command int (10 s read timeout),
 * calls RegistrationService, writes an int status and any data, then closes the connection.
 * Register, deregister, keep-alive and bulk-deregister requests get ERROR_INVALID_REQUEST unless
 * the peer address is 127.0.0.1. REQUEST_CONNECTION instead links the client to a registered
 * agent. It connects to the agent's port, sends the agent a new loopback listening port and
 * accepts the agent's call back. It then gives client input with agent output, and agent input
 * with client output, to two paired StreamConnection threads. In that case the client socket stays
 * open after run returns.
 */
package com.novell.application.zenworks.portbroker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class MessageHandler extends Thread {
	
	private Socket socket;
	private RegistrationService rs;
	private DataInputStream dis;
	private DataOutputStream dos;
	
	public MessageHandler(Socket socket, RegistrationService rs){
		this.socket = socket;
		this.rs = rs;
	}
	
	public void run(){
		int command = 0;
		try {
			
			socket.setSoTimeout(10000);
			dis = new DataInputStream(socket.getInputStream());
			dos = new DataOutputStream(socket.getOutputStream());
			
			command = dis.readInt();
			
		} catch (Exception e) {
			if(ZFSAgentPortBroker.DEBUG) System.out.println("MessageHandler: Exception initializing streams "+e.getMessage());
			this.close();
		}
		
		// Close sets socket to null, so this return catches any failure in stream setup or in
		// reading the command.
		if(socket == null) return;
		
		switch(command){
		
		case MessageConstants.REGISTER_AGENT:
			if(isLocalRequest(socket)){
				try {
					String agentID = dis.readUTF();
					String agentContext = dis.readUTF();
					String description = dis.readUTF();
					int port = dis.readInt();
					int result = MessageConstants.ERROR_INVALID_REQUEST;
					
					// IDs and contexts must be longer than one character and the port must lie in
					// 0..65535; otherwise nothing is registered and ERROR_INVALID_REQUEST is sent.
					if(agentID.length() > 1 && agentContext.length() > 1 && port >= 0 && port <= 65535){
						result = rs.registerAgent(agentID, agentContext, description, port);
					}
					
					// If a successful registration cannot be reported to the client, it is undone
					// with deregisterAgent.
					if(writeResponse(result) == false && result ==  MessageConstants.SUCCESS){
						rs.deregisterAgent(agentID, agentContext);
					}
				} catch (Exception e) { }
			}else{
				this.writeResponse(MessageConstants.ERROR_INVALID_REQUEST);
			}
			
			this.close();
			return;
			
		case MessageConstants.DEREGISTER_AGENT:
			if(isLocalRequest(socket)){
				try {
					String agentID = dis.readUTF();
					String agentContext = dis.readUTF();
					this.writeResponse(rs.deregisterAgent(agentID, agentContext));
				} catch (Exception e) { }
			} else {
				this.writeResponse(MessageConstants.ERROR_INVALID_REQUEST);
			}
			this.close();
			return;
			
		case MessageConstants.KEEP_ALIVE:
			if(isLocalRequest(socket)){
				try {
					String agentID = dis.readUTF();
					int port = dis.readInt();
					this.writeResponse(rs.keepAlive(agentID, port));
				} catch (Exception e) { }
			} else {
				this.writeResponse(MessageConstants.ERROR_INVALID_REQUEST);
			}
			this.close();
			return;
			
		case MessageConstants.GET_REGISTERED_AGENTS:
			
			// The vector is flat, three strings per agent (ID, context, description), so the count
			// sent after SUCCESS is size/3, followed by the triples.
			Vector vector = rs.getRegisteredAgents();
			if(vector != null){
				try {
					dos.writeInt(MessageConstants.SUCCESS);
					if(vector.size() > 0){
						dos.writeInt(vector.size()/3);
						for(int i=0; i < vector.size(); i=i+3){
							String agentID = (String)vector.elementAt(i);
							String agentContext = (String)vector.elementAt(i+1);
							String description = (String)vector.elementAt(i+2);
							
							dos.writeUTF(agentID);
							dos.writeUTF(agentContext);
							dos.writeUTF(description);
						}
					}else
						dos.writeInt(0);
				} catch (Exception e) { }
			}else
				this.writeResponse(MessageConstants.ERROR_INTERNAL_FAILURE);
			this.close();
			return;
			
		case MessageConstants.GET_AGENT_PORT:
			
			try {
				String agentID = dis.readUTF();
				String agentContext = dis.readUTF();
				int port = rs.getAgentPort(agentID, agentContext);
				// A negative result from getAgentPort is sent back as the status code itself.
				if(port >= 0){
					dos.writeInt(MessageConstants.SUCCESS);
					dos.writeInt(port);
				} else
					this.writeResponse(port);
			} catch (Exception e) { }
			this.close();
			return;
			
		case MessageConstants.REQUEST_CONNECTION:
			
			try {
				String agentID = dis.readUTF();
				String agentContext = dis.readUTF();
				
				int port = rs.getAgentPort(agentID, agentContext);
				if(port >= 0){
					ServerSocket ss = null;
					try {
						Socket s = null;
						// The timeout is removed because this socket will carry the relayed
						// stream, where reads should not time out.
						socket.setSoTimeout(0);
						
						// connect to agent on the port returned
						for(int i=0; i < 5; i++){
							try {
								s = new Socket("127.0.0.1", port);
							} catch (IOException ie) {
								// There are five connect attempts in all. The fifth failure is
								// rethrown, and a ConnectException then gets ERROR_NO_RESPONSE
								// below.
								if(i == 4)
									throw ie;
								else
									if(ZFSAgentPortBroker.DEBUG) System.out.println("Port busy, retry number: "+i);
								
								continue;
							}
							// getting here means the socket connect call was successful
							break;
						}
						
						// socket connected. Now open a listening socket and tell the agent its port.
						ss = new ServerSocket(0,1, InetAddress.getByName("127.0.0.1"));
						// Port 0 lets the system choose a free port; the socket is bound to
						// loopback with a requested backlog of one.
						int localPort = ss.getLocalPort();
						
						if(ZFSAgentPortBroker.DEBUG) System.out.println("Using port: "+localPort);
						
						try {
							// The agent learns the callback port over this first, short-lived
							// connection, which is closed before the accept.
							new DataOutputStream(s.getOutputStream()).writeInt(localPort);
						} finally {
							s.close();
						}
						
						// This blocks until the agent connects back; no accept timeout is set.
						s = ss.accept();
						
						// SUCCESS is sent only after the agent has connected back; after it, the
						// client's streams carry only relayed data.
						this.writeResponse(MessageConstants.SUCCESS);
						
						StreamConnection sc1 = new StreamConnection(dis, s.getOutputStream(),socket);
						StreamConnection sc2 = new StreamConnection(s.getInputStream(), dos,s);
						
						sc1.setName("Input: "+sc1.getName());
						sc2.setName("Output: "+sc2.getName());
						
						sc1.setStreamConnectionPair(sc2);
						sc2.setStreamConnectionPair(sc1);
						
						sc1.start();
						sc2.start();
						
					}catch (ConnectException e){
						if(ZFSAgentPortBroker.DEBUG) System.out.println("MessageHandler: Exception while trying to connect 1: "+e);
						this.writeResponse(MessageConstants.ERROR_NO_RESPONSE);
						this.close();
					}catch (Exception e1){
						if(ZFSAgentPortBroker.DEBUG) System.out.println("MessageHandler: Exception while trying to connect 2: "+e1);
						this.writeResponse(MessageConstants.ERROR_INTERNAL_FAILURE);
						this.close();
					}finally{
						// The listening socket is needed only for the one accept and is closed in
						// every outcome; the accepted sockets stay open for the relay threads.
						if(ss != null) try { ss.close(); } catch (IOException e2) { /* close quietly */ }
					}
					
				} else {
					this.writeResponse(port);
					this.close();
				}
			} catch (Exception e) {
				this.close();
			}
			return;
			
		case MessageConstants.DEREGISTER_AGENTS:
			if(isLocalRequest(socket)){
				try {
					String agentContext = dis.readUTF();
					this.writeResponse(rs.deregisterAgent(agentContext));
				} catch (Exception e) { }
			} else {
				this.writeResponse(MessageConstants.ERROR_INVALID_REQUEST);
			}
			this.close();
			return;
			
		// An unknown command code gets no reply; the connection is just closed.
		default:
			this.close();
			return;
		}
	}
	
	private boolean isLocalRequest(Socket s){
		String testIP = "127.0.0.1";
		if(testIP.equals(s.getInetAddress().getHostAddress()))
			return true;
		else
			return false;
	}
	
	/**
	 * It returns false instead of throwing, so callers can tell that a reply was not delivered, as
	 * REGISTER_AGENT does.
	 */
	private boolean writeResponse(int response){
		try {
			dos.writeInt(response);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Each resource is closed on its own and failures are ignored; the fields are set to null so
	 * repeat calls do nothing and run can see the socket is closed.
	 */
	private void close(){
		
		// close the input stream
		try {
			if(dis != null) dis.close();
		} catch (Exception e) { /* close quietly */ }
		dis = null;
		
		// close the output stream
		try {
			if(dos != null){
				// The flush comes before close so that a reply still in the buffer reaches the
				// client.
				dos.flush();
				dos.close();
			}
		} catch (Exception e) { /* close quietly */ }
		dos = null;
		
		// close the socket
		try {
			if(socket != null) socket.close();
		} catch (Exception e) { /* close quietly */ }
		socket = null;
	}
}
