package com.tornedor.dollars;

public interface ApplicationControl
{

    // The flow processors ids
    public static final int FLOW_PROCESSOR_ID_GAME = 1;

    /**
     * Sets the language.
     * This will trigger a text refresh in all views.
     * @param languageID The language ID
     */
    public void setLanguage( int languageID );

    /**
     * Starts a new flow, changing the active flow processor by another.
     * @param flowProcessorID The new flow processor ID. Note the order has to be the same as the array where they are stored
     */
    public void switchFlowProcessor( int flowProcessorID );
}
