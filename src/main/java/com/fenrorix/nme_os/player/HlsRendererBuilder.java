/*
 * Gives DemoPlayer an HLS playlist URL. The string is turned into a Uri only when buildRenderers
 * runs, and the user agent goes along as a request header.
 */
package com.fenrorix.nme_os.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * Builds playback of an HLS (.m3u8) playlist, which Android's MediaPlayer streams itself.
 */
public class HlsRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;

    public HlsRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(DemoPlayer player) throws IOException {
        // Called from DemoPlayer.prepare, so an IOException here reaches the player's listeners as
        // an error.
        player.setDataSource(context, Uri.parse(url), userAgent);
    }
}
