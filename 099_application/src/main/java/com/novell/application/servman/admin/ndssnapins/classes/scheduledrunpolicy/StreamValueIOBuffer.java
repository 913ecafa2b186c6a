/*
 * Buffers one stream-syntax attribute of a directory object so a caller can read it and write a
 * replacement through Data streams. The read path is GetInputStream, which fetches the attribute
 * and its first value, followed by CloseInputStream. The write path is GetOutputStream, then
 * CloseOutputStream, which captures the written bytes, then SaveData, which attaches those bytes
 * to the object. m_streamAttr and m_value link the two paths: if a read found the attribute,
 * SaveData replaces that value instead of adding a new attribute. SaveData changes only the
 * NSObject and never calls the namespace itself.
 */
package com.novell.application.servman.admin.ndssnapins.classes.scheduledrunpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Enumeration;


public class StreamValueIOBuffer
{

    public StreamValueIOBuffer( NSObject obj, String attrName )
	{
        m_obj = obj;
        m_attrName = attrName;
	}

	public int SaveData( )
	{
		// Returns 1 while an output stream is still open, so CloseOutputStream must run first to
		// move the bytes into m_streamData.
		if( m_outputStream != null )
		{
	        return 1;        
		}
       
       // no stream attribute read yet: create one holding the buffered data
       if( m_streamAttr == null )
       {
		  ObjectEntry oe = m_obj.getObjectEntry();

		  // get identity namespace for this object entry
		  NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

		  NDSAttributeDefinition def = null;

		  try
		  {
		      def= ( NDSAttributeDefinition )((AdminNamespace) ns).getAttributeDefinition( oe, m_attrName);
			  m_streamAttr = new NDSObjectAttribute( def );


			  // The factory returns a fresh ByteArrayInputStream over m_streamData on every call,
			  // so the new value can be read more than once.
			  InputStreamFactory isf = new MyInputStreamReader(m_streamData);

			  m_value = ((Syntax)NDSSyntax.SYN_STREAM).createValueComponent( isf );

			  m_streamAttr.addComponent( m_value );
			  
			  m_obj.addAttribute(m_streamAttr );

		  }
		  catch( SPIException se)
		  {
		  	  return 1;
		  }
		  catch( NamespaceException ne)
		  {
			  return 1;
		  }
		  catch( ComponentCreationException ce){
			return 1;
		  }
       }
       else
       {
		try
		{
			InputStreamFactory isf = new MyInputStreamReader(m_streamData);		  
			ValueComponent  newValue = ((Syntax)NDSSyntax.SYN_STREAM).createValueComponent( isf );
			// Swaps the value found by GetInputStream or by an earlier SaveData for one over the
			// new bytes. m_value then tracks it, so a later save replaces the right component.
			m_streamAttr.replaceComponent( m_value, newValue );
			m_value = newValue;
		}
		catch( NamespaceException ne)
		{
			return 1;
		}
		catch( ComponentCreationException ce){
			return 1;
		 }			
       }
       // Returns 0 on success; every failure path returns 1.
       return 0;         
	}


	DataOutputStream GetOutputStream( )
	{
		// Repeated calls return the same open stream until CloseOutputStream clears it.
		if( m_outputStream == null )
		{
			try
			{
				m_byteArrayStream = new ByteArrayOutputStream( );
				m_outputStream    = new DataOutputStream( m_byteArrayStream );
			}
			catch( Exception e )
			{
				return null;
			}			
		}
		return m_outputStream;			
	}

   DataInputStream GetInputStream( )
   {
		// The attribute is fetched only on the first call; later calls return the same stream
		// until CloseInputStream. The result is null if the attribute is absent, its first value
		// is not a StreamValue, or the value cannot be opened.
		if( m_inputStream == null )
		{
		  //get attribute from m_obj
		  m_streamAttr = 
				(NDSObjectAttribute)m_obj.getAttribute( m_attrName );

		  if( m_streamAttr == null )
			  return null;
		  else
		  {
			  Enumeration enu = ((ObjectAttribute)m_streamAttr).getValueComponents();
			  // Only the first value component is used; an attribute with no components makes
			  // nextElement throw NoSuchElementException.
			  m_value = (ValueComponent) enu.nextElement( );

			  if( m_value instanceof StreamValue )
			  {
			  	  InputStream      is = null;
				  try
				  {
					  is = ((StreamValue)m_value).getValue( );
				  }
				  catch( Exception e )
				  {
					  return null;
				  }
				  m_inputStream = new DataInputStream( is );				  
			  }
			  else
			  return null;
		  }
		}
		return m_inputStream;		
   }

	void CloseOutputStream( )
	{
		// With no open stream the close throws, and the empty catch leaves every field unchanged.
		try
	   	{
			m_outputStream.close( );
			m_streamData = m_byteArrayStream.toByteArray( );
			m_outputStream = null;
			m_byteArrayStream = null;
		}
		catch( Exception e )
		{}
	}

	void CloseInputStream( )
	{
		// If no input stream is open the exception is swallowed, so calling this twice has no
		// further effect.
		try
		{
			m_inputStream.close( );
			m_inputStream = null;
		}
		catch( Exception e )
		{}
	}

	private class MyInputStreamReader implements InputStreamFactory
	{
			public MyInputStreamReader(byte b[])
			{
				m_bytes = b;
			}

			public InputStream getInputStream()
			{
				return new ByteArrayInputStream( m_bytes );
			}
			private byte m_bytes []= null;
	}

	private ValueComponent      m_value 
								= null;

	private NSObject        m_obj
								= null;

	private String              m_attrName
								= null;

	private DataInputStream     m_inputStream
								= null;

	private DataOutputStream    m_outputStream
								= null;

	private ByteArrayOutputStream m_byteArrayStream
								  = null;

	private byte[]              m_streamData
								= null;

	private NDSObjectAttribute  m_streamAttr
								= null;

}
