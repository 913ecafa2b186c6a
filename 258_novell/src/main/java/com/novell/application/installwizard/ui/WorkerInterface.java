package com.novell.application.installwizard.ui;

/**
 * This interface is implemented by classes capable of doing work in a separate
 * thread from the swing event thread. It also implements methods that are
 * important for cancelable work.
 * 
 * @see WorkerDialog
 * @see WorkerCancelDialog
 */
public interface WorkerInterface
{
	/**
	 * Allows the worker to attempt to decide if it is in the middle of an
	 * uncancelable operation. If it determines that it currently is doing
	 * something that cannot be interrupted (such as writing to a file) then it
	 * should return false. The dialog will attempt to call this before
	 * interrupting the worker.
	 * 
	 * @return A boolean indicating if the method is in uncancelable work
	 */
	public boolean interrupt(Thread currentThread);

	/**
	 * This call indicates whether or not we should stop a work thread when the
	 * interrupt() method returns true.
	 * 
	 * @return a value indicating whether the work thread should be stopped
	 */
	public boolean killThread();

	/**
	 * Implement this method to do any work that needs to execute in a thread
	 * that is separate from the swing event thread. This method will be called
	 * once from the working thread.
	 * 
	 * @param parameters
	 *            An array of parameters passed to the dialog at the time of
	 *            construction.
	 * @param dialog
	 *            The dialog that holds this worker
	 */
	public Object doWork(Object[] parameters, WorkerDialogInterface dialog);
}
