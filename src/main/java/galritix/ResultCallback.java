/*
 * Receives a machine id, or null when none could be obtained.
 */
package galritix;

interface ResultCallback
{
  void onResult(String machineId);
}
