package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;

import java.util.Vector;

/**
 * The set command wizard: pick a server, then the set commands to add from the ones that server
 * offers. The commands chosen come back in the first element of the command list given.
 */
public class CommandWizard
{
	private final Shell shell;
	private final Vector servers;
	private final Vector[] commandList;
	private boolean successful = false;

	/**
	 * @param servers the servers to offer
	 * @param commandList element 0: the commands already chosen, replaced by the ones picked
	 */
	public CommandWizard(Shell shell, Vector servers, Vector[] commandList)
	{
		this.shell = shell;
		this.servers = servers;
		this.commandList = commandList;
	}

	public void run()
	{
		NWizard wizard = new NWizard(shell.getShellFrame(), Res.getString(Res.WIZARD_TITLE),
			uicommon.getCachedImage(commandConst.WIZARD), true);
		// the addresses of the server picked, which the commands page asks for its commands
		Vector targetServerAddresses = new Vector();
		wizard.addPage(new CommandWizardSelectServerPage(wizard, servers, shell.getShellFrame(), shell, targetServerAddresses));
		wizard.addPage(new CommandWizardGetCommandsPage(wizard, commandList, shell.getShellFrame(), shell, targetServerAddresses));
		// 0 means the wizard was finished
		successful = wizard.launch() == 0;
	}

	public boolean isSuccessful()
	{
		return successful;
	}
}
