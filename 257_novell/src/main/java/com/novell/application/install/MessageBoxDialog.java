package com.novell.application.install;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Replacement message box
 *
 **/
class  MessageBoxDialog extends Dialog 
  implements ActionListener, KeyListener
{
  /** 
   * Constants
   */
  private static final int DLG_WIDTH  = 380;
  private static final int DLG_HEIGHT = 150;

  private int selectedButton = 0;

  Frame parent;

  MessageBoxScreen screen;
  
  public MessageBoxDialog(Frame parent, String title, String msgStr, int buttonType,
			  int iconType, boolean hasInput)
  {
    // The dialog is modal, so setVisible(true) in display() blocks until actionPerformed hides it.
    super(parent, true);
    this.parent = parent;

    setBackground(SystemColor.control);
    
    // The screen puts its buttons, icon and text into this dialog and registers the dialog as
    // their listener. That is why this class implements ActionListener and KeyListener.
    screen = new MessageBoxScreen(this, msgStr, buttonType, iconType, hasInput);

    setTitle(title);
  }


  public Insets getInsets()
    {
      Insets insets = super.getInsets();
      // Adds 10 px at the top and right and 7 px at the left and bottom inside the native border.
      return new Insets(insets.top + 10, insets.left + 7, insets.bottom + 7, insets.right + 10);
    }


  /**
   * Returns 0 unless a button was pressed, because selectedButton keeps its initial value.
   */
  public int display()
    {
      getComponent(0).requestFocus();
      setVisible(true);
      // After the modal wait ends, focus goes back to the owner's first child.
      if (parent.getComponentCount() > 0)
	{
	  parent.getComponent(0).requestFocus();
	}
      setVisible(false);
      return(selectedButton);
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


  /**
   * Return the preferred size for the dialog, never below the minimum
   *
   * @return Dimension object containing preferred width and height
   */
  public Dimension getPreferredSize() 
    {
      Dimension superD =  super.getPreferredSize();

      // Never smaller than 380 by 150, but it grows with the packed content.
      if (superD.height < DLG_HEIGHT)
	superD.height = DLG_HEIGHT;

      if (superD.width < DLG_WIDTH)
	superD.width = DLG_WIDTH;

      return (superD);
    }


  /**
   * Return the minimum size for the dialog
   *
   * @return Dimension object containing minimum width and height
   */
  public Dimension getMinimumSize() 
    {
      return (new Dimension(DLG_WIDTH, DLG_HEIGHT));
    }


  /*********************************************************************
   **
   **  //////////////////
   **  // Button State //
   **  /////////////////
   **
   *********************************************************************/

  public void setButtonLabel(int button, String label)
    {
      screen.setButtonLabel(button, label);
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
	  
	  // Only the width is clamped, and only for the centring arithmetic. For example, 380x150 on a
	  // 1024x768 screen lands at (322, 309).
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
      // Hiding the dialog releases the modal setVisible(true) call in display().
      selectedButton = screen.actionPerformed(tEvent);
      setVisible(false);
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
}
