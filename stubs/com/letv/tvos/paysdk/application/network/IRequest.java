// Stand-in for the LeTV store pay SDK's request type (not in the tree): a request to the store's
// server, which here is the StoreServer stand-in, answered in the process.
package com.letv.tvos.paysdk.application.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public class IRequest<T> {
    public enum RequestMethod { POST }

    public enum RequestProtocol { HTTP }

    /** Turns a response body into the request's model, in place of the plain JSON mapping. */
    public interface Parser<T> {
        T parse(String body);
    }

    private RequestMethod requestMethod;
    private RequestProtocol requestProtocol;
    private String urlString;
    private int retryNumber;
    private Map<String, String> paramsMap;
    private Type modelType;
    private boolean useCustomRules;
    private Parser<T> parser;

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public String getUrlString() {
        return urlString;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public Type getModelType() {
        return modelType;
    }

    public Parser<T> getParser() {
        return parser;
    }

    /** Sends the request, trying again up to retryNumber times, and maps the answer to the model. */
    public T execute() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                String body = StoreServer.answer(urlString, paramsMap);
                return parser != null ? parser.parse(body) : new Gson().<T>fromJson(body, modelType);
            } catch (IOException e) {
                if (attempt >= retryNumber) {
                    throw e;
                }
            }
        }
    }

    public static class Builder<T> {
        private final IRequest<T> request = new IRequest<T>();

        public Builder<T> setRequestMethod(RequestMethod method) {
            request.requestMethod = method;
            return this;
        }

        public Builder<T> setRequestProtocol(RequestProtocol protocol) {
            request.requestProtocol = protocol;
            return this;
        }

        public Builder<T> setUrlString(String url) {
            request.urlString = url;
            return this;
        }

        public Builder<T> setRetryNumber(int retries) {
            request.retryNumber = retries;
            return this;
        }

        public Builder<T> setParamsMap(Map<String, String> params) {
            request.paramsMap = params;
            return this;
        }

        public Builder<T> setModelType(Type type) {
            request.modelType = type;
            return this;
        }

        public Builder<T> setUseCustomRules(boolean custom) {
            request.useCustomRules = custom;
            return this;
        }

        public Builder<T> setParser(Parser<T> parser) {
            request.parser = parser;
            return this;
        }

        public IRequest<T> create() {
            return request;
        }
    }
}
