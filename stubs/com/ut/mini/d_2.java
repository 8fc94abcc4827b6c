// Stand-in for the UT analytics service (com.ut.mini): a custom event's builder.
package com.ut.mini;

public class d_2 extends e_2 {
    public d_2(String eventId) {
        fields.put("event", eventId);
    }
}
