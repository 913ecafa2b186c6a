package com.novell.application.installwizard.ui;

import com.novell.application.console.widgets.NDialog;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * This class is a modal dialog that launches a thread to perform some work, but
 * is not cancelable. If you need to allow the user to cancel the work, use the
 * WorkerCancelDialog class instead.
 * 
 * @see WorkerCancelDialog
 */
public abstract class WorkerDialog extends NDialog
	implements Runnable, WorkerDialogInterface
{
	protected WorkerInterface m_worker; // worker classes should do any work
	// they need to here
	private Object[] m_parameters; // parameter list must match what the worker
	// expects
	private Object m_retObj = null;
	protected Thread m_workThread;
	private boolean m_working;

	public WorkerDialog(Component parent, String title, WorkerInterface worker,
		Object param)
	{
		this(parent, title, worker, new Object[]
		{
			param,
		});
	}

	public WorkerDialog(Component parent, String title, WorkerInterface worker,
		Object[] params)
	{
		super(parent, title, true);

		m_worker = worker;
		m_parameters = params;
		addComponentListener(new ComponentAdapter()
		{
			public void componentShown(ComponentEvent e)
			{
				m_workThread.start();
			}
		});
	}

	/**
	 * Sets the main info text of the dialog.
	 * 
	 * @param text
	 *            the text to display on the dialog
	 */
	public abstract void setMainText(String text);

	/**
	 * Sets the text that describes what the work is doing; such as a filename
	 * being installed or a portion of the work being completed.
	 * 
	 * @param text
	 *            the text to display on the dialog
	 */
	public abstract void setVariableText(String text);

	/**
	 * The thread starts only once the dialog is shown, because a modal show blocks until dispose
	 * is called, and a dispose that came first would leave it blocked. The daemon flag keeps a
	 * running worker from holding the JVM open.
	 */
	public void show()
	{
		m_workThread = new Thread(this);
		m_workThread.setDaemon(true);
		m_workThread.setName("Worker Thread");

		super.show();
	}

	public Object getReturnObject()
	{
		return m_retObj;
	}

	public boolean isWorking()
	{
		return m_working;
	}

	/**
	 * Runs once on the worker thread. m_working brackets doWork.
	 */
	public void run()
	{
		m_working = true;

		try
		{
			m_retObj = m_worker.doWork(m_parameters, this);
		}
		catch (Throwable e)
		{
			// Any Throwable is printed and swallowed. getReturnObject then stays null, and dispose
			// still runs, so the modal show always returns.
			e.printStackTrace();
		}

		m_working = false;
		dispose();
	}
}
