/*
 * Calls the ND service's getService operation over Axis. Each call builds a fresh Call on the
 * fixed endpoint and registers bean serializers so the response's array items map onto
 * GetServiceData. It then returns the decoded array.
 */
package NDService;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis SOAP stub of the ND service (RPC/encoded).
 */
public class NDBindingStub implements NDPortType {

	private static final String NAMESPACE = "urn:ND";

	private URL endpoint;

	private Service service;

	public NDBindingStub(URL endpoint, Service service) {
		this.endpoint = endpoint;
		this.service = (service != null) ? service
				: new org.apache.axis.client.Service();
	}

	public GetServiceData[] getService(String uri) throws RemoteException {
		try {
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(endpoint.toString());
			call.setOperationName(new QName(NAMESPACE, "getService"));
			// Without this mapping Axis could not turn the array items into GetServiceData
			// objects. The QName must match the type name the server sends.
			call.registerTypeMapping(GetServiceData.class, new QName(NAMESPACE,
					"GetServiceData"), BeanSerializerFactory.class,
					BeanDeserializerFactory.class);
			call.addParameter("uri", XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.SOAP_ARRAY, GetServiceData[].class);
			return (GetServiceData[]) call.invoke(new Object[] { uri });
		} catch (ServiceException e) {
			throw AxisFault.makeFault(e);
		}
	}
}
