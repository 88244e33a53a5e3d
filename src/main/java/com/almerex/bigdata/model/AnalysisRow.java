package com.almerex.bigdata.model;

public class AnalysisRow {
}
