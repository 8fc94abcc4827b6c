/*
 * Int constants for the two award kinds, with values 1 and 2.
 */
package com.de.aligame.core.api;

public class McConstants$AwardType {
		public static final int VIRTUAL_GOODS  = 1;  // 虚拟商品
		public static final int ENTITY_GOODS  = 2;   //实物商品类型
	}
