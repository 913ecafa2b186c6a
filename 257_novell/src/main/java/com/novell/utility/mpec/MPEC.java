package com.novell.utility.mpec;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.PropertyBookEvent;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The multi-page property editor: a property book showing the pages (PageSnapins) of one or more
 * objects as tabs. Pages giving the same tab ID share one tab, whose box picks the page by its
 * menu name. Leaving a page asks it (killActive) whether it may be left; showing it tells it
 * (setActive, true the first time). OK and Apply have every page save its data; OK and Cancel
 * close the book and shut its pages down. Books on objects tell the shell when they open and
 * close, so it can see which objects are being edited.
 */
public class MPEC extends JDialog implements PropertyBook, ActionListener
{
	public static final int OK_BUTTON = 1;
	public static final int CANCEL_BUTTON = 2;

	private static ResourceBundle res = null;

	/**
	 * If the bundle cannot be loaded, res stays null and getString throws until setBundle is
	 * called.
	 */
	static
	{
		try
		{
			res = ResourceBundle.getBundle(getBundleName());
		}
		catch (Exception e)
		{
		}
	}

	public static String getBundleName()
	{
		return "com.novell.utility.mpec.resources.MPECResourceBundle";
	}

	public static void setBundle(ResourceBundle resourceBundle)
	{
		res = resourceBundle;
	}

	static String getString(String key)
	{
		return res.getString(key);
	}

	private final boolean postEvents;
	private final JTabbedPane tabs = new JTabbedPane();
	private final Vector pages = new Vector();
	private final Vector shownPages = new Vector();
	private final Vector modifiedPages = new Vector();
	private final Vector contexts = new Vector();
	private final JButton okButton = new JButton();
	private final JButton cancelButton = new JButton();
	private final JButton applyButton = new JButton();
	private final JButton helpButton = new JButton();
	private Shell shell;
	/** Per tab: its pages, its card panel and the box choosing among them (shown for two or more). */
	private final Vector tabPages = new Vector();
	private final Vector tabCards = new Vector();
	private final Vector tabChoices = new Vector();
	private final Hashtable tabIndexByID = new Hashtable();
	private final Hashtable components = new Hashtable();
	private PageSnapin current = null;
	private boolean switching = false;
	private boolean closed = false;
	private int pressedButton = 0;

	/**
	 * @param postEvents true for a book on objects, which tells the shell when it opens and closes
	 */
	public MPEC(Frame parent, String title, boolean modal, boolean postEvents)
	{
		super(parent, title, modal);
		this.postEvents = postEvents;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		Loc.setText(okButton, getString("OKKey"));
		Loc.setText(cancelButton, getString("CancelKey"));
		Loc.setText(applyButton, getString("ApplyKey"));
		Loc.setText(helpButton, getString("HelpKey"));
		okButton.setName("OKBtn");
		cancelButton.setName("CancelBtn");
		applyButton.setName("ApplyBtn");
		helpButton.setName("HelpBtn");
		applyButton.setEnabled(false);
		JButton[] buttons = {okButton, cancelButton, applyButton, helpButton};
		JPanel buttonPanel = new JPanel(new NUniformFlowLayout());
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i].addActionListener(this);
			buttonPanel.add(buttons[i]);
		}

		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(tabs, BorderLayout.CENTER);
		content.add(buttonPanel, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(okButton);
		content.registerKeyboardAction(this, "CANCEL", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
			JComponent.WHEN_IN_FOCUSED_WINDOW);
		content.registerKeyboardAction(this, "HELP", KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
			JComponent.WHEN_IN_FOCUSED_WINDOW);

		tabs.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				pageChanged();
			}
		});
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				doCancel();
			}
		});
		setName("MPEC");
		C1Hooks.registerWindow(this);
	}

	/**
	 * Starts the snap-ins (each a PageSnapin with a page) for the objects and adds their pages.
	 * @return false if the book has no page at all
	 */
	public boolean initPages(ObjectEntryCollection oec, Array snapins, Shell shell)
	{
		this.shell = shell;
		for (int i = 0; i < snapins.size(); i++)
		{
			if (!(snapins.at(i) instanceof PageSnapin)) continue;
			PageSnapin page = (PageSnapin) snapins.at(i);
			// The shell hands the pages over unstarted; each is started with this book and the
			// objects as its context, and one that fails to start is left out.
			if (!page.initSnapin(new InitSnapinInfo(shell, Shell.SNAPIN_PAGE, new PageSnapinContext(this, oec))))
				continue;
			Component component = page.getPage();
			if (component == null) continue;
			pages.addElement(page);
			components.put(page, component);
			switching = true;
			addToTab(page, component);
			switching = false;
		}
		if (pages.isEmpty()) return false;
		if (postEvents && shell != null)
		{
			PageSnapinContext context = new PageSnapinContext(this, oec);
			contexts.addElement(context);
			shell.postPropertyBookEvent(new PropertyBookEvent(context, PropertyBookEvent.PROPERTYBOOK_INIT));
		}
		if (current == null) pageChanged();
		pack();
		return true;
	}

	/** Puts the page into the tab of its tab ID (its tab name without one), made on first use. */
	private void addToTab(PageSnapin page, Component component)
	{
		String id = page.getTabID() != null ? page.getTabID() : page.getTabName();
		Integer index = (id == null) ? null : (Integer) tabIndexByID.get(id);
		if (index == null)
		{
			index = new Integer(tabPages.size());
			if (id != null) tabIndexByID.put(id, index);
			JPanel cards = new JPanel(new CardLayout());
			JComboBox choice = new JComboBox();
			choice.setVisible(false);
			choice.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					pageChanged();
				}
			});
			JPanel tab = new JPanel(new BorderLayout(0, 5));
			tab.add(choice, BorderLayout.NORTH);
			tab.add(cards, BorderLayout.CENTER);
			tabPages.addElement(new Vector());
			tabCards.addElement(cards);
			tabChoices.addElement(choice);
			tabs.addTab(page.getTabName(), tab);
		}
		int i = index.intValue();
		Vector group = (Vector) tabPages.elementAt(i);
		JComboBox choice = (JComboBox) tabChoices.elementAt(i);
		group.addElement(page);
		((JPanel) tabCards.elementAt(i)).add(component, String.valueOf(group.size() - 1));
		choice.addItem(page.getMenuName() != null ? page.getMenuName() : page.getTabName());
		choice.setVisible(group.size() > 1);
	}

	/** The page chosen in the selected tab. */
	private PageSnapin selectedPage()
	{
		int tab = tabs.getSelectedIndex();
		if (tab < 0) return null;
		int index = ((JComboBox) tabChoices.elementAt(tab)).getSelectedIndex();
		Vector group = (Vector) tabPages.elementAt(tab);
		return (index < 0 || index >= group.size()) ? null : (PageSnapin) group.elementAt(index);
	}

	/** Selects the page's tab and, in it, the page; the card follows. */
	private void select(PageSnapin page)
	{
		for (int tab = 0; tab < tabPages.size(); tab++)
		{
			int index = ((Vector) tabPages.elementAt(tab)).indexOf(page);
			if (index >= 0)
			{
				tabs.setSelectedIndex(tab);
				((JComboBox) tabChoices.elementAt(tab)).setSelectedIndex(index);
				JPanel cards = (JPanel) tabCards.elementAt(tab);
				((CardLayout) cards.getLayout()).show(cards, String.valueOf(index));
				return;
			}
		}
	}

	/** Asks the page that was current whether it may be left, then activates the new one. */
	private void pageChanged()
	{
		if (switching) return;
		PageSnapin page = selectedPage();
		if (page == current || page == null) return;
		switching = true;
		if (current != null && !current.killActive())
		{
			select(current);
			switching = false;
			return;
		}
		select(page);
		switching = false;
		current = page;
		boolean firstTime = !shownPages.contains(page);
		if (firstTime) shownPages.addElement(page);
		page.setActive(firstTime);
		helpButton.setEnabled(true);
	}

	/**
	 * Has every page save its data, the current one first asked whether it may be left.
	 * @return false if a page refused; that page is then shown
	 */
	private boolean saveAll()
	{
		if (current != null && !current.killActive()) return false;
		for (int i = 0; i < pages.size(); i++)
		{
			PageSnapin page = (PageSnapin) pages.elementAt(i);
			if (page.canSave() && !page.saveData())
			{
				showThisPage(page);
				return false;
			}
		}
		modifiedPages.removeAllElements();
		applyButton.setEnabled(false);
		return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == okButton)
		{
			if (saveAll()) close(OK_BUTTON);
		}
		else if (source == applyButton)
		{
			saveAll();
		}
		else if (source == cancelButton || "CANCEL".equals(e.getActionCommand()))
		{
			doCancel();
		}
		else if (source == helpButton || "HELP".equals(e.getActionCommand()))
		{
			showHelp();
		}
	}

	private void showHelp()
	{
		PageSnapin page = current;
		if (page != null && page.hasHelp())
		{
			page.showHelp();
		}
		else
		{
			new NMsgBox(this, getString("NoHelpTitle"), getString("NoHelpMessage"), NMsgBox.INFO).launch();
		}
	}

	/**
	 * Closes the book without saving; with unsaved changes the user is asked first.
	 */
	public void doCancel()
	{
		if (closed) return;
		if (!modifiedPages.isEmpty() && isShowing())
		{
			int answer = new NMsgBox(this, getString("UnsavedChangeTitle"), getString("UnsavedChangeKey"),
				NMsgBox.CONFIRM).launch();
			if (answer != NMsgBox.YES) return;
		}
		close(CANCEL_BUTTON);
	}

	/** Shuts the pages down, tells the shell the book is closed and disposes of it. */
	private void close(int button)
	{
		if (closed) return;
		closed = true;
		pressedButton = button;
		for (int i = 0; i < pages.size(); i++) ((PageSnapin) pages.elementAt(i)).shutdownSnapin();
		if (postEvents && shell != null)
		{
			for (int i = 0; i < contexts.size(); i++)
			{
				shell.postPropertyBookEvent(new PropertyBookEvent((PageSnapinContext) contexts.elementAt(i),
					PropertyBookEvent.PROPERTYBOOK_SHUTDOWN));
			}
		}
		dispose();
	}

	// ---- PropertyBook ----

	/** Marks the page as changed (or not); Apply is on while some page is changed. */
	public void setModified(boolean state, PageSnapin sourcePage)
	{
		if (state)
		{
			if (!modifiedPages.contains(sourcePage)) modifiedPages.addElement(sourcePage);
		}
		else
		{
			modifiedPages.removeElement(sourcePage);
		}
		applyButton.setEnabled(!modifiedPages.isEmpty());
	}

	public Enumeration getPages()
	{
		return pages.elements();
	}

	public void showThisPage(PageSnapin sourcePage)
	{
		if (pages.contains(sourcePage)) select(sourcePage);
	}

	/** Closes the book without saving and without asking. */
	public void abort()
	{
		close(CANCEL_BUTTON);
	}

	public Component getComponent()
	{
		return this;
	}

	/** OK_BUTTON or CANCEL_BUTTON once the book is closed, else 0. */
	public int getPressedButton()
	{
		return pressedButton;
	}

	/** Shows the page that refuses to save or be left. */
	public void setComplainingPage(PageSnapin page)
	{
		showThisPage(page);
	}

	// ---- test hooks ----

	/** Shows the page with that tab name or tab ID. */
	public boolean setCurrentPage(String pageName)
	{
		for (int i = 0; i < pages.size(); i++)
		{
			PageSnapin page = (PageSnapin) pages.elementAt(i);
			if (pageName.equals(page.getTabName()) || pageName.equals(page.getTabID()))
			{
				showThisPage(page);
				return current == page;
			}
		}
		return false;
	}

	public Component getCurrentPage()
	{
		return current == null ? null : (Component) components.get(current);
	}

	/** The pages' components. */
	public Array getOwnedComponents()
	{
		Array owned = new Array();
		for (int i = 0; i < pages.size(); i++) owned.add(components.get(pages.elementAt(i)));
		return owned;
	}

	/** The pages' tab IDs by place, "tab,page" counted from 1 ("1,1", "1,2", "2,1", ...). */
	public Hashtable getMPECPageIDs()
	{
		Hashtable ids = new Hashtable();
		for (int tab = 0; tab < tabPages.size(); tab++)
		{
			Vector group = (Vector) tabPages.elementAt(tab);
			for (int i = 0; i < group.size(); i++)
			{
				String id = ((PageSnapin) group.elementAt(i)).getTabID();
				if (id != null) ids.put((tab + 1) + "," + (i + 1), id);
			}
		}
		return ids;
	}
}
