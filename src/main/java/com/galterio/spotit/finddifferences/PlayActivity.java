/*
 * Runs one round of a spot-the-difference puzzle: it parses the difference points from an XML
 * asset, shows an image and its altered copy, maps each touch on either image into the reference
 * coordinates of those points, and circles every difference found on both images. Round state is
 * kept in shared static fields, namely score, hint count and the ten found flags in MyPlayConstant
 * and tapLives and isLifeDialog here, and is read by touch handling, hints, the gem dialog and the
 * rewarded-video callbacks. A wrong tap costs one of three lives; at zero lives, or when a hint is
 * asked for with none left, a dialog offers to spend a gem or watch a rewarded video. Finding all
 * ten points opens ResultActivity and stores one more gem. onCreate must parse the points before
 * getImages reads them, and must call init before ResetAllPOintView, because the reset redraws the
 * heart view that init looks up.
 */
package com.galterio.spotit.finddifferences;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.galterio.spotit.finddifferences.model.ImageModel;
import com.galterio.spotit.finddifferences.model.PointData;
import com.galterio.spotit.finddifferences.model.SavedImageData;
import com.galterio.spotit.finddifferences.utility.ImageStorage;
import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.MyMediaPlayer;
import com.galterio.spotit.finddifferences.utility.MyPlayConstant;
import com.galterio.spotit.finddifferences.utility.PointCalculate;
import com.galterio.spotit.finddifferences.utility.PointHandler;
import com.galterio.spotit.finddifferences.utility.SharedPreference;
import com.galterio.spotit.finddifferences.utility.SoundManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * This is class use to all difference poing showing on screen.In this class we
 * can find your found correct different point, wrong point, and show hint point
 * also.
 *
 */
public class PlayActivity extends AppCompatActivity
		implements View.OnTouchListener, RewardedVideoAdListener {

	/**
	 * Log tag used by checkPoints, onResume and onStart.
	 */
	public static final String TAG = "PlayActivity";
	/**
	 * Static views that init reassigns each time an activity instance is created; the last
	 * instance created owns them.
	 */
	static ImageView backButton;
	static ImageView hintButton;
	static ImageView progressScoreImage;
	/**
	 * Point ids passed to correct(); each is one higher than the pointDataList index it draws, so
	 * c_point3 draws index 2.
	 */
	private static final int c_point1 = 1;
	private static final int c_point2 = 2;
	private static final int c_point3 = 3;
	private static final int c_point4 = 4;
	private static final int c_point5 = 5;
	private static final int c_point6 = 6;
	private static final int c_point7 = 7;
	private static final int c_point8 = 8;
	private static final int c_point9 = 9;
	private static final int c_point10 = 10;

	/**
	 * Eleven progress frames, indexed directly by the score, from 0 found up to all 10 found.
	 */
	static int[] progressImages = { R.drawable.pr_0, R.drawable.pr_1, R.drawable.pr_2, R.drawable.pr_3, R.drawable.pr_4,
			R.drawable.pr_5, R.drawable.pr_6, R.drawable.pr_7, R.drawable.pr_8, R.drawable.pr_9, R.drawable.pr_10 };

	// CORRECT POINT IMAGE AND DIFFERENCE IMAGE VIEW INITIALIZE......
	static ImageView correctPointImage1, correctPointDiffImage1, correctPointImage2, correctPointDiffImage2,
			correctPointImage3, correctPointDiffImage3, correctPointImage4, correctPointDiffImage4, correctPointImage5,
			correctPointDiffImage5, correctPointImage6, correctPointDiffImage6, correctPointImage7,
			correctPointDiffImage7, correctPointImage8, correctPointDiffImage8, correctPointImage9,
			correctPointDiffImage9, correctPointImage10, correctPointDiffImage10;

	/**
	 * Extra circle and hint size in pixels; it stays 1 unless CircleImageMulti picks 50 or 100 for
	 * the screen.
	 */
	private int C_IMG_MUL = 1; // this constant value to change circle imvie view size

	/**
	 * Screen size in pixels, read once in onCreate; it scales touches into reference coordinates
	 * and picks circle and hint sizes.
	 */
	private double dis_width, dis_height;
	/**
	 * Lives for the round: one is lost per wrong tap, and they go back to 3 on reset, on spending
	 * a gem, or on a rewarded life video.
	 */
	static int tapLives = 3;
	/**
	 * Tells the reward callbacks whether the open dialog was for lives (true) or hints (false);
	 * the dialog buttons set it, and every touch clears it.
	 */
	static boolean isLifeDialog = false;
	ImageView imageOne, imageOneDiff, lifeImage, hintImage, hintDiffImage, wrongPointImage, wrongPointDiffImage;
	LinearLayout imageOneLayout, imageOneDiffLayout;
	/**
	 * Puzzle models parsed from imagepoints.xml, indexed by s_img_id; it stays null if parsing
	 * fails.
	 */
	ArrayList<ImageModel> imageModels;
	/**
	 * Points of the current image; indexes 0 to 9 pair with the ten circle view pairs.
	 */
	ArrayList<PointData> pointDataList;
	/**
	 * Image list received through the intent extra S_IMAGE_LIST; s_img_id indexes into it.
	 */
	ArrayList<SavedImageData> savedImageList;
	MediaPlayer mainMusicPlayer;
	@SuppressWarnings("deprecation")
	Typeface typeface;
	Resources resources;

	/**
	 * Cleared when the ad button is pressed and set by onRewarded for a life reward; closing the
	 * ad while it is still false ends the round.
	 */
	boolean rewardGranted = false;
	/**
	 * True when music is switched off in settings; startMainMusic recomputes it on every call.
	 */
	boolean musicPaused;

	// VARIABLE DECLARATION FOR IMAGE_ID AND IMAGE LIST
	public static int s_img_id;
	/**
	 * For ids below 10 these hold resource ids as text, parsed with Integer.valueOf; for higher
	 * ids they are file names handed to ImageStorage.
	 */
	public static String s_img, s_img_d;
	private InterstitialAd mInterstitialAd;
	/**
	 * Stores gems, sound and music settings and the play counter; onCreate creates it if it is
	 * still null.
	 */
	SharedPreference preference;
	RewardedVideoAd rewardedVideoAd;
	MyAdView adView;
	private FrameLayout adContainerView;

	TextView hintCountText;
	TextView gemsText;
	/**
	 * One dialog serves both the out-of-lives and the out-of-hints case; init builds a new one for
	 * each activity instance.
	 */
	static Dialog gemDialog;
	/**
	 * Copy of the stored gem count, refreshed from preferences by UpadteGemsAmount.
	 */
	static int gemsCount = 0;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context so every resource lookup in this activity follows the chosen
		// language.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	/**
	 * Centers both markers on the same screen pixel by subtracting half the view size; a 120x120
	 * circle at pixel (300, 200) is placed at (240, 140). The size is read from c_view only, which
	 * works because NewCircleSize gives both views equal layout params.
	 */
	private void CorrectPointUpadteUI(ImageView c_view, ImageView c_view_d, int pixelX, int pixelY) {
		int imageWidth = c_view.getWidth();
		int imageHeight = c_view.getHeight();
		int imageOffsetX = imageWidth / 2;
		int imageOffsetY = imageHeight / 2;
		c_view.setImageResource(R.drawable.ic_circle);
		c_view.setX(pixelX - imageOffsetX);
		c_view.setY(pixelY - imageOffsetY);
		c_view.setVisibility(View.VISIBLE);

		c_view_d.setImageResource(R.drawable.ic_circle);
		c_view_d.setX(pixelX - imageOffsetX);
		c_view_d.setY(pixelY - imageOffsetY);
		c_view_d.setVisibility(View.VISIBLE);

	}

	/**
	 * Picks the adult or kid ad unit from the age setting; it is called again whenever a video
	 * closes or sends the user out of the app, so a fresh video is loading after each one.
	 */
	private void LoadAdVideo() {
		MobileAds.initialize(PlayActivity.this, MyPlayConstant.admob_app_id);
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedVideoAd.setRewardedVideoAdListener(this);
		if (MyConstant.val_age == MyConstant.AGE_ADULT) {
			rewardedVideoAd.loadAd(MyPlayConstant.reward_advideo_id_adult,
					new AdRequest.Builder().build());
		} else {
			rewardedVideoAd.loadAd(MyPlayConstant.reward_advideo_id_kid,
					new AdRequest.Builder().build());
		}
	}

	/**
	 * Starts a new round: score 0, two hints, three lives and no points found, then redraws the
	 * hearts, so init must have looked up lifeImage first.
	 */
	private void ResetAllPOintView() {
		MyPlayConstant.score = 0;
		MyPlayConstant.HintCount = 2;
		PlayActivity.tapLives = 3;
		MyPlayConstant.correct1 = false;
		MyPlayConstant.correct2 = false;
		MyPlayConstant.correct3 = false;
		MyPlayConstant.correct4 = false;
		MyPlayConstant.correct5 = false;
		MyPlayConstant.correct6 = false;
		MyPlayConstant.correct7 = false;
		MyPlayConstant.correct8 = false;
		MyPlayConstant.correct9 = false;
		MyPlayConstant.correct10 = false;
		updateTapLife();
	}

	private void UpdateLangugaeUI() {
		Context context = LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
		Resources resources = context.getResources();
		String noHint = resources.getString(R.string.no_hint);
	}

	/**
	 * Shows a cross on both images at the touched pixel, hides it after two seconds, and takes one
	 * life; when lives reach zero, the gem dialog opens in life mode.
	 */
	private void WrongPointUpdateUI(int pixelX, int pixelY) {
		int imageWidth = wrongPointImage.getWidth();
		int imageHeight = wrongPointImage.getHeight();
		int imageOffsetX = imageWidth / 2;
		int imageOffsetY = imageHeight / 2;
		wrongPointImage.setImageResource(R.drawable.cross);
		wrongPointImage.setX(pixelX - imageOffsetX);
		wrongPointImage.setY(pixelY - imageOffsetY);
		wrongPointImage.setVisibility(View.VISIBLE);

		wrongPointDiffImage.setImageResource(R.drawable.cross);
		wrongPointDiffImage.setX(pixelX - imageOffsetX);
		wrongPointDiffImage.setY(pixelY - imageOffsetY);
		wrongPointDiffImage.setVisibility(View.VISIBLE);
		// The handler is created on the UI thread, so the hiding runnable also runs on that thread
		// 2000 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				wrongPointImage.setVisibility(View.INVISIBLE);
				wrongPointDiffImage.setVisibility(View.INVISIBLE);
			}
		}, 2000);
		// With one life left this makes 0; updateTapLife has no picture for 0, so the heart keeps
		// its previous image while the dialog opens.
		tapLives--;
		updateTapLife();
		if (tapLives == 0) {
			UseGemDialog(true);
		}
	}

	/**
	 * Counts one newly found point: it clears any hint on screen, raises the score, advances the
	 * progress bar, plays sound 4 and circles the point at index point minus one. The caller sets
	 * the matching found flag only after this returns.
	 */
	private void correct(int point) {

		// A hint still showing is removed as soon as any difference is found, so it cannot point
		// at a spot that is already solved.
		if (hintImage.getVisibility() == View.VISIBLE) {
			hintImage.setVisibility(View.GONE);
			hintDiffImage.setVisibility(View.GONE);
		}
		MyPlayConstant.score++;
		SetProgressImg(MyPlayConstant.score);
		playsound(4);
		switch (point) {

			case c_point1:
				setCorrectPointWithCircle(correctPointImage1, correctPointDiffImage1, 0);
				break;
			case c_point2:
				setCorrectPointWithCircle(correctPointImage2, correctPointDiffImage2, 1);
				break;
			case c_point3:
				setCorrectPointWithCircle(correctPointImage3, correctPointDiffImage3, 2);
				break;
			case c_point4:
				setCorrectPointWithCircle(correctPointImage4, correctPointDiffImage4, 3);
				break;
			case c_point5:
				setCorrectPointWithCircle(correctPointImage5, correctPointDiffImage5, 4);
				break;
			case c_point6:
				setCorrectPointWithCircle(correctPointImage6, correctPointDiffImage6, 5);
				break;
			case c_point7:
				setCorrectPointWithCircle(correctPointImage7, correctPointDiffImage7, 6);
				break;
			case c_point8:
				setCorrectPointWithCircle(correctPointImage8, correctPointDiffImage8, 7);
				break;
			case c_point9:
				setCorrectPointWithCircle(correctPointImage9, correctPointDiffImage9, 8);
				break;
			case c_point10:
				setCorrectPointWithCircle(correctPointImage10, correctPointDiffImage10, 9);
				break;
			default:
				break;
		}

		// Ten points per image, so a score of 10 means the round is won.
		if (MyPlayConstant.score >= 10) {
			GoforResult();
		}
	}

	/**
	 * Maps the display density to a bucket name by lower bounds; for example, density 2.75 gives
	 * "xhdpi" and 1.2 gives "mdpi".
	 */
	private String getDensityName() {
		float density = getResources().getDisplayMetrics().density;
		if (density >= 4.0) {
			return "xxxhdpi";
		}
		if (density >= 3.0) {
			return "xxhdpi";
		}
		if (density >= 2.0) {
			return "xhdpi";
		}
		if (density >= 1.5) {
			return "hdpi";
		}
		if (density >= 1.0) {
			return "mdpi";
		}
		return "ldpi";
	}

	/**
	 * On API 14 and above this hides the navigation and status bars in immersive mode; on API 11
	 * to 13 it only dims the system bars.
	 */
	private void hideNavigation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
			decorView.setSystemUiVisibility(uiOptions);
		}

	}

	/**
	 * Any exception is ignored, so music can stay unavailable; pauseMainMusic and startMainMusic
	 * check the player for null before using it.
	 */
	private void instializeMusic() {
		try {
			mainMusicPlayer = MediaPlayer.create(this, R.raw.pinkpanther);
			mainMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mainMusicPlayer.prepare();
		} catch (Exception e) {
		}

	}

	/**
	 * Requests an interstitial only for users who have not bought the app.
	 */
	private void loadInterstitialAD() {
		if (!HomeActivity.isBuy) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Plays SoundManager sound 1 to 5 with the same number as val, and only when sound is on; any
	 * other value plays nothing.
	 */
	private void playsound(int val) {
		if (MyConstant.SOUND_SETTING == MyConstant.SOUND_ON) {
			if (val == 1) {
				SoundManager.playSound(1, 1);
			} else if (val == 4) {
				SoundManager.playSound(4, 1);
			} else if (val == 5) {
				SoundManager.playSound(5, 1);
			} else if (val == 2) {
				SoundManager.playSound(2, 1);
			} else if (val == 3) {
				SoundManager.playSound(3, 1);
			}
		}

	}

	/**
	 * Shows the banner in the top container for non-buyers and hides the container for buyers.
	 */
	private void setAd() {

		adContainerView = findViewById(R.id.adViewTop);
		if (!HomeActivity.isBuy) {

			adView.SetAD(adContainerView);
		} else {
			adContainerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the interstitial only if one has finished loading, and always asks for the next one.
	 */
	private void showInerstitialAd() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		loadInterstitialAD();
	}

	/**
	 * touchX and touchY are screen pixels, used only to place the cross; x and y are reference
	 * coordinates tested against points 0 to 9 in order, and the first box that contains them
	 * wins. Tapping a point that was already found matches its box, does nothing and costs no
	 * life.
	 */
	public void CheckCorrectPoint(int touchX, int touchY, int x, int y) {

		if (checkPoints(0, x, y)) {
			if (!MyPlayConstant.correct1) {
				correct(c_point1);
				MyPlayConstant.correct1 = true;
			}
		} else if (checkPoints(1, x, y)) {
			if (!MyPlayConstant.correct2) {
				correct(c_point2);
				MyPlayConstant.correct2 = true;
			}

		} else if (checkPoints(2, x, y)) {
			if (!MyPlayConstant.correct3) {
				correct(c_point3);
				MyPlayConstant.correct3 = true;
			}

		} else if (checkPoints(3, x, y)) {
			if (!MyPlayConstant.correct4) {
				correct(c_point4);
				MyPlayConstant.correct4 = true;
			}

		} else if (checkPoints(4, x, y)) {
			if (!MyPlayConstant.correct5) {
				correct(c_point5);
				MyPlayConstant.correct5 = true;
			}

		} else if (checkPoints(5, x, y)) {
			if (!MyPlayConstant.correct6) {
				correct(c_point6);
				MyPlayConstant.correct6 = true;
			}

		} else if (checkPoints(6, x, y)) {
			if (!MyPlayConstant.correct7) {
				correct(c_point7);
				MyPlayConstant.correct7 = true;
			}

		} else if (checkPoints(7, x, y)) {
			if (!MyPlayConstant.correct8) {
				correct(c_point8);
				MyPlayConstant.correct8 = true;
			}

		} else if (checkPoints(8, x, y)) {
			if (!MyPlayConstant.correct9) {
				correct(c_point9);
				MyPlayConstant.correct9 = true;
			}

		} else if (checkPoints(9, x, y)) {
			if (!MyPlayConstant.correct10) {
				correct(c_point10);
				MyPlayConstant.correct10 = true;
			}

		} else {

			// Only a tap outside every point box counts as wrong.
			WrongPointUpdateUI(touchX, touchY);
			playsound(5);

		}

	}

	/**
	 * Chooses the extra size in order: 50 for widths between 1100 and 1500 or any height over
	 * 1800, 100 for wider screens, 50 for widths under 750. A 1440x2560 screen gets 50 through its
	 * height, a 1600x1200 screen gets 100, and an 800x1280 screen keeps the current value.
	 */
	public void CircleImageMulti() {

		if ((dis_width > 1100 && dis_width < 1500) || dis_height > 1800) {
			C_IMG_MUL = 50;
		} else if (dis_width > 1500) {
			C_IMG_MUL = 100;
		} else if (dis_width < 750) {
			C_IMG_MUL = 50;
		}
	}

	/**
	 * Hint images are 200 pixels plus the extra size on screens wider than 750 and minus it
	 * otherwise; with an extra size of 50, a width of 1080 gives 250 and a width of 720 gives 150.
	 */
	public void FixHintImageSize() {

		if (dis_width > 750) {
			hintImage.setLayoutParams(
					new LinearLayout.LayoutParams(200 + C_IMG_MUL, 200 + C_IMG_MUL));
			hintDiffImage.setLayoutParams(
					new LinearLayout.LayoutParams(200 + C_IMG_MUL, 200 + C_IMG_MUL));

		} else {
			hintImage.setLayoutParams(
					new LinearLayout.LayoutParams(200 - C_IMG_MUL, 200 - C_IMG_MUL));
			hintDiffImage.setLayoutParams(
					new LinearLayout.LayoutParams(200 - C_IMG_MUL, 200 - C_IMG_MUL));

		}

		AnimationUtils.loadAnimation(this, R.anim.hint_anim);

	}

	/**
	 * Parses imagepoints.xml from assets with a SAX handler that collects the image models. On a
	 * parse or IO error it only logs, and imageModels keeps its old value, which is null on first
	 * use.
	 */
	public void GetAllPointsData() {

		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		SAXParser parser;
		try {
			parser = parserFactory.newSAXParser();
			PointHandler handler = new PointHandler();
			InputStream points = getAssets().open("imagepoints.xml");
			parser.parse(points, handler);
			points.close();
			imageModels = handler.getImgList();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the result screen and stores the gem count plus one, so each finished round earns one
	 * gem; nothing happens while the score is 0.
	 */
	public void GoforResult() {

		if (MyPlayConstant.score > 0) {

			Intent intent = new Intent(PlayActivity.this, ResultActivity.class);
			startActivity(intent);
			preference.savetGemsCount(this, gemsCount + 1);

		}
	}

	/**
	 * Sets both circle views of one point to the point's stored size adjusted for the screen. For
	 * example, an xhdpi screen 1080 wide turns a stored 120 into 150, but any screen wider than
	 * 1400 always gets stored size plus 50. Any error, such as an index past the end of the list,
	 * is ignored, and the views keep their size.
	 */
	public void NewCircleSize(int postion, int imgSize, ImageView imageView, ImageView diffimageView) {
		try {
			PointData pointData = pointDataList.get(postion);
			int img_w = 100;
			int img_h = 100;
			// matches compares the whole name, so "xxhdpi" and "xxxhdpi" fall through to the final
			// else branch.
			if (getDensityName().matches("xhdpi")) {
				if (dis_width < 1080) {
					img_w = pointData.getCimg_w() - 50;
					img_h = pointData.getCimg_h() - 50;
				} else {
					img_w = pointData.getCimg_w() + 30;
					img_h = pointData.getCimg_h() + 30;
				}

			} else if (getDensityName().matches("hdpi")) {
				img_w = pointData.getCimg_w() + imgSize;
				img_h = pointData.getCimg_h() + imgSize;
			} else if (getDensityName().matches("mdpi")) {
				if (dis_width > 700) {
					img_w = pointData.getCimg_w() + imgSize;
					img_h = pointData.getCimg_h() + imgSize;
				} else {
					img_w = pointData.getCimg_w() - 70;
					img_h = pointData.getCimg_h() - 70;
				}

			} else {
				img_w = pointData.getCimg_w() + imgSize;
				img_h = pointData.getCimg_h() + imgSize;

			}
			if (dis_width > 1400) {
				img_w = pointData.getCimg_w() + 50;
				img_h = pointData.getCimg_h() + 50;
			}
			imageView.setLayoutParams(new LinearLayout.LayoutParams(img_w, img_h));
			diffimageView.setLayoutParams(new LinearLayout.LayoutParams(img_w, img_h));

		} catch (Exception e) {
		}

	}

	/**
	 * originx and originy are the point's reference coordinates and pixelX and pixelY its screen
	 * position. Past 900 in x or 700 in y, both hint views are rotated 180 degrees and moved up
	 * and left by their full size; otherwise their top-left corner sits on the point. Both views
	 * hide again after four seconds.
	 */
	public void SetHintPointUI(int originx, int originy, int pixelX, int pixelY) {
		/**
		 * mapping UI pixel from original pixels from xml..
		 */

		/**
		 * This is condition for show hint like if you choose x(900),y(700) than show
		 * hint point with regular style
		 */
		int imageWidth = 0;
		int imageHeight = 0;
		// For a point at reference (950, 300), the x test alone is enough to take the rotated
		// branch.
		if (originx > 900 || originy > 700) {

			hintImage.setRotation(180);
			hintDiffImage.setRotation(180);
			imageWidth = hintImage.getWidth();
			imageHeight = hintImage.getHeight();

		} else {

			hintImage.setRotation(0);
			hintDiffImage.setRotation(0);

		}
		// The hint is drawn as a frame animation on the background, so it is set and started
		// separately for each of the two views.
		hintImage.setBackgroundResource(R.drawable.hint_anim_list);
		((AnimationDrawable) hintImage.getBackground()).start();
		hintImage.setX(pixelX - imageWidth);
		hintImage.setY(pixelY - imageHeight);
		playsound(2);
		hintImage.setVisibility(View.VISIBLE);

		hintDiffImage.setBackgroundResource(R.drawable.hint_anim_list);
		((AnimationDrawable) hintDiffImage.getBackground()).start();
		hintDiffImage.setX(pixelX - imageWidth);
		hintDiffImage.setY(pixelY - imageHeight);
		hintDiffImage.setVisibility(View.VISIBLE);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hintImage.setVisibility(View.INVISIBLE);
				hintDiffImage.setVisibility(View.INVISIBLE);
			}
		}, 4000);

	}

	/**
	 * Expects a score from 0 to 10, matching the length of progressImages.
	 */
	public void SetProgressImg(int score) {

		progressScoreImage.setImageResource(progressImages[score]);

	}

	/**
	 * Points the hint at the first point not yet found, in order 0 to 9; with no hints left, it
	 * opens the gem dialog in hint mode instead.
	 */
	public void ShowHint() {

		if (MyPlayConstant.HintCount > 0) {
			/**
			 * Put all Point position List in array. set the postion in setHint function..
			 * than set that postion point in view with animation.
			 */
			if (!MyPlayConstant.correct1) {
				setHint(0);
			} else if (!MyPlayConstant.correct2) {
				setHint(1);
			} else if (!MyPlayConstant.correct3) {
				setHint(2);
			} else if (!MyPlayConstant.correct4) {
				setHint(3);
			} else if (!MyPlayConstant.correct5) {
				setHint(4);
			} else if (!MyPlayConstant.correct6) {
				setHint(5);
			} else if (!MyPlayConstant.correct7) {
				setHint(6);
			} else if (!MyPlayConstant.correct8) {
				setHint(7);
			} else if (!MyPlayConstant.correct9) {
				setHint(8);
			} else {
				setHint(9);
			}

		} else {
			UseGemDialog(false);
		}

	}

	/**
	 * Reads the stored gem count into the shared field and shows it.
	 */
	public void UpadteGemsAmount() {
		gemsCount = preference.getGemsCount(this);
		gemsText.setText(String.valueOf(gemsCount));
	}

	/**
	 * Redraws the hint badge with the current hint count.
	 */
	public void UpdateHint() {
		if (MyPlayConstant.HintCount == 0) {
			hintCountText.setBackground(getResources().getDrawable(R.drawable.hint_count_bg));
			hintCountText.setText(String.valueOf(MyPlayConstant.HintCount));
		} else {
			hintCountText.setBackground(getResources().getDrawable(R.drawable.hint_count_bg));
			hintCountText.setText(String.valueOf(MyPlayConstant.HintCount));
		}
	}

	/**
	 * Shows the shared dialog if it is not open yet, pauses the music and plays sound 3, then fits
	 * the dialog to the case: a life or hint background, and the gem button plus its "or" label
	 * only when at least one gem is left. All three buttons stay unclickable until the bounce
	 * animation ends, and the animation end enables only the close and ad buttons.
	 */
	public void UseGemDialog(final Boolean lifeDialog) {
		try {
			if (!gemDialog.isShowing()) {
				gemDialog.show();
				pauseMainMusic();
				playsound(3);
			}
		} catch (Exception e) {
		}

		if (gemDialog.isShowing()) {

			// The views are looked up again on each call, and the click listeners set below
			// replace those from an earlier call, capturing this call's lifeDialog.
			final RelativeLayout backLayout = gemDialog.findViewById(R.id.time_add_layout);
			final ImageView crossButton = gemDialog.findViewById(R.id.iv_cross);
			final ImageView useGemsButton = gemDialog.findViewById(R.id.iv_usegems);
			final ImageView showAdButton = gemDialog.findViewById(R.id.iv_showad);
			final TextView txt_or = gemDialog.findViewById(R.id.txt_or);
			txt_or.setText(resources.getString(R.string.or));
			txt_or.setTypeface(typeface);
			Animation myAnim = AnimationUtils.loadAnimation(PlayActivity.this,
					R.anim.bounce);
			MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
			myAnim.setInterpolator(interpolator);
			useGemsButton.setVisibility(View.GONE);
			txt_or.setVisibility(View.GONE);
			if (gemsCount > 0) {
				useGemsButton.setVisibility(View.VISIBLE);
				txt_or.setVisibility(View.VISIBLE);

			} else {
				useGemsButton.setVisibility(View.GONE);
				txt_or.setVisibility(View.GONE);
			}
			if (lifeDialog) {
				backLayout.setBackgroundResource(R.drawable.pop_up_life);
			} else {
				backLayout.setBackgroundResource(R.drawable.pop_up_hint);

			}
			/**
			 * animation pop up dialog
			 */

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				crossButton.setClickable(false);
				useGemsButton.setClickable(false);
				showAdButton.setClickable(false);
				backLayout.startAnimation(myAnim);
				myAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						crossButton.setClickable(true);
						showAdButton.setClickable(true);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

			} else {
				crossButton.setClickable(false);
				useGemsButton.setClickable(false);
				showAdButton.setClickable(false);
				backLayout.startAnimation(myAnim);
				myAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						crossButton.setClickable(true);
						showAdButton.setClickable(true);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}

			/**
			 * cancel click use for dismiss use gem dialog
			 */

			crossButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In life mode, closing the dialog without a refill ends the round by
					// finishing the activity; in hint mode it only dismisses the dialog.
					PlayActivity.isLifeDialog = lifeDialog;
					if (isLifeDialog) {
						gemDialog.dismiss();
						finish();
					} else {
						gemDialog.dismiss();
					}
					startMainMusic();
				}
			});

			/**
			 * use gem click use for spend one gem for refill life or hint count
			 */

			useGemsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlayActivity.isLifeDialog = lifeDialog;
					// The guard keeps the stored gem count from going below zero.
					if (gemsCount > 0) {
						gemsCount = gemsCount - 1;
					}
					preference.savetGemsCount(PlayActivity.this, gemsCount);
					UpadteGemsAmount();
					showAdButton.setClickable(false);
					// A gem refills all three lives in life mode, or sets the hint count to
					// exactly 2 in hint mode.
					if (isLifeDialog) {
						PlayActivity.tapLives = 3;
						startMainMusic();
					} else {
						hintCountText.setBackground(getResources().getDrawable(R.drawable.hint_count_bg));
						MyPlayConstant.HintCount = 0;
						MyPlayConstant.HintCount = MyPlayConstant.HintCount + 2;
					}
					UpdateHint();
					updateTapLife();
					gemDialog.dismiss();

				}
			});

			/**
			 * watch video and get rewards for refilled lives or more hints
			 */

			showAdButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cleared before every video so that a reward from an earlier video cannot
					// count for this one.
					rewardGranted = false;
					PlayActivity.isLifeDialog = lifeDialog;

					// The dialog closes as soon as the video starts; the actual refill arrives
					// later through onRewarded.
					if (rewardedVideoAd.isLoaded()) {
						rewardedVideoAd.show();
						UpdateHint();
						updateTapLife();
						gemDialog.dismiss();
						startMainMusic();

					} else {

						// With no video loaded yet, the dialog stays open and only a toast
						// appears.
						Toast.makeText(PlayActivity.this,
								"" + getResources().
										getString(R.string.no_video),
								Toast.LENGTH_SHORT).show();

					}

				}
			});

		}
	}

	/**
	 * Builds a box centered on the point, as wide and high as its stored circle size, and tests
	 * the reference touch against it. For example, a point at (500, 300) sized 100x80 covers 450
	 * to 550 by 260 to 340, so (520, 330) is a hit. An empty list, or any exception such as an
	 * index past the end, gives false.
	 */
	public boolean checkPoints(int xnode, int x, int y) {

		if (pointDataList.size() > 0) {
			try {
				PointData newpointdata = pointDataList.get(xnode);
				RectF pointPixel = new RectF(newpointdata.getValue_x() - (newpointdata.getCimg_w() / 2),
						newpointdata.getValue_y() - (newpointdata.getCimg_h() / 2),
						newpointdata.getValue_x() + (newpointdata.getCimg_w() / 2),
						newpointdata.getValue_y() + (newpointdata.getCimg_h() / 2));
				if (pointPixel.contains(x, y)) {
					Log.d(TAG, (s_img_id + 1) + " imgxml id :" + imageModels.get(s_img_id).getImage_id() + " data :"
							+ newpointdata.getPoint_id() + " x:" + newpointdata.getValue_x() + " y :"
							+ newpointdata.getValue_y() + " w:" + newpointdata.getCimg_w() + " h:" + newpointdata.getCimg_h());
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * Loads both images for the chosen puzzle, then sizes the ten circle pairs and the hint views
	 * from that puzzle's points. Ids below 10 load bundled resources; higher ids load saved files
	 * from storage.
	 */
	public void getImages() {

		/**
		 * get image id from which image user select from image list and set the image
		 * in image view
		 */
		if (MyConstant.S_IMAGE_ID < 100) {
			s_img_id = MyConstant.S_IMAGE_ID;
		}
		s_img = savedImageList.get(s_img_id).getS_image();
		s_img_d = savedImageList.get(s_img_id).getS_image_d();

		if (s_img_id < 10) {
			Glide.with(this).load(Integer.valueOf(s_img)).into(imageOne);
			Glide.with(this).load(Integer.valueOf(s_img_d)).into(imageOneDiff);
		} else {
			/*
			 * get image save file name by image id but we are passing to image file name
			 * and get image file from context.
			 */

			try {
				Glide.with(this).load(Uri.fromFile(ImageStorage.getImageFile(getApplicationContext(), s_img))).into(imageOne);
				Glide.with(this).load(Uri.fromFile(ImageStorage.getImageFile(getApplicationContext(), s_img_d))).into(imageOneDiff);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		CircleImageMulti(); // pick the circle size offset for this screen size

		// Points and sizes are applied only when the parsed XML has an entry for this image id.
		if (s_img_id < imageModels.size()) {
			try {

				pointDataList = imageModels.get(s_img_id).getPointData(); // get main image all points from parse xml
				// data is here...
			} catch (Exception e) {
			}

			NewCircleSize(0, C_IMG_MUL, correctPointImage1, correctPointDiffImage1);
			NewCircleSize(1, C_IMG_MUL, correctPointImage2, correctPointDiffImage2); // size each circle for the device
			NewCircleSize(2, C_IMG_MUL, correctPointImage3, correctPointDiffImage3);
			NewCircleSize(3, C_IMG_MUL, correctPointImage4, correctPointDiffImage4);
			NewCircleSize(4, C_IMG_MUL, correctPointImage5, correctPointDiffImage5);
			NewCircleSize(5, C_IMG_MUL, correctPointImage6, correctPointDiffImage6);
			NewCircleSize(6, C_IMG_MUL, correctPointImage7, correctPointDiffImage7);
			NewCircleSize(7, C_IMG_MUL, correctPointImage8, correctPointDiffImage8);
			NewCircleSize(8, C_IMG_MUL, correctPointImage9, correctPointDiffImage9);
			NewCircleSize(9, C_IMG_MUL, correctPointImage10, correctPointDiffImage10);
			// Hint size depends on C_IMG_MUL, so it must be set after CircleImageMulti.
			FixHintImageSize();
			UpdateHint();
		}

	}

	/**
	 * Looks up every view, sets this activity as the touch listener for both image layouts, so
	 * taps on either image are checked, and builds the gem dialog before the hearts and gems are
	 * first drawn.
	 */
	public void init() {

		typeface = Typeface.createFromAsset(getAssets(), "fonts/baloo_regular.ttf");
		LinearLayout linearLayout = findViewById(R.id.img_lay);
		hintButton = findViewById(R.id.iv_hint);
		backButton = findViewById(R.id.iv_back);
		progressScoreImage = findViewById(R.id.progress_score);
		hintCountText = findViewById(R.id.tv_hint_count);
		hintCountText.setTypeface(typeface);
		if (HomeActivity.isBuy) {
			hintCountText.setVisibility(View.GONE);
		}
		gemsText = findViewById(R.id.iv_gems);

		lifeImage = findViewById(R.id.iv_life_count);
		imageOne = findViewById(R.id.image_one);
		imageOneDiff = findViewById(R.id.image_one_diff);
		wrongPointImage = findViewById(R.id.img_wrong_point);
		wrongPointDiffImage = findViewById(R.id.img_wrong_point_diff);
		hintImage = findViewById(R.id.img_hint);
		hintDiffImage = findViewById(R.id.img_hint_diff);

		correctPointImage1 = findViewById(R.id.img_correct_point1);
		correctPointDiffImage1 = findViewById(R.id.img_correct_point_diff1);

		correctPointImage2 = findViewById(R.id.img_correct_point2);
		correctPointDiffImage2 = findViewById(R.id.img_correct_point_diff2);

		correctPointImage3 = findViewById(R.id.img_correct_point3);
		correctPointDiffImage3 = findViewById(R.id.img_correct_point_diff3);

		correctPointImage4 = findViewById(R.id.img_correct_point4);
		correctPointDiffImage4 = findViewById(R.id.img_correct_point_diff4);

		correctPointImage5 = findViewById(R.id.img_correct_point5);
		correctPointDiffImage5 = findViewById(R.id.img_correct_point_diff5);

		correctPointImage6 = findViewById(R.id.img_correct_point6);
		correctPointDiffImage6 = findViewById(R.id.img_correct_point_diff6);

		correctPointImage7 = findViewById(R.id.img_correct_point7);
		correctPointDiffImage7 = findViewById(R.id.img_correct_point_diff7);

		correctPointImage8 = findViewById(R.id.img_correct_point8);
		correctPointDiffImage8 = findViewById(R.id.img_correct_point_diff8);

		correctPointImage9 = findViewById(R.id.img_correct_point9);
		correctPointDiffImage9 = findViewById(R.id.img_correct_point_diff9);

		correctPointImage10 = findViewById(R.id.img_correct_point10);
		correctPointDiffImage10 = findViewById(R.id.img_correct_point_diff10);
		imageOneLayout = findViewById(R.id.image_one_lay);
		imageOneDiffLayout = findViewById(R.id.image_one_diff_lay);

		correctPointImage2.requestLayout();
		correctPointDiffImage2.requestLayout();
		imageOneLayout.setOnTouchListener(this);
		imageOneDiffLayout.setOnTouchListener(this);

		gemDialog = new Dialog(this, R.style.Theme_Dialog);
		gemDialog.setContentView(R.layout.usegem_dialog_layout);
		// A non-cancelable dialog can be closed only through its own buttons.
		gemDialog.setCancelable(false);

		updateTapLife();
		UpadteGemsAmount();

	}

	/**
	 * Order matters here: points are parsed before getImages reads them, preference exists before
	 * init reads gems, and init runs before ResetAllPOintView redraws the hearts.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
		setContentView(R.layout.activity_play);
		GetAllPointsData(); // get all preset point data from parse xml

		// The music player has not been created yet, so this call starts nothing; playback begins
		// in onResume once instializeMusic has built the player.
		startMainMusic();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// get width and height from phone device

		dis_width = metrics.widthPixels;
		dis_height = metrics.heightPixels;
		// The screen size is also copied into MyPlayConstant, for code outside this class.
		MyPlayConstant.screen_W = metrics.widthPixels;
		MyPlayConstant.screen_H = metrics.heightPixels;

		adView = new MyAdView(this);
		MobileAds.initialize(PlayActivity.this, MyPlayConstant.admob_app_id);
		setAd();
		if (!HomeActivity.isBuy) {
			LoadAdVideo();
		} else {
			LoadAdVideo();
		}

		if (preference == null) {
			preference = new SharedPreference("pref_name", "pref_key");
		}

		// Localized resources are used for the dialog text in UseGemDialog.
		resources = LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this)).getResources();

		init(); // Initializing all View here
		UpdateLangugaeUI();
		/**
		 * To check the game state when pause and resume game. like previously setting
		 * of music and sound request here.
		 **/

		MyConstant.SOUND_SETTING = preference.getSettingSound(this);
		MyConstant.MUSIC_SETTING = preference.getSettingMusic(this);

		SoundManager soundManager = SoundManager.getInstance();
		soundManager.initSounds(this);
		soundManager.loadSounds();

		instializeMusic();

		/* get total game play counter */
		int game_play_counter = preference.getValue(this);
		preference.save(this, game_play_counter + 1);

		new MyMediaPlayer(PlayActivity.this);

		/*
		 * get passing data from image list adapter
		 */
		Intent i = getIntent();
		// Without the extra, image 0 is loaded.
		s_img_id = i.getIntExtra("S_IMAGE_ID", 0);
		MyConstant.S_IMAGE_ID = s_img_id;
		savedImageList = (ArrayList<SavedImageData>) i.getSerializableExtra("S_IMAGE_LIST");

		getImages(); // get one set of images for show
		// Runs after getImages, so the round starts with fresh score, hints and lives while
		// showing the newly sized views.
		ResetAllPOintView(); // Reseting default like score,hint counter,hart bar etc

		hintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ShowHint(); // when we user click on hint button we are calling this function when have
				// hint show

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playsound(1);
				finish(); // finish current activity click on back button
			}
		});

		// when user back on screen we can show another new InterstitialAd and load
		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId(MyPlayConstant.interistial_id);
		Admob.showInterstitial();
	}

	@Override
	protected void onDestroy() {
		// Frees the video ad and the music player; the field is set to null so later music calls
		// skip it.
		if (rewardedVideoAd != null) {
			rewardedVideoAd.destroy(this);
		}
		if (mainMusicPlayer != null) {
			mainMusicPlayer.release();
			mainMusicPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pauses the video ad and stops the music while the activity is not visible.
		if (rewardedVideoAd != null) {
			rewardedVideoAd.pause(this);
		}

		super.onPause();
		pauseMainMusic();
	}

	/**
	 * Reloads images and sizes on every resume without touching score, hints or found flags, so a
	 * round continues after a video or another screen. Any visible hint is removed first.
	 */
	@Override
	protected void onResume() {

		Log.d(TAG, "PlayActivity resume :");
		startMainMusic();
		if (rewardedVideoAd != null) {
			rewardedVideoAd.resume(this);
		}
		super.onResume();
		if (hintImage.getVisibility() == View.VISIBLE) {
			hintImage.setVisibility(View.GONE);
			hintDiffImage.setVisibility(View.GONE);
		}
		getImages();
		hideNavigation();
		UpadteGemsAmount();
		updateTapLife();

	}

	@Override
	public void onRewarded(RewardItem reward) {

		// Life mode refills all three lives only for a positive amount and marks the reward as
		// granted; hint mode replaces the hint count with the reward amount, so an amount of 3
		// leaves exactly 3 hints.
		if (isLifeDialog) {

			if (reward.getAmount() > 0) {
				tapLives = 3;
				rewardGranted = true;
				startMainMusic();
			}
		} else {
			hintCountText.setBackground(getResources().getDrawable(R.drawable.hint_count_bg));
			MyPlayConstant.HintCount = 0;
			try {
				if (reward.getAmount() > 0) {
					MyPlayConstant.HintCount = MyPlayConstant.HintCount + reward.getAmount();
				}
			} catch (Exception e) {
			}
		}
		updateTapLife();
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Starts loading the next video; in life mode with no reward granted, closing the video
		// ends the round.
		LoadAdVideo();
		if (isLifeDialog && !rewardGranted) {
			finish();
		}

	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		LoadAdVideo();
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoCompleted() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "PlayActivity start :");
		super.onStart();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Each touch clears the dialog mode, so reward callbacks read false until a dialog button
		// sets it again.
		isLifeDialog = false;
		// When either puzzle image has not loaded there is nothing to play, so the activity closes.
		if (imageOne.getDrawable() == null || imageOneDiff.getDrawable() == null) {
			finish();
		}

		// only a finger going down is checked against the points
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				return true;
			default:
				// Other actions, such as extra pointers, go to the activity's own touch handling.
				return super.onTouchEvent(event);
		}

		int touchX = (int) event.getX();
		int touchY = (int) event.getY();
		/*
		 *
		 * Here original pixel not what we show screen. that why we calculate original
		 * pixel show current UI screen pixel. that time we are comparing with original
		 * pixel with xml point. just some math calculation.
		 */

		int resultX = (int) ((MyConstant.DEF_SCR_WIDTH) * (touchX / dis_width));
		// The touch is mapped from screen pixels to the reference resolution of the XML points.
		// Height is scaled through its half, which gives the same ratio as the full height.
		// Example: on a 540-pixel-wide screen, touchX 270 becomes 540 in the 1080-wide reference.
		int resultY = (int) (((MyConstant.DEF_SCR_HIGHT) / 2.0) * (touchY / (dis_height / 2.0)));

		// The raw pixel is passed on for drawing the cross and the scaled one for hit testing.
		CheckCorrectPoint(touchX, touchY, resultX, resultY);
		return true;
	}

	/**
	 * Pauses only a player that exists and is playing, so it is safe to call from onPause and from
	 * the dialog.
	 */
	public void pauseMainMusic() {
		if (mainMusicPlayer != null) {
			if (mainMusicPlayer.isPlaying()) {
				mainMusicPlayer.pause();
			}
		}
	}

	/**
	 * PointCalculate gets the point's reference coordinates and the screen size; its output point
	 * is the screen pixel where both circles are centered.
	 */
	public void setCorrectPointWithCircle(ImageView imageView, ImageView imageView2, final int correctPointId) {

		final PointData newpointdata = pointDataList.get(correctPointId);
		PointCalculate pd = new PointCalculate(newpointdata.getValue_x(), newpointdata.getValue_y(),
				(int) dis_width, (int) dis_height);
		CorrectPointUpadteUI(imageView, imageView2, pd.getOutPointX(), pd.getOutPointY());
	}

	/**
	 * Shows the hint for one point and uses up one hint. Buyers never lose a hint, and the count
	 * never goes below zero.
	 */
	public void setHint(int xnode) {

		final PointData newpointdata = pointDataList.get(xnode);
		PointCalculate pd = new PointCalculate(newpointdata.getValue_x(), newpointdata.getValue_y(),
				(int) dis_width, (int) dis_height);
		// With either image missing there is nothing to point at, so the activity closes instead.
		if (imageOne.getDrawable() == null || imageOneDiff.getDrawable() == null) {
			finish();
		} else {
			SetHintPointUI(newpointdata.getValue_x(), newpointdata.getValue_y(), pd.getOutPointX(), pd.getOutPointY());
		}

		if (!HomeActivity.isBuy) {
			if (MyPlayConstant.HintCount > 0) {
				MyPlayConstant.HintCount = MyPlayConstant.HintCount - 1;
			}
		}

		UpdateHint();
	}

	/**
	 * Starts looping playback only when music is on in settings, a player exists and it is not
	 * already playing, so repeated calls do not restart the track.
	 */
	public void startMainMusic() {

		if (MyConstant.MUSIC_SETTING != MyConstant.MUSIC_ON) {
			musicPaused = true;
		} else {
			musicPaused = false;
		}
		if (null != mainMusicPlayer) {

			if (!(mainMusicPlayer.isPlaying()) && !musicPaused) {

				mainMusicPlayer.setLooping(true);
				mainMusicPlayer.start();

			}

		}
	}

	/**
	 * Only 3, 2 and 1 lives have a heart picture; any other count leaves the image unchanged.
	 */
	public void updateTapLife() {

		if (tapLives == 3) {
			lifeImage.setImageResource(R.drawable.full_heart_2);
		} else if (tapLives == 2) {
			lifeImage.setImageResource(R.drawable.half_heart_2);
		} else if (tapLives == 1) {
			lifeImage.setImageResource(R.drawable.bank_heart_2);
		}
	}
}
