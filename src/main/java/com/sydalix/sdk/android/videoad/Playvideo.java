/*
 * Plays a prepared video ad full-screen with a seconds-remaining label, a bar of action buttons
 * built from the request's events, and tracking calls at start, midpoint, end and skip. onCreate
 * loads the request and its compatibility flags, collects the tracking URLs and registers the
 * screen receivers. onStart builds the layout and sends the start call once per session. onResume
 * then starts playback from the saved position. The static fields keep the session id, the
 * midpoint flag and the playback position when the activity is destroyed and re-created. Playback
 * ends either on completion, with result 100, or through skip or Back, with result 101.
 */
package com.sydalix.sdk.android.videoad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.security.InvalidParameterException;

public class Playvideo extends Activity {
	
	//Static variables for preserving state through destruction/re-creation
	private static int _SessionID = -1;
	/**
	 * Reset in onStart only when the request's session id differs from _SessionID, so the midpoint
	 * call is sent once per session even if the activity is re-created.
	 */
	private static boolean _MidPointReached = false;
	/**
	 * Written by pauseVideo and read by onResume and the unlock receiver, so a new instance in the
	 * same session resumes at this millisecond offset.
	 */
	private static int _VideoCurrentPosition = 0;
	

	//Private members
	private TextView _AdCounter;
	/**
	 * Replaced on every createLayout call, so rebuildLayout drops the old player and makes a new
	 * one.
	 */
	private CustomVideoView _VideoView;
	/**
	 * Set to 0 until the player is prepared; getSecondsRemaining returns 0 until then.
	 */
	private int _Duration;
	/**
	 * finishActivity in onStart uses this code to close whatever gotoURL launched once this screen
	 * starts again.
	 */
	private static final int URL_REQUEST_CODE = 11;
	private static final int BUTTON_WIDTH = 60;
	private static final int BUTTON_HEIGHT = 45;
	LinearLayout _ButtonBar;
	View _ContentView;
	Button _Buttons[];
	Request _Request;
	int _VideoWidth;
	int _VideoHeight;
	/**
	 * Holds an ActivityInfo SCREEN_ORIENTATION_* value, not a Configuration value, so that
	 * onConfigurationChanged can compare it with the value it maps itself.
	 */
	int _Orientation;
	int _Timeout = 0;
	int _DownloadFlag = 0;
	int _ButtonCount = 0;
	/**
	 * Set only by SlideIn, so skip and Back do nothing until the button bar has slid in.
	 */
	boolean _SkipEnabled = false;
	private static final float RADIUS = 10f;
	private static final float SMALL_RADIUS = 3f;
	
	//Tapservice URLs
	private String[] tapStartURL = new String[1];
	/**
	 * Each array holds one URL, filled in by setTapUrls, and stays null for any event type the
	 * request lacks.
	 */
	private String[] tapEndURL = new String[1];
	private String[] tapMidURL = new String[1];
	private String[] tapSkipURL = new String[1];
	
	//Used to detect if screen has been turned on/off
	boolean _ScreenOn = true;
	
	//Compatibility settings
	private boolean _CompatibilityRebuildVideoView = false;
	/**
	 * All five flags are set from the request in setRequest, before any layout is built.
	 */
	private boolean _CompatibilityLockOrientation = false;
	private boolean _CompatibilityNoAlphaBlend = false;
	private boolean _CompatibilityManualMeasuer = false;
	private boolean _CompatibilityPauseBug = false;
	
	//Screen On/Off Events
	BroadcastReceiver _ScreenOffReciever = new BroadcastReceiver() {
		// Recording screen on and off lets the unlock receiver know whether to rebuild the view.
		@Override
		public void onReceive(Context context, Intent intent) {
			_ScreenOn = false;
		}
	};
	
	BroadcastReceiver _ScreenOnReciever = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			_ScreenOn = true;
		}
	};
	
	BroadcastReceiver _PresentReciever = new BroadcastReceiver() {
		// USER_PRESENT arrives when the user unlocks the device; the player is rebuilt at the
		// saved position only when the screen is on and the request asked for rebuilding.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (_ScreenOn && _CompatibilityRebuildVideoView) {
				rebuildLayout(_VideoCurrentPosition);
			}
		}
	};
	
	//Slide buttons in animation
	private class SlideIn implements Runnable {
		/**
		 * Posted with a delay by createButtonBar. It slides the bar up 67 pixels over 750 ms,
		 * makes it visible and turns skipping on.
		 */
		View _View;
		
		SlideIn(View v) {
			_View = v;
		}
		
		@Override
		public void run() {
			TranslateAnimation anim = new TranslateAnimation(0, 0, 67f, 0);
			anim.setInterpolator(new DecelerateInterpolator());
			anim.startNow();
			anim.setDuration(750);
			_SkipEnabled = true;
			_View.setAnimation(anim);
			_View.setVisibility(View.VISIBLE);
		}
	}
	
	//Fade out view animation
	private class FadeOut implements Runnable {
		/**
		 * The fill-after flag keeps the view fully transparent once the 500 ms fade ends; without
		 * it the black cover would come back.
		 */
		View _View;
		
		FadeOut(View v) {
			_View = v;
		}
		
		@Override
		public void run() {
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setDuration(500);
			animation.setFillAfter(true);
			_View.setAnimation(animation);
		}
	}
	
	//Create a button for an event from the request
	private Button createButton(final Event event, final int Index) {
		// Index is the 1-based slot in the bar, and createButtonBackground uses it to round the
		// outer corners. Example of the top padding: an icon 20 pixels tall gives (45 - 30) / 4 =
		// 3.75, which rounds to 4. The second setPadding keeps that top value and sets 1-pixel
		// sides.
		Button button = new Button(this);
		Bitmap image = getImageForEvent(event.type);
		int y;

		if (image != null)
		{
			y = Math.round(((float)BUTTON_HEIGHT - (float)(image.getHeight() + 10)) / 4f);
		} else {
			y = 0;
		}

		button.setId(event.order);
		button.setTag(event);
		button.setBackgroundDrawable(createButtonBackground(Index, 1));
		button.setWidth(BUTTON_WIDTH);
		button.setHeight(BUTTON_HEIGHT);
		button.setVisibility(View.VISIBLE);
		button.setTextSize(10);
		button.setPadding(0, y, 0, 0);
		button.setTextColor(Color.WHITE);
		button.setText(event.text);
		button.setEllipsize(TextUtils.TruncateAt.END);
		button.setHorizontallyScrolling(true);
		button.setPadding(1, button.getPaddingTop(), 1, button.getPaddingBottom());
		button.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(image), null, null);
		button.setGravity(Gravity.CENTER);
		button.setTypeface(Typeface.create("helvetica", Typeface.BOLD));
		button.setShadowLayer(1.3f, 0, 0, Color.BLACK);
		button.setFocusable(false);
		button.setFocusableInTouchMode(false);
		button.setOnTouchListener(new OnTouchListener() {
			// Returns false so the touch still reaches the button's own click handling; only the
			// background swaps between the normal and pressed styles.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setBackgroundDrawable(createButtonBackground(Index, 1));
				} else {
					v.setBackgroundDrawable(createButtonBackground(Index, 2));
				}
				
				return false;
			}
		});

		button.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					v.setBackgroundDrawable(createButtonBackground(Index, 3));
				} else {
					v.setBackgroundDrawable(createButtonBackground(Index, 1));
				}
			}
		});

		button.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Shows the pressed style on a D-pad centre press; the normal style comes back
				// through the focus listener.
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					v.setBackgroundDrawable(createButtonBackground(Index, 2));
				}

				return false;
			}
		});

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Event stored in the tag by setTag above is read back here.
				doEventAction((Event)v.getTag());
			}
		});

		return button;
	}

	//Create one of the default event buttons, like skip
	private Button createButton(String eventType, String clickURL, String eventURL, int Index) {
		// Order -1 marks a button not taken from the request's events. getTextForEvent throws for
		// any type it does not list.
		Event event = new Event();
		event.clickURL = clickURL;
		event.eventURL = eventURL;
		event.type = eventType;
		event.text = getTextForEvent(eventType);
		event.order = -1;
		
		return createButton(event, Index);
	}

	/**
	 * State 1 is normal, 2 pressed and 3 focused. The eight radii are corner pairs in the order
	 * top-left, top-right, bottom-right, bottom-left. A lone button is rounded on every corner.
	 * Slot 1 is rounded on its left, the last slot on its right, and middle slots get small radii.
	 * _ButtonCount must already hold the final count when this runs.
	 */
	private Drawable createButtonBackground(int Index, int state) {
		GradientDrawable bg = null;
		int[] normal = new int[] { Color.argb(130, 50, 50, 50),  Color.argb(130, 0, 0, 0) };
		int[] pressed = new int[] { Color.argb(200, 255, 255, 120), Color.argb(200, 205, 115, 0) };
		int[] focused = new int[] {Color.argb(155, 155, 155, 20), Color.argb(155, 105, 15, 0) };
		
		if (state == 1) {
			bg = new GradientDrawable(Orientation.TOP_BOTTOM, normal);
		} else if (state == 2) {
			bg = new GradientDrawable(Orientation.TOP_BOTTOM, pressed);
		} else if (state == 3) {
			bg = new GradientDrawable(Orientation.TOP_BOTTOM, focused);
		}
		
		if (_ButtonCount == 1) {
			bg.setCornerRadii(new float[] { RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS });
		} else if (Index == 1) {
			bg.setCornerRadii(new float[] { RADIUS, RADIUS, SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS, RADIUS, RADIUS });
		} else if (Index == _ButtonCount) {
			bg.setCornerRadii(new float[] { SMALL_RADIUS, SMALL_RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, SMALL_RADIUS, SMALL_RADIUS });
		} else {
			bg.setCornerRadii(new float[] { SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS, SMALL_RADIUS });
		}
		
		return bg;
	}
	
	//Create the button bar from the request, adds an event for skip to the end
	private void createButtonBar(LinearLayout buttonBar, boolean shouldAnimate) {
		// Clearing first lets the bar be rebuilt without doubling its buttons.
		buttonBar.removeAllViews();
		
		_ButtonCount = 0;
		
		for (Event event : _Request.getEvents())
		{
			if (isRelevantEvent(event.type))
			{
				_ButtonCount++;
				
				// Events with empty captions get the default caption for their type before any
				// button is made.
				if (event.text.equals("")) {
					event.text = getTextForEvent(event.type);
				}
			}
		}
		// The skip button takes one more slot, after the event buttons.
		if (_Request.getSkipButton()) { _ButtonCount++; }

		//Only create buttons if width of display allows for them
		int max = getMaxButtons();
		
		// Capping here means the skip button is dropped first when the event buttons alone fill
		// every slot.
		if (_ButtonCount > max) {
			_ButtonCount = max;
		}
		
		if (_ButtonCount > 0) {
			buttonBar.setGravity(Gravity.CENTER);
			buttonBar.setPadding(4, 4, 4, 4);
			// Posted before the bar is hidden, so the bar stays invisible until SlideIn runs, 2500
			// ms later when animating or 100 ms otherwise.
			buttonBar.postDelayed(new SlideIn(buttonBar), shouldAnimate ? 2500 : 100);
			buttonBar.setVisibility(View.INVISIBLE);
			
			LinearLayout container = new LinearLayout(this);
			container.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			container.setPadding(2, 2, 2, 2);
			GradientDrawable bg = new GradientDrawable();
			bg.setCornerRadii(new float[] { RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS });
			
			if (_CompatibilityNoAlphaBlend) {
				bg.setColor(Color.argb(255, 100, 100, 100));
			} else {
				bg.setColor(Color.argb(100, 255, 255, 255));
			}
			
			container.setBackgroundDrawable(bg);
			
			_Buttons = new Button[_ButtonCount];
			
			int count = 0;
			
			for (Event event : _Request.getEvents())
			{
				if (!isRelevantEvent(event.type)) {
					continue;
				}
				
				// Event buttons stop at the capped count even if more relevant events follow.
				if (count >= _ButtonCount) {
					break;
				}

				// Pre-increment makes count the 1-based slot passed as Index, while the array uses
				// count - 1.
				Button button = createButton(event, ++count);
				_Buttons[count - 1] = button;
				container.addView(button);
				
				// A 1-pixel-wide TextView goes between buttons as a divider, and none follows the
				// last slot.
				if (count < _ButtonCount) {
					TextView txtView = new TextView(this);
					txtView.setWidth(1);
					txtView.setHeight(BUTTON_HEIGHT);
					container.addView(txtView);
				}
			}
			
			// The skip button carries the first skip event's URL, so skipVideo sends that call.
			if (_Request.getSkipButton() && count < _ButtonCount) {
				Button button = createButton("skip", "", findSkipURL(), ++count);
				_Buttons[count - 1] = button;
				container.addView(button);
			}

			buttonBar.addView(container);
			buttonBar.requestFocus();
		}
	}
	
	//Builds layout for standard ad view
	private void createLayout()
	{
		//LinearLayout to hold buttons at the bottom of the screen
		_ButtonBar = new LinearLayout(this);
		// Must run after the request is set, since createButtonBar reads its events.
		_ButtonBar.setFocusableInTouchMode(false);
		_ButtonBar.setFocusable(true);

		//View for counter of ad display
		_AdCounter = new TextView(this);
		_AdCounter.setId(1);
		_AdCounter.setTag("");
		_AdCounter.setGravity(Gravity.RIGHT);

		//Wrap the VideoView in a linear layout so its centered
		LinearLayout videoFrame = new LinearLayout(this);
		videoFrame.setGravity(Gravity.CENTER);

		//VideoView to display content
		_AdCounter.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		_VideoView = new CustomVideoView(this, _AdCounter.getMeasuredHeight());
		videoFrame.addView(_VideoView);

		//This is final view that will be displayed to the user
		RelativeLayout playerFrame = new RelativeLayout(this);
		playerFrame.setBackgroundColor(Color.BLACK);

		RelativeLayout.LayoutParams topBar = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topBar.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topBar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		playerFrame.addView(_AdCounter, topBar);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, _AdCounter.getId());
		playerFrame.addView(videoFrame, params);
		
		//Black view that fades out over the video
		View fade = new View(this);
		fade.setBackgroundColor(Color.argb(255, 0, 0, 0));
		playerFrame.addView(fade, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// A black cover sits over the video and is faded out 500 ms later by FadeOut.
		playerFrame.postDelayed(new FadeOut(fade), 500);
		
		//Create the events for bottom button bar
		RelativeLayout.LayoutParams buttonBarParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Runs before choosing the bar's alignment, because it sets the _ButtonCount read just
		// below.
		createButtonBar(_ButtonBar, true);
		
		// A single button, or none, sits at the right edge; two or more are centred.
		if (_ButtonCount <= 1) {
			buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			buttonBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		playerFrame.addView(_ButtonBar, buttonBarParams);
		
		//Set the layout to the content view of this activity
		_ContentView = playerFrame;
		setContentView(_ContentView);
	}
	
	/**
	 * Skip events go to skipVideo. Any other event pauses the video first so its position is saved
	 * for onResume, then opens the click URL. If no activity can handle it, the exception skips
	 * the TapService call and only a log line is written.
	 */
	private void doEventAction(Event event) {
		if (event.type.equals("skip")) {
			skipVideo(event.eventURL);
		} else {
			try {
				//Pause video and call navigate to specified event
				pauseVideo();
				gotoURL(event.clickURL, event.eventURL);
				
				//Create a new TapService object from the event url passed in
				TapService tap = new TapService();
				tap.execute(event.eventURL);
			} catch (ActivityNotFoundException e) {
				Throwable t = e.getCause();
				
				if (t != null) {
					Log.v("sydalix", "Unable to launch URL: " + event.clickURL + ". " + e.getMessage() + " " + t.getMessage());
				} else {
					Log.v("sydalix", "Unable to launch URL: " + event.clickURL + ". " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Returns the first skip event's URL, or an empty string when the request has none.
	 */
	private String findSkipURL() {
		for (Event event : _Request.getEvents()) {
			if (event.type.equals("skip")) {
				return event.eventURL;
			}
		}

		return "";
	}

	//Gets the image for the event from the Image array specified
	private Bitmap getImageForEvent(String Type)
	{
		// Types without an entry give null, and the button then shows text only. Each char holds
		// one byte in its low 8 bits, which is why it is masked with 255 before decoding.
		char[] imageData = null;

		//Pick the image data for the button type
		if (Type.equals("click-to-web")) {
			imageData = ImageConstants.imageWeb;
		} else if (Type.equals("click-to-call")) {
			imageData = ImageConstants.imageCall;
		} else if (Type.equals("click-to-mp3store")) {
			imageData = ImageConstants.imageMP3;
		} else if (Type.equals("click-to-market")) {
			imageData = ImageConstants.imageMarket;
		} else if (Type.equals("click-to-twitter")) {
			imageData = ImageTwitter.image;
		} else if (Type.equals("click-to-facebook")) {
			imageData = ImageFaceBook.image;
		} else if (Type.equals("click-to-ticket")) {
			imageData = ImageMovieTicket.image;
		}

		if (null != imageData)
		{
			//Re-create the image data in a byte array
			byte[] byteData = new byte[imageData.length];
			int index = 0;
			for (char i : imageData)
			{

				byteData[index++] = (byte) (i & 255);
			}

			//Return the image in bitmap format
			return BitmapFactory.decodeByteArray(byteData, 0, byteData.length);

		}

		return null;
	}

	//Make note of the how many buttons we can fit here
	private int getMaxButtons()
	{
		// Counts how many 62-pixel slots (60 plus 2) fit after a 68-pixel margin. For a 320-pixel
		// display, total goes 130, 192, 254, 316, 378 and stops after five steps, so max is 6 and
		// 5 is returned. The do-while runs at least once, so the result is at least 1.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int total = 68;
		int max = 1;
		
		do
		{
			max++;
			total += BUTTON_WIDTH + 2;
		} while (total < width);
		
		return max - 1;
	}

	//Get an integer representing seconds remaining on counter
	private int getSecondsRemaining() {
		// Example: a 30000 ms video at 12400 ms gives 17.6 seconds, which rounds to 18. A position
		// past the end is clamped to 0.
		int time = 0;
		
		if (_Duration != 0) {
			float resTime = (float)(_Duration - _VideoView.getCurrentPosition()) / 1000;
			time = (int)Math.round(resTime);

			if (time < 0) {
				time = 0;
			}
		}
		
		return time;
	}

	//Get the text caption for the button
	private String getTextForEvent(String eventType) throws InvalidParameterException
	{
		// Throws InvalidParameterException for any other type; createButtonBar calls it only for
		// types isRelevantEvent accepts, plus skip.
		if (eventType.equals("click-to-web")) {
			return "Web";
		} else if (eventType.equals("click-to-call")) {
			return "Call";
		} else if (eventType.equals("click-to-market")) {
			return "Market";
		} else if (eventType.equals("click-to-mp3store")) {
			return "MP3";
		} else if (eventType.equals("click-to-twitter")) {
			return "Twitter";
		} else if (eventType.equals("click-to-facebook")) {
			return "Facebook";
		} else if (eventType.equals("click-to-ticket")) {
			return "Tickets";
		} else if (eventType.equals("skip")) {
			return "Skip";
		}

		throw new InvalidParameterException("Invalid event type.");
	}

	/**
	 * The launched activity is tied to URL_REQUEST_CODE so finishActivity in onStart can close it.
	 */
	private void gotoURL(String clickURL, String eventURL) throws ActivityNotFoundException {
		startActivityForResult(
				new Intent(Intent.ACTION_VIEW, Uri.parse(clickURL)),
				URL_REQUEST_CODE);
	}

	/**
	 * Only these seven click types become event buttons; skip and the video-start, midpoint and
	 * end types do not.
	 */
	private boolean isRelevantEvent(String eventType) {
		if ((eventType.equals("click-to-web"))
				|| (eventType.equals("click-to-call"))
				|| (eventType.equals("click-to-market"))
				|| (eventType.equals("click-to-mp3store"))
				|| (eventType.equals("click-to-twitter"))
				|| (eventType.equals("click-to-facebook"))
				|| (eventType.equals("click-to-ticket")))
		{
			return true;
		}

		return false;
	}
	
	private void pauseVideo() {
		// Records the position only while playing, so a second pause keeps the first saved offset.
		if (_VideoView.isPlaying()) {
			_VideoView.pause();
			_VideoCurrentPosition = _VideoView.getCurrentPosition();
		}
	}
	
	/**
	 * Every call points the current _VideoView at the downloaded file and sets new listeners. When
	 * the view is prepared it seeks, starts, records the duration and starts the counter loop. The
	 * prepared listener then removes itself so a later prepare does not seek back to
	 * startPosition.
	 */
	private void playVideo(final int startPosition) {
		//Initialize the VideoView with the absolute path of the fully downloaded file
		_VideoView.setVideoPath(SydalixAdPrepare.getFilePath());
		_VideoView.requestFocus();
		
		//Setup a listener so we know when to play and change the text of the AdCounter
		_VideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (startPosition > 0) {
					_VideoView.seekTo(startPosition);
				}
				
				_VideoView.start();
				_Duration = _VideoView.getDuration();
				_AdCounter.setText("");
				_AdCounter.postDelayed(_UpdateAdCounter, 100);
				_VideoView.setOnPreparedListener(null);
			}
		});

		//Setup a listener to know when the video is done playing
		final Context context = this;
		
		_VideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				//Call back video end event
				TapService tap = new TapService();
				// Completion sends the end call, clears the cache and finishes with result 100.
				tap.execute(tapEndURL);
				
				//Stop the video and clear out the cache
				_VideoView.stopPlayback();
				SydalixAdPrepare.clearCache(context);
				
				//Return the result code 100 to signal the video is complete
				Intent data = new Intent();
				setResult(100, data);
				finish();
			}
		});
	}
	
	/**
	 * Showing a blank black view first drops the old layout. createLayout then makes a new player,
	 * which playVideo starts at the given offset.
	 */
	private void rebuildLayout(int videoCurrentPosition) {
		//Set empty view as the content view so we can re-build the layout
		final View v = new View(this);
		v.setBackgroundColor(Color.argb(255, 0, 0, 0));
		setContentView(v);
		
		//Build the layout and start play back at previous position
		createLayout();
		playVideo(videoCurrentPosition);
	}
	
	//Custom view that can measure itself manually to fit the display
	public class CustomVideoView extends VideoView
	{
		/**
		 * paddingY is the height removed from the display height when measuring manually.
		 */
		CustomVideoView(Context context, int paddingY)
		{
			super(context);
			_PaddingY = paddingY;
		}

		CustomVideoView(Context context, AttributeSet attrs, int paddingY)
		{
			super(context, attrs);
			_PaddingY = paddingY;
		}

		CustomVideoView(Context context, AttributeSet attrs, int defStyle, int paddingY)
		{
			super(context, attrs, defStyle);
			_PaddingY = paddingY;
		}

		/**
		 * Always reports this fixed id, whatever setId was given.
		 */
		@Override
		public int getId() {
			return 0xBEEF;
		}

		private int _PaddingY = 0;

		/**
		 * Without the manual-measure flag, the normal VideoView measuring applies. Otherwise it
		 * fits the request's video size to the display minus _PaddingY, using whichever axis has
		 * the smaller difference. Example: a 480x320 display with padding 20 gives 480x300. A
		 * 320x240 video then has differences 160 and 60, so the height is fitted: 300 / 240 * 320
		 * = 400, which gives 400x300.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec) {
			if (!_CompatibilityManualMeasuer) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			Display dm = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			float viewWidth = dm.getWidth();
			float viewHeight = dm.getHeight() - _PaddingY;
			float vidWidth = _VideoWidth;
			float vidHeight = _VideoHeight;
			float diffWidth = viewWidth - vidWidth;
			float diffHeight = viewHeight - vidHeight;

			if (diffWidth >= 0 && diffHeight >= 0)
			{
				if (diffWidth < diffHeight)
				{
					setMeasuredDimension(Math.round(viewWidth), Math.round(viewWidth / vidWidth * vidHeight));
				} else {
					setMeasuredDimension(Math.round(viewHeight / vidHeight * vidWidth), Math.round(viewHeight));
				}
			} else {
				if (diffWidth < diffHeight) {
					setMeasuredDimension(Math.round(viewWidth), Math.round(viewWidth / vidWidth * vidHeight));
				} else {
					setMeasuredDimension(Math.round(viewHeight / vidHeight * vidWidth), Math.round(viewHeight));
				}
			}
		}
	}
	
	//Set the request object
	private void setRequest(Request request) {
		// Each if below assigns its flag from the request and logs the flags that are on.
		_Request = request;
		
		//Test for compatibility settings from the request
		if (_CompatibilityRebuildVideoView = _Request.testCompatibility("orientation")) {
			Log.v("sydalix", "Compatibity: orientation");
		}

		if (_CompatibilityNoAlphaBlend = _Request.testCompatibility("alpha-disable-blending")) {
			Log.v("sydalix", "Compatibity: alpha-disable-blending");
		}

		if (_CompatibilityLockOrientation = _Request.testCompatibility("lock-orientation")) {
			Log.v("sydalix", "Compatibity: lock-orientation");
		}

		if (_CompatibilityManualMeasuer = _Request.testCompatibility("manual-measure")) {
			Log.v("sydalix", "Compatibity: manual-measure");
		}

		if (_CompatibilityPauseBug = _Request.testCompatibility("pause-bug")) {
			Log.v("sydalix", "Compatibity: pause-bug");
		}

		//Set video height and width for manual measure bug
		String[] sizeSplit = request.getFormat().split("-");

		if (sizeSplit.length > 1) {
			String[] widthHeight = sizeSplit[1].split("x");

			if (widthHeight.length == 2) {
				_VideoWidth = Integer.parseInt(widthHeight[0]);
				_VideoHeight = Integer.parseInt(widthHeight[1]);
			}
		}
	}
	
	//Find the URLs for event action items
	private void setTapUrls() {
		// When a type occurs more than once, the last event of that type wins.
		for (Event event : _Request.getEvents()) {
			if (event.type.equals("video-start")) {
				tapStartURL[0] = event.eventURL;
			} else if (event.type.equals("video-midpoint")) {
				tapMidURL[0] = event.eventURL;
			} else if (event.type.equals("video-end")) {
				tapEndURL[0] = event.eventURL;
			} else if (event.type.equals("skip")) {
				tapSkipURL[0] = event.eventURL;
			}
		}
	}
	
	//Handle skipping video
	private void skipVideo(String eventURL) {
		// Sends the given URL, stops playback and finishes with result 101, but only when the bar
		// has slid in and the request allows skipping.
		if (_SkipEnabled && _Request.getSkipButton()) {
			_VideoView.pause();
			TapService ts = new TapService();
			ts.execute(eventURL);
			_VideoView.stopPlayback();
			Intent data = new Intent();
			setResult(101, data);
			finish();
		}
	}

	//Updates the remaining time counter and fires the midpoint event once
	private Runnable _UpdateAdCounter = new Runnable() {
		// Checks twice a second whether the midpoint has been passed and updates the label. It
		// reposts itself even while paused, so the label resumes without another post.
		@Override
		public void run()
		{
			if (_VideoView.isPlaying()) {
				if (!_MidPointReached && _VideoView.getCurrentPosition() >= _Duration / 2) {
					_MidPointReached = true;
					TapService ts = new TapService();
					ts.execute(tapMidURL);
				}
				_AdCounter.setText("Ads by Sydalix: " + String.valueOf(getSecondsRemaining()));
			}
			
			_AdCounter.postDelayed(this, 500);
		}
	};
	
	//Detect configuration changes to redraw activity
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape maps to the landscape constant and every other orientation to portrait. Only a
		// real change rebuilds the view, and only when the request asked for that.
		super.onConfigurationChanged(newConfig);
		
		if (!_CompatibilityLockOrientation) {
			int orientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			if (_Orientation != orientation) {
				_Orientation = orientation;
				
				if (_CompatibilityRebuildVideoView) {
					rebuildLayout(_VideoView.getCurrentPosition());
				}
			}
		}
	}
	
	/**
	 * requestWindowFeature has to run before any setContentView, and that first happens in onStart
	 * through createLayout. setRequest must come before setRequestedOrientation and setTapUrls,
	 * since both read what it stores. The three receivers registered here are unregistered in
	 * onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_Orientation = Resources.getSystem().getConfiguration().orientation;

		if (_Orientation == Configuration.ORIENTATION_LANDSCAPE) {
			_Orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			_Orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequest(SydalixAdPrepare.getRequest());
		
		if (_CompatibilityLockOrientation) {
			setRequestedOrientation(_Orientation);
		}
		
		setTapUrls();
		registerReceiver(_ScreenOffReciever, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		registerReceiver(_ScreenOnReciever, new IntentFilter(Intent.ACTION_SCREEN_ON));
		registerReceiver(_PresentReciever, new IntentFilter(Intent.ACTION_USER_PRESENT));
	}

	/**
	 * The cache is cleared only when finishing, not when the activity is destroyed to be
	 * re-created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (isFinishing()) {
			SydalixAdPrepare.clearCache(this);
		}
		
		unregisterReceiver(_ScreenOffReciever);
		unregisterReceiver(_ScreenOnReciever);
		unregisterReceiver(_PresentReciever);
	}
	
	/**
	 * Search and Menu are consumed. Back goes through skipVideo, so it leaves only when skipping
	 * is allowed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			skipVideo(findSkipURL());
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * With the pause-bug flag the video is not paused here, and the saved position is not updated.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		//Pause video on pause so it can be resumed on screen on or when orientation changes
		if (!_CompatibilityPauseBug) {
			pauseVideo();
		}
	}

	/**
	 * Runs after onStart has built the layout. It either rebuilds or just restarts playback at the
	 * saved position, then calls start in case the view is not playing yet.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if (_CompatibilityRebuildVideoView) {
			rebuildLayout(_VideoCurrentPosition);
		} else {
			playVideo(_VideoCurrentPosition);
		}
		
		if (!_VideoView.isPlaying()) {
			_VideoView.start();
		}
	}

	/**
	 * A new session id resets the static state, sends the start call and builds the layout. A new
	 * instance in the same session builds the layout without sending the start call again.
	 */
	@Override
	public void onStart() {
		super.onStart();

		//Build the layout when there is a new SessionID or no layout yet
		if (_Request.getSessionID() != _SessionID) {
			Log.v("sydalix", "Playing Video Format: " + _Request.getFormat());
			_SessionID = _Request.getSessionID();
			_MidPointReached = false;
			_VideoCurrentPosition = 0;
			
			TapService ts = new TapService();
			ts.execute(tapStartURL);
			
			//Create the layout that will be displayed to user
			createLayout();
		} else if (_ContentView == null) {
			//A new instance in the same session still needs its layout
			createLayout();
		}

		// Closes any activity opened by an event button when this screen comes back.
		finishActivity(URL_REQUEST_CODE);

		//Set the flag to be fullscreen while activity is running
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
