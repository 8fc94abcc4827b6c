/*
 * Downloads a file with HTTP GET on its own thread into a given File, broadcasting whole-percent
 * progress and then reporting the result to the owning UpdateService's handler: message 0 after a
 * complete download, 1 after any exception. A cancel call ends the copy loop early, and then
 * nothing is reported. run truncates the file and writes it from the start each time.
 */
package com.fenrorix.nme_os.service;

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {

    final UpdateService service;
    private String url = null;
    private File file = null;
    private int fileSize = 0;
    /**
     * Set from another thread by cancel and polled once per chunk in the copy loop.
     */
    private boolean cancelled = false;
    /**
     * @param url      安装包下载地址
     * @param file     安装包文件
     * @param fileSize 安装包大小
     */
    public DownloadTask(UpdateService service, String url, File file, int fileSize) {

        this.service = service;
        this.url = url;
        this.file = file;
        this.fileSize = fileSize;
    }


    public void cancel() {

        this.cancelled = true;
    }

    @Override
    public void run() {

        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream out = null;

        try {

            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Accept-Language", "zh-CN");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Referer", url.toString());
            connection.setRequestProperty(
                    "Accept",
                    "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, "
                            + "application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, "
                            + "application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            connection.connect();

            input = connection.getInputStream();
            // A size of zero or less from the caller is replaced by the response's Content-Length.
            if (this.fileSize <= 0) {
                this.fileSize = connection.getContentLength();
            }
            out = new FileOutputStream(this.file);
            byte[] data = new byte[1024 * 20];
            int total = 0;
            int progress = 0;
            int lastProgress = 0;
            int readSize = 0;

            // The read happens before the cancel check, so a chunk that was already read when
            // cancel is seen is dropped without being written.
            while (-1 != (readSize = input.read(data)) && !this.cancelled) {
                total += readSize;
                out.write(data, 0, readSize);
                out.flush();

                // The cast to long keeps total * 100 from overflowing int for files above about 21
                // MB; for example, 51,200 of 102,400 bytes gives 50.
                progress = (int) ((long) total * 100 / this.fileSize);
                // Broadcast only when the percentage changes, so each value goes out once rather
                // than once per 20 KB chunk.
                if (progress != lastProgress) {
                    Intent intent = new Intent();
                    intent.setAction("updateProgress");  //apk包下载中
                    intent.putExtra("progress", progress);
                    this.service.sendBroadcast(intent);
                }
                lastProgress = progress;
            }
            connection.disconnect();
            // A cancelled download sends no handler message; the cancel request has already
            // stopped the service.
            if (this.cancelled) {
                return;
            }
            this.service.handler.sendEmptyMessage(0);

        } catch (Exception ex) {

            this.service.handler.sendEmptyMessage(1);
            this.service.stopSelf();
            ex.printStackTrace();
        } finally {

            if (null != input) {
                try {
                    input.close();
                } catch (IOException e) {
                    this.service.stopSelf();
                }
            }
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    this.service.stopSelf();
                }
            }
        }
    }
}
