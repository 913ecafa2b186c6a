package com.novell.application.zenworks.ted.work;

import com.novell.application.zenworks.ted.net.RoutingSlip;

import java.net.InetAddress;
import java.text.DateFormat;
import java.util.Date;

import org.jdom.Element;

/**
 The work order status holds the destination, port, port name,
 heart beat and progress of a work order, and whether it is active.
*/
public class WorkOrderStatus 
{
  /**
   * Only the destination, sender, port, port name, heart beat, progress and active are ever filled in. The
   * rest keep their defaults.
   */
  String agentName;
  int platformRestrictions;
  RoutingSlip routingSlip;
  InetAddress destination;
  InetAddress sender;
  String workingDir;
  int destPort;
  String destPortName;
  long heartBeat;
  long timeout;
  int retryCount;
  boolean shutdown = false;
  long at;
  long of;

  /**
   * This is set true only for running orders in getWorkOrderStatus.
   */
  public boolean active = false;

  /**
   A Ctor.
   */
  protected WorkOrderStatus()
  {}


  /**
   Format the status.
   
   @return
   A formatted string for admins.
   */
  public String toString()
  {
    StringBuffer retVal = new StringBuffer();
    // A null destination is shown as this host, and the port and port name are then left out.
    if (destination == null)
      retVal.append("\nWorkorder: Address   -> This host.");
    else
    {
      retVal.append(new StringBuffer("\nWorkorder: Address   -> ").
        append(destination.getHostAddress()).toString());
      retVal.append(new StringBuffer("\n           Port      -> ").
        append(destPort).toString());
      retVal.append(new StringBuffer("\n           PortName  -> ").
        append(destPortName).toString());
    }

    retVal.append(new StringBuffer("\n           Active    -> ").
      append(active).toString());
    // The heart beat is in milliseconds since the epoch. An order that never beat, such as a fresh
    // clone, shows the epoch date.
    retVal.append(new StringBuffer("\n           heartBeat -> ").
      append((new Date(heartBeat)).toString()).toString());
    retVal.append(new StringBuffer("\n           at/of     -> ").append(at).
      append("/").append(of).toString());

    return retVal.toString();
  }

  /**
   The status as the web console's WOStatus element.

   @param incoming
   True to name the node that sent the work order, false its destination.
   */
  public Element toXML(boolean incoming)
  {
    InetAddress ip = incoming ? sender : destination;
    return new Element("WOStatus").addContent(new Element("IP").setText(ip == null ? "" : ip.getHostAddress()))
      .addContent(new Element("Active").setText(String.valueOf(active)))
      .addContent(new Element("HeartBeat").setText(DateFormat.getDateTimeInstance().format(new Date(heartBeat))))
      .addContent(new Element("At").setText(String.valueOf(at))).addContent(new Element("Of").setText(String.valueOf(of)));
  }
}
// eof
