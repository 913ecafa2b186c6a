/*
 * Wizard page for choosing between two install types with a pair of radio buttons, kept in the
 * shared SolutionNode's OESInstall flag. The first onTop call builds the widgets and preselects
 * the button that matches the flag; later calls only repaint. Picking a button swaps the info
 * text, and onNext copies the selection back to the node. onTop must run before onNext or
 * itemStateChanged, since both use the buttons it creates.
 */
package com.novell.application.install.server;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class InstallTypePanel extends PropertyPanel
									implements ItemListener
{
	private Font font = null;
	private PropertiesMsgFile mf = null;
	private InstallLocale displayLocale = null;
	private MultiLineLabel desc = null;
	private ButtonGroup cbg = null;
	private JRadioButton OESCheckBox = null;
	private JRadioButton SP3CheckBox = null;
	private DescriptionPanel infoBox = null;
	private MultiLineLabel info = null;
	/**
	 * Set once onTop has built the widgets, so later onTop calls skip rebuilding and only repaint.
	 */
	private boolean initialized = false;
	/**
	 * Shared with other pages; its OESInstall flag is read when the buttons are built and written
	 * in onNext.
	 */
	private SolutionNode node;

	public InstallTypePanel(SolutionNode mysolution )
	{
		super("","","installtypepanel");

		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "NWIInstall", null);
		this.setTitle( mf.getMessage("InstallTypePanel.Title"));
		this.setHelpFile( "InstallType.html" );
		ToolKit tk = new ToolKit();
		font = tk.getFont();
		node = mysolution;
	}

	public void initialize()
	{
	}

	/**
	 * The event's state is not checked, so any item event from either button sets the text that
	 * belongs to that button.
	 */
	public void itemStateChanged( ItemEvent event )
	{
		Object obj = event.getSource();
		StringBuffer buf = new StringBuffer();
		if ( obj == OESCheckBox )
		{
			info.setText(mf.getMessage("InstallTypePanel.InfoOES"));
			info.repaint();
		}
		else if( obj == SP3CheckBox )
		{
			info.setText(mf.getMessage("InstallTypePanel.InfoSP3"));
			info.repaint();
		}

	}

	public boolean onCancel()
	{
		return true;
	}

	/**
	 * Always returns true so the wizard can advance; the flag becomes true only when the OES
	 * button is selected, false otherwise.
	 */
	public boolean onNext()
	{
		boolean ok = true;
		if ( OESCheckBox.isSelected() )
		{
			node.OESInstall = true;
		}
		else
		{
			node.OESInstall = false;
		}
		return ok;
	}


	public void onTop( boolean firstPassShow )
	{
		if ( initialized == false )
		{
			// Constraint names match the keys passed to add below: Typical holds the OES button,
			// Custom the SP3 button, and Info the bordered text box that reaches down to the
			// bottom of the form.
			this.setLayout(new XmFormLayout("Description.top=form.top+5,Description.left=form.left+10,Description.right=form.right-10," +
			     "Description.bottom=form.top+50," +
			     "Typical.top=Description.bottom+10,Typical.left=Description.left,Typical.right=Description.right," +
				 "Custom.top=Typical.bottom+10,Custom.left=Description.left,Custom.right=Description.right," +
				 "Info.top=Custom.bottom+40,Info.left=Description.left,Info.right=Description.right,Info.bottom=form.bottom-5"));
			this.setFont( font );

			desc = new MultiLineLabel();
			desc.setFont( font );
			desc.setText( mf.getMessage("InstallTypePanel.Description"));

			cbg = new ButtonGroup();
			OESCheckBox = new JRadioButton( mf.getMessage("InstallTypePanel.OES"), true );
			OESCheckBox.setFont( font );
			// Both buttons are created selected, but the group keeps only one selected; the branch
			// below sets which one that is from the node's flag.
			SP3CheckBox = new JRadioButton( mf.getMessage("InstallTypePanel.SP3"), true);
			SP3CheckBox.setFont( font );
			cbg.add( OESCheckBox );
			cbg.add( SP3CheckBox );
			if( node.OESInstall == false )
			{
				SP3CheckBox.setSelected( true );
			}
			else
			{
				OESCheckBox.setSelected( true );
			}

			infoBox = new DescriptionPanel( mf.getMessage("InstallTypePanel.Info"));
			infoBox.setLayout(new XmFormLayout("Text.top=form.top+5,Text.left=form.left+5,Text.right=form.right-5,Text.bottom=form.bottom-5"));
			info = new MultiLineLabel();
			info.setFont( font );
			info.setText( mf.getMessage("InstallTypePanel.InfoOES"));

			this.add("Description", desc);
			this.add("Typical", OESCheckBox );
			this.add("Custom", SP3CheckBox);
			infoBox.add("Text", info );
			this.add("Info", infoBox );

			OESCheckBox.addItemListener(this);
			SP3CheckBox.addItemListener(this);
			initialized = true;
		}
		else
		{
			// getGraphics returns a new context, so it is disposed after painting; it can be null
			// when the panel is not displayable, hence the guard.
			Graphics g = this.getGraphics();
			this.paintAll( g );
			if ( g != null )
			{
				g.dispose();
			}
		}

		// Runs on every visit, after the widgets are either built or repainted.
		node.restoreProductAndPatternList();
	}

}
