/*
 * A mutable holder for one consume order's display and payment data, filled through setters and
 * read back through getters.
 */
package galritix;

import com.taobao.api.domain.ConsumePromotionResultDO;
import com.taobao.api.domain.DeliveryAddressVO;

import java.util.ArrayList;
import java.util.List;

public class ConsumeOrderInfo {

	private int status;
	private long orderId;
	/**
	 * Defaults to the value of Integer.MIN_VALUE rather than zero until setTimestamp is called.
	 */
	private long timestamp = -2147483648L;
	private String title;
	private String subtitle;
	private ConsumePromotionResultDO promotionResult;
	private List<DeliveryAddressVO> addresses;
	/**
	 * Created on the first insertItem or addItem call, so getItems returns null until an item is
	 * added.
	 */
	private List<PayOption> items;


	public String getTitle() {
		return this.title;
	}


	public void setStatus(int status) {
		this.status = status;
	}


	/**
	 * index must lie between 0 and the current size, inclusive, or ArrayList.add throws
	 * IndexOutOfBoundsException; on a new list only 0 works.
	 */
	public void insertItem(int index, PayOption item) {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		this.items.add(index, item);
	}


	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}


	public void addItem(PayOption item) {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		this.items.add(item);
	}


	public void setPromotionResult(ConsumePromotionResultDO promotionResult) {
		this.promotionResult = promotionResult;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	/**
	 * Keeps the given list reference as is, so later changes to that list show up here.
	 */
	public void setAddresses(List<DeliveryAddressVO> addresses) {
		this.addresses = addresses;
	}


	public String getSubtitle() {
		return this.subtitle;
	}


	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}


	public int getStatus() {
		return this.status;
	}


	/**
	 * Returns the internal list itself, so callers that change it change this order's items.
	 */
	public List<PayOption> getItems() {
		return this.items;
	}


	public long getOrderId() {
		return this.orderId;
	}


	public long getTimestamp() {
		return this.timestamp;
	}


	public ConsumePromotionResultDO getPromotionResult() {
		return this.promotionResult;
	}


	public List<DeliveryAddressVO> getAddresses() {
		return this.addresses;
	}
}
