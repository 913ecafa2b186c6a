/*
 * Sets up directory services in three steps on an NWIDSTreeList: a DSInstallSetup call with
 * retries, then InstallDIB, then SetSupervisorPassword. Any failing step becomes an NWIDSException
 * carrying the codes read through getErrorInfo. A wait cursor is shown on the current frame for
 * the whole run and restored in the finally block.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.Cursor;

import javax.swing.JFrame;

import unnamed.NWIDSException;

public class NWIInitNDS
{


	NWIInitNDS( NWIDSInstall  DSInstallReference, JClientUtil serverProxy ) throws NWIDSException
	{

		InstallLocale displayLocale = new InstallLocale();
		PropertiesMsgFile mf = new PropertiesMsgFile(displayLocale,"ds",null);

		JFrame guiParent = Driver.getInstance().getPM().getCurrentFrame();
		guiParent.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		try
		{

		unnamed.NWIDSTreeList           pmDSTreeList = new unnamed.NWIDSTreeList();


		// This flag becomes 1 only on success. Reaching maxRetry either resets the counter or
		// throws, so the loop ends only by success or by an exception.
		int notDone = 0;

		int retryCount       = 0;
		int maxRetry         = 5;    // max retries before asking user what to do

		int newTree = 0;
		// The boolean new-tree choice is passed to DSInstallSetup as 1 or 0.
		if (DSInstallReference.getNewTree())
			newTree = 1;

		while (notDone == 0 && retryCount != maxRetry)
		{
			try
			{
				pmDSTreeList.DSInstallSetup(
					newTree,
					DSInstallReference.getDlgTreeName(),
					DSInstallReference.getDlgAdminAndContext(),
					DSInstallReference.getDlgAdminSurname(),
					DSInstallReference.getDlgAdminPassword(),
					DSInstallReference.getDlgContainerDN());
				notDone = 1;
			}
			catch (unnamed.NWIDSException e)
			{
				// The error fields are read only after this call, so it must come first in each
				// handler.
				pmDSTreeList.getErrorInfo(); // updates errorCode and lowLevelErrorCode

				String[] replacements = new String[1];
				replacements[0] = (DSInstallReference.getDlgTreeName()).toUpperCase();

				// This error code is rethrown at once, with no retry and no prompt.
				if (pmDSTreeList.errorCode == -3014)
				{
					throw new unnamed.NWIDSException( "", pmDSTreeList.lowLevelErrorCode, pmDSTreeList.errorCode);
				}
				else if (pmDSTreeList.lowLevelErrorCode == -625 ||
					 pmDSTreeList.lowLevelErrorCode == -626 ||
					 pmDSTreeList.lowLevelErrorCode == -634)
					 // SPX problem
				{
					// For these three low-level codes, failures one to four loop again silently,
					// and the fifth in a row opens the message box.
					retryCount++;
					if (retryCount == maxRetry)
					{
						// finished retrying, so give the user
						//    options...
						MessageBox messageBox = new MessageBox(
							guiParent,
							mf.getMessage("NWIDSException.ErrorHeader"),
							mf.getMessage("NDSInstall.NDSInstallSetupFailureRetry", replacements),

							6,
							3);

						// display "Retry or Abort" message to user
						int boxStatus =  messageBox.display();
						messageBox.dispose();

						// A status of 3 sets the counter back to 0, which allows five more
						// attempts. Any other status throws with the last codes.
						if (boxStatus == 3)
							retryCount = 0;

						else
							throw new unnamed.NWIDSException(
								"",
								pmDSTreeList.lowLevelErrorCode,
								pmDSTreeList.errorCode);
					}
				}
				else
				{
					throw new unnamed.NWIDSException(
						"",
						pmDSTreeList.lowLevelErrorCode,
						pmDSTreeList.errorCode);
				}
			}
		}     // end of while loop


		// Install the tree and database
		{
			try
			{
				pmDSTreeList.InstallDIB(DSInstallReference.getNewTree() ? 1:0);
			}
			catch (unnamed.NWIDSException e)
			{
				pmDSTreeList.getErrorInfo();
				// The low-level code is kept, but the error code is always replaced with -3025 for
				// this step.
				throw new unnamed.NWIDSException( "", pmDSTreeList.lowLevelErrorCode, -3025);
			}
		}

		// set administrator's password
		try
		{
			pmDSTreeList.SetSupervisorPassword(
				DSInstallReference.getDlgAdminAndContext(),
				DSInstallReference.getDlgAdminPassword());
		}
		catch (unnamed.NWIDSException e)
		{
			pmDSTreeList.getErrorInfo();

			throw new unnamed.NWIDSException( "", pmDSTreeList.lowLevelErrorCode, pmDSTreeList.errorCode);
		}

		}
		finally
		{
			// Runs on success and on every thrown exception alike, so the cursor never stays as a
			// wait cursor.
			guiParent.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		}

	}
}
