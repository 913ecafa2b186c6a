/*
 * Serves an HTML administration page for the servlet gateway: it admits a caller, then lists the
 * loaded servlets with buttons to show information about each, unload it or reload it, and offers
 * a form that edits the alias, URL mapping and startup property files. The service method first
 * settles authentication and stores the outcome as the "authType" session value, so later requests
 * in the same session skip the checks. It then dispatches on request parameters: CONFIG renders
 * the editing form, SAVEPROP writes the form back, and RELOAD:, INFO: and UNLOAD: keys act on the
 * named servlet. Saving goes through saveAliases and saveProperties, which rewrite each file in
 * place from a ".old" backup while keeping its comments and order, and writeValue escapes each
 * value. Init parameters set the fixed login, the form method, the page color and the HTTPS rule
 * that all these pages share.
 */
package com.novell.application.ServletGateway;

import com.novell.application.ServletGateway.nls.I2L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.GenericServlet;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

/**
 * This servlet lists out information about the servlets and
 * allows the user to do simple editing of other servlets.
 *
 */
public class ServletManager extends HttpServlet
{
    // Settings from init
    private String username = null;
    /**
     * Together with username, this is a fixed login that is accepted alongside the server's
     * user-rights check. Both stay null unless init sets them, and while either is null only the
     * server check can admit a caller.
     */
    private String password = null;
    /**
     * This is the submission method written into every generated FORM tag. Init accepts only GET
     * or POST, in any letter case, and otherwise keeps POST.
     */
    private String datamethod = "POST";
    /**
     * initPage writes this background color into the BODY tag of every page. The bgcolor init
     * value is used exactly as given.
     */
    private String bgColor = "#C0C0C0";
    /**
     * When true, any request over plain http loses the Basic challenge, so a caller who is not yet
     * admitted gets a 403 page pointing to the https URL instead of a 401.
     */
    private boolean requireSSL = false;

    /**
     * These are the full keys of the startup properties that are shown and saved on the
     * configuration page. Each one starts with the 15-character prefix "ServletGateway.", which
     * displayProperties and saveProperties strip with substring(15) to build the labels and
     * SETTING: field names. For example, "ServletGateway.port" becomes "port".
     */
    private String [] initialPropertyNames = new String [] {
        "ServletGateway.ServletServer",
        "ServletGateway.address",
        "ServletGateway.port",
        "ServletGateway.servlets.properties",
        "ServletGateway.urlmap.properties",
        "ServletGateway.logfile",
        "ServletGateway.log.append",
        "ServletGateway.log.flushlevel",
        "ServletGateway.log.access",
        "ServletGateway.stdout.file",
        "ServletGateway.sessiontimeout"
        };

    /**
     * Get Servlet information
     * @return  java.lang.String
     */
    public String getServletInfo() {
        return "This servlet lets you manage your other servlets";
    }

    /**
     * Initialize the servlet
     * @param    config      contains init parameters
     * @exception ServletException
     */
    public void init(ServletConfig config)
        throws ServletException
    {
        // super.init stores the config, and service later reaches the gateway context through
        // getServletConfig, so this call must stay first.
        super.init(config);

        // Login information
        String userParam = config.getInitParameter("user");
        String passwordParam = config.getInitParameter("password");
        String datamethodParam = config.getInitParameter("datamethod");
        String bgColorParam = config.getInitParameter("bgcolor");
        String requireSslParam = config.getInitParameter("requireSSL");

        // Each setting replaces its field's default only when its init parameter is present. A
        // missing parameter leaves the default above in place.
        if (userParam != null) {
            this.username = userParam;
        }

        if (passwordParam != null) {
            this.password = passwordParam;
        }

        /*
         * Update the servlet that the data method is to be used by the form:
         * GET or POST
         */
        if (datamethodParam != null) {
            // Uppercasing lets values such as "get" or "Post" match. Any other value is ignored
            // and the method stays POST.
            String method = datamethodParam.toUpperCase();
            if (method.equals("GET") || method.equals("POST")) {
                datamethod = method;
            }
        }

        if (bgColorParam != null) {
            bgColor = bgColorParam;
        }

        // Only the literal "true", in any letter case, turns the requirement on. Any other value
        // leaves it false.
        if (requireSslParam != null && requireSslParam.equalsIgnoreCase("true")) {
            requireSSL = true;
        }
        return;
    }

    /**
     * This method is run when this servlet is being destroyed.
     * We change the name of our ServletManager thread if the
     * current thread is one.
     *
     */
    public void destroy() {
        Thread thrd = Thread.currentThread();
        String name = thrd.getName();

        // Only the calling thread is renamed, and only when its name begins with "ServletManager".
        // No servlets or files are touched here.
        if (name.startsWith("ServletManager")) {
            thrd.setName("Final ServletManager Thread");
        }

        return;
    }

    /**
     * Displays the servlet manager page and processes..
     *
     * @param req               client request
     * @param res               server response
     * @exception               ServletException
     */
    public void service(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        // Output goes through a UTF-8 PrintWriter that wraps the servlet stream, which matches the
        // declared charset. The writer buffers, so each branch that writes HTML flushes pout
        // before it returns.
        res.setContentType("text/html; charset=UTF-8");
        ServletOutputStream out = res.getOutputStream();
        PrintWriter pout = new PrintWriter(new OutputStreamWriter(out, "UTF8"));
        // The parameter names are taken here and scanned further down for the RELOAD:, INFO: and
        // UNLOAD: button keys.
        Enumeration params = req.getParameterNames();
        Enumeration headers = req.getHeaderNames();

        // Get the ServletGateway context.
        ServletContext servCtx = this.getServletConfig().getServletContext();
        // The cast requires this servlet to run inside the gateway's own context. The meta context
        // it yields supplies the alias, mapping and servlet operations that every action below
        // relies on.
        ServletMetaContext metactx = ((ServletGateContext)servCtx).getMetaContext();

        // Save the URL of this server..

        String thisServer       = req.getHeader("Host");

        // Look up the session authentication object
        HttpSession session     = req.getSession(true);
        // authType is stored per session and records how the caller was admitted. A null value
        // means not yet, which sends the request through the checks below.
        String      authType    = (String)session.getValue("authType");

        String  authRespOrig    = null;
        // While authResponse stays true, a failed login gets a Basic 401 challenge. When it is
        // false, the caller gets a 403 page that links to the https address.
        boolean authResponse    = true;

        String  thisURL         = HttpUtils.getRequestURL(req).toString();
        String  thisBase;

        // Strip off the ServletManager so we can redirect users to other servlets
        thisBase = thisURL.substring(0, thisURL.indexOf("ServletManager"));

        /*
         *
         * Check to see if we require the connection to be SSL authenticated
         * If it is and it isn't SSL, then authResponse is false so we are always
         * forced to go https.
         *
         */
        if (requireSSL) {
            // With requireSSL set, any request over plain http loses the Basic challenge, whatever
            // its attributes say.
            if (req.getScheme().equalsIgnoreCase("http")) {
                authResponse = false;
            }
        } else if ((authRespOrig = (String)req.getAttribute("SSL_REQUIRED_FOR_LOGIN")) != null) {
            // Without requireSSL, a request attribute SSL_REQUIRED_FOR_LOGIN equal to "true" has
            // the same effect on http requests. authRespOrig holds the attribute only for this
            // test and is then reset.
            if (authRespOrig.equalsIgnoreCase("true") &&
                    req.getScheme().equalsIgnoreCase("http")) {
                authResponse = false;
            }

            authRespOrig    = null;
        }

        /*
         * If the session is new or not yet authenticated, we try the admin
         * referral, NDS authentication and then the Basic auth header.  If
         * none of these succeed we either give them a 401 or point them to
         * the https URL.
         *
         */

        if (session.isNew() || (authType == null)) {
            // The checks run in a fixed order: Referer, remote user, then Authorization. Each
            // later check runs only while authType is still null, and the first one that succeeds
            // is stored in the session.
            String ref;

            // See if this is actually the Admin page.

            if (((ref = req.getHeader("Referer")) != null) &&
                        (ref.endsWith("/bin/nsg"))) {
                // We have come from the admin at this point.
                // Change the authentication object to show that we have come
                // from the admin page.

                authType = new String("Admin Referral");
                // A Referer ending in "/bin/nsg" is recorded as "Admin Referral" on its own, with
                // no user or password check.
                session.putValue("authType", (Object)authType);
            }

            // Try to authenticate using NDS authentication using the username
            // and password.
            if (authType == null) {
                String remoteUsr;
                String remotePwd;

                // The remote user and the AUTH_PASSWORD request attribute go to the server's
                // user-rights check against the gateway property file. A null remote user skips
                // this check.
                remoteUsr = req.getRemoteUser();
                remotePwd = (String)req.getAttribute("AUTH_PASSWORD");

                if ((remoteUsr != null) &&
                        Server.sServer.verifyUserRights(remoteUsr, remotePwd, Server.sgPropfile)) {
                    authType = new String("NDS User");
                    session.putValue("authType", (Object)authType);
                }
            }

            if (authType == null) {
                String theAuthCookie;
                String theAuth = null;

                // An AUTH_COOKIE request attribute takes precedence over the Authorization header.
                // If neither is present, the request ends here, either with a 401 Basic challenge
                // or, when authResponse is false, with a 403 page.
                if (((theAuthCookie = (String)req.getAttribute("AUTH_COOKIE")) == null) &&
                        ((theAuthCookie = req.getHeader("Authorization")) == null)) {
                    if (authResponse) {
                        res.setHeader("WWW-Authenticate", "Basic realm=\"ServletManager\"");
                        res.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                        return;
                    } else { // Auth required to go to HTTPS only
                        String    theURL     = "https" + thisBase.substring(4) +
                        "ServletManager";

                        res.setStatus(res.SC_FORBIDDEN);
                        pout.println("<HTML><BODY>");
                        pout.println("Accessing the ServletManager requires a secure " +
                            "connection.  ");
                        pout.println("Try accessing <A HREF=\"" +
                             theURL + "\">" + theURL + "</A>");
                        pout.println("</BODY></HTML>");
                        pout.flush();
                        return;
                    }
                }

                // Handles the Basic realm auth.
                // We have a cookie, now we see if it is a valid one.
                theAuth = decodeAuthCookie(theAuthCookie);

                String  theUser;
                String  thePass;

                // The decoded text is split at the first colon into user and password, and both
                // are trimmed. "user:pass" gives "user" and "pass"; with no colon, the whole text
                // is the user and the password is empty. decodeAuthCookie throws a
                // ServletException before this point if the encoded part's length is not a
                // multiple of four.
                int     colon = theAuth.indexOf(":");
                theUser = (colon < 0 ? theAuth : theAuth.substring(0, colon)).trim();
                thePass = (colon < 0 ? "" : theAuth.substring(colon + 1)).trim();

                // Check to see if we are indeed an OK user and password.
                if ((this.username != null && this.password != null &&
                        this.username.equals(theUser) &&
                        this.password.equals(thePass)) ||
                        Server.sServer.verifyUserRights(theUser, thePass, Server.sgPropfile)) {
                    // The caller is admitted either by matching the init user and password, when
                    // both are set, or by passing the server's user-rights check. Success is
                    // remembered in the session as "AuthCookie".
                    authType = new String("AuthCookie");
                    session.putValue("authType", (Object)authType);
                } else {
                    // We didn't have the right user and password.  Give a 401.
                    if (authResponse) {
                        // A wrong login is answered the same way as a missing one, so the browser
                        // asks again or the caller is pointed to https.
                        res.setHeader("WWW-Authenticate", "Basic realm=\"ServletManager\"");
                        res.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                        return;
                    } else { // Auth required to go to HTTPS only
                        String    theURL     = "https" + thisBase.substring(4) +
                        "ServletManager";

                        res.setStatus(res.SC_FORBIDDEN);
                        pout.println("<HTML><BODY>");
                        pout.println("Accessing the ServletManager requires a secure " +
                            "connection.  ");
                        pout.println("Try accessing <A HREF=\"" +
                                theURL + "\">" + theURL + "</A>");
                        pout.println("</BODY></HTML>");
                        pout.flush();
                        return;
                    }
                }
            }
        } // End if new session

        // If the CONFIG request parameter is set, then
        // display the editing page
        if (req.getParameter("CONFIG") != null) {
            // CONFIG and SAVEPROP are tested before the button keys, so a request that carries
            // either one never reaches the servlet actions or the listing.
            displayProperties(pout, req, res, metactx);

            pout.flush();
            return;

        }

        if (req.getParameter("SAVEPROP") != null) {
            saveProperties(pout, req, res, metactx);

            pout.flush();
            return;
        }

        // Determine if the user selected the INFO, RELOAD or UNLOAD button.
        // Otherwise just list the loaded servlets
        while (params.hasMoreElements()) {
            // The first RELOAD: or INFO: key found is handled, and the request ends there. UNLOAD:
            // keys do not return, so each UNLOAD: key met before such a key is processed, and then
            // the listing is drawn.
            String  key = (String)params.nextElement();

            if (key.startsWith("RELOAD:")) {
                String servletName;
                // The servlet name follows the prefix. "RELOAD:" and "UNLOAD:" are 7 characters
                // long and "INFO:" is 5, so "INFO:Snoop" yields "Snoop".
                servletName = key.substring(7);
                reload(servletName, req, res, pout, metactx);
                pout.flush();
                return;

            } else if (key.startsWith("INFO:")) {
                String servletName;
                servletName = key.substring(5);
                showServletInfo(servletName, req, res, metactx, pout);
                pout.flush();
                return;

            } else if (key.startsWith("UNLOAD:")) {
                String servletName;
                servletName = key.substring(7);
                unloadServlet(servletName, metactx);
            }

        }

        // When no action ended the request, the main page shows the host, the Java version and the
        // class path, then the Configure form and the servlet table.
        initPage(res, pout);

        pout.println("<H2>" + I2L.getString("SERVLETMANAGER_INFORMATION", req.getServerName()) + "</H2>");

        pout.println("<UL>");
        if (thisServer != null) {
            pout.println("<B>" + I2L.getString("SERVLETMANAGER_ADDRESS") + "</B> " +
                thisServer + "<BR>");
        }

        // The following are all properties Java defines.

        String version = System.getProperty("java.version");
        if (version != null) {
            pout.println("<B>" + I2L.getString("SERVLETMANAGER_JAVAVERSION") + "</B> " + version + "<BR>");
        }

        String classpath = System.getProperty("java.class.path");

        if (classpath != null) {
            // Class path entries are split on semicolons only, so a path separated by colons
            // appears as a single list item.
            StringTokenizer st = new StringTokenizer(classpath, ";");

            pout.println("<B>" + I2L.getString("SERVLETMANAGER_JAVACLASSPATH") +
                "</B><OL>");
                while (st.hasMoreTokens()) {
                pout.println("<LI>" + st.nextToken());
            }

            pout.println("</OL>");
        }

        pout.println("</UL>");

        // When the server name differs from the Host header, the form action carries the session
        // id as the SG4NWSessionID query parameter. For example, a Host of "gw:8080" against the
        // server name "gw" gives "ServletManager?SG4NWSessionID=" followed by the id. When the two
        // match, the plain name is used.
        String actn =  new String("ServletManager" +
            ((req.getServerName().equals(thisServer))
            ? "" : "?SG4NWSessionID=" + session.getId()));

        pout.println("<FORM ACTION=\"" + actn + "\" METHOD=\"" + datamethod + "\">");
        pout.println("<INPUT TYPE=\"SUBMIT\" NAME=\"CONFIG\" VALUE=\"" + I2L.getString("SERVLETMANAGER_CONFIGURE") + "\">&nbsp;");
        pout.println("</FORM>");

        // thisBase is the prefix for each servlet's link, and actn is the link back to this page.
        displayServlets(pout, servCtx, thisBase, actn, metactx);

        pout.println("</BODY></HTML>");
        pout.flush();
    }

    /**
     * Writes the opening HTML, the title and a BODY tag in the configured bgColor. Every page here
     * starts with this call and writes its own closing tags.
     */
    private void initPage(HttpServletResponse res, PrintWriter pout)
        throws ServletException, IOException
    {
        pout.println("<HTML>");
        pout.println("<HEAD><TITLE>ServletManager</TITLE></HEAD>");
        pout.println("<BODY BGCOLOR=\"" + bgColor + "\">");

        return;
    }

    /**
     * If the user requests to see the servlets.properties, urlmap.properties etc files
     * we display and allow the user to change them.
     * @param       pout
     * @param       req
     * @param       res
     * @param       metactx
     * @exception   ServletException
     * @exception   IOException
     */
    private void displayProperties(PrintWriter pout, HttpServletRequest req,
        HttpServletResponse res, ServletMetaContext metactx)
        throws ServletException, IOException
    {
        // Save the URL of this server..
        String  thisURL     = HttpUtils.getRequestURL(req).toString();

        // Both enumerations come from the meta context. The page emits one table row per alias and
        // per mapping, plus a blank row for adding a new entry.
        Enumeration e = metactx.getAliases();
        Enumeration m = metactx.getMappings();

        initPage(res, pout);

        pout.println("<H2 ALIGN=\"Center\">" + I2L.getString("SERVLETMANAGER_CONFIGUREINFO",
            req.getServerName()) + "</H2>");
        pout.println("<A HREF=\"#aliases\">" + I2L.getString("SERVLETMANAGER_EDITALIAS", Server.servletPropfile) + "</A><BR>");
        pout.println("<A HREF=\"#urlmaps\">" + I2L.getString("SERVLETMANAGER_EDITMAPPINGS", Server.mapPropfile) + "</A><BR>");

        // The startup table and the link to it appear only when the gateway property file name is
        // known, and saving applies the same test.
        if (Server.sgPropfile != null) {
            pout.println("<A HREF=\"#startup\">" + I2L.getString("SERVLETMANAGER_EDITSTARTUP", Server.sgPropfile) + "</A><BR>");
        }

        pout.println("<P><A HREF=\"" + thisURL + "\">" + I2L.getString("SERVLETMANAGER_RETURNTOMAIN") + "</A></P>");

        // Field names encode each field's role: the alias itself, servlet.<alias>.code, .initArgs
        // and .preload, MAP:<url>, SERVLET:<url> and SETTING:<short name>. saveProperties reads
        // exactly these names back, so the two methods must change together.
        pout.println("<FORM ACTION=\"ServletManager\" METHOD=\"" + datamethod + "\">");
        pout.println("<A NAME=aliases></A>");
        pout.println("<TABLE WIDTH=100% BORDER=\"2\" CELLPADDING=3 CELLSPACING=3>");
        pout.println("<CAPTION><B>" + I2L.getString("SERVLETMANAGER_ALIASFROM", Server.servletPropfile) + "</B></CAPTION>");
        pout.println("<TR ALIGN=\"LEFT\"><TH>" + I2L.getString("SERVLETMANAGER_ALIAS") +
            "</TH><TH>" + I2L.getString("SERVLETMANAGER_SERVLETCLASS") +
            "</TH><TH>" + I2L.getString("SERVLETMANAGER_INITIALARGS") +
            "</TH><TH>" + I2L.getString("SERVLETMANAGER_PRELOAD") + "</TH></TR>");


        while (e.hasMoreElements()) {
            String  alias      = (String)e.nextElement();
            String  className  = metactx.getAliasClass(alias);
            String  initArgs   = metactx.getInitArgs(alias);
            boolean preload    = metactx.getPreload(alias);

            pout.println("<TR>");

            // The ServletManager row is marked with the footnote and an asterisk. Whatever is
            // typed into it, saving forces its alias and class back to this servlet's own.
            if (alias.equals("ServletManager")) {
                pout.println("<TD>" + I2L.getString("FOOTNOTE") + "<INPUT TYPE=\"TEXT\" " +
                    "NAME=\"" + alias + "\" VALUE=\"" + alias + "\"></TD>");
                pout.println("<TD>*<INPUT TYPE=\"TEXT\" NAME=\"servlet." + alias + ".code\" VALUE=\"" + className + "\"></TD>");
            } else {
                pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"" + alias + "\" VALUE=\"" + alias + "\"></TD>");
                pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"servlet." + alias + ".code\" VALUE=\"" + className + "\"></TD>");
            }

            // A null init argument string is shown as an empty box instead of the text "null".
            if (initArgs == null) {
                initArgs = "";
            }

            pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"servlet." + alias + ".initArgs\" VALUE=\"" + initArgs + "\"></TD>");
            // The browser sends the checkbox only when it is checked, with the value "true". An
            // unchecked box leaves the .preload parameter absent, so no preload entry is saved.
            pout.print("<TD ALIGN=\"CENTER\"><INPUT TYPE=\"CHECKBOX\" NAME=\"servlet." + alias + ".preload\" VALUE=\"true\"");
            if (preload) {
                pout.println(" CHECKED></TD>");
            } else {
                pout.println("></TD>");
            }

            pout.println("</TR>");
        }

        // The blank row uses the fixed names newAlias and servlet.newAlias.*, which saving reads
        // to add a servlet.
        pout.println("<TR>");
        pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"newAlias\" VALUE=\"\"></TD>");
        pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"servlet.newAlias.code\" VALUE=\"\"></TD>");
        pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"servlet.newAlias.initArgs\" VALUE=\"\"></TD>");
        pout.print("<TD ALIGN=\"CENTER\"><INPUT TYPE=\"CHECKBOX\" NAME=\"servlet.newAlias.preload\" VALUE=\"true\"></TD>");
        pout.println("</TR>");
        pout.println("</TABLE>");
        pout.println("<FONT SIZE=\"-1\">" + I2L.getString("SERVLETMANAGER_MODNOTICE", I2L.getString("FOOTNOTE")) + "</FONT><BR><BR>");

        pout.println("<A NAME=urlmaps></A>");
        pout.println("<TABLE WIDTH=100% BORDER=\"2\" CELLPADDING=3 CELLSPACING=3>");
        pout.println("<CAPTION><B>" + I2L.getString("SERVLETMANAGER_MAPPINGSFROM", Server.mapPropfile) + "</B></CAPTION>");
        pout.println("<TR ALIGN=\"LEFT\"><TH>" + I2L.getString("SERVLETMANAGER_URL") +
            "</TH><TH>" + I2L.getString("SERVLETMANAGER_MAPPING") + "</TH>");

        while (m.hasMoreElements()) {
            String  key        = (String)m.nextElement();
            String  mapping    = metactx.getMapping(key);

            pout.println("<TR>");
            // Each old URL key is both the suffix of the field name and its editable value. Saving
            // finds the field by the old key and takes the value, which may have been renamed, as
            // the new key.
            pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"MAP:" + key + "\" " +
                "VALUE=\"" + key + "\"></TD>");
            pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"SERVLET:" + key + "\" VALUE=\"" + mapping + "\"></TD>");
            pout.println("</TR>");
        }

        // This blank row adds a mapping and is read back as MAP:newMapping and SERVLET:newMapping.
        pout.println("<TR>");
        pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"MAP:newMapping\" VALUE=\"\"></TD>");
        pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"SERVLET:newMapping\" VALUE=\"\"></TD>");
        pout.println("</TR>");
        pout.println("</TABLE><BR>");

        if (Server.sgPropfile != null) {
            pout.println("<A NAME=startup></A>");
            pout.println("<TABLE WIDTH=100% BORDER=\"2\" CELLPADDING=3 CELLSPACING=3>");
            pout.println("<CAPTION><B>" + I2L.getString("SERVLETMANAGER_STARTUPFROM", Server.sgPropfile) + "</B></CAPTION>");
            pout.println("<TR ALIGN=\"LEFT\"><TH>" + I2L.getString("SERVLETMANAGER_PROPNAME") +
                "</TH><TH>" + I2L.getString("SERVLETMANAGER_PROPVALUE") + "</TH>");

            for (int i = 0; i < initialPropertyNames.length; i++) {
                String  key        = initialPropertyNames[ i ];
                // A missing startup value is shown as an empty box. The label and the field name
                // use the key without its "ServletGateway." prefix.
                String  mapping    = metactx.getInitialProperty(key);

                if (mapping == null) {
                    mapping = "";
                }

                String shortKey = key.substring(15);

                pout.println("<TR>");
                pout.println("<TD>" + shortKey + "</TD>");
                pout.println("<TD><INPUT TYPE=\"TEXT\" NAME=\"SETTING:" + shortKey + "\" VALUE=\"" + mapping + "\"></TD>");
                pout.println("</TR>");
            }

            pout.println("</TABLE><BR><BR>");
        }

        // The SAVEPROP button name is what service tests to route the submission to
        // saveProperties.
        pout.println("<INPUT TYPE=\"SUBMIT\" NAME=\"SAVEPROP\" VALUE=\"" + I2L.getString("SERVLETMANAGER_SAVECHANGES") + "\">");
        pout.println("</FORM>");

        pout.println("<P><A HREF=\"" + thisURL + "\">" + I2L.getString("SERVLETMANAGER_RETURNTOMAIN") + "</A></P>");
        pout.println("</BODY></HTML>");
    }

    /**
     * When the User changes the properties, we save them and write them out to
     * the same files that they were read from.  This page doesn't do any real
     * validation of the entered values.
     *
     * @param       pout
     * @param       req
     * @param       res
     * @param       metactx
     *
     * @exception   ServletException
     * @exception   IOException
     */
    private void saveProperties(PrintWriter pout, HttpServletRequest req,
        HttpServletResponse res, ServletMetaContext metactx)
        throws ServletException, IOException
    {
        // Save the URL of this server..
        String  thisURL     = HttpUtils.getRequestURL(req).toString();

        // Each current alias is looked up in the request by its old name, because the form named
        // each alias field after the alias it was rendered for.
        Enumeration e = metactx.getAliases();
        Enumeration m = metactx.getMappings();

        initPage(res, pout);

        // Get all of the parameters.
        Properties savard = new Properties();

        while (e.hasMoreElements()) {
            String  key         = (String)e.nextElement();
            String  newKey      = req.getParameter(key);

            // An alias whose field was cleared is skipped, so it is missing from the new
            // properties and saveAliases drops its lines.
            if (newKey == null || newKey.length() < 1) {
                continue;
            }

            String  className    = req.getParameter("servlet." + key + ".code");
            String  initArgs     = req.getParameter("servlet." + key + ".initArgs");
            String  preload      = req.getParameter("servlet." + key + ".preload");

            // The ServletManager entry always keeps its own alias and class, whatever the form
            // sent.
            if (key.equals("ServletManager")) {
                newKey = "ServletManager";
                className = "com.novell.application.ServletGateway.ServletManager";
            }

            savard.put("servlet." + newKey + ".code", className);
            // A missing initArgs value is stored as empty, and saveAliases then leaves out empty
            // initArgs lines.
            savard.put("servlet." + newKey + ".initArgs", (initArgs == null) ? "" : initArgs);

            if (preload != null) {
                savard.put("servlet." + newKey + ".preload", preload);
            }
        }

        // Get the new one
        String  key         = req.getParameter("newAlias");

        // An empty newAlias field means no servlet is added.
        if (key.length() > 0) {
            String  className   = req.getParameter("servlet.newAlias.code");
            String  initArgs    = req.getParameter("servlet.newAlias.initArgs");
            String  preload     = req.getParameter("servlet.newAlias.preload");

            savard.put("servlet." + key + ".code", className);
            savard.put("servlet." + key + ".initArgs", initArgs);

            if (preload != null) {
                savard.put("servlet." + key + ".preload", preload);
            }
        }

        // Each file is saved on its own. A write failure is reported on the page, and the
        // remaining files are still attempted.
        try {
            saveAliases(Server.servletPropfile, savard);
            pout.println(I2L.getString("SERVLETMANAGER_CHANGESSAVED", Server.servletPropfile) + "<BR>");
        } catch (IOException ex) {
            pout.println(I2L.getString("SERVLETMANAGER_CANTWRITE", Server.servletPropfile) + "<BR>");
        }

        // Now let's do the maps.
        savard = new Properties();

        // Mappings are rebuilt entirely from the form. Each old key is replaced by whatever its
        // MAP: field now holds, paired with its SERVLET: field.
        while (m.hasMoreElements()) {
            key = (String)m.nextElement();
            String  newkey = req.getParameter("MAP:" + key);

            savard.put(newkey, req.getParameter("SERVLET:" + key));
        }

        // Get the added one if there is one
        key = req.getParameter("MAP:newMapping");
        // An empty MAP:newMapping field means no mapping is added.
        if (key.length() > 0) {
            savard.put(key, req.getParameter("SERVLET:newMapping"));
        }

        try {
            // With keepOthers false, lines in the mapping file whose keys are no longer in savard,
            // such as the old key of a renamed mapping, are dropped. The new key is appended at
            // the end.
            saveProperties(Server.mapPropfile, savard, false);
            pout.println(I2L.getString("SERVLETMANAGER_CHANGESSAVED", Server.mapPropfile) + "<BR>");
        } catch (IOException ex) {
            pout.println(I2L.getString("SERVLETMANAGER_CANTWRITE", Server.mapPropfile) + "<BR>");
        }

        // Let's save the startup properties.

        if (Server.sgPropfile != null) {
            // Get all of the parameters.
            savard = new Properties();

            // Only settings whose SETTING: field was submitted are saved, under their full key.
            // keepOthers true below keeps every other line of the startup file.
            for (int i = 0; i < initialPropertyNames.length; i++) {
                String  setting         = initialPropertyNames[ i ];
                String  shortSetting = setting.substring(15);

                String  value    = req.getParameter("SETTING:" + shortSetting);

                if (value != null) {
                    savard.put(setting, value);
                }
            }

            try {
                saveProperties(Server.sgPropfile, savard, true);
                pout.println(I2L.getString("SERVLETMANAGER_CHANGESSAVED", Server.sgPropfile) + "<BR>");
            } catch (IOException ex) {
                pout.println(I2L.getString("SERVLETMANAGER_CANTWRITE", Server.sgPropfile) + "<BR>");
            }
        }

        pout.println("<BR>" + I2L.getString("SERVLETMANAGER_CHANGENOTE") + "<BR>");

        // Once the files are written, the server reloads its properties into the meta context.
        Server.reinitializeProperties(metactx);

        pout.println("<P><A HREF=\"" + thisURL + "\">" + I2L.getString("SERVLETMANAGER_RETURNTOMAIN") + "</A></P>");
        pout.println("</BODY></HTML>");
    }

    /**
     * Handles a RELOAD: button. Two special names act on the whole gateway. Any other name is
     * unloaded, and the browser is then redirected to that servlet's URL so it requests the
     * servlet again.
     */
    private void reload(String servletName, HttpServletRequest req,
        HttpServletResponse res, PrintWriter pout, ServletMetaContext metactx)
    throws ServletException, IOException {
        // Save the URL of this server..
        String  thisURL         = HttpUtils.getRequestURL(req).toString();

        // endsWith picks out the special button names that displayServlets sends as "RELOAD:Reload
        // ServletManager" and "RELOAD:Disable Gateway".
        if (servletName.endsWith("Reload ServletManager")) {
            String refresh      = req.getHeader("User-Agent");

            if (refresh == null) {
                refresh = "Unknown";
            }

            initPage(res, pout);

            // Browsers that report MSIE, or that do not report Mozilla, get a plain link back. All
            // others get a meta refresh after two seconds.
            if ((refresh.indexOf("MSIE") != -1) ||
                    (refresh.indexOf("Mozilla") == -1)) {
                pout.println("<A HREF=\"" + thisURL + "\">" + I2L.getString("SERVLETMANAGER_RELOADREF") + "</A>");
            } else {
                pout.println(I2L.getString("SERVLETMANAGER_RELOADAUTO"));
                pout.println("<META HTTP-EQUIV=\"Refresh\" Content=\"2\">");
            }

            pout.println("</BODY></HTML>");

            // The page is written first, and then every servlet is destroyed and the startup
            // servlets are loaded again. service flushes pout after this method returns.
            metactx.destroyAllServlets();
            metactx.loadStartupServlets();
            return;
        }

        if (servletName.endsWith("Disable Gateway")) {
            initPage(res, pout);

            pout.println(I2L.getString("SERVLETMANAGER_GATEWAYDISABLED"));
            pout.println("</BODY></HTML>");
            pout.flush();
            // System.exit stops the whole Java process, so the flush just before it is the page's
            // only chance to reach the client.
            System.exit(0);
            return;
        }

        // A NullPointerException from the unload and an interrupted sleep are both ignored, so the
        // redirect still happens. A garbage collection is requested and the thread waits one
        // second first.
        try {
            metactx.unloadServlet(servletName);
            System.gc();
            Thread.sleep(1000);
        } catch(NullPointerException nx) { }
          catch(InterruptedException inx) { }

        int indexServMgr = thisURL.indexOf("ServletManager");

        if (indexServMgr < 0) {
            throw new ServletException(I2L.getString("SERVLETMANAGER_CANTPARSEURL", thisURL));
        }

        res.sendRedirect(thisURL.substring(0, indexServMgr) + servletName);
    }

    /**
     * Renders one servlet's info page: its getServletInfo text and its init parameters. When the
     * meta context has no servlet by that name, only the page head from initPage is written.
     */
    private void showServletInfo(String servletName,
            HttpServletRequest req,
                HttpServletResponse res,
                    ServletMetaContext metactx,
                        PrintWriter pout)
        throws ServletException, IOException
    {

        Servlet serv = metactx.getServlet(servletName);
        String  info = null;

        initPage(res, pout);

        if (serv != null) {
            String  url  = HttpUtils.getRequestURL(req).toString();

            info = serv.getServletInfo();

            ServletConfig servConfig;
            Enumeration    initNames = null;

            // A servlet without a config yields no parameter names, and the page then shows
            // "none", just as it does for an empty enumeration.
            if ((servConfig = serv.getServletConfig()) != null) {
                initNames = servConfig.getInitParameterNames();
            }

            pout.println("<H2>" + I2L.getString("SERVLETMANAGER_INFORMATION", req.getServerName()) + "</H2>");

            pout.println("<H4>" + I2L.getString("SERVLETMANAGER_SERVLETINFO", servletName) + "</H4>");
            if (info == null) {
                pout.println(I2L.getString("SERVLETMANAGER_NOINFO"));
            } else {
                pout.println(info);
            }

            pout.println("<H4>" + I2L.getString("SERVLETMANAGER_INITIALPARAMS", servletName) + "</H4>");

            if (initNames != null) {
                /*
                 * If there is no init parameters, we just put none
                 */
                if (!initNames.hasMoreElements()) {
                    pout.println(I2L.getString("SERVLETMANAGER_NONE"));
                } else {
                    while (initNames.hasMoreElements()) {
                        String  key     = (String)initNames.nextElement();
                        String  value   = servConfig.getInitParameter(key);

                        pout.println(key + "=" + value + "<br>");
                    }
                }
            } else {
                pout.println(I2L.getString("SERVLETMANAGER_NONE"));
            }

            pout.println("<P><A HREF=\"" + url + "\">" + I2L.getString("SERVLETMANAGER_RETURNTOMAIN") + "</A></P>");
            pout.println("</BODY></HTML>");
        }
    }

    /**
     * unloadServlet unloads the servlet by the name of servletName
     * if it can.
     *
     * @param       servletName     Name of the servlet we are unloading
     * @param       metactx         A MetaContext that stores the servlets
     *                              mapping information.
     * @exception   ServletException
     * @exception   IOException
     */
    private void unloadServlet(String servletName, ServletMetaContext metactx)
    throws ServletException, IOException
    {
        // The servlet is unloaded, a garbage collection is requested, and the thread waits one
        // second before service goes on scanning parameters and draws the listing. Unlike reload,
        // only the interrupted sleep is caught, so any exception from the unload reaches service.
        try {
            metactx.unloadServlet(servletName);

            System.gc();
            Thread.sleep(1000);
        } catch(InterruptedException inx) {
        }
    }

    /**
     * Writes the table of loaded servlets: one numbered row each, with a link and INFO, UNLOAD and
     * RELOAD buttons, followed by the gateway-wide reload and disable buttons. A servlet's link is
     * thisURL plus its name, while ServletManager links to formURL, which may carry the session
     * id.
     */
    private void displayServlets(PrintWriter pout, ServletContext servCtx,
            String thisURL, String formURL, ServletMetaContext metactx)
    throws ServletException, IOException
    {

        pout.println("<FORM ACTION=\"ServletManager\" METHOD=\"" + datamethod + "\">");
        pout.println("<TABLE WIDTH=100% BORDER=2 CELLPADDING=3 CELLSPACING=3>");
        pout.println("<CAPTION><B>" + I2L.getString("SERVLETMANAGER_CURRENTLYLOADED") + "</B></CAPTION>");

        // Enumerate all of the loaded servlets and display them so
        // the user can see what is loaded

        Enumeration names = servCtx.getServletNames();

        if (names != null) {
            int row = 1;
            while (names.hasMoreElements()) {
                String name;

                name = (String)names.nextElement();

                // Each name from the context is looked up in the meta context, and serv is used
                // without a null test, so every listed name must resolve to a servlet.
                Servlet serv = metactx.getServlet(name);

                ServletConfig servConfig;

                ServletContext initServCtx  = null;
                Enumeration    initNames    = null;

                if ((servConfig = serv.getServletConfig()) != null) {
                    initServCtx = servConfig.getServletContext();
                    initNames   = servConfig.getInitParameterNames();
                }

                String  info = serv.getServletInfo();

                pout.println("<TR>");
                // row starts at 1 and counts up once per servlet to fill the number column.
                pout.println("<TD ALIGN=CENTER>" + (row++) + "</TD>");

                if (name.equals("ServletManager")) {
                    pout.print("<TD><A HREF=\"" + formURL + "\">" + name + "</A>");
                    pout.print("<br>");

                } else {
                    pout.print("<TD><A HREF=\"" + thisURL + name + "\">" + name + "</A>");
                    pout.print("<br>");
                }

                pout.println("<INPUT TYPE=\"SUBMIT\" NAME=\"INFO:" + name + "\" VALUE=\"" + I2L.getString("SERVLETMANAGER_INFO") + "\">");

                // ServletManager gets only an INFO button, so it cannot unload or reload itself
                // from this list. Without a meta context, no servlet gets those two buttons.
                if ((metactx != null) && !name.equals("ServletManager")) {
                    pout.println("<INPUT TYPE=\"SUBMIT\" NAME=\"UNLOAD:" + name + "\" VALUE=\"" + I2L.getString("SERVLETMANAGER_UNLOAD") + "\">");
                    pout.println("<INPUT TYPE=\"SUBMIT\" NAME=\"RELOAD:" + name + "\" VALUE=\"" + I2L.getString("SERVLETMANAGER_RELOAD") + "\">");
                }

                pout.println("</TD>");

                pout.println("</TR>");
            }
        }

        pout.println("</TABLE>");
        pout.println("<P>");
        pout.println(I2L.getString("SERVLETMANAGER_CLICKTOGO") + "<BR>");

        if (metactx != null) {
            // The explanatory texts appear only when a meta context exists, which matches the
            // per-row UNLOAD and RELOAD buttons.
            pout.println(I2L.getString("SERVLETMANAGER_UNLOADTEXT",
                new String [] {
                        I2L.getString("OPEN_DOUBLEQUOTE"),
                        I2L.getString("SERVLETMANAGER_UNLOAD"),
                        I2L.getString("CLOSE_DOUBLEQUOTE") }) + "<BR>");
            pout.println(I2L.getString("SERVLETMANAGER_RELOADTEXT",
                new String [] {
                        I2L.getString("OPEN_DOUBLEQUOTE"),
                        I2L.getString("SERVLETMANAGER_RELOAD"),
                        I2L.getString("CLOSE_DOUBLEQUOTE") }));
        }

        pout.println("</P>");

        if (metactx != null) {
            pout.println("<TABLE>");
            pout.println("<TR>");
            pout.println("<TD><FONT COLOR=\"red\">" + I2L.getString("SERVLETMANAGER_WARNING") +
                "</FONT>");
            pout.println(I2L.getString("SERVLETMANAGER_UNLOADALLDESC") + "</TD>");
            // These buttons reach reload through the RELOAD: prefix. There, the endsWith tests
            // pick them out before any servlet would be unloaded.
            pout.println("<TD><INPUT TYPE=\"SUBMIT\" NAME=\"RELOAD:Reload ServletManager\"" +
                        "VALUE=\"" + I2L.getString("SERVLETMANAGER_UNLOADALLBUTTON") + "\"></TD>");
            pout.println("</TR>");
            pout.println("<TR>");
            pout.println("<TD><FONT COLOR=\"red\">" + I2L.getString("SERVLETMANAGER_WARNING") + "</FONT>");
            pout.println(I2L.getString("SERVLETMANAGER_DISABLEDESC") + "</TD>");
            pout.println("<TD><INPUT TYPE=\"SUBMIT\" NAME=\"RELOAD:Disable Gateway\" " +
                "VALUE=\"" + I2L.getString("SERVLETMANAGER_DISABLEBUTTON") + "\"></TD>");
            pout.println("</TABLE>");
        }

        pout.println("</FORM>");
    }

    /**
     * Decodes a base64 encoded string into a String.
     *
     * @param       encodedPass
     * @return      The decoded text
     *
     */
    private String decodeAuthCookie(String encodedPass) throws ServletException {
        // Everything up to the first space, such as the "Basic " scheme word, is dropped so that
        // only the encoded part is decoded. Without a space, indexOf gives -1 and the whole string
        // is used.
        String  authString  = encodedPass.substring(encodedPass.indexOf(" ") + 1);
        // getBytes uses the platform charset. Base64 text is plain ASCII, so each character
        // becomes one byte.
        byte [] cString     = authString.getBytes();

        // Create the decoded string.
        byte [] retString = new byte[cString.length];

        // Do the decoding.

        int     eString = 0;
        // eString is the next output index and inBlock the next input index. Each pass of the loop
        // consumes one block of four input bytes.
        int     inBlock = 0;

        // Check to see if we have a valid encoded string.

        if (cString.length % 4 != 0) {

            // Base64 text comes in blocks of four characters, so any other length is rejected
            // here. That lets the loop read four bytes per pass without running past the end.
            throw new ServletException(I2L.getString("SERVLETMANAGER_BADAUTHSTRING"));

        }

        while (inBlock < cString.length) {
            // Masking with 0xff turns each signed byte into 0 to 255, so it can index decodeTable.
            int b1 = cString[inBlock++] & 0xff;
            int b2 = cString[inBlock++] & 0xff;
            int b3 = cString[inBlock++] & 0xff;
            int b4 = cString[inBlock++] & 0xff;

            // Padding decides how many bytes a block yields. With 6-bit values a, b, c and d, the
            // bytes are (a<<2)+(b>>4), then ((b&15)<<4)+(c>>2), then ((c&3)<<6)+d. "=" in both
            // last places keeps only the first byte, "=" in the last place keeps two, and no
            // padding keeps all three.
            if (b4 == '=') {
                if (b3 == '=') {
                    // In the padded cases eString is not advanced past the last byte written, so
                    // padding is expected only in the final block.
                    retString[eString] = (byte)((decodeTable[b1] << 2) +
                        ((decodeTable[b2] & 0x30) >>> 4));
                } else {
                    retString[eString++] = (byte)((decodeTable[b1] << 2) +
                        ((decodeTable[b2] & 0x30) >>> 4));
                    retString[eString] = (byte)(((decodeTable[b2] & 0x0F) << 4) +
                        ((decodeTable[b3] & 0x3C) >>> 2));
                }
            } else {
                retString[eString++] = (byte)((decodeTable[b1] << 2) +
                    ((decodeTable[b2] & 0x30) >>> 4));
                retString[eString++] = (byte)(((decodeTable[b2] & 0x0F) << 4) +
                    ((decodeTable[b3] & 0x3C) >>> 2));
                retString[eString++] = (byte)(((decodeTable[b3] & 0x03) << 6) +
                    (decodeTable[b4] & 0x3F));
            }
        }

        // The decoded bytes are turned into text with the platform default charset.
        return new String(retString);
    }


    /**
     * This method is used to save out the aliases properties file.
     * It keeps the order of the existing file: when a servlet.<name>.*
     * entry is found, the .code, .initArgs and .preload values for that
     * name are written out together.  Entries that are not in the file
     * are appended at the end.
     *
     * @param       fileName        The file name we intend to write to.
     * @param       theProperties   A properties that contains the values and
     *                              keys intended to write to the file
     *
     * @exception   IOException     If it the file isn't writable
     *
     */
    private void saveAliases(String fileName, Properties theProperties)
    throws IOException
    {
        InputStream             theIn           = null;
        FileOutputStream        theOutLoc       = null;
        OutputStream            theOut;
        PrintWriter             theOutputText;

        // keyVal collects the key of the current line. It starts at 80 characters and doubles
        // whenever a longer key is read.
        int                     bufSize         = 80;
        char []                 keyVal          = new char[bufSize];
        int                     i               = 0;
        int                     c               = -1;

        File    theFileIn   = new File(fileName);
        int     theExt      = fileName.indexOf('.');

        // The backup is the file name plus ".old", for example "servlets.properties.old". Any
        // earlier backup is deleted first so the rename can take its name.
        File    theFileOut  = new File(fileName + ".old");

        // Back up the file
        if (theFileOut.exists()) {
            theFileOut.delete();
        }

        // Renaming moves the current file aside, so the original path can be recreated for writing
        // while the old contents are read from the backup.
        theFileIn.renameTo(theFileOut);

        // If the backup cannot be opened, for example because the file did not exist, theIn stays
        // null and only the entries in theProperties are written.
        try {
            theIn = new FileInputStream(theFileOut);
        }
        catch(IOException in) { }

        // Opening the output creates or truncates the file at the original path. A failure here
        // throws an IOException to the caller.
        theOutLoc   = new FileOutputStream(theFileIn);
        theOut      = theOutLoc;
        theOutputText = new PrintWriter(theOut, true);

        // c holds one character of look-ahead. It starts at -1, so when there is no input the copy
        // loop is skipped.
        if (theIn != null) {
            c = theIn.read();
        }

        // The loop runs while c > 0, so end of input (-1) stops it, and so would a zero byte.
        while (c > 0) {
            switch (c) {
            // Whitespace and line breaks between entries are copied byte for byte.
            case '\n':
            case '\r':
            case '\t':
            case ' ':
                theOut.write(c);
                c = theIn.read();
                break;

              // Lines starting with ! or # are copied through to the end of the line. The line
              // break itself is copied on the next pass.
              case '!':
              case '#':
                do {
                    theOut.write(c);
                    c = theIn.read();
                } while ((c >= 0) && (c != '\n') && (c != '\r'));
                break;

              default:
                int sz;

                sz = 0;

                // A key runs until =, :, a space, a tab or a line break. Any of these ends it.
                while (
                    (c >=0) &&
                    (c != '=') &&
                    (c != ':') &&
                    (c != ' ') &&
                    (c != '\t') &&
                    (c != '\n') &&
                    (c != '\r')) {

                    if (sz >= bufSize) {
                        bufSize  *= 2;
                        char [] tmp = new char[bufSize];

                        System.arraycopy(keyVal, 0, tmp, 0, keyVal.length);

                        keyVal = tmp;
                    }

                    keyVal[sz++] = (char)c;
                    c = theIn.read();
                }

                // Get to the start of the next line if we aren't
                // already there

                do {
                    // The rest of the line, the old value, is skipped, because the new value comes
                    // from theProperties.
                    c = theIn.read();
                } while ((c >= 0) && (c != '\n') && (c !='\r'));

                // Parse to first real character of next line
                while ((c == '\n') || (c == '\r')) {
                    // The line breaks after an entry are consumed here. Each group that is written
                    // ends with its own println.
                    c = theIn.read();
                }

                String key = new String(keyVal, 0, sz);

                // Get the key and underscore.  If the name is = servlet.<name>.
                // We write it out followed by .code, .initArgs, and .preload if
                // if exists.

                if (key.startsWith("servlet.")) { // If this is a servlet alias

                    // The servlet name lies between "servlet." (8 characters) and the last dot, so
                    // "servlet.snoop.code" gives "snoop".
                    String servName = key.substring(8, key.lastIndexOf('.'));
                    String value;

                    value = theProperties.getProperty("servlet." + servName + ".code");

                    // The first key seen for a name, whether .code, .initArgs or .preload, writes
                    // the whole group and removes it from theProperties. Later lines for the same
                    // name then find no .code and are dropped. A name with no .code entry, such as
                    // a cleared alias, is dropped entirely.
                    if (value != null) {
                        theOutputText.print("servlet." + servName + ".code=");
                        writeValue(theOutputText, value);

                        theProperties.remove("servlet." + servName + ".code");

                        value = (String)theProperties.get("servlet." + servName + ".initArgs");

                        // Empty initArgs values are removed but not written.
                        if (value != null && value.length() > 0) {
                            theOutputText.print("servlet." + servName + ".initArgs=");
                            writeValue(theOutputText, value);
                        }

                        theProperties.remove("servlet." + servName + ".initArgs");

                        value = (String)theProperties.get("servlet." + servName + ".preload");

                        if (value != null) {
                            theOutputText.print("servlet." + servName + ".preload=");
                            writeValue(theOutputText, value);
                            theProperties.remove("servlet." + servName + ".preload");
                        }

                        theOutputText.println();
                        theOutputText.flush();
                    }
                }
            }
        }

        // Write out all of the remaining entries at the end of the file.

        Enumeration theKeys = theProperties.keys();

        // What remains are new or renamed aliases. Only .code keys start a group, so leftover
        // entries without a .code are not written.
        while (theKeys.hasMoreElements()) {
            String  theName = (String)theKeys.nextElement();

            if (theName.endsWith(".code")) {
                String theValue = (String)theProperties.get(theName);

                theOutputText.print(theName);
                theOutputText.print('=');

                writeValue(theOutputText, theValue);

                theProperties.remove(theName);

                // The group's other keys are found from the same servlet name, so
                // "servlet.newOne.code" gives "newOne".
                String servName = theName.substring(8, theName.lastIndexOf('.'));
                String value;

                value = (String)theProperties.get("servlet." + servName + ".initArgs");

                if (value != null && value.length() > 0) {
                    theOutputText.print("servlet." + servName + ".initArgs=");
                    writeValue(theOutputText, value);
                }

                theProperties.remove("servlet." + servName + ".initArgs");

                value = (String)theProperties.get("servlet." + servName + ".preload");

                if (value != null) {
                    theOutputText.print("servlet." + servName + ".preload=");
                    writeValue(theOutputText, value);
                    theProperties.remove("servlet." + servName + ".preload");
                }

                theOutputText.println();
                theOutputText.flush();
            }
        }

        // The input is closed, the output is flushed and closed, and the backup is deleted, so a
        // completed save leaves only the rewritten file.
        if (theIn != null) {
            theIn.close();
        }

        theOutputText.flush();
        theOutputText.close();
        theFileOut.delete();

        return;
    }

    /**
     * This method is a general write out method that is used to write out
     * any properties file.  It keeps comment lines, it does respect the
     * order of the file in its place, and it does write out each and every
     * key and its corresponding value
     *
     * @param fileName     The name of the file
     * @param theProperties The properties object that we want to write out
     * @param keepOthers    A boolean that says whether to write out a value not
     *                      found in theProperties or not.  true for yes
     *
     * @exception IOException If it can not write to the file
     *
     */
    private void saveProperties(String fileName, Properties theProperties, boolean keepOthers)
    throws IOException
    {
        // Uses the same backup-and-rewrite scheme as saveAliases but matches whole keys. A key
        // found in theProperties replaces its line's value and is removed, and keys never found in
        // the file are appended at the end.
        InputStream             theIn           = null;
        FileOutputStream        theOutLoc       = null;
        OutputStream            theOut;
        PrintWriter             theOutputText;

        int                     bufSize         = 80;
        char []                 keyVal          = new char[bufSize];
        int                     i               = 0;
        int                     c               = -1;

        File    theFileIn   = new File(fileName);
        int     theExt      = fileName.indexOf('.');

        // The backup name follows the same rule as in saveAliases: the file name plus ".old".
        File    theFileOut  = new File(fileName + ".old");

        // Back up the file
        if (theFileOut.exists()) {
            theFileOut.delete();
        }

        theFileIn.renameTo(theFileOut);

        try {
            theIn = new FileInputStream(theFileOut);
        }
        catch(IOException in) { }

        theOutLoc   = new FileOutputStream(theFileIn);
        theOut      = theOutLoc;
        theOutputText = new PrintWriter(theOut, true);

        if (theIn != null) {
            c = theIn.read();
        }

        // The scan works character by character as in saveAliases, and whitespace and comment
        // lines are copied unchanged.
        while (c > 0) {
            switch (c) {
            case '\n':
            case '\r':
            case '\t':
            case ' ':
                theOut.write(c);
                c = theIn.read();
                break;

              case '!':
              case '#':
                do {
                    theOut.write(c);
                    c = theIn.read();
                } while ((c >= 0) && (c != '\n') && (c != '\r'));
                break;

              default:
                int sz;

                sz = 0;

                while (
                    (c >=0) &&
                    (c != '=') &&
                    (c != ':') &&
                    (c != ' ') &&
                    (c != '\t') &&
                    (c != '\n') &&
                    (c != '\r')) {

                    if (sz >= bufSize) {
                        bufSize  *= 2;
                        char [] tmp = new char[bufSize];

                        System.arraycopy(keyVal, 0, tmp, 0, keyVal.length);

                        keyVal = tmp;
                    }

                    keyVal[sz++] = (char)c;
                    c = theIn.read();
                }

                String key = new String(keyVal, 0, sz);

                // getProperty returns null for keys that are not in theProperties, including keys
                // already written earlier in this pass. A second line with the same key is
                // therefore treated as unknown.
                String value = theProperties.getProperty(key);

                if (value != null) {
                    // Get to the start of the next line if we aren't
                    // already there

                    do {
                        c = theIn.read();
                    } while ((c >= 0) && (c != '\n') && (c !='\r'));

                    // Parse to first real character of next line
                    while ((c == '\n') || (c == '\r')) {
                        c = theIn.read();
                    }

                    // Only the key and the new value are written, so the old line's separator and
                    // spacing are replaced by key=value.
                    theOutputText.print(key + "=");
                    writeValue(theOutputText, value);
                    theProperties.remove(key);
                    theOutputText.flush();
                } else {
                    // With keepOthers true, an unknown line is kept as it was. With keepOthers
                    // false, it is skipped together with its line breaks.
                    if (keepOthers) {
                        // In this case we have a setting that we do not
                        // understand, and we want to keep the setting
                        // and the line

                        theOutputText.print(key);

                        // The do-while first writes c, the character that ended the key, and then
                        // the rest of the line. The line break itself is copied by the whitespace
                        // case.
                        do {
                            theOutputText.write(c);
                            c = theIn.read();
                        } while ((c >= 0) && (c != '\n') && (c != '\r'));
                        theOutputText.flush();
                    } else {
                        // We don't have a setting that we understand
                        // so this line itself will get dropped
                        do {
                            c = theIn.read();
                        } while ((c >= 0) && (c != '\n') && (c != '\r'));

                        // Parse to first real character of next line
                        while ((c == '\n') || (c == '\r')) {
                            c = theIn.read();
                        }
                    }
                }
            }
        }

        // Write out all of the settings that were not found in the file
        Enumeration theKeys = theProperties.keys();

        // The remaining keys were not found in the file and are appended as key=value lines in no
        // particular order.
        while (theKeys.hasMoreElements()) {
            String  theName = (String)theKeys.nextElement();

            String  theValue = (String)theProperties.get(theName);

            theOutputText.print(theName);
            theOutputText.print('=');

            writeValue(theOutputText, theValue);

            theProperties.remove(theName);
            theOutputText.flush();
        }

        if (theIn != null) {
            theIn.close();
        }

        theOutputText.flush();
        theOutputText.close();
        theFileOut.delete();

        return;
    }

    /**
     * This method is used to write out Strings from a Properties object
     * it writes them out in such a way that special characters such as
     * escapes are respected.  Slashes are respected.  Basically it writes
     * not the value of a string, but the literal characters
     *
     * @param       theOutputText   The output stream of the property file
     * @param       theValue        The value of the string
     *
     */
    private void writeValue(PrintWriter theOutputText, String theValue) {
        // Escapes each character so the value reads back the same under java.util.Properties
        // rules. Backslash, newline, carriage return and tab get two-character escapes, and
        // characters below 0x20 or above 0x7f become a Unicode escape with four hex digits, so
        // 0xE9 is written as u00E9 after a backslash.
        int len = theValue.length();

        for (int x = 0; x < len; x++) {
            char ch = theValue.charAt(x);

            switch (ch) {
                case '\\':
                    theOutputText.write('\\');
                    theOutputText.write('\\');
                    break;

                case '\n':
                    theOutputText.write('\\');
                    theOutputText.write('n');
                    break;

                case '\r':
                    theOutputText.write('\\');
                    theOutputText.write('r');
                    break;

                case '\t':
                    theOutputText.write('\\');
                    theOutputText.write('t');
                    break;

                default:
                    if ((ch < 0x20) || (ch > 0x7f)) {
                        theOutputText.write('\\');
                        theOutputText.write('u');
                        // The four hex digits come from shifting down 12, 8, 4 and 0 bits and
                        // keeping the low four bits each time, most significant first.
                        theOutputText.write(toHex((ch >> 12) & 0xF));
                        theOutputText.write(toHex((ch >>  8) & 0xF));
                        theOutputText.write(toHex((ch >>  4) & 0xF));
                        theOutputText.write(toHex( ch        & 0xF));
                    } else {
                        theOutputText.write(ch);
                    }
            }
        }

        // The println ends the entry's line, so callers print "key=" and then call this without
        // adding a newline.
        theOutputText.println();
        return;
    }

    /**
     * Maps 0 to 15 to an uppercase hex digit. The mask keeps any larger input within the table.
     */
    private static char toHex(int nibble) {
        return hexDigit[(nibble & 0xF)];
    }

    // A table of hex digits
    private static final char[] hexDigit = {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /*
     * This is the look up table for decoding use to decode auth cookie
     */
    private final byte []   decodeTable =
    {
        // 000 - 007   (ASCII 0-7)
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

        // 010 - 017   (ASCII 8-15)
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

        // 020 - 027   (ASCII 16-23)
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

        // 030 - 037   (ASCII 24-31)
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

        // 040 - 047   (ASCII 32-39)
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

        // 050 - 057   (ASCII 40-47)
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x3e,
        (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x3f,

                // 060 - 067   (ASCII 48-55)
                (byte)0x34, (byte)0x35, (byte)0x36, (byte)0x37,
                (byte)0x38, (byte)0x39, (byte)0x3a, (byte)0x3b,

                // 070 - 077   (ASCII 56-63)
                (byte)0x3c, (byte)0x3d, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

                // 100 - 107   (ASCII 64-71)
                (byte)0xff, (byte)0x00, (byte)0x01, (byte)0x02,
                (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06,

                // 110 - 117   (ASCII 72 - 79)
                (byte)0x07, (byte)0x08, (byte)0x09, (byte)0x0a,
                (byte)0x0b, (byte)0x0c, (byte)0x0d, (byte)0x0e,

                // 120 - 127  (ASCII 80 - 87)
                (byte)0x0f, (byte)0x10, (byte)0x11, (byte)0x12,
                (byte)0x13, (byte)0x14, (byte)0x15, (byte)0x16,

                // 130 - 137    (ASCII 88 - 95)
                (byte)0x17, (byte)0x18, (byte)0x19, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

                // 140 - 147    (ASCII 96 - 103)
                (byte)0xff, (byte)0x1a, (byte)0x1b, (byte)0x1c,
                (byte)0x1d, (byte)0x1e, (byte)0x1f, (byte)0x20,

                // 150 - 157    (ASCII 104 - 111)
                (byte)0x21, (byte)0x22, (byte)0x23, (byte)0x24,
                (byte)0x25, (byte)0x26, (byte)0x27, (byte)0x28,

                // 160 - 167    (ASCII 112 - 119)
                (byte)0x29, (byte)0x2a, (byte)0x2b, (byte)0x2c,
                (byte)0x2d, (byte)0x2e, (byte)0x2f, (byte)0x30,

                // 170 - 177    (ASCII 120 - 127)
                (byte)0x31, (byte)0x32, (byte)0x33, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,

                // 200 - 377    (128 - 255)
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
    };


}
