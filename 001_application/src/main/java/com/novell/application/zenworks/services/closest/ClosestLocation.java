package com.novell.application.zenworks.services.closest;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>This class is used to determine the container which is closest
 * to the given location from a passed in array of containers.</p>
 *
 */
public class ClosestLocation
{
    // Const elements
    private static String m_delimStr = ".";
    /**
     * <p>This method determines the closest container object to the
     * passed in location object and returns an array of DN strings
     * of containers which are closest to the given location object.</p>
     *
     * <p>Note:  If there is more than one distribution container DN which has the
     * same closeness value it will return an array of strings containing DNs of
     * all the distribution containers which are closest to the location object.</p>
     *
     * @param localDn     - DN of the location object.
     * @param distDNs     - An array of DNs containing all the distribution containers.
     * @return            - DNs of the distribution containers which are closest to the
     *                      given location, or null if none matches.
     */
    public static String [] getClosestLocation(String localDn, 
                                               String [] distDNs)
    {
        // We compare the local DN with the distDNs and see which
        // one is the closest. If we have two then we return both. If there is only
        // one then we return it.
        float closenessVal = 0;
        StringBuffer sb = new StringBuffer(localDn);
        Vector candVector = new Vector();
        String [] retStrArr = null;
        // Lets reverse all the strings that we have
        // We need to reverse the string so that we donot
        // have to do a more complex comparison involving
        // length of the string of the local DN against
        // the DNs present in the distDNs array.
        StringBuffer temp = new StringBuffer();
        String [] revDistDNs = new String[distDNs.length];
        for (int i = 0; i < distDNs.length; i++)
        {
            // Flush the string buffer structure
            temp.setLength(0);
            temp.append(distDNs[i]);
            revDistDNs[i] = temp.reverse().toString();
        }
        localDn = sb.reverse().toString();
        // Now lets iterate through the two lists and quantify
        // the closeness number for each hit. The container with
        // the highest closeness number is returned.
        for (int i = 0; i < distDNs.length; i++)
        {
            float cl = quantifyCloseness(localDn, revDistDNs[i]);
            if (cl == closenessVal)
            {
                candVector.addElement(revDistDNs[i]);
            }
            else if (cl > closenessVal)
            {
                candVector.removeAllElements();
                candVector.addElement(revDistDNs[i]);
                closenessVal = cl;
            }
        }
        // We have a candidate list. Lets return it.
        if (closenessVal > 0)
        {
            retStrArr = new String[candVector.size()];
            // We need to reverse all the strings back
            // to their original values
            for (int i = 0; i < retStrArr.length; i++)
            {
                sb.setLength(0);
                sb.append(candVector.elementAt(i));
                retStrArr[i] = sb.reverse().toString();
            }
        }
        return retStrArr;
    }
    /**
     * <p>This method checks the closeness of two strings.
     * This method works best with strings of type
     * ABC.UVW.XYZ with the strings of the tokens separated by
     * '.' characters. It returns a value indicative of
     * how close two string are. For example, we compare
     * ABC.UVW.XYZ against ABC.UVW.ZYX.The comparison is done
     * between each of the tokens of the two strings. In this case
     * two out of a maximum of three tokens are the same. The
     * result returned is 2/3 (0.666667).</p>
     *
     * @param  a    - First string
     * @param  b    - Second string
     * @return      - Float closeness value
     */
    private static float quantifyCloseness(String a, String b)
    {
        // If donot have a partial hit then we return 0.0
        float retVal = 0;
        
        // Get each of the tokens and then compare them
        StringTokenizer st1 = new StringTokenizer(a, m_delimStr, false);
        StringTokenizer st2 = new StringTokenizer(b, m_delimStr, false);
        String s1, s2;
        int numHits = 0;
        int totalNumTokens = Math.max(st1.countTokens(), st2.countTokens());
        
        // Iterate through the tokens in both the strings and
        // obtain the number of matches.
        while ((st1.hasMoreElements()) && (st2.hasMoreElements()))
        {
            s1 = st1.nextToken();
            s2 = st2.nextToken();
            if (s1.equalsIgnoreCase(s2))
            {
                numHits += 1;
            }
            else
            {
                // Only a run of matching tokens from the
                // start counts.
                break;
            }
        }
        
        // Return the quantifying number
        if (totalNumTokens > 0)
        {
            retVal = ((float)numHits/(float)totalNumTokens);
        }
        return retVal;
    }
}
