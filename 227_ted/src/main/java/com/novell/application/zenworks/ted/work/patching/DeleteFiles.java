package com.novell.application.zenworks.ted.work.patching;

import java.io.File;
import java.util.Vector;

/** Utility class to delete files.
 */
class DeleteFiles extends Thread
{
	public DeleteFiles()
	{
		super("DeleteFiles");
	}

	public void add(File f)
	{
		synchronized (m_newFiles)
		{
			m_newFiles.addElement(f);
			// The thread is started by the first add only. Since run never returns, later adds
			// just wake it.
			if (isAlive())
				m_newFiles.notify();
			else
				start();
		}
	}

	public void run()
	{
		// Files that cannot be deleted yet stay in the current list and are retried about once a
		// second until they are gone.
		synchronized (m_curFiles)
		{
			int i;
			File f;

			while (true)
			{
				synchronized (m_newFiles)
				{
					//Add the newly submitted files and wait for more if necessary
					if (m_newFiles.isEmpty() && m_curFiles.isEmpty())
					{
						try
						{
							m_newFiles.wait();
						}
						catch (InterruptedException ie)
						{
							//Do nothing
						}
					}
					
					for (i=0; i<m_newFiles.size(); i++)
						m_curFiles.addElement(m_newFiles.elementAt(i));
					m_newFiles.removeAllElements();
				}

				//Attempt to delete the files
				for (i=0; i<m_curFiles.size(); )
				{
					f = (File) m_curFiles.elementAt(i);
					// A file that no longer exists counts as done. After a removal the index stays
					// put because later elements shift down.
					if (!f.exists() || f.delete())
						m_curFiles.removeElementAt(i);
					else
						i++;
				}

				//Sleep a bit only if there are more files to delete
				if (!m_curFiles.isEmpty())
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException ie)
					{
						//Do nothing
					}
				}
			}
		}
	}

	private Vector m_newFiles = new Vector();
	private Vector m_curFiles = new Vector();
}
