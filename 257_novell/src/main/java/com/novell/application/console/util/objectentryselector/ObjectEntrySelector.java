package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.shell.Resources;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.testing.C1Hooks;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Modal dialog in which the user picks one or more object entries: a list of the current
 * context's entries (filtered by name and type), the contexts above it to go back to, a field to
 * type a name and, in DUAL_LIST mode, a second list collecting the chosen entries.
 * getSelectedObjectEntries() gives the choice after OK, or null after Cancel.
 */
public class ObjectEntrySelector extends JDialog
{
	public static final int SINGLE_SELECTION = 0;
	public static final int MULTIPLE_SELECTION = 2;

	public static final int SINGLE_LIST = 1;
	public static final int DUAL_LIST = 2;

	/** In SINGLE_CONTEXT mode the chosen entries are dropped whenever the context changes. */
	public static final int SINGLE_CONTEXT = 1;
	public static final int MULTIPLE_CONTEXT = 2;

	public static final int NO_FEDERATION = 0;
	public static final int CHILD_FEDERATION = 1;
	static final int PARENT_FEDERATION = 2;
	static final int FULL_FEDERATION = 3;

	public static final int NO_NAVIGATION = 0;
	public static final int UP_NAVIGATION = 1;
	static final int DOWN_NAVIGATION = 2;
	static final int FULL_NAVIGATION = 3;

	// the controls SelectorListView works with
	JTextField m_objectName = new JTextField();
	Choice m_objectType = new Choice();
	TreeCombo m_treeChoice = new TreeCombo(new DefaultTreeModel(new DefaultMutableTreeNode()));
	JButton m_parentDlgOKButton;
	JButton m_hoistButton;

	private SelectorListView m_listView = new SelectorListView();
	private JButton m_cancelButton, m_selectButton, m_unselectButton;
	private DefaultListModel m_chosenModel = new DefaultListModel();
	private JList m_chosenList = new JList(m_chosenModel);
	private JPanel m_chosenPanel;

	private int m_selectionMode;
	private int m_dialogMode;
	private int m_collectionMode;
	private int m_federationMode;
	private int m_navigationMode;
	private ObjectEntry m_initialContext;
	private String m_userTitle;
	private boolean m_initialized = false;

	/** Null until OK or Cancel; after Cancel it stays null, after OK it may be empty. */
	private ObjectEntry[] m_selectedEntries;

	public ObjectEntrySelector(Frame parent)
	{
		super(parent, true);
		m_parentDlgOKButton = createJButton("OESOKKey");
		m_cancelButton = createJButton("OESCancelKey");
		m_selectButton = createJButton("OESSelectKey");
		m_unselectButton = createJButton("OESUnselectKey");
		m_hoistButton = new JButton("..");
		m_hoistButton.setToolTipText(getString("OESLookinKey"));
		layoutControls();

		m_parentDlgOKButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// In DUAL_LIST mode the collected entries are the choice (the list's selection
				// when none are collected), else the list's selection; entries the filter won't
				// let be chosen are dropped.
				Vector chosen = new Vector();
				if (m_dialogMode == DUAL_LIST)
				{
					if (m_chosenModel.size() == 0) addSelection();
					for (int i = 0; i < m_chosenModel.size(); i++) chosen.addElement(((Chosen) m_chosenModel.get(i)).entry);
				}
				else
				{
					ObjectEntryCollection oec = m_listView.getSelectedObjects();
					for (ObjectEntryEnumeration oee = oec.elements(); oee.hasMoreElements();)
					{
						ObjectEntry oe = oee.next();
						if (m_listView.m_filterManager.isSelectable(oe)) chosen.addElement(oe);
					}
				}
				m_selectedEntries = new ObjectEntry[chosen.size()];
				chosen.copyInto(m_selectedEntries);
				dispose();
			}
		});
		m_cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_selectedEntries = null;
				dispose();
			}
		});
		m_selectButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addSelection();
			}
		});
		m_unselectButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int[] indices = m_chosenList.getSelectedIndices();
				for (int i = indices.length - 1; i >= 0; i--) m_chosenModel.removeElementAt(indices[i]);
				updateOKButtonStatus();
				m_unselectButton.setEnabled(false);
			}
		});
		m_hoistButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_listView.upOneContext();
				m_hoistButton.setEnabled(!m_listView.isToppedOut());
			}
		});
		m_chosenList.addListSelectionListener(new javax.swing.event.ListSelectionListener()
		{
			public void valueChanged(javax.swing.event.ListSelectionEvent e)
			{
				m_unselectButton.setEnabled(m_chosenList.getSelectedIndex() != -1);
			}
		});
		getRootPane().registerKeyboardAction(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				m_cancelButton.doClick();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				m_listView.requestFocus();
				updateSelectButtonStatus();
				m_unselectButton.setEnabled(false);
			}
		});

		setSelectionMode(SINGLE_SELECTION);
		setFederationMode(NO_FEDERATION);
		setDialogMode(SINGLE_LIST);
		setCollectionMode(SINGLE_CONTEXT);
		setNavigationMode(FULL_NAVIGATION);
		setRootSelectable(false);

		m_parentDlgOKButton.setName("OKBtn");
		m_cancelButton.setName("CancelBtn");
		m_selectButton.setName("SelectBtn");
		m_unselectButton.setName("UnselectBtn");
		setName("OES");
		C1Hooks.registerWindow(this);
	}

	public ObjectEntrySelector(Frame parent, ObjectEntry initialEntry)
	{
		this(parent);
		setInitialContext(initialEntry);
	}

	public ObjectEntrySelector(Frame parent, String title, ObjectEntry initialEntry)
	{
		this(parent, initialEntry);
		if (title != null && title.length() != 0)
		{
			setTitle(title);
			m_userTitle = title;
		}
	}

	public ObjectEntrySelector(Frame parent, ObjectEntry initialEntry, int selectionMode)
	{
		this(parent);
		setSelectionMode(selectionMode);
		setInitialContext(initialEntry);
	}

	public ObjectEntrySelector(Frame parent, ObjectEntry initialEntry, String filter, ObjectType[] objectTypes)
	{
		this(parent);
		setFilter(filter, objectTypes);
		setInitialContext(initialEntry);
	}

	public ObjectEntrySelector(Frame parent, ObjectEntry initialEntry, String filter, String[] typeNames)
	{
		this(parent);
		setFilter(filter, typeNames);
		setInitialContext(initialEntry);
	}

	public ObjectEntrySelector(Frame parent, ObjectEntry initialEntry, ObjectEntry[] specialEntries)
	{
		this(parent);
		setSpecialCaseObjectEntries(specialEntries);
		setInitialContext(initialEntry);
	}

	private void layoutControls()
	{
		JPanel north = new JPanel(new BorderLayout(5, 0));
		north.add(new JLabel(getString("OESLookinKey")), BorderLayout.WEST);
		north.add(m_treeChoice, BorderLayout.CENTER);
		north.add(m_hoistButton, BorderLayout.EAST);

		JPanel fields = new JPanel(new GridLayout(4, 1, 0, 2));
		JLabel nameLabel = new JLabel();
		Loc.setText(nameLabel, m_objectName, getString("OESObjectNameKey"));
		fields.add(nameLabel);
		fields.add(m_objectName);
		fields.add(new JLabel(getString("OESObjectTypeKey")));
		fields.add(m_objectType);

		JPanel center = new JPanel(new BorderLayout(0, 5));
		center.add(north, BorderLayout.NORTH);
		m_listView.setPreferredSize(new Dimension(360, 200));
		center.add(m_listView, BorderLayout.CENTER);
		center.add(fields, BorderLayout.SOUTH);

		m_chosenPanel = new JPanel(new BorderLayout(0, 2));
		m_chosenPanel.add(new JLabel(getString("OESSelectedObjectsKey")), BorderLayout.NORTH);
		m_chosenList.setVisibleRowCount(6);
		m_chosenPanel.add(new JScrollPane(m_chosenList), BorderLayout.CENTER);

		JPanel main = new JPanel(new BorderLayout(0, 5));
		main.add(center, BorderLayout.CENTER);
		main.add(m_chosenPanel, BorderLayout.SOUTH);
		main.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));

		JPanel buttons = new JPanel(new VerticalFlowLayout());
		buttons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		buttons.add(m_parentDlgOKButton);
		buttons.add(m_selectButton);
		buttons.add(m_unselectButton);
		buttons.add(m_cancelButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(main, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.EAST);
		getRootPane().setDefaultButton(m_parentDlgOKButton);
	}

	/**
	 * The entries chosen with OK, or null if the dialog was cancelled (or not yet closed).
	 */
	public ObjectEntry[] getSelectedObjectEntries()
	{
		return m_selectedEntries;
	}

	/**
	 * The context the list starts in.
	 */
	public void setInitialContext(ObjectEntry oe)
	{
		m_initialContext = oe;
		if (m_initialized && oe != null) m_listView.setInitialContext(oe);
	}

	/** Same as setInitialContext. */
	public void setContext(ObjectEntry context)
	{
		setInitialContext(context);
	}

	public ObjectEntry getContext()
	{
		return m_initialized ? m_listView.getContext() : m_initialContext;
	}

	/**
	 * One entry (SINGLE_SELECTION) or several; ListSelectionModel's modes are taken too.
	 */
	public void setSelectionMode(int mode)
	{
		m_selectionMode = mode;
		m_listView.setSelectionMode(mode == SINGLE_SELECTION ? ListSelectionModel.SINGLE_SELECTION
			: ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		if (m_userTitle == null)
		{
			setTitle(mode == SINGLE_SELECTION ? getString("OESTitleKey")
				: getString("OESMultiSelectTitleKey"));
		}
	}

	public int getSelectionMode()
	{
		return m_selectionMode;
	}

	/**
	 * SINGLE_LIST, or DUAL_LIST which adds the list of chosen entries and the Select and
	 * Unselect buttons.
	 */
	public void setDialogMode(int mode)
	{
		m_dialogMode = mode;
		m_listView.setDialogMode(mode);
		boolean dual = mode == DUAL_LIST;
		m_selectButton.setVisible(dual);
		m_unselectButton.setVisible(dual);
		m_chosenPanel.setVisible(dual);
		// Sized only once the list has its context: the context box cannot show its empty
		// starting model.
		if (m_initialized) packCentered();
	}

	private void packCentered()
	{
		pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
	}

	public int getDialogMode()
	{
		return m_dialogMode;
	}

	/** SINGLE_CONTEXT or MULTIPLE_CONTEXT. */
	public void setCollectionMode(int mode)
	{
		m_collectionMode = mode;
	}

	public int getCollectionMode()
	{
		return m_collectionMode;
	}

	/** Same as setCollectionMode. */
	public void setContextNavigationMode(int mode)
	{
		setCollectionMode(mode);
	}

	/** NO_FEDERATION or CHILD_FEDERATION (the shell's mapped namespaces are browsed too). */
	public void setFederationMode(int mode)
	{
		m_federationMode = mode;
	}

	public int getFederationMode()
	{
		return m_federationMode;
	}

	/** NO_NAVIGATION, UP_NAVIGATION or (the default) full navigation. */
	public void setNavigationMode(int mode)
	{
		m_navigationMode = mode;
		m_hoistButton.setVisible(mode != NO_NAVIGATION);
	}

	public int getNavigationMode()
	{
		return m_navigationMode;
	}

	/** Whether the topmost context may be chosen; it may not by default. */
	public void setRootSelectable(boolean val)
	{
		m_listView.setRootSelectable(val);
	}

	public boolean isRootSelectable()
	{
		return m_listView.getRootSelectable();
	}

	/**
	 * Shows only the entries whose name fits the filter (with * and ?) and lets only entries of
	 * these types be chosen.
	 */
	public void setFilter(String filter, ObjectType[] types)
	{
		m_listView.setFilter(filter, types);
	}

	/**
	 * As setFilter(String, ObjectType[]), the types given by name.
	 */
	public void setFilter(String filter, String[] typeNames)
	{
		ObjectType[] types = null;
		if (typeNames != null)
		{
			types = new ObjectType[typeNames.length];
			for (int i = 0; i < typeNames.length; i++) types[i] = new ObjectType(typeNames[i], null);
		}
		setFilter(filter, types);
	}

	/** Entries shown at the top of the list in every context. */
	public void setSpecialCaseObjectEntries(ObjectEntry[] cases)
	{
		m_listView.setSpecialCaseObjectEntries(cases);
	}

	public JButton getOKButton()
	{
		return m_parentDlgOKButton;
	}

	public JButton getSelectButton()
	{
		return m_selectButton;
	}

	public JButton getUnselectButton()
	{
		return m_unselectButton;
	}

	/**
	 * Opens the list in the initial context and shows the dialog; being modal, it returns when
	 * the user has closed it.
	 */
	public void show()
	{
		if (!m_initialized)
		{
			m_initialized = true;
			m_listView.init(this);
			m_treeChoice.init(m_listView);
			if (m_initialContext != null) m_listView.setInitialContext(m_initialContext);
			m_hoistButton.setEnabled(!m_listView.isToppedOut());
			updateOKButtonStatus();
			packCentered();
		}
		super.show();
	}

	// ---- used by SelectorListView ----

	/** Adds the selectable entries of the list's selection to the chosen entries. */
	void addSelection()
	{
		ObjectEntryCollection oec = m_listView.getSelectedObjects();
		if (oec == null) return;
		for (ObjectEntryEnumeration oee = oec.elements(); oee.hasMoreElements();)
		{
			ObjectEntry oe = oee.next();
			if (m_listView.m_filterManager.isSelectable(oe)) addOneSelection(oe);
		}
	}

	/** Adds the entry to the chosen entries unless it is there already. */
	void addOneSelection(ObjectEntry oe)
	{
		for (int i = 0; i < m_chosenModel.size(); i++)
		{
			if (((Chosen) m_chosenModel.get(i)).entry.equals(oe)) return;
		}
		m_chosenModel.addElement(new Chosen(oe));
		updateOKButtonStatus();
	}

	void clearSelectedObjects()
	{
		m_chosenModel.removeAllElements();
		updateOKButtonStatus();
	}

	/** OK is on while there is something to choose: chosen entries, or a selectable selection. */
	void updateOKButtonStatus()
	{
		if (m_dialogMode == DUAL_LIST)
		{
			m_parentDlgOKButton.setEnabled(m_chosenModel.size() != 0 || hasSelectableSelection());
		}
		else
		{
			m_parentDlgOKButton.setEnabled(hasSelectableSelection());
		}
	}

	void updateSelectButtonStatus()
	{
		m_selectButton.setEnabled(hasSelectableSelection());
	}

	private boolean hasSelectableSelection()
	{
		ObjectEntryCollection oec = m_listView.getSelectedObjects();
		if (oec == null) return false;
		for (ObjectEntryEnumeration oee = oec.elements(); oee.hasMoreElements();)
		{
			if (m_listView.m_filterManager.isSelectable(oee.next())) return true;
		}
		return false;
	}

	/** The shell's text for the key; the key itself where the shell has none. */
	private static String getString(String key)
	{
		try
		{
			return Resources.getString(key);
		}
		catch (Exception e)
		{
			return key;
		}
	}

	private static JButton createJButton(String key)
	{
		JButton button = new JButton();
		Loc.setText(button, getString(key));
		return button;
	}

	/** A chosen entry, shown by its display name. */
	private static class Chosen
	{
		final ObjectEntry entry;

		Chosen(ObjectEntry entry)
		{
			this.entry = entry;
		}

		public String toString()
		{
			return MainShell.getInstance().getDisplayName(entry);
		}
	}
}
