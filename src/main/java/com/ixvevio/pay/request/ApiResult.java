package com.ixvevio.pay.request;

/**
 * The outcome of a request: its value, or the error that ended it.
 */
class ApiResult<T> {
    final T value;
    final PayError error;

    private ApiResult(T value, PayError error) {
        this.value = value;
        this.error = error;
    }

    /**
     * A success has no error and a failure has no value; a success value may itself be null.
     */
    static <T> ApiResult<T> success(T value) {
        return new ApiResult<T>(value, null);
    }

    static <T> ApiResult<T> failure(PayError error) {
        return new ApiResult<T>(null, error);
    }
}
