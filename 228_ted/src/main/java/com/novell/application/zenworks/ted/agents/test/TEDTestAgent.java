package com.novell.application.zenworks.ted.agents.test;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDDistributorAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReceiverAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDReplyAgent;
import com.novell.application.zenworks.ted.agents.TEDReplyAgentInfo;
import com.novell.application.zenworks.ted.agents.TEDUIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ted.util.UndefinedVariableException;
import com.novell.application.zenworks.ted.work.CacheAndForwardDistribution;
import com.novell.application.zenworks.ted.work.DistributionWorkOrder;
import com.novell.application.zenworks.ted.work.ReceiverAgentReply;
import com.novell.application.zenworks.ted.work.WorkOrderException;
import com.novell.application.zenworks.ted.work.WorkOrderInfo;
import com.novell.application.zenworks.ui.ServerVolumeOES;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.DigestException;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A sample agent that distributes a single chosen source file.  The source
 * file and the destination folder are entered on the agent's page; the
 * distribution is written with a header holding the destination path, and
 * the receiver copies the file contents to that path.
 */
public class TEDTestAgent implements TEDAgent, TEDReplyAgent, ActionListener, 
    KeyListener {

    private Shell shell;
    private PropertyBook propertyBook;
    private PageSnapin pageSnapin;
    private TEDDistribution distribution;
    private JPanel panel;
    private JTextField tf;
    private JTextField targetTF;
    private JButton button;
    private ObjectEntry fileOE;
    private File oldFile;
    private File newFile;
    private byte[] variables;
    private TEDReplyAgentInfo replyInfo;
    
    /**The header is something we add to the beginning of the distribution.
     * It contains the destination path that this file will be deployed to.
     */
    private final int HEADER_SIZE = 1000;
    
    /**This is the name of the digest file that we create next to the
     * distribution.
     */
    private static final String DIGEST_NAME = "TestAgentDigest.ted";

    /**Unexpected error 1*/
    private static final int UNEXPECTED_1 = 1;
    
    /**
     * Passes in several useful objects to this agent.
     */
    public boolean initAgent(TEDAgentInfo ti){

        if (ti instanceof TEDUIAgentInfo) {
            this.shell = ((TEDUIAgentInfo)ti).getShell();
            this.propertyBook = ((TEDUIAgentInfo)ti).getPropertyBook();
            this.pageSnapin = ((TEDUIAgentInfo)ti).getPageSnapin();
            NSObject nso = ((TEDUIAgentInfo)ti).getNSObject();
            this.distribution = new TEDDistribution(nso);
        }
        else if (ti instanceof TEDDistributorAgentInfo) {
            this.oldFile = ((TEDDistributorAgentInfo)ti).getOldFile();
            this.newFile = ((TEDDistributorAgentInfo)ti).getNewFile();
            ObjectEntry oe = ((TEDDistributorAgentInfo)ti).getObjectEntry();
            this.distribution = new TEDDistribution(oe);
        }
        else if (ti instanceof TEDReceiverAgentInfo) {

            //This file is where we will save the contents of the distribution
            this.newFile = ((TEDReceiverAgentInfo)ti).getFile();
            
            //List of variables that we can use in this agent
            this.variables = ((TEDReceiverAgentInfo)ti).getVariables();
        }
        else if(ti instanceof TEDReplyAgentInfo) {
                
            this.replyInfo = (TEDReplyAgentInfo)ti;
        }
        
        return true;
    }

    /** 
     * This returns the name of this agent
     */
    public String getDisplayName(){
        return new String("Test Agent");
    }

    /** 
     * Returns the agent's JPanel
     */
    public JComponent getComponent(){

        if (panel == null) {
            layoutControls();
        }

        enableControls();

        return panel;
    }

    /**
     * Populates the panel from the distribution's agent data.
     */
    public void readData() {

        System.out.println("TESTAgent received the data");

        try {

            //Read the agent data from the NDO
            Vector v = distribution.getAgentData();

            if (v != null) {

                //Read each item and pull out what we know about
                byte[] a = (byte[])v.elementAt(0);
                if (a != null) {
                    Object o = null;
                    String value = null;
                    String value2 = null;
                    String s = new String(a);

                    //Parse out the data that we know about here.
                    String[] parts = s.split(";", -1);
                    if (parts.length > 0) {
                        o = parts[0];
                        //AgentVersion ignored for our needs.
                    }
                    if (parts.length > 1) {
                        value = parts[1];
                    }
                    if (parts.length > 2) {
                        value2 = parts[2];
                    }
                    tf.setText(value);
                    targetTF.setText(value2);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        //Now that we know about the data we need to enable or disable the 
        //appropriate controls.
        enableControls();
    }

    /**
     * Makes sure the user has entered a target folder.
     */
    public boolean canSave() {

        //We show a message box if the check fails and return false
        if (targetTF.getText().length() == 0) {
            NMsgBox msgbox = new NMsgBox(panel, "Error", 
                                         "You must specify a target folder", 
                                         1);
            msgbox.show();
            return false;
        }
        return true;                                
    }

    /**
     * The save function.  Puts the user's data into the NDO into where the
     * agent data attribute in the NDS should be.
     */
    public boolean saveData() {

        try {
            StringBuffer sb = new StringBuffer();

            //This is my fake agent version number
            sb.append("001;");

            //This is the source file
            sb.append(tf.getText());
            sb.append(";");

            //Destination folder
            sb.append(targetTF.getText());

            Vector v = new Vector(1);
            v.addElement(sb.toString().getBytes());
            distribution.setAgentData(v);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * This function listens for the pressing of the user button.
     */
    public void actionPerformed(ActionEvent e){

        if (e.getSource() == button) {

            //Getting the distributor's server where the source file must be
            //located.
            ObjectEntry master = null;
            try {
                master = ((TEDHostNode)distribution.getDistributor()).getServer();
            }
            catch (SPIException spie) {
                spie.printStackTrace();
            }
            if (master == null) {

                NMsgBox msgbox = new NMsgBox(panel, "Configuration Error", 
                                             "Yo, define the zentedServer " + 
                                                         "attribute on your " + 
                                                         "Distributor!", 
                                             3);
                msgbox.show();
                return;
            }

            //Open the server volume browser.
            ServerVolumeOES svb = new ServerVolumeOES(shell, master);
            svb.show();

            //I only care to select the first entry as it is the only one 
            //that this agent knows about.
            ObjectEntry[] selectedOE = svb.getSelectedObjectEntries();
            if (selectedOE != null) {

                //Grab the selected entry
                fileOE = selectedOE[0];

                //Drop the leading name part and turn the next separator
                //into ":/" so the path reads volume:/path.
                String tmppath = fileOE.getFullName();
                int idx = tmppath.indexOf("/");
                if (idx != -1) {
                    tmppath = tmppath.substring(idx + 1, tmppath.length());
                    int jdx = tmppath.indexOf("/");
                    if (jdx != -1) {
                        tmppath = tmppath.substring(0, jdx) + ":/" + 
                                  tmppath.substring(jdx + 1, tmppath.length());
                    }
                }
                tf.setText(tmppath);
            }
        }
        //All actions by this agent mark the page as modified.
        propertyBook.setModified(true, pageSnapin);
    }

    /**
     * Builds the source file and destination folder controls.
     */
    private void layoutControls() {

        panel = new JPanel(new NVerticalFlowLayout(true, 10));

        //This is where we display the source file to distribute.
        JPanel source = new JPanel(new BorderLayout(2, 0));
        tf = new JTextField(20);
        tf.addKeyListener(this);
        source.add(new JLabel("Source file:"), BorderLayout.NORTH);
        source.add(tf, BorderLayout.CENTER);
        button = new JButton(uicommon.getImageIcon("folder.gif")){
            public Dimension getPreferredSize() {
                return new Dimension(20, 20);
            }
        };
        button.addActionListener(this);
        source.add(button, BorderLayout.EAST);
        panel.add(source, "Left");

        //This is where we display the destination folder.
        JPanel target = new JPanel(new BorderLayout(0, 2));
        target.add(new JLabel("Destination folder:"), BorderLayout.NORTH);
        targetTF = new JTextField(20);
        targetTF.addKeyListener(this);
        target.add(targetTF, BorderLayout.CENTER);
        panel.add(target, "Left");
    }

    /**
     * Uses a cache-and-forward work order with this agent's digest file.
     */
    public DistributionWorkOrder getWorkOrder(WorkOrderInfo woi, 
                                              ObjectEntry config) 
        throws WorkOrderException  {

        return new CacheAndForwardDistribution(woi, DIGEST_NAME);
    }

    /**
     * This is where you are gathering the distribution from the source 
     * location.  The Agent data is read from the NDO and the source file
     * is extracted from there.
     */
    public long gatherDistribution() throws AgentException {

        Object o = null;
        Vector v = null;
        try {
            v = distribution.getAgentData();
        }
        catch (SPIException spie) {

            //Tell the user about the exception and throw an AgentException
            throw new AgentException(false, spie, 
                                     "ERROR - reading AgentData from NDS.");
        }
        if (v == null || v.isEmpty()) {
            throw new AgentException(false, null, "Error - corrupt AgentData "
                                     + "read from NDS.");
        }
        byte[] a = (byte[])v.elementAt(0);
        String s = new String(a);
        String value = null;
        String value2 = null;

        //Parse out the data into the values on the panel.
        StringTokenizer st = new StringTokenizer(s, ";");
        if (st.hasMoreElements()) {
            o = st.nextElement();
            if (st.hasMoreElements()) {
                value = (String)st.nextElement();
                if (st.hasMoreElements()) {
                    value2 = (String)st.nextElement();

                    try {
                        
                        writeFile(new File(value), newFile, value2);
                    }
                    catch(DigestException de) {
                        de.printStackTrace();
                        throw new AgentException(false, null, 
                                                 "ERROR - creating the " + 
                                                 "digest file.");
                    }
                    catch(NoSuchAlgorithmException nsae) {
                        nsae.printStackTrace();
                        throw new AgentException(false, null, 
                                                 "ERROR - creating the " + 
                                                 "digest file.");
                    }
                    catch(FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                        throw new AgentException(false, null, 
                                                 "ERROR - creating the " +
                                                 "distribution.  (File Not " +
                                                 "Found Exception)");
                    }
                    catch(IOException ioe) {
                        ioe.printStackTrace();
                        throw new AgentException(false, null, "ERROR - " + 
                                                 "creating the " + 
                                                 "distribution.  (IO " + 
                                                 "Exception)");
                    }
                }
                else {
                    throw new AgentException(false, null, "Error - corrupt " +
                                             "AgentData read from NDS.");
                }
            }
            else {
                throw new AgentException(false, null, "Error - corrupt " + 
                                         "AgentData read from NDS.");
            }
        }
        else {
            throw new AgentException(false, null, "Error - corrupt AgentData "
                                     + "read from NDS.");
        }
        return newFile.length();
    }

    /**
     * Reads the destination path from the header of the distribution file
     * and copies the remaining contents to that path.
     */
    public void extractDistribution() throws AgentException {

        //What we will read the info from
        FileInputStream fex = null;

        //What we will write the info in order to extract it.
        FileOutputStream fox = null;
        byte buffer[] = new byte[64000];

        try {

            //This is our source file
            fex = new FileInputStream(newFile);
            //Create a 1000 block of bytes.  Read the first thousand bytes
            //in the file it should be our dest param.
            byte t[] = new byte[HEADER_SIZE];
            fex.read(t);
            String destParam = new String(t);

            //Now let's trim out all of the whitespace at the end in other
            //words at the end of the first 1000 bytes.
            destParam = destParam.trim();

            //Now let's insert the variables to get the final destination.
            if (variables != null) {
                destParam = TEDUtil.fixVariables(variables, destParam);
            }            

            //This is our destination file...  We need to get the folders
            //created.
            File newFIle = new File(destParam);
            File f2 = new File(newFIle.getParent());

            if (!f2.exists()) {
                f2.mkdirs();
            }

            //Now we may actually read the file and move it over to the place
            //that it needs to be.
            fox = new FileOutputStream(newFIle);

            for (int i = fex.read(buffer); i!=-1; i = fex.read(buffer)) {
    
                fox.write(buffer, 0, i);
            }

            //Close up both streams here.
            TEDUtil.close(fex);
            TEDUtil.close(fox);
        }
        catch(FileNotFoundException fnfe) {

            fnfe.printStackTrace();

            TEDUtil.close(fex);
            TEDUtil.close(fox);

            throw new AgentException(false, fnfe, "ERROR - the " +
                                     "distribution file was " +
                                     "not found.");
        }
        catch(IOException ioe) {

            ioe.printStackTrace();

            TEDUtil.close(fex);
            TEDUtil.close(fox);

            throw new AgentException(false, ioe, "ERROR - applying " + 
                                     "the distribution.  (IO " +
                                     "Exception)");
        }
        catch(UndefinedVariableException uve) {

            uve.printStackTrace();

            TEDUtil.close(fex);
            TEDUtil.close(fox);

            //A variable in the destination path is not defined here.
            throw new AgentException(false, uve, "ERROR - Undefined " +
                                     "variable: " + uve.getMessage());
        }
    }
   
    /**
     * Prints the reply and the reply information.
     */
    public void processReply(ReceiverAgentReply reply) {

        System.out.println(reply.toString());
        System.out.println(replyInfo.toString());
    }
    
    /**
     * Return reply information to ZENworks.
     */
    public ReceiverAgentReply getReply(WorkOrderInfo info) {
        
        try {
            return new ReceiverAgentReply(info, UNEXPECTED_1);
        }
        catch (Exception e) {
            throw new ZenError(UNEXPECTED_1, getClass());
        }
    }
    
    /**
     * A single one stop shop place to enable or disable controls.
     */
    private void enableControls() {
    }

    /**
     * Part of the Keylistener Interface used to enable the apply button.
     */
    public void keyPressed(KeyEvent e) {
        propertyBook.setModified(true, pageSnapin);
    }

    /**
     * Part of the keylistener interface.
     */
    public void keyReleased(KeyEvent e) {}

    /**
     * Part of the keylistener interface.
     */
    public void keyTyped(KeyEvent e) {}

    /**
     * Write the data from sourceFile into destFile.
     */
    private void writeFile(File sourceFile, 
                           File destFile, 
                           String destinationPath) 
        throws FileNotFoundException, IOException, NoSuchAlgorithmException, 
               DigestException {

        //This is our source file
        FileInputStream input = null;

        //This file goes into a digest
        DigestOutputStream output1 = null;

        //This file goes to a file outputstream
        FileOutputStream output2 = null;

        //This byte buffer is where we are reading the file into for now.          
        byte buffer[] = new byte[64000];

        //This is whether we are using a digest file or not.
        boolean usesDigest = true;
        
        //If this distribution object was already created we have to ask if we
        //are using a digest or not.
        if (distribution != null) {
            try {
                usesDigest = distribution.usesDigest();                
            }
            catch(SPIException spie) {
                //If the setting can't be read we just assume we have a digest.
                usesDigest = true;
            }
        }

        try {

            input = new FileInputStream(sourceFile);
            if (usesDigest) {

                output1 = new DigestOutputStream(new FileOutputStream(destFile), 
                                                 MessageDigest.getInstance("MD5"));
            }
            else {
                output2 = new FileOutputStream(destFile);
            }

            //Create a HEADER_SIZE size block of bytes.  Fill it with the 
            //destination path and write it out.  Then copy the source file
            //after it into the destination file.
            byte header[] = new byte[HEADER_SIZE];
            byte t[] = new StringBuffer().append(destinationPath).append(
                                File.separatorChar).append(sourceFile.getName()).
                         toString().getBytes();
            for (int x = 0; x < HEADER_SIZE; x++) {
                if (t.length > x)
                    header[x] = t[x];
                else
                    header[x] = 0;
            }
            if (usesDigest) {

                output1.write(header, 0, header.length);
                for (int i = input.read(buffer); i != -1; i = input.read(buffer)) {

                    output1.write(buffer, 0, i);
                }
                byte digest[] = output1.getMessageDigest().digest();
                FileOutputStream fos = null;
                try {

                    fos = new FileOutputStream(
                        new File(destFile.getParent(), DIGEST_NAME));
                    fos.write(digest);

                    TEDUtil.close(fos);
                }
                catch(Exception e) {

                    TEDUtil.close(fos);
                    throw new DigestException("Error writing digest.", e);
                }
            }
            else {

                output2.write(header, 0, header.length);
                for (int i = input.read(buffer); i != -1; i = input.read(buffer)) {

                    output2.write(buffer, 0, i);
                }
            }
        }
        finally {

            TEDUtil.close(input);
            if (usesDigest) {
                TEDUtil.close(output1);
            }
            else {
                TEDUtil.close(output2);
            }
        }
    }

}
