/*
 * Stand-in for the Naming and Discovery service, which can't be had here: looks abstract service
 * URIs up in stubs/data/registry.txt.
 */
package StandIn;

import java.util.ArrayList;
import java.util.List;

import NDService.GetServiceData;
import NDService.NDPortType;

public class NDServiceImpl implements NDPortType {

	/**
	 * The registry's entries for uri, with their endpoints on this server; none for an unknown
	 * uri.
	 */
	public GetServiceData[] getService(String uri) {
		List<GetServiceData> found = new ArrayList<GetServiceData>();
		for (String[] entry : ServiceHost.read("registry.txt", "\\s+"))
			if (entry[0].equals(uri)) {
				GetServiceData data = new GetServiceData();
				data.setServiceEP(ServiceHost.onThisServer(entry[1]));
				data.setCustLocalEP(ServiceHost.onThisServer(entry[2]));
				data.setCustRemoteEP(ServiceHost.onThisServer(entry[3]));
				found.add(data);
			}
		return found.toArray(new GetServiceData[0]);
	}
}
