/*
 * Declares the remote operations of the Movie service: a movie search, a session listing for one
 * movie, seat booking, and three string lookups keyed by movie id. Every operation can fail with
 * RemoteException.
 */
package MovieService;

import MovieService.holders.ArrayOfDateTimeHolder;
import MovieService.holders.ArrayOfIntHolder;
import MovieService.holders.ArrayOfStringHolder;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * The Movie service's operations. Arrays come back through the holders, filled in parallel.
 */
public interface MovieInterface extends Remote {

	public void getMovies(String title, String actor, String director,
			int genre, ArrayOfIntHolder movieIds, ArrayOfStringHolder titles)
			throws RemoteException;

	/**
	 * Date and time bounds arrive as separate Calendar values, minimum first and then maximum. The
	 * six holders receive the sessions found.
	 */
	public void getMovieInfo(int movieId, Calendar dateFromMin,
			Calendar timeFromMin, Calendar dateFromMax, Calendar timeFromMax,
			ArrayOfIntHolder idTheatre, ArrayOfStringHolder address,
			ArrayOfStringHolder city, ArrayOfIntHolder numFreeSeats,
			ArrayOfDateTimeHolder sessionDate, ArrayOfDateTimeHolder sessionTime)
			throws RemoteException;

	public int bookTicket(String firstName, String lastName, int theatreId,
			int nbPlaces) throws RemoteException;

	public String getMovieTrailer(int movieId) throws RemoteException;

	public String getAudioCriticisms(int movieId) throws RemoteException;

	public String getTextCriticisms(int movieId) throws RemoteException;
}
