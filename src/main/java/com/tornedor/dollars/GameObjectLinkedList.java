/*
 * Doubly linked node that holds one GameObject, with a static pool so that links are reused rather
 * than allocated again. New pops a pooled link and resets it, or creates a new one when the pool
 * is empty. RecycleLink pushes a link back onto that shared stack. Any link can serve as the
 * handle for its chain, because duplicateList and findLinkOf walk in both directions from the link
 * they are called on.
 */
package com.tornedor.dollars;

public class GameObjectLinkedList
{
	private GameObjectLinkedList mNext, mPrevious;
	private GameObject mGameObject;
	
	/**
	 * Shared by every chain: recycled links wait here until New hands them out, and
	 * smInstanceStackSize is both the count of filled slots and the next free index.
	 */
	private static GameObjectLinkedList[] smInstanceRecycledStack;
	private static int smInstanceStackSize;
	
	/**
	 * Private so that instances only come through New.
	 */
	private GameObjectLinkedList()
	{
		reset();
	}
	
	private void reset()
	{
		mNext = null;
		mPrevious = null;
		mGameObject = null;
	}
	
	/**
	 * Pops the top pooled link, clears its slot and resets its fields, so the caller always gets a
	 * link with no neighbours and no object.
	 */
	public static GameObjectLinkedList New()
	{
		GameObjectLinkedList ret;
		if (smInstanceStackSize == 0)
		{
			ret = new GameObjectLinkedList();
		}		
		else
		{
			smInstanceStackSize--;
			ret = smInstanceRecycledStack[smInstanceStackSize];
			smInstanceRecycledStack[smInstanceStackSize] = null;
			ret.reset();
		}
		return ret;
	}
	
	/**
	 * Pushes the link without clearing its fields; its neighbours and object stay set until New
	 * resets it. Example: with 32 links already pooled, the 33rd push first copies them into a
	 * 64-slot array.
	 */
	public static void RecycleLink(GameObjectLinkedList link)
	{
		if (smInstanceRecycledStack == null)
		{
			// 2^5 = 32
			smInstanceRecycledStack = new GameObjectLinkedList[1 << 5];
		}
		// increase stack size when necessary
		else if (smInstanceStackSize == smInstanceRecycledStack.length)
		{
			int length = smInstanceRecycledStack.length;
			GameObjectLinkedList[] temp = new GameObjectLinkedList[length << 1];
			System.arraycopy(smInstanceRecycledStack, 0, temp, 0, length);
			smInstanceRecycledStack = temp;
		}
		
		smInstanceRecycledStack[smInstanceStackSize] = link;
		smInstanceStackSize++;
	}
	
	/**
	 * Walks only through getNext, so it recycles the given link and the links after it; links
	 * before it are left alone.
	 */
	public static void RecycleWholeList(GameObjectLinkedList list)
	{
		while (list != null)
		{
			GameObjectLinkedList next = list.getNext();
			RecycleLink(list);
			list = next;
		}
	}
	
	/**
	 * Builds a new chain holding the same GameObjects in the same order, in two passes from this
	 * link. The first copies this link and everything after it; the second walks toward the start
	 * and prepends copies. The returned link is the copy of this link, not the start of the new
	 * chain.
	 */
	public GameObjectLinkedList duplicateList()
	{
		GameObjectLinkedList original = this;
		GameObjectLinkedList duplicate = GameObjectLinkedList.New();
		GameObjectLinkedList copyOfThis = duplicate;
		
		GameObjectLinkedList clonor = this;		
		while (true)
		{
			duplicate.setGameObject(clonor.getGameObject());
			clonor = clonor.getNext();
			
			if (clonor != null)
			{
				GameObjectLinkedList temp = GameObjectLinkedList.New();
				duplicate.setNext(temp);
				temp.setPrevious(duplicate);
				duplicate = temp;
			}
			else
			{
				break;
			}
		}
		
		// Both cursors restart at this link; its copy is given the same object again, then earlier
		// links are prepended before it.
		clonor = original;
		duplicate = copyOfThis;
		while (true)
		{
			duplicate.setGameObject(clonor.getGameObject());
			clonor = clonor.getPrevious();
			
			if (clonor != null)
			{
				GameObjectLinkedList temp = GameObjectLinkedList.New();
				duplicate.setPrevious(temp);
				temp.setNext(duplicate);
				duplicate = temp;
			}
			else
			{
				break;
			}
		}
		
		return copyOfThis;
	}
	
	/**
	 * Matches by reference, searching forward from this link first and then backward, so this link
	 * is checked twice; returns null when no link in the chain holds the object.
	 */
	public GameObjectLinkedList findLinkOf(GameObject object)
	{
		GameObjectLinkedList link = this;
		
		while (link != null)
		{
			if (link.getGameObject() == object)
			{
				return link;
			}
			
			link = link.getNext();
		}
		
		link = this;
		while (link != null)
		{
			if (link.getGameObject() == object)
			{
				return link;
			}
			
			link = link.getPrevious();
		}
		
		return null;
	}
	
	/**
	 * Follows next links to the last one; a link with no next returns itself.
	 */
	public GameObjectLinkedList getEndLink()
	{
		GameObjectLinkedList temp = this;
		while (true)
		{
			if (temp.getNext() != null)
			{
				temp = temp.getNext();
			}
			else
			{
				return temp;
			}
		}
	}
	
	public GameObject getGameObject()
	{
		return mGameObject;
	}
	
	public GameObjectLinkedList getNext()
	{
		return mNext;
	}
	
	public GameObjectLinkedList getPrevious()
	{
		return mPrevious;
	}
	
	public GameObjectLinkedList getStartLink()
	{
		GameObjectLinkedList temp = this;
		while (true)
		{
			if (temp.getPrevious() != null)
			{
				temp = temp.getPrevious();
			}
			else
			{
				return temp;
			}
		}
	}
	
	/**
	 * True only for a new or reset link, which has no object and no neighbours.
	 */
	public boolean isEmpty()
	{
		return mGameObject == null && mNext == null && mPrevious == null;
	}
	
	public void setGameObject(GameObject gameObject)
	{
		mGameObject = gameObject;
	}
	
	public void setNext(GameObjectLinkedList next)
	{
		// A link pointing at itself would make forward walks such as getEndLink loop forever; the
		// stack trace is printed, but the assignment below still happens.
		if (next == this)
		{
			new Exception("Should not set a link's next reference to itself").printStackTrace();
		}
		
		mNext = next;
	}
	
	public void setPrevious(GameObjectLinkedList previous)
	{
		mPrevious = previous;
	}
	
}
