package com.almerex.bigdata.model;

public class OddsChangeItem {
}
