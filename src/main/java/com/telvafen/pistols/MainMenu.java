/*
 * Runs the main menu. Five buttons either open the game, settings and statistics screens or toggle
 * two submenus, and the submenu buttons open a store search, an offer wall, a share chooser and
 * two web pages. A load sound plays on creation and follows the pause, resume, stop and release
 * lifecycle. The banner ad is resumed, paused and destroyed along with the activity. Each onStart
 * starts a 7-second countdown that displays an interstitial when it ends, and onStop cancels it,
 * so the ad appears only if the menu stays visible that long.
 */
package com.telvafen.pistols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMInterstitial;

public class MainMenu extends Activity
{

	private Button play, options, shots, more, social;
	private Button cat1, cat2, cat3, cat4, cat5;
	private TextView text;
	private Typeface font;
	private AdView adView;
	private MMInterstitial mMInterstitial;
	int LOAD = 1;

	AudioManager audioManager;
	private MediaPlayer mediaPlayer;

	/**
	 * Counts down 7000 ms with 1000 ms ticks. onTick does nothing, so only the end of the
	 * countdown matters.
	 */
	timer timer = new timer(7000, 1000);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity);

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		mMInterstitial = new MMInterstitial(this);
		mMInterstitial.setApid("YOUR_MM_APID");
		mMInterstitial.fetch();

		AppBrain.init(this);
		final AdService ads = AppBrain.getAds();

		font = Typeface.createFromAsset(getAssets(), "fonts/armalite.ttf");
		text = (TextView) findViewById(R.id.textView1);
		text.setTypeface(font);

		Animation header = AnimationUtils.loadAnimation(this, R.anim.header);
		text.startAnimation(header);

		final RelativeLayout plusSubmenu = (RelativeLayout) findViewById(R.id.plus_submenu);
		// Both submenus start hidden. The toggles below compare against VISIBLE, so the first tap
		// shows a submenu and the next tap hides it with GONE.
		plusSubmenu.setVisibility(View.INVISIBLE);
		final RelativeLayout socialSubmenu = (RelativeLayout) findViewById(R.id.social_submenu);
		socialSubmenu.setVisibility(View.INVISIBLE);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// If music volume is at zero it is raised to 5 with no flags, so no volume UI appears.
		int Volumen = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (Volumen == 0)
		{
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		}
		// Hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		play = (Button) findViewById(R.id.button1);
		play.setTypeface(font);
		play.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(MainMenu.this, SectionActivity.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});
		options = (Button) findViewById(R.id.button2);
		options.setTypeface(font);
		options.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(MainMenu.this, Preferences.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			}
		});
		shots = (Button) findViewById(R.id.button3);
		shots.setTypeface(font);
		shots.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(MainMenu.this, Bullets.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);

			}
		});
		social = (Button) findViewById(R.id.button4);
		social.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (socialSubmenu.getVisibility() == View.VISIBLE)
					socialSubmenu.setVisibility(View.GONE);
				else
					socialSubmenu.setVisibility(View.VISIBLE);
			}
		});
		more = (Button) findViewById(R.id.button5);
		more.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (plusSubmenu.getVisibility() == View.VISIBLE)
					plusSubmenu.setVisibility(View.GONE);
				else
					plusSubmenu.setVisibility(View.VISIBLE);
			}
		});

		cat1 = (Button) findViewById(R.id.category1);
		cat1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Opens the store app's publisher search through a market URI.
				Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:%22Example%20Studio%22"));
				startActivity(more);
			}
		});
		cat2 = (Button) findViewById(R.id.category2);
		cat2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The offer wall comes from the AppBrain service initialised above in this
				// onCreate.
				ads.showOfferWall(MainMenu.this);
			}
		});
		cat3 = (Button) findViewById(R.id.category3);
		cat3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				sharingIntent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"Pistols free download - https://play.google.com/store/apps/details?id=com.telvafen.pistols");
				startActivity(Intent.createChooser(sharingIntent, "Share with friends"));
			}
		});
		cat4 = (Button) findViewById(R.id.category4);
		cat4.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent gplus = new Intent(Intent.ACTION_VIEW, Uri.parse("https://gplus.example/example-studio"));
				startActivity(gplus);
			}
		});
		cat5 = (Button) findViewById(R.id.category5);
		cat5.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/example-studio"));
				startActivity(fb);

			}
		});

		// create returns null when the sound cannot be loaded, which is why every later use checks
		// mediaPlayer for null.
		mediaPlayer = MediaPlayer.create(this, R.raw.load);
		if (mediaPlayer != null)
		{
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{

				@Override
				public void onPrepared(MediaPlayer mp)
				{
					mediaPlayer.setLooping(false);
					mediaPlayer.start();

				}
			});
			mediaPlayer.start();
		}

		// Both helpers are called on every creation of this menu.
		Rate.app_launched(this);
		Recommend.app_launched(this);

	}

	@Override
	public void onStart()
	{
		super.onStart();
		
		// Each onStart starts the countdown again from 7 seconds.
		timer.start();
	}
	
	@Override
	public void onResume()
	{
		adView.resume();
		if (mediaPlayer != null)
			mediaPlayer.start();
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (mediaPlayer != null)
			mediaPlayer.pause();
		adView.pause();
	}

	@Override
	public void onStop()
	{
		super.onStop();

		// Cancelling here stops the interstitial from appearing after the menu has left the
		// screen.
		timer.cancel();
		if (mediaPlayer != null)
			mediaPlayer.stop();
		System.gc();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (mediaPlayer != null)
			mediaPlayer.release();
		// Clearing the field after release makes the null checks in the other callbacks skip the
		// released player.
		mediaPlayer = null;
		if (adView != null)
		{
			adView.removeAllViews();
			adView.destroy();
		}
		System.gc();
	}

	// Shows the interstitial once the countdown ends
	class timer extends CountDownTimer
	{
		
		public timer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			// Displays the interstitial fetched in onCreate.
			mMInterstitial.display();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			System.gc();
			// The AppBrain interstitial is requested after finish(), and the key event then goes
			// on to the default handling.
			AppBrain.getAds().showInterstitial(this);
		}
		return super.onKeyDown(keyCode, event);
	}

}
