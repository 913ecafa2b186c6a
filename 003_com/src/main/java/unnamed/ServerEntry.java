package unnamed;

/**
 * A server (or tree) as the NetWare workstation natives (nwiwsjv, DSIjv)
 * report it: its name, protocol dependent address and protocol.
 */
public class ServerEntry
{
	public String name;
	public byte address[];
	public int addressFamily;
	public int protocol;

	public ServerEntry()
	{
	}

	public ServerEntry(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
