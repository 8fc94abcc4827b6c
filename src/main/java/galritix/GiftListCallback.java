/*
 * Adapts a gift-record query to a gift-list listener. Each record is wrapped in a Listeners$Gift,
 * keeping order, and all of them are delivered as one list.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.domain.GameGiftRecordDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.de.aligame.core.api.Listeners$Gift;
import com.de.aligame.core.api.Listeners$IGetGiftListListener;
import com.de.aligame.core.tv.top.TopServiceAccessor$GiftRecordListCallback;

final class GiftListCallback
  implements TopServiceAccessor$GiftRecordListCallback
{
  final Listeners$IGetGiftListListener listener;

  GiftListCallback(Listeners$IGetGiftListListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onGiftRecords(List<GameGiftRecordDto> records)
  {
    ArrayList gifts = new ArrayList();
    // A null record list still yields onGetGiftListSuccess, with an empty list, rather than an
    // error.
    if (records != null)
    {
      Iterator iterator = records.iterator();
      while (iterator.hasNext())
      {
        GameGiftRecordDto record = (GameGiftRecordDto)iterator.next();
        gifts.add(new Listeners$Gift(record));
      }
    }
    this.listener.onGetGiftListSuccess(gifts);
  }

  @Override
  public void onAuthExpire()
  {
    // Auth expiry becomes the fixed error text "AuthExpire"; other errors pass on only their
    // message and drop the code.
    this.listener.onGetGiftListError("AuthExpire");
  }

  @Override
  public void onError(String errorCode, String errorMsg)
  {
    this.listener.onGetGiftListError(errorMsg);
  }
}
