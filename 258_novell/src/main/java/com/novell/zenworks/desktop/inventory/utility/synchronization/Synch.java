package com.novell.zenworks.desktop.inventory.utility.synchronization;

import java.io.File;
import java.util.Hashtable;

/**
 * Named lock tables shared by the services of one server (for example "SelectorStorerLock").
 * A lock is a key, usually a file path or a file group; getLock takes it when it is free.
 */
public class Synch
{
	private static final Hashtable objects = new Hashtable();

	private final Hashtable locks = new Hashtable();

	public static synchronized Synch getSynchObject(String name)
	{
		Synch s = (Synch) objects.get(name);
		if (s == null) {
			s = new Synch();
			objects.put(name, s);
		}
		return s;
	}

	/** Takes the lock on key; false when another holder has it. */
	public synchronized boolean getLock(String key)
	{
		if (key == null || locks.containsKey(key)) {
			return false;
		}
		locks.put(key, Thread.currentThread());
		return true;
	}

	/** Frees the lock on key; false when it was not locked. */
	public synchronized boolean unLock(String key)
	{
		return key != null && locks.remove(key) != null;
	}

	/** Takes the lock on the path of a file, the key of the services that lock by path. */
	public boolean getLock(File file)
	{
		return file != null && getLock(file.getPath());
	}

	public boolean unLock(File file)
	{
		return file != null && unLock(file.getPath());
	}

	public synchronized boolean isLocked(String key)
	{
		return key != null && locks.containsKey(key);
	}
}
