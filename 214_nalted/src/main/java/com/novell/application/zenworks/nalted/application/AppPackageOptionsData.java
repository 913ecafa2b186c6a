package com.novell.application.zenworks.nalted.application;

import com.novell.application.zenworks.nal.common.lib.data.PackageOptionsData;

import java.io.IOException;
import java.io.InputStream;

/** The MSI package options of an application object (App:Package Options). */
class AppPackageOptionsData extends PackageOptionsData
{
	AppPackageOptionsData()
	{
	}

	AppPackageOptionsData(InputStream in) throws IOException
	{
		super(in);
	}
}
