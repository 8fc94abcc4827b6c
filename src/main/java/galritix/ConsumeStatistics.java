package galritix;

import com.de.aligame.core.tv.tvservice.ConsumeType;

/**
 * Reports a finished consume as a payment event.
 */
class ConsumeStatistics {
    static void recordConsume(ConsumeType type, Long amount, Long creditAmount, boolean success) {
        // type must be non-null. With amount 100 and credit 20 the fields read "100" and
        // "<value>,20"; a null amount reads "null".
        StatsReporter.trackPayment(success ? 0 : -1, success ? "success" : "fail", "", String.valueOf(amount), type.getValue() + (creditAmount == null ? "" : "," + creditAmount));
    }
}
