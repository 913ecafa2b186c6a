package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.io.FileCacheOutputStream;
import com.novell.application.zenworks.io.FileInputStreamFactory;
import com.novell.application.zenworks.io.InputStreamFactory;
import com.novell.application.zenworks.io.SeekableInputStream;
import com.novell.application.zenworks.ted.util.NodeConfig;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jdom.Element;

/**
 * This store and forward distribution class stores a distribution on a
 * node and forwards it on to the next node.
 */
public class StoreAndForwardDistribution extends AggregateWorkOrder
{
   private transient InputStreamFactory   fromFactory;
   private transient FileCacheOutputStream   toStream;
   private transient boolean                  toStreamOpen;

   {
      toStreamOpen = false;
   }

   protected void writeXML(Element xml) throws IOException, WorkOrderException
   {
      super.writeXML(xml);
      xml.addContent(new Element("StoreAndForward"));
   }

   /**
    * This empty constructor is used for serialization.
    */
   public StoreAndForwardDistribution()
   {
   }


   /**
    * This constructor is used to initialize a brand new store and
    * forward distribution object.  It sets up the input stream factory
    * for sending it onward to its next destination.
    * <p>
    * As soon as a file is received on the file system it is forwarded
    * to the next node.
    *
    * @param info Information about the distribution work order.
    * @param doDeleteBeforeReceive Indicates if existing files should be deleted before receiving.
    * @param versions How many versions to keep.
    * @throws WorkOrderException If the work order cannot be initialized.
    */
   public StoreAndForwardDistribution(DistributionWorkOrderInfo info, boolean doDeleteBeforeReceive, int versions) throws WorkOrderException
   {
      super(info, doDeleteBeforeReceive, versions);
      fromFactory = new FileInputStreamFactory(this.distFile, true);
   }


   public Object clone()
   {
      StoreAndForwardDistribution sf = (StoreAndForwardDistribution)super.clone();
      sf.fromFactory = toStream;
      return sf;
   }


   public boolean useProxies()
   {
      return true;
   }


   public boolean forwardImmediately()
   {
      return true;
   }


   public void processOut(InputStream rawIn, OutputStream rawOut) throws WorkOrderException, IOException
   {
      long startAt = 0;
      long startOf = 0;
      SeekableInputStream in = null;
      beat();

      //
      // Decorator streams
      //
      DataInputStream fromHelper = new DataInputStream(rawIn);
      DataOutputStream toHelper = new DataOutputStream(new BufferedOutputStream(rawOut));

      try
      {
         TEDUtil.devTrace("Get input stream for process out to " + getOriginatingDNSName());
         in = (SeekableInputStream)fromFactory.getInputStream();
         //
         // Determine where to start
         //
         toHelper.writeLong(in.length());
         toHelper.flush();
         startAt = fromHelper.readLong();
         startOf = distSize;
         if(startAt == startOf)
         {
            TEDUtil.devTrace("Sending 0 bytes because destination already has entire file.");
         }
         else
         {
            at = startAt;
            of = startOf;
            if(startAt > 0)
               in.seek(startAt);
            TEDUtil.devTrace("Start sending at byte " + startAt);
            sendEntireDistribution(rawOut, in);
         }
      }
      finally
      {
         TEDUtil.close(in);
      }
   }


   public void initProcessIn(NodeConfig node) throws IOException
   {
      super.initProcessIn(node);
      try
      {
         toStream = new FileCacheOutputStream(distFile);
         toStreamOpen = true;
      }
      catch (IOException ioe)
      {
         TEDUtil.devTrace("Error initializing workorder from " + getOriginatingDNSName());
         TEDUtil.devTrace(ioe);
         throw ioe;
      }
   }


   public void processIn(InputStream rawIn, OutputStream rawOut) throws WorkOrderException, IOException
   {
      long startAt = 0;
      long startOf = 0;
      beat();

      //
      // Decorator streams
      //
      DataOutputStream toHelper = new DataOutputStream(new BufferedOutputStream(rawOut));
      DataInputStream fromHelper = new DataInputStream(rawIn);

      try
      {
         long currentLength = toStream.length();
         long usersIn = fromHelper.readLong();
         startOf = distSize;
         of = startOf;
         if(currentLength == startOf)
         {
            TEDUtil.devTrace("Zero bytes received because distribution is already here.");
            toHelper.writeLong(currentLength);
            toHelper.flush();
            return;
         }

         startAt = (usersIn < currentLength)? usersIn : currentLength;
         toHelper.writeLong(startAt);
         toHelper.flush();
         at = startAt;
         if(startAt > 0)
            toStream.seek(startAt);
         TEDUtil.devTrace("Start receiving at byte " + startAt);
         receiveEntireDistribution(startOf - startAt, rawIn, toStream);
         TEDUtil.close(toStream);
         toStreamOpen = false;

         long structLength = distFile.length();
         if(0 == structLength)
         {
            //
            // Force sleeping to hope that the file system will have an
            // accurate view of the length.
            //
            try
            {
               Thread.sleep(1000 * 10);
            }
            catch(InterruptedException ee)
            {
            }
            structLength = distFile.length();
         }
         if(-1 != structLength && structLength != startOf)
         {
            //
            // Set the bad copy aside by renaming the distribution.
            //
            File corruptFile = new File(distFile.getParent(), "corrupt.ted");
            distFile.renameTo(corruptFile);
            throw new IOException("File lengths do not match... should be " + startOf + " bytes instead of " + structLength);
         }
      }
      finally
      {
         if(toStreamOpen)
         {
            TEDUtil.close(toStream);
         }
      }
   }


   public DistributionWorkOrder getV2WorkOrder() throws WorkOrderException
   {
      return new CacheAndForwardDistribution(this,
                                              deleteBeforeReceive,
                                              versionsToKeep,
                                              fileDigest,
                                              distSize,
                                              fromFactory);
   }


   //
   // Send the contents of the file
   //
   private void sendEntireDistribution(OutputStream out, InputStream in) throws IOException, WorkOrderShutdownException
   {
      int count = 0;
      byte[] buf = new byte[4096];
      count = in.read(buf);
      long totalCount = 0;
      while(count != -1)
      {
         //
         // Keep alive
         //
         beat();
         totalCount += count;

         //
         // Write the bytes
         //
         boolean tryAgain = true;
         while(tryAgain)
         {
            try
            {
               out.write(buf, 0, count);
               tryAgain = false;
            }
            catch(IOException e)
            {
               if(e.getMessage().startsWith("Operation would block"))
               {
                  TEDUtil.devTrace("Operation would block exception occurred during send, retrying operation");
                  tryAgain = true;
               }
               else
                  throw e;
            }
         }

         //
         // Increment the at counter
         at += count;
         count = in.read(buf);
      }
      TEDUtil.info("Sent " + totalCount + " bytes to receiver.");
      out.flush();
   }


   //
   // Get the rest of the file.
   //
   private void receiveEntireDistribution(long length, InputStream in, OutputStream out) throws IOException, WorkOrderShutdownException
   {
      byte[] buf = new byte[4096];
      if(length == 0)
         return;
      int amtRead = in.read(buf);
      long totalRead = 0;
      while(amtRead >= 0)
      {
         //
         // Keep alive
         //
         beat();
         totalRead += amtRead;
         at += amtRead;
         out.write(buf, 0, amtRead);
         amtRead = in.read(buf);
      }
   }
}
