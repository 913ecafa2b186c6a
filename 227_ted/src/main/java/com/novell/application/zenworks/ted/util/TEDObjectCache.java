package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.security.Signature;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The distributor's tree objects, one wrapper per DN: every TEDObject looks its linked objects up
 * here (TEDObject.setObjectCache), so the distributor's distributions, channels and subscribers
 * are read from the tree once until the cache is flushed.
 */
public class TEDObjectCache
{
  private TEDDistributor distributor;
  private ConfigurationManager cfgMgr;
  private Hashtable objects = new Hashtable();
  private Signature signature;

  public TEDObjectCache(TEDDistributor distributor, ConfigurationManager cfgMgr)
  {
    this.cfgMgr = cfgMgr;
    flush(distributor);
    TEDObject.setObjectCache(this);
  }

  /**
   * Drops every cached object and starts again from the given distributor object.
   */
  public synchronized void flush(TEDDistributor newDistributor)
  {
    objects.clear();
    distributor = newDistributor;
    if (distributor != null)
      objects.put(key(distributor.getDN()), distributor);
  }

  public TEDDistributor getDistributor()
  {
    return distributor;
  }

  /**
   * The signature the distributor signs work orders with.
   */
  public void setSignature(Signature signature)
  {
    this.signature = signature;
  }

  public Signature getSignature()
  {
    return signature;
  }

  private static String key(String dn)
  {
    return dn == null ? "" : dn.toUpperCase();
  }

  /**
   * The wrapper of the object with the given DN (without the tree name).
   *
   * @param create true to read the object from the tree when it is not cached yet
   * @return the wrapper, or null when it is not cached and create is false
   */
  public synchronized TEDObject getObject(String dn, boolean create) throws SPIException
  {
    TEDObject obj = (TEDObject) objects.get(key(dn));
    if (obj != null || !create)
      return obj;

    ObjectEntry root = distributor.getObjectEntry().getRoot();
    AdminNamespace ns = (AdminNamespace) distributor.namespace;
    ObjectEntry oe;
    synchronized (ns)
    {
      oe = ns.getObjectEntry(root.getName() + "/" + dn);
    }
    String className = oe.getObjectType().getName();
    if (className.equals(TEDConstants.DISTRIBUTOR))
      obj = new TEDDistributor(oe);
    else if (className.equals(TEDConstants.DISTRIBUTION))
      obj = new TEDDistribution(oe);
    else if (className.equals(TEDConstants.CHANNEL))
      obj = new TEDChannel(oe);
    else if (className.equals(TEDConstants.SUBSCRIBER))
      obj = new TEDSubscriber(oe);
    else if (className.equals(TEDConstants.EXTERNAL_SUBSCRIBER))
      obj = new TEDExternalSubscriber(oe);
    else if (className.equals(TEDConstants.POLICY))
      obj = new TEDPolicy(oe);
    else
      obj = new TEDObject(oe);
    objects.put(key(dn), obj);
    return obj;
  }

  /**
   * Forgets the object with the given DN (it changed or was deleted in the tree).
   */
  public synchronized void deleteObject(String dn)
  {
    objects.remove(key(dn));
  }

  public TEDDistribution[] getDistributions() throws SPIException
  {
    TEDDistribution[] dists = distributor.getDistributions();
    return dists == null ? new TEDDistribution[0] : dists;
  }

  public TEDDistribution[] getDistributions(TEDChannel chan) throws SPIException
  {
    TEDDistribution[] dists = chan.getDistributions();
    return dists == null ? new TEDDistribution[0] : dists;
  }

  public TEDChannel[] getChannels(TEDDistribution dist) throws SPIException
  {
    TEDChannelListFacade[] facades = dist.getChannels();
    if (facades == null)
      return new TEDChannel[0];
    TEDChannel[] chans = new TEDChannel[facades.length];
    for (int i = 0; i < facades.length; i++)
      chans[i] = facades[i].getChannel();
    return chans;
  }

  public TEDSubscriberNode[] getSubscribers(TEDChannel chan) throws SPIException
  {
    TEDSubscriberNode[] subs = chan.getSubscribers();
    return subs == null ? new TEDSubscriberNode[0] : subs;
  }

  public TEDSubscriberNode[] getActiveSubscribers(TEDChannel chan) throws SPIException
  {
    TEDSubscriberNode[] subs = chan.getActiveSubscribers();
    return subs == null ? new TEDSubscriberNode[0] : subs;
  }

  public TEDSubscriber getParentSubscriber(TEDSubscriberNode node) throws SPIException
  {
    return node.getParentSubscriber(true);
  }

  /**
   * Every subscriber read into the cache so far.
   */
  public synchronized TEDSubscriberNode[] getSubscriberObjects()
  {
    Vector v = new Vector();
    for (Enumeration e = objects.elements(); e.hasMoreElements();)
    {
      Object o = e.nextElement();
      if (o instanceof TEDSubscriberNode)
        v.addElement(o);
    }
    TEDSubscriberNode[] subs = new TEDSubscriberNode[v.size()];
    v.copyInto(subs);
    return subs;
  }
}
