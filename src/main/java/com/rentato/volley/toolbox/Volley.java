package com.rentato.volley.toolbox;

import android.content.Context;

import com.rentato.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
