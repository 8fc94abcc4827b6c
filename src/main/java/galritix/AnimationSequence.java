/*
 * Staggers entrance animations across views. Each added view gets a slide and/or fade set, chosen
 * by flag bits, whose start offset grows with the number of views added before it. Views and sets
 * sit in two parallel lists that start() walks by index. Set the delay before adding views,
 * because each offset is fixed when the view is added.
 */
package galritix;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSequence
{
  private boolean fadeEnabled = false;
  private boolean flagEight = false;
  private boolean flagFour = false;
  private boolean slideEnabled = false;
  /**
   * Package-private so AnimationEndHandler can read it when the final animation ends.
   */
  List<AnimationEndListener> listeners = new ArrayList();
  private List<AnimationSet> animationSets = new ArrayList();
  /**
   * Number of views added so far; this times the delay gives the next view's start offset.
   */
  private int addedCount = 0;
  private int animType = 1;
  private int delay = 100;
  /**
   * Default bits 0x3, which means slide plus fade.
   */
  private int flags = 3;
  private List<View> views = new ArrayList();

  /**
   * Field initializers run before this body, so this.flags is already 3 here and both slide and
   * fade are enabled.
   */
  public AnimationSequence(int animType)
  {
    configure(animType, this.flags);
  }

  public AnimationSequence(int animType, int flags)
  {
    configure(animType, flags);
  }

  private void configure(int animType, int flags)
  {
    this.animType = animType;
    parseFlags(flags);
  }

  // animType selects the slide direction: 0 from below, 1 from above, 2 from the right, 3 from the left
  private AnimationSet createAnimationSet(int animType)
  {
    // With false, each child keeps its own interpolator, so only the slide uses the easing curve.
    AnimationSet animationSet = new AnimationSet(false);
    if (this.flagEight)
    {
    }
    if (this.flagFour)
    {
    }
    if (this.fadeEnabled)
    {
      AlphaAnimation fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
      fadeAnimation.setDuration(800L);
      animationSet.addAnimation(fadeAnimation);
    }
    if (this.slideEnabled)
    {
      Object slideAnimation;
      switch (animType)
      {
      // Any type outside 0 to 3 acts like 1, sliding in from 175 px above.
      default:
        slideAnimation = new TranslateAnimation(0.0F, 0.0F, -175.0F, 0.0F);
        break;
      case 0:
        slideAnimation = new TranslateAnimation(0.0F, 0.0F, 175.0F, 0.0F);
        break;
      case 1:
        slideAnimation = new TranslateAnimation(0.0F, 0.0F, -175.0F, 0.0F);
        break;
      case 2:
        slideAnimation = new TranslateAnimation(175.0F, 0.0F, 0.0F, 0.0F);
        break;
      case 3:
        slideAnimation = new TranslateAnimation(-175.0F, 0.0F, 0.0F, 0.0F);
      }
      ((Animation)slideAnimation).setInterpolator(Easing.exponentialEase);
      ((Animation)slideAnimation).setDuration(800L);
      animationSet.addAnimation((Animation)slideAnimation);
    }
    // Leaves each view at its final, visible state after the set ends instead of snapping back.
    animationSet.setFillAfter(true);
    return animationSet;
  }

  // bit 1: slide, bit 2: fade, bits 4 and 8: extra flags
  private void parseFlags(int flags)
  {
    if ((flags & 0x1) == 1)
      this.slideEnabled = true;
    if ((flags & 0x2) == 2)
      this.fadeEnabled = true;
    if ((flags & 0x4) == 4)
      this.flagFour = true;
    if ((flags & 0x8) == 8)
      this.flagEight = true;
  }

  public void addView(View view)
  {
    AnimationSet animationSet = createAnimationSet(this.animType);
    // With the default 100 ms delay, the first view starts at once, the second at 100 ms and the
    // third at 200 ms.
    animationSet.setStartOffset(this.delay * this.addedCount);
    this.animationSets.add(animationSet);
    this.views.add(view);
    this.addedCount = (1 + this.addedCount);
  }

  public void addViews(List<View> viewList)
  {
    // The whole batch shares one set and one offset, so its views move together. addedCount still
    // grows per view, so after a first batch of three, the next addView starts at 300 ms.
    AnimationSet animationSet = createAnimationSet(this.animType);
    animationSet.setStartOffset(this.delay * this.addedCount);
    for (int i = 0; i < viewList.size(); i++)
    {
      View view = viewList.get(i);
      this.animationSets.add(animationSet);
      this.views.add(view);
      this.addedCount = (1 + this.addedCount);
    }
  }

  public void setDelay(int delay)
  {
    this.delay = delay;
  }

  public void start()
  {
    // Runs only when both lists are non-empty and the same length, so each view pairs with its set
    // by index.
    if ((this.views != null) && (this.views.size() > 0) && (this.animationSets != null) && (this.animationSets.size() > 0) && (this.views.size() == this.animationSets.size()))
      for (int i = 0; i < this.views.size(); i++)
      {
        View view = this.views.get(i);
        AnimationSet animationSet = this.animationSets.get(i);
        if ((view != null) && (animationSet != null))
          view.startAnimation(animationSet);
        // Only the last set gets the end listener, so listeners fire once, when the view with the
        // largest offset finishes.
        if (i == -1 + this.views.size())
          animationSet.setAnimationListener(new AnimationEndHandler(this));
      }
  }
}
