package com.novell.beans.NWSess;

import java.util.EventListener;

/**
 * Registered with a session bean to hear of its logins.
 */
public interface NWLoginListener extends EventListener
{
}
