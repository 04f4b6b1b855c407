package com.rentato.volley.http;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpEntity {
    void writeTo(OutputStream out) throws IOException;

    String getContentType();
}
