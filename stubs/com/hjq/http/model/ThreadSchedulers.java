// Stands in for EasyHttp (com.hjq.http): the thread the listener is called on.
package com.hjq.http.model;

public enum ThreadSchedulers { MainThread, IOThread }
