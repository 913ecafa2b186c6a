package com.novell.application.zenworks.nalted.application;

import com.novell.admin.ns.InputStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The data of a new stream value, held in memory: each read starts it from the beginning.
 */
class MyInputStreamValueComponent implements InputStreamFactory
{
	private ByteArrayInputStream data;

	MyInputStreamValueComponent(ByteArrayInputStream data)
	{
		this.data = data;
	}

	public InputStream getInputStream()
	{
		data.reset();
		return data;
	}
}
