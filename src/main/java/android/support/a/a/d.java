/*
 * Holds the shared state behind an animated drawable: a changing-configurations mask (a), the
 * drawable stored in b, a list of animators (c) and a map from each animator to its target name
 * (d). The copy constructor deep-copies another state: it builds a fresh, mutated drawable from
 * the source drawable's own constant state, then clones every animator and retargets each clone at
 * the object that the new b.a returns for the saved target name. Both newDrawable methods throw
 * IllegalStateException, so new drawables are never produced from this state.
 */
package android.support.a.a;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

class d extends Drawable.ConstantState {

  int a;
  l b;
  ArrayList<Animator> c;
  android.support.v4.f.a_2<Animator, String> d;

  public d(Context context, d copy, Drawable.Callback owner, Resources res) {
    // A null copy leaves every field at its default, so b, c and d stay null.
    if (copy != null) {
      this.a = copy.a;
      if (copy.b != null) {
        final Drawable.ConstantState cs = copy.b.getConstantState();
        if (res != null) {
          this.b = (l) cs.newDrawable(res);
        } else {
          this.b = (l) cs.newDrawable();
        }
        // Mutating keeps the new drawable from sharing mutable state with the source, since both
        // came from the same constant state.
        this.b = (l) this.b.mutate();
        this.b.setCallback(owner);
        this.b.setBounds(copy.b.getBounds());
        this.b.setAllowCaching(false);
      }
      if (copy.c != null) {
        final int numAnimators = copy.c.size();
        this.c = new ArrayList<Animator>(numAnimators);
        this.d = new android.support.v4.f.a_2<Animator, String>(numAnimators);
        // Clones follow the source list order, and each clone is keyed in d under the same name
        // its source animator had.
        for (int i = 0; i < numAnimators; i++) {
          final Animator anim = copy.c.get(i);
          final Animator animClone = anim.clone();
          final String targetName = copy.d.get(anim);
          // Retargeting is needed because a clone would otherwise still point at an object inside
          // the source drawable instead of this copy.
          animClone.setTarget(this.b.a(targetName));
          this.c.add(animClone);
          this.d.put(animClone, targetName);
        }
      }
    }
  }

  @Override
  public Drawable newDrawable() {
    throw new IllegalStateException("No constant state support for SDK < 21.");
  }

  @Override
  public Drawable newDrawable(Resources res) {
    throw new IllegalStateException("No constant state support for SDK < 21.");
  }

  @Override
  public int getChangingConfigurations() {
    return this.a;
  }
}
