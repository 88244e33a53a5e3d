package com.almerex.bigdata.model;

public class OddsRow {
}
