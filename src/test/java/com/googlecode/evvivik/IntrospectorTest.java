package com.googlecode.evvivik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntrospectorTest {
    public static class Bean {
        public String getTradeNo() { return "t1"; }
        public boolean isPaid() { return true; }
        public Long getURL() { return 1L; }
        public String getWith(int index) { return null; }
        public void setTradeNo(String tradeNo) { }
        public static String getStatic() { return null; }
    }

    @Test
    public void findsGettersSortedByName() throws Exception {
        PropertyDescriptor[] properties = Introspector.getBeanInfo(Bean.class).getPropertyDescriptors();
        String[] names = new String[properties.length];
        for (int i = 0; i < properties.length; i++) {
            names[i] = properties[i].getName();
        }
        assertArrayEquals(new String[] {"URL", "class", "paid", "tradeNo"}, names);
        assertEquals("t1", properties[3].getReadMethod().invoke(new Bean()));
    }
}
