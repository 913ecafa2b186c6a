package com.novell.admin.rbs;

import com.novell.application.zenworks.util.NSModel;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ndssnapins.classes.shared.ValueComponentNode;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is a layer on top of the NSObject class that
 * makes review of attributes easier.  This layer does not perform
 * any validation.
 */
public class RBSModule extends RBSObject
{

  public RBSModule(ObjectEntry oe)
  {
    super(oe);
  }

  public RBSModule(NSObject nsObj)
  {
    super(nsObj);
  }

  /** The <i>URL</i> of this object (path to the external resource)
   *
   * @return the path to the html document which will be used to render this
   * external scope.
   * @see java.net.URL
   */
  public URL getURL() throws SPIException, MalformedURLException
  {
    verifyNSObject();
    String path = null;
    URL url = null;
    // Only the first RBS:URL value is read. Its bytes are decoded with the platform default
    // charset, matching getBytes() in setURL.
    Enumeration urls = NSModel.getAttribute(oe, nsObj, "RBS:URL");
    if (urls != null)
    {
      if (urls.hasMoreElements())
      {
        byte[] bytes = ((HexValue)urls.nextElement()).getValue();
        path = new String(bytes);
      }
      url = new URL(path);
    }
    return url;
  }

  /**
   * Sets the <i>URL</i> of this object (path to the external resource)
   *
   * @param url The path to the html document which will be used to render this
   * external scope.
   * @see java.net.URL
   */
  public void setURL(URL url) throws
      NamespaceException,
      SPIException,
      SnapinVetoException,
      ComponentCreationException
  {

    verifyNSObject();
    // clear if no URL was set
    if (url == null)
    {
      // A null URL removes all RBS:URL values.
      NSModel.setValueComponents(oe, nsObj, "RBS:URL", null);
      return;
    }

    // set the URL
    ValueComponent[] vcs = new ValueComponent[1];
    vcs[0] = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(url.
        toString().getBytes());
    NSModel.setValueComponents(oe, nsObj, "RBS:URL", vcs);
  }

  /**
   * The path to access this module
   *
   * @return a vector of the path componets for this module.
   * Each component is a ValueComponentNode.
   */
  public Vector getPath() throws SPIException
  {
    verifyNSObject();
    // Returns null, not an empty Vector, when RBS:Path yields nothing.
    Enumeration paths = NSModel.getAttribute(oe, nsObj, "RBS:Path");
    Vector componets = null;
    if (paths != null)
    {
      TypedNameFacade facade;
      ValueList ncvc;
      componets = new Vector(10);
      while (paths.hasMoreElements())
      {
        ncvc = (ValueList)paths.nextElement();
        facade = (TypedNameFacade)ncvc.createFacade();
        // The node shows the typed name's object with the RBS:Module.gif icon. It keeps the
        // original ValueList, so the values can be passed back to setPath unchanged.
        componets.addElement(new ValueComponentNode(facade.getObject(),
                                                    uicommon.getCachedImage(
                                                        "RBS:Module.gif"), ncvc));
      }
    }
    return componets;
  }

  /**
   * Sets componets to the path to access this module
   *
   * @param vcs a value list of TypedNameFacade values
   */
  public void setPath(ValueList vcs[]) throws
      NamespaceException,
      SPIException,
      SnapinVetoException,
      ComponentCreationException
  {

    verifyNSObject();
    NSModel.setValueComponents(oe, nsObj, "RBS:Path", vcs);
  }

  /** The <i>type</i> of this object
   * @return null or the type of this module.
   */
  public String getType() throws SPIException, NamespaceException
  {
    verifyNSObject();
    // Only the first RBS:Type string is returned.
    String type[] = NSModel.getStrings(oe, nsObj, "RBS:Type");
    if (type != null)
      return type[0];
    return null;
  }

  /**
   * Set the <i>type</i> of this object
   *
   * @param type The type from you want to assign to this module.
   */
  public void setType(String type) throws
      NamespaceException,
      SPIException,
      SnapinVetoException,
      ComponentCreationException
  {

    verifyNSObject();
    // Null and the empty string both clear RBS:Type.
    if (type == null || type.length() == 0)
    {
      NSModel.setStrings(oe, nsObj, "RBS:Type", null);
      return;
    }

    String[] tmp = new String[1];
    tmp[0] = type;
    NSModel.setStrings(oe, nsObj, "RBS:Type", tmp);
  }

  // Returns the RBS:Task children of this module.
  public RBSTask[] getTasks() throws SPIException
  {
    // Lists only direct children whose class is RBS:Task, with any name. Returns an empty array,
    // not null, when there are none.
    ResultModifier rm = new ResultModifier("");
    rm.addFilter(new ResultModifierFilterEntry("*", new String[]{"RBS:Task"}));
    // This local ns hides the inherited field. It is taken from this module's own object type and
    // cast to NDSNamespace.
    NDSNamespace ns = (NDSNamespace)getObjectEntry().getObjectType().getNamespace();
    Enumeration children = null;
    children = ns.getChildren(getObjectEntry(), rm);
    Vector tasks = new Vector(10);
    while (children.hasMoreElements())
    {
      tasks.addElement((ObjectEntry)children.nextElement());
    }
    RBSTask[] newObj = new RBSTask[tasks.size()];
    for (int i = 0; i < tasks.size(); i++)
    {
      newObj[i] = new RBSTask( (ObjectEntry)tasks.elementAt(i));
    }
    return newObj;
  }
}
