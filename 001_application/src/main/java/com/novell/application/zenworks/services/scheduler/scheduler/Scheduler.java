package com.novell.application.zenworks.services.scheduler.scheduler;

import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.util.Vector;

/**
 * Thread that fires schedules when they are due: the callback's scheduleFired gets the
 * reference object, then the schedule moves on; when it has no next time, the entry is dropped
 * (and scheduleExpired called for entries queued with ownThread). Schedules without a due time (event schedules) stay queued
 * without firing.
 */
public class Scheduler extends Thread
{
	private Vector m_queue = new Vector();
	private boolean m_bRun = true;
	private int m_nextID = 1;

	public Scheduler()
	{
		super("Scheduler");
	}

	/**
	 * Queues a schedule.
	 * @param schedule when to fire
	 * @param referenceObj handed to the callback
	 * @param callBack told when the schedule fires or expires
	 * @param ownThread true to call the callback on a thread of its own and to be told through
	 *                  scheduleExpired when the schedule has no further time; false to call it on
	 *                  the scheduler thread only when the schedule fires
	 * @return the id of the queue entry
	 */
	public synchronized int addSchedule(Schedule schedule, Object referenceObj,
		ScheduleCallBack callBack, boolean ownThread)
	{
		if (schedule == null || callBack == null)
			throw new IllegalArgumentException("No schedule or callback");
		int id = m_nextID++;
		m_queue.addElement(new ScheduleQueueObject(id, schedule, referenceObj, callBack, ownThread));
		notifyAll();
		return id;
	}

	/**
	 * Removes every entry of the given schedule.
	 */
	public synchronized void removeSchedule(Schedule schedule)
	{
		for (int i = m_queue.size() - 1; i >= 0; i--)
		{
			if (((ScheduleQueueObject) m_queue.elementAt(i)).m_schedule == schedule)
				m_queue.removeElementAt(i);
		}
		notifyAll();
	}

	public synchronized void removeSchedule(int id)
	{
		for (int i = m_queue.size() - 1; i >= 0; i--)
		{
			if (((ScheduleQueueObject) m_queue.elementAt(i)).m_id == id)
				m_queue.removeElementAt(i);
		}
		notifyAll();
	}

	/**
	 * @return a copy of the queue (ScheduleQueueObject entries)
	 */
	public synchronized Vector getContents()
	{
		return (Vector) m_queue.clone();
	}

	public synchronized void shutdown()
	{
		m_bRun = false;
		notifyAll();
	}

	public void run()
	{
		while (true)
		{
			Vector due = new Vector();
			synchronized (this)
			{
				if (!m_bRun)
					return;
				long now = System.currentTimeMillis();
				long next = Long.MAX_VALUE;
				for (int i = 0; i < m_queue.size(); i++)
				{
					ScheduleQueueObject q = (ScheduleQueueObject) m_queue.elementAt(i);
					long t = q.m_schedule.getCurrentDueTime();
					if (t == Schedule.NO_DUE_TIME)
						continue;
					if (t <= now)
						due.addElement(q);
					else if (t < next)
						next = t;
				}
				if (due.size() == 0)
				{
					try
					{
						if (next == Long.MAX_VALUE)
							wait();
						else
							wait(next - now);
					}
					catch (InterruptedException e)
					{
						return;
					}
					continue;
				}
				for (int i = 0; i < due.size(); i++)
				{
					ScheduleQueueObject q = (ScheduleQueueObject) due.elementAt(i);
					if (!q.m_schedule.advance(now))
					{
						m_queue.removeElement(q);
						q.m_schedule = null;
					}
				}
			}
			for (int i = 0; i < due.size(); i++)
				Fire((ScheduleQueueObject) due.elementAt(i));
		}
	}

	private void Fire(final ScheduleQueueObject q)
	{
		final boolean expired = q.m_schedule == null;
		Runnable r = new Runnable()
		{
			public void run()
			{
				q.m_callBack.scheduleFired(q.m_referenceObj);
				if (expired && q.m_bOwnThread)
					q.m_callBack.scheduleExpired(q.m_referenceObj);
			}
		};
		if (q.m_bOwnThread)
		{
			Thread t = new Thread(r, "Scheduled item");
			t.setDaemon(true);
			t.start();
		}
		else
		{
			try
			{
				r.run();
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}
}
