package com.novell.application.rconsolej;

/**
 * Told of Alt+F1..F12 typed on a screen; returns true when it handled the key, which is then not
 * sent to the agent.
 */
public interface AltFnKeyListener
{
    public boolean altFnKey(int fNum);
}
