package com.bribetra.sdk.vast.cache;

import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.model.vast.VastDocument;
import com.bribetra.sdk.model.vast.asset.AssetType;
import com.bribetra.sdk.model.vast.asset.VastAsset;
import com.bribetra.sdk.util.AdLog;
import com.bribetra.sdk.vast.error.VastError;
import com.bribetra.sdk.vast.error.VastException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resolves the assets of a VAST document, fetching into the device the ones it needs.
 */
public abstract class BaseVastHandler {

    /**
     * Told what resolving a document gives, on the main thread.
     */
    public interface Listener {
        /** An asset was added to the document. */
        void onAttached();

        /** The document's media can be played. */
        void onMediaReady();

        void onError(VastException error);
    }

    /**
     * Listener calls and the next resolve go through this handler because the download runs on its
     * own thread and listeners are told on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * @return whether the asset's content is kept on the device
     */
    public static boolean isCacheable(VastAsset asset) {
        // A null file means the asset has nowhere to be kept. A directory or a missing path at
        // that location does not count as fetched.
        return asset.file != null && asset.file.isFile();
    }

    /**
     * Fetches the asset into its file on a worker thread, then resolves it again on the main
     * thread; a failed fetch goes to the listener.
     *
     * @return true when the fetch started, false when there is nothing to fetch
     */
    public boolean startDownload(VastAsset asset) {
        // When this returns false, the caller has to resolve at once: either the asset cannot be
        // fetched or its file is already complete.
        if (!asset.isDownloadable() || isCacheable(asset)) {
            return false;
        }
        new Thread(() -> {
            try {
                download(asset);
                this.mainHandler.post(() -> resolveVast(asset));
            } catch (IOException e) {
                AdLog.error("Could not fetch " + asset.url, e);
                // A failed meta data fetch reports a wrapper error (300). Any other asset, such as
                // media, reports an undefined error (900).
                VastError error = asset.type == AssetType.META_DATA ? VastError.GENERAL_WRAPPER_ERROR : VastError.UNDEFINED_ERROR;
                this.mainHandler.post(() -> this.listener.onError(new VastException(error, e)));
            }
        }).start();
        return true;
    }

    private static void download(VastAsset asset) throws IOException {
        File directory = asset.file.getParentFile();
        // The result of mkdirs is not checked. If the directory is still missing, createTempFile
        // throws an IOException, and the listener receives it as an error.
        directory.mkdirs();
        // The content is written to a temporary file beside the target and renamed only when it is
        // complete. This way isCacheable never sees a partial file as fetched.
        File temporary = File.createTempFile("vast", null, directory);
        try (InputStream in = asset.url.openStream(); OutputStream out = new FileOutputStream(temporary)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        if (!temporary.renameTo(asset.file)) {
            // The temporary file is removed so that a failed store leaves no partial copy in the
            // directory.
            temporary.delete();
            throw new IOException("Could not store " + asset.file);
        }
    }

    public abstract boolean canHandle(VastDocument document);

    /**
     * Picks the VAST meta data of the document and resolves it.
     */
    public abstract void selectMetaData(VastDocument document);

    /**
     * Resolves the document of the asset, or ends when the asset is its media.
     */
    public abstract void resolveVast(VastAsset asset);
}
