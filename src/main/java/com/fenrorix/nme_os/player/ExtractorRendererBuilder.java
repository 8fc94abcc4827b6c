package com.fenrorix.nme_os.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * Builds playback of a single media file (mp4 and the like), local or over HTTP.
 */
public class ExtractorRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(DemoPlayer player) throws IOException {
        // Only sets the source. DemoPlayer.prepare then calls prepareAsync. The Uri arrives
        // already parsed.
        player.setDataSource(context, uri, userAgent);
    }
}
