package com.telterel.event;

public class MerchantActivityEvent {
}
