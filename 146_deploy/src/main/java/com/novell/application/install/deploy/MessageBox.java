/*
 * Shows a modal message dialog with an optional icon, a multi-line message and up to three
 * buttons, and reports which button was pressed as one of the *_BUTTON codes. The constructor
 * builds the layout through setupMessageBox, which labels and places btn1 to btn3 according to the
 * BUTTONS_* layout, and then fixes the size. display() opens the dialog and, because it is modal,
 * blocks until actionPerformed records a choice in selectedButton through doButton1 to doButton3
 * and hides the dialog. The stored layout code decides which result code each physical button maps
 * to.
 */
package com.novell.application.install.deploy;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MessageBox extends JDialog
 implements ActionListener
 {
   /**
    * Icon selectors for the constructor. setupMessageBox maps each one to one of the ICN_ file
    * names, and ICON_NONE shows no icon.
    */
   public  static final int  ICON_EXCLAMATION  = 0;
   public  static final int  ICON_INFORMATION  = 1;
   public  static final int  ICON_QUESTION     = 2;
   public  static final int  ICON_ERROR        = 3;
   public  static final int  ICON_NONE         = 4;

   /**
    * File names passed to Toolkit.getImage(String), so they are resolved as paths relative to the
    * process working directory.
    */
   public  static final String ICN_EXC         = "exclamation.gif";
   public  static final String ICN_INF         = "information.gif";
   public  static final String ICN_QST         = "question.gif";
   public  static final String ICN_ERR         = "error.gif";

   /**
    * Button layout codes. Value 5 has no constant; it and any other unlisted value get the default
    * single OK button.
    */
   public  static final int  BUTTONS_USER1     = 0;
   public  static final int  BUTTONS_USER2     = 1;
   public  static final int  BUTTONS_USER3     = 2;
   public  static final int  BUTTONS_OK        = 3;
   public  static final int  BUTTONS_OKCANCEL  = 4;
   public  static final int  BUTTONS_YESNO     = 6;
   public  static final int  BUTTONS_YESNOCANCEL = 7;
   public  static final int  BUTTONS_ENTERCANCEL = 8;
   public  static final int  BUTTONS_RETRYCANCEL = 9;

   /**
    * Result codes returned by display(). EMPTY_BUTTON stays in place when the dialog is hidden
    * without a button press.
    */
   public  static final int  EMPTY_BUTTON      = 0;
   public  static final int  OK_BUTTON         = 1;
   public  static final int  CANCEL_BUTTON     = 2;
   public  static final int  YES_BUTTON        = 3;
   public  static final int  NO_BUTTON         = 4;
   public  static final int  ENTER_BUTTON      = 5;
   public  static final int  RETRY_BUTTON      = 6;
   public  static final int  USER1_BUTTON      = 7;
   public  static final int  USER2_BUTTON      = 8;
   public  static final int  USER3_BUTTON      = 9;

   /**
    * Fixed dialog size in pixels. It is applied after pack(), so it replaces the packed size.
    */
   public  static final int  WIDTH             = 380;
   public  static final int  HEIGHT            = 150;

   /**
    * The three buttons are reused across layouts: btn1 is always the first button shown, btn2 the
    * second and btn3 the third. The doButton methods interpret them through buttonConfiguration.
    */
   private FeButton          btn1              = new FeButton("");
   private FeButton          btn2              = new FeButton("");
   private FeButton          btn3              = new FeButton("");

   /**
    * Set by doButton1 to doButton3 before the dialog is hidden, and read by display() afterwards.
    */
   private int               selectedButton    = EMPTY_BUTTON;
   private int               buttonConfiguration;

   public MessageBox(Frame parent,String title,String message,
                        int buttonConfiguration,int icon)
    {
            // Message boxes are always modal.
       super(parent,true);
       setTitle(title);
       this.buttonConfiguration = buttonConfiguration;
       // The layout code is stored first because doButton1 to doButton3 read the field, not this
       // argument, when a button is pressed.
       setupMessageBox(message,this.buttonConfiguration,icon);
       // Runs after the pack() in setupMessageBox, so every box is 380 by 150 whatever the message
       // length.
       setSize(WIDTH, HEIGHT);
    }

 public void setVisible(boolean visible)
    {
     if ( visible )
        {
         // Centers the dialog on the screen, clamping only the width. Example: a 1024x768 screen
         // and the 380x150 size give the location (322, 309).
         Rectangle frameBounds = getBounds();
         Dimension screenBounds = Toolkit.getDefaultToolkit().getScreenSize();
         if ( frameBounds.width > screenBounds.width )
            frameBounds.width = screenBounds.width;
         setLocation( (screenBounds.width - frameBounds.width) / 2, (screenBounds.height - frameBounds.height) / 2 );
        }
     super.setVisible(visible);
    }

 private void setupMessageBox(String message,int buttonConfiguration,int icon)
    {
     int       iconType   = 0;
     int       selectedButton  = 0;
     MultiLineFocusLabel label = null;
     JTextField input = null;
     FeImagePanel imagePanel = null;
     int inputMaximumLength = 500;
     // Supplies the localized button captions by key.
     PropertiesMsgFile mf = new PropertiesMsgFile();

     JPanel rootPanel = new JPanel(new BorderLayout(0,0));
     rootPanel.setBorder(new EmptyBorder(10,10,5,5));

     getContentPane().setLayout(new BorderLayout(10, 10));
     getContentPane().add(rootPanel, BorderLayout.CENTER);

     // Every button reports to this dialog; the layout below decides which of them are added to
     // the panel.
     btn1.addActionListener(this);
     btn2.addActionListener(this);
     btn3.addActionListener(this);

     JPanel btns = new JPanel(new FlowLayout(FlowLayout.CENTER));
     // The user layouts set no caption here, so those buttons keep the empty text they were built
     // with.
     switch(buttonConfiguration)
        {
         case BUTTONS_USER1:
            btns.add(btn1);
            break;

         case BUTTONS_USER2:
            btns.add(btn1);
            btns.add(btn2);
            break;

         case BUTTONS_USER3:
            btns.add(btn1);
            btns.add(btn2);
            btns.add(btn3);
            break;

         case BUTTONS_OK:
            btn1.setText(mf.getMessage("FeButton.Ok"));
            btns.add(btn1);
            break;

         case BUTTONS_OKCANCEL:
            btn1.setText(mf.getMessage("FeButton.Ok"));
            btns.add(btn1);

            btn2.setText(mf.getMessage("FeButton.Cancel"));
            btns.add(btn2);
            break;

         case BUTTONS_YESNO:
            btn1.setText(mf.getMessage("FeButton.Yes"));
            btns.add(btn1);

            btn2.setText(mf.getMessage("FeButton.No"));
            btns.add(btn2);
            break;

         case BUTTONS_YESNOCANCEL:
            btn1.setText(mf.getMessage("FeButton.Yes"));
            btns.add(btn1);

            btn2.setText(mf.getMessage("FeButton.No"));
            btns.add(btn2);

            btn3.setText(mf.getMessage("FeButton.Cancel"));
            btns.add(btn3);
            break;

         case BUTTONS_ENTERCANCEL:
            btn1.setText(mf.getMessage("FeButton.Enter"));
            btns.add(btn1);

            btn2.setText(mf.getMessage("FeButton.Cancel"));
            btns.add(btn2);
            break;

         case BUTTONS_RETRYCANCEL:
            btn1.setText(mf.getMessage("FeButton.Retry"));
            btns.add(btn1);
            btn2.setText(mf.getMessage("FeButton.Cancel"));
            btns.add(btn2);
            break;

         // Covers unlisted codes, including 5. It shows one OK button, and doButton1 maps a press
         // on it to OK_BUTTON.
         default:
            btn1.setText(mf.getMessage("FeButton.Ok"));
            btns.add(btn1);
            break;
        }
     rootPanel.add(btns, BorderLayout.SOUTH);

     // Stays null for ICON_NONE, which skips the image panel so that the message takes the full
     // width.
     Image iconImage = null;
     switch(icon)
        {
         case ICON_EXCLAMATION:
            iconImage = Toolkit.getDefaultToolkit().getImage(ICN_EXC);
            break;

         case ICON_INFORMATION:
            iconImage = Toolkit.getDefaultToolkit().getImage(ICN_INF);
            break;

         case ICON_QUESTION:
            iconImage = Toolkit.getDefaultToolkit().getImage(ICN_QST);
            break;

         case ICON_ERROR:
            iconImage = Toolkit.getDefaultToolkit().getImage(ICN_ERR);
            break;

         case ICON_NONE:
            break;

         // Any other value lands here, so it shows the information icon.
         default:
            // fall back to the information icon
            iconImage = Toolkit.getDefaultToolkit().getImage(ICN_INF);
        }

     if ( iconImage != null )
        {
         imagePanel = new FeImagePanel(iconImage);
         rootPanel.add(imagePanel, BorderLayout.WEST);
        }

        JPanel area = new JPanel(new BorderLayout(0,0));

     // The message label fills the center; the icon sits to its left and the buttons sit below it.
     label = new MultiLineFocusLabel();
     label.setText(message);
     area.add(label, BorderLayout.CENTER);

        rootPanel.add(area, BorderLayout.CENTER);

     // Sizes the dialog to the preferred sizes of its parts; the constructor then overrides this
     // size.
     pack();
    }

 /** Shows the dialog and returns the button that closed it. */
 public int display()
    {
     // For a modal dialog, setVisible(true) does not return until the dialog is hidden, so
     // selectedButton already holds the choice here.
     setVisible(true);
     return selectedButton;
    }

 public void windowClosing(WindowEvent event)
    {
     // Hides the dialog, which lets a blocked display() return with whatever selectedButton holds
     // at that moment.
     setVisible(false);
    }
 public void windowClosed(WindowEvent event)
    {
    }

 public void windowOpened(WindowEvent event)
    {
    }

 public void windowDeiconified(WindowEvent event)
    {
    }

 public void windowIconified(WindowEvent event)
    {
    }

 public void windowActivated(WindowEvent event)
    {
    }

 public void windowDeactivated(WindowEvent event)
    {
    }

   public void actionPerformed(ActionEvent event)
     {
      // Compares by reference to tell which of the three buttons fired.
      Object src = event.getSource();
         if (src == btn1)
         doButton1();
      else if (src == btn2)
         doButton2();
      else if (src == btn3)
         doButton3();

      // Hiding after the result is recorded is what releases display(), so display() returns the
      // value just set.
      setVisible(false);
     }

   public void doButton1()
     {
      // Button 1 is the affirmative button in every layout: USER1, OK, YES, ENTER or RETRY.
      // Unlisted codes match the default single OK button.
      switch(buttonConfiguration)
         {
          case BUTTONS_USER1:
          case BUTTONS_USER2:
          case BUTTONS_USER3:
             selectedButton = USER1_BUTTON;
             break;

          case BUTTONS_OK:
          case BUTTONS_OKCANCEL:
            selectedButton = OK_BUTTON;
            break;

          case BUTTONS_YESNO:
          case BUTTONS_YESNOCANCEL:
             selectedButton = YES_BUTTON;
             break;

          case BUTTONS_ENTERCANCEL:
             selectedButton = ENTER_BUTTON;
             break;

          case BUTTONS_RETRYCANCEL:
             selectedButton = RETRY_BUTTON;
             break;

          default:
             selectedButton = OK_BUTTON;
         }
     }

   public void doButton2()
     {
      // Button 2 maps to USER2 or NO. In the OK/CANCEL, ENTER/CANCEL and RETRY/CANCEL layouts it
      // is the cancel button, and all of these end in CANCEL_BUTTON.
      switch(buttonConfiguration)
         {
          case BUTTONS_USER2:
          case BUTTONS_USER3:
             selectedButton = USER2_BUTTON;
             break;

          case BUTTONS_YESNO:
          case BUTTONS_YESNOCANCEL:
             selectedButton = NO_BUTTON;
             break;

          case BUTTONS_ENTERCANCEL:
             selectedButton = CANCEL_BUTTON;
             break;

          default:
             selectedButton = CANCEL_BUTTON;
         }
     }

   public void doButton3()
     {
      // Only the USER3 and YESNOCANCEL layouts show a third button; for YESNOCANCEL the default
      // case gives CANCEL_BUTTON.
      switch(buttonConfiguration)
         {
          case BUTTONS_USER3:
             selectedButton = USER3_BUTTON;
             break;

          case BUTTONS_RETRYCANCEL:
             selectedButton = CANCEL_BUTTON;
             break;

          default:
             selectedButton = CANCEL_BUTTON;
         }
     }
 }
