/*
 * Settings screen that shows and edits four keys in the default SharedPreferences: "tempunit",
 * "autoCoolTempVal", "autoDetectChk" and "soundchk". onCreate inflates the layout and hands off to
 * launchViews, which binds the views, shows ads only when online, restores each setting's look
 * from the stored values and makes this activity the click listener for every row. onClick then
 * routes each tap by view id to a dialog, an external intent, another screen or an in-place
 * toggle. Picking a threshold in the selection dialog stores it and arms the heat-up alarm through
 * AlarmNotificationReceiver, while "None" clears the auto-detect flag and cancels both the alarm
 * and notification 1. The static flags below decide which screen back() reopens.
 */
package com.studio.coolmaster.coolerapp.cooling;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.studio.coolmaster.coolerapp.cooling.utils.Utils;

/**
 * A single onClick serves every clickable row; each row is told apart by its view id, so a new row
 * needs both a setOnClickListener call in launchViews and a case in onClick.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * back() reads these three static flags in a fixed order: graph, then running apps, then
	 * cooling tips. Only the first true flag is used, and if none is true back() starts no screen.
	 */
	public static boolean isRunningAppActivity = false;
	public static boolean isGraphActivity = false;
	public static boolean isCoolingActivity = false;
	private RelativeLayout backLay, ignoreListLay, okbtn, feedbacklay, TempUnitLay,
			autoDetectLay, rateLay, aboutLay, morelay, degreeLay, soundLay,
			soundOffLay, soundOnLay, farronLay, bannerAdLay, dummyBannerContainer,nativeContainerLay,nativeDummyContainer,helpLay, deviceinfolay;
    private NativeAdLayout nativeAdContainer;
	private TextView tempValTxt, autoDetectTxt, helpText, title, aboutUsText,
			rateUsText, moreappText, feedbackText, ignoreTxt, soundText,
			soundOnText, soundOffText, degreeTxt, farronTxt,temptxt, autoDetecTempTxt;
	private RadioButton radio32C, radio35C, radio38C, radio41C, radioNone;
	private CheckBox autoDetectChk, notificationchk, soundChk;
	// 1 = Celsius selected, 0 = Fahrenheit selected
	public static int tempUnitState = 1;
	/**
	 * One editor is shared by every write on this screen. Each put is followed by commit(), which
	 * writes synchronously, so the next pref read already sees the new value.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences pref;
    public NotificationManager myNotificationManager;
	/**
	 * This one receiver instance both arms the heat-up alarm (setHeatUpAlarm) and cancels it (the
	 * None row).
	 */
	AlarmNotificationReceiver alarm = new AlarmNotificationReceiver();
	ActionBar mActionBar;
	private String release, model;
	Context context;
    private InterstitialAd InterstilAds;
	/**
	 * Holds the stored "tempunit" as read in launchViews: 1 is Celsius, 2 is Fahrenheit, and any
	 * other value is handled as Celsius.
	 */
	private int  tempUnit;
	private boolean soundEnabled;
    LinearLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception thrown during layout or view setup is printed and swallowed, so the
		// activity stays open even if only part of the screen was wired.
		try {
			setContentView(R.layout.activity_setting);
			launchViews();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void launchViews() {

		context = this;
		// These static flags on HelpActivity are set before any navigation can happen, so by the
		// time helpLay opens HelpActivity, the settings flag is already true and the cooling flag
		// false.
		HelpActivity.isCoolingActivity = false;
		HelpActivity.isSettingActivity = true;
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		editor = pref.edit();
        nativeContainerLay= (RelativeLayout) findViewById(R.id.nativeContainerLay);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeDummyContainer = (RelativeLayout) findViewById(R.id.native_dummy_container);
        bannerAdLay=(RelativeLayout) findViewById(R.id.bannerAdLay);
        dummyBannerContainer= (RelativeLayout) findViewById(R.id.dummy_banner_container);
        adContainer=(LinearLayout) findViewById(R.id.banner_container);

        // Both ad containers are shown only when a network is available and are set to GONE
        // otherwise, so no blank ad space is left offline. A new interstitial is requested only
        // when Utils already holds one that has not loaded; when Utils.interstitialAd is null,
        // nothing is requested here.
        if (Utils.isNetworkConnected(context)) {
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utils.loadNativeAd(context,nativeAdContainer,nativeDummyContainer);

            bannerAdLay.setVisibility(View.VISIBLE);
            Utils.showFbBannerAd(context,adContainer,dummyBannerContainer);

            if(Utils.interstitialAd!=null && !Utils.interstitialAd.isAdLoaded())
            {
                InterstilAds =Utils.forLoadInterstitial(context);
            }
        }
        else
        {
            bannerAdLay.setVisibility(View.GONE);
            nativeContainerLay.setVisibility(View.GONE);
        }




        // Used only by the None row, which cancels the notification with id 1.
        myNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		autoDetectLay = (RelativeLayout) findViewById(R.id.notificationLay);
		autoDetecTempTxt = (TextView) findViewById(R.id.tempValTxt);
		backLay = (RelativeLayout) findViewById(R.id.backlay);
		rateLay = (RelativeLayout) findViewById(R.id.RateUslay);
		helpLay = (RelativeLayout) findViewById(R.id.helpLay);
		deviceinfolay = (RelativeLayout) findViewById(R.id.deviceinfolay);
		aboutLay = (RelativeLayout) findViewById(R.id.aboutuslay);
		notificationchk = (CheckBox) findViewById(R.id.checkBox);
		morelay = (RelativeLayout) findViewById(R.id.moreappsLay);
		feedbacklay = (RelativeLayout) findViewById(R.id.feedbackLay);
		ignoreListLay = (RelativeLayout) findViewById(R.id.ignoreListLay);
		soundLay = (RelativeLayout) findViewById(R.id.soundLay);
		TempUnitLay = (RelativeLayout) findViewById(R.id.temUnitlay);
		soundOnLay = (RelativeLayout) findViewById(R.id.soundOnLay);
		soundOffLay = (RelativeLayout) findViewById(R.id.soundOffLay);
		farronLay = (RelativeLayout) findViewById(R.id.farronLay);
		degreeLay = (RelativeLayout) findViewById(R.id.degreeLay);
		autoDetectTxt = (TextView) findViewById(R.id.autoDetectTxt);
		// tempValTxt, helpText and autoDetecTempTxt are all bound to the same R.id.tempValTxt
		// view, so text set through any one of them shows in that single view.
		tempValTxt = (TextView) findViewById(R.id.tempValTxt);
		helpText = (TextView) findViewById(R.id.tempValTxt);
		title = (TextView) findViewById(R.id.textView8);
		aboutUsText = (TextView) findViewById(R.id.textView10);
		rateUsText = (TextView) findViewById(R.id.textView11);
		moreappText = (TextView) findViewById(R.id.moreappTxt);
		feedbackText = (TextView) findViewById(R.id.feedbackTxt);
		ignoreTxt = (TextView) findViewById(R.id.ignoreTxt);
		soundText = (TextView) findViewById(R.id.soundTxt);
		soundOnText = (TextView) findViewById(R.id.soundOnTxt);
		soundOffText = (TextView) findViewById(R.id.soundOffTxt);
		temptxt = (TextView) findViewById(R.id.temptxt);
		farronTxt = (TextView) findViewById(R.id.faroonTxt);
		degreeTxt = (TextView) findViewById(R.id.degreeTxt);

		helpText.setTypeface(App.RobotoRegular);
		tempValTxt.setTypeface(App.RobotoRegular);
		autoDetectTxt.setTypeface(App.RobotoRegular);
		title.setTypeface(App.RobotoRegular);
		aboutUsText.setTypeface(App.RobotoRegular);
		rateUsText.setTypeface(App.RobotoRegular);
		moreappText.setTypeface(App.RobotoRegular);
		feedbackText.setTypeface(App.RobotoRegular);
		ignoreTxt.setTypeface(App.RobotoRegular);
		soundText.setTypeface(App.RobotoRegular);
		soundOnText.setTypeface(App.RobotoRegular);
		soundOffText.setTypeface(App.RobotoRegular);
		temptxt.setTypeface(App.RobotoRegular);
		farronTxt.setTypeface(App.RobotoRegular);
		degreeTxt.setTypeface(App.RobotoRegular);

		// Sound defaults to on when the key is missing. Both soundOn and soundOff write the key
		// back, so "soundchk" always exists after this point.
		soundEnabled = pref.getBoolean("soundchk", true);
		if(soundEnabled==true){
			soundOn();
		}else{
			soundOff();
		}
		autoDetectChk = (CheckBox) findViewById(R.id.autoDetectChk);

		boolean valauto = pref.getBoolean("autoDetectChk", false);
		if (valauto == true)
			autoDetectChk.setChecked(true);
		else
			autoDetectChk.setChecked(false);

		// Sets the label only for the four known thresholds. The default 0, or the 1 written by
		// the None row, matches no branch, so the layout's own text stays.
		int autoCoolTempVal = pref.getInt("autoCoolTempVal", 0);
		// Here a missing unit counts as 1 (Celsius), and any other stored value shows the
		// Fahrenheit labels. The stored threshold itself is always the Celsius number; only the
		// label changes. For example, unit 2 with threshold 38 shows "100°F".
		int temValchk = pref.getInt("tempunit", 1);

		if (temValchk == 1) {
			if (autoCoolTempVal == 32)
				autoDetecTempTxt.setText("32°C");
			else if (autoCoolTempVal == 35)
				autoDetecTempTxt.setText("35°C");
			else if (autoCoolTempVal == 38)
				autoDetecTempTxt.setText("38°C");
			else if (autoCoolTempVal == 41)
				autoDetecTempTxt.setText("41°C");
		} else {
			if (autoCoolTempVal == 32)
				autoDetecTempTxt.setText("90°F");
			else if (autoCoolTempVal == 35)
				autoDetecTempTxt.setText("95°F");
			else if (autoCoolTempVal == 38)
				autoDetecTempTxt.setText("100°F");
			else if (autoCoolTempVal == 41)
				autoDetecTempTxt.setText("105°F");
		}


		// The unit is read again, this time with default 0. A missing key therefore falls into the
		// final else branch, which writes 1. Every branch writes 1 or 2, so after this block
		// "tempunit" always holds one of those two values. Unit 1 maps to tempUnitState 1 and unit
		// 2 maps to 0.
		tempUnit = pref.getInt("tempunit", 0);

		if (tempUnit == 1) {
			degreeLay.setBackgroundResource(R.drawable.enable_border);
			degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
			farronLay.setBackgroundResource(R.drawable.disable_border);
			farronTxt.setTextColor(getResources().getColor(
					R.color.colorPrimaryText));

			editor.putInt("tempunit", 1);
			editor.commit();
			tempUnitState = 1;
		} else if (tempUnit == 2){
			farronLay.setBackgroundResource(R.drawable.enable_border);
			farronTxt.setTextColor(getResources().getColor(R.color.listitem));
			degreeLay.setBackgroundResource(R.drawable.disable_border);
			degreeTxt.setTextColor(getResources().getColor(
					R.color.colorPrimaryText));
			editor.putInt("tempunit", 2);
			editor.commit();
			tempUnitState = 0;

		}else{
			degreeLay.setBackgroundResource(R.drawable.enable_border);
			degreeTxt.setTextColor(getResources().getColor(R.color.listitem));
			farronLay.setBackgroundResource(R.drawable.disable_border);
			farronTxt.setTextColor(getResources().getColor(
					R.color.colorPrimaryText));

			editor.putInt("tempunit", 1);
			editor.commit();
			tempUnitState = 1;
		}

		autoDetectLay.setOnClickListener(this);
		backLay.setOnClickListener(this);
		rateLay.setOnClickListener(this);
		aboutLay.setOnClickListener(this);
		morelay.setOnClickListener(this);
		feedbacklay.setOnClickListener(this);
		ignoreListLay.setOnClickListener(this);
		soundLay.setOnClickListener(this);
		TempUnitLay.setOnClickListener(this);
		helpLay.setOnClickListener(this);
		deviceinfolay.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Ids without a case fall through and do nothing.
		switch (v.getId()) {

		case R.id.notificationLay:
			selectItemdialog();
			break;

		// back() may start the previous screen, but finish() closes settings whether or not a flag
		// was set.
		case R.id.backlay:
			back();
			finish();
			break;

		// Opens the store listing in whatever app handles an ACTION_VIEW for this URI.
		case R.id.RateUslay:
			Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.coolerapp"));
			startActivity(rateUs);
			break;

		case R.id.aboutuslay:
			dialog();
			break;

		case R.id.moreappsLay:
			Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Studio&amp;hl=en_GB"));
			startActivity(moreApps);
			break;

		// Help, device info and ignore list all follow the same order: start the target screen,
		// play the push-left animation, then finish(). Settings is therefore not left on the back
		// stack under them.
		case R.id.helpLay:

			startActivity(new Intent(context,HelpActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
			break;

		case R.id.deviceinfolay:

			startActivity(new Intent(context,DeviceInfoActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();

			break;

		case R.id.feedbackLay:

			// startActivity throws when no app can take the send intent; the catch turns that into
			// a long toast.
			try {

				// The subject becomes e.g. "<subject>[Pixel 5-11]", that is, model then release.
				release = Build.VERSION.RELEASE;
				model = Build.MODEL;
                Intent i = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL,
                        new String[] { "feedback@coolerapp.example" });
                i.putExtra(
                        Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.email_subject) + "[" + model + "-" + release
                                + "]");
                i.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(i);
			} catch (Exception e) {
				Toast.makeText(context, "Please Install app for email",
						Toast.LENGTH_LONG).show();
			}
			break;

		// Flips the unit. State 0 (Fahrenheit) switches to Celsius and stores 1; any other state
		// switches to Fahrenheit and stores 2. Only the highlight and the pref change here; the
		// threshold label keeps its current unit text until launchViews or the threshold dialog
		// sets it again.
		case R.id.temUnitlay:

			if (tempUnitState == 0) {
				degreeLay.setBackgroundResource(R.drawable.enable_border);
				degreeTxt.setTextColor(getResources()
						.getColor(R.color.listitem));
				farronLay.setBackgroundResource(R.drawable.disable_border);
				farronTxt.setTextColor(getResources().getColor(
						R.color.colorPrimaryText));
				editor.putInt("tempunit", 1);
				editor.commit();
				tempUnitState = 1;
			} else {
				farronLay.setBackgroundResource(R.drawable.enable_border);
				farronTxt.setTextColor(getResources()
						.getColor(R.color.listitem));
				degreeLay.setBackgroundResource(R.drawable.disable_border);
				degreeTxt.setTextColor(getResources().getColor(
						R.color.colorPrimaryText));
				editor.putInt("tempunit", 2);
				editor.commit();
				tempUnitState = 0;
			}

			break;

		case R.id.ignoreListLay:
			startActivity(new Intent(this,IgnoreListActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
			break;

		// Reads the current sound flag, treating a missing key as false, and flips it. launchViews
		// has already written the key, so the default is not normally used.
		case R.id.soundLay:

			boolean soundCheck = pref.getBoolean("soundchk", false);
			if (soundCheck == true) {
				soundOff();
			} else {
				soundOn();
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		back();
	}

	/**
	 * Nothing happens when all three flags are false. Exceptions from starting an activity are
	 * printed and ignored.
	 */
	public void back() {

		try
		{
			if (isGraphActivity) {

				startActivity(new Intent(this,
						GraphActivity.class));
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				finish();

			} else if (isRunningAppActivity) {
				startActivity(new Intent(this,
						RunningAppsActivity.class));
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				finish();

			} else if (isCoolingActivity) {
				startActivity(new Intent(this,
						CoolingTipsActivity.class));
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				finish();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shows the about text in a dialog without a title bar; tapping the OK row cancels it.
	 */
	public void dialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater li = LayoutInflater.from(context);
		// The layout is inflated without a parent and then set as the dialog's whole content.
		View promptsView = li.inflate(R.layout.alert_aboutus, null);

		TextView okButton=(TextView)promptsView.findViewById(R.id.okButton);
		TextView content=(TextView)promptsView.findViewById(R.id.textView2);
		TextView tit=(TextView)promptsView.findViewById(R.id.textView4);

		okButton.setTypeface(App.RobotoRegular);
		content.setTypeface(App.RobotoRegular);
		tit.setTypeface(App.RobotoBold);


        RelativeLayout okbtn = (RelativeLayout) promptsView
				.findViewById(R.id.dialogButton);


		okbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
		dialog.setContentView(promptsView);
		dialog.show();
	}

	/**
	 * Builds the threshold picker. The labels follow the stored unit, and the radio that matches
	 * the stored threshold is checked; any other value checks None.
	 */
	public void selectItemdialog() {

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.select_item, null);

		TextView Temp32CTxt=(TextView)promptsView.findViewById(R.id.textView24);
		TextView Temp35CTxt=(TextView)promptsView.findViewById(R.id.textView25);
		TextView Temp38CTxt=(TextView)promptsView.findViewById(R.id.textView26);
		TextView Temp41CTxt=(TextView)promptsView.findViewById(R.id.textView27);

		// Read once when the dialog opens and captured by the row listeners below, so every label
		// they write uses this unit.
		final int temValchk = pref.getInt("tempunit", 1);

		if (temValchk == 1) {
			Temp32CTxt.setText("32°C");
			Temp35CTxt.setText("35°C");
			Temp38CTxt.setText("38°C");
			Temp41CTxt.setText("41°C");
		} else {
			Temp32CTxt.setText("90°F");
			Temp35CTxt.setText("95°F");
			Temp38CTxt.setText("100°F");
			Temp41CTxt.setText("105°F");
		}

		final RelativeLayout Temp32CLay = (RelativeLayout) promptsView
				.findViewById(R.id.temp32CLay);
		final RelativeLayout Temp35CLay = (RelativeLayout) promptsView
				.findViewById(R.id.temp35CLay);
		final RelativeLayout Temp38CLay = (RelativeLayout) promptsView
				.findViewById(R.id.temp38CLay);
		final RelativeLayout Temp41CLay = (RelativeLayout) promptsView
				.findViewById(R.id.temp41CLay);
		RelativeLayout TempNoneLay = (RelativeLayout) promptsView
				.findViewById(R.id.tempNonCLay);

		radio32C = (RadioButton) promptsView.findViewById(R.id.radio32C);
		radio35C = (RadioButton) promptsView.findViewById(R.id.radio35C);
		radio38C = (RadioButton) promptsView.findViewById(R.id.radio38C);
		radio41C = (RadioButton) promptsView.findViewById(R.id.radio41C);
		radioNone = (RadioButton) promptsView.findViewById(R.id.radiotempNon);

		// The default 0, and the value 1 stored by the None row, both end in the else branch that
		// checks radioNone.
		int autoCoolTempVal = pref.getInt("autoCoolTempVal", 0);

		if (autoCoolTempVal == 32) {
			radio32C.setChecked(true);
		} else if (autoCoolTempVal == 35) {
			radio35C.setChecked(true);
		} else if (autoCoolTempVal == 38) {
			radio38C.setChecked(true);
		} else if (autoCoolTempVal == 41) {
			radio41C.setChecked(true);
		} else {
			radioNone.setChecked(true);
		}

		// Each threshold row follows the same steps: clear the four threshold radios, check its
		// own radio, store the Celsius value, update the screen label in the current unit, turn
		// auto-detect on and arm the alarm, then close. For example, with Fahrenheit selected,
		// tapping this row stores 32 and shows "90°F".
		Temp32CLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				UncheckRadios();
				radio32C.setChecked(true);
                editor.putInt("autoCoolTempVal", 32);
                editor.commit();

                if (temValchk == 1) {
                    autoDetecTempTxt.setText("32°C");
                }else
                {
                    autoDetecTempTxt.setText("90°F");
                }

				ForOnAutoTempDetect();
				dialog.cancel();
			}
		});

		Temp35CLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				UncheckRadios();
                radio35C.setChecked(true);
                editor.putInt("autoCoolTempVal", 35);
                editor.commit();

                if (temValchk == 1) {
                    autoDetecTempTxt.setText("35°C");
                }else
                {
                    autoDetecTempTxt.setText("95°F");
                }

				ForOnAutoTempDetect();
				dialog.cancel();
			}
		});

		Temp38CLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				UncheckRadios();
                radio38C.setChecked(true);
                editor.putInt("autoCoolTempVal", 38);
                editor.commit();
                if (temValchk == 1) {
                    autoDetecTempTxt.setText("38°C");
                }else{
                    autoDetecTempTxt.setText("100°F");
                }

				ForOnAutoTempDetect();
				dialog.cancel();
			}
		});

		Temp41CLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				UncheckRadios();
                radio41C.setChecked(true);
                editor.putInt("autoCoolTempVal", 41);
                editor.commit();
                if (temValchk == 1) {
                    autoDetecTempTxt.setText("41°C");
                }else{
                    autoDetecTempTxt.setText("105°F");
				}


                ForOnAutoTempDetect();
                dialog.cancel();
            }
        });

        // None stores 1, which matches none of 32, 35, 38 or 41, so reopening the dialog checks
        // radioNone again. It then clears the auto-detect checkbox and flag, and cancels
        // notification 1 and the alarm. Any failure while cancelling is printed and the dialog
        // still closes.
        TempNoneLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UncheckRadios();
                radioNone.setChecked(true);
                editor.putInt("autoCoolTempVal", 1);
                editor.commit();
                autoDetecTempTxt.setText(context.getString(R.string.None));

                autoDetectChk.setChecked(false);
                editor.putBoolean("autoDetectChk", false);
                editor.commit();

                try{
                    myNotificationManager.cancel(1);

                    alarm.cancelAlarm(context);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                dialog.cancel();
            }
        });
        dialog.setContentView(promptsView);
        dialog.show();
    }

    /**
     * Clears only the four threshold radios; radioNone is left as it was. Each listener then
     * checks exactly one radio itself.
     */
    public void UncheckRadios() {
        radio32C.setChecked(false);
        radio35C.setChecked(false);
        radio38C.setChecked(false);
        radio41C.setChecked(false);
	}

	/**
	 * The checkbox is ticked and the flag committed before the alarm is armed, so the stored flag
	 * is already true when setAlarm runs.
	 */
	public void ForOnAutoTempDetect() {

		autoDetectChk.setChecked(true);
		editor.putBoolean("autoDetectChk", true);
		editor.commit();
        setHeatUpAlarm();
    }

    /**
     * soundOn and soundOff mirror each other: each highlights its own row, dims the other and
     * commits the matching "soundchk" value.
     */
    public void soundOn() {
        soundOnLay.setBackgroundResource(R.drawable.enable_border);
        soundOnText.setTextColor(getResources().getColor(R.color.listitem));
        soundOffLay.setBackgroundResource(R.drawable.disable_border);
        soundOffText.setTextColor(getResources().getColor(
                R.color.colorPrimaryText));
        editor.putBoolean("soundchk", true);
        editor.commit();
    }

    public void soundOff() {
        soundOffLay.setBackgroundResource(R.drawable.enable_border);
        soundOffText.setTextColor(getResources().getColor(R.color.listitem));
        soundOnLay.setBackgroundResource(R.drawable.disable_border);
        soundOnText.setTextColor(getResources().getColor(
                R.color.colorPrimaryText));
        editor.putBoolean("soundchk", false);
        editor.commit();
    }


    /**
     * Hands this activity to AlarmNotificationReceiver.setAlarm as the context for arming the
     * alarm.
     */
    public void setHeatUpAlarm() {
        alarm.setAlarm(this);
    }

    /**
     * Adds nothing beyond the superclass; no ad or dialog cleanup runs here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
