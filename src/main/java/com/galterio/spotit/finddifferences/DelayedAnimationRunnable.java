package com.galterio.spotit.finddifferences;

/**
 * Starts the listener's animation on its view again once the posted delay has passed.
 */
class DelayedAnimationRunnable implements Runnable 
{
	final DelayedAnimationListener	outer;
	
	
	DelayedAnimationRunnable(final DelayedAnimationListener delayedAnimationListener) 
	{
		outer = delayedAnimationListener;
	}


	@Override
	public void run() 
	{
		outer.view.startAnimation(outer.animation);
	}
}
