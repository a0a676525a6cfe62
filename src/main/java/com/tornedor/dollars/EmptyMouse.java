/*
 * Reports no mouse: the position is always 0,0, the cursor is never shown or over the canvas,
 * setters are ignored, and getMouse returns null.
 */
package com.tornedor.dollars;

public class EmptyMouse implements IMouse
{
	public static IMouse getMouse()
	{
		return null;
	}

	@Override
	public MouseCursor getMouseCursor()
	{
		return null;
	}

	@Override
	public int getMouseX()
	{
		return 0;
	}

	@Override
	public int getMouseY()
	{
		return 0;
	}

	@Override
	public boolean isCursorShown()
	{
		return false;
	}

	@Override
	public boolean isMouseOverCanvas()
	{
		return false;
	}

	@Override
	public void setMouseCursor(MouseCursor cursor)
	{
	}

	@Override
	public void showCursor(boolean show)
	{
	}
}
