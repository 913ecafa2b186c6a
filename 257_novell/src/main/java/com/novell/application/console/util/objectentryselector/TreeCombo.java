package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.shell.Constants;
import com.novell.application.console.shell.ShellNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.testing.C1Automation;
import com.objectspace.jgl.Array;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * A combo box that shows a tree model flattened into a list. Each entry is indented by its depth,
 * and selecting an entry navigates the list view to that context.
 */
class TreeCombo extends JComboBox implements C1Automation {

  /**
   * Caches the tree as ListEntry objects in depth-first preorder. Any tree model event marks the
   * cache stale, and it is rebuilt lazily on the next validate.
   */
  static class TreeToListModel extends AbstractListModel
    implements ComboBoxModel, TreeModelListener {

    private TreeCombo treeCombo;

    TreeModel   source;
    boolean     invalid;
    Object      currentValue;
    Array       cache;

    TreeToListModel(TreeCombo treeCombo, TreeModel source) {
      this.treeCombo = treeCombo;
      invalid = true;
      cache = new Array();
      this.source = source;
      source.addTreeModelListener(this);
      treeCombo.setRenderer(new ListEntryRenderer(treeCombo));
    }

    public void setSelectedItem(Object anItem) {

      Object obj = anItem;

      // Nothing here assigns currentValue directly. The shown value comes from validate: the first
      // cache entry when m_top is set, otherwise the last one.
      if(obj instanceof ObjectEntry) {
        NamespaceSnapin ns = ((ObjectEntry)obj).getObjectType().getNamespace();
        if( ns instanceof PseudoRootNamespace) {
          treeCombo.m_top = true;
          // Forces a rebuild so validate selects cache entry 0, the pseudo root.
          invalid = true;

          // The thinking here is that when the root is initially selected,
          // the tree doesn't really change, so the command buttons will be
          // left the way they were when the dialog was constructed.
          // see ListEntryRenderer::getListCellRendererComponent to see how
          // the entries in the TreeCombo are faked.
          if(! treeCombo.m_listView.getRootSelectable() )
            {
              treeCombo.m_listView.m_selector.m_parentDlgOKButton.
                setEnabled(false);
            }

        }

        // set the selection
        validate();
        return;
      }

      if ( !( obj instanceof ListEntry ) )
          return;

      // The tree model's nodes must be DefaultMutableTreeNode, or this cast throws.
      Object userObj = ((DefaultMutableTreeNode)((ListEntry) obj).object()).
        getUserObject();

      // Right after setModel, one ListEntry selection is swallowed without navigating, and the
      // flag is then reset.
      if(userObj instanceof ObjectEntry && !treeCombo.m_modelSet){
          // when setModel( newModel ) was called already, don't do this
          treeCombo.m_listView.gotoContext( (ObjectEntry) userObj );
          return;
      }
      treeCombo.m_modelSet = false;
    }

    public Object getSelectedItem() {
      return currentValue;
    }

    /**
     * getSize rebuilds a stale cache, but getElementAt does not. Indexes are only valid after
     * getSize has been called.
     */
    public int getSize() {
      validate();
      return cache.size();
    }

    public Object getElementAt(int index) {
      return cache.at(index);
    }

    public void treeNodesChanged(TreeModelEvent e) {
      invalid = true;
    }

    public void treeNodesInserted(TreeModelEvent e) {
      invalid = true;
    }

    public void treeNodesRemoved(TreeModelEvent e) {
      invalid = true;
    }

    public void treeStructureChanged(TreeModelEvent e) {
      invalid = true;
    }

    void validate() {

      // rebuild the cache
      // don't catch an exception for this...if it throws, we have a problem
        // in the tree impl, its a fatal error

      if(invalid) {
        cache = new Array();
        cacheTree(source.getRoot(),0);
                // we need to check if the tree is being initialized

        if(treeCombo.m_top) {
            // cacheTree always adds the root first, so entry 0 exists. m_top is consumed by a
            // single rebuild.
            currentValue = cache.at(0);
            treeCombo.m_top = false;
        } else {
          if(cache.size() > 0) {
            // In preorder the last entry is the last node of the deepest last branch. For example,
            // root→A→B caches [root, A, B] and selects B.
            currentValue = cache.at(cache.size()-1);
          }
        }

        invalid = false;
        fireContentsChanged(this, 0, 0);
      }

    }

    /**
     * Level is the depth, with the root at 0. A container is added before its children so that
     * preorder is kept.
     */
    void cacheTree(Object currentRoot, int level) {
      int kids = 0;

      if(source.isLeaf(currentRoot)) {
        addListEntry(currentRoot, level, false);
      }
      else {
        kids = source.getChildCount(currentRoot);
        addListEntry(currentRoot, level, true);
        level++;

        for(int i=0; i<kids; i++)
          cacheTree(source.getChild(currentRoot, i), level);

          level--;
      }
    }

    void addListEntry(Object obj, int level, boolean isNode) {
      // ListEntry is an inner class of TreeCombo, so it must be created through a TreeCombo
      // instance.
      ListEntry entry = treeCombo.new ListEntry(obj, level, isNode);
      cache.add(entry);
    }

  }

  class ListEntry {
    Object object;
    int ilevel;
    boolean bisNode;
    ListEntry(Object obj, int level, boolean isNode) {
      object = obj;
      ilevel = level;
      bisNode = isNode;
    }
    Object object() { return object; }
    int level() { return ilevel; }
    boolean isNode() { return bisNode; }
  }

  static class ListEntryRenderer extends JLabel implements ListCellRenderer {

    private TreeCombo treeCombo;

    ListEntryRenderer(TreeCombo treeCombo) {
      this.treeCombo = treeCombo;
      setOpaque(true);
    }

    /**
     * An index of -1 means the closed combo's display area, which gets no depth indentation. List
     * rows get OFFSET pixels per level, so level 2 is indented 28 pixels.
     */
    public Component getListCellRendererComponent(JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus) {

        ListEntry le = (ListEntry) value;
        Border bord = emptyBorder;
        String dispName = null;
        Icon dispIcon = null;

        if ( le != null ) {
          if ( le.object() instanceof ObjectEntry ) {
            ObjectEntry parentEntry = (ObjectEntry) le.object();
            dispName = MainShell.getInstance().getDisplayName(parentEntry);
            dispIcon = MainShell.getInstance().getDisplayIcon(parentEntry);
          } else {
            // get only the ObjectEntry piece of the TreeNode strucuture,
            // pass it to MainShell to show the correct icon.
            ObjectEntry oe =
            (ObjectEntry)((DefaultMutableTreeNode)le.object()).getUserObject();
            // The pseudo root is shown with its own name, which is the child's namespace unique
            // ID, and the shell's top icon.
            if( oe.getObjectType().getNamespace() instanceof PseudoRootNamespace)
            {
              // show the pseudo root with its plain name and the top icon
              dispName = oe.getName();
              ShellNamespace.getShellNamespace();
              dispIcon = ShellNamespace.getTopIcon();
            }
            else
            {
              dispName = MainShell.getInstance().getDisplayName(oe);
              dispIcon = MainShell.getInstance().getDisplayIcon(oe);

            }
          }

          setText( dispName );
          setIcon( dispIcon);

          if(index != -1)
            bord = new EmptyBorder(0,OFFSET * le.level(),1, 0);

          setBorder(bord);

          if (isSelected) {
            setBackground(selectedCellBackground);
            setForeground(selectedCellForeground);
          } else {
            setBackground(defaultCellBackground);
            setForeground(defaultCellForeground);
          }
        } else {
          setText("");
        }

        return this;
  }

  }

  static class TreeComboUI extends BasicComboBoxUI {

    private TreeCombo treeCombo;

    TreeComboUI(TreeCombo treeCombo) {
      this.treeCombo = treeCombo;
    }

    /**
     * Kept in a static field. Being static, it is shared by
     * all TreeCombo instances, and the most recently created popup wins.
     */
    protected JList createListBox( ComboBoxModel  model ) {
        TreeCombo.innerList = new JList( model);

      TreeCombo.innerList.setCellRenderer( new ListEntryRenderer(treeCombo) );

      return TreeCombo.innerList;
    }

    private JList getListBox() {
      return listBox;
    }

  }

  static final int OFFSET = 14;

  SelectorListView m_listView;
  TreeToListModel m_model;
  // we need to know when the tree is being initalized so that we can
  // manually select the root node into view - the API didn't appear to
  // function at the top level.
  boolean m_top = false;
  boolean m_modelSet = false;
  static JList innerList;

  static Border emptyBorder = new EmptyBorder(1, 2, 1, 0);
  /**
   * Read once when the class loads, so later look-and-feel changes are not picked up.
   */
  static final Color selectedCellBackground = UIManager.getColor("textHighlight");
  static final Color selectedCellForeground = UIManager.getColor("textHighlightText");
  static final Color defaultCellBackground  = UIManager.getColor("window");
  static final Color defaultCellForeground  = UIManager.getColor("textText");

  /**
   * setUI is a no-op here, so super.setUI is the only way TreeComboUI gets installed.
   */
  TreeCombo(TreeModel model) {
    m_model = new TreeToListModel(this, model);
    setModel(m_model);
    super.setUI(new TreeComboUI(this));

    setBackground(Color.white);
    setBorder(new EtchedBorder());

    setRenderer(new ListEntryRenderer(this));
    setFont(Constants.getFont("ConsoleONEFontKey"));
  }

  void init(SelectorListView lstView) {
      m_listView = lstView;
      m_listView.setName("DisplayList");
  }

  /**
   * An overload taking a TreeModel. The cast below calls JComboBox's ComboBoxModel version.
   */
  void setModel(TreeModel model) {
    m_model = new TreeToListModel(this, model);
    m_modelSet = true;
    setModel((ComboBoxModel) m_model);
    // keep the popup list in sync with the new model
    ComboBoxUI ui = getUI();
    if( ui instanceof TreeComboUI && ((TreeComboUI) ui).getListBox() != null )
    {
      ((TreeComboUI) ui).getListBox().setModel( m_model);
    }
  }

  /**
   * Empty so look-and-feel updates cannot replace TreeComboUI.
   */
  public void setUI(ComboBoxUI ui ) {}

   /**
     * Internal implementation method called by the automation test case
     * framework when test cases invoke the reflected method.
     *
     * This method represents the TreeCombo portion of the
     * C1Automation framework.
     *
     * @param info Packet info from the C1Automation test case framework
     * @see C1Automation
     */
    public Vector c1AutomationInvoke(Vector info) {
        Vector retVec = new Vector();
        boolean gotIt = false;
        String op = (String)info.elementAt(0);

        // switch on the reflected requests from the execution of the test case
        if (op.equalsIgnoreCase("comboSelect")) {

            if(info.size() != 2) {
              retVec.addElement(new Integer(-1));
              retVec.addElement("TreeCombo::comboSelect expects one argument");
              return retVec;
            }

            // if the object type is of integer, we'll assume they want to select
            // by index, else they want to select by name
            if(info.elementAt(1) instanceof Integer) {
              Object toSelect;
              int index = ((Integer)info.elementAt(1)).intValue();

              // reject indexes outside the list
              if(index < 0 || index >= m_model.getSize()) {
                retVec.addElement(new Integer(-1));
                retVec.addElement("TreeCombo::comboSelect index out of bounds");
                return retVec;
              }

              toSelect = m_model.getElementAt(index);
              m_model.setSelectedItem(toSelect);
              return retVec;
            }

            String toSelect = (String)info.elementAt(1);
            Object tmp;

            // The first case-insensitive name match wins.
            for(int i=0; i < m_model.getSize(); i++) {
              tmp = m_model.getElementAt(i);
              String name;

              if(tmp instanceof ObjectEntry)
                name = ((ObjectEntry)tmp).getName();
              else if(tmp instanceof ListEntry)
                name = ((ObjectEntry)((DefaultMutableTreeNode)((ListEntry)tmp)
                  .object()).getUserObject()).getName();
              else {
                retVec.addElement(new Integer(-1));
                retVec.addElement("TreeCombo::unsupported object type located in combo");
                return retVec;
              }

              if(name.equalsIgnoreCase(toSelect)) {
                m_model.setSelectedItem(tmp);
                retVec.addElement(new Boolean(true));
                gotIt = true;
                break;
              }
            }
            if(!gotIt) {
              retVec.addElement(new Integer(-1));
              retVec.addElement(new StringBuffer("TreeCombo::comboSelect item " +
                "not found: ").append(toSelect).toString());
            }
        }
        else if(op.equalsIgnoreCase("comboGetSelectedItem")) {
          Object selected = m_model.getSelectedItem();

          if(selected instanceof ObjectEntry) {
            retVec.addElement(((ObjectEntry)selected).getName());
          }
          else if(selected instanceof ListEntry) {
            retVec.addElement(((ObjectEntry)((DefaultMutableTreeNode)
              ((ListEntry)selected).object()).getUserObject()).getName());
          }
          else {
            retVec.addElement(new Integer(-1));
            retVec.addElement("TreeCombo:: Unsupported object type in combo");
          }
        } else {
                    retVec.addElement(new Integer(-1));
          retVec.addElement(new StringBuffer("Unsupported method in " +
                "TreeCombo::C1AutomationInvoke() ").append(op).toString());
                }
        return retVec;
    }

}
