package com.novell.application.installwizard.objectselector;

import com.novell.application.console.shell.D;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.testing.C1Hooks;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * <P>Pick one or more ObjectEntry objects from the object store.</P>
 */
public final class ObjectEntrySelector extends JDialog implements KeyListener
{
	// used to indicate one of a single or multiple selections, or lists
	public static final int SINGLE_SELECTION    = 0;
	/**
	 * Any value other than SINGLE_SELECTION is treated as multiple selection when setSelectionMode
	 * picks the default title.
	 */
	public static final int MULTIPLE_SELECTION  = 2;

	/**
	 * DUAL_LIST shares the value 2 with MULTIPLE_SELECTION. Each group goes to its own setter, so
	 * values only need to differ within a group.
	 */
	public static final int SINGLE_LIST         = 1;
	public static final int DUAL_LIST           = 2;

	// used to indicate if a selection can be chosen from a single
	// or multiple contexts at a time.
	public static final int SINGLE_CONTEXT      = 1;
	public static final int MULTIPLE_CONTEXT    = 2;

	// used to indicate the type of federation support
	public static final int NO_FEDERATION       = 0;
	public static final int CHILD_FEDERATION    = 1;
	/**
	 * PARENT_FEDERATION and FULL_FEDERATION are package-private, so callers outside this package
	 * can name only NO_FEDERATION or CHILD_FEDERATION.
	 */
	static final int	    PARENT_FEDERATION   = 2;
	static final int	    FULL_FEDERATION     = 3;

	// used to indicate the navigation type on the contexts
	public static final int NO_NAVIGATION       = 0;
	public static final int UP_NAVIGATION       = 1;
	/**
	 * DOWN_NAVIGATION and FULL_NAVIGATION are package-private, but every constructor still sets
	 * FULL_NAVIGATION as the default.
	 */
	static final int        DOWN_NAVIGATION     = 2;
	static final int	    FULL_NAVIGATION     = 3;


	/**
	 * Always set by the base constructor. The setters' null checks log through D.out instead of
	 * throwing, and the getters then return -1, false or null.
	 */
	ObjectEntrySelectorPanel m_oesPanel = null;

	/**
	 * Null until OK or Cancel closes the dialog. OK stores an array that may be empty; Cancel
	 * stores null, so callers tell a cancel from an empty selection by null.
	 */
	ObjectEntry[] m_selectedEntries;

	// The content pane is the content area of this dialog.
	Container m_contentPane = null;
	JPanel m_buttonPanel;
	JButton m_okButton, m_cancelButton;
	JButton m_selectButton, m_unselectButton,m_helpButton;
	/**
	 * Non-null only when a non-empty title was passed in. It stops setSelectionMode from replacing
	 * that title with a default one.
	 */
	String m_userTitle;


	/**
	 *  Use to Query user for a selection
	 *  @param title The title text for the dialog.
	 *  @param initialEntry The ObjectEntry to start the dialog using. This will typically be the root of the object namespace.
	 */
	public ObjectEntrySelector(Frame parent, String title, ObjectEntry initialEntry)
	{
		// The chained constructor already calls setSelectionMode, which sets a default title. That
		// title is replaced here afterwards.
		this(parent, initialEntry);

		// A null or empty title keeps the default and leaves m_userTitle null, so later
		// setSelectionMode calls still change the title.
		if ((title == null) || title.equals(""))
		{
			return;
		}

		this.setTitle(title);
		m_userTitle = title;
	}


	/**
	 *  Use to Query user for a selection
	 *  @param initialEntry The ObjectEntry to start the dialog using. This will typically be the root of the object namespace.
	 */
	public ObjectEntrySelector(Frame parent, ObjectEntry initialEntry)
	{
		this(parent);    
		setInitialContext(initialEntry);
	}

	/**
	 *  Use to Query user for a selection
	 *  
	 */
	public ObjectEntrySelector(Frame parent)
	{
		// Modal, so show() blocks until OK, Cancel or Escape disposes the dialog. The "Open" title
		// is replaced by putTitle below.
		super(parent, "Open", true);
		m_contentPane = getContentPane();
		D.setStackTrace(true);

		getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));


		// Buttons
		putTitle("OESTitleKey", "Open");
		m_okButton = createJButton("OESOKKey", "-OK-");
		m_cancelButton =  createJButton("OESCancelKey", "-Cancel-");
		m_selectButton =  createJButton("OESSelectKey", "-&Select-");
		m_unselectButton =  createJButton("OESUnselectKey", "-&Unselect-");

		// Colors fix
		this.setBackground(UIManager.getColor("JPanel.background")); 
		this.setForeground(UIManager.getColor("JPanel.foreground"));
		m_contentPane.setLayout(new BorderLayout());
		m_buttonPanel = new JPanel(new VerticalFlowLayout());
		m_buttonPanel.setBackground(UIManager.getColor("JPanel.background"));
		m_buttonPanel.setForeground(UIManager.getColor("JPanel.foreground"));
		Border emptyBorder5552 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		m_buttonPanel.setBorder(emptyBorder5552);
		m_buttonPanel.add(m_okButton);
		m_buttonPanel.add(m_selectButton);
		m_buttonPanel.add(m_unselectButton);
		m_buttonPanel.add(m_cancelButton);



		// Add panel to content pane
		m_oesPanel = new ObjectEntrySelectorPanel(this, true);
		Border paddedBorder5550 = BorderFactory.createEmptyBorder(5, 5, 5, 0);
		m_oesPanel.setBorder(paddedBorder5550);
		m_contentPane.add(m_oesPanel, BorderLayout.CENTER);
		m_contentPane.add(m_buttonPanel, BorderLayout.EAST);

		m_okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// get the selected objects list but only those that are 
				// selectable according to the filters.

				ObjectEntryCollection oec = m_oesPanel.getSelectedObjects();
				Vector si = new Vector();
				ObjectEntryEnumeration oee = oec.elements();
				SelectorListView slv = m_oesPanel.getListView();

				while (oee.hasMoreElements())
				{
					ObjectEntry tmp = oee.next();

					// Entries the filter manager rejects are dropped even though the panel reports
					// them as selected.
					if (slv.m_filterManager.isSelectable(tmp))
					{
						si.add(tmp);
					} 
				} 
				si.trimToSize();

				// Sized after filtering. For example, 3 selected entries with 1 rejected give an
				// array of length 2, and 0 accepted give an empty array, not null.
				ObjectEntry[]  oea =  new ObjectEntry[si.size()];
				for (int i = 0;i < oea.length;i++)
				{
					oea[i] = (ObjectEntry)si.get(i);
				} 

				setSelectedObjectEntries(oea);                
				// Disposing ends the modal show(), so the caller can then read
				// getSelectedObjectEntries.
				dispose();
			}
		});
		m_cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// This dialog is modal, and Cancel button click should return null
				setSelectedObjectEntries(null);
				dispose();
			}
		});
		m_selectButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_oesPanel.addSelection();
			}
		});
		m_unselectButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_oesPanel.removeSelection();
			}
		});
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				//make sure focus is on the panel
				m_oesPanel.requestFocus();
				// Each time the window opens, the Select button state comes from the panel and
				// Unselect starts disabled.
				m_oesPanel.updateSelectButtonStatus();
				m_unselectButton.setEnabled(false);
			}
		});

		// Escape is handled in keyReleased through the Cancel button.
		this.addKeyListener(this);

		// set up intial modes
		setSelectionMode(SINGLE_SELECTION);
		setFederationMode(NO_FEDERATION);
		setDialogMode(SINGLE_LIST);
		setCollectionMode(SINGLE_CONTEXT);
		setNavigationMode(FULL_NAVIGATION);
		setRootSelectable(false);         

		// for scripting, we'd be nice if these had good names.
		m_okButton.setName("OKBtn");
		m_cancelButton.setName("CancelBtn");
		m_selectButton.setName("SelectBtn");
		m_unselectButton.setName("UnselectBtn");

		// this dialog name is "OES"
		setName("OES");

		C1Hooks.registerWindow(this);
	}

	//  ****************************************************************************
	// Public methods
	//  ****************************************************************************

	/** 
	 *  Return the ObjectEntries selected by the user until he
	 *  hit the OK button.
	 *  @return the array of ObjectEntries the user selected, or null if the dialog was cancelled
	 */
	public ObjectEntry[] getSelectedObjectEntries()
	{
		// Null after Cancel or before the dialog closes. After OK it is an array, possibly empty.
		return m_selectedEntries;
	}


	/** 
	 * Set the ObjectEntry to start from when opening the dialog.
	 * @param oe ObjectEntry to use.
	 *  @see #ObjectEntrySelector(Frame,ObjectEntry, int)
	 */
	public void setInitialContext(ObjectEntry oe)
	{
		// set up so that when we open the dialog, we show this context.
		m_oesPanel.setInitialContext(oe);
	}

	/**
	 *  What type of selection will the user be allowed to make
	 *  with the OES dialog? Select one ObjectEntry or multiple?
	 *  Default value is SINGLE_SELECTION
	 *  @param mode SINGLE_SELECTION or MULTIPLE_SELECTION
	 */
	public void setSelectionMode(int mode)
	{
		if (m_oesPanel != null)
		{
			m_oesPanel.setSelectionMode(mode);

		} 
		else
		{
			D.out("OES panel is null.  Can't set Selection Mode attribute.");
		} 
		// default title unless the caller supplied one
		if (m_userTitle == null)
		{
			// Every mode other than SINGLE_SELECTION gets the plural title.
			if (mode == SINGLE_SELECTION)
			{
				putTitle("OESTitleKey", "Select Object");
			} 
			else
			{
				putTitle("OESMultiSelectTitleKey", "Select Objects");
			} 
		} 
	}

	/**
	 * Returns the selection mode we're in.
	 * @return SINGLE_SELECTION or MUTLIPLE_SELECTION
	 * @see #setSelectionMode
	 */
	public int getSelectionMode()
	{
		if (m_oesPanel != null)
		{
			return m_oesPanel.getSelectionMode();

		} 
		else
		{
			D.out("OES panel is null.  Can't get Selection Mode attribute.");
		} 
		// -1 means the panel is missing; it is not a valid mode constant.
		return -1;
	} 


	/**
	 *  Set the dialog we show the user. DUAL_LIST also shows the
	 *  Select and Unselect buttons.
	 *  Default value is SINGLE_LIST
	 *  @param mode SINGLE_LIST or DUAL_LIST.
	 */
	public void setDialogMode(int mode)
	{
		if (m_oesPanel != null)
		{
			m_oesPanel.setDialogMode(mode);

		} 
		else
		{
			D.out("OES panel is null.  Can't set attribute.");
		} 

		// The width is always 529; only the height changes, to 486 for the dual list or 324
		// otherwise.
		int sizeWidth = 529;
		int sizeHeight = 486;

		// Any value other than DUAL_LIST hides Select and Unselect.
		if (mode == DUAL_LIST)
		{
			m_selectButton.setVisible(true);
			m_unselectButton.setVisible(true);
			sizeWidth = 529;
			sizeHeight = 486;
		} 
		else
		{
			m_selectButton.setVisible(false);
			m_unselectButton.setVisible(false);
			sizeWidth = 529;
			sizeHeight = 324;
		} 

		// Needs reset on transition to dual view to big view.
		Toolkit toolkit = getToolkit();
		// Example on a 1024x768 screen: x = (1024-529)/2 = 247 and y = (768-486)/2 = 141 in both
		// modes. The 324-high single list therefore sits above true center, which would be y =
		// 222. Each call resets the bounds.
		Dimension size = toolkit.getScreenSize();

		// centered as if the dialog had the dual list height
		this.setBounds((size.width - sizeWidth) / 2, (size.height - 486) / 2, sizeWidth, sizeHeight);
	}


	/**
	 * Returns the dialog mode we're in.
	 * @return SINGLE_LIST or DUAL_LIST
	 * @see #setDialogMode
	 */
	public int getDialogMode()
	{
		if (m_oesPanel != null)
		{
			return m_oesPanel.getDialogMode();

		} 
		else
		{
			D.out("OES panel is null.  Can't get Dialog Mode attribute.");
		} 
		return -1;
	} 


	/**
	 *  What type of context navigation will the user be allowed to make
	 *  with the OES dialog? Select one context or multiple, non-contiguous contexts 
	 *  at the same time.
	 *  Default value is SINGLE_CONTEXT
	 *  @param mode SINGLE_CONTEXT or MULTIPLE_CONTEXT
	 */
	public void setCollectionMode(int mode)
	{
		// setContextNavigationMode does the same thing.
		if (m_oesPanel != null)
		{
			m_oesPanel.setCollectionMode(mode);
		} 
		else
		{
			D.out("OES panel is null.  Can't set Collection Mode attribute.");
		} 
	}

	/**
	 * Returns the context selection mode we're in.
	 * @return SINGLE_CONTEXT or MUTLIPLE_CONTEXT
	 * @see #setCollectionMode
	 */
	public int getCollectionMode()
	{
		if (m_oesPanel != null)
		{
			return m_oesPanel.getCollectionMode();
		} 
		else
		{
			D.out("OES panel is null.  Can't get Collection Mode attribute.");
		} 
		return -1;
	} 


	/**
	 * What type of federation support (child,parent etc.) do we want to use 
	 * Default mode is NO_FEDERATION
	 * @param mode  One of NO_FEDERATION, FULL_FEDERATION, CHILD_FEDERATION
	 */
	public void setFederationMode(int mode)
	{
		if (m_oesPanel != null)
		{
			m_oesPanel.setFederationMode(mode);
		} 
		else
		{
			D.out("OES panel is null.  Can't set Federation Mode attribute.");
		} 
	} 

	/**
	 * Returns federation type.
	 * @return NO_FEDERATION, CHILD_FEDERATION etc.
	 * @see #setFederationMode
	 */
	public int getFederationMode()
	{
		if (m_oesPanel != null)
		{
			return m_oesPanel.getFederationMode();

		} 
		else
		{
			D.out("OES panel is null.  Can't get Federation Mode attribute.");
		} 
		return -1;
	} 


	/**
	 * Sets what type of navigation can be performed on the tree
	 * Default mode is FULL_NAVIGATION
	 * @param mode NO_NAVIGATION,UP_NAVIGATION,DOWN_NAVIGATION,FULL_NAVIGATION.
	 */
	public void setNavigationMode(int mode)
	{
		if (m_oesPanel != null)
		{
			m_oesPanel.setNavigationMode(mode);
		} 
		else
		{
			D.out("OES panel is null.  Can't set Navigation Mode attribute.");
		} 
	}

	/**
	 * Return the navigation type the tree will support.
	 * @return NO_NAVIGATION,UP_NAVIGATION, DOWN_NAVIGATION, FULL_NAVIGATION
	 * @see #setNavigationMode
	 */
	public int getNavigationMode()
	{
		if (m_oesPanel != null)
		{
			return m_oesPanel.getNavigationMode();

		} 
		else
		{
			D.out("OES panel is null.  Can't get Navigation Mode attribute.");
		} 
		return -1;
	} 


	/**
	 * Can the root be selected by the user
	 * @param val  default value is false.
	 */
	public void setRootSelectable(boolean val)
	{
		if (m_oesPanel != null)
		{
			m_oesPanel.setRootSelectable(val);
		} 
		else
		{
			D.out("OES panel is null.  Can't set Root Selectable attribute.");
		} 
	} 

	/**
	 * Return true if the root is selectable.
	 */
	public boolean isRootSelectable()
	{
		if (m_oesPanel != null)
		{
			return m_oesPanel.isRootSelectable();
		} 
		else
		{
			D.out("OES panel is null.  Can't determine if root is selectable.");
		} 
		return false;
	} 

	/**
	 * Sets the filter from a filter string and an array of ObjectType.
	 * @param filterDescription The filter string.
	 * @param objArray  Array of ObjectType objects used with the description.
	 */
	public void setFilter(String filterDescription, ObjectType[] objArray)
	{
		// No null check here, because the base constructor always creates m_oesPanel.
		m_oesPanel.setFilter(filterDescription, objArray);             
	}

	/**
	 * Sets the filter from a filter string and an array of names.
	 * @param names Names used with the description.
	 */
	public void setFilter(String filterDescription, String[] names)
	{
		m_oesPanel.setFilter(filterDescription, names);                  
	}


	/**
	 * Set any special objects in your namespace you want to make a special exception for.
	 * @param cases The array of ObjectEntrys we consider to be special cases
	 */
	public void setSpecialCaseObjectEntries(ObjectEntry[] cases)
	{
		m_oesPanel.setSpecialCaseObjectEntries(cases);             
	}

	/**
	 * Gives access to the internal OK button
	 * @return the button control
	 */
	public JButton getOKButton()
	{
		return m_okButton;
	}

	/**
	 * Gives access to the internal Select button
	 * @return the button control
	 */
	public JButton getSelectButton()
	{
		return m_selectButton;
	}

	/**
	 * Gives access to the internal Unselect button
	 * @return the button control
	 */
	public JButton getUnselectButton()
	{
		return m_unselectButton;
	}

	// *************************************************************
	// Overriden methods
	// *************************************************************

	public void show()
	{
		// initialize the panel before the dialog is shown
		if (m_oesPanel != null)
		{
			// init runs on every show, after any settings made since construction and before the
			// dialog becomes visible.
			m_oesPanel.init();
		}

		super.show();
	}

	public ObjectEntry getContext()
	{
		if (m_oesPanel != null)
		{
			return m_oesPanel.getContext();
		} 
		else
		{
			D.out("OES panel is null.  Can't return the context.");
		} 
		return null;
	} 

	// *************************************************************
	// Non Public methods
	// *************************************************************

	private void setSelectedObjectEntries(ObjectEntry[] oes)
	{
		m_selectedEntries = oes;
	}

	JButton createJHelpButton()
	{
		try
		{
			m_helpButton = new JButton()
			{
				// Returning false keeps Help from becoming the default button, so Enter never
				// triggers it.
				public boolean isDefaultCapable()
				{
					// Do not default initiate Help
					return false;
				}
			};
			// Initialize button using external resource file.

			Loc.setText(m_helpButton, Resources.getString("OESHelpKey"));  
		} 
		catch (Exception err)
		{
			// Any exception, not only a missing key, gives a plain "&Help" button.
			m_helpButton = new JButton();
			Loc.setText(m_helpButton, "&Help");  
		} 
		return m_helpButton;
	} 


	/**
	 * Any exception from the resource lookup falls back to defaultString as the button text.
	 */
	JButton createJButton(String key, String defaultString)
	{
		JButton ret;

		try
		{
			ret = new JButton();
			Loc.setText(ret, Resources.getString(key));
		} 
		catch (Exception err)
		{
			ret = new JButton(defaultString);  
			Loc.setText(ret, defaultString);  
		} 

		return ret;
	}

	/**
	 * A missing or failing resource key falls back to defaultTitle.
	 */
	void putTitle(String key, String defaultTitle)
	{
		try
		{
			// Initialize title using external resource file.

			this.setTitle(Resources.getString(key));    
		} 
		catch (Exception err)
		{
			setTitle(defaultTitle);    
		} 
	} 

	void setAnchorFill(GridBagConstraints gbc, int anchor, int fill)
	{
		gbc.anchor = anchor;
		gbc.fill = fill;
	}

	// convenience method to help with layout
	void setGridWeight(GridBagConstraints gbc, int x, int y, int wx, int wy)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	/**
	 * The argument order is padX, top, bottom, left, right, which differs from the Insets
	 * constructor order (top, left, bottom, right).
	 */
	void setInsets(GridBagConstraints gbc, int padX, int top, int bottom, int left, int right)
	{
		gbc.ipadx = padX;
		gbc.insets.top = top;
		gbc.insets.bottom = bottom;
		gbc.insets.left = left;
		gbc.insets.right = right;
	}

	//  *************************************************************
	// KeyListener interface
	//  *************************************************************

	/** KeyListener interface method
	 *  @see KeyListener
	 */
	public void keyTyped(KeyEvent event )
	{
	} 

	/** KeyListener interface method
	 *  @see KeyListener
	 */
	public void keyPressed( KeyEvent event )
	{
	} 

	/** KeyListener interface method
	 *  @see KeyListener
	 */
	public void keyReleased ( KeyEvent event )
	{
		// handle a key-released event for 'ESCAPE' key
		if ( event.getKeyCode()  == KeyEvent.VK_ESCAPE )                 
		{
			// Escape behaves exactly like Cancel: the result becomes null and the dialog is
			// disposed.
			m_cancelButton.doClick();
		}
	}

	//  ****************************************************************************
	// Convenience constructors 
	//  ****************************************************************************

	public ObjectEntrySelector(Frame parent, ObjectEntry initialEntry, int selectionMode)
	{
		this(parent);
		setSelectionMode(selectionMode);
		setInitialContext(initialEntry);
	}

	/**
	 * @param initialEntry The ObjectEntry to start the dialog using.
	 * @param filter Filter description.
	 * @param objtypes Array of ObjectType objects used with the filter.
	 */
	public ObjectEntrySelector ( Frame parent, ObjectEntry initialEntry, String  filter, ObjectType[] objtypes )
	{
		this(parent);
		setFilter(filter, objtypes);
		setInitialContext(initialEntry);
	}

	/**
	 * @param initialEntry The ObjectEntry to start the dialog using.
	 * @param filter Filter description.
	 * @param namespaceNames Names used with the filter.
	 */
	public ObjectEntrySelector ( Frame parent, ObjectEntry initialEntry, String  filter, String[] namespaceNames )
	{
		this(parent);
		setFilter(filter, namespaceNames);
		setInitialContext(initialEntry);
	}

	/**
	 * @param initialEntry The ObjectEntry to start the dialog using.
	 * @param filter Filter description.
	 * @param namespaceNames Names used with the filter.
	 * @param specialEntries The special case ObjectEntrys.
	 */
	public ObjectEntrySelector ( Frame parent, ObjectEntry initialEntry, String  filter, String[] namespaceNames, ObjectEntry[]  specialEntries)
	{
		this(parent);
		setFilter(filter, namespaceNames);
		setSpecialCaseObjectEntries (specialEntries);
		setInitialContext(initialEntry);
	}

	public ObjectEntrySelector ( Frame parent, ObjectEntry initialEntry, ObjectEntry[]  specialEntries)
	{
		this(parent);
		setSpecialCaseObjectEntries (specialEntries);
		setInitialContext(initialEntry);            
	} 

	/**
	 * @param initialEntry The ObjectEntry to start the dialog using.
	 * @param filter Filter description.
	 * @param objtypes Array of ObjectType objects used with the filter.
	 * @param specialEntries The special case ObjectEntrys.
	 */
	public ObjectEntrySelector ( Frame parent, ObjectEntry initialEntry, String  filter, ObjectType[]    objtypes,  ObjectEntry[]  specialEntries)
	{
		this( parent );
		setFilter(filter, objtypes);
		setSpecialCaseObjectEntries (specialEntries);
		setInitialContext(initialEntry);
	} 


	/**
	 * setDialogMode runs after setSelectionMode and resets the size and position. The initial
	 * context is set last.
	 */
	public ObjectEntrySelector ( Frame parent, ObjectEntry initialEntry, int selection, int federation, int dialogMode, int contextMode, boolean defaultSelectable)
	{
		this(parent);
		setSelectionMode(selection);
		setFederationMode(federation);
		setDialogMode(dialogMode);
		setCollectionMode(contextMode);
		setRootSelectable(defaultSelectable);
		// navigation is always full for this constructor
		setNavigationMode (FULL_NAVIGATION);
		setInitialContext(initialEntry);
	} 


	/**
	 * Same as setInitialContext().
	 */
	public void setContext (ObjectEntry context)
	{
		setInitialContext(context);
	}


	/** Sets the collection mode, same as setCollectionMode().
	 * @param type SINGLE_CONTEXT or MULTIPLE_CONTEXT
	 */
	public void setContextNavigationMode (int type)
	{
		if (m_oesPanel != null)
		{
			m_oesPanel.setCollectionMode(type);
		} 
		else
		{
			D.out("OES panel is null.  Can't set Context Navigation attribute.");
		} 

	} 
}
