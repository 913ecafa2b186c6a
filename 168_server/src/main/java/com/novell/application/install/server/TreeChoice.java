package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import unnamed.utiljv;

/**
 *  Panel that lets the user choose between creating a new tree and
 *  installing into an existing tree.
 */

class TreeChoice extends PropertyPanel implements ActionListener
{
	/**
	 * The tree image is looked up by bare name, while the container image is loaded relative to
	 * this class.
	 */
	private static final String TREE_GIF_FILE = "tree16.gif";
	private static final String CONTAINER_GIF_FILE = "images/cntxt24.gif";

	private Image treeImage, organizationImage;
	private ZipImage zipimg = null;
	private JLabel topLabel;
	private DescriptionPanel descriptionBox;
	private MultiLineLabel lbNewExist = new MultiLineLabel();
	private ButtonGroup bgChoice = new ButtonGroup();
	private JRadioButton cbNew, cbExisting;

	private PropertiesMsgFile mf;
	private InstallLocale displayLocale;
	private int osType;
	private Font font;

	private NWIDSInstall DSInstallReference = null;

	/**
	 * TreeChoice Constructor
	 */
	public TreeChoice(NWIDSInstall DSInstall)
	{
		// Set up the position of the header
		super("", "DSTree.html", "NDSTreeChoice");

		osType = Util.getOStype();

		// Must be set before init, which reads the LAN status and the new-tree flag from it.
		DSInstallReference = DSInstall;

		init();
		addComponents();
	}	// TreeChoice()

	/**
	 * Updates the instructions for the selected choice
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// Only updates the instruction text. The choice itself is applied in doTreeChoice on Next.
		if (evt.getSource() == cbNew)
		{
			lbNewExist.setText(mf.getMessage("TreeChoice.instructionsNew"));
		}
		else if (evt.getSource() == cbExisting)
			lbNewExist.setText(mf.getMessage("TreeChoice.instructionsExist"));
	}	// actionPerformed()

	/**
	 * Adds the components to the panel
	 * 
	 */
	private void addComponents()
	{
		add("TopLabel", topLabel);
		add("NewTreeCB", cbNew);
		add("ExistingTreeCB", cbExisting);
		
		descriptionBox.add("Text", lbNewExist);
		add("DescribeBox", descriptionBox);

		setVisible(true);
	}	// addComponents()
	
	public boolean checkSilentOK()
	{
		// Always true, so silent mode never stops on this panel.
		return true;
	}
	
	/**
	 * Stores the new-tree flag. When the time protocol is 1 and the user has not picked a time
	 * server type, it defaults the type: index 0 with SINGLE for a new tree, index 3 with
	 * SECONDARY for an existing one. The index and the names are written together. The same three
	 * server parameters are set in both cases, with the restart flag ON. Always returns true, so
	 * Next is never blocked.
	 */
	public boolean doTreeChoice()
	{
		utiljv utilNDS = new utiljv();
		
		if (cbNew.isSelected())
		{
			DSInstallReference.setNewTree(true);
						
			// For a new tree, default the time server type to single
			if( TZInstall.getTimeProtocol() == 1 )
			{
				// unless the user already chose a time server type
				if (!TZInstall.getUserAlreadySelectedTimeserverType())
				{
					TZInstall.setTimeServerTypeIndex(0);
					TZInstall.setNCFTimeServerType("SINGLE");
					utilNDS.SetSetableParameterValue("TIMESYNC Type", "SINGLE");
					utilNDS.SetSetableParameterValue("Default Time Server Type", "SINGLE");
					utilNDS.SetSetableParameterValue("TIMESYNC Restart Flag", "ON");
				}
			}
		}
		else
		{
			DSInstallReference.setNewTree(false);

			// For an existing tree, default the time server type to secondary
			if( TZInstall.getTimeProtocol() == 1 )
			{
				// unless the user already chose a time server type
				if (!TZInstall.getUserAlreadySelectedTimeserverType())
				{
					TZInstall.setTimeServerTypeIndex(3);
					TZInstall.setNCFTimeServerType("SECONDARY");
					utilNDS.SetSetableParameterValue("TIMESYNC Type", "SECONDARY");
					utilNDS.SetSetableParameterValue("Default Time Server Type", "SECONDARY");
					utilNDS.SetSetableParameterValue("TIMESYNC Restart Flag", "ON");
				}
			}
		}
			
		return true;
	}	// doTreeChoice()
	
	/**
	 * Creates TreeChoice Panel GUI elements
	 */
	private void init()
	{
		// Instantiate these objects ...
		font = new ToolKit().getFont();

		zipimg = new ZipImage();
		treeImage = zipimg.getImage(TREE_GIF_FILE);
		organizationImage = zipimg.getImage(this.getClass(), CONTAINER_GIF_FILE);
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "ds", null);

		setTitle(mf.getMessage("NDSInstall.NDSMessageBoxTitle"));

		cbNew = new JRadioButton(mf.getMessage("TreeChoice.new"));
		cbNew.setFont(font);
        cbNew.setOpaque( false );

		cbExisting = new JRadioButton(mf.getMessage("TreeChoice.existing"));
		cbExisting.setFont(font);
        cbExisting.setOpaque( false );

		cbNew.addActionListener(this);
		cbExisting.addActionListener(this);

		bgChoice.add(cbNew);
		bgChoice.add(cbExisting);
		
		System.out.println("dsVersion is " + utiljv.GetNLMVersion("ds.nlm"));

		topLabel = new JLabel(mf.getMessage("TreeChoice.NewOrExisting"), new ImageIcon(treeImage), JLabel.LEFT);
		
		descriptionBox = new DescriptionPanel(mf.getMessage("Mount.Info"));		
		descriptionBox.setLayout(new XmFormLayout("Text.top=form.top+5,Text.left=form.left+5,Text.right=form.right-5,Text.bottom=form.bottom-5"));

		topLabel.setFont(font);
		descriptionBox.setFont(font);
		lbNewExist.setFont(font);

		// Constraints come from the message file. Their component names must match the keys used
		// in addComponents: TopLabel, NewTreeCB, ExistingTreeCB and DescribeBox.
		String formDef = mf.getMessage("TreeChoice.DialogConstraints");

		setLayout(new XmFormLayout(formDef));

		// Without a LAN, an existing tree cannot be chosen and new tree is forced. Otherwise the
		// earlier choice is preselected.
		if (DSInstallReference.getLanStatus() == true)
		{
			cbExisting.setEnabled(true);

			if (DSInstallReference.getNewTree())
				cbNew.setSelected(true);
			else
				cbExisting.setSelected(true);
		}
		else
		{
			cbExisting.setEnabled(false);
			cbNew.setSelected(true);
		}

		// setSelected does not fire an action event, so the initial instruction text has to be set
		// here to match the preselected button.
		if (cbNew.isSelected() == true)
			lbNewExist.setText(mf.getMessage("TreeChoice.instructionsNew"));
		else
			lbNewExist.setText(mf.getMessage("TreeChoice.instructionsExist"));

		// Manual panel to set correct size
		setFont(Driver.getInstance().getFont());
		
		this.setSize(270, 230);
	}	// init()

	/**
	 * Applies the tree choice when moving to the next panel
	 */
	public boolean onNext()
	{
		return doTreeChoice();
	}	// onNext()

  // Enable the back button when the panel is shown
	public void onTop(boolean isTop)
	{
		// Enables Back whenever this is called, whatever the value of isTop.
		Driver.getInstance().getPM().setBackEnabled(true);
	}

	public void setVisible(boolean vis)
    {
		// Centers using the screen size and the panel's current bounds, the same way
		// SpecifyTreeDialog does.
		if (vis)
		{
      		Rectangle r = this.getBounds();
	        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    	    this.setLocation((d.width - r.width)/2, (d.height - r.height)/2);
		}

		super.setVisible(vis);
    }	// setVisible()


}	// class TreeChoice
