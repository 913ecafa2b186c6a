/*
 * Shows an install wizard panel where the user enters, or browses to, a dot-separated directory
 * context, then checks it and stores it on a license certificate. The constructor parses the
 * starting context into components ordered from the root down. Those components are the limit that
 * onNext checks the typed context against. The browse button and the Enter key open a Browser, and
 * the Browser calls qualify to ask which entries may be picked. The countryStr and localityStr
 * fields are shared: parseContext and qualify write them, and onNext reads them to reject contexts
 * made only of a country or ending in a locality.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.DiskPrompter;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.LoginPrompter;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NLSCertificateFormat;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.Qualifier;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class MLAContextUI 
    extends PropertyPanel
    implements ActionListener, Qualifier, KeyListener
{
    private static final boolean debug = false;

    private static final String FOLDER_GIF_IMAGE = "open24.gif";
    PropertiesMsgFile mf;
    ResponseFile rf;

    JTextField contextTF;
    JLabel label;

    ZipImage zipimg;
    Image image;
    Browser browser;
    JButton browserButton;

    DescriptionPanel descriptionBox;
    MultiLineLabel descriptionLabel;

    /**
     * Components of the context given at construction, root first; onNext accepts only a context
     * that matches this list from the root down and is no longer than it.
     */
    Vector origContextV;

    boolean setUALContext;
    boolean haveUAL;

    FCLLicense fclLic;
    /**
     * Country and locality values last seen, filled in by parseContext or by qualify while
     * browsing; onNext compares bare component names against them.
     */
    String countryStr;
    String savedContext;
    String localityStr;

    /**
     * Static, so a single guard is shared by every instance; it blocks a second browse from the
     * button while one is still running.
     */
    static boolean displayedBrowser = false;
    
    public MLAContextUI(String title, String helpPage, String savedContext, FCLLicense fclLic,
                        boolean setUALContext, boolean haveUAL)
    {
        super(title, "MLAContextUI.html", helpPage);

        this.fclLic = fclLic;
        this.setUALContext = setUALContext;
        this.haveUAL = haveUAL;        
        rf = Driver.getInstance().getResponseFile();
        mf = Driver.getInstance().getMsgFile();      

        countryStr = null;
        this.savedContext = savedContext;
        localityStr = null;
        // savedContext must not be null here, because parseContext calls startsWith on it.
        origContextV = parseContext(savedContext);

        System.out.println("origContextV size = " + origContextV.size());
        for (int i = 0; i < origContextV.size(); i++) {
            System.out.println(origContextV.elementAt(i));
        }

        label = new JLabel(mf.getMessage("MLAContextUI.Label"));
        label.setFont(font);

        contextTF = new JTextField(255);
        contextTF.setFont(font);
        contextTF.setText(savedContext);

        zipimg = new ZipImage();
        image = zipimg.getImage(FOLDER_GIF_IMAGE);
        browserButton = new JButton(new ImageIcon(image));
        browserButton.addActionListener(this);
        browserButton.addKeyListener(this);

        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(font);
        
        // setUALContext takes precedence over haveUAL when both are true; the plain description is
        // used only when neither is set.
        if (setUALContext == true) {
            descriptionLabel.setText(mf.getMessage("MLAContextUI.UALConnDescription"));
        } else if (haveUAL == true) {
            descriptionLabel.setText(mf.getMessage("MLAContextUI.UALServerDescription"));
        } else {
            descriptionLabel.setText(mf.getMessage("MLAContextUI.Description"));
        }

        descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description", "Description"));

        // The names passed to add below must match the names used in these constraint strings, for
        // example DescText in the description box layout.
        setLayout(new XmFormLayout(mf.getMessage("MLAContextUI.LayoutConstraints")));           
        descriptionBox.setLayout(new XmFormLayout(
          "DescText.top=form.top+1," +
          "DescText.left=form.left+1," +
          "DescText.right=form.right-1," +
          "DescText.bottom=form.bottom-1"));                         
        add("Label", label);             
        add("TextEdit", contextTF);
        add("BrowserButton", browserButton);
        add("DescriptionBox", descriptionBox);                  
        descriptionBox.add("DescText", descriptionLabel);            
    }

    public void actionPerformed(ActionEvent evt)
    {
        if ((evt.getSource() == browserButton) && 
            (displayedBrowser == false)) {
            displayedBrowser = true;
            clickedBrowseButton();
            displayedBrowser = false;
        }
    }

    public boolean checkCertificateProductName(NLSCertificateFormat nlscf)
    {
        String productName = nlscf.getProductName();
        if (productName.startsWith("NetWare 6 User")) {
            return true;
        } else if (productName.startsWith("NetWare 6 Server")) {
            if (nlscf.getinstalledUnits() == -1) {
                return true;
            }
        }
        return false;
    }
    
    private void clickedBrowseButton()
    {
        String treename = contextTF.getText();

        WizardFrame frame = Driver.getInstance().getDriverUI();
        // The Browser starts from the text currently in the field and calls back into this
        // object's qualify method for each entry.
        FileLocation location =
          new FileLocation(treename, new LoginPrompter(frame), new DiskPrompter(frame), this);

        // The wait cursor covers the whole browse call, which returns only once the user closes
        // the browser.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        browser = new Browser(location, frame,
                              mf.getMessage("MLAContextUI.Label"));          
        browser.browse();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));        

        // 2 = cancel pressed
        if (browser.returnButtonPressed() == 2)
            return;

        String path = location.getPath();            
        if (path == null)
            return;
        if (path.startsWith("netware://Trees")) {
            String tempPath;
            tempPath = path.substring(16,path.length());  // strip out "netware://Trees/"
            path = tempPath.substring((tempPath.indexOf("/") + 1),tempPath.length()); // strip out to "/"
        }
        
        contextTF.setText(path);
    }

    public String getQualifierDescription(String type)
    {
        return null;
    }

    public void keyPressed(KeyEvent e)
    {
        // Enter on the browse button opens the browser directly, without going through the
        // displayedBrowser guard.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            clickedBrowseButton();
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public boolean onNext()
    {
        Vector newContextV = new Vector();
        String savedContext = null;

        savedContext = contextTF.getText();
        // An empty field is rejected and the field goes back to the saved context. Returning false
        // keeps the wizard on this panel.
        if ((savedContext == null) || (savedContext.equals(""))) {
            MessageBox noContext = new MessageBox(null,
                                                  mf.getMessage("MLAContextUI.InvalidContextTitle"),
                                                  mf.getMessage("MLAContextUI.NoContext"));
            contextTF.setText(this.savedContext);
            return false;
        }
        
        // parseContext also overwrites countryStr and localityStr from the typed text. So later
        // checks see values from the new context, where it names them.
        newContextV = parseContext(contextTF.getText());

        // check context for C= only
        String ctxOnly = (String)newContextV.elementAt(0);
        // Element 0 is the root-most component, so a list of size one that is a country, like
        // "C=US", means no organization was given.
        if ((newContextV.size() == 1) &&
            ((ctxOnly.startsWith("C=")) ||
             ((countryStr != null) && (countryStr.equalsIgnoreCase(ctxOnly))))) {
            MessageBox countryContext = new MessageBox(null,
                                        mf.getMessage("MLAContextUI.InvalidContextTitle"),
                                        mf.getMessage("MLAContextUI.InvalidCountryContext"));
            contextTF.setText(this.savedContext);
            return false;
        }

        // check context for L= only
        String ctxLast = (String)newContextV.elementAt(newContextV.size() - 1);
        // The last element is the leaf-most component, the one typed first. Example: "L=x.O=b"
        // parses to [O=b, L=x], so it is rejected.
        if ( (ctxLast.startsWith("L=")) || 
             ((localityStr != null) && (localityStr.equalsIgnoreCase(ctxLast))) ) {
            MessageBox localityContext = new MessageBox(null,
                                        mf.getMessage("MLAContextUI.InvalidContextTitle"),
                                        mf.getMessage("MLAContextUI.InvalidLocalityContext"));
            contextTF.setText(this.savedContext);
            return false;
        }

        // the new context may not be deeper than the original one
        if (newContextV.size() > origContextV.size()) {
            MessageBox newContext = new MessageBox(null,
                                                   mf.getMessage("MLAContextUI.InvalidContextTitle"),
                                                   mf.getMessage("MLAContextUI.ContextTooLowInTree"));
            return false;
        }

        // Because the length check above passed, origContextV has an element at every index used
        // here. The new context must equal a root-down prefix of the original, so an ancestor
        // container or the same one is accepted.
        for (int i = 0; i < newContextV.size(); i++) {
            System.out.println("orig = " + origContextV.elementAt(i));
            System.out.println("new = " + newContextV.elementAt(i));

            String nnew = (String)newContextV.elementAt(i);
            String orig = (String)origContextV.elementAt(i);

            if (nnew.indexOf("=") != -1) {
                // look for rdn prefixes
                if (nnew.equalsIgnoreCase(orig) == false) { 
                    MessageBox newContext = new MessageBox(null,
                                                           mf.getMessage("MLAContextUI.InvalidContextTitle"),
                                                           mf.getMessage("MLAContextUI.InvalidContextText"));
                    return false;
                }
            } else {
                // we need to strip off any possible rdn prefixes
                int tempIndx = orig.indexOf("="); // we will modify orig, so want to keep a tempIndx
                // Example: original "OU=a" and typed bare "a" are compared as "a" against "a" and
                // match; typed "OU=a" is compared whole against "OU=a", ignoring case.
                if (tempIndx != -1) { // there was an rdn prefix in orig
                    orig = orig.substring((tempIndx + 1), orig.length()); // strip up to and including '='
                }
                if (orig.equalsIgnoreCase(nnew) == false) { 
                    MessageBox newContext = new MessageBox(null,
                                                           mf.getMessage("MLAContextUI.InvalidContextTitle"),
                                                           mf.getMessage("MLAContextUI.InvalidContextText"));
                    return false;
                }
            }
        }
                
        Vector certificateList = fclLic.getCertificates();

        int foundCerts = 0;
        // Only one or two certificates are handled. Any other count, counted as zero when the list
        // is null, is just logged, and the method still returns true without setting a context.
        if ( (certificateList == null) || 
             ((certificateList.size() != 2) && (certificateList.size() != 1)) ) {
            if (certificateList == null) {
                foundCerts = 0;
            } else {
                foundCerts = certificateList.size();
            }
            Object[] args = { new Integer(foundCerts) };
            Driver.getInstance().getLogFile().writeLogFile(this, 1, 1,
                3, mf.getMessage("MLAContextUI.TooManyCertsError", args));
        } else {
            // The first certificate whose product name passes checkCertificateProductName gets the
            // context; the second is tried only if the first fails and there are two.
            NLSCertificateFormat nlscf = (NLSCertificateFormat)certificateList.elementAt(0);
            if (checkCertificateProductName(nlscf)) {
                nlscf.setContext(contextTF.getText());
            } else {
                // try the next one if we have one
                if (certificateList.size() == 2) {
                    nlscf = (NLSCertificateFormat)certificateList.elementAt(1);
                    if (checkCertificateProductName(nlscf)) {
                        nlscf.setContext(contextTF.getText());
                    } // else we don't have an FCL/UAL certificate that we recognize.
                }
            }
        }

        return true;
    }

    /**
     * Splits a context on "." into its components and returns them reversed, so the root comes
     * first. Example: ".CN=x.OU=a.O=b" becomes [O=b, OU=a, CN=x]. Empty components stay in the
     * list.
     */
    public Vector parseContext(String orig)
    {
        String tStr;
        Vector rDNs = new Vector();
        Vector temp = new Vector();
        int i;

        // A single leading dot marks the context as starting from the root; it is dropped so the
        // first component is not empty.
        if (orig.startsWith(".") == true) {
            orig = orig.substring(1, orig.length());
        }

        tStr = orig;
        int indx = tStr.indexOf(".");
        while (indx != -1) {
            temp.addElement(tStr.substring(0, indx));
            String add = (String)temp.lastElement();
            // The locality is recorded only for components split off inside the loop, that is, for
            // every component but the last one in the string.
            if (add.startsWith("L=") == true) {
                localityStr = add.substring(2, add.length());
            }
            tStr = tStr.substring((indx + 1), tStr.length());
            indx = tStr.indexOf(".");
        }

        temp.addElement(tStr);

        // The country is checked only on the last, root-most component, where a country sits in
        // the string.
        if (tStr.startsWith("C=") == true) {
            countryStr = tStr.substring(2, tStr.length()); 
        }

        int lSize = temp.size();

        // fill vector in reverse order, because the parsed parts are reversed
        for (i = lSize; i > 0; i--) {
            rDNs.addElement(temp.elementAt(i - 1)); 
        }

        return rDNs;
    }

    /**
     * Tells the Browser whether an entry is acceptable. It accepts the two fixed network and
     * directory roots, the tree named under NWI:NDS in the response file, and any Organization,
     * Organizational Unit, Locality or Country entry. It returns false for all other types and for
     * other trees.
     */
    public boolean qualify(Browsable parent, String value)
        throws InstallException
    {
        String type = parent.getType(value);
        String treestr;

        if (value.equalsIgnoreCase("Novell Network") ||
            value.equalsIgnoreCase("Novell Directory Services")) {
            return true;
        }
 
        if (type.equalsIgnoreCase("Tree")) {
            treestr = rf.getString("NWI:NDS","Tree Name");
            if (value.equalsIgnoreCase(treestr)) {
                return true;
            }
        }

        // These record the country and locality names seen while browsing. onNext can then reject
        // a bare name such as "US" as well as a prefixed "C=US".
        if (type.equalsIgnoreCase("Country") == true) {
            countryStr = value;
        }

        if (type.equalsIgnoreCase("Locality") == true) {
            localityStr = value;
        }

        if ((type.equalsIgnoreCase("Organization") ||
             type.equalsIgnoreCase("Organizational Unit") ||
             type.equalsIgnoreCase("Locality") ||
             type.equalsIgnoreCase("Country"))) {
            return true;
        }

        return false;
    }
}
