// Stand-in for XUpdate (no registry serves it): HTTP download into a cache dir. Not the real SDK.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;

public class XUpdate {
  public static Builder newBuild(Context context) {
    return new Builder(context.getCacheDir().getAbsolutePath());
  }
  public static class Builder {
    private String dir;
    Builder(String dir) { this.dir = dir; }
    public Builder apkCacheDir(String dir) {
      this.dir = dir;
      return this;
    }
    public Downloader build() { return new Downloader(dir); }
  }
  public static class Downloader {
    private final String dir;
    private final Handler main = new Handler(Looper.getMainLooper());
    Downloader(String dir) { this.dir = dir; }
    public void download(String url, OnFileDownloadListener listener) {
      main.post(listener::onStart);
      new Thread(() -> {
        try {
          HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
          int code = conn.getResponseCode();
          if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
          long total = conn.getContentLengthLong();
          String path = new URL(url).getPath();
          new File(dir).mkdirs();
          File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
          long read = 0;
          try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n, last = 0; (n = in.read(buf)) != -1; ) {
              out.write(buf, 0, n);
              read += n;
              float f = total > 0 ? read / (float) total : 0;
              if ((int) (f * 100) > last) {
                last = (int) (f * 100);
                main.post(() -> listener.onProgress(f, total));
              }
            }
          }
          long size = read;
          main.post(() -> {
            listener.onProgress(1f, size);
            listener.onCompleted(file);
          });
        } catch (Throwable t) {
          main.post(() -> listener.onError(t));
        }
      }).start();
    }
  }
}
