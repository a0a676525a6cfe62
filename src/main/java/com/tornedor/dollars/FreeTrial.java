package com.tornedor.dollars;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FreeTrial implements ILicenseManager ,Runnable
{
	/** Class instance */
	private static ILicenseManager 	sm_licenseManager;
	
	private static final String RECORD_STORE_NAME = "pc";
	private static final String URL_NO_LINK = "nolink";
	private static final int SCREEN_DEMO_START	= 0;
	private static final int SCREEN_DEMO_END	= 1;
	private static final int SCREEN_GET_THE_GAME= 2;
	private static final int SCREEN_COUNT		= 3;

	/** Thread controlled values */
	private int m_currentScreen = SCREEN_DEMO_START;
	/**
	 * Demo mode depends only on toolkit property 10 being present. Without it every handler here
	 * passes through and logicUpdate returns 2.
	 */
	private String m_url = Toolkit.getToolkitProperty(10);
	private boolean m_useDemo = m_url != null;
	/**
	 * Browser mode is off only when the URL is exactly "nolink". A null URL still counts as
	 * browser mode, but then demo mode is off anyway.
	 */
	private boolean m_useBrowser = !(URL_NO_LINK == null ? m_url == null : URL_NO_LINK.equals(m_url));
	private boolean m_running;
	private boolean m_threadDone;
	private boolean m_exitApp;
	private boolean m_timerRunning;
	private int m_demoTimeLimit;
	private int m_playCountLimit;
	private int m_playCount;
	private int m_demoTime;

	
	/** Menu variables */
	private IMenu m_menus[];
	private IMenu m_currentMenu;
	private Image m_iconImageArray[];

	public FreeTrial() 
	{
		String demoTimeLimitTxt = Toolkit.getToolkitProperty(11);
		
		if( demoTimeLimitTxt != null ) 
		{
			// The property holds seconds and the timer counts milliseconds, so "300" gives 300000.
			// Non-numeric text makes parseInt throw.
			m_demoTimeLimit = 1000 * Integer.parseInt(demoTimeLimitTxt);			
		}
		
		String playCountLimitTxt = Toolkit.getToolkitProperty(12);
		
		if( playCountLimitTxt != null )
		{
			m_playCountLimit = Integer.parseInt(playCountLimitTxt);
			
			// The play count is read and written only when a launch limit is set. Each
			// construction counts as one launch and is persisted before any screen is shown.
			if( m_playCountLimit != 0 )
			{
				byte data[] = Toolkit.readRecord(RECORD_STORE_NAME);
				
				if( data != null ) 
				{
					m_playCount = (int)data[0];
				}
				else
				{
					data = new byte[1];
				}
				
				++m_playCount;
				data[0] = (byte)m_playCount;

				Toolkit.writeRecord(RECORD_STORE_NAME, data, 1);
				
				// With a limit of 3, the fourth launch makes the count 4 and goes straight to the
				// end screen.
				if( m_playCount > m_playCountLimit )
				{
					m_currentScreen = SCREEN_DEMO_END;
				}
			}
		}		
	}
	
	public static  ILicenseManager getLicenseManager() 
	{
		// Create new instance for this utility
		if (sm_licenseManager == null) 
		{
			sm_licenseManager = new FreeTrial();
		}
		
		return sm_licenseManager;
	}

	public void run() 
	{
		
	}

	/**
	 * Initializes all the needed menus
	 */
	 
	public void initMenus() 
	{
		String demoStartWelcome = Toolkit.getText(402);
		String demoEndWelcome = "";
		String demoEnded = "";
		
		if( m_playCountLimit > 0 )
		{
			// Remaining launches include the current one. With limit 3 and count 1 this shows 3.
			demoStartWelcome += "\\n"+ Toolkit.replaceParameters(Toolkit.getText(403), new String[] { "" + ( m_playCountLimit - m_playCount + 1) });
		
			if( m_playCount > m_playCountLimit )
			{
				demoEndWelcome = Toolkit.getText(404);
			}
			else
			{
				demoEndWelcome = Toolkit.getText(405);
			}
		}
		else
		{
			demoEndWelcome = Toolkit.getText(405);
		}
		

		if( m_useBrowser )
		{
			// Softkey 24 exists only in browser mode. Both end menus add it under the same
			// condition.
			Toolkit.createSoftKey(24, 406, null, 0);
			demoEndWelcome += "\\n"+ Toolkit.getText(407);			
			demoEnded = Toolkit.getText(408);
		}
		else
		{
			String text = Toolkit.getText(409);
			demoEnded = text;
			demoEndWelcome += "\\n"+ text;
		}
	
		// Init menu objects
		m_menus = new IMenu[SCREEN_COUNT];
		String menuTitle = Toolkit.getText(410);

		// Demo screen start
		m_menus[SCREEN_DEMO_START] = TorneDorMIDlet.getInstance().getNewMenuObject();
		m_menus[SCREEN_DEMO_START].setScreen(1, 2, 0);
		m_menus[SCREEN_DEMO_START].setTitleBar(menuTitle, null, 1);
		m_menus[SCREEN_DEMO_START].setItem(1, 1, demoStartWelcome, null, 0);
		m_menus[SCREEN_DEMO_START].setSoftkey(1, 0);
		m_menus[SCREEN_DEMO_START].setSize(Toolkit.getScreenWidth(),Toolkit.getScreenHeight());

		// Demo screen end
		m_menus[SCREEN_DEMO_END] = TorneDorMIDlet.getInstance().getNewMenuObject();
		m_menus[SCREEN_DEMO_END].setScreen(1, 2, 0);
		m_menus[SCREEN_DEMO_END].setTitleBar(menuTitle, null, 1);
		m_menus[SCREEN_DEMO_END].setItem(1, 1, demoEndWelcome, null, 0);
		if( m_useBrowser )
		{
			// Go to URL softkey
			m_menus[SCREEN_DEMO_END].setSoftkey(24, 0);			
		}
		m_menus[SCREEN_DEMO_END].setSoftkey(6, 1);
		m_menus[SCREEN_DEMO_END].setSize(Toolkit.getScreenWidth(),Toolkit.getScreenHeight());

		// Get the game screen
		m_menus[SCREEN_GET_THE_GAME] = TorneDorMIDlet.getInstance().getNewMenuObject();
		m_menus[SCREEN_GET_THE_GAME].setScreen(1, 2, 0);
		m_menus[SCREEN_GET_THE_GAME].setTitleBar(menuTitle, null, 1);
		m_menus[SCREEN_GET_THE_GAME].setItem(1, 1, demoEnded, null, 0);
		if( m_useBrowser )
		{
			// Go to URL softkey
			m_menus[SCREEN_GET_THE_GAME].setSoftkey(24, 0);			
		}

		// With no launch limit both values stay 0, so this always takes softkey 5.
		if( m_playCount > m_playCountLimit )
		{
			m_menus[SCREEN_GET_THE_GAME].setSoftkey(6, 1);			
		}
		else
		{
			m_menus[SCREEN_GET_THE_GAME].setSoftkey(5, 1);						
		}
		m_menus[SCREEN_GET_THE_GAME].setSize(Toolkit.getScreenWidth(),Toolkit.getScreenHeight());		

	}

	/**
	 * Handles the key events
	 * 
	 * @param type The key type
	 * @param code The key code
	 */
	public void keyEventOccurred(int type, int code) 
	{
		if( m_useDemo )
		{
			if (!m_exitApp) 
			{
				// Send key event to menu if its visible
				if (m_currentMenu != null) 
				{
					m_currentMenu.keyEventOccurred(type, code);
				}
			}
		}
	}

	/**
	 * Handles the pointer events
	 * 
	 * @param event The pointer event type
	 * @param x The x coordinate of the event
	 * @param y The y coordinate of the event
	 */
	public void pointerEventOccurred(int event, int x, int y) 
	{
		if( m_useDemo )
		{
			if (!m_exitApp) 
			{
				// Send pressed event to menu if its visible
				if (m_currentMenu != null) 
				{
					m_currentMenu.pointerEventOccurred(event, x, y);
				}
			}
		}
	}

	/**
	 * Draws the menu on the screen
	 * 
	 * @param g Graphics object
	 */
	public void doDraw(Graphics g)
	{
		if( m_useDemo )
		{
			// Draw the current menu if there is one
			if (m_currentMenu != null) 
			{
				m_currentMenu.doDraw(g,0 , 0);
			}
		}
	}
	
	/**
	 * Sets the state for the menu
	 * 
	 * @param newState The new state of the game
	 * @return True if it was handled here False if not
	 */
	public boolean setState(int newState) 
	{
		boolean stateHandled = false;
		
		if( m_useDemo )
		{
			// Record store writing is switched off on entering state 2, before a screen is chosen.
			if (newState == 2) 
			{
				Toolkit.enableWritingToRecordStore( false );
				
				if( m_playCount > m_playCountLimit )
				{
					// Play count used up, show the demo end screen
					m_currentScreen = SCREEN_DEMO_END;
				}
				else
				{
					m_currentScreen = SCREEN_DEMO_START;
				}	
				stateHandled = true;
			} 
			else if (newState == 4) 
			{
				m_timerRunning = false;		
				m_currentScreen = SCREEN_GET_THE_GAME;
				stateHandled = true;
			}
		}
		
		return stateHandled;
	}
	
	/**
	 * Updates the demo timer.
	 */
	public void updateTimer( int delta )
	{
		// A time limit of 0 disables the timer. Time counts only after the start menu returns 1 or
		// 5.
		if( m_timerRunning && (m_demoTimeLimit != 0) )
		{
			m_demoTime += delta;
				
			// The demo ends on the first update that pushes the total strictly past the limit.
			if( m_demoTime > m_demoTimeLimit )
			{
				// Time is up, show the demo end screen
				m_currentScreen = SCREEN_DEMO_END;
				m_timerRunning = false;
				// Notify the application that the demo has ended
				TorneDorMIDlet.getInstance().appEventOccurred(5);
			}
		}
	}

	/**
	 * LogicUpdate
	 * 
	 * @param past Time from the previous update 
	 * @return Integer with new state
	 */
	public int logicUpdate(int past) 
	{
		// The result stays 4 only when the menu returns 1 or 5, which start the demo timer. Every
		// other path yields 0, or 2 outside demo mode.
		int result = 4;
		
		if( !m_useDemo )
		{
			result = 2;
		}
		else if (!m_exitApp) 
		{
			// Create menus
			if (m_menus == null) 
			{
				initMenus();
			}

			// Update menu
			if (m_currentMenu != null && m_currentMenu == m_menus[m_currentScreen]) 
			{
				int menuResult[] = m_currentMenu.logicUpdate(past);

				if (menuResult != null) 
				{
					if( menuResult[1] == 1 )
					{
						m_timerRunning = true;
					}
					else if( menuResult[1] == 24 )
					{
						TorneDorMIDlet.openBrowser(m_url);
						m_exitApp = true;
						result = 0;
					}
					else if( menuResult[1] == 5 )
					{
						m_timerRunning = true;
					}
					else if( menuResult[1] == 6 )
					{
						m_exitApp = true;
						result = 0;
					}
					else
					{
						result = 0;
					}
				}
				else
				{
					result = 0;
				}
			}
			else
			{
				m_currentMenu = m_menus[m_currentScreen];
				m_currentMenu.setVisible();
				result = 0;
			}
		
			// A non-zero result drops all menus and softkeys. If this object is used again,
			// initMenus rebuilds them, including softkey 24.
			if (result != 0) 
			{
				// Clean menus and other objects
				m_currentScreen = SCREEN_DEMO_START;
				Toolkit.removeAllSoftKeys();
				m_currentMenu = null;
				m_menus = null;
			}
		
			if( m_exitApp )
			{
				// Exceptions from destroyApp are discarded and the result is still returned.
				try
				{
					TorneDorMIDlet.getInstance().destroyApp(false);				
				}
				catch( Exception e )
				{
					
				}
			}
		}
		else
		{
			result = 0;
		}

		return result;
	}

	/**
	 * Returns 4 in demo mode and 2 otherwise, matching the logicUpdate results.
	 */
	public int getLicenseMode() 
	{
		int mode = 2;
		
		if( m_useDemo )
		{
			mode = 4;
		}
		
		return mode;
	}
	
	/**
	 * This does the same as a timer expiry but does not check the time limit.
	 */
	public void endDemo() 
	{
		m_currentScreen = SCREEN_DEMO_END;
		m_timerRunning = false;			
		TorneDorMIDlet.getInstance().appEventOccurred(5);
	}

	public int getLicenseManagerMenuItemPosition() 
	{
		return 0;
	}

	public String getLicenseManagerMenuItemLabel() 
	{
		String result = null;
		
		if( m_useDemo )
		{
			result = Toolkit.getText(49);
		}
		
		return result;
	}
	
	
}
