/*
 * Plain holder for an item's name, label, hint, count and total, which start as null or zero.
 * total has a setter but no getter; the package-private fields can be read directly within this
 * package.
 */
package galritix;

public class ItemInfo
{
  int count = 0;
  String hint = null;
  String label = null;
  String name = null;
  int total = 0;

  public int getCount()
  {
    return this.count;
  }

  public String getHint()
  {
    return this.hint;
  }

  public String getLabel()
  {
    return this.label;
  }

  public String getName()
  {
    return this.name;
  }

  public void setCount(int count)
  {
    this.count = count;
  }

  public void setHint(String hint)
  {
    this.hint = hint;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setTotal(int total)
  {
    this.total = total;
  }
}
