package MovieService.holders;

import java.util.Calendar;

import javax.xml.rpc.holders.Holder;

/**
 * Holds the Calendar[] that a Movie service operation sends back as an OUT parameter.
 */
public final class ArrayOfDateTimeHolder implements Holder {

	public Calendar[] value;
}
