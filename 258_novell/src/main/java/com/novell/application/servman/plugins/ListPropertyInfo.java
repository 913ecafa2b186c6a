/*
 * Builds a Vector of PropertyInfo entries from a Facilitator property file chosen by type: policy
 * records from the Policies file, or plain key/value lists from the "sftpkg" file. Each policy
 * value array is reshaped so that its second-to-last slot holds an association flag, which starts
 * as "0". MergeEffectivePolicies then reads the EPolicies file. For each matching key it sets that
 * flag to "1" and marks the entry associated, and it appends an entry for each effective policy
 * not already listed.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ListPropertyInfo
{
	public final int POLICY_TYPE = 1;
	public final int SSP_TYPE = 2;

	public Vector GetPropertyInfo(int iType) throws IOException
	{
		String []theKeys;
		String sPropFile;
		String []theValues;
		int iCount;

		Vector vInfo = new Vector();

		switch(iType)
		{
			case POLICY_TYPE:
				sPropFile = NDSPolicyEnforcer.POLICY_FILE;
				break;
			case SSP_TYPE:
				sPropFile = "sftpkg";
				break;
			default:
				// Any other type returns an empty Vector without reading a file.
				return vInfo;
		}

		theKeys=Facilitator.GetKeysFromPropertyFile(sPropFile);

		if( null!=theKeys )
		{
			for( iCount=0; iCount<theKeys.length; iCount++ )
			{
				theValues=Facilitator.GetKeyValuesFromPropertyFile(sPropFile,theKeys[iCount]);
				String sKey;
				String []theRealValues;
				if( iType == POLICY_TYPE )
				{
					// For policies, the key is the first stored value, not the property key. For
					// example, values [dn, a, b, c] become [a, b, "0", c]. If only [dn] is stored,
					// the values are null and the merge leaves no flag to set.
					sKey = theValues[0];
					int iValues = theValues.length;
					if( iValues > 1 )
					{
						theRealValues = new String[iValues];
						int iInnerCount;
						for( iInnerCount=1; iInnerCount<iValues; ++iInnerCount )
						{
							theRealValues[iInnerCount-1] = theValues[iInnerCount];
						}

						theRealValues[theRealValues.length-1] = theValues[iValues-1];
						theRealValues[theRealValues.length-2] = "0";
					}
					else
					{
						theRealValues = null;
					}
				}
				else
				{
					sKey = theKeys[iCount];
					theRealValues = theValues;
				}

				PropertyInfo pInfo = new PropertyInfo(sKey,theRealValues,false);
				vInfo.addElement(pInfo);
			}
		}
		if( iType == POLICY_TYPE )
		{
			try
			{
				// An IOException from the merge is swallowed, so any entries it already appended
				// to the same Vector stay in the result.
				vInfo = MergeEffectivePolicies(vInfo);
			}
			catch( IOException ioe )
			{
			}
		}
		return vInfo;
	}

	private Vector MergeEffectivePolicies(Vector vInfo) throws IOException
	{
		String sPropFile="EPolicies";
		String []theKeys;
		String []theValues;
		int iCount;

		theKeys=Facilitator.GetKeysFromPropertyFile(sPropFile);

		if( theKeys == null )
		{
			return vInfo;
		}

		for( iCount=0; iCount<theKeys.length; iCount++ )
		{
			theValues=Facilitator.GetKeyValuesFromPropertyFile(sPropFile,theKeys[iCount]);

			String sKey = theValues[0];
			boolean bAdded = false;

			for( Enumeration enumP = vInfo.elements(); enumP.hasMoreElements(); )
			{
				PropertyInfo pInfo = (PropertyInfo)enumP.nextElement();
				String sTemp = pInfo.GetKey();
				if( sTemp.equals( sKey ) )
				{
					String []temp = pInfo.GetValues();
					if( temp != null )
					{
						temp[temp.length-2] = "1";
					}
					pInfo.SetAssociated( true );
					bAdded = true;
					break;
				}
			}
			// An effective policy missing from the Policies file is added with only its second and
			// third stored values, already marked as associated.
			if( !bAdded )
			{
				String []temp = new String[2];
				temp[0] = theValues[1];
				temp[1] = theValues[2];
				PropertyInfo pInfo = new PropertyInfo(sKey,temp,true);

				vInfo.addElement(pInfo);
			}
		}
		return vInfo;
	}
}
