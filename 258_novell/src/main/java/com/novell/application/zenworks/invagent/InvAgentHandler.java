package com.novell.application.zenworks.invagent;

import java.util.Vector;

/**
 * Interface to allow invoking a Java method with a Vector of input arguments
 * and optionally return a return value.
 */
public interface InvAgentHandler {

    /**
     * Executes the method identified by the argument.  
     *
     * @param method name of method to execute
     * @param arguments a Vector of arguments
     * @return object returned by method, null if method has no return value
     * @exception Exception an error occurred
     */
    public Object execute(String method, Vector arguments) throws Exception;
}
