package com.tornedor.dollars;

import java.util.Vector;

/**
 * Turns raw touch input into GestureEvents for the registered listeners: a press (1000), then a
 * tap (1101) on a quick release, a hold (1300, 1301 while held, 1302 on release) when the finger
 * stays, or a drag (1200, 1201 per move, 1202 on release, 1203 for a quick swipe) once it moves.
 * A second finger turns the gesture into a multi-touch one (2000, then 2101 pinch events whose x
 * is the change of the finger distance, positive when the fingers close, and 2200 at the end).
 */
public class GestureBlackBox
{
	// movement in pixels from the press point that makes a drag
	private static final int		DRAG_DISTANCE	= 10;
	// time in ms a finger stays before a press becomes a hold
	private static final int		HOLD_TIME		= 600;
	// a drag released within this time after the press, over at least SWIPE_DISTANCE, is a swipe
	private static final int		SWIPE_TIME		= 300;
	private static final int		SWIPE_DISTANCE	= 40;
	private static final int		MAX_POINTERS	= 2;

	private static final boolean	DEBUG_DRAW		= false;

	// touch states of a raw input row
	private static final int		TOUCH_DOWN		= 0;
	private static final int		TOUCH_UP		= 1;

	private static final int		PHASE_NONE		= 0;
	private static final int		PHASE_PRESSED	= 1;
	private static final int		PHASE_HOLDING	= 2;
	private static final int		PHASE_DRAGGING	= 3;
	private static final int		PHASE_MULTI		= 4;
	// the multi-touch gesture has ended while a finger is still down
	private static final int		PHASE_MULTI_ENDED	= 5;

	private static GestureBlackBox	smInstance		= null;

	private final Vector			mListeners		= new Vector();
	private int						mPhase			= PHASE_NONE;
	private GestureEvent			mEvent;
	private int						mStartX;
	private int						mStartY;
	private final int[]				mPointerX		= new int[MAX_POINTERS];
	private final int[]				mPointerY		= new int[MAX_POINTERS];
	private final boolean[]			mPointerDown	= new boolean[MAX_POINTERS];
	private int						mPinchDistance;

	private GestureBlackBox()
	{
	}

	public static GestureBlackBox getInstance()
	{
		if (smInstance == null)
		{
			smInstance = new GestureBlackBox();
		}
		return smInstance;
	}

	public void addTouchScreenListener(GestureBlackBoxListener listener)
	{
		if (!mListeners.contains(listener))
		{
			mListeners.addElement(listener);
		}
	}

	public void removeAllTouchScreenListeners()
	{
		mListeners.removeAllElements();
	}

	/**
	 * Takes one row {x, y, state} per finger (row i is finger i; state 0 down, 1 up, any other
	 * value a move). The second array is not needed.
	 */
	public void touchEventOccurred(int[][] touchEvents, int[] gestures)
	{
		for (int i = 0; i < touchEvents.length && i < MAX_POINTERS; i++)
		{
			if (touchEvents[i] != null)
			{
				touch(i, touchEvents[i][0], touchEvents[i][1], touchEvents[i][2]);
			}
		}
	}

	private void touch(int pointer, int x, int y, int state)
	{
		boolean wasDown = mPointerDown[pointer];
		mPointerX[pointer] = x;
		mPointerY[pointer] = y;
		if (state == TOUCH_DOWN)
		{
			if (wasDown)
			{
				return;
			}
			mPointerDown[pointer] = true;
			if (mPhase == PHASE_NONE)
			{
				mStartX = x;
				mStartY = y;
				mEvent = new GestureEvent();
				mEvent.addPoint(x, y);
				mPhase = PHASE_PRESSED;
				dispatch(GestureEvent.INITIAL_PRESS);
			}
			else if (mPhase != PHASE_MULTI && mPhase != PHASE_MULTI_ENDED && pointersDown() == 2)
			{
				// a second finger: the single-finger gesture becomes a multi-touch one
				mPinchDistance = pointerDistance();
				mEvent = new GestureEvent();
				mEvent.addPoint(mPointerX[0], mPointerY[0]);
				mEvent.addPoint(mPointerX[1], mPointerY[1]);
				mPhase = PHASE_MULTI;
				dispatch(GestureEvent.MULTI_UNDECIDED);
			}
		}
		else if (state == TOUCH_UP)
		{
			if (mPhase == PHASE_MULTI_ENDED)
			{
				// finger rows shift when a finger lifts, so the next release ends it all
				for (int i = 0; i < MAX_POINTERS; i++)
				{
					mPointerDown[i] = false;
				}
				mPhase = PHASE_NONE;
				mEvent = null;
				return;
			}
			if (!wasDown)
			{
				return;
			}
			mPointerDown[pointer] = false;
			switch (mPhase)
			{
				case PHASE_PRESSED:
					mEvent.addPoint(x, y);
					end(GestureEvent.TAPPED);
					break;
				case PHASE_HOLDING:
					mEvent.addPoint(x, y);
					end(GestureEvent.HOLD_ENDED);
					break;
				case PHASE_DRAGGING:
					addDragPoint(x, y);
					boolean swipe = mEvent.getElapsedTime() <= SWIPE_TIME
							&& distance(mStartX, mStartY, x, y) >= SWIPE_DISTANCE;
					end(swipe ? GestureEvent.DRAG_SWIPE : GestureEvent.DRAG_ENDED);
					break;
				case PHASE_MULTI:
					mEvent.removeAllPoints();
					mEvent.addPoint(x, y);
					if (pointersDown() == 0)
					{
						end(GestureEvent.MULTI_END);
					}
					else
					{
						dispatch(GestureEvent.MULTI_END);
						mPhase = PHASE_MULTI_ENDED;
					}
					break;
				default:
					break;
			}
		}
		else if (wasDown)
		{
			switch (mPhase)
			{
				case PHASE_PRESSED:
				case PHASE_HOLDING:
					if (distance(mStartX, mStartY, x, y) >= DRAG_DISTANCE)
					{
						mEvent.addPoint(x, y);
						mPhase = PHASE_DRAGGING;
						dispatch(GestureEvent.DRAG_PRE);
					}
					break;
				case PHASE_DRAGGING:
					addDragPoint(x, y);
					dispatch(GestureEvent.DRAGGING);
					break;
				case PHASE_MULTI:
					int distance = pointerDistance();
					if (distance != mPinchDistance)
					{
						mEvent.removeAllPoints();
						// the pinch value is the x of the first point
						mEvent.addPoint(mPinchDistance - distance, 0);
						mEvent.addPoint(mPointerX[0], mPointerY[0]);
						mEvent.addPoint(mPointerX[1], mPointerY[1]);
						mPinchDistance = distance;
						dispatch(GestureEvent.MULTI_PINCHING);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Keeps the first and the newest point of a drag.
	 */
	private void addDragPoint(int x, int y)
	{
		mEvent.removeAllPoints();
		mEvent.addPoint(mStartX, mStartY);
		mEvent.addPoint(x, y);
	}

	private void end(int type)
	{
		dispatch(type);
		mPhase = PHASE_NONE;
		mEvent = null;
	}

	private int pointersDown()
	{
		int count = 0;
		for (int i = 0; i < MAX_POINTERS; i++)
		{
			if (mPointerDown[i])
			{
				count++;
			}
		}
		return count;
	}

	private int pointerDistance()
	{
		return distance(mPointerX[0], mPointerY[0], mPointerX[1], mPointerY[1]);
	}

	private static int distance(int x1, int y1, int x2, int y2)
	{
		int dx = x2 - x1;
		int dy = y2 - y1;
		return (int) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Gives the event the type and hands it to every listener in turn.
	 */
	private void dispatch(int type)
	{
		GestureEvent event = mEvent;
		event.setType(type);
		// listeners may change the listener list while handling the event
		Object[] listeners = new Object[mListeners.size()];
		mListeners.copyInto(listeners);
		for (int i = 0; i < listeners.length; i++)
		{
			((GestureBlackBoxListener) listeners[i]).gestureOccurred(event);
		}
	}

	/**
	 * Advances the time of the current gesture; a press that stays long enough becomes a hold,
	 * and a hold reports 1301 on every update.
	 */
	public void logicUpdate(int deltaTime)
	{
		if (mEvent == null)
		{
			return;
		}
		mEvent.logicUpdate(deltaTime);
		if (mPhase == PHASE_PRESSED && mEvent.getElapsedTime() >= HOLD_TIME)
		{
			mPhase = PHASE_HOLDING;
			dispatch(GestureEvent.HOLD_STARTED);
		}
		else if (mPhase == PHASE_HOLDING)
		{
			dispatch(GestureEvent.HOLDING);
		}
	}

	/**
	 * Debug overlay: marks the fingers that are down when DEBUG_DRAW is on.
	 */
	public void draw()
	{
		if (DEBUG_DRAW)
		{
			IRenderingPlatform platform = Toolkit.getRenderingPlatform();
			platform.setColor(0xFF0000);
			for (int i = 0; i < MAX_POINTERS; i++)
			{
				if (mPointerDown[i])
				{
					platform.fillRect(mPointerX[i] - 4, mPointerY[i] - 4, 9, 9);
				}
			}
		}
	}
}
