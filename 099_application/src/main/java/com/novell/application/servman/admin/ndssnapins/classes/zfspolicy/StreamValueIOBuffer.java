package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.StreamValue;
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

/**
 * StreamValueIOBuffer
 *
 * A class to ease the read/write process with stream values
 * through input/output streams.
 *
 */
public class StreamValueIOBuffer
{
	/** Occasionly needed. */
	private ValueComponent m_value = null;
	
	/** Need these for late binding. */
	private NSObject m_obj = null;
	/**
	 * Helper that buffers stream-attribute data in memory. Reading uses the existing attribute;
	 * writing collects bytes until SaveData stores them.
	 */
	private String  m_attrName = null;

	/** Input / output streams. */
	private DataInputStream  m_inputStream = null;
	private DataOutputStream m_outputStream = null;

	private ByteArrayOutputStream m_byteArrayStream = null;
	private byte[] m_streamData = null;

	/**
	 * Set only by GetInputStream or by a successful SaveData. While it is null, SaveData adds a
	 * new attribute instead of replacing a component.
	 */
	private NDSObjectAttribute m_streamAttr = null;

	/**
	 * StreamValueIOBuffer
	 *
	 *  If the stream attribute exists, attrName must be the name
	 * of the attribute.
	 *  If the stream attribute doesn't exist it is only possible
	 * to write to the stream. The write will create the attribute.
	 */	
	public StreamValueIOBuffer(NSObject obj, String attrName)
	{
		m_obj = obj;
		m_attrName = attrName;
	}			


	/** Private class to allow input stream from data in memory! */
	private class MyInputStreamReader implements InputStreamFactory
	{
		private byte[] m_bytes = null;
		
		public MyInputStreamReader(byte[] bytes)
		{
			m_bytes = bytes;
		}

		public InputStream getInputStream()
		{
			// A new stream over the same array on each call, so the value can be read more than
			// once.
			return new ByteArrayInputStream(m_bytes);
		}
	}



	/**
	 * Returns 0 on success and 1 on failure. It also returns 1 while an output stream is open,
	 * because m_streamData is filled only by CloseOutputStream.
	 */
	public int SaveData()
	{
		if(m_outputStream != null)
	  	return 1;

		if (m_streamAttr == null)
		{
			// There is no attribute with the given name so create it.
			ObjectEntry entry = m_obj.getObjectEntry();
			NDSNamespace nameSpace =
				(NDSNamespace)entry.getObjectType().getNamespace();

			try
			{
				// Build inputs
				NDSAttributeDefinition attrDef =
						(NDSAttributeDefinition)nameSpace.getAttributeDefinition(entry, m_attrName);
				NDSObjectAttribute streamAttr = new NDSObjectAttribute(attrDef);
				MyInputStreamReader myInputStreamReader = new MyInputStreamReader(m_streamData);
				// If nothing was ever written, m_streamData is still null here.
				m_value = NDSSyntax.SYN_STREAM.createValueComponent(myInputStreamReader);
				streamAttr.addComponent(m_value);
				m_obj.addAttribute(streamAttr);
				m_streamAttr = streamAttr;
				return 0;
			}
	 		catch(SPIException e)
			{
			}
			catch(NamespaceException ne)
			{
			}
			catch(ComponentCreationException ce)
			{
			}

			// Error occurred.
	 		return 1;
		}
		else
		{
			Object inputData = null;
			
			// The attribute exists.
			MyInputStreamReader myInputStreamReader = new MyInputStreamReader(m_streamData);
			try
			{
				ValueComponent vc = NDSSyntax.SYN_STREAM.createValueComponent(myInputStreamReader);
				// Replaces the component found by GetInputStream or added by the previous save.
				// The new one is remembered so the next save replaces it in turn.
				m_streamAttr.replaceComponent(m_value, vc);
				m_value = vc;
				return 0;
			}
			catch (NamespaceException ne)
			{
			}
			catch(ComponentCreationException ce)
			{
			}

			// Error occurred.
	 		return 1;
		}
	}



	/** Return the data I/O stream. */
	public DataOutputStream GetOutputStream()
	{
		// The same stream is returned until CloseOutputStream; after that, a new call starts an
		// empty buffer.
		if (m_outputStream == null)
		{
			// Open a ByteArrayOutputStream wrapped in a DataOutputStream.
			try
			{
				m_byteArrayStream = new ByteArrayOutputStream();
				m_outputStream = new DataOutputStream(m_byteArrayStream);			
			}
			catch(Exception e)
			{
				return null;
			}
		}
		
		return m_outputStream;
	}



	//--------------------------------------------------------------------------
	//  Get an input stream.	
	//--------------------------------------------------------------------------
	public DataInputStream GetInputStream()
	{
		// Cached after the first success. Returns null if the attribute is absent, its first
		// component is not a StreamValue, or getValue throws.
		if(m_inputStream == null)
		{
			// Get the attribute.
			m_streamAttr = (NDSObjectAttribute)m_obj.getAttribute(m_attrName);
			if (m_streamAttr == null)
	  		return null;	// Attribute does not exist
	
			// Get the first value component.
			m_value = (ValueComponent)m_streamAttr.getValueComponents().nextElement();
				
			// Make sure it's a stream value.
			if (!(m_value instanceof StreamValue))
			{
				// We don't recognize the syntax of the attribute.
				return null;
			}

			// Get the input stream from the value.
			InputStream in = null;
			
			try
			{
				in = ((StreamValue)m_value).getValue();
			}
			catch (Exception e)
			{
				return null;
			}

			// Wrap the input stream in a DataInputStream.
			m_inputStream = new DataInputStream(in);
		}
		
		return m_inputStream;
	}



	//--------------------------------------------------------------------------
	//  Close the output stream.		
	//--------------------------------------------------------------------------
	public void CloseOutputStream()
	{
		// The bytes are taken after close so everything written is included. Any exception is
		// swallowed, including when no output stream is open; m_streamData is then left unchanged.
		try
		{
			// Close the output stream.
			m_outputStream.close();

			// Store the written data.
			m_streamData = m_byteArrayStream.toByteArray();

			// Reset references.
			m_outputStream   = null;
			m_byteArrayStream = null;
		}
		catch(Exception e)
		{
		}
	}



	//--------------------------------------------------------------------------
	//  Close the input stream.		
	//--------------------------------------------------------------------------
	public void CloseInputStream()
	{
		// Without an open input stream this does nothing. After a close, the next GetInputStream
		// fetches the attribute again.
		try
		{
			// Close the input stream.
			m_inputStream.close();
				
			// Reset reference.
			m_inputStream = null;
		}
		catch(Exception e)
		{
		}
	}
}	// StreamValueIOBuffer
