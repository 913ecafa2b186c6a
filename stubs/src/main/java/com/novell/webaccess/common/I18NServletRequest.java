// Stand-in for the web admin host's request wrapper: the servlet request, with parameters
// decoded in the user's character set.
package com.novell.webaccess.common;

import javax.servlet.http.HttpServletRequest;

public interface I18NServletRequest extends HttpServletRequest
{
}
