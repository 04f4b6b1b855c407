package com.rentato.volley;

public class AuthFailureError extends VolleyError {
}
