/*
 * A wizard page that lets the user choose a server language, country, code page and keyboard, and
 * records those choices in the generator's response file. The constructor builds four combo boxes.
 * initialize then loads locale.txt and its code page table, and the country, language, code page
 * and keyboard lists are filled from it. Picking a country rebuilds the code page list for that
 * country. Each time the page comes to the top, readResponseFile can preselect values from the
 * generator's temporary response file, but it does so only once. writeResponseFile copies the
 * current selections back out.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

public class LanguagePage extends PropertyPanel implements ActionListener
{

    /**
     * Label captions come from the "Generator" message file and use the ToolKit font.
     */
    MultiLineLabel languageLabel;
    MultiLineLabel codePageLabel;
    MultiLineLabel countryLabel;
    MultiLineLabel keyboardLabel;

    ToolKit tk;
    Font    font;
    PropertiesMsgFile mf;
    JComboBox dropList;
    JComboBox codePage;
    JComboBox country;
    JComboBox keyboard;
    /**
     * Supplies both the temporary response file used for preselection and the response file that
     * selections are written to.
     */
    Generator rspGen;
    /**
     * Parsed locale.txt; stays null if the file is not found or fails to load, and then every list
     * getter returns null.
     */
    ResponseFile inrf = null;

    /**
     * Parallel vectors filled by getCodePages(): entry j of codePageList is a code page number and
     * entry j of codePageDesc is its name.
     */
    Vector codePageList = null;
    Vector codePageDesc = null;

    /**
     * countries holds display strings of the form "number  (name)", and countryCode holds the bare
     * numbers at the same indexes, so a combo index selects both.
     */
    Vector countries = null;
    Vector countryCode = null;
    /**
     * languages holds the names shown in dropList, and languageCodes holds the codes at the same
     * indexes; only the codes are read from or written to response files.
     */
    Vector languages = null;
    /**
     * Display strings for the code pages of the currently selected country, kept in the same order
     * as the codePage combo.
     */
    Vector codePages = null;
    Vector keyboards = null;
    Vector languageCodes = null;

    /* used initially, to block actionListeners from working during
     initialization */
    boolean readyForAction = false;

    /* pre-generated file read & applied only once in here. */
    private boolean responseFileStatus = true;
    
    LanguagePage(Generator rspGen)
    {
        super("", "LanguageSelection.html", "language");
        this.rspGen = rspGen;

        mf = new PropertiesMsgFile( "Generator" );
        setTitle( mf.getMessage("LanguagePage.Title" ) ); 

        tk   =   new ToolKit();
        font =   tk.getFont();

        responseFileStatus = true;

        // Stacks the label and combo pairs top to bottom (language, country, code page, keyboard)
        // with 10-pixel gaps; the names passed to add() below, such as "codeLabel", must match the
        // names used here.
        setLayout( new XmFormLayout("languageLabel.top=form.top,languageLabel.left=form.left,languageLabel.right=form.right,dropList.top=languageLabel.bottom,dropList.left=languageLabel.left,dropList.right=dropList.left+100,countryLabel.top=dropList.bottom+10,countryLabel.right=languageLabel.right,countryLabel.left=languageLabel.left,country.top=countryLabel.bottom,country.left=countryLabel.left,country.right=country.left+200,codeLabel.top=country.bottom+10,codeLabel.right=languageLabel.right,codeLabel.left=languageLabel.left,codePage.top=codeLabel.bottom,codePage.left=codeLabel.left,codePage.right=codePage.left+200,keyboardLabel.top=codePage.bottom+10,keyboardLabel.right=languageLabel.right,keyboardLabel.left=languageLabel.left,keyboard.top=keyboardLabel.bottom,keyboard.left=keyboardLabel.left,keyboard.right=keyboard.left+100"));

        languageLabel = new MultiLineLabel( mf.getMessage("LanguagePage.languageLabel") );
        codePageLabel = new MultiLineLabel( mf.getMessage("LanguagePage.codePageLabel") );
        countryLabel  = new MultiLineLabel( mf.getMessage("LanguagePage.countryLabel") );
        keyboardLabel = new MultiLineLabel( mf.getMessage("LanguagePage.keyboardLabel") );
       
        languageLabel.setFont( font );
        codePageLabel.setFont( font );
        countryLabel.setFont( font );
        keyboardLabel.setFont (font );

        codePage = new JComboBox();
        codePage.setBackground( Color.white );
        codePage.setFont( font );
        codePage.addActionListener  (this);

        country  = new JComboBox();
        country. setBackground( Color.white );
        country.setFont( font );
        country.addActionListener  (this);

        keyboard = new JComboBox();
        keyboard.setBackground( Color.white );
        keyboard.setFont(font);
        keyboard.addActionListener  (this);

        dropList  = new JComboBox();
        dropList.setBackground( Color.white);
        dropList.setFont( font );
        dropList.addActionListener (this);

        // Must run before the list getters, which all read inrf, and before getCodePages(String),
        // which walks codePageList.
        initialize();

        countries = getCountryList();
        fillInList(country, countries);

        languages = getLanguageList();
        fillInList(dropList, languages);

        // fillInList has already selected the first country, so this is index 0 when countries
        // were loaded.
        int index = country.getSelectedIndex();
        if (countryCode != null)
            codePages = getCodePages((String)countryCode.elementAt(index));
        fillInList(codePage,codePages);

        keyboards = getKeyboards();
        fillInList (keyboard, keyboards);
        // default keyboard entry
        if (keyboards != null)
            keyboard.setSelectedIndex(18);
        
        // Set only after all lists are filled, because addItem and setSelectedIndex fire action
        // events that would otherwise make actionPerformed rebuild code pages mid-construction.
        readyForAction = true;

        add("languageLabel", languageLabel);
        add("dropList", dropList);
        add("codeLabel", codePageLabel);
        add("codePage", codePage);
        add("countryLabel", countryLabel);
        add("country", country);
        add("keyboardLabel", keyboardLabel);
        add("keyboard", keyboard);

    }

    public void initialize()
    {
        // When locale.txt is not found, inrf stays null and every combo is left empty.
        String path = Driver.getInstance().findDataFile("locale.txt");
        if(path == null) 
        {
            return;
        }
        try
        {
            inrf = new ResponseFile(path);
            inrf.initialize(false, false);
        }
        catch(Exception e)
        {
            return;
        }
        // Loads the code page number and name table that getCodePages(String) matches against.
        getCodePages();
        return;
    }
    /** @param stringList list of items to set the contents of the combo box to */
    public void fillInList(JComboBox list, Vector stringList)
    {
        // A null list leaves the combo unchanged; callers that need it emptied must call
        // removeAllItems themselves.
        if(stringList == null) return;
        int i;
        list.removeAllItems();
        for(i = 0; i < stringList.size(); i++)
        {
            list.addItem(stringList.elementAt(i));
        }
        // Selects the first item so a combo with entries always has a selection.
        if(stringList.size() > 0) list.setSelectedIndex(0);
    }
    /** @return vector of all country names */
    public Vector getCountryList()
    {
        int i;
        if(inrf == null) return null;

        // The [countries] section gives a count n, then reads countryNumber1..n and
        // countryName1..n; for example, countryNumber1=12 with countryName1=Alpha yields "12
        // (Alpha)" with two spaces.
        String value = inrf.getString("countries", "numberOfCountries");
        if(value == null) return null;
        int numCountries = 0;
        try
        {
            // A non-numeric count returns null before countryCode is replaced.
            numCountries = (new Integer(value)).intValue();
        }
        catch(Exception e)
        {
            return null;
        }

        Vector retval = null;
        retval = new Vector(numCountries);
        countryCode = new Vector(numCountries);

        for(i = 1; i <= numCountries; i++)
        {
            String number = inrf.getString("countries", "countryNumber" + i);
            // An entry missing either key is skipped in both vectors, so countries and countryCode
            // stay aligned.
            if(number == null) continue;
            String name   = inrf.getString("countries", "countryName" + i);
            if(name == null) continue;
            retval.addElement(number + "  (" + name + ")");
            countryCode.addElement(number);
        }

        return retval;
    }
    /** @return vector of all language names */
    public Vector getLanguageList()
    {
        String localLangStr = null;
        // Codes and display names come from two separate messages, and their orders must match,
        // because the dropList index is used to pick a code from languageCodes.
        localLangStr =  mf.getMessage( "LanguagePage.LanguageCodes" );
        if (localLangStr != null)
        {
           languageCodes = Util.createList( localLangStr );
           localLangStr = mf.getMessage( "LanguagePage.Languages" );
           if( localLangStr != null )
           {
                return Util.createList( localLangStr );
           }
         }
        return null;
    }
    /**
      @return vector of all code page names for a given country code
    */
    public Vector getCodePages(String countryCode)
    {
        if(inrf == null) return null;
        Vector sectionHeadings = null;
        Vector retval = new Vector(5);

        // The CodePageData entry keyed by the country number lists code page numbers; a country
        // without an entry yields null.
        String value  = inrf.getString("CodePageData", countryCode);
        if(value != null)
        {
            sectionHeadings = Util.createList(value);
        }
        int i,j;
        if(sectionHeadings == null) return null;
        for(i = 0; i < sectionHeadings.size(); i++)
        {
            String desiredCodePage = (String)sectionHeadings.elementAt(i);
            // Matching ignores case, and the first match wins; numbers absent from the code page
            // table are dropped, so the result can be empty. For example, "12" with description
            // "Alpha" becomes "12  (Alpha)".
            for(j = 0; j < codePageList.size(); j++)
            {
                if(desiredCodePage.equalsIgnoreCase((String)codePageList.elementAt(j)))
                {
                    retval.addElement(((String)codePageList.elementAt(j)) + "  (" +
              ((String)codePageDesc.elementAt(j))     + ")");
                    break;
                }
            }
        }
        return retval;
    }
    /** fills the two lists codePageList and codePageDesc */
    public void getCodePages()
    {
        if(inrf == null) return;
        // Reads the count from the CodePages section; the variable numCountries holds that code
        // page count here.
        String value = inrf.getString("CodePages", "numberOfCodePages");
        if(value == null) return;
        int numCountries = 0;
        try
        {
            numCountries = (new Integer(value)).intValue();
        }
        catch(Exception e)
        {
            return;
        }
        int i;
        codePageList = new Vector(numCountries);
        codePageDesc = new Vector(numCountries);

        for(i = 1; i <= numCountries; i++)
        {
            String number = inrf.getString("CodePages", "codePageNumber" + i);
            // A number or name that is missing skips the entry in both vectors, keeping
            // codePageList and codePageDesc parallel.
            if(number == null) continue;
            String name   = inrf.getString("CodePages", "codePageName" + i);
            if(name == null) continue;
            codePageList.addElement(number);
            codePageDesc.addElement(name);
        }
    }
    /** @return vector of all keyboards */
    public Vector getKeyboards()
    {
        if(inrf == null) return null;
        // Keyboards are stored by name only (keyboardName1..n), and the names are both shown and
        // written as is.
        String value = inrf.getString("Keyboards", "numberOfKeyboards");
        if(value == null) return null;
        int numCountries = 0;
        try
        {
            numCountries = (new Integer(value)).intValue();
        }
        catch(Exception e)
        {
            return null;
        }
        int i;
        Vector retval = new Vector(numCountries);

        for(i = 1; i <= numCountries; i++)
        {
            String number = inrf.getString("Keyboards", "keyboardName" + i);
            if(number == null) continue;
            retval.addElement(number);
        }

        return retval;
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        // Only country changes are handled; events from the other combos are ignored.
        if((source == country)  && (readyForAction))
        {
            int index = country.getSelectedIndex();

            codePages = getCodePages((String)countryCode.elementAt(index));
            // fillInList ignores a null list, so the old code pages are cleared here when the new
            // country has none.
            if (codePages == null) codePage.removeAllItems();
            fillInList(codePage, codePages);
        }
    }

    public boolean onNext()
    {
        // Never blocks moving to the next page.
        return true;
    }

    public void onTop(boolean z)
    {
        // Runs each time the page is shown; readResponseFile itself checks whether it has already
        // been applied.
        readResponseFile();
    }
    private void readResponseFile()
    {
        /* make sure we don't read/over-write subsequently */
        if (! responseFileStatus) return;

        // If there is no temporary file, responseFileStatus stays true and the next onTop tries
        // again.
        ResponseFile tempResponseFile = rspGen.getTempResponseFile();
        if (tempResponseFile != null)
        {
           String countryCde = tempResponseFile.getString("NWI:Locale",
                                                          "Country Code");
            if (countryCde != null)
                if (countries != null)
                    for (int i = 0; i < countries.size(); i++)
                        if (((String)countries.elementAt(i)).startsWith(countryCde))
                        {
                            country.setSelectedIndex(i);
                            break;
                        }

            String codePageCode = tempResponseFile.getString("NWI:Locale",
                                                             "Code Page");
            if (codePageCode != null && countryCode != null && country.getSelectedIndex() >= 0)
            {
                String picked = (String) country.getSelectedItem();
                int index = country.getSelectedIndex();

                // Rebuilds the code page list for the country just selected, so the code page
                // saved in the file is looked up among that country's entries.
                codePages = getCodePages((String)countryCode.elementAt(index));
                fillInList(codePage, codePages);

                if (codePages != null)
                for (int i = 0; i < codePages.size(); i++)
                    if (((String)codePages.elementAt(i)).startsWith(codePageCode))
                    {
                        codePage.setSelectedIndex(i);
                        break;
                    }
            }

            String keybd = tempResponseFile.getString("NWI:Locale",
                                                      "Keyboard");
            if (keybd != null)
                for (int i = 0; i < keyboards.size(); i++)
                    if (((String)keyboards.elementAt(i)).equalsIgnoreCase(keybd))
                    {
                        keyboard.setSelectedIndex(i);
                        break;
                    }

            String serverLang = tempResponseFile.getString("NWI:Language",
                                                           "Server Language");
            if (serverLang != null)
                for (int i = 0; i < languageCodes.size(); i++)
                    if (((String)languageCodes.elementAt(i)).equalsIgnoreCase(serverLang))
                    {
                        // The index found in languageCodes is applied to dropList, which relies on
                        // both lists being in the same order.
                        dropList.setSelectedIndex(i);
                        break;
                    }

            // Cleared so later onTop calls do not overwrite what the user has changed since.
            responseFileStatus = false;
        }
    }

    boolean writeResponseFile()
    {
        int index=0;
         ResponseFile rspGenFile = rspGen.getResponseFile();

        if (rspGenFile != null)
        {
            // Nothing is written unless isDisplayed() reports true, yet the method still returns
            // true whenever the response file exists.
            if(isDisplayed())
            {
                index = country.getSelectedIndex();
                // Writes the bare country number from countryCode, not the "number  (name)"
                // display text.
                rspGenFile.putString("NWI:Locale", "Country Code", (String)countryCode.elementAt(index));


                String selected = null;
                if (codePages != null && codePage.getSelectedIndex() >= 0)
                    selected = (String)codePages.elementAt(codePage.getSelectedIndex());
                if (selected != null)
                   rspGenFile.putString("NWI:Locale", "Code Page", selected.substring(0, selected.indexOf("  (")));

        String curKeyboard = (String)keyboards.elementAt(keyboard.getSelectedIndex());
        if(curKeyboard != null)
                    rspGenFile.putString("NWI:Locale", "Keyboard", curKeyboard);

        // The same language code is written as both the server language and the NDS admin
        // language.
        String curLanguage = (String) languageCodes.elementAt(dropList.getSelectedIndex());
        if(curLanguage != null)
                {
            rspGenFile.putString("NWI:Language", "Server Language", curLanguage);
            rspGenFile.putString("NWI:NDS", "Admin Language", curLanguage);
                }
            }
            return true;
        }
        else
            return false;
    }

    /* turn reading the pre-generated response file on or off. */
    public void setResponseFileStatus(boolean status)
    {
        // Setting this to true makes the next onTop reapply the temporary response file, replacing
        // the current selections.
        responseFileStatus = status;
    }

}
