/*
 * Shows a modal dialog where the user names a directory container and picks its type, then
 * validates the choice and writes the result into a tree node. The constructor builds the form and
 * enables only the type buttons that isValidContainment allows under the parent node's type. It
 * preselects a type, then shows the dialog and blocks until the dialog is disposed. Pressing OK
 * runs checkName, which checks the name and, when ndsConfig.mode is 2, checks for duplicates and
 * creates the context through jClient. Only when every check passes does it store the name, full
 * DN, config data and icon in newNode's user object. The caller then reads getCancel to see
 * whether the user confirmed.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.NITreeData;
import com.novell.application.install.ui.NITreeNode;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import novell.jclient.JCException;

import unnamed.NWIDSOrgList;

class NameDialog extends JDialog implements ActionListener, WindowListener, FocusListener, KeyListener
{
	private static final boolean debug = true;

	private FeButton		btnOkay, btnCancel;
	private String			name;
	private JTextField 		tfContainerName;
	private NITreeNode		newNode, parentNode;
    private NDSTreeConfigurator	ndsConfig;

	// Container Types
	private ButtonGroup		cbgContainers;
	protected JRadioButton cbCountry, cbLocale, cbState, cbOrganization, cbOrganizationalUnit, cbDC;

	private DescriptionPanel	nameBox, containerBox;

	/**
	 * parentNodeInfo is set in the constructor and read again in checkName for the parent's full
	 * DN context, so checkName relies on the constructor having run to the end.
	 */
	private NDSTreeConfigData	parentNodeInfo, childNodeInfo, currentNodeInfo;
	private NITreeNode			childNode;
	private PropertiesMsgFile	mf;
	private InstallLocale		displayLocale;

	private JFrame frame;
	private MessageBox mb;
	private JClientUtil	jClient;
	private Font font;

	// True if the user cancelled the dialog.
	private boolean isCancel = true;

	/**
	 * Returns true unless OK was pressed and checkName succeeded. Cancel, closing the window or a
	 * failed check all leave the initial value in place.
	 */
	public boolean getCancel()
	{
		return isCancel;
	}

	/**
	 * Both focus handlers can only disable OK when the field is empty. Re-enabling is left to
	 * keyTyped.
	 */
	public void focusGained(FocusEvent event)
	{
		if( event.getSource() == tfContainerName && tfContainerName.getText().length() < 1 )
			btnOkay.setEnabled(false);
	}

	public void focusLost(FocusEvent event)
	{
		if( event.getSource() == tfContainerName && tfContainerName.getText().length() < 1 )
			btnOkay.setEnabled(false);
	}

	/**
	 * The dialog is modal and setVisible(true) is called inside the constructor, so the
	 * constructor does not return until the dialog is disposed. The caller can read getCancel and
	 * the updated newNode right after construction.
	 */
	public NameDialog(NITreeNode newNode, NITreeNode parentNode, NITreeNode childNode, JFrame frame, NDSTreeConfigurator ndsConfig, boolean edit, JClientUtil jClient)
    {
		// This fixed title is replaced straight away by a localized title that depends on edit.
		super(frame, "New Container", true);

        this.newNode    = newNode;
		this.ndsConfig     = ndsConfig;
		this.frame = frame;
		this.parentNode = parentNode;
		this.childNode = childNode;
		this.jClient = jClient;

		// Load messages
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "ds", null);

		if (edit)
		    setTitle(mf.getMessage("NDSConfig.NameDialogTitleEdit"));
		else
		    setTitle(mf.getMessage("NDSConfig.NameDialogTitle"));


		// Get font to be used
		font = (new ToolKit()).getFont();

		btnOkay      	= new FeButton(mf.getMessage("NDSConfig.Ok"));
		btnCancel		= new FeButton(mf.getMessage("NDSConfig.Cancel"));
		// The field starts with newNode's current name, which in edit mode is the existing name.
		// OK starts disabled when that name is empty.
		tfContainerName    = new JTextField(((NITreeData)((DefaultMutableTreeNode)newNode).getUserObject()).getName(), 15);

    	// disable the Okay button if there is no text
    	if (tfContainerName.getText().length() < 1)
    	       btnOkay.setEnabled(false);

    	cbgContainers	= new ButtonGroup();
		cbCountry		= new JRadioButton( mf.getMessage("NDSConfig.Country"), false); 
		cbLocale		= new JRadioButton( mf.getMessage("NDSConfig.Locale"), false);
		cbState			= new JRadioButton( mf.getMessage("NDSConfig.State"), false);
		cbOrganization	= new JRadioButton( mf.getMessage("NDSConfig.Organization"), false);
		// Organizational unit is selected at construction, so the group starts with one selection
		// before the type-based preselection below.
		cbOrganizationalUnit	= new JRadioButton( mf.getMessage("NDSConfig.OrganizationalUnit"), true);
		cbDC            = new JRadioButton( mf.getMessage("NDSConfig.DC"), false);

		cbgContainers.add(cbCountry);
		cbgContainers.add(cbLocale);
		cbgContainers.add(cbState);
		cbgContainers.add(cbOrganization);
		cbgContainers.add(cbOrganizationalUnit);
		cbgContainers.add(cbDC);

		nameBox			= new DescriptionPanel( mf.getMessage("NDSConfig.ContainerName") );
		containerBox	= new DescriptionPanel( mf.getMessage("NDSConfig.ContainerType") );

		// Set layout managers and arrange in master container
		getContentPane().setLayout(new XmFormLayout(
			"NameBox.top=form.top+5,NameBox.bottom=form.top+60,NameBox.left=form.left+5,NameBox.right=form.right-5," +
			"ContainerBox.top=NameBox.bottom+6,ContainerBox.bottom=ContainerBox.top+110," +
			"ContainerBox.left=NameBox.left,ContainerBox.right=NameBox.right," +
			"CancelButton.top=ContainerBox.bottom+5,CancelButton.right=NameBox.right," +
			"OkayButton.top=CancelButton.top,OkayButton.left=NameBox.left"));

			nameBox.setLayout(new XmFormLayout(
			"Name.top=form.top+5,Name.left=form.left+5,Name.right=form.right-5,Name.bottom=form.bottom-5"));

			containerBox.setLayout(new XmFormLayout(
			"Country.top=form.top+5,Country.left=form.left+3,"+
			"Locale.top=Country.bottom+5,Locale.left=Country.left," +
			"Organization.top=Country.top,Organization.left=form.left+115," +
			"OrganizationalUnit.top=Organization.bottom+5,OrganizationalUnit.left=Organization.left," +
			"State.top=Locale.bottom+5,State.left=Locale.left,DC.top=OrganizationalUnit.bottom+5,DC.left=Organization.left"));

			getContentPane().add("NameBox",		nameBox);
			getContentPane().add("ContainerBox", containerBox);
			getContentPane().add("OkayButton", 	btnOkay);
			getContentPane().add("CancelButton", btnCancel);

			nameBox.add("Name",	tfContainerName);
			containerBox.add("Country", cbCountry);
			containerBox.add("Locale", 	cbLocale);
			containerBox.add("Organization", cbOrganization);
			containerBox.add("OrganizationalUnit", cbOrganizationalUnit);
			containerBox.add("State",	cbState);
			containerBox.add("DC", cbDC);

			cbCountry.setFont(font);
			cbLocale.setFont(font);
			cbOrganization.setFont(font);
			cbOrganizationalUnit.setFont(font);
			cbState.setFont(font);
			cbDC.setFont(font);

		// Schema types: 101 country, 102 state, 103 locale, 104 organization, 105 organizational unit, 106 domain component
		parentNodeInfo	= (NDSTreeConfigData)((NITreeData)((DefaultMutableTreeNode)parentNode).getUserObject()).getUserObject();
		// The parent's schema type decides both which type buttons are enabled and which one is
		// preselected.
		int schType = parentNodeInfo.schType;

		// Each button is enabled only if the parent type may contain that type. For example, a
		// parent of type 104 enables type 106 only if isValidContainment(104, 106) returns true.
		cbCountry.setEnabled(NDSSchemaUtil.isValidContainment(schType, 101));
		cbLocale.setEnabled(NDSSchemaUtil.isValidContainment(schType, 103));
		cbState.setEnabled(NDSSchemaUtil.isValidContainment(schType, 102));
		cbOrganization.setEnabled(NDSSchemaUtil.isValidContainment(schType, 104));
		cbOrganizationalUnit.setEnabled(NDSSchemaUtil.isValidContainment(schType, 105));
		cbDC.setEnabled(NDSSchemaUtil.isValidContainment(schType, 106));

		// In edit mode this first switch selects the button for the parent's type. The second edit
		// block below then selects the button for the node's own type, which overrides it.
		if (edit)
		{
		  switch(schType)
		  {
		    case 101:
		         cbCountry.setSelected(true);
		         break;
		    case 102:
		         cbState.setSelected(true);
		         break;
		    case 103:
		         cbLocale.setSelected(true);
		         break;
		    case 104:
		         cbOrganization.setSelected(true);
		         break;
		    case 105:
		         cbOrganizationalUnit.setSelected(true);
		         break;
		    case 106:
		         cbDC.setSelected(true);
		         break;
		    default:
		         break;
		  }
		}
		else
		{
		  // For a new container, a parent of type 100 to 103 preselects Organization and a type
		  // 106 parent preselects DC. Any other type, including 104 and 105, preselects
		  // Organizational unit.
		  switch(schType)
		  {
		    case 103:
		    case 100:
		    case 102:
		    case 101:
		         cbOrganization.setSelected(true);
		         break;
		    case 104:
		    case 105:
		    default:
		         cbOrganizationalUnit.setSelected(true);
		         break;
		    case 106:
		         cbDC.setSelected(true);
		         break;
		  }
		}

		if (edit)
		{
		  // The edited node's own type chooses the selection. For types 101, 102, 103, 104 and
		  // 106, a child of type 104 disables Organization and Organizational unit.
		  currentNodeInfo = (NDSTreeConfigData)((NITreeData)((DefaultMutableTreeNode)newNode).getUserObject()).getUserObject();
          switch(currentNodeInfo.schType)
	      {
		    case 101:
		         if (childNode != null)
		         {
		           childNodeInfo	= (NDSTreeConfigData)((NITreeData)((DefaultMutableTreeNode)childNode).getUserObject()).getUserObject();
		           if (childNodeInfo.schType == 104)
		           {
		             cbOrganization.setEnabled(false);
		             cbOrganizationalUnit.setEnabled(false);
		           }
		         }
		         cbCountry.setSelected(true);
		         break;
		    case 104:
		    case 106:
		         if (childNode != null)
		         {
		           childNodeInfo	= (NDSTreeConfigData)((NITreeData)((DefaultMutableTreeNode)childNode).getUserObject()).getUserObject();
		           if (childNodeInfo.schType == 104)
		           {
		             cbOrganization.setEnabled(false);
		             cbOrganizationalUnit.setEnabled(false);
		           }
		         }
		         if (currentNodeInfo.schType == 106) cbDC.setSelected(true); else cbOrganization.setSelected(true);
		         break;
		    case 102:
		    case 103:
		         if (childNode != null)
		         {
		           childNodeInfo	= (NDSTreeConfigData)((NITreeData)((DefaultMutableTreeNode)childNode).getUserObject()).getUserObject();
		           if (childNodeInfo.schType == 104)
		           {
		             cbOrganization.setEnabled(false);
		             cbOrganizationalUnit.setEnabled(false);
		           }
		         }
		         if (currentNodeInfo.schType == 102) cbState.setSelected(true); else cbLocale.setSelected(true);
		         break;
		    case 105:
		         cbOrganizationalUnit.setSelected(true);
		         break;
		    default:
		         cbOrganizationalUnit.setSelected(true);
		         break;
		  }
		}
		// Set listeners
		btnOkay.addActionListener(this);
		btnCancel.addActionListener(this);
		// Enter in the text field also fires an action event, but actionPerformed matches neither
		// button and ignores it. Enter is handled in keyPressed instead.
		tfContainerName.addActionListener(this);
		tfContainerName.addFocusListener(this);

		tfContainerName.addKeyListener(this);
    		// This repeats the empty-name check after the listeners are attached, so OK stays
    		// disabled for an empty starting name.
    		if (tfContainerName.getText().length() < 1)
 			btnOkay.setEnabled(false);

		// Set background color to be grey
	    	setBackground(Color.lightGray);

		// Use the installer's font if available, otherwise the configured one
		if (Driver.getInstance() != null)
		    setFont(Driver.getInstance().getFont());
		else
		{
		    // Without a running Driver, the font name and size come from the NIMsg message file. A
		    // size that is not a number makes new Integer throw NumberFormatException. Style 0 is
		    // Font.PLAIN.
		    InstallLocale	iLoc	= new InstallLocale();
		    PropertiesMsgFile msgs	= new PropertiesMsgFile(iLoc, "NIMsg", null);

		    Integer intFontSize = new Integer(msgs.getMessage("NINotTranslatable.FontSize"));
		    setFont( new Font(msgs.getMessage("NINotTranslatable.FontName"), 0, intFontSize.intValue()) );
		}

		// Display screen and await response
		setSize(295, 245);
		// The dialog is modal, so this call blocks. The requestFocus after it runs only once the
		// dialog has closed.
		setVisible(true);

		tfContainerName.requestFocus();
	}

	/**
	 * Enter in the name field clicks OK only when the text is not empty, so an empty name never
	 * reaches checkName this way.
	 */
	public void keyPressed(KeyEvent evt)
	{
	    if (evt.getKeyCode() == KeyEvent.VK_ENTER)
	    {
		    if ( evt.getSource() == tfContainerName )
            {
        		if (tfContainerName.getText().length() > 0)
						btnOkay.doClick();
            }
		}
	}

	public void keyReleased(KeyEvent evt)
	{
	}

	public void keyTyped(KeyEvent evt)
	{
		// Any key typed in the field enables OK, including deletions, so OK can be enabled while
		// the field is empty.
		if ( evt.getSource() == tfContainerName )
        {
			btnOkay.setEnabled(true);

			// Reject '+', '=' and backslash typed within the first 64 characters
			if ( evt.getKeyChar() == '+' || evt.getKeyChar() == '=' || evt.getKeyChar() == '\\')
			{
				// The caret position is checked, not the text length. A '+' typed at position 64
				// or later is accepted.
				if ( tfContainerName.getCaretPosition() < 64)
				{
				    Toolkit.getDefaultToolkit().beep();
					evt.consume();
				}
			}
	    }
	}

	/**
	 * OK closes the dialog only after checkName returns true, and isCancel is cleared before
	 * dispose. Cancel disposes and leaves isCancel true.
	 */
	public void actionPerformed(ActionEvent event)
    {
		if(event.getSource() == btnOkay)
	    {
            if(checkName() == false)
            {
				return;
			}
			isCancel = false;
			this.dispose();
	    }
		else if(event.getSource() == btnCancel)
	    {
			this.dispose();
        }
    }

	/**
	 * The selected radio button is mapped back to its schema type. schType stays 0 only if no
	 * button is selected.
	 */
	private boolean checkName()
	{
		int schType = 0;
		if (cbCountry.isSelected())
		  schType = 101;
		else if (cbLocale.isSelected())
		  schType = 103;
		else if (cbState.isSelected())
		  schType = 102;
		else if (cbOrganization.isSelected())
		  schType = 104;
		else if (cbOrganizationalUnit.isSelected())
		  schType = 105;
		else if (cbDC.isSelected())
		  schType = 106;

		if (schType == 101)
		{
		  // The country code is upper-cased before the lookup, so "us" and "US" are checked alike.
		  // An empty name skips this check.
		  if ((tfContainerName.getText().length() > 0) && !LanguageCodes.isCountryCodeFound(tfContainerName.getText().toUpperCase()))
		  {
		    mb = new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.InvalidCountryCode"), 3, 3);
		    tfContainerName.requestFocus();
		    return false;
		  }
		}

		// A full DN that is too long is rejected before anything is created or changed. Example:
		// a 140-character DN in a 10-character tree gives 154 and passes, while 145 + 10 + 4 = 159
		// is rejected. The DN is built from the parent node's full DN, not from containerPathToReturn.
		String fullDN = NWITreeListUtil.dnConcat(NDSSchemaUtil.getPfx(schType) + "=" + tfContainerName.getText(), parentNodeInfo.orgInfo.fullDNContext);
		// The same fullDN is later stored on the new object, so the length rule also bounds the
		// stored DN.
		if (fullDN.length() + ndsConfig.treeName.length() + 4 > 158)
		{
			new MessageBox(frame, mf.getMessage("NDSConfig.Title"), mf.getMessage("NDSConfig.MaxContainerPathExceeded"), 3, 3);
			tfContainerName.requestFocus();
			return false;
		}

		boolean duplicateName = false;
        // Only in mode 2 is the name checked against the live directory and the context created.
        // Other modes only update the local tree node.
        if (ndsConfig.mode == 2)
        {
          String tempContainerName = NDSSchemaUtil.getPfx(schType)+"=";
          String relativeDN = tfContainerName.getText();
          String dnContext;

          // An empty or null containerPathToReturn falls back to "[Root]". For name Sales this
          // gives prefix + "=Sales.[Root]" as the context that is probed.
          if ((ndsConfig.containerPathToReturn != null) && (ndsConfig.containerPathToReturn.length() != 0))
            dnContext = ndsConfig.containerPathToReturn;
          else
            dnContext = "[Root]";

          // Repeat after a successful re-login
          boolean caughtLoginException = true;
          // The loop runs again only after the -672 branch logs in successfully. Any other outcome
          // either returns false or sets caughtLoginException to false.
          while (caughtLoginException)
          {
            try
            {
              // If setContext succeeds, an object with that name is taken to exist. Error -601 is
              // taken to mean the name is free, and any other error aborts with its code and
              // method name.
              jClient.setContext(tempContainerName+relativeDN+"."+dnContext);
              duplicateName = true;
            }
            catch(JCException e)
            {
              if (e.getErrorCode() == -601)
              {
                duplicateName = false;
              }
              else
              {
                String[] it = new String[2];
                it[0] = Integer.toString(e.getErrorCode());
                it[1] = e.getMethodName();
				new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.ObjectNameExistsException", it), 3, 3);
	            return false;
              }
            }
            finally
            {
              // The finally block runs after either a successful setContext or the -601 case, and
              // rejects the name only in the first case.
              if (duplicateName)
              {
                String[] it = new String[2];
                it[0] = relativeDN;
                it[1] = dnContext;
				new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.ContainerNameNotUnique", it), 3, 3);
                return false;
              }
            }
            try
            {
              // With a container path the prefixed name is created under that path. Without one,
              // the bare name is created under "[Root]".
              if ((ndsConfig.containerPathToReturn != null) && (ndsConfig.containerPathToReturn.length() != 0))
                jClient.createNewContext(ndsConfig.containerPathToReturn, tempContainerName+relativeDN, schType);
              else
                jClient.createNewContext("[Root]", relativeDN, schType);
              caughtLoginException = false;
            }
            catch(JCException e2)
            {
              // Error -610 shows the illegal-name message and -606 shows the not-unique message.
              // Error -672 triggers a login, and any other code shows the generic message.
              if (e2.getErrorCode() == -610)
              {
                String[] it = new String[2];
                it[0] = relativeDN;
                it[1] = ndsConfig.containerPathToReturn;
				new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSInstall.IllegalName"), 3, 3);
                return false;
              }
              if (e2.getErrorCode() == -606)
              {
                String[] it = new String[2];
                it[0] = relativeDN;
                it[1] = ndsConfig.containerPathToReturn;
				new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.ContainerNameNotUnique", it), 3, 3);
                return false;
              }
              if (e2.getErrorCode() == -672)
              {
                NWITreeListUtil temp = new NWITreeListUtil(frame, ndsConfig.DSInstallReference, false);
                // If this login fails, checkName returns false. If it succeeds, control leaves the
                // catch with caughtLoginException still true, so the whole duplicate check and
                // creation run again.
                if (!temp.LoginStd(null, ndsConfig.treeInfoFinal, ndsConfig.treeName, null, ndsConfig.containerPathToReturn, ndsConfig.jClient, true, true))
                  return false;
              }
              else
              {
                String[] it = new String[2];
                it[0] = Integer.toString(e2.getErrorCode());
                it[1] = e2.getMethodName();
				new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"), mf.getMessage("NDSConfig.ObjectNameExistsException", it), 3, 3);
                return false;
              }
            }
          }
        }
        // Set container name
        NITreeData treeData2	= (NITreeData)((DefaultMutableTreeNode)newNode).getUserObject();
		Object		userObject	= null;

		// Create new NWIDS object
		NWIDSOrgList	nwidsObj 	= new NWIDSOrgList();

		// The node is changed only after all checks above have passed, so a rejected name leaves
		// newNode as it was.
		treeData2.setName(tfContainerName.getText());

	    // Set up the full DN context for the new object
	    nwidsObj.fullDNContext = fullDN;

        // The config data gets the full DN and the chosen type, which ndsConfig.getImage uses to
        // choose the node's icon.
        NDSTreeConfigData tempData = new NDSTreeConfigData(ndsConfig.treeName, nwidsObj, schType, 1);

        ImageIcon treeImage = new ImageIcon(ndsConfig.getImage(tempData));

 	    // Set images in GUI
        treeData2.setIcon(treeImage);

	    // Set tree data in GUI
        ((NITreeData)((DefaultMutableTreeNode)newNode).getUserObject()).setUserObject(tempData);

		return true;
	}

	/**
	 * Closing the window hides and disposes the dialog without touching isCancel, so the result
	 * counts as a cancel.
	 */
	public void windowClosing(WindowEvent event)
	{
		setVisible(false);
		this.dispose();
	}

	public void windowOpened(WindowEvent event)
	{
	}

	public void windowClosed(WindowEvent event)
	{
	}

	public void windowIconified(WindowEvent event)
	{
	}

	public void windowDeiconified(WindowEvent event)
	{
	}

	public void windowDeactivated(WindowEvent event)
	{
	}

	public void windowActivated(WindowEvent event)
	{
	}

	/**
	 * When the dialog is shown it is first centered on the screen. For example, a 1024 by 768
	 * screen and a 295 by 245 dialog give the location (364, 261) with integer division.
	 */
	public void setVisible(boolean value)
    {
		if (value == true)
		{
			 Rectangle	bounds		= getBounds();
			 Dimension	btkSize		= Toolkit.getDefaultToolkit().getScreenSize();

				// center frame on screen
				setLocation((btkSize.width - bounds.width) / 2,(btkSize.height - bounds.height) / 2);

		}
	    super.setVisible(value);
    }
}
