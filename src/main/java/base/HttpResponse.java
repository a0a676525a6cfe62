package base;

/**
 * Parsed XML reply. Its status is the result-code the server sent (0 for success) and its error
 * message the result-msg.
 */
public class HttpResponse extends response.HttpResponse {

	protected int resultCode;
	protected String resultMessage;

	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public final int getResultCode() {
		return this.resultCode;
	}

	public final void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public final String getResultMessage() {
		return this.resultMessage;
	}

	@Override
	public int getStatusCode() {
		return this.resultCode;
	}

	@Override
	public String getErrorMessage() {
		return this.resultMessage;
	}
}
