package com.rd.rdlitepal.bean.table;

/**
 * Steps of one time slot of a day, as the watch stores them: the same columns as the daily
 * total, in a table of its own.
 */
public class StepPartBean extends StepBean {
}
