/*
 * Process-wide singleton that gets a storage service and a log service from a service provider and
 * uses them for the two Transformer calls. transform hands the request to a FetchTask on a new
 * thread and polls that task's result field. accepts looks up the encoded key in storage and reads
 * the "success" flag from the stored JSON.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceManager implements Transformer
{
  private static ServiceManager instance = null;
  private ServiceFactory serviceProvider = null;
  private StorageService storage = null;
  LogService logService = null;

  /**
   * Both services are requested with one holder wrapping content, and each Transformer method
   * checks its service for null before use.
   */
  private ServiceManager(Context context, String content)
  {
    ResponseHolder holder = new ResponseHolder();
    holder.setContent(content);
    this.serviceProvider = new ServiceProviderImpl(context);
    this.storage = this.serviceProvider.getService(StorageService.class, holder);
    this.logService = this.serviceProvider.getService(LogService.class, holder);
  }

  /**
   * Only the first call's context and content build the instance, and later arguments are ignored.
   */
  public static ServiceManager getInstance(Context context, String content)
  {
    ServiceManager result;
    synchronized (ServiceManager.class)
    {
      if (instance == null)
        instance = new ServiceManager(context, content);
      result = instance;
    }
    return result;
  }

  @Override
  public final FetchResult transform(FetchRequest request)
  {
    try
    {
      FetchResult lastResult = null;
      if (this.logService != null)
      {
        // Each call waits on its own task, so another call's task cannot fill or clear its result.
        FetchTask task = new FetchTask(this, request);
        // While the task runs on its own thread, this thread polls every 50 ms. The counter starts
        // at 300000 and drops 50 per sleep, so up to 6001 sleeps, about 300 seconds, can pass
        // before null is returned.
        new Thread(task).start();
        // Poll until the task has delivered a result or the wait budget is used up
        for (int i = 300000; ((lastResult = task.result) == null) && (i >= 0); i -= 50)
          Thread.sleep(50L);
      }
      return lastResult;
    }
    catch (InterruptedException e)
    {
      throw ServiceManager.<RuntimeException>sneakyThrow(e);
    }
  }

  @Override
  public final boolean accepts(String key)
  {
    if (StringUtils.isEmpty(key))
      return false;
    if (this.storage != null)
    {
      String value;
      try
      {
        value = this.storage.get(StringUtils.encode(key));
      }
      catch (Exception e)
      {
        // A storage failure is treated like a missing entry, which ends in false.
        value = null;
      }
      if (!StringUtils.isEmpty(value))
      {
        try
        {
          // Invalid JSON, or a value without "success", raises JSONException, which is rethrown
          // unchecked.
          return (Boolean) new JSONObject(value).get("success");
        }
        catch (JSONException e)
        {
          throw ServiceManager.<RuntimeException>sneakyThrow(e);
        }
      }
    }
    return false;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
