/*
 * Singleton state machine that connects the game to Facebook through the IFacebookConnection
 * obtained from Toolkit and receives every reply in responseReceived. A plain connection runs
 * login, then the friend list, then the app-friend list; each step is started by the reply to the
 * previous one and is chosen by mFacebookState. A post requested without a session goes through a
 * parallel login chain that ends by sending the post. The first connection waits on a confirmation
 * dialog, which logicUpdate, doDraw and gestureOccurred drive only in state 0. The login flag,
 * user name and both friend lists are saved and loaded in matching order.
 */
package com.tornedor.dollars;

import java.io.EOFException;

public class DollarsFacebookConnection implements IFacebookResponseListener
{
    /**
     * Post texts and application credentials, read from UiScript text entries by the constructor,
     * so they are set only once getInstance has run.
     */
    private static String POST_TITLE;
    private static String POST_CAPTION;
    private static String POST_LINK_URL;
    private static String POST_IMAGE_URL;
    private static String POST_ACTION_LINK;
    private static String APPLICATION_KEY;
    private static String APPLICATION_SECRET;
    private static DollarsFacebookConnection smInstance = null;
    public static final int POST_LEVEL_UP = 0;
    public static final int POST_REWARD = 1;
    public static final int POST_HIRING_MANAGER = 2;
    private String mUserName;
    private IFacebookConnection mFacebookConnection;
    private UserProfile[] mFacebookFriends = null;
    private UserProfile[] mFacebookAppFriends = null;
    /**
     * Set after a successful plain login and persisted; when true, initializeFlow logs in without
     * showing the confirmation dialog.
     */
    private boolean mUserLoggedInOnce = false;
    /**
     * Which post to send once a login started for posting completes; set to -1 by any failed
     * reply.
     */
    private int mFacebookPostMessageId;
    private String mTargetUserToPost;
    /**
     * Set only when the user accepts the dialog, so the welcome screen appears at the end of that
     * connection chain.
     */
    private boolean mShowConnectionSuccessAtEnd = false;
    private static final boolean DEBUG_ALWAYS_PROMPT_FACEBOOK = false;
    /**
     * State codes for mFacebookState; responseReceived decides what a reply means from the state
     * that is current when it arrives.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_AWAIT_CONFIRMATION = 0;
    private static final int STATE_ATTEMPTING_LOGIN = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_RETRIEVING_FRIENDS = 3;
    private static final int STATE_POSTING_MESSAGE = 4;
    private static final int STATE_ATTEMPTING_LOGIN_TO_POST_A_MESSAGE = 5;
    private static final int STATE_RETRIEVING_FRIENDS_AFTER_ATTEMPTING_LOGIN_TO_POST_A_MESSAGE = 6;
    private static final int STATE_RETRIEVING_APP_FRIENDS_AFTER_ATTEMPTING_LOGIN_TO_POST_A_MESSAGE = 7;
    private static final int STATE_LOGIN_CANCELLED_BY_USER = 8;
    private static final int STATE_RETRIEVING_APP_FRIENDS = 10;
    private int mFacebookState;
    private int mFacebookPreviousState;

    /**
     * Created on the first call; the constructor reads texts from UiScript, so UiScript must be
     * able to load text by then.
     */
    public static DollarsFacebookConnection getInstance()
    {
        if(DollarsFacebookConnection.smInstance == null)
        {
            DollarsFacebookConnection.smInstance = new DollarsFacebookConnection();
        }
        return DollarsFacebookConnection.smInstance;
    }

    private DollarsFacebookConnection()
    {
        super();
        this.mUserName = null;
        POST_TITLE = UiScript.loadText(325);
        POST_CAPTION = UiScript.loadText(326);
        POST_LINK_URL = UiScript.loadText(327);
        POST_IMAGE_URL = UiScript.loadText(328);
        POST_ACTION_LINK = UiScript.loadText(329);
        APPLICATION_KEY = UiScript.loadText(330);
        APPLICATION_SECRET = UiScript.loadText(331);
        this.mFacebookState = -1;
        this.mFacebookPreviousState = -1;
        UiScript.createFacebookConnectionConfirmation();
    }

    public void initializeFlow()
    {
        // Acts only from the idle state, so calls made during or after a connection do nothing.
        if(this.mFacebookState == -1)
        {
            if(this.mUserLoggedInOnce)
            {
                initConnection();
            }
            else
            {
                // Game control is switched off before the confirmation dialog (state 0) is shown.
                GameController.enableControl = false;
                this.changeState(0);
            }
        }
    }

    private void initConnection()
    {
        this.mFacebookConnection = Toolkit.getFacebookConnection(DollarsFacebookConnection.APPLICATION_KEY, DollarsFacebookConnection.APPLICATION_SECRET);
        this.mFacebookConnection.setFacebookResponseListener(this);
        // The state is set before login() so that the login reply is handled as a plain login in
        // responseReceived.
        this.changeState(1);
        this.mFacebookConnection.login();
    }

    public void postFacebookRewardMessage(final String iUsername, final String iAmount, final String iTargetUserID)
    {
        // States -1, 0, 1, 5 and 8 have no usable session, so a fresh login in state 5 is started
        // and the post is sent later from the state 7 reply. On that path iUsername and iAmount
        // are not used, and the post carries POST_CAPTION.
        if(this.mFacebookState == 5 || this.mFacebookState == 0 || this.mFacebookState == 1 || this.mFacebookState == 8 || this.mFacebookState == -1)
        {
            this.mFacebookPostMessageId = 1;
            this.mTargetUserToPost = iTargetUserID;
            this.mFacebookConnection = Toolkit.getFacebookConnection(DollarsFacebookConnection.APPLICATION_KEY, DollarsFacebookConnection.APPLICATION_SECRET);
            this.mFacebookConnection.setFacebookResponseListener(this);
            // Assigned directly, so mFacebookPreviousState is not updated here as it would be by
            // changeState.
            this.mFacebookState = 5;
            this.mFacebookConnection.login();
        }
        else
        {
            this.mFacebookPostMessageId = 1;
            // Any other state, including those still fetching friend lists, posts at once, and the
            // reply is handled as state 4.
            this.changeState(4);
            // Text 323 is filled with the user name (or an empty string before a name is known),
            // the amount and iUsername, in that order.
            final String mUserName = (this.mUserName != null) ? Toolkit.replaceParameters(UiScript.loadText(323), new String[] { this.mUserName, iAmount, iUsername }) : Toolkit.replaceParameters(UiScript.loadText(323), new String[] { "", iAmount, iUsername });
            this.mFacebookConnection.postToFeed(new FacebookPost(DollarsFacebookConnection.POST_TITLE, mUserName, DollarsFacebookConnection.POST_LINK_URL, DollarsFacebookConnection.POST_IMAGE_URL, DollarsFacebookConnection.POST_ACTION_LINK, iTargetUserID));
        }
    }

    public void postFacebookMessage(final int iMessageId, final String iTargetUserID)
    {
        // Same routing as postFacebookRewardMessage: without a session, the message id and target
        // are kept for the post sent after login.
        if(this.mFacebookState == 5 || this.mFacebookState == 0 || this.mFacebookState == 1 || this.mFacebookState == 8 || this.mFacebookState == -1)
        {
            this.mFacebookPostMessageId = iMessageId;
            this.mTargetUserToPost = iTargetUserID;
            this.mFacebookConnection = Toolkit.getFacebookConnection(DollarsFacebookConnection.APPLICATION_KEY, DollarsFacebookConnection.APPLICATION_SECRET);
            this.mFacebookConnection.setFacebookResponseListener(this);
            this.mFacebookState = 5;
            this.mFacebookConnection.login();
        }
        else
        {
            this.mFacebookPostMessageId = iMessageId;
            this.changeState(4);
            String _message = "";
            // Ids 0, 1 and 2 pick texts 324, 323 and 317; any other id posts an empty message.
            switch(iMessageId)
            {
            case 0:
                _message = ((this.mUserName != null) ? Toolkit.replaceParameters(UiScript.loadText(324), new String[] { this.mUserName }) : UiScript.loadText(324));
                break;
            case 1:
                _message = ((this.mUserName != null) ? Toolkit.replaceParameters(UiScript.loadText(323), new String[] { this.mUserName }) : UiScript.loadText(323));
                break;
            case 2:
                _message = ((this.mUserName != null) ? Toolkit.replaceParameters(UiScript.loadText(317), new String[] { this.mUserName }) : UiScript.loadText(317));
                break;
            }
            this.mFacebookConnection.postToFeed(new FacebookPost(DollarsFacebookConnection.POST_TITLE, _message, DollarsFacebookConnection.POST_LINK_URL, DollarsFacebookConnection.POST_IMAGE_URL, DollarsFacebookConnection.POST_ACTION_LINK, iTargetUserID));
        }
    }

    @Override
    public void responseReceived(final FacebookResponse iFbResponse)
    {
        // A successful reply to the request with id "me" refreshes the stored user name from the
        // connection's current user.
        if(iFbResponse.getResponseState() != -1 && iFbResponse.getRequest().getRequestId() != null && iFbResponse.getRequest().getRequestId().equals("me"))
        {
            this.mUserName = this.mFacebookConnection.getCurrentUser().getName();
        }
        // A failed reply leaves mFacebookState unchanged and cancels any pending post, so the
        // chain stops where it was.
        if(iFbResponse.getResponseState() == -1)
        {
            this.mFacebookPostMessageId = -1;
            return;
        }
        switch(this.mFacebookState)
        {
        case 1:
        {
            // Plain login chain: 1 (login), then 3 (friends), then 10 (app friends), then 2
            // (connected).
            this.mUserLoggedInOnce = true;
            MissionScreen.improve(1);
            this.changeState(3);
            this.mFacebookConnection.getFriends();
            break;
        }
        case 5:
        {
            // Posting chain: 5 (login), 6 (friends), 7 (app friends), 4 (post), then 2. Unlike
            // state 1, this path does not set mUserLoggedInOnce.
            MissionScreen.improve(1);
            this.changeState(6);
            this.mFacebookConnection.getFriends();
            break;
        }
        case 3:
        {
            // Friend replies are cast to FacebookFriendResponse; a reply of another type arriving
            // in this state throws ClassCastException.
            this.mFacebookFriends = ((FacebookFriendResponse)iFbResponse).getFriends();
            this.changeState(10);
            this.mFacebookConnection.getAppFriends();
            break;
        }
        case 6:
        {
            this.mFacebookFriends = ((FacebookFriendResponse)iFbResponse).getFriends();
            this.changeState(7);
            this.mFacebookConnection.getAppFriends();
            break;
        }
        case 7:
        {
            this.mFacebookAppFriends = ((FacebookFriendResponse)iFbResponse).getFriends();
            FacebookFriendSelectionScreen.getInstance().initialize(getInstance().getFacebookFriends());
            this.changeState(4);
            // All three ids send the same POST_CAPTION text to the stored target; any other id
            // sends nothing, and the state stays 4.
            switch(this.mFacebookPostMessageId)
            {
            case 0:
            {
                this.mFacebookConnection.postToFeed(new FacebookPost(DollarsFacebookConnection.POST_TITLE, DollarsFacebookConnection.POST_CAPTION, DollarsFacebookConnection.POST_LINK_URL, DollarsFacebookConnection.POST_IMAGE_URL, DollarsFacebookConnection.POST_ACTION_LINK, this.mTargetUserToPost));
                break;
            }
            case 1:
            {
                this.mFacebookConnection.postToFeed(new FacebookPost(DollarsFacebookConnection.POST_TITLE, DollarsFacebookConnection.POST_CAPTION, DollarsFacebookConnection.POST_LINK_URL, DollarsFacebookConnection.POST_IMAGE_URL, DollarsFacebookConnection.POST_ACTION_LINK, this.mTargetUserToPost));
                break;
            }
            case 2:
            {
                this.mFacebookConnection.postToFeed(new FacebookPost(DollarsFacebookConnection.POST_TITLE, DollarsFacebookConnection.POST_CAPTION, DollarsFacebookConnection.POST_LINK_URL, DollarsFacebookConnection.POST_IMAGE_URL, DollarsFacebookConnection.POST_ACTION_LINK, this.mTargetUserToPost));
                break;
            }
            }
            break;
        }
        case 4:
        {
            // The post has finished. For id 2, the friend picked in FacebookFriendSelectionScreen
            // is looked up by index in the friend list, which must be loaded and contain that
            // index.
            if(getInstance().getPostedMessageID() == 2)
            {
                HQScreen.addHiredFriend(getInstance().getFacebookFriends()[FacebookFriendSelectionScreen.getInstance().getSelectedFriendIndex()].getId());
                MissionScreen.improve(42);
                MissionScreen.improve(43);
                MissionScreen.improve(44);
            }
            this.changeState(2);
            if(this.mFacebookPostMessageId == 0)
            {
                MissionScreen.improve(41);
            }
            else if(this.mFacebookPostMessageId == 1)
            {
                MissionScreen.improve(41);
            }
            break;
        }
        case 10:
        {
            this.mFacebookAppFriends = ((FacebookFriendResponse)iFbResponse).getFriends();
            getInstance().changeState(2);
            // The selection screen is filled from the friend list only, not from the app-friend
            // list.
            FacebookFriendSelectionScreen.getInstance().initialize(getInstance().getFacebookFriends());
            this.updateUserName();
            // True only when the user accepted the dialog, so a reconnect through the saved login
            // flag skips the welcome screen.
            if(this.mShowConnectionSuccessAtEnd)
            {
                GameStates.showFacebookWelcomeScreen();
            }
            break;
        }
        }
    }

    public void logicUpdate(final int iDeltaTime)
    {
        // The dialog is updated only in state 0; either its event or the matching soft key
        // decides.
        if(this.mFacebookState == 0)
        {
            final UiEvent _uiEvent = UiScript.createFacebookConnectionConfirmation().logicUpdate(iDeltaTime);
            // Event 4 or the left soft key clears the soft keys and starts the login chain through
            // initConnection.
            if(_uiEvent.getId() == 4 || UiScript.leftSoftkeyPressed)
            {
                UiScript.leftSoftkeyPressed = false;
                this.mShowConnectionSuccessAtEnd = true;
                GameStates.mUiHud.setVisible(true);
                Toolkit.removeAllSoftKeys();
                this.initConnection();
            }
            else if(_uiEvent.getId() == 6 || UiScript.rightSoftkeyPressed)
            {
                // Event 6 or the right soft key moves to state 8, which the post methods and
                // getConnectionStatus treat as not connected.
                UiScript.rightSoftkeyPressed = false;
                this.changeState(8);
                GameStates.mUiHud.setVisible(true);
            }
        }
    }

    public void doDraw(final IRenderingPlatform iScreen)
    {
        if(this.mFacebookState == 0)
        {
            // The HUD is hidden on every draw while the dialog is up and shown again by
            // logicUpdate on either choice.
            GameStates.mUiHud.setVisible(false);
            UiScript.createFacebookConnectionConfirmation().doDraw(iScreen);
        }
    }

    public void gestureOccurred(final GestureEvent iEvent)
    {
        if(this.mFacebookState == 0)
        {
            UiScript.createFacebookConnectionConfirmation().gestureOccurred(iEvent);
            iEvent.consume();
        }
    }

    private void updateUserName()
    {
    }

    /**
     * Records the previous state for getPreviousState; direct assignments to mFacebookState bypass
     * this record.
     */
    public void changeState(final int iState)
    {
        this.mFacebookPreviousState = this.mFacebookState;
        this.mFacebookState = iState;
    }

    public UserProfile[] getFacebookFriends()
    {
        return this.mFacebookFriends;
    }

    public UserProfile[] getFacebookAppFriends()
    {
        return this.mFacebookAppFriends;
    }

    public int getPostedMessageID()
    {
        return this.mFacebookPostMessageId;
    }

    public int getIndexByUserID(final String iUserID)
    {
        // Linear search by id; returns the first match's index, or -1 when the id is absent or no
        // friend list is loaded.
        final int[] _compareResult = { -1 };
        if(this.mFacebookFriends != null)
        {
            final int _size = this.mFacebookFriends.length;
            for(int i = 0; i < _size; ++i)
            {
                if(this.mFacebookFriends[i].getId().compareTo(iUserID) == 0)
                {
                    _compareResult[0] = i;
                    return i;
                }
            }
        }
        return _compareResult[0];
    }

    public boolean getIsUserInAppFriendsList(final String iUserID)
    {
        boolean _result = false;
        if(this.mFacebookAppFriends != null)
        {
            final int _size = this.mFacebookAppFriends.length;
            for(int i = 0; i < _size; ++i)
            {
                if(this.mFacebookAppFriends[i].getId().compareTo(iUserID) == 0)
                {
                    _result = true;
                    return _result;
                }
            }
        }
        return _result;
    }

    public int getConnectionStatus()
    {
        // Returns -1 when idle or declined (states -1 and 8), 1 when connected (state 2), and 0
        // for every other state, including the pending dialog.
        if(this.mFacebookState != -1 && this.mFacebookState != 8)
        {
            return (this.mFacebookState == 2) ? 1 : 0;
        }
        return -1;
    }

    public String getFacebookUserName()
    {
        return this.mUserName;
    }

    public int getState()
    {
        return this.mFacebookState;
    }

    public int getPreviousState()
    {
        return this.mFacebookPreviousState;
    }

    public void loadRecordStore(final TorneDorByteArray eds)
    {
        try
        {
            // Reads in the exact order saveRecordStore writes: login flag, user name, friend count
            // and id/name/picture triples, then the same for app friends.
            this.mUserLoggedInOnce = eds.readBoolean();
            // A null name was saved as an empty string, so it loads back as "" rather than null,
            // and later posts fill in that empty name.
            this.mUserName = eds.readUTF();
            final int _firendsListLength = eds.readInt();
            // With a count of 0, any existing array is left as it was rather than cleared.
            if(_firendsListLength > 0)
            {
                this.mFacebookFriends = new UserProfile[_firendsListLength];
            }
            for(int i = 0; i < _firendsListLength; ++i)
            {
                final String _id = eds.readUTF();
                final String _name = eds.readUTF();
                final String _pictureUrl = eds.readUTF();
                this.mFacebookFriends[i] = new UserProfile(_id, _name, _pictureUrl);
            }
            final int _appFriendsListLength = eds.readInt();
            if(_appFriendsListLength > 0)
            {
                this.mFacebookAppFriends = new UserProfile[_appFriendsListLength];
            }
            for(int j = 0; j < _appFriendsListLength; ++j)
            {
                final String _id = eds.readUTF();
                final String _name = eds.readUTF();
                final String _pictureUrl = eds.readUTF();
                this.mFacebookAppFriends[j] = new UserProfile(_id, _name, _pictureUrl);
            }
        }
        catch(EOFException e)
        {
            // On a truncated record the exception is printed, and the fields already read are
            // kept.
            e.printStackTrace();
        }
    }

    public void saveRecordStore(final TorneDorByteArray eds)
    {
        // Missing lists are written with a count of 0, so loadRecordStore reads no entries for
        // them.
        final int _firendsListLength = (this.mFacebookFriends != null) ? this.mFacebookFriends.length : 0;
        final int _appFirendsListLength = (this.mFacebookAppFriends != null) ? this.mFacebookAppFriends.length : 0;
        eds.writeBoolean(this.mUserLoggedInOnce);
        if(this.mUserName != null)
        {
            eds.writeUTF(this.mUserName);
        }
        else
        {
            eds.writeUTF("");
        }
        eds.writeInt(_firendsListLength);
        for(int i = 0; i < _firendsListLength; ++i)
        {
            final UserProfile _uf = this.mFacebookFriends[i];
            final String _name = _uf.getName();
            final String _id = _uf.getId();
            final String _pictureUrl = _uf.getPictureUrl();
            // Written as id, name, picture URL, the order in which loadRecordStore reads them.
            eds.writeUTF(_id);
            eds.writeUTF(_name);
            eds.writeUTF(_pictureUrl);
        }
        eds.writeInt(_appFirendsListLength);
        for(int i = 0; i < _appFirendsListLength; ++i)
        {
            final UserProfile _uf = this.mFacebookAppFriends[i];
            final String _name = _uf.getName();
            final String _id = _uf.getId();
            final String _pictureUrl = _uf.getPictureUrl();
            eds.writeUTF(_id);
            eds.writeUTF(_name);
            eds.writeUTF(_pictureUrl);
        }
    }

    public void showConnectionPopup()
    {
        // Forces the dialog state from any state, so a later accept restarts the login chain.
        this.changeState(0);
    }
}
