/*
 * Holds one component's install settings (object name, container, tree, working directory, log
 * file and levels, role and modification flags) and moves them between fields and a JDOM element.
 * A no-argument instance starts as defaults, while an element-backed one loads through readXML,
 * which setElement calls, and writes back through saveXML; toXML instead builds a fresh element
 * for a given server. merge folds another instance in, blanking any value the two disagree on.
 * Network address and server DN live only on the element, never in fields, so their getters need
 * m_element to be non-null.
 */
package com.novell.application.installwizard;

import org.jdom.Element;

public class TEDOptions implements ComponentOptions
{
    /**
     * File name that setWorkingDirectory appends to the working directory to derive the log path.
     */
    public final static String LOG_FILE = "ted.log";
    
    protected Element m_element;

    protected String m_objectName;
    protected String m_container;
    protected String m_treeName ;
    protected String  m_workingDir;
    /**
     * Persisted as USER_MODIFIED by saveXML and restored by readXML.
     */
    protected boolean m_isModifiedByUser = false;
    protected String  m_logFile;
    protected int     m_logLevel;
    protected int     m_consoleLevel;
    protected boolean m_bIsSubscriber;
    protected boolean m_bIsDistributor;
    protected boolean m_bModWorkDir;
    protected boolean m_bModLogFile;
    /**
     * True only for a no-argument instance until merge copies from a non-default one; merge uses
     * it to choose between copying and comparing.
     */
    protected boolean m_default;
    /**
     * When true, and the log file is not flagged as modified, setting a working directory also
     * resets the log file path.
     */
    protected boolean m_modifyLog;
    protected boolean isNew = true;
    
    public TEDOptions()
    {
        m_default = true;

        setDefaultValues();
    }

    public TEDOptions(Element element)
    {
        m_element = element;
        m_default = false;

        // The element is not read here, so fields hold defaults until readXML or setElement runs.
        setDefaultValues();
    }

    public boolean isNew()
    {
        return isNew;
    }
    
    public void setNew(boolean isNew)
    {
        this.isNew = isNew;    
    }
    
    protected void setDefaultValues()
    {
        m_objectName    = "";
        m_container     = "";
        m_treeName      = "";
        m_workingDir    = "";
        m_logFile       = "";
        m_logLevel      = 5;
        m_consoleLevel  = 4;

        m_bModWorkDir   = false;
        m_bModLogFile   = false;
        // Starts true, so by default the working directory drives the log file path.
        m_modifyLog     = true;
    }

    public void setDN(String DN)
    {
        // Splits at the first dot: "ted1.ou.org" gives name "ted1" and container "ou.org". With no
        // dot, or a dot only at the end, neither field changes; ".ou" gives an empty name and
        // container "ou". A null DN throws NullPointerException.
        int dotIndex = DN.indexOf('.');
        if ((dotIndex != -1) && (dotIndex < DN.length() - 1))
        {
            setObjectName(DN.substring(0, dotIndex));
            setContainer(DN.substring(dotIndex+1));
        }
    }

    public void setObjectName(String objectName)
    {
        // Null is stored as "" so merge can call equals on these strings without a null check.
        if (objectName != null)
        {
            m_objectName = objectName;
        }
        else 
        {
            m_objectName = "";
        }
    }

    public void setContainer(String container)
    {
        if (container != null)
        {
            m_container = container;
        }
        else
        {
            m_container = "";
        }
    }

    public void setTree(String tree)
    {
        if (tree != null)
        {
            m_treeName = tree;
        }
        else
        {
            m_treeName = "";        
        }
    }

    public boolean isModifiedByUser()
    {
        return (m_isModifiedByUser);
    }

    public void setModifiedByUser(boolean modified)
    {
        m_isModifiedByUser = modified;
    }

    public void setWorkingDirectory(String workingDirectory)
    {
        if (workingDirectory != null)
        {
            m_workingDir = workingDirectory;

            // Only when the log file is not user-modified and m_modifyLog is on. For example,
            // "C:\ted" and "C:\ted\" both give "C:\ted\ted.log". A null directory leaves the log
            // file unchanged.
            if (!m_bModLogFile && m_modifyLog)
            {
                if (!workingDirectory.endsWith("\\"))
                    workingDirectory = workingDirectory + "\\";

                setLogFile(workingDirectory + LOG_FILE);
            }
        }
        else
        {
            m_workingDir = "";
        }
    }

    public void setNetworkAddress(String networkAddress)
    {
        // Written straight to the element rather than a field, so saveXML and readXML never touch
        // this value.
        InstallConstants.setXMLValue(m_element, "NET_ADDRESS", networkAddress);
    }
    
    public void setServerDN(String serverDN)
    {
        InstallConstants.setXMLValue(m_element, "SERVER_DN", serverDN);
    }
    
    public void setLogFile(String logFile)
    {
        if (logFile != null)
            m_logFile = logFile;
        else
            m_logFile = "";
    }

    public void setLogLevel(int logLevel)
    {
        m_logLevel = logLevel;
    }

    public void setConsoleLevel(int consoleLevel)
    {
        m_consoleLevel = consoleLevel;
    }

    public void setIsDistributor(boolean bDistributor)
    {
        m_bIsDistributor = bDistributor;
    }

    public void setIsSubscriber(boolean bSubscriber)
    {
        m_bIsSubscriber = bSubscriber;
    }

    public void setModifiedWorkingDir(boolean m)
    {
        m_bModWorkDir = m;
    }

    public void setModifiedLogFile(boolean m)
    {
        m_bModLogFile = m;
    }

    public void setModifyLogFile(boolean ml)
    {
        m_modifyLog = ml;
    }

    public String getObjectName()
    {
        return m_objectName;
    }

    public String getContainer()
    {
        return m_container;
    }

    public String getTree()
    {
        return m_treeName;
    }

    public String getWorkingDirectory()
    {
        return m_workingDir;
    }

    public String getLogFile()
    {
        return m_logFile;
    }

    public int getLogLevel()
    {
        return m_logLevel;
    }

    public int getConsoleLevel()
    {
        return m_consoleLevel;
    }

    public boolean modifiedWorkingDir()
    {
        return m_bModWorkDir;
    }

    public boolean modifiedLogFile()
    {
        return m_bModLogFile;
    }

    public boolean isSubscriber()
    {
        return m_bIsSubscriber;
    }

    public boolean isDistributor()
    {
        return m_bIsDistributor;
    }

    public String getNetworkAddress()
    {
        // JDOM's getChildText returns null when the child is absent; a null m_element throws here.
        return m_element.getChildText("NET_ADDRESS");
    }

    public String getServerDN()
    {
        return m_element.getChildText("SERVER_DN");
    }
    
    /**
     * A default source changes nothing. A default target copies every value and stops being
     * default. Otherwise each string that differs becomes "" and each level that differs becomes
     * -1: levels 5 and 3 give -1, while 5 and 5 stay 5. The modified-directory, modified-log and
     * user-modified flags are not merged.
     */
    public void merge(TEDOptions to)
    {
        /*
         * If the source options aren't really filled in then it
         * isn't fair to merge from them. Just keep going with our
         * current data.
         */
        if (!to.m_default)
        {
            if (m_default)
            {
                m_objectName    = to.m_objectName;
                m_container     = to.m_container;
                m_treeName      = to.m_treeName;
                m_workingDir    = to.m_workingDir;
                m_logFile       = to.m_logFile;
                m_logLevel      = to.m_logLevel;
                m_consoleLevel  = to.m_consoleLevel;
                m_bIsDistributor= to.m_bIsDistributor;
                m_bIsSubscriber = to.m_bIsSubscriber;
                m_default       = false;
            }
            else
            {
                if (!m_objectName.equals(to.m_objectName))
                    m_objectName = "";
    
                if (!m_container.equals(to.m_container))
                    m_container = "";
    
                if (!m_treeName.equals(to.m_treeName))
                    m_treeName = "";
    
                if (!m_workingDir.equals(to.m_workingDir))
                    m_workingDir = "";
    
                if (!m_logFile.equals(to.m_logFile))
                    m_logFile = "";
    
                if (m_logLevel != to.m_logLevel)
                    m_logLevel = -1;
    
                if (m_consoleLevel != to.m_consoleLevel)
                    m_consoleLevel = -1;
    
                // A role flag stays true only when both instances have it.
                m_bIsDistributor = m_bIsDistributor && to.m_bIsDistributor;
                m_bIsSubscriber = m_bIsSubscriber && to.m_bIsSubscriber;
            }
        }
    }
    
    /**
     * Writes the current fields into m_element; pair it with readXML, which reads the same child
     * names back.
     */
    public void saveXML()
    {
        InstallConstants.setXMLValue(m_element, "NAME",
                                     m_objectName);
        InstallConstants.setXMLValue(m_element, "CONTAINER",
                                     m_container);
        InstallConstants.setXMLValue(m_element, "TREE",
                                     m_treeName);
        InstallConstants.setXMLValue(m_element, "WORKING_DIR",
                                     m_workingDir);
        InstallConstants.setXMLValue(m_element, "LOG_FILE",
                                     m_logFile);
        InstallConstants.setXMLValue(m_element, "LOG_FILE_LEVEL",
                                     m_logLevel);
        InstallConstants.setXMLValue(m_element, "CONSOLE_LEVEL",
                                     m_consoleLevel);
        InstallConstants.setXMLValue(m_element, "OBJ_MOD_WORK_DIR",
                                     m_bModWorkDir);
        InstallConstants.setXMLValue(m_element, "OBJ_MOD_LOG_FILE",
                                     m_bModLogFile);
        InstallConstants.setXMLValue(m_element, "USER_MODIFIED",
                                     m_isModifiedByUser);
    }

    /**
     * Builds a new element named by getElementName rather than updating m_element. A blank tree
     * name falls back to the tree chosen on TreePage. During a support pack upgrade only name,
     * container and tree are written. SERVER_DN is added only when the server belongs to a tree.
     */
    public Element toXML(Server server)
    {
        Element rc = new Element(getElementName());

        InstallConstants.setXMLValue(rc, "NAME",
                                     m_objectName);
        InstallConstants.setXMLValue(rc, "CONTAINER",
                                     m_container);

        if (m_treeName!= null && m_treeName.length() > 0)
        {
            InstallConstants.setXMLValue(rc, "TREE",
                                     m_treeName);
        }
        else
        {
            InstallConstants.setXMLValue(rc, "TREE",
                                         TreePage.getInstance().getTreeName());
        }

        /*
         * Working dir, log file, levels, server DN and network address
         * are not kept in the options file for support pack upgrades.
         */
        if (!ZFSInstallWizard.isSupportPackUpgrade())
        {
            InstallConstants.setXMLValue(rc, "WORKING_DIR",
                                         m_workingDir);
            InstallConstants.setXMLValue(rc, "LOG_FILE",
                                         m_logFile);
            InstallConstants.setXMLValue(rc, "LOG_FILE_LEVEL",
                                         m_logLevel);
            InstallConstants.setXMLValue(rc, "CONSOLE_LEVEL",
                                         m_consoleLevel);

            if (server.belongsToTree())
                InstallConstants.setXMLValue(rc, "SERVER_DN",
                                         server.getDN());

            InstallConstants.setXMLValue(rc, "NET_ADDRESS",
                                         server.getPrimaryHostAddress().getDNSName());
        }
        return (rc);
    }

    /**
     * setWorkingDirectory runs before setLogFile, so any derived path is overwritten by LOG_FILE,
     * and an absent LOG_FILE leaves "". The modified-log flag is read only afterwards, so the
     * derivation sees its earlier value, which is false after setElement.
     */
    public void readXML()
    {
        setObjectName(m_element.getChildText("NAME"));
        setContainer(m_element.getChildText("CONTAINER"));
        setTree(m_element.getChildText("TREE"));
        setWorkingDirectory(m_element.getChildText("WORKING_DIR"));
        setLogFile(m_element.getChildText("LOG_FILE"));

        String level = m_element.getChildText("LOG_FILE_LEVEL");
        // An absent level keeps its current value; non-numeric text makes parseInt throw
        // NumberFormatException.
        if (level != null)
            setLogLevel(Integer.parseInt(level));

        level = m_element.getChildText("CONSOLE_LEVEL");
        if (level != null)
            setConsoleLevel(Integer.parseInt(level));

        String mod_work_dir_flag = m_element.getChildText("OBJ_MOD_WORK_DIR");

        // Only the exact text "Y" sets the flag; "y", "N" or a missing child all clear it.
        if (mod_work_dir_flag != null && mod_work_dir_flag.equals("Y"))
            m_bModWorkDir = true;
        else
            m_bModWorkDir = false;

        mod_work_dir_flag = m_element.getChildText("OBJ_MOD_LOG_FILE");

        if (mod_work_dir_flag != null && mod_work_dir_flag.equals("Y"))
            m_bModLogFile = true;
        else
            m_bModLogFile = false;

        mod_work_dir_flag = m_element.getChildText("USER_MODIFIED");

        if (mod_work_dir_flag != null && mod_work_dir_flag.equals("Y"))
            m_isModifiedByUser = true;
        else
            m_isModifiedByUser = false;
    }

    /**
     * Appends a new NO_CREATE child on every call, so repeated calls add duplicates.
     */
    public void noCreate()
    {
        m_element.addContent(new Element("NO_CREATE"));
    }

    /**
     * Resets to defaults before reading, so values from a previous element do not carry over where
     * the new one lacks a child. The instance also stops counting as default for merge.
     */
    public void setElement(Element element)
    {
        m_element = element;
        m_default = false;
        setDefaultValues();
        readXML();
    }
    
    /**
     * Root name for toXML; a subclass may override it to return a different name.
     */
    protected String getElementName()
    {
        return("DISTRIBUTOR");
    }

}
