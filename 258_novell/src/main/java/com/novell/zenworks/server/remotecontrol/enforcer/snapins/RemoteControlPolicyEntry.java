/*
 * A CMF entry of type 1050 and subtype 1 that carries a remote-control policy as a raw byte array.
 * Read and Write move that array through the inherited ReadByteArray and WriteByteArray.
 * parsePolicy feeds the array to readPolicy, which decodes the fixed binary layout into INI-style
 * text that getPolicy returns. parsePolicy must run after Read or setPolicy, and getPolicy returns
 * null until a decode completes.
 */
package com.novell.zenworks.server.remotecontrol.enforcer.snapins;

import com.novell.application.zenworks.services.cmf.Entry;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RemoteControlPolicyEntry extends Entry
{
   /**
    * This has the same value as the subtype the constructors set and check.
    */
   public static final int SUBTYPE_SERVER_RM = 1;

   /**
    * Holds the raw policy bytes filled by Read or setPolicy; parsePolicy uses them as its input.
    */
   public byte[] policyArray;
   /**
    * Holds the decoded policy text, and stays null until readPolicy reads every field without
    * error.
    */
   String policyString;

   public RemoteControlPolicyEntry()
   {
   	   super();
	   policyArray = null;
	   policyString = null;
       super.m_iType = 1050;
       super.m_iSubType = 1;
	}

   /**
    * Copies an existing entry, then throws IOException if its type is not 1050 or its subtype is
    * not 1.
    */
   public RemoteControlPolicyEntry(Entry entry) throws IOException
   {
	   super(entry);
	   policyArray = null;
	   policyString = null;

	   if(entry.m_iType != 1050)
	   		throw new IOException("RemoteControlPolicy Agent: Invalid CMF Type");

	   if(entry.m_iSubType != 1)
			throw new IOException("RemoteControlPolicy Agent: Invalid CMF Sub-Type");
   }

   public void Read(DataInputStream istr) throws IOException
   {
       try
       {
       	   // The fixed size value 28 is set before the array is read; Write sets the same value.
       	   super.m_iSize = 28;
		   policyArray = ReadByteArray(istr, true);
       }
       catch(Exception e)
       {
       	   // Any failure, including one that is not an IOException, becomes an IOException with a
       	   // fixed message; the original cause is only printed.
       	   e.printStackTrace();
           throw new IOException("RemoteControlPolicy Agent: Exception while reading byte array.");
       }
   }

	public void setPolicy(byte byteArray[])
	{
		policyArray = byteArray;
	}

    /**
     * Fields are read in little-endian order in this sequence. There is a 2-byte revision and a
     * skipped 2-byte field. Three 1-byte flags follow (prompt, audible and visible for RC), then
     * two 2-byte RC frequencies, a 1-byte display flag, and another skipped 2-byte field. Then
     * come 2-byte host-control bits, 2-byte RV signal bits, two 2-byte RV frequencies and a 2-byte
     * RV prompt field. That comes to 24 bytes, plus a 4-byte flag word from revision 3 onward, 28
     * bytes in total. A short stream throws EOFException before policyString is set.
     */
    public void readPolicy(DataInputStream istr) throws IOException
    {
		//Read revision number
		int revision;
		String enableRequestSessn;
		String audibleSignalRC;
		String audibleSignalRV;
		String visibleSignalRC;
		String visibleSignalRV;
		int audibleSignalFreqRV;
		int visibleSignalFreqRV;
		String displayAgent;
		String hostBlanking;
		String kbmLocking;
		String promptUserForRC;
		String promptUserForRV;
		String enableSessionEncryption;
		StringBuffer buffer= new StringBuffer("[Remote Management Policy]\n");

		revision = RemoteManagementByteStreamReader.readnuint16(istr);

		//Skip a 16-bit field, not needed here.
		RemoteManagementByteStreamReader.readnuint16(istr);

		int isPromptUserForRC = RemoteManagementByteStreamReader.readnuint8(istr);

		// Only the exact value 1 counts as true, so a stored 2 gives "false"; the other byte flags
		// follow the same rule.
		promptUserForRC = (isPromptUserForRC == 1) ? "true" : "false";

		int isAudibleSignalRC = RemoteManagementByteStreamReader.readnuint8(istr);

		audibleSignalRC = (isAudibleSignalRC == 1) ? "true" : "false";


		int isVisibleSignalRC = RemoteManagementByteStreamReader.readnuint8(istr);

		visibleSignalRC = (isVisibleSignalRC == 1) ? "true" : "false";

		//Audible signal frequency for RC.
		int audibleSignalFreq = RemoteManagementByteStreamReader.readnuint16(istr);

		//Visible signal frequency for RC.
		int visibleSignalFreq = RemoteManagementByteStreamReader.readnuint16(istr);

		int isDisplayAgent = RemoteManagementByteStreamReader.readnuint8(istr);

		displayAgent = (isDisplayAgent == 1) ? "true" : "false";

		//Skip a 16-bit field, not needed here.
		RemoteManagementByteStreamReader.readnuint16(istr);

		int hostControl = RemoteManagementByteStreamReader.readnuint16(istr);

		// Bit 0 selects host blanking and bit 1 selects keyboard and mouse locking; for example,
		// hostControl 3 makes both "true".
		hostBlanking = ((hostControl&1) == 1) ? "true" : "false";

		kbmLocking = ((hostControl&2) == 2) ? "true" : "false";

		//Signal control for RV
		int isSignalRV = RemoteManagementByteStreamReader.readnuint16(istr);

		audibleSignalRV = ((isSignalRV&1) == 1) ? "true" : "false";

		visibleSignalRV = ((isSignalRV&2) == 2) ? "true" : "false";

		//Signal frequencies for RV.
		audibleSignalFreqRV = RemoteManagementByteStreamReader.readnuint16(istr);

		visibleSignalFreqRV = RemoteManagementByteStreamReader.readnuint16(istr);

		int isSignalRVEncrypted = RemoteManagementByteStreamReader.readnuint16(istr);

		// Only bit 1 of this field is used, and bit 0 is ignored.
		promptUserForRV = ((isSignalRVEncrypted&2) == 2) ? "true" : "false";

		//Revision 3 and later: read dword of session flags
		if(revision >= 3)
		{
			// For example, a flag word of 6144 (2048 plus 4096) makes both settings "true".
			// Revisions below 3 leave both keys out of the text entirely.
			int readUint32 = RemoteManagementByteStreamReader.readnuint32(istr);
			enableSessionEncryption = ((readUint32&2048) == 2048) ? "true" : "false";
			enableRequestSessn = ((readUint32&4096) == 4096) ? "true" : "false";
			buffer = buffer.append("EnableSessionEncryption = " + enableSessionEncryption + "\n");
			buffer = buffer.append("EnableRequestSession = " + enableRequestSessn + "\n");
		}

		buffer = buffer.append("PromptUserForRC = " + promptUserForRC + "\n");
		buffer = buffer.append("PromptUserForRV = " + promptUserForRV + "\n");
		buffer = buffer.append("EnableAudibleSignalRC = " + audibleSignalRC + "\n");
		buffer = buffer.append("EnableAudibleSignalRV = " + audibleSignalRV + "\n");
		buffer = buffer.append("EnableVisibleSignalRC = " + visibleSignalRC + "\n");
		buffer = buffer.append("EnableVisibleSignalRV = " + visibleSignalRV + "\n");
		buffer = buffer.append("AudibleSignalFrequencyRC = " + audibleSignalFreq + "\n");
		buffer = buffer.append("AudibleSignalFrequencyRV = " + audibleSignalFreqRV + "\n");
		buffer = buffer.append("VisibleSignalFrequencyRC = " + visibleSignalFreq + "\n");
		buffer = buffer.append("VisibleSignalFrequencyRV = " + visibleSignalFreqRV + "\n");
		buffer = buffer.append("DisplayAgent = " + displayAgent + "\n");
		buffer = buffer.append("HostBlanking = "+ hostBlanking + "\n");
		buffer = buffer.append("KBMouseLocking = " + kbmLocking + "\n");

		// This is reached only after every field was read, so a failed decode leaves the previous
		// value in place.
		policyString = new String(buffer);
    }


   public void Write(DataOutputStream ostr) throws IOException
   {
       try
       {
       	   super.m_iSize = 28;
            WriteByteArray(ostr, policyArray);
       }
       catch(Exception e)
       {
            // As in Read, any failure becomes an IOException, and the original cause is dropped.
            throw new IOException("RemoteControlPolicy Agent: Exception while writing byte array.");
       }
   }

    /**
     * Errors are printed and swallowed, so callers cannot detect a failed decode except by a null
     * or stale getPolicy result. A null policyArray fails in the ByteArrayInputStream constructor
     * with a NullPointerException, which is swallowed the same way.
     */
    public void parsePolicy()
    {
        try
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(policyArray);
			DataInputStream dis = new DataInputStream(bais);

			readPolicy(dis);
		}
		catch(Exception e)
		{
			System.out.println("Exception while parsing policy string.");
			e.printStackTrace();
		}
    }

	public String getPolicy()
	{
		return policyString;
	}
}
