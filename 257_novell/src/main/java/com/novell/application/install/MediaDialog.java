/*
 * Asks the user for the location of installation media and checks it before closing. The
 * constructor picks a default path, stores it in the Browsable, builds the form, suspends the
 * driver's status thread and shows the modal dialog. Showing blocks until disposal, after which
 * the constructor resumes that thread. OK disables the controls and runs the media check in run on
 * a new thread: success disposes the dialog, failure re-enables the controls, shows an error and
 * keeps the dialog open. Browse hands path choice to a Browser, and Cancel or closing the window
 * sets the canceled flag read by getCancel.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctButton;
import com.shafir.jct.JctDialog;
import com.shafir.jct.JctLabelArea;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * This class prompts the user for media. */
public class MediaDialog extends JctDialog implements ActionListener,
        WindowListener, FocusListener, Runnable
{

    /**
     * Fixed dialog size, applied before showing so the centering in setVisible uses it.
     */
    private static final int WIDTH = 380;

    private static final int HEIGHT = 220;

    private static final String FOLDER_GIF_FILE = "open24.gif";

    private static final int MAX_PATH_SIZE = 255;

    public static final String ICN_EXC = "exclamation.gif";

    boolean canceled = false;

    Browsable mediaInfo;

    PropertiesMsgFile mf;

    Frame frame;

    TextField pathEdit;

    Button okayButton;

    Button cancelButton;

    JctButton browserButton;

    Thread dialogThread;

    /**
     * Cleared by the first button action or the first focus gain, so focusGained moves focus to OK
     * at most once.
     */
    boolean firstEvent = true;

    InstallStatus statusBar;

    Thread statusThread;

    /**
     * True when a status thread was suspended here; the constructor resumes it after the dialog
     * closes, and run suspends it again after an error message.
     */
    boolean threadSuspended = false;

    public MediaDialog(String installMessage, Frame parent, Browsable info)
    {
        super(parent, installMessage, true);
        setModal(true);
        mediaInfo = info;
        frame = parent;

        mf = new PropertiesMsgFile();
        ZipImage zi = new ZipImage();

        Toolkit.getDefaultToolkit().beep();
        this.setLayout(new XmFormLayout(mf.getMessage("MediaDialog.layoutConstraints")));

        String defaultPath;
        String volumeName = mediaInfo.getMediaVolumeName();
        Image image;

        // The default path depends on the volume name and the OS type. With no volume name, type 1
        // uses the message-file CD name plus a colon and other types use A:. With a volume name,
        // type 1 gives that name plus a colon (VOL1 becomes VOL1:) and other types use E:.
        if (volumeName == null || volumeName.equals(""))
        {
            // If volume name is not specified, we assume it is installing from
            // a drive
            if (Util.getOStype() == 1)
            {
                volumeName = mf.getMessage("MediaDialog.defaultCDName");
                defaultPath = (new StringBuffer(volumeName)).append(":")
                        .toString();
            }
            else
            {
                defaultPath = "A:";
            }
        }
        else
        {
            // If volume name is specified, then is is a CDROM mount
            if (Util.getOStype() == 1)
            {
                defaultPath = (new StringBuffer(volumeName)).append(":")
                        .toString();
            }
            else
            {
                defaultPath = "E:";
            }
        }

        // The default goes into the Browsable up front, so checkMedia sees it even if the field is
        // never edited.
        mediaInfo.setPath(defaultPath);
        image = zi.getImage(ICN_EXC);
        FeImagePanel panel = new FeImagePanel(image);
        panel.setWidth(image.getWidth(null));
        panel.setHeight(image.getHeight(null));
        this.add("Icon", panel);

        // The media description is substituted into the title message.
        String titleMessage = mf.getMessage("MediaDialog.titleMessage",
                new Object[] { mediaInfo.getMediaDescription() });

        JctLabelArea title = new JctLabelArea(titleMessage);
        title.setFont(getDefaultFont());
        title.setMinRows(1);
        this.add("Title", title);

        Label textLabel = new Label(mf.getMessage("MediaDialog.promptText"));
        textLabel.setFont(getDefaultFont());
        this.add("TextLabel", textLabel);

        pathEdit = new TextField();
        pathEdit.setEditable(true);
        pathEdit.setText(defaultPath);
        pathEdit.addFocusListener(this);
        this.add("TextEdit", pathEdit);

        ZipImage zimage = new ZipImage();
        image = zimage.getImage(FOLDER_GIF_FILE);
        browserButton = new JctButton("", image, new Dimension(38, 28),
                null, 1);
        browserButton.addActionListener(this);
        this.add("BrowserButton", browserButton);

        okayButton = new FeButton(mf.getMessage("FeButton.Ok"));
        okayButton.addActionListener(this);
        this.add("OkayButton", okayButton);
        okayButton.requestFocus();

        cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
        cancelButton.addActionListener(this);
        this.add("CancelButton", cancelButton);
        this.addWindowListener(this);

        // Set all backgrounds to match.
        this.setBackground(SystemColor.control);
        this.setFont(getDefaultFont());

        // To keep me center the dialog I am calling the resize and setVisible
        // here.
        this.setSize(WIDTH, HEIGHT);

        // Get the parent status thread. If there is a thread, get that and
        // suspend it.
        Driver driver = Driver.getInstance();
        if (driver != null)
        {
            // The status thread is suspended while the dialog is up and resumed once the modal
            // setVisible returns.
            statusBar = driver.beGetStatus();
        }
        if (statusBar != null)
        {
            statusThread = ((InstallStatus) statusBar).getStatusThread();

            if (statusThread != null)
            {
                statusThread.suspend();
                threadSuspended = true;
            }
        }

        // Blocks until dispose, which comes either from a successful check in run or from Cancel
        // or window closing.
        this.setVisible(true);

        // Now lets resume the stopped thread.
        if (threadSuspended)
        {
            statusThread.resume();
            // Repaints after resuming so the status display is redrawn.
            statusBar.repaint();
        }
    }

    /**
     * Driver font when a driver instance exists, otherwise a 10-point plain Dialog font.
     */
    private Font getDefaultFont()
    {
        Font font = null;
        Driver driver = Driver.getInstance();
        if (driver != null)
        {
            font = driver.getFont();
        }
        else // create some font.
        {
            font = new Font("Dialog", Font.PLAIN, 10);
        }
        return font;
    }

    /**
     * Centers on the screen from the current bounds; with a 1024x768 screen and the 380x220 size,
     * the location is (322, 274).
     */
    public void setVisible(boolean b)
    {
        if (b)
        {
            Rectangle frame = this.getBounds();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            this
                    .setLocation(((d.width - frame.width) / 2),
                            ((d.height - frame.height) / 2));
        }
        super.setVisible(b);
    }

    /**
     * Runs on the thread started by OK. An InstallException from validateAuthentication or
     * checkMedia leaves found false, so it is reported like missing media. The controls and cursor
     * are restored whatever the outcome.
     */
    public void run()
    {
        boolean found = false;

        try
        {
            mediaInfo.validateAuthentication(false);
            found = mediaInfo.checkMedia();
        }
        catch (InstallException caught)
        {}

        okayButton.setEnabled(true);
        cancelButton.setEnabled(true);
        browserButton.setEnabled(true);
        pathEdit.setEnabled(true);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // On failure the dialog stays open: an error box whose text depends on the OS type is
        // shown over a new frame centered on screen, the status thread is suspended again if it
        // had been, and focus returns to OK for another try.
        if (!found)
        {
            String title = mf.getMessage("MediaDialog.diskNotFound");
            String msg;
            if (Util.getOStype() == 1)
            {
                msg = mf.getMessage("MediaDialog.invalidPathNW");
            }
            else
            {
                msg = mf.getMessage("MediaDialog.invalidPath");
            }
            Frame frame = new Frame();
            Rectangle frameBounds = frame.getBounds();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            frame.setLocation(((d.width - frameBounds.width) / 2),
                    ((d.height - frameBounds.height) / 2));

            new MessageBox(frame, title, msg, 3, 0);

            // Since the MessageDialog has been run from a different
            // thread we need to stop the parent status thread once
            // again.
            if (threadSuspended)
            {
                statusThread.suspend();
            }

            this.toFront();
            okayButton.requestFocus();
            return;
        }
        else
        {
            // Disposing ends the constructor's blocking setVisible with canceled still false.
            this.dispose();
        }
    }

    // Handles the OK, Cancel and browse buttons of this dialog.
    public void actionPerformed(ActionEvent evt)
    {
        if (firstEvent)
            firstEvent = false;

        // The path field is copied into the Browsable first; disabling every control keeps the
        // user from starting a second check or cancelling while the worker thread runs.
        if (evt.getSource() == okayButton)
        {
            setPath();

            // Call verify path using a new thread and disable the buttons
            // till the process is completed.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            okayButton.setEnabled(false);
            cancelButton.setEnabled(false);
            browserButton.setEnabled(false);
            pathEdit.setEnabled(false);
            new Thread(this).start();

            return;
        }

        if (evt.getSource() == cancelButton)
        {
            canceled = true;
            this.dispose();
            return;
        }

        // Browse first syncs the typed path so the browser starts from it, then shows whatever
        // path the Browsable holds afterwards, with null shown as empty.
        if (evt.getSource() == browserButton)
        {
            setPath();
            String title = mf.getMessage("MediaDialog.diskRequired");
            new Browser(mediaInfo, frame, title).browse();

            String path = mediaInfo.getPath();
            if (path == null)
            {
                path = "";
            }
            pathEdit.setText(path);
            return;
        }
    }

    /**
     * True after Cancel or closing the window, false when the dialog closed after a successful
     * check.
     */
    public boolean getCancel()
    {
        return canceled;
    }

    public void focusLost(FocusEvent e)
    {} // Do nothing

    /**
     * The first focus gain on the path field moves focus to OK, since the constructor's focus
     * request came before the dialog was shown.
     */
    public void focusGained(FocusEvent e)
    {
        if (firstEvent)
        {
            okayButton.requestFocus();
            firstEvent = false;
        }
    }

    /**
     * Round-trips the path: the typed text goes into the Browsable, and the field then shows what
     * getPath returns, with null shown as empty.
     */
    void setPath()
    {
        mediaInfo.setPath(pathEdit.getText());
        String path = mediaInfo.getPath();
        if (path == null)
        {
            path = "";
        }
        pathEdit.setText(path);
    }

    /**
     * Hides first, then flags cancel and disposes, with the same result as Cancel.
     */
    public void windowClosing(WindowEvent evt)
    {
        this.setVisible(false);
        canceled = true;
        this.dispose();
    }

    public void windowClosed(WindowEvent evt)
    {}

    public void windowOpened(WindowEvent evt)
    {}

    public void windowDeiconified(WindowEvent evt)
    {}

    public void windowIconified(WindowEvent evt)
    {}

    public void windowActivated(WindowEvent evt)
    {}

    public void windowDeactivated(WindowEvent evt)
    {}

}
