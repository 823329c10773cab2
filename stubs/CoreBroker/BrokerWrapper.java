/*
 * Stand-in for the client side of the CoreBroker customizer middleware, which can't be had here.
 */
package CoreBroker;

public interface BrokerWrapper {

	/**
	 * Sets up the chain from the local customizer through the remote one to the service and
	 * returns the address that the client calls.
	 */
	public String setCustomizerChain(String localCustEP, String remoteCustEP,
			String serviceEP);
}
