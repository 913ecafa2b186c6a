package com.novell.zenworks.desktop.inventory.utility;

import java.util.Vector;

/**
 * The start/stop/pause handshake between a service's control object and its worker threads.
 * Workers register, call check() at safe points (it blocks while the service is paused and
 * returns false once a stop is asked for), and call stopped() or deRegister() when they leave.
 * stop() asks the workers to stop and waits, up to STOP_WAIT ms, for the other registered
 * workers to leave.
 */
public class CheckPoint
{
	private static final long STOP_WAIT = 60000;

	private boolean stopRequested = false;
	private boolean paused = false;
	private final Vector workers = new Vector();

	public synchronized void start()
	{
		stopRequested = false;
		paused = false;
		notifyAll();
	}

	/** Registers the calling thread as a worker; false when a stop is already asked for. */
	public synchronized boolean register()
	{
		if (!workers.contains(Thread.currentThread())) {
			workers.addElement(Thread.currentThread());
		}
		return !stopRequested;
	}

	public synchronized void deRegister()
	{
		workers.removeElement(Thread.currentThread());
		notifyAll();
	}

	/** The calling worker has stopped. */
	public synchronized void stopped()
	{
		deRegister();
	}

	/** Blocks while paused; returns false when the service is to stop. */
	public synchronized boolean check()
	{
		while (paused && !stopRequested) {
			try {
				wait();
			} catch (InterruptedException ie) {
				return !stopRequested;
			}
		}
		return !stopRequested;
	}

	public synchronized void stop()
	{
		stopRequested = true;
		notifyAll();
		long end = System.currentTimeMillis() + STOP_WAIT;
		while (hasOtherWorkers() && System.currentTimeMillis() < end) {
			try {
				wait(Math.max(1, end - System.currentTimeMillis()));
			} catch (InterruptedException ie) {
				break;
			}
		}
	}

	private boolean hasOtherWorkers()
	{
		for (int i = 0; i < workers.size(); i++) {
			Thread t = (Thread) workers.elementAt(i);
			if (t != Thread.currentThread() && t.isAlive()) {
				return true;
			}
		}
		return false;
	}

	public synchronized void pause()
	{
		paused = true;
		notifyAll();
	}

	public synchronized void resume()
	{
		paused = false;
		notifyAll();
	}

	/** Waits the given time, returning early when a stop is asked for. */
	public synchronized void waitForFixedTime(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (!stopRequested && System.currentTimeMillis() < end) {
			try {
				wait(Math.max(1, end - System.currentTimeMillis()));
			} catch (InterruptedException ie) {
				return;
			}
		}
	}
}
