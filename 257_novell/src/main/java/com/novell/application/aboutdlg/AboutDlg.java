package com.novell.application.aboutdlg;

import com.novell.application.console.shell.Version;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class AboutDlg extends JDialog implements ActionListener, KeyListener {

   // ========================================================
   // Class Fields
   // ========================================================

   private JFrame parentFrame;

   /*
    ** UI Data Fields
    */
   private JLabel copyrightLabel1;   
   private JLabel copyrightLabel2;   
   private JLabel patentLabel;
   private JLabel versionLabel;
   private JLabel javaInfoLabel;   
   private JLabel supportLabel;
   private JButton okButton;


   // ========================================================
   // Class Constructor and Related Class Methods
   // ========================================================
   public AboutDlg(Frame frame) {
      // Passing true makes the dialog modal, so setVisible(true) blocks the caller until the
      // dialog is hidden. The cast needs frame to be a JFrame or null; any other Frame throws
      // ClassCastException.
      super(frame, Res.getString("ABOUT_TITLE"), true);
      parentFrame = (JFrame) frame;
      // Components must exist before pack(), which sizes the dialog from their preferred sizes.
      // setResizable(false) then keeps the absolutely placed panels lined up with the fixed image.
      layoutControls();
      pack();
      setResizable(false);
   }


   private void layoutControls() {

      Container cp = getContentPane();

      cp.setLayout( new BorderLayout() );

      int textHeight = Constants.ABOUT_HEIGHT;
      int textWidth = Constants.ABOUT_WIDTH;

      // Six rows of equal height, one per label; the add order below, not the creation order, sets
      // which line shows first.
      JPanel textPanel = new JPanel(new GridLayout(6,1));
      textPanel.setOpaque(false);
      copyrightLabel1 = new JLabel(Res.getString("COPYRIGHT_TEXT1"));

      copyrightLabel2 = new JLabel(Res.getString("COPYRIGHT_TEXT2"));

      patentLabel = new JLabel(Res.getString("PATENT_TEXT"));

      versionLabel = new JLabel(Res.getString("RELEASE_VER_TEXT") + Version.getDisplayVersion());
      
      javaInfoLabel = new JLabel(Res.getString("JDK_VER_TEXT") + Version.getJDKVersion() + "  " + Res.getString("JVM_VER_TEXT") + Version.getJVMVersion());

      supportLabel = new JLabel(Constants.SUPPORT_URL_TEXT);
      
      textPanel.add(versionLabel);
      textPanel.add(javaInfoLabel);
      textPanel.add(copyrightLabel1);
      textPanel.add(copyrightLabel2);
      textPanel.add(patentLabel);
      textPanel.add(supportLabel);

      JPanel westPanel = new JPanel(new BorderLayout(10, 10));         
      westPanel.setOpaque(false);   	
      // With the constants, the text block sits at 18,124 plus the dialog insets and spans 320 by
      // 116 pixels, in coordinates of the image label.
      Rectangle westBounds = new Rectangle(Constants.ABOUT_TEXT_LEFT + getInsets().left,
         Constants.ABOUT_TEXT_TOP + getInsets().top, textWidth, textHeight);
      westPanel.setBounds(westBounds);
      westPanel.add(textPanel, BorderLayout.WEST);

      JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
      buttonPanel.setOpaque(false);
      // The button row starts at 134,390 plus the insets, and FlowLayout.LEFT keeps OK at that
      // left edge.
      Rectangle buttonBounds = new Rectangle(Constants.ABOUT_BUTTON_LEFT + getInsets().left,
         Constants.ABOUT_BUTTON_TOP + getInsets().top, textWidth, textHeight);
      buttonPanel.setBounds(buttonBounds);
      okButton = new JButton(Res.getString("OK_BTTN"));
      okButton.addActionListener(this);
      // Key events are heard only on the OK button, so keyReleased acts only while it has focus,
      // which setVisible requests.
      okButton.addKeyListener(this);
      okButton.setOpaque(true);
      buttonPanel.add(okButton);


      Image img = Res.getImage(Constants.ABOUT_SPLASH_IMAGE);
      JLabel imgLabel = new JLabel(new ImageIcon(img));

      // A null layout lets the panels keep the bounds set above. The label's preferred size comes
      // from its icon, so pack() sizes the dialog to the background image.
      imgLabel.setLayout( null);
      imgLabel.add(westPanel);
      imgLabel.add(buttonPanel);

      cp.add(imgLabel, BorderLayout.CENTER );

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
           // Parent bounds are used only if the frame exists, is showing and has a non-zero size;
           // otherwise the whole screen acts as the parent.
           parentBounds = parentFrame.getBounds();
         }
         else
         {
           //use whole screen
           parentBounds.setBounds(0,0,screenSize.width, screenSize.height);
         }

         //center ourselves with respect to parent
         x = Math.max(0, parentBounds.x + (parentBounds.width - getSize().width) / 2);
         // Example: a parent at 100,50 sized 800 by 600 and a dialog of 400 by 300 give x = 100 +
         // 200 = 300 and y = 50 + 150 = 200. The max stops a parent that is partly off the left or
         // top edge from giving a negative position.
         y = Math.max(0, parentBounds.y + (parentBounds.height - getSize().height) / 2);

         //make sure we're fully on the screen
         x = Math.min(x, screenSize.width - getSize().width);
         // On a 1024 by 768 screen the limits are 624 and 468, so 300,200 is kept. This clamp runs
         // after the max, so a dialog larger than the screen ends at a negative position.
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
    // Enter, Space and Escape all close the dialog the same way a click on OK does.
    if ((e.getKeyCode() == KeyEvent.VK_ENTER)
      ||(e.getKeyCode() == KeyEvent.VK_SPACE)
      ||(e.getKeyCode() == KeyEvent.VK_ESCAPE))
    {
      setVisible( false );
      dispose();
    }
  }

} // end class AboutDlg
