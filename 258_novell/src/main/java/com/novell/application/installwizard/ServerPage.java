/*
 * Base for wizard pages that list the wizard's servers on the left beside a panel supplied by the
 * subclass. onActivate fills the list with the servers the subclass accepts and skips the page
 * when none qualify. Selecting servers copies them into m_selected and notifies the subclass.
 * nextPage runs checkServers through a ProgressDialog worker, which validates and saves each
 * server. It then shows any collected errors or asks about a warning before letting the wizard
 * move on.
 */
package com.novell.application.installwizard;

import com.novell.application.installwizard.ui.ProgressDialog;
import com.novell.application.installwizard.ui.ServerListCellRenderer;
import com.novell.application.installwizard.ui.WorkerDialogInterface;
import com.novell.application.installwizard.ui.WorkerInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class ServerPage extends ZFSInstallWizardPage implements ListSelectionListener, WorkerInterface
{
  private static final String VERIFY_SETTINGS = "VERIFY_SETTINGS";
  private static final String ERRORS = "ERRORS";
  private static final String WARNING = "WARNING";

  /**
   * Guards one-time layout, so later activations only refresh the list data.
   */
  private boolean m_layoutComplete = false;

  private JList m_serverList;
  
  /**
   * Set true only while valueChanged is pushing a new selection to fireServerSelectionChange.
   */
  protected boolean m_uiIsAdjusting = false;
  private Vector m_servers;
  protected Vector m_selected;
  
  public ServerPage(ZFSInstallWizard wizard)
  {
    super(wizard);

    m_serverList = new JList();
    m_serverList.setCellRenderer(new ServerListCellRenderer());
    
    m_servers = new Vector();
    m_selected = new Vector();
  }

  protected String getServerHeading()
  {
    return "";
  }

  protected String getPanelHeading()
  {
    return "";
  }

  protected void updateServer(Server server)
  {
  }

  protected abstract String getDescription();
  protected abstract JPanel getRightPanel();
  protected abstract boolean isValidServer(Server server);
  protected abstract void validateServer(Server server) throws Exception;
  protected abstract void saveServerData(Server server);
  protected abstract void validateControls();
  public abstract void fireServerSelectionChange(Vector selected);
  
  private void layoutControls()
  {
    // The list data is reset on every call, before the early return, so a re-entered page shows
    // the freshly filtered servers.
    m_serverList.setListData(m_servers);
    
    if (m_layoutComplete)
      return;
    
    m_layoutComplete = true;

    setLayout(new BorderLayout(1, 6));

    DescriptionText desc = new DescriptionText(getDescription(), getBackground());
    desc.setFont(desc.getFont().deriveFont(Font.BOLD));
    
    // Add components to ourselves
    add(desc, BorderLayout.NORTH);

    // List of servers
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    add(split, BorderLayout.CENTER);

    JScrollPane scroller = new JScrollPane(m_serverList);
    scroller.setPreferredSize(new Dimension(230, 0));
    scroller.setMinimumSize(new Dimension(230, 0));
    
    JPanel left = new JPanel(new BorderLayout(0, 2));
    left.add(new JLabel(getServerHeading()), BorderLayout.NORTH);
    left.add(scroller, BorderLayout.CENTER);
    split.setLeftComponent(left);
    
    JPanel right = new JPanel(new BorderLayout(0, 2));
    right.add(new JLabel(getPanelHeading()), BorderLayout.NORTH);
    right.add(getRightPanel(), BorderLayout.CENTER);
    split.setRightComponent(right);

    setUpListeners();
  }

  public int onActivate(int prev)
  {
    // Only when prev is 0 is the server list rebuilt and reselected; other values go straight to
    // the base class.
    if (prev == 0) {
      // Get the available servers and display them
      m_servers.removeAllElements();
      Vector servers = super.m_wizard.getServers();
      for (int i=0; i<servers.size(); i++) {
        Server server = (Server)servers.elementAt(i);
        if (isValidServer(server)) {
          m_servers.addElement(server);
          updateServer(server);
        }
      }

      if (m_servers.size() == 0) {
        // With no qualifying server the page is not laid out and the next page number is returned
        // instead.
        return super.m_pageNumber + 1;
      }

      layoutControls();
      
      if (m_servers.size() > 0) {
        m_serverList.setSelectedIndex(0);
      }
      validateControls();
    }

    return super.onActivate(prev);
  }
  
  protected void setUpListeners()
  {
    m_serverList.addListSelectionListener(this);
  }
  
  /**
   * Returns 0 to proceed or -1 to stay. A cancel, any error or a declined warning keeps the page,
   * and both errors and a warning can be shown in one pass.
   */
  public int nextPage() {
    int nextPage = 0;
    
    // doWork expects VERIFY_SETTINGS as its first argument. The maximum is the server count, which
    // matches the one step checkServers takes per server.
    ProgressDialog dlg = new ProgressDialog(super.m_wizard, Res.getString("VERIFIYING_SETTINGS"), this, VERIFY_SETTINGS);
    dlg.setMaximum(m_servers.size());
    dlg.show();

    if (dlg.cancelPressed()) {
      nextPage = -1;
    } else {
      Hashtable table = (Hashtable)dlg.getReturnObject();
      
      StringBuffer errors = (StringBuffer)table.get(ERRORS);
      if (errors != null) {
        util.displayError(super.m_wizard, errors.toString());
        nextPage = -1;
      }
      
      String warning = (String)table.get(WARNING);
      if (warning != null) {
        if (!util.displayWarning(super.m_wizard, warning)) {
          nextPage = -1;        
        }
      }
    }

    return nextPage;
  }

  public Component getFirstFocusableComponent()
  {
    return m_serverList;
  }

  /**
   * Each listed server is rechecked with isValidServer, and it is saved even when validation
   * threw. Only the last warning survives, because each put replaces WARNING. ERRORS, one message
   * per line, is added only if some validation failed with a non-warning exception.
   */
  private Hashtable checkServers(ProgressDialog dlg) {
    Hashtable table = new Hashtable();
    StringBuffer errors = new StringBuffer();
    boolean hasErrors = false;
    
    for (int i=0; i<m_servers.size(); i++) {
      Server server = (Server)m_servers.elementAt(i);
      dlg.setVariableText(server.getDisplayName());
      
      if (isValidServer(server)) {
        try {
          validateServer(server);
        }
        catch(ServerWarning e) {
          table.put(WARNING, e.getMessage());
        }
        catch(Exception e) {
          hasErrors = true;
          errors.append(e.getMessage()).append("\n");
        }
        
        // Save the data we collected
        saveServerData(server);
      }
      
      dlg.step();
    }
    
    if (hasErrors) {
      table.put(ERRORS, errors);
    }
    
    return table;
  }
  
  /**
   * Ignores intermediate adjusting events and rebuilds m_selected from the list's current multiple
   * selection.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    if (e.getValueIsAdjusting())
      return;

    Object src = e.getSource();
      
    if (src == m_serverList) {
      m_uiIsAdjusting = true;
      m_selected.removeAllElements();
      Object[] servers = m_serverList.getSelectedValues();
      for (int i=0; i<servers.length; i++) {
        m_selected.addElement(servers[i]);
      }
      
      fireServerSelectionChange(m_selected);
      
      m_uiIsAdjusting = false;
    }
  }

  protected Enumeration getServers()
  {
    return m_servers.elements();
  }
  
  public Object doWork(Object[] args, WorkerDialogInterface workerDialog)
  {
    // Compared by reference, so only the same constant object matches.
    if (args[0] == VERIFY_SETTINGS) {
      return checkServers((ProgressDialog)workerDialog);
    }
    
    return null;
  }

  public boolean interrupt(Thread thread)
  {
    return true;
  }

  public boolean killThread()
  {
    return true;
  }
}
