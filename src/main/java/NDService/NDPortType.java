package NDService;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The Naming and Discovery service: finds the endpoints of an abstract service URI.
 */
public interface NDPortType extends Remote {

	public GetServiceData[] getService(String uri) throws RemoteException;
}
