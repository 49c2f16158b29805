/*
 * Restarts the listener's animation on its view when run; the listener posts it after its delay.
 */
package com.galterio.spotit.finddifferences;

class DelayedAnimationRunnable implements Runnable 
{
	final DelayedAnimationListener	listener;
	
	
	DelayedAnimationRunnable(final DelayedAnimationListener delayedAnimationListener) 
	{
		listener = delayedAnimationListener;
	}


	@Override
	public void run() 
	{
		listener.view.startAnimation(listener.animation);
	}
}
