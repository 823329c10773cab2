package MovieService.holders;

import javax.xml.rpc.holders.Holder;

/**
 * Holds the int[] that a Movie service operation sends back as an OUT parameter.
 */
public final class ArrayOfIntHolder implements Holder {

	public int[] value;
}
