/*
 * Lists every package from Registry.getSnapinPackages() as an icon button inside a scroll pane
 * over a background image, under a bold title. Clicking a package button opens a modal
 * AboutSnapinDlg for the package stored on that button. The constructor builds the list once, so
 * packages registered later do not appear until a new dialog is built. As in the other about
 * dialogs, setVisible centers the dialog and focuses OK, and OK, Enter, Space or Escape closes it.
 */
package com.novell.application.aboutdlg;

import com.novell.application.console.shell.Registry;
import com.novell.application.console.shell.SnapinCollectionInfo;
import com.novell.utility.layouts.VerticalFlowLayout;
import java.util.ArrayList;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public final class AboutSnapinsDlg extends JDialog implements ActionListener, KeyListener {

   // ========================================================
   // Class Fields
   // ========================================================

   private JFrame parentFrame;

   /*
    ** UI Data Fields
    */
   private ArrayList m_infoLabels = new ArrayList();
   private JButton okButton;
   /**
    * Loop variable of layoutControls kept as a field. After the loop it holds the last package, or
    * null if none were registered, so the click handler reads the package from the button and not
    * from here.
    */
   private SnapinCollectionInfo sci;

   // ========================================================
   // Class Constructor and Related Class Methods
   // ========================================================
   public AboutSnapinsDlg(Frame frame) {
      // Modal, so the caller blocks in setVisible(true) until the dialog closes. frame must be a
      // JFrame or null for the cast.
      super(frame, Res.getString("ABOUT_SNAPINS_TITLE"), true);
      parentFrame = (JFrame) frame;
      layoutControls();
      // Also listens on the dialog itself, not only on the OK button, so the closing keys can act
      // while the dialog window holds focus.
      this.addKeyListener(this);
      pack();
      setResizable(false);
   }


   private void layoutControls() {

      Container cp = getContentPane();

      cp.setLayout( new BorderLayout() );

      int textHeight = Constants.ABOUT_SNAPINS_HEIGHT;
      int textWidth = Constants.ABOUT_SNAPINS_WIDTH;

      JPanel titlePanel = new JPanel();
      titlePanel.setLayout(new VerticalFlowLayout());
      titlePanel.setOpaque(false);
      // The title sits 28 pixels above the list, at 18,74 plus the insets, and is 302 pixels wide
      // against the list's 301.
      Rectangle titleBounds = new Rectangle(Constants.ABOUT_SNAPINS_TEXT_LEFT
					    + getInsets().left,
					    Constants.ABOUT_SNAPINS_TEXT_TOP
					    + getInsets().top
					    -28,
					    textWidth - 98,
					    textHeight);
      titlePanel.setBounds(titleBounds);
      JLabel t = new JLabel(Res.getString("REGISTERED_SNAPINS"),
			  SwingConstants.LEFT);

      Font f = t.getFont();

      int size = f.getSize();
      String name = f.getName();
      int style = f.getStyle();
      // OR-ing in BOLD keeps any italic style; the size grows by one point.
      style |= Font.BOLD;
      t.setFont(new Font(name, style, ++size));               


      titlePanel.add(t, "Left");
      titlePanel.add(new JLabel("", SwingConstants.CENTER));



      JPanel textPanel = new JPanel();
      textPanel.setLayout(new VerticalFlowLayout());
      textPanel.setOpaque(false);
      JScrollPane scrollPane = new JScrollPane(textPanel);
      scrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,1,1));
      scrollPane.setOpaque(false);
      Rectangle scrollBounds = new Rectangle(Constants.ABOUT_SNAPINS_TEXT_LEFT
					 + getInsets().left, 
					 Constants.ABOUT_SNAPINS_TEXT_TOP 
					 + getInsets().top, 
					 textWidth - 99, 
					 textHeight);
      scrollPane.setBounds(scrollBounds);



      // Each element must be a SnapinCollectionInfo or the cast throws ClassCastException. With no
      // packages the loop adds nothing, and only the title and OK are shown.
      java.util.Enumeration e = Registry.getSnapinPackages();
      for ( ; e.hasMoreElements() ; ) {
	  sci = (SnapinCollectionInfo) e.nextElement();


	  AboutSnapinsButton b = new AboutSnapinsButton(sci.getPackageName(), sci.getIcon());
	  b.setHorizontalAlignment(SwingConstants.LEFT);
	  b.setSci(sci);
	  // Every click builds a new modal AboutSnapinDlg for the button's own package. Its
	  // setVisible(true) blocks inside this handler until that dialog closes.
	  b.addActionListener(new ActionListener() {
				  public void actionPerformed ( ActionEvent ce ) { 
				      AboutSnapinsButton b2 = (AboutSnapinsButton) ce.getSource();
				      AboutSnapinDlg dlg = new AboutSnapinDlg(parentFrame, b2.getSci());
				      dlg.setVisible(true);
				      }
			      });


	  // The list keeps every package button in registry order; the get right after add returns the
	  // same button just stored.
	  m_infoLabels.add(b); 
	  textPanel.add((JButton) m_infoLabels.get(m_infoLabels.size()-1), "Center");

      }

      JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
      buttonPanel.setOpaque(false);
      Rectangle buttonBounds = new Rectangle(Constants.ABOUT_SNAPINS_BUTTON_LEFT 
					     + getInsets().left, 
					     Constants.ABOUT_SNAPINS_BUTTON_TOP 
					     + getInsets().top, 
					     textWidth, 
					     textHeight);
      buttonPanel.setBounds(buttonBounds);
      okButton = new JButton(Res.getString("OK_BTTN"));
      okButton.addActionListener(this);
      okButton.addKeyListener(this);
      okButton.setOpaque(true);
      buttonPanel.add(okButton);


      Image img = Res.getImage(Constants.ABOUT_SNAPINS_SPLASH_IMAGE);
      JLabel imgLabel = new JLabel(new ImageIcon(img));
      // A null layout keeps the explicit bounds of the title, list and button row. The icon sets
      // the label's preferred size, so pack() fits the dialog to the image.
      imgLabel.setLayout( null);
      imgLabel.add(titlePanel);
      imgLabel.add(scrollPane);
      imgLabel.add(buttonPanel);

      cp.add(imgLabel, BorderLayout.CENTER);

   } // end layoutControls()

   
  
   // ========================================================
   // Overridden JComponent Methods
   // ========================================================

   public void setVisible(boolean value) {

      if (value) {

         int x;

         int y;

         //deal with parent's location
         Rectangle parentBounds = new Rectangle();
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

         //set default to per window default;
         //if parent exists, we'll make it relative to parent
         if (parentFrame != null
                 && parentFrame.isVisible()
                 && (parentFrame.getSize().width != 0)
                 && (parentFrame.getSize().height != 0))
         {
           // Used only when the parent is showing with a non-zero size; otherwise the screen is
           // the frame of reference.
           parentBounds = parentFrame.getBounds();
         }
         else
         {
           //use whole screen
           parentBounds.setBounds(0,0,screenSize.width, screenSize.height);
         }

         //center ourselves with respect to parent
         x = Math.max(0, parentBounds.x + (parentBounds.width - getSize().width) / 2);
         y = Math.max(0, parentBounds.y + (parentBounds.height - getSize().height) / 2);

         //make sure we're fully on the screen
         x = Math.min(x, screenSize.width - getSize().width);
         // Centering, then clamping to the screen: a 400 by 300 dialog over an 800 by 600 parent
         // at 100,50 lands at 300,200.
         y = Math.min(y, screenSize.height - getSize().height);

         //Move the window
         setLocation(x, y);
         
         //make sure the button has default focus
         okButton.requestFocus();
      }

      //let lower object do any/all other processing
      super.setVisible(value);

   } // end setVisible()

   // ========================================================
   // Action Interface Methods
   // ========================================================

   public void actionPerformed( ActionEvent e ) {
      if ( e.getSource() == okButton ) {
         setVisible( false );
         dispose();
      }
   } // end actionPerformed()

  
  // ========================================================
  // KeyListener Interface Methods
  // ========================================================


  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
    // Releasing Enter, Space or Escape on the OK button or the dialog closes it the same way a
    // click on OK does.
    if ((e.getKeyCode() == KeyEvent.VK_ENTER)
	||(e.getKeyCode() == KeyEvent.VK_SPACE)
	||(e.getKeyCode() == KeyEvent.VK_ESCAPE))
    {
      setVisible( false );
      dispose();
    }
  }

} // end class AboutSnapinsDlg
