package com.garsafen.mobile.api;

/**
 * Transaction states reported by the progress call. The names are the texts the server sends in
 * the client-state element.
 */
public enum ClientState {
	NOTSTARTED,
	INPROGRESS,
	SUCCESS,
	FAILED
}
