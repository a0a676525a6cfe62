package com.tornedor.dollars;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.lcdui.Graphics;

/**
 * Runs an application flow: a set of states, the events that lead from one to the next, the
 * resource groups each state needs and the menus some states show. The flow is a text resource,
 * one statement a line ('#' starts a comment):
 * <pre>
 * start &lt;target&gt;
 * state &lt;id&gt; [groups &lt;group&gt; ...]
 * on &lt;state|*&gt; &lt;event&gt; &lt;target&gt; [notify] [fx &lt;flags&gt;]
 * menu &lt;state&gt; &lt;style&gt; &lt;titleTextId&gt; &lt;x&gt; &lt;y&gt; &lt;alignment&gt;
 * item &lt;state&gt; &lt;itemId&gt; &lt;textId&gt;
 * switch &lt;state&gt; &lt;itemId&gt; &lt;textId&gt; &lt;optionTextId&gt; ...
 * softkey &lt;state&gt; &lt;key&gt; &lt;action&gt;
 * </pre>
 * A target is a state id, <code>back</code> (the previous state of the history), <code>stay</code>,
 * or a branch <code>&lt;condition&gt;?&lt;target&gt;:&lt;target&gt;</code> decided by
 * FlowHandler.evaluateBranchCondition. Events come from FlowHandler.logicUpdate and from the menu
 * of the state (a chosen item's id, or a soft key's code); -1 is no event, -2 the default (next)
 * event and -3 back, which without a rule of its own goes back in the history. <code>notify</code> hands the event to
 * FlowHandler.eventOccurred first; <code>fx</code> runs a state transition with those flags.
 * <p>
 * Entering a state loads the groups it lists that are not loaded yet, and then its own steps,
 * a few steps a frame; the groups the new state does not need are unloaded.
 */
public class FlowProcessor
{
	private static final int						ANY_STATE = Integer.MIN_VALUE;

	/** Time spent loading in one frame, ms */
	private static final int						LOADING_TIME_PER_FRAME = 25;

	private final FlowHandler						mHandler;

	// The flow
	private String										mStart;
	private final HashMap<Integer, int[]>		mStateGroups = new HashMap<Integer, int[]>();
	private final ArrayList<String[]>			mRules = new ArrayList<String[]>();
	private final HashMap<Integer, int[]>		mMenus = new HashMap<Integer, int[]>();
	private final HashMap<Integer, ArrayList<int[]>> mMenuItems = new HashMap<Integer, ArrayList<int[]>>();

	// Current state
	private boolean									mStarted;
	private int											mState = -1;
	private MenuObject								mMenu;
	private final ArrayList<Integer>				mHistory = new ArrayList<Integer>();
	private final ArrayList<Integer>				mLoadedGroups = new ArrayList<Integer>();

	// Loading of the next state
	private int											mLoadingState = -1;
	private int[]										mLoadingGroups;
	private int[]										mLoadingCounts;
	private int											mLoadingStateCount;
	private int											mLoadingGroup;
	private int											mLoadingStep;
	private int											mLoadingTotal;
	private int											mLoadingDone;
	private int											mDavinciTotal;
	private int											mLoadingPercentage = -1;

	// Transition to the next state
	private int											mTransitionTo = -1;
	private int											mTransitionFlags;
	private int											mTransitionTime;
	private int											mTransitionDuration;
	private boolean									mLoadingScreenTransition;

	public FlowProcessor(int flowId, FlowHandler handler)
	{
		mHandler = handler;
		byte[] flow = Toolkit.getResourceBytes(flowId);
		if (flow == null)
		{
			throw new IllegalStateException("Flow resource " + flowId + " is missing");
		}
		String[][] statements = Toolkit.statements(new String(flow, StandardCharsets.UTF_8));
		for (int l = 0; l < statements.length; l++)
		{
			if (statements[l] != null)
			{
				parse(statements[l]);
			}
		}
	}

	private void parse(String[] t)
	{
		String keyword = t[0];
		if (keyword.equals("start"))
		{
			mStart = t[1];
		}
		else if (keyword.equals("state"))
		{
			int[] groups = new int[t.length > 2 ? t.length - 3 : 0];
			for (int i = 0; i < groups.length; i++)
			{
				groups[i] = Integer.parseInt(t[i + 3]);
			}
			mStateGroups.put(Integer.parseInt(t[1]), groups);
		}
		else if (keyword.equals("on"))
		{
			// {state, event, target, notify, fx flags}
			String[] rule = { t[1], t[2], t[3], "", "" };
			for (int i = 4; i < t.length; i++)
			{
				if (t[i].equals("notify"))
				{
					rule[3] = t[i];
				}
				else if (t[i].equals("fx"))
				{
					rule[4] = t[++i];
				}
			}
			mRules.add(rule);
		}
		else if (keyword.equals("menu"))
		{
			mMenus.put(Integer.parseInt(t[1]), toInts(t, 2));
		}
		else if (keyword.equals("item") || keyword.equals("switch") || keyword.equals("softkey"))
		{
			Integer state = Integer.valueOf(t[1]);
			ArrayList<int[]> items = mMenuItems.get(state);
			if (items == null)
			{
				items = new ArrayList<int[]>();
				mMenuItems.put(state, items);
			}
			int[] item = toInts(t, 1);
			// The kind replaces the state: 0 item, 1 switch, 2 soft key
			item[0] = keyword.equals("item") ? 0 : keyword.equals("switch") ? 1 : 2;
			items.add(item);
		}
		else
		{
			throw new IllegalStateException("Unknown flow statement: " + keyword);
		}
	}

	private static int[] toInts(String[] tokens, int from)
	{
		int[] values = new int[tokens.length - from];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = Integer.parseInt(tokens[from + i]);
		}
		return values;
	}

	// === STATE CHANGES ===

	/**
	 * The state a target leads to: a state id, -1 to stay, or -3 to go back.
	 */
	private int resolve(String target)
	{
		int branch = target.indexOf('?');
		if (branch >= 0)
		{
			int otherwise = target.indexOf(':', branch);
			boolean condition = mHandler.evaluateBranchCondition(Integer.parseInt(target.substring(0, branch)));
			return resolve(condition ? target.substring(branch + 1, otherwise) : target.substring(otherwise + 1));
		}
		if (target.equals("stay"))
		{
			return -1;
		}
		if (target.equals("back"))
		{
			return FlowHandler.BACK_EVENT;
		}
		return Integer.parseInt(target);
	}

	private String[] findRule(int state, int event)
	{
		String[] any = null;
		for (int i = 0; i < mRules.size(); i++)
		{
			String[] rule = mRules.get(i);
			if (Integer.parseInt(rule[1]) == event)
			{
				if (rule[0].equals("*"))
				{
					any = any == null ? rule : any;
				}
				else if (Integer.parseInt(rule[0]) == state)
				{
					return rule;
				}
			}
		}
		return any;
	}

	private void eventOccurred(int event)
	{
		String[] rule = findRule(mState, event);
		int next;
		if (rule != null)
		{
			if (rule[3].length() > 0)
			{
				mHandler.eventOccurred(mState, event);
			}
			next = resolve(rule[2]);
		}
		else
		{
			next = event == FlowHandler.BACK_EVENT ? FlowHandler.BACK_EVENT : -1;
		}

		boolean back = next == FlowHandler.BACK_EVENT;
		if (back)
		{
			next = mHistory.isEmpty() ? -1 : mHistory.remove(mHistory.size() - 1);
		}
		if (next < 0)
		{
			return;
		}
		if (!back)
		{
			// Going to a state of the history is going back to it
			int earlier = mHistory.indexOf(next);
			if (earlier >= 0)
			{
				mHistory.subList(earlier, mHistory.size()).clear();
			}
			else if (mState != -1 && mHandler.shouldStoreStateToHistory(mState))
			{
				mHistory.add(mState);
			}
		}

		int flags = rule != null && rule[4].length() > 0 ? Integer.parseInt(rule[4]) : -1;
		if (flags != -1 && mHandler.getStateTransitionDuration(flags, mState, next) > 0)
		{
			startTransition(next, flags, false);
		}
		else
		{
			leaveState(next, flags);
		}
	}

	private void startTransition(int next, int flags, boolean loadingScreen)
	{
		mTransitionTo = next;
		mTransitionFlags = flags;
		mTransitionTime = 0;
		mLoadingScreenTransition = loadingScreen;
		if (loadingScreen)
		{
			mTransitionDuration = mHandler.getLoadingScreenTransitionDuration(flags, mState, next);
			mHandler.setLoadingScreenTransition(flags, true);
		}
		else
		{
			mTransitionDuration = mHandler.getStateTransitionDuration(flags, mState, next);
			mHandler.setStateTransition(flags, true);
		}
	}

	private void updateTransition(int time)
	{
		mTransitionTime = Math.min(mTransitionTime + time, mTransitionDuration);
		if (mLoadingScreenTransition)
		{
			mHandler.updateLoadingScreenTransition(mTransitionFlags, mState, mTransitionTo, mTransitionTime);
		}
		else
		{
			mHandler.updateStateTransition(mTransitionFlags, mState, mTransitionTo, mTransitionTime, mMenu);
		}

		if (mTransitionTime >= mTransitionDuration)
		{
			int next = mTransitionTo;
			mTransitionTo = -1;
			if (mLoadingScreenTransition)
			{
				mHandler.setLoadingScreenTransition(mTransitionFlags, false);
				startLoading(next);
			}
			else
			{
				mHandler.setStateTransition(mTransitionFlags, false);
				leaveState(next, mTransitionFlags);
			}
		}
	}

	private boolean isGroupNeeded(int group, int[] groups)
	{
		for (int i = 0; i < groups.length; i++)
		{
			if (groups[i] == group || mHandler.isChildGroup(group, groups[i]))
			{
				return true;
			}
		}
		return false;
	}

	private int[] getGroups(int state)
	{
		int[] groups = mStateGroups.get(state);
		return groups == null ? new int[0] : groups;
	}

	/**
	 * Unloads what the next state does not need and loads what it needs.
	 */
	private void leaveState(int next, int flags)
	{
		int[] nextGroups = getGroups(next);
		if (mState != -1)
		{
			mHandler.unloadState(mState, 0);
		}
		for (int i = mLoadedGroups.size() - 1; i >= 0; i--)
		{
			int group = mLoadedGroups.get(i);
			if (!isGroupNeeded(group, nextGroups))
			{
				mHandler.unloadStateGroup(group, 0);
				mLoadedGroups.remove(i);
			}
		}
		mMenu = null;

		// All counts are taken before any step runs, since loading one group changes the counts
		mLoadingGroups = nextGroups;
		mLoadingCounts = new int[nextGroups.length];
		mLoadingTotal = 0;
		for (int i = 0; i < nextGroups.length; i++)
		{
			if (!mLoadedGroups.contains(nextGroups[i]))
			{
				mLoadingCounts[i] = mHandler.getStateGroupLoadingCount(nextGroups[i]);
				mLoadingTotal += mLoadingCounts[i];
			}
		}
		mLoadingStateCount = mHandler.getStateLoadingCount(next);
		mLoadingTotal += mLoadingStateCount;

		if (mLoadingTotal > 0 && flags != -1 && mHandler.getLoadingScreenTransitionDuration(flags, mState, next) > 0)
		{
			startTransition(next, flags, true);
		}
		else
		{
			startLoading(next);
		}
	}

	private void startLoading(int next)
	{
		mLoadingState = next;
		mLoadingGroup = 0;
		mLoadingStep = 0;
		mLoadingDone = 0;
		mDavinciTotal = -1;
		mLoadingPercentage = 0;
		mHandler.setLoading(next, true);
	}

	/**
	 * Runs loading steps for a frame's share of time; enters the state when all are done.
	 */
	private void load()
	{
		long end = System.currentTimeMillis() + LOADING_TIME_PER_FRAME;
		int davinciShare = mHandler.getDavinciLoadingPercentage(mLoadingState);
		do
		{
			if (mLoadingGroup < mLoadingGroups.length)
			{
				if (mLoadingStep < mLoadingCounts[mLoadingGroup])
				{
					mHandler.loadStateGroup(mLoadingGroups[mLoadingGroup], mLoadingStep++);
					mLoadingDone++;
				}
				else
				{
					if (!mLoadedGroups.contains(mLoadingGroups[mLoadingGroup]))
					{
						mLoadedGroups.add(mLoadingGroups[mLoadingGroup]);
					}
					mLoadingGroup++;
					mLoadingStep = 0;
				}
				mLoadingPercentage = mLoadingDone * davinciShare / Math.max(mLoadingTotal, 1);
			}
			else if (mLoadingStep < mLoadingStateCount)
			{
				mHandler.loadState(mLoadingState, mLoadingStep++);
				mLoadingDone++;
				mLoadingPercentage = mLoadingDone * davinciShare / Math.max(mLoadingTotal, 1);
			}
			else if (DavinciUtilities.getAdditionalLoadingCount() > 0)
			{
				// Images decoded after the steps take the rest of the bar
				int left = DavinciUtilities.getAdditionalLoadingCount();
				mDavinciTotal = Math.max(mDavinciTotal, left);
				DavinciUtilities.loadNext();
				mLoadingPercentage = davinciShare + (100 - davinciShare) * (mDavinciTotal - left + 1) / mDavinciTotal;
			}
			else
			{
				int next = mLoadingState;
				mLoadingState = -1;
				mLoadingPercentage = -1;
				mHandler.setLoading(next, false);
				enterState(next);
				return;
			}
		}
		while (System.currentTimeMillis() < end);
	}

	private void enterState(int next)
	{
		int previous = mState;
		mState = next;
		mMenu = null;
		if (mMenus.containsKey(next) && mHandler.isMenuNeeded(next))
		{
			mMenu = createMenu(next);
		}
		mHandler.switchState(previous, next, mMenu);
		if (mMenu != null)
		{
			mHandler.processMenu(next, mMenu, FlowHandler.PROCESS_MENU_BRING_VISIBLE);
			mMenu.setVisible();
			mHandler.processMenu(next, mMenu, FlowHandler.PROCESS_MENU_BROUGHT_VISIBLE);
		}
	}

	/**
	 * Builds the menu of a state from the flow, through the handler.
	 */
	private MenuObject createMenu(int state)
	{
		int[] menu = mMenus.get(state);
		MenuObject m = new MenuObject();
		mHandler.processMenu(state, m, FlowHandler.PROCESS_MENU_NEWLY_CREATED);
		mHandler.menuSetStyle(state, m, menu[0]);
		mHandler.menuSetScreen(state, m, menu[2], menu[3], menu[4]);
		mHandler.menuSetTitleBar(state, m, mHandler.processText(state, menu[1], -1), null, 0);

		ArrayList<int[]> items = mMenuItems.get(state);
		for (int i = 0; items != null && i < items.size(); i++)
		{
			int[] item = items.get(i);
			if (item[0] == 0)
			{
				mHandler.menuSetItem(state, m, item[1], 1, mHandler.processText(state, item[2], item[1]), null, null, 0);
			}
			else if (item[0] == 1)
			{
				String[] options = new String[item.length - 3];
				for (int o = 0; o < options.length; o++)
				{
					options[o] = Toolkit.getText(item[3 + o]);
				}
				mHandler.menuSetSwitchItem(state, m, item[1], mHandler.processText(state, item[2], item[1]), null, null,
						options, null, null, 0);
			}
			else
			{
				mHandler.menuSetSoftkey(state, m, item[1], item[2]);
			}
		}
		mHandler.processMenu(state, m, FlowHandler.PROCESS_MENU_CONTENT_ADDED);
		mHandler.menuSetSize(state, m);
		return m;
	}

	// === FRAME ===

	public void logicUpdate(int time)
	{
		if (!mStarted)
		{
			mStarted = true;
			int first = resolve(mStart);
			if (first >= 0)
			{
				leaveState(first, -1);
			}
		}

		if (mTransitionTo != -1)
		{
			updateTransition(time);
		}
		else if (mLoadingState != -1)
		{
			load();
		}
		else if (mState != -1)
		{
			int event = mHandler.logicUpdate(mState, time);
			if (event == FlowHandler.NO_EVENT && mMenu != null)
			{
				// A menu reports {item id, -1} for a chosen item and {item id, soft key} for a soft key
				int[] result = mMenu.logicUpdate(time);
				if (result != null)
				{
					event = result[1] != -1 ? result[1] : result[0];
				}
			}
			if (event != FlowHandler.NO_EVENT)
			{
				eventOccurred(event);
			}
		}
	}

	/**
	 * 0..100 while a state loads, -1 otherwise.
	 */
	public int getLoadingPercentage()
	{
		return mStarted ? mLoadingPercentage : 0;
	}

	public void doDraw(Graphics graphics)
	{
		if (mLoadingState != -1 || (mTransitionTo != -1 && mLoadingScreenTransition))
		{
			mHandler.drawLoadingScreen(graphics, Math.max(mLoadingPercentage, 0));
		}
		else if (mState != -1)
		{
			if (mMenu != null)
			{
				mHandler.drawMenu(mState, graphics, mMenu);
			}
			else
			{
				mHandler.doDraw(mState, graphics);
			}
		}
	}

	public void doPostDraw(Graphics graphics)
	{
		if (mTransitionTo != -1)
		{
			if (mLoadingScreenTransition)
			{
				mHandler.drawPostLoadingScreenTransition(mTransitionFlags, mState, mTransitionTo, mTransitionTime, graphics);
			}
			else
			{
				mHandler.drawPostStateTransition(mTransitionFlags, mState, mTransitionTo, mTransitionTime, graphics, mMenu);
			}
		}
	}

	private boolean isActive()
	{
		return mState != -1 && mLoadingState == -1 && mTransitionTo == -1;
	}

	// === INPUT AND EVENTS ===

	public void keyEventOccurred(int keyCode, int eventID, int mapping, char[] buffer)
	{
		if (isActive())
		{
			mHandler.keyEventOccurred(mState, keyCode, eventID);
			mHandler.keyEventOccurred(mState, keyCode, mapping, eventID, buffer);
			if (mMenu != null)
			{
				mMenu.keyEventOccurred(keyCode, eventID);
			}
		}
	}

	public void pointerEventOccurred(int x, int y, int eventType)
	{
		if (isActive())
		{
			mHandler.pointerEventOccurred(mState, x, y, eventType);
			if (mMenu != null)
			{
				mMenu.pointerEventOccurred(x, y, eventType);
			}
		}
	}

	public void touchEventOccurred(int[][] touchData, int[] eventTypes)
	{
		if (isActive())
		{
			mHandler.touchEventOccurred(mState, touchData, eventTypes);
		}
	}

	public void controllerEventOccurred(int controllerID, int eventID, int genericKeyID, int keyCode, int mapping)
	{
		if (isActive())
		{
			mHandler.controllerEventOccurred(mState, controllerID, eventID, genericKeyID, keyCode, mapping);
		}
	}

	public void pause()
	{
		mHandler.pauseGame();
	}

	public void resume()
	{
		mHandler.resumeGame();
	}

	/**
	 * The texts changed: the menu of the current state is built again.
	 */
	public void languageChanged()
	{
		if (mMenu != null)
		{
			mMenu = createMenu(mState);
			mHandler.processMenu(mState, mMenu, FlowHandler.PROCESS_MENU_BRING_VISIBLE);
			mMenu.setVisible();
			mHandler.processMenu(mState, mMenu, FlowHandler.PROCESS_MENU_BROUGHT_VISIBLE);
		}
	}

	public void licenseManagerActivated()
	{
		mHandler.licenseManagerActivated();
	}

	public void SaveGameOnHardExit()
	{
		mHandler.SaveGameOnHardExit();
	}
}
