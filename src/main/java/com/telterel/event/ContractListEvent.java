package com.telterel.event;

public class ContractListEvent {
}
