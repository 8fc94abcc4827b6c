/*
 * Mutable order record with no explicit constructor: the default constructor leaves every field
 * null, and values arrive only through the setters, which store each argument as given. Unlike the
 * other types here, product holds the raw DSProductModel, while grantProducts holds already
 * converted Listeners$ProductGroup entries. Listeners$IStorPurchaseListener.onPurchaseSuccess
 * receives one of these.
 */
package com.de.aligame.core.api;

import com.taobao.api.domain.DSProductModel;

import java.util.List;

public class Listeners$PurchaseOrder {

		/**
		 * actualAmount, amount, price and originalPrice are separate boxed Longs. No setter
		 * computes one from another, so each must be set on its own.
		 */
		private Long actualAmount;
		private Long amount;
		private String appOrderId;
		private String attachment;
		private String device;
		/**
		 * The list passed to setGrantProducts is stored by reference, so later changes the caller
		 * makes to it show up here.
		 */
		private List<Listeners$ProductGroup> grantProducts;
		private String id;
		private Long originalPrice;
		private Long price;
		/**
		 * Not wrapped in Listeners$Product, so readers get the library model type directly.
		 */
		private DSProductModel product;
		private Long quantity;
		private String status;
		private String title;
		private Long userId;

		public Long getActualAmount() {
			return actualAmount;
		}

		public Long getAmount() {
			return amount;
		}

		public String getAppOrderId() {
			return appOrderId;
		}

		public String getAttachment() {
			return attachment;
		}

		public String getDevice() {
			return device;
		}
		public List<Listeners$ProductGroup> getGrantProducts() {
			return grantProducts;
		}
		public String getId() {
			return id;
		}
		public Long getOriginalPrice() {
			return originalPrice;
		}
		public Long getPrice() {
			return price;
		}
		public DSProductModel getProduct() {
			return product;
		}
		public Long getQuantity() {
			return quantity;
		}
		public String getStatus() {
			return status;
		}
		public String getTitle() {
			return title;
		}
		public Long getUserId() {
			return userId;
		}


		public void setActualAmount(Long actualAmount) {
			this.actualAmount = actualAmount;
		}

		public void setAmount(Long amount) {
			this.amount = amount;
		}

		public void setAppOrderId(String appOrderId) {
			this.appOrderId = appOrderId;
		}

		public void setAttachment(String attachment) {
			this.attachment = attachment;
		}
		public void setDevice(String device) {
			this.device = device;
		}
		public void setGrantProducts(List<Listeners$ProductGroup> grantProducts) {
			this.grantProducts = grantProducts;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setOriginalPrice(Long originalPrice) {
			this.originalPrice = originalPrice;
		}
		public void setPrice(Long price) {
			this.price = price;
		}
		public void setProduct(DSProductModel product) {
			this.product = product;
		}
		public void setQuantity(Long quantity) {
			this.quantity = quantity;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setUserId(Long userId) {
			this.userId = userId;
		}
	}
