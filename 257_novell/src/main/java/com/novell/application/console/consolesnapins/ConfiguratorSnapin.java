package com.novell.application.console.consolesnapins;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PageSnapin;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page of the shell's configuration book (Shell.launchConfigurator, scope
 * "GenericConfiguration"). It shows the locations the shell started with: its application folder,
 * its snapin and library paths and its preferences folder, as the shell put them in the system
 * properties. The values are read only, so nothing is saved.
 */
public class ConfiguratorSnapin implements PageSnapin
{
	private static final String[] PROPERTY_KEYS = {
		"consoleone.app.dir",
		"consoleone.snapin.path",
		"consoleone.lib.path",
		"consoleone.preferences.dir"
	};

	private JPanel page;

	public String getSnapinName()
	{
		return ConsoleResources.getString("ConfiguratorMenuName");
	}

	public String getSnapinDescription()
	{
		return ConsoleResources.getString("ConfiguratorMenuDescription");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public Component getPage()
	{
		if (page == null)
		{
			page = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(4, 4, 4, 4);
			gbc.anchor = GridBagConstraints.NORTHWEST;
			for (int i = 0; i < PROPERTY_KEYS.length; i++)
			{
				gbc.gridy = i;
				gbc.gridx = 0;
				gbc.weightx = 0.0;
				gbc.fill = GridBagConstraints.NONE;
				page.add(new JLabel(PROPERTY_KEYS[i]), gbc);

				JTextField value = new JTextField(System.getProperty(PROPERTY_KEYS[i], ""));
				value.setEditable(false);
				gbc.gridx = 1;
				gbc.weightx = 1.0;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				page.add(value, gbc);
			}
			// The last row takes the spare height, so the fields stay at the top.
			gbc.gridy = PROPERTY_KEYS.length;
			gbc.weighty = 1.0;
			page.add(new JPanel(), gbc);
		}
		return page;
	}

	public String getTabName()
	{
		return getSnapinName();
	}

	public String getTabID()
	{
		return getClass().getName();
	}

	public String getMenuName()
	{
		return null;
	}

	public boolean canSave()
	{
		return true;
	}

	public boolean saveData()
	{
		return true;
	}

	public boolean killActive()
	{
		return true;
	}

	public void setActive(boolean active)
	{
	}

	public boolean hasHelp()
	{
		return false;
	}

	public void showHelp()
	{
	}
}
