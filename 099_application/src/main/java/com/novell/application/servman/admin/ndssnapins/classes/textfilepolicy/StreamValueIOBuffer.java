/*
 * Holds the bytes of one stream-syntax attribute of a directory object, so callers can read them
 * through a DataInputStream and write new bytes through a DataOutputStream. Reading fetches the
 * attribute and its first value component from the NSObject and keeps both. Writing collects bytes
 * in memory until CloseOutputStream takes a snapshot of them. SaveData then turns that snapshot
 * into a new stream value: it either replaces the kept component or, when no attribute was
 * fetched, creates the attribute and adds it to the object. The expected order is GetInputStream,
 * CloseInputStream, GetOutputStream, the writes, CloseOutputStream, then SaveData.
 */
package com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy;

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

public class StreamValueIOBuffer
{
    public StreamValueIOBuffer(NSObject obj, String attrName)
    {
        m_obj = obj;
        m_attrName = attrName;
    }

    // this updates the form data into the NSObject
    public int SaveData()
    {
        // An open writer means CloseOutputStream has not yet copied the bytes into m_streamData,
        // so the save is refused with ERROR.
        if (m_outputStream != null)
            return ERROR;

        // Only GetInputStream sets m_streamAttr. While it is still null, a new attribute is built
        // from the schema definition for m_attrName and attached to the object.
        if ( m_streamAttr == null )
        {
            // There is no attribute instance yet
            ObjectEntry oe = m_obj.getObjectEntry();
            AdminNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
            NDSAttributeDefinition attrDef = null;

            try
            {
                attrDef = (NDSAttributeDefinition)ns.getAttributeDefinition(oe, m_attrName);
                m_streamAttr= new NDSObjectAttribute(attrDef);

                // The factory wraps the snapshot taken by CloseOutputStream, and the new value
                // reads its bytes through that factory.
                MyInputStreamReader msir = new MyInputStreamReader(m_streamData);

                m_value = ((Syntax)NDSSyntax.SYN_STREAM).createValueComponent(msir);

                ((ObjectAttribute)m_streamAttr).addComponent(m_value);
                m_obj.addAttribute(m_streamAttr);
            }
            catch (SPIException e)
            {
                return ERROR;
            }
            catch (NamespaceException ne)
            {
                return ERROR;
            }
            catch ( ComponentCreationException ce )
            {
                return ERROR;
            }
        }
        else
        {
            // For an existing attribute, the component read by GetInputStream is swapped for one
            // built from the new bytes. m_value then tracks the replacement, so a later save swaps
            // it again.
            MyInputStreamReader msir = new MyInputStreamReader(m_streamData);

            try
            {
                ValueComponent v =  ((Syntax)NDSSyntax.SYN_STREAM).createValueComponent(msir);

                ((ObjectAttribute)m_streamAttr).replaceComponent(m_value, v);
                m_value = v;
            }
            catch (NamespaceException ne)
            {
                return ERROR;
            }
            catch ( ComponentCreationException ce )
            {
               return ERROR;
            }
        }


        // Only the in-memory NSObject is changed here, and writing it back to the directory is
        // left to the caller.
        return SUCCESS;
    }

    /**
     * Each getInputStream call returns a fresh stream positioned at the start of the same array,
     * so the value can be read any number of times.
     */
    private class MyInputStreamReader implements InputStreamFactory
    {
        private byte[] m_bytes = null;

        public MyInputStreamReader(byte[] bytes)
        {
            m_bytes = bytes;
        }

        public InputStream getInputStream()
        {
            return new ByteArrayInputStream(m_bytes);
        }
    }

    // get the output stream for clients to write the data
    DataOutputStream GetOutputStream()
    {
        // Created lazily and then reused: repeated calls before CloseOutputStream return the same
        // writer, so all writes go into one buffer.
        if ( m_outputStream == null )
        {
            try
            {
                m_byteArrayStream = new ByteArrayOutputStream();
                m_outputStream = new DataOutputStream(m_byteArrayStream);
            }
            catch (Exception e)
            {
                return null;
            }
        }

        return m_outputStream;
    }

    // get the input stream for clients to read the data
    DataInputStream GetInputStream()
    {
        // The stream is cached after the first success. The call also records m_streamAttr and
        // m_value, which decide whether SaveData replaces a value or adds one. It returns null
        // when the attribute is absent, when its first value is not a stream, or when opening the
        // value throws.
        if (m_inputStream == null )
        {
            InputStream in = null;
            // first, get the attr
            m_streamAttr = (NDSObjectAttribute)m_obj.getAttribute(m_attrName);
            if ( m_streamAttr == null )
                return null;

            m_value = (ValueComponent)((ObjectAttribute)m_streamAttr).getValueComponents().nextElement();
            if ( !((Object)m_value instanceof StreamValue) )
                return null;

            try
            {
                in = ((StreamValue)(Object)m_value).getValue();
            }
            catch (Exception e)
            {
                return null;
            }

            m_inputStream = new DataInputStream(in);
        }
        return m_inputStream;

    }

    void CloseOutputStream()
    {
        try
        {
            m_outputStream.close();
            // The written bytes are copied for SaveData, then both streams are cleared so SaveData
            // accepts the data and the next GetOutputStream starts an empty buffer. Any exception,
            // such as no writer being open, is swallowed and leaves m_streamData as it was.
            m_streamData = m_byteArrayStream.toByteArray();

            m_outputStream = null;
            m_byteArrayStream = null;
        }
        catch (Exception e)
        {}
    }

    void CloseInputStream()
    {
        try
        {
            m_inputStream.close();
            // Clearing the cache makes the next GetInputStream fetch the attribute again.
            m_inputStream = null;
        }
        catch (Exception e)
        {
            // ignore
        }
    }

    /**
     * Status codes returned by SaveData: 0 on success, 1 on any failure.
     */
    private static final int ERROR = 1;
    private static final int SUCCESS = 0;

    private ValueComponent m_value = null;
    private NSObject m_obj = null;
    private String m_attrName = null;
    private DataInputStream m_inputStream = null;
    private DataOutputStream m_outputStream = null;
    private ByteArrayOutputStream m_byteArrayStream = null;
    private byte[] m_streamData = null;
    private NDSObjectAttribute m_streamAttr = null;
}
