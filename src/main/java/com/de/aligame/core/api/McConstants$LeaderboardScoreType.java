/*
 * Six score types, each carrying a fixed lowercase label.
 */
package com.de.aligame.core.api;

public enum McConstants$LeaderboardScoreType {

		METHOD_CUSTOMS_PASS("customs pass"), METHOD_LEVEL("level"), METHOD_RESULT(
				"result"), METHOD_PROP("prop"), METHOD_STATE("state"), METHOD_OTHER(
				"other"),;

		private final String label;

		private McConstants$LeaderboardScoreType(String label) {
			this.label = label;
		}

		/**
		 * Returns the label, such as "customs pass" for METHOD_CUSTOMS_PASS, unlike Enum.name().
		 */
		public String getName() {
			return this.label;
		}
	}
