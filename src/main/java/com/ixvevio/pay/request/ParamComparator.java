package com.ixvevio.pay.request;

import java.util.Comparator;

/**
 * Orders "name=value" pairs by name, then by value.
 */
class ParamComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        // The name ends at the first "=", so "a=1" sorts before "a-b=2", though plain string order
        // puts it after. A pair without "=" throws StringIndexOutOfBoundsException.
        int byName = a.substring(0, a.indexOf('=')).compareTo(b.substring(0, b.indexOf('=')));
        return byName != 0 ? byName : a.compareTo(b);
    }
}
