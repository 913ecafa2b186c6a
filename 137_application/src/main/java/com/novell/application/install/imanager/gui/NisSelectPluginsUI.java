/*
 * Builds an installer page for choosing plug-ins by embedding panels from one SelectPluginsUI kept
 * in the static field IManNW65.selectPlugins. The first page built creates that shared object,
 * sets its labels from the "imanager" message file and loads the plug-in list from the network.
 * Any later page reuses the same object and its state.
 */
package com.novell.application.install.imanager.gui;

import com.novell.application.iManager.install.SelectPluginsUI;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.imanager.IManNW65;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * List plugins and allow user to select them for installation.
 * <br/>
 * Uses the 2.6 plug-in descriptor format.
 * 
 */

public class NisSelectPluginsUI extends PropertyPanel
{
	/**
	 * Calls initialize at once, so the panel is fully laid out when construction returns.
	 */
	public NisSelectPluginsUI(String bundlePath)
	{
		super();
		initialize(bundlePath);
		return;
	}

	public void initialize(String bundlePath)
	{
		// The null check makes the shared selector get built, labelled and loaded only once per
		// run; every later call skips straight to layout.
		if (IManNW65.selectPlugins == null)
		{
			InstallLocale il = new InstallLocale();
			PropertiesMsgFile msgFile = new PropertiesMsgFile(il, "imanager");
			// Asks for the 2.6 plug-in descriptor format with language "en", whatever the install
			// locale.
			IManNW65.selectPlugins = new SelectPluginsUI(bundlePath, "2.6", "en");
			IManNW65.selectPlugins.setFont(font);
			IManNW65.selectPlugins.setTitle(msgFile.getMessage("imanager.pluginTitle",
					"Select Plug-ins to Install"));
			IManNW65.selectPlugins.setPathLabel(msgFile.getMessage("imanager.pluginPathLabel",
					"Descriptor URL"));
			IManNW65.selectPlugins.setGoButton(msgFile.getMessage("imanager.pluginGoButton",
					"Go"));
			IManNW65.selectPlugins.setBrowseButton(msgFile.getMessage("imanager.pluginBrowseButton",
					"Browse"));
			IManNW65.selectPlugins.setNoPluginsMsg(msgFile.getMessage("imanager.pluginNoPluginsMsg",
					"No plug-ins found or server not available"));
			IManNW65.selectPlugins.setDescriptionHeading(msgFile.getMessage("imanager.pluginDescriptionHeading",
					"Available Plug-ins"));
			IManNW65.selectPlugins.setURLWarning(msgFile.getMessage("imanager.urlWarningText",
			"When choosing an alternative URL, it is your sole responsiblity to verify the source\n" +
			"of the URL and determine that the plug-ins are safe and appropriate for your use."));
			IManNW65.selectPlugins.setURLTitle(msgFile.getMessage("imanager.urlWarningTitle",
			"Warning"));

			// Get plugins from Net based on default descriptor URL
			IManNW65.selectPlugins.getNetPlugins();
		}

		// Stretches the child named "Main" across the full width, with a 5-pixel gap at the top
		// and bottom.
		setLayout(new XmFormLayout(
				"Main.top=form.top+5," + // spacing from top
				"Main.left=form.left," +
				"Main.right=form.right," +
				"Main.bottom=form.bottom-5"));
		setFont(font);

		// Main panel holding the top and middle panels
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		// AWT gives a component only one parent, so adding these shared panels here removes them
		// from any page built earlier.
		topPanel.add(IManNW65.selectPlugins.getTopPanel(), BorderLayout.NORTH);
		topPanel.add(IManNW65.selectPlugins.getMiddlePanel(), BorderLayout.CENTER);

		// The name "Main" must match the constraint names in the layout string above.
		add("Main", topPanel);
		return;
	}


}
