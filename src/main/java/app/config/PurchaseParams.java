package app.config;

import android.content.Intent;

/**
 * Wrapper object for parameters extracted from the Intent that started a purchase session
 * 
 */
public final class PurchaseParams extends TransactionParams {

	public PurchaseParams(Intent bokuIntent) {
		super(bokuIntent);
		
		// Purchase-only extras are read after the base constructor, so the setters' rules, such as
		// the 100-character param limit, apply to them.
		setPriceIncSalesTax(bokuIntent.getStringExtra("com.garsafen.mobile.android.price-inc-salestax"));
		setProductDescription(bokuIntent.getStringExtra("com.garsafen.mobile.android.product-description"));
		setDynamicDeviation(bokuIntent.getStringExtra("com.garsafen.mobile.android.dynamic-deviation"));
		setDynamicDeviationPolicy(bokuIntent.getStringExtra("com.garsafen.mobile.android.dynamic-deviation-policy"));
		setDynamicMatch(bokuIntent.getStringExtra("com.garsafen.mobile.android.dynamic-match"));
		setDynamicPriceMode(bokuIntent.getStringExtra("com.garsafen.mobile.android.dynamic-price-mode"));
		setTarget(bokuIntent.getStringExtra("com.garsafen.mobile.android.target"));
		setParam(bokuIntent.getStringExtra("com.garsafen.mobile.android.param"));
		setSubMerchantName(bokuIntent.getStringExtra("com.garsafen.mobile.android.sub-merchant-name"));
		
		// Product description is limited to 20 characters
		if(getProductDescription() != null && getProductDescription().length() > 20){
			// A 25-character description keeps its first 20; 20 or fewer are kept as is.
			setProductDescription(getProductDescription().substring(0, 20));
		}
		
	}
}
