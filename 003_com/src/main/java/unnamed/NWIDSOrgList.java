package unnamed;

/**
 * Linked list for NDS context
 *
 */
public class NWIDSOrgList
{

  /**
   * Singly linked. next stays null at the tail until it is assigned.
   */
  public NWIDSOrgList next;//pointer to next list item for the context
  public String objectName;//object in the context could be country,organization axtra
  public String fullDNContext;//full distinguished name of the context
  public boolean expanded;//is context expanded i.e does it have any NDS subcontexts
  public String DNSName;

/**
 * Constructor for linked list for NDS context
 */
  public NWIDSOrgList()
  {
      // expanded defaults to false, and DNSName and next default to null.
      objectName = null;
      fullDNContext = null;
  }
/**
 * Constructor for linked list for NDS context
 * @param objectName Object name in the contenxt
 * @param fullDNContext Full distinguished name
 */
  public NWIDSOrgList(String objectName, String fullDNContext)
  {
    this.objectName = objectName;
    this.fullDNContext = fullDNContext;
  }

}
