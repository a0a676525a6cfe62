/*
 * Draws an int value, or a template array, through a NumberFont at the component's position,
 * choosing the font's draw method by mType. The setters for alignment, font, type and value each
 * compare against the stored field and request a redraw only when the value differs, so repeating
 * a call with the same value costs no repaint. The font starts as the UI default, and the type
 * starts as TYPE_NORMAL.
 */
package com.tornedor.dollars;

public class UiNumberField extends UiComponent {

	public static final int TYPE_ITUNES_MONEY = 2;
	public static final int TYPE_MONEY = 1;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_SIGN = 5;
	public static final int TYPE_SIGN_PERCENT = 6;
	public static final int TYPE_TEMPLATE = 4;
	public static final int TYPE_TIME = 3;
	
	private int mAlignment;
	private NumberFont mFont;
	private int mType;
	private int mValue;
	private int[] mSymbolsAndNumbers;
	
	
    public UiNumberField() {
		
		mType = TYPE_NORMAL;
		mFont = UiDefaults.getNumberFont();
	}


    public UiNumberField(int value, int type) {
		
		this();
		setValue( value );
		setType(type);
	}

	
	/**
	 * The array is kept as the same object rather than copied, so later changes to it show up when
	 * drawn.
	 */
	public UiNumberField(int[] symbolsAndNumbers) {
		
		this();
		mSymbolsAndNumbers = symbolsAndNumbers;
		setType(TYPE_TEMPLATE);
	}

	
	@Override
	protected void draw( IRenderingPlatform renderer ) {
		
		// With no font set, nothing is drawn.
		if( mFont != null ){

			int value = mValue;
			
			switch( mType ){
			
				case TYPE_MONEY:
					mFont.drawMoney( value, getX(), getY(), mAlignment );
					break;
				case TYPE_ITUNES_MONEY:
					mFont.drawMoneyITunesFormat( value, getX(), getY(), mAlignment );
					break;
				case TYPE_TIME:
					mFont.drawTime( value, getX(), getY(), mAlignment );
					break;
				case TYPE_TEMPLATE:
					mFont.drawTemplate( mSymbolsAndNumbers, getX(), getY(), mAlignment );
					break;
				
				case TYPE_SIGN:
					mFont.drawSign( value, getX(), getY(), mAlignment );
					break;
				case TYPE_SIGN_PERCENT:
					mFont.drawSignPercent( value, getX(), getY(), mAlignment );
					break;
				
				// Any type value outside the named constants falls through to plain number
				// drawing.
				case TYPE_NORMAL:
				default:
					mFont.drawNumber( value, getX(), getY(), mAlignment );
					break;
			}
		}
	}

	
	@Override
	public void gestureOccurred(
			GestureEvent gestureEvent ) {
		// Do nothing
	}

	
	public int getAlignment() {
		return mAlignment;
	}

	
	public NumberFont getFont() {
		return mFont;
	}

	
	public int getType() {
		return mType;
	}
	
	
	public int getValue() {
		return mValue;
	}
	
	
	public void setAlignment(
			int alignment) {
		if( mAlignment != alignment ){
			mAlignment = alignment;
			redraw();
		}
	}
	
	
	public void setFont(
			NumberFont font ) {
		
		if( mFont != font ){
			mFont = font;
			redraw();
		}
	}
	
	
	/**
	 * Stores the array as given; it is only read while the type is TYPE_TEMPLATE.
	 */
	public void setTemplate(
			int[] symbols ) {
		
		mSymbolsAndNumbers = symbols;
	}
	
	
	public void setType(
			int type ) {
		
		if( mType != type ){
			mType = type;
			
			redraw();
		}
	}
	
	
	public void setValue(
			int value ) {
		
		if( mValue != value ){
			mValue = value;
			
			redraw();
		}
	}
}
