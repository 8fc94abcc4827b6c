package galritix;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the same slide and/or fade in on added views, staggering each by delay milliseconds, and
 * notifies listeners when the last one ends.
 */
public class AnimationSequence
{
  private boolean fadeEnabled = false;
  private boolean flagEight = false;
  private boolean flagFour = false;
  private boolean slideEnabled = false;
  List<AnimationEndListener> listeners = new ArrayList();
  private List<AnimationSet> animationSets = new ArrayList();
  private int addedCount = 0;
  private int animType = 1;
  private int delay = 100;
  private int flags = 3;
  private List<View> views = new ArrayList();

  /**
   * The default flags are 3, meaning slide and fade.
   */
  public AnimationSequence(int paramInt)
  {
    configure(paramInt, this.flags);
  }

  public AnimationSequence(int paramInt1, int paramInt2)
  {
    configure(paramInt1, paramInt2);
  }

  private void configure(int paramInt1, int paramInt2)
  {
    this.animType = paramInt1;
    parseFlags(paramInt2);
  }

  // animType selects the slide direction: 0 from below, 1 from above, 2 from the right, 3 from the left
  private AnimationSet createAnimationSet(int paramInt)
  {
    // false means each child keeps its own interpolator.
    AnimationSet localAnimationSet = new AnimationSet(false);
    if (this.flagEight)
    {
    }
    if (this.flagFour)
    {
    }
    if (this.fadeEnabled)
    {
      AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
      localAlphaAnimation.setDuration(800L);
      localAnimationSet.addAnimation(localAlphaAnimation);
    }
    if (this.slideEnabled)
    {
      Object localObject2;
      switch (paramInt)
      {
      default:
        // An unknown type slides in from above, the same as 1.
        localObject2 = new TranslateAnimation(0.0F, 0.0F, -175.0F, 0.0F);
        break;
      case 0:
        localObject2 = new TranslateAnimation(0.0F, 0.0F, 175.0F, 0.0F);
        break;
      case 1:
        localObject2 = new TranslateAnimation(0.0F, 0.0F, -175.0F, 0.0F);
        break;
      case 2:
        localObject2 = new TranslateAnimation(175.0F, 0.0F, 0.0F, 0.0F);
        break;
      case 3:
        localObject2 = new TranslateAnimation(-175.0F, 0.0F, 0.0F, 0.0F);
      }
      ((Animation)localObject2).setInterpolator(Easing.exponentialEase);
      ((Animation)localObject2).setDuration(800L);
      localAnimationSet.addAnimation((Animation)localObject2);
    }
    // Fill-after keeps views at their end state after the animation ends.
    localAnimationSet.setFillAfter(true);
    return localAnimationSet;
  }

  // bit 1: slide, bit 2: fade, bits 4 and 8: extra flags
  private void parseFlags(int paramInt)
  {
    if ((paramInt & 0x1) == 1)
      this.slideEnabled = true;
    if ((paramInt & 0x2) == 2)
      this.fadeEnabled = true;
    if ((paramInt & 0x4) == 4)
      this.flagFour = true;
    if ((paramInt & 0x8) == 8)
      this.flagEight = true;
  }

  public void addView(View paramView)
  {
    AnimationSet localAnimationSet = createAnimationSet(this.animType);
    // The stagger grows with each view, e.g. with a delay of 100 the third view starts at 200 ms.
    localAnimationSet.setStartOffset(this.delay * this.addedCount);
    this.animationSets.add(localAnimationSet);
    this.views.add(paramView);
    this.addedCount = (1 + this.addedCount);
  }

  public void addViews(List<View> paramList)
  {
    // The whole list shares one set and one start offset, so those views animate together.
    AnimationSet localAnimationSet = createAnimationSet(this.animType);
    localAnimationSet.setStartOffset(this.delay * this.addedCount);
    for (int i = 0; i < paramList.size(); i++)
    {
      View localView = (View)paramList.get(i);
      this.animationSets.add(localAnimationSet);
      this.views.add(localView);
      this.addedCount = (1 + this.addedCount);
    }
  }

  public void setDelay(int paramInt)
  {
    this.delay = paramInt;
  }

  public void start()
  {
    // Nothing runs unless there are views and each view has a matching set.
    if ((this.views != null) && (this.views.size() > 0) && (this.animationSets != null) && (this.animationSets.size() > 0) && (this.views.size() == this.animationSets.size()))
      for (int i = 0; i < this.views.size(); i++)
      {
        View localView = (View)this.views.get(i);
        AnimationSet localAnimationSet = (AnimationSet)this.animationSets.get(i);
        if ((localView != null) && (localAnimationSet != null))
          localView.startAnimation(localAnimationSet);
        // Only the last view's set gets the end handler, added after its animation has already
        // started.
        if (i == -1 + this.views.size())
          localAnimationSet.setAnimationListener(new AnimationEndHandler(this));
      }
  }
}
