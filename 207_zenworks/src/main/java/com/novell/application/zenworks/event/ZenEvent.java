package com.novell.application.zenworks.event;

import java.io.Serializable;

/**
 * An event that an EventQueue carries to the thread that owns the queue. Events also travel
 * between nodes as serialized objects (ted.net.MessageClient).
 */
public interface ZenEvent extends Serializable
{
}
