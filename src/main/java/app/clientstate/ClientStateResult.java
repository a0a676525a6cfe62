/*
 * Holds the client state and poll interval read by ClientStateParser on top of the shared response
 * fields; either stays null when its element is missing or empty.
 */
package app.clientstate;

import com.garsafen.mobile.api.ClientState;

import base.HttpResponse;

public final class ClientStateResult extends HttpResponse {

	private ClientState clientState;
	private Integer pollInterval;
	public final ClientState getClientState() {
		return clientState;
	}
	public final void setClientState(ClientState clientState) {
		this.clientState = clientState;
	}
	public final Integer getPollInterval() {
		return pollInterval;
	}
	public final void setPollInterval(Integer pollInterval) {
		this.pollInterval = pollInterval;
	}
}
