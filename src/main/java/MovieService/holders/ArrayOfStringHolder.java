package MovieService.holders;

import javax.xml.rpc.holders.Holder;

/**
 * Holds the String[] that a Movie service operation sends back as an OUT parameter.
 */
public final class ArrayOfStringHolder implements Holder {

	public String[] value;
}
