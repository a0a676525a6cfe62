/*
 * Runs the game's main application object: it steps through a seven-stage loading sequence one
 * stage per logicUpdate tick, then passes drawing, key, pointer and touch events to the current
 * FlowProcessor. It also routes the payment paths: nested Handler subclasses build payment screens
 * and launch PayPal, Fortumo, Google in-app billing or BackendBillingActivity, and
 * onActivityResult sorts the returning results by request code and credits products through
 * FortuneShopPaymentListener. Pending Fortumo message ids live in mLinkedList and the
 * saved_message_ids preferences, and are polled through logicUpdate, CheckPendingStatus and
 * updateMessageIds until none remain. Further handlers show or remove ad views, a banner, an
 * updates dialog and a Heyzap button by message, so those view changes run on the thread whose
 * Looper they were created on.
 */
package com.tornedor.dollars;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelVideoActivity;
import com.admarvel.android.ads.AdMarvelView;
import com.admarvel.android.ads.SDKAdNetwork;
import com.garsafen.mobile.api.IntentProvider;
import com.flurry.android.FlurryAgent;
import com.fortumo.android.Fortumo;
import com.fortumo.android.PaymentResponse;
import com.beltania.android.BackendBillingActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.apps.analytics.Item;
import com.google.android.apps.analytics.Transaction;
import com.heyzap.sdk.HeyzapLib;
import com.innerActive.ads.InnerActiveAdView;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;
import com.sydalix.sdk.android.videoad.SydalixAd;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class DCvDollars extends TorneDorMIDlet implements ApplicationControl
{

    /**
     * Cleared by the Continue button of the ShowUpdatesPopup dialog.
     */
    public static boolean              mbShowUpdatesPopUp               = false;
    /**
     * Set to true by ShowU when it shows the banner dialog.
     */
    public static boolean              bannerpopup                      = false;

    /**
     * Loaded from game_states_prefs by getDisableAdStatus during loading and written back by
     * saveDisableAdStatus on a hard exit, so it survives restarts.
     */
    public static boolean              disableInnerActiveAdsOnPayment   = false;
    public static boolean              USE_GOOGLE_ANALYTICS             = true;
    /**
     * In-memory copy of the isPaymentPending preference; together with isGameState7 it makes
     * logicUpdate start a Fortumo status check.
     */
    public static boolean              isFortumoPaymentPending          = false;
    /**
     * One-shot trigger for that check: logicUpdate clears it after scheduling runGetPaymentStatus,
     * and updateMessageIds sets it again after each round, so rounds repeat while payments stay
     * pending.
     */
    public static boolean              isGameState7                     = false;
    public static boolean              applicationLaunched              = false;
    public static boolean              USE_FLURRY_ANALYTICS             = true;
    /**
     * Set whenever a Fortumo payment is credited, either by result 44 in onActivityResult or by a
     * status-2 response in updateMessageIds.
     */
    public static boolean              isFortumoPayment                 = false;
    public static boolean              launchGameFromMenu               = false;
    /**
     * Set by onCloseInterstitialAd when an interstitial ad closes.
     */
    public static boolean              closedInterstitialAd             = false;
    public static boolean              resetInterstitialAdTimer         = false;

    /**
     * Shown when the PayPal button is clicked and dismissed by onActivityResult for any request
     * code that reaches its PayPal branch, so it must exist before such a result arrives.
     */
    public static ProgressDialog       smAndroidPleaseWaitDialog;

    /**
     * Written by LooperThread and by the observer's onBillingSupported; PaymentHandler offers the
     * Google button only while it is true.
     */
    public static boolean              isMarketBillingSupported;

    /**
     * Starts at 0; after loading, each tick copies the current flow's getLoadingPercentage into it
     * until that returns -1, after which it is no longer updated and doDraw draws the flow instead
     * of the loading bar.
     */
    private int                        mInitialFlowLoadingPercentage;

    /**
     * Like the other Handler fields created at class load, it binds to the Looper of the thread
     * that first loads DCvDollars, so that thread must have a Looper and posted work runs on it.
     */
    public static Handler              flurryAdsHandler                 = new Handler();
    /**
     * setRewardString passes this text with the reward amount to Toolkit.replaceParameters and
     * stores the result here; flurryAdsRunnable shows whatever it holds when it runs.
     */
    public static String               rewardString                     = "%U millionaire cash added as reward.";

    /**
     * Request codes for startActivityForResult; onActivityResult routes results by these values
     * alone, so each must differ from the others and lie outside the PayPal range that starts at
     * PAYPAL_BASE_ACTIVITY_CODE.
     */
    static final int                   BOKU_PANEL_ID                    = 1234;
    public static final int            GOOGLE_IN_APP_REQUEST            = 45323;
    /**
     * PayPal requests use this base plus the product id as request code, e.g. product 19 gives
     * 100019, and onActivityResult subtracts the base to get 19 back.
     */
    public static final int            PAYPAL_BASE_ACTIVITY_CODE        = 100000;
    private static final int           GAL_PAYMENT_REQUEST              = 332112;
    private static final int           GAL_INITIATE_PAYMENT             = 193733;
    private static final int           PAYMENT_REQUEST                  = 98765;
    /**
     * Excluded from the catch-all PayPal branch of onActivityResult, so a result with this code
     * only reaches the final display reset.
     */
    private static final int           SYDALIX_REQUEST_CODE           = 0xbeef;

    private static int                 smLoadingBarY;
    private static int                 smLoadingBarH;

    /**
     * Started by initLibrary when Google in-app purchase is enabled; hosts the Handler that the
     * billing observer uses.
     */
    public LooperThread                aLooperThread;

    /**
     * Preferences file holding isPaymentPending and messageIds, the list of Fortumo message ids
     * still waiting for a final status.
     */
    public static final String         PREFS_NAME                       = "saved_message_ids";
    /**
     * Preferences file holding the disableInnerActiveAdsOnPayment flag.
     */
    public static final String         PREFS_NAME_GAME_STATES           = "game_states_prefs";

    public static final String         TAG                              = "DCvDollars";

    /**
     * While true, pauseApp skips the superclass pause.
     */
    private static boolean             isSydalixAdLaunched            = false;
    /**
     * Pending Fortumo message ids: created empty during loading, appended to by result 33 in
     * onActivityResult, replaced from preferences in runGetPaymentStatus and pruned by
     * updateMessageIds.
     */
    public Collection<Long>            mLinkedList;
    private static PaymentHandler      handler;
    /**
     * Ad helpers created at class load, so their handleMessage calls run on that thread's Looper.
     */
    protected static AdInterface       adInterface                      = new AdInterface();
    private static PaymentSplit        splitHandler;
    private static GoogleInAppPaymentHandler googleInAppPaymentHandler;
    private static ShowUpdatesPopup    mShowUpdatesPopup;
    private static ShowU               mShowU ;
    protected static AMillAdMarvelActivity adMarvelActivity=new AMillAdMarvelActivity();
    protected static HeyZapHandler      heyZapHandler ;
    /**
     * Replaced by LooperThread and by each Google purchase attempt; SaveGameOnHardExit and
     * destroyApp call unbind on whichever instance is current, so it must be non-null by then.
     */
    public static BillingService       mBillingService;
    public FortumoPaymentManager       mFortumoPaymentManager;
    /**
     * Created on the first Google purchase attempt and read by the observer when a purchase
     * reaches the PURCHASED state.
     */
    public static PurchaseObject       purchaseInfo;
    public GoogleInAppPurchaseObserver mGoogleInAppPurchaseObserver;

    /**
     * Opened during loading step 1 and shared statically.
     */
    public static AndroidDatabaseAdapter mAndroidDatabaseAdapter;

    private static String              SERVICE_ID                       = "";
    private static String              APP_SECRET                       = "";
    private static String              PRODUCT_ID                       = "";
    private static String              PRODUCT_NAME                     = "";

    /**
     * Re-fetched from PREFS_NAME by each method that reads or writes payment ids.
     */
    public SharedPreferences           paymentMessageIds;

    static final int                   PRODUCT_ID_NONE                  = -1;
    /**
     * Set from the ProductToBuyId of each payment message; onActivityResult and the button
     * handlers read it, so it names the product of the most recent payment message.
     */
    private static int                 mProductIdToBuy                  = PRODUCT_ID_NONE;

    // PayPal Init constants
    private static int                 server                           = 0;
    /**
     * initLibrary overwrites both server and appID before calling PayPal.initWithAppID, so these
     * initial values are not the ones passed to PayPal.
     */
    private static String              appID                            = "YOUR_PAYPAL_SANDBOX_APP_ID";
    /**
     * Set when PayPal setup throws or yields no instance, or when PaymentHandler finds
     * PayPal.getInstance() null; PaymentHandler then hides the PayPal button and shows a network
     * message.
     */
    private static boolean             smPayPalInitializationFailed     = false;
    /**
     * Set by app event 0 and cleared by any pointer event; read through isMusicBlocked.
     */
    private static boolean             sm_blockMusicUntilTouched        = false;

    // Application States
    private FlowProcessor              mCurrentFlowProcessor;
    /**
     * logicUpdate copies mNextFlowProcessor into mCurrentFlowProcessor at the start of a tick, so
     * a switch requested mid-frame takes effect on the next update; every event, draw and save
     * path skips a null current processor.
     */
    private FlowProcessor              mNextFlowProcessor;
    private FlowProcessor              mGameFlowProcessor;
    /**
     * mInitialized ends the stepwise loading; mLoading is true from the first initialize call
     * until then.
     */
    private boolean                    mInitialized;
    private boolean                    mLoading;
    /**
     * Loading step index, 0 to mMaxLoadingCount; doDraw turns it into the first half of the
     * loading bar.
     */
    private int                        mLoadingCounter;
    private int                        mMaxLoadingCount;

    private TorneDorImage                 mLetterBoxImage;
    private TorneDorImage                 mPreviewImage;
    /**
     * Guards initializeSoftkeys; setLanguage clears it so the buttons are rebuilt with texts in
     * the new language.
     */
    private boolean                    mSoftKeysInitialized;

    /**
     * Created in startApp only when USE_GOOGLE_ANALYTICS is on; trackPurchase uses it.
     */
    public GoogleAnalyticsTracker      tracker;

    /**
     * Assigned on LooperThread and passed to the Google billing observer.
     */
    public Handler                     mHandler;

    /**
     * Both runnables build and show a non-cancelable dialog with one OK button that does nothing,
     * so they need to run on the UI thread.
     */
    public static Runnable flurryAdsNotAvailableRunnable = new Runnable() {
                                                        @Override
                                                        public void run()
                                                        {
                                                            new AlertDialog.Builder(
                                                                    MIDlet.getMIDletInstance())
                                                                    .setTitle(
                                                                            "Ads Unavailable")
                                                                    .setMessage(
                                                                            "No ads available at the moment.\n"
                                                                                    + "Please try again later.\n")
                                                                    .setPositiveButton(
                                                                            android.R.string.ok,
                                                                            new DialogInterface.OnClickListener() {
                                                                                public void onClick(
                                                                                        DialogInterface dialoginterface,
                                                                                        int i) {
                                                                                }
                                                                            })
                                                                    .setCancelable(
                                                                            false)
                                                                    .create()
                                                                    .show();
                                                        }
                                                    };

    /**
     * rewardString is read when run executes, so the dialog shows the value left by the latest
     * setRewardString call.
     */
    public static Runnable flurryAdsRunnable         = new Runnable() {
                                                        @Override
                                                        public void run()
                                                        {
                                                            new AlertDialog.Builder(
                                                                    MIDlet.getMIDletInstance())
                                                                    .setTitle(
                                                                            "Thank you.")
                                                                    .setMessage(
                                                                            rewardString)
                                                                    .setPositiveButton(
                                                                            android.R.string.ok,
                                                                            new DialogInterface.OnClickListener() {
                                                                                public void onClick(
                                                                                        DialogInterface dialoginterface,
                                                                                        int i) {

                                                                                }
                                                                            })
                                                                    .setCancelable(
                                                                            false)
                                                                    .create()
                                                                    .show();
                                                        }
                                                    };

    /**
     * Creates the static payment, update, banner and Heyzap handlers once at class load; each
     * binds to the loading thread's Looper, which is where their handleMessage calls later run.
     */
    static
    {
        handler = new PaymentHandler();
        splitHandler = new PaymentSplit();
        googleInAppPaymentHandler = new GoogleInAppPaymentHandler();
        mShowUpdatesPopup = new ShowUpdatesPopup();
        mShowU = new ShowU();
        heyZapHandler = new HeyZapHandler();
    }

    /**
     * The percentage comes from doDraw: 0 to 50 while initialize runs and 50 to 100 while the
     * first flow reports its loading progress.
     */
    public static void drawLoadingScreen(int i)
    {
        LoadingScreen.doDraw(Toolkit.getRenderingPlatform(), false, i);
    }

    /**
     * Each getter exposes a static handler so other code can send it messages; for the payment
     * handlers the message's int ProductToBuyId selects the product.
     */
    public static Handler getGoogleInAppPaymentHandler()
    {
        return googleInAppPaymentHandler;
    }

    public static Handler getHandler()
    {
        return handler;
    }

    public static Handler getShowU()
    {
        return mShowU;
    }

    public static Handler getShowUpdatesPopupHandler()
    {
        return mShowUpdatesPopup;
    }

    public static Handler getSplitHandler()
    {
        return splitHandler;
    }

    /**
     * Uses the telephony device id and falls back to the Wi-Fi MAC address when that id is null or
     * empty, e.g. on a device without a phone radio.
     */
    public static String getUDID()
    {
        String sUDID = "";
        String szImei = ((TelephonyManager) MIDlet.getMIDletInstance()
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        sUDID = szImei;
        if (szImei == null || szImei.length() == 0)
        {
            sUDID = ((WifiManager) MIDlet.getMIDletInstance()
                    .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
                    .getMacAddress();
        }

        return sUDID;
    }

    /**
     * Opens the shared database adapter during loading step 1.
     */
    private void initDatabase()
    {
        mAndroidDatabaseAdapter = new AndroidDatabaseAdapter(
                MIDlet.getMIDletInstance());
        mAndroidDatabaseAdapter.open();

    }

    /**
     * Runs on its own thread from loading step 1. Reuses an existing PayPal instance, otherwise
     * initializes one with server 1 and the app id set here; an exception or a null result sets
     * smPayPalInitializationFailed, which PaymentHandler checks later.
     */
    private void initLibrary()
    {
        PayPal lib = null;
        boolean libInitFailure = false;
        server = 1;
        appID = "YOUR_PAYPAL_APP_ID";
        try
        {
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Log.v("PayLog", ">>>>>>>> PAYPAL INITIALIZING >>>>>>>>>>>>>");
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            lib = PayPal.getInstance();
            if (lib == null)
            {
                lib = PayPal.initWithAppID(this, appID, server);
                lib.setLanguage("en_US");
                lib.setShippingEnabled(false);
            }
            if (lib == null)
            {
                libInitFailure = true;
            }
        }
        catch (Exception exc)
        {
            libInitFailure = true;
        }

        if (libInitFailure == true)
        {
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Log.v("PayLog", ">>>>>>>> PAYPAL INIT FAILURE >>>>>>>>>>>>>");
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            smPayPalInitializationFailed = true;
        }

        // This runs on the PayPal setup thread, so the billing thread starts only after PayPal
        // setup has finished or failed.
        if (Statics.USE_GOOGLE_IN_APP_PURCHASE == true)
        {
            // Start the Looper thread for receiving Billing and BillingService
            // async respone.
            aLooperThread = new LooperThread();
            aLooperThread.start();

            while (handler == null)
            {
            }
        }
    }

    /**
     * Advances loading by one step per call, driven from logicUpdate until mInitialized is set.
     * The first call only sets the counters and graphics; each later call runs the case for
     * mLoadingCounter and then increments it, case 0 doing nothing. Step 6 stays in place while
     * DavinciUtilities has extra loads, loading one per tick. Once the counter reaches 7, the next
     * call finishes: it flags initialization, queues the game flow and starts the user session.
     */
    private void initialize()
    {
        if (mLoading == false)
        {
            mMaxLoadingCount = 7;
            mLoadingCounter = 0;
            mLoading = true;

            initializeGraphics();
        }
        else if (mLoadingCounter < mMaxLoadingCount)
        {
            switch (mLoadingCounter)
            {
                case 1:

                    // PayPal setup runs on a separate thread so the remaining loading steps are
                    // not held up; PaymentHandler reads its outcome later.
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            Log.v("PayLog", "**** ---- **** Initializing PayPal Library");
                            initLibrary();
                        }
                    }.start();

                    initDatabase();

                    Fonts.init();

                    // Both calls restore persisted flags before the game flow exists; the Fortumo
                    // one also creates the empty mLinkedList that onActivityResult later appends
                    // to.
                    getDisableAdStatus();

                    getFortumoPaymentPendingStatus();

                    break;

                case 2:
                    initializeScrollArrows();
                    break;

                case 3:
                    initializeSoftkeys();
                    break;

                case 4:
                    // The game flow is built here but only becomes current after the last step,
                    // through mNextFlowProcessor.
                    mGameFlowProcessor = new FlowProcessor(
                            65536, new ApplicationStates(this));
                    break;

                case 5:
                    loadIregImages();
                    break;

                case 6:
                    // Returning without incrementing repeats this step on the next tick, one extra
                    // load at a time, until the count reaches 0.
                    if (DavinciUtilities.getAdditionalLoadingCount() > 0)
                    {
                        DavinciUtilities.loadNext();
                        return;
                    }
                    break;
            }
            mLoadingCounter++;
        }
        else
        {
            // From here logicUpdate stops calling initialize, and the next tick swaps in the game
            // flow.
            mInitialized = true;
            mLoading = false;
            mNextFlowProcessor = mGameFlowProcessor;
            resetTimer();
            FederalInterface.startUserSessionInFed();
        }
    }

    private void initializeGraphics()
    {
        DavinciUtilities.initialize();
    }

    private void initializeScrollArrows()
    {
        SpriteObject arrowLeft = new SpriteObject(new int[]
        { -1, -1, -1 });

        SpriteObject arrowRight = new SpriteObject(new int[]
        { -1, -1, -1 });
        MenuObject.setScrollArrowsDvc(arrowLeft, arrowRight);
    }

    /**
     * Builds one softkey button per 11-byte record of the resource bytes: a code byte, an int text
     * id, a shared-image byte, an int image id and a position byte. Codes 5 and 13 get one icon
     * pair, 15 another, and any other code a text ScalingButton; each button goes to
     * Toolkit.createSoftKeyButton with its code, text and position.
     */
    private void initializeSoftkeys()
    {
        if (mSoftKeysInitialized == false)
        {
            int controllerCode;
            int controllerIDs[] = new int[]
            { 65574, 65573,
            };

            ImageFont fonts[] = new ImageFont[]
            { Fonts.getHeavy1(), Fonts.getHeavy1(), Fonts.getHeavy1(),
                    Fonts.getHeavy1(), Fonts.getHeavy1(), Fonts.getHeavy1() };
            IButton softkeyButton = null;

            byte iSofkKeysData[] = Toolkit
                    .getResourceBytes(393408);
            DataInputStream softkeyInputStream = new DataInputStream(
                    new ByteArrayInputStream(iSofkKeysData));

            int softkeyDataLength = iSofkKeysData.length;

            // Each softkey record is 11 bytes long
            for (int index = 0; index < softkeyDataLength;)
            {

                try
                {
                    controllerCode = softkeyInputStream.read();
                    int stringID = softkeyInputStream.readInt();
                    boolean isSharedImage = softkeyInputStream.read() == 1;
                    int imageID = softkeyInputStream.readInt();
                    int positionID = softkeyInputStream.read();

                    // index counts the bytes consumed, 1 + 4 + 1 + 4 + 1 = 11, so the loop ends
                    // once every byte has been read; a trailing partial record instead hits
                    // EOFException in readInt and leaves through the catch.
                    index += 11;

                    // An image id of -1 means no image; otherwise the image is loaded now, shared
                    // ones through the DavinciUtilities cache and others as a new TorneDorImage
                    // that is not kept here.
                    if (imageID != -1)
                    {
                        if (isSharedImage == true)
                        {
                            DavinciUtilities.getTorneDorImage(imageID);
                        }
                        else
                        {
                            new TorneDorImage(imageID);
                        }
                    }

                    switch (controllerCode)
                    {
                        case 5:
                        case 13:
                            int controllerIDHielo[] = new int[]
                            { 65551, 65550,
                            };

                            softkeyButton = new IconButton(0, 0, controllerIDHielo,
                                    controllerCode, 0, 0);

                            break;
                        case 15:
                            // Create a MenuItem with icon
                            int iconIDs[] = new int[]
                            {
                                    65553,
                                    65552,
                            };
                            softkeyButton = new IconButton(0, 0, iconIDs,
                                    controllerCode, 0, 0);
                            break;
                        default:
                            softkeyButton = new ScalingButton(0, 0, -1, -1,
                                    4,
                                    67, Toolkit
                                    .getText(stringID), controllerIDs, 0, 0,
                                    0, fonts, -1, null, -1);
                            break;
                    }

                    Toolkit.createSoftKeyButton(controllerCode, stringID,
                            softkeyButton, positionID);
                }
                catch (IOException ioExc)
                {
                    // An IOException ends parsing; buttons created before it stay registered.
                    break;
                }
            }

            Toolkit.createSoftKey(0, 368, null, 0);
            mSoftKeysInitialized = true;
        }
    }

    public static boolean isMusicBlocked()
    {
        return sm_blockMusicUntilTouched;
    }

    /**
     * Returns true when any network whose type name is WIFI or MOBILE, in any letter case, is
     * connected; other types are ignored, so a device with only another link type, or an empty
     * network list, gives false.
     */
    public static boolean isNetworkAvailable()
    {
        boolean isNetworkAvaialble = true;
        ConnectivityManager conMgr = (ConnectivityManager) MIDlet
                .getMIDletInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoArr = conMgr.getAllNetworkInfo();
        boolean isWiFiConnected = false;
        boolean isMobileDataConnected = false;
        for (NetworkInfo networkInfo : networkInfoArr)
        {
            if (networkInfo.getTypeName()
                    .equalsIgnoreCase(("WIFI")))
            {
                if (networkInfo.isConnected())
                {
                    isWiFiConnected = true;
                }
            }

            if (networkInfo.getTypeName().equalsIgnoreCase(("MOBILE")))
            {
                if (networkInfo.isConnected())
                {
                    isMobileDataConnected = true;
                }
            }
        }

        if (isWiFiConnected == false && isMobileDataConnected == false)
        {
            isNetworkAvaialble = false;
        }

        return isNetworkAvaialble;

    }

    private void loadIregImages()
    {

    }

    /**
     * The replaced text is stored back into rewardString, which flurryAdsRunnable then shows.
     */
    public static void setRewardString(String rewardAmount)
    {
        rewardString = Toolkit.replaceParameters(rewardString,
                new String[]
                { rewardAmount });
    }

    /**
     * Runs only once a flow is current. Saves the ad flag, unbinds billing and then lets the flow
     * save; mBillingService must be non-null at that point.
     */
    public void SaveGameOnHardExit()
    {
        if (mCurrentFlowProcessor != null)
        {
            saveDisableAdStatus();
            mBillingService.unbind();
            mCurrentFlowProcessor.SaveGameOnHardExit();
        }
    }

    /**
     * Event 0 blocks music until the next touch, pauses the flow and saves. Events 1, 5 and 3 form
     * a separate chain that event 0 matches none of: 1 pauses then resumes the flow and restarts
     * the user session, 5 notifies the flow, and 3 forces a save before the hard-exit save. Events
     * before a flow is current are dropped.
     */
    @Override
    public void appEventOccurred(int appEvent)
    {
        if (mCurrentFlowProcessor != null)
        {
            if (appEvent == 0)
            {
                sm_blockMusicUntilTouched = true;
                mCurrentFlowProcessor.pause();
                SaveGameOnHardExit();
            }
            if (appEvent == 1)
            {
                mCurrentFlowProcessor.pause();
                mCurrentFlowProcessor.resume();
                FederalInterface.startUserSessionInFed();
            }
            else if (appEvent == 5)
            {
                mCurrentFlowProcessor.licenseManagerActivated();
            }
            else if (appEvent == 3)
            {
                Toolkit.forceSave();
                SaveGameOnHardExit();
            }
        }
    }

    /**
     * Controller events are dropped until the game flow becomes current.
     */
    @Override
    public void controllerEventOccurred(int controllerID, int eventID,
            int genericKeyID, int keyCode, int mapping)
    {
        if (mCurrentFlowProcessor != null)
        {
            mCurrentFlowProcessor.controllerEventOccurred(controllerID, eventID,
                    genericKeyID, keyCode, mapping);
        }
    }

    /**
     * Unbinds billing and ends the Flurry session before the superclass shutdown; mBillingService
     * must be non-null.
     */
    @Override
    protected void destroyApp(boolean unconditional)
            throws MIDletStateChangeException
    {
        mBillingService.unbind();
        if (USE_FLURRY_ANALYTICS == true)
        {
            FlurryAgent.onEndSession(MIDlet.getMIDletInstance());
        }
        super.destroyApp(unconditional);
    }

    /**
     * Draws the first loading bar from the step counter, e.g. step 3 of 7 gives 3 * 50 / 7 = 21;
     * then, while the flow still loads, 50 plus half its percentage, e.g. 60 gives 50 + 30 = 80;
     * then the flow itself. Exceptions are printed instead of thrown, so one bad frame does not
     * stop later draws.
     */
    @Override
    public void doDraw(Graphics graphics)
    {
        try
        {
            Toolkit.getRenderingPlatform().setGraphicsContext(graphics);

            if (mLoading == true)
            {
                drawLoadingScreen((mLoadingCounter * 50) / mMaxLoadingCount);
            }
            else
            {

                if (mCurrentFlowProcessor != null)
                {

                    if (mInitialFlowLoadingPercentage != -1)
                    {
                        drawLoadingScreen(50 + (mInitialFlowLoadingPercentage >> 1));
                    }
                    else
                    {
                        mCurrentFlowProcessor.doDraw(graphics);
                    }

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void doPostDraw(Graphics graphics)
    {
        if (mCurrentFlowProcessor != null)
        {
            mCurrentFlowProcessor.doPostDraw(graphics);
        }
    }

    @Override
    public void drawLetterBox(Graphics graphics, int opacity, int color,
            int textID)
    {
    }

    /**
     * Reads the ad flag from game_states_prefs, defaulting to false when it was never saved.
     */
    public void getDisableAdStatus()
    {
        SharedPreferences gameState = getSharedPreferences(PREFS_NAME_GAME_STATES,
                MODE_PRIVATE);
        boolean adError = gameState.getBoolean("disableInnerActiveAdsOnPayment",
                false);
        disableInnerActiveAdsOnPayment = adError;
    }

    /**
     * Only the index is used, as text; score and seed are ignored, e.g. index 3 gives "3".
     */
    @Override
    public String getFormattedScore(int score, int seed, int index)
    {
        return index + "";
    }

    /**
     * Creates an empty mLinkedList and loads the pending flag; the id list itself is read later by
     * runGetPaymentStatus.
     */
    public void getFortumoPaymentPendingStatus()
    {
        mLinkedList = new LinkedList<Long>();
        mLinkedList.clear();
        paymentMessageIds = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        isFortumoPaymentPending = paymentMessageIds.getBoolean("isPaymentPending", false);
    }

    /**
     * One table holding a single entry, the text for id -2.
     */
    @Override
    public String[][] getHighscoreTables()
    {
        return new String[][]
        { new String[]
        { Toolkit.getText(-2) } };
    }

    @Override
    public void keyEventOccurred(int keyCode, int eventType)
    {
    }

    /**
     * Key input is dropped while loading and until a flow is current.
     */
    @Override
    public void keyEventOccurred(int keyCode, int eventID, int mapping,
            char[] buffer)
    {
        if (mLoading == false)
        {
            if (mCurrentFlowProcessor != null)
            {
                mCurrentFlowProcessor.keyEventOccurred(keyCode, eventID,
                        mapping, buffer);
            }
        }
    }

    /**
     * Each tick first checks for pending Fortumo payments, then sleeps 30 ms to pace the loop,
     * then runs one loading step or updates the current flow. Exceptions are printed, so the next
     * tick still runs.
     */
    @Override
    public void logicUpdate(int time)
    {
        if (isGameState7 == true && isFortumoPaymentPending == true)
        {
            // The check starts an AsyncTask, which has to be started from the UI thread, so it is
            // posted there.
            MIDlet.getMIDletInstance().runOnUiThread(new Runnable()
            {
                public void run()
                {
                    runGetPaymentStatus();
                }
            });
            // Clearing the trigger limits this to one check per round; updateMessageIds sets it
            // again when the round ends.
            isGameState7 = false;
        }

        try
        {
            Thread.sleep(30);

            if (mInitialized == false)
            {
                initialize();
            }
            else
            {
                // Swapping here, before the update, applies requests from switchFlowProcessor and
                // from the end of initialize.
                if (mNextFlowProcessor != mCurrentFlowProcessor)
                {
                    mCurrentFlowProcessor = mNextFlowProcessor;
                }

                if (mCurrentFlowProcessor != null)
                {
                    mCurrentFlowProcessor.logicUpdate(time);
                    // Once getLoadingPercentage returns -1 the field stays -1, which ends the
                    // loading-bar phase in doDraw.
                    if (mInitialFlowLoadingPercentage != -1)
                    {
                        mInitialFlowLoadingPercentage = mCurrentFlowProcessor
                                .getLoadingPercentage();
                    }
                }
            }
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

	/**
	 * Routes a returning activity result by request code: BOKU_PANEL_ID, the Fortumo manager under
	 * PAYMENT_REQUEST, the two BackendBillingActivity steps, and, for any other code except
	 * SYDALIX_REQUEST_CODE, PayPal. Every path except the out-of-range PayPal return ends by
	 * re-setting the current Displayable.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == BOKU_PANEL_ID)
        {// Boku panel
            if (resultCode == Activity.RESULT_OK)
            {
                if ("".equals("0"))
                {
                    // Sale amount
                    FortuneShopPaymentListener.getInstance().buyProduct(
                            mProductIdToBuy);

                    int fortunePoints = FortuneShopPaymentListener.getInstance().getFortunePointsByProductId(
                            mProductIdToBuy);

                    FederalInterface.trackPurchaseInFed(
                            fortunePoints,
                            FortuneShopPaymentListener.getInstance().getFortunePriceByProductId(
                                    mProductIdToBuy).toString(),
                            2, "", "USD");

                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Transaction Successful")
                            .setMessage(
                                    "Thank you for buying " + fortunePoints
                                            + " Fortune Points.\nPlease note down your Boku Transaction ID: ")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialoginterface,
                                                int i)
                                        {
                                        }
                                    }).setCancelable(false).create().show();
                    Toolkit.forceSave();
                }
                else if ("".equals("200"))
                {
            
                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Transaction Pending").setMessage(
                            "Your request has been sent to server")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialoginterface,
                                                int i)
                                        {
                                        }
                                    }).setCancelable(false).create().show();
                }
                else
                {
                
                    StringBuilder builder = new StringBuilder();
                    builder.append("Result Message: ");
                    builder.append("").append("\n");

                    Toast.makeText(
                            getApplicationContext(),
                            "There was a problem with the Activity\n"
                                    + builder, Toast.LENGTH_LONG).show();
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
            
                // A cancelled panel only shows a toast; nothing is credited.
                StringBuilder builder = new StringBuilder();
                builder.append("Result Message: ");
                builder.append("").append("\n");

                Toast.makeText(getApplicationContext(),
                        "Cancelled by user\n" + builder, Toast.LENGTH_LONG)
                        .show();
            }
        }
        else if (requestCode == PAYMENT_REQUEST)
        {

            // Result codes 11, 22, 33 and 44 come from the FortumoPaymentManager activity that
            // PaymentSplit starts; any other code does nothing here.
            if (resultCode == 11)
            {
                new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                        "Transaction Cancelled").setMessage(
                        "Payment was cancelled by the user.").setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialoginterface,
                                    int i)
                            {
                            }
                        }).setCancelable(false).create().show();
            }
            else if (resultCode == 22)
            {
                new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                        "Transaction Failed").setMessage(
                        "Unable to process payment.").setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialoginterface,
                                    int i)
                            {
                            }
                        }).setCancelable(false).create().show();
            }
            else if (resultCode == 33)
            {
                // A missing extra gives message id 0.
                Long messageId = data.getLongExtra(
                        "com.tornedor.dollars.FortumoPaymentManager.messageId", 0);
                new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                        "Transaction Pending").setMessage(
                        "Request has been sent to Fortumo. You will be notified of the payment status later").setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialoginterface,
                                    int i)
                            {
                            }
                        }).setCancelable(false).create().show();

                // The id is stored once even if the same result arrives twice, and the list is
                // saved so the pending check survives a restart; mLinkedList must have been
                // created during loading.
                isFortumoPaymentPending = true;
                if (!mLinkedList.contains(messageId))
                {
                    mLinkedList.add(messageId);
                }

                saveMessageIds(isFortumoPaymentPending, mLinkedList);
            }
            else if (resultCode == 44)
            {
                isFortumoPayment = true;
                long messageId = data.getLongExtra(
                        "com.tornedor.dollars.FortumoPaymentManager.messageId", 0);
                // The payment details are read back from Fortumo by message id.
                PaymentResponse rsp = Fortumo.getPaymentResponse(
                        MIDlet.getMIDletInstance(), messageId);
                String price = rsp.getPriceAmount();
                String currency = rsp.getPriceCurrency();
                String creditAmount = rsp.getCreditAmount();
                String creditName = rsp.getCreditName();
                String paymentType = rsp.getPaymentCode();

                // If creditAmount is not a number, products stays 0 and the error dialog is shown,
                // and the credit, tracking and success dialog below still run with 0.
                int products = 0;
                try
                {
                    products = Integer.parseInt(creditAmount);
                }
                catch (Exception e)
                {
                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Exception").setMessage("Parsing String to int failed").setPositiveButton(
                            android.R.string.ok,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialoginterface, int i)
                                {
                                }
                            }).setCancelable(false).create().show();
                }
                FortuneShopPaymentListener.getInstance().buyProduct(products);

                FederalInterface.trackPurchaseInFed(products, price,
                        4096, paymentType,
                        currency);
                new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                        "Transaction Completed").setMessage(
                        "You have successfully bought "
                                + products
                                + " Fortune Points for "
                                + currency
                                + " "
                                + price).setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialoginterface,
                                    int i)
                            {
                            }
                        }).setCancelable(false).create().show();

                // Forces a save right after crediting so the purchase is written out.
                Toolkit.forceSave();
            }
        }
        else if (requestCode == GAL_PAYMENT_REQUEST)
        {
            // Any result other than 0, which is RESULT_CANCELED, forwards the chosen product and
            // price point to BackendBillingActivity as a second request under
            // GAL_INITIATE_PAYMENT.
            if (resultCode != 0)
            {
                String opPro = data.getStringExtra("com.beltania.android.params.Product_Id");
                double opPricePoint = data.getDoubleExtra(
                        "com.beltania.android.params.Selected_Price", 0.0D);
                double opPriceOptions[] = data
                        .getDoubleArrayExtra("com.beltania.android.params.Price_Options");
                int opUnits[] = data.getIntArrayExtra("com.beltania.android.params.Price_Units");
                String opCurrency = data.getStringExtra("com.beltania.android.params.Currency_Code");
                Intent intent = new Intent(MIDlet.getMIDletInstance(),
                        BackendBillingActivity.class);
                intent.putExtra("com.beltania.android.params.Product_Id", opPro);
                intent.putExtra("com.beltania.android.params.Price_Point", opPricePoint);
                intent.putExtra("com.beltania.android.params.Payment_Type",
                        0);
                MIDlet.getMIDletInstance().startActivityForResult(intent,
                        GAL_INITIATE_PAYMENT);

            }
        }

        else if (requestCode == GAL_INITIATE_PAYMENT)
        {
            String msisdn = data.getStringExtra("com.beltania.android.params.Product_Id");
            int detectedPayment = data.getIntExtra(
                    "com.beltania.android.params.Payment_Type", 1);
            double price = data.getDoubleExtra(
                    "com.beltania.android.params.Price_Point", 0.0D);

            // Only resultCode -1, which is RESULT_OK, is inspected: status 2 forces a save, status
            // 3 is only printed, and other statuses do nothing.
            if (resultCode == -1)
            {
                int statusCode = data.getIntExtra(
                        "com.beltania.android.params.STATUS", 0);
                switch (statusCode)
                {
                    default:
                        break;
                    case 2:
                        Toolkit.forceSave();
                        System.out.println("onSuccess()");
                        break;
                    case 3:
                        System.out.println("onFailed()");
                        break;
                }
            }
        }
        else if (requestCode != SYDALIX_REQUEST_CODE)
        {
            // Dismissed before the range check, so the please-wait dialog from PaymentHandler must
            // exist for any request code that reaches this branch.
            smAndroidPleaseWaitDialog.dismiss();

            // Codes outside 100000 to 100000 + FORTUNE_PACK_1200 return at once, skipping the
            // display reset at the end.
            if (requestCode < PAYPAL_BASE_ACTIVITY_CODE
                    || requestCode > (PAYPAL_BASE_ACTIVITY_CODE + FortuneShopPaymentListener.FORTUNE_PACK_1200))
            {
                return;
            }

            switch (resultCode)
            {
                case Activity.RESULT_OK:
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.v("PayLog", ">>>>>>>>>>>>> PAYPAL SUCCESS >>>>>>>>>>>>>");
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    // The product comes from the request code, e.g. 100010 gives product 10, while
                    // the tracking call reads mProductIdToBuy; the two agree when the result
                    // belongs to the latest payment request.
                    FortuneShopPaymentListener.getInstance().buyProduct(
                            (requestCode - PAYPAL_BASE_ACTIVITY_CODE));
                    FederalInterface.trackPurchaseInFed(
                            FortuneShopPaymentListener.getInstance().getFortunePointsByProductId(
                                    mProductIdToBuy),
                            FortuneShopPaymentListener.getInstance()
                                    .getFortunePriceByProductId(
                                            mProductIdToBuy).toString(),
                            4,
                            data.getStringExtra("com.paypal.android.PAY_KEY"),
                            "USD");
                    break;

                case Activity.RESULT_CANCELED:
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.v("PayLog", ">>>>>>>>>>>>> PAYPAL CANCELED >>>>>>>>>>>>");
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    break;

                // A result code of 2 is handled as a failed PayPal payment; its error id and
                // message arrive as extras and are only printed, while the user sees a fixed
                // connection-error dialog.
                case 2:
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.v("PayLog", ">>>>>>>>>>>>> PAYPAL FAILURE >>>>>>>>>>>>>");
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    // The payment failed -- the error details come with the
                    // intent.
                    String errorID = null;
                    String errorMessage = null;

                    errorID = data.getStringExtra("com.paypal.android.ERROR_ID");
                    errorMessage = data.getStringExtra("com.paypal.android.ERROR_MESSAGE");

                    System.out.println("errorMessage = " + errorMessage);
                    System.out.println("errorID = " + errorID);

                    AlertDialog.Builder failBuilder = new AlertDialog.Builder(
                            MIDlet.getMIDletInstance());
                    failBuilder.setMessage("Unable to connect to PayPal to complete transaction.");
                    failBuilder.setCancelable(false);
                    failBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog,
                                        int id)
                                {
                                }
                            });

                    AlertDialog failDialog = failBuilder.create();
                    failDialog.setTitle("Connection Error");
                    failDialog.show();
                    break;
            }
        }
        // Re-setting the current Displayable is the same step the payment screen's Back button
        // takes.
        MIDlet midlet1 = MIDlet.getMIDletInstance();
        Displayable displayable = Display.getDisplay(midlet1).getCurrent();
        Display.getDisplay(midlet1).setCurrent(displayable);
        return;
    }

    /**
     * Back is always consumed; every other key returns false and is not passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Consume the back key
        if(keyCode==KeyEvent.KEYCODE_BACK)
            return true;
        return false;
    }

    /**
     * Skips the superclass pause while isSydalixAdLaunched is true; otherwise it pauses as the
     * superclass does.
     */
    @Override
    protected void pauseApp()
    {
        if (isSydalixAdLaunched == false)
        {
            super.pauseApp();
        }
    }

    /**
     * Any pointer event lifts the music block first, even before a flow exists. The 30 ms sleep
     * matches the pacing in logicUpdate; exceptions are printed.
     */
    @Override
    public void pointerEventOccurred(int positionX, int positionY,
            int eventType)
    {
        sm_blockMusicUntilTouched = false;

        try
        {
            Thread.sleep(30);
            if (mCurrentFlowProcessor != null)
            {
                mCurrentFlowProcessor.pointerEventOccurred(positionX, positionY,
                        eventType);
            }
        }
        catch (Exception exc)
        {
            System.out.println("DCvDollars pointerEventOccurred(int x, int y, int eventType)");
            exc.printStackTrace();
        }
    }

    /**
     * Parses the text saveMessageIds writes with Collection.toString: "[12, 34]" becomes " 12, 34
     * ", splits at commas and trims to 12 and 34. The text must hold at least one number, since
     * "[]" leaves one blank piece and Long.parseLong throws NumberFormatException; null input
     * throws NullPointerException at replace.
     */
    public LinkedList<Long> retrieveMessageIds(String messageId)
    {
    	LinkedList<Long> payments = new LinkedList<Long>();
        String array[] = messageId.replace('[', ' ').replace(']', ' ').split(
                ",");
        for (int i = 0; i < array.length; i++)
        {
            payments.add(Long.parseLong(array[i].trim()));
        }
        return payments;
    }

    /**
     * Called on the UI thread from logicUpdate. Reloads the pending flag and id text from
     * preferences and, if payments are pending, replaces mLinkedList with the parsed ids and
     * starts CheckPendingStatus.
     */
    public void runGetPaymentStatus()
    {
        paymentMessageIds = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        isFortumoPaymentPending = paymentMessageIds.getBoolean("isPaymentPending", false);
        String ids = paymentMessageIds.getString("messageIds", null);

        if (isFortumoPaymentPending)
        {
            mLinkedList = retrieveMessageIds(ids);

            new CheckPendingStatus().execute((Context[]) null);

        }
    }

    /**
     * commit writes synchronously, so the flag is on disk before the exit continues.
     */
    public void saveDisableAdStatus()
    {
        SharedPreferences gameState = getSharedPreferences(PREFS_NAME_GAME_STATES,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = gameState.edit();
        editor.putBoolean("disableInnerActiveAdsOnPayment",
                disableInnerActiveAdsOnPayment);
        editor.commit();
    }

    /**
     * The stored flag is written only while it is false, so once true it stays true here and only
     * updateMessageIds clears it. The whole collection is stored as its toString, e.g. "[12, 34]",
     * the form retrieveMessageIds parses.
     */
    public void saveMessageIds(boolean flag, Collection<Long> messageIdCollection)
    {
        paymentMessageIds = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean paymentPending = paymentMessageIds.getBoolean("isPaymentPending", false);
        SharedPreferences.Editor editor = paymentMessageIds.edit();
        if (paymentPending == false)
        {
            editor.putBoolean("isPaymentPending", flag);
        }
        editor.putString("messageIds", messageIdCollection.toString());
        editor.commit();
    }

    /**
     * The game flow exists only after loading step 4, so it is told only once initialization ends;
     * the language is then set and the softkeys are rebuilt with texts in it.
     */
    @Override
    public void setLanguage(int language)
    {
        if (mInitialized == true)
        {
            mGameFlowProcessor.languageChanged();
        }

        Toolkit.setSelectedLanguage(language);
        mSoftKeysInitialized = false;
        initializeSoftkeys();

    }

    /**
     * Analytics start only on the first start, guarded by m_appStarted. The Flurry user id is the
     * telephony device id, or getUDID when that is null; getUDID reads the same id again and so
     * returns the Wi-Fi MAC address in that case. The App Started event is logged only when
     * applicationLaunched is true.
     */
    @Override
    protected void startApp() throws MIDletStateChangeException
    {
        if (USE_GOOGLE_ANALYTICS == true && m_appStarted == false)
        {
            tracker = GoogleAnalyticsTracker.getInstance();
            tracker.start("UA-XXXXXXXX-X", 30, MIDlet.getMIDletInstance());

        }
        if (USE_FLURRY_ANALYTICS == true && m_appStarted == false)
        {
            FlurryAgent.onStartSession(MIDlet.getMIDletInstance(),
                    "YOUR_FLURRY_API_KEY");
            if (Statics.ENABLE_FLURRY_VIDEO_ADS == true)
            {
                FlurryAgent.initializeAds(MIDlet.getMIDletInstance());
            }

            final String deviceID = ((TelephonyManager) MIDlet.getMIDletInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

            String userID = deviceID;

            if (null == userID)
                userID = getUDID();

            FlurryAgent.setUserId(userID);
            if (Statics.ENABLE_FLURRY_VIDEO_ADS == true)
            {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("udid", userID);
                hm.put("platform", "android");
                FlurryAgent.setUserCookies(hm);
            }

            if (applicationLaunched == true)
            {
                FlurryAgent.logEvent("App Started");
            }
        }

        super.startApp();

    }

    /**
     * The flow argument is ignored: the game flow is queued every time and becomes current on the
     * next logicUpdate.
     */
    @Override
    public void switchFlowProcessor(int flow)
    {
        mNextFlowProcessor = mGameFlowProcessor;
    }

    /**
     * Touches are ignored while loading; exceptions from the flow are printed.
     */
    @Override
    public void touchEventOccurred(int[][] touchData, int[] eventTypes)
    {
        if (mLoading == false)
        {
            try
            {
                if (mCurrentFlowProcessor != null)
                {
                    mCurrentFlowProcessor.touchEventOccurred(touchData,
                            eventTypes);
                }
            }
            catch (Exception e)
            {
                System.out.println("DCvDollars touchEventOccurred(int[][] events, int[] gestures)");
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread from CheckPendingStatus.onPostExecute. Each resolved id leaves the
     * pending list and is queried again: status 2 credits creditAmount as a product, tracks it and
     * shows a success dialog, status 3 shows a failure dialog. The preferences are then updated
     * and isGameState7 set, so logicUpdate starts another round while payments remain pending.
     */
    public void updateMessageIds(Collection<Long> pendingIds, Collection<Long> resolvedIds)
    {
        for (Long messageId : resolvedIds)
        {
            pendingIds.remove(messageId);
            PaymentResponse rsp = Fortumo.getPaymentResponse(
                    MIDlet.getMIDletInstance(), messageId);
            // If parsing creditAmount fails, products stays 0 and the credit and tracking still
            // run with 0.
            if (rsp.getBillingStatus() == 2)
            {
                isFortumoPayment = true;
                int products = 0;
                try
                {
                    products = Integer.parseInt(rsp.getCreditAmount());
                }
                catch (Exception e)
                {
                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Exception").setMessage("Parsing String to int failed").setPositiveButton(
                            android.R.string.ok,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(
                                        DialogInterface dialoginterface, int i)
                                {
                                }
                            }).setCancelable(false).create().show();
                }
                FortuneShopPaymentListener.getInstance().buyProduct(products);

                FederalInterface.trackPurchaseInFed(products, rsp.getPriceAmount(),
                        4096, rsp.getPaymentCode(),
                        rsp.getPriceCurrency());
                new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                        "Payment Successful").setMessage(
                        "You have successfully bought "
                                + products
                                + " Fortune Points for "
                                + rsp.getPriceCurrency()
                                + " "
                                + rsp.getPriceAmount()).setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,
                                    int id)
                            {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }).show();
                // continue skips the status-3 check for an id that was just credited.
                continue;
            }
            if (rsp.getBillingStatus() == 3)
            {
                new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                        "Payment Failed").setMessage(
                        " Payment of message Id " + messageId + " failed.").setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,
                                    int id)
                            {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }).show();
            }
        }

        paymentMessageIds = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = paymentMessageIds.edit();
        // An empty list only clears the flag and leaves the old messageIds text, which
        // runGetPaymentStatus does not read while the flag is false; otherwise the shorter list is
        // saved, e.g. "[12, 34]" with 12 resolved becomes "[34]".
        if (pendingIds.isEmpty())
        {
            editor.putBoolean("isPaymentPending", false);
        }
        else
        {
            editor.putString("messageIds", pendingIds.toString());
        }
        editor.commit();
        isGameState7 = true;
    }

    /**
     * Queries Fortumo for each pending id off the UI thread and hands back the ids that reached a
     * final status, for updateMessageIds to apply.
     */
    private class CheckPendingStatus extends
            AsyncTask<Context, Long, LinkedList<Long>>
    {
        LinkedList<Long> tempLong;

        @Override
        protected LinkedList<Long> doInBackground(Context... contexts)
        {
            final LinkedList<Long> result = new LinkedList<Long>();
            tempLong = new LinkedList<Long>();
            // Iterates mLinkedList while the task runs, so the list must not be changed elsewhere
            // until onPostExecute.
            for (long iterator : mLinkedList)
            {
                long arg = iterator;
                try
                {
                    PaymentResponse response = Fortumo.getPaymentResponse(
                            MIDlet.getMIDletInstance(), arg);
                    // Statuses 2 and 3 are both collected as resolved; any other status keeps the
                    // id pending for the next round.
                    if (response.getBillingStatus() == 2)
                    {
                        tempLong.add(arg);
                    }
                    else if (response.getBillingStatus() == 3)
                    {
                        tempLong.add(arg);
                    }
                }
                catch (IllegalArgumentException illegalArgExc)
                {
                    // An unknown id is logged and stays in the pending list.
                    Log.e(TAG, "MessageId not found " + arg);
                }
            }
            return tempLong;
        }

        @Override
        protected void onPostExecute(LinkedList<Long> result)
        {
            super.onPostExecute(result);
            updateMessageIds(mLinkedList, result);
        }
    }

    /**
     * Receives Google billing callbacks through the Handler built on LooperThread.
     */
    private class GoogleInAppPurchaseObserver extends PurchaseObserver
    {
        /**
         * Payment type passed to trackPurchaseInFed for Google purchases.
         */
        int GOOGLE_IN_APP_PAYMENT_TYPE = 8192;

        public GoogleInAppPurchaseObserver(Handler handler)
        {
            super(MIDlet.getMIDletInstance(), handler);
        }

        @Override
        public void onBillingSupported(boolean supported)
        {
            // Updates the static flag that decides whether PaymentHandler offers the Google
            // button.
            isMarketBillingSupported = supported;
        }

        /**
         * Maps the purchased item id to a product and point count: the items ending in fortune35,
         * fortune90, fortune255, fortune600 and fortune1200 give products 2, 5, 10, 19 and 21, the
         * same ids GoogleInAppPaymentHandler turns into requests. An unmatched item credits
         * nothing and leaves fortunePoints at 0, while the tracking and dialog below still run.
         */
        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState,
                String itemId, int quantity, long purchaseTime,
                String developerPayload)
        {
            int fortunePoints = 0;
            switch (purchaseState)
            {
                case PURCHASED:
                    // Let's give product to user.
                    if (itemId.equals("com.digitalchocolate.adollars.fortune35"))
                    {
                        FortuneShopPaymentListener.getInstance().buyProduct(2);
                        fortunePoints = 35;
                    }
                    else
                        if (itemId.equals("com.digitalchocolate.adollars.fortune90"))
                        {
                            FortuneShopPaymentListener.getInstance().buyProduct(5);
                            fortunePoints = 90;
                        }
                    else
                        if (itemId.equals("com.digitalchocolate.adollars.fortune255"))
                        {
                            FortuneShopPaymentListener.getInstance().buyProduct(10);
                            fortunePoints = 255;
                        }
                    else
                        if (itemId.equals("com.digitalchocolate.adollars.fortune600"))
                        {
                            FortuneShopPaymentListener.getInstance().buyProduct(19);
                            fortunePoints = 600;
                        }
                    else
                        if (itemId.equals("com.digitalchocolate.adollars.fortune1200"))
                        {
                            FortuneShopPaymentListener.getInstance().buyProduct(21);
                            fortunePoints = 1200;
                        }

                    // purchaseInfo is read here before the null check below, so a payment handler
                    // must have created it before the purchase.
                    String price = purchaseInfo.getItemPrice() + "";
                    String orderId = purchaseInfo.getOrderId() + "";
                    FederalInterface.trackPurchaseInFed(fortunePoints, price,
                            GOOGLE_IN_APP_PAYMENT_TYPE, orderId, "USD");

                    if (USE_GOOGLE_ANALYTICS == true && purchaseInfo != null)
                    {
                        trackPurchase(purchaseInfo);
                        purchaseInfo.clearPurchaseInfo();
                    }
                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Transaction Successful").setMessage(
                            "Thank you for buying " + fortunePoints
                                    + " Fortune Points.\n")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialoginterface,
                                                int i)
                                        {
                                        }
                                    }).setCancelable(false).create().show();
                    break;
                // Canceled and refunded states only clear the purchase info and show a dialog;
                // nothing is credited or taken back.
                case CANCELED:

                    if (USE_GOOGLE_ANALYTICS == true && purchaseInfo != null)
                    {
                        purchaseInfo.clearPurchaseInfo();
                    }
                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Transaction Failed").setMessage(
                            "Unable to communicate with server.\n"
                                    + " Please try again later.\n")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialoginterface,
                                                int i)
                                        {
                                        }
                                    }).setCancelable(false).create().show();
                    break;
                case REFUNDED:

                    if (USE_GOOGLE_ANALYTICS == true && purchaseInfo != null)
                    {
                        purchaseInfo.clearPurchaseInfo();
                    }
                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Transaction Refunded").setMessage(
                            "No implementation for refunding.\n")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialoginterface,
                                                int i)
                                        {
                                        }
                                    }).setCancelable(false).create().show();
                    break;
            }

        }

        /**
         * Only a user cancel unbinds and informs the user; other failures are logged, and
         * RESULT_OK does nothing here because the credit arrives through onPurchaseStateChange.
         */
        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode)
        {
            if (responseCode != Consts.ResponseCode.RESULT_OK)
            {
                if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED)
                {
                    // Unbind from market by cancelling the user purchase
                    mBillingService.unbind();
                    new AlertDialog.Builder(MIDlet.getMIDletInstance()).setTitle(
                            "Transaction Cancelled").setMessage(
                            "Cancelled by user.\n")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialoginterface,
                                                int i)
                                        {
                                        }
                                    }).setCancelable(false).create().show();
                }
                else
                {
                    Log.d("BillingLog",
                            "onRequestPurchaseResponse.ResponeCode : Purchase failed");
                }
            }
        }

        @Override
        public void onRestoreTransactionsResponse(
                BillingService.RestoreTransactions request, Consts.ResponseCode responseCode)
        {
            System.out.println("onRestoreTransactionsResponse ");
        }

        /**
         * Reports one transaction with a single item under the order id, then sends them; tracker
         * must have been created in startApp.
         */
        public void trackPurchase(PurchaseObject request)
        {
            tracker.addTransaction(new Transaction.Builder(
                    request.getOrderId(), request.getTotalCost()).setStoreName(
                    null).setTotalTax(0.00).setShippingCost(0.00).build());

            tracker.addItem(new Item.Builder(request.getOrderId(),
                    request.getItemId(), request.getItemPrice(),
                    request.getQuantity())
                    .setItemName(request.getItemName()).setItemCategory(
                            null).build());
            tracker.trackTransactions();
        }

    }

    /**
     * Looper.prepare must come first so the Handler created next binds to this thread; the
     * observer, billing service and support flag are all set up here. Looper.loop then blocks and
     * runs queued messages for the life of the thread.
     */
    private class LooperThread extends Thread
    {
        @Override
        public void run()
        {
            Looper.prepare();
            mHandler = new Handler();
            mGoogleInAppPurchaseObserver = new GoogleInAppPurchaseObserver(
                    mHandler);
            ResponseHandler.register(mGoogleInAppPurchaseObserver);
            mBillingService = new BillingService();
            mBillingService.setContext(MIDlet.getMIDletInstance());
            isMarketBillingSupported = mBillingService.checkBillingSupported();
            HeyzapLib.load(MIDlet.getMIDletInstance(), 
					false);

            try
            {
                Looper.loop();
            }
            catch (Exception e)
            {
                System.out.println("GoogleInAppPurchase$LooperThread.Exception");
                e.printStackTrace();
            }
        }
    }

	/**
	 * Shows or hides AdMarvel ads by messages to itself, so the view changes run on its Looper
	 * thread. Each enable or disable posts only when its flag changes, e.g. two
	 * enableInterstitalAd calls in a row post one message until disableInterstitalAd resets the
	 * flag. Every message carries a Bundle whose showAdMarvelView or showInterstitalAd value,
	 * "true" or "false", handleMessage dispatches on.
	 */
	public static class AMillAdMarvelActivity extends Handler implements
            AdMarvelView.AdMarvelViewListener, AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
    {
        private RelativeLayout.LayoutParams layoutParams;
        private AdMarvelView   mAdMarvelView;
        private RelativeLayout relativeLayout;

        private AdMarvelVideoActivity adMarvelVideoActivity = null;

        private boolean        isAdded            = false;
        private boolean        isAddedInterstitalAd            = false;

        private AdMarvelInterstitialAds adMarvelInterstitialAds;

        private AdMarvelActivity adMarvelActivity=null;
        int xPos = 0;
        int yPos = 0;

        public void disableAdMarvelAd()
        {

            if (isAdded == true)
            {
                isAdded = false;
                Message msg = Message.obtain();
                Bundle b = new Bundle();
                b.putString("showAdMarvelView", "false");
                msg.setData(b);

                sendMessage(msg);
            }
        }

        public void disableInterstitalAd()
        {

            if (isAddedInterstitalAd == true)
            {
                isAddedInterstitalAd = false;
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("showInterstitalAd", "false");
                msg.setData(b);

                sendMessage(msg);
            }
        }

        public void enableAdMarvelAd(){

            
        }

        /**
         * The site id travels in the same Bundle under siteId.
         */
        public void enableInterstitalAd(String mSID){

           
            
            if (isAddedInterstitalAd == false)
            {
                isAddedInterstitalAd = true;
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("showInterstitalAd", "true");
                b.putString("siteId",mSID);
                msg.setData(b);

                sendMessage(msg);
            }

            
        }

        /**
         * Both keys are checked on their own, so one message may carry both. Each message needs a
         * Bundle, since peekData returns null without one and getString would throw.
         */
        @Override
        public void handleMessage(
                Message message)
        {
            if (message.peekData().getString("showAdMarvelView") != null)
            {
                if (message.peekData().getString("showAdMarvelView").equals(
                        "true"))
                {
                    setAdMarvelView();
                }
                else
                    if (message.peekData().getString("showAdMarvelView").equals(
                            "false"))
                    {
                        resetAdMarvelView();
                    }
            }
            
            if (message.peekData().getString("showInterstitalAd") != null)
            {
                if (message.peekData().getString("showInterstitalAd").equals(
                        "true"))
                {
                    setInterstitialAdsView(message.peekData().getString("siteId"));
                }
                else
                    if (message.peekData().getString("showInterstitalAd").equals(
                            "false"))
                    {
                        resetInterstitalAd();
                    }
            }

        }

        /**
         * Keeps the launched video activity so onCloseInterstitialAd can finish it.
         */
        @Override
        public void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity adMarvelVideoActivity)
        {
            Log.i(TAG, "onAdMarvelVideoActivityLaunched");
            try
            {
            this.adMarvelVideoActivity = adMarvelVideoActivity;
            }catch(Exception exc)
            {
                Log.e(TAG, "onAdMarvelVideoActivityLaunched#Exception");
            }
        }

        /**
         * Kept for onCloseInterstitialAd, which finishes it in preference to the video activity.
         */
        @Override
        public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity) {
            Log.i(TAG, "onAdmarvelActivityLaunched");
            this.adMarvelActivity=adMarvelActivity;
        }

        @Override
        public void onClickAd(AdMarvelView adMarvelView, String clickTarget)
        {
            Log.i(TAG, "onClickAd");
        }

        @Override
        public void onClose() {
            Log.i(TAG, "onClose");
        }

        /**
         * Finishes whichever ad activity was recorded, preferring the AdMarvelActivity, then
         * resets the interstitial flag through disableInterstitalAd and restarts music.
         */
        @Override
        public void onCloseInterstitialAd()
        {
            Log.i(TAG, "onCloseInterstitialAd");
            
            closedInterstitialAd=true;
            if(this.adMarvelActivity!=null)
            {
                this.adMarvelActivity.finish();
            }
            else
                if(this.adMarvelVideoActivity!=null)
                {
                    this.adMarvelVideoActivity.finish();
                }
            
            disableInterstitalAd();
            Toolkit.playMusic(0, -1);

        }

        @Override
        public void onExpand()
        {
            Log.i(TAG, "onExpand");
        }
        
        @Override
        public void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode,
                com.admarvel.android.ads.Utils.ErrorReason errorReason)
        {
            Log.i(TAG, "onFailedToReceiveAd code "+errorCode+" reason "+errorReason.toString());
        }

        /**
         * Resetting the flag lets a later enableInterstitalAd post again.
         */
        @Override
        public void onFailedToReceiveInterstitialAd(SDKAdNetwork adNetwork, String siteId, int errorCode,
                com.admarvel.android.ads.Utils.ErrorReason errorReason)
        {
            Log.i(TAG, "onFailedToReceiveInterstitialAd  errorCode "+errorCode+" && "+errorReason.toString());
            disableInterstitalAd();
        }

        @Override
        public void onReceiveAd(AdMarvelView adMarvelView)
        {
            Log.i(TAG, "onReceiveAd isDisabledAnimation " + adMarvelView.isDisableAnimation());
        }

        /**
         * Display failures are logged instead of thrown back into the ad library.
         */
        @Override
        public void onReceiveInterstitialAd(SDKAdNetwork adNetwork, String siteId, AdMarvelAd ad)
        {
            try
            {
                adMarvelInterstitialAds.displayInterstitial(MIDlet.getMIDletInstance(), adNetwork, siteId, ad);
            }
            catch (Exception exc)
            {
                Log.e(TAG, "ERROR : Playing interstitial AD");
                exc.printStackTrace();
            }
        }

        @Override
        public void onRequestAd(AdMarvelView adMarvelView)
        {
            Log.i(TAG, "onRequestAd");
        }

        @Override
        public void onRequestInterstitialAd() {

        }

        /**
         * relativeLayout must be set whenever mAdMarvelView is non-null, since the view is removed
         * from it.
         */
        public void resetAdMarvelView()
        {
            if (mAdMarvelView != null)
            {
                relativeLayout.removeView(mAdMarvelView);
                mAdMarvelView = null;
            }
            System.gc();

        }

        public void resetInterstitalAd()
        {
            if (adMarvelInterstitialAds != null)
            {

            }
            System.gc();

        }

        public void setAdMarvelView(){
            
        }

        
        public void setInterstitialAdsView(String mSID)
        {


            
        }

        public void setPosition(int x, int y)
        {
            xPos = x;
            yPos = y;
        }
    }

    /**
     * Toggles the InnerActive ad by messages to itself with the same flag-guarded posting as
     * AMillAdMarvelActivity: enableInerActiveAd and disableInerActiveAd post only when isAdded
     * changes. handleMessage dispatches on the showInnerActiveAdd value and swallows any
     * exception.
     */
    public static class AdInterface extends Handler implements SydalixAd.Listener {
        private LinearLayout          linearLayout;
        private InnerActiveAdView innerActiveAdView;
        private String                SYDALIX_AD_URL = "http://android-sdk.sydalix.com/tap/ad/Ad?adtype=video&mode=7&cch=Millionaire+City&pid=2240";

        int                           xPos             = 0;
        int                           yPos             = 0;

        private boolean               isAdded          = false;

        public LinearLayout loadingScreenLayout;
        private RelativeLayout mainLayout;
        ImageView             loadImg;
        AnimationDrawable     frameAnimation;
        AlertDialog           alertDialog;

        private void initLoadingScreen()
        {
        }

        public void disableInerActiveAd()
        {

            if (isAdded == true)
            {
                isAdded = false;
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("showInnerActiveAdd", "false");
                msg.setData(b);

                sendMessage(msg);
            }
        }

        public void enableInerActiveAd()
        {

            if (isAdded == false)
            {
                isAdded = true;
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("showInnerActiveAdd", "true");
                msg.setData(b);

                sendMessage(msg);
            }

        }

        public void enableSydalixAd() {
        }

        @Override
        public void handleMessage(Message message) {
            try
            {
                if (message.peekData().getString("showInnerActiveAdd") != null)
                {
                    if (message.peekData().getString("showInnerActiveAdd").equals("true"))
                    {
                        setInnerActiveView();
                    }
                    else
                        if (message.peekData().getString("showInnerActiveAdd").equals("false"))
                        {
                            resetInnerActiveView();
                        }
                }
            }catch(Exception exc)
            {

            }
        }

        private void resetInnerActiveView()
        {
        }

        private void setInnerActiveView() {
        }

        private void setSydalixAddView()
        {
        }
        
        @Override
        public void onAdDownloaded(int channelId) {
        }

        public void setPosition(int xPos, int yPos)
        {
            this.xPos = xPos;
            this.yPos = yPos;

        }

        /**
         * Starts frameAnimation when run, so that field must be set first.
         */
        class Starter implements Runnable
        {
            public void run()
            {
                frameAnimation.start();
            }
        }

        /**
         * Counts down 3, 2, 1, 0 on the positive button, one step per second, then relabels it
         * Continue and enables it. alertDialog must already be showing with a positive button for
         * getButton to return it.
         */
        private class AdCounterAsyncTask extends
                AsyncTask<Context, Integer, Object>
        {
            @Override
            protected Void doInBackground(Context... contexts)
            {
                // Four publishes, each followed by a one-second sleep, so Continue appears after
                // about four seconds.
                for (int itr = 3; itr >= 0; itr--)
                {
                    publishProgress(itr);
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException exc)
                    {
                        exc.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result)
            {
                super.onPostExecute(result);
                alertDialog.getButton(
                        AlertDialog.BUTTON_POSITIVE).setText(
                        "Continue");
                alertDialog.getButton(
                        AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }

            @Override
            protected void onProgressUpdate(Integer... progress)
            {
                super.onProgressUpdate(progress);
                alertDialog.getButton(
                        AlertDialog.BUTTON_POSITIVE).setText(
                        progress[0].toString());
            }
        }
    }

    /**
     * Shows or hides a full banner dialog by message what: 1 builds and shows it, 2 dismisses it,
     * so a 2 must follow a 1 or adialog is still null; other values do nothing.
     */
    public static class ShowU extends Handler{
       
        private Dialog adialog;    

        @Override
        public void handleMessage(Message message)
        {
            
            switch(message.what)
            {
            case 1:
            // Display HouseAd
            adialog=new  Dialog(MIDlet.getMIDletInstance());
            adialog.getWindow();
            // requestWindowFeature has to come before setContentView, otherwise Android throws.
            adialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adialog.setContentView(R.layout.banner);
            adialog.setCancelable(false);
            bannerpopup = true;
             
            adialog.show();
          
            //white button
            Button close = (Button) adialog.findViewById(R.id.close);
            // The close button dismisses the banner and logs Banner Closed.
            close.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View view) {
                    if (view == close) {
                          adialog.dismiss();
                          FlurryAgent.logEvent("Banner Closed");
                    }
                  }
                });
            
            //accept button
            Button accept = (Button) adialog.findViewById(R.id.accept);
            // The accept button is stretched to the screen height with a transparent background; a
            // tap dismisses the banner, logs Banner Clicked and opens this app's store page
            // through a market URI.
            accept.setHeight(Toolkit.getScreenHeight());
            accept.setBackgroundColor(0);
            accept.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View view) {
                    if (view == accept) {
                          adialog.dismiss();
                          FlurryAgent.logEvent("Banner Clicked");
                          MIDlet.getMIDletInstance().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.tornedor.dollars")));
                          
                    }
                  }
                }); 
            
            break;
            
            case 2:
                adialog.dismiss();
                break;
            
            }

        }
        
    }
	
	/**
	 * Builds and shows the updates dialog on the first message only; alertDialog is kept, so later
	 * messages do nothing for the life of this static instance.
	 */
	public static class ShowUpdatesPopup extends Handler
    {
        private AlertDialog alertDialog;

        @Override
        public void handleMessage(Message message)
        {
            if (alertDialog == null)
            {

                
                alertDialog = new AlertDialog.Builder(
                        MIDlet.getMIDletInstance()).setPositiveButton(
                        "Continue",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(
                                    DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                                dialog.dismiss();
                                mbShowUpdatesPopUp = false;
                            }
                        }).create();

                alertDialog.setTitle("Millionaire City Updates");
                alertDialog.setMessage("Changes in this version:- "+ "\n"
                		+ " - We have optimized the ad placements so that they are less intrusive.\n"
                		+ "   Note: the ads will disappear completely if you purchase any Fortune pack.\n"
                        + "  - General optimization.");
                Drawable bgLoader = MIDlet.getMIDletInstance().getResources().getDrawable(
                        R.drawable.icon);
                alertDialog.setIcon(bgLoader);
                alertDialog.show();
            }
        }
    }
	
	/**
	 * Starts a Google in-app purchase for the ProductToBuyId in the message. A new BillingService
	 * replaces the static one each time, so later unbind calls reach this instance. Product ids 1,
	 * 2, 5, 10, 19 and 21 map to the items ending in fortune5, fortune35, fortune90, fortune255,
	 * fortune600 and fortune1200; any other id sends no request.
	 */
	public static class GoogleInAppPaymentHandler extends Handler
    {
        @Override
        public void handleMessage(Message message)
        {
            mProductIdToBuy = message.getData().getInt("ProductToBuyId");
            
            mBillingService = new BillingService();
            mBillingService.setContext(MIDlet.getMIDletInstance());

            boolean isMarketBillingSupported = mBillingService.checkBillingSupported();
            // Uses the local support result; the static isMarketBillingSupported is left as it
            // was.
            if (isMarketBillingSupported == false)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(MIDlet.getMIDletInstance()).setPositiveButton(
                        "Cancel", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                                dialog.dismiss();
                            }
                        }).setMessage("Market is out of date").create();
                alertDialog.show();
            }            
            else
            {
                // purchaseInfo is created once and reused by later purchases.
                if (purchaseInfo == null)
                {
                    purchaseInfo = new PurchaseObject();
                }

                String price = FortuneShopPaymentListener.getInstance().getFortunePriceByProductId(mProductIdToBuy) + "";
                switch (mProductIdToBuy)
                {
                    case 1:
                        mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune5",
                                null);
                        break;

                    case 2: 
                        mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune35",
                                null);
                        break;

                    case 5: 
                        mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune90",
                                null);
                        break;

                    case 10: 
                        mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune255",
                                null);
                        break;

                    case 19: 
                        mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune600",
                                null);
                        break;

                    case 21: 
                        mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune1200",
                                null);
                        break;

                    default:
                        break;
                }
            }
        }
        
    }
	
	/**
	 * Opens FortumoPaymentManager by explicit component; its result comes back to onActivityResult
	 * under PAYMENT_REQUEST. The message content is not read.
	 */
	public static class PaymentSplit extends Handler 
    {
        @Override
        public void handleMessage(Message message)
        {
            final Intent fortumoPayment = new Intent();
            fortumoPayment.setComponent(new ComponentName(
                    "com.tornedor.dollars", "com.tornedor.dollars.FortumoPaymentManager"));
            MIDlet.getMIDletInstance().startActivityForResult(fortumoPayment, PAYMENT_REQUEST);
        }
    }
	
	/**
	 * Builds the payment choice screen for the product in the message and handles its buttons in
	 * onClick; the screen replaces the activity's content view until Back or a payment result
	 * re-sets the Displayable.
	 */
	public static class PaymentHandler extends Handler implements View.OnClickListener
    {
        private static double BOKU_PRICE_UPPER_LIMIT = 30;
        final boolean         USE_BOKU               = true;
        Button                bokuLaunchButton;
        CheckoutButton        launchPayPalButton;
        Button                googleInAppPurchaseLaunchButton;
        Button                GALButton;
        Button                backButton;
        Button fortumoButton;

        LinearLayout          content;
        
        @Override
        public void handleMessage(Message message)
        {
            // The product id is kept in the static field so onClick and onActivityResult can read
            // it later.
            mProductIdToBuy = message.getData().getInt("ProductToBuyId");
            boolean showPayPalButton = false;
            boolean showGoogleInAppPaymentButton = false;

            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>> DCvDollars.handleMessage        >>>>>");
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>> ProductIdToBuy: " + mProductIdToBuy);
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>> Screen: " + Toolkit.getScreenWidth() + "x" + Toolkit.getScreenHeight());
            Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            
            // PayPal is offered only if setup did not fail and an instance exists now; a null
            // instance marks setup as failed, which also switches the text below to the network
            // message.
            showPayPalButton = smPayPalInitializationFailed != true;
            
            if (showPayPalButton == true)
            {
                PayPal lib = PayPal.getInstance();
                if (lib == null)
                {
                    smPayPalInitializationFailed = true;
                    showPayPalButton = false;
                }
                else
                {
                    Log.v("PayLog", "**** ---- **** Getting Checkout button");
                    launchPayPalButton = lib.getCheckoutButton(
                            MIDlet.getMIDletInstance(), 2,
                            0);

                    launchPayPalButton.setOnClickListener(this);
                }
            }

            content = new LinearLayout(MIDlet.getMIDletInstance());
            content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            content.setGravity(Gravity.CENTER);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(10, 10, 10, 10);
            content.setBackgroundColor(Color.WHITE);

            TextView txtView = new TextView(MIDlet.getMIDletInstance());
            txtView.setGravity(Gravity.CENTER_HORIZONTAL);

            if (smPayPalInitializationFailed == true)
            {
                txtView.setText("Unable to connect to the network and/or initialize payment system. Please make sure internet is enabled and restart.");
            }
            else
            {
                txtView.setText("Purchase Millionaire City Fortune Pack with " + FortuneShopPaymentListener.getInstance().getFortunePointsByProductId(mProductIdToBuy) + " Fortune Points for $" + FortuneShopPaymentListener.getInstance().getFortunePriceByProductId(mProductIdToBuy) + "?");
            }
            txtView.setTextColor(Color.BLACK);
            
            if (mProductIdToBuy == FortuneShopPaymentListener.FORTUNE_PACK_255)
            {

            }
            else
                if (mProductIdToBuy == FortuneShopPaymentListener.FORTUNE_PACK_600)
                {

                }
                else
                    if (mProductIdToBuy == FortuneShopPaymentListener.FORTUNE_PACK_1200)
                    {

                    }
            // The Google button is offered for every product except FORTUNE_PACK_5, and only when
            // Google purchase is enabled and billing is supported.
            if (mProductIdToBuy != FortuneShopPaymentListener.FORTUNE_PACK_5)
            {
                showGoogleInAppPaymentButton = true;
            }

            if (Statics.USE_GOOGLE_IN_APP_PURCHASE == true && isMarketBillingSupported == true
                    && showGoogleInAppPaymentButton == true)
            {
                googleInAppPurchaseLaunchButton = new Button(
                        MIDlet.getMIDletInstance());
                googleInAppPurchaseLaunchButton.setText("Pay with Google In-Application Payment");
                googleInAppPurchaseLaunchButton.setTextSize(16);
                googleInAppPurchaseLaunchButton.setOnClickListener(this);
            }

            backButton = new Button(MIDlet.getMIDletInstance());
            backButton.setText("Back");
            backButton.setOnClickListener(this);
            
            content.addView(txtView);

            // The PayPal button is left out when only Google payment is allowed, even if PayPal is
            // ready.
            if (showPayPalButton == true)
            {
                if (Statics.USE_ONLY_GOOGLE_IN_APP_PAYMENT == false)
                {
                    content.addView(launchPayPalButton);
                }
            }
            if (Statics.USE_GOOGLE_IN_APP_PURCHASE == true && isMarketBillingSupported == true
                    && showGoogleInAppPaymentButton == true)
            {
                content.addView(googleInAppPurchaseLaunchButton);
            }
            content.addView(backButton);

            // setContentView replaces the current screen with this layout.
            MIDlet.getMIDletInstance().setContentView(content);
            
        }

        /**
         * Compares the clicked view with each stored button field in turn.
         */
        @Override
        public void onClick(View v)
        {
            if (v == launchPayPalButton)
            {
                try
                {
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> PayPal Button Clicked");
                    PayPalPayment newPayment = new PayPalPayment();

                    // Price and description come from mProductIdToBuy, as set by the last message.
                    newPayment.setSubtotal(FortuneShopPaymentListener.getInstance().getFortunePriceByProductId(mProductIdToBuy));

                    newPayment.setCurrencyType("USD");

                    newPayment.setRecipient("payments@shop.example");

                    newPayment.setMerchantName("Example Games, Inc.");

                    newPayment.setDescription("Millionaire City Fortune Pack w/ " + FortuneShopPaymentListener.getInstance().getFortunePointsByProductId(mProductIdToBuy) + " Fortune Points");

                    newPayment.setPaymentType(1);

                    // This dialog stays up until onActivityResult dismisses it.
                    smAndroidPleaseWaitDialog = ProgressDialog.show(MIDlet.getMIDletInstance(),
                            "", "Please wait...", true);

                    // The request code carries the product, e.g. product 19 gives 100019, which
                    // onActivityResult turns back into 19.
                    Intent paypalIntent = PayPal.getInstance().checkout(
                            newPayment, MIDlet.getMIDletInstance());

                    // This will start the library.
                    MIDlet.getMIDletInstance().startActivityForResult(
                            paypalIntent, (PAYPAL_BASE_ACTIVITY_CODE + mProductIdToBuy));
                }
                catch (Exception exc)
                {
                    // A failure to build or start the checkout is only logged.
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    Log.v("PayLog", ">>>>> PAYPAL ACTIVITY START FAILURE >>>>>>");
                    Log.v("PayLog", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                }
            }
            if (v == bokuLaunchButton)
            {
                double amountValue = FortuneShopPaymentListener.getInstance().getFortunePriceByProductId(mProductIdToBuy).floatValue();
                String amount = Math.round(
                        FortuneShopPaymentListener.getInstance().getFortunePriceByProductId(
                                mProductIdToBuy).floatValue() * 100)
                        + "";

                amount = ((int) Math.ceil(amountValue)) + "";

                // The result returns to onActivityResult under BOKU_PANEL_ID.
                Intent intent = IntentProvider.newIntent(MIDlet.getMIDletInstance());
                MIDlet.getMIDletInstance().startActivityForResult(intent, BOKU_PANEL_ID);

            }
            // Same request flow as GoogleInAppPaymentHandler, except that product 1 has no mapping
            // here and sends nothing.
            if (v == googleInAppPurchaseLaunchButton)
            {
                mBillingService = new BillingService();
                mBillingService.setContext(MIDlet.getMIDletInstance());

                AlertDialog alertDialog;

                // The local flag shadows the static one, which this leaves unchanged.
                boolean isMarketBillingSupported = mBillingService.checkBillingSupported();
                if (isMarketBillingSupported == false)
                {
                    alertDialog = new AlertDialog.Builder(MIDlet.getMIDletInstance()).setPositiveButton(
                            "Cancel", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    dialog.cancel();
                                    dialog.dismiss();
                                }
                            }).setMessage("Market is out of date").create();
                    alertDialog.show();
                }

            
                else
                {
                    if (purchaseInfo == null)
                    {
                        purchaseInfo = new PurchaseObject();
                    }

                    String price = FortuneShopPaymentListener.getInstance().getFortunePriceByProductId(mProductIdToBuy) + "";
                    switch (mProductIdToBuy)
                    {
                        case 2:
                        
                            mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune35",
                                    null);
                            break;

                        case 5:
                        
                            mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune90",
                                    null);
                            break;

                        case 10:
                        
                            mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune255",
                                    null);
                            break;

                        case 19:
                        
                            mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune600",
                                    null);
                            break;

                        case 21:
                        
                            mBillingService.requestPurchase("com.digitalchocolate.adollars.fortune1200",
                                    null);
                            break;

                        default:
                            break;
                    }

                }
            }
         
            // Asks BackendBillingActivity for price options; its result arrives as
            // GAL_PAYMENT_REQUEST, which onActivityResult forwards as the payment step.
            if (v == GALButton)
            {
                Intent dialogIntent = new Intent(MIDlet.getMIDletInstance(),
                        BackendBillingActivity.class);

                dialogIntent.putExtra("com.beltania.android.params.Get_Price_Options", "GET");
                dialogIntent.putExtra("com.beltania.android.params.Display_Options", true);

                dialogIntent.putExtra("com.beltania.android.params.Product_Id", "1977325");

                dialogIntent.putExtra("com.beltania.android.params.Payment_Type", 0);

                MIDlet.getMIDletInstance().startActivityForResult(dialogIntent,
                        GAL_PAYMENT_REQUEST);
            }
            // Re-sets the current Displayable, the same call that ends onActivityResult, and
            // returns.
            if (v == backButton)
            {
                MIDlet midlet1 = MIDlet.getMIDletInstance();
                Displayable displayable = Display.getDisplay(midlet1).getCurrent();
                Display.getDisplay(midlet1).setCurrent(displayable);
                return;
            }
        }
    }
	
	/**
	 * Adds or removes a Heyzap check-in button on Display.mainLayout by messages to itself.
	 * showHeyZapButton posts only when no button is shown or the style changes, e.g. style 1 then
	 * style 2 posts twice, while repeating style 1 posts nothing; removeHeyZapButton posts only
	 * while one is shown. Clicks call HeyzapLib.checkin with the text stored by the last
	 * showHeyZapButton call.
	 */
	public static class HeyZapHandler extends Handler
    {

        RelativeLayout.LayoutParams lp;

        ImageButton                 heyZapButton;

        ImageButton                 heyZapIconButton;
        RelativeLayout               heyZapLayout;

        private boolean isAdded   = false;
        private String hzText = " ";
        private int whichButton = 1;


        /**
         * heyZapLayout is set whenever a button exists, since only initHeyZap creates the buttons.
         */
        public void deleteHeyZap()
        {
            if (heyZapButton != null)
            {
                heyZapLayout.removeView(heyZapButton);
                heyZapButton = null;
            }
            if (heyZapIconButton != null)
            {
                heyZapLayout.removeView(heyZapIconButton);
                heyZapIconButton = null;
            }
            System.gc();
        }

        @Override
        public void handleMessage(Message message)
        {

            if (message.peekData().getString("showHeyZapButton") != null)
            {
                if (message.peekData().getString("showHeyZapButton").equals("true"))
                {
                    initHeyZap();
                }
                else
                    if (message.peekData().getString("showHeyZapButton").equals("false"))
                    {
                        deleteHeyZap();
                    }
            }
        }

        public void initHeyZap()
        {
            // The new RelativeLayout is replaced at once by Display.mainLayout, which receives the
            // buttons and has its background cleared.
            heyZapLayout = new RelativeLayout(MIDlet.getMIDletInstance());
            heyZapLayout = (RelativeLayout) Display.mainLayout;
            heyZapLayout.setBackgroundDrawable(null);
            heyZapLayout.setBackgroundColor(0);

            // Old buttons are removed first, so at most one Heyzap button is on screen.
            if (heyZapButton != null)
            {
                heyZapLayout.removeView(heyZapButton);
                heyZapButton = null;
            }
            if (heyZapIconButton != null)
            {
                heyZapLayout.removeView(heyZapIconButton);
                heyZapIconButton = null;
            }
            System.gc();

            switch (whichButton)
            {
                case 2:
                    heyZapIconButton = new ImageButton(MIDlet.getMIDletInstance());
                    Drawable bgHeyZapIcon = MIDlet.getMIDletInstance().getResources().getDrawable(
                            R.drawable.heyzap_circle_ldpi);
                    heyZapIconButton.setImageDrawable(bgHeyZapIcon);
                    heyZapIconButton.setBackgroundDrawable(null);
                    heyZapIconButton.setBackgroundColor(0);
                    heyZapIconButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            HeyzapLib.checkin(MIDlet.getMIDletInstance(),
                                    hzText);

                        }

                    });

                    // Style 2 is a 42x41 icon 70 px from the top and 56 px in from the right edge,
                    // e.g. left margin 424 on a 480-wide screen.
                    lp = new RelativeLayout.LayoutParams(42, 41);
                    lp.topMargin = 70;
                    lp.leftMargin = Toolkit.getScreenWidth() - 56;
                    heyZapLayout.addView(heyZapIconButton, lp);
                    break;

                default:
                    heyZapButton = new ImageButton(MIDlet.getMIDletInstance());
                    Drawable bgHeyZapNotification = MIDlet.getMIDletInstance().getResources().getDrawable(
                            R.drawable.heyzap_button_mdpi);
                    heyZapButton.setImageDrawable(bgHeyZapNotification);
                    heyZapButton.setBackgroundDrawable(null);
                    heyZapButton.setBackgroundColor(0);
                    heyZapButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            HeyzapLib.checkin(MIDlet.getMIDletInstance(),
                                    hzText);

                        }

                    });

                    // Any other style is a 126x54 button near the bottom right: on a 480x800
                    // screen the margins are left 340 and top 736.
                    lp = new RelativeLayout.LayoutParams(126, 54);
                    lp.topMargin = Toolkit.getScreenHeight() - 64;
                    lp.leftMargin = Toolkit.getScreenWidth() - 140;
                    heyZapLayout.addView(heyZapButton, lp);
                    break;
            }
        }

        public void removeHeyZapButton()
        {
            if (isAdded == true)
            {
                isAdded = false;
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("showHeyZapButton", "false");
                msg.setData(b);

                sendMessage(msg);
            }
        }

        public void showHeyZapButton(int t,String textID)

        {

            if (isAdded == false || whichButton != t)
            {
                isAdded = true;
                whichButton = t;
                hzText = textID;

                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("showHeyZapButton", "true");
                msg.setData(b);

                sendMessage(msg);
            }
        }

    }
}
