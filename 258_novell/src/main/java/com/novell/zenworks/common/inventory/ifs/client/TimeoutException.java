package com.novell.zenworks.common.inventory.ifs.client;

import java.io.IOException;

/**
 * This exception is thrown internally when a response is not received from the web service.
 *
 * This is part of an asynchronous XMLRPC call implementation.
 * 
 */
public class TimeoutException extends IOException
{
   /**
    * Kept here instead of being passed to IOException, which is why getMessage is overridden to
    * return it.
    */
   private String message;

   public TimeoutException()
   {
      this.message = "Call timed out";
   }
   
   public TimeoutException(String message)
   {
      this.message = message;
   }
   
   public String getMessage()
   {
      return message;
   }
}
