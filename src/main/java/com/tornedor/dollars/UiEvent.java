package com.tornedor.dollars;

/**
 * An event with an id and a parameter, returned from UI components after a gesture or update.
 * Instances are taken from a pool to avoid allocations.
 */
public class UiEvent {
	/** Object pool stack size. */
	private static final int STACK_SIZE = 20;

	/**
	 * This sentinel is built outside the pool and is recognised by identity in append().
	 */
	public static final UiEvent NO_EVENT = new UiEvent(-1, -1);

	/** Pool of preallocated events; new events are taken from here instead of being instantiated. */
	private static UiEvent[] smStack = new UiEvent[STACK_SIZE];
	private static int smStackCount = 0;

	/** ID of this event. */
	private int mId;

	/** The parameter of the event, if any. */
	private int mParameter;

	static {
		fillStack();
	}

	private UiEvent() {

	}

	private UiEvent(int id, int parameter) {
		setId(id);
		setParameter(parameter);
	}

	public static UiEvent NEW() {
		return NEW(0, 0);
	}


	public static UiEvent NEW(int id, int parameter) {
		// When the pool runs dry it is refilled with 20 new objects. Handed-out events are never
		// put back, so no two calls return the same instance.
		if (smStackCount == 0) {
			fillStack();
		}

		smStackCount--;
		UiEvent info = smStack[smStackCount];
		info.setId(id);
		info.setParameter(parameter);

		return info;
	}

	private static void fillStack() {
		while (smStackCount < STACK_SIZE) {
			smStack[smStackCount] = new UiEvent();
			smStackCount++;
		}
	}

	/**
	 * Appends an event. If this event is NO_EVENT, the other event is returned instead.
	 * @param other The event to append.
	 * @return Result of appending this event to the other one.
	 */
	public UiEvent append(UiEvent other) {
		// The first real event wins. A null argument counts as NO_EVENT only when this event is
		// NO_EVENT.
		return (this == NO_EVENT) ? ((other == null) ? NO_EVENT : other) : this;
	}

	public int getId() {
		return mId;
	}

	public int getParameter() {
		return mParameter;
	}

	public void setId(int id) {
		mId = id;
	}

	public void setParameter(int parameter) {
		mParameter = parameter;
	}
}
