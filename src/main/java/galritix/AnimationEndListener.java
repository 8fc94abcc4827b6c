/*
 * Callback with no arguments, fired once an animation sequence finishes.
 */
package galritix;

public abstract interface AnimationEndListener
{
  public abstract void onComplete();
}
