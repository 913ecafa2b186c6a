/*
 * Shows the children of one container entry in a VList and passes the user's actions on them to
 * the shell. refresh fetches the children through the shell, wraps them in the shell's hide
 * filter, and restores the previous selection when the same parent is shown again. Mouse and key
 * listeners open context menus and execute entries: containers are promoted or selected, and other
 * entries run the default menu action. Selection changes become shell selection events only while
 * the view holds focus, and lastSelections stops the same selection from being posted twice. A
 * shell and a view context must be set before refresh or any user event, because both are used
 * without null checks.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.Utilities;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellFocusEvent;
import com.novell.application.console.snapin.ShellFocusListener;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.util.vlist.SelectionInfo;
import com.novell.application.console.util.vlist.VList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListView extends JPanel implements FocusListener, ShellFocusListener
{
  static final int MODE_DETAILS = 0;
  static final int MODE_SMALL_ICONS = 0;
  static final int MODE_LARGE_ICONS = 0;
  static final int MODE_LIST = 0;
  VList view;
  /**
   * Static, so every ListView shares one shell, and the latest setShell call on any instance
   * replaces it for all of them.
   */
  static Shell shell = null;
  ViewSnapinContext viewContext;
  /**
   * The selection last posted to the shell. selectionChanged compares against it to decide whether
   * to post again; refresh and focus loss reset it to empty.
   */
  ObjectEntryCollection lastSelections;
  /**
   * The parent shown by the previous refresh. Refreshing that same parent again keeps the
   * selection.
   */
  ObjectEntry lastParent;
  ConsoleVListEntryTextSnapin nameSnapin = new ConsoleVListEntryTextSnapin();
  ConsoleVListActivitySnapin activitySnapin = new ConsoleVListActivitySnapin();
  ViewSnapin snapin;
  /**
   * Set in focusGained and cleared in focusChanged. While it is false, list selection changes post
   * nothing to the shell.
   */
  boolean hasFocus = false;
  /**
   * Keeps setShell from registering this view as a shell focus listener more than once.
   */
  boolean addedShellFocusListener;

  /**
   * Turns right-button releases into context menus, and plain left double-clicks into executing
   * the entry under the pointer.
   */
  static class MouseViewListener extends MouseAdapter
  {
    private ListView listView;

    public void mouseReleased(MouseEvent event)
    {
      if ((event.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
        listView.showContextMenu(event.getX(), event.getY());
    }

    public void mouseClicked(MouseEvent event)
    {
      if (event.getClickCount() == 2)
      {
        boolean leftclicked = (event.getModifiers() & InputEvent.BUTTON1_MASK) == 0 ? false : true;

        // True when Alt, Ctrl, Meta or Shift is held; a double-click with any of these held does
        // nothing.
        boolean modifiersDown = !event.isAltDown() && !event.isControlDown() && !event.isMetaDown() && !event.isShiftDown() ? false : true;

        if ((leftclicked == true) && (modifiersDown == false))
        {
          VList tmpView = (VList)event.getComponent();

          // Null when the click falls on empty space; executeObjectEntry ignores null.
          ObjectEntry entry = tmpView.locationToObject(new Point(event.getX(), event.getY()));

          listView.executeObjectEntry(entry);
        }
      }
    }

    MouseViewListener(ListView view)
    {
      listView = view;
    }
  }

  ListView(ViewSnapin snapin)
  {
    // Starts with an empty selection, so the first selection change is compared against nothing
    // and posts.
    lastSelections = new DefaultObjectEntryCollection(new ObjectEntry[0]);

    addedShellFocusListener = false;

    setLayout(new BorderLayout());
    this.snapin = snapin;
    view = new VList(true);

    view.setName("ConsoleList");
    view.addFocusListener(this);
    view.setSelectionMode(2);
    view.setContentInsets(new Insets(2, 2, 2, 2));
    view.setVListEntryTextSnapin(nameSnapin);
    view.setVListActivitySnapin(activitySnapin);
    add("Center", view);
    view.addMouseListener(new MouseViewListener(this));

    // Returns unless something is selected, so key code 116 refreshes through the shell and key
    // code 10 executes the selected entry only when a selection exists. A NullPointerException,
    // such as when no shell is set, is passed to D.out and swallowed.
    view.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent event)
      {
        VList myView = (VList)event.getComponent();
        try
        {
          ObjectEntry oe = myView.getSelectedObject();

          if (oe == null) {
            return;
          }
          if (event.getKeyCode() == 116)
          {
            ListView.shell.doRefresh();
            return;
          }if (event.getKeyCode() != 10) {
            return;
          }
          ListView.this.executeObjectEntry(oe);
        }
        catch (NullPointerException e)
        {
          D.out("NullPointerException in default list view key pressed handling - " + e);
        }
      }

      public void keyReleased(KeyEvent event)
      {
      }

      public void keyTyped(KeyEvent event)
      {
      }
    });
    // Forwards every key event from the list to this panel's own key processing, so key listeners
    // added to the ListView also see keys pressed in the list.
    view.addKeyListener(new KeyListener()
    {
      public void keyPressed(KeyEvent event) {
        ListView.this.sendKeyEvent(event);
      }

      public void keyReleased(KeyEvent event)
      {
        ListView.this.sendKeyEvent(event);
      }

      public void keyTyped(KeyEvent event)
      {
        ListView.this.sendKeyEvent(event);
      }
    });
    view.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent event) {
        if (ListView.this.hasFocus)
          ListView.this.selectionChanged();
      }
    });
  }

  /**
   * A null entry is ignored. An entry the shell treats as a container but whose object type is not
   * a container is promoted through the view context. A real container becomes the new container
   * selection, and anything else runs the shell's default popup menu action.
   */
  void executeObjectEntry(ObjectEntry entry)
  {
    if (entry != null)
      if (shell.isContainer(entry))
      {
        if (!entry.getObjectType().isContainer()) {
          viewContext.promote(entry);
        }
        else
        {
          viewContext.setContainerSelection(entry);
        }
      }
      else shell.executeDefaultPopupMenuItemAction(entry);
  }

  void sendKeyEvent(KeyEvent event)
  {
    processKeyEvent(event);
  }

  /**
   * Also hands the shell to both VList snapins, and registers this view for shell focus changes on
   * the first call only.
   */
  void setShell(Shell shell)
  {
    ListView.shell = shell;
    nameSnapin.setShell(ListView.shell);
    activitySnapin.setShell(ListView.shell);
    activitySnapin.setViewComponent(this);

    if (!addedShellFocusListener)
    {
      shell.addShellFocusListener(this);
      addedShellFocusListener = true;
    }
  }

  void setViewContext(ViewSnapinContext viewContext)
  {
    this.viewContext = viewContext;
  }

  void refresh()
  {
    refresh(viewContext.getObjectEntry());
  }

  /**
   * Rebuilds the list from entry's children. Selection info is captured before the model changes
   * only when entry equals the last parent, so refreshing the same folder keeps its selection
   * while moving to a new folder starts empty.
   */
  void refresh(ObjectEntry entry)
  {
    SelectionInfo selectionInfoBefore = null;
    lastSelections = new DefaultObjectEntryCollection(new ObjectEntry[0]);

    if ((lastParent != null) && (lastParent.equals(entry)))
    {
      selectionInfoBefore = view.getSelectionInfoBeforeRefresh();
    }

    lastParent = entry;
    view.setShell(shell);
    ResultModifier rm = viewContext.getResultModifier();

    // When the context gives no result modifier, a default one is used, and its filtered flag is
    // later applied to the list.
    if (rm == null) {
      rm = new ResultModifier("Default");
    }

    ObjectEntryEnumeration childList = null;

    // Marks the shell busy for this snapin while the children are fetched, and clears it after the
    // fetch succeeds or fails.
    shell.setBusy(snapin, true, 1);
    try
    {
      childList = shell.getChildren(entry, rm);

      childList = shell.wrapWithHideFilterEnumeration(childList);
    }
    catch (SnapinException se)
    {
      shell.handleSnapinException(se);

      // On failure the shell handles the exception and the list gets an empty enumeration, so the
      // view shows no children rather than the old ones.
      childList = new ObjectEntryEnumeration()
      {
        public boolean hasMoreElements() {
          return false;
        }

        public Object nextElement()
        {
          return next();
        }

        public ObjectEntry next()
        {
          D.assert_(false, "Asking for next object in empty child list enumeration");
          throw new NoSuchElementException("Child list enumeration");
        } } ;
    }

    shell.setBusy(snapin, false, 1);
    nameSnapin.setParent(entry);
    view.setModel(childList);
    view.setFiltered(rm.getFiltered());

    if (selectionInfoBefore != null)
    {
      boolean success = view.setSelectedObjectsAfterRefresh(selectionInfoBefore);

      // If the old selection cannot be restored, focus moves to the tree.
      if (!success) {
        shell.giveTreeFocus();
      }
    }
  }

  /**
   * When the event's focus state is 1, removes the list's focus look and empties lastSelections,
   * so the selection is posted again when focus returns.
   */
  public void focusChanged(ShellFocusEvent event)
  {
    if (event.getFocusState() == 1)
    {
      hasFocus = false;
      view.manualLoseFocus();
      lastSelections = new DefaultObjectEntryCollection(new ObjectEntry[0]);
    }
  }

  /**
   * Acts only when the shell's focus state is 1. It gives the list its focus look, tells the
   * shell, and posts the current selection at once, then stores it in lastSelections so an
   * unchanged selection is not posted again.
   */
  public void focusGained(FocusEvent event) {
    if (shell.getFocusState() == 1)
    {
      view.manualGiveFocus();
      hasFocus = true;
      shell.viewGainedFocus();

      ObjectEntryCollection selected = getSelectedObjects();

      shell.postShellSelectionEvent(new ShellSelectionEvent(selected, 5, 2));

      lastSelections = selected;
    }
  }

  public void focusLost(FocusEvent event)
  {
  }

  void setMode(int mode)
  {
  }

  ObjectEntryCollection getSelectedObjects()
  {
    return view.getSelectedObjects();
  }

  public void setSelectedObjects(ObjectEntryCollection selectedObjects)
  {
    view.setSelectedObjects(selectedObjects, true);
  }

  public void addSelectedObjects(ObjectEntryCollection selectedObjects)
  {
    view.addSelectedObjects(selectedObjects, true);
  }

  public void clearSelection()
  {
    view.clearSelection();
  }

  public void selectAll()
  {
    view.selectAll();
  }

  public void ensureObjectIsVisible(ObjectEntry objectEntry)
  {
    view.ensureObjectIsVisible(objectEntry);
  }

  /**
   * Coordinates are relative to the list. A click on empty space clears the selection and shows
   * the view popup for the tree's selected namespace and the current view snapin. A click on an
   * entry shows the popup for the whole current selection, and nothing appears when the selection
   * is empty. Null or empty menus are not shown, and each menu opens 2 pixels right of the
   * pointer.
   */
  void showContextMenu(int windowX, int windowY)
  {
    boolean hitObject = view.locationToObject(new Point(windowX, windowY)) != null;

    if (!hitObject)
    {
      view.clearSelection();

      NamespaceSnapin selectedNamespace = shell.getTreeSelectionNamespace();

      ViewSnapin viewSnapin = shell.getCurrentViewSnapin();

      String namespaceID = selectedNamespace.getUniqueID();

      String currentViewSnapinID = viewSnapin.getUniqueID();

      JPopupMenu channelPopup = shell.getViewPopupMenu(namespaceID, currentViewSnapinID);

      if ((channelPopup != null) && (channelPopup.getComponentCount() > 0))
      {
        Utilities.showPopup(channelPopup, this, windowX + 2, windowY + 0);
      }

    }
    else
    {
      ObjectEntryCollection objectEntryCollection = getSelectedObjects();

      objectEntryCollection.elements();
      if (!objectEntryCollection.hasNoElements())
      {
        JPopupMenu popup = shell.getPopupMenu(objectEntryCollection);
        if ((popup != null) && (popup.getComponentCount() > 0))
        {
          Utilities.showPopup(popup, view.getContentComponent(), windowX + 2, windowY + 0);
        }
      }
    }
  }

  /**
   * Posts an event when the current selection differs from lastSelections in length, or in any
   * element compared by reference in order. For example, with last [a, b], a current [a, b] posts
   * nothing, [a] posts because b is left over, and [a, c] posts when it reaches c. An empty
   * selection always posts, even after an empty one, because the loop never clears fireNewEvent.
   */
  private void selectionChanged()
  {
    ObjectEntryCollection selections = getSelectedObjects();

    boolean fireNewEvent = true;

    ObjectEntryEnumeration selectionsElements = selections.elements();

    ObjectEntryEnumeration lastSelectionsElements = lastSelections.elements();

    while (selectionsElements.hasMoreElements())
    {
      fireNewEvent = false;

      if (!lastSelectionsElements.hasMoreElements())
      {
        fireNewEvent = true;
        break;
      }

      if (selectionsElements.next() != lastSelectionsElements.next())
      {
        fireNewEvent = true;
        break;
      }
    }

    if ((!fireNewEvent) && (lastSelectionsElements.hasMoreElements())) {
      fireNewEvent = true;
    }
    if (fireNewEvent)
    {
      shell.postShellSelectionEvent(new ShellSelectionEvent(selections, 5, 2));

      lastSelections = selections;
    }
  }

  public void grabFocus()
  {
    view.grabFocus();
  }

  public void requestFocus()
  {
    view.requestFocus();
  }
}
