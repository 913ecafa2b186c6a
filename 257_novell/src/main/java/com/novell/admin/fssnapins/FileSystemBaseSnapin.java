package com.novell.admin.fssnapins;

import com.novell.admin.common.ui.ImageLoader;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.SnapinContext;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/*
 * The abstract base implementation class for snapin extensions to the File System namespace.
 * Implement only the Init(), execute() and hasRights() methods in concrete subclasses.
 */

public abstract class FileSystemBaseSnapin extends AbstractToolBarMenuSnapin implements ShellSelectionListener, KeyListener
{
  protected String menuName;
  protected String toolTip;
  protected String menuLocation;
  protected String snapinName;
  protected String snapinDescription;
  /**
   * Tracks whether the key listeners were added, so shutdown removes them only if they were
   * registered.
   */
  private boolean registeredListener = false;
  public String processGif;
  protected Shell shell;
  protected SnapinContext context;

  public boolean initAbstractSnapin(InitSnapinInfo parentInfo)
  {
    shell = parentInfo.getShell();   
    context = parentInfo.getSnapinContext();
    // The selection listener is added for every snapin type; key listeners only for menu snapins,
    // and only once per instance.
    shell.addShellSelectionListener( this );
    if(!registeredListener)
    {
      if(parentInfo.getSnapinType() == Shell.SNAPIN_MENU)
      {
        shell.addViewKeyListener( this, "Console View" );
        shell.addTreeKeyListener( this );
        registeredListener = true;
      }
    }
    // Init() runs after shell and context are set, so subclasses may use them there.
    Init();
    return true;
  }

  public void shutdownAbstractSnapin()
  {
    // Listeners are removed before the subclass shutdown hook runs.
    shell.removeShellSelectionListener( this );
    if(registeredListener)
    {
      shell.removeTreeKeyListener( this );
      shell.removeViewKeyListener( this, "Console View" );
      registeredListener = false;
    }
    shutdown();
  }

  /**
  *  Subclass is required to implement this method. 
  *  Where start up initialization is required, it should be done in this
  *  method.
  */
  abstract protected void Init();

  /** 
  *   Whenever required, the subclass could over ride this method to do any
  *   Clean up.
  */
  protected void shutdown() {}

  /**
  * Subclass should implement this method to perform the snapin work
  *
  */
  abstract public void execute();

  /**
  * Method of the ShellSelectionListener
  */
  public void selectionChanged( ShellSelectionEvent event)
  {
    // focus state 1: tree
    if(event.getFocusState() == 1)
    {
      // Tree focus checks only the first selected entry: it must be a Directory that hasRights
      // accepts.
      ObjectEntry entry = event.getObjectCollection().getFirstElement();
      if(entry != null && (entry.getObjectType().getName().equals("Directory")) && hasRights(entry))
      {
         this.setEnabled(true);
         return;
      } 
      else
      {
         this.setEnabled(false);
         return;
      }
   }
   // focus state 2: view
   else if(event.getFocusState() == 2)
   {
      ObjectEntryCollection daemon = event.getObjectCollection();
      ObjectEntry entry = daemon.getFirstElement();
      if(entry != null) 
      {
        // View focus checks the type of the first entry only, but checks rights for every selected
        // entry.
        if(((entry.getObjectType().getName().equals("Directory")) || (entry.getObjectType().getName().equals("File"))) && hasRights(daemon.elements()))
        	{
        		this.setEnabled(true);
        		return;
        	}
        else
        	{
        		this.setEnabled(false);
            	return;
        	}
      }
      /* If we get a clear from the view, check the tree to determine
       * if we have a container selection; in which case we can still
       * perform the action.
       */
      ObjectEntryCollection treeEntrys=shell.getCurrentSelections();
      // An empty view selection falls back to the tree selection, which enables the action only
      // for a Directory container when no snapin context was given.
      if(!treeEntrys.hasNoElements())
      {
        entry = shell.getTreeSelection();
        if(entry.getObjectType().isContainer() && context == null)
        {
          if((entry.getObjectType().getName().equals("Directory")) && hasRights(entry))
          {
            this.setEnabled(true);
            return;
          }
          else 
          {
            this.setEnabled(false);
            return;
          }
        }
      }
     // Any other case leaves the action disabled.
     this.setEnabled(false);
     return;
    }
  }
  /**
   * Key events do nothing here; subclasses override keyPressed to add a shortcut.
   */
  public void keyPressed(KeyEvent event)
  {
  }

  public void keyReleased(KeyEvent event)
  {
  }

  public void keyTyped(KeyEvent event)
  {
  }

  /** toolbar interface methods **/

  public Icon getIcon() 
  {
    // Loads processGif from the package images folder; a missing image gives an empty icon, never
    // null.
    Image icon = (new ImageLoader( "/com/novell/admin/fssnapins/images/" )).get( processGif );
    if ( icon != null ) 
    {
      return new ImageIcon( icon );
    }

    // return an empty icon if there is no icon defined
    return new ImageIcon();
  }


   public String getMenuName()   { return this.menuName; }
   public String getMenuLocation() {  return this.menuLocation; }
   public String getToolTip() {   return this.toolTip;  }
   public String getSnapinName() {  return this.snapinName; }
   public String getSnapinDescription() { return this.snapinDescription; }

// Generic rights checking methods.
   /** should be overridden in Subclass **/
   protected boolean hasRights(ObjectEntry[] daem ) {
      // A group has rights only if every entry has them; an empty array gives true.
      for(int i = 0; i < daem.length;i++) 
        { if(!hasRights(daem[i])) 
          { return false; } } return true; }

   /** should be overridden in Subclass **/
   protected boolean hasRights(ObjectEntryEnumeration daem ) { 
      // Walks the enumeration to its end, so it cannot be reused afterwards; an empty one gives
      // true.
      while(daem.hasMoreElements()) { if(!hasRights((ObjectEntry)daem.next())) { return false; }} return true; }

   /** should be overridden in Subclass **/
   protected boolean hasRights(ObjectEntry daemon ) { 
      // The default grants everything; subclasses narrow it.
      return true; }
}
