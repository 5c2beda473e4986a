/*
 * Process-wide holder of one Boolean jump flag, created lazily as a double-checked singleton; it
 * starts as false until a caller sets it.
 */
package com.tencent.QQLottery.util;

public class BettingDetailJumper {
    
    // 定义一个volatile变量
    private volatile static BettingDetailJumper instance = null;
    
    private BettingDetailJumper() {
        super();
    }
    
    /**
     * 获取实例单例
     */
    public static BettingDetailJumper getInstance() {

        // The volatile field and the second null check inside the lock let only one instance be
        // created when threads race.
        if (instance == null) {
            synchronized (BettingDetailJumper.class) {
                if (instance == null)
                    instance = new BettingDetailJumper();
            }
        }
        return instance;
    }
    
    private Boolean jumpFlag = false;
    
    public void setJumpFlag(Boolean flag) {
        jumpFlag = flag;
    }
    
    public Boolean getJumpFlag() {
        return jumpFlag;
    }

}
