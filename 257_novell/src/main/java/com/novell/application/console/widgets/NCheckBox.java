package com.novell.application.console.widgets;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * The <code>NCheckBox</code> is used to display a check box.
 *
 */
public class NCheckBox extends JLabel
  implements MouseListener, KeyListener, FocusListener
{
  /**
   * constant to specify selected state, also used as a return type
   */
  public static final int STATE_TRUE = 1;
  /**
   * constant to specify unselected state, also used as a return type
   */
  public static final int STATE_FALSE = 2;
  /**
   * constant to specify grayed state, also used as a return type
   */
  public static final int STATE_TRI = 3;

  /**
   * setSelectedState never leaves isChecked and triStateSelected both true; the four-argument
   * constructor can, when state and tState are both true.
   */
  private boolean isTriState = false;
  private boolean isChecked = false;
  private boolean isModified = false;
  private boolean triStateSelected = false;
  /**
   * Action listeners, called in registration order by dispatch.
   */
  Vector listeners;
  private Border originalBorder;

  /**
   * Constructs a checkbox with unchecked state and tri state off.
   */
  public NCheckBox()
  {
    super();
    // The label listens to itself; these registrations are what let clicks, keys and focus change
    // the box.
    addFocusListener(this);
    addMouseListener(this);
    addKeyListener(this);
    isChecked = false;//default to unchecked
    isTriState = false;//as default off
    listeners = new Vector(5);
    if (isTriState)
    {
       setIcon(widgets.getImageIcon("RightsGrayed.gif"));
       triStateSelected = true;
    }
    else
       if (isChecked)
         setIcon(widgets.getImageIcon("RightsChecked.gif"));
       else
         setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
  }
  /**
   * Constructs a checkbox with unchecked state. The tristate
   * state is set to the passed in state.
   */
  public NCheckBox(boolean tState)
  {
    super();
    addFocusListener(this);
    addMouseListener(this);
    addKeyListener(this);
    isChecked = false;//default to unchecked
    isTriState = tState;
    listeners = new Vector(5);
    if (isTriState)
    {
       setIcon(widgets.getImageIcon("RightsGrayed.gif"));
       triStateSelected = true;
    }
    else
       if (isChecked)
         setIcon(widgets.getImageIcon("RightsChecked.gif"));
       else
         setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
  }

  /**
   * Constructs an unchecked checkbox with tri state off.
   *
   * @param text The text for the label.
   */
  public NCheckBox(String text) {
    super(text);
    addFocusListener(this);
    addMouseListener(this);
    addKeyListener(this);
    isChecked = false;
    isTriState = false;//as default off
    listeners = new Vector(5);
    if (isTriState)
    {
       setIcon(widgets.getImageIcon("RightsGrayed.gif"));
       triStateSelected = true;
    }
    else
       if (isChecked)
         setIcon(widgets.getImageIcon("RightsChecked.gif"));
       else
         setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
  }
  /**
   * Constructs a checkbox with preset state
   *
   * isChecked is set to <i>state</i> and isTriState to <i>tState</i>.
   * If tri state is on, the checkbox starts in the grayed state.
   *
   * @param text The text for the label.
   * @param state The state of the NCheckBox.
   * @param tState Boolean specifying the tState.
   */
  public NCheckBox(String text, boolean state, boolean tState) {
    super(text);
    addFocusListener(this);
    addMouseListener(this);
    addKeyListener(this);
    isChecked = state;
    isTriState = tState;
    listeners = new Vector(5);
    // With tri state on the box starts grayed whatever state is; isChecked still holds state, so
    // isSelected can return true while grayed.
    if (isTriState)
    {
       setIcon(widgets.getImageIcon("RightsGrayed.gif"));
       triStateSelected = true;
    }
    else
       if (isChecked)
         setIcon(widgets.getImageIcon("RightsChecked.gif"));
       else
         setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
  }

    /**
     * Registers/adds a <code>ActionListener</code>.
     *
     * @param listener the <code>ActionListener</code> to be added
     *
     * The <code>ActionListener</code> object registers interest in
     * receiving <code>ActionEvent</code>'s fired by the component.
     */
    public void addActionListener(ActionListener listener) {
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    /**
     * Removes a <code>ActionListener</code>.
     *
     * @param listener the <code>ActionListener</code> to be removed
     *
     * The <code>ActionListener</code> object registers interest in
     * receiving <code>ActionEvent</code>'s fired by the component.
     */
    public void removeActionListener(ActionListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Dispatches action events to any registered ActionListeners as components
     * on the host may care about the state changes of this button.
     *
     */
    private void dispatch() {
        // Every event uses id 0 and this command for any change, not only the grayed state;
        // listeners must query the box.
        ActionEvent event = new ActionEvent(this,
                                            0,
                                            "TRI_STATE_CHANGE");
        // size() is read on each pass, so a listener added during dispatch is called in the same
        // round.
        for (int i = 0; i < listeners.size(); i++)
            ((ActionListener) listeners.elementAt(i)).actionPerformed(event);
    }

  /**
   * Make sure if we set the focus on any item we can traverse to next
   * item
   */
  public boolean isFocusTraversable()
  {
    // Lets focus traversal stop on this label so it receives the keys handled in keyPressed.
    return true;
  }
  /**
   * Returns whether or not the checkbox is selected.
   *
   * @return boolean selected value
   */
  public boolean isSelected()
  {
    // Returns isChecked only, which is false while grayed after setSelectedState(STATE_TRI, ...).
    return isChecked;
  }
  /**
   * Sets the state of the NCheckBox.
   *
   * @param state Boolean specifying the state
   */
  public void setSelected(boolean state)
  {
    // Does not change isModified and fires no action event.
    if (state)
      setSelectedState(STATE_TRUE, false);
    else
      setSelectedState(STATE_FALSE, false);
  }
  /**
   * Sets the state of the NCheckBox and also sets the isModified
   * value to true.
   *
   * @param state Boolean specifying the state
   */
  public void setSelectedAndModified(boolean state)
  {
    if (state)
      setSelectedState(STATE_TRUE, true);
    else
      setSelectedState(STATE_FALSE, true);
  }

  /**
   * Sets the state of the checkbox. Allows for a tri state.
   * If tri state is off then passing in a 3 is same as passing
   * in false.
   *
   * The isModified value is set by <i>isModified</i> parameter
   * value to true if setting state on user action.
   *
   * @param state int specifying the tri state
   * @param isModified boolean specifying if tri state is being
   * modified as a result of user action.
   */
  public void setSelectedState(int state, boolean isModified)
  {
    // STATE_TRUE is tested first. With tri state off, any other value, including STATE_TRI or an
    // unknown number, unchecks the box; with tri state on, an unknown number leaves the state as
    // it is.
    if ( state == STATE_TRUE )
    {
      setIcon(widgets.getImageIcon("RightsChecked.gif"));
      isChecked = true;
      triStateSelected = false;
    }
    else if ( state == STATE_FALSE || !isTriState )
    {
      setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
      isChecked = false;
      triStateSelected = false;
    }
    else if ( state == STATE_TRI )
    {
      setIcon(widgets.getImageIcon("RightsGrayed.gif"));
      isChecked = false;
      triStateSelected = true;
    }
    // Only user-driven changes notify listeners. A false argument does not clear an earlier true.
    if ( isModified )
    {
      this.isModified = true;
      dispatch();
    }
    repaint();
  }
  /**
   * Returns whether the NCheckBox has been modified by user.
   * If tri state has been selected then false is returned
   *
   * @return boolean selected value
   */
  public boolean isModified()
  {
    // A grayed box never reports modified, even after a user change.
    if (triStateSelected) return false;
    return isModified;
  }

  /**
   * Sets whether the NCheckBox has been modified by user.
   *
   * @param isModified Boolean specifying the modifed state
   */
  public void setModified(boolean isModified)
  {
    this.isModified = isModified;
  }
  /**
   * Allows for tristate. This function does not set
   * the modifed value.
   */
  public void startTriState()
  {
    // Leaves isChecked alone so stopTriState can restore the checked or unchecked icon; no event
    // is fired.
    isTriState = true;
    setIcon(widgets.getImageIcon("RightsGrayed.gif"));
    triStateSelected = true;
  }

  /**
   * Stops the tri state. IsModified value is not set by this
   * function.
   */
  public void stopTriState()
  {
    isTriState = false;
    triStateSelected = false;
    if (isChecked)
      setIcon(widgets.getImageIcon("RightsChecked.gif"));
    else
      setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
  }

  /**
   * Return true if tri state is selected.
   *
   * @return boolean selected value
   */
  public boolean isTriStateSelected()
  {
    return triStateSelected;
  }

  /**
   * Implementation of Focus Listener Interface. Gives the focus a
   * border of 1 pixel thickness
   */
  public void focusGained(FocusEvent e) {
    // Kept so focusLost can put the previous border back.
    originalBorder = this.getBorder();
    setBorder(new LineBorder(Color.black));
  }

  /**
   * Implementation of Focus Listener Interface. Removes boder from
   * component when it loses focus
   */
  public void focusLost(FocusEvent e) {
    setBorder(originalBorder);
  }

  /**
   * implementation of MouseListener.mousePressed. Requests the focus
   * for the component. We toggle the state of the icon when mouse is
   * pressed.
   * @param e a MouseEvent
   **/
  public void mousePressed(MouseEvent e)
  {
    // Focus is taken even when disabled; only the toggle depends on isEnabled.
    requestFocus();
    if (isEnabled())
    {
      changeIcon();
    }
  }
  public void mouseClicked(MouseEvent e){}
  public void mouseReleased(MouseEvent e){}
  public void mouseEntered(MouseEvent e){}
  public void mouseExited(MouseEvent e){}

  /**
   * implementation of KeyListener.keyPressed.
   * Toggles the check box when spacebar or enter hit.
   * Also sets the modified to true.
   */
  public void keyPressed( KeyEvent ke )
  {
    if (isEnabled())
    {
      int keyCode = ke.getKeyCode();
      if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE)
      {
        changeIcon();
      }
    }
  }
  public void keyReleased( KeyEvent ke )
  {
  }
  public void keyTyped( KeyEvent ke )
  {
  }
  /**
   * function to change the check box
   */
  private void changeIcon()
  {
    // With tri state on, the cycle is checked, grayed, unchecked, checked; with it off, checked
    // and unchecked alternate. Every step marks the box modified and notifies listeners.
    if (triStateSelected)
      setSelectedState(STATE_FALSE, true);
    else
      if (isChecked)
        if (isTriState)
          setSelectedState(STATE_TRI, true);
        else
          setSelectedState(STATE_FALSE, true);
      else
        setSelectedState(STATE_TRUE, true);
  }
}
