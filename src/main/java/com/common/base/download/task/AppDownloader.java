/*
 * Queues a download of a url through the system DownloadManager into the public Downloads folder;
 * init must run once before download, because only init sets manager.
 */
package com.common.base.download.task;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.common.base.ContextHolder;

/** Downloads an app package through the platform's DownloadManager. */
public class AppDownloader {
    private DownloadManager manager;

    public void init() {
        manager = (DownloadManager) ContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public long download(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        // Returns the DownloadManager id of the queued download.
        return manager.enqueue(request);
    }
}
