/*
 * Extends a directory tree's schema from .sch files, either a single named file, every .sch file
 * in sys:\system\schema, the files listed in schema.cfg, or a comma-separated list read from the
 * response file. It also asks the server proxy whether an extension or repair is needed. Failures
 * are reported to the user through message boxes. When a rights error occurs, it offers a re-login
 * at [Root] and retries. Init sets up the shared message file, frame and tree list. The
 * ServerProxy-only constructor skips Init, so only the check methods, which skip login when
 * DSInstallReference is null, fit that instance.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import unnamed.NWIDSException;
import unnamed.NWIDSTreeInfo;
import unnamed.NWIDSTreeList;

/**
* The ExtendSchema class is used to extend the schema of a given Directory tree.
* <P>
* The ExtendSchema class is used during a Server install or upgrade to update the schema of a Directory tree.
* The ExtendSchema class has a number of methods that are used to extend the schema.
* There are UI components (e.g. Dialogs and Message Boxes) that portray the progress of the update.
* <P>
*/
public class ExtendSchema
{
	// Non UI component variables
	private InstallLocale displayLocale;
	/**
	 * Source of every dialog and message text, loaded in Init for the current locale from the "ds"
	 * resource.
	 */
	private PropertiesMsgFile mf;

	private ResponseFile rf;

	// UI components variables
	private JFrame frame;

	/**
	 * Performs each schema extension and holds the error codes read back by getErrorInfo after
	 * each call.
	 */
	NWIDSTreeList treeList;
	/**
	 * Supplies the admin name, password and tree name; null when built from a ServerProxy alone.
	 */
	NWIDSInstall DSInstallReference;
	private JClientUtil jClient;

	/**
	 * Used only by ExtendSchemaCheck; null with the first constructor.
	 */
	private ServerProxy serverProxy;

	// Config file names for the schema checks
	private static final String CHKREPAIR = "CHK_REP.CFG";
	private static final String CHKEXTEND = "CHK_EXT.CFG";

	/**
	 * Bit flags tested in the second element of the check result; several can be set at once, for
	 * example 0x6 means NEED_CHANGE plus NO_RIGHTS_WRITE.
	 */
	public static final int SCH_CHK_NOT_IMPLEMENTED = 0x1;
	public static final int SCH_CHK_NEED_CHANGE = 0x2;
	public static final int SCH_CHK_NO_RIGHTS_WRITE = 0x4;
	public static final int SCH_CHK_NOT_LOGGED_IN = 0x8;

	public ExtendSchema(NWIDSInstall DsInstall, JClientUtil jc)
	{
		this.DSInstallReference = DsInstall;
		this.jClient = jc;
		this.serverProxy = null;
		Init();
	}

	public ExtendSchema(NWIDSInstall DsInstall, JClientUtil jc, ServerProxy sp)
	{
		this.DSInstallReference = DsInstall;
		this.jClient = jc;
		this.serverProxy = sp;
		Init();
	}

	public ExtendSchema(ServerProxy sp)
	{
		this.DSInstallReference = null;
		this.jClient = null;
		this.serverProxy = sp;
		treeList = null;
	}

	/**
	 * Returns bare file names ending in ".sch" or ".SCH" only, so a name ending in ".Sch" is left
	 * out. The result is an empty array when no file matches; a listing failure shows a message
	 * and returns null.
	 */
	public String[] EnumerateDefaultSchemaFiles()
	{
		Vector allValidFiles = new Vector(10,5);
		FileLocation listOfFiles = new FileLocation ("file:///sys:\\system\\schema");
		String strReference = new String("sys:\\system\\schema\\");
		try
		{
			Enumeration tempEnum = listOfFiles.list();
			while (tempEnum.hasMoreElements())
			{
				String tempFromUnicode = (String) tempEnum.nextElement();
				if  (tempFromUnicode.endsWith(".sch") || tempFromUnicode.endsWith(".SCH"))
				{
					allValidFiles.addElement(tempFromUnicode);
				}
			}
		}
		catch (InstallException e)
		{
			MessageBox mm1 = new MessageBox(frame,
				mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
				mf.getMessage("ExtendSchema.AccessWellKnownLocation", new String[] { e.getMessage() })
				,3,3);
			return null;
		}
		String[] listOfLegalFiles = new String[allValidFiles.size()];
		for (int i = 0; i < allValidFiles.size(); i++)
		{
			listOfLegalFiles[i] = (String) allValidFiles.elementAt(i);
		}
		return listOfLegalFiles;
	}

	/**
	 * The returned array holds a status in element 0 and the SCH_CHK flags in element 1. The loop
	 * repeats the check only when rights are being checked, the status is 0, and the flags show
	 * both NEED_CHANGE and NO_RIGHTS_WRITE, and then only when the login succeeds or throws. With
	 * flags 0x2 it returns at once; with 0x6 it prompts for a login.
	 */
	private int[] ExtendSchemaCheck(boolean needRepair,
									String schemaCheckFile,
									boolean checkingRights)
	throws InstallException
	{
		int isOk[] = new int[2];
		boolean done = false;
		boolean needExt = false;
		boolean needAdminRights = false;

		while (!done)
		{
			needExt = false;
			done = true;
			needAdminRights = false;

			isOk = serverProxy.ExtendSchemaDetail(needRepair,
													schemaCheckFile,
														null,
														true);
			if (isOk[0] == 0)
			{
				if (checkingRights)
				{
					if (flagsSet(isOk[1], SCH_CHK_NEED_CHANGE))
					{
						needExt = true;
						if (flagsSet(isOk[1], SCH_CHK_NO_RIGHTS_WRITE))
						{
							needAdminRights = true;
						}
					}
				}
			}

			// Missing write rights: log in again and repeat the check
			if (needExt && needAdminRights)
			{
				try
				{
					done = false;
					done = ExtendSchemaCheckLogin();
				}
				catch (NWIDSException e)
				{
					done = false;
				}
			}
		}

		return isOk;


	}

	/**
	 * The result is inverted to feed the caller's done flag: true means stop, because there is no
	 * install reference or the user cancelled, and false means the login succeeded and the check
	 * should be repeated. It first tells the user that the current admin lacks rights.
	 */
	private boolean ExtendSchemaCheckLogin()
							throws NWIDSException
	{
		MessageBox mm = null;
		String[] objList = new String[1];
		if (DSInstallReference == null)
		{
			return true;
		}
		objList[0] = DSInstallReference.getDlgAdminAndContext(true);
		mm = new MessageBox(frame,
							mf.getMessage("NWIDSException.ErrorHeader"),
							mf.getMessage("ExtendSchema.ExtendInsuffientRights", objList),
							3,
							3);
		NWITreeListUtil twDialog = new NWITreeListUtil(frame, DSInstallReference, false);
		// The same array is reused as the substitution value for the login prompt text.
		objList[0] = "[Root]";
		boolean isNotCancel = twDialog.LoginStd(null,
											null,
											getTreeName(),
											mf.getMessage("LoginDialog.TreeOrServer", objList),
											null,
											jClient,
											false,
											false);

		if (isNotCancel)
		{
			return false;
		}
		return true;
	}

	/**
	 * Selects the extend-check config file; needRepair is passed through unchanged.
	 */
	public int[] ExtendSchemaCheckNeedExtend(boolean needRepair,
											boolean checkingRights)
	throws InstallException
	{
		int isOk[] = new int[2];

		isOk = ExtendSchemaCheck(needRepair, CHKEXTEND, checkingRights);

		return isOk;
	}
	/**
	 * Same as above with the repair-check config file.
	 */
	public int[] ExtendSchemaCheckNeedRepair(boolean needRepair,
											boolean checkingRights)
	throws InstallException
	{
		int isOk[] = new int[2];

		isOk = ExtendSchemaCheck(needRepair, CHKREPAIR, checkingRights);

		return isOk;
	}

	/**
	 * Reads sys:/system/schema/schema.cfg line by line and extends each listed file, resolved
	 * against that directory, without the pre-install login mode. For example, the line "  foo.sch
	 * " becomes sys:/system/schema/foo.sch. Any exception, including an NWIDSException from a
	 * cancelled login, closes the reader, shows CFFileProblem and is not rethrown.
	 */
	private void ExtendSchemaWithConfigFile()
	throws NWIDSException
	{
		String currentFileName;
		String strReference = new String("sys:/system/schema/");
		BufferedReader fInput = null;
		MessageBox mm1 = null;
		try
		{
			fInput = new BufferedReader(
						new FileReader(
							NINativeRoutines.getLocalFile(new StringBuffer(String.valueOf(strReference))
								.append("schema.cfg")
								.toString() ) ) );
			currentFileName = fInput.readLine();

			while (currentFileName != null)
			{
				currentFileName = currentFileName.trim();
				if  (currentFileName.length() != 0)
				{
					// Only a '[' or '#' in the first position skips the line; the same character
					// later in a line does not.
					if (currentFileName.indexOf('[') != 0 && currentFileName.indexOf('#') != 0)
					{
						ExtendSchemaWithRetry(new StringBuffer(String.valueOf(strReference))
							.append(currentFileName)
							.toString(), false);
					}
				}
				currentFileName = fInput.readLine();
			}
			fInput.close();
		}
		catch (Exception e)
		{
			if (fInput != null)
			{
				try
				{
					fInput.close();
				}
				catch (Exception ce)
				{
				}
			}
			mm1 = new MessageBox(frame,
				mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
				mf.getMessage("ExtendSchema.CFFileProblem")
					,3,3);
		}
	}
	/**
	 * Each matching file goes straight to ExtendTheSchema, with no existence check or retry
	 * dialog. An NWIDSException propagates and stops the remaining files; only a listing failure
	 * is shown in a message box.
	 */
	public void ExtendSchemaWithDefaultFiles()
	throws NWIDSException
	{
		FileLocation listOfFiles = new FileLocation ("file:///sys:\\system\\schema");
		String strReference = new String("sys:\\system\\schema\\");
		MessageBox mm1 = null;
		try
		{
			Enumeration tempEnum = listOfFiles.list();
			while (tempEnum.hasMoreElements())
			{
				String tempFromUnicode = (String) tempEnum.nextElement();
				if  (tempFromUnicode.endsWith(".sch") || tempFromUnicode.endsWith(".SCH"))
				{
					listOfFiles.append("THE FILE NAME: " + strReference + tempFromUnicode);
					ExtendTheSchema(new StringBuffer(String.valueOf(strReference))
						.append(tempFromUnicode)
						.toString());
				}
			}
		}
		catch (InstallException e)
		{
			mm1 = new MessageBox(frame,
				mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
				mf.getMessage("ExtendSchema.ExtendSchemaFailed", new String[] { null, e.getMessage() })
					,3,3);
		}
	}

	/**
	 * Unlike the other entry points, the path gets no existence check and no retry.
	 */
	public void ExtendSchemaWithFile(String FullFileNameWithPath)
	throws NWIDSException
	{
		ExtendTheSchema(FullFileNameWithPath);
	}

	/**
	 * OptionID 0 does nothing, and 2 uses schema.cfg. Option 1 reads the "Schema Extensions Pre
	 * DS" key of section "NWI:NDS" and runs each file with pre-install login mode. Any other value
	 * leaves filesSpecified null, so the "no files specified" message is shown.
	 */
	public void ExtendSchemaWithResponseFile(int OptionID)
	throws NWIDSException
	{
		String filesSpecified = null;

		if (OptionID == 0)
		{
			return;
		}
		if (OptionID == 2)
		{
			ExtendSchemaWithConfigFile();
			return;
		}
		try
		{
			ResponseFile rf = Driver.getInstance().getResponseFile();
			switch (OptionID)
			{
				case 1:
					filesSpecified = rf.getString("NWI:NDS", "Schema Extensions Pre DS");
					break;
			}
			if (filesSpecified == null)
			{
				MessageBox mm2 = new MessageBox(frame,
					mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
					mf.getMessage("ExtendSchema.RFNoSchemaFilesSpecified")
						,3,3);
				return;
			}
		}
		catch (Exception e)
		{
			MessageBox mm2 = new MessageBox(frame,
				mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
				mf.getMessage("ExtendSchema.RFFileProblem")
					,3,3);
			return;
		}
		// Tokens are not trimmed, so "a.sch, b.sch" yields a path that starts with a space.
		StringTokenizer st = new StringTokenizer(filesSpecified, ",");

		while (st.hasMoreTokens())
		{
			ExtendSchemaWithRetry(new String(st.nextToken()), (OptionID == 1));
		}
	}


	/**
	 * Runs only when the file exists; otherwise the verify step has already shown a message. The
	 * counter value -1 means finished, either by success or because the user declined a retry; any
	 * other value counts failures. Error code 1 prompts a login: a cancel throws, and a success
	 * resets the counter. Mid-level -3012 is rethrown. Codes -625, -626, -634 and -659 are retried
	 * silently until the fifth failure; other codes prompt at once.
	 */
	private void ExtendSchemaWithRetry(String FullFileNameWithPath,
										boolean isPreInstall)
	throws NWIDSException
	{
		MessageBox mm = null;
		int iTimesThrough = 0;

		if (VerifySchemaFileExists(FullFileNameWithPath))
		{
			while (iTimesThrough < 5 && iTimesThrough != -1)
			{
				try
				{
					ExtendTheSchema(FullFileNameWithPath);
					iTimesThrough = (-1);
				} // end try
				catch (NWIDSException e)
				{
					iTimesThrough++;
					if (e.getErrorCode() == 1)
					{
						String[] objList = new String[1];
						objList[0] = DSInstallReference.getDlgAdminAndContext(true);
						mm = new MessageBox(frame,
											mf.getMessage("NWIDSException.ErrorHeader"),
											mf.getMessage("ExtendSchema.ExtendInsuffientRights", objList),
											3,
											3);

						NWITreeListUtil twDialog = new NWITreeListUtil(frame, DSInstallReference, false);
						objList[0] = "[Root]";
						boolean isNotCancel = twDialog.LoginStd(null,
													null,
													getTreeName(),
													mf.getMessage("LoginDialog.TreeOrServer", objList),
													null,
													jClient,
													isPreInstall,
													false);

						if (!isNotCancel)
						{
							throw new NWIDSException("ExtendSchema.ExtendInsuffientRights", 1);
						}
						else
						{
							iTimesThrough = 0;
						}
					}
					else if (e.getMidLevelErrorCode() == -3012)
					{
						throw new NWIDSException("", e.getLowLevelErrorCode(), -3012);
					}
					else
					{
						int rc = e.getLowLevelErrorCode();
						// Transient errors are retried silently until the retry limit is reached
						if (rc == -625 || rc == -626 || rc == -634 || rc == -659)
						{
							if (iTimesThrough < 5)
							{
								continue;
							}
						}
						String[] replString = new String[2];
						replString[0] = FullFileNameWithPath.toUpperCase();
						replString[1] = Integer.toString(rc);
						if (rc == -659)
						{
							mm = new MessageBox(frame,
								mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
								mf.getMessage("ExtendSchema.RetrySchemaTimeSync", replString)
									,6,3);
						}
						else
						{
							mm = new MessageBox(frame,
								mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
								mf.getMessage("ExtendSchema.RetrySchemaExtension", replString)
									,6,3);
						}
						int defaultNumber;
						// A reply of 3 starts another round of silent retries; any other reply
						// ends the loop without throwing.
						defaultNumber = mm.display();

						mm.dispose();
						if (defaultNumber == 3)
						{
							iTimesThrough = 0;
						}
						else
						{
							iTimesThrough = (-1);
						}
					}
				} // end catch (most inner)

			} // end while (outter most)

		} // end VerifySchemaFileExists
	}

	/**
	 * Uses the admin name and password from DSInstallReference, so it needs Init and an install
	 * reference. A failure with a nonzero low-level code is rethrown with that code and the tree
	 * list's error code; otherwise the exception is only printed, and the error code is returned.
	 */
	private int ExtendTheSchema(String FullFileNameWithPath)
	throws NWIDSException
	{
		int isOk = 0;

		try
		{
			treeList.ExtendSchema(DSInstallReference.getDlgAdminAndContext(),
									DSInstallReference.getDlgAdminPassword(),
									FullFileNameWithPath);
		}
		catch (NWIDSException e)
		{
			treeList.getErrorInfo();
			if (treeList.lowLevelErrorCode != 0)
			{
				throw new NWIDSException("", treeList.lowLevelErrorCode, treeList.errorCode);
			}
			else
			{
				e.printStackTrace();
			}
		}
		finally
		{
			// Refreshes the error info, so the returned errorCode reflects this call even on
			// success.
			treeList.getErrorInfo();
		}
		return treeList.errorCode;
	}

	/**
	 * Must run before any method that shows a message or extends the schema, because those methods
	 * use mf, frame and treeList.
	 */
	private void Init()
	{
		 displayLocale = new InstallLocale();
		 mf = new PropertiesMsgFile(displayLocale, "ds", null);
		 frame = Driver.getInstance().getPM().getCurrentFrame();
		 treeList = new NWIDSTreeList();
	}
	/**
	 * Resolves the path to a local file; a missing file shows a message with the upper-cased path
	 * and returns false.
	 */
	private boolean VerifySchemaFileExists(String FullFileNameWithPath )
	{
		File schemaFile = NINativeRoutines.getLocalFile(FullFileNameWithPath);
		if (schemaFile.exists())
		{
			return true;
		}
		String[] replList = new String[1];
		replList[0] = FullFileNameWithPath.toUpperCase();
		MessageBox mm = new MessageBox(frame,
					mf.getMessage("ExtendSchema.ExtendSchemaMessageBoxTitle"),
					mf.getMessage("ExtendSchema.RFSchemaFileNotFound", replList)
						,3,3);
		return false;
	}

	/**
	 * True when any bit of the mask is set: 0x6 & 0x4 is 4, so the result is true.
	 */
	private boolean flagsSet(int schChkRet, int schemaFlagBeingChecked)
	{
		if ((schChkRet & schemaFlagBeingChecked) != 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the first non-empty name found: the dialog tree name, then the tree info name, then
	 * the tree list's own name. An exception from the last source is ignored, and null is returned
	 * when all three are empty.
	 */
	private String getTreeName()
	{
		String treeName;
		if (DSInstallReference != null)
		{
			treeName = DSInstallReference.getDlgTreeName();
			if (treeName != null && treeName.length() != 0)
			{
				return treeName;
			}
			NWIDSTreeInfo treeInfo = DSInstallReference.getTreeInfo();
			if (treeInfo != null)
			{
				treeName = treeInfo.name;
				if (treeName != null && treeName.length() != 0)
				{
					return treeName;
				}
			}
		}
		if (treeList != null)
		{
			try
			{
				treeName = treeList.GetTreeName();
				if (treeName != null && treeName.length() != 0)
				{
					return treeName;
				}
			}
			catch (NWIDSException e)
			{
			}
		}
		return null;
	}
}
