/*
 * Keeps a marker file named INVAGENT.IME in a given root directory, and reports or changes whether
 * it is there, through static methods synchronized on the class. Each public method except
 * validate stores the root path in shared static state, calls a private helper that builds the
 * file path and tests, writes or deletes the file, and records the helper's integer code so
 * getState can return it later. Writing replaces any existing file with a header line and a
 * timestamp line, optionally followed by a semicolon and a caller-supplied number. validate reads
 * that same layout back and checks the timestamp against the current time and the number against a
 * caller value.
 */
package com.novell.application.zenworks.invagent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
* Manages the inventory agent mutual exclusion file (INVAGENT.IME).
*/

public class InvAgentMutualExclusion
{

	/**
	 * Last code returned by a helper: 1 success, 10 file present, 11 file absent, 0 failed delete,
	 * negatives for exceptions. validate does not update it.
	 */
	private static int m_internalState;
	/**
	 * Whether the marker counts as held. The public methods set it, but only getMutualExclusion
	 * returns it.
	 */
	private static boolean m_Exclusion;
	private static String m_mutual;
	/**
	 * Directory for the marker file, overwritten by each public method except validate before its
	 * helper runs. Null means the bare file name, which java.io.File resolves against the working
	 * directory.
	 */
	private static String m_rootPath;

	/**
	 * Helper codes for the file being found present or absent. Code 1 is kept separate and means a
	 * create or delete succeeded.
	 */
	private static final int IA_MEFILE_EXISTS 	 = 10;
	private static final int IA_MEFILE_ABSENT	 = 11;

	static
	{
		m_internalState	= 0;
		m_Exclusion			= false;
		m_mutual			= null;
		m_rootPath			= null;
	}


	/**
	 * Returns the code from the most recent getMutualExclusion, setMutualExclusion or
	 * resetMutualExclusion call, so a false result can be told apart, e.g. -5 for a write failure
	 * versus 10 for an undeletable file.
	 */
	public static synchronized int getState()
	{
		return m_internalState;
	}

	/**
	 * Reports presence only: true when the file exists (code 10). Absence (11) and a check that
	 * throws (-1 or -2) both give false.
	 */
	public static synchronized boolean getMutualExclusion(String m_rootPath1)
	{
		m_rootPath = m_rootPath1;
		int	m_internalState1	= InvAgentMutualExclusion.getMutualState();
		m_internalState		= m_internalState1;

		if(m_internalState == IA_MEFILE_EXISTS)
		{
			m_Exclusion = true;
		}
		else if(m_internalState == IA_MEFILE_ABSENT)
		{
			m_Exclusion = false;
		}
		else
		{
			m_Exclusion = false;
		}

		return m_Exclusion;

	} // getMutualExclusion() 


	/**
	 * Rewrites the marker with lastUpdated appended after a semicolon, the only layout validate
	 * accepts without returning 255.
	 */
	public static synchronized boolean setMutualExclusion(String m_rootPath1, long  lastUpdated)
	{
		m_rootPath = m_rootPath1;
	
		int	m_internalState1	= InvAgentMutualExclusion.setMutualState(lastUpdated);
		m_internalState		= m_internalState1;

		// Code 10 here means an existing file could not be deleted, so the marker still counts as
		// held even though the call returns false.
		if((m_internalState == 1) || (m_internalState == IA_MEFILE_EXISTS))
		{
			// Mutual exclusion file created (or) exists
			m_Exclusion = true;
		}
		else
		{
			m_Exclusion = false;
		}

		if(m_internalState != 1)
		{
			// Failure in creating inventory agent mutual exclusion file
			return false;	
		}

		return true;
	
	} // setMutualExclusion()	


	/**
	 * Rewrites the marker without a trailing number. validate returns 255 for a file written this
	 * way because its second line has no semicolon.
	 */
	public static synchronized boolean setMutualExclusion(String m_rootPath1)
	{
		m_rootPath = m_rootPath1;
	
		int	m_internalState1	= InvAgentMutualExclusion.setMutualState();
		m_internalState		= m_internalState1;

		if((m_internalState == 1) || (m_internalState == IA_MEFILE_EXISTS))
		{
			// Mutual exclusion file created (or) exists
			m_Exclusion = true;
		}
		else
		{
			m_Exclusion = false;
		}

		if(m_internalState != 1)
		{
			// Failure in creating inventory agent mutual exclusion file
			return false;	
		}

		return true;
	
	} // setMutualExclusion() 


	/**
	 * Deletes the marker. Only code 1 gives true, so an already absent file (11) also returns
	 * false, and m_Exclusion changes only for code 1.
	 */
	public static synchronized boolean resetMutualExclusion(String m_rootPath1)
	{
		m_rootPath = m_rootPath1;
	
		int	m_internalState1	= InvAgentMutualExclusion.resetMutualState();
		m_internalState		= m_internalState1;

		if(m_internalState == 1)
		{
			// Mutual exclusion file deleted
			m_Exclusion = false;
		}

		if(m_internalState != 1)
		{
			// Failure in deleting Invagent Mutual exclusion file
			return false;	
		}

		return true;

	} // resetMutualExclusion()

	
	/**
	 * Path rule shared by all helpers: the root, then the file.separator property, then
	 * INVAGENT.IME. A backslash is used when the property cannot be read, and the bare name when
	 * no root is set.
	 */
	private static synchronized int getMutualState()
	{
		boolean iaMEFileExists;

		File mFile = null;
		iaMEFileExists = false;
		String	m_workingDirMF = null;
			String mutualFileName;
			String pathSep = InvAgentMutualExclusion.getPathSeparator();

		if(m_rootPath != null)
		{
			// workingDirectory getting set
	
				if (pathSep != null)
					{
								mutualFileName = m_rootPath + pathSep + "INVAGENT.IME";
					}
					else
					{
								mutualFileName = m_rootPath + "\\" + "INVAGENT.IME";
					}
		}
		else 
		{
			// user.dir is used as it is.	
			mutualFileName	= "INVAGENT.IME"; 
		}
	
		// Create a new File object with given file name
		mFile = new File(mutualFileName);
	
		if ( mFile!= null)
		{
			try
			{
				if(mFile.exists())
				{
					iaMEFileExists = true;
				}
			}

			catch (java.lang.SecurityException se)
			{
				// Negative codes show where the check failed: -1 for a denied security check, -2
				// for any other exception.
				return -1;
			}

			catch (Exception e)
			{
				return -2;
			}
		}
					
		if(iaMEFileExists == true)
		{
			return IA_MEFILE_EXISTS;
		}

		return IA_MEFILE_ABSENT;

	}  // getMutualState()


	/**
	 * Returns 1 after writing the header and timestamp lines and 10 if an existing file cannot be
	 * deleted. It returns -3 or -4 if the existence check throws, and -5 for an IOException or -6
	 * for any other exception while opening, writing or closing.
	 */
	private static synchronized int setMutualState()
	{
		BufferedWriter mWriter			= null;
		boolean iaMEFileExists				= false;
		File mFile				= null;
		String mEnforcerDefinition 	= null;
		String mTimeString			= null;
		String mutualFileName		= null;

	
			String pathSep = InvAgentMutualExclusion.getPathSeparator();
	
			if(m_rootPath != null)
			{
				// workingDirectory getting set
	
				if (pathSep != null)
				{
							mutualFileName = m_rootPath + pathSep + "INVAGENT.IME";
				}
				else
				{
							mutualFileName = m_rootPath + "\\" + "INVAGENT.IME";
				}
			}
			else 
			{
				// user.dir is used as it is.	
				mutualFileName	= "INVAGENT.IME"; 
			}
	
			// Create a new File object with given file name
			mFile = new File(mutualFileName);
	
			if ( mFile!= null)
			{
				try
				{
					if(mFile.exists())
					{
						iaMEFileExists = true;
					}
				}

				catch (java.lang.SecurityException se)
				{
					return -3;
				}

				catch (Exception e)
				{
					return -4;
				}
			}

	   	// if inventory agent mutual mFile exists, delete it
			if(iaMEFileExists == true)
			{
					// The old file is deleted before FileWriter recreates it. If the delete fails
					// the method stops with 10 and the old contents stay in place.
					boolean mFileDel = mFile.delete();
	
					if(mFileDel == false)
					{
						// Error in deleting file
						return IA_MEFILE_EXISTS;	
					}
			}
	
			try
			{
				mWriter = new BufferedWriter(new FileWriter(mutualFileName));
			}
		
			catch (java.io.IOException ioe)
			{
				return -5;
			}
	
			catch (java.lang.Exception le)
			{
				return -6;
			}
		
	
		mEnforcerDefinition = new String("[INVENTORY AGENT SCHEDULE]");
	
		try
		{
			mWriter.write(mEnforcerDefinition,0,mEnforcerDefinition.length());
			mWriter.newLine();
			mWriter.flush();


			Date now = new Date(System.currentTimeMillis());
			// The timestamp uses the default-locale date-time format, the same format validate
			// parses with.
			DateFormat dateFormat = DateFormat.getDateTimeInstance();
			mTimeString = new StringBuffer("Inventory Agent scheduled at ").append(dateFormat.format(now)).toString();

			mWriter.write(mTimeString,0,mTimeString.length());
			mWriter.newLine();
			mWriter.flush();
		}
	
		catch (java.io.IOException ioe)
		{
				// Close errors are ignored here so that the code of the original write failure is
				// the one returned.
				try { mWriter.close(); } catch (java.io.IOException ce) { }
				return -5;
		}
	
		catch (Exception le)
		{
				try { mWriter.close(); } catch (java.io.IOException ce) { }
				return -6;
		}

		try
		{
			mWriter.close();
		}
	
		catch (java.io.IOException ioe)
		{
			return -5;
		}
	
		catch (Exception le)
		{
			return -6;
		}

		return 1;

	} // setMutualState()
	

	/**
	 * Same steps and codes as setMutualState(), except that the second line ends with ';' and
	 * lastUpdated, e.g. "Inventory Agent scheduled at <date>;1500".
	 */
	private static synchronized int setMutualState(long lastUpdated)
	{
		BufferedWriter mWriter			= null;
		boolean iaMEFileExists				= false;
		File mFile				= null;
		String mEnforcerDefinition 	= null;
		String mTimeString			= null;
		String mutualFileName		= null;

	
			String pathSep = InvAgentMutualExclusion.getPathSeparator();
	
			if(m_rootPath != null)
			{
				// workingDirectory getting set
	
				if (pathSep != null)
				{
							mutualFileName = m_rootPath + pathSep + "INVAGENT.IME";
				}
				else
				{
							mutualFileName = m_rootPath + "\\" + "INVAGENT.IME";
				}
			}
			else 
			{
				// user.dir is used as it is.	
				mutualFileName	= "INVAGENT.IME"; 
			}
	
			// Create a new File object with given file name
			mFile = new File(mutualFileName);
	
			if ( mFile!= null)
			{
				try
				{
					if(mFile.exists())
					{
						iaMEFileExists = true;
					}
				}

				catch (java.lang.SecurityException se)
				{
					return -3;
				}

				catch (Exception e)
				{
					return -4;
				}
			}

	   	// if inventory agent mutual mFile exists, delete it
			if(iaMEFileExists == true)
			{
					boolean mFileDel = mFile.delete();
	
					if(mFileDel == false)
					{
						// Error in deleting file
						return IA_MEFILE_EXISTS;	
					}
			}
	
			try
			{
				mWriter = new BufferedWriter(new FileWriter(mutualFileName));
			}
		
			catch (java.io.IOException ioe)
			{
				return -5;
			}
	
			catch (java.lang.Exception le)
			{
				return -6;
			}
		
	
		mEnforcerDefinition = new String("[INVENTORY AGENT SCHEDULE]");
	
		try
		{
			mWriter.write(mEnforcerDefinition,0,mEnforcerDefinition.length());
			mWriter.newLine();
			mWriter.flush();

			Date now = new Date(System.currentTimeMillis());
			DateFormat dateFormat = DateFormat.getDateTimeInstance();
			// The text after the semicolon is what validate turns into a Long and compares with
			// its own lastUpdated argument.
			mTimeString = new StringBuffer("Inventory Agent scheduled at ").append(dateFormat.format(now)).append(";").append(lastUpdated).toString();

			mWriter.write(mTimeString,0,mTimeString.length());
			mWriter.newLine();
			mWriter.flush();
		}
	
		catch (java.io.IOException ioe)
		{
				try { mWriter.close(); } catch (java.io.IOException ce) { }
				return -5;
		}
	
		catch (Exception le)
		{
				try { mWriter.close(); } catch (java.io.IOException ce) { }
				return -6;
		}

		try
		{
			mWriter.close();
		}
	
		catch (java.io.IOException ioe)
		{
			return -5;
		}
	
		catch (Exception le)
		{
			return -6;
		}

		return 1;

	} // setMutualState()	

	/**
	 * Returns null if reading file.separator throws, and callers then use a backslash.
	 */
	private static synchronized String getPathSeparator()
	{
		String pathSeparator;
		
		try
		{
			pathSeparator = new String(System.getProperty("file.separator"));
		}
		catch(java.lang.SecurityException se)
		{
			pathSeparator = null;
		}
		catch(Exception e)
		{
			pathSeparator = null; 
		}

		return pathSeparator;

	} // getPathSeparator()


	/**
	 * Returns 1 when the file was deleted, 0 when delete returned false and 11 when there was no
	 * file. It returns -9 or -10 when the existence check throws, and -7 or -8 when the delete
	 * throws.
	 */
	private static synchronized int resetMutualState()
	{
		boolean	iaMEFileExists = false;
		File	mFile   = null;
		String	m_workingDirMF = null;
		String	mutualFileName;

		String pathSep = InvAgentMutualExclusion.getPathSeparator();

		if(m_rootPath != null)
		{
			// workingDirectory getting set
			if (pathSep != null)
			{
				mutualFileName = m_rootPath + pathSep + "INVAGENT.IME";
			}
			else
			{
				mutualFileName = m_rootPath + "\\" + "INVAGENT.IME";
			}
		}
		else
		{
			// user.dir is used as it is.
			mutualFileName	= "INVAGENT.IME";
		}

		// Create a new File object with given file name
		mFile = new File(mutualFileName);

		if ( mFile!= null)
		{
			try
			{
				if(mFile.exists())
				{
					iaMEFileExists = true;
				}
				else
				{
					iaMEFileExists = false;
				}
			}

			catch (java.lang.SecurityException se)
			{
				return -9;
			}

			catch (Exception e)
			{
				return -10;
			}
		}

    // if inventory agent mutual exclusion file exists, delete it
		if(iaMEFileExists == true)
		{
			boolean mFileDel;
			try
			{
				mFileDel = mFile.delete();
   		}

			catch (java.lang.SecurityException sD)
			{
				return -7;
			}

			catch (Exception e)
			{
				return -8;
			}

			if(mFileDel == false)
			{
				// Error in deleting file
				return 0;
			}
			else
			{
				return 1;
			}
		}

		return IA_MEFILE_ABSENT;

	} // resetMutualState()

	/**
	 * Checks the marker in m_rootPath1 without touching the shared state. Returns 1 when no file
	 * exists or the file is well formed but stale, 0 when its time is still in the future or its
	 * stored number exceeds lastUpdated, and 255 for a malformed file. Negative codes mark
	 * exceptions: -3/-4 existence check, -5/-6 open, -7 reader, -8 IOException, and -9 for other
	 * exceptions, including a non-numeric suffix.
	 */
	public static synchronized int validate(String m_rootPath1, long lastUpdated)
	{
		BufferedReader mReader			   = null;
		boolean iaMEFileExists				= false;
		boolean iaMEFileVerification	= false;
		File mFile						= null;
		String mString					= null;
		FileInputStream mStream			= null;
		String pathSep;
		Date currentDate				= null;
		String mutualFileName			= null;
			Date parsedDate             = null;
		int		err;
		String mScheduleTime			= null;
		String expectedRes				= "[INVENTORY AGENT SCHEDULE]";	
		String expectedRes1				= "Inventory Agent scheduled at "; 
		String mScheduledLastMod        = null;
		String mEnforcedPolicy 			= null;	

		// Default result, kept when the file is absent or when neither check yields 0.
		err = 1;

		pathSep = InvAgentMutualExclusion.getPathSeparator();

		if(m_rootPath1 != null)
		{
			if (pathSep != null)
			{
				mutualFileName = m_rootPath1 + pathSep + "INVAGENT.IME";
			}
			else
			{
				mutualFileName = m_rootPath1 + "\\" + "INVAGENT.IME";
			}
		}
		else
		{
			mutualFileName	= "INVAGENT.IME";
		}

		// Create a new File object with given file name
		mFile = new File(mutualFileName);

		if ( mFile!= null)
		{
 			try
			{
				if(mFile.exists())
				{
					iaMEFileExists = true;
				}
			}

			catch (java.lang.SecurityException se)
			{
				return -3;
			}

			catch (Exception e)
			{
				return -4;
			}
		}


		if(iaMEFileExists == true)
		{
			try
			{
				mStream = new FileInputStream(mFile);
			}

			catch (java.io.FileNotFoundException fe)
			{
				return -5;
			}

			catch (java.io.IOException ioe)
			{
				return -6;
			}

			try
			{
				mReader =  new BufferedReader(new InputStreamReader(mStream));
			}

			catch (java.lang.Exception e)
			{
				return -7;
			}

			try
			{
				mString = mReader.readLine();

				if(mString == null || mString.length() == 0)
				{
					err = 255;
				}
				else
				{
					// The header comparison ignores case.
					if(mString.equalsIgnoreCase(expectedRes))
					{
						mString = mReader.readLine();

						if(mString == null || mString.length() == 0)
						{
							err = 255;
						}
						else
						{
							// check for the ; which is separating the time string and file modification time string
								int index = mString.indexOf(";");
								DateFormat dFormat = null;
								Date ScheduledDate = null;

								if ( index == -1)
								{
									// ; not found , timestring read does not have 
									// the file modification time
									err = 255;
								}
								else
								{

									// Only the part before the first semicolon holds the prefix
									// and the timestamp.
									String scheduleString = mString.substring(0, index);

									// remove the constant string
									String constantString = (scheduleString.length() < expectedRes1.length()) ? null : scheduleString.substring(0, expectedRes1.length());
   
									// A part shorter than the prefix counts as malformed.
									// Otherwise the time text is taken from the prefix's trailing
									// space onward and trimmed, leaving only the formatted date.
									if((constantString == null) || (constantString.equalsIgnoreCase(expectedRes1) == false))
										err = 255;
								 	else
									{
										// read the time
										mScheduleTime = mString.substring(constantString.length()-1, scheduleString.length()).trim();
										DateFormat dateTimeFormat;
										currentDate = new Date(System.currentTimeMillis());
										dateTimeFormat = DateFormat.getDateTimeInstance();

										try
										{
								   		   // A scheduled time later than now gives 0 without
								   		   // looking at the number. Otherwise the number decides:
								   		   // a stored 500 against lastUpdated 400 gives 0, while
								   		   // against 600 the result stays 1.
								   		   parsedDate = dateTimeFormat.parse(mScheduleTime);
											   if (parsedDate.after(currentDate))
												   err = 0;
  											else
                        {
												   mScheduledLastMod = mString.substring(index + 1, mString.length());		
												   if (mScheduledLastMod != null)
                           {
                              Long l1 = new Long(mScheduledLastMod);
                              Long l2 = new Long(lastUpdated);
                              if (l1.longValue() > l2.longValue())	
													   err = 0;
                           }
                           else
												   err = 255;
                        }
										} 
								      catch(java.text.ParseException pe) 
									   {
										   // The time specified in the mutual exclusion file is not parseable
										   mScheduledLastMod = mString.substring(index + 1, mString.length());		
											if (mScheduledLastMod == null)
												err =255;
											else
                                            {
                                               // When the time cannot be parsed, e.g. because it
                                               // was written under another locale, only the stored
                                               // number is compared.
                                               Long l1 = new Long(mScheduledLastMod);
                                               Long l2 = new Long(lastUpdated);

                                               if (l1.longValue() > l2.longValue())
											   {
    	  										   err = 0;
                                               }
                                            }
									  }
                            }
                         }
					  }
					}
					  else
						  err = 255;
				}
			}

			catch (java.io.IOException ioe)
			{
				// The reader is closed, ignoring any close error, before the failure code is
				// returned.
				try { mReader.close(); } catch (java.io.IOException ce) { }
				return -8;
			}

			catch (java.lang.Exception e)
			{
				try { mReader.close(); } catch (java.io.IOException ce) { }
				return -9;
			}

			try
			{
				mReader.close();
			}

			catch (java.io.IOException ioe)
			{
				return -8;
			}

			catch (java.lang.Exception e)
			{
				return -9;
			}
    	}  // mFileExists = true

		return err;
	    
	}  // validate() 

} // InvAgentMutualExclusion
