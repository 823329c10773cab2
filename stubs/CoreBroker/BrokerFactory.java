/*
 * Stand-in for the factory of the CoreBroker customizer middleware, which can't be had here. It
 * creates the broker class named by setFactory; no customizer is rebuilt.
 */
package CoreBroker;

public class BrokerFactory {

	private static String factoryClassName;

	public static void setFactory(String className) {
		factoryClassName = className;
	}

	public static BrokerWrapper getClientInstance() throws Exception {
		return (BrokerWrapper) Class.forName(factoryClassName)
				.getDeclaredConstructor().newInstance();
	}
}
