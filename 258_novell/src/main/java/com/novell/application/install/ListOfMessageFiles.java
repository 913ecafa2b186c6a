package com.novell.application.install;

import java.io.File;

/**
 * Lists the files in a directory whose name, up to the first underscore, equals basename. It
 * records the language and country codes and names found in each name. The defaults search the
 * current directory for "NISPMsg".
 */
public class ListOfMessageFiles 
{

	public  int length = 0;
	public  MessageFileInfoObject  aMFO[] = null;

	public ListOfMessageFiles () 			// constructor
	{
	// this is the basic constructor.  It assumes that you will accept all defaults
	// and checks to the current directory

		this(".", "NISPMsg");
	}

	public ListOfMessageFiles (String PathName) // constructor
	{
	// this is the basic constructor.  It assumes that you will accept all defaults
	// You are going to pass the path name but you will get the default message file names

		this(PathName, "NISPMsg");
	}

	public ListOfMessageFiles (String PathName, String basename) 		// constructor
	{
		int j=0;
		int totallen=0;
		int thislen = 0;
		int languageCodeUnderScoreIndex = 0;
		int countryCodeUnderScoreIndex = 0;
		int startoflanguageCode = 0;
		int endoflanguageCode = 0;
		int startofcountryCode = 0;
		int endofcountryCode = 0;

		String ffiles[] = null;
		String temp_s = null;
		String languageCode = null;
		StringBuffer PathNameSB;
		File f = new File(PathName);
	// check if there are any files in the directory that meet the criteria


		if (f.isDirectory() && f.exists()) 
		{
			if (f.canRead()) 
			{			
				ffiles = f.list();
				thislen = ffiles.length;
				totallen = ffiles.length;
				PathNameSB = new StringBuffer(PathName);
				if (!PathName.endsWith(System.getProperty("file.separator"))) { PathNameSB.append(System.getProperty("file.separator")); }

				// Matching names are compacted to the front of ffiles, so after the loop the first
				// thislen entries are exactly the matches.
				for (int i = 0; i < totallen; i++) 
				{
					File fi = new File(PathNameSB + ffiles[i]);
					if (!fi.isFile()) 
					{
						thislen--;
						fi = null;	// Garbage collect u Java
					} 
					else 
					{
						String fname=fi.getName();
						// An underscore at position 0 is not a separator. "NISPMsg_de.msg" reduces
						// to "NISPMsg", while "NISPMsg.msg" stays whole and so does not match.
						int fileExtensionIndex = fname.indexOf("_");
						if (fileExtensionIndex >0)
						{
							//remove anything on and after FileExtension
							fname = fname.substring(0,fileExtensionIndex );
						}
						if (fname.length() != basename.length () ||
								!fname.equals(basename) ) 
						{
							thislen--;
						} 
						else 
						{
							ffiles[j] = ffiles[i];
							j++;	// this is one good file
						}
						fname = null;	// Garbage collect u java

					}
				}

				//read files further to capture additional information
				if (thislen > 0) 
				{
					aMFO = new MessageFileInfoObject[thislen];
					for (int y = 0; y < thislen; y++) 
					{
						MessageFileInfoObject theMFO = new MessageFileInfoObject();
						theMFO.setFileName(ffiles[y]);
						aMFO[y] = theMFO;
						languageCodeUnderScoreIndex = 0;
						countryCodeUnderScoreIndex=0;

						// The code text runs from after the first underscore to the first dot, or
						// to the end when there is no dot. "NISPMsg_pt_BR.msg" gives "pt_BR":
						// language "pt", and the country runs to the last underscore or the end,
						// giving "BR". "NISPMsg_de.msg" gives language "de" and no country.
						languageCodeUnderScoreIndex = ffiles[y].indexOf("_"); //find first index of the occurrence of  "_"
						if (languageCodeUnderScoreIndex > 0)
						{
							countryCodeUnderScoreIndex = ffiles[y].indexOf("."); //find first index of the occurrence of  "."
							if (countryCodeUnderScoreIndex <= 0) { countryCodeUnderScoreIndex=ffiles[y].length(); }

							temp_s = ffiles[y].substring(languageCodeUnderScoreIndex+1, countryCodeUnderScoreIndex);
							startoflanguageCode = 0;
							endoflanguageCode = temp_s.indexOf("_"); //find second index of the occurrence of  "_"
							if (endoflanguageCode <= startoflanguageCode) { endoflanguageCode=temp_s.length(); }
							if (endoflanguageCode > startoflanguageCode)
							{
								languageCode = temp_s.substring(startoflanguageCode, endoflanguageCode );
								theMFO.setLanguageCode(languageCode);	
							}
							languageCode = null;

							startofcountryCode = endoflanguageCode +1;
							endofcountryCode = temp_s.lastIndexOf("_"); //find last occurrence of  "_" to find the country code if any
							if (endofcountryCode <= startofcountryCode ) { endofcountryCode=temp_s.length(); }
							if (endofcountryCode > startofcountryCode)
							{
								temp_s = temp_s.substring(startofcountryCode, endofcountryCode);
								theMFO.setCountryCode(temp_s);
							}
						} // done reading lang code and country code

						// Rows match column 0 to the language code and column 1 to the country
						// code. Column 2 supplies the language name and column 3 the country name.
						// The scan relies on rows for one language being adjacent; the language
						// name comes from the first of them.
						for ( int k =0;  k< LanguageAndCountryCodes.LCTable.length; k++) 
						{ 
							// search through list to find the full language name every time
							// there is a match 
						  if ( LanguageAndCountryCodes.LCTable[k][0].equals(theMFO.sLanguageCode)) 
						  { 
								theMFO.setLanguageName((String) LanguageAndCountryCodes.LCTable[k][2]); 
								// since the list is sorted on language codes, the country codes are found from here on.
								while ( ( k < LanguageAndCountryCodes.LCTable.length )  && (LanguageAndCountryCodes.LCTable[k][0].equals(theMFO.getLanguageCode() ) )  ) 
								{  
									if ( LanguageAndCountryCodes.LCTable[k][1].equals(theMFO.getCountryCode() ) ) 
									{  
										theMFO.setCountryName((String) LanguageAndCountryCodes.LCTable[k][3]); 
										break; 
									}
									k++;
								}
								break; // done with language name; no more
							}
						} // done getting lang names and country names
					} // done with each file
					// length stays 0 and aMFO null when the path is not a readable directory or
					// nothing matches.
					length = thislen;	// set class var equal to var
				} //done with files if any
				
				ffiles = null; // Garbage collect u java
				PathNameSB = null; // Garbage collect u java
			}
		}

	}				// done with constructor

}				// end of class
