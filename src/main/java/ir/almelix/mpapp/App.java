package ir.almelix.mpapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import com.mikepenz.iconics.typeface.library.iconics.Phosphor;

import ir.tapsell.plus.Af;
import ir.tapsell.plus.Da;
import ir.tapsell.plus.Ob;
import ir.tapsell.plus.PJ;
import ir.tapsell.plus.Q;
import ir.tapsell.plus.Qt;
import ir.tapsell.plus.Vp;
import ir.tapsell.plus.Za;
import ir.tapsell.plus.c4;
import ir.tapsell.plus.ff;
import ir.tapsell.plus.kO;
import ir.tapsell.plus.mi;
import ir.tapsell.plus.rp;
import ir.tapsell.plus.vo;
import ir.tapsell.plus.y2;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * Application entry point. Everything below runs once per process, before any activity starts.
 */
public class App extends Application {
    public static final int DEFAULT_FLAG = 0;
    public App app;
    public rp adManager;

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

        // Firebase has to be initialised here, before any component asks for the default
        // FirebaseApp.
        FirebaseApp.initializeApp(this);

        Vp.a(getApplicationContext());

        Vp.b(MaterialDesignIcon.INSTANCE);
        Vp.b(Phosphor.INSTANCE);

        Af listener = new Af();

        Da downloader = Da.f;
        // The same 30000 value goes into both fields; the string "PRDownloader" is stored as
        // given.
        downloader.a = 30000;
        downloader.b = 30000;
        downloader.c = "PRDownloader";
        downloader.d = listener;
        downloader.e = new c4(this);


        Ob.a().a.b.execute(new kO());

        mi.a();
        y2.b = new y2(new vo(app));

        ff osmConfig = (ff) Za.d();
        Context context = getApplicationContext();
        // Mode 0 is MODE_PRIVATE, so only this app can read these settings.
        SharedPreferences prefs = getSharedPreferences("osmdroid", 0);
        // user agent: package name followed by the version code when available
        String userAgent;
        if (context == null) {
            userAgent = null;
        } else {
            userAgent = context.getPackageName();
            try {
                // Flag 128 is PackageManager.GET_META_DATA, but only versionCode is read. For
                // example, "pkg/42".
                userAgent = userAgent + "/" + context.getPackageManager().getPackageInfo(userAgent, 128).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // keep the bare package name
            }
        }
        osmConfig.D = userAgent;

        String dPath = prefs.getString("osmdroid.basePath", null);
        // Runs on first launch, or when the stored base path no longer exists, for example after
        // storage was removed or cleared.
        if(dPath==null||!new File(dPath).exists()){
            File pathFile = osmConfig.c(context);
            File c = osmConfig.d(context);

            // If the chosen directory is missing or PJ.d rejects it, tiles go under the app's
            // private files dir, which always exists.
            if(!pathFile.exists()||!PJ.d(pathFile)){
                //fall back to the app's internal files directory
                pathFile = new File(context.getFilesDir(),"osmdroid");
                c = new File(pathFile,"tiles");
                c.mkdirs();
            }

            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("osmdroid.basePath", pathFile.getAbsolutePath());
            edit.putString("osmdroid.cachePath", c.getAbsolutePath());
            edit.apply();

            osmConfig.q = pathFile;
            osmConfig.r = c;
            osmConfig.g = context.getPackageName();


            //write the current settings back to the preferences
            SharedPreferences.Editor edit2 = prefs.edit();
            edit2.putString("osmdroid.basePath", osmConfig.c(null).getAbsolutePath());
            edit2.putString("osmdroid.cachePath", osmConfig.d(null).getAbsolutePath());
            edit2.putBoolean("osmdroid.DebugMode",osmConfig.b);
            edit2.putBoolean("osmdroid.DebugDownloading", osmConfig.e);
            edit2.putBoolean("osmdroid.DebugMapView", osmConfig.c);
            edit2.putBoolean("osmdroid.DebugTileProvider", osmConfig.d);
            edit2.putBoolean("osmdroid.HardwareAcceleration", osmConfig.f);
            edit2.putBoolean("osmdroid.TileDownloaderFollowRedirects", osmConfig.B);
            edit2.putString("osmdroid.userAgentValue", osmConfig.g);
            //remove the old values
            for(String key :prefs.getAll().keySet()){
                if(key.startsWith("osmdroid.additionalHttpRequestProperty.")){
                    edit2.remove(key);
                }
            }
            //write the current additional request properties
            for(Map.Entry entry : (Set<Map.Entry>) osmConfig.h.entrySet()){
                edit2.putString("osmdroid.additionalHttpRequestProperty." + (String) entry.getKey(), (String) entry.getValue());
            }

            edit2.putLong("osmdroid.gpsWaitTime", osmConfig.a);
            edit2.putInt("osmdroid.cacheMapTileCount",osmConfig.i);
            edit2.putInt("osmdroid.tileDownloadThreads",osmConfig.j);
            edit2.putInt("osmdroid.tileFileSystemThreads",osmConfig.k);
            edit2.putInt("osmdroid.tileDownloadMaxQueueSize",osmConfig.l);
            edit2.putInt("osmdroid.tileFileSystemMaxQueueSize",osmConfig.m);
            edit2.putLong("osmdroid.ExpirationExtendedDuration",osmConfig.s);
            // The override is stored only when it is set. On load, a missing key leaves t
            // unchanged.
            if(osmConfig.t!=null)
                edit2.putLong("osmdroid.ExpirationOverride",osmConfig.t);
            edit2.putInt("osmdroid.ZoomSpeedDefault",osmConfig.u);
            edit2.putInt("osmdroid.animationSpeedShort",osmConfig.v);
            edit2.putBoolean("osmdroid.mapViewRecycler",osmConfig.w);
            edit2.putInt("osmdroid.cacheTileOvershoot",osmConfig.x);
            edit2.putBoolean("osmdroid.enforceTileSystemBounds",osmConfig.C);
            edit2.apply();
        }
        else{
            // If a key is absent, the value falls back to the directory c/d computes for this
            // context.
            osmConfig.q = new File(prefs.getString("osmdroid.basePath",osmConfig.c(context).getAbsolutePath()));
            osmConfig.r = new File(prefs.getString("osmdroid.cachePath",osmConfig.d(context).getAbsolutePath()));

            osmConfig.b = prefs.getBoolean("osmdroid.DebugMode", osmConfig.b);
            osmConfig.e = prefs.getBoolean("osmdroid.DebugDownloading", osmConfig.e);
            osmConfig.c = prefs.getBoolean("osmdroid.DebugMapView", osmConfig.c);
            osmConfig.d = prefs.getBoolean("osmdroid.DebugTileProvider",osmConfig.d);
            osmConfig.f = prefs.getBoolean("osmdroid.HardwareAcceleration", osmConfig.f);
            osmConfig.g = prefs.getString("osmdroid.userAgentValue", context.getPackageName());

            if(osmConfig.h!=null) {
                osmConfig.h.clear();
                for (String key : prefs.getAll().keySet()) {
                    // Example: "osmdroid.additionalHttpRequestProperty.Referer" becomes "Referer".
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        //39 = "osmdroid.additionalHttpRequestProperty." length
                        osmConfig.h.put(key.substring(39),prefs.getString(key,null));
                    }
                }
            }
            osmConfig.a = prefs.getLong("osmdroid.gpsWaitTime", osmConfig.a);
            // Casting to short keeps only the low 16 bits, so stored values above 32767 wrap
            // around.
            osmConfig.j = (short)prefs.getInt("osmdroid.tileDownloadThreads", osmConfig.j);
            osmConfig.k = (short) prefs.getInt("osmdroid.tileFileSystemThreads", osmConfig.k);
            osmConfig.l = (short)prefs.getInt("osmdroid.tileDownloadMaxQueueSize", osmConfig.l);
            osmConfig.m = (short)prefs.getInt("osmdroid.tileFileSystemMaxQueueSize", osmConfig.m);
            long expirationDuration = prefs.getLong("osmdroid.ExpirationExtendedDuration", osmConfig.s);
            // A negative stored duration is clamped to 0.
            if(expirationDuration<0)
                osmConfig.s=0;
            else
                osmConfig.s = expirationDuration;
            osmConfig.w = prefs.getBoolean("osmdroid.mapViewRecycler",osmConfig.w);
            osmConfig.u = prefs.getInt("osmdroid.ZoomSpeedDefault",osmConfig.u);
            osmConfig.v = prefs.getInt("osmdroid.animationSpeedShort",osmConfig.v);
            osmConfig.x = (short)prefs.getInt("osmdroid.cacheTileOvershoot",osmConfig.x);
            osmConfig.B = prefs.getBoolean("osmdroid.TileDownloaderFollowRedirects", osmConfig.B);

            // The default here is always false, not the current value of C.
            osmConfig.C = prefs.getBoolean("osmdroid.enforceTileSystemBounds",false);

            if(prefs.contains("osmdroid.ExpirationOverride")){
                // -1 is the stored marker for "no override" and is turned back into null.
                osmConfig.t = prefs.getLong("osmdroid.ExpirationOverride", -1);
                if(osmConfig.t==-1)
                    osmConfig.t=null;
            }
        }

        //now the max cache size which depends on the local cache folder
        File dbFile = new File(Q.b(new StringBuilder().append(osmConfig.d(null).getAbsolutePath()), File.separator, "cache.db"));
        // The existing cache.db size is added because that space can be reused by the cache
        // itself.
        long size = 0;
        if(dbFile.exists()){
            size = dbFile.length();
        }
        long cacheAvailable = osmConfig.d(null).getFreeSpace();
        // Example: 1000 MB free plus a 200 MB db gives 1200. n becomes 1140 (95%) and o becomes
        // 1080 (90%). Nothing changes when n already fits.
        if(osmConfig.n > cacheAvailable+size){
            osmConfig.n=(long)((cacheAvailable+size)*.95);
            osmConfig.o=(long)((cacheAvailable+size)*.90);
        }
    }

}
