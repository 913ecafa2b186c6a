package com.novell.application.zenworks.portbroker;

import java.util.Vector;

/** The operations offered by the port broker for registering agents.
 */
public interface RegistrationService 
{
    
    /**
     * This method is used to register agents running the server port and type of application server supported 
     * and domain the service is registered for.
     * @param port the port the service is running on
     * @param type the type of server
     * @param agent the name of the agent process
     * @param domain the domain of the information the registrant is supporting
     *
     * @return The following integer values indicate server status: If the server is registered
     * this method will return SUCCESS. If the server is not registered this method will return an error code. 
     */
    public int registerAgent(String agent, String type, String domain, int port);    

    /**
     * This method is used to deregister agents whose application server supports the port and type of application server
     * being deregistered.
     * @param type the type of server
     * @param agent the name of the agent process
     * @return SUCCESS if <code>agent</code> is deregistered or an error code if <code>agent</code> is not deregistered.
     */
    public int deregisterAgent(String agent, String type);
    
    /**
     * This method is used to deregister <b>all</b> agents whose application server supports the port and type of application server
     * being deregistered.
     * @param agent the name of the agent process
     * @return SUCCESS if <code>agent</code> are deregistered or an error code if <code>agent</code> are not deregistered.
     */
    public int deregisterAgent(String agent);
        
    /**
     * This method is used to ensure that each registered agent is still alive. If this method is not called again
     * before the given number of seconds have passed, the registrations of the agent are removed.
     * @param agent the name of the agent process
     * @param seconds the number of seconds to keep the registration alive.
     * @return Returns SUCCESS if the <code>agent</code> is registered or an error code if the <code>agent</code> is
     * not registered. 
     */
    public int keepAlive(String agent, int seconds);

    /**
     * This method is used to get a vector of registered agents.
     * @return A vector of tuples consisting of registered agent name, type, and domain 
     * (respectively) or <code>null</code> if the list could not be built.
     */
    public Vector getRegisteredAgents();
     
    /**
     * This method is used to determine the port of a server for a agent type by
     * the registrant.
     * @return the port this <code>type</code> is running on or a error code if the <code>type</code> is
     * not registered
     * @param agent the agent to retrieve the port for
     * @param type the requested type of server
     */
    public int getAgentPort(String agent, String type);
    
    /**
     * This method is used to get a connection to a application server for the agent type with
     * the domain.
     * @param agent the name of the agent process
     * @param type the requested type of server
     * @return a status code.
     * 
     */
    public int requestConnection(String agent, String type);
}
