package com.novell.application.install;

import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class manages all the PropertyPanels registered for the currently selected node in the tree
 *
 */

public class PropertyPanelManager extends JPanel implements ChangeListener {


  //The wizard itself
  WizardInterface wizard = null;

  //The advanced frame (for tree view)
  AdvancedFrame advanced = null;

  //indicates whether we are in wizard mode. If false, we are in Advanced Frame mode
  boolean wizardMode = true;

  //default font
  Font font;

  //Storage for a PropertyPanel and its associated identifier
  PanelData pd;

  //Storage for the identifier to use with each PropertyPanel
  Vector panels;

  //index of the currently selected panel
  int currentPanel = -1;

  //Dimension representing the preferred size
  Dimension d;
  //Dimension for a tab panel
  Dimension tabDim;

  //tabbed pane holding the displayable panels
  JTabbedPane tabPanel;

  //when true, flag indicates that a load can safely occur
  boolean readyForStateChange = true;

  //id of the current node. Taken from the TreeNode and used to retrieve the right PropertyPanels
  String nodeID = null;

  //toolkit
  ToolKit toolKit = ToolKit.getDefaultToolKit();

  /**
   * Name of the last page loaded by displayHtmlPage; used to skip reloading the same page.
   */
  String currentHtmlPage = "Default.html";

  //special index
  static final int CURRENT_PANEL = -1;


  /**
  * Constructor for use in AdvancedFrame frame mode.  This constructor is called when
  * we are in Advanced mode
  * @param advanced AdvancedFrame
  */

  public PropertyPanelManager(AdvancedFrame advanced)
  {
    this.advanced = advanced;
    wizardMode = false;

    font = Driver.getInstance().getFont();
    d = advanced.getFrameDimension();
    setSize(d);
    setLayout(new BorderLayout());
    // The tab area is 30 pixels shorter than the frame, e.g. a 400x300 frame gives 400x270. Size
    // getters return this in advanced mode.
    tabDim = new Dimension(d.width, d.height - 30);
    setOpaque(false);
  }

  /**
  * Constructor for use in wizard mode which is the default mode. This constructor is called
  * when we are in wizard mode
  * @param wizard WizardInterface
  */

  public PropertyPanelManager(WizardInterface wizard)
  {
    this.wizard = wizard;
    wizardMode = true;

    font = Driver.getInstance().getFont();
    // Size getters return d in this mode.
    d = this.wizard.getFrameDimension();

    setSize(d);
    setLayout(new BorderLayout());
    setOpaque(false);
  }

  /**
  *
  * This method adds a PropertyPanel and it identifier to the PropertyPanelManager
  * @param nodeID String
  * @param panel PropertyPanel
  */

  public void addPanel(String nodeID, PropertyPanel panel)
  {
    // initialize() must have been called first, since panels is null until then. Each call
    // overwrites nodeID and makes this manager the panel's owner.
    this.nodeID = nodeID;
    panel.setPropertyPanelManager(this);

    String identifier = panel.getIdentifier();
    PanelData pd = new PanelData(panel, identifier);
    panels.addElement(pd);
  }

  /**
  * This method is used to associate an AdvancedFrame with a PropertyPanel.
  * @param nodeID String
  * @param key String
  * @param panel PropertyPanel
  */

  public void addPanel(String nodeID, String key, PropertyPanel panel)
  {
    // In wizard mode, a panel whose key equals an existing entry's identifier goes to that entry's
    // AdvancedFrame manager instead of this one. The frame is created on the first match and
    // reused after that. Every matching entry receives the panel, and it ends up owned by the
    // manager of the last match.
    boolean found = false;
    this.nodeID = nodeID;
    if(wizardMode)
    {
      // Search for PanelData with the same key and replace it or add
      // the default.
      for(int i = 0; i < panels.size(); i++)
      {
        PanelData pd = (PanelData)panels.elementAt(i);

        if(key.equals(pd.getId()))
        {
          // we need to get the AdvancedFrame in case it has already been set.
          AdvancedFrame tmpFrame = pd.getAdvanced();

          if(tmpFrame == null)
          {
            // The AdvancedFrame is parented to the wizard when the wizard is a JFrame, otherwise
            // to a new JFrame.
            if(wizard instanceof JFrame)
              tmpFrame = new AdvancedFrame((JFrame)wizard);
            else
              tmpFrame = new AdvancedFrame(new JFrame());
            pd.setAdvanced(tmpFrame);
          }

          PropertyPanelManager tmpPPM = tmpFrame.getPropertyPanelManager();
          tmpPPM.addPanel(nodeID, panel);
          panel.setPropertyPanelManager(tmpPPM);
          found = true;
        }
      }

      // With no matching identifier, the panel joins this manager's own list.
      if(!found)
      {
        // Didn't find it, add to the default.
        addPanel(nodeID, panel);
      }
    }
    else
    {
      addPanel(nodeID, panel);
    }
  }

  /**
   * Bring this panel to the top
   */
  public void bringToTop(String name)
  {
    // Only acts in advanced mode; if several entries carry the name, the last one is displayed.
    int size = panels.size();
    PanelData pd;

    if(!wizardMode)
    {
      for(int i = 0; i < size; i++)
      {
        pd = (PanelData)panels.elementAt(i);
        if(pd.getId().equals(name))
          displayTabPanel(i);
      }
    }
  }

  /**
  * runs through all cleanup routines of component guys
  */

  public void cleanup()
  {
    // Tab removal fires change events; keeping readyForStateChange false stops stateChanged from
    // reacting while tabs go away. tabPanel is null afterwards, so call this only after
    // displayTabPanels has built a tab pane.
    readyForStateChange = false;

    //remove all tab panels
    for(int i = tabPanel.getTabCount() - 1; i >= 0; i--)
      tabPanel.removeTabAt(i);
    tabPanel = null;

    readyForStateChange = true;
  }

  /**
   * Only a WizardBrowser shows HTML pages. The page is reloaded only when its name differs from
   * the last one loaded. If the file is not found, currentHtmlPage is kept, so the next call tries
   * again.
   */
  public void displayHtmlPage(int panelIndex)
  {
    if(wizard instanceof WizardBrowser)
    {
      PanelData pd = (PanelData)panels.elementAt(panelIndex);
      PropertyPanel p = pd.getPanel();

      String newPage = p.getHtmlPage();
      System.out.println("in displayhtmlpage, page=" + newPage + " current=" + currentHtmlPage);

      if(!newPage.equals(currentHtmlPage))
      {
        Driver d = Driver.getInstance();
        String newFile = d.findHtmlFile(newPage);
        if(newFile != null)
        {
          ((WizardBrowser)wizard).loadHtmlPage(newFile);
          currentHtmlPage = newPage;
        }
        else
          System.out.println("could not find " + newPage);
      }
    }
  }

  /**
   * Replaces all content with one panel sized to the full area. The Advanced button is shown only
   * when this entry has an AdvancedFrame, and that setting only has effect in wizard mode.
   */
  private void displaySinglePanel(int panelIndex)
  {
    //remove all previous components (possibly cards)
    removeAll();

    PanelData pd = (PanelData)panels.elementAt(panelIndex);
    PropertyPanel panel = pd.getPanel();
    panel.getTitle();
    add(panel, BorderLayout.CENTER);

    if(pd.getAdvanced() == null)
      setAdvancedVisible(false);
    else
      setAdvancedVisible(true);

    panel.setSize(d);
    panel.panelOnTop(true);
    if(wizardMode)
      panel.setDisplayNodeID(nodeID);
    else
    {
      advanced.setTitle(panel.getTitle());
      advanced.repaint();
    }
  }

  /**
   * index is an absolute index into panels. This records the current panel and notifies it, but
   * does not change the tab selection.
   */
  private void displayTabPanel(int index)
  {
    if(index < 0 || index > panels.size())
      return;

    currentPanel = index;
    PanelData pd = (PanelData)panels.elementAt(index);
    PropertyPanel p = pd.getPanel();
    p.panelOnTop(true);

    if(wizardMode)
      wizard.repaint();
    else
      advanced.repaint();
  }

  /**
   * Returns false when no panel is displayable in the current section. A single displayable panel
   * is shown alone without tabs, and two or more each become a tab in list order.
   * readyForStateChange stays false while tabs are added so their selection events are ignored,
   * and every return path sets it back to true.
   */
  public boolean displayTabPanels()
  {
    PanelData pd = null;
    int onlyPanelIndex = 0;
    int numPanels = 0;
    readyForStateChange = false;

    removeAll();
    tabPanel = new JTabbedPane(JTabbedPane.TOP);
    tabPanel.addChangeListener(this);
    tabPanel.setFont(font);

    //count the number of displayable panels
    int nPanels = panels.size();
    for(int i = 0; i < nPanels; i++)
    {
      pd = (PanelData)panels.elementAt(i);
      if(pd.getPanel().isDisplayable(toolKit.getCurrentSection()))
      {
        numPanels++;
        // Ends as the last displayable index; it is only used when exactly one panel is
        // displayable.
        onlyPanelIndex = i;
      }
    }

    if(numPanels == 0)
    {
      readyForStateChange = true;
      return false;
    }
    else if(numPanels == 1)  //do not define a tab panel
    {
      displaySinglePanel(onlyPanelIndex);
      readyForStateChange = true;
      return true;
    }

    //now check if we have a valid section for this panel

    for(int i = 0; i < nPanels; i++)
    {
      PropertyPanel panel;
      pd = (PanelData)panels.elementAt(i);
      panel = pd.getPanel();
      if(panel.isDisplayable(toolKit.getCurrentSection()))
      {
        String title = panel.getTitle();
        tabPanel.addTab(title, panel);
        panel.setSize(tabDim);
        panel.panelOnTop(true);
      }
    }
    add(tabPanel, BorderLayout.CENTER);

    displayTabPanel(getSelectedIndex());

    readyForStateChange = true;
    return true;
  }

  /**
  * gets the AdvancedFrame associated with the current PropertyPanel
  * @return AdvancedFrame
  */
  public AdvancedFrame getAdvancedFrame()
  {
    if(currentPanel < 0 || currentPanel >= panels.size())
      return null;

    PanelData pd = (PanelData)panels.elementAt(currentPanel);
    pd.getPanel();
    return pd.getAdvanced();

  }

  /**
  * gets the JFrame associated with the current PanelManager
  * @return JFrame
  */

  public JFrame getCurrentFrame() {
    // Outside wizard mode this walks up the parents, so the manager must sit inside a JFrame.
    if(wizardMode && wizard instanceof JFrame)
      return (JFrame)wizard;
    else
    {
      Component c = getParent();
      while(!(c instanceof JFrame))
        c = c.getParent();
      return (JFrame)c;
    }
  }

  /**
  * gets the PropertyPanel of the currently selected node
  * @return PropertyPanel
  */

  public PropertyPanel getCurrentPanel() {

    if(currentPanel < 0 || currentPanel >= panels.size())
      return null;
    PanelData pd = (PanelData)panels.elementAt(currentPanel);
    return pd.getPanel();
  }

  /**
  * returns the font in use
  * @return Font
  */

  public Font getFont() {
    return font;
  }

  /**
  * gets the dimension of the frame (the Advanced frame)
  * @return Dimension
  */
  public Dimension getFrameDimension()
  {
    if(wizardMode)
      return d;
    else
      return tabDim;
  }

  /**
   * Gets help file from current panel
   * @return String
   */
  public String getHelpFile()
  {
    // Without a tab pane this uses entry 0, not the current panel. If getSelectedIndex returns -1,
    // that value equals CURRENT_PANEL, so getHelpFile(int) falls back to the current panel.
    int i = 0;
    if(tabPanel != null)
      i = getSelectedIndex();

    return getHelpFile(i);
  }

  /**
   * Gets help file from the idx-th panel
   * @return String
   */
  public String getHelpFile(int idx)
  {
    // CURRENT_PANEL is -1, so -1 means the current panel; any other out-of-range index gives "".
    if(idx == CURRENT_PANEL)
      idx = currentPanel;
    if(idx < 0 || idx >= panels.size())
      return "";

    PanelData pd = (PanelData)panels.elementAt(idx);
    PropertyPanel panel = pd.getPanel();
    return panel.getHelpFile();
  }

  /**
  * Gets the insets of this container
  * @return Insets
  */

  public Insets getInsets() {
    return new Insets(0, 0, 0, 0);
  }

  /**
  * gets the minimum size of the container
  * @return container minimum size
  * @see Dimension
  */

  public Dimension getMinimumSize()
  {
    if(wizardMode)
      return d;
    else
      return tabDim;
  }

  /**
  * gets the index of the next displayable PropertyPanel that has not been displayed yet
  * @return int the index of the next displayable Property panel
  */

  public int getNext() {
    // Scans forward from the entry after the current one for a panel displayable in the current
    // section and not yet displayed. A current panel of -1 starts the scan at 0, and -1 is
    // returned when nothing qualifies.
    int i = currentPanel + 1;

    int nPanels = panels.size();

    for(; i < nPanels; i++) {
      PanelData pd = (PanelData)panels.elementAt(i);
      PropertyPanel pp = pd.getPanel();
      if(pp.isDisplayable(toolKit.getCurrentSection()) && !pp.isDisplayed())
        break;
    }

    if(i < nPanels)
      return i;
    else
      return -1;
  }

  /**
   * get the number of currently register panels
   * @return the number of registered panels
   */
  public int getNumRegisteredPanels()
  {
    return panels.size();
  }

  /**
   * Fetches the PropertyPanel specified by the given name
   * @param name the name of the PropertyPanel
   * @return the PropertyPanel specified by name; null if none found
   */
  public PropertyPanel getPanel(String name)
  {
    PropertyPanel pp = null;
    for(int i = 0; i < panels.size(); i++)
    {
      PanelData pd = (PanelData)panels.elementAt(i);
      String key = pd.getId();
      if(name.equals(key))
      {
        pp = pd.getPanel();
        break;
      }
    }
    return pp;
  }

  /**
  * gets the preferred size of the container
  * @return container preferred size
  * @see Dimension
  */

  public Dimension getPreferredSize() {
    if(wizardMode)
      return d;
    else
      return tabDim;
  }

  /**
  * gets the index of the previously displayed PropertyPanel
  * @return int the index of the previously displayed PropertyPanel
  */

  public int getPrevious() {
    // With no current panel (-1), currentPanel is set to the list size, so the search starts at
    // the last entry. For example, 5 panels give currentPanel 5 and a scan from 4 down. Only
    // panels that displayedBy reports for nodeID qualify.
    int nPanels = panels.size();

    if(nPanels == 0)
      return -1;
    if(currentPanel == -1)
      currentPanel = nPanels;
    int i = currentPanel - 1;

    for(; i >= 0; i--) {
      PanelData pd = (PanelData)panels.elementAt(i);
      PropertyPanel pp = pd.getPanel();
      if(pp.isDisplayable(toolKit.getCurrentSection()) && pp.displayedBy(nodeID))
        break;
    }
    if(i >= 0) {
      return i;
    }
    else
      return -1;
  }

  /**
   * A tab index counts only panels displayable in the current section, so it is mapped back to an
   * index in panels. For example, with entries 0 to 3 where 0, 2 and 3 are displayable, tab 1 maps
   * to 2. An out-of-range tab index, including -1 for no selection, is treated as tab 0. Returns
   * -1 if no displayable panel sits at that position. tabPanel must not be null.
   */
  private int getSelectedIndex() {
    int nPanels = panels.size();

    //  absolute index in the jtabbedpane (cards)
    int idx = tabPanel.getSelectedIndex();

    if(idx >= nPanels || idx < 0) {
      idx = 0;
    }

    //  relative index among the displayable panels
    int relativeIdx = -1;

    PanelData pd = null;
    boolean found = false;
    for(int i = 0; i < nPanels; i++) {
      pd = (PanelData)panels.elementAt(i);
      if(pd.getPanel().isDisplayable(toolKit.getCurrentSection())) {
        relativeIdx++;
        if(relativeIdx == idx) {
          found = true;
          idx = i;
          break;
        }
      }
    }

    if(!found) {
      idx = -1;
    }

    return idx;
  }

  /**
   * gets the title of the idx-th panel
   * @param idx the index of the panel
   * @return the title of the idx-th panel
   */
  public String getTitle(int idx)
  {
    if(idx == CURRENT_PANEL)
      idx = currentPanel;
    if(idx < 0 || idx >= panels.size())
      return "";

    PanelData pd = (PanelData)panels.elementAt(idx);
    PropertyPanel panel = pd.getPanel();
    return panel.getTitle();
  }

  /**
  * initializes variables used by the PropertyPanelManager
  */

  public void initialize() {
    // Reuses the existing vector and clears the current panel, so indexes from before are no
    // longer valid.
    if(panels == null)
      panels = new Vector(3, 2);
    else
      panels.removeAllElements();
    currentPanel = -1;
  }

  /**
  * Is the advanced button enabled?
  * @return boolean
  */

  public boolean isAdvancedEnabled() {
    // The advanced frame has no Advanced button, so the answer there is false.
    if(wizardMode)
      return wizard.isAdvancedEnabled();
    return false;
  }

  /**
  * Is the back button enabled?
  * @return boolean
  */
  public boolean isBackEnabled() {
    if(wizardMode) {
      return wizard.isBackEnabled();
    }
    return false;
  }

  /**
  * Is the help button enabled?
  * @return boolean
  */
  public boolean isHelpEnabled() {
    if(wizardMode)
      return wizard.isHelpEnabled();
    return advanced.isHelpEnabled();
  }

  /**
  * Are we in wizard mode?
  * @return boolean
  */

  public boolean isInWizardMode() {
    return wizardMode;
  }

  /**
  * Is the next button enabled?
  * @return boolean
  */
  public boolean isNextEnabled() {
    if(wizardMode)
      return wizard.isNextEnabled();
    else return advanced.isOkEnabled();
  }

  /**
   * In advanced mode Next and OK are the same button state.
   */
  public boolean isOkEnabled()
  {
    return isNextEnabled();
  }

  public boolean onAdvanced()
  {
    boolean more = true;

    int nPanels = panels.size();

    if(currentPanel >= 0 && currentPanel < nPanels)
    {
      PanelData pd = (PanelData)panels.elementAt(currentPanel);
      PropertyPanel pp = pd.getPanel();
      more = pp.panelOnAdvanced();
    }
    return more;
  }

  /**
  * called when the back button is pressed
  * @return boolean to indicate whether there are more panes to display
  */

  public boolean onBack()
  {
    boolean more = true;

    int nPanels = panels.size();

    if(currentPanel >= 0 && currentPanel < nPanels)
    {
      PanelData pd = (PanelData)panels.elementAt(currentPanel);
      PropertyPanel pp = pd.getPanel();
      more = pp.panelOnBack(nodeID);
    }
    return more;
  }

  /**
  * called when the Cancel button is pressed
  * @return boolean to indicate that Cancel can be executed
  */
  public boolean onCancel()
  {
    boolean more = true;

    int nPanels = panels.size();

    // In advanced mode every displayable panel is told to cancel, and only the last one's answer
    // is returned. With no displayable panel the result is true.
    if(!wizardMode)
    {
      //force all panels to receive an onCancel message
      for(int i = 0; i < nPanels; i++)
      {
        PanelData pd = (PanelData)panels.elementAt(i);
        PropertyPanel pp = pd.getPanel();
        if(pp.isDisplayable(toolKit.getCurrentSection()))
        {
          more = pp.panelOnCancel();
        }
      }
    }
    else
    {
      if(currentPanel >= 0 && currentPanel < nPanels)
      {
        PanelData pd = (PanelData)panels.elementAt(currentPanel);
        PropertyPanel pp = pd.getPanel();
        more = pp.panelOnCancel();
      }
    }

    return more;
  }

  /**
  * called when the help button is pressed
  * @return boolean to indicate that help has been executed
  */
  public boolean onHelp() {
    boolean more = true;

    int nPanels = panels.size();

    if(currentPanel >= 0 && currentPanel < nPanels) {
      PanelData pd = (PanelData)panels.elementAt(currentPanel);
      PropertyPanel pp = pd.getPanel();
      more = pp.panelOnHelp();
    }
    return more;
  }

  /**
  * called when the next button is pressed
  * @return boolean to indicate whether there are more panes to display
  * @exception Exception thrown
  */

  public boolean onNext() throws Exception {
    boolean more = true;
    int nPanels = panels.size();

    if(currentPanel >= 0 && currentPanel < nPanels) {
      PanelData pd = (PanelData)panels.elementAt(currentPanel);
      PropertyPanel pp = pd.getPanel();
      more = pp.panelOnNext();
    }
    return more;
  }

  /**
  * called when the OK button is pressed in the advanced frame
  * processing must be performed on _every_ property panel associated
  * with the given node. if any of the onNext calls fail, we need to
  * _not_ close the operation.
  * @return boolean to indicate whether there are more panes to display
  */

  public boolean onOk()
  {
    // Panels are asked in list order through panelOnNext. The first one returning false is brought
    // forward and stops the loop, so later panels are not called.
    boolean more = true;

    int nPanels = panels.size();
    //force all panels to receive an onOk message
    for(int i = 0; i < nPanels; i++)
    {
      PanelData pd = (PanelData)panels.elementAt(i);
      PropertyPanel pp = pd.getPanel();
      if(pp.isDisplayable(toolKit.getCurrentSection()))
      {
        more = pp.panelOnNext();

        if(!more)
        {
          //switch panel to display this error-stricken panel to user
          setSelectedIndex(i);
          displayTabPanel(i);
          break;
        }
      }
    }

    return more;
  }



  /**
  * sets the Advanced button to enabled or disabled
  * @param key boolean
  */
  public void setAdvancedEnabled(boolean key)
  {
    if(wizardMode)
      wizard.setAdvancedEnabled(key);
  }

  /**
  * sets the Advanced button label
  * @param key String
  */

  public void setAdvancedLabel(String key)
  {
    if(wizardMode)
      wizard.setAdvancedLabel(key);
  }

  /**
  * sets the Advanced button to visible or not visible
  * @param key boolean
  */

  public void setAdvancedVisible(boolean key)
  {
    if(wizardMode)
      wizard.setAdvancedVisible(key);
  }

  /**
  * Enables or disables the Back button
  * @param key boolean
  */

  public void setBackEnabled(boolean key) {
    if(wizardMode)
      wizard.setBackEnabled(key);
  }

  /**
  * sets the Back button to visible or not visible
  * @param key boolean
  */

  public void setBackVisible(boolean key) {
    if(wizardMode)
      wizard.setBackVisible(key);
  }

  /**
  * Sets the visible or not visible state of Cancel
  * @param key True if visible, False if not
  */
  public void setCancelVisible(boolean key) {
    if(wizardMode)
      wizard.setCancelVisible(key);
    else
      advanced.setCancelVisible(key);
  }

  public void setFocusOnNext() {
    if(wizardMode) {
      wizard.requestFocus();
    }
    else {
      advanced.requestFocus();
    }
  }

  /**
   * Enables or disables the Help button
   * @param key true if the help button is to be enabled
   */
  public void setHelpEnabled(boolean key) {
    if(wizardMode) {
      wizard.setHelpEnabled(key);
    }
    else
      advanced.setHelpEnabled(key);
  }

  /**
  * Enables or disables the Next button
  * @param key boolean
  */

  public void setNextEnabled(boolean key) {
    if(wizardMode) {
      wizard.setNextEnabled(key);
    }
    else { advanced.setOkEnabled(key); }
  }

  public void setNextLabel( String key ) {
    if(wizardMode) {
      wizard.setNextLabel( key );
    }
    else { advanced.setOkLabel( key ); }
  }

  public void setOkEnabled(boolean key)
  {
    setNextEnabled(key);
  }

  private void setSelectedIndex(int oldIdx) {
    int nPanels = panels.size();

    // An index past the end is clamped to the last entry, e.g. 7 with 5 panels becomes 4.
    if(oldIdx >= nPanels) {
      oldIdx = nPanels - 1;
    }

    int tabIndex = -1;
    PanelData pd;

    for(int i = 0; i <= oldIdx; i++) {
      pd = (PanelData)panels.elementAt(i);
      if(pd.getPanel().isDisplayable(toolKit.getCurrentSection())) {
        tabIndex++;
      }
    }
    // readyForStateChange is false while the tab moves, so the caller shows the panel only once.
    if(tabPanel != null && tabIndex >= 0 && tabIndex < tabPanel.getTabCount()) {
      readyForStateChange = false;
      tabPanel.setSelectedIndex(tabIndex);
      readyForStateChange = true;
    }
    currentPanel = oldIdx;
  }

  /**
  * sets the Title of the Advanced frame (to reflect the name of the node
  * currently displayed)
  * @param s String
  */

  public void setTitle(String s)
  {
    if(!wizardMode)
    {
      advanced.setTitle(s);
    }
  }

  /**
  * sets the wizard mode - true if we are in wizard mode
  * @param b boolean
  */
  public void setWizardMode(boolean b)
  {
    wizardMode = b;
  }

  /**
  * shows the next property panel
  * @return int index of next panel (or -1 if none)
  */
  public int showNext()
  {
    int i = getNext();
    if(i >= 0)
    {
      currentPanel = i;
      displaySinglePanel(i);
    }

    return i;
  }

  /**
  * shows the previous property panel
  * @return int index of previous panel (or -1 if none)
  */

  public int showPrevious()
  {
    int i = getPrevious();

    if(i >= 0)
    {
      currentPanel = i;
      displaySinglePanel(i);
      displayHtmlPage(i);
    }

    return i;
  }

  /**
  * called when a change event occurs for the tab pane
  * @param changeEvent ChangeEvent object
  */
  public void stateChanged(ChangeEvent changeEvent) {

    // Events are ignored while tabs are being built or removed; -1 means the selected tab has no
    // displayable panel.
    if(readyForStateChange) {
      int idx = getSelectedIndex();
      if(idx >= 0)
      {
        displayTabPanel(idx);
      }
    }
  }

  public void switchTabPanel() {
    int idx = getSelectedIndex();
    displayTabPanel(idx);
  }

  /**
  * This is a storage class for holding PropertyPanels and their identifiers together
  *
  */

  public class PanelData {
    String identifier;
    PropertyPanel panel;
    AdvancedFrame advanced;

    //Constructor
    public PanelData(PropertyPanel panel, String identifier) {
      this.panel = panel;
      this.identifier = identifier;
      advanced = null;
    }

    /**
    *
     * gets the AdvancedFrame associated with this PanelData
     * @return AdvancedFrame
     */

    public AdvancedFrame getAdvanced() {
      return advanced;
    }

    /**
     * gets the String identifier associated with this PanelData
     * @return String
     */

    public String getId() {
      return identifier;
    }

    /**
     * gets the PropertyPanel associated with this PanelData
     * @return PropertyPanel
     */

    public PropertyPanel getPanel() {
      return panel;
    }

    /**
     * sets the AdvancedFrame associated with this PanelData
     * @param advanced AdvancedFrame
     */

    public void setAdvanced(AdvancedFrame advanced) {
      this.advanced = advanced;
    }
  }
}
