package com.novell.application.zenworks.ted.event;

import com.novell.application.zenworks.event.ZenEvent;
import com.novell.application.zenworks.ted.EventProcessingThread;

/**
 * CommandEvent is the interface implemented by Events that
 * execute methods in the EventProcessingThread.
 *
 */
public interface CommandEvent extends ZenEvent
{
    /**
     * Receives the thread processing the event, so the command can call that thread's methods.
     */
    public void execute(EventProcessingThread thread);
}
