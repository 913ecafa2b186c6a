/*
 * Builds a modal dialog that gathers a catalog name, a target volume or directory picked through a
 * file-system browser, and a data source, then creates the catalog. Key and action handlers keep
 * the Create button enabled only while the name and path are filled and, when the user-defined
 * source is chosen, its text is too. Pressing Create makes a directory object through
 * Helper.createCatalog, then either copies the chosen template's .cat and .fml files beside it or
 * has a JRDesign bean build a catalog over an ODBC URL. If that step fails, the new object is
 * deleted again. Browsing must come first, because it sets the directory entry and namespace that
 * creation reads; callers read the outcome through the accessors once the dialog is disposed.
 */
package com.novell.reporting.catalog;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NLabelLayout;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.reporting.common.Helper;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jet.bean.JRDesign;
import jet.universe.ConnectionDesc;

public final class CreateCatalogDlg extends NDialog
	implements ActionListener, KeyListener
{
	private JButton                      createButton,
	                                     helpButton, 
	                                     cancelButton;
	/**
	 * Width is taken from textFieldSize and input is capped at MAX_CN_LENGTH characters, so
	 * setTextFieldSize has to run before this field is built.
	 */
	private NSizedTextField              catFileNameTF;
	private JComboBox                    catFileDataSrcJCB;
	/**
	 * The path field is read-only and is filled only by fsBrowsePushed, so its text is always the
	 * full name of the last browsed entry.
	 */
	private NTextField                   catFilePathTF,
	                                     catFileDataSrcTF;
    private JButton                      fsBrowseButton;
    private JCheckBox                    createAdditionalBox;  
	private JRadioButton                 novlDefined, 
	                                     userDefined;
	private ButtonGroup                  dataSrcBGrp;

	private Frame                        parentFrame;
	private Shell                        shell;
    private ObjectEntry                  catObjectEntry,
                                         objEntry;

	private int                          MAX_DN_LENGTH = 256,
                                         MAX_CN_LENGTH = 64,
                                         textFieldSize = 32;
	/**
	 * createSuccessfulFlag stays false unless a Create press finishes both the object creation and
	 * the template copy or designer step.
	 */
	private boolean                      createSuccessfulFlag = false,
	                                     objectExistsFlag,
	                                     focusRequested = false;
	/**
	 * fsns and dirOE stay null until a browse returns a selection, and both createButtonPushed and
	 * templateCopy read them.
	 */
	private FSNamespace                  fsns;
	private ObjectEntry                  dirOE;


	/**
	 * These entries become the combo box items, and the selected one is used as the template name
	 * when the predefined source is chosen.
	 */
	private String[] dataSrcs = { "NDS Reporting", "Novell Reporting" }; 
    
	//Constructor
	public CreateCatalogDlg( Shell shell, ObjectEntry objEntry)
	{
	    super(shell.getShellFrame(),
	        Catalog.getString("createCatDlgCaption"), true);

	    this.shell = shell;
	    this.objEntry = objEntry;
	    
	    parentFrame = shell.getShellFrame();
	    setLayout(new BorderLayout(10, 5));
	
	    // Must run before addFields, which sizes the catalog name field from textFieldSize.
	    setTextFieldSize();
	
	    addFields();
	    addButtons();
	
	    this.pack();
	    
	    // The names set here and on each component below come after addFields and addButtons,
	    // because those methods create the components being named.
	    setName("CreateCatalogDialog");
	    C1Hooks.registerWindow( this );
	    
		//set individual object names (C1 hooks)
		createButton.setName("createButton");
		helpButton.setName("helpButton");
		cancelButton.setName("cancelButton");
		catFileNameTF.setName("catalogNameTextField");
		catFileDataSrcJCB.setName("catalogDataSourceComboBox");
		catFilePathTF.setName("catalogPathTextField");
		catFileDataSrcTF.setName("catalogDataSourceTextField");
		fsBrowseButton.setName("browseFileSystemButton");
		createAdditionalBox.setName("createAdditionalCheckBox");
		novlDefined.setName("novellDefinedRadioButton");
		userDefined.setName("userDefinedRadioButton");
	}
	
	public boolean isCreateSuccessful()
	{
	    return createSuccessfulFlag;
	}
	
	public ObjectEntry getObjectEntry()
	{
	    return catObjectEntry;
	}
	
	public boolean doesObjectExist()
	{
	    return objectExistsFlag;
	}

    public void help()
    {
        shell.launchHelp("novellreporting", this);
    }

	private void addFields() 
	{
	    // The label layout puts each label on the left of the component added after it, so labels
	    // and fields are added in pairs.
	    NLabelLayout labelLayout = new NLabelLayout(NLabelLayout.LEFT, 10,    18);
	    labelLayout.setHorizGap(0);
	    JPanel p1 = new JPanel(labelLayout);
	
	    JPanel p2 = new JPanel(new BorderLayout(20, 8));
	    JPanel p3 = new JPanel(new BorderLayout());
	
	    fsBrowseButton = new JButton(uicommon.getImageIcon("Browser.gif"))
	    {
	    	public Dimension getPreferredSize() { return new Dimension(20,20); }
	    	public Dimension getMinimumSize()   { return new Dimension(20,20); }
	    };
	    fsBrowseButton.addActionListener(this);
	
	    catFilePathTF = new NTextField();
	    
	    catFileNameTF = new NSizedTextField(textFieldSize, MAX_CN_LENGTH);
	    catFileNameTF.addKeyListener(this);

	    JLabel jlabel;
	    jlabel = new JLabel();
	    p1.add(jlabel);
	    p1.add(catFileNameTF);
	    Loc.setText(jlabel, catFileNameTF, Catalog.getString("createCatDlgCatName"));
	
	    jlabel = new JLabel();
	    p1.add(jlabel);
	    Loc.setText(jlabel, fsBrowseButton, 
	    		Catalog.getString("createCatDlgCatpath"));
	
	    catFilePathTF.setEditable(false);
	    p3.add(catFilePathTF, "Center");
	    p3.add(fsBrowseButton,"East");
	    
	    // The path row is a nested panel, so the read-only text field stretches and the browse
	    // button stays at its fixed 20 by 20 size on the right.
	    p1.add(p3);
	    
	    //radio buttons
	    novlDefined = new JRadioButton("", true);
	    Loc.setText(novlDefined, Catalog.getString("nvlDataSrc"));
	
	    userDefined = new JRadioButton();
	    Loc.setText(userDefined, Catalog.getString("usrDataSrc"));

	    dataSrcBGrp = new ButtonGroup();
	    dataSrcBGrp.add(userDefined);
	    dataSrcBGrp.add(novlDefined);
	    userDefined.addActionListener(this);
	    novlDefined.addActionListener(this);
	
	    catFileDataSrcJCB = new JComboBox(dataSrcs);
	
	    //catFileDataSrcTF
	    catFileDataSrcTF = new NTextField();
	    catFileDataSrcTF.addKeyListener(this);
	    catFileDataSrcTF.setEditable(false);
	    
	    jlabel = new JLabel();
	    p1.add(jlabel);
	    p1.add(catFileDataSrcJCB);
	    Loc.setText(jlabel, catFileDataSrcJCB, Catalog.getString("catalogDataSrc"));
	    
	    p2.add(p1,"Center");
	
	    // This layout replaces the BorderLayout(10, 5) set in the constructor, before any
	    // component is added to the dialog.
	    setLayout(new BorderLayout(20, 20));
	    add("Center", p2);
	}
	

	private void addButtons() 
	{
	    JPanel buttonsPanel = new JPanel(new NVerticalFlowLayout(true, 10));
	
	    createButton = new JButton();
	    Loc.setText(createButton, Catalog.getString("createCatDlgCreate"));
	    
	    // Create starts disabled and is enabled later only by the browse, radio button and key
	    // handlers once the required fields have text.
	    createButton.setEnabled(false);
	    buttonsPanel.add(createButton); 
	    createButton.addActionListener(this);
	    
	    cancelButton = new JButton();
	    Loc.setText(cancelButton,Catalog.getString("createCatDlgCancle"));
	    
	    buttonsPanel.add(cancelButton);
	    cancelButton.addActionListener(this);
	    
	    helpButton = new JButton();
	    Loc.setText(helpButton, Catalog.getString("createCatDlgHelp"));
	    
	    buttonsPanel.add(helpButton);
	    helpButton.addActionListener(this);
	    
	    add("East", buttonsPanel);
	    
	    JPanel buttonsPanel1 = new JPanel(new NVerticalFlowLayout(true, 1));
	
	    createAdditionalBox = new JCheckBox();
	    Loc.setText(createAdditionalBox,
	            Catalog.getString("createCatDlgCreateAddtl"));
	
	    buttonsPanel1.add(createAdditionalBox);
	    add("South", buttonsPanel1);
	}
	
	
	private void setTextFieldSize() 
	{
	    // Room left for the name is the 256-character limit minus the parent's full name. A
	    // 220-character parent gives 36, which is used. A 100-character parent gives 156, and any
	    // parent of 256 characters or more gives zero or less; both keep the default of 32.
	    int sizetag = MAX_DN_LENGTH - objEntry.getFullName().length();

	    if (sizetag > 0 && sizetag < 64) 
	    {
	        textFieldSize = sizetag;
	    }
	}


    public void actionPerformed(ActionEvent actionevent) 
    {
        Object obj = actionevent.getSource();

        if(obj == fsBrowseButton)
        {
            fsBrowsePushed();
        }
        else if(obj == createButton)
        {
            createButtonPushed();
        }
        else if(obj == userDefined) 
        {
	        // Switching to a user-defined source makes its text the data source, so that text is
	        // now also required before Create is enabled.
	        catFileDataSrcTF.setEditable(true);
	        catFileDataSrcJCB.setEnabled(false);
	        catFileDataSrcTF.requestFocus();
	
	        if((catFileNameTF.getText().length()    != 0) && 
	           (catFilePathTF.getText().length()    != 0) && 
	           (catFileDataSrcTF.getText().length() != 0))
	        {
	        	createButton.setEnabled(true);
	        }
	        else 
	        {
	        	createButton.setEnabled(false);
	        }
        }   
        else if(obj == novlDefined) 
        {
	        // The combo box always has a selected item, so only the name and path are checked
	        // here.
	        catFileDataSrcJCB.setEnabled(true);
	        catFileDataSrcTF.setEditable(false);
	        catFileDataSrcJCB.requestFocus();
	
	        if((catFileNameTF.getText().length() != 0) && 
	           (catFilePathTF.getText().length() != 0))
	        {
	        	createButton.setEnabled(true);
	        }
	        else 
	        {
	        	createButton.setEnabled(false);
	        }
        }
        else if(obj == cancelButton)
        {
            dispose();
        }
        else if(obj == helpButton)
        {
            help();
        }
        // The dialog's own handling still runs after the source-specific branch, whichever
        // component fired the event.
        super.actionPerformed(actionevent);
    }
    
    private void createButtonPushed()
    {                                 
        // The wait cursor stays on through creation, copying and any cleanup, and is reset just
        // before the dialog is disposed.
        setCursor(  Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)  );
        
        String newObjName   = catFileNameTF.getText();
        String useTemplate = null;

        //Determine what template to use for creating new object
        boolean  novltdefined = novlDefined.isSelected();
        // The template is the combo box item for a predefined source, or the typed text for a
        // user-defined one, which then serves as the ODBC source name.
        if( novltdefined )  
        {  
            useTemplate = ( String )catFileDataSrcJCB.getSelectedItem();
        }  
        else  
        {
             useTemplate = catFileDataSrcTF.getText();
        }
		
        // A null result means no object was made. In that case the copy, the designer step and the
        // cleanup are all skipped, and the dialog simply refreshes the tree and closes.
        catObjectEntry = Helper.createCatalog(shell, objEntry, newObjName, 
                useTemplate, fsns.getFederationObjectEntry(), dirOE );   

        if(catObjectEntry != null)
        {                              
            if(novlDefined.isSelected())  
            {
               createSuccessfulFlag = templateCopy(useTemplate, newObjName);
            }  
            else  
            {
                JRDesign jrdesign = Helper.getDesignerBean(this);
                jrdesign.setReportHome( Helper.getJInfonetHomeDir() );
                
                ConnectionDesc connectiondesc = new ConnectionDesc();
    
                // Name and URL are both the ODBC prefix plus the typed source; for a source typed
                // as MyDSN, both become jdbc:odbc:MyDSN.
                connectiondesc.strName     = 
                    new StringBuffer("jdbc:odbc:").append(useTemplate).toString();
                connectiondesc.strURL      = 
                    new StringBuffer("jdbc:odbc:").append(useTemplate).toString();
                connectiondesc.strUser     = "";
                connectiondesc.strPassword = null;
                connectiondesc.strDriver   = "";
                                
				String catPath = catFilePathTF.getText();

                // The catalog location is two separators, the browsed path, a separator and the
                // catalog name. With "/" as the separator, a path of VOL1/reports and a name of
                // Sales, this gives //VOL1/reports/Sales.
                jrdesign.createCatalog(
						new StringBuffer( File.separator )
						.append( File.separator )
						.append( catPath )
						.append( File.separator )
						.append( newObjName ).toString(), 
						newObjName,
						connectiondesc);

                // The designer reports through its status text, and any status that begins with
                // "Error" counts as a failure.
                if( !jrdesign.getStatus().startsWith( "Error"))  
                {
                    createSuccessfulFlag = true;
                }  
                else  
                {
                    createSuccessfulFlag = false;
                }
            }                  

            // On failure the just-created object is removed through its own namespace, so no entry
            // is left behind without catalog files. A vetoed delete or an SPI error is shown to
            // the user, and the object then remains.
            if( !createSuccessfulFlag )
            {
                AdminNamespace adminns = 
                    (AdminNamespace)catObjectEntry.getObjectType().getNamespace();
                try 
                {
                    adminns.delete(catObjectEntry);
                }
                catch( SnapinVetoException svex )
                {
                    printError(new Object[] { newObjName },
                        "catalogDeleteVetoMsg",
                        "catalogDeleteVetoTitle");
                }
                catch( SPIException spiex )
                {
                    NSPIExceptionMsgBox msgbox = new NSPIExceptionMsgBox(shell, spiex);
                    msgbox.setVisible(true);
                }
            }
        }  

		// These steps run whether creation succeeded or not, so the tree is refreshed and the
		// dialog closes after every Create press.
		shell.refreshCurrentTreeSelection();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dispose();
    }                                   

    //copies and renames template file from template directory
    private boolean templateCopy(String useTemplate, String newObjName) 
    {
        boolean retValue = true;
        String fileName       = null;        
        String newFileName    = null;
        
        String sep = FSNamespace.separator;        
        // The template directory is found under the application directory given by this system
        // property.
        String system = System.getProperties().getProperty("consoleone.app.dir");               
        
        // fall back to the current directory when the property is unset
        if( system == null )
        {
            system = "./";
        }
        
        // copyFrom is the template's own folder: app dir, Reporting, Template, then the template
        // name, joined with the local File.separator.
        StringBuffer copyFrom = 
            new StringBuffer(system)
            .append(File.separator)
            .append("Reporting")
            .append(File.separator)
            .append("Template")
            .append(File.separator)
            .append(useTemplate);        

        StringBuffer templateDirPath = 
            new StringBuffer(copyFrom)
            .append(sep);
                             
        // The target folder is two namespace separators, the browsed directory's full name, the
        // new catalog name and a closing separator.
        StringBuffer newObjDirPath = 
        	new StringBuffer(sep).append(sep)
        		  .append(dirOE.getFullName())
        		  .append(sep)
        		  .append(newObjName)
        		  .append(sep);

        // fileName is the name written in the target folder and newFileName is the name read from
        // the template folder, despite what the names suggest.
        fileName    = (new StringBuffer(newObjName).append(".cat")).toString();
        newFileName = (new StringBuffer(useTemplate).append(".cat")).toString();		  
        
        try 
        {                        

            // The loop runs twice, first for the .cat pair and then for the .fml pair. For
            // template T and catalog N, it copies T.cat to N.cat and then T.fml to N.fml.
            for(int i = 0; i < 2; i++)
            {
                // The input stream is opened outside the inner try, so a missing template file
                // throws before any output file is created.
                FileInputStream fileinputstream = 
                    new FileInputStream( 
                            (new StringBuffer(templateDirPath.toString())
                                    .append(newFileName))
                                    .toString());
        
                FileOutputStream fileoutputstream = null;
                try
                {
                    fileoutputstream = 
                        new FileOutputStream(
                                (new StringBuffer(newObjDirPath.toString())
                                        .append(fileName)).toString());
        
                    // The copy runs in chunks and writes the bytes each read returns until end of
                    // file.
                    byte abyte0[] = new byte[4096];
                    int i1;
                
                    while((i1 = fileinputstream.read(abyte0)) != -1) 
                    {
                       fileoutputstream.write(abyte0, 0, i1);
                    }
                }
                finally
                {
                    // Closing both streams in finally means an IOException during the copy still
                    // releases the files before the outer handler reports it.
                    fileinputstream.close();
                    if(fileoutputstream != null)
                    {
                        fileoutputstream.close();
                    }
                }
                
                // Switching to the .fml names only after the first pass means that a failure on
                // the .cat files stops the copy before the .fml files are read.
                if( i == 0 ) 
                {
                    fileName    = ( new StringBuffer(newObjName).append(".fml") ).toString();
                    newFileName = ( new StringBuffer(useTemplate).append(".fml") ).toString();
                }
            }

        } 
        catch( FileNotFoundException filenotfoundexception ) 
        {
            // The message arguments are the template file name and its folder, which MessageFormat
            // puts into the localized text.
            printError(new Object[] { newFileName, templateDirPath.toString() },
                "catalogNotFoundMsg",
                "catalogNotFoundTitle");
            retValue = false;
        } 
        catch( IOException ioexception ) 
        {
            printError(new Object[] { (new StringBuffer(templateDirPath.toString()).append(newFileName)).toString() },
                "catalogIOExcepMsg",
                "catalogIOExcepTitle");        
            retValue = false;
        }
        return retValue;
    }
    
    private void printError(Object[] args, String message, String title) 
    {
        // The message key is looked up and formatted with args, so the localized text has to
        // contain placeholders that match the number of arguments passed.
        MessageFormat messageformat = new MessageFormat(Catalog.getString(message));
        NMsgBox nmsgbox = new NMsgBox(shell.getShellFrame(), Catalog.getString(title), 
            messageformat.format(args), 3);
        nmsgbox.show();
    }
    
    private void fsBrowsePushed() 
    {
        // Only volumes and directories can be chosen as the place where catalog files are stored.
        String[]    filterArr = new String[] { "Volume", "Directory" };
        String      root = "";

        ObjectEntrySelector dialog = new ObjectEntrySelector(parentFrame,
            objEntry, root, filterArr);
        
        dialog.setSelectionMode(0);
        dialog.setFederationMode(1);
        dialog.show();

        ObjectEntry objentrys[] = dialog.getSelectedObjectEntries();
        
        // A null array means the selector was closed without a choice, so the earlier path,
        // namespace and button state are left as they were.
        if(objentrys != null)
        {
            // Only the first selected entry is used; its namespace is cast to FSNamespace, which
            // later provides the federation entry passed to Helper.createCatalog.
            dirOE = objentrys[0];
            
            fsns = ( FSNamespace )dirOE.getObjectType().getNamespace();
            catFilePathTF.setText(dirOE.getFullName());
            
            // dataSrcIndex defaults to 1, so the data source check passes for a predefined source
            // and only counts typed text for a user-defined one.
            int dataSrcIndex = 1;
            
            if( userDefined.isSelected() )
            {
            	dataSrcIndex = catFileDataSrcTF.getText().length();
            }

            if((catFileNameTF.getText().length() <= 0) || 
               (catFilePathTF.getText().length() <= 0) || 
               (dataSrcIndex  <= 0))
            { 
            	createButton.setEnabled(false);
            }
            else 
            {
            	createButton.setEnabled(true);
            }                                           
        }  
    }

	public boolean createAdditional() 
	{
	    return createAdditionalBox.isSelected();
	}

    public void keyPressed(KeyEvent keyevent) { }
	public void keyTyped(KeyEvent keyevent)   { }
    public void keyReleased(KeyEvent keyevent)
    {
        Object object = keyevent.getSource();
        // The same default of 1 as in fsBrowsePushed makes the source text matter only when the
        // user-defined button is selected.
        int dataSrcIndex = 1;

        // Only typing in the name or source fields triggers this check; the path field is
        // read-only and is updated by browsing instead.
        if((object == catFileNameTF) || (object == catFileDataSrcTF))
        {
            if( userDefined.isSelected() )
            {
            	dataSrcIndex = catFileDataSrcTF.getText().length();
            }

            if((catFileNameTF.getText().length() <= 0) || 
               (catFilePathTF.getText().length() <= 0) || 
               (dataSrcIndex == 0)) 
            {
            	createButton.setEnabled(false);
            }
            else 
            {
            	createButton.setEnabled(true);
            }
        }
    }
    public void paint(Graphics g)
    {
        // Focus is requested on the first paint only, when the dialog is visible and able to take
        // it; the flag stops later repaints from taking focus back to the name field.
        if( focusRequested == false )
        {
            focusRequested = true;
            catFileNameTF.requestFocus(); 
        }
        super.paint(g);
    }
}
