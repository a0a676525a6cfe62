/*
 * Builds a help screen with three tab buttons down the left side, each paired with an icon sprite
 * and linked through a UiTabCollection to its own panel. Each panel is a collection holding a
 * padded scrolling container with a table of text boxes, plus a bullet sprite placed beside its
 * button. The constructor creates every component, then positions them, registers the tabs and
 * finally adds the components to this collection. The three panels are kept in static fields, so
 * each new InstructionsScreen replaces the panels held by the last one.
 */
package com.tornedor.dollars;

public class InstructionsScreen extends UiCollection 
{

    /**
     * Text ids for the tab's panel, loaded in this order, one text box per entry.
     */
    private static final int[] TIDS_HOW_TO_PLAY = {
    	211, 212, 213, 214
    };
    
    private static final int[] TIDS_CONTROLS = {
    	211, 212, 213, 214
    };
    
    private static final int[] TIDS_SHOP = {
        	211, 212, 213, 214
    };

    private UiTabCollection mTabCollection;
    
    private UiButton mButtonHowToPlay;

    private UiButton mButtonControls;
    
    private UiButton mButtonShop;
    
    private static UiComponent smInstructionsHowToPlay;
    
    private static UiComponent smInstructionsControls;
    
    private static UiComponent smInstructionsShop;
		
	/**
	 * The background, title bar and close button come from UiScript helpers.
	 */
	public InstructionsScreen()
	{
	    setBackground(UiScript.createCloudBackground());
		
		mTabCollection = new UiTabCollection();
		
		UiComponent titleBar           = UiScript.createTitleBar(193);
        mButtonHowToPlay = UiScript.createButtonPositive("How to Play");
		mButtonControls = UiScript.createButtonPositive("Controls");
		mButtonShop = UiScript.createButtonPositive("Shop");
		UiSprite 	howToPlayIcon      = new UiSprite(loadAnimation(65748));
		UiSprite	controlsIcon = new UiSprite(loadAnimation(65748));
		UiSprite    shopIcon = new UiSprite(loadAnimation(65748));
		UiButton    buttonClose        = UiScript.createCloseButton();
		UiNineSlice background         = new UiNineSlice(loadAnimation(65733));
		UiNineSlice border             = new UiNineSlice(loadAnimation(65736));
	    
        // The first argument is the tab's index and fixes where that panel's bullet is placed.
        smInstructionsHowToPlay = createInstructions(0, TIDS_HOW_TO_PLAY);
        smInstructionsControls = createInstructions(1, TIDS_CONTROLS);
        smInstructionsShop = createInstructions(2, TIDS_SHOP);
		background .setDimensions(143, 58, 321, 48);
		border     .setDimensions(143, 259, 321, 48);
		mButtonHowToPlay         .setWidth(119);
		mButtonControls .setWidth(119);
		mButtonShop .setWidth(119);
        
        // The buttons sit 50 px apart vertically, and each icon is 3 px left of and 6 px above its
        // button.
        mButtonHowToPlay         .setPos(17, 91);
		mButtonControls .setPos(17, 141);
		mButtonShop .setPos(17, 191);
		howToPlayIcon      .setPos(14, 85);
		controlsIcon .setPos(14, 135);
		shopIcon .setPos(14, 185);
        buttonClose        .setPos(5, 5);
        
        // Each addTab pairs a button with the panel it selects.
        mTabCollection.addTab(mButtonHowToPlay, smInstructionsHowToPlay);
		mTabCollection.addTab(mButtonControls, smInstructionsControls);
		mTabCollection.addTab(mButtonShop, smInstructionsShop);

		addComponent(titleBar          );
		addComponent(howToPlayIcon     );
		addComponent(controlsIcon);
		addComponent(shopIcon);
		addComponent(mTabCollection        );
		addComponent(buttonClose       );
		addComponent(background        );
		addComponent(border            );
	}
	
	/**
	 * Wraps the scrolling text in a collection together with a bullet sprite. The bullet's y is 83
	 * + 50 * iconIndex, giving 83, 133 and 183 for indexes 0 to 2. Each is 8 px above its button
	 * at 91, 141 or 191.
	 */
	private UiComponent createInstructions(int iconIndex, final int[] texts)
	{
        UiCollection instructions = new UiCollection();
        
        UiSprite    bullet             = new UiSprite(loadAnimation(65728));
        
        bullet .setPos(7, 83 + 50 * iconIndex);
        
        instructions.addComponent(createScrollingInstructions(texts));
        instructions.addComponent(bullet            );
        
        return instructions;
	}
	
	/**
	 * Lays the texts out as rows of a single-column table inside a scrolling container with 10 px
	 * padding on every side.
	 */
	private UiContainer createScrollingInstructions(final int[] texts)
	{
	    UiScrollingContainer  scrollingContainer = new UiScrollingContainer();
	    UiTable               table              = new UiTable();
	    
        scrollingContainer.setBackground(new UiNineSlice(loadAnimation(65762)));
        scrollingContainer.setPadding(10, 10, 10, 10);
	    scrollingContainer.setDimensions(135, 50, 337, 265);
        // Starts the table at the container's top-left corner moved inward by the padding.
        table.setPos(scrollingContainer.getX() + scrollingContainer.getPaddingLeft(),
                     scrollingContainer.getY() + scrollingContainer.getPaddingTop());

        // Row 0 stays empty and adds a 25 px gap above the first text.
        table.getCellAt(0, 0).setHeight(25);
        
        for (int i = 0; i < texts.length; i++)
        {
            UiTextBox ui = new UiTextBox(loadText(texts[i]));
            
            // Each text box is as wide as the container minus its left and right padding.
            ui.setWidth(scrollingContainer.getWidth() -
                        scrollingContainer.getPaddingLeft() -
                        scrollingContainer.getPaddingRight());

            // Texts take the odd rows and gaps take the even rows after them. With four texts,
            // they fill rows 1, 3, 5 and 7, and rows 2, 4 and 6 get 6 px gaps. Row 8 gets a 25 px
            // gap at the bottom.
            int row = 1 + 2 * i;
            
            table.setContentAt(ui, 0, row);
            table.getCellAt(0, row + 1);
            
            if (i < texts.length - 1)
                table.setRowHeight(row + 1, 6);
            else
                table.setRowHeight(row + 1, 25);
        }
        
        scrollingContainer.setContent(table, false, false);
        scrollingContainer.setScrollingLocks(true, false);
        
        return scrollingContainer;
	}
}
