/*
 * Single lazily created holder of a MachineIdCache. The only state change, reset, replaces it with
 * the result of MachineIdCache.create(null). LotteryManager.reset calls reset here.
 */
package galritix;

public class LotteryStateManager {
    private static LotteryStateManager instance;

    public static LotteryStateManager getInstance() {
        if (instance == null) {
            synchronized (LotteryStateManager.class) {
                if (instance == null) {
                    instance = new LotteryStateManager();
                }
            }
        }

        return instance;
    }

    private LotteryStateManager() {
    }

    private MachineIdCache uniqueIdFetcher;

    public void reset() {
        uniqueIdFetcher = MachineIdCache.create(null);
    }
}
