/*
 * Converts a DSPurchasableProductModel into a read-only object. Scalar fields are copied directly,
 * and each granted DSProductGroupModel becomes a Listeners$ProductGroup, which in turn wraps its
 * product. Both price and originalPrice are kept as given, and no relation between them is
 * checked.
 */
package com.de.aligame.core.api;

import com.taobao.api.domain.DSProductGroupModel;
import com.taobao.api.domain.DSPurchasableProductModel;

import java.util.ArrayList;
import java.util.List;

public class Listeners$PurchasableProduct {
		private String description;
		private List<Listeners$ProductGroup> grantProducts;
		private String icon;
		private String id;
		private String name;
		private Long originalPrice;
		private String parameters;
		private Long price;
		private String type;
		private Long version;

		public Listeners$PurchasableProduct(DSPurchasableProductModel item) {
			description = item.getDescription();
			icon = item.getIcon();
			id = item.getId();
			name = item.getName();
			originalPrice = item.getOriginalPrice();
			parameters = item.getParameters();
			price = item.getPrice();
			type = item.getType();
			version = item.getVersion();

			List<DSProductGroupModel> list = item.getGrantProducts();
			// A null grant list from the model leaves grantProducts null rather than empty, so
			// callers of getGrantProducts must check for null.
			if (list != null) {
				// Sized to the source list, and entries keep the source order: for example, three
				// groups give three wrappers in the same order.
				grantProducts = new ArrayList<>(list.size());
				for (DSProductGroupModel it : list) {
					grantProducts.add(new Listeners$ProductGroup(it));
				}

			}
		}

		public String getDescription() {
			return description;
		}

		public List<Listeners$ProductGroup> getGrantProducts() {
			return grantProducts;
		}

		public String getIcon() {
			return icon;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public Long getOriginalPrice() {
			return originalPrice;
		}

		public String getParameters() {
			return parameters;
		}

		public Long getPrice() {
			return price;
		}

		public String getType() {
			return type;
		}

		public Long getVersion() {
			return version;
		}

	}
