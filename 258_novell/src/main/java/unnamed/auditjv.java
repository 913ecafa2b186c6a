package unnamed;

/**
 * Java side of the native audit library: converts the audit files of volumes and containers.
 */
public class auditjv
{
	public native int ConvertContainerFiles();
	public native int ConvertVolumeFiles();
}
