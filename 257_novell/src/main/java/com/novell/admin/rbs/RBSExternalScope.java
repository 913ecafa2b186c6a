package com.novell.admin.rbs;

import com.novell.application.zenworks.util.NSModel;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

/**
 * This class is a layer on top of the NSObject class that
 * makes review of attributes easier.  This layer does not perform
 * validation.
 */
public class RBSExternalScope extends RBSObject
{

  public RBSExternalScope(ObjectEntry oe)
  {
    super(oe);
  }

  public RBSExternalScope(NSObject nsObj)
  {
    super(nsObj);
  }

  public URL getURL() throws SPIException, MalformedURLException
  {
    verifyNSObject();
    URL url = null;
    // Only the first RBS:URL value is read. Its bytes are decoded with the platform default
    // charset, matching getBytes() in setURL.
    Enumeration urls = NSModel.getAttribute(oe, nsObj, "RBS:URL");
    if (urls != null)
    {
      String path = null;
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

    // Null clears RBS:URL.
    if (url == null)
    {
      NSModel.setValueComponents(oe, nsObj, "RBS:URL", null);
      return;
    }

    // Stored as a single octet-string value of url.toString() in the platform default charset.
    ValueComponent[] vcs = new ValueComponent[1];
    vcs[0] = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(url.
        toString().getBytes());
    NSModel.setValueComponents(oe, nsObj, "RBS:URL", vcs);
  }
}
