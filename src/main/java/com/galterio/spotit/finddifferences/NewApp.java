/*
 * Full-screen promotion for another app: it shows the promo image held by AdManager and offers
 * three buttons. Yes saves the never-show flag, closes and opens AdManager.promoteLink. Never
 * saves the same flag and closes. Cancel just closes and leaves the flag as it was. Button labels
 * and the base context both follow the language saved by LocaleHelper.
 */
package com.galterio.spotit.finddifferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;

public class NewApp extends Activity implements View.OnClickListener{

	private ImageView imageView;
	private Button btnYes;
	private Button btnNever;
	private Button btnCancel;
	private SharedPreferences sharedPref;
	private SharedPreferences sharedPrefisShow;
	public HomeActivity activity;
	public boolean showAppsRelative = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared as soon as the screen opens, whichever button is pressed later.
		MyConstant.showNewApp=false;
		setContentView(R.layout.newapp);
		
		imageView = findViewById(R.id.imageView);
		imageView.setImageBitmap(AdManager.promoteMain);
		System.err.println("promo code new app::"+AdManager.promoteMain+","+AdManager.promoteCode);
		Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/baloo_regular.ttf");
		btnYes = findViewById(R.id.btnYes);
		btnYes.setTypeface(typeface);
		btnYes.setOnClickListener(this);
		startButtonAnimation(btnYes);

		btnNever = findViewById(R.id.btnNever);
		btnNever.setTypeface(typeface);
		btnNever.setOnClickListener(this);
		
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTypeface(typeface);
		btnCancel.setOnClickListener(this);
		
		System.err.println("promo code::"+AdManager.promoteCode);
		UpdateLangugaeUI();
	}

	/**
	 * Sets the three labels from resources of a context switched to the saved language.
	 */
	private void UpdateLangugaeUI() {
		String lang = LocaleHelper.getLanguage(this);
		Context context = LocaleHelper.setLocale(this, lang);
		Resources resources = context.getResources();
		btnCancel.setText(resources.getString(R.string.cancel));
		btnYes.setText(resources.getString(R.string.yes));
		btnNever.setText(resources.getString(R.string.never));
	}
	@Override
	protected void onResume() {
		super.onResume();

		hideNavigation();
	}
	/**
	 * Sticky immersive mode lets the bars reappear briefly on a swipe and then hide again without
	 * help.
	 */
	private void hideNavigation() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_FULLSCREEN |
							View.SYSTEM_UI_FLAG_IMMERSIVE |
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}
	
	
	private void startButtonAnimation(Button btn){
		Animation scaleAnimation = AnimationUtils.loadAnimation(this,R.anim.zoomin_zoomout_coloringbook);
		// Overrides the animation's duration to 800 ms for the Yes button pulse.
		scaleAnimation.setDuration(800);
		btn.startAnimation(scaleAnimation);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnYes:
			System.err.println("promolink:"+AdManager.promoteLink);
			HomeActivity.sharedPreference_isShowNewApp.setDialogNoShow(true);
			finish();
			adPressed(AdManager.promoteLink);
			break;
		case R.id.btnCancel:
			finish();
			break;
		case R.id.btnNever:
			 HomeActivity.sharedPreference_isShowNewApp.setDialogNoShow(true);
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Opens the link with an ACTION_VIEW intent; a null link also throws inside the try and is
	 * ignored the same way.
	 */
	public void adPressed(String promoLink) {
		try {
			Intent goToMarket = new Intent();
			goToMarket.setAction(Intent.ACTION_VIEW);
		
			goToMarket.setData(Uri.parse(promoLink));
			startActivity(goToMarket);

		} catch (Exception e) {
			// no activity can open the link; ignore
		}
	}


}
