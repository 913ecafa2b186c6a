package com.novell.application.zenworks.ted.work;

/**
 The WorkOrderAbortedException tells that the other end stopped a work order.
 The status holds the bits the receiving server answered with.
*/
public class WorkOrderAbortedException extends WorkOrderException
{
  private int status;

  public WorkOrderAbortedException(int status)
  {
    this(false, status);
  }

  public WorkOrderAbortedException(boolean retry, int status)
  {
    super(retry);
    this.status = status;
  }

  public int getStatus()
  {
    return status;
  }

  public String getMessage()
  {
    return "Work order aborted, status 0x" + Integer.toHexString(status);
  }
}
// eof
