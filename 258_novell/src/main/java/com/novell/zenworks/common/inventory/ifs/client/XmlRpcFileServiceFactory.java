/*
 * Chooses the file service stub from the properties: a proxy stub when "firewallProxyHost" is set,
 * otherwise a direct XML-RPC stub, each built from the same properties.
 */
package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.common.InventoryException;

import java.util.Properties;

public class XmlRpcFileServiceFactory implements FileServiceFactory
{
   public FileServiceStub getServiceInstance(Properties props) throws InventoryException
   {
      FileServiceStub stub = null;
      String proxyHost = props.getProperty("firewallProxyHost");
      if(proxyHost != null)
      {
         stub = new XmlRpcProxyFileServiceStub(props);
      }
      else
      {
         stub = new XmlRpcFileServiceStub(props);
      }
      return stub;
   }

}
