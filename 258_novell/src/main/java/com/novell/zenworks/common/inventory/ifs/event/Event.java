package com.novell.zenworks.common.inventory.ifs.event;

import java.util.EventObject;

/**
 * Superclass of all events that are triggered by Inventory File Service.
 */
public abstract class Event extends EventObject
{
  /**
   * Event code.
   */
  private int eventCode;
  
  /*
   * Constructor
   * @param eventCode Event code
   * @param source Object that represents a file transfer session
   */
  public Event(int eventCode, Object source)
  {
    // EventObject rejects a null source with IllegalArgumentException, so every event needs a
    // non-null source.
    super(source);
    
    this.eventCode = eventCode;
  }
  
  /**
   * Event code of the event.
   * @return int Event code
   */
  public int eventCode()
  {    
    return eventCode;
  }
}
