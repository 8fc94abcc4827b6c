/*
 * Downloads an image with HTTP GET and turns the raw response bytes into a Bitmap, skipping the
 * JSON envelope handling inherited from JsonTask; a body that cannot be decoded reaches the
 * callback as ERROR_PARSE.
 */
package com.ixvevio.pay.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitmapTask extends JsonTask {

    BitmapTask(String url, TaskCallback callback) {
        super(url, callback);
    }

    protected Bitmap parseResult(String json) {
        return null;
    }

    @Override
    protected ApiResult<?> decodeBody(String contentType, byte[] body, String contentEncoding) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
        return bitmap != null ?
                ApiResult.success(bitmap) :
                ApiResult.failure(new PayError(TaskCallback.ERROR_PARSE, "the image could not be decoded"));
    }

    @Override
    protected Object parseJson(final String json) {
        return parseResult(json);
    }
}
