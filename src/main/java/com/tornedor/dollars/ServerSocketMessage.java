package com.tornedor.dollars;

/**
 * A message sent or received through an IServerSocketConnection.
 */
public class ServerSocketMessage
{
}
