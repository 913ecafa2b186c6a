package com.novell.application.install;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JPanel;

/**
 * Applet enclosure for the driver class, used from a web browser.
 */
public class DriverApplet extends Applet
{
  Driver driver;
  WizardBrowser wizard;
  ButtonApplet buttons;
  DriverAppletInterface contentPage;

  /**
   * Finds a sibling applet on the page by its getAppletInfo string and returns the first match, or
   * null.
   */
  public Applet findApplet(String name)
  {
    Enumeration allApplets =  getAppletContext().getApplets();
    while(allApplets.hasMoreElements())
    {
      Applet currApplet =  (Applet)allApplets.nextElement();
      if(currApplet != null)
      {
        if(name.equals(currApplet.getAppletInfo()))
        {
          return currApplet;
        }
      }
    }
    return null;
  }

  public String getAppletInfo()
  {
    return "DriverApplet";
  }

  public JPanel getButtonPanel(ButtonApplet buttons)
  {
    this.buttons = buttons;
    if(wizard != null)
    {
      return wizard.getButtonPanel();
    }
    return null;
  }

  /**
   * method for slides browser to get a reference to
   *  the current panel
   */
  public JPanel getPanel(DriverAppletInterface contentPage)
  {
    // The previous content page is destroyed before the new one replaces it.
    if(this.contentPage != null)
    {
      this.contentPage.destroy();
    }
    this.contentPage = contentPage;
    System.out.println("getting panel");
    if(wizard != null)
    {
      return wizard.getPropertyPanelManager();
    }
    return null;
  }

  /**
   * initializing method for this object
   */
  public void init()
  {
    setBackground(Color.white);
    setLayout(new BorderLayout(3,3));
    setBackground(Color.white);
		String[] args = new String[1];
		args[0] = "/Applet";
    // The driver is started with the single argument "/Applet".
    driver = new Driver(args);
    wizard = (WizardBrowser)driver.getWizard();
    driver.setDriverApplet(this);
    // contentPage may not have registered yet; in that case getPanel returns the panel when it
    // does.
    if(contentPage != null)
      contentPage.setPanel(wizard.getPropertyPanelManager());
    // The button applet may already have registered itself through getButtonPanel. Otherwise it is
    // looked up by name.
    if(buttons == null)
    {
      buttons =   (ButtonApplet)findApplet("ButtonApplet");
    }
    if(buttons != null)
    {
      buttons.setPanel(wizard.getButtonPanel());
    }
    add(wizard,BorderLayout.CENTER);
  }


  /**
   * loads an html page relative to the applet's document base
   *  into the content frame
   */
  public void loadHtmlPage(String name)
  {
    try
    {
      System.out.println("loadHtmlPage = " + name);
      // The document opens in the frame named "InfoPortalContent", relative to this applet's
      // document base.
      getAppletContext().showDocument(new URL(getDocumentBase(),name), "InfoPortalContent");
    }
    catch(Exception e)
    {
      System.out.println("Could not load " + name);
      e.printStackTrace();
    }
  }

  /**
   * callback to make sure the buttons are up to date
   *  with the current page
   */
  public void repaintButtons()
  {
    if(buttons != null)
    {
      buttons.repaintPanel();
    }
  }

  /**
   * callback to make sure the panel is up to date
   *  with the current page
   */
  public void repaintPanel()
  {
    if(contentPage != null)
    {
      contentPage.repaintPanel();
    }
  }

  /**
   * Passes the panel on to the content page.
   */
  public void setPanel(JPanel panel)
  {
   if(contentPage != null)
       contentPage.setPanel(panel);
  }

  /**
   * start method
   *  - called when page loads and when you return to it
   */
  public synchronized void start()
  {
    super.start();
  }

  /**
   * stop method
   *  - called before page done, cleans up the driver
   */
  public synchronized void stop()
  {
    // The driver is cleaned up before the applet stops.
    driver.cleanup(-1);
    super.stop();
  }
}
