package com.novell.application.install.updatends;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PleaseWaitAction;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.util.Vector;

/**
 * Reloads DS on the servers whose modules were updated (update mode) or that were found holding
 * SGUID.NLM (GUID mode). The servers whose reload fails are kept in reloadFailed for the summary.
 */
public class RefreshNDSUI extends PropertyPanel
{
	static Vector reloadFailed = new Vector(10, 10);

	UpdateNDSProduct productNode;
	private PropertiesMsgFile mf;
	private MultiLineFocusLabel lbServers;

	RefreshNDSUI(UpdateNDSProduct n)
	{
		super("Update NDS", "RefreshNDS.html", "RefreshNDSUI");

		productNode = n;
		mf = new PropertiesMsgFile(new InstallLocale(), "UpdateNDS", null);
		setTitle(mf.getMessage(n.getUpdateMode() == UpdateNDSProduct.GENERATE_4X_GUIDS ? "Gen4xGUIDs.Title" : "UpdateNDS.descriptiveName"));

		String[] constraints = {"lbServers.top=form.top+10", "lbServers.left=form.left+10", "lbServers.right=form.right-5"};
		setLayout(new XmFormLayout(constraints));
		lbServers = new MultiLineFocusLabel("");
		lbServers.setFont(ToolKit.getDefaultToolKit().getFont());
		add("lbServers", lbServers);
	}

	/**
	 * The servers to reload: the restart list of the update page when there is one, else every
	 * server the search found. Each entry is a Vector whose first element is the server name.
	 */
	Vector getServers()
	{
		if (productNode.getServer4xInfoUI() != null)
			return productNode.getServer4xInfoUI().getServersToRestart();
		return productNode.getServerSearchUI().getServers();
	}

	public void onTop(boolean top)
	{
		super.onTop(top);
		StringBuffer names = new StringBuffer();
		Vector servers = getServers();
		for (int i = 0; i < servers.size(); i++)
			names.append(i == 0 ? "" : ", ").append(((Vector)servers.elementAt(i)).elementAt(0));
		lbServers.setText(mf.getMessage("UpdateNDS.RefreshNDS", new Object[] {names.toString()}));
	}

	public boolean onNext()
	{
		super.onNext();
		reloadFailed.removeAllElements();
		PleaseWaitAction pw = new PleaseWaitAction()
		{
			public void action()
			{
				Vector servers = getServers();
				for (int i = 0; i < servers.size(); i++)
				{
					String serverName = (String)((Vector)servers.elementAt(i)).elementAt(0);
					if (!treeAndServerInfo.reloadNDS(serverName))
						reloadFailed.addElement(serverName);
				}
			}
		};
		pw.setAllowCloseDialog(false);
		try
		{
			pw.performAction(mf.getMessage("UpdateNDS.RefreshNDS", new Object[] {""}));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}
}
