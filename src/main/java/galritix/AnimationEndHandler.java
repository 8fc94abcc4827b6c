package galritix;

import android.view.animation.Animation;

/**
 * Fires every AnimationEndListener registered on the sequence when the animation it is attached to
 * ends.
 */
class AnimationEndHandler
  implements Animation.AnimationListener
{
  final AnimationSequence owner;

  AnimationEndHandler(AnimationSequence paramAnimationSequence)
  {
    this.owner = paramAnimationSequence;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // Listeners are read from the owner at end time, so ones added after start() are still called.
    for (int i = 0; i < this.owner.listeners.size(); i++)
    {
      AnimationEndListener localAnimationEndListener = (AnimationEndListener)this.owner.listeners.get(i);
      localAnimationEndListener.onComplete();
    }
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
  }
}
