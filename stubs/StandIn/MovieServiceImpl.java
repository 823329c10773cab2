/*
 * Stand-in for the Movie service, which can't be had here: movies and sessions come from
 * stubs/data/movies.txt and sessions.txt, and booked seats are taken in memory.
 */
package StandIn;

import java.rmi.RemoteException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import MovieService.MovieInterface;
import MovieService.holders.ArrayOfDateTimeHolder;
import MovieService.holders.ArrayOfIntHolder;
import MovieService.holders.ArrayOfStringHolder;

public class MovieServiceImpl implements MovieInterface {

	// Fields of a movie row.
	private static final int TITLE = 1, DIRECTOR = 2, EDITION = 3,
			TRAILER = 4, AUDIO = 5, CRITICISM = 6;

	// Fields of a session row.
	private static final int MOVIE = 1, ADDRESS = 2, CITY = 3, FREE_SEATS = 4,
			WHEN = 5;

	private List<String[]> movies = ServiceHost.read("movies.txt", "\\|");

	private List<String[]> sessions = ServiceHost.read("sessions.txt", "\\|");

	private int lastTicket = 0;

	/**
	 * The movies whose title, director and edition contain the three criteria, ignoring case.
	 * Each title is laid out as the client's list header: title, director, edition. The genre is
	 * not used.
	 */
	public void getMovies(String title, String director, String edition,
			int genre, ArrayOfIntHolder movieIds, ArrayOfStringHolder titles) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] movie : movies)
			if (contains(movie[TITLE], title)
					&& contains(movie[DIRECTOR], director)
					&& contains(movie[EDITION], edition))
				found.add(movie);
		movieIds.value = new int[found.size()];
		titles.value = new String[found.size()];
		for (int i = 0; i < found.size(); i++) {
			String[] movie = found.get(i);
			movieIds.value[i] = Integer.parseInt(movie[0]);
			titles.value[i] = String.format("%-24.24s %-18s %s", movie[TITLE],
					movie[DIRECTOR], movie[EDITION]);
		}
	}

	/**
	 * The movie's sessions on a day from dateFromMin to dateFromMax, at an hour and minute from
	 * timeFromMin to timeFromMax.
	 */
	public synchronized void getMovieInfo(int movieId, Calendar dateFromMin,
			Calendar timeFromMin, Calendar dateFromMax, Calendar timeFromMax,
			ArrayOfIntHolder idTheatre, ArrayOfStringHolder address,
			ArrayOfStringHolder city, ArrayOfIntHolder numFreeSeats,
			ArrayOfDateTimeHolder sessionDate, ArrayOfDateTimeHolder sessionTime) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] session : sessions) {
			Calendar when = when(session);
			if (Integer.parseInt(session[MOVIE]) == movieId
					&& day(when) >= day(dateFromMin)
					&& day(when) <= day(dateFromMax)
					&& minute(when) >= minute(timeFromMin)
					&& minute(when) <= minute(timeFromMax))
				found.add(session);
		}
		int count = found.size();
		idTheatre.value = new int[count];
		address.value = new String[count];
		city.value = new String[count];
		numFreeSeats.value = new int[count];
		sessionDate.value = new Calendar[count];
		sessionTime.value = new Calendar[count];
		for (int i = 0; i < count; i++) {
			String[] session = found.get(i);
			idTheatre.value[i] = Integer.parseInt(session[0]);
			address.value[i] = session[ADDRESS];
			city.value[i] = session[CITY];
			numFreeSeats.value[i] = Integer.parseInt(session[FREE_SEATS]);
			sessionDate.value[i] = when(session);
			sessionTime.value[i] = when(session);
		}
	}

	/**
	 * Takes the seats from the session's free seats and returns a new ticket number.
	 */
	public synchronized int bookTicket(String firstName, String lastName,
			int theatreId, int nbPlaces) throws RemoteException {
		String[] session = find(sessions, theatreId);
		int free = Integer.parseInt(session[FREE_SEATS]);
		if (nbPlaces > free)
			throw new RemoteException("Only " + free + " free seats left");
		session[FREE_SEATS] = String.valueOf(free - nbPlaces);
		return ++lastTicket;
	}

	public String getMovieTrailer(int movieId) throws RemoteException {
		return ServiceHost.onThisServer("/" + find(movies, movieId)[TRAILER]);
	}

	public String getAudioCriticisms(int movieId) throws RemoteException {
		return ServiceHost.onThisServer("/" + find(movies, movieId)[AUDIO]);
	}

	public String getTextCriticisms(int movieId) throws RemoteException {
		return find(movies, movieId)[CRITICISM];
	}

	private static boolean contains(String value, String criterion) {
		return criterion == null
				|| value.toLowerCase().contains(criterion.toLowerCase());
	}

	private static String[] find(List<String[]> rows, int id)
			throws RemoteException {
		for (String[] row : rows)
			if (Integer.parseInt(row[0]) == id)
				return row;
		throw new RemoteException("No entry " + id);
	}

	private static Calendar when(String[] session) {
		return GregorianCalendar.from(LocalDateTime.parse(session[WHEN]).atZone(
				ZoneOffset.UTC));
	}

	private static int day(Calendar calendar) {
		return calendar.get(Calendar.YEAR) * 10000
				+ calendar.get(Calendar.MONTH) * 100
				+ calendar.get(Calendar.DAY_OF_MONTH);
	}

	private static int minute(Calendar calendar) {
		return calendar.get(Calendar.HOUR_OF_DAY) * 60
				+ calendar.get(Calendar.MINUTE);
	}
}
