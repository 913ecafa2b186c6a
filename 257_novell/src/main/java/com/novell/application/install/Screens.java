/*
 * Creates the installer's screens by reflection: each getter reads a class name from the root node
 * attribute named after that screen, instantiates the class, stores the instance in a field and
 * returns it. A new instance is built on every call, replacing the stored one. Any failure,
 * including a missing attribute, goes to the front-end driver's abortError, after which the getter
 * returns whatever the field held before, which is null if that screen was never built. The custom
 * choice screen can also be built in the background through createCustomChoiceScreen, which runs
 * run on a new thread.
 */
package com.novell.application.install;

import java.util.Vector;

public class Screens implements Runnable {

    ChoicePanel choiceScreen;
    PropertySheet summaryScreen;
    PropertySheet welcomeScreen;
    PropertySheet licenseAgreementScreen;
    CustomHallway customHallwayScreen;
    CustomChoicePanel customChoiceScreen;
    SelectLanguage languageScreen;
    FeDriverUI driverScreen;
    RootNode rootNode;
    FeDriver driver;
    boolean creatingCustomChoice;

    /**
     * The root node must be fetched here because every getter reads its class name from it; if
     * fetching fails, abortError is called and rootNode stays null.
     */
    public Screens() {
        creatingCustomChoice = false;
        driver = FeDriver.getFeDriver();
        try {
            rootNode = (RootNode)Driver.getInstance().getRootNode();
        } catch(Exception e) {
            driver.abortError(e);
        }
    }

    public ChoicePanel getChoiceScreen(InstallNode engineRoot) {
        InstallNode tempNode = new InstallNode();
        try {
            Object invokeObj[] = new Object[1];
            Class invokeArgs[]  = new Class[1];
            invokeObj[0] = engineRoot;
            // getConstructor matches exact parameter types and only public constructors, so the
            // named class must declare a public constructor taking InstallNode itself.
            invokeArgs[0] = tempNode.getClass();
             choiceScreen = (ChoicePanel)(Class.forName((String)rootNode.
                 getAttribute("choiceScreen")).getConstructor(invokeArgs).
                 newInstance(invokeObj));
            
        } catch(Exception e) {
            driver.abortError(e);
        }
        return choiceScreen;
    }

    public PropertySheet getSummaryScreen() {
        try {
             summaryScreen = (PropertySheet)Class.forName((String)rootNode.
                 getAttribute("summaryScreen")).newInstance();
             
        } catch(Exception e) {
            driver.abortError(e);
        }
        return summaryScreen;
    }
    
    public PropertySheet getWelcomeScreen() {
        try {
             welcomeScreen = (PropertySheet)Class.forName((String)rootNode.
                 getAttribute("welcomeScreen")).newInstance();
             
        } catch(Exception e) {
            driver.abortError(e);
        }
        return welcomeScreen;
    }
    
    public PropertySheet getLicenseAgreementScreen() {
        try {
             licenseAgreementScreen = (PropertySheet)Class.forName((String)rootNode.
                 getAttribute("licenseAgreementScreen")).newInstance();
        } catch(Exception e) {
            driver.abortError(e);
        }
        return licenseAgreementScreen;
    }

    public CustomHallway getCustomHallwayScreen() {
        try {
             customHallwayScreen = (CustomHallway)Class.forName((String)rootNode.
                 getAttribute("customHallwayScreen")).newInstance();
        } catch(Exception e) {
            driver.abortError(e);
        }
        return customHallwayScreen;
    }

    /**
     * Starts a thread that creates the custom choices screen asynchronously.
     */
    public void createCustomChoiceScreen() {
        new Thread(this).start();
    }

    public void run() {
        // The flag is true only while the background build is in progress, and it is cleared again
        // whether or not the build succeeds.
        creatingCustomChoice = true;
        try {
             customChoiceScreen = (CustomChoicePanel)Class.forName(
                (String)rootNode.getAttribute("customChoiceScreen")).
                newInstance();
        } catch(Exception e) {
            creatingCustomChoice = false;
            driver.abortError(e);
        }
        creatingCustomChoice = false;
    }

    /**
     * Builds the custom choice screen on the calling thread; it does not check
     * creatingCustomChoice or wait for a background build, so whichever build finishes last leaves
     * its instance in the field.
     */
    public CustomChoicePanel getCustomChoiceScreen() {
        try {
             customChoiceScreen = (CustomChoicePanel)Class.forName(
                 (String)rootNode.getAttribute("customChoiceScreen")).
                 newInstance();
        } catch(Exception e) {
            creatingCustomChoice = false;
            driver.abortError(e);
        }
        return customChoiceScreen;
    }

    /**
     * Presents a list of available languages and lets the user choose one.
     *
     * @param languages A list of PromptItem objects where each element is a
     *                  prompt contains the type of a language, for example English.
     *
     * @return  Returns a Frame on successful completion.
     */
    public SelectLanguage getLanguageScreen(Vector languages) {
        try {
            Object invokeObj[] = new Object[1];
            Class  invokeArg[] = new Class[1];
            invokeObj[0] = languages;
            // The lookup uses the argument's runtime class, so the named class needs a public
            // constructor taking exactly that class, for example Vector when a plain Vector is
            // passed; a null list fails here and goes to abortError.
            invokeArg[0] = languages.getClass();
            languageScreen = (SelectLanguage)Class.forName((String)rootNode.getAttribute("languageScreen")).
                getConstructor(invokeArg).newInstance(invokeObj);
        } catch(Exception e) {
            driver.abortError(e);
        }
        return languageScreen;
    }


    public FeDriverUI getDriverScreen() throws InstallException {
        try {
            driverScreen = 
                (FeDriverUI)Class.forName((String)rootNode.getAttribute("driverScreen")).newInstance();
        } catch (Exception e) {
            driver.abortError(e);
        }
        return driverScreen;
    }
}
