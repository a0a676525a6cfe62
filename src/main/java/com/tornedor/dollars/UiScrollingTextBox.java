/*
 * Scrolls a UiTextBox vertically, with horizontal movement locked at construction. The text box
 * width follows the container's inner width whenever the width or the left or right padding
 * changes.
 */
package com.tornedor.dollars;

/**
 * Scrolling box with a text component as its contents.
 */
public class UiScrollingTextBox extends UiScrollingContainer {
	
	private UiTextBox mTextBox;
	
	
    public UiScrollingTextBox() {
        super();
        
        mTextBox = new UiTextBox();
        
        setContent(
            mTextBox );
        
        setSize(
       		100,
       		100 );
        
        // Limit scrolling
        setScrollingLocks(
        	true,
        	false );
    }
    
    /**
     * Inner width is the full width minus both paddings, e.g. 100 - 10 - 10 = 80. Skips the update
     * while mTextBox is still unassigned.
     */
    private void calculateTextWidth() {
    	if( mTextBox != null ){
    		mTextBox.setWidth( getWidth() - getPaddingLeft() - getPaddingRight() );
    	}
    }
    
    public String getText() {
        return mTextBox.getText();
    }
    
    
    public void setAlignment(
            int alignment ) {
        mTextBox.setAlignment( alignment );
    }
    
    
    public void setFont(
            ImageFont font ) {
    	mTextBox.setFont( font );
    }
    
    @Override
    public void setPaddingLeft(
            int padding ) {
    	super.setPaddingLeft( padding );
    	calculateTextWidth();
    }
    
    @Override
    public void setPaddingRight(
            int padding ) {
    	super.setPaddingRight( padding );
    	calculateTextWidth();
    }
    
    
    public void setText(
            String text ) {
        mTextBox.setText( text );
    }
    
    
    /**
     * Resolves the key through Toolkit.getText and shows the result.
     */
    public void setTextRid(
            int stringKeyId ) {
            
            setText(
                Toolkit.getText( stringKeyId ) );
    }
    
    
    @Override
    public void setWidth(
			int width ) {
    	super.setWidth( width );
    	calculateTextWidth();
    }
}
