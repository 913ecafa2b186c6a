package unnamed;

/**
 * Linked list for NDS tree
 *
 */
public class NWIDSTreeInfo implements Cloneable
{

  public NWIDSTreeInfo next;//Pointer to next in linked list
  public String name;//NDS tree name hostname()
  public String DNContext;//Full distinguished name
  public byte address[];//Host server address
  public int addressFamily;//Protocol type
  public int addressLength;//Host server address length
  public int protocol;//Host server protocol used
  public int numberOfTrees;
  public String contextRoot;//Organizational unit of NDS context
  public String hostName;//Host server name
  public boolean expanded;//Is the tree expanded

/**
 * Constructor for NWIDSTreeInfo
 */
  public NWIDSTreeInfo()
  {
  }

/**
 * Constructor to create a linked list item for tree information
 * @param name Tree name - host server name
 * @param address Protocol dependent address of host server
 * @param family Protocol type
 * @param protocol Protocol bits and type
 */
  public NWIDSTreeInfo(String name, byte address[], int family, int protocol)
  {

    this.name = name;
    this.address = address;
    // address must be non-null. Its length is copied into addressLength here.
    this.addressLength = address.length;
    this.addressFamily = family;
    this.protocol = protocol;
  }

/**
 * Creates and returns a copy of this object.
 * @return a copy of this object
 * @throws CloneNotSupportedException
 */
  public Object clone() throws CloneNotSupportedException
  {
    // Shallow copy: the clone shares the address array and the next node.
    NWIDSTreeInfo r = (NWIDSTreeInfo)super.clone();
    return r;
  }
  
/**
 * Is the address of the tree info passed in equal to this tree address
 * @param ipaddress tree info whose address is compared
 */
  public boolean equals(NWIDSTreeInfo ipaddress)
  {
    // This overloads rather than overrides Object.equals. Only the argument's address bytes are
    // compared and the other fields are ignored. Addresses of different lengths are never
    // equal.
    if(ipaddress.address.length != address.length)
      return false;
    for(int i = 0;i< ipaddress.address.length;i++)
      if(ipaddress.address[i] != address[i])
        return false;
    return true;
  }

}
