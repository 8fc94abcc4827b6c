/*
 * Obtains a machine id for a callback, trying in turn an in-memory static copy, a file under
 * external storage and a remote lookup. create stores the callback and, when no static copy
 * exists, submits a MachineIdLoader to a single-thread executor. The loader reads and checks the
 * file, falls back to getMachineId, and writes a fetched id back to the file. The file holds the
 * environment name and the id joined by an underscore, and a stored id is accepted only when its
 * environment matches the current one. notifyResult clears the callback after its first delivery.
 */
package galritix;

import android.os.Environment;
import android.text.TextUtils;

import com.taobao.api.internal.util.a_2;
import com.taobao.api.response.DeActivityMachineidGetResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MachineIdCache
{
  /**
   * Resolved once, when the class loads; the trailing slash lets readCacheFile append the file
   * name directly.
   */
  private static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/.debd/";
  /**
   * Static copy shared by all instances; while it is non-empty, load answers at once without
   * starting the executor.
   */
  static String cachedMachineId = null;
  private ExecutorService executor;
  private ResultCallback callback;
  private boolean ready;

  static synchronized MachineIdCache create(ResultCallback callback)
  {
    MachineIdCache cache = new MachineIdCache();
    cache.load(callback);
    return cache;
  }

  /**
   * Returns an empty string unless AuthSession reports a logged-in state and MachineIdClient
   * returns a non-null response.
   */
  public static String getMachineId()
  {
    if (AuthSession.getInstance().isLoggedIn())
    {
      DeActivityMachineidGetResponse response = MachineIdClient.getInstance().getUniqueId();
      if (response != null) {
        return response.getMachineId();
      }
    }
    return "";
  }

  /**
   * Accepts only input with an underscore after its first character that splits into at most two
   * parts. With env name prod, for example, prod_123 returns 123, while prod_ splits to a single
   * part, so split[1] throws inside the try and the result is null. A different env name deletes
   * the file and returns null, and abc or a_b_c return null without checking.
   */
  static String verifyMachineId(String idAndEnv)
  {
    if (TextUtils.isEmpty(idAndEnv)) {
      return null;
    }
    int index = idAndEnv.indexOf("_");
    if (index > 0)
    {
      String[] split = idAndEnv.split("_");
      if (split.length <= 2) {
        try
        {
          if (AuthSession.getInstance().getEnvName().equals(split[0])) {
            a_2.a("设备id获取验证成功");
            return split[1];
          }

          deleteCacheFile();
          a_2.a("环境变化，重新获取设备id");
        }
        catch (Exception e)
        {
          a_2.a("设备id获取异常 = " + e.toString());
        }
      }
    }
    return null;
  }

  /**
   * Delivers the static copy synchronously when one is present; otherwise the result arrives later
   * on the executor thread, so the callback may run on either thread.
   */
  private void load(ResultCallback callback)
  {
    String value = cachedMachineId;
    this.callback = callback;
    if (!TextUtils.isEmpty(value)) {
      notifyResult(value);
    } else {
      if (this.executor == null) {
        this.executor = Executors.newSingleThreadExecutor();
      }
      this.executor.submit(new MachineIdLoader(this));
    }
  }

  /**
   * Creates the directory when needed and returns null only when mkdirs fails; the returned file
   * need not exist yet.
   */
  private static File getCacheFile() {
    File dir = new File(CACHE_DIR);
    if (!dir.exists()) {
      boolean wasSuccessfull = dir.mkdirs();
      if (!wasSuccessfull) {
        return null;
      }
    }

    String filePath = dir.getAbsolutePath() + "/debd.sys";
    return new File(filePath);
  }

  /**
   * Synchronized, and the callback is nulled after the call, so a second delivery from any thread
   * is ignored.
   */
  final synchronized void notifyResult(String value)
  {
    if (callback != null) {
      callback.onResult(value);
      callback = null;
    }
  }

  private static void deleteCacheFile()
  {
    File file = getCacheFile();
    if (file != null) {
      if ((file.exists()) && (file.isFile())) {
        file.delete();
      }
    }
  }

  /**
   * The file holds env_id, the form verifyMachineId parses. It always returns false whether or not
   * the write succeeded, and a null file from getCacheFile skips the write.
   */
  static boolean writeCacheFile(String id)
  {
    File file = getCacheFile();
    if (file == null) {
      return false;
    }
    String value = AuthSession.getInstance().getEnvName() + "_" + id;
    FileOutputStream output = null;
    try
    {
      output = new FileOutputStream(file);
      output.write(value.getBytes(), 0, value.getBytes().length);
      output.flush();
    }
    catch (FileNotFoundException e)
    {
      a_2.a(e.toString());
    }
    catch (IOException e)
    {
      a_2.a(e.toString());
    }
    finally
    {
      if (output != null) {
        try
        {
          output.close();
        }
        catch (IOException e) {
          a_2.a(e.toString());
        }
      }
    }
    return false;
  }

  /**
   * Returns true at once when ready is set; otherwise it sleeps 10 ms and returns false, and
   * MachineIdLoader reads false as a signal to keep loading.
   */
  final boolean awaitReady()
    throws InterruptedException
  {
    if (this.ready) {
      return true;
    }
    TimeUnit.MILLISECONDS.sleep(10L);
    return false;
  }

  /**
   * Builds the path directly instead of calling getCacheFile, so it never creates the directory.
   * It reads the file in 128-byte chunks and decodes it with the platform default charset, the
   * same one getBytes uses in writeCacheFile. The result is null when the file is absent, cannot
   * be read or fails verifyMachineId.
   */
  static String readCacheFile()
  {
    File file = new File(CACHE_DIR + "debd.sys");
    if (file.exists()) {
      FileInputStream input = null;
      ByteArrayOutputStream output = null;
      try
      {
        input = new FileInputStream(file);
        byte[] buffer = new byte[128];
        output = new ByteArrayOutputStream();
        int length = 0;
        while ((length = input.read(buffer)) != -1)
        {
          output.write(buffer, 0, length);
        }
        output.flush();
        String idAndEnv = new String(output.toByteArray());
        return verifyMachineId(idAndEnv);
      }
      catch (FileNotFoundException e) {
        a_2.a(e.toString());
      }
      catch (IOException e)
      {
        a_2.a(e.toString());
      }
      finally
      {
        if (input != null) {
          try
          {
            input.close();
          }
          catch (IOException e)
          {
            a_2.a(e.toString());
          }
        }
        if (output != null)
          try
          {
            output.close();
          }
          catch (IOException e)
          {
            a_2.a(e.toString());
          }
      }
    }
    return null;
  }
}
