/*
 * A JComboBox whose every constructor installs ScrollableComboUI, a basic UI that wraps the popup
 * list in a scroll pane with both scrollbars shown as needed and binds Down, Up and F4. Down and
 * Up step the selection when the box is not editable, or is editable with its popup open; F4
 * toggles the popup. These bindings act while focus is in the box or a child of it, and only while
 * the box is enabled. uninstallKeyboardActions removes the three keys when the UI is taken off.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * ScrollableComboBox
 * <P>A JComboBox whose dropdown shows scrollbars when necessary, with
 * keyboard actions for the up and down arrows and F4.
 */
public class ScrollableComboBox extends JComboBox
{
	public ScrollableComboBox()
	{
		super();
		// JComboBox's constructor installs the look-and-feel UI first, so setUI here replaces it;
		// a later updateUI, as on a look-and-feel change, would put the standard UI back.
		setUI(new ScrollableComboUI(this));
	}

	public ScrollableComboBox(Vector handler)
	{
		super(handler);
		setUI(new ScrollableComboUI(this));
	}

	public ScrollableComboBox(Object [] objects)
	{
		super(objects);
		setUI(new ScrollableComboUI(this));
	}

	public ScrollableComboBox(ComboBoxModel aModel)
	{
		super(aModel);
		setUI(new ScrollableComboUI(this));
	}

	public static class ScrollableComboUI extends BasicComboBoxUI
	{
		private final ScrollableComboBox cb;

		public ScrollableComboUI(ScrollableComboBox cb)
  		{
    		super();
			this.cb = cb;
  		}

		protected ComboPopup createPopup()
		{
			ComboPopup popup =
		      new BasicComboPopup(comboBox)
		      {
					// The basic scroller never shows a horizontal bar; this one shows it when
					// items are wider than the list, so long entries can be scrolled sideways.
					protected JScrollPane createScroller()
					{
						// the main list part
						return new JScrollPane(list,
												JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
												JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	          }
		      };
		    return popup;
		  }

		protected void installKeyboardActions()
		{
			// The basic bindings are installed first; the three below are then registered on the
			// combo box for when focus is inside it.
			super.installKeyboardActions();
			comboBox.registerKeyboardAction(new AbstractAction()
			{
				public void actionPerformed(ActionEvent e)
				{
					// In an editable box Down only moves the selection while the list is showing;
					// otherwise this action does nothing.
					if((!windowsGetComboBox().isEditable()) ||
						(windowsGetComboBox().isEditable() && isPopupVisible(windowsGetComboBox())))
					{
							selectNextPossibleValue();
					}
				}
				
				// Returning false while the combo box is disabled makes Swing skip this binding.
				public boolean isEnabled(){
					return windowsGetComboBox().isEnabled();
				}
			},
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

			comboBox.registerKeyboardAction(new AbstractAction()
			{
				public void actionPerformed(ActionEvent e)
				{
					if((!windowsGetComboBox().isEditable()) ||
						(windowsGetComboBox().isEditable() && isPopupVisible(windowsGetComboBox())))
					{
						selectPreviousPossibleValue();
					}
				}
				
				public boolean isEnabled(){
					return windowsGetComboBox().isEnabled();
				}
			},
			KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

			comboBox.registerKeyboardAction(new AbstractAction()
			{
				public void actionPerformed(ActionEvent e)
				{
					// F4 hides an open popup and opens a closed one.
					if(windowsGetComboBox().isPopupVisible())
					{
						setPopup(false);
					}
					else
					{
						setPopup(true);
					}
				}
					
				public boolean isEnabled()
				{
					return windowsGetComboBox().isEnabled();
				}
			},
			KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
		
		protected void uninstallKeyboardActions()
		{
			super.uninstallKeyboardActions();
			comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
			comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
			comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
		}
		
		/**
		 * Returns the combo box this UI was installed on, stored by BasicComboBoxUI.installUI.
		 */
		JComboBox windowsGetComboBox()
		{ 
			return comboBox; 
		}
		
		/**
		 * Delegates to the basic UI, which selects the next item and stays put on the last one.
		 */
		protected void selectNextPossibleValue()
		{
			super.selectNextPossibleValue();
		}
		
		protected void
		selectPreviousPossibleValue()
		{
			// Delegates to the basic UI, which selects the previous item and stays put on the
			// first one.
			super.selectPreviousPossibleValue();
		}
		
		protected void setPopup(boolean tf)
		{
			// The basic UI shows or hides the popup object that createPopup built.
			super.setPopupVisible(windowsGetComboBox(),tf);
		}
	}
}
