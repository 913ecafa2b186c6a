package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.application.console.snapin.Shell;

/**
 * The first page of the application distribution wizard: what the wizard does.
 */
public class IntroductionPage extends com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.IntroductionPage
{
	public IntroductionPage(CreateDistributionWizard wizard, Shell shell)
	{
		super(shell, wizard, DistributionWizardRes.getString("INTRO_TITLE"), DistributionWizardRes.getString("INTRO_DES"),
				"dadwizintroduction");
	}
}
