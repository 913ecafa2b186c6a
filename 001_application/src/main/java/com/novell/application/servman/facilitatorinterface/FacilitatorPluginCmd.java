package com.novell.application.servman.facilitatorinterface;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.utils.ZWSConfig;

import org.apache.xmlrpc.XmlRpcException;
import daldetec.xmlrpc.security.SignedXmlRpcClient;

import com.novell.orb.service.naming.NamingService;
import com.novell.orb.service.naming.NamingServiceException;
import com.novell.orb.service.naming.NotFound;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Vector;

import org.omg.CORBA.ORB;

/**
 * Static helpers that call the Facilitator's PluginCommand handler over signed XML-RPC on the ZWS
 * port, or, given an ORB, through the Facilitator's CORBA object "ZFS/Facilitator" found in the
 * naming service.
 */
public class FacilitatorPluginCmd
{

/**
 * Send a plugin command to the Facilitator in this ZFS.
 */
static
public void
SendPluginCommand(
                   String pluginClass,
                   int commandCode,
                   String message) throws IOException
{
   SignedXmlRpcClient   xmlrpc = null;

   // Connect to the Facilitator's XMLRPC server.
   try
   {
      // Only the port comes from configuration; the host is always localhost and the servlet path
      // is fixed.
      xmlrpc = new SignedXmlRpcClient("http://localhost:" + ZWSConfig.getZWSPort() + "/XMLRPCServlet/servlet/XMLRPCServlet");
   }
   catch ( MalformedURLException e )
   {
      System.out.println("MalfromedURL\n");
   }
   // Build the arguments array.
   Vector               vectorArgs = new Vector();
   
   // new String(null) throws NullPointerException, so a null class name or message fails here
   // before any request is sent.
   String               localPluginClass = new String(pluginClass);
   Integer              localCommandCode = new Integer(commandCode);
   String               localMessage = new String(message);

   // The order of these three arguments is the parameter order of the remote method; reordering
   // them changes which value the server sees as which.
   vectorArgs.addElement(localPluginClass);      // Facilitator plugin class name.
   vectorArgs.addElement(localCommandCode);      // Facilitator plugin command code.
   vectorArgs.addElement(localMessage);         // A message to the Facilitator.

   // Send the request.
   try
   {
      // The reply must be an Integer or a ClassCastException escapes. The value itself is not
      // used; the call only waits for the server to finish.
      Integer result = (Integer)xmlrpc.execute("FacilitatorXMLRPC.PluginCommand", vectorArgs);
   }

   // Handle any communication errors.
   catch ( XmlRpcException e )
   {
      // Only the exception text survives the conversion; an IOException from execute propagates
      // unchanged.
      throw new IOException(e.toString());
   }
}

/**
 * Send a plugin command to the Facilitator in the specified ZFS.
 */
static
public void
SendPluginCommand(
                   String host,
                   String pluginClass,
                   int commandCode,
                   String message) throws IOException
{
   SignedXmlRpcClient   xmlrpc = null;

   Console.Output("SendPluginCommand: " + host + " " + pluginClass, 1);
   // Connect to the Facilitator's XMLRPC server.
   try
   {
      // The host string goes into the URL as given, followed by the ZWS port.
      xmlrpc = new SignedXmlRpcClient("http://" + host + ":" + ZWSConfig.getZWSPort()  + "/XMLRPCServlet/servlet/XMLRPCServlet");
   }
   catch ( MalformedURLException e )
   {
      System.out.println("MalfromedURL\n");
      throw e;
   }
   // Build the arguments array.
   Vector               vectorArgs = new Vector();
   
   String               localPluginClass = new String(pluginClass);
   Integer              localCommandCode = new Integer(commandCode);
   String               localMessage = new String(message);

   vectorArgs.addElement(localPluginClass);      // Facilitator plugin class name.
   vectorArgs.addElement(localCommandCode);      // Facilitator plugin command code.
   vectorArgs.addElement(localMessage);         // A message to the Facilitator.

   // Send the request.
   try
   {
      Integer result = (Integer)xmlrpc.execute("FacilitatorXMLRPC.PluginCommand", vectorArgs);
   }

   // Handle any communication errors.
   catch ( XmlRpcException e )
   {
	   e.printStackTrace();
      throw new IOException(e.toString());
   }
}

/**
 * Test sending a plugin command to the Facilitator in the specified ZFS.
 */
static
public void
TestSendPluginCommand(
                   String host,
                   String pluginClass,
                   int commandCode,
                   String message)
{
   SignedXmlRpcClient   xmlrpc = null;
   
   Console.Output("TestSendPluginCommand: " + host + " " + pluginClass, 1);

   // Connect to the Facilitator's XMLRPC server.
   try
   {
      xmlrpc = new SignedXmlRpcClient("http://" + host + ":" + ZWSConfig.getZWSPort()  + "/XMLRPCServlet/servlet/XMLRPCServlet");
   }
   catch ( MalformedURLException e )
   {
      System.out.println("MalfromedURL\n");
   }
   // Build the arguments array.
   Vector               vectorArgs = new Vector();
   
   String               localPluginClass = new String(pluginClass);
   Integer              localCommandCode = new Integer(commandCode);
   String               localMessage = new String(message);

   vectorArgs.addElement(localPluginClass);      // Facilitator plugin class name.
   vectorArgs.addElement(localCommandCode);      // Facilitator plugin command code.
   vectorArgs.addElement(localMessage);         // A message to the Facilitator.

   // Send the request.
   try
   {
      // Calls the handler named "Facilitator" rather than the "FacilitatorXMLRPC" used by the
      // other two methods.
      Integer result = (Integer)xmlrpc.execute("Facilitator.PluginCommand", vectorArgs);
   }

   // Handle any communication errors.
   catch ( IOException e )
   {
      System.out.println("IOException\n");
      e.printStackTrace();
   }
   catch ( XmlRpcException e )
   {
	   e.printStackTrace();
   }
}


/**
 * Send an install package command to the ZFS. 
 */
static
public void
SendInstallPackageCommand(String message) throws IOException
{
	// Always goes to the local Facilitator, with command code 47 for this plugin class.
	SendPluginCommand("com.novell.application.servman.plugins.SoftwarePackagePlugin", 47, message);
}

/**
 * Resolves the Facilitator through the naming service of the orb and sends the command to the
 * plugin.
 */
static
public void
SendPluginCommand(ORB orb, String plugin, int command, String arguments)
	throws FacilitatorCORBAException, NotFound, NamingServiceException
{
	NamingService nameserv = new NamingService(orb);
	FacilitatorInterface fac = FacilitatorInterfaceHelper.narrow(nameserv.resolve("ZFS/Facilitator"));
	fac.PluginCommand(plugin, command, arguments);
}

/**
 * Resolves the Facilitator through the naming service on the given server and sends the
 * command to the plugin.
 */
static
public void
SendPluginCommand(ORB orb, String server, String plugin, int command, String arguments)
	throws UnknownHostException, FacilitatorCORBAException, NotFound, NamingServiceException
{
	NamingService nameserv = new NamingService(orb, InetAddress.getByName(server));
	FacilitatorInterface fac = FacilitatorInterfaceHelper.narrow(nameserv.resolve("ZFS/Facilitator"));
	fac.PluginCommand(plugin, command, arguments);
}

/**
 * Sends the install package command to the software package plugin through the orb.
 */
static
public void
SendInstallPackageCommand(ORB orb, String packageName)
	throws FacilitatorCORBAException, NotFound, NamingServiceException
{
	SendPluginCommand(orb, "com.novell.application.servman.plugins.SoftwarePackagePlugin", 147, packageName);
}

}
