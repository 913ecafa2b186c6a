package com.novell.application.installwizard;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Message boxes, address checks and images shared by the wizard's pages.
 */
public class util
{
    /** Shows an error message with the title "Error". */
    public static void displayError(Component parent, String msg)
    {
        JOptionPane.showMessageDialog(parent, msg, Res.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
    }

    /** Shows an information message under the given title. */
    public static void displayInfo(Component parent, String title, String msg)
    {
        JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows a warning with OK and Cancel; true when OK is pressed. */
    public static boolean displayWarning(Component parent, String msg)
    {
        return JOptionPane.showConfirmDialog(parent, msg, Res.getString("WARNING"),
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;
    }

    /** True for a dotted IPv4 address: four numbers from 0 to 255. */
    public static boolean isIPAddress(String address)
    {
        if (address == null)
            return false;
        StringTokenizer st = new StringTokenizer(address, ".", true);
        int parts = 0;
        boolean expectNumber = true;
        while (st.hasMoreTokens()) {
            String t = st.nextToken();
            if (expectNumber) {
                if (t.equals(".") || t.length() > 3)
                    return false;
                for (int i = 0; i < t.length(); i++)
                    if (!Character.isDigit(t.charAt(i)))
                        return false;
                if (Integer.parseInt(t) > 255)
                    return false;
                parts++;
            } else if (!t.equals(".")) {
                return false;
            }
            expectNumber = !expectNumber;
        }
        return parts == 4 && !expectNumber;
    }

    /**
     * Loads images/&lt;name&gt;.gif of the server-management common images through the parent's
     * class; null, after logging, when it is missing.
     */
    public static ImageIcon getImageIcon(Object parent, String name)
    {
        String path = "/com/novell/application/servman/admin/ssp/classes/common/images/" + name + ".gif";
        URL url = parent.getClass().getResource(path);
        if (url == null) {
            System.err.println("Could not load image " + path);
            return null;
        }
        Image image = Toolkit.getDefaultToolkit().getImage(url);
        return new ImageIcon(image);
    }

    /**
     * Writes the summary log: the results header, then the errors of every server that has any.
     */
    public static void createSummaryFile(String responseFile, Hashtable errorTable) throws IOException
    {
        BufferedWriter os = SummaryPage.createSummaryFile(responseFile, null);
        if (os == null)
            throw new IOException(ZFSInstallWizard.getInstance().getSummaryLog().getPath());
        try {
            if (errorTable != null) {
                for (Enumeration e = errorTable.keys(); e.hasMoreElements(); ) {
                    Object name = e.nextElement();
                    SummaryPage.ServerResults s = (SummaryPage.ServerResults)errorTable.get(name);
                    if (s.hasError) {
                        os.write(name.toString());
                        os.newLine();
                        s.outputResults(os);
                        os.newLine();
                    }
                }
            }
        } finally {
            os.close();
        }
    }
}
