/*
 * Loads a distribution directory object into form values for a settings page template and stages
 * edits back onto it. show builds a TEDDistribution from the book's primary target and keeps it in
 * a field. It then fills submittedProps with "checked" flags and text values. save copies request
 * parameters onto that same object, and apply calls update to commit them, so both depend on show
 * having run first on this instance. Directory and other failures are rethrown as PageException
 * with a localized title and message.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialAgent;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

import org.jdom.Element;
import org.jdom.JDOMException;

public class DistributionSettingsPage extends DirPropertyBookPage
{
	/**
	 * Assigned only in show and reused by save and apply, so the staged changes and the commit act
	 * on the object that was displayed.
	 */
	private TEDDistribution distribution;
	private TaskContext context;

	public DistributionSettingsPage(TaskContext context)
	{
		super();
		this.context = context;
	}

	public String getName(TaskContext c)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.settingsKey", c);
	}

	public String getTemplate()
	{
		return "zfs.DistributionSettings";
	}

	public Chapter getChapter()
	{
		return Chapter.createChapter(
			"GENERAL",
			"TEDBrowserResources",
			"TED.STR.generalTabKey");
	}

	public void show(TaskContext c, Properties submittedProps) throws PageException
	{
		((PluginContext)c).getHttpServletRequest();
		NSObject distNSObject = getDirPropertyBook().getPrimaryTarget();
		try
		{
			distribution = new TEDDistribution(distNSObject);
			if(distribution.isActive())
				submittedProps.put( "ACTIVE_STATE", "checked" );
			if(distribution.usesDigest())
				submittedProps.put( "USE_DIGEST_STATE", "checked" );
			// Only the exact strings "Strong" and "Weak" set ENCRYPT_STATE; any other value
			// selects the weak radio with the encrypt checkbox left unchecked.
			String crypto;
			try
			{
				crypto = distribution.getCrypto();
				if(crypto.equals("Strong"))
				{
					submittedProps.put( "STRONG_STATE", "checked" );
					submittedProps.put( "ENCRYPT_STATE", "checked" );
				}
				else if(crypto.equals("Weak"))
				{
					submittedProps.put( "WEAK_STATE", "checked" );
					submittedProps.put( "ENCRYPT_STATE", "checked" );
				}
				else
					// none
					// when there is no encryption set,
					// the "weak" radio is selected by default
					submittedProps.put( "WEAK_STATE", "checked" );

				// The distributor's own DistInfo XML is consulted so the template can tell when
				// the distributor itself encrypts nothing; a missing distributor, DistInfo or
				// EncryptionStrength leaves NO_DISTRIBUTOR_ENCRYPTION unset.
				Element distributorsDistInfo = null;

				if (distribution.getDistributor() != null)				
					distributorsDistInfo = ((TEDNode) distribution.getDistributor()).getXMLInfo("DistInfo");

				if (distributorsDistInfo != null)
				{
					String distributorsEncryptionStrength = distributorsDistInfo
							.getChildText("EncryptionStrength");
					if (distributorsEncryptionStrength != null
							&& distributorsEncryptionStrength
									.equalsIgnoreCase("None"))
						submittedProps.put("NO_DISTRIBUTOR_ENCRYPTION", "true");
				}
			}
			catch(JDOMException e)
			{
				// Reached if either the crypto read or the distributor XML read fails; the page
				// keeps filling the remaining fields instead of aborting.
				e.printStackTrace();
				// default to weak encryption
				submittedProps.put( "WEAK_STATE", "checked" );
			}


			// -1 marks unlimited revisions: 5 yields MAX_REVISIONS "5" plus LIMITED_STATE, while
			// -1 yields only UNLIMITED_STATE.
			int maxRevs = distribution.getMaxRevisions();
			if(maxRevs != -1)
			{
				submittedProps.put( "MAX_REVISIONS", Integer.valueOf(maxRevs).toString() );
				submittedProps.put( "LIMITED_STATE", "checked" );
			}
			else
				submittedProps.put( "UNLIMITED_STATE", "checked" );

			// get the full distribution agent class name from dist obj
			String agentClassName = distribution.getAgentName();

			if ( agentClassName != null )
			{
				try
				{
					 // The agent class is loaded and instantiated through its no-argument
					 // constructor only to test its type; any failure, such as a missing class or
					 // a class that is not a TEDAgent, just leaves SEQUENTIAL_AGENT unset.
					 Class agentClass = Class.forName( agentClassName);
					 TEDAgent agent = (TEDAgent) agentClass.newInstance();

					 // a sequential agent means a chainable dist
					 if ( agent instanceof TEDSequentialAgent )
					 	submittedProps.put( "SEQUENTIAL_AGENT", "yes" );
				}
				catch ( Exception e )
				{
					// do nothing, not chainable
				}
			}

			if(distribution.deleteBeforeReceive())
				submittedProps.put( "DELETE_PREVIOUS_STATE", "checked" );
			int priority = distribution.getPriority();
			// Matches the values save writes: 1 is high, 3 is medium, and anything else, including
			// 5, shows as low.
			if(priority == 1)
				submittedProps.put( "HIGH_STATE", "checked" );
			else if(priority == 3)
				submittedProps.put( "MEDIUM_STATE", "checked" );
			else
				// low
				submittedProps.put( "LOW_STATE", "checked" );
			String distributorDN = distribution.getDistributorDN();
			// Properties rejects null values, so null DN and description are replaced by empty
			// strings before being put.
			if(distributorDN == null)
				distributorDN = "";
			submittedProps.put( "DISTRIBUTOR", distributorDN );
			String description = distribution.getDescription();
			if(description == null)
				description = "";
			submittedProps.put( "DESCRIPTION", description );
			return;
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			// Directory read errors carry the SPI exception's localized message after two HTML
			// line breaks.
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorReadingNDSKey",
					c)
					+ "<br><br>" + e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			// Catches everything else, including runtime exceptions from the calls above, and
			// reports it as an attribute read error.
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorReadingAttributesKey",
					c)
					+ "<br><br>" + e.getMessage());
		}
	}

	/**
	 * Only stages values on the distribution held from show; nothing reaches the directory until
	 * apply. Unchecked HTML checkboxes send no parameter, so a null parameter means false.
	 */
	public void save(TaskContext c, Properties submittedProps)
		throws PageException
	{
		ServletRequest r = ((PluginContext)c).getHttpServletRequest();
		try
		{
			// "activeCB"
			String activeCB = r.getParameter( "activeCB" );
			if ( activeCB == null )
				distribution.setActive(false);
			else
				distribution.setActive(true);
			// "useDigestCB"
			String useDigestCB = r.getParameter( "useDigestCB" );
			if ( useDigestCB == null )
				distribution.setUseDigest(false);
			else
				distribution.setUseDigest(true);
			// "encryptCB" - also in item chosen for "encryptRB"
			String encryptCB = r.getParameter( "encryptCB" );
			String encryptRB;
			// A cleared encrypt checkbox clears the crypto setting entirely. When it is checked,
			// "strongRB" in any case gives Strong and any other radio value gives Weak.
			if ( encryptCB == null )
				// value is null when not checked
				distribution.setCrypto(null);
			else
			{
				// is checked
				encryptRB = r.getParameter( "encryptRB" );
				if ( encryptRB.equalsIgnoreCase( "strongRB" ) )
					distribution.setCrypto("Strong");
				else
					// otherwise must be weak
					distribution.setCrypto("Weak");
			}

			// get the full distribution agent class name from dist obj
			String agentClassName = distribution.getAgentName();

			// An empty or absent revisions field falls back to -1 (unlimited) for sequential or
			// unknown agents, and to 1 for any agent that loads but is not a TEDSequentialAgent.
			int defaultMaxRevisions = -1;
			if ( agentClassName != null )
			{
				try
				{
					 Class agentClass = Class.forName( agentClassName);
					 TEDAgent agent = (TEDAgent) agentClass.newInstance();

					 // only a non-sequential (not chainable) dist defaults to one revision
					 if ( !( agent instanceof TEDSequentialAgent ) )
					  defaultMaxRevisions = 1;
				}
				catch ( Exception e )
				{
					// do nothing, keep the default
				}
			}

			// "maxRevisionsTF"
			String maxRevisionsTF = r.getParameter( "maxRevisionsTF" );
			if ( maxRevisionsTF == null )
				// default if missing
				distribution.setMaxRevisions(defaultMaxRevisions);
			else if ( maxRevisionsTF.length() > 0 )
			{
				// Non-numeric text throws NumberFormatException, which the general catch reports
				// as a write error.
				Integer intObj = new Integer( maxRevisionsTF );
				distribution.setMaxRevisions(intObj.intValue());
			}
			else
				distribution.setMaxRevisions(defaultMaxRevisions);
			// "deletePreviousCB"
			String deletePreviousCB = r.getParameter( "deletePreviousCB" );
			if ( deletePreviousCB == null )
				distribution.deleteBeforeReceive(false);
			else
				distribution.deleteBeforeReceive(true);
			// priorityRB
			String priorityRB = r.getParameter( "priorityRB" );
			// Mirrors show's mapping: highRB writes 1, mediumRB writes 3, and anything else writes
			// 5.
			if ( priorityRB.equals( "highRB" ))
				distribution.setPriority(1);
			else if ( priorityRB.equals( "mediumRB" ))
				distribution.setPriority(3);
			else
				distribution.setPriority(5);
			// descriptionTA
			String descriptionTA = r.getParameter( "descriptionTA" );
			// Written as received, which is null if the form did not send the field.
			distribution.setDescription(descriptionTA);
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorWritingToNDSKey",
					c)
					+ "<br><br>"
					+ e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			// All non-SPI failures during staging, such as parsing errors, share the same
			// write-error message.
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorWritingToNDSKey",
					c)
					+ "<br><br>"
					+ e.getMessage());
		}
	}

	public void apply(TaskContext c, Properties submittedProps)
		throws PageException
	{
		try
		{
			// Commits everything save staged on the shared distribution object in one call.
			distribution.update();
		}
		catch (SPIException e)
		{
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorWritingToNDSKey",
					c)
					+ "<br><br>"
					+ e.getLocalizedMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new PageException(
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorKey",
					c),
				eMFrameUtils.getLocalizedString(
					"TEDBrowserResources",
					"TED.STR.errorWritingToNDSKey",
					c)
					+ "<br><br>"
					+ e.getMessage());
		}
	}

	public String getHelpFilename()
	{
		return "zfs/Edit_DistN_GenSet.htm";
	}
}
