package galritix;

/**
 * Plain holder for an item's name, label, hint and counts; total has a setter but no getter.
 */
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

  public void setCount(int paramInt)
  {
    this.count = paramInt;
  }

  public void setHint(String paramString)
  {
    this.hint = paramString;
  }

  public void setLabel(String paramString)
  {
    this.label = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setTotal(int paramInt)
  {
    this.total = paramInt;
  }
}
