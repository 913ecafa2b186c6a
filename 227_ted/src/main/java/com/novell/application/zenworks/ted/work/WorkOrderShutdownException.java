package com.novell.application.zenworks.ted.work;

/**
 The WorkOrderShutdownException is thrown from WorkOrder.beat once the work order
 was asked to stop.
*/
public class WorkOrderShutdownException extends WorkOrderException
{
  public WorkOrderShutdownException()
  {
    super(false);
  }
}
// eof
