package com.novell.zenworks.licensing;

import com.novell.application.console.widgets.NImageLoader;

/**
 * Loads the licensing dialogs' images from the given resource folder.
 */
public class LicensingImageLoader extends NImageLoader
{
	public LicensingImageLoader(String path)
	{
		super(path, LicensingImageLoader.class);
	}
}
