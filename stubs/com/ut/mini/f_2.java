// Stand-in for the UT analytics service (com.ut.mini): a page view's builder.
package com.ut.mini;

public class f_2 extends e_2 {
    public f_2(String page) {
        fields.put("page", page);
    }

    public f_2 a(String referPage) {
        fields.put("refer_page", referPage);
        return this;
    }
}
