/*
 * Runs a billing flow from a translucent activity and returns the outcome to the app that started
 * it. onCreate reads the product id, payment type, price and a price-options flag from the
 * launching intent, builds a signature, and starts a request chosen by that flag and by network
 * state. Each screen is a managed dialog with an id from 0 to 6: onCreateDialog builds its views
 * once, and onPrepareDialog fills them from productDetails or productDetailsList, so the matching
 * setter must run before dialogs 0, 2, 4 or 5 are shown. prepareReturnResult ends the activity,
 * either through cancelTransaction with RESULT_CANCELED or with RESULT_OK and a STATUS extra.
 */
package com.beltania.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.List;

/**  
 * This class handles the flow of the mobile billing application.
 * 
 * The resulting status codes are sent back to the calling In-App-Application
 * via this activity's result Intent.
 */
public class BackendBillingActivity extends Activity implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Raw list whose elements are cast to ProductDetails when dialog 0 is prepared; it must be set
     * through setProductDetailsList before then, because size() is called on it with no null
     * check.
     */
    private	List productDetailsList;
    /**
     * Single product shown by dialogs 2, 4 and 5; onCreate rebuilds it from saved state after
     * recreation, otherwise it comes from setProductDetails.
     */
    ProductDetails productDetails;
    
    /**
     * Taken from the launching intent and written back into every result intent that has a product
     * id.
     */
    private	String productId;
    /**
     * Holds the Price_Point extra, or zero when the extra is missing or not positive; it feeds
     * both the signature input and the request price string.
     */
    private BigDecimal priceAmount;
    private int paymentType;
    /**
     * Only the exact string "GET" selects the price-options path in onCreate; null or any other
     * value selects the billing-details path.
     */
    private String priceOptionsRequest;
    
    /**
     * Rebuilt each time dialog 0 is prepared, one label per product in list order.
     */
    private CharSequence[] priceLabels;
    /**
     * Parallel to units and to productDetailsList: index i holds the price of product i;
     * sendSilentPriceOptions returns both arrays.
     */
    double[] prices;
    int[] units;
    private RadioGroup priceGroup;
    /**
     * Holds the checked radio button's view id, not a list index: the third option has id 43,
     * because button ids start at 41.
     */
    int selectedPrice = 0;
    String currencyCode;
    /**
     * Read from the Display_Options extra on the price-options path only; it stays false
     * otherwise.
     */
    boolean showPrices = false;

    /**
     * Only the payment-confirmation dialog (id 3) is stored here; onCreateDialog declares a local
     * of the same name, so dialogs 6 and 1 do not reach this field.
     */
    ProgressDialog progressDialog;
    PaymentPollThread pollThread;
    /**
     * Becomes the maximum of the horizontal progress bar in dialog 3.
     */
    int maxWaitSeconds = 60;
    /**
     * Unregistered in onDestroy, then set to null so a second pass skips the unregister.
     */
    PaymentReceiver returnReceiver = new PaymentReceiver(this);
    
    /**
     * Given to PaymentPollThread when dialog 3 is created.
     */
    final Handler handler = new BillingHandler(this);
    
    /* Alert dialog listeners */
    private DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(this);
    
    /**
     * Ends the activity with RESULT_CANCELED and an intent carrying only the product id and a
     * payment type; prepareReturnResult routes cancelled status codes here and drops the intent it
     * was given.
     */
    private void cancelTransaction()
    {
    	Intent returnIntent = new Intent();
        returnIntent.putExtra("com.beltania.android.params.Product_Id", productId);
        // Reports payment type 0 whatever the paymentType field holds.
        returnIntent.putExtra("com.beltania.android.params.Payment_Type", 0);
        
        // Set the result of this operation - Client will now know it succeeded or failed.
    	setResult(Activity.RESULT_CANCELED, returnIntent);

    	// setResult has to run before finish, or the caller does not receive this intent.
    	finish();
    }
    
    //
    // Getters and Setters
    //
    public int getPaymentType()
    {
    	return this.paymentType;
    }
    
    public boolean isShowPrices()
    {
        return this.showPrices;
    }
    
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// checkedId is the button's view id (41 + index), so the value stored is offset by 41 from
		// the list position.
		selectedPrice = checkedId;
	}
    
    
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme is applied before super.onCreate so the window is translucent and the dialogs
        // appear over whatever lies behind the activity.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
    	
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        
        try
        {
        	productId = intent.getStringExtra("com.beltania.android.params.Product_Id");
        	
        	// After recreation, productDetails is rebuilt from a nested bundle stored under the
        	// Product_Id key; on a first launch the bundle is absent and the field stays unset.
        	if (savedInstanceState != null)
        	{
            	Bundle bundle = savedInstanceState.getBundle("com.beltania.android.params.Product_Id");
            	productDetails = new ProductDetails(bundle);
        	}
        	           
            // A missing extra gives payment type 0.
            paymentType = intent.getIntExtra("com.beltania.android.params.Payment_Type", 0);
        	priceOptionsRequest = intent.getStringExtra("com.beltania.android.params.Get_Price_Options");
        	
        	// Read as a double; a missing extra gives 0.
        	double priceAmountRaw = intent.getDoubleExtra("com.beltania.android.params.Price_Point", 0);

        	// BigDecimal.valueOf uses the double's decimal string, so 1.5 becomes exactly 1.5
        	// rather than a long binary expansion.
        	if (priceAmountRaw > 0)
        	{
        		priceAmount = BigDecimal.valueOf(priceAmountRaw);
        		priceAmount.setScale(2);
        	}
        	else
        	{
        		// Zero or negative prices become 0, which String.valueOf later sends as "0".
        		priceAmount = new BigDecimal(0);
        		priceAmount.setScale(2);
        	}
        	    
        	// The connectivity result is only logged; neither branch below stops when the device
        	// is offline.
        	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        	NetworkInfo ni = cm.getActiveNetworkInfo();
        	
        	if ((cm == null) || (ni == null) || 
        	    (ni.getState() == NetworkInfo.State.DISCONNECTED))
        	{
        		Log.i("LOGGER", "Data Connectivity DISCONNECTED");
        	}
        	    	
        	// Price-options path: the request asks for the list of price choices, and the "please
        	// wait" dialog 6 covers the wait.
        	if ((priceOptionsRequest != null)	&&
        		(priceOptionsRequest.equals("GET")))
        	{
        		showPrices = getIntent().getBooleanExtra("com.beltania.android.params.Display_Options", false);
				
        		// Signature input on this path is the product id twice, so "abc" gives "abcabc".
        		String sig = productId + productId;
	        	// Every request on both paths gets only characters 23 through 30 of this
	        	// signature, eight characters in all, so the returned string must be at least 31
	        	// characters long; a shorter one makes substring throw, and the outer catch only
	        	// logs it.
	        	String signatureKey = BillingUtils.createSignature(productId, priceAmount.doubleValue(), sig);
	        	// The first two entries of getScreenSize become the last two request arguments.
	        	int[] values = BillingUtils.getScreenSize(this);
	        	
	            // With no active network an asynchronous OfflineBillingTask is run; otherwise
	            // Wi-Fi is checked before mobile data, and when neither is available no request is
	            // started, although dialog 6 is still shown.
	            if (ni == null)
	            {
		        	OfflineBillingTask task = new OfflineBillingTask(this);
		        	task.request(productId, String.valueOf(priceAmount), signatureKey.substring(23, 31), values[0], values[1]);
					task.execute((Long) new Long(1));
	            }
	            else
	            {
		        	ConnectivityManager conmanager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		        	NetworkInfo networkInfo = conmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		            NetworkInfo mobileInfo = conmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		            		           
		            // Both branches build the same request, so the Wi-Fi check only decides which
		            // availability test lets the request go out.
		            if (networkInfo.isAvailable())
		            {
						// Ok, we have WIFI so do the normal way
		            	BillingRequest request = new BillingRequest(this);
		        		request.request(productId, String.valueOf(priceAmount), signatureKey.substring(23, 31), values[0], values[1]);
		            }
		            else if (mobileInfo.isAvailable())
		            {
		            	// Ok, we have Data connection so do the normal way
		            	BillingRequest request = new BillingRequest(this);
		        		request.request(productId, String.valueOf(priceAmount), signatureKey.substring(23, 31), values[0], values[1]);
		            }
	            }
            	  
	        	// displaying dialog - msgNum = 6 = Pls wait msg
	            showDialog(6);
        	}
	        else
	        {
	        	// Billing-details path: wait dialog 1 is shown before the request starts, the
	        	// reverse of the order on the price-options path.
	        	showDialog(1);
	        	
	        	// Signature input is the id twice, the price as a double, then three times the
	        	// price: id "p" and price 1.5 give "pp1.54.5", and a zero price gives "pp0.00".
	        	String sig = productId + productId + priceAmount.doubleValue() + priceAmount.multiply(new BigDecimal(3));
	        	String signatureKey = BillingUtils.createSignature(productId, priceAmount.doubleValue(), sig);
	        	int[] values = BillingUtils.getScreenSize(this);
	        	
	            // Same network branching as above, but the offline case runs BillingRequestTask
	            // and the online cases send a BillingDetailsRequest.
	            if (ni == null)
	            {
		            BillingRequestTask task = new BillingRequestTask(this);
					task.request(productId, String.valueOf(priceAmount), signatureKey.substring(23, 31), values[0], values[1]);
					task.execute((Long) new Long(1));
	            }
	            else
	            {
		        	ConnectivityManager conmanager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		        	NetworkInfo networkInfo = conmanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		            NetworkInfo mobileInfo = conmanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		            		           
		            if (networkInfo.isAvailable())
		            {
						// Ok, we have WIFI so do the normal way
		            	BillingDetailsRequest request = new BillingDetailsRequest(this);
		        		request.request(productId, String.valueOf(priceAmount), signatureKey.substring(23, 31), values[0], values[1]);
		            }
		            else if (mobileInfo.isAvailable())
		            {
		            	// Ok, we have Data connection so do the normal way
		            	BillingDetailsRequest request = new BillingDetailsRequest(this);
		        		request.request(productId, String.valueOf(priceAmount), signatureKey.substring(23, 31), values[0], values[1]);
		            }
	            }
	        }
        }
        catch (Exception e)
        {
        	// Any failure in onCreate is logged only; the activity stays open with whatever dialog
        	// was already shown.
        	Log.e("In-App-Billing", e.getMessage());
        }
    }
    
    // Produces the required dialog depending on which type (Initiated by means of ID)
    @Override
    public Dialog onCreateDialog(int id)
    {
    	// This local progressDialog hides the field of the same name for dialogs 6 and 1.
    	AlertDialog dialog;
    	ProgressDialog progressDialog;
   
    	// Dialog 6 is cancelable, so the user can leave the price-options wait with the back
    	// button or by tapping outside.
    	if (id == 6) 
    	{
    		// Pls-Wait Dialog
    		progressDialog = new ProgressDialog(this);
    		progressDialog.setIndeterminate(true);
    		progressDialog.setMessage("Getting Price Options. Please wait...");
    		progressDialog.setCancelable(true);

    		progressDialog.setOnCancelListener(new ProgressCancelListener(this));
    		
    		return progressDialog;
    	}
		else if (id == 0)
		{
			new AlertDialog.Builder(this).setInverseBackgroundForced(true);
			// Price-options dialog: CONTINUE and CANCEL each have their own listener, and a cancel
			// by back key goes to OptionsCancelListener instead.
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setPositiveButton("CONTINUE", 
					new OptionsContinueListener(this));
			builder.setNegativeButton("CANCEL", new OptionsCancelButtonListener(this));
	    
    		// Views are stacked by BELOW rules that point at ids 1, 2, 4 and 7, so those ids must
    		// stay distinct within this layout.
    		LogoView image = new LogoView(this);
    		
    		RelativeLayout.LayoutParams par1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    		par1.setMargins(0, 0, 0, 0);
    		image.setLayoutParams(par1);
    		// Id 1 is the anchor for the BELOW rule of the heading under it.
    		image.setId(1);
    		image.setImageDrawable(BillingUtils.getDrawable(this, "digi_logo"));
    		
    		TextView line1 = new TextView(this);
    		line1.setGravity(Gravity.CENTER_HORIZONTAL);
    		line1.setText("SELECT HOW MUCH TO PAY");
    		line1.setTextColor(Color.BLACK);
    		line1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    		line1.setBackgroundColor(Color.parseColor("#CD661D"));
    		line1.setId(2);
    		
    		RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

    		par2.setMargins(0, 7, 0, 0);
    		par2.addRule(RelativeLayout.BELOW, image.getId());
    		line1.setLayoutParams(par2);
    			
    		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par3.addRule(RelativeLayout.BELOW, line1.getId());
    		
    		// Left empty here; onPrepareDialog adds one radio button per product each time the
    		// dialog is shown.
    		priceGroup = new RadioGroup(this);
    		priceGroup.setOrientation(RadioGroup.VERTICAL);
    		priceGroup.setBackgroundColor(Color.parseColor("#CD661D"));
    		// onPrepareDialog finds this group by id 4, so the id must not change.
    		priceGroup.setId(4);
    		priceGroup.setLayoutParams(par3);
    			
    		TextView line4 = new TextView(this);
    		line4.setGravity(Gravity.CENTER_HORIZONTAL);
    		line4.setBackgroundColor(Color.parseColor("#2F4F2F"));
    		line4.setText("ExampleCo, PO Box 000, \n Sampletown, ZZ0 0ZZ \n 0000 000 0000 \n");
    		line4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    		line4.setId(7);
    		    		
    		RelativeLayout.LayoutParams par6 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par6.setMargins(0, 7, 0, 7);
    		par6.addRule(RelativeLayout.BELOW, priceGroup.getId());
    		line4.setLayoutParams(par6);
    		
    		// RelativeLayout places children by their rules, not by the order of addView.
    		RelativeLayout layout = new RelativeLayout(this);
    	    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
    	    		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		
    	    layout.setLayoutParams(lp);
    		layout.setBackgroundColor(Color.WHITE);
    		layout.addView(image);
    		layout.addView(line1);
    		layout.addView(priceGroup);
    		layout.addView(line4);
    		
    		// Wrapping in a ScrollView lets long option lists fit on small screens; fillViewport
    		// stretches short content to the full height.
    		ScrollView scrollView = new ScrollView(this);
    		scrollView.setFillViewport(true);

    		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
    	    		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    		scrollView.setLayoutParams(lp2);
    		scrollView.addView(layout);
    		
			builder.setView(scrollView);
			
			dialog = builder.create();		
			dialog.setOnCancelListener(new OptionsCancelListener(this));
			return dialog;
		}
	    else if (id == 1) 
	    {
	    	// Displaying dialog - Pls Wait Dialog
	    	progressDialog = new ProgressDialog(this);
			// Wait dialog for the billing-details request started in onCreate; cancelling it goes
			// to ProgressCancelListener2.
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("Getting Billing Details. Please wait...");
			progressDialog.setCancelable(true);

			progressDialog.setOnCancelListener(new ProgressCancelListener2(this));
			
			return progressDialog;
	    }
	    else if (id == 2) 
	    {
			// Tints the parent of the window title view when one exists; under a no-title theme
			// the lookup can find nothing, and the null check then skips tinting.
			int darkOrangeColor = Color.rgb(136, 51, 51);
			
			View titleView = this.getWindow().findViewById(android.R.id.title);

			if (titleView != null)
			{
				ViewParent viewParent = titleView.getParent();

				if ((viewParent != null) && 
					(viewParent instanceof View))
				{
					View theParent = (View)viewParent;
					theParent.setBackgroundColor(darkOrangeColor);
				}
			}
		
			// Pay dialog: PAY NOW and CANCEL each have a listener, and cancelling by back key goes
			// to PayDialogCancelListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);		
			builder.setPositiveButton("PAY NOW", 
					new PayNowListener(this));
			builder.setNegativeButton("CANCEL", 
					new PayCancelButtonListener(this));

    		
    		LogoView image = new LogoView(this);
		
    		RelativeLayout.LayoutParams par1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

    		image.setLayoutParams(par1);
    		image.setId(1);
    		image.setImageDrawable(BillingUtils.getDrawable(this, "digi_logo"));
    			
    		TextView line1 = new TextView(this);
    		line1.setGravity(Gravity.CENTER_HORIZONTAL);
    		// onPrepareDialog looks this view up by id 2 and replaces the text with the price
    		// message.
    		line1.setText("priceDisplay");			 		
    		line1.setTextColor(Color.BLACK);
    		line1.setBackgroundColor(Color.parseColor("#CD661D"));
    		line1.setId(2);
    		    		
    		RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par2.setMargins(0, 7, 0, 0);
    		par2.addRule(RelativeLayout.BELOW, image.getId());
    		line1.setLayoutParams(par2);
    		   		
    		TextView line2 = new TextView(this);
    		line2.setGravity(Gravity.CENTER_HORIZONTAL);
    		// The movement method makes the link tappable; without it the anchor is drawn but does
    		// nothing.
    		line2.setMovementMethod(LinkMovementMethod.getInstance());
    		line2.setText(Html.fromHtml("<a href='http://www.shop.example/terms-conditions/'>Terms and Conditions</a>"));
    		line2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    		line2.setBackgroundColor(Color.parseColor("#2F4F2F"));
    		line2.setId(3);

    		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par3.setMargins(0, 7, 0, 0);
    		par3.addRule(RelativeLayout.BELOW, line1.getId());
    		line2.setLayoutParams(par3);
    		
    		TextView line4 = new TextView(this);
    		line4.setGravity(Gravity.CENTER_HORIZONTAL);
    		line4.setBackgroundColor(Color.parseColor("#2F4F2F"));
    		line4.setText("ExampleCo, PO Box 000, \n Sampletown, ZZ0 0ZZ \n 0000 000 0000 \n");
    		line4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    		line4.setId(7);
    		    		
    		RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par5.setMargins(0, 7, 0, 7);
    		par5.addRule(RelativeLayout.BELOW, line2.getId());
    		line4.setLayoutParams(par5);
    		
    		RelativeLayout layout = new RelativeLayout(this);
    	    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
    	    		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		
    	    layout.setLayoutParams(lp);
    		layout.setBackgroundColor(Color.WHITE);
    		layout.addView(image);
    		layout.addView(line1);
    		layout.addView(line2);
    		layout.addView(line4);
    		
    		ScrollView scrollView = new ScrollView(this);
    		scrollView.setFillViewport(true);

    		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
    	    		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    		scrollView.setLayoutParams(lp2);
    		scrollView.addView(layout);
    			
			builder.setView(scrollView);
			dialog = builder.create();
			dialog.setOnCancelListener(new PayDialogCancelListener(this));
			return dialog;    
		}
		else if (id == 3) 
		{
    		// Pls wait - awaiting payment confirmation (comes with progress bar)
    		this.progressDialog = new ProgressDialog(this);
			// Horizontal bar from 0 to maxWaitSeconds; it is kept in the field, unlike dialogs 6
			// and 1, so it stays reachable after this method returns.
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			this.progressDialog.setMax(maxWaitSeconds);
			this.progressDialog.setMessage("Billing message sent. Awaiting Payment confirmation. 1 Minute Maximum. Please wait...");
			this.progressDialog.setOnCancelListener(new WaitCancelListener(this));
			// The poll thread starts when this dialog is first created; a managed dialog is
			// created only once until removed, so showing id 3 again reuses it and starts no new
			// thread.
			pollThread = new PaymentPollThread(this, handler);
			pollThread.start();

    		return this.progressDialog;
		}
	    else if (id == 4) 
	    {
			// Thank you dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);		
			// Thank-you dialog has only CONTINUE; a cancel by back key goes to
			// ThankYouCancelListener.
			builder.setPositiveButton("CONTINUE", 
					new ThankYouContinueListener(this));
			
    		LogoView image = new LogoView(this);
		
    		RelativeLayout.LayoutParams par1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

    		image.setLayoutParams(par1);
    		image.setId(1);
    		image.setImageDrawable(BillingUtils.getDrawable(this, "digi_logo"));

    		TextView line1 = new TextView(this);
    		line1.setGravity(Gravity.CENTER_HORIZONTAL);
    		line1.setText("Thank-You");			 		
    		line1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    		line1.setTextColor(Color.BLACK);
    		line1.setBackgroundColor(Color.parseColor("#CD661D"));
    		line1.setId(2);
    		
    		RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par2.setMargins(0, 7, 0, 0);
    		par2.addRule(RelativeLayout.BELOW, image.getId());
    		line1.setLayoutParams(par2);
    			
    		TextView line2 = new TextView(this);
    		line2.setGravity(Gravity.CENTER_HORIZONTAL);
    		// Replaced with the payment amount in onPrepareDialog, which finds this view by id 3.
    		line2.setText("resultView");			 		 		
    		line2.setTextColor(Color.BLACK);
    		line2.setBackgroundColor(Color.parseColor("#CD661D"));
    		line2.setId(3);
    		
    		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			    		
    		par3.addRule(RelativeLayout.BELOW, line1.getId());
    		line2.setLayoutParams(par3);
    		
		
    		TextView line4 = new TextView(this);
    		line4.setGravity(Gravity.CENTER_HORIZONTAL);
    		line4.setBackgroundColor(Color.parseColor("#2F4F2F"));
    		line4.setText("ExampleCo, PO Box 000, \n Sampletown, ZZ0 0ZZ \n 0000 000 0000 \n");
    		line4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    		line4.setId(7);
    		    		
    		RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par5.setMargins(0, 7, 0, 7);
    		par5.addRule(RelativeLayout.BELOW, line2.getId());
    		line4.setLayoutParams(par5);
    		
    		RelativeLayout layout = new RelativeLayout(this);
    	    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
    	    		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		
    	    layout.setLayoutParams(lp);
    		layout.setBackgroundColor(Color.WHITE);
    		layout.addView(image);
    		layout.addView(line1);
    		layout.addView(line2);
    		layout.addView(line4);
    		
    		ScrollView scrollView = new ScrollView(this);
    		scrollView.setFillViewport(true);

    		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
    	    		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    		scrollView.setLayoutParams(lp3);
    		scrollView.addView(layout);
    			
			builder.setView(scrollView);
			
			dialog = builder.create();
			dialog.setOnCancelListener(new ThankYouCancelListener(this));
			return dialog;
		}
	    else if (id == 5)
	    {
			// Error Dialog
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);		
			// Error dialog has only BACK; a cancel by back key goes to ErrorCancelListener.
			builder.setPositiveButton("BACK", 
					new ErrorBackListener(this));
			
    		LogoView image = new LogoView(this);
		
    		RelativeLayout.LayoutParams par1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

    		image.setLayoutParams(par1);
    		image.setId(1);
    		image.setImageDrawable(BillingUtils.getDrawable(this, "digi_logo"));
    		
    		TextView line1 = new TextView(this);
    		line1.setGravity(Gravity.CENTER_HORIZONTAL);
    		line1.setText("Oops!");			 		
    		line1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    		line1.setTextColor(Color.BLACK);
    		line1.setBackgroundColor(Color.parseColor("#CD661D"));
    		line1.setId(2);
    		
    		RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par2.setMargins(0, 7, 0, 0);
    		par2.addRule(RelativeLayout.BELOW, image.getId());
    		line1.setLayoutParams(par2);
    			
    		TextView line2 = new TextView(this);
    		line2.setGravity(Gravity.CENTER_HORIZONTAL);
    		// Replaced in onPrepareDialog with productDetails' error message, or with a default
    		// text when that message is null or empty.
    		line2.setText("resultView");			 		 		
    		line2.setTextColor(Color.BLACK);
    		line2.setBackgroundColor(Color.parseColor("#CD661D"));
    		line2.setId(3);
    		
    		RelativeLayout.LayoutParams par3 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			    		
    		par3.addRule(RelativeLayout.BELOW, line1.getId());
    		line2.setLayoutParams(par3);
    			
    		TextView line3 = new TextView(this);
    		line3.setGravity(Gravity.CENTER_HORIZONTAL);
    		line3.setMovementMethod(LinkMovementMethod.getInstance());
    		line3.setText(Html.fromHtml("<a href='http://www.shop.example/terms-conditions/'>Terms and Conditions</a>"));
    		line3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    		line3.setBackgroundColor(Color.parseColor("#2F4F2F"));
    		// Id 4 here is a TextView; it does not clash with the radio group id 4 of dialog 0,
    		// because each dialog has its own view tree.
    		line3.setId(4);
    		
    		RelativeLayout.LayoutParams par4 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par4.setMargins(0, 7, 0, 0);
    		par4.addRule(RelativeLayout.BELOW, line2.getId());
    		line3.setLayoutParams(par4);
    		
    		TextView line4 = new TextView(this);
    		line4.setGravity(Gravity.CENTER_HORIZONTAL);
    		line4.setBackgroundColor(Color.parseColor("#2F4F2F"));
    		line4.setText("ExampleCo, PO Box 000, \n Sampletown, ZZ0 0ZZ \n 0000 000 0000 \n");
    		line4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    		line4.setId(7);
    		    		
    		RelativeLayout.LayoutParams par5 = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
    		par5.setMargins(0, 7, 0, 7);
    		par5.addRule(RelativeLayout.BELOW, line3.getId());
    		line4.setLayoutParams(par5);
    		
    		RelativeLayout layout = new RelativeLayout(this);
    	    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
    	    		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		
    	    layout.setLayoutParams(lp);
    		layout.setBackgroundColor(Color.WHITE);
    		layout.addView(image);
    		layout.addView(line1);
    		layout.addView(line2);
    		layout.addView(line3);
    		layout.addView(line4);
    		
    		ScrollView scrollView = new ScrollView(this);
    		scrollView.setFillViewport(true);

    		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
    	    		RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    		scrollView.setLayoutParams(lp2);
    		scrollView.addView(layout);
    			
			builder.setView(scrollView);
			
			dialog = builder.create();	
			dialog.setOnCancelListener(new ErrorCancelListener(this));
			return dialog;
		}
	    
	    // Ids outside 0 to 6 go to the default handler.
	    return super.onCreateDialog(id);
    }
    
    /* If the upper-class calls this activities onDestroy method, simply 
     * make sure its unregistered properly. 
     * */
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();

    	if (returnReceiver != null)
    	{
    		try
    		{
    			// unregisterReceiver throws IllegalArgumentException when the receiver was never
    			// registered; that case is swallowed.
    			this.unregisterReceiver(returnReceiver);
    		} 
    		catch (IllegalArgumentException e){}

    		returnReceiver = null;
    	}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	/* If user clicks the back key - just push behind app. */
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        // Back moves the whole task to the background instead of finishing, so no result is
	        // set and the flow stays where it was.
	        moveTaskToBack(true);
	        return true;
	    }
	    
	    return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
    	// The cast holds for every id built above, because ProgressDialog is a subclass of
    	// AlertDialog.
    	AlertDialog alertDialog = (AlertDialog)dialog;
    	if (id == 0)
    	{
			// Price Option List Dialog
			RadioGroup priceGroup = (RadioGroup)dialog.findViewById(4);
			// Each selection change goes to onCheckedChanged, which stores the checked id in
			// selectedPrice.
			priceGroup.setOnCheckedChangeListener(this);
			// An empty list gives no buttons and zero-length arrays.
			int count = productDetailsList.size();
			priceLabels = new CharSequence[count];
			prices = new double[count];
			units = new int[count];

			for (int i = 0; i < count; i++)
			{
				// Label is quantity, description, then the pound sign and the price, for example
				// "100 Gold £1.99".
				String sPriceOption = ((ProductDetails) productDetailsList.get(i)).getQuantity() + " " +
									  ((ProductDetails) productDetailsList.get(i)).getDescription() + " " + 
									  (char)0x00A3 + ((ProductDetails) productDetailsList.get(i)).getPrice();
				
				priceLabels[i] = sPriceOption;
				prices[i] = ((ProductDetails) productDetailsList.get(i)).getPrice().doubleValue();
				units[i] = Integer.valueOf(((ProductDetails) productDetailsList.get(i)).getQuantity());
				// Overwritten on each pass, so the last product's currency code is the one kept.
				currencyCode = ((ProductDetails) productDetailsList.get(i)).getCurrencyCode();
				
				RadioButton radioButton = new RadioButton(this);
				radioButton.setText(sPriceOption);
				radioButton.setTextColor(Color.BLACK);
				// Button ids run 41, 42, 43 and so on for indices 0, 1, 2, and check(41) selects
				// the first option.
				radioButton.setId(41 + i);
				priceGroup.addView(radioButton, i, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
				
				if (i == 0)
				{
					priceGroup.check(41);
				}
			}
    	}
    	else if (id == 2)
    	{
			// Pricing dialog
	    	String message = "Click PAY NOW for " + productDetails.getQuantity() + " Millionaire Gold. Cost " + (char)0x00A3 + productDetails.getPrice() + " plus your standard network message charge";

			// Id 2 is the heading TextView that onCreateDialog built for the pay dialog.
			TextView view = (TextView)dialog.findViewById(2);
			view.setText(message);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
		}
	    else if (id == 4)
	    {
			// Thank-you dialog
		    String displayMessage;
			TextView view = (TextView)dialog.findViewById(3);
			// Uses the single productDetails, not any option picked in dialog 0.
			displayMessage = "We have received your payment of " + (char)0x00A3 + productDetails.getPrice();
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
			view.setText(displayMessage);
			
		}
	    else if (id == 5)
	    {
			// Error dialog
			TextView view = (TextView)dialog.findViewById(3);
			
			// An empty or missing server message falls back to the credit warning below.
			if ((productDetails.getErrorMessage() != null) &&
			    (productDetails.getErrorMessage().length() > 0))
			{
				view.setText(productDetails.getErrorMessage());
			}
			else
			{
				view.setText("There has been a problem with the transaction. You may not have enough credit.\n");
			}
		}
    	
		super.onPrepareDialog(id, alertDialog);
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    }
    
	// called when the transaction terminates either by error or ok - the transaction can be either. Must inform In-App-Billing Application Regarding
    // Status Code and all other required info - all of which is held inside the intent, which is also sent
    public final void prepareReturnResult(int statusCode, Intent returnIntent)
    {
    	// status->cancelled
    	if (statusCode == Activity.RESULT_CANCELED)
    	{
    		// Activity.RESULT_CANCELED is 0, so status 0 always takes this path and returnIntent
    		// is not used.
    		cancelTransaction();
    	}
    	else
    	{
    		// Any other status, such as 3 for failure or 4 from sendSilentPriceOptions, goes to
    		// the caller in the STATUS extra under RESULT_OK.
    		returnIntent.putExtra("com.beltania.android.params.STATUS", statusCode);
        
    		if (productId != null)
       		{
       			returnIntent.putExtra("com.beltania.android.params.Product_Id", productId);
       			// Replaces any Payment_Type already in the intent with 0, including the value
       			// sendSilentPriceOptions put there, whenever productId is set.
       			returnIntent.putExtra("com.beltania.android.params.Payment_Type", 0);   
			}
        
    		// Status 3 also shows a short toast before the activity closes.
    		if (statusCode == 3)
    		{
    			// result=failed
    			Toast.makeText(this, "Transaction Failed.", Toast.LENGTH_SHORT).show();
    		}
    		
        	setResult(Activity.RESULT_OK, returnIntent);

    		finish();
    	}
    }
    
    public void sendSilentPriceOptions()
    {
    	// removeDialog drops the managed dialog, so a later showDialog(6) builds a fresh one.
    	removeDialog(6);
    	
    	Intent data = new Intent();
    	// The selected price is always reported as index 0 on this path.
    	data.putExtra("com.beltania.android.params.Selected_Price", 0);
		data.putExtra("com.beltania.android.params.Price_Options", prices);
		data.putExtra("com.beltania.android.params.Price_Units", units);
		data.putExtra("com.beltania.android.params.Currency_Code", currencyCode);
		data.putExtra("com.beltania.android.params.Payment_Type", paymentType);
		
		// Status 4 ends the activity with RESULT_OK and these extras.
		this.prepareReturnResult(4, data);
    }
    
    /* Setters and Getter */
    
    public void setCurrencyCode(String currencyCode)
    {
    	this.currencyCode = currencyCode;
    }
    
    public void setPaymentType(int paymentType)
    {
    	this.paymentType = paymentType;
    }
    
    public void setPricesprices(double[] prices)
    {
    	this.prices = prices;
    }
    
    /**
     * Dialogs 2, 4 and 5 dereference this value without a null check, so it has to be set before
     * any of them is shown.
     */
    public final void setProductDetails(ProductDetails productDetails)
    {
    	this.productDetails = productDetails;
    }
    
    /**
     * Must be set before dialog 0 is shown; its order decides the label, price and unit at each
     * index.
     */
    public final void setProductDetailsList(List productDetailsList)
    {
        this.productDetailsList = productDetailsList;
    }
    
    public void setUnits(int[] units)
    {
    	this.units = units;
    }
}
