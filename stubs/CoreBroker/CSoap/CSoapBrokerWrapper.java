/*
 * Stand-in for the SOAP broker of the CoreBroker customizer middleware, which can't be had here.
 * No customizer is rebuilt: the chain is the service endpoint itself, so calls go straight to it.
 */
package CoreBroker.CSoap;

import CoreBroker.BrokerWrapper;

public class CSoapBrokerWrapper implements BrokerWrapper {

	public String setCustomizerChain(String localCustEP, String remoteCustEP,
			String serviceEP) {
		return serviceEP;
	}
}
