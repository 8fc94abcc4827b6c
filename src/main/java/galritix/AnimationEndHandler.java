/*
 * Listens to the last animation in an AnimationSequence. When that animation ends, it calls
 * onComplete on every listener in the sequence's shared list, in list order; start and repeat
 * events are ignored.
 */
package galritix;

import android.view.animation.Animation;

class AnimationEndHandler
  implements Animation.AnimationListener
{
  final AnimationSequence owner;

  AnimationEndHandler(AnimationSequence owner)
  {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    for (int i = 0; i < this.owner.listeners.size(); i++)
    {
      AnimationEndListener listener = this.owner.listeners.get(i);
      listener.onComplete();
    }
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
