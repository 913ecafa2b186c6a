package com.novell.application.console.widgets;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This is an NCheckBox with a down arrow(<I>widgets.jar
 * -<I>downArrow.gif</I>, <I>downArrowLine.gif</I></I>) next to it. The arrow
 * indicates the expansion state of other components associated with this
 * checkbox.
 */

public
class NArrowCheckBoxMOD
  extends       JPanel
  implements    KeyListener, MouseListener, ActionListener
{

private static final String DOWN_ARROW_GIF_STRING = "downArrow.gif";
private static final String DOWN_ARROW_LINE_GIF_STRING = "downArrowLine.gif";
static boolean initialized = false;

private JLabel currentImage;
private NCheckBox cb;
Vector listeners;
private Image downArrow;
private Image downArrowLine;

/**
 * This is the contstructor for NArrowCheckBoxMOD.
 *
 * @param text the checkbox label
 * @param state the state of checkbox
 * @param tristate whether the checkbox allows a tri state
 *
 */
public
NArrowCheckBoxMOD(String text, boolean state, boolean tristate)
{
   super(new BorderLayout(2,0));
   // NCheckBox is a JLabel-based box that can hold a grayed third state when tristate is true.
   cb = new NCheckBox(text, state, tristate);
   Loc.setText(cb, cb, text);
   cb.setName("NCheckBox");
   // Must exist before setArrowImage, which dispatches to every entry in this Vector.
   listeners = new Vector(5);
   cb.setHorizontalAlignment(SwingConstants.LEFT);
   downArrow = widgets.getImage(DOWN_ARROW_GIF_STRING);
   downArrowLine = widgets.getImage(DOWN_ARROW_LINE_GIF_STRING);
   // No listeners are registered yet, so this dispatch reaches nobody.
   setArrowImage();
   // NCheckBox fires action events only on user toggles, so this keeps the arrow in step with
   // clicks and keys.
   cb.addActionListener(this);
   // NCheckBox.setSelected clears the grayed starting state, so the box starts checked or
   // unchecked; it fires no action event, so the arrow is rebuilt here to match.
   setSelected(state);
   setArrowImage();
}
/**
 * This is the contstructor for NArrowCheckBoxMOD.
 *
 * @param text the checkbox label
 * @param state the state of checkbox
 * @param background the checkbox background color
 * @param tristate whether the checkbox allows a tri state
 *
 */
public
NArrowCheckBoxMOD(String text, boolean state, String background, boolean tristate)
{
   this(text, state, tristate);
   setBackground(UIManager.getColor(background));
   cb.setBackground(UIManager.getColor(background));
}

/**
 * Sets the appropriate arrow next to the checkbox and notifies the
 * registered ActionListeners.
 */
public
void setArrowImage()
{
   removeAll();
   if ((downArrow != null) && (downArrowLine != null))
   {
      // A grayed box reports not selected, so it shows downArrowLine.
      Image icon = cb.isSelected() ? downArrow : downArrowLine;
      currentImage = new JLabel(new ImageIcon(icon));
      add(currentImage, BorderLayout.WEST);
   }
   add(cb, BorderLayout.CENTER);
   validate();
   // Listeners hear every rebuild, whether from a user toggle or a direct call to this method.
   dispatch();
}
/**
 * Sets whether the checkbox is to be selected
 *
 * @param state the state of checkbox
 */
public
void setSelected(boolean state)
{
   // NCheckBox fires no action event for this call, so the arrow is not refreshed; call
   // setArrowImage afterward if it must follow.
   cb.setSelected(state);
}
/**
 * Returns boolean if checkbox is selected
 */
public
boolean isSelected()
{
   return( cb.isSelected());
}

/**
 * Sets the enabled state of the component.
 *
 * @param enable if true the component is enabled, if false the component is
 *        disabled.
 */
public void setEnabled(boolean enable)
{
  cb.setEnabled(enable);
}
/**
 * Gets the enabled state of the component.
 *
 * @return enabled - true if the component is enabled, false otherwise.
 */
public boolean isEnabled()
{
  return cb.isEnabled();
}
/**
 * Registers/adds a <code>ActionListener</code>.
 *
 * @param listener the <code>ActionListener</code> to be added
 *
 * The <code>ActionListener</code> object registers interest in
 * receiving <code>ActionEvent</code>'s fired by the component.
 */
public
void addActionListener(ActionListener listener) {
    // Duplicates are ignored so a listener gets one event per rebuild.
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
public void removeActionListener(ActionListener listener)
{
    listeners.removeElement(listener);
}
/**
 * Dispatches action events to any registered ActionListeners as components
 * on the host may care about the state changes of this button.
 *
 */
private
void dispatch()
{
    // Every event has id 0 and this fixed command whatever changed; listeners must call isSelected
    // for the state.
    ActionEvent event = new ActionEvent(this, 0,
                                          "TRI_STATE_CHANGE");
    for (int i = 0; i < listeners.size(); i++)
        ((ActionListener) listeners.elementAt(i)).actionPerformed(event);
}
/**
 * implementation of MouseListener.mousePressed. Updates the arrow
 * when the mouse is pressed.
 * @param e a MouseEvent
 **/
public void mousePressed(MouseEvent e)
{
   if (isEnabled())
   {
    setArrowImage();
   }
}
public void mouseClicked(MouseEvent e){}
public void mouseReleased(MouseEvent e){}
public void mouseEntered(MouseEvent e){}
public void mouseExited(MouseEvent e){}
/**
 * implementation of KeyListener.keyPressed.
 * if the key pressed is Enter or space then the arrow is updated.
 */
public void keyPressed( KeyEvent ke )
{
   if (isEnabled())
   {
    int keyCode = ke.getKeyCode();
    if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE)
    {
       setArrowImage();
    }
   }
}
/**
 * no op
 */
public void keyReleased( KeyEvent ke )
{
}
/**
 * no op
 */
public void keyTyped( KeyEvent ke )
{
}
/**
 *
 * implementation of ActionListener.actionPerformed().
 * sets the arrow image.
 */
public void actionPerformed(ActionEvent ae )
{
   // Called by the inner NCheckBox after each user toggle; rebuilds the arrow and forwards to this
   // panel's listeners.
   setArrowImage();
}

}
