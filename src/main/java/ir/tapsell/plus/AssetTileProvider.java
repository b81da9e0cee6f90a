package ir.tapsell.plus;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.osmdroid.tileprovider.modules.CantContinueException;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.modules.MapTileFileStorageProviderBase;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.config.Configuration;
import org.osmdroid.util.TileSystem;

/**
 * Tile-provider that loads tiles from the packaged app assets directory.
 *
 * <p>The asset path of a tile is resolved against the current {@link #tileSource}.
 */
public final class AssetTileProvider extends MapTileFileStorageProviderBase {

    /** Currently active tile source. {@code null} drops every load request. */
    public final AtomicReference<ITileSource> tileSource;

    /** Application asset registry — source of the bundled tiles. */
    public final AssetManager assets;

    public AssetTileProvider(
            IRegisterReceiver messenger,
            AssetManager assets,
            ITileSource tileSource) {
        // Thread count and queue size come from the global configuration and are read once, at
        // construction.
        super(messenger, Configuration.getInstance().getTileDownloadThreads(), Configuration.getInstance().getTileDownloadMaxQueueSize());
        // Must be created before setTileSource is called on the next line, because that call
        // writes into this reference.
        this.tileSource = new AtomicReference<>();
        setTileSource(tileSource);
        this.assets = assets;
    }

    @Override
    public final MapTileModuleProviderBase.TileLoader getTileLoader() {
        // Each call builds a new loader that shares this provider's asset manager and its current
        // tile source.
        return new AssetTileLoader(this.assets);
    }

    @Override
    public final boolean getUsesDataConnection() {
        // Tiles are read from local assets, so this provider never needs a data connection.
        return false;
    }

    @Override
    public final String getThreadGroupName() {
        return "assets";
    }

    @Override
    public final String getName() {
        return "Assets Cache Provider";
    }

    @Override
    public final int getMaximumZoomLevel() {
        ITileSource tileSource = this.tileSource.get();
        // Without a tile source, this falls back to the global maximum zoom.
        return tileSource != null ? tileSource.getMaximumZoomLevel() : TileSystem.getMaximumZoomLevel();
    }

    @Override
    public final int getMinimumZoomLevel() {
        ITileSource tileSource = this.tileSource.get();
        // Without a tile source, the minimum zoom falls back to 0.
        return tileSource != null ? tileSource.getMinimumZoomLevel() : 0;
    }

    @Override
    public final void setTileSource(ITileSource tileSource) {
        // The atomic set lets loader threads see the new source on their next tile. A load already
        // in progress keeps the source it read.
        this.tileSource.set(tileSource);
    }

    /**
     * Opens the asset named by the tile source for a tile index and lets the
     * tile source turn it into a {@link android.graphics.drawable.Drawable}.
     *
     * <p>Returns {@code null} when there is no tile source or the asset cannot be
     * read; running out of memory while decoding is reported as
     * {@link CantContinueException}.
     */
    public final class AssetTileLoader extends MapTileModuleProviderBase.TileLoader {
        public final AssetManager assetManager;

        public AssetTileLoader(AssetManager assetManager) {
            super();
            this.assetManager = assetManager;
        }

        @Override
        public final Drawable loadTile(
                long pMapTileIndex
        ) throws CantContinueException {
            // Read once, so the path lookup and the decoding below use the same source even if
            // another thread swaps it.
            ITileSource tileSource =
                    AssetTileProvider.this.tileSource.get();
            if (tileSource == null) {
                return null;
            }
            String path = tileSource.getTileRelativeFilenameString(pMapTileIndex);
            try {
                try (InputStream is = this.assetManager.open(path)) {
                    return tileSource.getDrawable(is);
                }
            } catch (IOException e) {
                return null;
            } catch (BitmapTileSourceBase.LowMemoryException e) {
                // Low memory is rethrown, wrapped, instead of returning null, so callers can tell
                // it apart from a missing tile.
                throw new CantContinueException((Throwable) e);
            }
        }
    }
}
