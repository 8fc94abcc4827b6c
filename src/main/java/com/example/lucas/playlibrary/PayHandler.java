package com.example.lucas.playlibrary;

/**
 * Base type of the app's pay channel handlers. PayHandlerFactory makes them by channel number;
 * the application keeps the Xmx one (MyApplication.getPayInstance()).
 */
public abstract class PayHandler {
}
