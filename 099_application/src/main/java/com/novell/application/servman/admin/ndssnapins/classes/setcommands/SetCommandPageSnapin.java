/*
 * Hosts a property-book page that edits two attributes of one directory object. The stream
 * attribute zenzfsPolicyAttribute is read and written by SetCommandPagePanel through a
 * StreamValueIOBuffer. The path-valued zenzfsServerListForParams is kept here as a Vector of
 * "path/volume" strings that is shared with the panel. initSnapin must run first: it loads the
 * object's details, works out the rights, and builds the panel around the shared list. Each
 * setActive(true) reloads both attributes into the panel, and saveData writes both back before
 * pushing the object with update.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

public final class SetCommandPageSnapin
  implements PageSnapin
{
  /**
   * The tab name also serves as the tab ID returned by getTabID.
   */
  private final String tabName = Res.getString("TAB_NAME");
  private final String menuName = Res.getString("MENU_NAME");
  private final String snapin_name = Res.getString("SNAPIN_NAME");
  private final String snapin_description = Res.getString("SNAPIN_DESC");
  private InitSnapinInfo info;
  private PropertyBook pb;
  private Shell shell;
  private SetCommandPagePanel thePanel;
  private ObjectEntry oe;
  private NSObject nsObj;
  private NDSNamespace ns;
  private Panel realPanel;
  private ObjectEntryCollection theObjectCollection = null;
  private StreamValueIOBuffer m_ioBuffer;
  /**
   * Both flags stay false unless checkRights succeeds, which leaves the panel and the server list
   * unreadable.
   */
  private boolean canModify = false;
  private boolean canRead = false;
  /**
   * The same Vector instance is handed to the panel in initSnapin, so it is cleared and refilled
   * in place rather than replaced.
   */
  private Vector m_ServerList;
  private int m_ListCount;

  public void setActive(boolean active)
  {
    this.thePanel.setActive(active);
    if (active)
    {
      // A fresh buffer is bound to the stored attribute on every activation, and saveData later
      // writes through this same buffer.
      this.m_ioBuffer = new StreamValueIOBuffer(this.nsObj, "zenzfsPolicyAttribute");
      // Without clearing first, each activation would append the stored entries again and
      // duplicate them.
      this.m_ServerList.removeAllElements();
      readServerList();
      // Records the list size as it was read, before the user edits the list in the panel.
      this.m_ListCount = this.m_ServerList.size();
      this.thePanel.readData(this.m_ioBuffer.GetInputStream());
      this.m_ioBuffer.CloseInputStream();
    }
  }

  public boolean killActive()
  {
    return this.thePanel.killActive();
  }

  public void showHelp()
  {
    this.shell.launchHelp("zenforservers", "setcommand");
  }

  public String[] getHandledAttributeNames()
  {
    String[] names = new String[1];
    names[0] = "zenzfsPolicyAttribute";
    return names;
  }

  /**
   * Rights are requested only for the one name from getHandledAttributeNames, so the rights on
   * zenzfsPolicyAttribute also decide access to the server list.
   */
  protected void checkRights()
    throws SPIException
  {
    Rights[] rights = null;
    ObjectEntry identity = ((AuthenticationNamespace)this.ns).getAuthenticatedIdentity(this.oe);
    rights = ((AdminNamespace)this.ns).getPropertyEffectiveRights(this.oe, identity, getHandledAttributeNames());
    this.canRead = rights[0].hasReadRights();
    this.canModify = rights[0].hasWriteRights();
  }

  /**
   * The order matters: the panel's stream is closed and saved into the attribute, and the server
   * list is rebuilt, before update sends the object. Only a veto or SPIException from update makes
   * the result false, while failures in saveServerList are only printed.
   */
  public boolean saveData()
  {
    boolean saved = true;
    // The non-short-circuit & runs the panel save even if saved were already false.
    saved = saved & this.thePanel.saveData(this.m_ioBuffer.GetOutputStream());
    this.m_ioBuffer.CloseOutputStream();
    this.m_ioBuffer.SaveData();
    saveServerList();
    try
    {
      ((AdminNamespace)this.ns).update(this.nsObj);
    }
    catch (SnapinVetoException e)
    {
      saved = false;
    }
    catch (SPIException e)
    {
      saved = false;
    }
    return saved;
  }

  public Component getPage()
  {
    return this.realPanel;
  }

  public boolean hasHelp()
  {
    return true;
  }

  public String getTabName()
  {
    return this.tabName;
  }

  public String getTabID()
  {
    return this.tabName;
  }

  public String getMenuName()
  {
    return this.menuName;
  }

  public boolean canSave()
  {
    return true;
  }

  public String getSnapinName()
  {
    return this.snapin_name;
  }

  public String getSnapinDescription()
  {
    return this.snapin_description;
  }

  public boolean initSnapin(InitSnapinInfo initInfo)
  {
    this.info = initInfo;
    this.pb = ((PageSnapinContext)this.info.getSnapinContext()).getPropertyBook();
    this.shell = this.info.getShell();
    if (this.theObjectCollection == null)
      this.theObjectCollection = ((PageSnapinContext)this.info.getSnapinContext()).getObjectCollection();
    // Only the first selected object is edited, even when the collection holds several.
    this.oe = this.theObjectCollection.getFirstElement();
    this.nsObj = null;
    this.ns = ((NDSNamespace)this.oe.getObjectType().getNamespace());
    try
    {
      this.nsObj = ((AdminNamespace)this.ns).getDetails(this.oe, this.pb);
    }
    catch (SPIException e)
    {
      // Returning false when the details cannot be loaded leaves the rest of the snapin
      // uninitialised.
      return false;
    }
    // The list must exist before the panel is built, because the panel keeps this reference.
    this.m_ServerList = new Vector(10);
    try
    {
      checkRights();
    }
    catch (SPIException e)
    {
      this.canModify = false;
      this.canRead = false;
    }
    this.realPanel = new Panel(new BorderLayout());
    // The rights are passed by value, so checkRights has to run before this constructor.
    this.thePanel = new SetCommandPagePanel(this.info, this, this.m_ServerList, this.canRead, this.canModify);
    this.realPanel.add("Center", this.thePanel);
    return true;
  }

  public void shutdownSnapin()
  {
    this.thePanel.shutdownSnapin();
    this.thePanel = null;
  }

  protected void readServerList()
  {
    if (this.canRead)
    {
      ObjectAttribute attribute = (NDSObjectAttribute)this.nsObj.getAttribute("zenzfsServerListForParams");
      if (attribute != null)
        for (Enumeration components = attribute.getValueComponents(); components.hasMoreElements(); )
        {
          PathFacade facade = (PathFacade)((ValueList)components.nextElement()).createFacade();
          // The path and volume of each value are joined with a slash, and saveServerList later
          // splits the string at its first slash. For example, path "SYS:/etc" with volume "VOL1"
          // becomes "SYS:/etc/VOL1".
          String entry = facade.getPath() + "/" + facade.getVolume();
          this.m_ServerList.addElement(entry);
        }
    }
  }

  private void saveServerList()
  {
    int newAttribute = 0;
    String volume = null;
    String path = null;
    NDSObjectAttribute attribute = (NDSObjectAttribute)this.nsObj.getAttribute("zenzfsServerListForParams");
    // If the object has no such attribute yet, a new one is built from the schema definition and
    // added only after it has been filled.
    if (attribute == null)
      try
      {
        NDSAttributeDefinition definition = (NDSAttributeDefinition)((AdminNamespace)this.ns).getAttributeDefinition(this.oe, "zenzfsServerListForParams");
        attribute = new NDSObjectAttribute(definition);
        newAttribute = 1;
      }
      catch (NamespaceException e)
      {
        e.printStackTrace();
      }
      catch (SPIException e)
      {
        e.printStackTrace();
      }
    // When the definition lookup failed, the list is not saved.
    if (attribute == null)
      return;
    try
    {
      // The existing components are replaced by the list, so clearing the list clears the stored
      // attribute.
      if (newAttribute == 0 || this.m_ServerList.size() != 0)
        attribute.removeAllComponents();
      for (int j = 0; j < this.m_ServerList.size(); j++)
      {
        // entries are kept as "path/volume"
        String entry = (String)this.m_ServerList.elementAt(j);
        int slash = entry.indexOf("/");
        path = entry.substring(0, slash);
        volume = entry.substring(slash + 1);
        Vector values = new Vector();
        // The component values are passed as the number 1, then the volume, then the path, for the
        // SYN_PATH value component.
        values.addElement(new Long(1L));
        values.addElement(volume);
        values.addElement(path);
        ValueComponent component = ((Syntax)NDSSyntax.SYN_PATH).createValueComponent(values);
        attribute.addComponent((ValueList)component);
      }
      if (newAttribute != 0)
        this.nsObj.addAttribute(attribute);
    }
    catch (NamespaceException e)
    {
      e.printStackTrace();
    }
    catch (ComponentCreationException e)
    {
      e.printStackTrace();
    }
  }
}
