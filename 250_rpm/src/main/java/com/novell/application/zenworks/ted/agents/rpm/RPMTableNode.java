package com.novell.application.zenworks.ted.agents.rpm;

/**
 * One row of the RPM table: an RPM file (an FTP path when a server name is given) and the
 * parameters of its rpm command.
 */
public class RPMTableNode
{
    private String m_name;
    private String m_parameters;
    private String m_serverName;
    private String m_loginName;
    private String m_password;

    public RPMTableNode(String name, String parameters, String serverName, String loginName, String password)
    {
        m_name = name;
        m_parameters = parameters;
        m_serverName = serverName;
        m_loginName = loginName;
        m_password = password;
    }

    public String getName() { return m_name; }

    public String getParameters() { return m_parameters; }
    public void setParameters(String parameters) { m_parameters = parameters; }

    public String getServerName() { return m_serverName; }
    public String getLoginName() { return m_loginName; }
    public String getPassword() { return m_password; }

    public boolean isFTPFile()
    {
        return m_serverName != null;
    }
}
