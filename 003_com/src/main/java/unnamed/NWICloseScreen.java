/*
 * Shows the final summary window of an install and holds the constructing thread until the user
 * leaves it. The constructor starts a worker thread that runs run() to build the labels, the
 * buttons and a dialog holding the text of nierrors.log. The constructor then waits on its own
 * thread object, and windowClosing and shutDownInstall call notify on that same object to let it
 * return. The reboot button runs nwiclose.ncf and loads javawtch.nlm on the target server before
 * shutting down, and the close button warns and then shuts down. The readme button rewrites
 * niBrowse.ncf to open the readme and falls back to the help viewer.
 */
package unnamed;

import com.novell.application.install.Driver;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.StreamMetaData;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;
import com.novell.application.jhelp.htmlHelpFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.BitSet;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
* Summary screen when installing
*/
public class NWICloseScreen extends JFrame implements Runnable, WindowListener, ActionListener
{

  FeButton viewButton;
  FeButton closeButton;
  FeButton rebootButton;
  FeButton viewniButton;

  MultiLineLabel label1;
  MultiLineLabel label2;
  MultiLineLabel label3;
  /**
   * The worker thread runs run(). The parent thread object is the monitor that the constructor
   * waits on and that both close paths notify.
   */
  Thread child;
  Thread parent;
  String bundleName;
  PropertiesMsgFile mf;

  /**
   * Stays null when nierrors.log cannot be opened, which leaves the log dialog empty.
   */
  ConfigFile cf;

  //for help
  htmlHelpFrame hf = null;
  String readmeFile;
  String readmeDir;
  NINativeRoutines nativ;
  ResponseFile rf;
  String SPXSText = "";
  String RCONText = "";
  String RCONInfo = "";
  InstallLog log = null;

  //netint error log dialog
  JDialog nidialog;
  JLabel title;
  JTextArea ta;
  FeButton closeNiDialogButton;
  /**
   * Layout constraint string for the log dialog, read from the message file; the dialog's children
   * are added under the names Title, TextArea and CloseButton.
   */
  String constraints;

  JScrollPane scrollpane;
  /**
   * Set in run(), and startBrowser reads this field, so startBrowser depends on run() having
   * reached that point; the constructor and shutDownInstall use local toolkits instead.
   */
  ToolKit tk;

  /**
   * Lower bounds applied by getMinimumSize and getPreferredSize; the frame is first sized to WIDTH
   * x HEIGHT + 10, which is 425 x 160.
   */
  public static final int WIDTH = 425;
  public static final int HEIGHT = 150;

  /**
   * Constructor.
   *
   * @param title1 Title of the dialog box
   * @param bundleName Bundle name
   */
  public NWICloseScreen(String title1, String bundleName)
  {
     super(title1);

     ToolKit tk = ToolKit.getDefaultToolKit();

     String serverName = tk.getEnvironmentParam("SERVER_NAME");
     // When the SERVER_NAME parameter is set, it is put in front of the title with two spaces
     // between.
     if (serverName != null)
     {
        setTitle(serverName + "  " + title1);
     }

     this.bundleName = bundleName;
     InstallLocale tmplocale = Driver.getInstance().getLocale();

     // Every visible string and both readme path parts come from the nwiinstall message file in
     // the driver's locale.
     mf = new PropertiesMsgFile(tmplocale, "nwiinstall", null);

     readmeFile = mf.getMessage("NWICloseScreen.MainReadMeFile");
     readmeDir = mf.getMessage("NWICloseScreen.ReadMeDir");

     Image i = createImage("N16.gif");
     setIconImage(i);

     //get reference to log file
     log = Driver.getInstance().getLogFile();

     // build the screen on a separate thread and block until it is closed
     parent = Thread.currentThread();
     // The worker builds and shows the window through run().
     child = new Thread(this);
     child.start();
     try
     {
        synchronized (parent)
        {
           // Returns once windowClosing or shutDownInstall notifies parent; an interrupt also ends
           // the wait silently.
           parent.wait();
        }
     }
     catch (InterruptedException e)
     {
     }
  }


  /**
   * Adds the functionality to the buttons.
   *
   * @param evt The event
   */
  public void actionPerformed(ActionEvent evt)
  {
     Object source = evt.getSource();

     // Buttons are told apart by the identity of the event source, and this frame is the listener
     // for all five of them.
     if (source == viewButton)
     {
        startBrowser();
     }

     else if (source == closeButton)
     {
        new MessageBox(this, mf.getMessage("NWICloseScreen.CloseWarningTitle"), mf.getMessage("NWICloseScreen.CloseWarningNW"));
        shutDownInstall();
     }

     else if (source == rebootButton)
     {
        //run the batch file to down server
        String command = "nwiclose.ncf";
        String command2 = null;

        try
        {
           System.out.println("Executing remote command " + command);
           // Each remote step has its own try, so a failure is logged and the next step still
           // runs.
           TargetNode.getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand(command);
        }
        catch (Exception e)
        {
           log.writeLogFile(this, 1, 1, "Could not create a process to unload nlms");
        }

        //load javawtch.nlm
        command2 = "javawtch.nlm";
        try
        {
           System.out.println("Executing remote command " + command2);
           TargetNode.getServerProxy().loadNLM(command2);
        }
        catch (Exception e)
        {
           log.writeLogFile(this, 1, 1, "Could not create a process to down the server");
        }

        // Shutdown follows whether or not the remote steps succeeded.
        shutDownInstall();

     }

     else if (source == viewniButton)
     {
        // The dialog and its log text were built in run() along with the window.
        nidialog.show();
     }

     else if (source == closeNiDialogButton)
     {
        nidialog.setVisible(false);
        // Disposing releases the dialog's native resources, and a later show call from the
        // view-log button displays it again.
        nidialog.dispose();
     }
  }


  /**
   * Create an image.
   *
   * @param filename The name of the file to be used for the image
   */
  private Image createImage(String filename)
  {
     ZipImage zm = new ZipImage();
     return zm.getImage(filename);
  }

  /**
   * Returns the minimum size, at least WIDTH x HEIGHT.
   */
  public Dimension getMinimumSize()
  {
     Dimension currentMin = super.getMinimumSize();
     // Each dimension is raised on its own, so a 300 x 200 minimum becomes 425 x 200.
     if (currentMin.height < HEIGHT)
     {
        currentMin.height = HEIGHT;
     }
     if (currentMin.width < WIDTH)
     {
        currentMin.width = WIDTH;
     }
     return currentMin;
  }


  /**
   * Returns the preferred size, at least WIDTH x HEIGHT.
   */
  public Dimension getPreferredSize()
  {
     // Same rule as getMinimumSize, so a preferred 500 x 100 becomes 500 x 150.
     Dimension currentPref = super.getPreferredSize();
     if (currentPref.height < HEIGHT)
     {
        currentPref.height = HEIGHT;
     }
     if (currentPref.width < WIDTH)
     {
        currentPref.width = WIDTH;
     }
     return currentPref;
  }


  /**
   * The "main" method.
   * Displays the window contents once created.
   */
  public void run()
  {
     //get error statistics from log file
     int numError = 0;
     // Message arguments are the bundle name, the error count and the log path; on success only
     // the bundle name is filled in.
     Object s[] = new Object[3];
     try
     {
        addWindowListener(this);

        s[0] = bundleName;

        // Without a log, numError stays 0 and the success message is chosen.
        if(log != null)
        numError = log.getStatistics(3);

        if(numError > 0)
        {
          s[1] = new Integer(numError);
          s[2] = log.getLogFilePath();
          label1 = new MultiLineLabel(mf.getMessage("NWICloseScreen.InstallDone", s));
        }
        else
          label1 = new MultiLineLabel(mf.getMessage("NWICloseScreen.InstallSuccess", s));

        getContentPane().setLayout(new BorderLayout());
        setBackground(Color.white);

        JPanel s1 = new JPanel();
        s1.setSize(WIDTH, 15);
        getContentPane().add(BorderLayout.WEST, s1);

        label2 = new MultiLineLabel(mf.getMessage("NWICloseScreen.CompleteInfo"));

        label3 = new MultiLineLabel(mf.getMessage("NWICloseScreen.CompleteQuestion"));

        setSize(WIDTH, HEIGHT + 10);
        tk = new ToolKit();
        Font font = tk.getFont();
        label1.setFont(font);
        label2.setFont(font);
        label3.setFont(font);
        // Label heights depend on the outcome: 60 and 25 with errors, 30 and 35 without.
        if(numError > 0)
          ( (Component) label1).setSize(WIDTH, 60);
        else
          ( (Component) label1).setSize(WIDTH, 30);

        if(numError > 0)
          ( (Component) label2).setSize(WIDTH, 25);
        else
          ( (Component) label2).setSize(WIDTH, 35);

        ( (Component) label3).setSize(WIDTH, 20);

        JPanel labels = new JPanel();
        // label1 is added only when errors were counted, so the grid has one row per added label:
        // three with errors, two without.
        if(numError > 0)
          labels.setLayout(new GridLayout(3, 1, 0, 0));
        else
          labels.setLayout(new GridLayout(2, 1, 0, 0));

        getContentPane().add(BorderLayout.CENTER, labels);
        if(numError > 0)
          labels.add(label1);

        labels.add(label2);
        labels.add(label3);

        JPanel buttons = new JPanel();
        // Buttons are centered with 15-pixel gaps, in the order reboot, close, view log, view
        // readme.
        buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
        rebootButton = new FeButton(mf.getMessage("NWICloseScreen.Reboot"));
        closeButton = new FeButton(mf.getMessage("NWICloseScreen.Close"));
        viewButton = new FeButton(mf.getMessage("NWICloseScreen.View"));
        viewniButton = new FeButton(mf.getMessage("NWICloseScreen.ViewNI"));
        viewniButton.addActionListener(this);
        viewButton.addActionListener(this);
        closeButton.addActionListener(this);
        rebootButton.addActionListener(this);

        buttons.add(rebootButton);
        buttons.add(closeButton);
        buttons.add(viewniButton);
        buttons.add(viewButton);
        getContentPane().add(BorderLayout.SOUTH, buttons);

        setResizable(false);

        //dialog to view the NetwareInstaller log file

        nidialog = new JDialog();
        nidialog.setSize(540, 380);
        nidialog.setTitle(mf.getMessage("NWICloseScreen.LogFile"));
        constraints = mf.getMessage("NWICloseScreen.NIDialogConstraints");
        nidialog.getContentPane().setLayout(new XmFormLayout(constraints));

        ta = new JTextArea();

        ta.setFont( font );
        String sep = Util.getFileSeparator();
        String loc = tk.getLogLocation().getLocalPath();
        title = new JLabel(loc + sep + "NIERRORS.LOG");
        title.setFont( font );

        scrollpane = new JScrollPane(ta);

        //create button
        closeNiDialogButton = new FeButton(mf.getMessage("NWICloseScreen.CloseNIDialog"));
        closeNiDialogButton.addActionListener(this);

        // Flushing first lets the read below see every entry written so far.
        tk.getLogFile().flushLogFile();

        try
        {
          // A failed open leaves cf null and the text area empty.
          cf = ConfigFile.open(loc, "nierrors.log");
        }
        catch (InstallException ex)
        {
          //if there are no installation errors nierrors.log will not exists
        }
        String line;
        int i = 0;
        StringBuffer sb2 = new StringBuffer();
        String lineSep = System.getProperty("line.separator");
        if (cf != null)
        {
          // Lines are read by index from 0 until readLine returns null, and each one gets the
          // platform line separator if it lacks one.
          while ( (line = cf.readLine(i)) != null)
          {
            if(!line.endsWith(lineSep))
              line = new StringBuffer().append(line).append(lineSep).toString();

            sb2.append(line);
            i++;
          }
        }

        ta.setText(sb2.toString());

        nidialog.getContentPane().add("Title", title);
        nidialog.getContentPane().add("TextArea", scrollpane);
        nidialog.getContentPane().add("CloseButton", closeNiDialogButton);

        rebootButton.requestFocus();
        // Goes through the setVisible override below, which centers the frame.
        setVisible(true);
     }
     catch (Exception e)
     {

        // Any failure while building is printed with its stack trace and reported in a message
        // box.
        System.out.println("NWICloseScreen.run exception: " + e);

        e.printStackTrace();

        new MessageBox(this, "Unhandled Exception", "NWICloseScreen.run() threw an unhandled exception: " + e);
     }
  }

  private void setFileAttributesToNormal(String file) throws InstallException
  {
     // Splits at the last backslash, so sys:\a\b.ncf gives directory sys:\a and name b.ncf; a path
     // with no backslash makes substring throw.
     int i = file.lastIndexOf('\\');
     String file1 = file.substring(0, i);
     String file2 = file.substring(i+1);

     BitSet bs = new BitSet();
     // The flag set is written with a null date. Errors from that write are ignored, while errors
     // from getStreamMetaData reach the caller.
     bs.set(3);
     bs.set(4);
     bs.set(1);
     bs.set(2);

     FileLocation fl = new FileLocation(file1);
     StreamMetaData meta = fl.getStreamMetaData(file2);

     try
     {
        meta.setStreamMetaData(file2, (java.util.Date) null, bs);
     }
     catch (Exception e) {}
  }


  /**
   * Overriding 'setVisible' method to put the dialog in the center of the screen
   */
  public void setVisible(boolean makeVisible)
  {
     if (makeVisible)
     {
        // Centers using the current bounds: a 425 x 160 frame on a 1024 x 768 screen goes to 299,
        // 304 after integer division.
        Rectangle r = getBounds();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - r.width) / 2, (screenSize.height - r.height) / 2);
     }
     super.setVisible(makeVisible);
  }


  /**
   * Window listener method. Hides the window and releases the waiting constructor.
   * @param e Indicates Window Events.
   */
  public void windowClosing(WindowEvent e)
  {
     // Unlike shutDownInstall, closing the window only hides it and releases the constructor; no
     // server connections are closed.
     setVisible(false);
     synchronized ( parent )
     {
        parent.notify();
     }
  }


  /**
   * Hides the window and releases the waiting constructor, then closes all server proxies. If the
   * toolkit has a server name, it calls disconnectAll on a remote NLM proxy for that server, and a
   * failure there is only printed.
   */
  public void shutDownInstall()
  {
     setVisible(false);
     synchronized (parent)
     {
        parent.notify();
     }

     ServerProxy.closeAll();

     ToolKit tk = ToolKit.getDefaultToolKit();
     String serverName = tk.getServerName();

     if (serverName != null)
     {
        try
        {
           RemoteNLMProxy proxy = new RemoteNLMProxy(serverName);
           proxy.disconnectAll();
        }
        catch (InstallException e)
        {
           e.printStackTrace();
        }
     }
  }


  /**
   * Does nothing.
   * @param e Indicates Window Events.
   */
  public void windowOpened(WindowEvent e)
  {
  }

  /**
   * Does nothing.
   * @param e Indicates Window Events.
   */
  public void windowClosed(WindowEvent e)
  {
  }

  /**
   * Does nothing.
   * @param e Indicates Window Events.
   */
  public void windowActivated(WindowEvent e)
  {
  }

  /**
   * Does nothing.
   * @param e Indicates Window Events.
   */
  public void windowDeactivated(WindowEvent e)
  {
  }

  /**
   * Does nothing.
   * @param e Indicates Window Events.
   */
  public void windowIconified(WindowEvent e)
  {
  }

  /**
   * Does nothing.
   * @param e Indicates Window Events.
   */
  public void windowDeiconified(WindowEvent e)
  {
  }


  /**
   * Opens the readme. Only OS type 1 tries the niBrowse.ncf route; any other type, or any failure
   * on that route, ends in the help viewer with the readme path prefixed by ..\..\.
   */
  private void startBrowser()
  {
     try
     {
        if (Util.getOSType() == 1)
        {
           //rewrite niBrowse.ncf so the browser opens the readme file, then run it
           String niBrowseConfigFileName = "sys:\\ni\\" + tk.getNISubDirectory() + "\\bin\\niBrowse.ncf";
           RandomAccessFile raf = new RandomAccessFile(niBrowseConfigFileName, "r");
           String line;
           String subline = "webbrowser.Browser";
           boolean found = false;
           int loc = 0;

           try
           {
           raf.seek(0);
           while ( (line = raf.readLine()) != null)
           {
              // Only a match past index 0 counts, so a line that starts with the marker is
              // skipped.
              if ( (loc = line.lastIndexOf(subline)) > 0)
              {
                 found = true;
                 break;
              }
           }
           }
           catch (Exception ex)
           {
              // The file is closed before the exception is passed on, so the fallback path does
              // not leave it open.
              raf.close();
              throw ex;
           }
           // With no marker line, the method throws here and the help viewer is used.
           if (found == false)
           {
              raf.close();
              throw new Exception();
           }

           // loc + 18 keeps the line up to the end of the 18-character marker and drops what
           // followed. For a readme path /docs/readme.htm, the kept text then gets
           // file:\sys:\docs\readme.htm appended after a space.
           subline = line.substring(0, loc + 18);
           StringBuffer sb = new StringBuffer(subline);
           String ss = readmeDir + readmeFile;
           ss = ss.replace('/', '\\');
           sb.append(" file:\\sys:" + ss);

           sb.toString().getBytes();
           raf.close();
           setFileAttributesToNormal(niBrowseConfigFileName);
           // The old file is replaced by the single rebuilt line, written without a line
           // separator, so any other lines it held are gone.
           new File(niBrowseConfigFileName).delete();

           RandomAccessFile raf2 = new RandomAccessFile(niBrowseConfigFileName, "rw");
           raf2.write(sb.toString().getBytes());
           raf2.close();
           // The rewritten script is then run as a local process.
           Runtime.getRuntime().exec("niBrowse.ncf");
        }
        else
        {
           throw new Exception();
        }
     }
     catch (Exception e)
     {
        Driver.getInstance().showHelp("..\\..\\" + readmeFile);
     }
  }

}
