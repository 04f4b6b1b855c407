package com.rentato.qianbaobusiness.json;

import android.support.annotation.Keep;

@Keep
public class EmsStatus {
}
