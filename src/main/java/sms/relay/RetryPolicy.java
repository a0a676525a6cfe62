package sms.relay;

/**
 * This class is to define the retry policy for sending a SMS.  Retry delay defines
 * how long to wait between retries.  Retry count is to how many times to retry and 
 * it may never retry again if there is a success
 * 
 * The static final values are set as defaults
 */
public final class RetryPolicy {
	
	private static final Long defaultRetryDelay = 3000l;			// 3 seconds
	private static final Integer defaultRetryCount = 3;				// 3 times
	
	/**
	 * Sets the Time span between every attempt to send sms in milliseconds
	 * @param timeBetweenRetry
	 */
	public final void setRetryDelay(Long timeBetweenRetry){
		this.retryDelay = timeBetweenRetry;
	}
	
	/**
	 * @returns The time span between retries for a SMS
	 */
	public final Long getRetryDelay() {
		return this.retryDelay;
	}
	
	/**
	 * Sets the number of times to retry
	 * @param numberOfTimesToRetry
	 */
	public final void setRetryCount(Integer numberOfTimesToRetry) {
		this.retryCount = numberOfTimesToRetry;
	}
	
	/**
	 * @returns The number of times to retry
	 */
	public final Integer getRetryCount() {
		return this.retryCount;
	}
	
	private Long retryDelay = defaultRetryDelay;
	private Integer retryCount = defaultRetryCount;
}
