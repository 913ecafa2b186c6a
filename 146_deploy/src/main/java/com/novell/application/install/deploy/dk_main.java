package com.novell.application.install.deploy;

import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The Deployment Manager's main window. It reads the deployment options from Deployment.in in
 * its source directory and shows the Welcome page, the license (when DM_lic.txt is found) and
 * the Launch page with the tree of options. Next on a leaf option starts it: an executable file
 * is run, an NIS Install starts the install with the option's profile and response file.
 */
public class dk_main extends JFrame implements ActionListener
{
    public static ImageIcon folderIcon = loadIcon(ProductInformation.DEFAULT_FOLDER_ICON_NAME);
    public static ImageIcon exeIcon = loadIcon(ProductInformation.DEFAULT_EXE_ICON_PATH);
    public static ImageIcon docIcon = loadIcon(ProductInformation.DEFAULT_HTML_ICON_PATH);
    public static ImageIcon nisIcon = loadIcon(ProductInformation.DEFAULT_NIS_ICON_PATH);

    private static dk_main currentInstance;

    private String sourceDir;
    private PropertiesMsgFile mf = new PropertiesMsgFile("DeployMsg");
    private PropertiesMsgFile nimf = new PropertiesMsgFile("NIMsg");

    private JButton backButton;
    private JButton nextButton;
    private JButton webLinkButton;
    private JButton exitButton;

    private JPanel pages = new JPanel(new CardLayout());
    private Vector pageNames = new Vector();
    private int page;

    private TreeInformation treeInformation;
    private Launch launch;

    public static dk_main getCurrentInstance()
    {
        return currentInstance;
    }

    private static ImageIcon loadIcon(String name)
    {
        URL url = dk_main.class.getResource(name);
        return url == null ? new ImageIcon() : new ImageIcon(url);
    }

    /**
     * @param _sourceDir the directory holding Deployment.in and the license, help, data and
     *                   Web_Look folders
     */
    public dk_main(String _sourceDir)
    {
        currentInstance = this;
        sourceDir = _sourceDir;
        setTitle(mf.getMessage("DK.Title"));

        ResponseFile rf = new ResponseFile(sourceDir + File.separator + TreeInformation.DEFAULT_INPUT_FILE);
        try
        {
            rf.initialize(false, true);
        }
        catch (Exception e)
        {
            System.out.println("dk_main: cannot read " + TreeInformation.DEFAULT_INPUT_FILE + ": " + e);
        }

        backButton = makeButton(nimf.getMessage("FeButton.Back"));
        nextButton = makeButton(nimf.getMessage("FeButton.Next"));
        webLinkButton = makeButton(mf.getMessage("DK.WebLink"));
        exitButton = makeButton(nimf.getMessage("FeButton.Close"));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(webLinkButton);
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(exitButton);

        addPage("welcome", new Welcome());
        LicenseAgreement license = new LicenseAgreement();
        if (license.okToRegisterPanel())
            addPage("license", license);

        // The Launch page: the tree ("nav") and its description ("desc") on the left, the
        // page showing HTML files on the right.
        treeInformation = new TreeInformation(rf);
        JPanel launchPanel = new JPanel(new XmFormLayout(
            "nav.top=form.top+5,nav.left=form.left+4,nav.right=form.right/3,nav.bottom=form.bottom*2/3,"
            + "desc.top=nav.bottom+4,desc.left=form.left+4,desc.right=nav.right,desc.bottom=form.bottom-4,"
            + "page.top=form.top,page.left=nav.right+4,page.right=form.right,page.bottom=form.bottom"));
        launch = new Launch(treeInformation, launchPanel);
        launchPanel.add("page", launch);
        addPage("launch", launchPanel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pages, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });
        setSize(640, 480);
        showPage(0);
    }

    private JButton makeButton(String label)
    {
        JButton b = new JButton(label);
        b.addActionListener(this);
        return b;
    }

    private void addPage(String name, JPanel panel)
    {
        pageNames.addElement(name);
        pages.add(name, panel);
    }

    private void showPage(int index)
    {
        page = index;
        ((CardLayout)pages.getLayout()).show(pages, (String)pageNames.elementAt(index));
        boolean onLaunch = isLaunchPage();
        setBackVisible(index > 0);
        setNextVisible(true);
        setNextEnabled(!onLaunch || launch.getSelectedObject() != null);
        setWebLinkEnabled(onLaunch && launch.getSelectedObject() != null
            && launch.getSelectedObject().getWebLink() != null);
        webLinkButton.setVisible(onLaunch);
        if (onLaunch)
            launch.findSelectedNode();
    }

    private boolean isLaunchPage()
    {
        return page == pageNames.size() - 1;
    }

    public int getPageIndex()
    {
        return page;
    }

    public Launch getLaunch()
    {
        return launch;
    }

    public TreeInformation getTreeInformation()
    {
        return treeInformation;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == nextButton)
            onNext();
        else if (source == backButton && page > 0)
            showPage(page - 1);
        else if (source == webLinkButton)
            launch.startBrowser();
        else if (source == exitButton)
            dispose();
    }

    /** Goes to the next page; on the Launch page, starts the selected option. */
    public void onNext()
    {
        if (!isLaunchPage())
        {
            showPage(page + 1);
            return;
        }
        TreeInformationInterface selected = launch.getSelectedObject();
        if (selected == null)
            return;
        if (selected.getType().equalsIgnoreCase(ProductInformation.HTML))
            launch.showFile(selected.getFileName());
        else
            start(selected);
    }

    /**
     * Runs an executable option, or starts the install of an NIS Install option with its
     * profile (/DBPATH) and input response file (/TEMPLATE).
     * @return the started process, or null when it cannot be started
     */
    public Process start(TreeInformationInterface option)
    {
        Vector cmd = new Vector();
        if (option.getType().equalsIgnoreCase(ProductInformation.EXE))
        {
            cmd.addElement(locateNIFile(option.getFileName(), "data").equals("")
                ? option.getFileName() : locateNIFile(option.getFileName(), "data"));
        }
        else
        {
            cmd.addElement(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
            cmd.addElement("-cp");
            cmd.addElement(System.getProperty("java.class.path"));
            cmd.addElement("com.novell.application.install.Setup");
            if (option.getProfile() != null)
                cmd.addElement("/DBPATH=" + option.getProfile());
            if (option.getInputRspFileName() != null)
                cmd.addElement("/TEMPLATE=" + locateRspFile(option.getInputRspFileName()));
        }
        try
        {
            ProcessBuilder pb = new ProcessBuilder(cmd);
            pb.directory(new File(sourceDir));
            pb.inheritIO();
            return pb.start();
        }
        catch (Exception e)
        {
            System.out.println("dk_main: cannot start " + cmd + ": " + e);
            return null;
        }
    }

    private String locateRspFile(String name)
    {
        String path = locateNIFile(name, "data");
        return path.equals("") ? name : path;
    }

    /**
     * Looks for a file in the language folder of dir, in dir and in the source directory.
     * A name holding ':' is taken as given.
     * @return the path, or "" when the file is not found
     */
    public String locateNIFile(String name, String dir)
    {
        if (name == null)
            return "";
        if (name.indexOf(':') != -1)
            return name;
        String[] candidates = {
            sourceDir + File.separator + dir + File.separator + Locale.getDefault().getLanguage() + File.separator + name,
            sourceDir + File.separator + dir + File.separator + name,
            sourceDir + File.separator + name };
        for (int i = 0; i < candidates.length; i++)
        {
            if (new File(candidates[i]).isFile())
                return candidates[i];
        }
        return "";
    }

    public void setNextVisible(boolean b)
    {
        nextButton.setVisible(b);
    }

    public void setBackVisible(boolean b)
    {
        backButton.setVisible(b);
    }

    public void setNextEnabled(boolean b)
    {
        nextButton.setEnabled(b);
    }

    public void setWebLinkEnabled(boolean b)
    {
        webLinkButton.setEnabled(b);
    }

    public void setNextFocus()
    {
        nextButton.requestFocus();
    }

    /** Opens the Deployment Manager on the given source directory (default: the current one). */
    public static void main(String[] args)
    {
        final String dir = args.length > 0 ? args[0] : System.getProperty("user.dir");
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                new dk_main(dir).setVisible(true);
            }
        });
    }
}
