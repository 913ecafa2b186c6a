/*
 * Shows a message with a row of buttons, an optional icon and an optional input field, and reports
 * which button was pressed. When no parent frame is given it builds an unowned MessageBoxFrame;
 * otherwise it builds a modal MessageBoxDialog owned by the parent. Every other method forwards to
 * whichever of the two was built. Configure labels, input text and input rules before display(),
 * and read getInputText() after it returns.
 */
package com.novell.application.install;

import java.awt.Frame;

public class MessageBox
{
  /**
   * Exactly one of box and dbox is set by the main constructor: box when parent is null, dbox
   * otherwise.
   */
  MessageBoxFrame box;
  MessageBoxDialog dbox;

  /**
   * Matched by the icon switch in MessageBoxScreen, which also decides the fallback for unknown
   * values.
   */
  public final static int ICON_EXCLAMATION = 0;
  public final static int ICON_INFORMATION = 1;
  public final static int ICON_QUESTION    = 2;
  public final static int ICON_ERROR       = 3;
  public final static int ICON_NONE        = 4;

  /**
   * Resource names handed to ZipImage.getImage for the four icon types.
   */
  public final static String ICN_EXC = "exclamation.gif";
  public final static String ICN_INF = "information.gif";
  public final static String ICN_QST = "question.gif";
  public final static String ICN_ERR = "error.gif";

  // Buttons
  public final static int BUTTONS_USER1     = 0;
  /**
   * No constant takes the value 5; MessageBoxScreen shows a single OK button for any unlisted
   * value.
   */
  public final static int BUTTONS_USER2     = 1;
  public final static int BUTTONS_USER3     = 2;
  public final static int BUTTONS_OK        = 3;
  public final static int BUTTONS_OKCANCEL  = 4;
  public final static int BUTTONS_YESNO     = 6;
  public final static int BUTTONS_YESNOCANCEL = 7;
  public final static int BUTTONS_ENTERCANCEL = 8;
  public final static int BUTTONS_RETRYCANCEL = 9;

  // Return values
  public final static int EMPTY_BUTTON = 0;
  /**
   * display() returns one of these; 0 means no button was recorded, as when the frame is closed
   * from its title bar.
   */
  public final static int OK_BUTTON = 1;
  public final static int CANCEL_BUTTON = 2;
  public final static int YES_BUTTON = 3;
  public final static int NO_BUTTON = 4;
  public final static int ENTER_BUTTON = 5;
  public final static int RETRY_BUTTON = 6;
  public final static int USER1_BUTTON = 7;
  public final static int USER2_BUTTON = 8;
  public final static int USER3_BUTTON = 9;

  // Input field data restriction
  // these have to go in incremental sequence
  public final static int ALPHA = 0;
  public final static int NUMERIC = 1;
  public final static int ALPHA_NUMERIC = 2;
  public final static int CUSTOM_ONLY = 3;

  /**
   * With BUTTONS_OK and no input field, the main constructor shows this box and blocks until it is
   * answered.
   */
  public MessageBox(Frame parent, String title, String msgStr)
    {
      this(parent, title, msgStr, BUTTONS_OK, ICON_EXCLAMATION, false);
    }


  public MessageBox(String title, String msgStr, int buttonType, int iconType)
    {
      this((Frame)null, title, msgStr, buttonType, iconType, false);
    }


  public MessageBox(Frame parent, String title, String msgStr, int buttonType, int iconType)
    {
      this(parent, title, msgStr, buttonType, iconType, false);
    }

  /**
   * parent picks the window kind: null gives a free-standing frame, anything else a dialog over
   * that frame.
   */
  public MessageBox(Frame parent, String title, String msgStr, int buttonType, int iconType,
		    boolean hasInput)
    {

      if (parent == null)
	box = new MessageBoxFrame(title, msgStr, buttonType, iconType, hasInput);
      else
	dbox = new MessageBoxDialog(parent, title, msgStr, buttonType, iconType, hasInput);
      
      // Single-button boxes without an input field are shown and disposed right here, and the
      // pressed button is discarded. Every other combination waits for the caller to configure it
      // and call display().
      switch (buttonType)
	{
	case BUTTONS_USER1:
	case BUTTONS_OK:
	  if (!hasInput)
	    {
	      display();
	      dispose();
	    }
	  break;
	default:
	  break;
	}
    }


  /**
   * Blocks until the user answers and returns the button code from the window that was built.
   */
  public int display()
    {
      /*
       * If the install status thread is running then we need
       * to suspend it while our own message is shown.
       */
      int retVal = 0;
      InstallStatus status = null;
      Thread isthread = null;
      // Set to 1 only when this call suspended the status thread, so that resume is called only in
      // that case.
      int loser = 0;

      // The null check lets a message box appear before the Driver instance exists.
      if (Driver.getInstance() != null)
	{
	  status = Driver.getInstance().beGetStatus();
	}
      if (status != null)
	{
	  isthread = status.getStatusThread();
	  if (isthread != null)
	    {
	      isthread.suspend();
	      loser = 1;
	    }
	}
      if (box != null)
	retVal = box.display();
      else if (dbox != null)
	retVal = dbox.display();
      /*
       * If we suspended the status thread then resume it
       */
      if (loser == 1)
	isthread.resume();
      return(retVal);
    }


  /**
   * button 0, 1 and 2 address the first, second and third buttons in MessageBoxScreen.
   */
  public void setButtonLabel(int button, String msgStr)
    {
      if (box != null)
	box.setButtonLabel(button, msgStr);
      else if (dbox != null)
	dbox.setButtonLabel(button, msgStr);
    }


  public void setInputText(String msgStr)
    {
      if (box != null)
	box.setInputText(msgStr);
      else if (dbox != null)
	dbox.setInputText(msgStr);
    }


  /**
   * Returns null when the box was built without an input field.
   */
  public String getInputText()
    {
      if (box != null)
	return(box.getInputText());
      else if (dbox != null)
	return(dbox.getInputText());
      else
	return null;
    }

  /**
   * type is one of ALPHA to CUSTOM_ONLY. customval is added to the allowed characters, and a
   * maxlen of zero or less keeps the current length limit.
   */
  public void setValidInput(int type, String customval, int maxlen)
    {
      if (box != null)
	box.setValidInput(type, customval, maxlen);
      else if (dbox != null)
	dbox.setValidInput(type, customval, maxlen);
    }
      

  public void dispose()
    {

      if (box != null)
	box.dispose();
      else if (dbox != null)
	dbox.dispose();
    }

}
