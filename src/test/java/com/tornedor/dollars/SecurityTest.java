/*
 * Tests Security.verifyPurchase on JSON that signedData builds around a nonce from generateNonce.
 * When a signature string is given, verifyPurchase throws IllegalArgumentException and the nonce
 * stays known. With an empty signature the call returns only the cancelled orders and uses the
 * nonce up, so a second call with it gives null.
 */
package com.tornedor.dollars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest
{
    /**
     * Builds the JSON verifyPurchase reads: a nonce and an orders array with one order per given
     * state, numbered by position, so signedData(7, 0, 1) gives orders "order0" (state 0) and
     * "order1" (state 1).
     */
    private static String signedData(long nonce, int... purchaseStates)
    {
        StringBuilder orders = new StringBuilder();
        for (int i = 0; i < purchaseStates.length; i++)
        {
            // The comma goes only before the second and later orders, which keeps the array valid
            // JSON.
            orders.append(i == 0 ? "" : ",").append("{\"purchaseState\":").append(purchaseStates[i])
                    .append(",\"productId\":\"com.digitalchocolate.adollars.fortune35\",\"packageName\":\"com.tornedor.dollars\"")
                    .append(",\"purchaseTime\":1000,\"orderId\":\"order").append(i).append("\",\"notificationId\":\"n").append(i).append("\"}");
        }
        return "{\"nonce\":" + nonce + ",\"orders\":[" + orders + "]}";
    }

    /** A signed purchase meets the placeholder public key, which does not decode: it is refused. */
    @Test
    public void signedPurchaseIsRefusedWhileTheKeyIsAPlaceholder()
    {
        long nonce = Security.generateNonce();
        try
        {
            Security.verifyPurchase(signedData(nonce, 0), "c2lnbmF0dXJl");
            fail("a purchase passed with the placeholder key");
        }
        catch (IllegalArgumentException expected)
        {
        }
        // The throw does not take the nonce back out of the known set.
        assertEquals(true, Security.isNonceKnown(nonce));
    }

    /** Without a signature a bought order is dropped, a cancelled one kept, and the nonce is used up. */
    @Test
    public void unsignedDataKeepsOnlyTheCancelledOrderAndOnlyOnce()
    {
        long nonce = Security.generateNonce();
        // Order 0 has state 0 and order 1 has state 1, so the single kept purchase must be order
        // 1.
        ArrayList<Security.VerifiedPurchase> purchases = Security.verifyPurchase(signedData(nonce, 0, 1), "");

        assertEquals(1, purchases.size());
        assertEquals(Consts.PurchaseState.CANCELED, purchases.get(0).purchaseState);
        assertEquals("order1", purchases.get(0).orderId);
        // The nonce was used up by the first call, so even a cancelled order under it is refused
        // as a whole.
        assertNull(Security.verifyPurchase(signedData(nonce, 1), ""));
    }
}
