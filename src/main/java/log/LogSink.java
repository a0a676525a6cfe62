package log;

/**
 * Receives the SDK's log output once a host has passed it to Logger.setLogger.
 */
public interface LogSink
{
    void logInfo(String tag, String message);

    void logDebug(String tag, String message);

    void logError(String tag, String message);
}
