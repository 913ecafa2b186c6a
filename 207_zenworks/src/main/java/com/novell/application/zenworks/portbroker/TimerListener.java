package com.novell.application.zenworks.portbroker;

/**
 * Receives the tick events of a Timer.
 */
public interface TimerListener 
{
    /** This method receives timer events at the given interval. */
    public void tickEvent();
}
