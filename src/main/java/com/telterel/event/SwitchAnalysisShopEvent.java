package com.telterel.event;

public class SwitchAnalysisShopEvent {
}
