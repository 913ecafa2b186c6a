/*
 * Tests AdminBean's text helpers. They cover $(...) macro expansion from a request and form
 * values, pulling quoted or escaped values out of config-style lines, and looking up display
 * labels in a properties file. The request is a dynamic proxy that answers only the server name
 * and port.
 */
package com.novell.application.configadmin;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminBeanTest {
    final AdminBean bean = new AdminBean();

    /**
     * Every method other than getServerName and getServerPort returns null from this proxy.
     */
    static HttpServletRequest request(String host, int port) {
        return (HttpServletRequest) Proxy.newProxyInstance(AdminBeanTest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class },
                (p, m, a) -> m.getName().equals("getServerName") ? host
                        : m.getName().equals("getServerPort") ? Integer.valueOf(port) : null);
    }

    @Test
    void macrosTakeHostPortAndFormValues() {
        // Form values may be a String[] (name) or a plain String (dir). The expected result shows
        // name using its single element, $(amp) becoming "&", and an unknown $(none) becoming
        // empty.
        Hashtable params = new Hashtable();
        params.put("name", new String[] { "web1" });
        params.put("dir", "/srv");
        assertEquals("https://admin.example:2200/x?n=web1&d=/srv&q=",
                bean.processMacros("https://$(host):$(port)/x?n=$(name)$(amp)d=$(dir)&q=$(none)",
                        request("admin.example", 2200), params));
        // $(name) falls back to the last name seen
        assertEquals("web1", bean.processMacros("$(name)", null, new Hashtable()));
    }

    @Test
    void valueEndingInAMacroOpenerKeepsTheTextBeforeIt() {
        // A trailing "$(" with no closing parenthesis is dropped, and the text before it is kept.
        assertEquals("cost in ", bean.processMacros("cost in $(", null, new Hashtable()));
    }

    @Test
    void quotedValuesOfConfigDirectives() throws Exception {
        // quoteTrim takes the text between the quotes, or the trimmed whole line if there are
        // none. An unclosed quote takes the rest of the line, and "" gives an empty string.
        assertEquals("/srv/www", bean.quoteTrim("DocumentRoot \"/srv/www\"  "));
        assertEquals("plain", bean.quoteTrim("  plain "));
        assertEquals("", bean.quoteTrim("ServerAdmin \"\""));
        assertEquals("web1", bean.quoteTrim("ServerName \"web1"));
        StringBuffer sb = new StringBuffer();
        // Index 9 is just past the ',' at index 8, so the returned value is where scanning would
        // resume; the quotes are stripped from what goes into the buffer.
        assertEquals(9, bean.getQuotedString(sb, ',', "  \"a b\" , x", 0));
        assertEquals("a b", sb.toString());
        // The backslash keeps the ')' at index 2 as text, the ')' at index 4 ends the value, and 5
        // is returned. The buffer held "a b" before this call, so the call replaces its contents.
        assertEquals(5, bean.getEscapedString(sb, ')', "a\\)b)c", 0));
        assertEquals("a)b", sb.toString());
    }

    @Test
    void labelsComeFromTheLanguageFile(@TempDir Path tmp) throws Exception {
        Path file = tmp.resolve("en.properties");
        Files.writeString(file, "Save_file=Save the file\n");
        // The spaces in the key become underscores for the lookup; a key with no entry comes back
        // unchanged.
        assertEquals("Save the file", bean.getPropertyForLanguage("Save file", file.toString()));
        assertEquals("Unknown key", bean.getPropertyForLanguage("Unknown key", file.toString()));
    }
}
