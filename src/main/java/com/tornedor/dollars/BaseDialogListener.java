/*
 * Gives Facebook dialog listeners a shared base: both error callbacks print the stack trace,
 * cancelling does nothing, and subclasses supply the remaining callbacks.
 */
package com.tornedor.dollars;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public abstract class BaseDialogListener implements Facebook.DialogListener
{
    @Override
    public void onFacebookError( FacebookError e )
    {
        e.printStackTrace();
    }
    
    @Override
    public void onError( DialogError e )
    {
        e.printStackTrace();
    }
    
    @Override
    public void onCancel()
    {
    
    }
}
