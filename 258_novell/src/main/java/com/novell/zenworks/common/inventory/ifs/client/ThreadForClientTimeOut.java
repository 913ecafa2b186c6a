/*
 * Runs one XML-RPC call on its own thread and hands the outcome to a RequestObject, so the caller
 * can bound its wait through getReplyObject. set must be called before run, and reset drops all
 * references so the instance can be reused.
 */
package com.novell.zenworks.common.inventory.ifs.client;

import com.novell.zenworks.common.inventory.ifs.utils.ReusableObject;
import com.novell.zenworks.common.inventory.xmlrpc.ZenXmlRpcClient;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcHandler;

import java.io.IOException;
import java.util.Vector;

public class ThreadForClientTimeOut implements Runnable, ReusableObject, Cloneable
{
   protected ZenXmlRpcClient client = null;
   protected RequestObject requestObject;
   protected String method = null;
   protected Vector args = null; 
   
   public ThreadForClientTimeOut()
   {
      requestObject = null;
   }
   
   public void set(ZenXmlRpcClient client, RequestObject requestObject, String method, Vector args)
   {
      this.client = client;
      this.method = method;
      this.args = args;
      this.requestObject = requestObject;
   }
   
   public void run()
   {
      try
      {
         // The client is cast to XmlRpcHandler; if it is not one, the ClassCastException is caught
         // below and posted as the reply.
         Object result = ((XmlRpcHandler)client).execute(method, args);
         requestObject.setReplyObject(result);
      }
      catch(IOException e)
      {
         requestObject.setReplyException(e);
      }
      catch(XmlRpcException e)
      {
         requestObject.setReplyException(e);
      }
      catch(Exception e)
      {
         // Failures are posted instead of escaping run, so the waiting caller receives them rather
         // than timing out.
         requestObject.setReplyException(e);
      } 
   }

   public void reset()
   {
      this.client = null;
      this.method = null;
      this.args = null;
      this.requestObject = null;
   }
      
   public Object clone()
   {
      Object obj = null;
      try 
      {
         obj = super.clone();
      }
      catch(CloneNotSupportedException e) {}
      return obj;
   }
}
