package com.garvavio.mobile.score.model;

public class EventInfo {
}
