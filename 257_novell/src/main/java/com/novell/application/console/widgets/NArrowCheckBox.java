package com.novell.application.console.widgets;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This is a JCheckBox with a down arrow(<I>widgets.jar
 * -<I>downArrow.gif</I>, <I>downArrowLine.gif</I></I>) next to it. The arrow
 * indicates the expansion state of other components associated with this
 * checkbox.
 */

public
class NArrowCheckBox
  extends       JPanel
  implements    ItemListener, ItemSelectable
{

private static final String DOWN_ARROW_GIF_STRING = "downArrow.gif";
private static final String DOWN_ARROW_LINE_GIF_STRING = "downArrowLine.gif";
static boolean initialized = false;

private JLabel currentImage;
private JCheckBox cb;
private Vector itemListeners;
private Image downArrow;
private Image downArrowLine;

/**
 * This is the contstructor for NArrowCheckBox.
 *
 * @param text the checkbox label
 * @param state the state of checkbox
 *
 */
public
NArrowCheckBox(String text, boolean state)
{
   // The 2-pixel horizontal gap separates the arrow label in WEST from the checkbox in CENTER.
   super(new BorderLayout(2,0));
   cb = new JCheckBox(text, state);
   cb.setName("NArrowCheckBox");
   Loc.setText(cb, text);
   cb.setHorizontalAlignment(SwingConstants.LEFT);
   // If either image cannot be loaded, setArrowImage shows the checkbox alone with no arrow.
   downArrow = widgets.getImage(DOWN_ARROW_GIF_STRING);
   downArrowLine = widgets.getImage(DOWN_ARROW_LINE_GIF_STRING);
   // Builds the layout before the listener is attached; the arrow matches the state already given
   // to the JCheckBox constructor.
   setArrowImage();
   cb.addItemListener(this);
   // The checkbox already holds this state, so Swing fires no item event here and no listener
   // hears anything from construction.
   setSelected(state);
}
/**
 * This is the contstructor for NArrowCheckBox.
 *
 * @param text the checkbox label
 * @param state the state of checkbox
 * @param background the checkbox background color
 *
 */
public
NArrowCheckBox(String text, boolean state, String background)
{
   this(text, state);
   setBackground(UIManager.getColor(background));
   cb.setBackground(UIManager.getColor(background));
}

/**
 * Sets the appropriate arrow next to the checkbox
 */
public
void setArrowImage()
{
   // Clears the previous arrow label so repeated calls replace it rather than stack up labels.
   removeAll();
   if ((downArrow != null) && (downArrowLine != null))
   {
      // Checked shows downArrow, unchecked shows downArrowLine.
      Image icon = cb.isSelected() ? downArrow : downArrowLine;
      currentImage = new JLabel(new ImageIcon(icon));
      add(currentImage, BorderLayout.WEST);
   }
   add(cb, BorderLayout.CENTER);
   // Needed after swapping children so the new label gets laid out.
   validate();
}
/**
 * Sets whether the checkbox is to be selected
 *
 * @param state the state of checkbox
 */
public
void setSelected(boolean state)
{
   // When the state actually changes, the inner checkbox fires an item event that reaches
   // itemStateChanged, which redraws the arrow and forwards the event.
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
 * Implementation of ItemListener interface.
 * Handles event fired from checkbox selection. Sends notification
 * to any registered ItemListeners of the event fired.
 *
 * @param e ItemEvent
 */
public
void itemStateChanged(ItemEvent e)
{
   if (e.getSource() == cb)
   {
      setArrowImage();
      if (itemListeners != null)
      {
         for (Enumeration el = itemListeners.elements();
           el.hasMoreElements();)
         {
            // A fresh event per listener with this panel as source, so listeners see the panel
            // rather than the inner JCheckBox; id, item and state change are copied.
            ItemEvent ie = new ItemEvent(this, e.getID(),
              e.getItem(), e.getStateChange());
            ((ItemListener)el.nextElement()).itemStateChanged(ie);
         }
      }
   }
}
/**
 * Implementation of ItemSelectable interface
 *
 * @return an array of selected objects of the <code>ItemSelectable</code>
 * for this component
 */
public
Object[] getSelectedObjects()
{
   // Reports the panel itself as the selected object, and null when unchecked.
   if (cb.isSelected())
   {
      Object[] itemArray = new Object[1];
      itemArray[0] = this;
      return itemArray;
   }
   else
      return null;
}
/**
 * Implementation of ItemSelectable interface
 *
 * Registers/adds a <code>ItemListener</code>.
 *
 * @param listener the <code>ItemListener</code> to be added
 *
 * The <code>ItemListener</code> object registers interest in
 * receiving <code>ItemEvent</code>'s fired by the component.
 */
public
void addItemListener(ItemListener listener)
{
   // Created on first registration; a listener already present is not added again, so it is called
   // once per change.
   if (itemListeners == null)
     itemListeners = new Vector();
   if (!itemListeners.contains(listener))
      itemListeners.addElement(listener);
}
/**
 * Implementation of ItemSelectable interface
 *
 * Removes a <code>ItemListener</code>.
 *
 * @param listener the <code>ItemListener</code> to be removed
 *
 * The <code>ItemListener</code> object registers interest in
 * receiving <code>ItemEvent</code>'s fired by the component.
 */
public synchronized
void removeItemListener(ItemListener listener)
{
   // Removing a listener that was never added, or before any were added, does nothing.
   if (itemListeners != null)
   {
      if (itemListeners.contains(listener))
         itemListeners.removeElement(listener);
      else
         return;
   }
   return;
}
/**
 * Sets the enabled state of the component.
 *
 * @param enable if true the component is enabled, if false the component is
 *        disabled.
 */
public void setEnabled(boolean enable)
{
  // Only the inner checkbox is enabled or disabled; the arrow label keeps its own state.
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

}
