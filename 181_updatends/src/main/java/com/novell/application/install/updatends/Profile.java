/*
 * Shares one NetInfo across callers, loaded lazily from the serialized file updatends.dat in the
 * working directory and reference counted. Each getNetInfo must be matched by a closeNetInfo; when
 * the count reaches zero the object is written back to the file.
 */
package com.novell.application.install.updatends;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Profile
{
	protected static NetInfo myNetInfo = null;
	private static int useCount;

	// Private Constructor
	private Profile()
	{
	}

	public static NetInfo getNetInfo()
	{
		if (myNetInfo == null) {

			FileInputStream myFile = null;
			try
			{
				myFile = new FileInputStream("updatends.dat");
				ObjectInputStream in = new ObjectInputStream(myFile);
				myNetInfo = (NetInfo)in.readObject();
				useCount = 1;
			}
			catch (IOException e)
			{
				// Any IOException, including a missing file, starts with an empty NetInfo.
				myNetInfo = new NetInfo();
				useCount = 1;
			}
			catch (ClassNotFoundException e)
			{
				// On ClassNotFoundException myNetInfo stays null and useCount is unchanged, so
				// this call returns null and the next call tries to load the file again.
				e.printStackTrace();
			}
			finally
			{
				if (myFile != null)
				{
					try
					{
						myFile.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}
		else {
			 // Later callers get the same instance and only increase the count.
			 useCount++;
		}
		return myNetInfo;
	}

	public static void closeNetInfo()
	{
		useCount--;
		// The file is written only when the count reaches exactly zero; the object stays in
		// memory, so a later getNetInfo raises the count again from zero.
		if( useCount == 0)
			{
			try {
		        FileOutputStream myFile = new FileOutputStream("updatends.dat");
		        ObjectOutputStream out = new ObjectOutputStream(myFile);
				out.writeObject(myNetInfo);
				out.flush();
				out.close();
		
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
