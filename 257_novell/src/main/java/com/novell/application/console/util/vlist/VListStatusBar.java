package com.novell.application.console.util.vlist;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * <P>
 * Class that defines the status bar of the virtual list.
 * The status bar has a required item and optional items.
 * The required item is the scroll bar.
 * The optional items are the count of contained items and
 * an indication of whether filter is applied.
 * The optional items can be enabled and disabled.
 * The count of contained items has a description next to it, and
 * this description is localized.
 */
public class VListStatusBar extends JComponent implements ComponentListener
{
	/** Indicate unknown filtered state. */
	public static final int FilterStateUnknown = 0;
	/** Indicate filtered state. */
	public static final int FilterStateFiltered = 1;
	/** Indicate unfiltered state. */
	public static final int FilterStateUnFiltered = 2;
	/** Value of container count that indicates count is not known. */
	public static final int UnknownCount = -1;
	// Value of whether an item is "filtered" or not
	int m_filteredState = FilterStateUnknown;
	// Image that displays filtered
	ImageIcon m_filteredIcon;
	// Image that displays unfiltered
	ImageIcon m_unFilteredIcon;
	// Image that displays unknown filtered state
	ImageIcon m_filteredUnknownIcon;
	// Number of items in container
	NonTraverseLabel m_containerCount = new NonTraverseLabel();
	int m_iCount = UnknownCount;
	// Text field used for "type-down"
	JTextField m_typeDown;
	// Scroll bar component displayed in status bar
	JComponent m_theScrollBar;
	// Virtual list content panel associated with status bar
	VListContentPanel m_contentPanel;
	// Preferred size of type-down component
	Dimension m_dimTypeDownPreferredSize;
	// Empty scroll bar component used when no scroll bar is set.
	NonTraverseLabel m_emptyScrollBar = new NonTraverseLabel();
	NonTraverseLabel m_filterIndicator;
	boolean m_bCountEnabled = true;
	boolean m_bFilterEnabled = true;
	// Boolean that says whether "type-down" component is shown in status bar or not 
	boolean m_bTypeDownOn = false;
	// Boolean that says whether count component is shown in status bar or not 
	boolean m_bCountOn = false;
	// Boolean that says whether filter indicator component is shown in status bar or not 
	boolean m_bFilteredOn = true;
	// Description of count of items
	String m_strCountDescription;
	// Name of image file to use for filtered
	String m_strFilteredImagePath = VListConstants.VListFilterStateFilteredImage;
	// Name of image file to use for unfiltered
	String m_strUnFilteredImagePath = VListConstants.VListFilterStateUnFilteredImage;
	// Name of image file to use for unknown filtered state
	String m_strUnknownFilteredImagePath = VListConstants.VListFilterStateUnknownImage;
	// Tooltip text used for type-down display
	String m_strTypeDownToolTip;
	// Tooltip text used for container count
	String m_strContainerCountToolTip;
	// Tooltip text used for filter indicator
	String m_strFilterIndicatorToolTip;
	// Grid location of scroll bar
	int m_iScrollBarX;
	// Grid width of scroll bar
	int m_iScrollBarWidth = 5;
	// Grid location of count
	int m_iCountX = 5;
	// Grid width of count
	int m_iCountWidth = 2;
	// Grid location of filter indicator
	int m_iFilteredX = 7;
	// Grid width of filter indicator
	int m_iFilteredWidth = 1;
	// Grid location of type-down component
	int m_iTypeDownX = 5;
	// Grid width of type-down component
	int m_iTypeDownWidth = 3;
	// Initial columns for type-down component
	int m_iTypeDownInitialColumns = 10;
	// Layout manager used in panel.
	GridBagLayout gbl = new GridBagLayout();
	// Constraint used to position count item.
	GridBagConstraints m_countConstraints = new GridBagConstraints();
	// Constraint used to position Filtered item.
	GridBagConstraints m_filterConstraints = new GridBagConstraints();
	// Constraint used to position scroll bar.
	GridBagConstraints m_scrollBarConstraints = new GridBagConstraints();
	// Constraint used to position type-down component.
	GridBagConstraints m_typeDownConstraints = new GridBagConstraints();

	/**
	* VListStatusBar constructor.
	* @param contentPanel Content panel associated with the status bar.
	*/
	public VListStatusBar(VListContentPanel contentPanel)
	{
		// Without a resource bundle only the count text is set: tooltips stay null and the grid
		// positions keep their field defaults.
		if (VList.res==null)
		{
			m_strCountDescription = " items";
		}
		else
		{
			m_strCountDescription = (String)VList.res.getObject("VListItemKnownCountDescription");
			m_strTypeDownToolTip = (String)VList.res.getObject("VListTypeDownToolTip");
			m_strContainerCountToolTip = (String)VList.res.getObject("VListCountToolTip");
			m_strFilterIndicatorToolTip = (String)VList.res.getObject("VListFilteredToolTip");
			// Each value is unboxed from the bundle, so a key missing from it, or holding
			// something other than an Integer, makes the constructor throw.
			m_iScrollBarX = (Integer)VList.res.getObject("VListStatusBarScrollBarX");
			m_iScrollBarWidth = (Integer)VList.res.getObject("VListStatusBarScrollBarWidth");
			m_iCountX = (Integer)VList.res.getObject("VListStatusBarCountX");
			m_iCountWidth = (Integer)VList.res.getObject("VListStatusBarCountWidth");
			m_iFilteredX = (Integer)VList.res.getObject("VListStatusBarFilteredX");
			m_iFilteredWidth = (Integer)VList.res.getObject("VListStatusBarFilteredWidth");
			m_iTypeDownX = (Integer)VList.res.getObject("VListStatusBarTypeDownX");
			m_iTypeDownWidth = (Integer)VList.res.getObject("VListStatusBarTypeDownWidth");
			m_iTypeDownInitialColumns = (Integer)VList.res.getObject("VListStatusBarTypeDownInitialColumns");
		}
		// Get the preferred size of type-down component that will be used while typing
		m_typeDown = new JTextField(m_iTypeDownInitialColumns);
		// Captured once, before any sizing, so startTypeDown can copy it and clamp the copy
		// without changing this stored value.
		m_dimTypeDownPreferredSize = m_typeDown.getPreferredSize();
		addComponentListener(this);
		m_contentPanel = contentPanel;
		m_filteredIcon = GetIcon(m_strFilteredImagePath);
		m_unFilteredIcon = GetIcon(m_strUnFilteredImagePath);
		m_filteredUnknownIcon = GetIcon(m_strUnknownFilteredImagePath);
		m_filterIndicator = new NonTraverseLabel(m_filteredUnknownIcon);
		// Set the constraints according to how the components should be placed in the grid
		m_countConstraints.gridx = m_iCountX;
		m_countConstraints.gridy = 0;
		m_countConstraints.gridwidth = m_iCountWidth;
		m_countConstraints.gridheight = 1;
		m_countConstraints.fill = GridBagConstraints.NONE;
		m_countConstraints.ipadx = 0;
		m_countConstraints.ipady = 0;
		m_countConstraints.insets = new Insets(0, 3, 0, 3);
		m_countConstraints.anchor = GridBagConstraints.WEST;
		m_countConstraints.weightx = 0;
		m_countConstraints.weighty = 0;
		gbl.setConstraints(m_containerCount, m_countConstraints);
		m_filterConstraints.gridx = m_iFilteredX;
		m_filterConstraints.gridy = 0;
		m_filterConstraints.gridwidth = m_iFilteredWidth;
		m_filterConstraints.gridheight = 1;
		m_filterConstraints.fill = GridBagConstraints.NONE;
		m_filterConstraints.ipadx = 0;
		m_filterConstraints.ipady = 0;
		m_filterConstraints.insets = new Insets(0, 3, 0, 3);
		m_filterConstraints.anchor = GridBagConstraints.WEST;
		m_filterConstraints.weightx = 0;
		gbl.setConstraints(m_filterIndicator, m_filterConstraints);
		// With the defaults the type-down field spans columns 5 to 7, exactly the cells of the
		// count (5-6) and the filter indicator (7), so it can take their place.
		m_typeDownConstraints.gridx = m_iTypeDownX;
		m_typeDownConstraints.gridy = 0;
		m_typeDownConstraints.gridwidth = m_iTypeDownWidth;
		m_typeDownConstraints.gridheight = 1;
		m_typeDownConstraints.fill = GridBagConstraints.NONE;
		m_typeDownConstraints.ipadx = 0;
		m_typeDownConstraints.ipady = 0;
		m_typeDownConstraints.insets = new Insets(0, 3, 0, 3);
		m_typeDownConstraints.anchor = GridBagConstraints.WEST;
		m_typeDownConstraints.weightx = 0;
		gbl.setConstraints(m_typeDown, m_typeDownConstraints);
		// The placeholder starts in the scroll bar cell; addScrollBar and removeScrollBar compare
		// against it by identity to tell whether a real bar is present.
		m_theScrollBar = m_emptyScrollBar;
		m_scrollBarConstraints.gridx = m_iScrollBarX;
		m_scrollBarConstraints.gridy = 0;
		m_scrollBarConstraints.gridwidth = m_iScrollBarWidth;
		m_scrollBarConstraints.gridheight = 1;
		// Make scroll bar fill horizontally so when window extends, scroll bar will fill all space.
		m_scrollBarConstraints.fill = GridBagConstraints.HORIZONTAL;
		m_scrollBarConstraints.ipadx = 0;
		m_scrollBarConstraints.ipady = 0;
		m_scrollBarConstraints.insets = new Insets(0, 0, 0, 3);
		m_scrollBarConstraints.anchor = GridBagConstraints.WEST;
		// Only the scroll bar has a nonzero weightx, so all extra width goes to it; count, filter
		// and type-down keep their preferred widths.
		m_scrollBarConstraints.weightx = 1;
		m_scrollBarConstraints.weighty = 1;
		gbl.setConstraints(m_theScrollBar, m_scrollBarConstraints);
		if (m_strTypeDownToolTip != null)
			m_typeDown.setToolTipText(m_strTypeDownToolTip);
		if (m_strContainerCountToolTip != null)
			m_containerCount.setToolTipText(m_strContainerCountToolTip);
		if (m_strFilterIndicatorToolTip != null)
			m_filterIndicator.setToolTipText(m_strFilterIndicatorToolTip);
		setLayout(gbl);
		// Matches the initial flags: m_bFilteredOn is true and m_bCountOn false, so only the
		// indicator is added. Each flag must always say whether its component should be a child.
		add(m_theScrollBar);
		add(m_filterIndicator);
		// Add key listener to detect Enter and Escape keys.
		// Enter will move to the matching item and Escape will cancel "type-down".
		m_typeDown.addKeyListener(
			new KeyListener()
			{
				public void keyPressed(KeyEvent evt)
				{
					if (m_bTypeDownOn)
					{
						// If key is enter or escape, done typing
						if (evt.getKeyCode()==KeyEvent.VK_ESCAPE || evt.getKeyCode()==KeyEvent.VK_ENTER)
						{
							// The text is read before it is cleared, because it is needed for the
							// search below.
							String strText = m_typeDown.getText();
							m_typeDown.setText("");
							// Moving focus away also fires focusLost, which may call endTypeDown
							// too; its m_bTypeDownOn guard makes the second call do nothing.
							m_contentPanel.requestFocus();
							// If enter pressed and the text is not empty, do "type-down" search
							if (strText.length() != 0 && evt.getKeyCode() != KeyEvent.VK_ESCAPE)
								m_contentPanel.moveTo(strText);
							endTypeDown();
						}
					}
				}
	
				public void keyReleased(KeyEvent evt)
				{
				}
	
				public void keyTyped(KeyEvent evt)
				{
				}
			}
		);
		// Add focus listener. On focus lost, end "type-down" mode.
		m_typeDown.addFocusListener(
			new FocusListener()
			{      
				public void focusGained(FocusEvent evt)
				{
				}

				public void focusLost( FocusEvent evt )
				{
					if (m_bTypeDownOn)
						endTypeDown();	
				}
			}
		);
	}

	/**
	* Display the container count.
	* @param iCount Number of items in container.
	*/
	private void displayCount(int iCount)
	{
		// An unknown count shows empty text. ValidateComponents also takes the label out when
		// m_iCount is unknown.
		if (iCount == UnknownCount)
			m_containerCount.setText("");
		else
			m_containerCount.setText(String.valueOf(iCount) + m_strCountDescription);
		ValidateComponents();
	}

	/**
	* Set the number of items in the container being displayed.
	* @param iCount Count of items in container.
	*/
	public void setCount(int iCount)
	{
		// The count is kept even while display is disabled, so enableCount(true) can show it
		// again.
		m_iCount = iCount;
		if (m_bCountEnabled)
			displayCount(m_iCount);
		else
			// Display with unknown count
			displayCount(UnknownCount);
	}

	/**
	* Enable or disable the display of the count of items.
	* @param bEnabled True to enable. False to disable.
	*/
	public void enableCount(boolean bEnabled)
	{
		if (m_bCountEnabled != bEnabled)
		{
			m_bCountEnabled = bEnabled;
			// If enabling, display count
			if (bEnabled)
				displayCount(m_iCount);
			else
			{
				// Display with unknown count
				displayCount(UnknownCount);
			}
		}
	}

	/**
	* Enable or disable the display of the filter indicator.
	* @param bEnabled True to enable. False to disable.
	*/
	public void enableFilterIndicator(boolean bEnabled)
	{
		if (m_bFilterEnabled != bEnabled)
		{
			m_bFilterEnabled = bEnabled;
			// If enabling, display filtered state
			if (bEnabled)
				setFiltered(m_filteredState);
			else
			{
				// Hide the filter indicator icon
				m_filterIndicator.setIcon(null);
			}
		}
	}

	/**
	* Set the filtered state indicator.
	* @param iFiltered State of the filter setting.
	*/
	public void setFiltered(int iFiltered)
	{
		// Any value other than Filtered or UnFiltered, including out-of-range ints, is stored as
		// FilterStateUnknown.
		if (iFiltered == FilterStateUnFiltered)
		{
			m_filterIndicator.setIcon(m_unFilteredIcon);
			m_filteredState = iFiltered;
		}
		else
		 if (iFiltered == FilterStateFiltered)
		{
			m_filterIndicator.setIcon(m_filteredIcon);
			m_filteredState = iFiltered;
		}
		else
		{
			m_filterIndicator.setIcon(m_filteredUnknownIcon);
			m_filteredState = FilterStateUnknown;
		}
		// While the indicator is disabled only the state is kept; the icon stays hidden.
		if (!m_bFilterEnabled)
			m_filterIndicator.setIcon(null);
	}

	/**
	* Remove scroll bar from status bar.
	*/
	public void removeScrollBar()
	{
		// If scroll bar on, remove it
		if (m_theScrollBar != m_emptyScrollBar)
		{
			remove(m_theScrollBar);
			// Replace with empty scroll bar
			m_theScrollBar = m_emptyScrollBar;
			// The placeholder goes back into the same grid cell, so the count and indicator
			// columns keep their places.
			gbl.setConstraints(m_theScrollBar, m_scrollBarConstraints);
			add(m_theScrollBar);
			validate();
			repaint();
			ValidateComponents();
		}
	}

	/**
	* Add scroll bar to status bar.
	*/
	public void addScrollBar(JComponent theScrollBar)
	{
		// If empty scroll bar on, remove it
		if (m_theScrollBar == m_emptyScrollBar)
		{
			// Only the placeholder is swapped out; if a real bar is already present this call does
			// nothing, so removeScrollBar must come first.
			remove(m_theScrollBar);
			// Replace empty scroll bar with new one
			m_theScrollBar = theScrollBar;
			gbl.setConstraints(m_theScrollBar, m_scrollBarConstraints);
			add(m_theScrollBar);
			validate();
			repaint();
			ValidateComponents();
		}
	}

	/**
	* Replace the count and filter indicator with the "type-down" component.
	* Then the user can enter a string of characters which will be used
	* to move to an item starting with the string of characters.
	* If it is already on, just give it focus.
	*/
	public void startTypeDown()
	{
		if (!m_bTypeDownOn)
		{
			// If count on, remove it
			if (m_bCountOn)
				remove(m_containerCount);
			// If filtered indicator on, remove it
			if (m_bFilteredOn)
				remove(m_filterIndicator);
			gbl.setConstraints(m_typeDown, m_typeDownConstraints);
			add(m_typeDown);
			Dimension dimTypeDownPreferredSize = new Dimension(m_dimTypeDownPreferredSize);
			// If type-down size is larger than status bar, make it just as large
			// as the status bar.
			if (dimTypeDownPreferredSize.width > getSize().width)
				dimTypeDownPreferredSize.width = getSize().width;
			m_typeDown.setMinimumSize(dimTypeDownPreferredSize);
			// Just set size to minimum setting
			m_typeDown.setSize(dimTypeDownPreferredSize);
			validate();
			repaint();
			m_typeDown.requestFocus();
			// Set last, so the key and focus listeners only act once the field is in place.
			m_bTypeDownOn = true;
		}
		else
			// Put focus on type-down component
			m_typeDown.requestFocus();
	}

	/**
	* Stop "type-down" mode by removing "type-down" component
	* from status panel. Restoring the filtered indicator and item count.
	*/
	public void endTypeDown()
	{
		if (m_bTypeDownOn)
		{
			m_typeDown.getPreferredSize();
			// Count and indicator come back only if they were showing when type-down started.
			remove(m_typeDown);
			// If count on, add it back
			if (m_bCountOn)
				add(m_containerCount);
			// If filtered indicator on, add it back
			if (m_bFilteredOn)
				add(m_filterIndicator);
			validate();
			repaint();
			m_bTypeDownOn = false;
		}
	}

	/**
	* Get the minimum size of the status bar.
	* @return Minimum size of status bar.
	*/
	public Dimension getMinimumSize()
	{
		// Minimum width is 5.
		Dimension theDimension = getPreferredSize();
		// A width of 5 lets the parent shrink the bar almost to nothing, while the height stays at
		// the preferred height.
		return new Dimension(5, theDimension.height);
	}

	/**
	* Get the maximum size of the status bar. This sets the max width to
	* Short.MAX_VALUE so the status bar can be stretched as much as possible.
	* @return Maximum size of status bar.
	*/
	public Dimension getMaximumSize()
	{
		Dimension theDimension = getPreferredSize();
		// The height is held at the preferred height, so only the width stretches.
		return new Dimension(Short.MAX_VALUE, theDimension.height);
	}

	/**
	* Get an image icon.
	* @param imageFile Name of image resource for icon.
	* @return Associated image icon, or null if the resource is not found.
	*/
	private ImageIcon GetIcon(String imageFile)
	{
		ImageIcon theIcon = null;
		Image theImage = null;
		// The name is resolved by Class.getResource, relative to this class's package unless it
		// starts with '/'. A missing resource gives a null icon, so the label shows no image.
		URL url = getClass().getResource(imageFile);
		if (url != null)
		{
			theImage = Toolkit.getDefaultToolkit().getImage(url);
			theIcon = new ImageIcon(theImage);
		}
		return theIcon;
	}

	public void componentHidden(ComponentEvent e)
	{
	}

	public void componentMoved(ComponentEvent e)
	{
	}

	public void componentShown(ComponentEvent e)
	{
	}

	public void componentResized(ComponentEvent e)
	{
		// Every resize checks again whether the count and indicator still fit beside the scroll
		// bar.
		ValidateComponents();
	}

	// When the size of the status bar changes, we check that the
	// scroll bar does not get too small. The count is turned off when
	// it takes a fifth or more of the status bar width (or is unknown),
	// and the filtered indicator when it takes a quarter or more;
	// otherwise they are turned back on. Without a scroll bar both
	// are shown whenever available.
	private void ValidateComponents()
	{
		boolean repaintStatusBar = false;
		int iMinWidth;
		if (m_theScrollBar == m_emptyScrollBar)
		{
			// If no count available, turn it off
			if (m_iCount == UnknownCount)
			{
				if (RemoveCountFromStatusBar())
					repaintStatusBar = true;
			}
			else
				// If count available, turn it on
				if (AddCountToStatusBar())
					repaintStatusBar = true;
			if (AddFilteredToStatusBar())
				repaintStatusBar = true;
		}
		else
		{
			// These are the sizes from the last layout. A component that is not showing keeps its
			// last bounds, and a label never laid out has width 0, so it is added as soon as there
			// is something to show.
			Dimension statusDimension = getSize();
			Dimension countDimension = m_containerCount.getSize();
			Dimension filteredDimension = m_filterIndicator.getSize();
			// Example: in a 400-pixel bar the count may stay only while narrower than 80 pixels,
			// and the indicator below uses 400 / 4 = 100.
			iMinWidth = statusDimension.width / 5;
			// If count is on and it is too large or unknown, turn it off
			if (m_bCountOn)
			{
				if ((countDimension.width >= iMinWidth || m_iCount == UnknownCount) && RemoveCountFromStatusBar())
					repaintStatusBar = true;
			}
			else
			{
				// Count is off, if it is small enough and there is a count to display
				if (countDimension.width < iMinWidth && m_iCount != UnknownCount)
				{
					if (AddCountToStatusBar())
						repaintStatusBar = true;
				}
			}
			iMinWidth = statusDimension.width / 4;
			// If filtered indicator is on and it is too large, turn it off
			if (m_bFilteredOn)
			{
				if (filteredDimension.width >= iMinWidth && RemoveFilteredFromStatusBar())
					repaintStatusBar = true;
			}
			else
			{
				// Filtered indicator is off, if it is small enough
				if (filteredDimension.width < iMinWidth)
				{
					if (AddFilteredToStatusBar())
						repaintStatusBar = true;
				}
			}
		}
		// Layout and repaint happen only when a component was actually added or removed.
		if (repaintStatusBar)
		{
			validate();
			repaint();
		}
	}

	/**
	 * The four helpers return true only when the child list changed, and calling one again does
	 * nothing, so ValidateComponents can call them freely.
	 */
	private boolean AddCountToStatusBar()
	{
		boolean bStatusBarModified = false;
		if (!m_bCountOn)
		{
			add(m_containerCount);
			m_bCountOn = true;
			bStatusBarModified = true;
		}
		return bStatusBarModified;
	}

	private boolean RemoveCountFromStatusBar()
	{
		boolean bStatusBarModified = false;
		if (m_bCountOn)
		{
			remove(m_containerCount);
			m_bCountOn = false;
			bStatusBarModified = true;
		}
		return bStatusBarModified;
	}

	private boolean AddFilteredToStatusBar()
	{
		boolean bStatusBarModified = false;
		if (!m_bFilteredOn)
		{
			add(m_filterIndicator);
			m_bFilteredOn = true;
			bStatusBarModified = true;
		}
		return bStatusBarModified;
	}

	private boolean RemoveFilteredFromStatusBar()
	{
		boolean bStatusBarModified = false;
		if (m_bFilteredOn)
		{
			remove(m_filterIndicator);
			m_bFilteredOn = false;
			bStatusBarModified = true;
		}
		return bStatusBarModified;
	}
}
