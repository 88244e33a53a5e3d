package com.braviro.livescorelibrary.condition;

import java.util.List;

// 筛选条件对象
public class ConditionGroup {
    //显示标题
    public String title;
    //分组数量
    public int count;
    //包含条件
    public List<ConditionOption> options;
}
