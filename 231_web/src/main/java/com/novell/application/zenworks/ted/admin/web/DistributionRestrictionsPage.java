/*
 * Backs the Restrictions tab, filed under the General chapter of a distribution. show() wraps the
 * target object in a TEDDistribution and turns its platform restriction mask into checked states:
 * one radio pair, plus one checkbox per platform bit. It also passes on the distributor DN and the
 * description. save() rebuilds the mask from the posted form fields and stores it on the same
 * wrapper, and apply() writes the wrapper back with update(). All three use field d, so save() and
 * apply() need an earlier show() on the same instance.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.ServletRequest;

/**
 * The DistributionRestrictionsPage class provides the GUI elements on the
 * Restrictions property page of the Distribution object.
 */
public class DistributionRestrictionsPage extends DirPropertyBookPage
{
	/**
	 * Created in show(); save() changes its mask and apply() writes it to the directory.
	 */
	private TEDDistribution d;
	/**
	 * Kept from the constructor; each page method uses its own context argument, which shadows
	 * this field.
	 */
	private TaskContext context;


  	public DistributionRestrictionsPage( TaskContext context )
  	{
  		super();
    	this.context = context;
  	}

	/**
	 * Returns the name of the tab.
	 */
	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.restrictionsKey", context);
	}


	/**
	 * Returns the template used to render the tab content on a HTML page.
	 */
	public String getTemplate()
	{
		return "zfs.DistributionRestrictions";
	}

	public Chapter getChapter()
	{
		return Chapter.createChapter("GENERAL", "TEDBrowserResources", "TED.STR.generalTabKey");
	}

	/**
	 * Reads the restrictions, distributor and description of the distribution
	 * and passes them to the template where the page is drawn.
	 */
	public void show(TaskContext context, Properties properties) throws com.novell.emframe.dev.PageException
	{
        PluginContext pluginContext = (PluginContext)context;
        pluginContext.getHttpServletRequest();

        // Get the underlying object
        NSObject obj = (NSObject)super.getDirPropertyBook().getPrimaryTarget();

		try {
    		// A new wrapper is made on every show(), replacing the one save() and apply() would
    		// use.
    		d = new com.novell.application.zenworks.ted.util.TEDDistribution(obj);

    		// The single element holds the mask: -1 means no restriction, and any other value is a
    		// set of platform bits.
    		int rv[] = new int[1];
    		rv[0] = d.getPlatformRestrictions();

    		// Display Restrictions state
			if (rv[0] != -1) {
				// Set "Select Platforms" radio button to checked
				properties.put("NO_RESTRICTIONS_STATE", "");
				properties.put("RESTRICTIONS_STATE", "checked");

				// Set each checkbox accordingly by looking at the bits
				if( (rv[0]&1) != 0 ) properties.put("NETWARE_ALL_STATE", "checked");
				// Bit 64 is NetWare 6.x and bit 32 is Windows NT, so the tests are not in bit
				// order; save() uses the same pairing. For example, a mask of 40 (32 + 8) checks
				// only NETWARE_51_STATE and WIN_NT_STATE, and keys for clear bits are never put.
				if( (rv[0]&2) != 0 ) properties.put("NETWARE_4X_STATE", "checked");
				if( (rv[0]&4) != 0 ) properties.put("NETWARE_50_STATE", "checked");
				if( (rv[0]&8) != 0 ) properties.put("NETWARE_51_STATE", "checked");
				if( (rv[0]&16) != 0 ) properties.put("NETWARE_5X_STATE", "checked");
				if( (rv[0]&64) != 0 ) properties.put("NETWARE_6X_STATE", "checked");
				if( (rv[0]&32) != 0 ) properties.put("WIN_NT_STATE", "checked");
				if( (rv[0]&128) != 0 ) properties.put("SOLARIS_STATE", "checked");
				if( (rv[0]&256) != 0 ) properties.put("LINUX_STATE", "checked");
			} else {
				// A mask of -1 checks the no-restrictions radio, and every platform key stays
				// unset.
				properties.put("NO_RESTRICTIONS_STATE", "checked");
				properties.put("RESTRICTIONS_STATE", "");
			}

			// Set distributor name
			String s = d.getDistributorDN();
			// A null distributor or description is shown as an empty string.
			if (s == null) {
				s = "";
			}
			properties.put("DISTRIBUTOR", s);

			// Set description
			s = d.getDescription();
			if (s == null) {
				s = "";
			}
			properties.put("DESCRIPTION", s);

        } catch (SPIException spie) {
			// Directory errors report the read-NDS text; any other exception reports the
			// read-attributes text.
			spie.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context)+"<br><br>"+spie.getLocalizedMessage());
        } catch (Exception e) {
			e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context)+"<br><br>"+e.getMessage());
        }
	}

	/**
	 * Gets the Restrictions mask from the request data and sets the bit mask value.
	 * The changes are written to the directory in apply().
	 */
	public void save(TaskContext context, Properties properties) throws com.novell.emframe.dev.PageException
	{
        PluginContext pluginContext = (PluginContext)context;
        ServletRequest request = pluginContext.getHttpServletRequest();
        try {
        	// Only the exact radio value "no" selects no restrictions; any other value, or none,
        	// builds a mask from the checkboxes.
        	String rv = request.getParameter("noRestrictionsCB");
        	String netwareAll = request.getParameter("netwareAllCB");
        	String netware50 = request.getParameter("netware50CB");
        	String netware51 = request.getParameter("netware51CB");
        	String netware5x = request.getParameter("netware5xCB");
        	String netware4x = request.getParameter("netware4xCB");
        	String netware6x = request.getParameter("netware6xCB");
    		String winnt = request.getParameter("winNTCB");
    		String solaris = request.getParameter("solarisCB");
    		String linux = request.getParameter("linuxCB");

    		if (rv != null && rv.equals("no")) {
	    		// Set all platforms
    			d.setPlatformRestrictions(-1);
            } else {
				// Set selected platforms
              	int platform = 0;
		        // Only presence is tested, since a browser posts a checkbox only when it is
		        // checked. The bits match those show() reads; for example, netware51CB and winNTCB
		        // together give 8 | 32 = 40.
		        if (netwareAll != null) {
		        	platform |= 1;
				}
		        if (netware4x != null) {
		        	platform |= 2;
				}
		        if (netware50 != null) {
		        	platform |= 4;
				}
		        if (netware51 != null) {
		        	platform |= 8;
				}
		        if (netware5x != null) {
		        	platform |= 16;
				}
		        if (netware6x != null) {
		        	platform |= 64;
				}
		        if (winnt != null) {
		        	platform |= 32;
				}
		        if (solaris != null) {
		        	platform |= 128;
				}
		        if (linux != null) {
		        	platform |= 256;
				}
    			// With no box checked the stored mask is 0. show() displays that as the Select
    			// Platforms choice with no box checked, which differs from -1.
    			d.setPlatformRestrictions(platform);
			}
        } catch (SPIException spie) {
			// Both failure kinds end in a PageException with the localized write-error text.
			spie.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+spie.getLocalizedMessage());
        } catch (Exception e) {
			e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+e.getMessage());
        }
	}

	/**
	 * Writes the changes held in d to the directory through update(). A directory error or any
	 * other exception gives the write-error PageException.
	 */
	public void apply(TaskContext context, Properties properties) throws com.novell.emframe.dev.PageException
	{
		try {
			d.update();
		} catch(SPIException spie) {
			spie.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+spie.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+e.getMessage());
		}
	}

	public String getHelpFilename()
	{
		return "zfs/Edit_DistN_GenRestrict.htm";
	}
}
