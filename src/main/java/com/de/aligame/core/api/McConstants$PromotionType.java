/*
 * Int constants for two promotion kinds: lottery (1) and all-reward (2).
 */
package com.de.aligame.core.api;

public class McConstants$PromotionType {
		public static final int LOTTERY = 1; 
		public static final int ALL_REWARD  = 2;   
	}
