package com.novell.application.servman.services.file;

import com.novell.application.servman.services.SystemOS;

import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;

/**
 * This class implements a filter for the file names in a folder.
 * <p>
 * This filter may be used when constructing an enumerator, to filter unwanted
 * entries.
 */
public class NFileFilter implements FilenameFilter {
    /**
     * The constructor.
     * 
     * @param pattern
     *            the pattern
     * @param returnFolders
     *            if <tt>true</tt> sub folders will be retrieved
     */
    public NFileFilter(String pattern, boolean returnFolders) {
        // Delimiters come back as tokens, so each * and ? is its own piece. For example, "a*.txt"
        // gives "a", "*", ".txt" with types NORMAL, STAR, NORMAL. An empty pattern gives no
        // pieces, and then only folders pass, when returnFolders is set.
        StringTokenizer tokenizer = new StringTokenizer(pattern, "*?", true);

        m_filter = new String[tokenizer.countTokens()];
        m_types = new int[m_filter.length];

        int index = 0;

        while (tokenizer.hasMoreTokens()) {
            m_filter[index] = tokenizer.nextToken();

            // Lower-cased on every system except OS ids 3 and 4, the same rule accept applies to
            // names.
            if ((SystemOS.getOSID() != 3)
                    && (SystemOS.getOSID() != 4)) {
                m_filter[index] = m_filter[index].toLowerCase();
            }

            if (m_filter[index].equals("*")) {
                m_types[index] = STAR;
            } else if (m_filter[index].equals("?")) {
                m_types[index] = QMARK;
            } else {
                m_types[index] = NORMAL;
            }

            index++;
        }

        m_folders = returnFolders;
    }

    /**
     * Accepts only those filenames that matches the pattern set on creation
     * 
     * @param dir
     *            the folder containing the file
     * @param fname
     *            the file name
     */
    public boolean accept(File dir, String fname) {
        // On systems other than these, file name case is ignored.
        // Use the same case for filter and filename.
        if ((SystemOS.getOSID() != 3)
                && (SystemOS.getOSID() != 4))
            fname = fname.toLowerCase();

        // A pattern with no wildcards is tested for equality before the folder check. So a folder
        // with exactly that name is accepted even when folders are not returned.
        if ((m_filter.length == 1) && (m_types[0] == NFileFilter.NORMAL)) {
            return (m_filter[0].equals(fname));
        }

        // Folders are let through only if returning of sub folders is
        // enabled.
        // Don't mind here if the pattern actually matches.
        File f = new File(dir, fname);

        if (f.exists() && f.isDirectory()) {
            return (m_folders);
        }

        // Starts with an empty prefix and no wildcards before the first literal.
        return (matches("", fname, -1, -1));
    }

    /**
     * This rather complicated method checks if the given pattern matches the
     * given name.
     * 
     * @param name
     *            the name, or part thereof, to match against.
     * @param fname
     *            the name that needs to be considered
     * @param startIndex
     *            the index (in filter patterns) to start with
     * @param endIndex
     *            the index in filter patterns to end <b>on</b>
     */
    private boolean matches(String name, String fname, int startIndex,
            int endIndex) {
        // Count chars to match
        int toMatchCnt = 0;
        // name must be covered by the wildcard tokens startIndex to endIndex-1. That means exactly
        // as many characters as there are ? tokens, or at least that many when a * is present.
        // fname is the rest still to match.
        boolean strictMatch = false;

        for (int i = startIndex; i < endIndex; i++) {
            if (m_types[i] == QMARK) {
                toMatchCnt++;
            } else {
                strictMatch = true;
            }
        }

        // If there are characters to match,
        // but they are more than those available... no match.
        if ((toMatchCnt > name.length())
                || ((toMatchCnt != name.length()) && !strictMatch)) {
            return (false);
        }

        // Try to find the next index to consider
        int nextPatternIndex = endIndex + 1;

        // Skips wildcards to reach the next literal. The skipped ones are checked against the text
        // before that literal in the recursive call.
        while ((nextPatternIndex < m_types.length)
                && (m_types[nextPatternIndex] != NORMAL))
            nextPatternIndex++;

        // If there is no other pattern part to consider
        if (nextPatternIndex >= m_types.length) {
            // Count chars to match
            toMatchCnt = 0;
            strictMatch = false;

            for (int i = endIndex + 1; i < m_types.length; i++) {
                if (m_types[i] == QMARK) {
                    toMatchCnt++;
                } else {
                    strictMatch = true;
                }
            }

            // Only trailing wildcards remain, so the rest must be exactly the ? count, or longer
            // when a * is present. For example, "*.txt" against "notes.txt" ends here with an
            // empty rest.
            return ((toMatchCnt == fname.length())
                    || ((fname.length() > toMatchCnt) && strictMatch));
        }

        // Try to match each possible instance
        int index = -1;
        boolean patternMatch;

        // Tries each occurrence of the literal from left to right and backtracks on failure. For
        // example, "*a?" matches "banan" only at the second "a", after the first fails.
        do {
            index = fname.indexOf(m_filter[nextPatternIndex], index + 1);

            if (index == -1) {
                return (false);
            }

            patternMatch = matches(fname.substring(0, index), fname
                    .substring(index + m_filter[nextPatternIndex].length()),
                    endIndex + 1, nextPatternIndex);
        } while (!patternMatch);

        return (true);
    }

    /**
     * The pattern parsed in pieces
     */
    private String[] m_filter;

    /**
     * The "types" of the different pattern blocks
     */
    private int[] m_types;

    /**
     * Return folders also?
     */
    private boolean m_folders;

    /**
     * Constant representing a "normal" pattern
     */
    private static final int NORMAL = 0;

    /**
     * Constant representing a "*" pattern
     */
    private static final int STAR = 1;

    /**
     * Constant representing a "?" pattern
     */
    private static final int QMARK = 2;
}
