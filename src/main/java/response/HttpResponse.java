package response;

import java.io.Serializable;

/**
 * Reply to an SDK call. A status code of 0 means the call succeeded; otherwise it is the server's
 * result code or the HTTP status. The signature flag tells whether the reply carried a valid
 * signature for the API key it was requested with.
 */
public class HttpResponse implements Serializable {

	private int statusCode;
	private String errorMessage;
	private boolean signatureValid;

	public int getStatusCode() {
		return this.statusCode;
	}

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final boolean isSignatureValid() {
		return this.signatureValid;
	}

	public final void setSignatureValid(boolean signatureValid) {
		this.signatureValid = signatureValid;
	}

	@Override
	public String toString() {
		return "status: " + getStatusCode() + ", error: " + getErrorMessage() + ", signature valid: " + this.signatureValid;
	}
}
