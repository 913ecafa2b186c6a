/*
 * Backs a network address page for an external subscriber object. show wraps the primary target in
 * a TEDExternalSubscriber, keeps it in a field, and publishes its address as text. save hands the
 * posted address text to that same wrapper, and apply calls update() to write it to the directory.
 * show must therefore run on the same instance before save or apply.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

public class NetworkAddressPage extends DirPropertyBookPage {
	/**
	 * Created by show and used afterwards by save and apply.
	 */
	private TEDExternalSubscriber sub;
	private TaskContext context;
	public NetworkAddressPage(TaskContext context) {
		this.context = context;
	}
	public String getName(TaskContext context) {
		return (eMFrameUtils
			.getLocalizedString("TEDBrowserResources",
				"TED.STR.networkAddressKey", context));
	}
	public String getTemplate() {
		return ("zfs.NetworkAddress");
	}
	public Chapter getChapter() {
		return (Chapter.createChapter("NETWORK_ADDRESS",
			"TEDBrowserResources", "TED.STR.networkAddressTabKey"));
	}
	public void show(TaskContext context, Properties properties)
	throws PageException {
        	PluginContext pc = (PluginContext) context;

        	pc.getHttpServletRequest();
        	NSObject obj = this.getDirPropertyBook().getPrimaryTarget();
		String className = obj.getObjectEntry().getObjectType().getName();
		// The icon file name is the object's class name plus .gif.
		properties.put("TARGET_DN_IMAGE", className + ".gif");
		
		try
		{
			sub = new TEDExternalSubscriber(obj);
			java.net.InetAddress inetAddr = sub.getNetworkAddress();
			String addr = inetAddr == null ? null : inetAddr.getHostAddress();
			// With no stored address, ADDRESS is left unset.
			if( addr != null)
				properties.put("ADDRESS", addr);
		}
 		catch (SPIException e) 
		{
        		// Directory errors use the read-from-NDS message; other exceptions use the
        		// attribute read message.
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorReadingNDSKey",
							context)
					+"<br><br>"
					+e.getLocalizedMessage());

		} 
		catch(Exception e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorReadingAttributesKey",
							context)
					+"<br><br>"
					+e.getMessage());

		}
	}

	public void save(TaskContext context, Properties properties)
	throws PageException {
        	PluginContext pc = (PluginContext) context;

        	ServletRequest request = pc.getHttpServletRequest();
		// The address is passed on exactly as posted, as raw text; a missing field yields null.
		String address = request.getParameter("addressTF");
		try
		{
			sub.setNetworkAddress(address);
		}
 		catch (SPIException e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+e.getLocalizedMessage());

		} 
		catch(Exception e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+e.getMessage());
		}
	}
     	/**
     	 * Writes the subscriber wrapper built by show and changed by save back to the directory.
     	 */
     	public void apply(TaskContext context, Properties properties)
		throws PageException {
		try 
		{
			((TEDObject)sub).update();
		}
 		catch (SPIException e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+e.getLocalizedMessage());

		} 
		catch(Exception e) 
		{
        		e.printStackTrace();
			throw new PageException(
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorKey",
							context),
					eMFrameUtils
						.getLocalizedString(
							"TEDBrowserResources",
							"TED.STR.errorWritingToNDSKey",
							context)
					+"<br><br>"
					+e.getMessage());
		}
	}



	public String getHelpFilename() {
		return ("zfs/Edit_ExtSub_NetAddr.htm");
	}
}
