package com.novell.application.zenworks.portbroker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Vector;

/**
 * This class provides an API so that application servers that support many instantiations of an agent
 * can register the instances with the <code>ZFSAgentPortBroker</code>.
 *
 */
public class PortBroker 
{
   public static final int SUCCESS                      = 1;
   public static final int ERROR_AGENT_NOT_REGISTERED   = -1;
   public static final int ERROR_AGENT_ALREADY_REGISTERED = -2;
   public static final int ERROR_INVALID_REQUEST = -4;
   public static final int ERROR_INTERNAL_FAILURE = -4;
   public static final int ERROR_NO_RESPONSE = -5;
   private static final boolean DEBUG = false;

   /**
    * This method registers an agent running on a specific port with the 
    * <code>ZFSAgentPortBroker</code>.  When a <code>name</code> is registered multiple times
    * each registration associated with a <code>type</code> is registered and can be obtained via the 
    * <code>getRegisteredAgents</code> method (note that each registration is also associated with a
    * domain).
    * 
    * @param name The name to register.
    * @param type The type of service that is running on the <code>port</code>
    * @param domain the domain that this information is associated with.
    * @param port the port the service is running on.
    * 
    * @return Returns an integer. Returns <code>SUCCESS</code> if the agent was successfully registered, 
    * returns <code>ERROR_AGENT_ALREADY_REGISTERED</code> if the agent was already registered, and
    * returns <code>ERROR_NO_RESPONSE</code> if there was no response from the <code>ZFSAgentPortBroker</code>.
    */
   public static final synchronized int registerAgent(String name, String type, String domain, int port)
   {
   	int retval = ERROR_NO_RESPONSE;
   	Socket s = null;
   	try
   	{
   		s = new Socket(ZFSAgentPortBroker.LOCAL_HOST, ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
   		DataOutputStream out = new DataOutputStream(s.getOutputStream());
         DataInputStream in = new DataInputStream(s.getInputStream());
         out.writeInt(1); // register agent request
         out.writeUTF(name);
         out.writeUTF(type);
         out.writeUTF(domain);
         out.writeInt(port);
         out.flush();
                
         // Set a 10 second read timeout on the socket.
         // If there is no answer in 10 seconds then
         // return no response from PortBroker
         s.setSoTimeout(ZFSAgentPortBroker.SOCKET_TIMEOUT);
         retval = in.readInt();
         close(in, out, s);
   	}
   	catch (Exception eErr)
   	{
   		close(null, null, s);
   	}
   	return retval;   	
   }
   
   /**
    * This method deregisters an agent running on a specific port with the 
    * <code>ZFSAgentPortBroker</code>.  
    * 
    * @param agent The agent to deregister.
    * @param type The type of service that was registered for this <code>port</code>
    * @return Returns <code>SUCCESS</code> if the agent was successfully deregistered, 
    * returns <code>ERROR_AGENT_NOT_REGISTERED</code> if the agent was not registered, 
    * returns <code>ERROR_INTERNAL_FAILURE</code> if there was an internal failure in
    * deregistering the agent. <code>ERROR_NO_RESPONSE</code> if there was no response from the
    *  <code>ZFSAgentPortBroker</code>.
    */   
   public static final synchronized int deregisterAgent(String agent, String type)
   {
			int retval = ERROR_NO_RESPONSE;
			Socket s = null;
			try
			{
				s = new Socket(ZFSAgentPortBroker.LOCAL_HOST, ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
		        DataInputStream in = new DataInputStream(s.getInputStream());
		        out.writeInt(2); // deregister agent request
				out.writeUTF(agent);
				out.writeUTF(type);
				out.flush();
                        
				// Set a 10 second read timeout on the socket.
				// If there is no answer in 10 seconds then
				// return no response from PortBroker
				s.setSoTimeout(ZFSAgentPortBroker.SOCKET_TIMEOUT);
				retval = in.readInt();
				close(in, out, s);
			}
			catch (Throwable eErr)
			{
				close(null, null, s);
			}
			return retval;   	
   }

   /**
    * This method deregisters <b>all</b> agents for a name registered by the 
    * <code>ZFSAgentPortBroker</code>.  
    * 
    * @param agent The agent whose registrations should be removed 
    * @return Returns <code>SUCCESS</code> if the agent was successfully deregistered, 
    * returns <code>ERROR_AGENT_NOT_REGISTERED</code> if the agent was not registered, 
    * returns <code>ERROR_INTERNAL_FAILURE</code> if there was an internal failure in
    * deregistering the agent. <code>ERROR_NO_RESPONSE</code> if there was no response from the
    *  <code>ZFSAgentPortBroker</code>.
    */   
   public static final synchronized int deregisterAgent(String agent)
   {
			int retval = ERROR_NO_RESPONSE;
			Socket s = null;
			try
			{
				s = new Socket(ZFSAgentPortBroker.LOCAL_HOST, ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
		           DataInputStream in = new DataInputStream(s.getInputStream());
		           out.writeInt(7); // deregister all agents request
				out.writeUTF(agent);
									out.flush();
                        
				// Set a 10 second read timeout on the socket.
				// If there is no answer in 10 seconds then
				// return no response from PortBroker
				s.setSoTimeout(ZFSAgentPortBroker.SOCKET_TIMEOUT);
				retval = in.readInt();
				close(in, out, s);
			}
			catch (Throwable eErr)
			{
				close(null, null, s);
			}
			return retval;   	
   }

   /**
    * This method should be called periodically by each process to indicate to the port broker that the given
    * agent is running.
    *  
    * @param agent The agent to be registered with the <code>ZFSAgentPortBroker</code>.
    * @param seconds the number of seconds to keep the registration alive.
    * @return <code>SUCCESS</code>, If the <code>agent</code> is registered with the ZFSAgentPortBroker, or 
    *         <code>ERROR_AGENT_NOT_REGISTERED</code>, if the <code>agent</code> is not registered with the ZFSAgentPortBroker, or
    *         <code>ERROR_NO_RESPONSE</code> if there is no response from the ZFSAgentPortBroker.
    */   
   public static final synchronized int keepAlive(String agent, int seconds)
   {
   	int retval = ERROR_NO_RESPONSE;
   	Socket s = null;
   	try
   	{
   		s = new Socket(ZFSAgentPortBroker.LOCAL_HOST, ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
   		DataOutputStream out = new DataOutputStream(s.getOutputStream());
   		DataInputStream in = new DataInputStream(s.getInputStream());
   		out.writeInt(3); // keep alive request
        out.writeUTF(agent);
        out.writeInt(seconds);
        out.flush();
                
        // Set a 10 second read timeout on the socket.
        // If there is no answer in 10 seconds then
        // return no response from PortBroker
        s.setSoTimeout(ZFSAgentPortBroker.SOCKET_TIMEOUT);
   		retval = in.readInt();
        	
        close(in, out, s);
   	}
   	catch (Throwable eErr)
   	{   		
   		close(null, null, s);
   	}
   	return retval;
    
   }
    
   
   /** Use this method to retrieve a list of active agents registered with the <code>ZFSAgentPortBroker</code>.
    * @return A Vector with the name, type, and domain (respectively) of each registered Agent. Returns 
    * <code>null</code> if the request failed.
    * @param host The host where the Port Broker is running (127.0.0.1 for local NZX)
    */
   public static final synchronized Vector getRegisteredAgents(String host)
   {
   		int size, i;
   		Vector retval = null;
		Socket s = null;
   		DataOutputStream out = null;
	    DataInputStream in = null;
   		try
   		{
            s = new Socket(host, ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
            out = new DataOutputStream(s.getOutputStream());
            in = new DataInputStream(s.getInputStream());
            out.writeInt(4); // get registered agents request
                
            // Set a 10 second read timeout on the socket.
            // If there is no answer in 10 seconds then
            // return no response from PortBroker
            s.setSoTimeout(ZFSAgentPortBroker.SOCKET_TIMEOUT);
   			if (in.readInt() == SUCCESS)
   			{
   				retval = new Vector();
   				size = in.readInt();
   				for (i = 0; i < size; i++)
   				{
   					retval.addElement(in.readUTF());   // name
   					retval.addElement(in.readUTF());   // type
   					retval.addElement(in.readUTF());   // domain
   				}
   			}
   		}
		catch (Exception eErr)
   		{
   			retval = null;
   		}
   		close(in, out, s);   		
   		return retval;   	
   }
   
   
   /**
    * This method is used to determine the port of a server for a agent type by
    * the registrant.
    * @return the port this <code>type</code> is running on or a error code if the <code>type</code> is
    * not registered with the <code>ZFSAgentPortBroker</code>.
    * @param host The host where the Port Broker is running (127.0.0.1 for local NZX)
    * @param type the requested type of server
    */
   public static final synchronized int getAgentPort(String host, String type, String domain)
   {
   		int status = ERROR_NO_RESPONSE;
   		Socket s = null;
   		try
   		{
   			s = new Socket(host, ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
   			DataOutputStream out = new DataOutputStream(s.getOutputStream());
	           DataInputStream in = new DataInputStream(s.getInputStream());
	           out.writeInt(5); // get agent port request
   			out.writeUTF(type);
	        out.writeUTF(domain);
			out.flush();
	                
	        // Set a 10 second read timeout on the socket.
	        // If there is no answer in 10 seconds then
	        // return no response from PortBroker
	        s.setSoTimeout(ZFSAgentPortBroker.SOCKET_TIMEOUT);
   			status = in.readInt();
   				
   			if (status == SUCCESS)
   			{
   				status = in.readInt();   				
   			}
			close(in, out, s);
   		}
		catch (Throwable eErr)
   		{
   			close(null, null, s);
   		}
   		return status;   		   		   			
   }

   /**
    * This method is used to get a socket to a application server for the agent type with
    * the domain.
    * @param host The host where the Port Broker is running 
    * @param type the requested type of server
    * @return the connected socket if the port broker accepted the request, otherwise <code>null</code>.
    * 
    */
   public static final synchronized Socket requestConnection(String host, String type, String domain)
   {
   		int numTries = 0;
   		Socket s = null;
   		DataOutputStream out = null;
	    DataInputStream in = null;
   		while (numTries < 3)
   		{
         try
         {
   		     close(in, out, s);
   		     s = new Socket(host, ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
             out = new DataOutputStream(s.getOutputStream());
             in = new DataInputStream(s.getInputStream());
             out.writeInt(6); // request connection request
	         out.writeUTF(type);
	         out.writeUTF(domain);
             out.flush();
	                
	         // Set a 10 second read timeout on the socket.
             // If there is no answer in 10 seconds then
             // return no response from PortBroker
             s.setSoTimeout(ZFSAgentPortBroker.SOCKET_TIMEOUT);
             if (in.readInt() == SUCCESS)
   			 {
   				return s;
   			}
         }
   		catch (Throwable eErr)
   		{
   		}
			try
			{
				// Sleep 1 seconds before trying again
				Thread.currentThread().sleep(1000);
			}
			catch (InterruptedException iErr)
			{
			}
   			numTries++;
   		}
   		close(in, out, s);
		return null;
   }
   
   // This is a helper method used to close the socket and the output streams
   // associated with the socket.
   private static void close(DataInputStream in, DataOutputStream out, Socket s)
   {
	   	try
	   	{
	   		if (in != null)
	   		{
	   			in.close();
	   		}
	   	}
	   	catch (Exception eErr1)
	   	{
	   	}
		in = null;
		
		try
		{
			if (out != null)
			{
				out.close();
			}
		}
		catch (Exception eErr1)
		{
		}
		out = null;
		
		try
		{
			if (s != null)
			{
				s.close();
			}
		}
		catch (Exception eErr1)
		{
		}
		s = null;		
	
   }
   
}
