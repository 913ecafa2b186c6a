/*
 * Shows the details of one snap-in package in a modal dialog: its icon and name in a larger bold
 * font, its description, its version and required shell version, and its company and support
 * lines. The data is read from the SnapinCollectionInfo once, while the constructor lays out the
 * components, so later changes to that object are not shown. The dialog is centered on its parent
 * frame like the other about dialogs, then shifted 20 pixels down and right. Closing works only
 * through the OK button, by click or key release.
 */
package com.novell.application.aboutdlg;

import com.novell.application.console.shell.SnapinCollectionInfo;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.layouts.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public final class AboutSnapinDlg extends JDialog implements ActionListener, KeyListener {

   // ========================================================
   // Class Fields
   // ========================================================

   private JFrame m_parentFrame;

   /*
    ** UI Data Fields
    */
   private JButton m_okButton;
   /**
    * The package being described. The constructor reads it through layoutControls at once, so
    * passing null throws NullPointerException.
    */
   private SnapinCollectionInfo m_sci;

   // ========================================================
   // Class Constructor and Related Class Methods
   // ========================================================
   public AboutSnapinDlg(Frame frame, SnapinCollectionInfo sci) {
      // Modal, so a caller's setVisible(true) blocks until OK closes the dialog. frame must be a
      // JFrame or null for the cast below.
      super(frame, Res.getString("ABOUT_SNAPIN_TITLE"), true);
      m_parentFrame = (JFrame) frame;
      m_sci = sci;
      layoutControls();
      pack();
      setResizable(false);
   }


   private void layoutControls() {

      Container cp = getContentPane();

      cp.setLayout( new BorderLayout() );

      int textHeight = Constants.ABOUT_SNAPIN_HEIGHT;
      int textWidth = Constants.ABOUT_SNAPIN_WIDTH;

      VerticalFlowLayout vfl = new VerticalFlowLayout();
      // A zero gap stacks the rows tightly; the blank JLabel rows below give the only vertical
      // spacing.
      vfl.setVerticalGap(0);

      JPanel textPanel = new JPanel(vfl);
      textPanel.setOpaque(false);

      JLabel titleLabel;
      
      titleLabel= new JLabel(" " + m_sci.getPackageName(),
			  m_sci.getIcon(),
			  SwingConstants.CENTER);

      Font f = titleLabel.getFont();

      int size = f.getSize();
      String name = f.getName();
      int style = f.getStyle();
      // OR-ing in BOLD keeps any italic already set; a 12-point font becomes 13-point bold.
      style |= Font.BOLD;
      titleLabel.setFont(new Font(name, style, ++size));               

      textPanel.add(titleLabel);
      textPanel.add(new JLabel(" "));

      NWrapLabel descrLabel = new NWrapLabel(m_sci.getDescription());
      //make slightly shorter to give a 3d look
      descrLabel.setWidthInPixels(textWidth - 114);
      descrLabel.setBackground(Color.white);
      textPanel.add(descrLabel);


      // The four parts are joined with no separators, so any spacing has to come from the resource
      // strings.
      textPanel.add(new JLabel(Res.getString("RELEASE_VER_TEXT") + m_sci.getPackageVersion() + Res.getString("REQUIRED_C1_VER_TEXT") + m_sci.getExpectedShellVersion(),
			       SwingConstants.LEFT));

      textPanel.add(new JLabel(" "));      
      textPanel.add(new JLabel(m_sci.getCompanyName(), SwingConstants.LEFT));

      JLabel label = new JLabel(m_sci.getCompanyAddress(), SwingConstants.LEFT);
      textPanel.add(label);

      label = new JLabel(m_sci.getSupportPhone(), SwingConstants.LEFT);
      textPanel.add(label);

      label = new JLabel(m_sci.getSupportURL(), SwingConstants.LEFT);
      textPanel.add(label);

      //wacky magic numbers to try to make a 3d look
      JScrollPane scrollPane = new JScrollPane(textPanel);
      // A borderless, transparent scroll pane at 18,102 plus the insets, 301 by 265 pixels, lets
      // text longer than that area scroll over the image.
      scrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      scrollPane.setOpaque(false);
      Rectangle scrollBounds = new Rectangle(Constants.ABOUT_SNAPIN_TEXT_LEFT
					 + getInsets().left,
					 Constants.ABOUT_SNAPIN_TEXT_TOP
					 + getInsets().top,
					 textWidth - 99,
					 textHeight);
      scrollPane.setBounds(scrollBounds);

      //button panel
      JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
      buttonPanel.setOpaque(false);
      Rectangle buttonBounds = new Rectangle(Constants.ABOUT_SNAPIN_BUTTON_LEFT 
					     + getInsets().left, 
					     Constants.ABOUT_SNAPIN_BUTTON_TOP 
					     + getInsets().top, 
					     textWidth, 
					     textHeight);
      buttonPanel.setBounds(buttonBounds);
      m_okButton = new JButton(Res.getString("OK_BTTN"));
      m_okButton.addActionListener(this);
      // The key listener is on the OK button only, so Enter, Space and Escape close the dialog
      // only while that button has focus.
      m_okButton.addKeyListener(this);
      m_okButton.setOpaque(true);
      buttonPanel.add(m_okButton);


      //background
      Image img = Res.getImage(Constants.ABOUT_SNAPIN_SPLASH_IMAGE);
      JLabel imgLabel = new JLabel(new ImageIcon(img));
      // With a null layout the scroll pane and button row keep their explicit bounds. The label's
      // icon sets its preferred size, so pack() fits the dialog to the background image.
      imgLabel.setLayout( null);
      imgLabel.add(scrollPane);
      imgLabel.add(buttonPanel);
      cp.add (imgLabel, BorderLayout.CENTER );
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
         if (m_parentFrame != null
                 && m_parentFrame.isVisible()
                 && (m_parentFrame.getSize().width != 0)
                 && (m_parentFrame.getSize().height != 0))
         {
           parentBounds = m_parentFrame.getBounds();
         }
         else
         {
           //use whole screen
           parentBounds.setBounds(0,0,screenSize.width, screenSize.height);
         }

         //center ourselves with respect to parent
         x = Math.max(0, parentBounds.x + (parentBounds.width - getSize().width) / 2);
         // Example: a parent at 100,50 sized 800 by 600 with a 400 by 300 dialog gives 300,200;
         // max keeps each value at zero or above.
         y = Math.max(0, parentBounds.y + (parentBounds.height - getSize().height) / 2);

         //make sure we're fully on the screen
         x = Math.min(x, screenSize.width - getSize().width);
         y = Math.min(y, screenSize.height - getSize().height);

         //since this dialog is always over the parent, move the window
         x += 20;
         y += 20;
         // The 20-pixel shift comes after the screen clamp, so the shift itself is not bounded by
         // the screen size. In the example above the dialog lands at 320,220.
         setLocation(x,y);
         //make sure the button has default focus
         m_okButton.requestFocus();
      }

      //let lower object do any/all other processing
      super.setVisible(value);

   } // end setVisible()

    

   // ========================================================
   // Action Interface Methods
   // ========================================================

   public void actionPerformed( ActionEvent e ) {
      if ( e.getSource() == m_okButton ) {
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
    // Releasing Enter, Space or Escape hides and disposes the dialog just as a click on OK does.
    if ((e.getKeyCode() == KeyEvent.VK_ENTER)
      ||(e.getKeyCode() == KeyEvent.VK_SPACE)
      ||(e.getKeyCode() == KeyEvent.VK_ESCAPE))

    {
      setVisible( false );
      dispose();
    }
  }

} // end class AboutSnapinDlg
