package com.tornedor.dollars;

/**
 * A mouse pointer over the game canvas.
 */
public interface IMouse
{
	public MouseCursor getMouseCursor();

	public int getMouseX();

	public int getMouseY();

	public boolean isCursorShown();

	public boolean isMouseOverCanvas();

	public void setMouseCursor(MouseCursor cursor);

	public void showCursor(boolean show);
}
