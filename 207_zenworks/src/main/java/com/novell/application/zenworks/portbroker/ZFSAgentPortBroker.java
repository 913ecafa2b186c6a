package com.novell.application.zenworks.portbroker;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** This class allows Zen File Services server applications to register their names with the administration framework.
 *  When each process that represents a registered name
 *  calls registerAgent, a tuple of name, port, and type are stored in the server.
 *  A process can then ask for the port registered for a name and type.
 *
 */
public class ZFSAgentPortBroker implements RegistrationService, TimerListener
{
	class KeepAliveEntry 
	{
		private long timeStamp;
		private int seconds;		
		
		public KeepAliveEntry(long timeStamp, int seconds) 
		{
			super();
			this.timeStamp = timeStamp;
			this.seconds = seconds;
		}

		public void setSeconds(int seconds) 
		{
			this.seconds = seconds;
		}

		public int getSeconds() 
		{
			return seconds;
		}

		public void setTimeStamp(long timeStamp) 
		{
			this.timeStamp = timeStamp;
		}

		public long getTimeStamp() 
		{
			return timeStamp;
		}
	}
	
   public static final int   ZFS_REGISTERED_PORT = 1229;
   public static final String LOCAL_HOST = "127.0.0.1";
   public static final int SOCKET_TIMEOUT = 10000;
   public static final int MAX_RETRIES = 5;
   private int REQUEST_RATE = 100;  //  Indicates the maximum rate at which PortBroker connections can be accepted per one second
   private int SHUT_DOWN_INTERVAL = 900000; // Default 15 minutes in milliseconds
   private final int GRACE_PERIOD = 5000;
   private final int KEEP_ALIVE_INTERVAL = 30000;
   private final int INITIAL_KEEP_ALIVE_SECONDS = 300;  // Every agent must
                                                              // check in at least once
                                                              // every 5 minutes or get
                                                              // removed from the registry.
   private static final int MIN_TIMEOUT = 300000;  // 5 minute minimum
   private static final int MAX_TIMEOUT = 1800000; // 30 minute maximum
   private static final int MIN_REQUEST_RATE = 50;	// 50 connections per second minimum
   private static final int MAX_REQUEST_RATE = 2000;	// 2000 connections per second maximum
   public static boolean DEBUG = false;
   
   // A hashtable that maps names to hashtables that
   // map types to ports.
   private Hashtable namesTable;
   
   // Additional table that will map names to keep alives.
   private Hashtable keepAliveTable;
   private Hashtable domainTable;
   
   private Timer keepAliveTimer;
   private ServerSocket serverSocket;
   
   /**
    *    Creates an empty registry.
    */
   public ZFSAgentPortBroker()
   {
      namesTable = new Hashtable();
      domainTable = new Hashtable();
      keepAliveTable = new Hashtable();
   }
   
   /**
    * This method is used to register agents running on the port and type
    * application server supported by the registrant.
    * @param agent the name of the agent process
    * @param port the port the service is running on
    * @param type the type of server
    * @param domain the domain that this information is associated with.
    * @return SUCCESS if the registration is complete, ERROR_AGENT_ALREADY_REGISTERED
    * if the type is already registered for the agent, or ERROR_INTERNAL_FAILURE.
    */
   public final synchronized int registerAgent(String agent, String type, String domain, int port)
   {
      int retCode = PortBroker.SUCCESS;
      
      if (DEBUG)
      {
         System.out.println("NEW REGISTRATION: '" + agent + "' type  [" + type + "] port [" + port + "] domain [" + domain + "]" );  //$NON-NLS-1$
      }
      
      Object nameHashtable;
      try
      {
         /* See if a hashtable of types has already
          * been registered for the host name */
         nameHashtable = namesTable.get(agent);
         
         if (nameHashtable == null)
         {
            /* No types have been registered yet for
             * this host name.  Add a new hashtable for
             * this host name.  It will maintain a list
             * of types and their associated ports*/
            Hashtable typeHashtable = new Hashtable();
            typeHashtable.put(type, new Integer(port));
            namesTable.put(agent, typeHashtable);
            domainTable.put(agent, domain);
            
            if(addKeepAliveEntry(agent, INITIAL_KEEP_ALIVE_SECONDS) != PortBroker.SUCCESS)
            {
            	// Remove what we added above
            	typeHashtable.remove(type);
            	typeHashtable = null;
            	namesTable.remove(agent);
            	retCode = PortBroker.ERROR_INTERNAL_FAILURE;
            	if (DEBUG)
		           {
		              System.out.println("Failed to ADD " + agent + " to the keep alive table - 1." ); //$NON-NLS-1$  //$NON-NLS-2$
		           }
            
            }            
         }
         else
         {
            /* Types have already been registered for
             * this host name.  Query the hashtable
             * of types for the given type */
            Hashtable typeHashtable = (Hashtable) nameHashtable;
            Object typePort = typeHashtable.get(type);
            if (typePort == null)
            {
               /* Type hasn't been registered yet for
                * this host name, so register it.*/
               typeHashtable.put(type, new Integer(port));
               namesTable.put(agent, typeHashtable);
               
               if(addKeepAliveEntry(agent, INITIAL_KEEP_ALIVE_SECONDS) != PortBroker.SUCCESS)
	            {
	            	// Remove what we added above
	            	typeHashtable.remove(type);
 	            	namesTable.put(agent, typeHashtable);
	            	retCode = PortBroker.ERROR_INTERNAL_FAILURE;
	            	if (DEBUG)
			           {
			              System.out.println("Failed to add " + agent + " to the keep alive table - 2." ); //$NON-NLS-1$  //$NON-NLS-2$
			           }
	            
	            }
            }
            else
            {
               /* The type has already been registered, so
                * throw an error */
               retCode = PortBroker.ERROR_AGENT_ALREADY_REGISTERED;
            }
         }
      }
      catch (Exception e)
      {
         retCode = PortBroker.ERROR_INTERNAL_FAILURE;
      }
      
      if (DEBUG)
      {
         System.out.println("NEW REGISTRATION RETURN STATUS: " + retCode );  //$NON-NLS-1$
      }
      
      return retCode;
   }    
   
   /**
    * This method is used to deregister <code>agent</code>s of <code>type</code>s
    * running on their <code>port</code>s that have registered with the ZFSAgentPortbroker.
    * @param agent the name of the agent process
    * @param type the type of server
    * @return SUCCESS if the deregistration is complete, ERROR_AGENT_NOT_REGISTERED
    * if the agent was not registered, or ERROR_INTERNAL_FAILURE.
    */
   public final synchronized int deregisterAgent(String agent, String type) 
   {
      int retCode = PortBroker.ERROR_AGENT_NOT_REGISTERED;
      
      if (DEBUG)
      {
         System.out.println("AGENT DEREGISTRATION: '" + agent + "' type  [" + type  + "]" );  //$NON-NLS-1$ 
      }
      
      Object nameHashtable;
      try
      {
         /* See if a hashtable of types has been
          * registered for the given host name. */
         nameHashtable = namesTable.get(agent);
         if (nameHashtable != null)
         {
            /* A hashtable has been registered for the
             * given host name.  See if a the given type
             * has been registered yet.*/
            Hashtable typeHashtable = (Hashtable) nameHashtable;
            if(typeHashtable.get(type) != null)
            {
               /* The given type is registered for the
                * given host name, so deregister it. */
               typeHashtable.remove(type);
               if (typeHashtable.isEmpty() == true)
               {
                  /* There aren't any more types for the given 
                   * host, so deregister the host name. */
                  domainTable.remove(agent); // remove domain associated with name
                  namesTable.remove(agent);
                  keepAliveTable.remove(agent);
               }
               retCode = PortBroker.SUCCESS;
            }
         }
      }
      catch(Exception e)
      {
         retCode = PortBroker.ERROR_INTERNAL_FAILURE;
      }
      
      if (DEBUG)
      {
         System.out.println("DEREGISTRATION RETURN STATUS: " + retCode );  //$NON-NLS-1$
      }
      
      return retCode;
   }
      
   /**
    * This method is used to deregister <b>all</b> <code>agent</code>s for the given <code>agent</code>
    * that have registered with the ZFSAgentPortbroker.
    * @param agent the name of the agent process
    * @return SUCCESS if the deregistration is complete, ERROR_AGENT_NOT_REGISTERED
    * if the agent was not registered, or ERROR_INTERNAL_FAILURE.
    */
   public final synchronized int deregisterAgent(String agent) 
   {
      int retCode = PortBroker.ERROR_AGENT_NOT_REGISTERED;
      
      if (DEBUG)
      {
         System.out.println("ALL AGENTS DEREGISTRATION: " + agent );  //$NON-NLS-1$ 
      }
      
      Object nameHashtable;
      try
      {
         /* See if a hashtable of types has been
          * registered for the given host name. */
         nameHashtable = namesTable.get(agent);
         if (nameHashtable != null)
         {
            /* A hashtable has been registered for the
             * given host name, so remove all of its types. */
            Hashtable typeHashtable = (Hashtable) nameHashtable;
            domainTable.remove(agent); // remove domain associated with name
            typeHashtable.clear(); // clear the types associated with the name
            typeHashtable = null;
            namesTable.remove(agent);  // Remove the name
            keepAliveTable.remove(agent);
            retCode = PortBroker.SUCCESS;
         }
      }
      catch(Exception e)
      {
         retCode = PortBroker.ERROR_INTERNAL_FAILURE;
      }
      
      if (DEBUG)
      {
         System.out.println("DEREGISTER ALL AGENTS RETURN STATUS: " + retCode );  //$NON-NLS-1$
      }
      
      return retCode;
   }   
   
   /**
    * This method is used to ensure that each registered agent is still alive. If this method is not called again
    * before the given number of seconds (plus a grace period) have passed, the agent is deregistered.
    * @param agent the name of the agent process
    * @param seconds the number of seconds to keep the registration alive.
    * @return SUCCESS if the agent is registered, ERROR_AGENT_NOT_REGISTERED if it is not,
    * or ERROR_INTERNAL_FAILURE.
    */
   public final synchronized int keepAlive(String agent, int seconds) 
   {
		  return addKeepAliveEntry(agent, seconds);
   }
   
   private int addKeepAliveEntry(String agent, int seconds)
   {
      
	  int retCode = PortBroker.SUCCESS;
	  try
      {
         if (namesTable.get(agent) != null)
         {
        	 KeepAliveEntry keepAliveEntry = (KeepAliveEntry)keepAliveTable.get(agent);
        	 if(keepAliveEntry == null)
        	 {
        		 keepAliveTable.put(agent, new KeepAliveEntry(System.currentTimeMillis(), seconds));
        	 }
        	 else
        	 {
        		 keepAliveEntry.setTimeStamp(System.currentTimeMillis());
        		 keepAliveEntry.setSeconds(seconds);
        		 keepAliveTable.put(agent, keepAliveEntry);
        	 }
        	 
         	if(keepAliveTimer == null)
         	{
	            keepAliveTimer = new Timer(this, KEEP_ALIVE_INTERVAL);
	            keepAliveTimer.start();
         	}
         }
         else
         {
            retCode = PortBroker.ERROR_AGENT_NOT_REGISTERED;
         }
      }
      catch(Exception e)
      {
      	retCode = PortBroker.ERROR_INTERNAL_FAILURE;
      }
      return retCode;
   }
   
   /**
    * This method is used to get a vector of registered agents.
    * @return A vector of tuples consisting of registered agent name, type, and domain 
    * (respectively) or <code>null</code> if the list could not be built.
    */
   public final synchronized Vector getRegisteredAgents() 
   {
      Vector agentList = new Vector();
      
      if (DEBUG)
      {
         System.out.println("GET REGISTERED AGENT LIST" );  //$NON-NLS-1$ 
      }
      
      try
      {
         /* Enumerate through all registered names. */
         Enumeration nEnumeration = namesTable.keys();
         while(nEnumeration.hasMoreElements())
         {
            /* For each registered name, enumerate 
             * through the registered types. */
            String agent = (String)nEnumeration.nextElement();
            Hashtable types = (Hashtable)namesTable.get(agent);
            String domain = (String)domainTable.get(agent);
            if (types != null)
            {
               Enumeration tEnumeration = types.keys();
               while(tEnumeration.hasMoreElements())
               {
                  agentList.addElement(agent);
                  agentList.addElement(tEnumeration.nextElement());
                  agentList.addElement(domain);
               }
            }
         }     
      }
      catch (Exception e)
      {
         if (DEBUG)
         {
            System.out.println("FAILURE TO GET REGISTERED AGENT LIST: " + e.getMessage() );  //$NON-NLS-1$
         }
         
         return null;
      }
      
      if (DEBUG)
      {
         if (DEBUG)
         {
            System.out.println("RETURNING REGISTERED AGENT LIST");  //$NON-NLS-1$
         }
         
         for(int i = 0; i < agentList.size(); i++)
         {
            if (DEBUG)
            {
               System.out.println("   " + agentList.elementAt(i) );  //$NON-NLS-1$
            }
         }
         
         return agentList;
      }
      else
      {
         return agentList;
      }
   }

   /**
    * This method is used to determine the port of a agent's type into
    * which the caller will form a connection.  If the <code>type</code>
    * requested is not registered with the ZFSAgentPortbroker then an error code is returned.
    * @param agent the name of the agent process
    * @param type the requested type of server
    * @return the port this <code>type</code> is running on or a error code if the <code>type</code> is
    * not registered
    */
   public final synchronized int getAgentPort(String agent, String type) 
   {
      int retCode = -1;
      
      if (DEBUG)
      {
         System.out.println("GET AGENT PORT: " + agent + "  type: " + type );  //$NON-NLS-1$ 
      }
      
      try
      {
         // See if the type has been registered
         Hashtable types = (Hashtable)namesTable.get(agent);
         if (types != null)
         {
            Integer port = (Integer)types.get(type);
            if (port != null)
            {
               retCode = port.intValue();
            }
         }
      }     
      catch (Exception e)
      {
         retCode = PortBroker.ERROR_INTERNAL_FAILURE;
      }
      
      if (DEBUG)
      {
         System.out.println("GET AGENT PORT RETURN VALUE: " + retCode );  //$NON-NLS-1$
      }
      
      return retCode; 
      
   }
   
   /**
    * Not handled by the registry itself; always returns 0.
    * @param agent the name of the agent process
    * @param type the requested type of server
    * @return 0
    */
   public final synchronized int requestConnection(String agent, String type) 
   {
      return 0;
      
   }
   
   /**
    * Receives tick events and removes agents whose keep alive has expired.
    */
   public final synchronized void tickEvent()
   {
	  Vector keysToRemove = new Vector();
	  Enumeration keys = keepAliveTable.keys();	  
	  while(keys.hasMoreElements())
	  {
		  String agentName = (String)keys.nextElement();
		  KeepAliveEntry keepAliveEntry = (KeepAliveEntry)keepAliveTable.get(agentName);
		  
		  long graceUntil = keepAliveEntry.getTimeStamp() + (keepAliveEntry.getSeconds() * 1000);
		  
		  long msBetweenNowAndGraceUntil =  System.currentTimeMillis() - graceUntil;
		  
		  if(msBetweenNowAndGraceUntil > GRACE_PERIOD)
		  {
			Hashtable typeHashtable = (Hashtable) namesTable.remove(agentName);
		    if(typeHashtable != null)
		    {
		    	typeHashtable.clear();
		    	typeHashtable = null;
		    }
			keysToRemove.addElement(agentName);			
		  }
	  }
	  
	  // Clean Up keep alive table
	  for(int i = 0; i < keysToRemove.size(); i++)
	  {
		  keepAliveTable.remove(keysToRemove.elementAt(i));  
	  }
	  
	  if(keepAliveTable.size() <= 0)
	  {
		  if(keepAliveTimer != null)
		  {
			  keepAliveTimer.stopTimer();
			  keepAliveTimer = null;
		  }
	  }
   }
   
   /**
    * Accepts connections on the port broker port and hands each one
    * to a MessageHandler, pausing when the request rate is too high.
    */
   private void start()
   {
       int connectionCount = 0;
       long srvStartTime = System.currentTimeMillis();
       long elapsedTime;
       
       System.out.println("PortBroker settings: Timeout = " + (SHUT_DOWN_INTERVAL /60000) + " minutes" + 
    		   			 " Request Rate = " + REQUEST_RATE + " requests/sec");
       initServerSocket();
       if (serverSocket == null)
       {
          return;
       }
       
       while(true)
       {
          try
          {
             if (serverSocket == null)
             {
                Thread.sleep(2000);
                initServerSocket();
                continue;
             }
             Socket s = serverSocket.accept();
             MessageHandler msgHandler = new MessageHandler(s, this);
             msgHandler.start();
             connectionCount++;
              
             /* See if we should sleep for the
              * given amount of time */
             if (connectionCount > REQUEST_RATE)
             {
                elapsedTime = System.currentTimeMillis() - srvStartTime;
                if (elapsedTime < 1000) // 1 second
                {
                    /* More than the given
                     * connections were accepted
                     * in a span of less than a
                     * second, so sleep. */
                    serverSocket.close();
                    serverSocket = null;
                    System.out.println("Sleeping for " + (SHUT_DOWN_INTERVAL /60000) + " minutes.  " 
                                         +"Connection request rate is abnormally high.  " +  "Last request was from: " + s.getInetAddress());
                    
                    try
                    {
                       Thread.currentThread().sleep(SHUT_DOWN_INTERVAL);
                    }
                    catch(Exception e)
                    {
                    }
                    initServerSocket();
                }
                connectionCount = 0;
                srvStartTime = System.currentTimeMillis();
             }
          }
          catch (Exception e)
          {
			  if (DEBUG)
			  {
				 System.out.println("EXCEPTION IN PORTBROKER SERVER SOCKET: " + e.getMessage());
			  }
			  
			  if (DEBUG)
			  {
				 e.printStackTrace();
			  }
         	  initServerSocket();
          }
       }
   }
   
   private void initServerSocket()
   {
	   try
	   {
		   if(serverSocket != null)
		   {
			   serverSocket.close();
			   serverSocket = null;
			   try
			   {
				   Thread.currentThread().sleep(2000);
			   }
			   catch(Exception e){}
                  
		   }
		   serverSocket = new ServerSocket(ZFSAgentPortBroker.ZFS_REGISTERED_PORT);
	   }
	   catch(Exception se)
	   {
		   if (DEBUG)
		   {
			  System.out.println("EXCEPTION CREATING NEW PORTBROKER SERVER SOCKET: " + se.getMessage());
		   }			   
		   if (DEBUG)
		   {
			  se.printStackTrace();
		   }	   	   
		   serverSocket = null;	   		
	   } 
   }
   
   public static void main (String args[]) 
   {
       ZFSAgentPortBroker cb = new ZFSAgentPortBroker();
       
       for (int i=0; i < args.length; i++) 
       {
           String opt = new String();
           String val = new String();
           StringTokenizer st = new StringTokenizer(args[i], "=");  //$NON-NLS-1$
           if (st.hasMoreElements()) 
           {
               opt = (String)st.nextElement(); // define the option
           }
           if (st.hasMoreElements()) 
           {
               val = (String)st.nextElement(); // define the value of the option
           }
           if (opt.equalsIgnoreCase("debug")) //$NON-NLS-1$
           {
               DEBUG = true;
           }
           else if (opt.equalsIgnoreCase("timeout")) //$NON-NLS-1$
           {
               int timeout;
               try
               {
                   timeout = Integer.parseInt(val);
               }
               catch (NumberFormatException nfe)
               {
                   timeout = -1;
               }
               if ((timeout >= MIN_TIMEOUT) && 
                    (timeout <= MAX_TIMEOUT))
               {
                    if (val.length() > 0) 
                    {
                        cb.SHUT_DOWN_INTERVAL = timeout;
                    }
               }
               else
               {
                    System.out.println("PortBroker timeout must be between " +(MIN_TIMEOUT/60000)+ " and " + (MAX_TIMEOUT/60000) + " minutes. Using default timeout.");
               }       
           }
           else if (opt.equalsIgnoreCase("request_rate")) //$NON-NLS-1$
           {
        	   int  request_rate;
        	   try
        	   {
        		   request_rate = Integer.parseInt(val);
        	   }
        	   catch (NumberFormatException nfe)
        	   {
        		   request_rate = -1;
        	   }
        	   if ((request_rate >= MIN_REQUEST_RATE) && 
        	       (request_rate <= MAX_REQUEST_RATE))
        	   {
        		   if (val.length() > 0) 
        		   {
        			   cb.REQUEST_RATE = request_rate;
        		   }
        		   
        	   }
        	   else
        	   {
        		   System.out.println("PortBroker request rate must be between " + MIN_REQUEST_RATE + " and " + MAX_REQUEST_RATE + " requests per minutes. Using default request rate.");
        	   }
           }       
       }
       cb.start();
   }  
}
