package com.garsafen.mobile.android.ui;

/**
 * Why the payment panel closes: the user left before or after opting in, or the transaction ended.
 */
public enum TerminationReason {
	USER_TERMINATION_PRE_OPTIN,
	USER_TERMINATION_POST_OPTIN,
	TRANSACTION_TERMINATION
}
