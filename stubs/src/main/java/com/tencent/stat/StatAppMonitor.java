// Stand-in for the analytics SDK's call-monitor record, not the real SDK: it only holds values.
package com.tencent.stat;

public class StatAppMonitor {
    private final String name;
    private long millisecondsConsume;
    private int returnCode;
    private int sampling;
    private int resultType;

    public StatAppMonitor(String name) {
        this.name = name;
    }

    public void setMillisecondsConsume(long millisecondsConsume) {
        this.millisecondsConsume = millisecondsConsume;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setSampling(int sampling) {
        this.sampling = sampling;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
