/*
 * Builds an install-wizard panel that shows license text read from a language-specific directory,
 * optionally with a combo box for switching languages. The constructor settles the language
 * directory, fills the combo box with the languages whose license file can be found, reads the
 * file into strBuff and shows it in a scrolling label. Choosing a combo item rereads the file for
 * that language and replaces the label text. A failed first read sets error, which stops the panel
 * from being registered. The navigation hooks switch the Next button label between Accept and
 * Next.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

public class BMProductLicenseAgreement extends PropertyPanel implements ActionListener {
   
    Driver driver;
    /**
     * The two message files are static, so they are built once, when the class is first loaded,
     * from the Driver's locale at that moment.
     */
    static String bmMsgFile = "bm";
    static PropertiesMsgFile mf = 
        new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile, null);
     static PropertiesMsgFile mf_nimsg = 
         new PropertiesMsgFile(Driver.getInstance().getLocale(), "NIMsg", null);
    /**
     * Starts from the NIMsg setting; the constructor may replace it with the JVM locale language
     * or remap it before the first license read.
     */
    String languageDir = mf_nimsg.getMessage("Driver.LanguageDir");
    StringBuffer strBuff;
    /**
     * Set only when the constructor's read fails; okToRegisterPanel reports its negation.
     */
    boolean error = false;
    boolean firstTab = true;
    ToolKit toolKit = new ToolKit();   
    
    /**
     * Pixels scrolled per arrow click, used by both scroll bars.
     */
    private static final int SCROLL_INCREMENT = 28;

    MultiLineLabel licenseLabel; 
    JScrollPane sp;
    JComboBox dropList;
    /**
     * Chooses between the two layouts near the end of the constructor.
     */
    boolean addLanguageBox = false;
    String licenseAgreementFileName;


    /**
     * Uses the bm title and "bmlic.txt"; the null help file is replaced with the ToolKit default.
     */
    public BMProductLicenseAgreement(){
        this (mf.getMessage("BorderManager.title"), "bmlic.txt", null);
    }


 public BMProductLicenseAgreement(String title, String licenseAgreementFileName, String helpFile) {
        super(mf.getMessage("BorderManager.title"), "licAgree.html", "licAgree");

        // An "en" setting gives way to the JVM default locale's language, so with a German default
        // locale languageDir becomes "de".
        if (languageDir.equalsIgnoreCase("en")) {
            Locale     locale = Locale.getDefault();
            if(locale.getLanguage() != null)
                languageDir = locale.getLanguage();
        }
        System.out.println("Language = " + languageDir); 


        // Each null argument falls back to the matching ToolKit value before it is stored or
        // applied.
        if (licenseAgreementFileName == null)
            licenseAgreementFileName = toolKit.getLicenseAgreeFile();
        
        if (helpFile == null)
            helpFile = toolKit.getLicAgreeScreenHelp();
        
        if (title == null)
            title = toolKit.getLicAgreeScreenTitle();

        // Stored before the language loop, because both the loop and actionPerformed build paths
        // from this field and not from the parameter.
        this.licenseAgreementFileName = licenseAgreementFileName;
        setHelpFile(helpFile);
        setTitle(title);
        driver = Driver.getInstance();
        
        dropList = new JComboBox();
        dropList.setBackground(Color.white);
        dropList.setFont(toolKit.getFont());
        // A semicolon-separated list of combo box item names.
        String listBoxNames = mf.getMessage("ProductLicenseAgreement.Languages");

        
        // Create a MultiLineLabel with text prompt for dropList
		MultiLineLabel prompt = new MultiLineLabel(mf.getMessage("ProductLicenseAgreement.LanguagePrompt"));
		prompt.setSize(300,25);
		prompt.setFont(toolKit.getFont());

        // See if list contains any extra languages
		if (!listBoxNames.equals("ProductLicenseAgreement.Languages")) {

			// Loop through list of words separated by ';' and create items
			StringTokenizer st = new StringTokenizer(listBoxNames,";");
			// For a token X, the directory D comes from message "ProductLicenseAgreement.X", and
			// the lookup query is "D/bmlic.txt".
			while (st.hasMoreTokens()) {

				// Find which language is to be added
				String language = new String(st.nextToken());
				
				String query = new StringBuffer().append(
				    mf.getMessage("ProductLicenseAgreement." + language)).append("/").append(this.licenseAgreementFileName).toString();
					String translation = driver.findLicenseFile(query);

				// Only add a selection to the dropList if a license for that
				// language exists
				if (!translation.equals(query))
					dropList.addItem(language);

			}

            // Set even when no token produced an item, so the prompt and an empty box are still
            // laid out.
            addLanguageBox = true;
            // Code for setting up default language based on current locale.

            if(languageDir.equalsIgnoreCase("hu")) 
                  languageDir = new String("cz");
            
            // These fixed positions match only when every listed language was added, in the
            // expected order; JComboBox.setSelectedIndex throws IllegalArgumentException for an
            // index past the end.
            if (languageDir.equalsIgnoreCase("de")) {
                dropList.setSelectedIndex(2);
            }
            else if (languageDir.equalsIgnoreCase("es")) {
                dropList.setSelectedIndex(1);
            }
            else if (languageDir.equalsIgnoreCase("fr")) {
                dropList.setSelectedIndex(3);
            }
            else if (languageDir.equalsIgnoreCase("pt")) {
                dropList.setSelectedIndex(6);
            }
            else if (languageDir.equalsIgnoreCase("it")) {
                dropList.setSelectedIndex(4);
            }
            else if (languageDir.equalsIgnoreCase("ja")) {
                dropList.setSelectedIndex(5);
            }
            else if (languageDir.equalsIgnoreCase("pl")) {
                dropList.setSelectedIndex(7);
            }
            else if (languageDir.equalsIgnoreCase("cz")) {
                dropList.setSelectedIndex(8);
            }
            else if (languageDir.equalsIgnoreCase("nl")) {
                dropList.setSelectedIndex(9);
            }
            // The listener is added after the initial selection, so the setSelectedIndex calls
            // above fire no reload; the first text comes from the read below.
            dropList.addActionListener(this);            
		}


        // The first text is loaded from languageDir, not from the combo selection; with
        // languageDir "de" the query is "de/bmlic.txt".
        String lic = driver.findLicenseFile(new StringBuffer().append(languageDir).append("/").append(this.licenseAgreementFileName).toString());
        InputStream      is = null;
        BufferedReader br;

        strBuff = new StringBuffer();

        try {
          String line;

          is = new FileLocation(lic).getInputStream("");
          br = new BufferedReader(new InputStreamReader(is));
          while((line = br.readLine()) != null) {
            // readLine strips line endings, so "\n" is appended to keep the label's lines apart.
            strBuff.append(line + "\n");
          }
          br.close();
        } catch (Exception e) {
          Object extras [] = new Object [1];
          extras [0] = lic;
          System.out.println("Exception:");
          e.printStackTrace();
          error = true;
        }
        // Built even after a failed read, so the layout below always has a component.
        licenseLabel = new MultiLineLabel(strBuff.toString());

        JPanel newPanel = new JPanel();
        newPanel.setLayout(new BorderLayout());
        newPanel.add("Center",licenseLabel);
        // The label sits in the centre of a BorderLayout panel, so it fills the panel's width
        // inside the scroll pane.
        sp = new JScrollPane(newPanel);
        newPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));                
        sp.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        sp.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

        if (addLanguageBox == true) {
          // Prompt and box share the top row, with the box starting 5 pixels right of the prompt;
          // the license text starts 10 pixels below the box and stops 20 above the form bottom.
          setLayout(new XmFormLayout("Prompt.top=form.top," +
                                     "Prompt.left=form.left+30," +
                                     "Prompt.right=form.right-140," +
                                     "Box.top=form.top," +
                                     "Box.left=Prompt.right+5," +
                                     "Box.right=form.right-30," +
                                     "Text.top=Box.bottom+10," +
                                     "Text.left=form.left+30," +
                                     "Text.right=form.right-30," +
                                     "Text.bottom=form.bottom-20"));
          
          add("Prompt",prompt);
          add("Box", dropList);
          add("Text",sp);
        }
        else {
          setLayout(new XmFormLayout("Text.top=form.top," +
                                     "Text.left=form.left+30," +
                                     "Text.right=form.right-30," +
                                     "Text.bottom=form.bottom-20"));
          add ("Text",sp);
        
        }

         // set the next label to "Accept"
        driver.getPM().setNextLabel(mf.getMessage("FeButton.Accept"));
    }
    /**
     * the panel is registered only if the license file could be read
     */
    
    public boolean okToRegisterPanel() {
        return !error;
    }
  
    /**
     * called when this panel is visible
     */
  
    public void onTop(boolean toTop) {
        // set the next label to "Accept"
        driver.getPM().setNextLabel(mf.getMessage("FeButton.Accept"));
    }
     /**
     * restores the next label when the user clicks back
     */
    
    public boolean onBack() {
        // set the next label to "Next"
        driver.getPM().setNextLabel(mf.getMessage("FeButton.Next"));
        // Returning true lets navigation go ahead.
        return true;
    }


    /**
     * restores the next label when the user clicks next
     */
    
    public boolean onNext() {
        // set the next label to "Next"
        driver.getPM().setNextLabel(mf.getMessage("FeButton.Next"));
        return true;
  	}

  	
    /**
     * Reloads the license text for the newly selected combo item.
     */
    public void actionPerformed (ActionEvent event) {

        // Only events from the language combo box are handled.
        if (event.getSource() != dropList) {
          return;
        }

        // Find out which language was selected and find the license
        String language = (String) dropList.getSelectedItem();

        InputStream is = null;
                
        // The selected item name is the key suffix, as in the constructor's loop.
        String newLanguageDir = mf.getMessage(new StringBuffer().append("ProductLicenseAgreement.").append(language).toString());

        String lic = driver.findLicenseFile(new StringBuffer().append(newLanguageDir).append("/").append(
            this.licenseAgreementFileName).toString());
        BufferedReader br;

        // A fresh buffer: on failure the exception is swallowed, error stays unchanged, and the
        // label shows whatever was read, possibly nothing.
        strBuff = new StringBuffer();

        try {

          String line;

          is = new FileLocation(lic).getInputStream("");

          br = new BufferedReader(new InputStreamReader(is));
          while((line = br.readLine()) != null) {
            strBuff.append(line + "\n");
          }
          br.close();
        } catch (Exception e) {
          Object extras[] = new Object[1];
          extras[0] = lic;
        }

        // Change the MultiLineLabel's text
        licenseLabel.setText(strBuff.toString());
    }
}
