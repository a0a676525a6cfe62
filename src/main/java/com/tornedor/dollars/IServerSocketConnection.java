/*
 * Abstracts a game socket as connect, disconnect, a polled receive pair (isMessageAvailable with
 * getMessage) and sendMessage, which reports its outcome as a boolean.
 */
package com.tornedor.dollars;

/**
 * Interface to abstract game-level socket access.
 */
public interface IServerSocketConnection
{
    /**
     * getConnectionState returns values comparable against these three.
     */
    static final int CONNECTION_STATE_DISCONNECTED = - 1;
    static final int CONNECTION_STATE_CONNECTING = 0;
    static final int CONNECTION_STATE_CONNECTED = 1;

    public int getConnectionState();

    public void connect( String hostname, int port );

    public void disconnect();
    
    public boolean isMessageAvailable();

    public boolean sendMessage( ServerSocketMessage msg );

    public ServerSocketMessage getMessage();
}
