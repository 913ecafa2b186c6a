package com.novell.application.zenworks.ted.agents;

/**
 * Thrown by objects implementing TEDAgent when the agent's work cannot be
 * completed.
 */
public class AgentException extends Exception
{
   /**
    * Defaults to false; the constructor always overwrites it with the caller's value.
    */
   private boolean retry = false;
   /**
    * Not passed to super, so getCause() does not return it; read it through getException(). It may
    * be null, as AgentThread passes null when no agent name is given.
    */
   private Exception exception;
   
   /**
	* Creates an AgentException.
    * @param retry specifies whether the distributor may retry the gather 
    * without user intervention.
    * @param exception is the actual exception that initiated this AgentException.
    * @param message is the detail message.
    */
   public AgentException(boolean retry, java.lang.Exception exception, 
		   String message)
   {
	   super(message);
	   this.retry = retry;
	   this.exception = exception;
   }
   
   /**
    * Retrieves the possibility of retry.
    * @return the possibility of retry.
    */
   public final boolean getRetry()
   {return retry;}
   /**
    * Retrieves the exception.
    * @return the exception.
    * @see #AgentException(boolean , java.lang.Exception , java.lang.String)
    */
   public final Exception getException()
   {return exception;}
}
