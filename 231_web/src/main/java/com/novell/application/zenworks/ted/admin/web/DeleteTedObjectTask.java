/*
 * Deletes the directory objects chosen in a web form. execute obtains the NDS namespace once per
 * instance and then branches on nextState: it shows the licensing nag, deletes the listed objects
 * or saves a licensing code. Each name in objectsTF is resolved, removed from the console history
 * and then deleted, and a localized success message is set afterwards. Errors are shown as a
 * localized error page, and execute returns true in every case.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;

import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class DeleteTedObjectTask extends Task
{
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;
	private ObjectEntry treeOE = null;
	private NDSNamespace ns = null;
	
	/** 
	 * Needed for all classes extending from Task 
	 *
	 */
	public boolean execute(TaskContext context, Properties resultStrings) 
	{
		try
		{
			if (ns == null)
			{
				treeOE
				= (ObjectEntry)((PluginContext)context).getAuthenticationBroker().getAPIObject("NDSNamespace");
				ns = (NDSNamespace) treeOE.getNamespace();
			}
			
			this.context = context;
			this.resultStrings = resultStrings;
			req = ((PluginContext)context).getHttpServletRequest();
			
			String nextState = req.getParameter("nextState");

			//Initial state shows the licensing nag
			if (nextState == null || nextState.equalsIgnoreCase("initialState"))
			{
				WebLicensingUtil.dislpayNagForTask(context, resultStrings, treeOE, 2);
			}
			else if (nextState.equalsIgnoreCase("DeleteObjects"))
			{
				// Names are separated by "+". For example, "A.Org+B.Org" deletes A.Org and then
				// B.Org, and empty tokens are skipped. Deletion is one object at a time, so an
				// exception on B.Org leaves A.Org already deleted and shows the error page instead
				// of the success message.
				String objectsList = req.getParameter("objectsTF");
				StringTokenizer st = new StringTokenizer(objectsList, "+");
				while( st.hasMoreTokens() )
				{
					String obj = st.nextToken();
					System.out.println("Delete = "+obj);
 					ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(treeOE, obj); 
					((PluginContext) context).removeFromHistory(ns.getUnrootedName(oe));
 					((AdminNamespace)ns).delete(oe);
				}
				resultStrings.put("GeneralMsg.MsgTitle",
								  eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.DeleteTedObjectTaskDisplayName", context));
				resultStrings.put("GeneralMsg.MsgBody",
								  eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.deleteTedObjectSuccessKey", context));
				return true;				
			}
			else if (nextState.equalsIgnoreCase("saveCode"))
			{
				WebLicensingUtil.saveCode(context, resultStrings, req, treeOE, 2);
			}
		}
		catch (SPIException se)
		{
			se.printStackTrace();
			resultStrings.put("GeneralMsg.MsgTitle",
							  eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.deleteErrorKey", context));
			resultStrings.put("GeneralMsg.MsgBody", se.getLocalizedMessage());
			Utils.setMergeTemplate(context, "dev.GenErr");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			resultStrings.put("GeneralMsg.MsgTitle",
							  eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.deleteErrorKey", context));
			resultStrings.put("GeneralMsg.MsgBody", e.getLocalizedMessage());
			Utils.setMergeTemplate(context, "dev.GenErr");
		}
		// Reached by the initial, saveCode and error paths, and by any unmatched state.
		return true;
	}
	
	
	
 }
