package com.novell.application.zenworks.nalted.services;

import com.novell.application.zenworks.nalted.application.ApplicationObject;
import com.novell.application.zenworks.nalted.common.ApplicationFileException;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.ZipException;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Builds a software package file holding an application's identification entry, server volume
 * variables and file entries.
 */
public class GenerateNalAppSPK
{
	private String treeName;
	private String appDN;
	private String spkFileName;
	private String description;
	private DirContext privateContext;

	public GenerateNalAppSPK(String treeName, String appDN, String spkFileName, String description, DirContext privateContext)
	{
	
		this.treeName = treeName;
		this.appDN = appDN;
		this.spkFileName = spkFileName;
		this.description = description;
		this.privateContext = privateContext;
	}//constructor
	

	/**
	* Writes the distribution of the application into the software package file.
	**/
	public void start() throws ApplicationFileException, NamingException, IOException, ZipException
	{
		 SoftwarePackageFile spf = null;
         DataOutputStream cmOut = null;
		 DataOutputStream fileListOut = null;
		 boolean completed = false;

		 // create package...
         spf = new SoftwarePackageFile(this.spkFileName);

		try {
			//get the object that corresponds to appDN
			DirContext context = null;
			if (this.appDN != null)
                  context = (DirContext)privateContext.lookup(this.appDN);
			// If appDN is null or its lookup yields null, this returns early; the finally block
			// still commits the package.
			if ((context == null) || (context == null)) { completed = true; return; }
			
			String IID = "com.novell.application.zenworks.services.spf.SoftwarePackageFile";
			spf.CreateComponent(IID, 0x400+0x5, "CMF");
			cmOut = spf.GetOutputStream(IID, 0x400+0x5, "CMF", 0);
			
			// spf for this package...
			Entry.StampStream(cmOut);
			IdentificationEntry ie = new IdentificationEntry(
			  0, this.appDN, this.description, "", "" );
			ie.Write(cmOut);
			
			int extraCounter = 0;
			
			/*----------------------------------------------------------*/
			//fileListOut is for the server volume variables -- begin
			fileListOut = spf.GetOutputStream(IID, 1007, "CMF", 0);
			Entry.StampStream(fileListOut);
			
			SetServerVolumeVariables.SetVolumeVariables(this.treeName, context, fileListOut, privateContext);
			
			//request a unique COMPID
			String COMPID = spf.createUniqueComponentID();

			// extraCounter stays 0, so the component is always named "SERVERVOLUME Component 0". A
			// false result aborts with an IOException that has no message.
			if(! spf.CreateComponent(COMPID,"SERVERVOLUME Component "+extraCounter))
					throw (new IOException());				

			//Get the output stream for this newly created component
			DataOutputStream fileCompListOut = spf.GetOutputStream(COMPID, 1004, "CMF", 0);
			//stamp the COMPID record
			Entry.StampStream(fileCompListOut);
			
			if (context == null)
				throw new NamingException();
			
			ApplicationObject.readFileEntries(treeName, context, fileCompListOut);
			completed = true;
			//end of fileCompListOut for serverVolumeVariables
		}
		finally
		{
			// Commit and close always run, even after an exception or an early return. A commit
			// failure is reported only when no exception is pending, so the original exception
			// reaches the caller; close failures are swallowed.
			Exception commitFailure = null;
			try {spf.Commit();} catch(Exception e){ commitFailure = e; }
			try {spf.CloseOutputStream();} catch(Exception e){}
			if (completed && commitFailure != null)
				throw (IOException) new IOException("Commit of the software package file failed").initCause(commitFailure);
		}//finally
		
	}//start
}
