/*
 * Serves map tiles from a cache and schedules asynchronous loads for tiles that are missing or
 * need refreshing. getDrawable returns whatever is cached and, where allowed, records the tile in
 * pendingTiles and starts a request. loadTileAsync hands that request to the next suitable modular
 * provider. The provider calls back into onTileRequestCompleted, onTileRequestExpired or
 * onTileRequestFailed, and these either finish the tile or move the request on to the next
 * provider in its list.
 */
package ir.tapsell.plus;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.RejectedExecutionException;

public class TileProviderBase extends BaseTileProvider implements PositionReadyCheck {
    public TileManager manager;
    /**
     * Maps a boxed tile index to 0 for a first load or 1 for refreshing an expired tile; every
     * access locks on the map itself.
     */
    public final HashMap pendingTiles = new HashMap();
    /**
     * Registered providers; loadTileAsync skips any provider in a request's list that is not also
     * in this list.
     */
    public final ArrayList modularProviders;

    public TileProviderBase(TileManager tileManager, org.osmdroid.tileprovider.tilesource.a tileSource) {
        super(tileSource);
        this.manager = tileManager;
        this.modularProviders = new ArrayList();
        Collections.addAll(this.modularProviders, new ModularTileProvider[0]);
    }

    /**
     * Reports true while a load for the tile has been started and not yet cleared from
     * pendingTiles.
     */
    @Override
    public final boolean isPositionReady(long tileIndex) {
        boolean containsKey;
        synchronized (this.pendingTiles) {
            containsKey = this.pendingTiles.containsKey(Long.valueOf(tileIndex));
        }
        return containsKey;
    }

    @Override
    public final Drawable getDrawable(long tileIndex) {
        // A null result skips the checks below and goes straight to scheduling a load.
        Drawable drawable = this.tileCache.getTile(tileIndex);
        if (drawable != null) {
            // A state of -1, the same value onTileRequestCompleted passes to putTileIntoCache,
            // returns the cached tile without any reload.
            if (ExpirableDrawable.getState(drawable) == -1) {
                return drawable;
            }
            TileProviderSet tileProviderSet = (TileProviderSet) this;
            ProviderPolicy providerPolicy = tileProviderSet.policy;
            // With loading forbidden or the data connection off, the stale cached tile is returned
            // and no refresh is scheduled.
            if (providerPolicy != null && !providerPolicy.allowsLoading() || !tileProviderSet.useDataConnection) {
                return drawable;
            }
            // Builds the combined zoom range of the providers that use the data connection; for
            // example, ranges 0–18 and 5–20 give 0–20, and -1 means none was found.
            Iterator it = tileProviderSet.modularProviders.iterator();
            int minZoom = -1;
            int maxZoom = -1;
            while (it.hasNext()) {
                ModularTileProvider provider = (ModularTileProvider) it.next();
                if (provider.usesDataConnection()) {
                    int min = provider.getMinimumZoomLevel();
                    if (minZoom == -1 || minZoom > min) {
                        minZoom = min;
                    }
                    int max = provider.getMaximumZoomLevel();
                    if (maxZoom == -1 || maxZoom < max) {
                        maxZoom = max;
                    }
                }
            }
            if (minZoom == -1 || maxZoom == -1) {
                return drawable;
            }
            // the zoom level is kept in the top bits of the tile index
            int zoom = (int) (tileIndex >> 58);
            // For example, a tile at zoom 19 with a combined range of 0–18 keeps its cached copy
            // and is not reloaded.
            if (zoom < minZoom || zoom > maxZoom) {
                return drawable;
            }
        }
        // The check and the insert share one lock, so concurrent callers start only one request
        // per tile; the value 0 marks a first load.
        synchronized (this.pendingTiles) {
            if (this.pendingTiles.containsKey(Long.valueOf(tileIndex))) {
                return drawable;
            }
            this.pendingTiles.put(Long.valueOf(tileIndex), Integer.valueOf(0));
        }
        // The cached drawable, which may be null, is returned at once; the loaded tile arrives
        // later through the callbacks.
        loadTileAsync(new TileRequest(tileIndex, this.modularProviders, this));
        return drawable;
    }

    public final void onTileRequestCompleted(TileRequest tileRequest, Drawable drawable) {
        long tileIndex = tileRequest.tileIndex;
        putTileIntoCache(tileIndex, drawable, -1);
        notifyHandler(0);
        if (((DebugConfiguration) ConfigurationHolder.getConfiguration()).debugTileProviders) {
            Log.d("OsmDroid", "MapTileProviderBase.mapTileRequestCompleted(): " + ConfigurationHolder.tileToString(tileIndex));
        }
        // The tile is cleared from pending only after it is cached, so getDrawable cannot start a
        // duplicate load while the tile is still missing from the cache.
        removePendingTile(tileIndex);
    }

    /**
     * Caches the stale tile with its state, marks the tile as 1, then passes the same request on,
     * resuming after the provider that just answered.
     */
    public final void onTileRequestExpired(TileRequest tileRequest, Drawable drawable) {
        putTileIntoCache(tileRequest.tileIndex, drawable, ExpirableDrawable.getState(drawable));
        notifyHandler(0);
        if (((DebugConfiguration) ConfigurationHolder.getConfiguration()).debugTileProviders) {
            Log.d("OsmDroid", "MapTileProviderBase.mapTileRequestExpiredTile(): " + ConfigurationHolder.tileToString(tileRequest.tileIndex));
        }
        synchronized (this.pendingTiles) {
            // Marking 1 prevents notifyTileFailed if the remaining providers all fail, since a
            // stale tile is already cached.
            this.pendingTiles.put(Long.valueOf(tileRequest.tileIndex), Integer.valueOf(1));
        }
        loadTileAsync(tileRequest);
    }

    /**
     * Retries with the next provider in the request's list.
     */
    public final void onTileRequestFailed(TileRequest tileRequest) {
        loadTileAsync(tileRequest);
    }

    public final void removePendingTile(long tileIndex) {
        synchronized (this.pendingTiles) {
            this.pendingTiles.remove(Long.valueOf(tileIndex));
        }
    }

    /**
     * Walks the request's providers from providerIndex. It skips providers that are unregistered,
     * that need a data connection while it is off, or whose zoom range excludes the tile. The
     * index is advanced past each provider tried, so a later retry resumes after it.
     */
    public final void loadTileAsync(TileRequest tileRequest) {
        boolean notRegistered = false;
        boolean forbiddenByProvider = false;
        boolean outOfZoomRange = false;
        ModularTileProvider provider;
        do {
            ArrayList providers = tileRequest.providers;
            if (providers != null && tileRequest.providerIndex < providers.size()) {
                provider = (ModularTileProvider) providers.get(tileRequest.providerIndex++);
            } else {
                provider = null;
            }
            if (provider != null) {
                notRegistered = !this.modularProviders.contains(provider);
                forbiddenByProvider = !this.useDataConnection && provider.usesDataConnection();
                int zoom = (int) (tileRequest.tileIndex >> 58);
                // For example, a zoom-20 tile with a provider maximum of 18 skips that provider.
                outOfZoomRange = zoom > provider.getMaximumZoomLevel() || zoom < provider.getMinimumZoomLevel();
            }
        } while (provider != null && (notRegistered || forbiddenByProvider || outOfZoomRange));
        if (provider != null) {
            if (!provider.executor.isShutdown()) {
                synchronized (provider.queueLock) {
                    if (((DebugConfiguration) ConfigurationHolder.getConfiguration()).debugTileProviders) {
                        StringBuilder sb = new StringBuilder("MapTileModuleProviderBase.loadMaptileAsync() on provider: ");
                        sb.append(provider.getName());
                        sb.append(" for tile: ");
                        sb.append(ConfigurationHolder.tileToString(tileRequest.tileIndex));
                        Log.d("OsmDroid", sb.toString());
                        if (provider.pendingRequests.containsKey(tileRequest.tileIndex)) {
                            Log.d("OsmDroid", "MapTileModuleProviderBase.loadMaptileAsync() tile already exists in request queue for modular provider. Moving to front of queue.");
                        } else {
                            Log.d("OsmDroid", "MapTileModuleProviderBase.loadMaptileAsync() adding tile to request queue for modular provider.");
                        }
                    }
                    // Replaces any request already queued for the same tile index.
                    provider.pendingRequests.put(tileRequest.tileIndex, tileRequest);
                }
                try {
                    // Each queued request submits one loader task; a rejected submission is only
                    // logged.
                    provider.executor.execute(provider.getTileLoader());
                } catch (RejectedExecutionException e) {
                    Log.w("OsmDroid", "RejectedExecutionException", e);
                }
            }
            return;
        }
        // With the providers used up, failure is reported only for a first load (0), not for an
        // expired refresh (1) or an entry already removed (null); the tile is cleared from pending
        // in every case.
        Integer num;
        synchronized (this.pendingTiles) {
            num = (Integer) this.pendingTiles.get(Long.valueOf(tileRequest.tileIndex));
        }
        if (num != null && num.intValue() == 0) {
            super.notifyTileFailed(tileRequest);
        }
        removePendingTile(tileRequest.tileIndex);
    }
}
