/*
 * Read-only page that lists the distributions a distributor object services. show wraps the book's
 * primary target in a TEDDistributor. It passes the ObjectList template a caption, a hide-buttons
 * flag, an image name built from the object type name, and the distribution DNs as LIST_COUNT plus
 * numbered LIST_ITEM keys. save does nothing, so no edits are ever staged from this page.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

public class DistributorDistributionsPage extends DirPropertyBookPage
{
	private TaskContext context;

	public DistributorDistributionsPage(TaskContext context)
	{
		super();
		this.context = context;
	}

	public String getName(TaskContext c)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.distributionsKey", c);
	}

	public String getTemplate()
	{
		return "zfs.ObjectList";
	}

	public Chapter getChapter()
	{
		return Chapter.createChapter(
			"DISTRIBUTIONS",
			"TEDBrowserResources",
			"TED.STR.distributionsTabKey");
	}

	public void show(TaskContext c, Properties submittedProps) throws PageException
	{
		((PluginContext)c).getHttpServletRequest();
		NSObject distributorNSObject = getDirPropertyBook().getPrimaryTarget();
		ObjectEntry distributorOE = distributorNSObject.getObjectEntry();
		NDSNamespace distributorNS =
			(NDSNamespace)distributorOE.getObjectType().getNamespace();

		// List Caption
		submittedProps.put(
			"LIST_CAPTION",
			eMFrameUtils.getLocalizedString(
				"TEDBrowserResources",
				"TED.STR.distributionsBeingServicedKey",
				c));

		// Disable List Buttons
		submittedProps.put("HIDE_BUTTONS", "true");

		// Target Image
		submittedProps.put(
			"TARGET_DN_IMAGE",
			new StringBuffer()
				.append(distributorOE.getObjectType().getName())
				.append(".gif")
				.toString());

		// <LIST_ITEMS>
		try
		{
			TEDDistributor distributorObject = new TEDDistributor(distributorNSObject);
			TEDDistribution[] distributions = distributorObject.getDistributions();
			// A null array adds neither LIST_COUNT nor any items, while an empty array gives
			// LIST_COUNT "0". Three distributions give LIST_COUNT "3" and keys LIST_ITEM.0 to
			// LIST_ITEM.2, each holding that distribution's DN.
			if(distributions != null)
			{
				submittedProps.put("LIST_COUNT", Integer.valueOf(distributions.length).toString());
				for(int i = 0; i < distributions.length; i++)
					submittedProps.put(
						new StringBuffer().append("LIST_ITEM.").append(i).toString(),
						distributions[i].getDN());
			}
		}
		catch(SPIException e)
		{
			e.printStackTrace();
			// Unlike the settings page, the title and the reading message are joined with HTML
			// breaks into the first argument, and the exception message alone becomes the second.
			throw new PageException(
				((new StringBuffer()).append(
					eMFrameUtils.getLocalizedString(
						"TEDBrowserResources",
						"TED.STR.errorKey",
						c)).append(
					"<br><br>").append(
					eMFrameUtils.getLocalizedString(
						"TEDBrowserResources",
						"TED.STR.errorReadingNDSKey",
						c))).toString(),
				e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new PageException(
				((new StringBuffer()).append(
					eMFrameUtils.getLocalizedString(
						"TEDBrowserResources",
						"TED.STR.errorKey",
						c)).append(
					"<br><br>").append(
					eMFrameUtils.getLocalizedString(
						"TEDBrowserResources",
						"TED.STR.errorReadingAttributesKey",
						c))).toString(),
				e.getMessage());
		}
	}

	/**
	 * Empty because the list has no editable fields and its buttons are hidden.
	 */
	public void save(TaskContext c, Properties submittedProps) { }

	public String getHelpFilename()
	{
		return "zfs/Edit_DistR_Dists.htm";
	}
}
