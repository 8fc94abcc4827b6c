package galritix;

import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.response.DegGameStoreViProductListResponse;
import com.de.aligame.core.tv.top.TopServiceAccessor$ProductListCallback;

/**
 * Turns each response for this request into a listener call with the product list.
 */
public class ProductListCallback implements com.taobao.api.d {

	final TopServiceAccessor$ProductListCallback mListener;

	final TopServiceAccessor service;

	public ProductListCallback(TopServiceAccessor service, TopServiceAccessor$ProductListCallback listener) {
		this.service = service;
		mListener = listener;
	}

	@Override
	public void onSuccess(TaobaoResponse response) {
		DegGameStoreViProductListResponse resp = (DegGameStoreViProductListResponse) response;
		dispatchResult(resp);
	}

	@Override
	public void onError(TaobaoResponse response, String errorMsg) {
		DegGameStoreViProductListResponse resp = (DegGameStoreViProductListResponse) response;
		dispatchError(resp, errorMsg);
	}

	/**
	 * Expects a non-null response. The product list is forwarded as returned.
	 */
	public void dispatchResult(DegGameStoreViProductListResponse resp) {
		mListener.onProductList(resp.getProducts());
	}

	/**
	 * A null response gives "-1" with the given message. Otherwise onError gets the sub code and
	 * sub message, unless the code means auth expired.
	 */
	public void dispatchError(DegGameStoreViProductListResponse resp, String errorMsg) {
		if (resp != null) {
			String code = resp.getErrorCode();
			if (TopServiceAccessor.checkStatusCode(service, code)) {
				mListener.onAuthExpire();
			} else {
				mListener.onError(resp.getSubCode(), resp.getSubMsg());
			}
		} else {
			mListener.onError("-1", errorMsg);
		}

	}
}
