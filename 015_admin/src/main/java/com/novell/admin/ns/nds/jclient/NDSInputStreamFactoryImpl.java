package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.nds.NDSInputStreamFactory;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCStreamValue;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * <code>NDSInputStreamFactoryImpl</code> is a class which serve as a factory
 * for generating ByteArrayInputStreams of stream buffers.
 */

public class NDSInputStreamFactoryImpl extends java.lang.Object implements NDSInputStreamFactory
{
   private ObjectEntry oe;
   private ObjectEntry serverOE;
   private JCValue     streamValue;
   private AttributeDefinition attrDef;
   private NDSNamespaceImpl namespace;
   /**
    * Returns a brand new ByteArrayInputStream of the stream.
    *
    * @return The new ByteArrayInputStream.
    *
    * @exception com.novell.admin.common.exceptions.SPIException
    * @exception java.io.IOException
    */
   public InputStream getInputStream()
   throws SPIException, IOException
   {

      // The attribute name selects which stream of the entry is opened.
      String name = attrDef.getName();
      JCContext jcc = null;
      ByteArrayInputStream bais;

      try
      {
    	  // Without a server entry the context comes from the object alone; otherwise the read is
    	  // directed at the given server.
    	  if (serverOE == null)
    		  jcc = namespace.getContext(oe, 68);
    	  else
    	  jcc = namespace.getContext(oe, 68, serverOE);

         // The whole stream is read into memory in one call, and the size returned here sets the
         // buffer length.
         long sam = JClient.openStream(jcc,name,1);

         byte data[] = new byte[(int)sam];

         JClient.readStream(jcc,0L,sam,data);
         // Closed before the context is freed; the finally block frees the context on success and
         // on failure alike.
         JClient.closeStream(jcc);

          bais = new ByteArrayInputStream(data);
      }

      catch (JCException e)
      {
         throw namespace.resolveSPIException(e, "");
      }
      finally
      {
         if ( jcc != null )
            jcc.free();
      }

      return bais;
   }

   /**
    * Returns a brand new ByteArrayInputStream of the stream.
    *
    * @param child A child ObjectEntry paramter with ACL rights to the
    * stream for use in returning the ByteArrayInputStream of the stream.
    *
    * @return The new ByteArrayInputStream.
    *
    * @exception com.novell.admin.common.exceptions.SPIException
    * @exception java.io.IOException
    */
   public InputStream getInputStream(ObjectEntry child)
   throws SPIException, IOException
   {
      // The child is not used, so the result is the same as getInputStream().
      return getInputStream();
   }

  /**
   * NDSInputStreamFactoryImpl constructor comment.
   * @param oe ObjectEntry
   * @param streamValue JCStreamValue
   */
  public NDSInputStreamFactoryImpl(ObjectEntry oe, JCStreamValue streamValue,AttributeDefinition attrDef, ObjectEntry server)
  {
     super();
     this.oe = oe;
     this.streamValue = (JCValue)streamValue;
     this.attrDef = attrDef;
     this.namespace    = (NDSNamespaceImpl) oe.getObjectType().getNamespace();
     this.serverOE = server;
  }
}
