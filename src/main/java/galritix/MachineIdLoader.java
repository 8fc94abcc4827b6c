/*
 * Runs on the MachineIdCache executor and resolves the id by trying the file first and then the
 * remote lookup, storing each attempt in the static cachedMachineId. The owner's callback gets the
 * id, or null when the lookup yields nothing or any exception occurs. A fetched id is written to
 * the file after the callback has been notified. When awaitReady returns true at the start, the
 * loader returns without notifying.
 */
package galritix;

import android.text.TextUtils;

class MachineIdLoader
  implements Runnable
{
  final MachineIdCache owner;

  MachineIdLoader(MachineIdCache cache)
  {
    this.owner = cache;
  }

  @Override
  public void run()
  {
    try
    {
      if (this.owner.awaitReady()) {
        return;
      }
      MachineIdCache.cachedMachineId = MachineIdCache.readCacheFile();
      if (!TextUtils.isEmpty(MachineIdCache.cachedMachineId)) {
        this.owner.notifyResult(MachineIdCache.cachedMachineId);
      }
      else if (this.owner.awaitReady())
      {
        this.owner.notifyResult(null);
      }
      else
      {
        MachineIdCache.cachedMachineId = MachineIdCache.getMachineId();
        if (TextUtils.isEmpty(MachineIdCache.cachedMachineId))
        {
          this.owner.notifyResult(null);
        }
        else
        {
          this.owner.notifyResult(MachineIdCache.cachedMachineId);
          MachineIdCache.writeCacheFile(MachineIdCache.cachedMachineId);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      this.owner.notifyResult(null);
    }
  }
}
