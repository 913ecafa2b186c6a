package com.novell.application.install;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Unowned window. display() blocks the calling thread until a button press or a window close
 * releases it.
 */
class  MessageBoxFrame extends Frame implements Runnable,
						WindowListener, ActionListener, KeyListener
{
  /** 
   * Constants
   */
  private static final int WIDTH  = 380;
  private static final int HEIGHT = 150;

  private int buttonType;
  private int iconType;
  private int selectedButton = 0;
  Thread child;
  Thread parent;
  String msgStr;

  boolean hasInput = false;

  private final Object lock = new Object();
  private boolean answered = false;

  MessageBoxScreen screen;

  Font font;
  
  public MessageBoxFrame(String title, String msgStr, int buttonType, int iconType, boolean hasInput)
    {
      super(title);

      // Driver.getInstance() must be non-null here.
      font = Driver.getInstance().getFont();

      // A null message is shown as an empty message.
      if (msgStr == null)
	msgStr = "";

      this.msgStr = msgStr;
      this.iconType = iconType;
      this.buttonType = buttonType;
      this.hasInput = hasInput;

      // The window is shown from this separate thread, so the caller's thread is free to wait
      // in display().
      child = new Thread(this);

      addWindowListener(this);

      setSize(WIDTH, HEIGHT);
      setFont(font);

      setBackground(SystemColor.control);

      screen = new MessageBoxScreen(this, this.msgStr, this.buttonType, this.iconType, hasInput);
    }


  /**
   * Call this at most once, because child is a single Thread and a second start() throws
   * IllegalThreadStateException.
   */
  public int display()
    {
      parent = Thread.currentThread();
      child.start();
      // Blocks here until actionPerformed or windowClosing calls release().
      boolean interrupted = false;
      synchronized (lock)
	{
	  while (!answered)
	    {
	      try
		{
		  lock.wait();
		}
	      catch (InterruptedException e)
		{
		  interrupted = true;
		}
	    }
	}
      if (interrupted)
	Thread.currentThread().interrupt();

      return(selectedButton);
    }



  public void run()
    {
      setVisible(true);
      requestFocus();
    }


  public void setButtonLabel(int button, String label)
    {
      screen.setButtonLabel(button, label);
    }


  public void setInputText(String msgStr)
    {
      screen.setInputText(msgStr);
    }


  public String getInputText()
    {
      return(screen.getInputText());
    }

  public void setValidInput(int type, String customval, int maxlen)
    {
      screen.setValidInput(type, customval, maxlen);
    }


  public Insets getInsets()
    {
      Insets insets = super.getInsets();
      return new Insets(insets.top + 10, insets.left + 7, insets.bottom + 7, insets.right + 10);
    }


  /**
   * Center the window on the screen whenever it is shown.
   * 
   * @param PositionRequired true = show the window, false = hide it.
   */
  public void setVisible( boolean PositionRequired ) 
    {
      if(( PositionRequired )) 
	{
	  Rectangle r = getBounds();
	  
	  Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	  
	  if (r.width > d.width)
	    r.width = d.width;
	  
	  setLocation((d.width  - r.width) / 2,
		      (d.height - r.height) / 2);
	}
      super.setVisible( PositionRequired );
    }


  /* ************************************************************************
   **
   * Do something based on which button was just clicked
   *
   * @param tEvent ActionEvent object disclosing more information
   */
  public void actionPerformed(ActionEvent tEvent) 
    {
      selectedButton = screen.actionPerformed(tEvent);

      setVisible(false);
      // Releases only after selectedButton is stored, so display() returns the new value.
      release();

    }

  private void release()
    {
      synchronized (lock)
	{
	  answered = true;
	  lock.notifyAll();
	}
    }


  public void keyPressed(KeyEvent e)
    {
    }

  public void keyTyped(KeyEvent e)
   {
     screen.keyTyped(e);
   }

  public void keyReleased(KeyEvent e)
    {
    }


  /**
   * Return the preferred size for the frame
   *
   * @return Dimension object containing preferred width and height
   */
  public Dimension getPreferredSize() 
    {
      // pack() in MessageBoxScreen uses this value, so the frame stays 380 by 150 whatever the
      // message length.
      return (new Dimension(WIDTH, HEIGHT));
    }


  /**
   * Return the minimum size for the frame
   *
   * @return Dimension object containing minimum width and height
   */
  public Dimension getMinimumSize() 
    {
      return (new Dimension(WIDTH, HEIGHT));
    }


  /*********************************************************************
   **
   **  //////////////////
   **  // WindowEvents //
   **  //////////////////
   **
   *********************************************************************/

  public void windowClosed(WindowEvent w) 
    {
    }

  public void windowClosing(WindowEvent w) 
    {
      setVisible(false);
      // Closing the window reports 0, the same as EMPTY_BUTTON.
      selectedButton = 0;
      release();

    }

  public void windowOpened(WindowEvent w) 
    {
    }

  public void windowDeiconified(WindowEvent w) 
    {
    }

  public void windowIconified(WindowEvent w) 
    {
     }

  public void windowActivated(WindowEvent w) 
    {
    }

  public void windowDeactivated(WindowEvent w) 
    {
    }

}
