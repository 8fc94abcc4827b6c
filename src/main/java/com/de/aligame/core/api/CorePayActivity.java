package com.de.aligame.core.api;

import galritix.OtherPayChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The further pay channels that the consume screen offers, by pay type. Nothing in this SDK adds
 * one, so the screen shows its own channels only.
 */
public class CorePayActivity {
    /**
     * A LinkedHashMap, so channels come out in the order they were put in.
     */
    public static final Map<String, OtherPayChannel> otherPayMap = new LinkedHashMap<String, OtherPayChannel>();
}
