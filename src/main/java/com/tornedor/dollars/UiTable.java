/*
 * Lays out a grid of UiContainer cells, stored as a Vector of column Vectors, with cached column
 * widths and row heights. setCellAt grows the grid and fills gaps with empty containers.
 * calculateLayout then sizes each column to its widest cell and each row to its tallest, sets the
 * table's size, and repositions cells from the changed column and row onward. draw walks the
 * cached sizes to draw only cells that overlap the clip rectangle. A press routes to the cell
 * under it and focuses the table if that cell consumes it; later events go to that cell until an
 * ending event clears focus.
 */
package com.tornedor.dollars;

import java.util.Vector;

public class UiTable extends UiComponent
{
	
	/**
	 * Column-major storage: element c is the Vector of rows in column c, and setCellAt keeps every
	 * column mRowCount long.
	 */
	private Vector mContents;
	private int mColumnCount;
	/**
	 * Stays null until the first setCellAt, and after that its length equals mColumnCount
	 * (likewise mLayoutRowHeights and mRowCount).
	 */
	private int[] mLayoutColumnWidths;
	private int mRowCount;
	private int[] mLayoutRowHeights;
	
	private int mFocusedCellRow;
	private int mFocusedCellColumn;
	
	
	public UiTable()
	{
		mContents = new Vector();
	}
	
	/**
	 * Recomputes every width and height, but repositions only columns from startColumn and rows
	 * from startRow onward. Earlier cells keep their positions, so they must already be laid out.
	 */
	private void calculateLayout(int startColumn, int startRow)
	{
		int cy, cx;
		
		// Zero the row heights (to be recalculated)
		for (int row = 0; row < mRowCount; row++)
		{
			mLayoutRowHeights[row] = 0;
		}
		// Loop through each column, and for each cell: Adjust the column width
		// to fit the widest cell, and adjust the row height to fit the tallest
		// cell.
		for (int column = 0; column < mColumnCount; column++)
		{
			Vector c = (Vector) mContents.elementAt(column);
			// Zero the column width, to be recalculated
			mLayoutColumnWidths[column] = 0;
			// Check the width of each cell in the column
			for (int row = 0; row < mRowCount; row++)
			{
				UiContainer cc = (UiContainer) c.elementAt(row);
				mLayoutColumnWidths[column] = Math.max(mLayoutColumnWidths[column], cc.getWidth());
				mLayoutRowHeights[row] = Math.max(mLayoutRowHeights[row], cc.getHeight());
			}
		}
		// Add up the widths of the columns to calculate the new width of the UI
		// table
		cx = 0;
		for (int column = 0; column < mColumnCount; column++)
		{
			cx += mLayoutColumnWidths[column];
		}
		// Add up the heights of the rows to calculate the new height of the
		// UI table
		cy = 0;
		for (int row = 0; row < mRowCount; row++)
		{
			cy += mLayoutRowHeights[row];
		}
		setSize(cx, cy);		
		
		cx = getX();
		if (startColumn > 0)
		{
			// The start column begins at the right edge of the previous column's row-0 cell. For
			// example, if cell (1,0) sits at x 40 with width 30, column 2 starts at x 70.
			UiContainer cc = getCellAt(startColumn - 1, 0);
			cx = cc.getX() + cc.getWidth();
		}
		while (startColumn < mColumnCount)
		{
			Vector c = (Vector) mContents.elementAt(startColumn);
			int width = mLayoutColumnWidths[startColumn];
			for (int row = 0; row < mRowCount; row++)
			{
				UiContainer cc = (UiContainer) c.elementAt(row);
				cc.setX(cx);
				cc.setWidth(width);
			}
			cx += width;
			startColumn++;
		}

		cy = getY();
		if (startRow > 0)
		{
			UiContainer cc = getCellAt(0, startRow - 1);
			cy = cc.getY() + cc.getHeight();
		}
		for (int column = 0; column < mColumnCount; column++)
		{
			Vector c = (Vector) mContents.elementAt(column);
			// y restarts for each column, so cells in every column share the same row offsets.
			int y0 = cy;
			for (int row = startRow; row < mRowCount; row++)
			{
				UiContainer cc = (UiContainer) c.elementAt(row);
				cc.setY(y0);
				cc.setHeight(mLayoutRowHeights[row]);
				y0 += mLayoutRowHeights[row];
			}
		}
		
	}
	
	/**
	 * newLength must be at least the old length or arraycopy throws; the added slots start at 0.
	 */
	private int[] increaseArraySize(int[] array, int newLength)
	{
		int oldLength = array.length;
		int[] temp = new int[newLength];
		System.arraycopy(array, 0, temp, 0, oldLength);
		return temp;
	}
	
	protected void draw(IRenderingPlatform platform)
	{
		int cx = getX();
		
		int startColumn;
		// startColumn becomes the first column whose right edge passes the clip's left edge. For a
		// table at x 0 with widths 50,50,50 and a clip at x 60, edges 50 then 100 give startColumn
		// 1.
		for (startColumn = 0; startColumn < mColumnCount; startColumn++)
		{
			cx += mLayoutColumnWidths[startColumn];
			if (cx > platform.getClipX())
			{
				break;
			}
		}
		cx = getX();
		cx += getWidth();
		int endColumn;
		// Scanning from the right, endColumn becomes one past the first column whose left edge is
		// left of the clip's right edge. With a clip of width 30, that edge is at 90: the left
		// edges are 100 and then 50, so endColumn is 2 and only column 1 is drawn. If no column
		// qualifies, the range is empty and nothing is drawn.
		for (endColumn = mColumnCount - 1; endColumn >= 0; endColumn--)
		{
			cx -= mLayoutColumnWidths[endColumn];
			if (cx < platform.getClipX() + platform.getClipWidth())
			{
				endColumn++;
				break;
			}
		}
		if (startColumn < endColumn)
		{
			int cy = getY();
			int startRow;
			for (startRow = 0; startRow < mRowCount; startRow++)
			{
				cy += mLayoutRowHeights[startRow];
				if (cy > platform.getClipY())
				{
					break;
				}
			}
			cy = getY();
			cy += getHeight();
			int endRow;
			for (endRow = mRowCount - 1; endRow >= 0; endRow--)
			{
				cy -= mLayoutRowHeights[endRow];
				if (cy < platform.getClipY() + platform.getClipHeight())
				{
					endRow++;
					break;
				}
			}
			if (startRow < endRow)
			{
				for (int column = startColumn; column < endColumn; column++)
				{
					Vector c = (Vector) mContents.elementAt(column);
					for (int row = startRow; row < endRow; row++)
					{
						((UiContainer) c.elementAt(row)).doDraw(platform);
					}
				}
			}
		}
	}

	public void gestureOccurred(GestureEvent event)
	{
		// An empty table ignores all gestures.
		if (isVisible() && (mColumnCount > 0) && (mRowCount > 0))
		{
			boolean dragging = (event.getType() == 1300);
			// Drag events (1300), and any event while the table is focused, go to the last focused
			// cell; only an unfocused press hit-tests.
			if (!isFocused() && (!dragging))
			{
				if (event.getType() == 1000)
				{
					int x, y, cx, cy, c, r;
					boolean done = false;

					x = event.getX();
					y = event.getY();
					cx = getX();
					cy = getY();
					if ((x >= cx) && (y >= cy) && (x < cx + getWidth()) && (y < cy + getHeight()))
					{
						// Cumulative widths find the first column whose right edge passes x, then
						// cumulative heights find the row within it. done stops both loops at the
						// first hit.
						for (c = 0; !done && (c < mColumnCount); c++)
						{
							cx += mLayoutColumnWidths[c];
							if (cx > x)
							{
								for (r = 0; !done && (r < mRowCount); r++)
								{
									cy += mLayoutRowHeights[r];
									if (cy > y)
									{
										mFocusedCellColumn = c;
										mFocusedCellRow = r;
										getCellAt(c, r).gestureOccurred(event);
										done = true;
									}
								}
							}
						}
					
						// The table takes focus only if the hit cell consumed the press, so later
						// events keep going to that same cell.
						if (event.isConsumed())
						{
							setFocused(true);
						}
					}
				}
			}
			else
			{
				// These event types end focus, but the event is still delivered to the focused
				// cell below.
				if ((event.getType() == 1202)
						|| (event.getType() == 1302)
						|| (event.getType() == 1203)
						|| (event.getType() == 2200)
						|| (event.getType() == 1101))
				{
					setFocused(false);
				}
				getCellAt(mFocusedCellColumn, mFocusedCellRow).gestureOccurred(event);
			}
		}
	}

	
	
	/**
	 * An out-of-range index does not fail: it creates an empty container and stores it through
	 * setCellAt. Reading past the bounds therefore enlarges the table.
	 */
	public UiContainer getCellAt(int column, int row)
	{
		if (column < mColumnCount)
		{
			Vector c = (Vector) mContents.elementAt(column);
			if (row < mRowCount)
			{
				return (UiContainer) c.elementAt(row);
			}
		}
		UiContainer result = new UiContainer();
		setCellAt(result, column, row);
		return result;
	}
	
	public int getColumnCount()
	{
		return mColumnCount;
	}
	
	
	public int getColumnWidth(int column)
	{
		return mLayoutColumnWidths[column];
	}
	
	public int getRowCount()
	{
		return mRowCount;
	}
	
	public int getRowHeight(int row)
	{
		return mLayoutRowHeights[row];
	}
	
	public UiEvent logicUpdate(int timeElapsed)
	{
		UiEvent event = super.logicUpdate(timeElapsed);
		if (isVisible())
		{
			for (int column = 0; column < mColumnCount; column++)
			{
				Vector c = (Vector) mContents.elementAt(column);
				for (int row = 0; row < mRowCount; row++)
				{
					event = event.append(((UiContainer) c.elementAt(row)).logicUpdate(timeElapsed));
				}
			}
		}
		return event;
	}
	
	public void setCellAt(UiContainer content, int column, int row)
	{
		content.setRedrawListener(this);
		// dc and dr count how many new columns and rows are needed. For example, setting (3,1) in
		// a 2x2 table gives dc 2 and dr 0.
		int dc = column + 1 - mColumnCount;
		int dr = row + 1 - mRowCount;
		
		// Computed before growing, so layout restarts at the first new column or row, or at the
		// changed one. In the 2x2 example this is column 2.
		int startColumn = Math.min(mColumnCount, column);
		int startRow = Math.min(mRowCount, row);
		// Rows are added first, so new columns below are built with the updated row count and the
		// grid stays rectangular.
		if (dr > 0)
		{
			for (int c = 0; c < mColumnCount; c++)
			{
				for (int r = 0; r < dr; r++)
				{
					((Vector) mContents.elementAt(c)).addElement(new UiContainer());
				}
			}
			
			mRowCount += dr;
			if (mLayoutRowHeights == null)
			{
				mLayoutRowHeights = new int[mRowCount];
			}
			else
			{
				mLayoutRowHeights = increaseArraySize(mLayoutRowHeights, mRowCount);
			}
		}
		if (dc > 0)
		{
			for (int c = 0; c < dc; c++)
			{
				Vector column2 = new Vector();
				for (int r = 0; r < mRowCount; r++)
				{
					column2.addElement(new UiContainer());
				}
				mContents.addElement(column2);
			}
			mColumnCount += dc;
			if (mLayoutColumnWidths == null)
			{
				mLayoutColumnWidths = new int[mColumnCount];
			}
			else
			{
				mLayoutColumnWidths = increaseArraySize(mLayoutColumnWidths, mColumnCount);
			}
		}
		
		Vector c = (Vector) mContents.elementAt(column);
		c.setElementAt(content, row);
		
		calculateLayout(startColumn, startRow);
	}
	
	public void setColumnWidth(int column, int width)
	{
		// Changes only this column, the table width and the x of the columns to its right; no full
		// layout is run. A later calculateLayout recomputes the width from the cells.
		int dx = width - mLayoutColumnWidths[column];
		if (dx != 0)
		{
			setWidth(getWidth() + dx);
			mLayoutColumnWidths[column] = width;
			
			Vector c = (Vector) mContents.elementAt(column);
			for (int row = 0; row < mRowCount; row++)
			{
				((UiContainer) c.elementAt(row)).setWidth(width);
			}
			for (int i = column + 1; i < mColumnCount; i++)
			{
				c = (Vector) mContents.elementAt(i);
				for (int row = 0; row < mRowCount; row++)
				{
					UiContainer cc = (UiContainer) c.elementAt(row);
					cc.setX(cc.getX() + dx);
				}
			}
		}
	}
	
	public void setContentAt(UiComponent content, int column, int row)
	{
		// getCellAt may grow the grid first; layout then restarts from this cell's column and row.
		getCellAt(column, row).setContent(content);
		// Recalculate the layout of the elements in this UI table
		calculateLayout(column, row);
	}
	
	public void setHeight(int height)
	{
		if (height != getHeight())
		{
			super.setHeight(height);
		}
	}
	
	
	public void setRowHeight(int row, int height)
	{
		// Works like setColumnWidth, but along rows: this row's cells are resized and the rows
		// below are shifted by dy.
		int dy = height - mLayoutRowHeights[row];
		if (dy != 0)
		{
			setHeight(getHeight() + dy);
			mLayoutRowHeights[row] = height;
			for (int column = 0; column < mColumnCount; column++)
			{
				Vector c = (Vector) mContents.elementAt(column);
				UiContainer cc = (UiContainer) c.elementAt(row);
				cc.setHeight(height);
				for (int i = row + 1; i < mRowCount; i++)
				{
					cc = (UiContainer) c.elementAt(i);
					cc.setY(cc.getY() + dy);
				}
			}
		}
	}
	
	public void setWidth(int width)
	{
		if (width != getWidth())
		{
			super.setWidth(width);
		}
	}
	

	public void setX(int x)
	{
		if (x != getX())
		{
			// Every cell moves by the same delta, so the layout inside the table is kept.
			int dx = x - getX();
			super.setX(x);
			for (int column = 0; column < mColumnCount; column++)
			{
				Vector c = (Vector) mContents.elementAt(column);
				for (int row = 0; row < mRowCount; row++)
				{
					UiContainer cc = (UiContainer) c.elementAt(row);
					cc.setX(cc.getX() + dx);
				}
			}
		}
	}
	
	public void setY(int y)
	{
		if (y != getY())
		{
			int dy = y - getY();
			super.setY(y);
			for (int column = 0; column < mColumnCount; column++)
			{
				Vector c = (Vector) mContents.elementAt(column);
				for (int row = 0; row < mRowCount; row++)
				{
					UiContainer cc = (UiContainer) c.elementAt(row);
					cc.setY(cc.getY() + dy);
				}
			}
		}
	}
}
