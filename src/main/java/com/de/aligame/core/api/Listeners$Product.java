/*
 * Copies the seven fields of a DSProductModel into a read-only object; Listeners$ProductGroup
 * builds one for each group's product.
 */
package com.de.aligame.core.api;

import com.taobao.api.domain.DSProductModel;

public class Listeners$Product {
		private String description;
		private String icon;
		private String id;
		private String name;
		/**
		 * Kept as the raw string from the model; nothing here parses it.
		 */
		private String parameters;
		private String type;
		private Long version;

		/**
		 * item must be non-null. The version stays a boxed Long and is null if the model's version
		 * is null.
		 */
		public Listeners$Product(DSProductModel item) {
			this.description = item.getDescription();
			this.icon = item.getIcon();
			this.id = item.getId();
			this.name = item.getName();
			this.parameters = item.getParameters();
			this.type = item.getType();
			this.version = item.getVersion();
		}

		public String getDescription() {
			return description;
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

		public String getParameters() {
			return parameters;
		}

		public String getType() {
			return type;
		}

		public Long getVersion() {
			return version;
		}
	}
