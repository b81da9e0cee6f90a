/*
 * Sets up process-wide libraries once when the app starts, then prepares the osmdroid map
 * configuration. onCreate first runs the Qt.e calls, Firebase, the Iconics fonts, the shared
 * DownloadRegistry, a CacheCleanupTask and the y2 instance. It then syncs osmdroid with the
 * private "osmdroid" preferences. If no saved base path exists on disk, it picks a storage folder
 * and writes every current setting out. Otherwise it reads each setting back in. Finally it caps
 * the tile cache size by the free space on the cache volume.
 */
package ir.almelix.mpapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.typeface.library.iconics.Phosphor;

import ir.tapsell.plus.Af;
import ir.tapsell.plus.DownloadRegistry;
import ir.tapsell.plus.Ob;
import org.osmdroid.tileprovider.util.StorageUtils;
import ir.tapsell.plus.Qt;
import com.mikepenz.iconics.Iconics;
import org.osmdroid.config.Configuration;
import ir.tapsell.plus.c4;
import org.osmdroid.config.DefaultConfigurationProvider;
import ir.tapsell.plus.CacheCleanupTask;
import ir.tapsell.plus.mi;
import ir.tapsell.plus.rp;
import ir.tapsell.plus.vo;
import ir.tapsell.plus.y2;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class App extends Application {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds this Application; it is set at the start of onCreate because the y2 setup below passes
     * it to vo.
     */
    public App app;
    public rp proxyServer;

    @Override
    public final void onCreate() {
        super.onCreate();
        app = this;
        Qt.e(-272283958534L);
        Qt.e(-319528598790L);
        Qt.e(-345298402566L);
        Qt.e(-392543042822L);
        Qt.e(-426902781190L);
        Qt.e(-508507159814L);
        Qt.e(-684600818950L);
        Qt.e(-723255524614L);
        Qt.e(-830629707014L);
        Qt.e(-839219641606L);
        Qt.e(-847809576198L);
        Qt.e(-856399510790L);
        Qt.e(-925118987526L);
        Qt.e(-1066852908294L);
        Qt.e(-1260126436614L);
        Qt.e(-1453399964934L);
        Qt.e(-1474874801414L);
        Qt.e(-1496349637894L);
        Qt.e(-1517824474374L);
        Qt.e(-1539299310854L);
        Qt.e(-1560774147334L);
        Qt.e(-1582248983814L);
        Qt.e(-1758342642950L);
        Qt.e(-1766932577542L);

        FirebaseApp.initializeApp(this);

        Iconics.init(getApplicationContext());

        Iconics.registerFont(MaterialDesignIcon.INSTANCE);
        Iconics.registerFont(Phosphor.INSTANCE);

        Af listener = new Af();

        // The shared registry's fields are filled once here at startup, so later users of
        // DownloadRegistry.instance find the listener and the c4 built with this Application
        // already set.
        DownloadRegistry downloader = DownloadRegistry.instance;
        downloader.a = 30000;
        downloader.b = 30000;
        downloader.c = "PRDownloader";
        downloader.d = listener;
        downloader.e = new c4(this);


        Ob.a().a.b.execute(new CacheCleanupTask());

        mi.a();
        y2.b = new y2(new vo(app));

        DefaultConfigurationProvider osmConfig = (DefaultConfigurationProvider) Configuration.getInstance();
        Context context = getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE; this one file is where every osmdroid setting below is
        // both saved and read back.
        SharedPreferences prefs = getSharedPreferences("osmdroid", 0);
        // user agent: package name followed by the version code when available
        String userAgent;
        if (context == null) {
            userAgent = null;
        } else {
            userAgent = context.getPackageName();
            try {
                // Flag 128 is PackageManager.GET_META_DATA; only versionCode is used, giving for
                // example "ir.almelix.mpapp/57". If the lookup fails, the bare package name stays.
                userAgent = userAgent + "/" + context.getPackageManager().getPackageInfo(userAgent, 128).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // keep the bare package name
            }
        }
        // The agent is null only when there is no application context.
        osmConfig.setUserAgentValue(userAgent);

        String dPath = prefs.getString("osmdroid.basePath", null);
        // A saved base path that still exists on disk selects the load branch. A missing path, or
        // one deleted since, selects the first-run branch that chooses folders and writes all
        // settings.
        if(dPath==null||!new File(dPath).exists()){
            File pathFile = osmConfig.getOsmdroidBasePath(context);
            File c = osmConfig.getOsmdroidTileCache(context);

            // If osmdroid's default base folder is absent or not writable, the app's internal
            // files folder is used instead, and its "tiles" subfolder is created up front.
            if(!pathFile.exists()||!StorageUtils.isWritable(pathFile)){
                //fall back to the app's internal files directory
                pathFile = new File(context.getFilesDir(),"osmdroid");
                c = new File(pathFile,"tiles");
                c.mkdirs();
            }

            // The chosen base and cache paths are saved at once, separately from the full settings
            // dump below.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("osmdroid.basePath", pathFile.getAbsolutePath());
            edit.putString("osmdroid.cachePath", c.getAbsolutePath());
            edit.apply();

            osmConfig.setOsmdroidBasePath(pathFile);
            osmConfig.setOsmdroidTileCache(c);
            // In this branch the versioned user agent set above is replaced by the bare package
            // name, and that is the value edit2 stores.
            osmConfig.setUserAgentValue(context.getPackageName());


            //write the current settings back to the preferences
            SharedPreferences.Editor edit2 = prefs.edit();
            edit2.putString("osmdroid.basePath", osmConfig.getOsmdroidBasePath().getAbsolutePath());
            edit2.putString("osmdroid.cachePath", osmConfig.getOsmdroidTileCache().getAbsolutePath());
            edit2.putBoolean("osmdroid.DebugMode",osmConfig.isDebugMode());
            edit2.putBoolean("osmdroid.DebugDownloading", osmConfig.isDebugMapTileDownloader());
            edit2.putBoolean("osmdroid.DebugMapView", osmConfig.isDebugMapView());
            edit2.putBoolean("osmdroid.DebugTileProvider", osmConfig.isDebugTileProviders());
            edit2.putBoolean("osmdroid.HardwareAcceleration", osmConfig.isMapViewHardwareAccelerated());
            edit2.putBoolean("osmdroid.TileDownloaderFollowRedirects", osmConfig.isMapTileDownloaderFollowRedirects());
            edit2.putString("osmdroid.userAgentValue", osmConfig.getUserAgentValue());
            //remove the old values
            for(String key :prefs.getAll().keySet()){
                if(key.startsWith("osmdroid.additionalHttpRequestProperty.")){
                    edit2.remove(key);
                }
            }
            //write the current additional request properties
            for(Map.Entry entry : (Set<Map.Entry>) (Set) osmConfig.getAdditionalHttpRequestProperties().entrySet()){
                edit2.putString("osmdroid.additionalHttpRequestProperty." + (String) entry.getKey(), (String) entry.getValue());
            }

            edit2.putLong("osmdroid.gpsWaitTime", osmConfig.getGpsWaitTime());
            edit2.putInt("osmdroid.cacheMapTileCount",osmConfig.getCacheMapTileCount());
            edit2.putInt("osmdroid.tileDownloadThreads",osmConfig.getTileDownloadThreads());
            edit2.putInt("osmdroid.tileFileSystemThreads",osmConfig.getTileFileSystemThreads());
            edit2.putInt("osmdroid.tileDownloadMaxQueueSize",osmConfig.getTileDownloadMaxQueueSize());
            edit2.putInt("osmdroid.tileFileSystemMaxQueueSize",osmConfig.getTileFileSystemMaxQueueSize());
            edit2.putLong("osmdroid.ExpirationExtendedDuration",osmConfig.getExpirationExtendedDuration());
            // An override is stored only when one is set. Its absence from the preferences is how
            // "no override" is kept, which the load branch detects with contains.
            if(osmConfig.getExpirationOverrideDuration()!=null)
                edit2.putLong("osmdroid.ExpirationOverride",osmConfig.getExpirationOverrideDuration());
            edit2.putInt("osmdroid.ZoomSpeedDefault",osmConfig.getAnimationSpeedDefault());
            edit2.putInt("osmdroid.animationSpeedShort",osmConfig.getAnimationSpeedShort());
            edit2.putBoolean("osmdroid.mapViewRecycler",osmConfig.isMapViewRecyclerFriendly());
            edit2.putInt("osmdroid.cacheTileOvershoot",osmConfig.getCacheMapTileOvershoot());
            edit2.putBoolean("osmdroid.enforceTileSystemBounds",osmConfig.isEnforceTileSystemBounds());
            edit2.apply();
        }
        else{
            // Each setting uses the current config value as its default, so a key missing from the
            // preferences leaves that setting unchanged.
            osmConfig.setOsmdroidBasePath(new File(prefs.getString("osmdroid.basePath",osmConfig.getOsmdroidBasePath(context).getAbsolutePath())));
            osmConfig.setOsmdroidTileCache(new File(prefs.getString("osmdroid.cachePath",osmConfig.getOsmdroidTileCache(context).getAbsolutePath())));

            osmConfig.setDebugMode(prefs.getBoolean("osmdroid.DebugMode", osmConfig.isDebugMode()));
            osmConfig.setDebugMapTileDownloader(prefs.getBoolean("osmdroid.DebugDownloading", osmConfig.isDebugMapTileDownloader()));
            osmConfig.setDebugMapView(prefs.getBoolean("osmdroid.DebugMapView", osmConfig.isDebugMapView()));
            osmConfig.setDebugTileProviders(prefs.getBoolean("osmdroid.DebugTileProvider",osmConfig.isDebugTileProviders()));
            osmConfig.setMapViewHardwareAccelerated(prefs.getBoolean("osmdroid.HardwareAcceleration", osmConfig.isMapViewHardwareAccelerated()));
            osmConfig.setUserAgentValue(prefs.getString("osmdroid.userAgentValue", context.getPackageName()));

            // The map is cleared and rebuilt only from the preferences, so the loaded properties
            // match the stored ones exactly.
            if(osmConfig.getAdditionalHttpRequestProperties()!=null) {
                osmConfig.getAdditionalHttpRequestProperties().clear();
                for (String key : prefs.getAll().keySet()) {
                    // For example, "osmdroid.additionalHttpRequestProperty.Referer" is stored
                    // under the header name "Referer" with its saved string value.
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        //39 = "osmdroid.additionalHttpRequestProperty." length
                        osmConfig.getAdditionalHttpRequestProperties().put(key.substring(39),prefs.getString(key,null));
                    }
                }
            }
            osmConfig.setGpsWaitTime(prefs.getLong("osmdroid.gpsWaitTime", osmConfig.getGpsWaitTime()));
            osmConfig.setTileDownloadThreads((short)prefs.getInt("osmdroid.tileDownloadThreads", osmConfig.getTileDownloadThreads()));
            osmConfig.setTileFileSystemThreads((short) prefs.getInt("osmdroid.tileFileSystemThreads", osmConfig.getTileFileSystemThreads()));
            osmConfig.setTileDownloadMaxQueueSize((short)prefs.getInt("osmdroid.tileDownloadMaxQueueSize", osmConfig.getTileDownloadMaxQueueSize()));
            osmConfig.setTileFileSystemMaxQueueSize((short)prefs.getInt("osmdroid.tileFileSystemMaxQueueSize", osmConfig.getTileFileSystemMaxQueueSize()));
            long expirationDuration = prefs.getLong("osmdroid.ExpirationExtendedDuration", osmConfig.getExpirationExtendedDuration());
            // A negative stored duration is clamped, so -5000 becomes 0.
            if(expirationDuration<0)
                osmConfig.setExpirationExtendedDuration(0);
            else
                osmConfig.setExpirationExtendedDuration(expirationDuration);
            osmConfig.setMapViewRecyclerFriendly(prefs.getBoolean("osmdroid.mapViewRecycler",osmConfig.isMapViewRecyclerFriendly()));
            osmConfig.setAnimationSpeedDefault(prefs.getInt("osmdroid.ZoomSpeedDefault",osmConfig.getAnimationSpeedDefault()));
            osmConfig.setAnimationSpeedShort(prefs.getInt("osmdroid.animationSpeedShort",osmConfig.getAnimationSpeedShort()));
            osmConfig.setCacheMapTileOvershoot((short)prefs.getInt("osmdroid.cacheTileOvershoot",osmConfig.getCacheMapTileOvershoot()));
            osmConfig.setMapTileDownloaderFollowRedirects(prefs.getBoolean("osmdroid.TileDownloaderFollowRedirects", osmConfig.isMapTileDownloaderFollowRedirects()));

            // Unlike the other settings, a missing key here gives false, not the current config
            // value.
            osmConfig.setEnforceTileSystemBounds(prefs.getBoolean("osmdroid.enforceTileSystemBounds",false));

            // -1 is a marker for "no override" and is turned back into null. A missing key leaves
            // the config's own override untouched.
            if(prefs.contains("osmdroid.ExpirationOverride")){
                osmConfig.setExpirationOverrideDuration(prefs.getLong("osmdroid.ExpirationOverride", -1));
                if(osmConfig.getExpirationOverrideDuration()==-1)
                    osmConfig.setExpirationOverrideDuration(null);
            }
        }

        //now the max cache size which depends on the local cache folder
        File dbFile = new File(osmConfig.getOsmdroidTileCache().getAbsolutePath() + File.separator + "cache.db");
        // The current size of cache.db counts as usable space, since the cache already occupies
        // it.
        long size = 0;
        if(dbFile.exists()){
            size = dbFile.length();
        }
        long cacheAvailable = osmConfig.getOsmdroidTileCache().getFreeSpace();
        // The max is only lowered, never raised. For example, with 1000 MB free and a 200 MB
        // cache.db, any max above 1200 MB becomes 1140 MB (95%) and the trim target becomes 1080
        // MB (90%).
        if(osmConfig.getTileFileSystemCacheMaxBytes() > cacheAvailable+size){
            osmConfig.setTileFileSystemCacheMaxBytes((long)((cacheAvailable+size)*.95));
            osmConfig.setTileFileSystemCacheTrimBytes((long)((cacheAvailable+size)*.90));
        }
    }

}
