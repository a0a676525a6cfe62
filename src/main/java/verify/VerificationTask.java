/*
 * Polls the transaction URL until the client state is no longer NOTSTARTED or INPROGRESS, and
 * reports each step to the Handler. It sends 110 while the transaction is pending, 111 on SUCCESS,
 * 306 for a non-ClientStateResult or any other state, and 301 once the network retries are used
 * up. The retry count and the starting delay, given in seconds, come from the product's verify
 * settings. The activity is held only weakly; if it has been collected, run returns without
 * polling.
 */
package verify;

import android.os.Handler;
import android.os.Message;

import app.clientstate.ClientStateResult;
import app.config.TransactionParams;
import app.product.Product;
import http.HttpClient;
import response.HttpResponse;
import log.Logger;

import com.garsafen.mobile.android.PaymentPanelActivity;
import com.garsafen.mobile.android.UncaughtExceptionReporter;
import com.garsafen.mobile.api.ClientState;

import java.lang.ref.WeakReference;

public final class VerificationTask implements Runnable
{

	private Handler handler;

	private Integer retriesLeft;

	private Integer delayMillis;

	private Product prepareResponse;

	private TransactionParams transaction;

	private HttpClient httpClient;

	private WeakReference<PaymentPanelActivity> activityRef;

	public VerificationTask(PaymentPanelActivity activity, Handler handler, HttpClient httpClient, TransactionParams transaction, Product prepareResponse)
	{
	    // Sets the process-wide default handler, not only this thread's, so an uncaught exception
	    // in any thread goes to a reporter for this Handler.
	    Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionReporter(handler));
		this.activityRef = new WeakReference<PaymentPanelActivity>(activity);
		this.handler = handler;
		this.httpClient = httpClient;
		this.transaction = transaction;
		this.prepareResponse = prepareResponse;
		retriesLeft = Integer.parseInt(prepareResponse.getVerifyErrorCount());
		delayMillis = Integer.parseInt(prepareResponse.getVerifyTimeBetweenRetry()) * 1000; // seconds to milliseconds
	}

	@Override
    public final void run()
	{
		PaymentPanelActivity activity = activityRef.get();
		if (activity == null || handler == null || transaction == null || httpClient == null || prepareResponse == null)
		{
			return;
		}

		String url = transaction.buildUrl();
		Logger.logInfo("Verify Transaction", "url: " + url);
		
		ClientStateResult response = null;
		long startTime = System.currentTimeMillis();
		// A null client state also ends the loop after its 306 message and sleep, as do SUCCESS
		// and every other state.
		while (response == null || response.getClientState() == ClientState.NOTSTARTED || response.getClientState() == ClientState.INPROGRESS)
		{
			Logger.logDebug("Verify Transaction", "Time Passed: " + (System.currentTimeMillis()-startTime));
			// Before each sleep the delay grows: 2000 ms steps through 3000 up to 8000 and then
			// stays, since values above 7000 are kept.
			HttpResponse result = httpClient.getResponse(url);
			//gradually expand interval
			delayMillis=(delayMillis>7000)?delayMillis:(delayMillis+1000);
    		
			if (result == null)
			{
				// Only null results use up retries. With a count of 3, the third null result sends
				// 301 and stops.
				retriesLeft--;
				Logger.logDebug("Verify Transaction", "Network Error while verifying transaction - will retry " + (retriesLeft + 1) + " more times");
				if (retriesLeft <=0)
				{
					Message msg = handler.obtainMessage(301);
					msg.sendToTarget();
					return;
				}
			}
			else if (!(result instanceof ClientStateResult))
			{
				Message msg = handler.obtainMessage(306);
				msg.sendToTarget();
				return;
			}
			else
			{
				Message msg;
				response = (ClientStateResult) result;
				if(response.getClientState()==null)
				{
					msg = handler.obtainMessage(306, response);
				}
				else
				{
					switch(response.getClientState())
					{
						case NOTSTARTED:
						case INPROGRESS:
							msg = handler.obtainMessage(110, response);
							break;
						case SUCCESS:
							msg = handler.obtainMessage(111, response);
							break;
						default:
							msg = handler.obtainMessage(306, response);
							break;
					}
				}
				msg.sendToTarget();
				// When the server sends an interval, it replaces the grown delay for this sleep;
				// the next pass grows it again.
				if(response.getPollInterval()!=null)
				{
					delayMillis = response.getPollInterval();//poll in this interval
				}
			}

			try
			{
				Thread.sleep(delayMillis);
			}
			catch (InterruptedException e)
			{
				// An interrupt during the sleep ends polling without sending any message.
				Logger.logInfo("Verify Transaction", "Transaction verification interrupted - exiting");
				return;
			}
		}	
	}
}
