package com.novell.application.install;

import com.novell.application.jhelp.htmlHelpFrame;

import java.awt.Dimension;
import java.awt.Toolkit;

/**The user interface for the FeDriver class. FeDriverUI
 * sends the responses from the back, next, cancel and help buttons to the FeDriver.
 */
public class FeDriverUI extends BackNextFrame implements Runnable
{
	final static int ONE_PAGE = 1;

	/**
	 * EMPTY means no action is pending; clicks arriving while one is being serviced are dropped.
	 */
	final static int EMPTY = 1;
	final static int BACK = 2;
	final static int NEXT = 3;

	PSM psm;
	int index = 1;
	PropertySheet welcomeScreen;
	FeDriver feDriver;
	boolean backDisabled;

	PropertiesMsgFile mf;

	htmlHelpFrame helpFrame;
	Thread serviceThread;
	int queue = EMPTY;
	private final Object queueLock = new Object();

	/**
	 * FeDriverUI constructor comment.
	 */
	public FeDriverUI() throws InstallException
	{
		super();
		try
		{
			addNotify();

			feDriver = FeDriver.getFeDriver();
			mf = feDriver.getMsgFile();
			setSize(540, 375);

			psm = new PSM(false);
			psm.initialize();
			add("Center", psm);

			welcomeScreen = feDriver.getWelcomeScreen();
			welcomeScreen.registerPages(psm);

			psm.showNext();
			setTitle(psm.getTitle(PSM.CURRENT_PAGE));

			hideBack();
			helpFrame = new com.novell.application.jhelp.htmlHelpFrame(this, null, 7);
			helpFrame.setShowBase(
				mf.getMessage("NINotTranslatable.HelpDir")
					+ mf.getMessage("Driver.LanguageDir"));

			// center the main window
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the 540x375 window; on a 1024x768 screen it lands at 242,196.
			setLocation(
				(screenSize.width - 540) / 2,
				(screenSize.height - 375) / 2);

			if(feDriver.showWelcomeScreen)
			{
				this.setVisible(true);
			}
			this.requestFocus();

			// Next and Back work runs on this thread rather than in the button handlers.
			serviceThread = new Thread(this);
			serviceThread.start();
		}
		catch(Throwable t)
		{
			feDriver.abortError(t);
		}
	}

	public void hideWindow()
	{
		this.setVisible(false);
	}

	public void run()
	{
		// Handles at most one queued action per pass, resets the queue and waits until onNext
		// or onBack wakes it; the first pass finds EMPTY and just waits.
		do
		{
			if(queue == NEXT)
			{
				serviceOnNext();
			}
			else if(queue == BACK)
			{
				serviceOnBack();
			}
			synchronized (queueLock) {
				queue = EMPTY;
				while (queue == EMPTY) {
					try { queueLock.wait(); } catch (InterruptedException ie) {}
				}
			}
		}
		while(true);
	}

	/**
	 * If the next button is clicked go here and check some values then proceed to the next page.
	 * Also saves the data the user already entered in case the page must be re-visited.
	 */
	public void onNext()
	{
		if(queue == EMPTY)
		{
			// Direction 1 is forward; onBack passes BACK, which is 2.
			feDriver.setDirection(1);
			showBack();
			queue = NEXT;
			synchronized (queueLock) { queueLock.notify(); }
		}
	}

	public void serviceOnNext()
	{
		int returnValue = 0;
		// If the page refuses its settings, it stays and the window is shown again.
		if(psm.saveSettings(PSM.CURRENT_PAGE))
		{
			switch(feDriver.mainHallway())
			{
				case 0 :
					// This thread is the one being stopped, so nothing after this call runs.
					serviceThread.stop();
					break;
				// Result 2 restarts from the welcome pages with Back hidden.
				case 2 :
					psm.initialize();
					welcomeScreen.registerPages(psm);
					hideBack();
					break;
			}
			psm.showNext();
			setTitle(psm.getTitle(PSM.CURRENT_PAGE));
		}
		setVisible(true);
	}

	/**
	 * The method that will be executed when the back button is clicked.
	 */
	public void onBack()
	{
		if(queue == EMPTY)
		{
			enableNext();
			feDriver.setDirection(BACK);
			queue = BACK;
			synchronized (queueLock) { queueLock.notify(); }
		}
	}

	public void serviceOnBack()
	{
		int returnValue = 0;

		// Back does not save the current page's settings.
		switch(feDriver.mainHallway())
		{
			case 2 :
				psm.initialize();
				welcomeScreen.registerPages(psm);
				setImage("Novell.gif");
				hideBack();
				break;
		}
		psm.showNext();
		setTitle(psm.getTitle(PSM.CURRENT_PAGE));
		setVisible(true);
	}

	/**
	 * Method that will be called when the cancel button is called.
	 * Normally a message should pop up asking if the user really wants to exit
	 * and if that user does then the required extra cleanup is called and the
	 * program exits.
	 */
	public void onCancel()
	{
		MessageBox mb =
			new MessageBox(
				this,
				mf.getMessage("QuitBox.Title"),
				mf.getMessage("QuitBox.Text"),
				6,
				2);

		int result = mb.display();
		mb.dispose();
		// Only result 3 cancels; cleanup receives -2.
		if(result == 3)
		{
			Driver.log.writeLogFile(feDriver, 1, 1, 3, "Installation was canceled by user");
			feDriver.cleanup(-2);
		}
	}
	/**
	 * The method called when the help buton is clicked.
	 * Finds the name of the htlmfile that needs to be shown for this topic and displays it.
	 */
	public void onHelp()
	{
		String fileToShow = psm.getHelpFile(PSM.CURRENT_PAGE);
		if(fileToShow == null)
		{
			// Pages without a help file get a shared fallback page.
			fileToShow = new String("noHelp.html");
		}
		helpFrame.show(fileToShow);
	}
}
