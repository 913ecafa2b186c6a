/*
 * Maps unit resource keys to arrays of unit names for inventory attributes, copying the static
 * contents table into a HashMap when the object is constructed. getString gives the first unit for
 * a key and getStringArray the whole array. Keys with no units map to empty arrays, so a caller
 * can tell a known unitless key (an empty string or an empty array) from an unknown key (null).
 */
package com.novell.zenworks.desktop.inventory.query;

import java.util.HashMap;

public class UnitNames_en
{
	/**
	 * Filled once by the constructor; it holds the same array instances as contents, so changing a
	 * returned array changes the table.
	 */
	private HashMap unitsList;

	public UnitNames_en() 
	{
		// Initial capacity 10 with load factor 0.75; contents has 49 rows, so the map grows past
		// this capacity while createHashMap fills it.
		unitsList = new HashMap(10, 0.75f);
		// createHashMap writes into unitsList, so the map has to exist before this call.
		createHashMap();
	}

	public String getString(String key)
	{
		String[] units = (String[]) unitsList.get(key);
		if (units == null)
			return null;
		// Example: Key_String_Units_TOTALSIZE gives "MB", Key_String_Units_ADDRESS gives ""
		// because its array is empty, and an unknown key returns null from the check above.
		return units.length > 0 ? units[0] : "";
	}

	/**
	 * Returns the stored array itself, not a copy: null for unknown keys and an empty array for
	 * unitless ones.
	 */
	public String[] getStringArray(String key)
	{
		return (String[]) unitsList.get(key);
	}//getStringArray

	/**
	 * Copies each key and String[] pair from contents into the map; if a key appeared twice, only
	 * the later array would be kept.
	 */
	private void createHashMap()
	{
		for(int i=0; i<contents.length;i++)
		{
			String key = (String) contents[i][0];
			String[] units =(String[]) contents[i][1];
			unitsList.put(key, units); 
		}
	}//createHashMap()

	/**
	 * Each row holds a resource key and its unit names in a fixed order, and getString reports the
	 * first one, so reordering a row changes that default. The SIZE key contains literal quote
	 * marks, and lookups must include them.
	 */
	static final Object[][] contents = {
		{"Key_String_Units_MAXCLOCKSPEED",				new String[]{"MHz", "GHz"}},
		{"Key_String_Units_CURRENTCLOCKSPEED",			new String[]{"MHz", "GHz"}},
		{"Key_String_Units_TOTALSIZE",					new String[]{"MB", "GB", "TB"}},
		{"Key_String_Units_FREESIZE",					new String[]{"MB", "GB", "TB"}},
		{"Key_String_Units_CAPACITY",					new String[]{"MB", "KB", "GB", "TB"}},
		{"Key_String_Units_TOTALVIRTUALMEMORYSIZE",		new String[]{"MB", "GB"}},
		{"Key_String_Units_TOTALVISIBLEMEMORYSIZE",		new String[]{"MB", "GB"}},
		{"Key_String_Units_TOTALSWAPSPACESIZE",			new String[]{"MB", "GB"}},
		{"Key_String_Units_SIZESTOREDINPAGINGFILES",	new String[]{"KB", "MB"}},
		{"Key_String_Units_AVAILABLESPACE",				new String[]{"MB", "GB", "TB"}},
		{"Key_String_Units_FILESYSTEMSIZE",				new String[]{"MB", "GB", "TB"}},
		{"Key_String_Units_MAXMEMORYSUPPORTED",			new String[]{"KB", "MB"}},
		{"Key_String_Units_FLOPPYCAPACITY",				new String[]{"KB", "MB"}},
		{"Key_String_Units_CACHECAPACITY",				new String[]{"KB", "MB"}},
		{"Key_String_Units_TOTALMEMORY",				new String[]{"MB", "GB"}},
		{"Key_String_Units_TOTALDISKUSAGE",				new String[]{"BYTES" ,"KB", "MB", "GB", "TB"}},
		{"Key_String_Units_FILESIZE",					new String[]{"BYTES"}},
		{"Key_String_Units_CURRENTHORIZONTALRESOLUTION",new String[]{"pixels"}},						// General units 
		{"Key_String_Units_CURRENTVERTICALRESOLUTION",	new String[]{"pixels"}},						// General units
		{"Key_String_Units_DELAY",						new String[]{"mSecs"}},							// General units 
		{"Key_String_Units_DESIGNCAPACITY",				new String[]{"mWatthours"}},					// General units
		{"Key_String_Units_DESIGNVOLTAGE",				new String[]{"MilliVolts"}},					// General units
		{"Key_String_Units_LINESIZE",					new String[]{"Bytes"}},							// General units
		{"Key_String_Units_MAXREFRESHRATE",				new String[]{"Hz"}},							// General units
		{"Key_String_Units_MAXSPEED",					new String[]{"Mbps"}},							// General units
		{"Key_String_Units_MINREFRESHRATE",				new String[]{"Hz"}},							// General units
		{"Key_String_Units_NOMINALSIZE",				new String[]{"inches"}},						// General units
		{"Key_String_Units_\"SIZE\"",					new String[]{"KB"}},							// General units
		{"Key_String_Units_SPEED",						new String[]{"nsec"}},							// General units
		{"Key_String_Units_THERMALRATING",				new String[]{"MilliWatts"}},					// General units 
		{"Key_String_Units_TOTALOUTPUTPOWER",			new String[]{"MilliWatts"}},					// General units
		{"Key_String_Units_TYPEMATICRATE",				new String[]{"mSecs"}},							// General units
		{"Key_String_Units_VIEWABLESIZE",				new String[]{"inches"}},						// General units

		//Things without units
		{"Key_String_Units_ADDRESS",					new String[]{}},
		{"Key_String_Units_CURRENTBITSPERPIXEL",		new String[]{}},
		{"Key_String_Units_DMACHANNEL",					new String[]{}},
		{"Key_String_Units_IRQNUMBER",					new String[]{}},
		{"Key_String_Units_MAXDATAWIDTH",				new String[]{}},
		{"Key_String_Units_MAXNUMBEROFCONNECTIONS",		new String[]{}},
		{"Key_String_Units_MAXNUMBEROFVOLUMES",			new String[]{}},
		{"Key_String_Units_NUMBEROFBUTTONS",			new String[]{}},
		{"Key_String_Units_NUMBEROFCOLORPLANES",		new String[]{}},
		{"Key_String_Units_NUMBEROFFUNCTIONKEYS",		new String[]{}},
		{"Key_String_Units_NUMBEROFPOWERCORDS",			new String[]{}},
		{"Key_String_Units_NUMBEROFSLOTS",				new String[]{}},
		{"Key_String_Units_PHYSICALCYLINDERS",			new String[]{}},
		{"Key_String_Units_PHYSICALHEADS",				new String[]{}}, 
		{"Key_String_Units_SECTORSPERTRACK",			new String[]{}},
		{"Key_String_Units_SUBTYPE",					new String[]{}}
	};

}//End of Class
