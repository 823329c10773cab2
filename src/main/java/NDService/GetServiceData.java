package NDService;

/**
 * One entry of an ND lookup: the service endpoint and the local and remote customizer endpoints.
 */
public class GetServiceData {

	private String serviceEP;

	private String custLocalEP;

	private String custRemoteEP;

	public String getServiceEP() {
		return serviceEP;
	}

	public void setServiceEP(String serviceEP) {
		this.serviceEP = serviceEP;
	}

	public String getCustLocalEP() {
		return custLocalEP;
	}

	public void setCustLocalEP(String custLocalEP) {
		this.custLocalEP = custLocalEP;
	}

	public String getCustRemoteEP() {
		return custRemoteEP;
	}

	public void setCustRemoteEP(String custRemoteEP) {
		this.custRemoteEP = custRemoteEP;
	}
}
