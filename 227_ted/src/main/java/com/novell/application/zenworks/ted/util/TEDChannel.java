package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.util.NSModel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Links use SUBSCRIBER_LIST or DISTRIBUTION_LIST on this object, paired with CHANNEL_LIST on the
 * linked object.
 */
public class TEDChannel extends TEDObject
{
  public TEDChannel(ObjectEntry oe)
  {
    super(oe);
  } //end TEDChannel(ObjectEntry)
  
  public TEDChannel(NSObject nsObject)
  {
    super(nsObject);
  } //end TEDChannel(NSObject)
  
  /**
   * Retrieves the "Active" flag.
   * 
   * @return  true if the Channel is active or false if otherwise.
   * 
   * @exception com.novell.admin.common.exceptions.SPIException
   */
  public boolean isActive() throws SPIException
  {
    verifyNSObject();

    Enumeration e = NSModel.getAttribute(oe, nsObj, TEDConstants.ACTIVE);
    if (e != null && e.hasMoreElements())
    {
      BooleanValue active = (BooleanValue) e.nextElement();
      return active.getValue();
    }
    else
    {
      // A channel with no Active value counts as active.
      return true;
    }  //end else
  } //end isActive()


  /***********************************************************
   * Will set the "Active" flag. This does not save the
   * object to the directory.
   * 
   * @param newSetting  true if the Channel is active or
   * false if otherwise
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   * @exception com.novell.admin.ns.NamespaceException
   * @exception com.novell.admin.ns.ComponentCreationException
   **********************************************************/
  public void setActive(boolean newSetting) throws SPIException,
                                                   NamespaceException,
                                                   ComponentCreationException
  {
    verifyNSObject();

    Boolean value = new Boolean(newSetting);
    ValueComponent vc = ((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(value);
    ObjectAttribute oa = nsObj.getAttribute(TEDConstants.ACTIVE);
    if(oa != null)
    {
      // Existing values are dropped, so the attribute holds exactly one value afterwards.
      oa.removeAllComponents();
      oa.addComponent(vc);
    }
    else  // object attribute not found create new
    {
      NDSAttributeDefinition attributeDef;

      // The definition lookup goes through the shared namespace, so it takes the same lock used by
      // the relation edits below.
      synchronized(namespace)
      {
        attributeDef = (NDSAttributeDefinition)((AdminNamespace)namespace).
                       getAttributeDefinition(oe, TEDConstants.ACTIVE);
      }
      oa = new NDSObjectAttribute(attributeDef);
      oa.addComponent(vc);
      nsObj.addAttribute(oa);
    }
  } //end setActive(boolean)


  /***********************************************************
   * Will get all of the subscribers that are linked to this
   * channel object.
   *
   * @return array of all of the linked subscribers.
   *         returns null if none are found.
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   **********************************************************/
  public TEDSubscriberNode[] getSubscribers() throws SPIException
  {
    verifyNSObject();

    TEDSubscriberNode aSubs[] = null;
    TypedNameFacade aTn[] = NSModel.getTypedName(oe,
                                                 nsObj,
                                                 TEDConstants.SUBSCRIBER_LIST);
    // A null aTn makes the method return null. A zero-length aTn gives a zero-length array, not
    // null.
    if (aTn != null)
    {
      Vector v = new Vector(10);
      for(int i = 0; i < aTn.length; i++)
      {
        // check cache of objects first
        String subName = aTn[i].getObject();
        if (objCache != null)
        {
          // When a cache is set, its result is added as is, without the class check below.
          v.addElement(objCache.getObject(subName, true));
        }
        else
        {
          String tree = oe.getRoot().getName();
          // Names are resolved under the tree root; for example, tree "T" and name "S.O" give
          // "T/S.O".
          ObjectEntry obj = ((AdminNamespace)namespace).
                              getObjectEntry(tree + "/" + subName);
          String className = obj.getObjectType().getName();
          // Any class other than SUBSCRIBER is wrapped as an external subscriber.
          if (className.equals(TEDConstants.SUBSCRIBER))
          {
            v.addElement(new TEDSubscriber(obj));
          }
          else
          {
            v.addElement(new TEDExternalSubscriber(obj));
          } //end else
        } //end else
      } //end for

      aSubs = new TEDSubscriberNode[v.size()];
      v.copyInto(aSubs);
    } //end if

    return aSubs;
  } //end getSubscribers()


  /***********************************************************
   * Will get only the active subscribers that are linked to this
   * channel object.
   *
   * @return array of all of the active linked subscribers.
   *         returns null if none are found.
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   **********************************************************/
  public TEDSubscriberNode[] getActiveSubscribers() throws SPIException
  {
    TEDSubscriberNode subs[] = getSubscribers();
    Vector v = new Vector(10);
    String disDN = getDN();

    if (subs != null)
    {
      TEDChannelListFacade list[];
      for(int i = 0; i < subs.length; i++)
      {
        list = subs[i].getChannels();
        if (list != null)
        {
          for(int j = 0; j < list.length; j++)
          {
            // Only the first entry for this channel's DN in each subscriber's list counts; the
            // break stops there whether or not that entry is active.
            if (list[j].getChannel().getDN().equals(disDN))
            {
              if (list[j].isActive())
              {
                v.addElement(subs[i]);
              }
              break;
            } //end if
          } //end for
        } //end if
      } //end for
    } //end if

    // Returns null rather than an empty array when no subscriber qualifies.
    if (v.size() == 0)
    {
      return null;
    }

    TEDSubscriberNode result[] = new TEDSubscriberNode[v.size()];
    v.copyInto(result);
    return result;
  } //end getActiveSubscribers()


  /***********************************************************
   * Will link the input subscribers to this channel
   * object, replacing the current ones.
   *
   * @param newSubscribers  array of subscriber nodes
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   * @exception com.novell.admin.ns.NamespaceException
   * @exception com.novell.admin.ns.ComponentCreationException
   **********************************************************/
  public void setSubscribers(TEDSubscriberNode[] newSubscribers) throws SPIException,
                                                                        NamespaceException,
                                                                        ComponentCreationException
  {
    verifyNSObject();

    // Both branches remove all current links first, so a null argument leaves the channel with no
    // subscribers.
    if (newSubscribers == null)
    {
      deleteSubscribers(getSubscribers());
    }
    else
    {
      deleteSubscribers(getSubscribers());
      addSubscribers(newSubscribers);
    }
  } //end setSubscribers(TEDSubscriberNode[])


  /***********************************************************
   * Will add the Subscribers to this channel object.
   *
   * @param newSubscribers  array of subscriber nodes
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   * @exception com.novell.admin.ns.NamespaceException
   * @exception com.novell.admin.ns.ComponentCreationException
   **********************************************************/
  public void addSubscribers(TEDSubscriberNode[] newSubscribers) throws SPIException,
                                                                        NamespaceException,
                                                                        ComponentCreationException
  {
    verifyNSObject();

    if (newSubscribers == null)
    {
      return;
    }

    synchronized(namespace)
    {
      for(int i = 0; i < newSubscribers.length; i++)
      {
        // syncTable holds one NSObject per unrooted name. On a miss the details are fetched and
        // stored, so later edits in this class reuse the same object. Here it is only touched
        // under the namespace lock.
        String unName = namespace.getUnrootedName(newSubscribers[i].getObjectEntry());
        NSObject nsSub = (NSObject)syncTable.get(unName);
        if (nsSub == null)
        {
          nsSub = ((AdminNamespace)namespace).
                                  getDetails(newSubscribers[i].getObjectEntry());
          syncTable.put(unName, nsSub);
        }

        // An interval of 1 has the low bit that TEDChannelListFacade.ACTIVE tests.
        NSModel.makeTypedNameRelation(nsObj,
                                      nsSub,
                                      TEDConstants.SUBSCRIBER_LIST,
                                      TEDConstants.CHANNEL_LIST,
                                      0L,   // order
                                      1L,   // interval
                                      0L,   // successful revision
                                      0L);  // unsuccessful revision
      } //end for
    } //end synchronized
  } //end addSubscribers(TEDSubscriberNode[])


  /***********************************************************
   * Will delete the Subscribers from this channel object.
   *
   * @param delSubscribers  array of subscriber nodes
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   * @exception com.novell.admin.ns.NamespaceException
   **********************************************************/
  public void deleteSubscribers(TEDSubscriberNode[] delSubscribers) throws SPIException,
                                                                          NamespaceException
  {
    verifyNSObject();

    if (delSubscribers == null)
    {
      return;
    }

    synchronized(namespace)
    {
      for(int i = 0; i < delSubscribers.length; i++)
      {
        String unName = namespace.getUnrootedName(delSubscribers[i].getObjectEntry());
        NSObject nsSub = (NSObject)syncTable.get(unName);
        if (nsSub == null)
        {
          nsSub = ((AdminNamespace)namespace).
                                  getDetails(delSubscribers[i].getObjectEntry());
          syncTable.put(unName, nsSub);
        }

        NSModel.removeTypedNameRelation(nsObj,
                                        nsSub,
                                        TEDConstants.SUBSCRIBER_LIST,
                                        TEDConstants.CHANNEL_LIST,
                                        -1L,   // order
                                        -1L,   // interval
                                        -1L,   // successful revision
                                        -1L);  // unsuccessful revision
      } //end for
    } //end synchronized
  } //end deleteSubscribers(TEDSubscriberNode[])


  /***********************************************************
   * Will get all of the distribution objects that are
   * linked to this TEDChannel object.
   *
   * @return array of all of the directly linked
   *         distributions. returns null if none found
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   **********************************************************/
  public TEDDistribution[] getDistributions() throws SPIException
  {
    verifyNSObject();

    TEDDistribution aResult[] = null;
    TypedNameFacade aTn[] = NSModel.getTypedName(oe,
                                                 nsObj,
                                                 TEDConstants.DISTRIBUTION_LIST);
    if (aTn != null)
    {
      Vector v = new Vector(10);
      for(int i = 0; i < aTn.length; i++)
      {
        // check cache of objects first
        String disName = aTn[i].getObject();
        // When a cache is set, its result is added as is, without building a TEDDistribution.
        if (objCache != null)
        {
          v.addElement(objCache.getObject(disName, true));
        }
        else
        {
          String tree = oe.getRoot().getName();
          v.addElement(new TEDDistribution(((AdminNamespace)namespace).
                         getObjectEntry(tree + "/" + disName)));
        } //end else
      } //end for

      aResult = new TEDDistribution[v.size()];
      v.copyInto(aResult);
    } //end if

    return aResult;
  } //end getDistributions()


  /***********************************************************
   * Will link the input distributions to this channel
   * object, replacing the current ones.
   *
   * @param newDistributions  array of distributions
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   * @exception com.novell.admin.ns.NamespaceException
   * @exception com.novell.admin.ns.ComponentCreationException
   **********************************************************/
  public void setDistributions(TEDDistribution[] newDistributions)
                                               throws SPIException,
                                                      NamespaceException,
                                                      ComponentCreationException
  {
    verifyNSObject();

    // Both branches remove all current links first, so a null argument leaves the channel with no
    // distributions.
    if (newDistributions == null)
    {
      deleteDistributions(getDistributions());
    }
    else
    {
      deleteDistributions(getDistributions());
      addDistributions(newDistributions);
    }
  } //end setDistributions(TEDDistribution[])


  /***********************************************************
   * Will add the distributions to this channel object.
   *
   * @param newDistributions  array of distributions
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   * @exception com.novell.admin.ns.NamespaceException
   * @exception com.novell.admin.ns.ComponentCreationException
   **********************************************************/
  public void addDistributions(TEDDistribution[] newDistributions)
              throws SPIException, NamespaceException, ComponentCreationException
  {
    verifyNSObject();

    if (newDistributions == null)
    {
      return;
    }

    synchronized(namespace)
    {
      for(int i = 0; i < newDistributions.length; i++)
      {
        String unName = namespace.getUnrootedName(newDistributions[i].getObjectEntry());
        NSObject nsDist = (NSObject)syncTable.get(unName);
        if (nsDist == null)
        {
          nsDist = ((AdminNamespace)namespace).
                                 getDetails(newDistributions[i].getObjectEntry());
          syncTable.put(unName, nsDist);
        }

        // Unlike subscriber links, the interval here is 0, so the ACTIVE bit is clear.
        NSModel.makeTypedNameRelation(nsObj,
                                      nsDist,
                                      TEDConstants.DISTRIBUTION_LIST,
                                      TEDConstants.CHANNEL_LIST,
                                      0L,     // order
                                      0L,     // interval
                                      0L,     // revision success
                                      0L);    // revision failed
      } //end for
    } //end synchronized
  } //end addDistributions(TEDDistribution[])


  /***********************************************************
   * Will delete the given Distributions from this channel object.
   *
   * @param delDistributions  array of distributions
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   * @exception com.novell.admin.ns.NamespaceException
   **********************************************************/
  public void deleteDistributions(TEDDistribution[] delDistributions) throws SPIException,
                                                                             NamespaceException
  {
    verifyNSObject();

    if (delDistributions == null)
    {
      return;
    }

    synchronized(namespace)
    {
      for(int i = 0; i < delDistributions.length; i++)
      {
        String unName = namespace.getUnrootedName(delDistributions[i].getObjectEntry());
        NSObject nsDist = (NSObject)syncTable.get(unName);
        if (nsDist == null)
        {
          nsDist = ((AdminNamespace)namespace).
                                  getDetails(delDistributions[i].getObjectEntry());
          syncTable.put(unName, nsDist);
        }

        NSModel.removeTypedNameRelation(nsObj,
                                        nsDist,
                                        TEDConstants.DISTRIBUTION_LIST,
                                        TEDConstants.CHANNEL_LIST,
                                        -1L,     // order
                                        -1L,     // interval
                                        -1L,     // revision success
                                        -1L);    // revision failed
      } //end for
    } //end synchronized
  } //end deleteDistributions(TEDDistribution[])


  /***********************************************************
   * Will get the distribution schedule.
   *
   * @return byte array that holds the schedule.
   *
   * @exception com.novell.admin.common.exceptions.SPIException
   **********************************************************/
  public byte[] getSchedule() throws SPIException
  {
    verifyNSObject();

    byte[] b = null;
    Enumeration e = NSModel.getAttribute(oe, nsObj, TEDConstants.SCHEDULE);
    // Only the first value is returned; the result is null when the attribute has none.
    if (e != null && e.hasMoreElements())
    {
      HexValue hex = (HexValue) e.nextElement();
      b = hex.getValue();
    }  //end if

    return b;
  } //end getSchedule()


  /** Sets the channel's send schedule (a Schedule's stored form); null clears it. */
  public void setSchedule(byte[] schedule) throws SPIException, NamespaceException, ComponentCreationException
  {
    setValue("zentedSchedule", NDSSyntax.SYN_OCTET_STRING, schedule);
  }

  /**
   * The subscribers, subscriber groups and external subscribers listed on the channel itself;
   * null when there are none.
   */
  public TEDObject[] getDirectSubscribers() throws SPIException
  {
    verifyNSObject();
    TypedNameFacade names[] = NSModel.getTypedName(oe, nsObj, TEDConstants.SUBSCRIBER_LIST);
    if (names == null)
      return null;
    TEDObject[] subscribers = new TEDObject[names.length];
    String tree = oe.getRoot().getName();
    for (int i = 0; i < names.length; i++)
      subscribers[i] = subscriberNode(((AdminNamespace)namespace).getObjectEntry(tree + "/" + names[i].getObject()));
    return subscribers;
  }
}
