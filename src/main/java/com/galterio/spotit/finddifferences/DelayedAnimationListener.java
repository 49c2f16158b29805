/*
 * Makes an animation replay after a pause: when it ends, the listener posts a
 * DelayedAnimationRunnable that starts the same animation on the same view after the given number
 * of milliseconds.
 */
package com.galterio.spotit.finddifferences;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

class DelayedAnimationListener implements AnimationListener 
{

	/**
	 * Package-visible so DelayedAnimationRunnable can restart this animation on this view.
	 */
	final ImageView				view;
	final Animation				animation;
	final int					delay;

	DelayedAnimationListener(GridGameActivity activity, ImageView view,
				Animation animation, int delay) 
		{
			this.view = view;
			this.animation = animation;
			this.delay = delay;
		}


	@Override
	public void onAnimationEnd(Animation animation) 
	{
		view.setVisibility(View.GONE);
		new Handler().postDelayed(new DelayedAnimationRunnable(this), this.delay);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
	}
}
