package com.tornedor.dollars;

import java.util.Vector;

/**
* A touch gesture event, made of its type and the points that form it.
*/
public class GestureEvent{

    // type of the touch screen event
    private int mType;
    // first linked touch screen event for multi-touch
    private GestureEvent mTouchScreeEventOne;
    // second linked touch screen event for multi-touch
    private GestureEvent mTouchScreeEventTwo;
    // vector with all points in a touchevent
    private Vector mPoints;
    // elapsed time since the event occured
    private int mElapsedTime;
    // is this event already consumed/processed?
    private boolean mConsumed;
    // is this event deleted from the system
    private boolean mKilled;

    public static final int INITIAL_PRESS = 1000;
    public static final int MULTI_UNDECIDED = 2000;
    public static final int MULTI_NO_GESTURE = 2100;
    public static final int MULTI_PINCHING = 2101;
    public static final int MULTI_DOUBLE_DRAGGING = 2102;

    public static final int MULTI_END = 2200;

    public static final int TAPPED = 1101;
    
    public static final int DRAG_PRE = 1200;
    public static final int DRAGGING = 1201;
    public static final int DRAG_SWIPE = 1203;
    public static final int DRAG_ENDED = 1202;
    
    public static final int HOLD_STARTED = 1300;
    public static final int HOLDING = 1301;
    public static final int HOLD_ENDED = 1302;
    
    // type reported for consumed events
    public static final int NONE_CONSUMED_KILLED = -1;
    
    public GestureEvent() {
            init();
            mType = -1;
    }
    
    private int getValidPointIndexByType() {

        int validPoint;

            switch (this.mType) {
            case DRAG_PRE:
            case DRAGGING:
            case DRAG_ENDED:
            case HOLD_ENDED:
                validPoint = mPoints.size() - 1;
                break;

            default:
                validPoint = 0;
                break;
            }

            return validPoint;
    }

    /**
    * Initializes this instance with default values
    */
    private void init() {
            // initialize the vector
            mPoints = new Vector();
            mConsumed = false;
            mKilled = false;
    }

    /**
    * Adds a x and y point to the vector of points that form this event
    * 
    * @param x
    *                  x coordinate of the point
    * @param y
    *                  y coordinate of the point
    */
    public void addPoint(int x, int y) {
            Duple point = Duple.New();
            point.set(x, y);
            this.mPoints.addElement(point);
    }

    /**
    * Sets this event as consumed, to avoid being processed twice
    */
    public void consume() {
            mConsumed = true;
    }

    /**
    * Use this method to draw on screen general information about the current gesture event 
    */
    public void draw() {
    }

    /**
    * Returns the elapsed time since the event occurred
    * 
    * @return the mElapsedTime
    */
    public int getElapsedTime() {
            return mElapsedTime;
    }

    /**
     * Gets the pinch value of this event.
     * 
     * @return the x value of the valid point if this event is a pinch with points, 0 otherwise.
     */
    public int getPinchValue() {
        if (this.mType == GestureEvent.MULTI_PINCHING && this.getPointCount() >= 1) {
            return this.getX();
        }
        return 0;
    }

    /**
    * Gets the valid point for the type of this event
    * 
    * @return the touch point
    */
    public Duple getPoint() {
            return (Duple) mPoints.elementAt(getValidPointIndexByType());
    }
    
    /**
     * Gets the point at the given index
     * 
     * @param index Index of the point
     * @return the point at that index
     */
    public Duple getPointAt(int index) {
        return (Duple) mPoints.elementAt(index);
    }

    /**
    * Gets the number of points
    * 
    * @return the number of points in mPoints
    */
    public int getPointCount() {
            return mPoints.size();
    }

    /**
     * If it's a DRAG_SWIPE, then it'll return the Duple in the end of the vector, subtracted by the Duple in the beginning of the vector.
     * @return the horizontal swipe distance, or 0
     */
    public int getSwipeX() {
        if(this.getType() == GestureEvent.DRAG_SWIPE) {
            return ((Duple) mPoints.elementAt(mPoints.size() - 1)).get0() - ((Duple) mPoints.elementAt(0)).get0();
        }
        return 0;
    }
    
    /**
     * If it's a DRAG_SWIPE, then it'll return the Duple in the end of the vector, subtracted by the Duple in the beginning of the vector.
     * @return the vertical swipe distance, or 0
     */
    public int getSwipeY() {
        if(this.getType() == GestureEvent.DRAG_SWIPE) {
            return ((Duple) mPoints.elementAt(mPoints.size() - 1)).get1() - ((Duple) mPoints.elementAt(0)).get1();
        }
        return 0;
    }
    /**
    * Gets the touch screen event
    * 
    * @return the touch screen event
    */
    public GestureEvent getTouchScreenEventOne() {
            return mTouchScreeEventOne;
    }

    /**
    * Gets the touch screen event
    * 
    * @return the touch screen event
    */
    public GestureEvent getTouchScreenEventTwo() {
            return mTouchScreeEventTwo;
    }

    /**
    * Gets the type of the touch event, as defined in this class
    * 
    * @return the type of the touch event
    */
    public int getType() {
            return mConsumed ? NONE_CONSUMED_KILLED : mType;
    }

  

    /**
    * Gets the x coordinate of the valid point for the type of this event
    * 
    * @return the touch point x coordinate
    */
    public int getX() {
            return ((Duple) mPoints.elementAt(getValidPointIndexByType())).get0();
    }

    /**
    * Gets the x coordinate of a point
    * @param index Index of the Duple, with a x, y position, to get.
    * @return the x coordinate
    */
    public int getXAt(int index) {
            return ((Duple) mPoints.elementAt(index)).get0();
    }

    /**
    * Gets the x coordinate of the first point
    * 
    * @return the first touch point
    */
    public int getXFirst() {
            return ((Duple) mPoints.elementAt(0)).get0();
    }

    /**
    * Gets the x coordinate of the last point
    * 
    * @return the last touch point
    */
    public int getXLast() {
        return ((Duple) mPoints.elementAt(mPoints.size() - 1)).get0();
    }

    /**
    * Gets the y coordinate of the valid point for the type of this event
    * 
    * @return the touch point y coordinate
    */
    public int getY() {
            return ((Duple) mPoints.elementAt(getValidPointIndexByType())).get1();
    }

    /**
    * Gets the y coordinate of a point
    * @param index Index of the Duple, with a x, y position, to get. 
    * @return the y coordinate
    */
    public int getYAt(int index) {
            return ((Duple) mPoints.elementAt(index)).get1();
    }

    /**
    * Gets the y coordinate of the first point
    * 
    * @return the first touch point
    */
    public int getYFirst() {
            return ((Duple) mPoints.elementAt(0)).get1();
    }

    /**
    * Gets the y coordinate of the last touched point
    * 
    * @return the last touched point
    */
    public int getYLast() {
        return ((Duple) mPoints.elementAt(mPoints.size() - 1)).get1();
    }

    /**
    * Gets if this event has been consumed
    * 
    * @return true if the event has been consumed, false otherwise
    */
    public boolean isConsumed() {
            return mConsumed;
    }

    /**
    * Gets if this event has been killed.
    * 
    * @return true if the event has been killed, false otherwise.
    */
    public boolean isKilled() {
            return mKilled;
    }

    /**
    * Sets the event consumed and killed.
    */
    public void kill() {
            consume();
            mKilled = true;
    }

    /**
    * Get the last point of the point vector.
    * 
    * @return the last point.
    */
    public Duple lastPoint() {
            Duple dupleAux = mPoints.size() > 0 ? (Duple) mPoints.lastElement() : null;
            return dupleAux;
    }

    /**
    * Update the time elapsed since the event was created
    * 
    * @param deltaTime the amount of time to increment the timer
    */
    public void logicUpdate(int deltaTime) {
            mElapsedTime += deltaTime;
    }

    /**
    * Debugs the parameters that compose this touch screen event
    */
    public void printDebug() {
            System.out.println("TouchScreenEvent.printDebug()");

            for (int i = 0; i < mPoints.size(); i++) {
                System.out.println("point[" + i + "] = (" + getXAt(i) + ", " + getYAt(i) + ")");
            }
    }

    /**
    * Removes all points of this class
    */
    public void removeAllPoints() {
            int size = this.mPoints.size();
            for (int i = 0; i < size; i++) {
                    Duple element = (Duple) this.mPoints.elementAt(0);
                    Duple.Recycle(element);
                    this.mPoints.removeElementAt(0);
            }
    }

    /**
    * Reset the mElapsedTime to 0
    */
    public void resetElapsedTime() {
            mElapsedTime = 0;
    }

    /**
    * Sets the killed value
    * 
    * @param killed New killed value
    */
    public void setKilled(boolean killed) {
            mKilled = killed;
    }

    /**
    * Sets the first touch screen event, being used as a second finger or
    * pointer, in a multy touch gesture
    * 
    * @param touchScreeEvent
    *                  the first touch screen event
    */
    public void setTouchScreenEventOne(GestureEvent touchScreeEvent) {
            mTouchScreeEventOne = touchScreeEvent;
    }

    /**
    * Sets the second touch screen event, being used as a third finger or
    * pointer, in a multy touch gesture
    * 
    * @param touchScreeEvent
    *                  the second touch screen event
    */
    public void setTouchScreenEventTwo(GestureEvent touchScreeEvent) {
            mTouchScreeEventTwo = touchScreeEvent;
    }

    /**
    * Sets the type of the gesture, and mark the event as not consumed
    * 
    * @param type the new type of the gesture
    */
    public void setType(int type) {
            mType = type;
            mConsumed = false;
    }
}
