package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.jdom.Element;

/**
 * Reply from a receiving agent for a distribution version.
 */
public class ReceiverAgentReply extends WorkOrder
{
  private String distributionDN;
  private long version;
  private String subscriberDN;
  private int message;
  public static final int AGENT_SUCCESSFUL = 1;
  public static final int AGENT_ERROR = 2;
  private String dbMessageString = "";

  public ReceiverAgentReply(WorkOrderInfo info, int message) throws WorkOrderException
  {
    super(info);
    this.distributionDN = info.distributionDN;
    this.version = info.distributionVersion;
    this.message = message;
  }

  /**
   * For subclasses' serialization constructors.
   */
  public ReceiverAgentReply()
  {
  }

  /**
   * A reply that the agent extracted the distribution version successfully.
   */
  public ReceiverAgentReply(DistributionWorkOrderInfo info)
  {
    this(info, AGENT_SUCCESSFUL, null);
  }

  /**
   * A reply with the given message (AGENT_SUCCESSFUL or AGENT_ERROR) and the agent's text.
   */
  public ReceiverAgentReply(DistributionWorkOrderInfo info, int message, String errorMsg)
  {
    setWorkOrderInfo(info);
    this.distributionDN = info.distributionDN;
    this.version = info.distributionVersion;
    this.message = message;
    if (errorMsg != null)
      this.dbMessageString = errorMsg;
  }

  /**
   * Writes the reply's data below the given element; subclasses add their own after calling
   * this.
   */
  protected void writeXML(Element current_element) throws IOException, WorkOrderException
  {
    current_element.addContent(new Element("DistributionDN").setText(String.valueOf(distributionDN)));
    current_element.addContent(new Element("Version").setText(String.valueOf(version)));
    if (subscriberDN != null)
      current_element.addContent(new Element("SubscriberDN").setText(subscriberDN));
    current_element.addContent(new Element("Message").setText(String.valueOf(message)));
    if (dbMessageString != null)
      current_element.addContent(new Element("DBMessage").setText(dbMessageString));
  }

  /**
   * Reads what writeXML wrote; subclasses read their own after calling this.
   */
  protected void parseXML(Element current_element) throws WorkOrderException
  {
    try
    {
      distributionDN = current_element.getChildText("DistributionDN");
      version = Long.parseLong(current_element.getChildText("Version"));
      subscriberDN = current_element.getChildText("SubscriberDN");
      message = Integer.parseInt(current_element.getChildText("Message"));
      if (current_element.getChildText("DBMessage") != null)
        dbMessageString = current_element.getChildText("DBMessage");
    }
    catch (RuntimeException e)
    {
      throw new WorkOrderException(false, e);
    }
  }

  public void setSubscriberDN(String subscriberDN)
  {
    this.subscriberDN = subscriberDN;
  }

  public void update(OutputStream os) throws IOException
  {
    super.update(os);
    ObjectOutputStream oos = new ObjectOutputStream(os);
    oos.writeUTF(distributionDN);
    oos.writeLong(version);
    oos.writeUTF(subscriberDN);
    oos.flush();
  }

  /**
   * Does nothing.
   */
  public void postProcessIn()
  {
  }

  public String getUniqueID()
  {
    return "AR"+distributionDN+version;
  }

  /**
   * Gets the distribution file of this reply's distribution version.
   *
   * @return the distribution file for the given domain, or null if no working directory is set
   */
  public final File getTransferFile(String domain)
  {
    if (workingDir == null)
    {
      return null;
    }
    return TEDUtil.getDistributionFile(workingDir, domain, distributionDN, version);
  }

  public final boolean useProxies()
  {
    return false;
  }

  /**
   * Does nothing.
   */
  public void initProcessIn()
  {
  }

  public String toString()
  {
    return "Agent Reply for " + distributionDN + ", " + version;
  }

  /**
   * Nothing to do here.
   * @param in  The input stream containing the data transfered.
   * @param out The output stream to transfer the data to.
   */
  public void processOut(InputStream in, OutputStream out) throws WorkOrderException
  {
  }

  /**
   * Nothing to do here.
   * @param in  The input stream containing the data transfered.
   * @param out The output stream to transfer the data to.
   */
  public void processIn(InputStream in, OutputStream out) throws WorkOrderException
  {
  }

  public String getDistributionDN()
  {
    return distributionDN;
  }

  public String getSubscriberDN()
  {
    return subscriberDN;
  }

  public long getDistributionVersion()
  {
    return version;
  }

  public int getMessage()
  {
    return message;
  }

  public void setDBMessage(String dbMessage)
  {
    dbMessageString = dbMessage;
  }

  public String getDBMessage()
  {
    return dbMessageString;
  }
}
