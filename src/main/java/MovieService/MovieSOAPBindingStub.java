/*
 * Turns each MovieInterface call into one Axis JAX-RPC Call against a fixed endpoint. createCall
 * builds a fresh Call for each invocation, naming the operation in the urn:Movie namespace. The
 * method then declares its parameters and return type and invokes with the IN values in the order
 * they were declared. OUT arrays are read back from the Call's output parameter map and stored
 * into the caller's holders, and the three string-returning operations share one helper. No Call
 * is reused, so the stub keeps only the endpoint and the Service.
 */
package MovieService;

import MovieService.holders.ArrayOfDateTimeHolder;
import MovieService.holders.ArrayOfIntHolder;
import MovieService.holders.ArrayOfStringHolder;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.encoding.XMLType;

/**
 * Axis SOAP stub of the Movie service (RPC/encoded): each operation is one call to the endpoint,
 * and the OUT values fill the holders.
 */
public class MovieSOAPBindingStub implements MovieInterface {

	private static final String NAMESPACE = "urn:Movie";

	private URL endpoint;

	private Service service;

	public MovieSOAPBindingStub(URL endpoint, Service service) {
		this.endpoint = endpoint;
		// With no Service given, a default Axis client Service is created, so createCall always
		// has a factory to ask.
		this.service = (service != null) ? service
				: new org.apache.axis.client.Service();
	}

	public void getMovies(String title, String actor, String director,
			int genre, ArrayOfIntHolder movieIds, ArrayOfStringHolder titles)
			throws RemoteException {
		Call call = createCall("getMovies");
		call.addParameter("title", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("actor", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("director", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("genre", XMLType.XSD_INT, ParameterMode.IN);
		// OUT parameters are declared so the Call knows to deserialize them as int[] and String[].
		// They are not sent, which is why invoke receives only the four IN values.
		call.addParameter("movieIds", XMLType.SOAP_ARRAY, int[].class,
				ParameterMode.OUT);
		call.addParameter("titles", XMLType.SOAP_ARRAY, String[].class,
				ParameterMode.OUT);
		call.setReturnType(XMLType.AXIS_VOID);
		// The genre is boxed because invoke takes an Object array, and the values must follow the
		// order in which the IN parameters were added.
		call.invoke(new Object[] { title, actor, director, Integer.valueOf(genre) });
		Map out = call.getOutputParams();
		// Output parameters are keyed by an unqualified QName of the parameter name. A missing
		// entry leaves the holder's value null.
		movieIds.value = (int[]) out.get(new QName("", "movieIds"));
		titles.value = (String[]) out.get(new QName("", "titles"));
	}

	public void getMovieInfo(int movieId, Calendar dateFromMin,
			Calendar timeFromMin, Calendar dateFromMax, Calendar timeFromMax,
			ArrayOfIntHolder idTheatre, ArrayOfStringHolder address,
			ArrayOfStringHolder city, ArrayOfIntHolder numFreeSeats,
			ArrayOfDateTimeHolder sessionDate, ArrayOfDateTimeHolder sessionTime)
			throws RemoteException {
		Call call = createCall("getMovieInfo");
		call.addParameter("movieId", XMLType.XSD_INT, ParameterMode.IN);
		call.addParameter("dateFromMin", XMLType.XSD_DATETIME, ParameterMode.IN);
		call.addParameter("timeFromMin", XMLType.XSD_DATETIME, ParameterMode.IN);
		call.addParameter("dateFromMax", XMLType.XSD_DATETIME, ParameterMode.IN);
		call.addParameter("timeFromMax", XMLType.XSD_DATETIME, ParameterMode.IN);
		call.addParameter("idTheatre", XMLType.SOAP_ARRAY, int[].class,
				ParameterMode.OUT);
		call.addParameter("address", XMLType.SOAP_ARRAY, String[].class,
				ParameterMode.OUT);
		call.addParameter("city", XMLType.SOAP_ARRAY, String[].class,
				ParameterMode.OUT);
		call.addParameter("numFreeSeats", XMLType.SOAP_ARRAY, int[].class,
				ParameterMode.OUT);
		call.addParameter("sessionDate", XMLType.SOAP_ARRAY, Calendar[].class,
				ParameterMode.OUT);
		call.addParameter("sessionTime", XMLType.SOAP_ARRAY, Calendar[].class,
				ParameterMode.OUT);
		call.setReturnType(XMLType.AXIS_VOID);
		call.invoke(new Object[] { Integer.valueOf(movieId), dateFromMin,
				timeFromMin, dateFromMax, timeFromMax });
		Map out = call.getOutputParams();
		idTheatre.value = (int[]) out.get(new QName("", "idTheatre"));
		address.value = (String[]) out.get(new QName("", "address"));
		city.value = (String[]) out.get(new QName("", "city"));
		numFreeSeats.value = (int[]) out.get(new QName("", "numFreeSeats"));
		sessionDate.value = (Calendar[]) out.get(new QName("", "sessionDate"));
		sessionTime.value = (Calendar[]) out.get(new QName("", "sessionTime"));
	}

	public int bookTicket(String firstName, String lastName, int theatreId,
			int nbPlaces) throws RemoteException {
		Call call = createCall("bookTicket");
		call.addParameter("firstName", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("lastName", XMLType.XSD_STRING, ParameterMode.IN);
		call.addParameter("theatreId", XMLType.XSD_INT, ParameterMode.IN);
		call.addParameter("nbPlaces", XMLType.XSD_INT, ParameterMode.IN);
		call.setReturnType(XMLType.XSD_INT);
		// invoke returns the decoded xsd:int as an Integer. Unboxing it throws
		// NullPointerException if the reply carries no value.
		return ((Integer) call.invoke(new Object[] { firstName, lastName,
				Integer.valueOf(theatreId), Integer.valueOf(nbPlaces) })).intValue();
	}

	public String getMovieTrailer(int movieId) throws RemoteException {
		return callWithMovieId("getMovieTrailer", movieId);
	}

	public String getAudioCriticisms(int movieId) throws RemoteException {
		return callWithMovieId("getAudioCriticisms", movieId);
	}

	public String getTextCriticisms(int movieId) throws RemoteException {
		return callWithMovieId("getTextCriticisms", movieId);
	}

	/**
	 * The three operations that take a movie id and return a string.
	 */
	private String callWithMovieId(String operation, int movieId)
			throws RemoteException {
		// Same setup as the other operations, reduced to one int IN and a string return. The reply
		// is cast without conversion, so a non-string reply raises ClassCastException.
		Call call = createCall(operation);
		call.addParameter("movieId", XMLType.XSD_INT, ParameterMode.IN);
		call.setReturnType(XMLType.XSD_STRING);
		return (String) call.invoke(new Object[] { Integer.valueOf(movieId) });
	}

	/**
	 * Every operation starts here, so each invocation gets a new Call with the endpoint and the
	 * qualified operation name already set. Parameters are added by the caller afterwards.
	 */
	private Call createCall(String operation) throws RemoteException {
		try {
			Call call = service.createCall();
			call.setTargetEndpointAddress(endpoint.toString());
			call.setOperationName(new QName(NAMESPACE, operation));
			return call;
		} catch (ServiceException e) {
			// ServiceException is not a RemoteException, so it is wrapped as an AxisFault to fit
			// the interface's throws clause.
			throw AxisFault.makeFault(e);
		}
	}
}
