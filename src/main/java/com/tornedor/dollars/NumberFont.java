package com.tornedor.dollars;

	public class NumberFont
	{
		/**
		 * Both markers sit just above LARGEST_NUMBER (2^28 - 1), so anything at or below it counts
		 * as a number. Masked symbols lie higher still.
		 */
		public static final int SYMBOL_STOP_DRAW = 268435456;
		public static final int SYMBOL_SPACE = 268435457;
		
		public static final int SPACE_WIDTH = 3;
		
		private static final int LARGEST_NUMBER = 268435455;
		
		private static final int MASK_SYMBOL = ((1 << 24) - 1);
		
		private SpriteObject mNumberFont;
		
		private int mFontHeight;
		
		private int mTotalWidth;
		
		private int[] mCharWidths;
		
		private int mParseSymbolCount;
		
		private static final int MAX_SYMBOLS = 64;
		
		private static final int SYMBOL_MASK(int _symbol)
		{
			// Maps symbol index s to a value above LARGEST_NUMBER that SYMBOL_UNMASK turns back
			// into frame 10 + s. For s = 0: 16777215 ^ 10 = 16777205, plus 268435455 gives
			// 285212660, and unmasking that yields frame 10.
			return (MASK_SYMBOL ^ (10 + _symbol)) + LARGEST_NUMBER;
		}
		
		private static final int SYMBOL_UNMASK(int _symbolInt)
		{
			return MASK_SYMBOL ^ (_symbolInt - LARGEST_NUMBER);
		}
		
		public static final int SYMBOL_SUBTRACTION = SYMBOL_MASK(0);
		
		public static final int SYMBOL_ADDITION = SYMBOL_MASK(1);
		
		public static final int SYMBOL_SLASH = SYMBOL_MASK(2);
		
		public static final int SYMBOL_X = SYMBOL_MASK(3);
		
		public static final int SYMBOL_COLON = SYMBOL_MASK(4);
		
		public static final int SYMBOL_DOLLAR = SYMBOL_MASK(5);
		
		public static final int SYMBOL_EURO = SYMBOL_MASK(6);
		
		public static final int SYMBOL_PERCENT = SYMBOL_MASK(7);
		
		public static final int SYMBOL_COMMA = SYMBOL_MASK(8);
		
		public static final int SYMBOL_PERIOD = SYMBOL_MASK(9);
		
		public static final int SYMBOL_MIN = SYMBOL_MASK(10);
		
		public static final int SYMBOL_SEC = SYMBOL_MASK(11);
		
		public static final int SYMBOL_XP = SYMBOL_MASK(12);
		
		public static final int SYMBOL_WILDCARD = SYMBOL_MASK(13);
		
		public static final int SYMBOL_DAY = SYMBOL_MASK(14);
		
		public static final int SYMBOL_HOUR = SYMBOL_MASK(15);
		
		public static final int SYMBOL_S = SYMBOL_MASK(16);
		
		private int[] mParseSymbols = new int[MAX_SYMBOLS];
		
		public NumberFont(final int _font, final boolean _isUnique)
		{
			mNumberFont = AnimationStore.getInstance().loadAnimation(_font, _isUnique);
			
			mNumberFont.setAnimationFrame(0);
			// Frame 0's first collision box sets the line height. Each frame's first box gives its
			// advance width, falling back to the frame size when a frame has none.
			CollisionBox cb = mNumberFont.getCollisionBox(0);
			if(cb != null)
			{
				mFontHeight = cb.getHeight();
			}
			else
			{
				mFontHeight = mNumberFont.getHeight();
			}
			// Holds one width per frame: frames 0-9 are digits, and masked symbols use frames 10
			// upward.
			mCharWidths = new int[mNumberFont.getFrameCount()];
			for(int i = 0; i < mCharWidths.length; i++)
			{
				mNumberFont.setAnimationFrame(i);
				CollisionBox[] cbm = mNumberFont.getCollisionBoxes();
				if(cbm != null && cbm.length > 0)
				{
					mCharWidths[i] = cbm[0].getWidth();
				}
				else
				{
					mCharWidths[i] = mNumberFont.getWidth();
				}
			}
		}
		
		private void drawSymbols(final int[] _symbols, int _x, int _y, final int _anchor)
		{
			// Terminates the buffer so the measuring loop below stops at the last parsed symbol.
			parseEnd();
			
			mTotalWidth = 0;
			int symbols = 0;
			for(int symbol, i = 0; i < _symbols.length; i++)
			{
				symbol = _symbols[i];
				if(symbol == SYMBOL_STOP_DRAW)
				{
					break;
				}
				else if(symbol == SYMBOL_SPACE)
				{
					mTotalWidth += SPACE_WIDTH;
				}
				else
				{
					mTotalWidth += getCharWidth(symbol);
				}
				symbols++;
			}
			
			// calculate the correct position of the symbols; due to frame size differences we must calculate the position every time
			if((_anchor & 8 /* RIGHT */) != 0)
			{
				_x -= mTotalWidth;
			}
			else if((_anchor & 1 /* HCENTER */) != 0)
			{
				_x -= mTotalWidth >> 1;
			}
			
			// BASELINE is handled like BOTTOM: the top edge goes one font height above _y.
			if((_anchor & (32 /* BOTTOM */ | 64 /* BASELINE */)) != 0)
			{
				_y -= mFontHeight;
			}
			else if((_anchor & 2 /* VCENTER */) != 0)
			{
				_y -= mFontHeight >> 1;
			}
				
			// symbols are stored least significant first, so draw from right to left
			int x = _x + mTotalWidth;
			int symbol;
			// Starts at the right edge and moves left by each width, so the first stored symbol
			// lands rightmost.
			for(int i = 0; i < symbols; i++)
			{
				symbol = _symbols[i];
				if(symbol == SYMBOL_SPACE)
				{
					x -= SPACE_WIDTH;
					continue;
				}
				x -= getCharWidth(symbol);
				mNumberFont.setAnimationFrame(symbol);
				mNumberFont.draw(x, _y);
			}
		}
		
		public int getCharWidth(final int _symbol)
		{
			// Accepts either a frame index or a still-masked SYMBOL_ constant.
			return _symbol > LARGEST_NUMBER ? mCharWidths[SYMBOL_UNMASK(_symbol)] : mCharWidths[_symbol];
		}
		
		/**
		 * Begin parsing a symbol array
		 * assume no more than 64 symbols
		 */
	    private void parseBegin()
	    {
	    	mParseSymbolCount = 0;
	    }

	    /**
	     * end parsing of a symbol array
	     */
	    private void parseEnd()
	    {
	    	// This terminator is needed because mParseSymbols is reused by every draw. Without it,
	    	// symbols left from an earlier, longer draw would be measured and drawn.
	    	// mParseSymbolCount must be below MAX_SYMBOLS, so at most 63 symbols fit.
	    	mParseSymbols[mParseSymbolCount] = SYMBOL_STOP_DRAW;
	    }

	    /**
	     * parse a number in symbols
	     * @param _number
	     */
	    private int parseNumber(final int _number)
	    {
			return parseNumber(_number, 1, MAX_SYMBOLS);
	    }
	    
	    /**
	     * parse a number in symbols
	     * @param _number
	     * @param _minDigits
	     * @param _maxDigits
	     */
	    private int parseNumber(final int _number, final int _minDigits, final int _maxDigits)
	    {
	    	/*
	         * @param _number the number to parse in symbols
	         * @param _minDigits the min digits a number can have e.g. 2 -> 08
	         * @param _maxDigits the max digits a number can have e.g. 2 -> 999 becomes 99
	         */
	    	int reduced = (_number < 0) ? -_number : _number;
	    	for(int digit, i = 0; i < _maxDigits; i++)
	    	{
	    		if(reduced == 0)
	    		{
	    			digit = 0;
	    		}
	    		else
	    		{
	    			digit = reduced % 10;
	    			reduced = reduced / 10;
	    		}
	    		mParseSymbols[mParseSymbolCount] = digit;
	    		mParseSymbolCount++;
	    		
	    		// Zero still writes one digit. With _minDigits 2, the value 8 writes 8 then 0,
	    		// which draws as "08".
	    		if(reduced == 0 && i >= _minDigits - 1)
	    		{
	    			break;
	    		}
	    	}
	    	
	    	// Returns the digits left unwritten once _maxDigits is reached. drawMoney and drawXP
	    	// use this to emit groups of three. For example, 1234567 with max 3 writes 7, 6, 5 and
	    	// returns 1234.
	    	return reduced;
	    }
	    
	    /**
	     * parse a single symbol; will automatically convert safe integers into the correct symbol
	     * @param _symbol
	     */
	    private void parseSymbol(final int _symbol)
	    {
	    	int symbol = _symbol;
	        /*
	         * process the symbol since we allow our symbols to be simple integers
	         */
	        if (symbol != SYMBOL_SPACE)
	        {
	            // Values above 9 must be masked SYMBOL_ constants; once unmasked, they are frame
	            // indices from 10 up. Frames past the end are clamped to the last frame.
	            if (symbol > 9)
	            {
	                symbol = SYMBOL_UNMASK(symbol);     // the unmasked value is the frame index of the symbol
	            }

	            if (symbol >= mNumberFont.getFrameCount())
	            {                   
	                symbol = mNumberFont.getFrameCount() - 1;
	            }
	        }

	        mParseSymbols[mParseSymbolCount] = symbol;
	    	mParseSymbolCount++;
	    }

	    /**
	     * basic money display
	     * @param _money
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
		public void drawMoney(final int _money, final int _x, final int _y, final int _anchor)
	    {
	        drawMoney(_money, _x, _y, _anchor, false);
	    }

	    /**
	     * money display with addition sign
	     * @param _money
	     * @param _x
	     * @param _y
	     * @param _anchor
	     * @param _addSign
	     */
	    public void drawMoney(final int _money, final int _x, final int _y, final int _anchor, final boolean _addSign)
	    {
	        parseBegin();

	        boolean isNegative = _money < 0;
	        // Stores digits, then the dollar, then the sign, right to left. -1234567 draws as
	        // "-$1,234,567".
	        int number = parseNumber(_money, 1, 3);
	        while (number > 0)
	        {
	        	parseSymbol(SYMBOL_COMMA);
	        	number = parseNumber(number, 1, 3);
	        }
	        parseSymbol(SYMBOL_DOLLAR);
	        if (isNegative)
	        {
	            parseSymbol(SYMBOL_SUBTRACTION);
	        }
	        else if (_addSign)
	        {
	            parseSymbol(SYMBOL_ADDITION);
	        }
	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }

	    /**
	     * money display I tunes specific.
	     * @param _money amount is divided by 10 and displayed with a comma before the last two digits
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
	    public void drawMoneyITunesFormat(final int _money, final int _x, final int _y, final int _anchor)
	    {
	        parseBegin();
	        
	        // For example, 12345 becomes 1234 and draws as "12,34". A whole part above 999 shows
	        // only its last three digits.
	        int money = _money / 10;
	        int thousands = money / 100;
	        int hundreds = money % 100;

	        parseNumber(hundreds, 2, 2);
	        parseSymbol(NumberFont.SYMBOL_COMMA);
	        parseNumber(thousands, 1, 3);
	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }

	    /**
	     * basic number
	     * @param _number
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
	    public void drawNumber(final int _number, final int _x, final int _y, final int _anchor)
	    {
	        drawNumber(_number, _x, _y, _anchor, false);
	    }

	    /**
	     * number with optional addition sign
	     * @param _number
	     * @param _x
	     * @param _y
	     * @param _anchor
	     * @param _addSign
	     */
	    public void drawNumber(final int _number, final int _x, final int _y, final int _anchor, final boolean _addSign)
	    {
	    	parseBegin();
	    	
	    	parseNumber(_number);
	        if (_number < 0)
	        {
	            parseSymbol(SYMBOL_SUBTRACTION);
	        }
	        else if (_addSign)
	        {
	            parseSymbol(SYMBOL_ADDITION);
	        }
	        	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }

	    /**
	     * a signed number
	     * @param _number
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
	    public void drawSign(final int _number, final int _x, final int _y, final int _anchor)
	    {
	    	parseBegin();
	    	
	    	// Only the last three digits are kept, so 1234 draws as "+234". Zero gets no sign.
	    	parseNumber(_number, 1, 3);
	        if (_number > 0)
	        {
	            parseSymbol(SYMBOL_ADDITION);
	        }
	        else if (_number < 0)
	        {
	            parseSymbol(SYMBOL_SUBTRACTION);
	        }
	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }

	    /**
	     * signed percent display
	     * @param _number
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
	    public void drawSignPercent(final int _number, final int _x, final int _y, final int _anchor)
	    {
	    	parseBegin();
	    	
	    	// Parsed first so it ends up rightmost: 12 draws as "+12%".
	    	parseSymbol(SYMBOL_PERCENT);
	    	parseNumber(_number, 1, 3);
	        if (_number > 0)
	        {
	            parseSymbol(SYMBOL_ADDITION);
	        }
	        else if (_number < 0)
	        {
	            parseSymbol(SYMBOL_SUBTRACTION);
	        }
	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }

	    /**
	     * use a template to draw arbitrary data
	     * @param _template
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
	    public void drawTemplate(final int[] _template, final int _x, final int _y, final int _anchor)
	    {
	       drawTemplate(_template, 0, _template.length, _x, _y, _anchor);
	    }

	    public void drawTemplate(final int[] _template, final int _start, final int _len, final int _x, final int _y, final int _anchor)
	    {
	    	parseBegin();
	    	
	        // Walks the template backwards because symbols are stored rightmost first. Any value
	        // up to LARGEST_NUMBER, negatives included, is drawn as a number.
	        for (int templateIndex, symbol, i = _len - 1 + _start; i >= _start; i--)
	        {
	           	symbol = _template[i];
	           	templateIndex = symbol;

	            if (templateIndex <= LARGEST_NUMBER)
	            {
	                parseNumber(symbol);
	                
	                if (symbol < 0)
	                {
	                    parseSymbol(NumberFont.SYMBOL_SUBTRACTION);
	                }
	            }
	            else if (templateIndex == SYMBOL_STOP_DRAW) 
	            {
	               	// Discards everything parsed so far, which is the entries after this marker.
	               	// Only entries before the first stop marker in the template get drawn.
	               	parseBegin();
	            }
	            else
	            {
	            	parseSymbol(templateIndex);
	            }
	        }
	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }

	    /**
	     * time display, expects _seconds
	     * @param _seconds
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
	    public void drawTime(final int _seconds, final int _x, final int _y, final int _anchor)
	    {
	    	parseBegin();
	    	
	    	int seconds = _seconds;
	        int totalMinutes = seconds / 60;
	        int totalHours = totalMinutes / 60;
	        
	        int hours = totalHours;
	        int minutes = totalMinutes % 60;
	        seconds = seconds % 60;
	        boolean showHours = hours > 0;
	        boolean showMinutes = minutes > 0 || showHours;
	        // Seconds are zero-padded only when a higher unit follows. 125 draws as "2:05" and
	        // 3725 as "1:02:05".
	        if(minutes == 0 && hours == 0)
	        {
	        	parseNumber(seconds);
	        }
	        else
	        {
	        	parseNumber(seconds, 2, 2);
	        }
	        
	        if (showMinutes)
	        {
	        	parseSymbol(SYMBOL_COLON);
	            if(hours == 0)
	            {
	            	parseNumber(minutes);
	            }
	            else
	            {
	            	parseNumber(minutes, 2, 2);
	            }
	        }

	        if (showHours)
	        {
	        	parseSymbol(SYMBOL_COLON);
	        	parseNumber(hours);
	        }
	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }

	    /**
	     * basic xp with labeled sign
	     * @param _xp
	     * @param _x
	     * @param _y
	     * @param _anchor
	     */
	    public void drawXP(final int _xp, final int _x, final int _y, final int _anchor)
	    {
	    	parseBegin();
	    	
	    	parseSymbol(SYMBOL_XP);
	    	
	        boolean isNegative = _xp < 0;
	        int number = parseNumber(_xp, 1, 3);
	        while (number > 0)
	        {
	        	parseSymbol(SYMBOL_COMMA);
	        	number = parseNumber(number, 1, 3);
	        }
	        
	        if (isNegative)
	        {
	            parseSymbol(SYMBOL_SUBTRACTION);
	        }
	        else
	        {
	            // Zero gets a plus sign as well. The XP label was parsed first, so it is drawn
	            // rightmost.
	            parseSymbol(SYMBOL_ADDITION);
	        }
	        
	        drawSymbols(mParseSymbols, _x, _y, _anchor);
	    }
	    
	    public int getHeight()
	    {
	    	return mFontHeight;
	    }
	    
	    public int getLastDrawnNumberWidth()
	    {
	    	// Width of the most recent draw, recomputed on every draw call.
	    	return mTotalWidth;
	    }

	}
