package com.novell.application.installwizard.objectselector;

import java.util.EventListener;

/**
 *   Implement this interface to handle events in a custom Dual panel implementation
 */ 
public interface ObjectEntrySelectorListener extends EventListener
{
 /**
  * Called with the affected entry and whether it was selected or unselected.
  */
 void selectionChanged (  ObjectEntrySelectorEvent event );
}
