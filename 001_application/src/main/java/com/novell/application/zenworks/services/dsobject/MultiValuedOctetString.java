package com.novell.application.zenworks.services.dsobject;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A stream kept in an octet string attribute of a directory object (such as a policy's
 * zenzfsGenericPolicy): read it whole, or write a new stream that closeOutputStream stores in
 * place of the old value.
 */
public class MultiValuedOctetString
{
	private final DSObject object;
	private String attribute;
	private ByteArrayOutputStream out;

	public MultiValuedOctetString(ObjectEntry objectEntry)
	{
		object = new DSObject(objectEntry);
	}

	/** @return the attribute's contents (empty when it has none) */
	public DataInputStream getInputStream(String attribute)
	{
		byte[] b = object.getByteArrayAttribute(attribute);
		return new DataInputStream(new ByteArrayInputStream(b == null ? new byte[0] : b));
	}

	/** @return a stream whose contents closeOutputStream writes to the attribute */
	public DataOutputStream getOutputStream(String attribute)
	{
		this.attribute = attribute;
		out = new ByteArrayOutputStream();
		return new DataOutputStream(out);
	}

	public void closeOutputStream()
		throws NamespaceException, ComponentCreationException, SnapinVetoException, SPIException
	{
		object.addAttributes(new DSObjectAttribute[] {
			new DSObjectAttribute(object.getObjectEntry(), attribute, 7, out.toByteArray()) }, true);
	}
}
