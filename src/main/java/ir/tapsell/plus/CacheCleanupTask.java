/*
 * Empties the download registry. For each stored entry it removes the key from the store, then
 * deletes the file built from the entry's directory and name if that file exists; a null item list
 * does nothing.
 */
package ir.tapsell.plus;

import java.io.File;
import java.util.List;

public final class CacheCleanupTask implements Runnable{
  @Override
  public final void run() {
    List<CacheEntry> items = DownloadRegistry.instance.getStore().getItems();
    if (items != null) {
      for (CacheEntry item : items) {
        String filePath = FileHelper.buildPath(item.directory, item.fileName);
        DownloadRegistry.instance.getStore().remove(item.key);
        File file = new File(filePath);
        if (file.exists()) {
          //noinspection ResultOfMethodCallIgnored
          file.delete();
        }
      }
    }
  }
}
