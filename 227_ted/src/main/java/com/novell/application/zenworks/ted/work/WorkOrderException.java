package com.novell.application.zenworks.ted.work;

/**
 The WorkOrderException is thrown by the work order processing methods.

 <P>It holds a retry flag (see getRetry), and an optional
 supplemental exception (see getException).</P>
 */
public class WorkOrderException extends Exception
{
  private Exception exception;

  /**
   Should a retry occur?
   */
  private boolean retry;


  /**
   Default ctor.  No retry.
   */
  public WorkOrderException()
  {
    // Retry is false by default, so callers that don't ask for a retry get none.
    super();
    this.retry = false;
  }


  /**
   Ctor with a retry flag.

   @param retry
   Specify if a retry should be performed.
   */
  public WorkOrderException(boolean retry)
  {
    super();
    this.retry = retry;
  }


  /**
   Ctor with a retry flag and an exception.

   @param retry
   Specify if a retry should be performed.

   @param exception
   The exception.
   */
  public WorkOrderException(boolean retry, Exception exception)
  {
    super();
    // The supplied exception is kept only for getException. It is not passed to super, so getCause
    // does not return it.
    this.exception = exception;
    this.retry = retry;
  }


  /**
   Get the retry flag.

   @return
   The retry flag.
   */
  public boolean getRetry()
  {
    return retry;
  }


  /**
   Get the exception.

   @return
   The exception.
   */
  public Exception getException()
  {
    return exception;
  }
  
}

// eof
