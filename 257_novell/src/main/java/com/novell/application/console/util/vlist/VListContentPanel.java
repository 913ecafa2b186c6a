/*
 * Hosts the list's visible content and hands the drawing and selection work to a content UI object
 * chosen by setModel from the runtime type of the model. Focus, key, mouse and resize events are
 * forwarded to that UI, and most other calls go to it when one exists; until setModel has run,
 * m_contentUI is null and those calls do nothing or return defaults. The selection mode and
 * selection listeners are kept here too, so they carry over when setModel swaps in a different UI
 * class. The panel also lets the user drag the entry width with an XOR rubber-band line, and shows
 * hover tooltips from a thread that waits 300 ms and then opens a Window.
 */
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.IndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;
import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class VListContentPanel extends JPanel implements FocusListener
{
	// FocusListener interface
	public void focusGained( FocusEvent fe )
	{
		onFocusGained( fe );
	}

	public void focusLost( FocusEvent fe )
	{
		onFocusLost( fe );
	}

	/**
	 * Records focus in m_bHasFocus, which paintComponent and ensureListHasFocus read, then
	 * forwards the event to the content UI if one has been created.
	 */
	public void onFocusGained( FocusEvent fe )
	{
		m_bHasFocus = true;

		if( m_contentUI != null )
		{
			m_contentUI.onFocusGained( fe );
		}
	}
	
	public void onFocusLost( FocusEvent fe )
	{
		m_bHasFocus = false;

		if( m_contentUI != null )
		{
			m_contentUI.onFocusLost( fe );
		}
	}

	/**
	 * Returning true lets focus traversal land on this panel, so the key listener set up in the
	 * constructor can receive key presses.
	 */
	public boolean isFocusTraversable()
	{
		return true;
	}

	// shows a tooltip window after a short delay
	static class ToolTipCreator extends Thread 
	{
		private VListContentPanel owner;

		public void setContentPanel(VListContentPanel panel)
		{
			contentPanel = panel;
		}

		public void setParentFrame(Frame frame)
		{
			parentFrame = frame;
		}

		public void setToolTipText(String text)
		{
			toolTipText = text;
		}

		public void setToolTipLocation(int x, int y)
		{
			pt = new Point(x,y);
		}

		public void setEntryHeight(int iH)
		{
			entryHeight = iH;
		}

		/**
		 * Synchronized with the block in run, so one of two things happens. Either cancellation
		 * comes before run builds the window, and run sees cancelled and returns, or it comes
		 * after, and the window built there is hidden and disposed here.
		 */
		public synchronized void destroyToolTip()
		{
			cancelled = true;
			if (theTip != null)
			{
				theTip.setVisible(false);
				theTip.dispose();
				theTip = null;
			}
		}

		/**
		 * An interrupt from clearToolTipCreator ends the sleep early, but only the cancelled flag
		 * decides whether a tip appears.
		 */
		public void run() 
		{ 
			// sleep to see if the user is hovering the mouse pointer over the cell
			try{ Thread.sleep(300);}catch(InterruptedException ie){}

			// calc the absolute location of the contentPanel from the parent frame
			// so that we could correctly position the tooltip
			Component comp = contentPanel;
			// getLocation is relative to the parent, so summing it up the chain, including the
			// frame's own location, gives screen coordinates as Window.setLocation needs. Example:
			// panel at (10,20) in a container at (5,30) in a frame at (100,200) gives (115,250).
			int iXOffSet = 0;
			int iYOffSet = 0;

			while (comp != null)
			{
				Point p = comp.getLocation();
				iXOffSet += p.x;
				iYOffSet += p.y;
				// Stops at the frame or at the first Dialog, because the location of a top-level
				// window is already in screen coordinates and going higher would add wrong
				// offsets.
				if (parentFrame == comp || comp instanceof Dialog)
				{
					// we dont go any higher than the frame
					break;
				}
				comp = comp.getParent();
			}

			// measure the tip length
			// set the window size
			// show the tip
			synchronized (this)
			{
			// Checked under the lock, so a destroyToolTip that ran during the sleep or the offset
			// walk stops the window from being created.
			if (cancelled)
				return;
			theTip = new Window(parentFrame);
			JLabel p = new JLabel(toolTipText);

			// get the graphics of the content panel for font metrics
			Graphics g = contentPanel.getGraphics();

			// getGraphics can return null when the panel is not displayable; the window is then
			// never shown, and destroyToolTip still disposes it later.
			if (g != null)
			{	
				FontMetrics fm = g.getFontMetrics();
				int iLength = fm.stringWidth(toolTipText);
				int iH = fm.getHeight();
				
				theTip.add(p);
				// Sized from the panel's font rather than the label's: text width plus 3 by font
				// height plus 2. For example, text 80 pixels wide in a 15-pixel font gives an 83 x
				// 17 window.
				theTip.setSize(iLength+3,iH+2);
				// Puts the tip one entry height below the pointer. Example: pointer at (40,10),
				// entryHeight 18 and offsets (115,250) give (155,278).
				theTip.setLocation(iXOffSet+pt.x,iYOffSet+pt.y+entryHeight);
				theTip.setVisible(true);
				g.dispose();
			}
			}
		}
		
		ToolTipCreator(VListContentPanel parent)
		{
			owner = parent;
			this.owner= parent;
		}
		
		Window theTip;
		boolean cancelled;
		VListContentPanel contentPanel;
		Frame parentFrame;
		String toolTipText;
		Point pt;
		int entryHeight;

	};
	
	/**
	 * Registers key, component, mouse and mouse-motion listeners. Each one checks m_contentUI
	 * before forwarding, so events that arrive before setModel are ignored apart from the tooltip
	 * and cursor bookkeeping.
	 */
	VListContentPanel()
	{
		addKeyListener (new KeyListener()
		{
			public void keyReleased (KeyEvent ke)
			{
			}

			public void keyTyped (KeyEvent ke)
			{
			}

			public void keyPressed(KeyEvent ke)
			{
				if (m_contentUI == null)
					return;

				// Ctrl+A selects everything and returns early, so the A key does not also start
				// type-down; other Ctrl combinations do nothing.
				if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0)
				{
					switch(ke.getKeyCode())
					{
						case KeyEvent.VK_A:
						{
							m_contentUI.selectAll();
							return;
						}					
					}
				}
				else
				{
					// Shift is not exclusive here: after the Shift+arrow handling, control still
					// reaches the type-down switch below, so Shift with a letter also starts
					// type-down.
					if ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)
					{
						switch(ke.getKeyCode())
						{
							case KeyEvent.VK_UP:
								m_contentUI.onShiftUpArrow();
								break;
							case KeyEvent.VK_DOWN:
								m_contentUI.onShiftDownArrow();
								break;
						}
					}

					// Only arrows with no modifiers set keyNavigation. The flag stays true until
					// someone calls setKeyNavigation(false).
					if (ke.getModifiers() == 0)
					{
						switch(ke.getKeyCode())
						{
							case KeyEvent.VK_LEFT:
							{
								keyNavigation = true;
								m_contentUI.onLeftArrow();
								break;
							}
							case KeyEvent.VK_RIGHT:
							{
								keyNavigation = true;
								m_contentUI.onRightArrow();
								break;
							}
							case KeyEvent.VK_UP:
							{
								keyNavigation = true;
								m_contentUI.onUpArrow();
								break;
							}
							case KeyEvent.VK_DOWN:
							{
								keyNavigation = true;
								m_contentUI.onDownArrow();
								break;
							}
						}
					}
					
					// Any digit or letter without Ctrl, even with Shift or Alt, starts type-down
					// on the status bar. The parent must be a VList, or the cast throws
					// ClassCastException.
					switch(ke.getKeyCode())
					{
						case KeyEvent.VK_0:
						case KeyEvent.VK_1:
						case KeyEvent.VK_2:
						case KeyEvent.VK_3:
						case KeyEvent.VK_4:
						case KeyEvent.VK_5:
						case KeyEvent.VK_6:
						case KeyEvent.VK_7:
						case KeyEvent.VK_8:
						case KeyEvent.VK_9:
						case KeyEvent.VK_NUMPAD0:
						case KeyEvent.VK_NUMPAD1:
						case KeyEvent.VK_NUMPAD2:
						case KeyEvent.VK_NUMPAD3:
						case KeyEvent.VK_NUMPAD4:
						case KeyEvent.VK_NUMPAD5:
						case KeyEvent.VK_NUMPAD6:
						case KeyEvent.VK_NUMPAD7:
						case KeyEvent.VK_NUMPAD8:
						case KeyEvent.VK_NUMPAD9:
						case KeyEvent.VK_A:
						case KeyEvent.VK_B:
						case KeyEvent.VK_C:
						case KeyEvent.VK_D:
						case KeyEvent.VK_E:
						case KeyEvent.VK_F:
						case KeyEvent.VK_G:
						case KeyEvent.VK_H:
						case KeyEvent.VK_I:
						case KeyEvent.VK_J:
						case KeyEvent.VK_K:
						case KeyEvent.VK_L:
						case KeyEvent.VK_M:
						case KeyEvent.VK_N:
						case KeyEvent.VK_O:
						case KeyEvent.VK_P:
						case KeyEvent.VK_Q:
						case KeyEvent.VK_R:
						case KeyEvent.VK_S:
						case KeyEvent.VK_T:
						case KeyEvent.VK_U:
						case KeyEvent.VK_V:
						case KeyEvent.VK_W:
						case KeyEvent.VK_X:
						case KeyEvent.VK_Y:
						case KeyEvent.VK_Z:
						{
							VList li = (VList) getParent();
							li.getStatusBar().startTypeDown();
							break;
						}
					}
				}
			}
		});
		
		addComponentListener(new ComponentListener()
		{
			public void componentResized (ComponentEvent ce)
			{
				if (m_contentUI != null)
					m_contentUI.onComponentResized (ce);
			}
			
			public void componentMoved (ComponentEvent ce)
			{
			}
			
			public void componentHidden (ComponentEvent ce)
			{
			}
			
			public void componentShown (ComponentEvent ce)
			{
			}
		});
		
		addMouseListener (new MouseListener()
		{
			// A non-null beforeResizeCursor means mouseMoved found the pointer over the width
			// hotspot, so the press starts a width drag. bFirstStretched true records that no
			// rubber-band line is drawn yet. The press is then forwarded and focus is taken.
			public void mousePressed (MouseEvent me)
			{
				clearToolTipCreator();
				if (m_contentUI != null)
				{
					if (beforeResizeCursor != null)
					{
						// set up the parameters to start the rubberbanding
						iLastX = getEntryWidth();
						iCurrentX = iLastX;
						bFirstStretched = true;
						bDoingWidthAdjust = true;
					}
					m_contentUI.onMousePressed (me);	
					ensureListHasFocus();
				}
			}
			
			public void mouseReleased (MouseEvent me)
			{
				clearToolTipCreator();
				if (m_contentUI != null)
				{
					// If a line is on screen (bFirstStretched false), drawing it again in XOR mode
					// erases it before the new width is applied. A press with no in-bounds drag
					// leaves the width unchanged.
					if (bDoingWidthAdjust)
					{
						bDoingWidthAdjust = false;
						
						if (bFirstStretched == false)
						{
							Graphics g = getGraphics();
							if (g != null)
							{
								g.setXORMode(getBackground());
								g.drawLine(iCurrentX, 0, iCurrentX, getHeight());
								g.dispose();
							}
						
							// set the new width of the entry
							int iDiff = me.getX()-getContentUITopLeftX(); // have to subtract the left offset
							if (getEntryWidth() != iDiff)
							{
								if (iDiff < getMinimumEntryWidth())
									iDiff = getMinimumEntryWidth();
								else if (iDiff > getContentUIWidth()-1)  
									iDiff = getContentUIWidth()-1;  // -1 from the full rect width to keep at least 1 on screen
								setEntryWidth(iDiff);
							}
						}

						// Restores the cursor saved by mouseMoved and clears it, so the next press
						// does not start a resize unless the pointer returns to the hotspot.
						if (beforeResizeCursor != null)
						{
							setCursor(beforeResizeCursor);
							beforeResizeCursor = null;
						}
					}
					m_contentUI.onMouseReleased (me);
				}
			}

			public void mouseClicked (MouseEvent me)
			{
				clearToolTipCreator();
			}
			
			// Each enter, move or drag restarts the tooltip thread, so a tip appears only after
			// the pointer rests for 300 ms.
			public void mouseEntered (MouseEvent me)
			{
				resetToolTipCreator(me.getX(),me.getY());
			}
			
			public void mouseExited (MouseEvent me)
			{
				clearToolTipCreator();
			}
		});
		
		addMouseMotionListener (new MouseMotionListener()
		{
			public void mouseDragged (MouseEvent me)
			{
				resetToolTipCreator(me.getX(),me.getY());
				if (m_contentUI != null)
				{
					if (bDoingWidthAdjust)
					{
						// first check if we are out of bounds
						boolean bOutOfBound = false;
						
						// first check if we are beyond the minimum of the left edge
						if (me.getX() <= getContentUITopLeftX()+getMinimumEntryWidth())
							bOutOfBound = true;

						// check for right side
						if (me.getX() >= getContentUITopLeftX() + getContentUIWidth())
							bOutOfBound = true;

						// get the graphics object
						iLastX = iCurrentX;
						iCurrentX = me.getX();
						Graphics g = getGraphics();
						if (g != null)
						{
							g.setXORMode(getBackground());
							// bFirstStretched true means no line is on screen. Going out of bounds
							// while a line shows erases it at iLastX and marks none shown. Out of
							// bounds with none shown does nothing. The first in-bounds move draws
							// only the new line, and later moves erase the old one first. Drawing
							// the same XOR line twice restores the pixels.
							if (bOutOfBound == true && bFirstStretched == false)
							{
								// erase the last line and stop here
								g.drawLine(iLastX, 0, iLastX, getHeight());
								bFirstStretched = true;
								g.dispose();
								return;
							}
							else if (bOutOfBound == true)
							{
								// do nothing
								g.dispose();
								return;
							}
							else if (bFirstStretched)
								bFirstStretched = false;
							else	
								g.drawLine(iLastX, 0, iLastX, getHeight()); // erase the last line
							g.drawLine(iCurrentX, 0, iCurrentX, getHeight()); // draw the new line
							g.dispose();
						}
					}
					m_contentUI.onMouseDragged (me);
				}
			}
			
			// Shows the east-resize cursor within the hotspot width on either side of the entry's
			// right edge. With inset 0, width 160 and hotspot 2, x from 158 to 162 qualifies. The
			// earlier cursor is saved only once, so leaving the zone restores the original.
			public void mouseMoved (MouseEvent me)
			{
				resetToolTipCreator(me.getX(),me.getY());
				if (m_contentUI != null)
				{								
					// show the resize cursor while over the entry width hotspot
					if (getIsAdjustableEntryWidth())
					{
						int iEntryWidthAdjusterHotSpotWidth = getEntryWidthAdjusterHotSpotWidth();
	
						int iX = getContentUITopLeftX() + getEntryWidth();
						if (iX+iEntryWidthAdjusterHotSpotWidth >= me.getX() &&
							 iX-iEntryWidthAdjusterHotSpotWidth <= me.getX())
						{
							if (beforeResizeCursor == null)
							{
								beforeResizeCursor = getCursor();
								setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
							}
						}
						else
						// check if we are outside of the interest area
						{
							if (beforeResizeCursor != null)
							{
								setCursor(beforeResizeCursor);
								beforeResizeCursor = null;
							}
						}
					}
					m_contentUI.onMouseMoved (me);
				}
			}
		});
	}
	
	public boolean isKeyNavigation() 
	{
		return keyNavigation;
	}

	public void setKeyNavigation(boolean keyNavigation) 
	{
		this.keyNavigation = keyNavigation;
	}
	
	
	public void setShell (Shell shell)
	{
		m_shell = shell;
	}
	
	public Shell getShell()
	{
		return m_shell;
	}
	
	/**
	 * Reuses the current UI when it is already the right class and only passes the new model. A
	 * Virtual model gets SListContentUI and a Browser model gets BListContentUI. An Indexed model,
	 * and any other model including null, gets IListContentUI. A forced browser UI skips the first
	 * two checks and gives BListContentUI.
	 */
	public void setModel (ObjectEntryEnumeration model)
	{
		VListContentUI oldUI = m_contentUI;
		boolean bCleanedUp = true;
		if (bForceBrowserUI == false && model instanceof IndexedObjectEntryEnumeration)
		{
			if (m_contentUI == null || !(m_contentUI instanceof IListContentUI))
			{
				m_contentUI = new IListContentUI();
				bCleanedUp = false;
			}
		}
		else if (bForceBrowserUI == false && model instanceof VirtualObjectEntryEnumeration)
		{
			if (m_contentUI == null || !(m_contentUI instanceof SListContentUI))
			{
				m_contentUI = new SListContentUI();
				bCleanedUp = false;
			}
		}
		else if (model instanceof BrowserObjectEntryEnumeration)
		{
			if (m_contentUI == null || !(m_contentUI instanceof BListContentUI))
			{
				m_contentUI = new BListContentUI();
				bCleanedUp = false;
			}
		}
		else 
		{
			if (bForceBrowserUI == true)
			{
				if (m_contentUI == null || !(m_contentUI instanceof BListContentUI))
				{
					m_contentUI = new BListContentUI();
					bCleanedUp = false;
				}
			}
			else if (m_contentUI == null || !(m_contentUI instanceof IListContentUI))
			{
				m_contentUI = new IListContentUI();
				bCleanedUp = false;
			}			
		}
		
		if (bCleanedUp == false)
		{
			if (oldUI != null)
			{
				// When the UI is swapped, the old one is cleaned up and loses the saved listeners.
				// The new one is then given this component before its model, followed by the saved
				// selection mode and listeners.
				oldUI.cleanUp();
				
				// remove the listeners from the old ui
				Enumeration iter = m_vSavedListSelectionListeners.elements();
				while (iter.hasMoreElements())
				{
					oldUI.removeListSelectionListener((ListSelectionListener)iter.nextElement());
				}
			}
			m_contentUI.setComponent (this);
			m_contentUI.setModel (model);
			m_contentUI.setSelectionMode (m_iSavedSelectionMode);
			
			// set the listeners on the new ui
			Enumeration iter = m_vSavedListSelectionListeners.elements();
			while (iter.hasMoreElements())
			{
				ListSelectionListener list = (ListSelectionListener)iter.nextElement();
				m_contentUI.addListSelectionListener (list);
			}
		}
		else
			m_contentUI.setModel (model);
	}

	public boolean isModelEmpty ()
	{
		if (m_contentUI == null)
			return true;
		
		return m_contentUI.isModelEmpty ();
	}
	
	public boolean isCellWidthAdjustmentActive()
	{
		return bDoingWidthAdjust;
	}
	
	/**
	 * Returns -1 before any model is set, which callers can tell apart from a count of zero.
	 */
	public int getCount()
	{
		if (m_contentUI == null)
			return -1;
			
		return m_contentUI.getCount();
	}
	
	public void setGlobalEntries(ObjectEntry[] entriesToBePassedOntoRenderer)
	{
		globalEntries = entriesToBePassedOntoRenderer;
		
		if (m_contentUI != null)
			m_contentUI.setGlobalEntries(globalEntries);
	}
	
	public ObjectEntry[] getGlobalEntries()
	{
		return globalEntries;
	}
	
	public void setCellRenderer (VListCellRenderer renderer)
	{
		m_renderer = renderer;
	}
	
	public VListCellRenderer getCellRenderer()
	{
		return m_renderer;
	}
	
	/**
	 * Unlike its neighbours this has no null check, so it must not be called before setModel.
	 */
	public ObjectEntry locationToObject (Point p)
	{
		return m_contentUI.locationToObject (p);
	}
	
	/**
	 * Listeners are also saved in m_vSavedListSelectionListeners so that setModel can move them to
	 * a replacement UI. Adding the same listener twice saves it twice.
	 */
	public synchronized void addListSelectionListener (ListSelectionListener lsListener)
	{
		if (m_contentUI != null)
			m_contentUI.addListSelectionListener (lsListener);
		m_vSavedListSelectionListeners.add (lsListener);
	}
	
	public synchronized void removeListSelectionListener (ListSelectionListener lsListener)
	{
		if (m_contentUI != null)
			m_contentUI.removeListSelectionListener (lsListener);
		m_vSavedListSelectionListeners.remove (lsListener);
	}
	
	public ObjectEntry getSelectedObject()
	{
		if (m_contentUI != null)
			return m_contentUI.getSelectedObject();
			
		return null;
	}
	
	public ObjectEntryCollection getSelectedObjects()
	{	
		if (m_contentUI != null)
			return m_contentUI.getSelectedObjects();
			
		// Returns an empty collection rather than null, so callers can iterate without checking.
		return new DefaultObjectEntryCollection (new ObjectEntry[0]);
	}
	
	public SelectionInfo getSelectionInfoBeforeRefresh ()
	{
		if (m_contentUI != null)
			return m_contentUI.getSelectionInfoBeforeRefresh();
			
		return null;
	}
	
	public boolean setSelectedObjectsAfterRefresh (SelectionInfo selInfo)
	{
		if (m_contentUI != null)
			return m_contentUI.setSelectedObjectsAfterRefresh (selInfo);
		
		return false;
	}
	
	public void setSelectedObjects (ObjectEntryCollection entries)
	{
		if (m_contentUI != null)
			m_contentUI.setSelectedObjects (entries);
	}
	
	public void addSelectedObjects (ObjectEntryCollection entries)
	{
		if (m_contentUI != null)
			m_contentUI.addSelectedObjects(entries);
	}
	
	public void clearSelection()
	{
		if (m_contentUI != null)
			m_contentUI.clearSelection();
	}
	
	public void selectAll()
	{
		if (m_contentUI != null)
			m_contentUI.selectAll();
	}
	
	public void ensureObjectIsVisible (ObjectEntry entry)
	{
		if (m_contentUI != null)
			m_contentUI.ensureObjectIsVisible(entry);
	}
	
	/**
	 * The mode is saved first, so a UI created later by setModel starts with it. The default is
	 * MULTIPLE_INTERVAL_SELECTION.
	 */
	public void setSelectionMode (int iMode)
	{
		m_iSavedSelectionMode = iMode;
		if (m_contentUI != null)
			m_contentUI.setSelectionMode (iMode);
	}
	
	public int getSelectionMode()
	{
		if (m_contentUI != null)
			return m_contentUI.getSelectionMode();
		else
			return m_iSavedSelectionMode;
	}
	
	public void setEntryWidth (int iWidth)
	{
		m_iEntryWidth = iWidth;
		if (m_contentUI != null)
			m_contentUI.entryMetricsChanged();
	}
	
	public int getEntryWidth()
	{
		return m_iEntryWidth;
	}
	
	public void setEntryHeight (int iHeight)
	{
		m_iEntryHeight = iHeight;
		if (m_contentUI != null)
			m_contentUI.entryMetricsChanged();
	}
	
	public int getEntryHeight()
	{
		return m_iEntryHeight;
	}
	
	/**
	 * Starts at 18 and grows to the tallest icon height plus 2. For example, icons 16 and 24
	 * pixels high give 26, and with no shell the result stays 18. entries must not be null, and
	 * unlike setEntryHeight this does not call entryMetricsChanged.
	 */
	public void setEntryHeightFromEntries (ObjectEntry [] entries)
	{
		m_iEntryHeight = 18;
		if (entries.length != 0 && getShell() != null)
		{
			int iEntryLength = entries.length;
			for (int i = 0; i < iEntryLength; i++)
			{
				Icon icon = getDisplayIconForObject (entries[i]);
				if (icon != null)
				{
					int iHeight = icon.getIconHeight() + 2;
					if (m_iEntryHeight < iHeight)
						m_iEntryHeight = iHeight;
				}
			}
		}
	}
	
	/**
	 * Starts at 160 and widens to the widest display name in the panel's font; a 200-pixel name
	 * gives 200. Without a Graphics object the width stays 160, and the content UI is not
	 * notified.
	 */
	public void setEntryWidthFromEntries (ObjectEntry [] entries)
	{
		m_iEntryWidth = 160;
		Graphics g = getGraphics();
		if (g != null)
		{
			FontMetrics fm = g.getFontMetrics();
			if (fm != null && entries != null)
			{
				int iEntryLength = entries.length;
				for (int i = 0; i < iEntryLength; i++)
				{
					int iWidth = fm.stringWidth (getDisplayNameForObject (entries[i]));
					if (iWidth > m_iEntryWidth)
						m_iEntryWidth = iWidth;
				}
			}
		}
	}
	
	/**
	 * For example, a panel 400 pixels wide with left and right insets of 0 gives 400. The drag
	 * code uses this value as its right limit.
	 */
	public int getContentUIWidth()
	{
		return getWidth() - (m_contentInsets.left + m_contentInsets.right);
	}

	public int getContentUIHeight()
	{
		return getHeight() - (m_contentInsets.top + m_contentInsets.bottom);
	}

	public int getContentUITopLeftX()
	{
		return m_contentInsets.left;
	}

	public int getContentUITopLeftY()
	{
		return m_contentInsets.top;
	}

	public void setEntryWidthAdjusterHotSpotWidth (int iAdjusterAreaWidth)
	{
		m_iEntryWidthHotSpotWidth = iAdjusterAreaWidth;
	}
	
	public int getEntryWidthAdjusterHotSpotWidth ()
	{
		return m_iEntryWidthHotSpotWidth;
	}
	
	public void setMinimumEntryWidth (int iWidth)
	{
		m_iMinimumEntryWidth = iWidth;
	}
	
	public int getMinimumEntryWidth()
	{
		return m_iMinimumEntryWidth;
	}
	
	/**
	 * Returns a copy, so changing the result does not change the panel's insets.
	 */
	public Insets getContentInsets()
	{
		return new Insets(m_contentInsets.top, m_contentInsets.left, 
							m_contentInsets.bottom, m_contentInsets.right);
	}
	
	/**
	 * Negative sides are clamped to 0 in the caller's own Insets object, which is then kept
	 * without copying. The method returns a copy of the previous insets and does not repaint.
	 */
	public Insets setContentInsets (Insets insets)
	{
		int iMinTop = 0;
		int iMinBottom = 0;
		
		if (insets.top < iMinTop)
			insets.top = iMinTop;

		if (insets.bottom < iMinBottom)
			insets.bottom = iMinBottom;

		if (insets.left < 0)
			insets.left = 0;

		if (insets.right < 0)
			insets.right = 0;

		// save the current presets
		Insets oldInsets = new Insets(m_contentInsets.top, m_contentInsets.left, 
												m_contentInsets.bottom, m_contentInsets.right);
		
		// store the new insets
		m_contentInsets = insets;
	
		return oldInsets;
	}
	
	public boolean getIsAdjustableEntryWidth()
	{
		return m_bAdjustableEntryWidth;
	}
	
	public void setIsAdjustableEntryWidth (boolean bAdjustable)
	{
		// Passing the current insets back in only clamps them again.
		m_bAdjustableEntryWidth = bAdjustable;
		
		setContentInsets (m_contentInsets);
	}
	
	public void moveTo (int iIndex)
	{
		if (m_contentUI != null)
			m_contentUI.moveTo (iIndex);
	}

	public void moveTo (String sToMatch)
	{
		if (m_contentUI != null)
			m_contentUI.moveTo (sToMatch);
	}
	
	public void setBusy(boolean b)
	{
		// notify the activity 
		if (m_activitySnapin != null)
			m_activitySnapin.setBusy (b);
	}
	
	public void setDisplaySelectionOnlyIfFocus (boolean bShowSelectionOnlyIfFocus)
	{
		this.bShowSelectionOnlyIfFocus = bShowSelectionOnlyIfFocus;
	}
	
	public void forceBrowserUI (boolean bForceBrowserUI)
	{
		this.bForceBrowserUI = bForceBrowserUI;
	}
	
	public boolean getDisplaySelectionOnlyIfFocus ()
	{
		return bShowSelectionOnlyIfFocus;
	}
	
	public void setVListEntryTextSnapin(VListEntryTextSnapin snapin)
	{
		m_nameSnapin = snapin;
	}
	
	public void setVListActivitySnapin(VListActivitySnapin snapin)
	{
		m_activitySnapin = snapin;
	}
	
	// the tooltip snapin supplies the text of the tooltip shown
	// as the user hovers the mouse over a cell
	public void setVListToolTipSnapin(VListToolTipSnapin toolTipSnapin)
	{
		// Clearing the cached frame makes the next tooltip search the parent chain again.
		m_toolTipSnapin = toolTipSnapin;
		m_parentFrame = null;
	}

	/**
	 * The name snapin takes precedence, then the shell's display name, then the entry's own name.
	 */
	public String getDisplayNameForObject (ObjectEntry entry)
	{
		if (m_nameSnapin == null)
		{
			if (m_shell == null)
				return entry.getName();
			else
				return m_shell.getDisplayName (entry);
		}
		else
			return m_nameSnapin.getName(entry);
	}
	
	public Icon getDisplayIconForObject(ObjectEntry entry)
	{
		if (m_shell == null)
			return null;
		else
			return m_shell.getDisplayIcon(entry);
	}

	/**
	 * These defaults apply until the setters or the FromEntries methods change them.
	 */
	private int m_iEntryWidth = 160;
	private int m_iEntryHeight = 18;
	private int m_iEntryWidthHotSpotWidth = 2;
	private int m_iMinimumEntryWidth = 15;
	private Insets m_contentInsets = new Insets (5, 0, 6, 0);	
	private boolean m_bAdjustableEntryWidth = true;
	private VListCellRenderer m_renderer = new DefaultVListCellRenderer();
	private Shell m_shell;
	private boolean m_bHasFocus = false;
	private VListEntryTextSnapin m_nameSnapin;
	private VListActivitySnapin m_activitySnapin;
	private VListToolTipSnapin m_toolTipSnapin;
	private ToolTipCreator m_toolTipCreator;
	private Frame m_parentFrame;
	
	private VListContentUI m_contentUI;
	private Array m_vSavedListSelectionListeners = new Array();
	private int m_iSavedSelectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	
	/**
	 * Rubber-band state shared by the press, drag and release handlers: the last and current line
	 * x positions, whether no line is drawn yet, and whether a width drag is active.
	 */
	private int iLastX, iCurrentX;
	private boolean bFirstStretched;
	private boolean bDoingWidthAdjust;
	/**
	 * Holds the cursor from before the resize cursor was shown; it is null whenever the pointer is
	 * outside the hotspot.
	 */
	private Cursor beforeResizeCursor;

	boolean keyNavigation = false;
	
	public static final int ExtraElementsInBlockSize = 2;
	ObjectEntry [] globalEntries;
	boolean bShowSelectionOnlyIfFocus = true;
	boolean bForceBrowserUI=false;

	/**
	 * The content UI paints first. Then each non-zero inset strip is filled with the background so
	 * nothing painted into the margins stays visible. For example, with bottom inset 6 and height
	 * 300, the fill starts at y 294.
	 */
	public void paintComponent (Graphics g)
	{	
		if (m_contentUI != null)
		{
			// request focus again while the shell reports focus state 1
			if (m_bHasFocus && 
				(m_shell != null && m_shell.getFocusState() == 1))
				requestFocus();
			
			m_contentUI.paintContent (g);
			
			g.setColor(getBackground());
			if (m_contentInsets.top != 0)
			{
				g.fillRect (0, 0, getWidth(), getContentUITopLeftY());
			}

			if (m_contentInsets.bottom != 0)
			{
				g.fillRect (0, getHeight()-m_contentInsets.bottom, getWidth(), getHeight());
			}

			if (m_contentInsets.left != 0)
			{
				g.fillRect (0, 0, m_contentInsets.left, getHeight());
			}

			if (m_contentInsets.right != 0)
			{
				g.fillRect (getWidth()-m_contentInsets.right, 0, getWidth(), getHeight());
			}
		}
		else
			super.paintComponent(g);
	}
	
	/**
	 * Requests focus when the panel lacks it, and requests it again whenever the shell's
	 * getFocusState returns 1, even if the panel already has focus.
	 */
	public void ensureListHasFocus()
	{
		if (m_bHasFocus == false)
		{
			// we dont have focus yet
			requestFocus();
		}

		// also request focus while the shell reports focus state 1
		if (m_shell != null && m_shell.getFocusState() == 1)
			requestFocus();
	}
	
	public boolean doesListHaveFocus()
	{
		return m_bHasFocus;
	}

	// called by the mouseEntered, mouseDragged and mouseMoved methods
	private void resetToolTipCreator (int x, int y)
	{
		// clear the old one
		clearToolTipCreator();

		// check if we have a snapin and a contentUI
		if (m_contentUI != null && m_toolTipSnapin != null)
		{
			// check if we are in an entry cell
			ObjectEntry entry = m_contentUI.locationToObject (new Point(x,y));
			
			// A null entry means the pointer is not over a cell, so no thread is started.
			if (entry != null)
			{
				// call our tooltip snapin
				String sToolTip = m_toolTipSnapin.getToolTipText(entry);
				if (sToolTip != null && sToolTip.length() != 0)
				{
					// The enclosing Frame is found once and cached until setVListToolTipSnapin
					// clears it; with no Frame ancestor, no tooltip is shown.
					if (m_parentFrame == null)
					{
						Component comp = this;
						while (comp != null)
						{
							if (comp instanceof Frame)
							{
								m_parentFrame = (Frame)comp;
								break;
							}
							comp = comp.getParent();
						}
					}
				
					if (m_parentFrame != null)
					{
						// create a tooltip creator
						m_toolTipCreator = new ToolTipCreator(this);
						m_toolTipCreator.setEntryHeight(getEntryHeight());
						m_toolTipCreator.setContentPanel(this);
						m_toolTipCreator.setParentFrame(m_parentFrame);
						m_toolTipCreator.setToolTipLocation(x,y);
						m_toolTipCreator.setToolTipText(sToolTip);
						m_toolTipCreator.start();
					}
				}
			}
		}
	}

	// if a toolTipCreator exists then end it
	private void clearToolTipCreator()
	{
		// destroyToolTip sets the cancel flag before interrupt cuts the sleep short, so the woken
		// thread returns without showing a tip. The reference is then dropped, so a later call
		// starts a fresh thread.
		if (m_toolTipCreator != null)
		{
			m_toolTipCreator.destroyToolTip();
			m_toolTipCreator.interrupt();
			m_toolTipCreator = null;
		}
	}
}
