/*
 * Holds subscriber-specific settings on top of TEDOptions: working context, external subscriber
 * name and container, and flags for DN, same tree and distributor. Setters replace null strings
 * with empty ones, so getters and merge compare without null checks. merge folds another options
 * object into this one, keeping only the values that match across the merged sets. The XML methods
 * copy the strings to and from the element held by the base class.
 */
package com.novell.application.installwizard;

import org.jdom.Element;

public class SubscriberOptions extends TEDOptions
{
  protected String m_workingContext;
  protected String m_extSubName;
  protected String m_extSubCont;
  protected boolean m_hasDN;
  protected boolean m_sameTree;
  protected boolean m_isDistributor;

  public SubscriberOptions() {
    super();
  }

  public SubscriberOptions(Element element) {
    super(element);
  }

  protected void setDefaultValues()
  {
    super.setDefaultValues();

    m_workingContext = "";
    m_extSubName = "";
    m_extSubCont = "";
    m_hasDN = false;
    m_sameTree = false;
  }

  /**
   * Setting a server DN always marks these options as having one.
   */
  public void setServerDN(String serverDN)
  {
    super.setServerDN(serverDN);
    setHasDN(true);
  }
  
	public void setWorkingContext(String context)
	{
		m_workingContext = (context == null) ? "" : context;
	}

	public void setExtSubscriberName(String name)
	{
		m_extSubName = (name == null) ? "" : name;
	}

	public void setExtSubscriberCont(String cont)
	{
		m_extSubCont = (cont == null) ? "" : cont;
	}

	public void setHasDN(boolean hasDN)
	{
		m_hasDN = hasDN;
	}
	
	public void setInSameTree(boolean sameTree)
	{
		m_sameTree = sameTree;
	}

	/**
	 * A distributor does not modify the log file, while a non-distributor does.
	 */
	public void setIsDistributor(boolean isDistributor)
	{
		setModifyLogFile(!isDistributor);
		m_isDistributor = isDistributor;
	}

	public String getWorkingContext()
	{
		return m_workingContext;
	}

	public String getExtSubscriberName()
	{
		return m_extSubName;
	}

	public String getExtSubscriberCont()
	{
		return m_extSubCont;
	}

	public boolean hasDN()
	{
		return m_hasDN;
	}
	
	public boolean inSameTree()
	{
		return m_sameTree;
	}

	public boolean isDistributor()
	{
		return m_isDistributor;
	}

  /**
   * Default options passed in are skipped here and only handed to the base. When this object still
   * holds defaults it takes the other's values outright. A non-subscriber blanks the strings and
   * clears hasDN and sameTree. For example, contexts "a" and "b" merge to "", while two true
   * sameTree flags stay true.
   */
  public void merge(TEDOptions options)
  {
    if (!options.m_default) {
      if (options instanceof SubscriberOptions) {
        SubscriberOptions opt = (SubscriberOptions)options;

        if (m_default) {
          m_workingContext = opt.m_workingContext;
          m_extSubName = opt.m_extSubName;
          m_extSubCont = opt.m_extSubCont;
          m_hasDN = opt.m_hasDN;
          m_sameTree = opt.m_sameTree;
          m_isDistributor = opt.m_isDistributor;
        }
        else {
          if (!m_workingContext.equals(opt.m_workingContext)) {
            m_workingContext = "";
          }
          if (!m_extSubName.equals(opt.m_extSubName)) {
            m_extSubName = "";
          }
          if (!m_extSubCont.equals(opt.m_extSubCont)) {
            m_extSubCont = "";
          }
          m_hasDN = m_hasDN && opt.m_hasDN;
          m_sameTree = m_sameTree && opt.m_sameTree;
          m_isDistributor = m_isDistributor && opt.m_isDistributor;
        }
      }
      else {
        m_workingContext = "";
        m_extSubName = "";
        m_extSubCont = "";
        m_hasDN = false;
        m_sameTree = false;
      }
    }

    // Call the base class to handle the rest
    super.merge(options);
  }

  /**
   * All three strings are written unconditionally, empty ones included.
   */
  public void saveXML()
  {
    super.saveXML();
    
    InstallConstants.setXMLValue(m_element, "WORKING_CONTEXT", m_workingContext);
    InstallConstants.setXMLValue(m_element, "EXT_SUB_NAME", m_extSubName);
    InstallConstants.setXMLValue(m_element, "EXT_SUB_CONT", m_extSubCont);
  }
  
  /**
   * Unlike saveXML, only a non-empty working context goes into the per-server element.
   */
  public Element toXML(Server server)
  {
    Element element = super.toXML(server);
    
    if (m_workingContext != null && m_workingContext.length() > 0) { 
      InstallConstants.setXMLValue(element, "WORKING_CONTEXT", m_workingContext);
    }

    return element;
  }
  
  public void readXML()
  {
    super.readXML();

    // getChildText returns null for a missing child, which the setters turn into empty strings.
    setWorkingContext(m_element.getChildText("WORKING_CONTEXT"));
    setExtSubscriberName(m_element.getChildText("EXT_SUB_NAME"));
    setExtSubscriberCont(m_element.getChildText("EXT_SUB_CONT"));
  }
  
  /**
   * In the same tree only the working context is written to this element. Otherwise an
   * EXT_SUBSCRIBER sibling under the parent is reused or created and filled, and server DN and
   * network address are added only when not null.
   */
  protected void createExternalSubscriber()
  {
    if (inSameTree()) {
      InstallConstants.setXMLValue(m_element, "WORKING_CONTEXT", m_workingContext);
    }
    else {
      Element parent = m_element.getParent();

      Element extSubscriberElement = parent.getChild("EXT_SUBSCRIBER");
      if (extSubscriberElement == null) {
        extSubscriberElement = new Element("EXT_SUBSCRIBER");
        parent.addContent(extSubscriberElement);
      }
      
      InstallConstants.setXMLValue(extSubscriberElement, "NAME", m_extSubName);
      InstallConstants.setXMLValue(extSubscriberElement, "CONTAINER", m_extSubCont);

      String serverDN = getServerDN();
      if (serverDN != null) {
        InstallConstants.setXMLValue(extSubscriberElement, "SERVER_DN", serverDN);
      }
      
      String networkAddress = getNetworkAddress();
      if (networkAddress != null) {
        InstallConstants.setXMLValue(extSubscriberElement, "NET_ADDRESS", networkAddress);
      }

      InstallConstants.setXMLValue(extSubscriberElement, "WORKING_CONTEXT", m_workingContext);
    }
  }
  
  /**
   * Appends a backslash when missing, so C:\zfs and C:\zfs\ both give C:\zfs\pds\ted\sub.
   */
  public static String getWorkingDirectory(String installDir)
  {
    if (!installDir.endsWith("\\")) {
      installDir = installDir + "\\";
    }

    return installDir + "pds\\ted\\sub";
  }

  /**
   * Same separator handling as getWorkingDirectory, so C:\zfs gives C:\zfs\ted.log.
   */
  public static String getLogFile(String installDir)
  {
    if (!installDir.endsWith("\\")) {
      installDir = installDir + "\\";
    }

    return installDir + "ted.log";
  }

  protected String getElementName()
  {
    return "SUBSCRIBER";
  }

}
