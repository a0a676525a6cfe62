/*
 * Keeps GameObjects in insertion order on pooled GameObjectLinkedList links, tracking start, end
 * and size so that appends need no walk. A single cursor does the iterating. searchForward or
 * searchBackwards puts it at one end, and getElementThenMoveForward returns the current object and
 * steps in the chosen direction. isSearchOver reports when the cursor has run past the end.
 * Removed links go back to the shared pool.
 */
package com.tornedor.dollars;

/** A vector of GameObjects backed by GameObjectLinkedList links. */
public class GameObjectVector

{
	private GameObjectLinkedList mListStart;
	private GameObjectLinkedList mListEnd;
	/**
	 * Cursor used by getElementThenMoveForward; mSearchDirection true means it moves toward the
	 * end, false toward the start.
	 */
	private GameObjectLinkedList mSearchPointer;
	private boolean mSearchDirection;
	
	private int mSize;
	
	public GameObjectVector() 
	{
		
	}
	
	public void addElement(GameObject go)
	{
		GameObjectLinkedList newLink = GameObjectLinkedList.New();
		newLink.setGameObject(go);
		
		// Only the first add moves the cursor, onto the new link; later appends leave it where it
		// is.
		if (mListStart == null)
		{
			mListStart = newLink;
			searchForward();
		}
		else
		{
			mListEnd.setNext(newLink);
			newLink.setPrevious(mListEnd);
		}
		
		mListEnd = newLink;
		
		mSize++;
	}
	
	public GameObject getElementThenMoveForward()
	{
		if (mSearchPointer == null)
		{
			return null;
		}
		
		GameObject go = mSearchPointer.getGameObject();
		
		if (mSearchDirection)
		{
			mSearchPointer = mSearchPointer.getNext();
		}
		else
		{
			mSearchPointer = mSearchPointer.getPrevious();
		}
		
		return go;
	}
	
	public boolean isSearchOver()
	{
		return mSearchPointer == null;
	}
	
	/**
	 * Recycles every link and clears the cursor, which ends any search in progress.
	 */
	public void removeAllElements()
	{
		GameObjectLinkedList.RecycleWholeList(mListStart);
		
		mListStart = null;
		mListEnd = null;
		mSize = 0;
		mSearchPointer = null;
	}
	
	/**
	 * Matches by reference and removes only the first match found from the start.
	 */
	public boolean removeElement(GameObject go)
	{
		if (mListStart == null)
		{
			return false;
		}
		
		GameObjectLinkedList temp = mListStart;
		while (temp != null)
		{
			if (temp.getGameObject() == go)
			{
				break;
			}
			
			temp = temp.getNext();
		}
		
		// object not in the list
		if (temp == null)
		{
			return false;
		}
		
		if (temp == mListStart)
		{
			if (mSize == 1)
			{
				mListStart = null;
				mListEnd = null;
			}
			else
			{
				mListStart = temp.getNext();
				
				mListStart.setPrevious(null);
			}
		}
		else if (temp == mListEnd)
		{
			mListEnd = temp.getPrevious();
			
			mListEnd.setNext(null);
		}
		else
		{
			temp.getPrevious().setNext(temp.getNext());
			temp.getNext().setPrevious(temp.getPrevious());
		}
		
		// Keeps a search in progress valid by moving the cursor to the removed link's neighbour in
		// the search direction; the unlinked link still holds its neighbours until it is recycled.
		if (mSearchPointer == temp)
		{
			mSearchPointer = mSearchDirection ? temp.getNext() : temp.getPrevious();
		}
		
		GameObjectLinkedList.RecycleLink(temp);
		
		mSize--;
		
		return true;
	}
	
	public void searchBackwards()
	{
		mSearchPointer = mListEnd;
		mSearchDirection = false;
	}
	
	public void searchForward()
	{
		mSearchPointer = mListStart;
		mSearchDirection = true;
	}
	
	public int size()
	{
		return mSize;
	}
	
}
