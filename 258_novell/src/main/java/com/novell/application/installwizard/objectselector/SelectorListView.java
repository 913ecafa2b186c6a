/*
 * Shows the child object entries of a current context as a navigable, filtered list and keeps a
 * history of contexts that runs from the current context up through its ancestors to a pseudo-root
 * entry. Typed names, double-clicks and key presses either move between contexts (downOneContext,
 * upOneContext, gotoContext), each of which rebuilds the tree combo from the history, or hand a
 * choice to the owning selector panel or its OK button. getChildren turns the shared
 * ObjectEntryFilter into ResultModifier filters and queries either the shell or the context's
 * namespace. init must run, and setInitialContext must set up the history, before navigation has
 * any effect.
 */
package com.novell.application.installwizard.objectselector;

import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.shell.D;
import com.novell.application.console.shell.EmptyObjectEntryEnumeration;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.shell.Utilities;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NamespaceSnapinRev2;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.vlist.VList;
import com.novell.application.console.util.vlist.VListSelectionEvent;
import com.novell.application.console.util.vlist.VListSelectionListener;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class SelectorListView extends VList {
	/**
	 * Guards the wait-cursor pair so that a second startWaitCursor before endWaitCursor changes
	 * nothing.
	 */
	private boolean m_bWaiting = false;
	boolean m_bRootSelectable = true;
	int m_dialogMode = 1;
	ObjectEntrySelectorPanel m_selector;
	ObjectEntry m_context;
	OESTypeInCombo typeInCombo;
	JTextField m_objectName = null;
	TreeCombo m_treeChoice;
	/**
	 * Index 0 is always the current context, later entries are its ancestors, and the last entry
	 * comes from the pseudo-root namespace; it stays null until setInitialContext runs.
	 */
	Vector m_contextHistory;
	JButton m_okButton = null;
	JButton m_hoistButton = null;
	OERenderer m_oeRenderer;
	OESShell m_shell = OESShell.getInstance();
	/**
	 * The same filter instance is given to the renderer, so rows are drawn with the criteria used
	 * for querying.
	 */
	ObjectEntryFilter m_filterManager = new ObjectEntryFilter();
	/**
	 * Reused on every requery; getChildren clears its filters before adding new ones.
	 */
	ResultModifier m_resultModifier = new ResultModifier("OES Modifier");

	SelectorListView() {
		this.typeInCombo = new OESTypeInCombo();
		this.m_oeRenderer = new OERenderer();
		this.m_oeRenderer.setFilter(this.m_filterManager);
		this.setCellRenderer(this.m_oeRenderer);
	}

	/**
	 * Copies the selector's widgets into fields, any of which may be null, and wires the text
	 * field, mouse, keyboard and selection listeners.
	 */
	void init(ObjectEntrySelectorPanel selector) {
		this.m_selector = selector;
		this.m_objectName = selector.m_objectName;
		this.typeInCombo.init(selector.m_objectType, this);
		this.m_treeChoice = selector.m_treeChoice;
		this.m_okButton = selector.m_parentDlgOKButton;
		this.m_hoistButton = selector.m_hoistButton;
		if (this.m_objectName != null) {
			this.m_objectName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					String text = SelectorListView.this.m_objectName
							.getText();
					// An empty name or one holding '*' or '?' is a pattern: for example "adm*"
					// becomes the name filter and the current context's children are queried
					// again.
					if (text.length() == 0 || text.indexOf('*') != -1
							|| text.indexOf('?') != -1) {
						SelectorListView.this.m_filterManager
								.setNameFilterCriteria(text);
						SelectorListView.this.getChildren();
					} else {
						ObjectEntry oe = SelectorListView.this
								.resolveOE(text);
						if (oe != null) {
							// In navigation mode 0 the resolved entry must be a direct child of
							// the current context; parents are compared by reference, so an equal
							// but different parent object is also rejected.
							if (SelectorListView.this.m_selector
									.getNavigationMode() == 0) {
								ObjectEntry parent = oe.getParent();
								if (parent == null
										|| parent != SelectorListView.this.m_context) {
									D.out("SelectorListView.init: NO_NAVIGATION -- oe not in current context!");
									SelectorListView.this.getToolkit()
											.beep();
									String message = "'"
											+ oe.getFullName()
											+ "'"
											+ Resources
													.getString("OESObjectNotInContextMsgKey");
									NMsgBox msgbox = new NMsgBox(
											null,
											Resources.getString("OESObjectNotInContextTitleKey"),
											message, 1);
									msgbox.setVisible(true);
									msgbox.dispose();
									msgbox = null;
									return;
								}
							}
							// Dialog mode 2 adds the entry to the selections and clears the field;
							// otherwise the list is replaced by that one entry, row 0 is selected
							// and OK is clicked so its handler sees it as the selection.
							if (SelectorListView.this.m_selector
									.getDialogMode() == 2) {
								SelectorListView.this.m_selector
										.addOneSelection(oe);
								SelectorListView.this.m_objectName
										.setText("");
							} else if (SelectorListView.this.m_okButton != null) {
								SelectorListView.this
										.setModel(new DefaultObjectEntryEnumeration(
												oe));
								SelectorListView.this.moveTo(0);
								SelectorListView.this.m_okButton
										.doClick();
							}
						}
					}
				}
			});
		}
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				ObjectEntry oe = SelectorListView.this
						.getSelectedObject();
				// A double-click on a container, or on an entry the shell calls a container when
				// federation is allowed, navigates into it; a non-container clicks OK only in
				// dialog mode 1.
				if (oe != null && evt.getClickCount() == 2) {
					boolean bIsContainer = SelectorListView.this
							.isFederationAllowed(SelectorListView.this.m_selector)
							&& SelectorListView.this.m_shell
									.isContainer(oe);
					if (oe.getObjectType().isContainer() || bIsContainer) {
						if (SelectorListView.this
								.isNavigationAllowed(SelectorListView.this.m_selector))
							SelectorListView.this.downOneContext(oe);
					} else if (SelectorListView.this.m_dialogMode == 1
							&& SelectorListView.this.m_okButton != null) {
						SelectorListView.this.m_okButton.doClick();
					}
				}
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				switch (evt.getKeyCode()) {
				// Backspace (8) and keypad minus (109) go up a level by clicking the hoist button.
				case 8:
				case 109:
					if (SelectorListView.this.m_hoistButton != null
							&& SelectorListView.this
									.isNavigationAllowed(SelectorListView.this.m_selector))
						SelectorListView.this.m_hoistButton.doClick();
					break;
				// Enter (10) adds the selection in dialog mode 2, otherwise clicks OK.
				case 10:
					if (SelectorListView.this.m_dialogMode == 2)
						SelectorListView.this.m_selector.addSelection();
					else if (SelectorListView.this.m_okButton != null)
						SelectorListView.this.m_okButton.doClick();
					break;
				// Space (32) and keypad plus (107) open a container, but only when exactly one
				// entry is selected.
				case 32:
				case 107:
					ObjectEntryCollection oec = SelectorListView.this
							.getSelectedObjects();
					if (oec != null && oec.hasSingleElement()) {
						ObjectEntry oe = oec.getFirstElement();
						boolean bIsContainer = SelectorListView.this
								.isFederationAllowed(SelectorListView.this.m_selector)
								&& SelectorListView.this.m_shell
										.isContainer(oe);
						if ((oe.getObjectType().isContainer() || bIsContainer)
								&& SelectorListView.this
										.isNavigationAllowed(SelectorListView.this.m_selector))
							SelectorListView.this.downOneContext(oe);
					}
					break;
				default:
					break;
				}
			}
		});
		// Each selection change lets the selector recompute whether its OK and select buttons are
		// enabled.
		addVListSelectionListener(new VListSelectionListener() {
			public void selectionChanged(VListSelectionEvent e) {
				if (SelectorListView.this.m_selector != null) {
					SelectorListView.this.m_selector.updateOKButtonStatus();
					SelectorListView.this.m_selector
							.updateSelectButtonStatus();
				}
			}
		});
	}

	/**
	 * Returns null for an empty name without touching the cursor. A failed lookup and a null
	 * result both beep, show the same not-found box and return null. The wait cursor is reset on
	 * every path, and m_context must already be set.
	 */
	private ObjectEntry resolveOE(String name) {
		if (name.equals(""))
			return null;
		setCursor(Cursor.getPredefinedCursor(3));
		ObjectEntry oe = null;
		NamespaceSnapin namespace = this.m_context.getNamespace();
		try {
			// Rev2 namespaces resolve the name relative to the current context; others resolve it
			// by name alone.
			if ((namespace instanceof NamespaceSnapinRev2))
				oe = ((NamespaceSnapinRev2) namespace).getObjectEntry(
						this.m_context, name);
			else
				oe = namespace.getObjectEntry(name);
		} catch (SnapinException e) {
			setCursor(Cursor.getPredefinedCursor(0));
			getToolkit().beep();
			String message = "'" + name + "'"
					+ Resources.getString("OESObjectNotFoundMsgKey");
			NMsgBox msgbox = new NMsgBox(null,
					Resources.getString("OESObjectNotFoundTitleKey"), message,
					1);

			msgbox.setVisible(true);
			msgbox.dispose();
			msgbox = null;
			return null;
		}
		if (oe == null) {
			setCursor(Cursor.getPredefinedCursor(0));
			getToolkit().beep();
			String message = "'" + name + "'"
					+ Resources.getString("OESObjectNotFoundMsgKey");
			NMsgBox msgbox = new NMsgBox(null,
					Resources.getString("OESObjectNotFoundTitleKey"), message,
					1);

			msgbox.setVisible(true);
			msgbox.dispose();
			msgbox = null;
			return null;
		}
		setCursor(Cursor.getPredefinedCursor(0));
		return oe;
	}

	/**
	 * True before any history exists or when only one entry is left, which makes upOneContext do
	 * nothing.
	 */
	public boolean isToppedOut() {
		return (this.m_contextHistory == null)
				|| (this.m_contextHistory.size() == 1);
	}

	ObjectEntry getContext() {
		return this.m_context;
	}

	/**
	 * Builds the context history and the tree combo, applies the root-selectable rule and
	 * refreshes the list, all under the wait cursor.
	 */
	void setInitialContext(ObjectEntry context) {
		startWaitCursor();
		this.m_context = context;

		ObjectEntry lastChild = this.m_context;
		ObjectEntry penultimateChild = lastChild;

		ObjectEntry topLimitObjectEntry = context;
		this.m_contextHistory = new Vector();
		while (true) {
			topLimitObjectEntry = lastChild;
			lastChild = lastChild.getParent();
			if (lastChild != null)
				penultimateChild = topLimitObjectEntry;
			else
				break;
		}
		// History runs from the context up to the topmost entry, followed by the pseudo root
		topLimitObjectEntry = context;
		// For context C with parent B and topmost A, this loop leaves the history as [C, B, A];
		// penultimateChild ends as B, or as C itself when C has no parent.
		while (true) {
			this.m_contextHistory.add(topLimitObjectEntry);
			if (topLimitObjectEntry.getParent() == null)
				break;
			penultimateChild = topLimitObjectEntry;
			topLimitObjectEntry = topLimitObjectEntry.getParent();
		}
		// The pseudo-root namespace is built over the topmost entry, and its first initial entry
		// is appended, giving [C, B, A, P] in the example.
		PseudoRootNamespace namespace = new PseudoRootNamespace(
				topLimitObjectEntry);
		Object[] obs = namespace.getInitialObjectEntries();
		this.m_contextHistory.add(obs[0]);
		ObjectEntry biggerLimitObjectEntry = (ObjectEntry) this.m_contextHistory
				.get(0);
		ObjectEntry smallerLimitObjectEntry = (ObjectEntry) this.m_contextHistory
				.get(1);
		// When the first two entries have the same name, the history is replaced by two entries:
		// the first child the pseudo root returns for penultimateChild, then the original context.
		if (biggerLimitObjectEntry.getName().equals(
				smallerLimitObjectEntry.getName())) {
			this.m_contextHistory.clear();
			ObjectEntryEnumeration root = namespace
					.getChildren(penultimateChild);
			this.m_contextHistory.add(root.next());
			this.m_contextHistory.add(biggerLimitObjectEntry);
		}
		setupTreeChoice();
		// Both branches leave at least two entries, so size() - 2 is valid; that entry, the one
		// just below the last, is marked non-selectable when the root may not be selected.
		if (!this.m_bRootSelectable)
			this.m_filterManager
					.setNonSelectableRootEntry((ObjectEntry) this.m_contextHistory
							.get(this.m_contextHistory.size() - 2));
		else {
			this.m_filterManager.setNonSelectableRootEntry(null);
		}
		refreshListView();
		endWaitCursor();
	}

	/**
	 * Drops the current context from the front, so the next ancestor becomes current.
	 */
	void upOneContext() {
		if (!isToppedOut()) {
			startWaitCursor();
			this.m_contextHistory.remove(0);
			this.m_context = ((ObjectEntry) this.m_contextHistory.get(0));
			setupTreeChoice();
			// In collection mode 1 the selection is cleared because it belonged to the list being
			// replaced.
			if ((this.m_selector != null)
					&& (this.m_selector.getCollectionMode() == 1))
				this.m_selector.clearSelectedObjects();
			refreshListView();
			endWaitCursor();
		}
	}

	/**
	 * Pushes the new context onto the front without checking that it is a child of the current
	 * one; it is ignored before setInitialContext.
	 */
	void downOneContext(ObjectEntry newContext) {
		if (this.m_contextHistory != null) {
			startWaitCursor();
			this.m_contextHistory.add(0, newContext);
			this.m_context = newContext;
			setupTreeChoice();
			if ((this.m_selector != null)
					&& (this.m_selector.getCollectionMode() == 1))
				this.m_selector.clearSelectedObjects();
			refreshListView();
			endWaitCursor();
		}
	}

	/**
	 * Accepts only a context already in the history and removes entries from the front until it is
	 * at index 0, comparing with equals; for example, [C, B, A, P] with target A becomes [A, P].
	 */
	void gotoContext(ObjectEntry newContext) {
		if ((this.m_contextHistory != null)
				&& (this.m_contextHistory.contains(newContext))) {
			startWaitCursor();
			this.m_context = newContext;
			while (!this.m_contextHistory.get(0).equals(newContext)) {
				this.m_contextHistory.remove(0);
			}setupTreeChoice();
			if ((this.m_selector != null)
					&& (this.m_selector.getCollectionMode() == 1)) {
				this.m_selector.clearSelectedObjects();
			}
			refreshListView();
			endWaitCursor();
		}
	}

	void setupTreeChoice() {
		DefaultMutableTreeNode root = null;
		DefaultMutableTreeNode newNode = null;
		DefaultMutableTreeNode lastNode = null;

		int first_time = 1;
		// Walks the history from its last entry down to index 0, so the tree is one chain: [C, B,
		// A, P] gives P→A→B→C, with the current context selected in the combo.
		for (int i = this.m_contextHistory.size() - 1; i >= 0; i--) {
			if (first_time == 1) {
				root = newNode = new DefaultMutableTreeNode(
						this.m_contextHistory.get(i));
				lastNode = newNode;
				first_time = 0;
			} else {
				newNode = new DefaultMutableTreeNode(this.m_contextHistory
						.get(i));
				lastNode.add(newNode);
				lastNode = newNode;
			}
		}
		DefaultTreeModel model = new DefaultTreeModel(root);
		this.m_treeChoice.setModel(model);
		((JComboBox) this.m_treeChoice).setSelectedItem(this.m_context);
	}

	void refreshListView() {
		// Passing false only recomputes the filter manager's type data for the current context;
		// the list model is not queried again. The type combo is then refilled.
		getChildren(false);
		this.typeInCombo.fillObjectTypes();
	}

	/**
	 * The filter is given to the renderer again so rows are redrawn under the new criteria.
	 */
	void setFilter(String filter, ObjectType[] selectableTypes) {
		this.m_filterManager.setNameFilterCriteria(filter);
		this.m_filterManager.setSelectableFilterTypes(selectableTypes);
		this.m_oeRenderer.setFilter(this.m_filterManager);
	}

	ObjectEntryFilter getFilterManager() {
		return this.m_filterManager;
	}

	void setRootSelectable(boolean bRootSelectable) {
		this.m_bRootSelectable = bRootSelectable;
	}

	boolean getRootSelectable() {
		return this.m_bRootSelectable;
	}

	void setDialogMode(int dialogMode) {
		this.m_dialogMode = dialogMode;
	}

	void setSpecialCaseObjectEntries(
			ObjectEntry[] specialCaseObjectEntries) {
		super.setGlobalEntries(specialCaseObjectEntries);
	}

	/**
	 * Federation modes 1 and 3 let the shell decide what counts as a container and let the shell
	 * run child queries.
	 */
	final boolean isFederationAllowed(ObjectEntrySelectorPanel selector) {
		int fedMode = selector.getFederationMode();
		return (fedMode == 1) || (fedMode == 3);
	}

	final boolean isNavigationAllowed(ObjectEntrySelectorPanel selector) {
		return selector.getNavigationMode() == 3;
	}

	protected void getChildren() {
		getChildren(true);
	}

	/**
	 * Does nothing unless a context is set and it is a container, either by its own type or, with
	 * federation, by the shell's view.
	 */
	protected void getChildren(boolean bRequery) {
		if (this.m_context == null)
			return;
		boolean bIsContainer = (isFederationAllowed(this.m_selector))
				&& (this.m_shell.isContainer(this.m_context));
		if ((this.m_context.getObjectType().isContainer()) || (bIsContainer)) {
			if (this.m_hoistButton != null) {
				this.m_hoistButton.setEnabled(true);
			}

			ObjectType[] objectTypes = null;
			NamespaceSnapin namespace = null;
			boolean bUseContext = false;
			if (isFederationAllowed(this.m_selector))
				try {
					ObjectEntry[] mapEntries = ShellStubs
							.mapObjectEntry(this.m_context);
					// With federation, the first mapped entry supplies the type; the array is
					// sized to the mapping but only slot 0 is read. An empty mapping or any
					// exception falls back to the context's own type.
					if ((mapEntries == null) || (mapEntries.length <= 0)) {
						bUseContext = true;
					} else {
						objectTypes = new ObjectType[mapEntries.length];
						objectTypes[0] = mapEntries[0].getObjectType();
					}
				} catch (Exception e) {
					bUseContext = true;
				}
			else {
				bUseContext = true;
			}
			if (bUseContext) {
				objectTypes = new ObjectType[1];
				objectTypes[0] = this.m_context.getObjectType();
			}
			ObjectEntryEnumeration children = null;

			ObjectEntryEnumeration allObjects = null;

			namespace = objectTypes[0].getNamespace();
			this.m_filterManager.updateAllObjectTypes(namespace,
					this.m_context);
			this.m_filterManager.calculateTypesFilterCriteria();
			this.m_filterManager.calculateNonSelectableTypes();
			// Without a requery the filter state is updated but the list and the result modifier
			// stay as they were.
			if (!bRequery)
				return;
			this.m_resultModifier.clearFilters();
			boolean bNoResultModifierFilters = true;

			String[] typesCriteria = this.m_filterManager
					.getTypesFilterCriteria();
			// A null type-criteria array still adds a filter entry, together with the name
			// criteria; only an empty array skips it.
			if ((typesCriteria == null)
					|| ((typesCriteria != null) && (typesCriteria.length != 0))) {
				bNoResultModifierFilters = false;

				ResultModifierFilterEntry filterEntry = new ResultModifierFilterEntry(
						this.m_filterManager.getNameFilterCriteria(),
						typesCriteria);
				this.m_resultModifier.addFilter(filterEntry);
			}
			// Non-selectable types become a second filter entry that has no name criteria.
			Vector filterNoSelectVector = this.m_filterManager
					.getNonSelectableTypes();
			if ((filterNoSelectVector != null)
					&& (filterNoSelectVector.size() != 0)) {
				ObjectType[] noSelectArray = new ObjectType[filterNoSelectVector
						.size()];
				filterNoSelectVector.toArray(noSelectArray);

				String[] negateArray = OESUtilities
						.createStringArrayFromObjectTypes(noSelectArray);
				if (negateArray.length != 0) {
					bNoResultModifierFilters = false;

					ResultModifierFilterEntry filterEntry = new ResultModifierFilterEntry(
							null, negateArray);
					this.m_resultModifier.addFilter(filterEntry);
				}
			}
			try {
				// If no filter entry was added and the filter manager holds a type list, both
				// results are left empty and nothing is queried.
				if ((bNoResultModifierFilters)
						&& (this.m_filterManager.getAllObjectTypes() != null)) {
					children = new EmptyObjectEntryEnumeration();
					allObjects = new EmptyObjectEntryEnumeration();
				} else if (isFederationAllowed(this.m_selector)) {
					children = this.m_shell.getChildren(this.m_context,
							this.m_resultModifier);
					allObjects = this.m_shell.getChildren(this.m_context,
							this.m_resultModifier);
				} else {
					children = namespace.getChildren(this.m_context,
							this.m_resultModifier);
					allObjects = namespace.getChildren(this.m_context,
							this.m_resultModifier);
				}
			} catch (SnapinException e) {
				children = new EmptyObjectEntryEnumeration();
				allObjects = new EmptyObjectEntryEnumeration();
				Utilities.handleException(e);
			}

			setModel(children);

			// The list is marked filtered according to the result modifier, and row 0 becomes
			// current.
			setFiltered(this.m_resultModifier.getFiltered());
			moveTo(0);
		}
	}

	/**
	 * Sets the wait cursor on this component and on each ancestor that has a parent; the loop
	 * stops before the top-level container.
	 */
	private void startWaitCursor() {
		if (!this.m_bWaiting) {
			Component c = this;
			while (c.getParent() != null) {
				c.setCursor(Cursor.getPredefinedCursor(3));
				c = c.getParent();
			}
			this.m_bWaiting = true;
		}
	}

	/**
	 * Ancestors below the top get a null cursor, or the default one in automation mode, and the
	 * top-level container always gets the default cursor.
	 */
	private void endWaitCursor() {
		if (this.m_bWaiting) {
			this.m_bWaiting = false;
			Cursor cursor = null;
			Component c = this;
			if (ConsoleShell.bAutomation) {
				cursor = Cursor.getPredefinedCursor(0);
			}
			while (c.getParent() != null) {
				c.setCursor(cursor);
				c = c.getParent();
			}
			c.setCursor(Cursor.getPredefinedCursor(0));
		}
	}
}
