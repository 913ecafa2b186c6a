package com.novell.application.zenworks.nalted.common;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class ApplicationFileException extends java.lang.Exception
{

   /**
    * Constructs an exception with detailed message.
    *
    * @param message   Detailed message
    */
   public ApplicationFileException(String message)
   {
      super(message);
   }

   /**
    * Constructs an exception with a null detailed message.
    */
   public ApplicationFileException()
   {
      super();
   }
}
