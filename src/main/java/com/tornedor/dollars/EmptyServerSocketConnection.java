/*
 * connect and disconnect do nothing, no message is ever available, sendMessage returns false, the
 * state reads -1, and the factory returns null.
 */
package com.tornedor.dollars;

public class EmptyServerSocketConnection implements
		IServerSocketConnection
{
	
	public static IServerSocketConnection getServerSocketConnection()
	{
		return null;
	}
	
	public void connect(final String server, final int port) 
	{
	}

	public void disconnect() 
	{
	}

	public int getConnectionState() 
	{
		return -1;
	}

	public ServerSocketMessage getMessage() 
	{
		return null;
	}

	public boolean isMessageAvailable() 
	{
		return false;
	}

	public boolean sendMessage(final ServerSocketMessage message) 
	{
		return false;
	}

}
