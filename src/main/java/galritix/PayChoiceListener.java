/*
 * Action run when a pay option is chosen. Implementations here ignore the argument.
 */
package galritix;

public abstract interface PayChoiceListener
{
  public abstract void onChoose(String type);
}
