/*
 * Lets an administrator view and change the working context of a subscriber object, shown as a
 * page of a directory property book. show takes the book's primary target, wraps it in a
 * TEDSubscriber and fills the page properties: the current working context, plus a disabled flag
 * and message when the version check fails. save resolves the typed name from the root of the
 * target's tree and sets it as the new working context. It then moves the subscriber's rights from
 * the old context to the new one and sets a default password once. apply calls update on the
 * subscriber. save and apply use the fields that show fills in, so show must run first.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.util.ZENUtil;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletRequest;

import org.jdom.Element;
import org.jdom.JDOMException;

public class WorkingContextPage
  extends DirPropertyBookPage
{
  /**
   * Directory attribute-rights bits; each is a distinct power of two, so sums of different flags
   * equal their bitwise OR.
   */
  public static final int DS_ATTR_RIGHTS_COMPARE = 1;
  public static final int DS_ATTR_RIGHTS_READ = 2;
  public static final int DS_ATTR_RIGHTS_WRITE = 4;
  public static final int DS_ATTR_RIGHTS_SELF = 8;
  public static final int DS_ATTR_RIGHTS_SUPERVISOR = 32;
  public static final int DS_ATTR_RIGHTS_INHERITABLE = 64;
  /**
   * Compare, read, write, self and supervisor: 1 + 2 + 4 + 8 + 32 = 47; the inheritable bit (64)
   * is left out.
   */
  public static final int DS_ALLR_PROP_RIGHTS = DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF + DS_ATTR_RIGHTS_SUPERVISOR;
  private final String ENTRY_RIGHTS = "[Entry Rights]";
  /**
   * Subscriber wrapper built in show, then used by save, apply and setDefaultPassword.
   */
  private TEDSubscriber sub;
  private NDSNamespace ns;
  private TaskContext context;
  private NSObject nsObj;
  /**
   * Working context found in show; it stays null when the subscriber had none, so setupRights then
   * grants rights without removing any.
   */
  private ObjectEntry oldWCOE;

  public WorkingContextPage(TaskContext context)
  {
    this.context = context;
  }

  public String getName(TaskContext context)
  {
    return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.WorkingContextMenu", context);
  }

  public String getTemplate()
  {
    return "zfs.WorkingContext";
  }

  public Chapter getChapter()
  {
    return Chapter.createChapter("GENERAL", "TEDBrowserResources", "TED.STR.generalTabKey");
  }

  public void show(TaskContext context, Properties properties)
    throws PageException
  {
    ((PluginContext)context).getHttpServletRequest();

    // These two lines run before the try, so a failure to get the target or cast its namespace to
    // NDSNamespace is not turned into a PageException.
    this.nsObj = getDirPropertyBook().getPrimaryTarget();
    this.ns = ((NDSNamespace)this.nsObj.getObjectEntry().getObjectType().getNamespace());
    try
    {
      this.sub = new TEDSubscriber(this.nsObj);
      String sp = this.sub.getTEDVersion();
      // the working context can only be edited for TED version 3 and later
      boolean validTED = false;
      if (sp != null)
      {
        // Only the text before the first dot counts as the major version: "3.5" gives "3", which
        // parses to 3 and passes the check, while "2.1" gives 2 and fails.
        int ndx = sp.indexOf(".");
        if (ndx != -1)
        {
          sp = sp.substring(0, ndx);
        }
        // A version that does not parse as an integer throws inside this block, which swallows the
        // error and leaves validTED false, so the page is disabled; a null version disables it
        // too.
        try
        {
          int TEDVersion = Integer.parseInt(sp);
          if (TEDVersion >= 3)
            validTED = true;
        }
        catch (Exception ee) {}
      }

      if (!validTED)
      {
        // These keys only tell the template to disable the page; the current working context is
        // still read and shown below.
        properties.put("DISABLE_THING", "DISABLED");
        properties.put("DISABLED_MESSAGE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.WorkingContextUnavailable", context));
      }

      ObjectEntry oe = this.sub.getWorkingContext();

      if (oe != null)
      {
        // The field shows the unrooted name, and the entry is kept so that save can tell whether
        // the context changed.
        properties.put("WORKING_CONTEXT", this.ns.getUnrootedName(oe));
        this.oldWCOE = oe;
      }
    }
    catch (SPIException x)
    {
      x.printStackTrace();
      // Read failures from the directory layer get the NDS read message with the localized text;
      // any other exception gets the attribute-read message with its plain message.
      throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context) + "<br><br>" + x.getLocalizedMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context) + "<br><br>" + e.getMessage());
    }
  }

  public void save(TaskContext context, Properties properties)
    throws PageException
  {
    ServletRequest request = ((PluginContext)context).getHttpServletRequest();

    try
    {
      // A null parameter means the field was not sent, and then nothing is changed; otherwise
      // surrounding spaces are trimmed off the typed name.
      String wcName = request.getParameter("workingContextTF");
      if (wcName != null)
      {
        wcName = wcName.trim();

        ObjectEntry oesource = this.nsObj.getObjectEntry();
        ObjectEntry oeroot = oesource.getRoot();
        // The name is looked up from the root of the subscriber's own tree.
        ObjectEntry oe = ((AdminNamespace)this.ns).getObjectEntry(oeroot, wcName);

        // The new context is set first; rights are then granted on it and removed from oldWCOE,
        // the password step runs, and the entry is added to history last.
        this.sub.setWorkingContext(oe);

        setupRights(this.ns, this.sub, oe, this.oldWCOE);

        setDefaultPassword(this.sub);

        ((PluginContext)context).addToHistory(oe);
      }
    }
    catch (SPIException x)
    {
      x.printStackTrace();
      throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + x.getLocalizedMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getMessage());
    }
  }

  public void apply(TaskContext context, Properties properties)
    throws PageException
  {
    try
    {
      // Any failure here becomes a PageException with the NDS write message, whether it is an
      // SPIException or another exception.
      this.sub.update();
    }
    catch (SPIException x)
    {
      x.printStackTrace();
      throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + x.getLocalizedMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getMessage());
    }
  }

  public String getHelpFilename()
  {
    return "zfs/Edit_Sub_GenWorkCtxt.htm";
  }

  private void setDefaultPassword(TEDSubscriber sub)
    throws SPIException, NamespaceException, ComponentCreationException, JDOMException, IOException
  {
    Element oe = null;
    // Any failure while reading the marker is swallowed, which leaves oe null, so the password is
    // set as if the marker were absent.
    try { oe = sub.getXMLInfo("SetPassword");
    }
    catch (Exception e) {}

    // the default password is set only once; the XML marker records that it was done
    if (oe == null)
    {
      // ns is normally set in show; it is filled in here from the target's namespace if it is
      // still null.
      if (this.ns == null)
      {
        this.ns = ((NDSNamespace)this.nsObj.getObjectEntry().getObjectType().getNamespace());
      }
      ((AuthenticationNamespace)this.ns).setPassword(sub.oe, ZENUtil.getSubDefaultPasswd());
      // Stores the marker SetPassword with text "true", so later saves find it and skip the reset.
      Element storeVal = new Element("SetPassword");
      storeVal.setText("true");
      sub.setXMLInfo(storeVal);
    }
  }

  /**
   * Makes sure the subscriber has compare, read, write and self rights on the new context, both
   * for all attributes and for the entry. Then, in finally, it deletes the subscriber's matching
   * entries from the old context.
   */
  private void setupRights(NDSNamespace ns, TEDSubscriber sub, ObjectEntry wcOE, ObjectEntry oldWCOE)
  {
    ObjectEntry oe = null;
    String ID = null;
    boolean addedPrivilege = false;
    try
    {
      // Rights change only when the working context actually changes: a null new context does
      // nothing, and the names are compared unrooted and case-insensitively. The flag is set
      // once the grant is written, so the cleanup in finally runs only after a granted change.
      if ((wcOE != null) && ((oldWCOE == null) || (!ns.getUnrootedName(wcOE).equalsIgnoreCase(ns.getUnrootedName(oldWCOE)))))
      {
        // ID is the subscriber's unrooted name, which is matched case-insensitively against each
        // ACL entry's subject.
        oe = sub.getObjectEntry();
        ID = ns.getUnrootedName(oe);
        if (ns == null)
        {
          ns = ((NDSNamespace)oe.getObjectType().getNamespace());
        }

        // The new context's ACL is changed on the fetched copy nso and written back in a single
        // ns.update call below.
        NSObject nso = ns.getDetails(wcOE);
        ObjectAttribute oa = nso.getAttribute("ACL");
        if (oa != null)
        {
          boolean subFound = false;
          boolean wcFound = false;

          // Existing entries for the subscriber are widened by OR-ing in the rights: an entry
          // holding only supervisor (32) becomes 32 | 15 = 47, and bits already set stay set.
          Enumeration values = oa.getValueComponents();
          if (values != null)
          {
            ValueComponent currentVal = null;
            ObjectACLFacade currentFacade = null;
            while (values.hasMoreElements())
            {
              try
              {
                currentVal = (ValueComponent)values.nextElement();
                // Values that the facade rejects with IncompatibleComponentException are skipped
                // by the catch at the end of the loop.
                currentFacade = new ObjectACLFacade((ValueList)currentVal);
                if ((currentFacade.getSubjectName().equalsIgnoreCase(ID)) && (currentFacade.getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]")))
                {
                  subFound = true;

                  long allPriv = currentFacade.getPrivileges();

                  allPriv |= DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF;

                  currentFacade.setPrivileges(allPriv);
                  // The old value list is replaced with a new one built from the same attribute
                  // name and subject and the widened rights.
                  oa.replaceComponent((ValueList)currentVal, ObjectACLFacade.createValueList(currentFacade.getProtectedAttrName(), currentFacade.getSubjectName(), currentFacade.getPrivileges()));
                }

                if ((currentFacade.getSubjectName().equalsIgnoreCase(ID)) && (currentFacade.getProtectedAttrName().equalsIgnoreCase("[Entry Rights]")))
                {
                  wcFound = true;

                  long allPriv = currentFacade.getPrivileges();

                  allPriv |= DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF;

                  currentFacade.setPrivileges(allPriv);
                  oa.replaceComponent((ValueList)currentVal, ObjectACLFacade.createValueList(currentFacade.getProtectedAttrName(), currentFacade.getSubjectName(), currentFacade.getPrivileges()));
                }
              }
              catch (IncompatibleComponentException e) {}
            }
            currentVal = null;
            currentFacade = null;
          }

          // Only the entries not found in the loop are added, so an existing entry is never
          // duplicated: neither found adds both, and one found adds only the other.
          if ((!subFound) && (!wcFound))
          {
            ValueComponent[] newACLS = new ValueComponent[2];
            newACLS[0] = ObjectACLFacade.createValueList("[All Attributes Rights]", ID, (DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF));
            newACLS[1] = ObjectACLFacade.createValueList("[Entry Rights]", ID, (DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF));
            oa.addComponents(newACLS);
          }
          else if (!subFound)
          {
            ValueComponent[] newACLS = new ValueComponent[1];
            newACLS[0] = ObjectACLFacade.createValueList("[All Attributes Rights]", ID, (DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF));
            oa.addComponents(newACLS);
          }
          else if (!wcFound)
          {
            ValueComponent[] newACLS = new ValueComponent[1];
            newACLS[0] = ObjectACLFacade.createValueList("[Entry Rights]", ID, (DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF));
            oa.addComponents(newACLS);
          }
        }
        else
        {
          // When the context has no ACL attribute yet, one is built from the schema definition and
          // holds just the subscriber's two entries.
          AttributeDefinition ad = ns.getAttributeDefinition(wcOE, "ACL");
          ObjectAttribute newOA = new ObjectAttribute(ad);
          ValueComponent[] newACLS = new ValueComponent[2];
          newACLS[0] = ObjectACLFacade.createValueList("[All Attributes Rights]", ID, (DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF));
          newACLS[1] = ObjectACLFacade.createValueList("[Entry Rights]", ID, (DS_ATTR_RIGHTS_COMPARE + DS_ATTR_RIGHTS_READ + DS_ATTR_RIGHTS_WRITE + DS_ATTR_RIGHTS_SELF));
          newOA.addComponents(newACLS);
          nso.addAttribute(newOA);
        }
        ns.update(nso);
        // Set only after the write has succeeded, so a failed or vetoed update leaves the old
        // context untouched.
        addedPrivilege = true;
      }
      return;
    }
    catch (SPIException x)
    {
      x.printStackTrace();
      // A directory-layer failure is reported as an AdminError carrying this class name.
      throw new AdminError(0, getClass().getName());
    }
    catch (NamespaceException e)
    {
      e.printStackTrace();
      // Namespace failures become an AdminError; the old context keeps its rights.
      throw new AdminError(0, getClass().getName());
    }
    catch (SnapinVetoException e)
    {
      // A veto is only logged; setupRights then returns normally and save goes on to the password
      // step.
      e.printStackTrace();
    }
    finally
    {
      // remove the subscriber's rights from the previous working context
      if ((addedPrivilege) && (oldWCOE != null))
      {
        try
        {
          // oe, ID and ns are filled in again if they are still null when the cleanup starts.
          if (oe == null)
          {
            oe = sub.getObjectEntry();
          }
          if (ID == null)
          {
            ID = ns.getUnrootedName(oe);
          }
          if (ns == null)
          {
            ns = ((NDSNamespace)oe.getObjectType().getNamespace());
          }

          // The old context is read fresh here, and its two matching entries are found before any
          // change is made.
          NSObject nso = ns.getDetails(oldWCOE);
          ObjectAttribute oa = nso.getAttribute("ACL");
          if (oa != null)
          {
            Enumeration values = oa.getValueComponents();
            if (values != null)
            {
              ValueList currentVal = null;
              ObjectACLFacade currentFacade = null;
              ValueList subAll = null;
              ValueList subEntry = null;
              while (values.hasMoreElements())
              {
                try
                {
                  // Only the last matching entry of each kind is kept, so one entry of each kind
                  // is removed at most.
                  currentVal = (ValueList)values.nextElement();
                  currentFacade = new ObjectACLFacade(currentVal);
                  if ((currentFacade.getSubjectName().equalsIgnoreCase(ID)) && (currentFacade.getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]")))
                  {
                    subAll = currentFacade.getValueList();
                  }
                  else if ((currentFacade.getSubjectName().equalsIgnoreCase(ID)) && (currentFacade.getProtectedAttrName().equalsIgnoreCase("[Entry Rights]")))
                  {
                    subEntry = currentFacade.getValueList();
                  }
                }
                catch (IncompatibleComponentException e)
                {
                  e.printStackTrace();
                }
              }

              if (subAll != null)
              {
                // Both entries are removed whatever rights they held, including rights granted
                // before this subscriber used that context.
                oa.removeComponent(subAll);
              }
              if (subEntry != null)
              {
                oa.removeComponent(subEntry);
              }
            }

            // This write happens after the removals; if the ACL attribute is missing, the old
            // context is left as it is.
            ns.update(nso);
          }
        }
        catch (SPIException x)
        {
          x.printStackTrace();
          // An exception thrown here replaces any exception already leaving the try block.
          throw new AdminError(0, getClass().getName());
        }
        catch (SnapinVetoException e) {}
      }
    }
  }
}
