/*
 * Drives an AWT Choice of object type names that filters the children a SelectorListView shows.
 * fillObjectTypes loads the sorted names from the parent's filter manager under a leading
 * all-types entry, keeps the last valid selection if it still exists, and dispatches an item event
 * marked -1. The item listener passes the chosen type to the filter manager and refreshes the
 * parent. After a keyboard change the refresh waits 300 ms on a worker thread, so quick key
 * presses refresh only once. The key listener adds first-letter type-ahead.
 */
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.shell.Resources;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.objectspace.jgl.Array;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;

class OESTypeInCombo
{

	Choice m_objectType;
	TypeThreader m_typeThreader;
	SelectorListView m_parent;
	String m_lastValidSelection;

	void init(Choice objectType, SelectorListView parent)
	{
		m_parent = parent;
		m_objectType = objectType;
		// add listener
		TypeItemListener typeItemListener = new TypeItemListener();
		m_objectType.addItemListener(typeItemListener);
		TypeKeyListener objectTypeKeyListener = new TypeKeyListener(m_objectType, parent);
		m_objectType.addKeyListener(objectTypeKeyListener);
	}
	/**
	 * Set by the key listener and cleared by the item listener; while set, the item listener
	 * defers the refresh to a TypeThreader.
	 */
	boolean m_keyNavigation = false;
	class TypeKeyListener implements KeyListener
	{
		Choice m_choice;
		SelectorListView m_selectorListView;
		int m_lastSelection;

		public TypeKeyListener(Choice c, SelectorListView sLView)
		{
			m_choice = c;
			m_selectorListView = sLView;
		}
		public void keyTyped(KeyEvent e)
		{
		}
		public void keyPressed(KeyEvent e)
		{
			int keyCode = e.getKeyCode();

			// Arrow keys move the choice by themselves, so only the flag is set and no event is
			// dispatched here.
			if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN)
			{
				m_keyNavigation = true;
				return;
			}
			// Enter and Tab leave the selection alone but still dispatch the event below, so a
			// pending arrow-key change gets picked up.
			if (keyCode != KeyEvent.VK_ENTER && keyCode != KeyEvent.VK_TAB)
			{
				m_lastSelection = getTypeDownSelection(m_choice, keyCode);
				m_choice.select(m_lastSelection);
				m_keyNavigation = true;
			}

			// A selection made with select() fires no item event in AWT, so one is built and
			// dispatched by hand.
			ItemEvent eventToDispatch = new ItemEvent(m_choice, ItemEvent.ITEM_STATE_CHANGED, m_choice, ItemEvent.SELECTED);
			m_choice.dispatchEvent(eventToDispatch);
		}
		public void keyReleased(KeyEvent e)
		{
		}
		private int getTypeDownSelection(Choice c, int currKeyCode)
		{
			int newSelection;
			int first = -1;
			int last = -1;
			// For letters and digits the AWT key code equals the upper-case character, so pressing
			// 'a' is matched as 'A'.
			char currSelectedChar = Character.toUpperCase((char) currKeyCode);

			for (int i = 0; i < c.getItemCount(); i++ )
			{
				if (currSelectedChar == Character.toUpperCase(c.getItem(i).charAt(0)))
				{
					first = i;
					break;
				}
			}

			for (int i =(c.getItemCount()-1) ; i >= 0; i-- )
			{
				if (currSelectedChar == Character.toUpperCase(c.getItem(i).charAt(0)))
				{
					last = i;
					break;
				}
			}

			// Repeated presses cycle through the items that share a letter. With matches at 1 to
			// 3, a first press picks 1, then 2, then 3, and a press at 3 wraps back to 1. With no
			// match the current index is kept.
			if (first == -1 && last == -1)
			{
				newSelection = c.getSelectedIndex();
			}
			else if (first == last)
			{
				newSelection = first;
			}
			else if (m_lastSelection >= first && m_lastSelection < last)
			{
				newSelection = m_lastSelection + 1;
			}
			else
			{
				newSelection = first;
			}

			return newSelection;
		}
	}

	class  TypeItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// A state of -1 comes only from fillObjectTypes; it always counts as a change and
			// leaves m_lastValidSelection alone. For user events, the very first event and a
			// repeat of the same item count as no change.
			boolean typeIsChanged = true;
			String selected = m_objectType.getSelectedItem();
			// -1 marks the event dispatched by fillObjectTypes()
			if (e.getStateChange() != -1)
			{
				if (m_lastValidSelection == null ||
					m_lastValidSelection.equals(selected))
				{
					typeIsChanged = false;
				}
				m_lastValidSelection = selected;
			}
			// The leading available-types or selectable-types entry means no type filter, which is
			// passed on as null.
			if (selected.equals(Resources.getString("OESAvailableTypesKey"))
				|| selected.equals(Resources.getString("OESSelectableTypesKey")))
			{
				m_parent.m_filterManager.setCurrentSelectedType(null);
			} 
			else
			{
				m_parent.m_filterManager.setCurrentSelectedType(selected);
			}
			// Any pending worker is cancelled before a new one starts, so only the last of several
			// quick key presses refreshes the list.
			if (m_keyNavigation)
			{
				if (m_typeThreader != null)
				{
					m_typeThreader.m_cancelled = true;
					m_typeThreader = null;
				}
				m_typeThreader = new TypeThreader(OESTypeInCombo.this);
				m_typeThreader.start();
				m_keyNavigation = false;
			} 
			else
			{
				if (typeIsChanged)
				{
					m_parent.getChildren();
				}
			}
		}
	}

	static class TypeThreader extends Thread
	{
		private OESTypeInCombo combo;
		/**
		 * Volatile because it is set on the event thread and read by the worker after its sleep.
		 */
		volatile boolean m_cancelled = false;
		TypeThreader(OESTypeInCombo m)
		{
			combo = m;
			combo = m;
		}
		public void run()
		{
			try {
				// An interrupt only cuts the wait short; the cancel flag still decides whether the
				// refresh runs.
				Thread.sleep(300);
			} catch (InterruptedException ie)
			{
			}
			if (m_cancelled)
			{
				return;
			}
			// This refresh runs on the worker thread, not the AWT event thread.
			combo.m_parent.getChildren();
			combo.m_parent.invalidate();
			combo.m_parent.repaint();
		}
	}
	protected void fillObjectTypes()
	{
		Array m_typeArray = new Array();
		ObjectType[] typeArray;
		String selectedText = null;
		boolean selectText = false ;


		if (m_parent.m_filterManager.getSelectableFilterTypes() != null)
		{
			typeArray =
				m_parent.m_filterManager.getSelectableFilterTypes();
			for (int i=0; i< typeArray.length; i++)
			{
				m_typeArray.add(typeArray[i].getName());
			}
		} 
		else // filters are empty
		{
			typeArray = m_parent.m_filterManager.getAllObjectTypes();
			if (typeArray != null)
			{
				for (int i=0; i< typeArray.length; i++)
				{
					m_typeArray.add(typeArray[i].getName());
				}
			}
		}

		// The previous choice is kept only while the filter manager still lists it among all
		// types; otherwise item 0, the heading, is selected.
		if (m_lastValidSelection != null &&
			m_parent.m_filterManager.isTypeInAllTypesArray(m_lastValidSelection))
		{
			selectedText = m_lastValidSelection;
		}
		if (selectedText != null)
		{
			selectText = 
			m_parent.m_filterManager.isTypeInAllTypesArray(selectedText);
		}
		m_objectType.removeAll();
		NList objectTypeNlist = new NList();
		if(m_typeArray.size()!= 0)
		{
			for(int i=0; i<m_typeArray.size() ; i++)
			{
				objectTypeNlist.addNode(((String)m_typeArray.at(i)));
			}

			objectTypeNlist.slowSort();

		}
		// If the heading text cannot be loaded, a fixed English heading is used instead.
		try
		{
			if (m_parent.m_filterManager.getSelectableFilterTypesLength() == 0)
			{
				objectTypeNlist.insertNodeAt(
				new NListNode(Resources.getString("OESAvailableTypesKey")), 0);
			} else
			{
				objectTypeNlist.insertNodeAt(
				new NListNode(Resources.getString("OESSelectableTypesKey")), 0);
			}
		}
		catch(Exception e)
		{
			objectTypeNlist.insertNodeAt(
			new NListNode("All Types [resource missing]"), 0);
		}

		m_objectType.setVisible(false);

		for(int i=0; i<objectTypeNlist.getNumNodes() ; i++)
		{
			JLabel currentItem = (JLabel)objectTypeNlist.getNodeAt(i);
			m_objectType.addItem(currentItem.getText());
		}
		if (selectText)
		{
			m_objectType.select(selectedText);
		} else
		{
			m_objectType.select(0);
		}
		m_objectType.setVisible(true);
		// The -1 state marks this event for the item listener, which then applies the selection
		// and refreshes the parent without updating m_lastValidSelection.
		ItemEvent itemEvent = new ItemEvent(m_objectType, ItemEvent.ITEM_STATE_CHANGED, m_objectType.getSelectedItem(), -1 );
		m_objectType.dispatchEvent(itemEvent);
	}
}
