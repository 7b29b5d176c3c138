// Stands in for EasyHttp (com.hjq.http): form or JSON body.
package com.hjq.http.model;

public enum BodyType { FORM, JSON }
