package com.telterel.event;

public class MsgReadEvent {
}
