/*
 * Static facade that forwards info, debug and error messages to one shared LogSink; until
 * setLogger is given a non-null sink, every call is silently dropped.
 */
package log;

public final class Logger
{
    private static LogSink logger;

    public static void setLogger(LogSink sink)
    {
        logger = sink;
    }
	
    public static void logInfo(String tag, String message)
	{
        if(logger!=null)
        {
            logger.logInfo(tag, message);
        }
	}
    
    public static void logDebug(String tag, String message)
    {
        if(logger!=null)
        {
            logger.logDebug(tag, message);
        }
    }
	
	public static void logError(String tag, String message)
	{
		if(logger!=null)
        {
            logger.logError(tag, message);
        }
	}
}
