/*
 * Exposes an on-screen keypad's bounds and lets callers show or hide it.
 */
package com.tornedor.dollars;

public interface IVirtualKeypad {

	public int getWidth();

	public int getHeight();

	public int getY();

	public int getX();

	public boolean isVisible();

	public void setVisible(boolean show);

}
