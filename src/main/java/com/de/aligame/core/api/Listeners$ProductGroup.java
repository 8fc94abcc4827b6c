/*
 * Pairs a product, converted from DSProductModel to Listeners$Product, with its quantity.
 */
package com.de.aligame.core.api;

import com.taobao.api.domain.DSProductGroupModel;

public class Listeners$ProductGroup {
		private Listeners$Product product;
		private Long quantity;

		public Listeners$ProductGroup(DSProductGroupModel item) {
			// item.getProduct() must be non-null, because the Listeners$Product constructor reads
			// its fields.
			product = new Listeners$Product(item.getProduct());
			quantity = item.getQuantity();
		}

		public Listeners$Product getProduct() {
			return product;
		}

		public Long getQuantity() {
			return quantity;
		}
	}
