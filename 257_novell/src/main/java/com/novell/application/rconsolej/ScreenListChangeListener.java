package com.novell.application.rconsolej;

import java.util.Vector;

/**
 * Told when the agent sends a new list of screens (ScreenInfo elements) and the active screen's ID.
 */
public interface ScreenListChangeListener
{
    public void screenListChange(Vector newScreens, int activeID);
}
