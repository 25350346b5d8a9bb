package com.bribetra.sdk.g.download;

import android.content.Context;

import com.bribetra.sdk.core.task.BackgroundTask;
import com.bribetra.sdk.exception.http.ClientErrorException;
import com.bribetra.sdk.exception.http.ServerErrorException;
import com.bribetra.sdk.model.resource.MediaResource;
import com.bribetra.sdk.util.AppContext;
import com.bribetra.sdk.util.ErrorReportingHelper;
import com.bribetra.sdk.util.HttpHelper;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ResourceDownloader extends BackgroundTask {

    /**
     * The request carries the resource and the listener; every outcome of an attempt is sent to
     * that listener.
     */
    private DownloadRequest task = null;

    public ResourceDownloader(DownloadRequest task) {
        this.task = task;
    }

    /**
     * Always reports a failure. The task is marked finished before the
     * listener runs.
     */
    private void reportFailure(int currentTry, boolean needsRetry, boolean invalidResponse) {
        this.markFinished();
        this.task.listener.onDownloadFailed(this.task, currentTry, needsRetry, invalidResponse);
    }

    private boolean download() {
        MediaResource resource = this.task.resource;
        boolean result = false;
        // The value stays -1 only if the increment itself throws. Otherwise it holds the count
        // after incrementAndGet, so tryCount counts every attempt, failed or not.
        int currentTry = -1;

        try {
            currentTry = resource.tryCount.incrementAndGet();
            Logger.debug(
                    "Start downloading resource '%s'. Try: %d. Url: %s",
                    resource.getName(), currentTry, resource.url
            );

            if (!resource.url.startsWith("file://")) {
                result = ResourceDownloader.downloadOverHttp(resource);
            } else {
                result = ResourceDownloader.copyLocalFile(resource);
            }
        } catch (ClientErrorException e) {
            Logger.error("Download failed due to client error. Http error code: %s. Url: %s", e.getMessage(), resource.url);
            this.reportFailure(currentTry, false, false);
            return result;
        } catch (ServerErrorException e) {
            Logger.error("Download failed due to server error. Http error code: %s. Url: %s", e.getMessage(), resource.url);
            this.reportFailure(currentTry, true, true);
            return result;
        } catch (IOException e) {
            Logger.error("Download failed. IOException: %s - %s. Url: %s", e.getClass().getName(), e.getMessage(), resource.url);
            this.reportFailure(currentTry, false, true);
            return result;
        } catch (Throwable t) {
            Logger.error("Unexpected error while downloading. Url: %s.", resource.url, t);
            ErrorReportingHelper.report("ResourceDownloader.download", t);
            this.reportFailure(currentTry, false, false);
            return result;
        }

        // If the listener throws in the success or incomplete callback, it is then also told of a
        // failure, so one attempt can bring it two callbacks.
        try {
            if (result) {
                Logger.debug("Resource '%s' downloaded. Url: %s", resource.getName(), resource.url);
                this.markFinished();
                this.task.listener.onDownloadSucceeded(this.task);
            } else {
                this.markFinished();
                this.task.listener.onDownloadIncomplete(this.task);
            }
        } catch (Throwable t) {
            Logger.error("Unexpected error while downloading. Url: %s.", resource.url, t);
            ErrorReportingHelper.report("ResourceDownloader.download", t);
            this.reportFailure(currentTry, false, false);
        }

        return result;
    }

    private static boolean copyLocalFile(MediaResource resource) throws IOException {
        // If the resource is already cancelled, nothing is written and download reports the
        // attempt as incomplete.
        if (resource.cancelled.get()) {
            return false;
        }

        boolean abort = false;
        Context context = AppContext.get();
        File destinationFile = resource.file;
        File tempFile = null;
        InputStream input = null;
        OutputStream output = null;

        try {
            tempFile = StorageHelper.createTempFile(context);
            input = new URL(resource.url).openConnection().getInputStream();
            output = new FileOutputStream(tempFile.getAbsolutePath());
            byte data[] = new byte[8192];
            // Cancellation is checked between 8 KB reads. Breaking out early still renames the
            // partial copy, and the check after the finally block then deletes it.
            while (!resource.cancelled.get()) {
                int count = input.read(data);
                if (count == -1) {
                    break;
                }
                output.write(data, 0, count);
            }
            output.close();

            // The destination is deleted before the rename. If the rename still fails, download
            // reports the IOException as a failure that is not retried and marks the response
            // invalid.
            destinationFile.delete();
            if (!tempFile.renameTo(destinationFile)) {
                throw new IOException("Could not move the copy to " + destinationFile);
            }

            if (!resource.isPrepared()) {
                resource.prepare();
            }
        } catch (InterruptedIOException e) {
            abort = true;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Throwable ignore) {
                // ignore
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Throwable ignore) {
                // ignore
            }
            // The temp file is deleted on every path. After a successful rename it no longer
            // exists, so this only removes leftovers.
            if (tempFile != null) {
                tempFile.delete();
            }
        }

        // On cancellation or abort the destination is deleted, even when the copy had finished, so
        // the result is false and no file is kept.
        if (resource.cancelled.get() || abort) {
            destinationFile.delete();
            return false;
        }

        return true;
    }

    private static boolean downloadOverHttp(MediaResource resource)
            throws ClientErrorException, ServerErrorException, IOException {
        if (resource.cancelled.get()) {
            return false;
        }

        boolean abort = false;
        Context context = AppContext.get();
        File destinationFile = resource.file;
        File fileToDownload = null;
        HttpURLConnection connection = null;
        OutputStream output = null;

        try {
            fileToDownload = StorageHelper.createTempFile(context);
            connection = (HttpURLConnection) new URL(resource.url).openConnection();

            if (resource.userAgent != null) {
                connection.setRequestProperty("User-Agent", resource.userAgent);
            }

            // A null timeout, which applyDisplayConstraints sets for missing or non-positive
            // config values, keeps the connection's default.
            if (resource.connectTimeout != null) {
                connection.setConnectTimeout(resource.connectTimeout);
            }
            if (resource.readTimeout != null) {
                connection.setReadTimeout(resource.readTimeout);
            }

            // getResponseCode sends the request. Only 200 counts as success, so a code such as 204
            // or 206 ends in the IOException below.
            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream input = HttpHelper.getInputStream(connection);
                output = new FileOutputStream(fileToDownload.getAbsolutePath());

                // The buffer here is 1 KB, and cancellation is checked between reads as in the
                // local copy.
                byte data[] = new byte[1024];
                while (!resource.cancelled.get()) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    output.write(data, 0, count);
                }
                output.close();

                destinationFile.delete();
                if (!fileToDownload.renameTo(destinationFile)) {
                    throw new IOException("Could not move the download to " + destinationFile);
                }

                if (!resource.isPrepared()) {
                    resource.prepare();
                }
            }
            // gestion des erreurs spécifiques
            else {
                // 4xx means no retry and 5xx means retry, as mapped in download; any other code
                // brings no file, so it is an invalid response.
                if (responseCode >= 400 && responseCode < 500) {
                    throw new ClientErrorException(responseCode);
                }
                if (responseCode >= 500) {
                    throw new ServerErrorException("Server Error : " + responseCode);
                }
                throw new IOException("Unexpected response code : " + responseCode);
            }
        } catch (InterruptedIOException e) {
            abort = true;
        } finally {
            // Disconnect and temp-file cleanup run on every path, including the exceptions thrown
            // above for error codes.
            if (connection != null) {
                connection.disconnect();
            }

            if (fileToDownload != null) {
                fileToDownload.delete();
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Throwable ignored) {
            }
        }

        if (resource.cancelled.get() || abort) {
            destinationFile.delete();
            return false;
        }

        return true;
    }

    @Override
    protected final void execute() {
        this.download();
    }

}
