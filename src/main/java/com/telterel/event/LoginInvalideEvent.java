package com.telterel.event;

public class LoginInvalideEvent {
}
