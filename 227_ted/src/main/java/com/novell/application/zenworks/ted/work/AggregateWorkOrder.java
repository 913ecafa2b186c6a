package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.jdom.Element;

/**
 * A distribution work order that carries a version's whole distribution file, as the agents'
 * getWorkOrder makes it: the distributor's file, its size and whether the subscriber deletes an
 * earlier copy before receiving.
 */
public abstract class AggregateWorkOrder extends DistributionWorkOrder
{
   /** The distribution file on this node; set where the work order is made or received. */
   protected transient File distFile;
   protected long distSize;
   protected byte[] fileDigest;
   protected boolean deleteBeforeReceive;

   /**
    * This empty constructor is used for serialization.
    */
   protected AggregateWorkOrder()
   {
   }

   /**
    * @param info the distribution, version, channel and destination
    * @param deleteBeforeReceive true to delete a partly received file before receiving again
    * @param versions how many versions the subscriber keeps
    * @throws WorkOrderException when the distribution file does not exist
    */
   protected AggregateWorkOrder(DistributionWorkOrderInfo info, boolean deleteBeforeReceive, int versions)
      throws WorkOrderException
   {
      super(withVersions(info, versions));
      this.deleteBeforeReceive = deleteBeforeReceive;
      distFile = getTransferFile(getDomain());
      if (!distFile.exists())
         throw new WorkOrderException(false, new FileNotFoundException("No file to distribute."));
      distSize = distFile.length();
   }

   private static WorkOrderInfo withVersions(DistributionWorkOrderInfo info, int versions)
   {
      info.versionsToKeep = versions;
      return info;
   }

   /**
    * The host name of the node the work order came from.
    */
   public String getOriginatingDNSName()
   {
      return getOriginatingServerAddress().getHostName();
   }

   /**
    * Describes the work order in XML (the distribution, its version and channel).
    */
   protected void writeXML(Element xml) throws IOException, WorkOrderException
   {
      xml.addContent(new Element("Distribution").setText(String.valueOf(getDistributionDN())));
      xml.addContent(new Element("Version").setText(String.valueOf(getDistributionVersion())));
      xml.addContent(new Element("Channel").setText(String.valueOf(getChannelName())));
      xml.addContent(new Element("Size").setText(String.valueOf(distSize)));
   }

   public void initProcessIn() throws IOException
   {
      initProcessIn(null);
   }

   /**
    * Finds the distribution file under the working directory and makes its folder; with
    * deleteBeforeReceive an earlier partial copy is removed.
    */
   public void initProcessIn(NodeConfig node) throws IOException
   {
      distFile = getTransferFile(getDomain());
      File dir = distFile.getParentFile();
      if (dir != null && !dir.exists() && !dir.mkdirs())
         throw new IOException("Cannot create " + dir);
      if (deleteBeforeReceive && distFile.exists() && distFile.length() != distSize)
      {
         TEDUtil.devTrace("Deleting partial distribution file " + distFile);
         distFile.delete();
      }
   }

   public void postProcessIn() throws IOException, WorkOrderException
   {
   }

   public void update(OutputStream os) throws IOException
   {
      super.update(os);
      ObjectOutputStream oos = new ObjectOutputStream(os);
      oos.writeLong(distSize);
      oos.writeBoolean(deleteBeforeReceive);
      oos.flush();
   }
}
