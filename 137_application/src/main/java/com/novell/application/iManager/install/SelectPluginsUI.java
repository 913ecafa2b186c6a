/*
 * Builds a Swing window where the user picks plugin packages from a network descriptor URL or from
 * .npm files in a local directory, then installs the checked ones into a destination directory.
 * getNetPlugins and getDiskPlugins switch the shared mode field, update the combo box and rebuild
 * the CheckBoxList in the middle panel from vectors of three-string rows. The combo box listener
 * and the find button call back into these two loaders, and the inGet flag makes the listener
 * ignore combo changes a loader makes itself. getSelected then either copies the checked .npm
 * files from the source directory or passes the matching ModuleInfo objects to ModuleGet.
 */
package com.novell.application.iManager.install;

import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.emframe.fw.util.ModuleGet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

public class SelectPluginsUI extends JFrame
{
  /**
   * NET_MODE and DISK_MODE are the values the mode field switches between; BOTH and
   * NO_INSTALL_MODE are never assigned to it in this class.
   */
  public static final int NET_MODE = 0;
  public static final int DISK_MODE = 1;
  public static final int BOTH = 2;
  public static final int NO_INSTALL_MODE = 3;
  private Font titleFont = new Font("Dialog", Font.BOLD, 18);
  private Color titleColor = new Color(51, 51, 85);
  private Font headerFont = new Font("Dialog", Font.BOLD, 12);
  private Font plainFont = new Font("Dialog", Font.PLAIN, 12);
  private Color bgColor = Color.white;
  private File source = null;
  private File dest = null;
  /**
   * Starts at -1, which is neither mode, so the first find-button or combo action is handled as a
   * network request.
   */
  private int mode = -1;
  private String iManagerVersion;
  private String language;
  /**
   * True while a loader runs, so the combo ItemListener ignores the selection events that
   * addNonDuplicate fires.
   */
  private boolean inGet = false;
  private String titleText = null;
  private String pathLabel = null;
  private String goButtonText = null;
  private String browseButtonText = null;
  private String noPluginsMsg = null;
  private String noManifestMsg = "";
  private String URLTitle = "";
  private String URLWarning = "";
  private String chooserTitle = "";
  private String chooserApproveBtn = "";
  /**
   * originalURL keeps the descriptor URL ModuleGet reported on the first network load, and
   * currentURL the one the list was last built from; both stay null until getNetPlugins first
   * runs.
   */
  private String currentURL = null;
  private String originalURL = null;

  /**
   * Column headings passed to each CheckBoxList; the setters change only indexes 1 and 2.
   */
  private String[] headers = { " ", " ", " ", " " };
  private JPanel topPanel = null;
  private JPanel middlePanel = null;
  private JButton findButton = null;
  private JScrollPane scrollPane = null;
  private JFileChooser chooser = new JFileChooser();
  private CheckBoxList list = null;
  private GridBagLayout grid = null;
  private GridBagConstraints gc = null;
  private GridBagConstraints gcb = null;
  private JComboBox combo = null;
  private JLabel title;
  private JLabel selectLabel;
  /**
   * vList holds the ModuleInfo objects from the last network query, vFiles the rows read from .npm
   * files already in dest, and vNet and vDisk the rows shown in each mode.
   */
  private Vector vList = null; 
  private Vector vFiles;
  private Vector vNet = new Vector();
  private Vector vDisk = new Vector();
  private Vector comboNet = new Vector();
  private Vector comboDisk = new Vector();
  private int netSelected = -1;
  private int diskSelected = -1;

  private ModuleGet mg = null;

  public SelectPluginsUI(String dest, String iManagerVersion, String language)
  {
    this.dest = new File(dest);
    this.iManagerVersion = iManagerVersion;
    this.language = language;
	// The order matters: getMiddlePanel replaces grid and gc, and getCheckboxList later relies on
	// them belonging to the middle panel.
	getTopPanel();
	getMiddlePanel();
  }

  public JPanel getTopPanel()
  {
    if (topPanel == null) {
      grid = new GridBagLayout();
      gc = new GridBagConstraints();
      topPanel = new JPanel(grid);
      topPanel.setBackground(bgColor);
      // titleText and pathLabel are still null here, so the labels start empty until setTitle and
      // setPathLabel fill them.
      title = new JLabel(titleText);
      title.setFont(titleFont);
      title.setForeground(titleColor);
      title.setHorizontalAlignment(SwingConstants.RIGHT);
      title.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
      selectLabel = new JLabel(pathLabel);
      selectLabel.setFont(headerFont);
      getComboBox();

      // rows span two columns
      // Right-justified row - title
      gc.fill = GridBagConstraints.HORIZONTAL;
      gc.weightx = 0.0;
      gc.gridwidth = 2;
      gc.gridheight = 2;
      gc.gridx = 0;
      gc.gridy = 0;
      gc.insets = new Insets(10, 10, 0, 10);
      grid.setConstraints(title, gc);
      topPanel.add(title, gc);

      // path label row
      gc.fill = GridBagConstraints.BOTH;
      gc.gridwidth = 2;
      gc.gridheight = 1;
      gc.gridx = 0;
      gc.gridy = 2;
      gc.insets = new Insets(0, 10, 0, 10);
      grid.setConstraints(selectLabel, gc);
      topPanel.add(selectLabel, gc);

      // combo box row with the find button beside it
      gc.gridheight = 1;
      gc.gridwidth = 1;
      gc.weightx = 0.9;
      gc.gridx = 0;
      gc.gridy = 3;
      gc.insets = new Insets(0, 10, 0, 1);
      grid.setConstraints(combo, gc);
      // A small preferred size lets the weights (0.9 against the button's 0.1) set the width,
      // instead of the length of the longest entry.
      combo.setPreferredSize(new Dimension(20, 20));
      topPanel.add(combo, gc);
      gc.gridwidth = 1;
      gc.gridheight = 1;
      gc.weightx = .1;
      gc.gridx = 1;
      gc.gridy = 3;
      gc.insets = new Insets(0, 1, 0, 10);
      grid.setConstraints(getFindButton(), gc);
      topPanel.add(findButton, gc);
    }
    return topPanel;
  }

  /**
   * Saves the combo's entries into curVector, loads newVector's entries, selects newIndex and
   * returns the index that was selected before, so a caller can swap back later; newIndex must be
   * -1 or a valid index into newVector.
   */
  private int changeMode(Vector curVector, Vector newVector, int newIndex)
  {
    int selected = -1;
    int size = combo.getItemCount();
    curVector.clear();
    selected = combo.getSelectedIndex();
    for (int i = 0; i < size; i++) {
      curVector.add(combo.getItemAt(i));
    }
    combo.removeAllItems();
    for (Iterator i = newVector.iterator(); i.hasNext(); ) {
      combo.addItem(i.next());
    }
    combo.setSelectedIndex(newIndex);
    return selected;
  }

  /**
   * Selects url, appending it first if absent, and returns true only when that append takes the
   * combo from one entry to two. Example: [A] with B gives [A, B] and true; [A] with A gives
   * false; an empty combo with A gives [A] and false.
   */
  private boolean addNonDuplicate(String url)
  {
    boolean newList = false;
    int i;
    int size = combo.getItemCount();

    for (i = 0; i < size; i++) {
      if (url.equals(combo.getItemAt(i))) {
        break;
      }
    }
    if ( i >= size) {
      combo.addItem(url);
      // the first time we get here, set newList so we keep going.
      if (size == 1) {
        newList = true;
      }
    }
    combo.setSelectedItem(url);
    return (newList);
  }

  public void getNetPlugins()
  {
    inGet = true;
    boolean fromDisk = (mode == DISK_MODE);
    mode = NET_MODE;

    // The first call creates ModuleGet for dest, scans dest for installed .npm manifests and
    // records the starting URL. Later calls reload only if validateURL changed the descriptor URL;
    // they clear ModuleGet's cache and drop the old list so it is rebuilt.
    if (this.mg == null) {
      this.mg = new ModuleGet(this.iManagerVersion, GetPlatform.getPlatform(), dest.getAbsolutePath());
      vFiles = getFileManifests(dest, 1);
      originalURL = currentURL = ModuleGet.getDescriptorUrl();
      System.out.println("initial currentURL=" + currentURL + " getDescriptorUrl=" + ModuleGet.getDescriptorUrl());
      resetNetPlugins();
    } else {
      if (!currentURL.equals(ModuleGet.getDescriptorUrl())) {
        System.out.println("changed currentURL=" + currentURL + " getDescriptorUrl=" + ModuleGet.getDescriptorUrl());
        currentURL = ModuleGet.getDescriptorUrl();
        ModuleGet.clearCache();
        if (scrollPane != null) {
          middlePanel.remove(scrollPane);
          scrollPane = null;
        }
        list = null;
        resetNetPlugins();
      } else {
        System.out.println("no change currentURL=" + currentURL + " getDescriptorUrl=" + ModuleGet.getDescriptorUrl());
      }
    }
    // The list on screen was built from vDisk, and getCheckboxList reuses any non-null list, so it
    // must be discarded here.
    if (fromDisk) {
      if (scrollPane != null) {
        middlePanel.remove(scrollPane);
        scrollPane = null;
      }
      list = null;
    }
    // The text comes from setGoButton, which must be called before the network load for the text
    // to appear.
    findButton.setEnabled(true);
    findButton.setText(goButtonText);
    combo.setEditable(true);
    getCheckboxList(vNet);
    middlePanel.revalidate();
    inGet = false;
  }

  public void resetNetPlugins() {
    vNet.clear();
    // When packages are already installed, ModuleGet is asked for updates instead of the full
    // module list.
    boolean getUpdates = (vFiles.size() > 0);
    Iterator itr = vFiles.iterator();
    if (getUpdates) {
        vList = this.mg.getUpdateList(true);
    } else {
        vList = this.mg.getList();
    }
    // Warns only when this adds the first extra URL and it differs from the starting one; the
    // initial URL goes into an empty combo and returns false.
    if (addNonDuplicate(ModuleGet.getDescriptorUrl())) {
      if (!currentURL.equals(originalURL)) {
        JOptionPane.showMessageDialog(getParent(), URLWarning, URLTitle, JOptionPane.WARNING_MESSAGE);
      }
    }
    for (int i = 0; i < vList.size(); i++) {
      String row[] = new String[3];
      ModuleInfo info = (ModuleInfo) vList.elementAt(i);
      String id = info.getModuleID();
      // Modules with id fw or base are never offered as rows.
      if (id.equals("fw") || id.equals("base")) {
        continue;
      }
      // Rows are [description in the chosen language, version, id]; preselectPlugins and
      // getSelectedModuleInfos read index 2 as the id.
      row[0] = info.getDescription(language);
      row[1] = info.getModuleVersion();
      row[2] = id;
      vNet.add(row);
    }
  }

  private void getDiskPlugins(File dir, boolean forceReset)
  {
    inGet = true;
    boolean fromNet = (mode == NET_MODE);
    mode = DISK_MODE;
    // Rescans when nothing has been scanned yet, or when the caller forces it for a different
    // directory. The public overload passes false, so after the first scan it reuses vDisk and
    // leaves source unchanged.
    if ((null == source) || 
        ((!(source.equals(dir))) && (forceReset))) {
      vDisk.clear();
      vDisk.addAll(getFileManifests(dir, 2));
      System.out.println("source changed=" + ((source == null) ? "" : source.getAbsolutePath()) + " dir=" + dir.getAbsolutePath());
      if (scrollPane != null) {
        middlePanel.remove(scrollPane);
        scrollPane = null;
      }
      list = null;
      source = dir;
    }
    if (fromNet) {
      if (scrollPane != null) {
        middlePanel.remove(scrollPane);
        scrollPane = null;
      }
      list = null;
    }
    findButton.setText(browseButtonText);
    // The path is added and selected while inGet is true, so the combo listener does not start
    // another scan.
    addNonDuplicate(dir.getAbsolutePath());
    combo.setEditable(false);
    getCheckboxList(vDisk);
    middlePanel.revalidate();
    inGet = false;
  }

  public void getDiskPlugins(File dir) {
    getDiskPlugins(dir, false);
  }

  private Vector getFileManifests(File dir, int type)
  {
    Vector v = new Vector();
    // The suffix match is case-sensitive; File.list returns null when dir is not a readable
    // directory, and that gives an empty vector.
    String fileList[] = dir.list(new FilenameFilter() { 
      public boolean accept(File dir, String name) { 
        if (name.endsWith(".npm")) 
          return true; 
        return false; 
      } });

    if ((null == fileList) || (fileList.length == 0)) {
      return v;
    }

    NPMInfo mw = null;
    for (int i = 0; i < fileList.length; ++i) {
      mw = null;
      try {
        File zFile = new File(dir, fileList[i]);
        mw = new GetManifest(zFile);
      } catch (GetManifest.ManifestException err) {
        String row[] = new String[3];
        row[0] = this.noManifestMsg;
          row[1] = (row[2] = fileList[i]);
        v.add(row);
      } catch (Exception Err) {
        // Any other error leaves the file out of the list, with only this console message.
        System.out.println(fileList[i] + ": error getting manifest; file ignored. " + Err);
      }
      if (mw == null)
        continue;
      String req = mw.getModuleRequiredVersion();
      // Keeps only packages that require no version or exactly this iManager version; for version
      // 2.7 a package requiring 2.6 is dropped.
      if ((req.equals("")) || (req.equals(this.iManagerVersion))) {
        v.add(mw.getArray(type));
      }
    }

    return v;
  }

  private void chooseDirectory()
  {
    JFrame mainFrame = null;
    // source is null before the first disk scan, and the chooser then opens in its default
    // directory.
    this.chooser.setCurrentDirectory(this.source);
    // 1 is JFileChooser.DIRECTORIES_ONLY.
    this.chooser.setFileSelectionMode(1);
    this.chooser.setDialogTitle(this.chooserTitle);
    this.chooser.setApproveButtonText(this.chooserApproveBtn);
    this.chooser.setLocale(new Locale(this.language));

    // Accepts every file; the filter only supplies the description shown in the dialog.
    FileFilter filter = new FileFilter() { 
      public boolean accept(File f) { 
        return true; }

      public String getDescription() {
        return ".NPM "; } } ;


    this.chooser.setFileFilter(filter);

    int returnVal = this.chooser.showOpenDialog(mainFrame);

    File dir = this.chooser.getSelectedFile();

    System.out.println("dir=" + dir);

    // Falls back to the directory being browsed when nothing was picked.
    if (dir == null)
      dir = this.chooser.getCurrentDirectory();

    // 0 is JFileChooser.APPROVE_OPTION, so a cancelled dialog loads nothing; a picked file stands
    // for its parent directory.
    if ((dir != null) && (returnVal == 0)) {
      if (dir.isFile()) 
        dir = new File(dir.getParent());
      getDiskPlugins(dir, true);
    }
  }
  private JScrollPane getCheckboxList(Vector v) {
    // The placeholder row goes into the passed vector itself, so it stays in vNet or vDisk until
    // that vector is next cleared; the list is disabled.
    if (v.isEmpty()) {
      String row[] = { this.noPluginsMsg, "", "" };
      String blankHeaders[] = { " ", " ", " ", " " };
      v.add(row);
      list = new CheckBoxList(v, headers, false, false);
      list.setEnabled(false);
    } else if (list == null) {
      list = new CheckBoxList(v, headers, true, true);
      preselectPlugins(v);
    }
    // The pane is added with whatever gc holds, and grid.setConstraints below then replaces its
    // constraints; the callers' revalidate lays it out at row 1, spanning three columns and three
    // rows.
    if (scrollPane == null) {
      scrollPane = new JScrollPane(list);
      middlePanel.add(scrollPane, gc);
    }
    gc.gridx = 0;
    gc.gridy = 1;
    gc.gridwidth = 3;
    gc.gridheight = 3;
    gc.weightx = 1.0D;
    gc.weighty = 1.0D;
    gc.insets = new Insets(10, 10, 10, 10);
    grid.setConstraints(scrollPane, gc);
    return scrollPane;
  }

  private void preselectPlugins(Vector v)
  {
    // Disk mode checks every row. Network mode checks each row whose id matches index 2 of an
    // installed package's row, so updates come preselected; with nothing installed,
    // ModuleInfo.isSelected decides.
    if (mode == DISK_MODE) {
        list.selectAll();
    } else if (mode == NET_MODE) {
        int size = vFiles.size();

        if (size > 0) {
            String row[] = new String[3];
            for (int i = 0; i < size; ++i) {
                row = (String[]) vFiles.elementAt(i);
                list.selectRow(row[2], 2);
            }
        } else {
            for (int i = 0; i < vList.size(); i++) {
                ModuleInfo info = (ModuleInfo) vList.elementAt(i);
                if (info.isSelected()) {
                    list.selectRow(info.getModuleID(), 2);
                }
            }
        }
    }
  }

  public JPanel getMiddlePanel() {
    if (middlePanel == null) {
      middlePanel = new JPanel();
      // These replace the grid and gc built by getTopPanel; the top panel keeps its own layout
      // object, which was passed to its constructor.
      grid = new GridBagLayout();
      gc = new GridBagConstraints();
      middlePanel.setLayout(grid);
      gc.fill = GridBagConstraints.BOTH;
      middlePanel.setBackground(bgColor);
    }
    return middlePanel;
  }

  private JButton getFindButton()
  {
    if (findButton == null) {
      findButton = new JButton();
      findButton.setFont(plainFont);
      findButton.setEnabled(true);

      findButton.addActionListener(new ActionListener() { 
        public void actionPerformed(ActionEvent event) { 
          // Any mode other than disk, including the initial -1, treats the combo text as a
          // descriptor URL.
          if (SelectPluginsUI.this.mode == SelectPluginsUI.DISK_MODE)
            SelectPluginsUI.this.chooseDirectory(); 
          else {
            SelectPluginsUI.this.validateURL();
          }
        }
      });
    }
    return findButton;
  }

  private JComboBox getComboBox() {
    if (combo == null) {
      combo = new JComboBox();

      combo.addItemListener(new ItemListener() { 
        public void itemStateChanged(ItemEvent event) { 
          // 1 is ItemEvent.SELECTED, so the matching deselect events are ignored.
          if ((event.getStateChange() == 1) && 
            (!(SelectPluginsUI.this.inGet)))
          {
            if (SelectPluginsUI.this.combo.getSelectedItem() == null)
              return;
            if (SelectPluginsUI.this.mode != SelectPluginsUI.DISK_MODE)
              SelectPluginsUI.this.validateURL();
            else
              SelectPluginsUI.this.getDiskPlugins(new File(SelectPluginsUI.this.combo.getSelectedItem().toString()), true); 
          }
        }
      });
    }
    return combo;
  }

  public boolean getSelected()
  {
    // dest is created before anything is copied or downloaded into it.
    if (!(this.dest.exists())) {
      this.dest.mkdirs();
    }

    // Index 1 of each checked row names a file in source, which is copied under the same name into
    // dest. A missing or unreadable file, or a failed copy, makes the result false, but the
    // remaining files are still copied; with nothing checked the result is true.
    if (mode == DISK_MODE) {
      boolean ret = true;
      Vector v = this.list.getCheckedValues();
      String row[] = new String[3];
      for (int i = 0; i < v.size(); ++i) {
        row = (String[]) v.elementAt(i);
        File sourceFile = new File(source, row[1]);
        File destFile = new File(dest, row[1]);

        if ((sourceFile.isFile() == true) && (sourceFile.canRead())) {
            System.out.println("Copying file " + sourceFile.getAbsolutePath() + " to " + destFile.getAbsolutePath());
            boolean success = copyFile(sourceFile, destFile);
            if (success == false)
                ret = false;
        } else
            ret = false;
      }
      return (ret);
    }
    // Null outside network mode or before a load, which makes the result false.
    Vector v = getSelectedModuleInfos();
    if (v != null) {
      return (this.mg.getModules(v));
    }
    return (false);
  }

  public Vector getSelectedModuleInfos() {
    if ((mode != NET_MODE) || (vList == null)) {
      return (null);
    }

    Vector ret = new Vector();
    // Each checked row is matched to vList by the id at index 2, taking the first match and
    // keeping the order of the checked rows. Rows with no matching ModuleInfo, such as the
    // empty-list placeholder, are skipped.
    Vector v = list.getCheckedValues();
    String row[] = new String[3];
    for (int i = 0; i < v.size(); ++i) {
      row = (String[]) v.elementAt(i);
      for (int j = 0; j < vList.size(); ++j) {
        ModuleInfo info = (ModuleInfo) vList.elementAt(j);
        if (row[2].equals(info.getModuleID())) {
          ret.add(vList.elementAt(j));
          break;
        }
      }

    }

    return (ret);
  }

  public String getSelectedList()
  {
    Vector v = this.list.getCheckedValues();
    String[] row = new String[3];
    String retVal = "";
    for (int i = 0; i < v.size(); ++i) {
      row = (String[]) v.elementAt(i);
      // Each row is written as indexes 2, 0 and 1 separated by \r and ended by \f; for example,
      // ["Desc","2.0","mod"] gives "mod\rDesc\r2.0\f".
      retVal = retVal + row[2] + "\r" + row[0] + "\r" + row[1] + "\f";
    }
    return (retVal);
  }

  public static boolean copyFile(File src, File dst)
  {
    boolean ret = true;
    FileInputStream in = null;
    FileOutputStream out = null;
    // Read before copying so that the copy can be given the source's timestamp.
    long srcTime = src.lastModified();

    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(dst);

      byte[] buf = new byte[4096];
      int length;
      while ((length = in.read(buf)) != -1) {
        out.write(buf, 0, length);
      }
    } catch (Exception e) {
      e.printStackTrace();
      ret = false;
    } finally {
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException e) {
        }
      }

      if (out != null) {
        try {
          out.close();
        }
        catch (IOException e) {
        }
      }
      // Runs in finally, so the timestamp is set even after a failed copy.
      dst.setLastModified(srcTime);
    }

    return (ret);
  }

  private void validateURL()
  {
    // Sets ModuleGet's static descriptor URL; getNetPlugins compares it with currentURL to decide
    // whether to reload.
    ModuleGet.setDescriptorUrl(combo.getSelectedItem().toString());
    getNetPlugins();
  }

  /**
   * Overrides JFrame.setTitle to change the heading label's text, so calling it does not set the
   * window's title bar.
   */
  public void setTitle(String title) {
    this.title.setText(title);
  }

  public void setPathLabel(String label) {
    this.selectLabel.setText(label);
  }

  /**
   * Applied to the find button only on the next getNetPlugins call; setBrowseButton's text is
   * applied on the next getDiskPlugins call.
   */
  public void setGoButton(String text) {
    this.goButtonText = text;
  }

  public void setBrowseButton(String text) {
    this.browseButtonText = text;
  }

  /**
   * Shown as the single row of a list that has no packages.
   */
  public void setNoPluginsMsg(String msg) {
    this.noPluginsMsg = msg;
  }

  public void setDescriptionHeading(String label) {
    this.headers[1] = label;
  }

  public void setCol2Heading(String label) {
    this.headers[2] = label;
  }

  /**
   * Read while manifests are scanned, so it must be set before the first network or disk load to
   * appear there.
   */
  public void setMissingManifestMsg(String msg) {
    this.noManifestMsg = msg;
  }
  public void setChooserTitle(String title) {
    this.chooserTitle = title;
  }

  public void setChooserApproveBtn(String okText) {
    this.chooserApproveBtn = okText;
  }

  /**
   * Shown by resetNetPlugins when the first extra URL differs from the starting one.
   */
  public void setURLWarning(String msg) {
    this.URLWarning = msg;
  }
  
  public void setURLTitle(String title) {
    this.URLTitle = title;
  }

  public static void centerComponent(Component comp, Component parent) {
    if (comp == null) {
      return;
    }
    Dimension parentBounds = null;
    if (parent != null) {
      parentBounds = parent.getSize();
    } else {
      parentBounds = Toolkit.getDefaultToolkit().getScreenSize();
    }

    // Uses the parent's size but not its position. For example, a 300x200 component centred in an
    // 800x600 parent goes to (250, 200); a component larger than the parent is clamped to 0.
    int x = Math.max(0, parentBounds.getSize().width / 2 - 
      comp.getSize().width / 2);
    int y = Math.max(0, parentBounds.getSize().height / 2 - 
      comp.getSize().height / 2);

    comp.setLocation(x, y);
  }

  public String getNetURL() {
    // Returns an empty string while the user stays on the starting URL; it must follow a
    // getNetPlugins call, which sets both URLs.
    if (!currentURL.equals(originalURL)) {
      return currentURL;
    }
    return "";
  }
  public String getDiskSource() {
    // source stays null until the first disk scan.
    return source.getAbsolutePath();
  }
  public static void main(String[] args)
  {
  }
}
