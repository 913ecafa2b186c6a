/*
 * Builds the directory-services summary page of the install wizard, with one layout for a failed
 * setup and another for a successful one. The constructor loads the font and messages and stores
 * the install reference. It then calls init, which creates the labels and sets a form layout, and
 * then addComponents, which adds components under the names that layout refers to. Each time the
 * page is shown, onTop calls getValues to fill the read-only tree, context and administrator
 * fields from the server proxy, then sets the Back button.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class NWIDSSummary extends PropertyPanel
{
	private static final String FYI_GIF_FILE = "information.gif";
	private static final String TREE_GIF_FILE = "tree16.gif";
	/**
	 * These two paths go through getImage together with this class, while the two names above are
	 * passed on their own.
	 */
	private static final String CONTAINER_GIF_FILE = "images/cntxt24.gif";
	private static final String ADMIN_GIF_FILE = "images/user24.gif";

	private ZipImage zipimg = null;

	private Image informationImage;
	private Image treeImage;
	private Image organizationImage;
	private Image adminImage;

	private NWIDSInstall DSInstallReference;

	/**
	 * Value 1 adds the administrator row, value 3 switches the summary text to the upgrade
	 * message, and any other value gets the plain summary layout.
	 */
	private int mode;
	/**
	 * When true, only the Summary and Remember labels are built and added, and getValues fetches
	 * nothing.
	 */
	private boolean isFailedMode;

	private JLabel lbSummary;  
	private MultiLineLabel lbFYI;
	private MultiLineLabel lbRemember;

	private JLabel lbTreeName;
	private JScrollPane spTreeName;

	/**
	 * The text fields are created with the object, so they exist even in failed mode, although
	 * they are only wrapped and added outside it.
	 */
	private JTextField tfTreeNameValue = new JTextField();


	private JLabel lbContext;
	private JScrollPane spContext;
	private JTextField tfContextValue = new JTextField();


	private JLabel lbAdminName;
	private JScrollPane spAdminName;
	private JTextField tfAdminNameValue = new JTextField();

	private Font font;
	private PropertiesMsgFile mf;
	private InstallLocale displayLocale;


	public NWIDSSummary(NWIDSInstall DSInst, int mode, boolean isFailedMode)
	{

		super("", "dssummary.html","ndsSummary");

		font = (new ToolKit()).getFont();
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale,"ds",null);

		this.DSInstallReference = DSInst;

		this.mode = mode;
		this.isFailedMode = isFailedMode;
		setTitle(mf.getMessage("NWIDSSummary.Tab"));
		// init must run before addComponents because it creates the labels that get added. init
		// also reads DSInstallReference, so the assignment above must come first.
		init();
		addComponents();
	}

	private void addComponents()
	{
		if (isFailedMode)
		{
			// failed summary
			add("Summary", lbSummary);
			add("Remember", lbRemember);
			return;
		}

		// With no vertical bar and a horizontal bar only as needed, a long value scrolls sideways
		// inside its one-row cell.
		spTreeName = new JScrollPane(tfTreeNameValue, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		spContext = new JScrollPane(tfContextValue, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		spAdminName = new JScrollPane(tfAdminNameValue, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Disabled fields can't be focused or typed into, and the black disabled-text colour keeps
		// their text from being greyed out.
		tfTreeNameValue.setEditable(false);
		tfTreeNameValue.setEnabled(false);
		tfTreeNameValue.setFont(font);
		tfTreeNameValue.setDisabledTextColor(Color.black);
		tfContextValue.setEditable(false);
		tfContextValue.setEnabled(false);
		tfContextValue.setFont(font);
		tfContextValue.setDisabledTextColor(Color.black);
		tfAdminNameValue.setEditable(false);
		tfAdminNameValue.setEnabled(false);
		tfAdminNameValue.setFont(font);
		tfAdminNameValue.setDisabledTextColor(Color.black);

		// Each constraint name matches a component name in the form string that init built.
		add("Summary", lbSummary);
		add("FYI", lbFYI);
		add("TreeName", lbTreeName);
		add("TreeNameValue", spTreeName);
		add("Context", lbContext);
		add("ContextValue", spContext);
		// This matches init, whose layout has AdminName rules only when mode is 1.
		if (mode == 1)
		{
			// admin info only on an NDS Installation.
			add("AdminName", lbAdminName);
			add("AdminNameValue", spAdminName);
		}
		add("Remember", lbRemember);
	}

	/**
	 * Runs on every onTop call, so the fields are refreshed each time the page comes up.
	 */
	private void getValues()
	{
		// If failedheader then no values else get them off the nds server
		String sTreeName = null;
		String sContext = null;
		if (!isFailedMode)
		{
			// An InstallException is swallowed. If the tree-name call fails, both values stay null
			// and the fields keep their earlier text. If only the context call fails, the tree
			// name is still shown.
			try
			{
				sTreeName = TargetNode.getServerProxy().GetTreeName();
				sContext = NWITreeListUtil.unEscapeDots( TargetNode.getServerProxy().GetServerContext() );
			}
			catch (InstallException exc)
			{
			}
			if ( sTreeName != null )
				tfTreeNameValue.setText(sTreeName.toUpperCase());
			if ( sContext != null )
				tfContextValue.setText(sContext);
			if (mode == 1)
			{
				tfAdminNameValue.setText(DSInstallReference.getDlgAdminAndContext(true));
			}
		}
	}

	private void init()
	{

		String form;

		zipimg  = new ZipImage();

		// The information icon is loaded in every mode because both summary labels use it.
		informationImage = zipimg.getImage(FYI_GIF_FILE);
		// A one-element array holding the server name, used as the replacement argument for the
		// summary messages.
		String s[] = new String[1];
		s[0] = DSInstallReference.getServerName();

		if (isFailedMode)
		{
			// Initialization for summary failed mode
			lbSummary = new JLabel(mf.getMessage("NWIDSSummary.NDSFailedSummary", s), new ImageIcon(informationImage), SwingConstants.LEFT);
			lbSummary.setFont(font);

			lbRemember = new MultiLineLabel(mf.getMessage("NWIDSSummary.NDSFailedRemember"));
			lbRemember.setFont(font);

			// The summary band ends 45 below the form top. Remember starts 50 below that and
			// stretches to the bottom and right edges, with no 5-unit margins.
			form = "Summary.top=form.top," + "Summary.left=form.left," + "Summary.bottom=form.top+45," + "Summary.right=form.right,"+

			"Remember.top=Summary.bottom+50," + "Remember.left=Summary.left," + "Remember.bottom=form.bottom," + "Remember.right=form.right";

			setLayout(new XmFormLayout(form));
			return;
		}

		treeImage         = zipimg.getImage(TREE_GIF_FILE);
		organizationImage = zipimg.getImage(this.getClass(),CONTAINER_GIF_FILE);

		// Only mode 1 loads the admin icon and label, so lbAdminName stays null otherwise, and
		// addComponents never adds it then.
		if (mode == 1)
		{
			adminImage = zipimg.getImage(this.getClass(),ADMIN_GIF_FILE);

			lbAdminName = new JLabel(mf.getMessage("NWIDSSummary.Administrator"), new ImageIcon(adminImage), SwingConstants.LEFT);
			lbAdminName.setFont(font);

			// Tracing from the top: Summary ends at 45, FYI runs 50–85, TreeName 90–130, Context
			// 140–180 and AdminName 190–230, and Remember starts at 245. The value column begins
			// 10 past a 145-wide label column, so 160 from the form's left edge.
			form = "Summary.top=form.top+5," + "Summary.left=form.left+5," + "Summary.bottom=form.top+45," + "Summary.right=form.right-5," +

			"FYI.top=Summary.bottom+5," + "FYI.left=Summary.left," + "FYI.bottom=FYI.top+35," + "FYI.right=form.right-5," +

			"TreeName.top=FYI.bottom+5," + "TreeName.left=Summary.left," + "TreeName.right=TreeName.left+145," + "TreeName.bottom=TreeName.top+40," +

			"TreeNameValue.top=TreeName.top," + "TreeNameValue.left=TreeName.right+10," + "TreeNameValue.right=form.right-5," + "TreeNameValue.bottom=TreeName.bottom," +

			"Context.top=TreeName.bottom+10," + "Context.left=TreeName.left," + "Context.right=TreeName.right," + "Context.bottom=Context.top+40," +

			"ContextValue.top=Context.top," + "ContextValue.left=TreeNameValue.left," + "ContextValue.right=form.right-5," + "ContextValue.bottom=Context.bottom," +

			"AdminName.top=Context.bottom+10," + "AdminName.left=TreeName.left," + "AdminName.right=TreeName.right," + "AdminName.bottom=AdminName.top+40," +

			"AdminNameValue.top=AdminName.top," + "AdminNameValue.left=TreeNameValue.left," + "AdminNameValue.right=form.right-5," + "AdminNameValue.bottom=AdminName.bottom," +

			"Remember.top=AdminName.bottom+15," + "Remember.left=Summary.left," + "Remember.bottom=form.bottom-5," + "Remember.right=form.right-5";
		}
		else
		{
			// This is the same grid without the administrator row, so Remember starts at Context's
			// bottom of 180 plus 15, which is 195.
			form = "Summary.top=form.top+5," + "Summary.left=form.left+5," + "Summary.bottom=form.top+45," + "Summary.right=form.right-5," +

			"FYI.top=Summary.bottom+5," + "FYI.left=Summary.left," + "FYI.bottom=FYI.top+35," + "FYI.right=form.right-5," +

			"TreeName.top=FYI.bottom+5," + "TreeName.left=Summary.left," + "TreeName.right=TreeName.left+145," + "TreeName.bottom=TreeName.top+40," +

			"TreeNameValue.top=TreeName.top," + "TreeNameValue.left=TreeName.right+10," + "TreeNameValue.right=form.right-5," +
			"TreeNameValue.bottom=TreeName.bottom," +

			"Context.top=TreeName.bottom+10," + "Context.left=TreeName.left," + "Context.right=TreeName.right," + "Context.bottom=Context.top+40," +

			"ContextValue.top=Context.top," + "ContextValue.left=TreeNameValue.left," + "ContextValue.right=form.right-5," + "ContextValue.bottom=Context.bottom," +

			"Remember.top=Context.bottom+15," + "Remember.left=Summary.left," + "Remember.bottom=form.bottom-5," + "Remember.right=form.right-5";

		}

		// Mode 3 picks the upgrade text and every other mode the summary text. Both take the
		// server name as their replacement.
		if (mode == 3)
		{
			lbSummary = new JLabel(mf.getMessage("NWIDSSummary.Upgrade", s), new ImageIcon(informationImage), SwingConstants.LEFT);
		}
		else
		{
			lbSummary = new JLabel(mf.getMessage("NWIDSSummary.Summary", s), new ImageIcon(informationImage), SwingConstants.LEFT);
		}

		lbSummary.setFont(font);

		lbFYI = new MultiLineLabel(mf.getMessage("NWIDSSummary.FYI"));
		lbFYI.setFont(font);

    		lbTreeName = new JLabel(mf.getMessage("NWIDSSummary.TreeName"), new ImageIcon(treeImage), SwingConstants.LEFT);
		lbTreeName.setFont(font);

    		lbContext = new JLabel(mf.getMessage("NWIDSSummary.Context"), new ImageIcon(organizationImage), SwingConstants.LEFT);
		lbContext.setFont(font);

		lbRemember = new MultiLineLabel(mf.getMessage("NWIDSSummary.Remember"));
		lbRemember.setFont(font);

		setLayout(new XmFormLayout(form));
	}

	/**
	 * Always returns true, so this page never blocks moving forward.
	 */
	public boolean onNext()
	{
		return true;
	}

	public void onTop(boolean DSConsolePresent)
	{
		// get the values
		getValues();

		// Back is only enabled in failed mode for install type 3
		if (isFailedMode)
		{
			// The install type is read through a static call on NWIDSInstall, not through the
			// stored reference.
			if(NWIDSInstall.getInstallType() == 3)
			{
        			Driver.getInstance().getPM().setBackEnabled(true);
			}
			else
			{
        			Driver.getInstance().getPM().setBackEnabled(false);
			}
		}
		else
		{
        		// Outside failed mode, Back is always disabled, whatever the install type.
        		Driver.getInstance().getPM().setBackEnabled(false);
		}
	}


}
