package com.novell.application.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Keeps the active file window's selection in step with the main window's focus, and has every
 * open file window check for a reload on activation.
 */
class MainFrameWindowAdapter extends WindowAdapter
{
	private final MainFrame	mainFrame;

	  MainFrameWindowAdapter( MainFrame mainFrameParam )
	  {
		super();
		mainFrame = mainFrameParam;
	  }// end MainFrameWindowAdapter()

	  public void windowActivated(WindowEvent e)
	  {
		int                    n, i;
		MyInternalFrame        iFrame;

		// Window has been activated
		n = mainFrame.openFileList.size();

		// Let the active file window become active.
		try {
			// Any exception from changing the selection is ignored.
			if ( mainFrame.activeFrame != null )
			mainFrame.activeFrame.setSelected(true);
		}
		catch(Exception e2) {
		}

		for( i=0; i<n; i++ )  {
			iFrame = (MyInternalFrame) mainFrame.openFileList.elementAt( i );

			iFrame.testForReload( iFrame );
		}
	  }// end public void windowActivated(java.awt.event.WindowEvent)


	  public void windowDeactivated(java.awt.event.WindowEvent e)
	  {
		// Window has been deactivated

		// Make the active file window inactive.
		try {
			if ( mainFrame.activeFrame != null )
				mainFrame.activeFrame.setSelected(false);
		}
		catch(Exception e2) {
		}
	  }// end public void windowDeactivated(java.awt.event.WindowEvent)

}// end  class MainFrameWindowAdapter
