package com.tornedor.dollars;

/**
 * A high score manager. The application holds one only as a field; nothing is called through it.
 */
public interface IHighScore
{
}
